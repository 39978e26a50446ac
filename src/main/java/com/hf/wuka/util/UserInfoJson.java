/*
 * Turns server JSON replies into result objects. The parseResult overloads bind a reply to this
 * class or a subclass through fastjson. When binding throws, they return a blank object with
 * resultCode 1 and a fixed format-error reason, so callers test isSuccessful instead of catching.
 * JsonResult reads a user-info reply by hand with org.json into a UserInfoResult, keeping only the
 * first element of each of four arrays. The methods share no state, and each call builds a new
 * object.
 */
package com.hf.wuka.util;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.entity.UserInfoResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class UserInfoJson {

    /**
     * Zero means success, as isSuccessful reads it. Since an int starts at 0, a parsed reply with
     * no resultCode key still counts as successful.
     */
    public int resultCode;
    public String resultReason;
    public String verifycode;
    private String getString;
    private String  agentnum;
    public String getGetString() {
        return getString;
    }

    public void setGetString(String getString) {
        this.getString = getString;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    public  boolean isSuccessful() {
        return resultCode == 0;
    }

    
    public String getResultReason() {
        return resultReason;
    }

    public void setResultReason(String resultReason) {
        this.resultReason = resultReason;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }


    /**
     * getVerifycode/setVerifycode above and getVerifyCode/setVerifyCode here read and write the
     * same verifycode field.
     */
    public String getVerifyCode() {return verifycode;}

    public void setVerifyCode(String verifycode) {this.verifycode = verifycode; }

    /**
     * Parses into clazz with fastjson. If parsing throws, a new clazz instance is built instead,
     * so clazz needs a public no-arg constructor; it gets code 1, which isSuccessful reports as a
     * failure, and a format-error reason.
     */
    public  static  <T extends UserInfoJson> T parseResult(String resultJsonString, Class<T> clazz){
    	T   result = null;
        try {
            result = JSONObject.parseObject(resultJsonString, clazz);
        } catch ( Exception e ) {
            e.printStackTrace();
            try {
                result = clazz.newInstance();
            } catch ( Exception ex ) {
            }
            result.setResultCode(1);
            result.setResultReason(String.format("服务器返回数据格式错误!"));
        }

        return result;
    }
    
	/**
	 * Uses the same fallback as the generic overload, but builds the UserInfoJson with new, so the
	 * fallback needs no reflection.
	 */
	public static UserInfoJson parseResult(String resultJsonString) {
		UserInfoJson result = null;
		try {
			result = JSONObject.parseObject(resultJsonString,UserInfoJson.class);
		} catch (Exception e) {
			e.printStackTrace();
			result = new UserInfoJson();
			result.setResultCode(1);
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


    /**
     * Reads a flat object of string fields plus four arrays. A missing key or a wrong type throws
     * inside the outer try, so the caller gets a bare UserInfoResult with code 1 and the
     * format-error reason.
     */
    public static  UserInfoResult JsonResult(String resultJsonString){
      UserInfoResult result = null;
      try {
          // Filled in a fixed order (zzlist, yhlist, dglist, sflist), so indexes 0 to 3 of the
          // result list map to those arrays in that order.
          ArrayList<String> list = new ArrayList<String>();
          // Text that is not a JSON object throws here, as does any getString or getJSONArray
          // below on a missing key. Each lands in the outer catch.
          org.json.JSONObject jsonObject = new org.json.JSONObject(resultJsonString);
          String openbank = jsonObject.getString("openbank");
          String screenname = jsonObject.getString("screenname");
          JSONArray yh = jsonObject.getJSONArray("yhlist");
          // Stays null if yhlist is empty, because get(0) then throws a JSONException that is
          // caught just below. That null still goes into the list, and the same holds for the
          // other three arrays.
          String yhlist = null;
          try {
              yhlist = yh.get(0).toString();
          } catch (JSONException e) {
              e.printStackTrace();
          }
          String settlement = jsonObject.getString("settlement");
          String audit = jsonObject.getString("audit");
          String idnumber = jsonObject.getString("idnumber");
          JSONArray zz = jsonObject.getJSONArray("zzlist");
          String zzlist = null;
          try {
              zzlist = zz.get(0).toString();
          } catch (JSONException e) {
              e.printStackTrace();
          }
          String regaddress = jsonObject.getString("regaddress");
          JSONArray dg= jsonObject.getJSONArray("dglist");
          String dglist = null;
          try {
              dglist = dg.get(0).toString();
          } catch (JSONException e) {
              e.printStackTrace();
          }
          String reservedphone = jsonObject.getString("reservedphone");
          String personalcard = jsonObject.getString("personalcard");
          String businessname = jsonObject.getString("businessname");
          String headname = jsonObject.getString("headname");
          JSONArray sf = jsonObject.getJSONArray("sflist");
          String sflist = null;
          try {
              sflist = sf.get(0).toString();
          } catch (JSONException e) {
              e.printStackTrace();
          }
          String realname = jsonObject.getString("realname");
          // Created only after every field has been read, so a failure part-way never leaves a
          // half-filled result. The catch builds a fresh one instead.
          result = new UserInfoResult();
          //添加到集合中
          list.add(zzlist);
          list.add(yhlist);
          list.add(dglist);
          list.add(sflist);
          result.setList(list);
          result.setScreenname(screenname);
          result.setOpenbank(openbank);
          result.setSettlement(settlement);
          result.setAudit(audit);
          result.setIdnumber(idnumber);
          result.setRegaddress(regaddress);
          result.setReservedphone(reservedphone);
          result.setPersonalcard(personalcard);
          result.setHeadname(headname);
          result.setBusinessaddress(businessname);
          result.setRealname(realname);



      } catch ( Exception e ) {
          e.printStackTrace();
          // The fallback carries only the error code and reason, and its list and string fields
          // stay unset.
          result = new UserInfoResult();
          result.setResultCode(1);
          result.setResultReason(String.format("服务器返回数据格式错误!"));
      }

        return result;


}
}
