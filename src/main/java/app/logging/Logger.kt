/*
 * Writes at any priority, such as Log.DEBUG or Log.ERROR, under a tag.
 */
package app.logging

import android.util.Log

object Logger {
    fun log(priority: Int, tag: String, msg: String) {
        Log.println(priority, tag, msg)
    }
}
