package com.velvitor.network;

import android.content.Context;

import org.json.JSONObject;

/** A file upload: the context it runs in and the owner whose handler gets the server's JSON reply. */
public class FileUploader {
    public interface ResponseHandler {
        void handle(JSONObject json, short code);
    }

    public static class Owner {
        public ResponseHandler handler;
    }

    public final Context context;
    public final Owner owner;

    public FileUploader(Context context, Owner owner) {
        this.context = context;
        this.owner = owner;
    }
}
