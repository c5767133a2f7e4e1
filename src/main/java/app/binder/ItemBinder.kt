/*
 * Lets callers supply one function that fills an item's view.
 */
package app.binder

import android.view.View

/**
 * Binds an item to its view through [handler].
 */
class ItemBinder(private val handler: (View, Any?) -> Unit) {
    fun bind(view: View, item: Any?) = handler(view, item)
}
