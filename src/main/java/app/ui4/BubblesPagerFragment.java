/*
 * Hosts a ViewPager2 whose pages come from the public items list, links a BubblesLayout to that
 * pager, and makes itself the activity's primary navigation fragment once its view exists. The
 * pager adapter is built over items and the child fragment manager in onViewCreated, so items
 * decides which pages appear.
 */
package app.ui4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import app.ui2.PagerItemsAdapter;
import com.velvitor.customviews.BubblesLayout;

import java.util.ArrayList;

public class BubblesPagerFragment extends Fragment {
    public ViewPager2 pager;

    public final ArrayList items = new ArrayList<>();

    public final @Override View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent, so the view is not attached here; the fragment manager attaches
        // the returned view itself.
        return inflater.inflate(2131492945, null);
    }

    public final @Override void onViewCreated(final View view, Bundle savedInstanceState)
    {
        pager = view.findViewById(2131296717);
        // Pages are hosted by this fragment's child fragment manager and follow its view's lifecycle.
        pager.setAdapter(new PagerItemsAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle(), items));
        ((BubblesLayout)view.findViewById(2131296668)).setViewPager(pager);


        // A primary navigation fragment's child fragment manager, which here holds the pager
        // pages, gets back-stack pops before the activity's own manager.
        final FragmentManager fm = requireActivity().getSupportFragmentManager();
        // getClass() only forces a NullPointerException at this point if the manager is null.
        fm.getClass();
        final FragmentTransaction ft = fm.beginTransaction();
        ft.setPrimaryNavigationFragment(this);
        ft.commit();
    }
}
