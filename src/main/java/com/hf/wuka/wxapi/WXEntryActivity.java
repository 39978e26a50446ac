package com.hf.wuka.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * <pre>
 *     desc  : 友盟分享微信回调
 * </pre>
 */
public class WXEntryActivity extends WXCallbackActivity {

}
