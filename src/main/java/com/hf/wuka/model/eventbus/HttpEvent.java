/*
 * Carries one HTTP outcome: a message, a method label and a success flag, plus at most one payload
 * (a raw result string, a single field map or a list of maps) and an optional int tag. Fields are
 * set only in constructors, and each constructor fills just its own subset. The rest keep their
 * defaults, so readers must know which payload an event carries.
 */
package com.hf.wuka.model.eventbus;

import java.util.List;
import java.util.Map;

public class HttpEvent {
    //响应消息
    private String mMsg = "";
    //接口方式
    private String mMethod = "";
    //响应结果字段
    private Map<String,String> mMap = null;
    //响应结果数组
    private List<Map<String,String>> mListMap = null;
    //标识
    private int mTag = 0;
    //回调结果
    private String mResult = "";


    /**
     * Defaults to false, so an event built only with a tag reads as unsuccessful.
     */
    private boolean mSuccess = false;

    /**
     * Message, method and result stay empty strings, and both maps stay null.
     */
    public HttpEvent(int tag){
        this.mTag = tag;
    }

    public HttpEvent(String msg,String method,boolean isSuccess){
        this.mMsg = msg;
        this.mMethod = method;
        this.mSuccess = isSuccess;
    }

    public HttpEvent(String msg,String method,boolean isSuccess,String result){
        this.mMsg = msg;
        this.mMethod = method;
        this.mSuccess = isSuccess;
        this.mResult = result;
    }

    public HttpEvent(String msg,String method,boolean isSuccess,List<Map<String,String>> map){
        this.mMsg = msg;
        this.mMethod = method;
        this.mSuccess = isSuccess;
        this.mListMap = map;
    }

    public HttpEvent(String msg,String method,boolean isSuccess,List<Map<String,String>> map,int tag){
        this.mMsg = msg;
        this.mMethod = method;
        this.mSuccess = isSuccess;
        this.mListMap = map;
        this.mTag = tag;
    }

    public HttpEvent(String msg,String method,boolean isSuccess,Map<String,String> map){
        this.mMsg = msg;
        this.mMethod = method;
        this.mSuccess = isSuccess;
        this.mMap = map;
    }

    public String getMsg(){
        return mMsg;
    }

    public String getMethod(){
        return mMethod;
    }

    public boolean getSuccess(){return mSuccess;}

    /**
     * Null unless the single-map constructor built this event.
     */
    public Map<String, String> getMap() {
        return mMap;
    }

    /**
     * Null unless one of the two list constructors built this event.
     */
    public List<Map<String, String>> getListMap() {
        return mListMap;
    }

    public int getTag() {
        return mTag;
    }

    /**
     * Empty string unless the result-string constructor built this event.
     */
    public String getmResult() {
        return mResult;
    }
}
