/*
 * Base class for bitmap transformations that checks and resolves the requested size, runs the
 * subclass transform with Glide's shared BitmapPool, and wraps the output as a Resource. A
 * subclass implements only the protected transform; the public one is final, so every
 * transformation goes through the same size check and result handling.
 */
package bitmaps;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public abstract class BitmapTransformation implements Transformation<Bitmap> {

    /**
     * outWidth and outHeight are already resolved, never Target.SIZE_ORIGINAL. Returning toTransform
     * unchanged is allowed.
     */
    protected abstract Bitmap transform(
        BitmapPool pool,
        Bitmap toTransform,
        int outWidth,
        int outHeight);

    @Override
    public final Resource<Bitmap> transform(
        Context context,
        Resource<Bitmap> resource,
        int outWidth,
        int outHeight) {
        // Accepts positive sizes or Target.SIZE_ORIGINAL; zero or any other negative value throws
        // before the bitmap is read.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException(
                "Cannot apply transformation on width: "
                    + outWidth
                    + " or height: "
                    + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();

        // Target.SIZE_ORIGINAL asks for the bitmap's original size.
        int targetWidth = outWidth == Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        // Example: an 800x600 bitmap with outWidth SIZE_ORIGINAL and outHeight 300 reaches the
        // subclass as 800 and 300.
        int targetHeight = outHeight == Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;

        Bitmap transformed =
            transform(pool, toTransform, targetWidth, targetHeight);

        final Resource<Bitmap> result;
        // If the subclass returned its input, the incoming resource is passed back as is;
        // otherwise the new bitmap gets its own resource tied to the pool, and the input stays
        // owned by the incoming resource.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = BitmapResource.obtain(transformed, pool);
        }

        return result;
    }
}
