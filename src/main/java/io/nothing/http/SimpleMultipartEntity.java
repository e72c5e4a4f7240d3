/*
 * Builds a multipart/form-data body in memory. addPart appends one file part with its header lines
 * and bytes, and writeTo sends all the parts followed by the closing boundary. The length, content
 * type and boundary all come from the same buffered bytes and boundary string, so parts must be
 * added before the entity is sent. Progress is reported once, as complete, after the whole body is
 * written.
 */
package io.nothing.http;

import com.loopj.android.http.ResponseHandlerInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * A multipart/form-data body of files, reporting its upload progress to the handler.
 */
public class SimpleMultipartEntity implements HttpEntity {

    /**
     * Fixed per instance from the clock; getContentType and every part use this same string.
     */
    private final String boundary = "-----" + System.currentTimeMillis();
    private final ByteArrayOutputStream parts = new ByteArrayOutputStream();
    /**
     * Closing delimiter; getContentLength counts it along with the parts.
     */
    private final byte[] end = ("--" + boundary + "--\r\n").getBytes();
    private final ResponseHandlerInterface progressHandler;

    public SimpleMultipartEntity(ResponseHandlerInterface progressHandler) {
        this.progressHandler = progressHandler;
    }

    public void addPart(String key, File file) throws IOException {
        // Each part starts with "--" plus the boundary and its headers, and ends with a CRLF after
        // the file bytes.
        parts.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"; filename=\""
                + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
        InputStream in = new FileInputStream(file);
        byte[] buffer = new byte[4096];
        // The file is copied in 4096-byte chunks into memory, so the whole file stays in the
        // buffer until the entity is dropped.
        for (int n; (n = in.read(buffer)) != -1; ) {
            parts.write(buffer, 0, n);
        }
        in.close();
        parts.write("\r\n".getBytes());
    }

    public String getBoundary() {
        return boundary;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        parts.writeTo(out);
        out.write(end);
        // Only this one progress message is sent, with written equal to total; the long length is
        // cast to int.
        progressHandler.sendProgressMessage((int) getContentLength(), (int) getContentLength());
    }

    @Override
    public long getContentLength() {
        // Exact, because the whole body is buffered, which is why isChunked can return false.
        return parts.size() + end.length;
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    @Override
    public boolean isRepeatable() {
        // writeTo only reads the buffer, so the same body can be sent again.
        return true;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public void consumeContent() {
    }

    @Override
    public InputStream getContent() {
        // Callers must stream the body through writeTo; this method always throws.
        throw new UnsupportedOperationException("Use writeTo()");
    }
}
