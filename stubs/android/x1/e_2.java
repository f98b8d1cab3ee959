// Stand-in for Glide's request listener (shortened name x1.e_2), which the app implements; see README.
package x1;

import com.bumptech.glide.load.a_2;

import h1.q_2;
import y1.h_2;

/** Told about the outcome of a load, on the main thread. */
public interface e_2<R> {
    /** The load failed. */
    boolean a(q_2 e, Object model, h_2 target, boolean isFirstResource);

    /** The load succeeded and the resource was set into the view. */
    boolean b(R resource, Object model, h_2 target, a_2 dataSource, boolean isFirstResource);
}
