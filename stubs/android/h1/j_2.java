// Stand-in for Glide's disk cache strategy (shortened name h1.j_2), chosen by the app per load; see README.
package h1;

/** Disk cache strategy: {@link #a} keeps downloads in the cache folder, {@link #b} does not cache. */
public final class j_2 {
    public static final j_2 a = new j_2();
    public static final j_2 b = new j_2();

    private j_2() {
    }
}
