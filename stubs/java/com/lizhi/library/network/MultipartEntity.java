// Stands in for the maker's MultipartEntity (com.lizhi.library): the text and file parts of a multipart upload.
package com.lizhi.library.network;

import com.external.volley.http.RequestMap;

import java.io.File;
import java.io.IOException;

public class MultipartEntity {

    private final RequestMap parts = new RequestMap();

    public void addStringPart(String name, String value) {
        parts.put(name, value);
    }

    public void addFilePart(String name, File file) {
        parts.put(name, file);
    }

    public String getContentType() {
        return parts.getContentType();
    }

    public byte[] getBody() throws IOException {
        return parts.toMultipartBody();
    }
}
