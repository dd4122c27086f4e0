/*
 * Shows every country in Country.sortedCountries as a button in a grid, from which the user picks
 * at most one; the pick ends up in ProfileFragment.country. A ButtonGridPopulator in mode 0 fills
 * the grid after the first layout pass.
 */
package app.notify;

import app.auth.Country;
import app.ui.ClickHandler;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velvitor.R;
import com.velvitor.customviews.CadenceButton;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {
    /**
     * The populator fills this list as it adds buttons, and SelectionClickListener walks it to
     * clear the other choices.
     */
    public final ArrayList<CadenceButton> buttons;

    public CategoryFragment() {
        buttons = new ArrayList<>();
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.category_selection, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // This is a copy, so the indexes held by the click listeners keep pointing at the same
        // countries even if the shared sorted list changes.
        var list = new ArrayList<>(Country.sortedCountries);

        var grid = (GridLayout) view.findViewById(R.id.gridLayout);
        // Filling the grid waits for a global layout because the populator needs the grid's
        // measured width.
        grid.getViewTreeObserver().addOnGlobalLayoutListener(
                new ButtonGridPopulator(this, grid, list, context, 0));

        ((CadenceButton) view.findViewById(R.id.btn_back)).setOnClickListener(
                new ClickHandler(2, this, view));
    }
}
