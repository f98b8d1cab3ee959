// Stand-in for the Play services task's completion listener; see README.
package com.google.android.gms.tasks;

/** Called with the finished task. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
