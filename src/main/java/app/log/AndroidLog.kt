/*
 * A thin wrapper over android.util.Log for tagged debug and error messages.
 */
package app.log

import android.util.Log

/**
 * The log that DebugLog writes to: Android's.
 */
object AndroidLog {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
