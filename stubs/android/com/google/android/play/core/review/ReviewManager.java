// Stand-in for the Play in-app review manager: no store here, so requesting a review flow fails and the app uses its own dialog; see README.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public class ReviewManager {

    /** Request a review flow: without a store it completes unsuccessfully, with no result. */
    public Task<ReviewInfo> requestReviewFlow() {
        return Task.completed(false, null);
    }

    /** Launch the review flow: nothing is shown here; the task simply completes. */
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Task.completed(true, null);
    }
}
