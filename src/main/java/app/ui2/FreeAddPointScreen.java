/*
 * Builds a subscription offer dialog in code, shows it, then asks the shared billing client for
 * two subscription products. The constructor works in one pass: it assembles a scroll view of
 * images, a headline, four icon-and-text groups from addSmallTextTuple, a note and two purchase
 * buttons, overlays a close button, installs the tree as the dialog content and calls show(). Only
 * after the dialog is visible does it check client readiness and subscription support and log that
 * outcome. On a zero response code it also starts an asynchronous product query whose listener
 * object is handed both purchase buttons. Each button's click goes to a ButtonClickListener tagged
 * 0 or 1.
 */
package app.ui2;

import static app.auth.EffectUtils.layoutImageView;
import static app.dimens.UiUtils.dpToPx;
import static app.admin.AdminApi.loadDrawableResource;
import static app.fonts.FontLoader.getFont;

import app.network.response.ProductBuilder;

import app.utils.ProductQuery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.gms.internal.play_billing.M1_2;
import com.google.android.gms.internal.play_billing.N1_2;
import com.google.android.gms.internal.play_billing.P1_2;
import com.google.android.gms.internal.play_billing.Q1_2;
import com.google.android.gms.internal.play_billing.R1_2;
import com.google.android.gms.internal.play_billing.a2_2;
import com.google.android.gms.internal.play_billing.c1;
import com.google.android.gms.internal.play_billing.t0_2;
import com.google.android.gms.internal.play_billing.x_2;
import com.velvitor.Application;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceScrollView;
import com.velvitor.customviews.CadenceTextView;

import billing.BillingClient;
import billing.BillingResponse;
import app.billing.LogConstants;
import app.billing.ProductEntry;
import app.billing.ResourceConstants;
import app.legacy.ObjectWrapper;
import app.notify.NotificationHandler;
import app.reference.ReferenceCleaner;
import app.context.CallbackAdapter;
import app.layout.ConstraintHelper;
import app.constraint.ConstraintSetBuilder;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The dialog object itself is the purchase screen; `dialog` and `customView` are inherited from
 * OptionDialog, and the constructor ends with the view tree built, the window shown and, when the
 * support check returns code 0, a product query pending.
 */
public final class FreeAddPointScreen extends OptionDialog {
    public ProductQuery pendingQuery;
    public ProductQuery secondaryQuery;

    public FreeAddPointScreen(final Context context) {
        super(context);

        // One client instance is read once and shared by both click listeners, the support check
        // and the product query below, so all of them see the same connection state.
        final BillingClient billingClient = Application.billingClient;

        final CadenceConstraintLayout parentLayout = new CadenceConstraintLayout(context);
        parentLayout.setBackgroundColorTint(Color.TRANSPARENT);

        // Close button: a white square with 8dp corners, given its 32dp size only where it is
        // added near the end of the constructor; clicking it dismisses the inherited dialog.
        final CadenceButton cross = new CadenceButton(context);
        cross.setId(View.generateViewId());
        cross.setPadding((int) dpToPx(4f));
        cross.setBackgroundColorTint(Color.WHITE);
        cross.setCornersRadius(dpToPx(8f));
        cross.setCompoundDrawableBounds(0, (int) com.google.android.libraries.places.internal.b_2.c(context, 2131165671, cross, 0, 24f),
        (int) dpToPx(24f));
        cross.setOnClickListener(v -> dialog.dismiss());

        final CadenceScrollView scrollView = new CadenceScrollView(context);
        scrollView.setId(View.generateViewId());
        // The 10dp corner radius matches the window background drawable set after show(), so the
        // visible card and the window share the same rounding.
        scrollView.setBackgroundColorTint(Color.parseColor("#262836"));
        scrollView.setCornersRadius(dpToPx(10f));

        final CadenceLinearLayout rootLayout = new CadenceLinearLayout(context);
        rootLayout.setOrientation(CadenceLinearLayout.VERTICAL);
        rootLayout.setBackgroundColorTint(Color.TRANSPARENT);
        // Leaves 30dp of padding below the purchase row, which is the last child added to this
        // layout.
        rootLayout.setPadding(0, 0, 0, (int) dpToPx(30f));

        final CadenceConstraintLayout pictures = new CadenceConstraintLayout(context);
        pictures.setBackgroundColorTint(Color.TRANSPARENT);

        final ImageView bluePicture = new ImageView(context);
        bluePicture.setId(View.generateViewId());
        bluePicture.setImageDrawable(loadDrawableResource(context, 2131166016));

        final ImageView redPicture = new ImageView(context);
        redPicture.setId(View.generateViewId());
        redPicture.setImageDrawable(loadDrawableResource(context, 2131165471));

        // The first image gets a fixed 685 by 416dp box while the second keeps its intrinsic size;
        // both need generated ids because the constraint set addresses them by id.
        pictures.addView(bluePicture, new ViewGroup.LayoutParams((int) dpToPx(685f), (int) dpToPx(416f)));
        pictures.addView(redPicture, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final ConstraintSetBuilder pictureSetter = new ConstraintSetBuilder();
        // clone runs after both images are added, so the set already holds both children before
        // constraints are edited.
        pictureSetter.clone(pictures);
        // Each image is tied start-to-start and end-to-end to id 0, which is
        // ConstraintSet.PARENT_ID, so both are centred horizontally. Vertically the red image sits
        // 61dp below the top while the blue one is pulled 61dp above it, a 122dp offset between
        // the layers; the red image, added second, draws over the blue one.
        final int redPicLayout = layoutImageView(redPicture, pictureSetter, ConstraintSet.START, 0, ConstraintSet.START);
        pictureSetter.connect(redPicLayout, ConstraintSet.TOP, 0, ConstraintSet.TOP, (int) dpToPx(61f));
        pictureSetter.connect(redPicture.getId(), ConstraintSet.END, 0, ConstraintSet.END);
        final int blueLayout = layoutImageView(bluePicture, pictureSetter, ConstraintSet.START, 0, ConstraintSet.START);
        pictureSetter.connect(blueLayout, ConstraintSet.TOP, 0, ConstraintSet.TOP, (int) dpToPx(-61f));
        pictureSetter.connect(bluePicture.getId(), ConstraintSet.END, 0, ConstraintSet.END);
        pictureSetter.applyTo(pictures);

        // Title is centred with 37dp side margins, 7dp above and 4dp below.
        LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayout.topMargin = (int) dpToPx(7f);
        titleLayout.bottomMargin = (int) dpToPx(4f);
        titleLayout.gravity = Gravity.CENTER_HORIZONTAL;
        titleLayout.setMarginStart((int) dpToPx(37f));
        titleLayout.setMarginEnd((int) dpToPx(37f));

        final CadenceTextView title = new CadenceTextView(context);
        title.setText(context.getString(2131886890));
        title.setTextSize(26f);
        title.setTextColor(Color.parseColor("#FFFFFF"));
        title.setTypeface(getFont(context, 2131230726));
        title.setBackgroundColorTint(Color.TRANSPARENT);

        LinearLayout.LayoutParams anotherLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        anotherLayout.topMargin = (int) dpToPx(26f);
        anotherLayout.bottomMargin = (int) dpToPx(2f);
        anotherLayout.gravity = Gravity.CENTER_HORIZONTAL;
        anotherLayout.setMarginStart((int) dpToPx(37f));
        anotherLayout.setMarginEnd((int) dpToPx(37f));

        final CadenceTextView another = new CadenceTextView(context);
        another.setText("А так же:");
        another.setTextSize(26f);
        another.setTextColor(Color.parseColor("#FFFFFF"));
        another.setTypeface(getFont(context, 2131230726));
        another.setBackgroundColorTint(Color.TRANSPARENT);

        LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayout.topMargin = (int) dpToPx(16f);
        textLayout.gravity = Gravity.CENTER_HORIZONTAL;
        textLayout.setMarginStart((int) dpToPx(37f));
        textLayout.setMarginEnd((int) dpToPx(37f));

        final CadenceTextView text = new CadenceTextView(context);
        // Two-stage span build: the first builder pairs a fresh ObjectWrapper(5) with the middle
        // string at size 13 in white, and its built result becomes the input of the second
        // builder, which adds the start string in grey #A2A6B3. The combined target is cast to
        // Editable, which throws ClassCastException if it is any other type.
        final ObjectWrapper textName2 = new ObjectWrapper(5);
        String middleString = context.getString(2131886884);
        final SpannableBuilder middleBuilder = new SpannableBuilder(textName2, middleString);
        middleBuilder.textSize = 13;
        middleBuilder.color = Color.parseColor("#FFFFFF");
        final ObjectWrapper spannable = middleBuilder.build();
        String startString = context.getString(2131886883);
        final SpannableBuilder startBuilder = new SpannableBuilder(spannable, startString);
        startBuilder.color = Color.parseColor("#A2A6B3");
        text.setText((Editable) startBuilder.build().getTarget());
        // Size 19 and the grey colour apply to any run the spans above do not override.
        text.setTextSize(19f);
        text.setTextColor(Color.parseColor("#A2A6B3"));
        text.setTypeface(getFont(context, 2131230725));
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColorTint(Color.TRANSPARENT);

        final LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.setMarginStart((int) dpToPx(20f));
        textParams.setMarginEnd((int) dpToPx(20f));
        textParams.topMargin = (int) dpToPx(11f);

        final CadenceLinearLayout layout = new CadenceLinearLayout(context);
        // An 8dp middle divider is the only gap between the two purchase options; no divider is
        // drawn before the first or after the last child.
        layout.setDividerSize((int) dpToPx(8f), 0);
        layout.setShowDividers(CadenceLinearLayout.SHOW_DIVIDER_MIDDLE);
        layout.setBackgroundColorTint(Color.TRANSPARENT);

        // Both options carry weight 1 so the row splits its free space evenly between them; the
        // first button is 99dp tall directly, the second gets the same 99dp from its inner layout
        // params.
        final LinearLayout.LayoutParams firstPurchaseParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dpToPx(99f));
        firstPurchaseParams.weight = 1f;

        final CadenceButton firstPurchase = new CadenceButton(context);
        firstPurchase.setText(context.getString(2131886873));
        // The label is set first, then a span sequence is appended: a newline at text size 1, so
        // the line break adds almost no height, followed by the second string at size 29 in white
        // with its own font. Base size 15 and colour #D9DCE3 still govern the label part.
        final ObjectWrapper name = new ObjectWrapper(5);
        String newLine = "\n";
        final SpannableBuilder newLineBuilder = new SpannableBuilder(name, newLine);
        newLineBuilder.textSize = 1;
        final ObjectWrapper nameWithBreak = newLineBuilder.build();
        String textName = context.getString(2131886434);
        final SpannableBuilder textNameBuilder = new SpannableBuilder(nameWithBreak, textName);
        textNameBuilder.textSize = 29;
        textNameBuilder.color = Color.parseColor("#FFFFFF");
        textNameBuilder.typeface = getFont(context, 2131230721);
        firstPurchase.append((Editable) textNameBuilder.build().getTarget());
        firstPurchase.setTextSize(15f);
        firstPurchase.setTextColor(Color.parseColor("#D9DCE3"));
        firstPurchase.setTypeface(getFont(context, 2131230725));
        firstPurchase.setBackgroundColorTint(Color.parseColor("#262836"));
        firstPurchase.setCornersRadius(dpToPx(16f));
        firstPurchase.setStrokeWidthAndColor((int) dpToPx(1f), Color.parseColor("#555C71"));
        // The last argument, 0 here and 1 for the second button, is the only thing that tells the
        // two listeners apart; both get this dialog, the context and the shared client.
        firstPurchase.setOnClickListener(new ButtonClickListener(this, context, billingClient, 0));
        layout.addView(firstPurchase, firstPurchaseParams);

        final LinearLayout.LayoutParams secondPurchaseOuterParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        secondPurchaseOuterParams.weight = 1f;

        // The second button sits inside a transparent ConstraintLayout that takes the weighted
        // slot, while the button keeps MATCH_PARENT width and 99dp height; its 2dp #465CC7 stroke
        // sets it apart from the first button's 1dp grey one.
        final CadenceConstraintLayout secondPurchaseLayout = new CadenceConstraintLayout(context);
        secondPurchaseLayout.setBackgroundColorTint(Color.TRANSPARENT);

        final CadenceButton secondPurchase = new CadenceButton(context);
        secondPurchase.setId(View.generateViewId());
        secondPurchase.setText(context.getString(2131886874));
        final ObjectWrapper name1 = new ObjectWrapper(5);
        String newLine1 = "\n";
        final SpannableBuilder newLineBuilder1 = new SpannableBuilder(name1, newLine1);
        newLineBuilder1.textSize = 1;
        final ObjectWrapper nameWithBreak1 = newLineBuilder1.build();
        String textName1 = context.getString(2131886434);
        final SpannableBuilder textNameBuilder1 = new SpannableBuilder(nameWithBreak1, textName1);
        textNameBuilder1.textSize = 29;
        textNameBuilder1.color = Color.parseColor("#FFFFFF");
        textNameBuilder1.typeface = getFont(context, 2131230721);
        secondPurchase.append((Editable) textNameBuilder1.build().getTarget());
        secondPurchase.setTextSize(15f);
        secondPurchase.setTextColor(Color.parseColor("#D9DCE3"));
        secondPurchase.setTypeface(getFont(context, 2131230725));
        secondPurchase.setBackgroundColorTint(Color.parseColor("#262836"));
        secondPurchase.setCornersRadius(dpToPx(16f));
        secondPurchase.setStrokeWidthAndColor((int) dpToPx(2f), Color.parseColor("#465CC7"));
        secondPurchase.setOnClickListener(new ButtonClickListener(this, context, billingClient, 1));
        secondPurchaseLayout.addView(secondPurchase, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dpToPx(99f)));
        layout.addView(secondPurchaseLayout, secondPurchaseOuterParams);

        // Child order fixes the on-screen order: images, title, four icon/header/body groups
        // (twelve views from addSmallTextTuple), the note text, then the purchase row with 20dp
        // side margins.
        rootLayout.addView(pictures, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(title, titleLayout);
        addSmallTextTuple(rootLayout, context.getString(2131886876), context.getString(2131886875));
        addSmallTextTuple(rootLayout, context.getString(2131886878), context.getString(2131886877));
        addSmallTextTuple(rootLayout, context.getString(2131886880), context.getString(2131886879));
        addSmallTextTuple(rootLayout, context.getString(2131886882), context.getString(2131886881));

        rootLayout.addView(text, textLayout);
        rootLayout.addView(layout, textParams);

        scrollView.addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        parentLayout.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The close button is added after the scroll view, so it is drawn on top of it; the
        // returned constraint set pins it 8dp from the parent's top and end edges, 0 again being
        // the parent id.
        ConstraintSetBuilder crossSetter = ConstraintHelper.addViewAndClone(parentLayout, cross, new ViewGroup.LayoutParams((int) dpToPx(32f), (int) dpToPx(32f)), parentLayout);
        crossSetter.connect(cross.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP, (int) dpToPx(8f));
        crossSetter.connect(cross.getId(), ConstraintSet.END, 0, ConstraintSet.END, (int) dpToPx(8f));
        crossSetter.applyTo(parentLayout);

        // The finished tree becomes the dialog content; a CadenceEditText2 found inside is given
        // the activity's android.R.id.content frame as its root, and a null result skips that
        // step.
        customView = parentLayout;
        final CadenceEditText2 editText = OptionDialog.findEditText(parentLayout);
        if (editText != null) {
            editText.setRootView((ViewGroup) parentLayout.getRootView().findViewById(android.R.id.content));
        }
        // The window background is replaced only after show(): a transparent shape with 10dp
        // corners, inset 16dp on every side, which leaves a 16dp margin around the content and
        // draws nothing itself.
        show();
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dpToPx(10f));
        drawable.setColor(Color.TRANSPARENT);
        final InsetDrawable inset = new InsetDrawable(drawable, (int) dpToPx(16f));
        dialog.getWindow().setBackgroundDrawable(inset);

        // Check whether subscriptions are supported and log the outcome
        BillingResponse pendingPurchasesSupported;
        // An unready client yields CLIENT_DISCONNECTED; a nonzero code is logged through
        // logResult, while a zero code logs an API event instead, with any error from that call
        // caught and logged.
        if (!billingClient.isReady()) {
            pendingPurchasesSupported = ResourceConstants.CLIENT_DISCONNECTED;
            if (pendingPurchasesSupported.responseCode != 0) {
                billingClient.logResult(2, 5, pendingPurchasesSupported);
            } else {
                try {
                    billingClient.logApiEvent(LogConstants.createApiEvent(5));
                } catch (Throwable e) {
                    t0_2.f("BillingClient", "Unable to log.", e);
                }
            }
        } else {
            final BillingResponse success = ResourceConstants.OK;
            // With a ready client the outcome depends only on the subscriptionsSupported flag.
            pendingPurchasesSupported = billingClient.subscriptionsSupported ? ResourceConstants.SUBS_OK : ResourceConstants.SUBS_NOT_SUPPORTED;
            final int responseCode = pendingPurchasesSupported.responseCode;
            N1_2 failureEvent = null;
            P1_2 apiEvent = null;
            // A nonzero code builds a failure payload carrying the response code and debug
            // message; if any builder step throws, the error is logged, failureEvent stays null,
            // and that null is still passed to logFailureEvent.
            if (responseCode != 0) {
                final int eventCode = LogConstants.eventCode;
                try {
                    M1_2 failureBuilder = N1_2.r();
                    Q1_2 resultBuilder = R1_2.r();
                    resultBuilder.h(pendingPurchasesSupported.responseCode);
                    String debugMessage = pendingPurchasesSupported.debugMessage;
                    resultBuilder.f();
                    R1_2.o((R1_2) resultBuilder.p, debugMessage);
                    resultBuilder.i(9);
                    failureBuilder.h(resultBuilder);
                    failureBuilder.i(5);
                    c1 detailsBuilder = a2_2.o();
                    detailsBuilder.f();
                    a2_2.n((a2_2) detailsBuilder.p, 2);
                    a2_2 details = (a2_2) detailsBuilder.c();
                    failureBuilder.f();
                    N1_2.p((N1_2) failureBuilder.p, details);
                    failureEvent = (N1_2) failureBuilder.c();
                } catch (Exception e) {
                    t0_2.f("BillingLogger", "Unable to create logging payload", e);
                }
                billingClient.logFailureEvent(failureEvent);
            } else {
                // A zero code builds a plain API event the same way; apiEvent likewise stays null
                // when construction throws and is still handed to logApiEvent.
                final int eventCode = LogConstants.eventCode;
                try {
                    c1 eventBuilder = P1_2.q();
                    eventBuilder.f();
                    P1_2.p((P1_2) eventBuilder.p, 5);
                    c1 detailsBuilder = a2_2.o();
                    detailsBuilder.f();
                    a2_2.n((a2_2) detailsBuilder.p, 2);
                    a2_2 details = (a2_2) detailsBuilder.c();
                    eventBuilder.f();
                    P1_2.n((P1_2) eventBuilder.p, details);
                    apiEvent = (P1_2) eventBuilder.c();
                } catch (Exception e) {
                    t0_2.f("BillingLogger", "Unable to create logging payload", e);
                }
                billingClient.logApiEvent(apiEvent);
            }
        }
        // Request both subscription products; the listener fills in the purchase buttons
        if (pendingPurchasesSupported.responseCode == 0) {
            // The adapter's target is filled from the validated query below before the request is
            // sent.
            final CallbackAdapter callbackAdapter = new CallbackAdapter(8);
            final ProductBuilder monthSubscription = new ProductBuilder();
            // Both entries have type "subs": the first uses the 3-month id and the second the
            // 6-month id, and the array order is the list order handed to the query.
            monthSubscription.productId = "subscription_full_access_3_month";
            monthSubscription.productType = "subs";
            final ProductEntry monthDetails = monthSubscription.build();
            final ProductBuilder halfYearSubscription = new ProductBuilder();
            halfYearSubscription.productId = "subscription_full_access_6_month";
            halfYearSubscription.productType = "subs";
            final ProductEntry[] productList = {monthDetails, halfYearSubscription.build()};
            final ProductQuery verifiedQuery = new ProductQuery(Arrays.asList(productList));
            final List<ProductEntry> details = verifiedQuery.products;
            // An empty list throws, and product types, ignoring "play_pass_subs", must collapse to
            // at most one value. With the two hard-coded "subs" entries the set holds just
            // {"subs"}, size 1, so neither exception is raised.
            if (details.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            final HashSet<String> productTypes = new HashSet<>();
            for (final ProductEntry productDetails : details) {
                if (!"play_pass_subs".equals(productDetails.productType)) {
                    productTypes.add(productDetails.productType);
                }
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            // A null value derived from the query makes the constructor throw; since show() ran
            // earlier, any exception from this block reaches the caller with the dialog already on
            // screen.
            callbackAdapter.target = x_2.q(verifiedQuery);
            if (callbackAdapter.target == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }

            // The request is asynchronous, so the constructor returns before results arrive; the
            // listener object holds this dialog, the context and both purchase buttons while the
            // request is pending.
            billingClient.queryProductDetailsAsync(new NotificationHandler(callbackAdapter),
                    new ReferenceCleaner(this, context, firstPurchase, secondPurchase));
        }
    }

    /**
     * Appends three views to rootLayout in order: a centred icon, the same drawable on every call,
     * then a header at size 18 in white and a body at size 15 in grey, both centred with 37dp side
     * margins. All views use rootLayout's own context, so callers pass only the layout and two
     * strings.
     */
    public static void addSmallTextTuple(CadenceLinearLayout rootLayout, String title, String body) {
        final Context context = rootLayout.getContext();
        LinearLayout.LayoutParams imageLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageLayout.topMargin = (int) dpToPx(16f);
        imageLayout.gravity = Gravity.CENTER_HORIZONTAL;
        final ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(loadDrawableResource(context, 2131166019));
        rootLayout.addView(imageView, imageLayout);

        LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayout.topMargin = (int) dpToPx(4f);
        titleLayout.gravity = Gravity.CENTER_HORIZONTAL;
        titleLayout.setMarginStart((int) dpToPx(37f));
        titleLayout.setMarginEnd((int) dpToPx(37f));

        final CadenceTextView header = new CadenceTextView(context);
        header.setText(title);
        header.setTextSize(18f);
        header.setTextColor(Color.parseColor("#FFFFFF"));
        header.setTypeface(getFont(context, 2131230726));
        header.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        header.setBackgroundColorTint(Color.TRANSPARENT);

        LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayout.topMargin = (int) dpToPx(2f);
        textLayout.setMarginStart((int) dpToPx(37f));
        textLayout.setMarginEnd((int) dpToPx(37f));
        textLayout.gravity = Gravity.CENTER_HORIZONTAL;

        final CadenceTextView text = new CadenceTextView(context);
        text.setText(body);
        text.setTextSize(15f);
        text.setTextColor(Color.parseColor("#A2A6B3"));
        text.setTypeface(getFont(context, 2131230725));
        text.setBackgroundColorTint(Color.TRANSPARENT);
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        rootLayout.addView(header, titleLayout);
        rootLayout.addView(text, textLayout);

    }
}
