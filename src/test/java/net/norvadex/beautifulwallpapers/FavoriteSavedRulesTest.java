package net.norvadex.beautifulwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The favorite and saved bookkeeping the favorite and save buttons rest on. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteSavedRulesTest extends AppTestCase {
    private final Context app = RuntimeEnvironment.getApplication();
    private final WallpaperRepository repository = new WallpaperRepository();

    @Test
    public void favoritesStayUniqueNumericallyNewestFirstAndFollowEachChange() {
        for (int id : new int[] {1100, 2200, 990, 1100}) repository.addFavorite(app, id);
        assertEquals(List.of(2200, 1100, 990), repository.getFavoriteIds());
        assertTrue(repository.isFavorite(app, 990));

        repository.removeFavorite(app, 1100);
        repository.removeFavorite(app, 1500);
        assertEquals(List.of(2200, 990), repository.getFavoriteIds());
        assertFalse(repository.isFavorite(app, 1100));
        repository.removeFavorite(app, 2200);
        repository.removeFavorite(app, 990);
        assertFalse(repository.hasFavorites());
    }

    @Test
    public void savedIdsStayUniqueNewestFirstApartFromFavoritesAndOutliveTheProcess() throws Exception {
        repository.addFavorite(app, 1200);
        for (int id : new int[] {1300, 990, 1300, 1200}) repository.addSaved(app, id);
        repository.removeFavorite(app, 1200);
        repository.addFavorite(app, 1500);
        assertEquals(List.of(1300, 1200, 990), repository.getSavedIds());
        assertFalse(repository.isSaved(app, 1500));

        newProcess();
        repository.init(app);
        assertEquals(List.of(1300, 1200, 990), repository.getSavedIds());
        assertEquals(List.of(1500), repository.getFavoriteIds());
    }
}
