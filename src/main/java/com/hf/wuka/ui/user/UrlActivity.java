package com.hf.wuka.ui.user;

/**
 * 网页界面：与 RegisterUrlActivity 相同，extras 为 titleName 和 url
 */
public class UrlActivity extends RegisterUrlActivity {
}
