/*
 * Shows every country as a toggle button, and the user may select any number of them. Each toggle
 * adds its code to ProfileFragment.selectedTypes or removes it. The flow matches CategoryFragment,
 * except for the layout and grid id, populator mode 1 and the app.ui3 ClickHandler on the back
 * button.
 */
package app.notify;

import app.auth.Country;
import app.ui3.ClickHandler;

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

public class OptionGridFragment extends Fragment {
    /**
     * The populator fills this list in list order as it adds buttons.
     */
    public final ArrayList<CadenceButton> buttons;

    public OptionGridFragment() {
        buttons = new ArrayList<>();
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.category_selection_options,
                container, false);
    }

    @Override
    public final void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // This copy keeps each ToggleClickListener's index tied to the same country even if the
        // shared sorted list changes.
        var list = new ArrayList<>(Country.sortedCountries);

        var grid = (GridLayout) view.findViewById(R.id.options_grid_layout);
        // The mode has to be 1, because that branch of the populator casts the fragment to
        // OptionGridFragment.
        grid.getViewTreeObserver().addOnGlobalLayoutListener(
                new ButtonGridPopulator(this, grid, list, context, 1));

        ((CadenceButton) view.findViewById(R.id.options_btn_back)).setOnClickListener(
                new ClickHandler(this, 2));
    }
}
