/*
 * Positioned reads that fill a buffer from a given file offset.
 */
package app.storage;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class RandomAccessFileUtils {
    private RandomAccessFileUtils() {
    }

    /**
     * Reads exactly length bytes at position into buffer from offset; the file ending first throws.
     */
    public static void readAt(RandomAccessFile file, long position, byte[] buffer, int length, int offset) throws IOException {
        // Seek and read must run as one step, so callers that also lock on the same file cannot
        // move its pointer between them.
        synchronized (file) {
            file.seek(position);
            file.readFully(buffer, offset, length);
        }
    }
}
