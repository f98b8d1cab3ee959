// Stand-in for Glide's request listener, which the app implements; see README.
package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/** Told about the outcome of a load, on the main thread. */
public interface RequestListener<R> {
    /** The load failed. */
    boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    /** The load succeeded and the resource was set into the view. */
    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);
}
