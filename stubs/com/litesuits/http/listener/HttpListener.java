// Small working replacement for lite-http (com.litesuits.http), written from the app's call sites.
package com.litesuits.http.listener;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

/**
 * Callbacks of one request, all on the main thread, in this order: onStart, then onSuccess or
 * onFailure, then onEnd. Each does nothing unless overridden.
 */
public class HttpListener<T> {

    public void onStart(AbstractRequest<T> request) {
    }

    public void onSuccess(T data, Response<T> response) {
    }

    public void onFailure(HttpException e, Response<T> response) {
    }

    public void onEnd(Response<T> response) {
    }
}
