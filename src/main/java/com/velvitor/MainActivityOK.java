/*
 * Main entry screen that picks its layout by login state. With a session it shows the profile logo
 * and the first pager fragment, and follows a one-shot map URL or redirect extra from the launch
 * intent. It also subscribes to messaging topics and registers listeners and result launchers.
 * Without a session it shows a seven-page sign-in pager that only code can move. Either way it
 * then hides the action bar, sends a version check, colors the system bars and queues a consent
 * info update. Listeners added to the static FCMService and CurrentUser lists in onCreate are
 * cleared in onDestroy.
 */
package com.velvitor;

import app.reflect.TaskHandler;

import consent.ResponseHolder;
import app.network.response.ConsentManager;
import consent.ConsentSettings;
import consent.RequestExecutor;

import app.ui2.PagerItemsAdapter;
import app.ui2.AppColors;

import app.callbacks.UpdateCallback;
import app.callbacks.MultiCallback;


import app.dimens.UiUtils;

import app.camera.CameraUpdates;

import screens.ProfileViewUpdater;
import app.ui3.PageChangeListener;
import app.ui3.ProfileScreen;
import app.ui3.MainActivityRef;
import app.ui3.ActivityReadyCallback;
import app.ui3.MainActivityResultCallback;
import app.ui3.TaskDispatcher;

import app.notify.ContactFormFragment;
import app.notify.FeedbackFragment;
import app.notify.ProfileFragment;
import app.notify.LoginFragment;
import app.notify.CategoryFragment;
import app.notify.OptionGridFragment;
import app.notify.ScheduleFragment;

import app.location.LocationPermissionActivity;

import app.auth.CurrentUser;

import app.ui.TaskRunnable;

import app.dispatch.EventDispatcher;

import app.ui4.BubblesPagerFragment;
import app.ui4.PagerFragment;

import app.options.LoadOptions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velvitor.api.FCMService;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.network.AsyncRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivityOK extends LocationPermissionActivity {

    public final MainActivityOK activity = this;
    public final MainActivityOK mainActivity = this;
    public boolean hasSession;
    public CadenceButton actionButton;
    public String urlOfMap = null;
    public static CurrentUser config;
    public Uri imageUri = null;
    public Fragment[] fragments;
    public ActivityResultLauncher imagePickerLauncher;
    public ActivityResultLauncher permissionLauncher;
    public ActivityResultLauncher cameraLauncher;
    public ImageView logo;

    @Override
    public final void onDestroy(){
        super.onDestroy();
        FCMService.messageListeners.clear();
        if(CurrentUser.loadCurrentUser(activity)!=null&&hasSession)
            CurrentUser.reloadListeners.clear();
    }

    /**
     * Reads the manifest's exported flag for cls in this package; a class not declared there
     * throws NameNotFoundException and counts as not exported.
     */
    private boolean isExportedActivity(Class<?> cls){
        try{
            return getPackageManager().getActivityInfo(new ComponentName(this,cls),0).exported;
        }catch(PackageManager.NameNotFoundException e){
            return false;
        }
    }

    public final AtomicBoolean initialized = new AtomicBoolean(false);
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setTheme(R.style.Theme_Cadence);
        // Static and shared across instances; the logged-in branch below reads photoUrl and role
        // from it.
        config = CurrentUser.loadCurrentUser(activity);
        fragments = new Fragment[]{new PagerFragment(),new BubblesPagerFragment()};
        SharedPreferences sharedPrefs = this.getSharedPreferences("shared", Context.MODE_PRIVATE);
        if(CameraUpdates.isLoggedIn(activity)){
            setContentView(R.layout.activity_main);
            hasSession = true;
            // Exact comparison: only a launch whose flags are exactly
            // NEW_TASK|LAUNCHED_FROM_HISTORY (0x10100000) skips the extras; a plain NEW_TASK
            // launch (0x10000000) or one with any added flag still processes them.
            if(getIntent().getFlags()!= (Intent.FLAG_ACTIVITY_NEW_TASK|
                    Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)){
                Bundle extras = getIntent().getExtras();
                if(extras!=null){
                    urlOfMap = extras.getString("urlOfMyMap");
                    if (urlOfMap != null) {
                        // Removed once read so a later getIntent() on this same intent does not
                        // act on the URL again; a URL takes precedence over any redirect extra.
                        getIntent().removeExtra("urlOfMyMap");
                    } else {
                        Serializable activityOfMine = extras.getSerializable("redirectToActivity");
                        // The redirect extra is removed before the remaining extras are copied, so
                        // the started activity does not see it; only a Class value that the
                        // manifest marks exported is started.
                        if(activityOfMine!=null){
                            getIntent().removeExtra("redirectToActivity");
                            if(activityOfMine instanceof Class<?>&&isExportedActivity((Class<?>)activityOfMine)){
                                Intent intent = new Intent(this,(Class<?>)activityOfMine);
                                intent.putExtras(getIntent().getExtras());
                                startActivity(intent);
                            }

                        }
                    }
                }
            }
            findViewById(R.id.bubble_pager).setTranslationZ(Float.MAX_VALUE);
            ImageView logoView = findViewById(R.id.logo_icon);
            ((RequestBuilder)((RequestBuilder)Glide.with(activity)
                    .load(config.photoUrl)
                    .circleCrop()).dontAnimate())
                    .into(logoView);
            logoView.setOnClickListener(new ProfileScreen(this,0));
            // Only role 1 makes the action button visible; the local named config shadows the
            // static field only inside this block.
            if(config.role==1){
                ImageView config = findViewById(R.id.action_button);
                config.setVisibility(View.VISIBLE);
                config.setOnClickListener(new ProfileScreen(this,1));
            }
            if((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                ImageView imageView = findViewById(R.id.action_button);
                imageView.setImageResource(R.drawable.letters);
            }
            // Only fragments[0] is put in the container here; fragments[1] is created but not
            // committed by this method.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragments[0], null)
                    .commit();
            CurrentUser.reloadListeners.add(new ProfileViewUpdater(this,logoView));
            if(getResources().getConfiguration().orientation==
                    Configuration.ORIENTATION_LANDSCAPE&&
                    !UiUtils.hasNavigationBar(this)){
                findViewById(R.id.view_flipper_info).setVisibility(View.GONE);
            }
            // The topic saved under "rt" is subscribed again on every logged-in start, alongside
            // the fixed "all" topic.
            String oldTopic = sharedPrefs.getString("rt",null);
            if(oldTopic!=null)
                FirebaseMessaging.getInstance().subscribeToTopic(oldTopic);
            FirebaseMessaging.getInstance().subscribeToTopic("all");
            FCMService.messageListeners.add(new MainActivityRef(activity));
            // Launchers are registered only on this branch, during onCreate as the result API
            // requires; on the sign-in branch these fields stay null.
            imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new h1_2(this,logoView,11,false));
            cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new EventDispatcher(this,logoView,2,false));
            permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),new TaskHandler(this,27));
            // Fires once per process: the first logged-in creation that finds a dialog pending
            // marks it shown and queues ActivityReadyCallback on reloadListeners, so later
            // creations skip it.
            if(Application.dialogPending&&!Application.dialogShown){
                Application.dialogShown = true;
                CurrentUser.reloadListeners.add(new ActivityReadyCallback());

            }



        } else {
            setContentView(R.layout.activity_pager);
            ViewPager2 viewPager = findViewById(R.id.auth_pager);
            ArrayList<Fragment> authentications = new ArrayList<>();
            authentications.add(new LoginFragment(viewPager));
            authentications.add(new ContactFormFragment());
            authentications.add(new FeedbackFragment());
            authentications.add(new CategoryFragment());
            authentications.add(new OptionGridFragment());
            authentications.add(new ScheduleFragment());
            authentications.add(new ProfileFragment());
            viewPager.setAdapter(new PagerItemsAdapter(getSupportFragmentManager(),getLifecycle(),authentications));
            // A limit of 10 exceeds the seven pages, so all of them are created and kept alive
            // together.
            viewPager.setOffscreenPageLimit(10);
            viewPager.setUserInputEnabled(false);
            // onCreate hands the fragment manager no saved state, so the pager must keep none of
            // its pages either; a turn of the screen builds them anew.
            viewPager.setSaveEnabled(false);
            viewPager.registerOnPageChangeCallback(new PageChangeListener(this,viewPager));
        }
        // Throws NullPointerException if the theme set above supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Sends the version name and code as two parameters, with both callbacks and this activity
        // given to the request's handler.
        new AsyncRequest("https://www.app-backend.example/v3/other/isVersionSupported", 0,
                new MultiCallback(7, new MainActivityResultCallback(this,0), activity),
                "version=4.18.06", "versionCode=54").enqueue(activity);
        getWindow().setStatusBarColor(AppColors.buttonColor);
        getWindow().setNavigationBarColor(AppColors.buttonColor);
        // Light system bars are requested only in day mode, so bar icons are drawn dark against
        // the button color.
        if((activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)== Configuration.UI_MODE_NIGHT_NO)
            UiUtils.setLightStatusAndNavigationBars(this,true);

        LoadOptions consentParams = new LoadOptions(8);
        ConsentSettings consentSettings = (ConsentSettings) ((ResponseHolder) ConsentManager.from(this).holder).get();
        TaskDispatcher onConsentReady = new TaskDispatcher(this, consentSettings, sharedPrefs, 0);
        UpdateCallback onConsentFailed = new UpdateCallback(25);
        // updateRequested is set under the settings' own lock and before the task is handed to the
        // executor, so it is already set whenever that task runs.
        synchronized (consentSettings.lock) {
            consentSettings.updateRequested = true;
        }
        ConsentManager consentManager = consentSettings.manager;
        ((RequestExecutor) consentManager.executor).execute(
                new TaskRunnable(consentManager, this, consentParams, onConsentReady, onConsentFailed));



    }

}
