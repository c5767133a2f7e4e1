/*
 * Holds the lowercase hex digit table and a binary search over the offset directory of a
 * SegmentedBytes.
 */
package app.hex;

import app.bytes.SegmentedBytes;

public abstract class HexCodec {
    /**
     * Indexed by a nibble value from 0 to 15.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    // binary search of pos + 1 over the first segments.length directory entries
    public static final int indexOfNext(SegmentedBytes bytes, int pos) {
        // Only the first segments.length directory entries are searched. The result is the index
        // of the first entry greater than pos.
        int key = pos + 1;
        int length = bytes.segments.length;
        int[] directory = bytes.directory;
        int high = length - 1;
        int low = 0;
        int index;
        while (true) {
            if (low <= high) {
                // The unsigned shift keeps the midpoint right even if low + high overflows.
                index = (low + high) >>> 1;
                int value = directory[index];
                if (value < key) {
                    low = index + 1;
                    continue;
                }
                if (value > key) {
                    high = index - 1;
                    continue;
                }
            } else {
                index = -low - 1;
            }
            // ~(-low - 1) gives back low, the insertion point. Example: directory [3,7,10] with
            // pos 4 gives key 5; the search ends with low 1, index -2, and the method returns 1.
            return index < 0 ? ~index : index;
        }
    }
}
