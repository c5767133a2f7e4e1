/*
 * A dialog that offers each touch event to a filter first. When the filter returns true the event
 * counts as handled; otherwise normal dialog touch handling runs.
 */
package app.dialog;

import app.compat.CompatContext;
import app.compat.CompatDialog;
import app.functions.UnaryFunction;

import android.view.MotionEvent;

public final class TouchInterceptDialog extends CompatDialog {
    public final UnaryFunction touchFilter;

    public TouchInterceptDialog(CompatContext context, int theme, UnaryFunction touchFilter) {
        super(context, theme);
        this.touchFilter = touchFilter;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The filter must return a non-null Boolean: a null result throws on unboxing, and any
        // other type fails the cast.
        if (!((Boolean) this.touchFilter.invoke(motionEvent)).booleanValue()) {
            return super.onTouchEvent(motionEvent);
        }
        return true;
    }
}
