/*
 * Shows a fixed list of ready-made views in a RecyclerView. Each view is placed inside a blank,
 * full-size ConstraintLayout holder when it is bound and taken out again when that holder is
 * recycled.
 */
package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<View> items;

    public ItemAdapter(Context context, ArrayList<View> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ViewGroup) ((ItemViewHolder) viewHolder).itemView).addView(this.items.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Holders are empty frames that match the parent in both directions (-1 is MATCH_PARENT);
        // content arrives only in onBindViewHolder.
        View view = new ConstraintLayout(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new ItemViewHolder(view);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        super.onViewAttachedToWindow(itemViewHolder);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        // Removing child 0 detaches the item view from this holder. A View can have only one
        // parent, so without this step a later addView of the same item would fail.
        super.onViewRecycled(itemViewHolder);
        ((ViewGroup) itemViewHolder.itemView).removeViewAt(0);
    }
}
