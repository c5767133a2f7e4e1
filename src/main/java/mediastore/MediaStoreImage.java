/*
 * Immutable value holder for one image entry: twelve public final fields filled by one
 * constructor, then compared, hashed and printed field by field in constructor order.
 */
package mediastore;

import A4.j_2;
import A4.k_2;

import android.net.Uri;

import java.io.File;

public final class MediaStoreImage {
    public final File file;
    public final long id;
    public final int height;
    public final int orientation;
    public final long size;
    public final String title;
    public final Uri uri;
    public final int width;
    public final String displayName;
    public final long dateModified;
    public final String mimeType;
    public final String relativePath;

    /**
     * Assigns each argument unchecked; width, height and orientation are stored as plain ints with
     * no range enforced.
     */
    public MediaStoreImage(long id, String displayName, long size, String relativePath, String mimeType, Uri uri, long dateModified, String title, int width, int height, int orientation, File file) {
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
        this.orientation = orientation;
        this.file = file;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaStoreImage)) {
            return false;
        }
        MediaStoreImage mediaStoreImage = (MediaStoreImage) obj;
        // Short-circuits at the first mismatch; width, height and orientation compare numerically,
        // while the strings, uri and file go through k_2.a.
        return this.id == mediaStoreImage.id && k_2.a(this.displayName, mediaStoreImage.displayName) && this.size == mediaStoreImage.size && k_2.a(this.relativePath, mediaStoreImage.relativePath) && k_2.a(this.mimeType, mediaStoreImage.mimeType) && k_2.a(this.uri, mediaStoreImage.uri) && this.dateModified == mediaStoreImage.dateModified && k_2.a(this.title, mediaStoreImage.title) && this.width == mediaStoreImage.width && this.height == mediaStoreImage.height && this.orientation == mediaStoreImage.orientation && k_2.a(this.file, mediaStoreImage.file);
    }

    public final int hashCode() {
        // Seeded with Long.hashCode(id) * 31 and folded by 31 through each later field, string
        // fields going through j_2.e with 31. uri has no null guard, so hashCode needs it
        // non-null, while a null file adds 0. Because each field sits at its own step, width 4 and
        // height 3 feed in differently from width 3 and height 4.
        return (this.file == null ? 0 : this.file.hashCode()) + ((Integer.hashCode(this.orientation) + ((Integer.hashCode(this.height) + ((Integer.hashCode(this.width) + j_2.e((Long.hashCode(this.dateModified) + (this.uri.hashCode() + j_2.e(j_2.e((Long.hashCode(this.size) + j_2.e(Long.hashCode(this.id) * 31, 31, this.displayName)) * 31, 31, this.relativePath), 31, this.mimeType)) * 31) * 31, 31, this.title)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        // Prints fields in constructor order; a null file or string prints as null.
        return "MediaStoreImage(id=" + this.id + ", displayName=" + this.displayName + ", size=" + this.size + ", relativePath=" + this.relativePath + ", mimeType=" + this.mimeType + ", uri=" + this.uri + ", dateModified=" + this.dateModified + ", title=" + this.title + ", width=" + this.width + ", height=" + this.height + ", orientation=" + this.orientation + ", file=" + this.file + ')';
    }
}
