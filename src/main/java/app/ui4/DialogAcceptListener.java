/*
 * Handles a click in a dialog where the accept control shares a parent with checkbox buttons. In
 * modes 0 and 1, which run identical code, it stores "dialog_is_first_visit_accepted" in
 * fragment.prefsEditor: true only if every checkbox sibling is clicked. Any other mode instead
 * starts GoogleMapsRefuelingActivity from the fragment.
 */
package app.ui4;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.freeversion.activities.GoogleMapsRefuelingActivity;

public final class DialogAcceptListener implements View.OnClickListener
{
	public final int mode;
	public final RouteMapFragment fragment;
	
	public DialogAcceptListener(RouteMapFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view)
	{
		switch (mode)
		{
			case 0:
			{
				// The loop covers every child of the parent, including the clicked view itself. It
				// stops at the first child tagged "checkbox" whose clicked flag is false and
				// writes false. Children with no tag or a different tag are skipped, and a child
				// tagged "checkbox" that is not a CadenceButton throws ClassCastException.
				final ViewGroup parentView = (ViewGroup)(view.getParent());
				
				for (int index = 0; index < parentView.getChildCount(); ++index)
				{
					if ((parentView.getChildAt(index).getTag() != null) && parentView.getChildAt(index).getTag().equals("checkbox"))
					{
						if (!((CadenceButton)(parentView.getChildAt(index))).clicked)
						{
							fragment.prefsEditor.putBoolean("dialog_is_first_visit_accepted", false);
							fragment.prefsEditor.apply();
							return;
						}
					}
				}
				
				// Reached when no checkbox child is unclicked. That includes a parent with no
				// tagged children at all, as well as, for example, two tagged buttons that are
				// both clicked.
				fragment.prefsEditor.putBoolean("dialog_is_first_visit_accepted", true);
				fragment.prefsEditor.apply();
				return;
			}
			case 1:
			{
				final ViewGroup parentView = (ViewGroup)(view.getParent());
				
				for (int index = 0; index < parentView.getChildCount(); ++index)
				{
					if ((parentView.getChildAt(index).getTag() != null) && parentView.getChildAt(index).getTag().equals("checkbox"))
					{
						if (!((CadenceButton)(parentView.getChildAt(index))).clicked)
						{
							fragment.prefsEditor.putBoolean("dialog_is_first_visit_accepted", false);
							fragment.prefsEditor.apply();
							return;
						}
					}
				}
				
				fragment.prefsEditor.putBoolean("dialog_is_first_visit_accepted", true);
				fragment.prefsEditor.apply();
				return;
			}
			default:
			{
				final Fragment fragmentObj = fragment;
				// requireActivity throws IllegalStateException if the fragment is detached when
				// the click arrives.
				final FragmentActivity activity = fragmentObj.requireActivity();
				final Intent intent = new Intent(activity, GoogleMapsRefuelingActivity.class);
				fragmentObj.startActivity(intent);
				return;
			}
		}
	}
}
