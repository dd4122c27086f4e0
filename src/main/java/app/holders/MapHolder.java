package app.holders;

import android.view.View;
import android.view.ViewGroup;

import app.admin.AdminApi;
import app.filter.CategoryClickHandler;
import app.map.listeners.GoogleMapsResponseCallback;
import app.mapsheet.IndexPredicate;
import app.route.ui.TileManager;
import app.ui4.EditTextClickListener;
import app.ui4.LongClickMenuListener;
import app.ui4.NameEditListener;
import app.ui4.PointTagClickListener;
import app.ui4.ResultCallback;

import com.velvitor.customviews.CadenceButton;
import com.velvitor.customviews.CadenceEditText2;
import com.velvitor.paidversion.GoogleMapsOK;

import org.json.JSONException;

/**
 * Merged listener, by kind:
 * 1 - the name field of a saved route item closed (owner a NameEditListener, view the field):
 *     unless it was cancelled (1), the item and its button take the new name;
 * 2 - the ban tag field of a traffic ban closed (owner an EditTextClickListener): unless
 *     cancelled, the tag is kept and sent to the server; ResultCallback kind 0 answers;
 * 4 - a category button of the paid map's filter sheet was tapped (owner GoogleMapsOK, view its
 *     bottom sheet): a loaded layer is shown or hidden with the button, any other is fetched
 *     (GoogleMapsResponseCallback draws it).
 * owner is also read as listener and binding.
 */
public final class MapHolder implements IndexPredicate, CategoryClickHandler {
    public final int kind;
    public final Object owner;
    public final Object listener;
    public final Object binding;
    public final View view;

    public MapHolder(Object owner, View view, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.listener = owner;
        this.binding = owner;
        this.view = view;
    }

    private void removeField() {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public boolean test(int result) {
        switch (kind) {
            case 1: {
                removeField();
                if (result != 1) {
                    String name = String.valueOf(((CadenceEditText2) view).getText());
                    LongClickMenuListener item = ((NameEditListener) owner).parent;
                    try {
                        item.itemJson.put("title", name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    item.itemButton.setText(name);
                }
                return true;
            }
            case 2: {
                removeField();
                if (result != 1) {
                    PointTagClickListener state = ((EditTextClickListener) owner).state;
                    state.description = String.valueOf(((CadenceEditText2) view).getText());
                    AdminApi.changeTrafficBanContent(state.holder.context, state.source.id, "tag", state.description,
                            new ResultCallback(this, 0));
                }
                return true;
            }
            default:
                return true;
        }
    }

    @Override
    public void onCategoryClicked(CadenceButton button, short categoryId) {
        GoogleMapsOK map = (GoogleMapsOK) owner;
        TileManager tiles = map.cache;
        if (tiles.contains(categoryId)) {
            if (button.clicked) {
                tiles.enable(categoryId);
            } else {
                tiles.disable(categoryId);
            }
            return;
        }
        if (button.clicked) {
            map.sheetView.setVisibility(View.VISIBLE);
            android.support.v4.media.session.PointsApi.loadPoints(map.activity, categoryId, false, false,
                    new GoogleMapsResponseCallback(this, categoryId, 0));
        }
    }
}
