// Small working replacement for lite-http (com.litesuits.http), written from the app's call sites.
package com.litesuits.http.request.content.multi;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One part of a multipart/form-data body: its headers, then its content.
 */
public abstract class AbstractPart {

    protected final String name;
    protected final String mimeType;

    protected AbstractPart(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    /** File name sent in Content-Disposition, or null for a plain field. */
    protected abstract String getFileName();

    protected abstract void writeContent(OutputStream out) throws IOException;

    void writeTo(OutputStream out) throws IOException {
        StringBuilder head = new StringBuilder();
        head.append("Content-Disposition: form-data; name=\"").append(name).append('"');
        String fileName = getFileName();
        if (fileName != null) {
            head.append("; filename=\"").append(fileName).append('"');
        }
        head.append("\r\nContent-Type: ").append(mimeType).append("\r\n\r\n");
        out.write(head.toString().getBytes("UTF-8"));
        writeContent(out);
        out.write("\r\n".getBytes("UTF-8"));
    }
}
