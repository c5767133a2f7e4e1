package app.proto.types;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Adds nothing to RecyclerView.ViewHolder and wraps the given view unchanged.
 */
public final class CombinedViewHolder extends RecyclerView.ViewHolder {
    public CombinedViewHolder(View view) {
        super(view);
    }
}
