/*
 * Builds wallpaper image URLs and category API URLs, and keeps the ID lists the screens page
 * through. Those lists are favorites loaded from SharedPreferences, a range of the newest IDs, and
 * a shuffled list of every ID. init must run first: it fills the lists and creates the
 * ScreenManager that getUrl uses to choose a resolution directory. All lists and the ScreenManager
 * are static, so every instance shares them. Favorites are stored as one string set under one
 * preferences key; addFavorite and removeFavorite rewrite that set and then rebuild the in-memory
 * list from it.
 */
package net.norvadex.beautifulwallpapers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.norvadex.device.ScreenManager;
import net.norvadex.util.Utils;

public class WallpaperData {

    //壁紙枚数
    public static int wallpaperNum = 35329;
    //先頭の壁紙ID
    public static int wallpaperStartId = 25977;
    //ストレージ(WallpaperImage)用URL
    public static String storageUrl = "http://storage.wallpapers.example/android/wallpaper_apps/beautiful_wallpapers/";
    //カテゴリ用API URL
    public static String categoryApiUrl = "http://api.wallpapers.example/android/wallpaper_apps/beautiful_wallpapers/category_list.php";
    //最新の壁紙，何個分を対象とするか
    public static int latestNum = 900;

    /** @string 定数 */
    //壁紙ファイル名
    private static final String WALLPAPER_PREFIX = "wallpaper";
    private static final String THUMB_SUFFIX = "_thumb";
    //ディレクトリ名
    private static final String WALLPAPER_DIR = "wallpaper/";
    private static final String THUMB_DIR = "thumb/";
    //画像サイズごとのディレクトリ(mdpi, hdpi, xhdpi, xxhdpi, xxxhdpi)
    private static final String[] SIZE_DIR = {"mdpi/", "hdpi/", "xhdpi/", "xxhdpi/", "xxxhdpi/"};
    //画像サイズごとのディレクトリ(tablet)
    private static final String[] TABLET_SIZE_DIR = {"1200_1920/", "1600_2560/"};
    //ファイル拡張子
    private static final String IMG_EXT = ".jpg";

    //カテゴリに存在する要素数
    private static final int MAIN_CATEGORY_NUM = 4;
    /**
     * Upper bound for the index check in getSubCategoryId; setSubCategoryId adds this many IDs.
     */
    private static final int SUB_CATEGORY_NUM = 18;

    /**
     * Null until init runs; getUrl reaches it through getDisplaySizeDir.
     */
    private static ScreenManager screenManager;
    private static final String PREF_FAVORITE = "PREF_FAVORITE";
    /**
     * The only key written inside the PREF_FAVORITE file; addFavorite and removeFavorite clear the
     * whole file before writing it back.
     */
    private static final String PREF_KEY_FAVORITE_LIST = "PREF_KEY_FAVORITE_LIST";

    /** @static list */
    private static ArrayList<Integer> favoriteList = new ArrayList<>();
    /**
     * Replaced as a whole by setLatestList rather than appended to.
     */
    private static ArrayList<Integer> latestList = new ArrayList<>();
    /**
     * Filled on each init with every ID from wallpaperStartId to wallpaperNum, then shuffled.
     */
    private static ArrayList<Integer> allList = new ArrayList<>();
    /**
     * Maps a 1-based sub-category position to the server's category ID; filled by
     * setSubCategoryId.
     */
    private static ArrayList<Integer> subCategoryIdList = new ArrayList<>();

    /** @static データ */
    //メインカテゴリ名
    public static String[] mainCategoryNameList = {"Favorites", "Latest", "Popular", "All"};
    //サブカテゴリ名
    public static String[] subCategoryNameList = {"Abstract", "Simple", "Colorful", "Monochrome", "Nature", "Space", "Flowers", "Architecture", "Car", "People", "Animals", "Art", "Illustrations", "Cute", "Food & Drink", "Typography", "3D", "Funny"};

    /**
     * Must run before getUrl, which needs screenManager. Call it once per process, because
     * setFavoriteList, setAllList and setSubCategoryId append to the shared static lists.
     */
    public void init(Context context) {
        this.setFavoriteList(context);
        this.setLatestList();
        this.setAllList();
        this.setSubCategoryId();
        //端末情報
        this.screenManager = new ScreenManager(context);
        // Reads the display size and metrics that getDisplaySizeDir relies on; before this call
        // the manager holds no metrics.
        this.screenManager.init();
    }

    /**
     * 画像URLを取得
     */
    public String getUrl(ArrayList<Integer> list, int position, boolean isThumb) {
        //ID
        int id = list.get(position);
        //範囲外のIDは1に変換
        if (id <= 0 || id > wallpaperNum) {
            // IDs of zero, below zero or above wallpaperNum fall back to wallpaper 1; for example,
            // 40000 becomes 1.
            id = 1;
        }

        //画像サイズディレクトリ
        String sizeDir = getDisplaySizeDir();
        // Fallback to SIZE_DIR[2], which is "xhdpi/".
        if (sizeDir == null) {
            sizeDir = SIZE_DIR[ScreenManager.DisplayTypeId.XHDPI.getId()];
        }

        //サムネイルか否か
        String wallpaperPath = WALLPAPER_DIR;
        // A thumbnail differs in two places: the directory becomes thumb/ and the file name gets
        // _thumb. So id 30000 on an xhdpi phone gives storageUrl followed by
        // xhdpi/thumb/wallpaper30000_thumb.jpg, and the full image gives
        // xhdpi/wallpaper/wallpaper30000.jpg.
        if(isThumb) {
            wallpaperPath = THUMB_DIR;
        }

        //URL
        return this.storageUrl + sizeDir + wallpaperPath + this.WALLPAPER_PREFIX + id + (isThumb ? this.THUMB_SUFFIX : "") + this.IMG_EXT;
    }

    /**
     * 画像サイズごとのディレクトリ名
     */
    private String getDisplaySizeDir() {
        String sizeDir = null;
        // Tablet or phone is decided by the physical diagonal, not the pixel count; a tablet's
        // width name is then matched against the sw names and a phone's against the dpi names.
        boolean isTablet = this.screenManager.isTablet();
        //横の解像度から判断
        String displayTypeByWidth = this.screenManager.getDisplayTypeByWidth();
        // Every tablet case ends in 1600_2560/ except an exact sw600p match, which gets
        // 1200_1920/.
        if (isTablet) {
            //タブレット
            if (displayTypeByWidth.equals(ScreenManager.TabletDisplayType.SW720P.getName())) {
                sizeDir = this.TABLET_SIZE_DIR[ScreenManager.TabletDisplayTypeId.SW720P.getId()];
            } else if (displayTypeByWidth.equals(ScreenManager.DisplayType.XXHDPI.getName())) {
                //xxhdpiと判定されたタブレットはsw720pとして扱う
                sizeDir = this.TABLET_SIZE_DIR[ScreenManager.TabletDisplayTypeId.SW720P.getId()];
            } else if (displayTypeByWidth.equals(ScreenManager.TabletDisplayType.SW600P.getName())) {
                sizeDir = this.TABLET_SIZE_DIR[ScreenManager.TabletDisplayTypeId.SW600P.getId()];
            } else {
                //その他の端末
                sizeDir = this.TABLET_SIZE_DIR[ScreenManager.TabletDisplayTypeId.SW720P.getId()];
            }

        } else {
            //スマートフォン
            if (displayTypeByWidth.equals(ScreenManager.DisplayType.XXXHDPI.getName())) {
                // For example, a phone width of 1080 is named xxhdpi and so maps to xxhdpi/.
                sizeDir = this.SIZE_DIR[ScreenManager.DisplayTypeId.XXXHDPI.getId()];
            } else if (displayTypeByWidth.equals(ScreenManager.DisplayType.XXHDPI.getName())) {
                sizeDir = this.SIZE_DIR[ScreenManager.DisplayTypeId.XXHDPI.getId()];
            } else if (displayTypeByWidth.equals(ScreenManager.DisplayType.XHDPI.getName())) {
                sizeDir = this.SIZE_DIR[ScreenManager.DisplayTypeId.XHDPI.getId()];
            } else if (displayTypeByWidth.equals(ScreenManager.DisplayType.HDPI.getName())) {
                sizeDir = this.SIZE_DIR[ScreenManager.DisplayTypeId.HDPI.getId()];
            } else if (displayTypeByWidth.equals(ScreenManager.DisplayType.MDPI.getName())) {
                // mdpi phones are given the hdpi directory; no branch here returns mdpi/.
                sizeDir = this.SIZE_DIR[ScreenManager.DisplayTypeId.HDPI.getId()];
            } else {
                //その他を未定義の場合はxhdpi
                sizeDir = this.SIZE_DIR[ScreenManager.DisplayTypeId.XHDPI.getId()];
            }
        }

        // Each branch sets sizeDir, so the result is not null once displayTypeByWidth is not null.
        return sizeDir;
    }

    /**
     * カテゴリAPIのURLを取得
     */
    public String getCategoryApiUrl(boolean isMainCategory, int categoryId) {
        String url;
        // Popular is the only main category with its own query. Any other id, main or not, goes
        // through getSubCategoryId; for example, sub-category 6 gives ?category=17.
        if (this.isPopularCategory(isMainCategory, categoryId)) {
            url = this.categoryApiUrl + "?popular=1";
        } else {
            url = this.categoryApiUrl + "?category=" + this.getSubCategoryId(categoryId);
        }
        return url;
    }

    /**
     * サブカテゴリの表示順に対応するカテゴリIDリストを設定
     */
    private void setSubCategoryId() {
        // Entries are in display order, not ID order: position 6 maps to 17 and position 15 maps
        // to 18. The count of 18 matches SUB_CATEGORY_NUM and the length of subCategoryNameList.
        this.subCategoryIdList.add(1);
        this.subCategoryIdList.add(2);
        this.subCategoryIdList.add(3);
        this.subCategoryIdList.add(4);
        this.subCategoryIdList.add(5);
        this.subCategoryIdList.add(17);
        this.subCategoryIdList.add(6);
        this.subCategoryIdList.add(15);
        this.subCategoryIdList.add(16);
        this.subCategoryIdList.add(7);
        this.subCategoryIdList.add(8);
        this.subCategoryIdList.add(9);
        this.subCategoryIdList.add(10);
        this.subCategoryIdList.add(11);
        this.subCategoryIdList.add(18);
        this.subCategoryIdList.add(12);
        this.subCategoryIdList.add(13);
        this.subCategoryIdList.add(14);
    }

    /**
     * サブカテゴリIDを取得
     */
    private String getSubCategoryId(int position) {
        // Positions are 1-based, so position 1 reads index 0, and a position of 0 or below falls
        // back to "1".
        int idx = position - 1;
        String id;
        //範囲外またはリストが空の場合は1
        if (idx < 0 || idx > this.SUB_CATEGORY_NUM) {
            id = String.valueOf(1);
        } else {
            // Covers a call made before init has filled the list, which then yields "1".
            if (Utils.isEmptyList(this.subCategoryIdList)) {
                id = String.valueOf(1);
            } else {
                // Returned as a String because getCategoryApiUrl concatenates it into the query.
                id = String.valueOf(this.subCategoryIdList.get(idx));
            }
        }
        return id;
    }

    /**
     * サブカテゴリのIDを取得
     */
    public int getSubCategoryIdByEntireId(int position) {
        // Converts a position in the combined list, where main categories take 1 to 4, into a
        // sub-category position; for example, 10 becomes 6.
        return position - this.MAIN_CATEGORY_NUM;
    }

    /**
     * メインカテゴリか否か
     */
    public boolean isMainCategory(int position) {
        //カテゴリの位置
        if (position <= this.MAIN_CATEGORY_NUM) {
            //メインカテゴリ
            return true;
        } else {
            // Reached only for positions above 4; positions of 4 and below, including 0 and
            // negatives, count as main.
            return false;
        }
    }

    /**
     * カテゴリAPIへの接続が必要か否か
     */
    public boolean needConnectionForCategoryApi(boolean isMainCategory, int categoryId) {
        // Only Popular and sub-categories need the API; Favorites, Latest and All return false,
        // and their lists are built by this class.
        boolean result = false;
        if (this.isPopularCategory(isMainCategory, categoryId)) {
            //Popular
            result = true;
        } else if (!isMainCategory) {
            //サブカテゴリ
            result = true;
        }
        return result;
    }

    /**
     * メインカテゴリ列挙型
     */
    public enum MainCategory {

        /**
         * These ids are the 1-based positions in mainCategoryNameList order, compared against
         * categoryId by the is...Category checks.
         */
        FAVORITE(1),
        LATEST(2),
        POPULAR(3),
        ALL(4);

        private final int id;

        private MainCategory(final int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }
    }

    /**
     * お気に入りカテゴリか否か
     */
    public boolean isFavoriteCategory(boolean isMainCategory, int categoryId) {
        // Each of these checks also requires isMainCategory, because sub-category positions 1 to 4
        // reuse the same numbers.
        return isMainCategory && (categoryId == MainCategory.FAVORITE.getId());
    }

    public boolean isLatestCategory(boolean isMainCategory, int categoryId) {
        return isMainCategory && (categoryId == MainCategory.LATEST.getId());
    }

    public boolean isPopularCategory(boolean isMainCategory, int categoryId) {
        return isMainCategory && (categoryId == MainCategory.POPULAR.getId());
    }

    public boolean isAllCategory(boolean isMainCategory, int categoryId) {
        return isMainCategory && (categoryId == MainCategory.ALL.getId());
    }

    /**
     * list最新化
     */
    private void updateFavoriteList(Context context) {
        //元のリストを空に
        this.favoriteList.clear();
        //最新リストをセット
        this.setFavoriteList(context);
    }

    /**
     * お気に入りqueue
     */
    private void setFavoriteList(Context context) {

        Set<String> savedList = this.getFavoriteStringSet(context);
        for (String favorite : savedList) {
            // Each saved string must be a decimal integer, or Integer.valueOf throws. Values are
            // appended, so the list must be cleared first, as updateFavoriteList does.
            this.favoriteList.add(Integer.valueOf(favorite));
        }

        //ソート(降順)
        Collections.sort(this.favoriteList);
        // Sorting ascending and then reversing gives descending order; for example, saved
        // {"26000","35000","30010"} becomes [35000, 30010, 26000].
        Collections.reverse(this.favoriteList);
    }

    public ArrayList<Integer> getFavoriteList() {
        // Returns the shared list itself, so callers see it change after addFavorite or
        // removeFavorite.
        return this.favoriteList;
    }

    /**
     * 最新queue
     */
    private void setLatestList() {
        // 35329 - 900 + 1 = 34430, so the range runs from 34430 to 35329.
        int start = wallpaperNum - latestNum + 1;
        int end = wallpaperNum;
        this.latestList = Utils.getArrayListByRange(start, end);
        Collections.sort(this.latestList);
        // After this reverse, the highest ID comes first.
        Collections.reverse(this.latestList);
    }

    public ArrayList<Integer> getLatestList() {
        return this.latestList;
    }

    /**
     * 全queue ランダムに表示
     */
    private void setAllList() {
        // Inclusive at both ends: 25977 through 35329 is 9353 IDs.
        for (int i = wallpaperStartId; i <= wallpaperNum; i++) {
            this.allList.add(i);
        }
        // Reshuffled on every init, so All gets a new order each time.
        Collections.shuffle(this.allList);
    }

    public ArrayList<Integer> getAllList() {
        return this.allList;
    }

    /**
     * お気に入り設定
     */
    public void addFavorite(Context context, int wallpaperId) {
        // お気に入り追加済みか否か
        if (!this.isFavorite(context, wallpaperId)) {
            //リスト取得
            SharedPreferences pref = context.getSharedPreferences(this.PREF_FAVORITE, Context.MODE_PRIVATE);
            // The default empty set covers the first favorite, when nothing has been saved yet.
            Set<String> savedList = pref.getStringSet(this.PREF_KEY_FAVORITE_LIST, new HashSet<String>());

            //追加
            savedList.add(String.valueOf(wallpaperId));
            //保存
            SharedPreferences.Editor editor = pref.edit();
            // clear() drops every key in PREF_FAVORITE before the set is written back, so this key
            // is the only value that file keeps.
            editor.clear();
            // apply() updates the in-memory preferences at once and writes to disk later, so
            // updateFavoriteList below already sees the new set.
            editor.putStringSet(this.PREF_KEY_FAVORITE_LIST, savedList).apply();

            //リストを最新化
            this.updateFavoriteList(context);
        }
    }

    /**
     * Mirrors addFavorite: it does nothing unless the id is saved, then rewrites the set without
     * it and rebuilds favoriteList.
     */
    public void removeFavorite(Context context, int wallpaperId) {
        // お気に入り済みか否か
        if (this.isFavorite(context, wallpaperId)) {
            //リスト取得
            SharedPreferences pref = context.getSharedPreferences(this.PREF_FAVORITE, Context.MODE_PRIVATE);
            Set<String> savedList = pref.getStringSet(this.PREF_KEY_FAVORITE_LIST, new HashSet<String>());

            //削除
            savedList.remove(String.valueOf(wallpaperId));
            //保存
            SharedPreferences.Editor editor = pref.edit();
            editor.clear();
            editor.putStringSet(this.PREF_KEY_FAVORITE_LIST, savedList).apply();

            //リストを最新化
            this.updateFavoriteList(context);
        }
    }

    /**
     * stringのset(list)を取得
     */
    public Set<String> getFavoriteStringSet(Context context) {
        SharedPreferences pref = context.getSharedPreferences(this.PREF_FAVORITE, Context.MODE_PRIVATE);
        // A missing key yields an empty HashSet, so callers can iterate the result directly.
        Set<String> savedList = pref.getStringSet(this.PREF_KEY_FAVORITE_LIST, new HashSet<String>());
        return savedList;
    }

    public boolean isFavorite(Context context, int wallpaperId) {
        //リスト取得
        Set<String> savedList = this.getFavoriteStringSet(context);
        for(String savedId : savedList) {
            // Compares numerically, so a saved "030000" still matches 30000.
            int id = Integer.parseInt(savedId);
            if (id == wallpaperId) {
                return true;
            }
        }
        return false;
    }

    public boolean isExistsFavorite() {
        // Reads the in-memory list, which is current only after init, addFavorite or
        // removeFavorite.
        return this.favoriteList.size() > 0;
    }

}
