/*
 * A single-method callback that takes one text message.
 */
package app.codec;

public interface LogListener {
    void onMessage(String message);
}
