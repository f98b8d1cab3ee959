// Stand-in for Glide's load target, passed to the app's load listeners; see README.
package com.bumptech.glide.request.target;

/** The thing an image is loaded into; the app only passes it along. */
public interface Target<R> {
}
