package app.image;

import util.Checks;

import android.graphics.Bitmap;

/**
 * Holder class for tracking a {@link Bitmap} with rotation.
 */
public final class RotatedBitmap {
    /**
     * Default value of {@link #state}.
     */
    public final static int NORMAL = -1;
    public volatile Bitmap bitmap;
    /**
     * The width of the bitmap.
     */
    public final int width;
    /**
     * The height of the bitmap.
     */
    public final int height;
    /**
     * The rotation of the bitmap in degrees (0, 90, 180 or 270 only).
     */
    public final int rotation;
    /**
     * The state of the bitmap.
     */
    public final int state;

    /**
     * The image must be non-null; its size is read before the rotation check runs. Width and
     * height stay fixed even if the volatile bitmap is later replaced. State always starts as
     * NORMAL.
     */
    public RotatedBitmap(Bitmap image, int rotation) {
        this.bitmap = image;
        this.width = image.getWidth();
        this.height = image.getHeight();
        Checks.checkArgument("Invalid rotation. Only 0, 90, 180, 270 are supported currently.",
                rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270);
        this.rotation = rotation;
        this.state = NORMAL;
    }
}
