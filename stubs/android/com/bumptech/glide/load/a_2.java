// Stand-in for Glide's data source type (shortened name load.a_2), handed to the app's load listeners; see README.
package com.bumptech.glide.load;

/** Where a loaded image came from. */
public enum a_2 {
    /** Downloaded over the network. */
    a,
    /** Read from the app's cache folder. */
    b
}
