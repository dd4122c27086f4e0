package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A ViewHolder for items displayed in the RecyclerView.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Constructor for the ViewHolder.
     * @param itemView The root view of the item this ViewHolder represents.
     */
    public ItemViewHolder(View itemView) {
        // The adapter casts this view to ViewGroup and adds content into it.
        super(itemView);
    }
}
