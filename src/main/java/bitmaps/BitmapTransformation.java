package bitmaps;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import common.ImageUtils;
import load.Transformation;
import pool.BitmapPool;
import resource.Resource;

public abstract class BitmapTransformation implements Transformation<Bitmap> {

    /**
     * outWidth and outHeight are already resolved, never Integer.MIN_VALUE. Returning toTransform
     * unchanged is allowed.
     */
    protected abstract Bitmap transform(
        BitmapPool pool,
        Bitmap toTransform,
        int outWidth,
        int outHeight);

    @Override
    public final Resource<Bitmap> transformResource(
        Context context,
        Resource<Bitmap> resource,
        int outWidth,
        int outHeight) {
        // Both sizes must be positive or the original-size marker; anything else is rejected
        // before the pool is fetched.
        if (!ImageUtils.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException(
                "Cannot apply transformation on width: "
                    + outWidth
                    + " or height: "
                    + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();

        // Integer.MIN_VALUE asks for the bitmap's original size.
        int targetWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int targetHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;

        Bitmap transformed =
            transform(pool, toTransform, targetWidth, targetHeight);

        final Resource<Bitmap> result;
        // If the same bitmap comes back, the incoming resource is returned as it is. Otherwise the
        // new bitmap gets its own pooled resource, and the incoming one is left to the caller.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = BitmapResources.obtain(transformed, pool);
        }

        return result;
    }
}
