package app.proto.types;

import recycler.BaseViewHolder;

import android.view.View;

/**
 * Adds nothing to BaseViewHolder and wraps the given view unchanged.
 */
public final class CombinedViewHolder extends BaseViewHolder {
    public CombinedViewHolder(View view) {
        super(view);
    }
}
