/*
 * Builds the views for a card item that shows a count of comments of one fixed type. `createViews`
 * chooses between two layouts. A count of 0 gives a single shadowed prompt card; any other count
 * gives a title row and a counter row from `buildCommentSection`. `buildCommentSection` passes
 * `shareText` and the type tag to two `PointsApi` calls. Their callbacks receive the views they
 * may later update, among them the count label, the three icons and the list container.
 * `addCommentInput` adds a hidden text field to a container and triggers its click.
 */
package app.model;

import app.auth.EffectUtils;
import app.dimens.UiUtils;
import app.maps.ScheduleHelper;
import app.ui2.AppColors;
import app.ui3.ResponseCallback;

import app.fonts.FontLoader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.protobuf.I_2;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;

import pl.looksoft.shadowlib.ShadowLayout;

import app.layout.ConstraintHelper;

import app.constraint.ConstraintSetBuilder;

/**
 * Every view it creates uses the `context` inherited from `ItemBuilder`, set by the super
 * constructor.
 */
public final class CarTransporterCard extends ItemBuilder
{
   /**
    * `count` is public and mutable. Its value at the moment `createViews` runs picks the layout,
    * the label text and the number of icons kept.
    */
   public int count;
   /**
    * Passed as the text argument to both `PointsApi` calls in `buildCommentSection`.
    */
   public final String shareText;
   public final String type;
   public byte state;
   /**
    * Read once from a string resource in the constructor and shown as the heading of the
    * empty-state card.
    */
   public final String title;
   /**
    * A template drawable. `buildCommentSection` never draws it directly; it draws copies made from
    * its constant state.
    */
   public final GradientDrawable background;

   public CarTransporterCard(int count, Context context, String reviewText)
   {
      super(context);
      this.title = context.getString(2131886814);
      this.count = count;
      this.shareText = reviewText;
      // Fixed type tag. It is passed with shareText to both PointsApi calls in buildCommentSection.
      this.type = "car_transporter";
      this.background = new GradientDrawable();
      // Shape 1 is `GradientDrawable.OVAL`. The eight zero radii are the x,y pairs for the four
      // corners, and the fill is white.
      background.setShape(1);
      this.background.setCornerRadii(new float[] { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F });
      this.background.setColor(Color.parseColor("#FFFFFF"));
   }

   /**
    * Creates a 300-character text field, starts it hidden (`GONE`), adds it to `container` and
    * then triggers its click listener.
    */
   public void addCommentInput(CadenceLinearLayout container)
   {
      Context context = this.context;
      CadenceEditText2 input = new CadenceEditText2(context);
      input.setHint(this.context.getString(2131886813));
      input.setMaxLength(300);
      input.setOnBottomSheetOpen(new ScheduleHelper(this));
      // The dismiss callback receives this builder, the field and the container, so it can act on
      // both the field and its container.
      input.setOnBottomSheetDismiss(new I_2(this, input, container, 28, false));
      input.setVisibility(8);
      container.addView(input);
      // `callOnClick` runs the field's click listener without a touch. By then the field is
      // already a child of `container`.
      input.callOnClick();
   }

   @Override
   public View[] createViews(CadenceLinearLayout cadenceLinearLayoutWrapper)
   {
      // Only a count of exactly 0 shows the prompt card. Every other value, including a negative
      // one, goes to `buildCommentSection`.
      if (this.count == 0)
      {
         Context context = this.context;
         // The card sits in a shadow wrapper with a 2 dp vertical offset, a 4 dp blur and a 14 dp
         // top margin. It fills the width and wraps its height.
         ShadowLayout localShadowLayout = new ShadowLayout(context);
         localShadowLayout.setShadowDy(UiUtils.dpToPx(2.0F));
         localShadowLayout.setShadowBlur(UiUtils.dpToPx(4.0F));
         localShadowLayout.setShadowColor(AppColors.dividerColor);
         LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(-1, -2);
         localLayoutParams6.topMargin = (int)UiUtils.dpToPx(14.0F);
         localShadowLayout.setLayoutParams(localLayoutParams6);
         CadenceConstraintLayout localCadenceConstraintLayout2 = new CadenceConstraintLayout(this.context);
         localCadenceConstraintLayout2.setBackgroundColorTint(AppColors.tintColor);
         localCadenceConstraintLayout2.setCornersRadius(UiUtils.dpToPx(8.0F));
         // This button is added with 0×0 params and later constrained to the parent on every side,
         // so it fills the card and takes taps on it. Its listener gets the wrapper passed to
         // `createViews`.
         CadenceButton localCadenceButton2 = new CadenceButton(this.context);
         localCadenceButton2.setId(View.generateViewId());
         localCadenceButton2.setBackgroundColorTint(AppColors.tintColor);
         localCadenceButton2.setCornersRadius(UiUtils.dpToPx(8.0F));
         localCadenceButton2.setOnClickListener(new LayoutClickListener(this, cadenceLinearLayoutWrapper, 1));
         CadenceTextView localCadenceTextView = new CadenceTextView(this.context);
         localCadenceTextView.setId(View.generateViewId());
         localCadenceTextView.setText(this.title);
         localCadenceTextView.setTextSize(15.0F);
         localCadenceTextView.setTextColor(AppColors.warningColor);
         localCadenceTextView.setTypeface(FontLoader.getFont(this.context, 2131230736));
         // This value is `Gravity.START | Gravity.TOP`. The title fills the width, with 12 dp
         // margins to the parent set below.
         localCadenceTextView.setGravity(8388659);
         localCadenceTextView.setBackgroundColorTint(0);
         CadenceTextView localCadenceTextView2 = new CadenceTextView(this.context);
         localCadenceTextView2.setId(View.generateViewId());
         localCadenceTextView2.setText(this.context.getString(2131886813));
         localCadenceTextView2.setTextColor(AppColors.strokeColor);
         localCadenceTextView2.setTypeface(FontLoader.getFont(this.context, 2131230734));
         // `Gravity.CENTER`, for the small rounded label with 4 dp horizontal padding.
         localCadenceTextView2.setGravity(17);
         localCadenceTextView2.setPaddingHorizontal((int)UiUtils.dpToPx(4.0F));
         localCadenceTextView2.setBackgroundColorTint(Color.parseColor("#0D117E85"));
         localCadenceTextView2.setCornersRadius(UiUtils.dpToPx(4.0F));
         ImageView localImageView = new ImageView(this.context);
         localImageView.setId(View.generateViewId());
         localImageView.setImageResource(2131165915);
         // The button is added first, so it is drawn beneath the title, image and label that
         // follow.
         localCadenceConstraintLayout2.addView(localCadenceButton2, new ViewGroup.LayoutParams(0, 0));
         localCadenceConstraintLayout2.addView(localCadenceTextView, new ViewGroup.LayoutParams(-1, -2));
         localCadenceConstraintLayout2.addView(localImageView, new ViewGroup.LayoutParams((int)UiUtils.dpToPx(20.0F), (int)UiUtils.dpToPx(20.0F)));
         localCadenceConstraintLayout2.addView(localCadenceTextView2, new ViewGroup.LayoutParams(-2, (int)UiUtils.dpToPx(24.0F)));
         // The builder is cloned after all four `addView` calls so that it holds every child, and
         // `applyTo` writes the result back once.
         ConstraintSetBuilder localConstraintSetBuilder = new ConstraintSetBuilder();
         localConstraintSetBuilder.clone(localCadenceConstraintLayout2);
         localConstraintSetBuilder.connect(localCadenceTextView.getId(), 6, 0, 6, (int)UiUtils.dpToPx(12.0F));
         localConstraintSetBuilder.connect(localCadenceTextView.getId(), 3, 0, 3, (int)UiUtils.dpToPx(12.0F));
         localConstraintSetBuilder.connect(localCadenceTextView.getId(), 7, 0, 7, (int)UiUtils.dpToPx(12.0F));
         // The image and the label both hang from the title's edge, with 14 dp and 12 dp margins.
         // The image is also tied to the label with an 8 dp gap.
         localConstraintSetBuilder.connect(localImageView.getId(), 3, localCadenceTextView.getId(), 4, (int)UiUtils.dpToPx(14.0F));
         localConstraintSetBuilder.connect(localImageView.getId(), 7, localCadenceTextView2.getId(), 6, (int)UiUtils.dpToPx(8.0F));
         localConstraintSetBuilder.connect(localImageView.getId(), 4, 0, 4, (int)UiUtils.dpToPx(12.0F));
         localConstraintSetBuilder.connect(localCadenceTextView2.getId(), 3, localCadenceTextView.getId(), 4, (int)UiUtils.dpToPx(12.0F));
         localConstraintSetBuilder.connect(localCadenceTextView2.getId(), 7, 0, 7, (int)UiUtils.dpToPx(12.0F));
         localConstraintSetBuilder.connect(localCadenceTextView2.getId(), 4, 0, 4, (int)UiUtils.dpToPx(12.0F));
         // `connectAndGetId` adds one connection and returns the view's id for the next one. The
         // two lines together tie the button to four parent edges.
         localConstraintSetBuilder.connect(ConstraintHelper.connectAndGetId(localCadenceButton2, localConstraintSetBuilder, 6, 0, 6), 3, 0, 3);
         localConstraintSetBuilder.connect(ConstraintHelper.connectAndGetId(localCadenceButton2, localConstraintSetBuilder, 7, 0, 7), 4, 0, 4);
         localConstraintSetBuilder.applyTo(localCadenceConstraintLayout2);
         localShadowLayout.addView(localCadenceConstraintLayout2, new ViewGroup.LayoutParams(-1, -2));
         View[] result = new View[1];
         result[0] = localShadowLayout;
         return result;
      }

      // A nonzero count builds the comment section, which returns two views instead of one.
      View[] result = buildCommentSection(cadenceLinearLayoutWrapper);
      return result;
   }

   /**
    * Returns two views in order: a title row with `shareButton`, and a 48 dp counter row tagged
    * `commentariesHeaderContainer`. Both `PointsApi` calls get the same `shareText` and `type`
    * values.
    */
   public View[] buildCommentSection(CadenceLinearLayout listContainer)
   {
      // The title row gets a 14 dp top margin and 16 dp horizontal padding, and it has no
      // background tint.
      LinearLayout.LayoutParams localLayoutParams8 = new LinearLayout.LayoutParams(-1, -2);
      localLayoutParams8.topMargin = (int)UiUtils.dpToPx(14.0F);
      Context context = this.context;
      CadenceConstraintLayout reviewsButtonsLayoutLayoutWrapper = new CadenceConstraintLayout(context);
      reviewsButtonsLayoutLayoutWrapper.setPaddingHorizontal((int)UiUtils.dpToPx(16.0F));
      reviewsButtonsLayoutLayoutWrapper.setBackgroundColorTint(0);
      reviewsButtonsLayoutLayoutWrapper.setLayoutParams(localLayoutParams8);
      CadenceTextView localCadenceTextView = new CadenceTextView(this.context);
      localCadenceTextView.setId(View.generateViewId());
      localCadenceTextView.setText(this.context.getString(2131886809));
      localCadenceTextView.setTextColor(AppColors.iconColor);
      localCadenceTextView.setTypeface(FontLoader.getFont(this.context, 2131230736));
      localCadenceTextView.setBackgroundColorTint(0);
      // shareButton gets no text or icon here. It is only handed to the callback for the PointsApi.loadReviewStatus
      // call.
      CadenceButton shareButton = new CadenceButton(context);
      shareButton.setId(View.generateViewId());
      shareButton.setTypeface(FontLoader.getFont(context, 2131230734));
      shareButton.setPadding(0);
      shareButton.setBackgroundColorTint(0);
      int dp = (int)UiUtils.dpToPx(8.0F);
      shareButton.setCompoundDrawablePadding(dp);

      // The callback holds this builder and the still-unstyled `shareButton`. That button is added
      // to the layout after the call is made.
      ResponseCallback callback = new ResponseCallback(8, this, shareButton);
      String reviewText = this.shareText;
      String type = this.type;
      android.support.v4.media.session.PointsApi.loadReviewStatus(callback, context, reviewText, type);

      reviewsButtonsLayoutLayoutWrapper.addView(localCadenceTextView, new ViewGroup.LayoutParams(-2, -2));

      ViewGroup.LayoutParams reviewsButtonLayoutParams = new ViewGroup.LayoutParams(-2, (int)UiUtils.dpToPx(24.0F));
      // `shareButton` is added through the helper, which returns the builder then used for the
      // row. The title text's connections come from `EffectUtils.layoutTextView` before the button
      // is tied to the parent.
      ConstraintSetBuilder localConstraintSetBuilder2 = ConstraintHelper.addViewAndClone(reviewsButtonsLayoutLayoutWrapper, shareButton, reviewsButtonLayoutParams, reviewsButtonsLayoutLayoutWrapper);
      localConstraintSetBuilder2.connect(EffectUtils.layoutTextView(localCadenceTextView, localConstraintSetBuilder2, 3, 0, 3), 4, 0, 4);
      localConstraintSetBuilder2.connect(shareButton.getId(), 7, 0, 7);
      localConstraintSetBuilder2.applyTo(reviewsButtonsLayoutLayoutWrapper);
      LinearLayout.LayoutParams localLayoutParams9 = new LinearLayout.LayoutParams(-1, (int)UiUtils.dpToPx(48.0F));
      localLayoutParams9.topMargin = (int)UiUtils.dpToPx(16.0F);
      CadenceConstraintLayout localCadenceConstraintLayout5 = new CadenceConstraintLayout(context);
      // This string tag lets code with access to the hierarchy find the row through
      // `View.findViewWithTag`.
      localCadenceConstraintLayout5.setTag("commentariesHeaderContainer");
      int headerColor = AppColors.buttonColor;
      localCadenceConstraintLayout5.setBackgroundColorTint(headerColor);
      localCadenceConstraintLayout5.setPaddingHorizontal((int)UiUtils.dpToPx(16.0F));
      localCadenceConstraintLayout5.setLayoutParams(localLayoutParams9);
      // This copy is coloured `linkColor`, and the same drawable object becomes the background of
      // all three icons.
      GradientDrawable localDrawable2 = (GradientDrawable)this.background.getConstantState().newDrawable();
      int linkColor = AppColors.linkColor;
      localDrawable2.setColor(linkColor);
      ImageView localImageView2 = new ImageView(context);
      localImageView2.setId(View.generateViewId());
      localImageView2.setImageResource(2131166090);
      localImageView2.setBackground(localDrawable2);
      // The 1 dp padding on every side insets each image inside its oval background.
      localImageView2.setPadding((int)UiUtils.dpToPx(1.0F), (int)UiUtils.dpToPx(1.0F), (int)UiUtils.dpToPx(1.0F), (int)UiUtils.dpToPx(1.0F));
      ImageView localImageView3 = new ImageView(context);
      localImageView3.setId(View.generateViewId());
      localImageView3.setImageResource(2131166090);
      localImageView3.setBackground(localDrawable2);
      localImageView3.setPadding((int)UiUtils.dpToPx(1.0F), (int)UiUtils.dpToPx(1.0F), (int)UiUtils.dpToPx(1.0F), (int)UiUtils.dpToPx(1.0F));
      ImageView localImageView4 = new ImageView(context);
      localImageView4.setId(View.generateViewId());
      localImageView4.setImageResource(2131166090);
      localImageView4.setBackground(localDrawable2);
      localImageView4.setPadding((int)UiUtils.dpToPx(1.0F), (int)UiUtils.dpToPx(1.0F), (int)UiUtils.dpToPx(1.0F), (int)UiUtils.dpToPx(1.0F));
      // The label is the count followed by the suffix. For count 4, the label is "4" followed by
      // whatever `countSuffix(context, 4)` returns.
      String countSuffix = ReviewListLoader.countSuffix(context, this.count);
      CadenceButton localCadenceButton3 = new CadenceButton(context);
      localCadenceButton3.setId(View.generateViewId());
      localCadenceButton3.setText(this.count + countSuffix);
      int strokeColor = AppColors.strokeColor;
      localCadenceButton3.setTextColor(strokeColor);
      localCadenceButton3.setTypeface(FontLoader.getFont(context, 2131230734));
      localCadenceButton3.setGravity(17);
      localCadenceButton3.setPaddingHorizontal((int)UiUtils.dpToPx(4.0F));
      localCadenceButton3.setPaddingVertical(0);
      localCadenceButton3.setBackgroundColorTint(Color.parseColor("#0D117E85"));
      localCadenceButton3.setCornersRadius(UiUtils.dpToPx(4.0F));
      // A second copy, left uncoloured here. It is placed in compound slot 0 of
      // `localCadenceButton5` with 6×6 dp bounds and tinted `linkColor`.
      GradientDrawable localDrawable3 = (GradientDrawable)this.background.getConstantState().newDrawable();
      CadenceConstraintLayout localCadenceConstraintLayout7 = new CadenceConstraintLayout(context);
      localCadenceConstraintLayout7.setId(View.generateViewId());
      localCadenceConstraintLayout7.setBackgroundColorTint(0);
      CadenceButton localCadenceButton5 = new CadenceButton(context);
      localCadenceButton5.setId(View.generateViewId());
      localCadenceButton5.setPadding(0);
      localCadenceButton5.setCompoundDrawablePadding((int)UiUtils.dpToPx(5.25F));
      localCadenceButton5.setBackgroundColorTint(0);
      localCadenceButton5.setCompoundDrawableAt(localDrawable3, 0);
      localCadenceButton5.setCompoundDrawableBounds(0, (int)UiUtils.dpToPx(6.0F), (int)UiUtils.dpToPx(6.0F));
      localCadenceButton5.setCompoundTintColor(0, linkColor);
      // Compound slot 2 holds an image sized by the helper with a 20 dp size and also tinted
      // `linkColor`.
      localCadenceButton5.setCompoundDrawableBounds(2, (int)com.google.android.libraries.places.internal.b_2.c(context, 2131165915, localCadenceButton5, 2, 20.0F),
              (int)UiUtils.dpToPx(20.0F));
      localCadenceButton5.setCompoundTintColor(2, linkColor);
      // `localCadenceButton5` and `localCadenceButton6` are made non-clickable. Their taps then go
      // to `localCadenceButton4`, which is added beneath them.
      localCadenceButton5.setClickable(false);
      CadenceButton localCadenceButton6 = new CadenceButton(context);
      localCadenceButton6.setId(View.generateViewId());
      localCadenceButton6.setText(context.getString(2131886792));
      localCadenceButton6.setTextColor(strokeColor);
      localCadenceButton6.setTypeface(FontLoader.getFont(context, 2131230734));
      localCadenceButton6.setGravity(17);
      localCadenceButton6.setPaddingHorizontal((int)UiUtils.dpToPx(4.0F));
      localCadenceButton6.setPaddingVertical(0);
      localCadenceButton6.setBackgroundColorTint(Color.parseColor("#0D117E85"));
      localCadenceButton6.setCornersRadius(UiUtils.dpToPx(4.0F));
      localCadenceButton6.setClickable(false);
      // This button has the row's background colour. It is added to
      // `localCadenceConstraintLayout7` first with 0×0 params and is stretched to all parent
      // edges. Its listener receives `listContainer` with 0, where the empty-state card passes 1.
      CadenceButton localCadenceButton4 = new CadenceButton(context);
      localCadenceButton4.setId(View.generateViewId());
      localCadenceButton4.setBackgroundColorTint(headerColor);
      localCadenceButton4.setOnClickListener(new LayoutClickListener(this, listContainer, 0));
      localCadenceConstraintLayout7.addView(localCadenceButton4, new ViewGroup.LayoutParams(0, 0));
      localCadenceConstraintLayout7.addView(localCadenceButton5, new ViewGroup.LayoutParams(-2, (int)UiUtils.dpToPx(24.0F)));
      // The third child goes in through the helper, whose builder places the dot button and then
      // the text button 8 dp after it.
      ConstraintSetBuilder localConstraintSetBuilder3 = ConstraintHelper.addViewAndClone(localCadenceConstraintLayout7, localCadenceButton6, new ViewGroup.LayoutParams(-2, (int)UiUtils.dpToPx(24.0F)), localCadenceConstraintLayout7);
      localConstraintSetBuilder3.connect(ConstraintHelper.connectAndGetId(localCadenceButton4, localConstraintSetBuilder3, 6, 0, 6), 3, 0, 3);
      localConstraintSetBuilder3.connect(ConstraintHelper.connectAndGetId(localCadenceButton4, localConstraintSetBuilder3, 7, 0, 7), 4, 0, 4);
      localConstraintSetBuilder3.connect(ConstraintHelper.connectAndGetId(localCadenceButton5, localConstraintSetBuilder3, 6, 0, 6), 3, 0, 3);
      localConstraintSetBuilder3.connect(localCadenceButton5.getId(), 4, 0, 4);
      localConstraintSetBuilder3.connect(localCadenceButton6.getId(), 6, localCadenceButton5.getId(), 7, (int)UiUtils.dpToPx(8.0F));
      localConstraintSetBuilder3.connect(ConstraintHelper.connectAndGetId(localCadenceButton6, localConstraintSetBuilder3, 3, 0, 3), 4, 0, 4);
      localConstraintSetBuilder3.applyTo(localCadenceConstraintLayout7);
      // All children are added before the builder is cloned, so their ids are known to it.
      localCadenceConstraintLayout5.addView(localImageView2, new ViewGroup.LayoutParams((int)UiUtils.dpToPx(24.0F), (int)UiUtils.dpToPx(24.0F)));
      localCadenceConstraintLayout5.addView(localImageView3, new ViewGroup.LayoutParams((int)UiUtils.dpToPx(24.0F), (int)UiUtils.dpToPx(24.0F)));
      localCadenceConstraintLayout5.addView(localImageView4, new ViewGroup.LayoutParams((int)UiUtils.dpToPx(24.0F), (int)UiUtils.dpToPx(24.0F)));
      localCadenceConstraintLayout5.addView(localCadenceButton3, new ViewGroup.LayoutParams(-2, (int)UiUtils.dpToPx(24.0F)));
      localCadenceConstraintLayout5.addView(localCadenceConstraintLayout7, new ViewGroup.LayoutParams(-2, (int)UiUtils.dpToPx(48.0F)));
      ConstraintSetBuilder localConstraintSetBuilder4 = new ConstraintSetBuilder();
      localConstraintSetBuilder4.clone(localCadenceConstraintLayout5);
      localConstraintSetBuilder4.connect(EffectUtils.layoutImageView(localImageView2, localConstraintSetBuilder4, 6, 0, 6), 3, 0, 3);
      localConstraintSetBuilder4.connect(localImageView2.getId(), 4, 0, 4);
      // Each icon is tied to the same side of the previous icon with an 8 dp margin. The 24 dp
      // icons therefore overlap instead of lying side by side.
      localConstraintSetBuilder4.connect(localImageView3.getId(), 6, localImageView2.getId(), 6, (int)UiUtils.dpToPx(8.0F));
      localConstraintSetBuilder4.connect(EffectUtils.layoutImageView(localImageView3, localConstraintSetBuilder4, 3, 0, 3), 4, 0, 4);
      localConstraintSetBuilder4.connect(localImageView4.getId(), 6, localImageView3.getId(), 6, (int)UiUtils.dpToPx(8.0F));
      localConstraintSetBuilder4.connect(EffectUtils.layoutImageView(localImageView4, localConstraintSetBuilder4, 3, 0, 3), 4, 0, 4);
      // Only as many icons as the count (up to three) stay in the layout
      int currentCount = this.count;
      // For count 1, the second and third icons lose their constraints and the label starts 8 dp
      // after the first icon. For count 2, only the third icon is cleared. Count 3 or more keeps
      // all three icons. Negative counts take the first branch.
      if (currentCount < 2)
      {
         localConstraintSetBuilder4.clear(localImageView3.getId());
         localConstraintSetBuilder4.clear(localImageView4.getId());
         localConstraintSetBuilder4.connect(localCadenceButton3.getId(), 6, localImageView2.getId(), 7, (int)UiUtils.dpToPx(8.0F));
      }
      else if (currentCount < 3)
      {
         localConstraintSetBuilder4.clear(localImageView4.getId());
         localConstraintSetBuilder4.connect(localCadenceButton3.getId(), 6, localImageView3.getId(), 7, (int)UiUtils.dpToPx(8.0F));
      }
      else
      {
         localConstraintSetBuilder4.connect(localCadenceButton3.getId(), 6, localImageView4.getId(), 7, (int)UiUtils.dpToPx(8.0F));
      }
      localConstraintSetBuilder4.connect(ConstraintHelper.connectAndGetId(localCadenceButton3, localConstraintSetBuilder4, 3, 0, 3), 4, 0, 4);
      // The clickable group sits 11.5 dp after the count label, so it moves with however many
      // icons remain.
      localConstraintSetBuilder4.connect(localCadenceConstraintLayout7.getId(), 6, localCadenceButton3.getId(), 7, (int)UiUtils.dpToPx(11.5F));
      localConstraintSetBuilder4.applyTo(localCadenceConstraintLayout5);

      // The loader gets the count label, the three icons and `listContainer`, which lets its
      // callback update the views built here.
      android.support.v4.media.session.PointsApi.loadReviews(context, 0, reviewText, type, new ReviewListLoader(this, localCadenceButton3, localImageView2, localImageView3, localImageView4, listContainer));
      // The title row comes first and the counter row second. The caller adds them in this order.
      return new View[] {
              reviewsButtonsLayoutLayoutWrapper,
              localCadenceConstraintLayout5
      };
   }
}
