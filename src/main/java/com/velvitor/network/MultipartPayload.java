package com.velvitor.network;

import upload.UploadCallback;

import f7.q_2;

import java.io.File;

public final class MultipartPayload {
    /**
     * Shared media type for JSON parts, with the charset fixed to UTF-8.
     */
    public static final q_2 JSON_MEDIA_TYPE = E7.f_2.m("application/json; charset=utf-8");
    public final String[] params;
    public final File file;
    public final String fileName;
    public final UploadCallback callback;

    /**
     * The params array is stored as given, not copied, so later changes by the caller show
     * through.
     */
    public MultipartPayload(File file, String fileName, UploadCallback callback, String... params) {
        super();
        this.params = params;
        this.file = file;
        this.fileName = fileName;
        this.callback = callback;
    }
}
