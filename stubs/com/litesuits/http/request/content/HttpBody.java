// Small working replacement for lite-http (com.litesuits.http), written from the app's call sites.
package com.litesuits.http.request.content;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * A request body. It is given the request's parameters when written, so it can carry them.
 */
public abstract class HttpBody {

    public abstract String getContentType();

    public abstract void writeTo(OutputStream out, Map<String, String> params) throws IOException;
}
