/*
 * Holds the wallpaper catalogue state in static lists shared by every instance and turns wallpaper
 * ids and category choices into request URLs. init loads favorite and saved ids from
 * SharedPreferences, builds the newest-first latest list, a shuffled list of every id from minId
 * to maxId and the server category ids, then creates the ScreenManager. buildImageUrl joins a host
 * picked by id range, a folder picked by screen density or tablet size, and a thumb or full-size
 * file name. Favorite and saved changes write the preference set back and reload the matching
 * sorted list, and the getters hand out the lists themselves.
 */
package net.norvadex.beautifulwallpapers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.norvadex.device.ScreenManager;
import util.AppUtils;

public class WallpaperRepository {
    public static String primaryBaseUrl = "https://storage-a.example/android/wallpaper_apps/beautiful_wallpapers/";
    public static String mirrorBaseUrl = "https://storage-b.example/android/wallpaper_apps/beautiful_wallpapers/";
    public static String fallbackBaseUrl = "https://storage-c.example/android/wallpaper_apps/beautiful_wallpapers/";
    /**
     * buildImageUrl replaces any id above maxId, or not above zero, with 1; minId only bounds the
     * shuffled list.
     */
    public static int minId = 60001;
    public static int maxId = 116919;
    public static int recentCount = 900;
    /**
     * getBaseUrl tests fallbackThreshold before mirrorThreshold, so with these values ids below
     * 80001 use the primary host, 80001 to 110000 the mirror, and 110001 or more the fallback.
     */
    public static int mirrorThreshold = 80001;
    public static int fallbackThreshold = 110001;
    public static boolean useDiskCache = true;
    public static String categoryListUrl = "https://api.example/android/wallpaper_apps/beautiful_wallpapers/category_list.php";

    /**
     * Created by init, or lazily by getScreenFolder while still null, and reused for every later
     * call.
     */
    private static ScreenManager screenInfo;

    /**
     * These lists are static, so every instance reads and changes the same data; the loaders
     * append to them, except loadLatestIds, which reassigns latestIds.
     */
    private static ArrayList<Integer> favoriteIds = new ArrayList<>();

    private static ArrayList<Integer> savedIds = new ArrayList<>();

    private static ArrayList<Integer> latestIds = new ArrayList<>();

    private static ArrayList<Integer> shuffledIds = new ArrayList<>();

    private static ArrayList<Integer> categoryIds = new ArrayList<>();


    /**
     * getScreenFolder and buildImageUrl index this array and sizeFolders with ScreenManager id
     * values, so those ids must stay below the array lengths.
     */
    private static final String[] densityFolders = {"mdpi/", "hdpi/", "xhdpi/", "xxhdpi/", "xxxhdpi/"};

    private static final String[] sizeFolders = {"1200_1920/", "1600_2560/"};

    /**
     * Values 1 to 5 are the main-category row ids; sortNames lists the same five in the same
     * order, so sortNames[value - 1] names each one.
     */
    public enum Category {
        FAVORITE(1),
        SAVED(2),
        LATEST(3),
        POPULAR(4),
        ALL(5),
        ;

        private final int value;

        Category(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public static String[] sortNames = {
        "favorites",
        "saved",
        "latest",
        "popular",
        "all"
    };

    /**
     * 24 tags whose order matches fillCategoryIds, so a 1-based row number minus one picks both
     * the tag here and its server id there.
     */
    public static String[] categoryTags = {
        "abstract",
        "simple",
        "colorful",
        "monochrome",
        "nature",
        "space",
        "flowers",
        "plants",
        "architecture",
        "car",
        "motorcycle",
        "stuff",
        "people",
        "animals",
        "living_things",
        "art",
        "illustrations",
        "cute",
        "love",
        "holiday",
        "food_drink",
        "typography",
        "3d",
        "funny"
    };

    private void shuffleIds() {
        // Adds every id from minId to maxId inclusive, 56919 ids with the current bounds, then
        // shuffles them with the default random source.
        for (int i = minId; i <= maxId; i++) shuffledIds.add(i);
        Collections.shuffle(shuffledIds);
    }

    private void loadFavoriteIds(Context context) {
        // Preference values are strings, and Integer.valueOf throws NumberFormatException on any
        // entry that is not a number; the list is appended to, which is why refreshFavorites
        // clears it first.
        for (String id : getFavoriteSet(context)) {
            favoriteIds.add(Integer.valueOf(id));
        }
        // Sort then reverse leaves the ids in descending order, highest first, matching latestIds.
        Collections.sort(favoriteIds);
        Collections.reverse(favoriteIds);
    }

    private void loadLatestIds() {
        // With maxId 116919 and recentCount 900 this asks AppUtils.range for 116020 to 116919; the
        // sort and reverse then put 116919 first.
        latestIds = AppUtils.range(maxId - recentCount + 1, maxId);
        Collections.sort(latestIds);
        Collections.reverse(latestIds);
    }

    private void loadSavedIds(Context context) {
        // Same parsing and descending order as loadFavoriteIds, read from the saved preference
        // file.
        for (String id : getSavedSet(context)) {
            savedIds.add(Integer.valueOf(id));
        }
        Collections.sort(savedIds);
        Collections.reverse(savedIds);
    }

    /**
     * The adds follow categoryTags order because getCategoryParam indexes this list by tag
     * position; a second call appends another 24 ids, and only indexes 0 to 23 are ever read.
     */
    private void fillCategoryIds() {
        /*
         abstract:1,
         simple:2,
         colorful:3,
         monochrome:4,
         nature:5,
         space:17,
         flowers:6,
         plants:20,
         architecture:15,
         car:16,
         motorcycle:24,
         stuff:23,
         people:7,
         animals:8,
         living_things:19,
         art:9,
         illustrations:10,
         cute:11,
         love:21,
         holiday:22,
         food_drink:18,
         typography:12,
         3d:13,
         funny:14
        */
        // abstract:
        categoryIds.add(1);
        // simple:
        categoryIds.add(2);
        // colorful:
        categoryIds.add(3);
        // monochrome:
        categoryIds.add(4);
        // nature:
        categoryIds.add(5);
        // space:
        categoryIds.add(17);
        // flowers:
        categoryIds.add(6);
        // plants:
        categoryIds.add(20);
        // architecture:
        categoryIds.add(15);
        // car:
        categoryIds.add(16);
        // motorcycle:
        categoryIds.add(24);
        // stuff:
        categoryIds.add(23);
        // people:
        categoryIds.add(7);
        // animals:
        categoryIds.add(8);
        // living_things:
        categoryIds.add(19);
        // art:
        categoryIds.add(9);
        // illustrations:
        categoryIds.add(10);
        // cute:
        categoryIds.add(11);
        // love:
        categoryIds.add(21);
        // holiday:
        categoryIds.add(22);
        // food_drink:
        categoryIds.add(18);
        // typography:
        categoryIds.add(12);
        // 3d:
        categoryIds.add(13);
        // funny:
        categoryIds.add(14);
    }

    private void refreshFavorites(Context context) {
        // Clearing first is needed because loadFavoriteIds appends; without it each change would
        // duplicate the whole list.
        favoriteIds.clear();
        loadFavoriteIds(context);
    }

    private void refreshSaved(Context context) {
        savedIds.clear();
        loadSavedIds(context);
    }

    /**
     * Phones pick a density folder, with hdpi and mdpi getting the xhdpi images and an unknown
     * density getting xxhdpi. Tablets always get the SW720P size folder. If screen info fails with
     * an Error, the density falls back to xxhdpi.
     */
    private String getScreenFolder(Context context) {
        String density;
        try {
            // Created here only when init has not run yet, so the first folder lookup also sets up
            // screen info.
            if (screenInfo == null) {
                screenInfo = new ScreenManager(context);
                screenInfo.init();
            }
            density = screenInfo.getDisplayTypeByWidth();
        } catch (Error e) {
            density = ScreenManager.DisplayType.XXHDPI.getName();
        }

        // Tablets always use the same size folder.
        if (screenInfo.isTablet()) {
            // SW720P:
            if (density.equals(ScreenManager.TabletDisplayType.SW720P.getName())) {
                // The TabletDisplayTypeId id is used as an index into sizeFolders, which holds two
                // entries.
                return sizeFolders[ScreenManager.TabletDisplayTypeId.SW720P.getId()];
            // SW600P:
            } else if (density.equals(ScreenManager.TabletDisplayType.SW600P.getName())) {
                return sizeFolders[ScreenManager.TabletDisplayTypeId.SW720P.getId()];
            // default:
            } else {
                return sizeFolders[ScreenManager.TabletDisplayTypeId.SW720P.getId()];
            }
        } else {
            // XXXHDPI:
            if (density.equals(ScreenManager.DisplayType.XXXHDPI.getName())) {
                // Each phone check compares the name string from ScreenManager and returns at the
                // first match, indexing densityFolders with a DisplayTypeId id.
                return densityFolders[ScreenManager.DisplayTypeId.XXXHDPI.getId()];
            }

            // XXHDPI:
            if (density.equals(ScreenManager.DisplayType.XXHDPI.getName())) {
                return densityFolders[ScreenManager.DisplayTypeId.XXHDPI.getId()];
            }

            // XHDPI:
            if (density.equals(ScreenManager.DisplayType.XHDPI.getName())) {
                return densityFolders[ScreenManager.DisplayTypeId.XHDPI.getId()];
            }

            // HDPI:
            if (density.equals(ScreenManager.DisplayType.HDPI.getName())) {
                return densityFolders[ScreenManager.DisplayTypeId.XHDPI.getId()];
            }

            // MDPI:
            if (density.equals(ScreenManager.DisplayType.MDPI.getName())) {
                return densityFolders[ScreenManager.DisplayTypeId.XHDPI.getId()];
            }

            // default:
            return densityFolders[ScreenManager.DisplayTypeId.XXHDPI.getId()];
        }
    }

    // Higher ids are served from later hosts; a threshold of 0 or less turns that host off.
    private String getBaseUrl(int id) {
        // Example with the current thresholds: id 95000 fails the 110001 test and passes the 80001
        // test, so it gets mirrorBaseUrl.
        if (fallbackThreshold > 0 && id >= fallbackThreshold) {
            return fallbackBaseUrl;
        } else if (mirrorThreshold > 0 && id >= mirrorThreshold) {
            return mirrorBaseUrl;
        } else {
            return primaryBaseUrl;
        }
    }

    /**
     * category is a 1-based position in categoryTags. Out-of-range values, or calls before
     * fillCategoryIds, send Category.FAVORITE's value, 1. For example, category 6 gives index 5,
     * which sends 17.
     */
    private String getCategoryParam(int category) {
        int idx = category - 1;
        // The upper bound 23 is the last index of the 24 entries in categoryTags and categoryIds.
        if (idx < 0 || idx > 23) {
            return String.valueOf(Category.FAVORITE.getValue());
        }
        return AppUtils.isEmpty(categoryIds) ?
            String.valueOf(Category.FAVORITE.getValue()) :
            String.valueOf(categoryIds.get(idx));
    }

    public ArrayList<Integer> getFavoriteIds() {
        return favoriteIds;
    }

    public Set<String> getFavoriteSet(Context context) {
        // Each call reads the preference set again, or a new empty HashSet when the key is absent,
        // so isFavorite sees the stored state rather than the favoriteIds list.
        SharedPreferences prefs = context.getSharedPreferences("PREF_FAVORITE", Context.MODE_PRIVATE);
        Set<String> favorites = prefs.getStringSet("PREF_KEY_FAVORITE_LIST", new HashSet<String>());
        return favorites;
    }

    public ArrayList<Integer> getLatestIds() {
        return latestIds;
    }

    public ArrayList<Integer> getSavedIds() {
        return savedIds;
    }

    public ArrayList<Integer> getShuffledIds() {
        return shuffledIds;
    }

    public Set<String> getSavedSet(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREF_SAVED", Context.MODE_PRIVATE);
        Set<String> saved = prefs.getStringSet("PREF_KEY_SAVED_LIST", new HashSet<String>());
        return saved;
    }

    /**
     * The popular feed is used only for a main category. For example, (true, 4) gives
     * "?popular=1" and (false, 6) gives "?category=17".
     */
    public String getListUrl(boolean mainCategory, int category) {
        if (isPopularCategory(mainCategory, category)) {
            return categoryListUrl + "?popular=1";
        }
        // Every other main or sub category goes through getCategoryParam; for example LATEST,
        // value 3, reads index 2 and sends ?category=3.
        return categoryListUrl +
            "?category=" +
            getCategoryParam(category);
    }

    public String buildImageUrl(Context context, ArrayList<Integer> ids, int position, boolean thumb) {

        // position indexes the caller's list, so an out-of-range position throws
        // IndexOutOfBoundsException from ArrayList.get.
        int id = ids.get(position);
        // An id of 0, a negative id or one above maxId becomes 1 before any folder or host is
        // picked.
        if (!(id > 0 && id <= maxId)) {
            id = 1;
        }
        String screenFolder = getScreenFolder(context);
        if (screenFolder == null) {
            screenFolder = densityFolders[ScreenManager.DisplayTypeId.XHDPI.getId()];
        }
        String baseUrl = getBaseUrl(id);
        String quality = thumb ? "thumb/" : "wallpaper/";

        // Example: a thumb for id 95000 is mirrorBaseUrl, then the screen folder, then
        // thumb/wallpaper95000_thumb.jpg; the full image uses wallpaper/ and drops _thumb.
        String url = baseUrl +
                screenFolder +
                quality +
                "wallpaper" +
                id +
                (thumb ? "_thumb" : "") +
                ".jpg";

        return url;
    }

    public void init(Context context) {
        // The id lists are filled before ScreenManager is created. Calling init again appends to
        // the shuffled, favorite, saved and category lists rather than rebuilding them, while
        // latestIds and screenInfo are replaced.
        loadFavoriteIds(context);
        loadSavedIds(context);
        loadLatestIds();
        shuffleIds();
        fillCategoryIds();
        screenInfo = new ScreenManager(context);
        screenInfo.init();
    }

    public boolean isAll(boolean mainCategory, int category) {
        // The main-category checks all require mainCategory, so a sub category with the same
        // number never matches.
        return (mainCategory &&
            category == Category.ALL.getValue());
    }

    public boolean hasFavorites() {
        return favoriteIds.size() > 0;
    }

    public boolean hasSaved() {
        return savedIds.size() > 0;
    }

    public boolean isFavorite(Context context, int id) {
        Set<String> favoritesSet = getFavoriteSet(context);
        for (String favoriteString : favoritesSet) {
            // Integer.parseInt throws NumberFormatException on a non-numeric stored value; the
            // scan goes through the set in order and stops at the first match.
            if (Integer.parseInt(favoriteString) == id) {
                return true;
            }
        }
        return false;
    }

    public boolean isFavoriteCategory(boolean mainCategory, int category) {
        return (mainCategory &&
            category == Category.FAVORITE.getValue());
    }

    public boolean isLatestCategory(boolean mainCategory, int category) {
        return (mainCategory &&
            category == Category.LATEST.getValue());
    }

    public boolean isPopularCategory(boolean mainCategory, int category) {
        return (mainCategory &&
            category == Category.POPULAR.getValue());
    }

    /**
     * Row ids up to 5 are the main categories, whose ids are the Category values.
     */
    public boolean isMainCategory(int id) {
        // Any id up to 5 counts, including 0 and negative ids.
        return id <= Category.ALL.getValue();
    }

    public boolean isSaved(Context context, int id) {
        Set<String> savedSet = getSavedSet(context);
        for (String savedString :savedSet ) {
            if (Integer.parseInt(savedString) == id) {
                return true;
            }
        }
        return false;
    }

    public boolean isSavedCategory(boolean mainCategory, int category) {
        return (mainCategory &&
            category == Category.SAVED.getValue());
    }

    /**
     * True for every sub category.
     */
    public boolean isPopularOrSubCategory(boolean mainCategory, int category) {
        // For example (true, 4) and (false, 9) give true, while (true, 1) gives false.
        return (isPopularCategory(mainCategory, category) || !mainCategory);
    }

    public int adjustIndex(int position) {
        // Subtracts the five main-category rows, so position 7 gives 2 and any position below 5
        // gives a negative result.
        return position - Category.ALL.getValue();
    }

    public void removeFavorite(Context context, int id) {
        // Returns early when the id is not stored, so nothing is written or refreshed.
        if (!isFavorite(context, id)) return;
        SharedPreferences prefs = context.getSharedPreferences("PREF_FAVORITE", Context.MODE_PRIVATE);
        Set<String> favoritesSet = prefs.getStringSet("PREF_KEY_FAVORITE_LIST", new HashSet<String>());
        favoritesSet.remove(String.valueOf(id));
        // clear() drops every key in this preference file before the set is written back, and
        // apply() commits in the background; refreshFavorites then rebuilds the descending list
        // from the edited preferences.
        prefs.edit().clear().putStringSet("PREF_KEY_FAVORITE_LIST", favoritesSet).apply();
        refreshFavorites(context);
    }

    public void addFavorite(Context context, int id) {
        // A duplicate add returns early, so the stored set and the list stay unchanged.
        if (isFavorite(context, id)) return;
        SharedPreferences prefs = context.getSharedPreferences("PREF_FAVORITE", Context.MODE_PRIVATE);
        Set<String> favoritesSet = prefs.getStringSet("PREF_KEY_FAVORITE_LIST", new HashSet<String>());
        favoritesSet.add(String.valueOf(id));
        prefs.edit().clear().putStringSet("PREF_KEY_FAVORITE_LIST", favoritesSet).apply();
        refreshFavorites(context);
    }

    public void addSaved(Context context, int id) {
        // Same steps as addFavorite on the saved file: skip a duplicate, rewrite the file with the
        // new set, then rebuild savedIds in descending order.
        if (isSaved(context, id)) return;
        SharedPreferences prefs = context.getSharedPreferences("PREF_SAVED", Context.MODE_PRIVATE);
        Set<String> savedSet = prefs.getStringSet("PREF_KEY_SAVED_LIST", new HashSet<String>());
        savedSet.add(String.valueOf(id));
        prefs.edit().clear().putStringSet("PREF_KEY_SAVED_LIST", savedSet).apply();
        refreshSaved(context);
    }

}
