package bitmaps;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;

/**
 * A {@link ResourceDecoder} that converts the given resource to
 * a {@link android.graphics.drawable.BitmapDrawable} using the given
 * {@link ResourceDecoder} and an {@link android.content.res.Resources} to create
 * the {@link android.graphics.drawable.BitmapDrawable}.
 *
 * @param <DataType> The type of the original data being passed to
 *                   {@link #decode(Object, int, int, Options)}.
 */
public class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
    private final ResourceDecoder<DataType, Bitmap> decoder;
    private final Resources resources;

    public BitmapDrawableDecoder(
        Resources resources,
        ResourceDecoder<DataType, Bitmap> decoder) {
        // Both arguments are checked here, so a null fails at construction rather than on first
        // decode.
        this.resources = Preconditions.checkNotNull(resources);
        this.decoder = Preconditions.checkNotNull(decoder);
    }

    @Override
    public Resource<BitmapDrawable> decode(DataType source, int width, int height,
                                          Options options) throws IOException {
        // Sizing and decoding are delegated; this class only turns the result into a drawable.
        Resource<Bitmap> bitmapResource =
            decoder.decode(source, width, height, options);
        return LazyBitmapDrawableResource.obtain(resources, bitmapResource);
    }

    @Override
    public boolean handles(DataType source, Options options) throws IOException {
        // Handles exactly the sources the wrapped decoder handles.
        return decoder.handles(source, options);
    }
}
