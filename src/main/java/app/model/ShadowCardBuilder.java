/*
 * Builds a card wrapped in a ShadowLayout: a large title button with a 40dp icon, a subtitle line,
 * a date line and an optional 48dp end button. The two constructors differ in top margin and
 * action. The short one uses 2dp and no action, and the long one takes both and always shows the
 * button. The title text decides the path. A non-empty all-digit title is parsed as an int and
 * handed, with both labels, to d_2.g. Any other title is shown as is, with a subtitle followed by
 * a dot-separated suffix.
 */
package app.model;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.d_2;
import com.google.protobuf.I_2;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;

import pl.looksoft.shadowlib.ShadowLayout;

import app.admin.AdminApi;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.layout.ConstraintHelper;
import app.legacy.ObjectWrapper;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;
import app.ui.TintTouchListener;

public final class ShadowCardBuilder extends ItemBuilder{
    public final int topMarginPx;
    public final boolean showAction;
    public final String title;
    public final String date;
    public final View.OnClickListener action;
    public ObjectWrapper callback;

    public ShadowCardBuilder(Context context, String title, String date) {
        super(context);
        this.topMarginPx = (int) UiUtils.dpToPx(2);
        this.title = title;
        this.date = date;
        // Without an action, createViews hides the end button.
        this.showAction = false;
        action = null;
    }

    public ShadowCardBuilder(Context context, String title, String date,int topMarginPx, View.OnClickListener action) {
        super(context);
        this.topMarginPx = topMarginPx;
        this.title = title;
        this.date = date;
        // showAction is true here whatever action is, so this constructor always leaves the end
        // button visible.
        this.showAction = true;
        this.action = action;
    }

    @Override
    public final View[] createViews(CadenceLinearLayout parent) {
        int textPadding = (int) UiUtils.dpToPx(12);
        // These are LinearLayout.LayoutParams, so topMarginPx applies when the returned layout
        // sits in a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMarginPx;
        ShadowLayout layout = new ShadowLayout(context);
        // A translation Z of 999 draws this card above siblings with lower elevation.
        layout.setTranslationZ(999);
        layout.bringToFront();
        layout.setShadowDy(UiUtils.dpToPx(2f));
        layout.setShadowBlur(UiUtils.dpToPx(4f));
        layout.setShadowColor(AppColors.dividerColor);
        layout.setLayoutParams(params);
        CadenceConstraintLayout card = new CadenceConstraintLayout(context);
        card.setBackgroundColorTint(AppColors.tintColor);
        // Two of the four corners get 8dp and two stay square; the title button gets the same
        // pattern below.
        card.setCornerRadii(UiUtils.dpToPx(8), UiUtils.dpToPx(8), 0, 0);

        CadenceButton cardTitle = new CadenceButton(context);
        cardTitle.setId(View.generateViewId());
        cardTitle.setTextSize(17);
        cardTitle.setTextColor(AppColors.warningColor);
        cardTitle.setTypeface(FontLoader.getFont(context, 2131230734));
        cardTitle.setGravity(Gravity.TOP | Gravity.START);
        // The 38dp bottom padding leaves room under the title text for the subtitle, which is
        // placed 33.5dp from the card top over the title's area.
        cardTitle.setPadding(0, (int) UiUtils.dpToPx(8f), 0, (int) UiUtils.dpToPx(38f));
        cardTitle.setPaddingHorizontal(textPadding);
        cardTitle.setBackgroundColorTint(AppColors.tintColor);
        cardTitle.setIndividualCornerRadii(UiUtils.dpToPx(8f), UiUtils.dpToPx(8f), 0, 0);
        cardTitle.setCompoundDrawablePadding(textPadding);
        cardTitle.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131166090), 0);
        cardTitle.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(40f), (int) UiUtils.dpToPx(40f));

        CadenceButton cardSubtitle = new CadenceButton(context);
        cardSubtitle.setId(View.generateViewId());
        cardSubtitle.setTextColor(AppColors.subtitleColor);
        cardSubtitle.setTypeface(FontLoader.getFont(context, 2131230734));
        cardSubtitle.setPadding(0);
        cardSubtitle.setBackgroundColorTint(Color.TRANSPARENT);
        cardSubtitle.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131165486), 0);
        cardSubtitle.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(18f), (int) UiUtils.dpToPx(18f));
        cardSubtitle.setCompoundTintColor(0, AppColors.subtitleColor);

        String phoneText = title;
        // The empty check matters because TextUtils.isDigitsOnly returns true for "", and
        // Integer.parseInt("") would throw. A digit string beyond int range, such as "3000000000",
        // still throws NumberFormatException, and title must be non-null because equals is called
        // on it.
        if(!phoneText.equals("") && TextUtils.isDigitsOnly(phoneText)){
            cardTitle.setText(context.getString(2131886917));
            cardTitle.setTextColor(AppColors.strokeColor);
            cardSubtitle.setText(context.getString(2131886952));
            // In this branch the title gets the stroke color and both labels get resource strings
            // before the buttons are passed on with the parsed number.
            d_2.g(context, Integer.parseInt(phoneText),new I_2(this, cardTitle, cardSubtitle, 29, false));
        } else{
            cardTitle.setText(phoneText);
            cardSubtitle.setText(context.getString(2131886966));
            // The suffix is built in two steps. First comes a " · " separator in a second
            // typeface. Then a builder seeded with that result, not a fresh ObjectWrapper, adds
            // the confirmation text in the icon color. Only the second build's Editable is
            // appended after the subtitle text.
            SpannableBuilder dotBuilder = new SpannableBuilder(new ObjectWrapper(5), " · ");
            dotBuilder.typeface = FontLoader.getFont(context, 2131230736);
            ObjectWrapper subtitleText = dotBuilder.build();
            String confirmed = context.getString(2131886916);
            SpannableBuilder confirmedBuilder = new SpannableBuilder(subtitleText, confirmed);
            confirmedBuilder.color = AppColors.iconColor;
            cardSubtitle.append((Editable) confirmedBuilder.build().getTarget());
        }
        // A non-clickable view does not consume touches, so a tap on the subtitle passes to the
        // title button drawn beneath it.
        cardSubtitle.setClickable(false);

        CadenceButton cardSubDate = new CadenceButton(context);
        cardSubDate.setId(View.generateViewId());
        cardSubDate.setText(context.getString(2131886116) + ": ");
        // substring(0, 10) keeps the first ten characters, so "abcdefghijKLM" becomes
        // "abcdefghij". date must be non-null with at least ten characters, or the call throws.
        SpannableBuilder dateBuilder = new SpannableBuilder(new ObjectWrapper(5), date.substring(0, 10));
        dateBuilder.underlined = true;
        cardSubDate.append((Editable) dateBuilder.build().getTarget());
        cardSubDate.setTextSize(13);
        cardSubDate.setTextColor(AppColors.iconColor);
        cardSubDate.setTypeface(FontLoader.getFont(context, 2131230734));
        cardSubDate.setPadding(0, 0, 0, (int) UiUtils.dpToPx(12f));
        cardSubDate.setBackgroundColorTint(Color.TRANSPARENT);
        cardSubDate.setCompoundDrawablePadding((int) UiUtils.dpToPx(4f));
        cardSubDate.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131165502), 0);
        cardSubDate.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(17f), (int) UiUtils.dpToPx(17f));
        cardSubDate.setCompoundTintColor(0, AppColors.iconColor);
        cardSubDate.setClickable(false);

        CadenceButton supportDual = new CadenceButton(context);
        supportDual.setId(View.generateViewId());
        supportDual.setPadding((int) UiUtils.dpToPx(12f));
        supportDual.setBackgroundColorTint(Color.TRANSPARENT);
        supportDual.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131165723), 0);
        supportDual.setCompoundDrawableBounds(0, (int) UiUtils.dpToPx(24f), (int) UiUtils.dpToPx(24f));
        supportDual.setCompoundTintColor(0, AppColors.overlayColor);
        // With an action, the touch listeners on both the end button and the title are built
        // around supportDual, but only supportDual gets action as its click listener.
        if(showAction){
            supportDual.setOnTouchListener(new TintTouchListener(supportDual, 2));
            cardTitle.setOnTouchListener(new TintTouchListener(supportDual, 3));
            supportDual.setOnClickListener(action);
        } else{
            supportDual.setVisibility(View.GONE);
        }

        // Size 0 on both axes means the title is sized by its constraints: start, end, top and
        // bottom are all tied to the parent below, the bottom with a negative 8dp margin.
        card.addView(cardTitle, new ViewGroup.LayoutParams(0, 0));
        card.addView(cardSubtitle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        card.addView(cardSubDate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ConstraintSetBuilder cardSet = ConstraintHelper.addViewAndClone(card, supportDual, new ViewGroup.LayoutParams((int) UiUtils.dpToPx(48f), (int) UiUtils.dpToPx(48f)), card);
        // sides: 3 top, 4 bottom, 6 start, 7 end; id 0 is the parent
        cardSet.connect(ConstraintHelper.connectAndGetId(cardTitle, cardSet, 6, 0, 6), 3, 0, 3);
        cardSet.connect(ConstraintHelper.connectAndGetId(cardTitle, cardSet, 7, 0, 7), 4, 0, 4, (int) UiUtils.dpToPx(-8f));
        // The 64dp start equals the title's 12dp horizontal padding plus the 40dp icon plus the
        // 12dp drawable padding, so the subtitle starts where the title text does.
        cardSet.connect(cardSubtitle.getId(), 6,  0, 6, (int) UiUtils.dpToPx(64f));
        cardSet.connect(cardSubtitle.getId(), 3,  0, 3, (int) UiUtils.dpToPx(33.5f));
        // The date line uses only the 12dp inset, matching the title's padding edge, and hangs 5dp
        // below the subtitle.
        cardSet.connect(cardSubDate.getId(), 6,  0, 6, (int) UiUtils.dpToPx(12f));
        cardSet.connect(cardSubDate.getId(), 3,  cardSubtitle.getId(), 4, (int) UiUtils.dpToPx(5f));
        // The end button is pinned to the parent's top, bottom and end, which centers it
        // vertically at the card's end edge.
        cardSet.connect(ConstraintHelper.connectAndGetId(supportDual, cardSet, 3, 0, 3), 7, 0, 7);
        cardSet.connect(supportDual.getId(), 4, 0, 4);
        cardSet.applyTo(card);

        layout.addView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setLayoutParams(params);
        return new View[]{layout};
    }
}
