// Stand-in for Glide's load failure, passed to the app's failure callback; see README.
package com.bumptech.glide.load.engine;

/** A failed image load. */
public class GlideException extends Exception {
    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
