/*
 * Static helpers that send debug and error lines, each with a tag, through the given AndroidLog.
 */
package app.storage;

import app.log.AndroidLog;

public final class DebugLog {
    private DebugLog() {
    }

    public static void log(AndroidLog log, String tag, String message) {
        log.d(tag, message);
    }

    public static void error(AndroidLog log, String tag, String message) {
        log.e(tag, message);
    }
}
