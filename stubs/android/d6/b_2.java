// Stand-in for the Play in-app review manager: no store here, so requesting a review flow fails and the app uses its own dialog; see README.
package d6;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

import g6.e_2;

public class b_2 {

    /** Request a review flow: without a store it completes unsuccessfully, with no result. */
    public e_2 b() {
        return e_2.completed(false, null);
    }

    /** Launch the review flow: nothing is shown here; the task simply completes. */
    public e_2 a(Activity activity, ReviewInfo reviewInfo) {
        return e_2.completed(true, null);
    }
}
