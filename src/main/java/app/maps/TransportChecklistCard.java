/*
 * Turns the summary card into an editable checklist. createViews keeps the base card's first view
 * and replaces the shadowed summary with a container of option groups: one per status, plus a
 * multi-select documents group. addOptionGroup builds each group as a label over a Flow of
 * buttons, marks the buttons whose ids are in the stored selection, and gives each button an
 * OptionClickListener that shares the group's id list and key. Those listeners read the category
 * field when they post changes.
 */
package app.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceConstraintLayout;
import com.velvitor.customviews.CadenceLinearLayout;
import com.velvitor.customviews.CadenceTextView;

import java.util.ArrayList;

import app.dimens.UiUtils;
import app.fonts.FontLoader;
import app.ui2.AppColors;

public final class TransportChecklistCard extends SummaryCard {
    public final String category;

    public TransportChecklistCard(Context context, int ticketsStatus, int cmrStatus, int bookingStatus, int pauseStatus, int damageStatus, int shoeStatus, int[] documentStatuses, String category) {
        super(context, ticketsStatus, cmrStatus, bookingStatus, pauseStatus, damageStatus, shoeStatus, documentStatuses);
        this.category = category;
    }

    @Override
    public final View[] createViews(CadenceLinearLayout parent) {
        // The base card is fully built, but only views[0] survives; views[1] is overwritten below.
        View[] views = super.createViews(parent);

        CadenceLinearLayout optionsContainer = new CadenceLinearLayout(this.context);
        optionsContainer.setOrientation(1);
        optionsContainer.setBackgroundColorTint(AppColors.tintColor);
        optionsContainer.setCornersRadius(UiUtils.dpToPx(8.0F));
        optionsContainer.setDividerSize(0, (int) UiUtils.dpToPx(4.0F));
        optionsContainer.setPadding((int) UiUtils.dpToPx(12.0F));
        optionsContainer.setShowDividers(2);

        // Each single-choice group wraps its status in a one-element array, so a stored 2 starts
        // with the second button selected and a stored 0 or other unknown code starts with none
        // selected. Ids 1 and 2 match the codes SummaryCard reads, and the key string is what the
        // listener passes to AdminApi.updatePoint.
        this.addOptionGroup(optionsContainer,
                "Тикеты:", "tickets", new int[]{this.ticketsStatus}, false,
                new ChecklistOption("Не собирать", 1, Color.parseColor("#47A938")),
                new ChecklistOption("Собирать", 2, Color.parseColor("#CE494A"))
        );

        this.addOptionGroup(optionsContainer,
                "CMR:", "cmr", new int[]{this.cmrStatus}, false,
                new ChecklistOption("Не моя", 1, Color.parseColor("#47A938")),
                new ChecklistOption("Моя", 2, Color.parseColor("#CE494A"))
        );

        this.addOptionGroup(optionsContainer,
                "Букинг:", "booking", new int[]{this.bookingStatus}, false,
                new ChecklistOption("Не требуется", 1, Color.parseColor("#47A938")),
                new ChecklistOption("Требуется", 2, Color.parseColor("#CE494A"))
        );

        this.addOptionGroup(optionsContainer,
                "Пауза 9/11:", "pause9/11", new int[]{this.pauseStatus}, false,
                new ChecklistOption("Есть", 1, Color.parseColor("#47A938")),
                new ChecklistOption("Нет", 2, Color.parseColor("#CE494A"))
        );

        this.addOptionGroup(optionsContainer,
                "Повреждения:", "damage", new int[]{this.damageStatus}, false,
                new ChecklistOption("Не делают", 1, Color.parseColor("#47A938")),
                new ChecklistOption("Делают", 2, Color.parseColor("#CE494A"))
        );

        this.addOptionGroup(optionsContainer,
                "Башмак:", "shoe", new int[]{this.shoeStatus}, false,
                new ChecklistOption("Не ставить", 1, Color.parseColor("#47A938")),
                new ChecklistOption("Ставить", 2, Color.parseColor("#CE494A"))
        );

        // Documents allow several selections and pass the stored array directly; codes [1, 3]
        // preselect the first and third buttons.
        this.addOptionGroup(optionsContainer,
                "Документы:", "documents", this.documentStatuses, true,
                new ChecklistOption("Паспорт", 1, Color.parseColor("#47A938")),
                new ChecklistOption("Техпаспорт", 2, Color.parseColor("#47A938")),
                new ChecklistOption("\"Бумага Макрона\"", 3, Color.parseColor("#47A938"))
        );

        views[1] = optionsContainer;

        return views;
    }

    /**
     * The label is added first and the buttons' layout second, so groups appear in call order.
     */
    public final void addOptionGroup(
            CadenceLinearLayout container,
            String label,
            String key,
            int[] selectedIds,
            boolean allowMultipleSelection,
            ChecklistOption ... options
    ) {
        // A fresh boxed copy per group. Every listener in this group gets this same list and
        // changes it, while the caller's array is left untouched.
        ArrayList<Integer> mutableSelectedIds = new ArrayList<>();

        for (int option : selectedIds) {
            mutableSelectedIds.add(option);
        }

        Context context = this.context;
        CadenceTextView labelView = new CadenceTextView(context);
        labelView.setText(label);
        labelView.setTextColor(AppColors.iconColor);
        labelView.setTextSize(15.0F);
        labelView.setTypeface(FontLoader.getFont(context, 2131230736));
        CadenceConstraintLayout optionsContainer = new CadenceConstraintLayout(context);
        optionsContainer.setBackgroundColorTint(Color.TRANSPARENT);
        Flow flowView = new Flow(context);
        // Wrap mode 1 lets the Flow wrap buttons onto new lines, with 4dp between lines and 16dp
        // between buttons.
        flowView.setWrapMode(1);
        flowView.setHorizontalAlign(0);
        flowView.setVerticalGap((int) UiUtils.dpToPx(4.0F));
        flowView.setHorizontalGap((int) UiUtils.dpToPx(16.0F));
        int[] optionViewIds = new int[options.length];

        for (int i = 0; i < options.length; ++i) {
            ChecklistOption option = options[i];
            CadenceButton optionButton = new CadenceButton(context);
            optionButton.setId(View.generateViewId());
            optionButton.setText(option.label);
            optionButton.setTextSize(15.0F);
            optionButton.setTypeface(FontLoader.getFont(context, 2131230736));
            optionButton.setPaddingHorizontal((int) UiUtils.dpToPx(24.0F));
            optionButton.setPaddingVertical((int) UiUtils.dpToPx(4.0F));

            // contains boxes option.id, so it compares by value against the list's Integers.
            if (mutableSelectedIds.contains(option.id)) {
                // setClicked(true) gives the listener the correct starting state; without it, the
                // first click would treat a selected option as unselected.
                optionButton.setClicked(true);
                optionButton.setTextColor(option.color);
                optionButton.setBackgroundColorTint(Color.parseColor("#1A117E85"));
            } else {
                optionButton.setTextColor(AppColors.iconColor);
                optionButton.setBackgroundColorTint(AppColors.tintColor);
            }

            optionButton.setCornersRadius(UiUtils.dpToPx(2.0F));
            // The listener also gets the button's own layout and the Flow, which it needs to reset
            // sibling buttons in single-choice groups.
            optionButton.setOnClickListener(new OptionClickListener(this, optionButton, allowMultipleSelection, mutableSelectedIds, option, key, optionsContainer, flowView));
            optionsContainer.addView(optionButton, new ViewGroup.LayoutParams(-2, -2));
            optionViewIds[i] = optionButton.getId();
        }

        // The Flow places the buttons by these ids, so it gets them only after all buttons are
        // created, and it is added to the same layout as the buttons.
        flowView.setReferencedIds(optionViewIds);
        optionsContainer.addView(flowView, new ViewGroup.LayoutParams(-1, -2));
        container.addView(labelView, new ViewGroup.LayoutParams(-2, -2));
        container.addView(optionsContainer, new ViewGroup.LayoutParams(-1, -2));
    }
}
