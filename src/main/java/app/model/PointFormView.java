/*
 * Builds a two-page form for adding a map point inside one touch-locked SnapPagerView, which
 * createViews returns as its only view. The first page shows a note, a CategoriesChooser with the
 * first two FilterConfig items and a select button. The second page shows a description header, a
 * 300-character input, a guidance note and back and send buttons. The select and back buttons move
 * the pager between pages through SelectItemClickListener. Each category row gets an
 * ItemSelectionPredicate tied to this view, so rows are compared with the shared selectedState
 * field, and the send button hands this view and the input to a ClickHandler.
 */
package app.model;

import app.admin.AdminApi;
import app.options.LoadOptions;
import app.constraint.ConstraintSetBuilder;
import app.dimens.UiUtils;
import app.filter.CategoriesChooser;
import app.filter.FilterConfig;
import app.fonts.FontLoader;
import app.handlers.RowClickHandler;
import app.layout.ConstraintHelper;
import app.legacy.ObjectWrapper;
import app.mapsheet.SnapPagerView;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;
import app.ui4.ClickHandler;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.internal.measurement.w_2;
import com.google.android.gms.maps.model.LatLng;
import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;

import pl.looksoft.shadowlib.ShadowLayout;

/**
 * Extends ItemBuilder, whose context field supplies the Context that every view here is built
 * with.
 */
public final class PointFormView extends ItemBuilder {
   /**
    * Categories offered on the first page; createViews reads only indices 0 and 1, so an array
    * shorter than two throws ArrayIndexOutOfBoundsException and any further entries are not shown.
    */
   public final FilterConfig[] items;
   public final LatLng location;
   public final LoadOptions settings;
   public final w_2 logger;
   /**
    * Each category row's Short is compared with this value by ItemSelectionPredicate; it starts at
    * -1 and, being public and mutable, can be changed from outside this class.
    */
   public short selectedState = -1;

   /**
    * Passes context to ItemBuilder, where createViews reads it back as this.context; the varargs
    * form lets callers list categories directly.
    */
   public PointFormView(Context context, LatLng location, LoadOptions settings, w_2 logger, FilterConfig ... items) {
      super(context);
      this.location = location;
      this.settings = settings;
      this.logger = logger;
      this.items = items;
   }

   /**
    * Builds both pages and adds them to the pager as items 0 and 1, in that order, because the
    * buttons select pages by index.
    */
   @Override
   public final View[] createViews(CadenceLinearLayout layout) {
      Context context = this.context;
      SnapPagerView pager = new SnapPagerView(context);
      // Set before any page is added; the page changes wired up in this method all go through
      // setSelectedItem from the select and back buttons.
      pager.touchLocked = true;

      // First page: category choice
      CadenceConstraintLayout categoryPage = new CadenceConstraintLayout(context);
      CadenceTextView categoryNote = new CadenceTextView(context);
      // ConstraintSetBuilder connects views by id, so an id is generated for each view before it
      // is constrained.
      categoryNote.setId(View.generateViewId());
      ObjectWrapper categoryNoteText = new ObjectWrapper(5);
      // The note is built in two parts: a title span coloured linkColor, then
      // ConstraintHelper.append adds the instruction text, and the result is set through its
      // Editable.
      SpannableBuilder categoryNoteTitle = new SpannableBuilder(categoryNoteText, "Примечание:\n");
      categoryNoteTitle.color = AppColors.linkColor;
      categoryNote.setText((Editable)ConstraintHelper.append(categoryNoteTitle.build(), "Для продолжения выберите категорию и затем следуйте инструкциям как правильно добавлять точку, чтобы повысить шансы на ее добавление").getEditable());
      categoryNote.setTextColor(AppColors.overlayColor);
      categoryNote.setTextSize(12.0F);
      categoryNote.setTypeface(FontLoader.getFont(context, 2131230736));
      categoryNote.setPaddingHorizontal((int)UiUtils.dpToPx(16.0F));
      categoryNote.setPaddingVertical((int)UiUtils.dpToPx(8.0F));
      categoryNote.setBackgroundColorTint(AppColors.errorColor);
      // Created before the category loop because each RowClickHandler receives this shadow
      // together with the note and the page.
      ShadowLayout selectShadow = new ShadowLayout(context);
      ItemSelectionPredicate predicate = new ItemSelectionPredicate(this);
      // Casts context to Activity, so the form must be built with an Activity context or this line
      // throws ClassCastException.
      CategoriesChooser chooser = new CategoriesChooser((Activity)context, null);
      chooser.selectAllChecked = false;
      chooser.selectAllHidden = true;
      FilterConfig[] categories = this.items;

      // Every category shares the one predicate instance, so all rows compare against the same
      // selectedState; each row gets its own RowClickHandler built from the same arguments.
      for(int i = 0; i < 2; ++i) {
         FilterConfig category = categories[i];
         category.filterPredicate = predicate;
         category.clickHandler = new RowClickHandler(this, categoryNote, selectShadow, categoryPage, 21, false);
         chooser.addCategory(category);
      }

      selectShadow.setId(View.generateViewId());
      selectShadow.setShadowBlur(UiUtils.dpToPx(4.0F));
      selectShadow.setShadowDy(UiUtils.dpToPx(2.0F));
      int shadowColor = AppColors.dividerColor;
      selectShadow.setShadowColor(shadowColor);
      CadenceButton selectButton = new CadenceButton(context);
      selectButton.setText("\u0412\u044b\u0431\u0440\u0430\u0442\u044c");
      selectButton.setTextSize(17.0F);
      selectButton.setTextColor(Color.parseColor("#ffffff"));
      selectButton.setTypeface(FontLoader.getFont(context, 2131230734));
      // 16 is Gravity.CENTER_VERTICAL, centring text and icon vertically in the button.
      selectButton.setGravity(16);
      selectButton.setCompoundDrawablePadding((int)UiUtils.dpToPx(8.0F));
      selectButton.setPaddingHorizontal((int)UiUtils.dpToPx(12.0F));
      selectButton.setPaddingVertical(0);
      int buttonTint = AppColors.strokeColor;
      selectButton.setBackgroundColorTint(buttonTint);
      selectButton.setCornersRadius(UiUtils.dpToPx(80.0F));
      // Drawable slot 2 is configured as a set: image, 27dp square bounds, white tint and a
      // 180-degree rotation, so all four calls must use the same index.
      selectButton.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131165490), 2);
      selectButton.setCompoundDrawableBounds(2, (int)UiUtils.dpToPx(27.0F), (int)UiUtils.dpToPx(27.0F));
      selectButton.setCompoundTintColor(2, Color.parseColor("#ffffff"));
      selectButton.setDrawableDegrees(2, 180);
      // Mode 0 makes the pager show item 1, the description page.
      selectButton.setOnClickListener(new SelectItemClickListener(pager, 0));
      selectShadow.addView(selectButton, new ViewGroup.LayoutParams(-2, (int)UiUtils.dpToPx(51.0F)));
      categoryPage.addView(categoryNote, new ViewGroup.LayoutParams(-1, -2));
      View chooserView = chooser.createView();
      categoryPage.addView(chooserView);
      categoryPage.addView(selectShadow);
      ConstraintSetBuilder categoryConstraints = new ConstraintSetBuilder();
      // clone runs after all three addView calls so the cloned set knows every child; connect uses
      // ConstraintSet's side numbers (3 top, 4 bottom, 6 start, 7 end) and 0 for the parent.
      categoryConstraints.clone(categoryPage);
      categoryConstraints.connect(categoryNote.getId(), 3, 0, 3);
      categoryConstraints.connect(chooserView.getId(), 3, categoryNote.getId(), 4);
      // The select button is pinned to the bottom-end corner with a 12dp end margin and a 10dp
      // bottom margin, while the note and chooser stack down from the top.
      categoryConstraints.connect(selectShadow.getId(), 7, 0, 7, (int)UiUtils.dpToPx(12.0F));
      categoryConstraints.connect(selectShadow.getId(), 4, 0, 4, (int)UiUtils.dpToPx(10.0F));
      // applyTo writes the constraints back onto the page; without it the connect calls have no
      // effect.
      categoryConstraints.applyTo(categoryPage);

      // Second page: description input and sending
      CadenceConstraintLayout descriptionPage = new CadenceConstraintLayout(context);
      descriptionPage.setBackgroundColorTint(AppColors.tintColor);
      // A CadenceButton serves as the page header so that it can carry a tinted icon in slot 0
      // beside the text.
      CadenceButton descriptionHeader = new CadenceButton(context);
      descriptionHeader.setId(View.generateViewId());
      descriptionHeader.setText("\u041e\u043f\u0438\u0441\u0430\u043d\u0438\u0435");
      descriptionHeader.setTextSize(15.0F);
      int overlayColor = AppColors.overlayColor;
      descriptionHeader.setTextColor(overlayColor);
      descriptionHeader.setTypeface(FontLoader.getFont(context, 2131230734));
      // 8388627 is Gravity.START | Gravity.CENTER_VERTICAL.
      descriptionHeader.setGravity(8388627);
      descriptionHeader.setCompoundDrawablePadding((int)UiUtils.dpToPx(15.0F));
      descriptionHeader.setPaddingHorizontal((int)UiUtils.dpToPx(16.0F));
      descriptionHeader.setPaddingVertical((int)UiUtils.dpToPx(10.0F));
      int fieldColor = AppColors.buttonColor;
      descriptionHeader.setBackgroundColorTint(fieldColor);
      descriptionHeader.setCompoundDrawableAt(AdminApi.loadDrawableResource(context, 2131165818), 0);
      descriptionHeader.setCompoundDrawableBounds(0, (int)UiUtils.dpToPx(25.0F), (int)UiUtils.dpToPx(25.0F));
      int linkColor = AppColors.linkColor;
      descriptionHeader.setCompoundTintColor(0, linkColor);
      // A 1dp overlayColor line between header and input; its height comes from the LayoutParams
      // given in addView.
      View divider = new View(context);
      divider.setId(View.generateViewId());
      divider.setBackground(new ColorDrawable(overlayColor));
      CadenceEditText2 descriptionInput = new CadenceEditText2(context);
      descriptionInput.setId(View.generateViewId());
      descriptionInput.setTag("descriptionEditText");
      descriptionInput.setHint("\u041d\u0430\u043f\u0438\u0441\u0430\u0442\u044c");
      descriptionInput.setMaxLength(300);
      descriptionInput.setDrawableStart(2131165724);
      // Every fill and stroke tint, idle and active, uses fieldColor, so the field keeps the
      // header's background in all states.
      descriptionInput.setBackgroundColorTint(fieldColor);
      descriptionInput.setBackgroundColorTintE(ColorStateList.valueOf(fieldColor));
      descriptionInput.setBackgroundColorTintActiveE(ColorStateList.valueOf(fieldColor));
      descriptionInput.setStrokeColorTintE(ColorStateList.valueOf(fieldColor));
      descriptionInput.setStrokeColorTintActiveE(ColorStateList.valueOf(fieldColor));
      CadenceTextView descriptionNote = new CadenceTextView(context);
      descriptionNote.setId(View.generateViewId());
      // The note uses the same title as the first page, but the body is stacked as a second
      // SpannableBuilder on the built title so it takes its own colour, overlayColor.
      ObjectWrapper descriptionNoteText = new ObjectWrapper(5);
      SpannableBuilder descriptionNoteTitle = new SpannableBuilder(descriptionNoteText, "Примечание:\n");
      descriptionNoteTitle.color = linkColor;
      ObjectWrapper descriptionNoteTitleText = descriptionNoteTitle.build();
      // Adjacent literals join with no added characters, so the breaks inside words do not show in
      // the final text.
      SpannableBuilder descriptionNoteBody = new SpannableBuilder(descriptionNoteTitleText, "В описании точки указывайте только краткую, полезную информацию. \n" + "1) Название места,  указывате пожалу" + "йста, если заезд с заморочкой или несколько площадок. \n" + "2) Тикеты нужны/нет \n" + "3) Нужна ли своя CMR \n" + "4) Нужен ли букинг/ референс \n" + "5) Можно ли стоять паузу. \n" + "6) Делают дефекты или нет.\n" + "7) Документы для регистрации \n" + "8) Требование ставить башмаки\n" + "9) Время работы с контролем / бе" + "з контроля, время обеда.\n" + "10) Есть ли рядом магазин. \n" + "11) Специальные требования ( зап" + "рет привязывать на первом этаже," + " запрет \"висящих\" ремней, откат по" + "д погруженную машину , определенное ме" + "сто под модель и т.д.\n" + "12) Возможно перечень моделей на заводе, чт" + "о бы уделять привезенным больше внимания.\n" + "\"Проблемные модели \"");
      descriptionNoteBody.color = overlayColor;
      descriptionNote.setText((Editable)descriptionNoteBody.build().getEditable());
      descriptionNote.setTextSize(12.0F);
      descriptionNote.setTypeface(FontLoader.getFont(context, 2131230736));
      descriptionNote.setPaddingHorizontal((int)UiUtils.dpToPx(16.0F));
      descriptionNote.setPaddingVertical((int)UiUtils.dpToPx(8.0F));
      descriptionNote.setBackgroundColorTint(AppColors.errorColor);
      // The back and send buttons reuse the select button's shadow settings, buttonTint, sizes and
      // corner radius.
      ShadowLayout backShadow = new ShadowLayout(context);
      backShadow.setId(View.generateViewId());
      backShadow.setShadowBlur(UiUtils.dpToPx(4.0F));
      backShadow.setShadowDy(UiUtils.dpToPx(2.0F));
      backShadow.setShadowColor(shadowColor);
      CadenceButton backButton = new CadenceButton(context);
      backButton.setText("\u041d\u0430\u0437\u0430\u0434");
      backButton.setTextSize(17.0F);
      backButton.setTextColor(Color.parseColor("#ffffff"));
      backButton.setTypeface(FontLoader.getFont(context, 2131230734));
      backButton.setGravity(16);
      backButton.setCompoundDrawablePadding((int)UiUtils.dpToPx(8.0F));
      backButton.setPaddingHorizontal((int)UiUtils.dpToPx(12.0F));
      backButton.setPaddingVertical(0);
      backButton.setBackgroundColorTint(buttonTint);
      backButton.setCornersRadius(UiUtils.dpToPx(80.0F));
      // The returned int becomes the width of the slot-0 drawable bounds; the height is set to
      // 27dp separately.
      int backIconWidth = (int)com.google.android.libraries.places.internal.b_2.c(context, 2131165490, backButton, 0, 27.0F);
      backButton.setCompoundDrawableBounds(0, backIconWidth, (int)UiUtils.dpToPx(27.0F));
      backButton.setCompoundTintColor(0, Color.parseColor("#ffffff"));
      // Mode 1 makes the pager show item 0, returning to the category page.
      backButton.setOnClickListener(new SelectItemClickListener(pager, 1));
      backShadow.addView(backButton, new ViewGroup.LayoutParams(-2, (int)UiUtils.dpToPx(51.0F)));
      ShadowLayout sendShadow = new ShadowLayout(context);
      sendShadow.setId(View.generateViewId());
      sendShadow.setShadowBlur(UiUtils.dpToPx(4.0F));
      sendShadow.setShadowDy(UiUtils.dpToPx(2.0F));
      sendShadow.setShadowColor(shadowColor);
      CadenceButton sendButton = new CadenceButton(context);
      sendButton.setText("\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c");
      sendButton.setTextSize(17.0F);
      sendButton.setTextColor(Color.parseColor("#ffffff"));
      sendButton.setTypeface(FontLoader.getFont(context, 2131230734));
      sendButton.setGravity(16);
      sendButton.setCompoundDrawablePadding((int)UiUtils.dpToPx(8.0F));
      sendButton.setPaddingHorizontal((int)UiUtils.dpToPx(12.0F));
      sendButton.setPaddingVertical(0);
      sendButton.setBackgroundColorTint(buttonTint);
      sendButton.setCornersRadius(UiUtils.dpToPx(80.0F));
      // The send icon follows the same pattern on slot 2, with the call's result used as the
      // bounds width.
      sendButton.setCompoundDrawableBounds(2, (int)com.google.android.libraries.places.internal.b_2.c(context, 2131165783, sendButton, 2, 27.0F), (int)UiUtils.dpToPx(27.0F));
      sendButton.setCompoundTintColor(2, Color.parseColor("#ffffff"));
      sendButton.setOnClickListener(new ClickHandler(18, this, descriptionInput));
      sendShadow.addView(sendButton, new ViewGroup.LayoutParams(-2, (int)UiUtils.dpToPx(51.0F)));
      // Children must be added before the clone below; full-width ones get MATCH_PARENT (-1), and
      // the input is fixed at 45dp high.
      descriptionPage.addView(descriptionHeader, new ViewGroup.LayoutParams(-1, -2));
      descriptionPage.addView(divider, new ViewGroup.LayoutParams(-1, (int)UiUtils.dpToPx(1.0F)));
      descriptionPage.addView(descriptionInput, new ViewGroup.LayoutParams(-1, (int)UiUtils.dpToPx(45.0F)));
      descriptionPage.addView(descriptionNote, new ViewGroup.LayoutParams(-1, -2));
      descriptionPage.addView(backShadow, new ViewGroup.LayoutParams(-2, -2));
      descriptionPage.addView(sendShadow, new ViewGroup.LayoutParams(-2, -2));
      ConstraintSetBuilder descriptionConstraints = new ConstraintSetBuilder();
      descriptionConstraints.clone(descriptionPage);
      // Header, divider, input and note are chained top to bottom; back and send sit in the
      // bottom-start and bottom-end corners, 12dp from the sides and 10dp from the bottom.
      descriptionConstraints.connect(descriptionHeader.getId(), 3, 0, 3);
      descriptionConstraints.connect(divider.getId(), 3, descriptionHeader.getId(), 4);
      descriptionConstraints.connect(descriptionInput.getId(), 3, divider.getId(), 4);
      descriptionConstraints.connect(descriptionNote.getId(), 3, descriptionInput.getId(), 4);
      descriptionConstraints.connect(backShadow.getId(), 6, 0, 6, (int)UiUtils.dpToPx(12.0F));
      descriptionConstraints.connect(backShadow.getId(), 4, 0, 4, (int)UiUtils.dpToPx(10.0F));
      descriptionConstraints.connect(sendShadow.getId(), 7, 0, 7, (int)UiUtils.dpToPx(12.0F));
      descriptionConstraints.connect(sendShadow.getId(), 4, 0, 4, (int)UiUtils.dpToPx(10.0F));
      descriptionConstraints.applyTo(descriptionPage);
      // Each page fills the pager, and both pages share this one params object.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
      pager.addView(categoryPage, params);
      pager.addView(descriptionPage, params);
      // The pager gets its own copy of the MATCH_PARENT params through the copy constructor.
      pager.setLayoutParams(new LinearLayout.LayoutParams(params));
      return new View[]{pager};
   }
}
