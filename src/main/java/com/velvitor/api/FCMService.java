package com.velvitor.api;

import app.ui3.MainActivityRef;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.ArrayList;

/**
 * The app's push service (the manifest's MESSAGING_EVENT service). MainActivityOK registers itself in
 * messageListeners while it is shown and clears the list when it is destroyed.
 */
public class FCMService extends FirebaseMessagingService {
    public static final ArrayList<MainActivityRef> messageListeners = new ArrayList<>();
}
