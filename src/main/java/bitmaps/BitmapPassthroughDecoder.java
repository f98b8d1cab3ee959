/*
 * Wraps an already decoded Bitmap in a Resource without scaling or copying it: decode ignores
 * width, height and options, handles accepts every bitmap, and the nested resource only reports
 * its class, the bitmap and the bitmap's byte size.
 */
package bitmaps;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

/**
 * A wrapper {@link ResourceDecoder}
 * that converts a {@link Bitmap} into a {@link Resource} containing a {@link Bitmap}.
 */
public final class BitmapPassthroughDecoder implements ResourceDecoder<Bitmap, Bitmap> {

    @Override
    public Resource<Bitmap> decode(Bitmap source, int width, int height, Options options) {
        return new BitmapResource(source);
    }

    @Override
    public boolean handles(Bitmap source, Options options) {
        return true;
    }

    private static final class BitmapResource implements Resource<Bitmap> {
        private final Bitmap bitmap;

        BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public Bitmap get() {
            return bitmap;
        }

        @Override
        public int getSize() {
            return Util.getBitmapByteSize(bitmap);
        }

        /**
         * Recycling does nothing, so the bitmap is never returned to a pool or released through
         * this resource.
         */
        @Override
        public void recycle() {
            // Do nothing.
        }
    }
}
