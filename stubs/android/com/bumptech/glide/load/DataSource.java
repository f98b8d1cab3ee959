// Stand-in for Glide's data source type, handed to the app's load listeners; see README.
package com.bumptech.glide.load;

/** Where a loaded image came from. */
public enum DataSource {
    /** Downloaded over the network. */
    REMOTE,
    /** Read from the app's cache folder. */
    DATA_DISK_CACHE
}
