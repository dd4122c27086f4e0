/*
 * Fragment whose view holds the map launch buttons, the subscription and trial buttons, several
 * link buttons and a route list area. onAttach adds a second fragment to a container and registers
 * a back callback for the first. onPause and onDestroy persist FragmentState.current, and onResume
 * restores a copy. onViewCreated opens the "shared" preferences that the click listeners later
 * read, wires the buttons, handles the locale notice, shows a sheet for a pending map URL, sets up
 * the licensed or trial state and shows the first-visit dialog. The listeners reach back into this
 * fragment for prefs, prefsEditor, file, title and routeData.
 */
package app.ui4;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.ads.yb;
import com.velvitor.MainActivityOK;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import app.admin.AdminApi;
import app.auth.CurrentUser;
import app.location.LocationPermissionActivity;
import app.cadence.ActionClickListener;
import app.cadence.ButtonActionListener;
import app.cadence.ResultDispatcher;
import app.callbacks.MultiCallback;
import app.dimens.UiUtils;
import app.legacy.ObjectWrapper;
import app.state.FragmentState;
import app.support.MultiTaskHandler;
import app.ui.ClickHandler2;
import app.ui.GlobalLayoutListener;
import app.ui2.AppColors;
import app.ui2.OptionDialog;
import app.ui2.SpannableBuilder;
import app.ui3.ClickHandler;
import app.layout.ConstraintHelper;
import location.BottomSheetPresenter;

public class RouteMapFragment extends Fragment {
    public static ArrayList sharedItems;
    /**
     * title and file are passed to AsyncTasks.uploadFile by RouteItemLongClickListener when
     * routeData is set.
     */
    public String title;
    public File file;
    /**
     * When non-null, with "type" and "title" keys, this switches route item long presses to
     * uploading.
     */
    public JSONObject routeData;
    /**
     * Holds the FragmentState captured at the last pause or destroy; it stays null until the first
     * pause, so onResume restores nothing before that.
     */
    public FragmentState adManager;
    /**
     * Opened from the "shared" file in onViewCreated and null until then; MapLaunchClickListener
     * reads and writes its ad counter through this field and prefsEditor.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public BottomSheetPresenter helper;
    public boolean moderationMode;
    /**
     * The field initializer registers during construction, before the fragment is created, which
     * registerForActivityResult requires; results go to a MultiCallback bound to this fragment.
     */
    public final ActivityResultLauncher filePickerLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new MultiCallback(this, 18));

    public RouteMapFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivityOK whose fragments array holds a PagerFragment at index 0
        // and a BubblesPagerFragment at index 1, or the casts throw.
        MainActivityOK activity = (MainActivityOK) this.requireActivity();
        // Add the second fragment into the container and hook up back navigation.
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        tx.add(2131296561, (BubblesPagerFragment) activity.fragments[1], null);
        // commit schedules the transaction rather than running it at once, so the added fragment
        // is not yet attached when onAttach returns.
        tx.commit();
        final Fragment pager = (PagerFragment) activity.fragments[0];
        final ComponentActivity a = pager.requireActivity();
        androidx.fragment.app.Q_2 cb = new androidx.fragment.app.Q_2(2, pager, false);
        // addCallback without a LifecycleOwner keeps the callback on the dispatcher until it is
        // removed, independent of this fragment's lifecycle.
        a.getOnBackPressedDispatcher().addCallback(cb);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is cast to LocationPermissionActivity, so this fragment works only inside one.
        BottomSheetPresenter helper = new BottomSheetPresenter((LocationPermissionActivity) this.getContext());
        this.helper = helper;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout's root must be a CadenceConstraintLayout, since onViewCreated casts
        // it to one.
        return inflater.inflate(2131492949, container, false);
    }

    @Override
    public final void onDestroy() {
        // The static current state is captured and saved with this fragment's context before
        // super.onDestroy runs.
        FragmentState state = FragmentState.current;
        adManager = state;
        if (state != null) state.save(this.getContext());
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        FragmentState state = FragmentState.current;
        adManager = state;
        // Saving on every pause gives a later onResume of the same instance a state to restore.
        if (state != null) state.save(this.getContext());
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            // restore runs on a new FragmentState built from the captured one, and that copy
            // becomes adManager until the next pause replaces it.
            FragmentState state = adManager = new FragmentState(adManager);
            state.restore(this.getContext());
        }
    }

    // -------------------------------------------------------------------------
    // onViewCreated - sets up prefs, gets views, wires all click handlers
    // -------------------------------------------------------------------------
    @Override
    public final void onViewCreated(View view, final Bundle savedInstanceState) {
        // init SharedPreferences early (used later via this.prefs)
        android.content.SharedPreferences localPrefs = this.getContext().getSharedPreferences("shared", 0);
        // Both preference fields are assigned before any listener is created, so listeners that
        // read them at click time find them set.
        this.prefs = localPrefs;
        SharedPreferences.Editor localEditor = localPrefs.edit();
        this.prefsEditor = localEditor;

        // the scroll view and its content column
        final View rootView = view;
        final CadenceConstraintLayout constraintLayout = (CadenceConstraintLayout) rootView;
        // The view tree must be the root, then a CadenceScrollView at child 0, then a
        // CadenceLinearLayout at its child 0; all three are handed to TrafficBanScreen.
        CadenceScrollView scrollView = (CadenceScrollView) constraintLayout.getChildAt(0);
        CadenceLinearLayout linearLayout = (CadenceLinearLayout) scrollView.getChildAt(0);
        MainActivityOK mainActivity = (MainActivityOK) this.requireActivity();
        Context ctx = view.getContext();

        if (UiUtils.isDarkTheme(ctx)) {
            // In a dark theme these seven views are dimmed to 0.07 alpha; otherwise they keep
            // their layout alpha.
            view.findViewById(2131296743).setAlpha(0.07f);
            view.findViewById(2131296747).setAlpha(0.07f);
            view.findViewById(2131296745).setAlpha(0.07f);
            view.findViewById(2131296744).setAlpha(0.07f);
            view.findViewById(2131296748).setAlpha(0.07f);
            view.findViewById(2131296741).setAlpha(0.07f);
            view.findViewById(2131296740).setAlpha(0.07f);
        }

        View headerBtn = rootView.findViewById(2131296722);
        final ClickHandler zoomClickListener = new ClickHandler(this, 8);
        headerBtn.setOnClickListener(zoomClickListener);

        app.ui.ActionClickListener trafficBtnClick = new app.ui.ActionClickListener(
                this, ctx, mainActivity, rootView, constraintLayout, 4);
        rootView.findViewById(2131296726).setOnClickListener(trafficBtnClick);

        TrafficBanScreen carTransporterClick = new TrafficBanScreen(
                this, ctx, constraintLayout, scrollView, linearLayout, rootView, mainActivity);
        rootView.findViewById(2131296730).setOnClickListener(carTransporterClick);

        DialogAcceptListener dialogLaunchClick = new DialogAcceptListener(this, 2);
        rootView.findViewById(2131296724).setOnClickListener(dialogLaunchClick);

        // mode 0 = Spain map
        final Context mapCtx = ctx;
        MapLaunchClickListener mapLaunchClick =
                new MapLaunchClickListener(this, mapCtx, rootView, mainActivity);
        rootView.findViewById(2131296728).setOnClickListener(mapLaunchClick);

        // get system locale (language)
        Resources res = this.getResources();
        Configuration cfg = res.getConfiguration();
        // getLocales exists from API 24; older releases fall back to the single locale field, and
        // get(0) is the top preferred locale.
        androidx.core.os.LocaleListCompat locales = Build.VERSION.SDK_INT >= 24
                ? androidx.core.os.LocaleListCompat.wrap(cfg.getLocales())
                : androidx.core.os.LocaleListCompat.create(cfg.locale);
        // getLanguage returns the lowercase language code, which is what the "ru" and "uk"
        // comparisons match.
        String locale = locales.get(0).getLanguage();
        // only Russian and Ukrainian locales keep this block visible
        boolean shouldShowUaBanner = locale.equals("ru") || locale.equals("uk");
        if (shouldShowUaBanner) {
            com.bumptech.glide.c_2.loadNotice((Context) mapCtx, new ResultCallback(rootView, 2));
        } else {
            View uaBanner = rootView.findViewById(2131296718);
            // GONE also frees the banner's space in the layout.
            uaBanner.setVisibility(View.GONE);
        }

        GlobalLayoutListener insetsListener = new GlobalLayoutListener(this, view, mapCtx);
        view.getViewTreeObserver().addOnGlobalLayoutListener(insetsListener);

        // mode 1 = car transporter map
        final Context carCtx = mapCtx;
        MapLaunchClickListener carTransporterLaunch =
                new MapLaunchClickListener(this, carCtx, mainActivity, view);
        rootView.findViewById(2131296739).setOnClickListener(carTransporterLaunch);

        com.bumptech.glide.c_2.loadCount(new ResultDispatcher(12, this, view),
                carCtx, "car_transporter", new short[0]);

        // two-line text, the second line in the icon color
        TextView logoView = (TextView) rootView.findViewById(2131296742);
        ObjectWrapper card1a = new ObjectWrapper(5);
        ObjectWrapper card1b = ConstraintHelper.append(card1a, this.getString(2131886355));
        ObjectWrapper card1c = ConstraintHelper.append(card1b, "\n");
        String transporterDesc = this.getString(2131886357);
        SpannableBuilder cardS1 = new SpannableBuilder(card1c, transporterDesc);
        int card1Color = AppColors.iconColor;
        cardS1.color = card1Color;
        ObjectWrapper card1Span = cardS1.build();
        // The built wrapper's target is cast to Editable for setText, so the append and build
        // chain has to produce an Editable.
        logoView.setText((Editable) card1Span.getTarget());
        ActionClickListener logoClick = new ActionClickListener(
                this, mapCtx, constraintLayout, 19);
        rootView.findViewById(2131296742).setOnClickListener(logoClick);

        // a pending URL from the activity is shown in a bottom sheet
        String mapUrl = mainActivity.urlOfMap;
        if (mapUrl != null) {
            Context dlgCtx = mapCtx;
            // The dialog's constructor also registers its sheet callback and reads the theme's
            // edge-to-edge flag (read again below).
            BottomSheetDialog mapDialog = new BottomSheetDialog(dlgCtx, 2131952748);
            mapDialog.setCancelable(true);
            mapDialog.setCanceledOnTouchOutside(true);
            mapDialog.supportRequestWindowFeature(1);
            Resources.Theme dlgTheme = mapDialog.getContext().getTheme();
            int styledAttrs[] = new int[] {2130903530};
            TypedArray obtained = dlgTheme.obtainStyledAttributes(styledAttrs);
            boolean pxVal = obtained.getBoolean(0, false);
            // The window feature is requested before setContentView, because Android requires
            // window features to be requested before content is set.
            mapDialog.setContentView(2131492950);
            // setup show listener
            DialogShowListener showListener =
                    new DialogShowListener(this, mapDialog, dlgCtx, mapUrl);
            mapDialog.setOnShowListener(showListener);
            mapDialog.show();
        }

        // -------------------------------------------------------------------------
        // all the free-trial / subscription button wiring
        // -------------------------------------------------------------------------

        final CadenceButton premiumBtn = (CadenceButton) rootView.findViewById(2131296735);
        final CadenceButton slideTrialBtn = (CadenceButton) rootView.findViewById(2131296736);
        ButtonActionListener slideTrialClick = new ButtonActionListener(mapCtx, 14);
        slideTrialBtn.setOnClickListener(slideTrialClick);

        // premiumDescText is the same view as premiumBtn, so text and listeners set through it
        // apply to that button.
        TextView premiumDescText = premiumBtn;
        TrafficBanDialogCallback premiumCallback = new TrafficBanDialogCallback(
                this, premiumBtn, mainActivity, slideTrialBtn, mapCtx, rootView);
        // The callback is held in the static CurrentUser.reloadListeners list and captures both
        // buttons, the activity, the context and the root view.
        CurrentUser.reloadListeners.add(premiumCallback);

        boolean isPremiumBtn = MainActivityOK.config.license;
        View premFreeDescView;
        ClickHandler2 premiumDescClick;
        if (isPremiumBtn) {

            premiumDescText.setText(getString(2131886429));
            premiumDescClick = new ClickHandler2(21, this, mainActivity);
            // This listener stays on the button only while a trial countdown runs; otherwise
            // TrialClickListener mode 0 replaces it below.
            premiumDescText.setOnClickListener(premiumDescClick);
            // a trial started less than five minutes ago keeps counting down
            String trialStartKey = "trialSubscriptionStart";
            SharedPreferences localPrefs1 = this.prefs;
            long trialStart = localPrefs1.getLong(trialStartKey, 0L);
            long nowMs = System.currentTimeMillis();
            long currentStart = nowMs - trialStart;
            // Worked example: a trial started 120000 ms ago leaves 300000 - 120000 = 180000 ms and
            // starts a countdown; one started 400000 ms ago gives -100000 and falls to the else
            // branch, as does a stored 0, which means no trial was started.
            int subLength = 300000 - (int) currentStart;
            boolean trialStarted = trialStart != 0L;
            if (trialStarted && (subLength > 0)) {
                int intValue = subLength;
                TrafficBanCountdownTimer countdown = new TrafficBanCountdownTimer(
                        (Context) mapCtx, intValue);
                countdown.start();
            } else {
                View.OnClickListener trialClick = new TrialClickListener(this, mainActivity, mapCtx, rootView, 0);
                premiumBtn.setOnClickListener(trialClick);
            }
            premFreeDescView = rootView.findViewById(2131296734);
            LinkClickListener linkClick = new LinkClickListener(mapCtx, 0);
            premFreeDescView.setOnClickListener(linkClick);
            View shareView = rootView.findViewById(2131296738);
            ShareClickListener shareClick = new ShareClickListener(this, mapCtx, 0);
            shareView.setOnClickListener(shareClick);
            CadenceButton whyBtn = (CadenceButton) rootView.findViewById(2131296737);
            LinkClickListener whyClick = new LinkClickListener(mapCtx, 1);
            whyBtn.setOnClickListener(whyClick);
            // This layout listener gets the root, the scroll view and whyBtn, and is registered
            // only in the licensed branch.
            GlobalLayoutListener wc = new GlobalLayoutListener(rootView, scrollView, whyBtn, 1);
            ViewTreeObserver obs = rootView.getViewTreeObserver();
            obs.addOnGlobalLayoutListener(wc);
            // hide slider trial button
            slideTrialBtn.setVisibility(View.GONE);
        } else {
            // not premium - show slider trial button
            String trialTxt = this.getString(2131886433);
            premiumBtn.setText(trialTxt);
            TrialClickListener trialFlowClick = new TrialClickListener(this, mainActivity, mapCtx, rootView, 1);
            premiumBtn.setOnClickListener(trialFlowClick);
            // Unlicensed users see both buttons: the premium button is relabelled with the trial
            // string, and the slider trial button is made visible.
            slideTrialBtn.setVisibility(View.VISIBLE);
        }

        // -------------------------------------------------------------------------
        // first-run dialog: icon, title, linked message, positive button
        // and two linked options; it cannot be cancelled.
        // -------------------------------------------------------------------------
        boolean firstVisitDone = prefs.getBoolean("dialog_is_first_visit_accepted", false);
        boolean isFirstVisit = !firstVisitDone;
        if (isFirstVisit) {
            OptionDialog warnDialog = new OptionDialog(mapCtx);
            int warnIconRes = 2131166087;
            warnDialog.icon = AdminApi.loadDrawableResource(mapCtx, warnIconRes);
            String warnTitle = this.getString(2131886964);
            warnDialog.title = warnTitle;

            // message part 1
            ObjectWrapper m0a = new ObjectWrapper(5);
            String mainSiteText = this.getString(2131886958);
            ObjectWrapper m0b = ConstraintHelper.append(m0a, mainSiteText);
            String mainSiteUrl = this.getString(2131886959);
            SpannableBuilder dialogSpan1 = new SpannableBuilder(m0b, mainSiteUrl);
            LinkSpan mainSiteListener = new LinkSpan(mapCtx, 4);
            dialogSpan1.spanEnabled = true;
            dialogSpan1.customSpan = mainSiteListener;
            ObjectWrapper m0cs = dialogSpan1.build();

            // message part 2
            String navBetterText = this.getString(2131886960);
            ObjectWrapper m1b = ConstraintHelper.append(m0cs, navBetterText);
            String navBetterUrl = this.getString(2131886961);
            SpannableBuilder dialogSpan2 = new SpannableBuilder(m1b, navBetterUrl);
            LinkSpan navBetterListener = new LinkSpan(view, 1);
            dialogSpan2.spanEnabled = true;
            dialogSpan2.customSpan = navBetterListener;
            ObjectWrapper m1cs = dialogSpan2.build();

            // message part 3
            String alwaysMistrustText = this.getString(2131886962);
            ObjectWrapper m2b = ConstraintHelper.append(m1cs, alwaysMistrustText);
            String alwaysMistrustUrl = this.getString(2131886963);
            SpannableBuilder dialogSpan3 = new SpannableBuilder(m2b, alwaysMistrustUrl);
            LinkSpan alwaysMistrustListener = new LinkSpan(view, 0);
            dialogSpan3.spanEnabled = true;
            dialogSpan3.customSpan = alwaysMistrustListener;
            ObjectWrapper builtMessage = dialogSpan3.build();
            // The finished wrapper's target must be an Editable, the type that
            // OptionDialog.message receives here.
            Editable messageEdit = (Editable) builtMessage.getTarget();
            warnDialog.message = messageEdit;

            // positive button
            String okText = this.getString(2131886588);
            MultiTaskHandler okClick = new MultiTaskHandler(6, this, mainActivity);
            warnDialog.setPositiveButton(okText, okClick);

            // first option
            ObjectWrapper o0a = new ObjectWrapper(5);
            String moreHelpText = this.getString(2131886957);
            ObjectWrapper o0b = ConstraintHelper.append(o0a, moreHelpText);
            String moreHelpUrl = this.getString(2131886892);
            SpannableBuilder dialogSpan4 = new SpannableBuilder(o0b, moreHelpUrl);
            LinkSpan moreHelpListener = new LinkSpan(view, 2);
            dialogSpan4.spanEnabled = true;
            dialogSpan4.customSpan = moreHelpListener;
            ObjectWrapper moreHelpCs = dialogSpan4.build();
            DialogAcceptListener moreHelpClick = new DialogAcceptListener(this, 1);
            yb mkOption3 = warnDialog.options;
            mkOption3.g((Editable) moreHelpCs.getTarget(), moreHelpClick);

            // second option
            ObjectWrapper o1a = new ObjectWrapper(5);
            // Both options open with the same string resource and differ only in the linked second
            // string and the DialogAcceptListener mode.
            String askEmailText = this.getString(2131886957);
            ObjectWrapper o1b = ConstraintHelper.append(o1a, askEmailText);
            String askEmailUrl = this.getString(2131886943);
            SpannableBuilder dialogSpan5 = new SpannableBuilder(o1b, askEmailUrl);
            LinkSpan askEmailLink = new LinkSpan(view, 3);
            dialogSpan5.spanEnabled = true;
            dialogSpan5.customSpan = askEmailLink;
            ObjectWrapper askEmailCs = dialogSpan5.build();
            DialogAcceptListener askEmailClick = new DialogAcceptListener(this, 0);
            mkOption3.g((Editable) askEmailCs.getTarget(), askEmailClick);

            // dialog behaviour: cancellable=false then show
            warnDialog.cancelable = false;
            warnDialog.show();
        }

        // these listeners replace the ones set in the premium branch above
        View linkView1 = rootView.findViewById(2131296734);
        // In the unlicensed branch these three views had no listener before, so these are their
        // only listeners.
        LinkClickListener mainSiteClick = new LinkClickListener(mapCtx, 2);
        linkView1.setOnClickListener(mainSiteClick);

        View shareView = rootView.findViewById(2131296738);
        ShareClickListener shareBtnClick = new ShareClickListener(this, mapCtx, 1);
        shareView.setOnClickListener(shareBtnClick);

        View aboutView = rootView.findViewById(2131296737);
        LinkClickListener aboutClick = new LinkClickListener(mapCtx, 3);
        aboutView.setOnClickListener(aboutClick);
    }
}
