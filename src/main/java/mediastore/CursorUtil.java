/*
 * Reads one column of the current Cursor row by name and swaps SQL NULL for a fallback: an empty
 * string for text, -1 for int and long. Each call looks the column index up again, so the cursor
 * must already sit on a row.
 */
package mediastore;

import R3.B_2;

import android.database.Cursor;

import m4.i;

public abstract class CursorUtil {
    public static final i loader;

    static {
        i value = new i(new B_2(18));
        loader = value;
    }

    public static final String getStringOrEmpty(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        String string = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        // A NULL cell and a stored empty string both come back as "", so callers cannot tell them
        // apart.
        if (string == null) {
            string = "";
        }
        return string;
    }

    public static final int getIntOrDefault(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        Integer valueOf = null;
        if (!cursor.isNull(columnIndex)) {
            valueOf = Integer.valueOf(cursor.getInt(columnIndex));
        }
        // A stored -1 looks the same as a NULL cell to the caller.
        return valueOf != null ? valueOf.intValue() : -1;
    }

    public static final long getLongOrDefault(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        Long valueOf = null;
        if (!cursor.isNull(columnIndex)) {
            valueOf = Long.valueOf(cursor.getLong(columnIndex));
        }
        return valueOf != null ? valueOf.longValue() : -1L;
    }
}
