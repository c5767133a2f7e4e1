/*
 * Immutable value holder for one audio entry: seventeen public final fields filled by one
 * constructor, with equals, hashCode and toString that each walk all seventeen fields in
 * constructor order. A new field takes part in comparison, hashing or printing only if it is added
 * to the constructor and to all three methods.
 */
package mediastore;

import A4.j_2;
import A4.k_2;

import android.net.Uri;

import java.io.File;

public final class MediaStoreAudio {
    public final String album;
    public final long albumId;
    public final String artist;
    public final long artistId;
    public final int bitrate;
    public final String displayName;
    public final long duration;
    public final File file;
    public final long id;
    public final boolean isMusic;
    public final long size;
    public final int track;
    public final String title;
    public final Uri uri;
    public final long dateModified;
    public final String mimeType;
    public final String relativePath;

    /**
     * Stores every argument as given, with no checks; the parameter order (id first, file last)
     * differs from the field declaration order, so callers must follow this signature, where
     * albumId comes before album and artistId before artist.
     */
    public MediaStoreAudio(long id, String displayName, long size, String relativePath, String mimeType, Uri uri, long dateModified, String title, long albumId, String album, long artistId, String artist, long duration, int bitrate, int track, boolean isMusic, File file) {
        this.id = id;
        this.displayName = displayName;
        this.size = size;
        this.relativePath = relativePath;
        this.mimeType = mimeType;
        this.uri = uri;
        this.dateModified = dateModified;
        this.title = title;
        this.albumId = albumId;
        this.album = album;
        this.artistId = artistId;
        this.artist = artist;
        this.duration = duration;
        this.bitrate = bitrate;
        this.track = track;
        this.isMusic = isMusic;
        this.file = file;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaStoreAudio)) {
            return false;
        }
        MediaStoreAudio mediaStoreAudio = (MediaStoreAudio) obj;
        // Primitives compare with ==, object fields through k_2.a; the chain starts at id and
        // stops at the first field that differs.
        return this.id == mediaStoreAudio.id && k_2.a(this.displayName, mediaStoreAudio.displayName) && this.size == mediaStoreAudio.size && k_2.a(this.relativePath, mediaStoreAudio.relativePath) && k_2.a(this.mimeType, mediaStoreAudio.mimeType) && k_2.a(this.uri, mediaStoreAudio.uri) && this.dateModified == mediaStoreAudio.dateModified && k_2.a(this.title, mediaStoreAudio.title) && this.albumId == mediaStoreAudio.albumId && k_2.a(this.album, mediaStoreAudio.album) && this.artistId == mediaStoreAudio.artistId && k_2.a(this.artist, mediaStoreAudio.artist) && this.duration == mediaStoreAudio.duration && this.bitrate == mediaStoreAudio.bitrate && this.track == mediaStoreAudio.track && this.isMusic == mediaStoreAudio.isMusic && k_2.a(this.file, mediaStoreAudio.file);
    }

    public final int hashCode() {
        // The running value starts at Long.hashCode(id) * 31; each later field is added and the
        // sum multiplied by 31, with string fields passed to j_2.e together with 31 instead of
        // inline. uri is dereferenced directly, so it must be non-null here.
        int e_2 = j_2.e((Long.hashCode(this.albumId) + j_2.e((Long.hashCode(this.dateModified) + (this.uri.hashCode() + j_2.e(j_2.e((Long.hashCode(this.size) + j_2.e(Long.hashCode(this.id) * 31, 31, this.displayName)) * 31, 31, this.relativePath), 31, this.mimeType)) * 31) * 31, 31, this.title)) * 31, 31, this.album);
        // file alone may be null and then adds 0; isMusic contributes 1231 for true and 1237 for
        // false before its multiply by 31, and file is added last with no final multiply.
        return (this.file == null ? 0 : this.file.hashCode()) + ((Boolean.hashCode(this.isMusic) + ((Integer.hashCode(this.track) + ((Integer.hashCode(this.bitrate) + ((Long.hashCode(this.duration) + j_2.e((Long.hashCode(this.artistId) + e_2) * 31, 31, this.artist)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        // Null fields print as the text null through string concatenation.
        return "MediaStoreAudio(id=" + this.id + ", displayName=" + this.displayName + ", size=" + this.size + ", relativePath=" + this.relativePath + ", mimeType=" + this.mimeType + ", uri=" + this.uri + ", dateModified=" + this.dateModified + ", title=" + this.title + ", albumId=" + this.albumId + ", album=" + this.album + ", artistId=" + this.artistId + ", artist=" + this.artist + ", duration=" + this.duration + ", bitrate=" + this.bitrate + ", track=" + this.track + ", isMusic=" + this.isMusic + ", file=" + this.file + ')';
    }
}
