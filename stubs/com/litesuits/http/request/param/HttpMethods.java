// Small working replacement for lite-http (com.litesuits.http), written from the app's call sites.
package com.litesuits.http.request.param;

public enum HttpMethods {
    Get,
    Post
}
