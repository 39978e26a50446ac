// Small working replacement for lite-http (com.litesuits.http), written from the app's call sites.
package com.litesuits.http.parser.impl;

import com.litesuits.http.parser.DataParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the whole body as UTF-8 text.
 */
public class StringParser extends DataParser<String> {

    @Override
    public String parse(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = stream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), "UTF-8");
    }
}
