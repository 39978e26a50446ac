/*
 * Reads a server reply as a fastjson JSONObject map, so any key can be looked up by name, with
 * helpers for "resultCode" and "resultReason". Code "0" counts as success and "1" is what
 * ischeckCard tests for.
 */
package com.hf.wuka.net;

import com.alibaba.fastjson.JSONObject;

public class MapResult extends JSONObject {
    public boolean isSuccessful() {
        return "0".equals(getString("resultCode"));
    }
    public  boolean  ischeckCard()
    {
        return  "1".equals(getString("resultCode"));
    }
    public String getResultReason() {
        return getString("resultReason");
    }

    /**
     * 将字符串转为Result对象
     */
    public static MapResult parseResult(String resultJsonString) {
        MapResult result = null;
        try {
            result = JSONObject.parseObject(resultJsonString, MapResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = new MapResult();
            // "10" differs from BasicResult's "1", so a parse failure here makes both isSuccessful
            // and ischeckCard return false.
            result.put("resultCode", "10");
            result.put("resultReason", "服务器返回数据格式错误!");
        }
        return result;
    }

    public String getResultCode() {
        return getString("resultCode");
    }
}
