/*
 * A multipart upload part backed by a file on disk: the constructors fix the form field name, file
 * name and MIME type, and the file is opened only when the body is written.
 */
package com.hf.wuka.util.common;

import com.litesuits.http.request.content.multi.AbstractPart;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 上传文件的表单项（multipart/form-data），不给文件名时用文件本身的名字
 */
public class FilePart extends AbstractPart {

    private final File file;
    private final String fileName;

    public FilePart(String name, File file, String fileName, String mimeType) {
        super(name, mimeType);
        this.file = file;
        this.fileName = fileName;
    }

    public FilePart(String name, File file, String mimeType) {
        // file must not be null here, since its name is read during construction.
        this(name, file, file.getName(), mimeType);
    }

    @Override
    protected String getFileName() {
        return fileName;
    }

    @Override
    protected void writeContent(OutputStream out) throws IOException {
        // A missing or unreadable file surfaces here as an IOException at send time. The input is
        // closed in finally, but out is left open for the caller.
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
