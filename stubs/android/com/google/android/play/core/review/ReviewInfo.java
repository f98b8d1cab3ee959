// Stand-in for the Play in-app review token: never handed out here, since no store can start a review flow; see README.
package com.google.android.play.core.review;

public final class ReviewInfo {
}
