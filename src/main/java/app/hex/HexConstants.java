/*
 * Holds a zero constant and, when the class loads, encodes the hex digit string with the default
 * text charset.
 */
package app.hex;

import app.text.TextCharsets;

public abstract class HexConstants {
    public static final int zero = 0;

    static {
        "0123456789abcdef".getBytes(TextCharsets.DEFAULT);
    }
}
