// Small working replacement for lite-http (com.litesuits.http), written from the app's call sites.
package com.litesuits.http;

import android.content.Context;

/**
 * Client settings: the connect and read (socket) timeouts, in milliseconds.
 */
public class HttpConfig {

    private final int connectTimeout = 20000;
    private final int socketTimeout = 20000;

    public HttpConfig(Context context) {
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }
}
