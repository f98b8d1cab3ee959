package net.norvadex.beautifulwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the review prompt and the ads rest on: ad frequencies and caps, the review count. */
@RunWith(RobolectricTestRunner.class)
public class AdReviewRulesTest extends AppTestCase {
    @Test
    public void adsComeEveryFrequencyUpToTheirCapAndZeroMeansNoCap() throws Exception {
        Globals.actionAdFrequency = 5;
        Globals.actionAdMax = 4;
        assertEquals("[5, 10, 15, 20]", actionsWithAnAd(30));

        newProcess();
        Globals.actionAdFrequency = 5;
        Globals.actionAdMax = 0;
        assertEquals("[5, 10, 15, 20, 25, 30]", actionsWithAnAd(30));

        Globals.backAdFrequency = 3;
        Globals.backAdMax = 0;
        assertEquals("[1, 4, 7, 10]", returnsWithAnAd(10));
    }

    @Test
    public void reviewCountSurvivesARestartAndThePromptNeverComesAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReviewPrompter.init(app);
        ReviewPrompter.incrementReviewCount();
        ReviewPrompter.incrementReviewCount();

        newProcess();
        Globals.reviewActionCount = 3;
        Globals.useReviewManager = false;
        ReviewPrompter.init(app);
        ReviewPrompter.incrementReviewCount();
        assertTrue(ReviewPrompter.shouldPromptReview());
        ReviewPrompter.promptReview(activity, activity);
        idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("ReviewIntroduction"));

        // A later config asking for more actions does not bring it back.
        newProcess();
        Globals.reviewActionCount = 4;
        ReviewPrompter.init(app);
        ReviewPrompter.incrementReviewCount();
        assertFalse(ReviewPrompter.shouldPromptReview());
    }

    /** The actions, as GalleryController.handleExit counts them, that show an interstitial. */
    private static String actionsWithAnAd(int actions) {
        List<Integer> shown = new ArrayList<>();
        for (int action = 1; action <= actions; action++) {
            Globals.saveActionCount(null);
            if (Globals.shouldShowActionAd()) {
                shown.add(action);
                Globals.incrementActionAdCount();
            }
        }
        return shown.toString();
    }

    /** The returns to a screen that show an interstitial; the closed screen is counted after. */
    private static String returnsWithAnAd(int returns) {
        List<Integer> shown = new ArrayList<>();
        for (int back = 1; back <= returns; back++) {
            if (Globals.shouldShowBackAd()) {
                shown.add(back);
                Globals.incrementBackAdCount();
            }
            Globals.incrementBackPressCount();
        }
        return shown.toString();
    }
}
