// Stand-in for Glide's disk cache strategy, chosen by the app per load; see README.
package com.bumptech.glide.load.engine;

/** Disk cache strategy: {@link #ALL} keeps downloads in the cache folder, {@link #NONE} does not cache. */
public final class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
