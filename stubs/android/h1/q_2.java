// Stand-in for Glide's load failure (shortened name h1.q_2), passed to the app's failure callback; see README.
package h1;

/** A failed image load. */
public class q_2 extends Exception {
    public q_2(String message, Throwable cause) {
        super(message, cause);
    }
}
