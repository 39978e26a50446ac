/*
 * A litesuits HTTP request whose response body is turned into a String by StringParser. The URL
 * constructor attaches the app version code and the location values held in AppConfig as URL
 * parameters. The HttpParamModel constructor attaches none of them.
 */
package com.hf.wuka.net;

import com.hf.wuka.MyApplication;
import com.hf.wuka.common.AppConfig;
import com.litesuits.http.parser.DataParser;
import com.litesuits.http.parser.impl.StringParser;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.param.HttpParamModel;

/**
 * 请求方法，返回字符串数据
 *
 */
public class StringRequest extends AbstractRequest<String> {

    public StringRequest(String url) {
        super(url);
        // Reads MyApplication.instance, so the application object must already exist before a
        // request is built this way.
        addUrlParam("version",""+ MyApplication.instance.getVersionCode());
        addUrlParam("provinces", AppConfig.shengshiqu);
        addUrlParam("longitude",AppConfig.longitude);
        addUrlParam("latitude",AppConfig.latitude);
        addUrlParam("address",AppConfig.locationAddress);
    }

    public StringRequest(HttpParamModel method) {
        super(method);
    }

    @Override
    public DataParser<String> createDataParser() {
        return new StringParser();
    }

}
