/*
 * Measures the default display once in init and classifies it. A diagonal above 6 inches marks a
 * tablet, and the pixel width is then bucketed into a named resolution: sw600p or sw720p for
 * tablets, mdpi through xxxhdpi for phones. init must run before any getter, because width, height
 * and metrics are set only there. The enums supply the indexes and names that keep these arrays,
 * and WallpaperData's arrays, in step. Static helpers hide system bars and check the platform
 * level.
 */
package net.norvadex.device;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public class ScreenManager {

    /** @instance 定数 */
    private final static double PHONE_INCH_MAX = 6.0; //6inch以下はphone
    /**
     * A tablet at least this wide but narrower than 1600 pixels is classed as sw720p instead of
     * sw600p.
     */
    private final static int NEXUS9_W1536 = 1536; //nexus9の横幅
    /**
     * Phones from 540 up to 719 pixels wide are classed as xhdpi rather than hdpi.
     */
    private final static int HDPI_W540 = 540; //xhdpi or hdpi境界

    /** @instance プロパティ */
    private Point screenSize = new Point();
    private int screenWidth;
    private int screenHeight;
    /**
     * Null until init; getInch, isTablet, getDisplayTypeByWidth, getDensity and getPixelsByDp all
     * read it.
     */
    private DisplayMetrics mMetrics;
    private Context mContext;
    private WindowManager mWindowManager;
    private Display mDisplay;

    /** @instance データ */
    //ピクセル比 ldpi : 0.75, mdpi : 1, tvdpi : 1.3125, hdpi : 1.5, xhdpi : 2.0, xxhdpi : 3.0
    private String[] displayTypeList = {"mdpi", "hdpi", "xhdpi", "xxhdpi", "xxxhdpi"};
    //width => height (mdpi, hdpi, xhdpi, xxhdpi, xxxhdpi)
    private int[][] displaySizeList = {{320, 480}, {480, 800}, {720, 1280}, {1080, 1920}, {1440, 2560}};
    //タブレットのサイズ
    private String[] tabletDisplayTypeList = {"sw600p", "sw720p"};
    //width => height
    private int[][] tabletDisplaySizeList = {{1200, 1920}, {1600, 2560}};

    public ScreenManager(Context context) {
        this.mContext = context;
    }

    /**
     * 画面サイズとメトリクスを取得
     */
    public void init() {
        this.mWindowManager = (WindowManager) this.mContext.getSystemService(mContext.WINDOW_SERVICE);
        this.mDisplay = this.mWindowManager.getDefaultDisplay();
        //width
        this.mDisplay.getSize(this.screenSize);
        // Width and height come from one reading taken in the orientation current at init, so they
        // don't follow later rotation.
        this.screenWidth = this.screenSize.x;
        this.screenHeight = this.screenSize.y;
        //metrics
        this.mMetrics = new DisplayMetrics();
        this.mDisplay.getMetrics(this.mMetrics);
    }

    /**
     * ナビゲーションバーを隠す
     */
    public static void hideNavigation(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // setSystemUiVisibility replaces any existing visibility flags with this single one.
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * ステータスバー非表示
     */
    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 横幅取得
     */
    public int getScreenWidth() {
        return this.screenWidth;
    }

    public int getScreenHeight() {
        return this.screenHeight;
    }

    public DisplayMetrics getMetrics() {
        return this.mMetrics;
    }

    /**
     * ピクセル比を取得
     */
    public float getDensity() {
        return this.getMetrics().density;
    }

    /**
     * 解像度定数リストを取得
     */
    public String[] getDisplayTypeList() {
        return this.displayTypeList;
    }

    /**
     * 解像度名を取得(幅から)
     */
    public String getDisplayTypeByWidth() {
        String name;
        // Tablet widths: 1600 and up is sw720p, 1536 to 1599 is sw720p, 1200 to 1535 is sw600p,
        // and below 1200 is sw720p.
        if (this.isTablet()) {
            /** tablet */
            if (this.getScreenWidth() >= this.tabletDisplaySizeList[TabletDisplayTypeId.SW720P.getId()][0]) {
                name = this.tabletDisplayTypeList[TabletDisplayTypeId.SW720P.getId()];
            } else if (this.getScreenWidth() >= this.tabletDisplaySizeList[TabletDisplayTypeId.SW600P.getId()][0]) {
                if (this.getScreenWidth() >= NEXUS9_W1536) {
                    //Nexus9対応
                    name = this.tabletDisplayTypeList[TabletDisplayTypeId.SW720P.getId()];
                } else {
                    name = this.tabletDisplayTypeList[TabletDisplayTypeId.SW600P.getId()];
                }
            } else {
                name = this.tabletDisplayTypeList[TabletDisplayTypeId.SW720P.getId()];
            }
        } else {
            /** phone */
            if (this.getScreenWidth() >= this.displaySizeList[DisplayTypeId.XXXHDPI.getId()][0]) {
                name = this.displayTypeList[DisplayTypeId.XXXHDPI.getId()];
            } else if (this.getScreenWidth() >= this.displaySizeList[DisplayTypeId.XXHDPI.getId()][0]) {
                name = this.displayTypeList[DisplayTypeId.XXHDPI.getId()];
            } else if (this.getScreenWidth() >= this.displaySizeList[DisplayTypeId.XHDPI.getId()][0]) {
                name = this.displayTypeList[DisplayTypeId.XHDPI.getId()];
            } else if (this.getScreenWidth() >= this.displaySizeList[DisplayTypeId.HDPI.getId()][0]) {
                if (this.getScreenWidth() >= HDPI_W540) {
                    //540px以上はxhdpi扱い
                    name = this.displayTypeList[DisplayTypeId.XHDPI.getId()];
                } else {
                    name = this.displayTypeList[DisplayTypeId.HDPI.getId()];
                }
            } else if (this.getScreenWidth() >= this.displaySizeList[DisplayTypeId.MDPI.getId()][0]) {
                name = this.displayTypeList[DisplayTypeId.MDPI.getId()];
            } else {
                name = this.displayTypeList[DisplayTypeId.XHDPI.getId()];
            }
        }

        return name;
    }

    /**
     * タブレットか否か
     */
    public boolean isTablet() {
        // The comparison is strictly greater, so a diagonal of exactly 6.0 inches counts as a
        // phone.
        return this.getInch() > this.PHONE_INCH_MAX;
    }

    /**
     * インチ数を取得
     */
    public double getInch() {
        // Pixels divided by dots per inch give inches per side, and int divided by float keeps the
        // fraction. Example: 1080 by 1920 at 440 dpi gives about 2.45 and 4.36 inches, a 5.0-inch
        // diagonal, so a phone.
        double x = Math.pow(this.mMetrics.widthPixels / this.mMetrics.xdpi, 2);
        double y = Math.pow(this.mMetrics.heightPixels / this.mMetrics.ydpi, 2);
        return Math.sqrt(x + y);
    }

    /**
     * タブレットと携帯で異なるUIにする場合判定
     */
    public static boolean isHoneycombTablet(Context context) {
        // True only on API 11 or later with the xlarge size class; large screens return false.
        return isHoneycomb() &&
                (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    public static boolean isHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * DP単位からPX単位に変換 (DP => PX)
     */
    public int getPixelsByDp(int dp) {
        float density = this.getMetrics().density;
        // The cast truncates, so 15 dp at density 1.5 gives 22, not 23.
        return (int) (density * dp);
    }

    /**
     * Tablet/DisplayType
     */
    public enum TabletDisplayTypeId {
        /**
         * These ids index tabletDisplaySizeList, tabletDisplayTypeList and WallpaperData's
         * TABLET_SIZE_DIR, so all three must keep this order.
         */
        SW600P(0),
        SW720P(1);

        private final int id;
        private TabletDisplayTypeId(final int id) {
            this.id = id;
        }
        public int getId() {
            return this.id;
        }
    }

    /**
     * These names must equal the strings in tabletDisplayTypeList, because WallpaperData compares
     * them with equals.
     */
    public enum TabletDisplayType {
        SW600P("sw600p"),
        SW720P("sw720p");

        private final String name;
        private TabletDisplayType(final String name) {
            this.name = name;
        }
        public String getName() {
            return this.name;
        }
    }

    /**
     * These ids index displayTypeList, displaySizeList and WallpaperData's SIZE_DIR, in order from
     * mdpi to xxxhdpi.
     */
    public enum DisplayTypeId {
        MDPI(0),
        HDPI(1),
        XHDPI(2),
        XXHDPI(3),
        XXXHDPI(4);

        private final int id;
        private DisplayTypeId(final int id) {
            this.id = id;
        }
        public int getId() {
            return this.id;
        }
    }

    /**
     * These names must match the displayTypeList entries for the equals checks in
     * WallpaperData.getDisplaySizeDir.
     */
    public enum DisplayType {
        MDPI("mdpi"),
        HDPI("hdpi"),
        XHDPI("xhdpi"),
        XXHDPI("xxhdpi"),
        XXXHDPI("xxxhdpi");

        private final String name;
        private DisplayType(final String name) {
            this.name = name;
        }
        public String getName() {
            return this.name;
        }
    }
}
