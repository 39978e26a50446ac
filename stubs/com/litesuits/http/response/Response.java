// Small working replacement for lite-http (com.litesuits.http), written from the app's call sites.
package com.litesuits.http.response;

/**
 * Outcome of one request: the HTTP status (0 when no answer came) and the parsed body (null on
 * failure).
 */
public class Response<T> {

    private final int httpStatus;
    private final T result;

    public Response(int httpStatus, T result) {
        this.httpStatus = httpStatus;
        this.result = result;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public T getResult() {
        return result;
    }
}
