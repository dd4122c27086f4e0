/*
 * Bundles a file, its upload name, an upload callback and raw string params for a multipart
 * upload; all fields are fixed at construction.
 */
package com.velvitor.network;

import upload.UploadCallback;

import okhttp3.MediaType;

import java.io.File;

public final class MultipartPayload {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    public final String[] params;
    public final File file;
    public final String fileName;
    public final UploadCallback callback;

    public MultipartPayload(File file, String fileName, UploadCallback callback, String... params) {
        super();
        // Stores the caller's array itself.
        this.params = params;
        this.file = file;
        this.fileName = fileName;
        this.callback = callback;
    }
}
