/*
 * Holds the status part of a server reply (result code, reason, verification code, agent number
 * and a free raw string) and builds it, or a subclass, from JSON text with fastjson. Success means
 * the result code is exactly the text "0". If parsing throws, each parse method returns a fresh
 * instance marked with code "1" and a format-error reason. Callers can therefore test isSuccessful
 * instead of catching exceptions.
 */
package com.hf.wuka.net;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.entity.MerchantsinfoResult;

public class BasicResult {
    /**
     * 服务器返回码
     */
    public String resultCode;
    /**
     * 服务器返回码说明
     */
    public String resultReason;
    /**
     * Two getter/setter pairs, getVerifycode/setVerifycode and getVerifyCode/setVerifyCode, both
     * read and write this one field.
     */
    public String verifycode;
    private MerchantsinfoResult mresult = null;
    private String getString;
    private  String agentnum;

    public  String  getGetString()
    {
         return  getString;
    }
    public  void  setGetString(String data)
    {
         getString=data;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    /**
     * The constant is compared first, so a null code, such as when the key is absent from the
     * JSON, gives false instead of throwing.
     */
    public boolean isSuccessful() {
        return "0".equals(resultCode);
    }

    public String getResultReason() {
        return resultReason;
    }

    public void setResultReason(String resultReason) {
        this.resultReason = resultReason;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode=resultCode;
    }

    public String getVerifyCode() {
        return verifycode;
    }

    public void setVerifyCode(String verifycode) {
        this.verifycode=verifycode;
    }

    /**
     * 将字符串转为Result对象
     */
    public static <T extends BasicResult> T parseResult(String resultJsonString, Class<T> clazz) {
        T result = null;
        try {
            // fastjson fills the requested subclass through its fields and setters, so the
            // subclass's extra members come from the same JSON object as the base status fields.
            result = JSONObject.parseObject(resultJsonString, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
            try {
                // A blank instance is created by reflection, which requires clazz to have an
                // accessible no-argument constructor.
                result = clazz.newInstance();
            } catch (Exception e1) {

            }
            // "1" marks the local parse failure here, so isSuccessful is false for any reply that
            // could not be parsed.
            result.setResultCode("1");
            result.setResultReason(String.format("服务器返回数据格式错误!"));
        }
        return result;
    }

    /**
     * 将字符串转为Result对象
     */
    public static BasicResult parseResult(String resultJsonString) {
        BasicResult result = null;
        try {
            result = JSONObject.parseObject(resultJsonString, BasicResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            // This non-generic variant constructs BasicResult directly, so no reflection step is
            // involved.
            result = new BasicResult();
            result.setResultCode("1");
            result.setResultReason(String.format("服务器返回数据格式错误!"));
        }
        return result;
    }
    public String getAgentnum() {
        return agentnum;
    }

    public void setAgentnum(String agentnum) {
        this.agentnum = agentnum;
    }
}
