/*
 * Callback contract for an ad item's lifecycle, from load or load failure through playback state
 * changes, clicks and close; each call passes the AdItem concerned.
 */
package ad.session;

import com.five_corp.ad.c_2;

public interface FiveAdListener {

    void onFiveAdLoad(final AdItem ad);

    void onFiveAdLoadError(final AdItem ad, final c_2 error);

    void onFiveAdStart(final AdItem ad);

    void onFiveAdPause(final AdItem ad);

    void onFiveAdResume(final AdItem ad);

    void onFiveAdClose(final AdItem ad);

    void onFiveAdClick(final AdItem ad);

    void onFiveAdStall(final AdItem ad);

    void onFiveAdRecover(final AdItem ad);

    void onFiveAdViewThrough(final AdItem ad);

    void onFiveAdReplay(final AdItem ad);
}
