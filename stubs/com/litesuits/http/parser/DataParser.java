// Small working replacement for lite-http (com.litesuits.http), written from the app's call sites.
package com.litesuits.http.parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns a response body into the request's data type.
 */
public abstract class DataParser<T> {

    public abstract T parse(InputStream stream) throws IOException;
}
