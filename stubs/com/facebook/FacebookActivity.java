package com.facebook;

// Stand-in for the Facebook SDK's login screen. It shows nothing: it finishes at once with the
// account that the system property "standin.facebook.account" names ("userId" or "userId|token"),
// or cancelled when the property is unset.

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.login.FacebookResult;
import app.login.LoginRequest;

import java.util.ArrayList;

public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String setting = System.getProperty(FacebookResult.ACCOUNT_SETTING);
        if (setting == null || setting.trim().isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String[] parts = setting.trim().split("\\|", 2);
        String userId = parts[0].trim();
        String token = parts.length > 1 ? parts[1].trim() : "standin-facebook:" + userId;
        ArrayList<String> permissions = new ArrayList<>();
        Bundle extras = getIntent().getBundleExtra("com.facebook.LoginFragment:Request");
        if (extras != null) {
            extras.setClassLoader(LoginRequest.class.getClassLoader());
            LoginRequest request = extras.getParcelable("request");
            if (request != null) permissions.addAll(request.permissions);
        }
        Intent data = new Intent();
        data.putExtra(FacebookResult.EXTRA_TOKEN, token);
        data.putExtra(FacebookResult.EXTRA_USER_ID, userId);
        data.putStringArrayListExtra(FacebookResult.EXTRA_PERMISSIONS, permissions);
        setResult(RESULT_OK, data);
        finish();
    }
}
