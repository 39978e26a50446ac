// Small working replacement for lite-http (com.litesuits.http), written from the app's call sites.
package com.litesuits.http.request.content.multi;

import com.litesuits.http.request.content.HttpBody;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * multipart/form-data: the request's parameters as text fields, then the added parts.
 */
public class MultipartBody extends HttpBody {

    private final String boundary = "----LiteHttpBoundary" + UUID.randomUUID().toString().replace("-", "");
    private final List<AbstractPart> parts = new ArrayList<AbstractPart>();

    public MultipartBody addPart(AbstractPart part) {
        parts.add(part);
        return this;
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public void writeTo(OutputStream out, Map<String, String> params) throws IOException {
        for (final Map.Entry<String, String> param : params.entrySet()) {
            writePart(out, new AbstractPart(param.getKey(), "text/plain; charset=UTF-8") {
                @Override
                protected String getFileName() {
                    return null;
                }

                @Override
                protected void writeContent(OutputStream out) throws IOException {
                    out.write(param.getValue().getBytes("UTF-8"));
                }
            });
        }
        for (AbstractPart part : parts) {
            writePart(out, part);
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }

    private void writePart(OutputStream out, AbstractPart part) throws IOException {
        out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
        part.writeTo(out);
    }
}
