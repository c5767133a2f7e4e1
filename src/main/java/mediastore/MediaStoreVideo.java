/*
 * Immutable value holder for one video entry: thirteen public final fields from one constructor,
 * with equals, hashCode and toString covering all of them in constructor order.
 */
package mediastore;

import A4.j_2;
import A4.k_2;

import android.net.Uri;

import java.io.File;

public final class MediaStoreVideo {
    public final int bitrate;
    public final long duration;
    public final File file;
    public final long id;
    public final int height;
    public final long size;
    public final String title;
    public final Uri uri;
    public final int width;
    public final long dateModified;
    public final String displayName;
    public final String relativePath;
    public final String mimeType;

    /**
     * Stores arguments unchecked; duration is a long and bitrate an int, so after width and height
     * callers pass the long first, then the int, then file.
     */
    public MediaStoreVideo(long id, String displayName, long size, String relativePath, String mimeType, Uri uri, long dateModified, String title, int width, int height, long duration, int bitrate, File file) {
        this.id = id;
        this.displayName = displayName;
        this.size = size;
        this.relativePath = relativePath;
        this.mimeType = mimeType;
        this.uri = uri;
        this.dateModified = dateModified;
        this.title = title;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.bitrate = bitrate;
        this.file = file;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaStoreVideo)) {
            return false;
        }
        MediaStoreVideo mediaStoreVideo = (MediaStoreVideo) obj;
        // Checks id first and stops at the first differing field; duration and bitrate compare
        // with ==, object fields via k_2.a.
        return this.id == mediaStoreVideo.id && k_2.a(this.displayName, mediaStoreVideo.displayName) && this.size == mediaStoreVideo.size && k_2.a(this.relativePath, mediaStoreVideo.relativePath) && k_2.a(this.mimeType, mediaStoreVideo.mimeType) && k_2.a(this.uri, mediaStoreVideo.uri) && this.dateModified == mediaStoreVideo.dateModified && k_2.a(this.title, mediaStoreVideo.title) && this.width == mediaStoreVideo.width && this.height == mediaStoreVideo.height && this.duration == mediaStoreVideo.duration && this.bitrate == mediaStoreVideo.bitrate && k_2.a(this.file, mediaStoreVideo.file);
    }

    public final int hashCode() {
        // The fold starts from Long.hashCode(id) * 31 and multiplies by 31 after each field,
        // strings passing through j_2.e with 31; the outermost step adds the hash of file (0 when
        // null) without a final multiply. uri is called directly and must be non-null.
        return (this.file == null ? 0 : this.file.hashCode()) + ((Integer.hashCode(this.bitrate) + ((Long.hashCode(this.duration) + ((Integer.hashCode(this.height) + ((Integer.hashCode(this.width) + j_2.e((Long.hashCode(this.dateModified) + (this.uri.hashCode() + j_2.e(j_2.e((Long.hashCode(this.size) + j_2.e(Long.hashCode(this.id) * 31, 31, this.displayName)) * 31, 31, this.relativePath), 31, this.mimeType)) * 31) * 31, 31, this.title)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        // Output starts with MediaStoreVideo( and lists all thirteen fields; null values appear as
        // null.
        return "MediaStoreVideo(id=" + this.id + ", displayName=" + this.displayName + ", size=" + this.size + ", relativePath=" + this.relativePath + ", mimeType=" + this.mimeType + ", uri=" + this.uri + ", dateModified=" + this.dateModified + ", title=" + this.title + ", width=" + this.width + ", height=" + this.height + ", duration=" + this.duration + ", bitrate=" + this.bitrate + ", file=" + this.file + ')';
    }
}
