/*
 * Rounds a bitmap's corners for Glide with a radius in pixels, and builds equality, hash and the
 * disk cache key from that radius alone, so transformations with equal radii share cached results.
 */
package app.photomask;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Masks a profile photo to a rounded square: the corners are cut with the radius given in pixels
 * (maskDimens), so equal radii share Glide's cache entry.
 */
public final class MaskTransformation extends BitmapTransformation {
    /**
     * Prefixes the disk cache key so that other transformations with the same radius bytes get
     * different keys.
     */
    private static final byte[] ID = "app.photomask.MaskTransformation".getBytes(Charset.forName("UTF-8"));
    public final int maskDimens;

    public MaskTransformation(int maskDimens) {
        this.maskDimens = maskDimens;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A negative radius is raised to 0, so -5 gives square corners; outWidth and outHeight are
        // not used.
        return TransformationUtils.roundedCorners(pool, toTransform, Math.max(maskDimens, 0));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MaskTransformation && ((MaskTransformation) o).maskDimens == maskDimens;
    }

    @Override
    public int hashCode() {
        return 31 * maskDimens + 7;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
        // ByteBuffer writes big-endian by default, so a radius of 12 adds the bytes 00 00 00 0C.
        messageDigest.update(ByteBuffer.allocate(4).putInt(maskDimens).array());
    }
}
