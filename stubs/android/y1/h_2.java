// Stand-in for Glide's load target (shortened name y1.h_2), passed to the app's load listeners; see README.
package y1;

/** The thing an image is loaded into; the app only passes it along. */
public class h_2 {
}
