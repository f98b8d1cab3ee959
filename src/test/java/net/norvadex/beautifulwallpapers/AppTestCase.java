package net.norvadex.beautifulwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.WallpaperServer;

/**
 * Runs the app as a new process would: the app's static state back to its first values, the
 * server stand-in behind the config URL, the launcher activity started from the manifest.
 */
@Config(shadows = AppTestCase.DeviceEnvironment.class)
abstract class AppTestCase {
    private static final Class<?>[] STATEFUL = {WallpaperRepository.class, Globals.class, Gallery.class,
            GalleryController.class, CategoryListController.class, MainActivity.class, ReviewPrompter.class,
            ThumbnailActivity.class};
    private static final Map<Field, Object> FIRST_VALUES = new HashMap<>();

    protected WallpaperServer server;

    /** As on a device, the public folders lie in external storage and are only named when asked for, not made. */
    @Implements(Environment.class)
    public static class DeviceEnvironment extends ShadowEnvironment {
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            return new File(Environment.getExternalStorageDirectory(), type);
        }
    }

    /** As on a device, external storage is mounted. */
    @Before
    public void startServer() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = WallpaperServer.start(0);
        restart();
    }

    /** A new process of the app, whose config URL points at the server stand-in again. */
    protected void restart() throws Exception {
        newProcess();
        MainActivity.configUrl = server.configUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A server on 127.0.0.1 that answers every request with the given body. */
    static HttpServer answering(String body) throws Exception {
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        page.start();
        return page;
    }

    /** Puts every static field of the app's stateful classes back; collections are emptied. */
    static void newProcess() throws Exception {
        for (Class<?> type : STATEFUL) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) continue;
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof Collection) {
                    ((Collection<?>) value).clear();
                } else if (FIRST_VALUES.containsKey(field)) {
                    field.set(null, FIRST_VALUES.get(field));
                } else {
                    FIRST_VALUES.put(field, value);
                }
            }
        }
    }

    /** Starts the manifest's launcher activity, as the launcher would. */
    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        return (ActivityController<MainActivity>) Robolectric.buildActivity((Class<MainActivity>) launcher, intent).setup();
    }

    /** Launches, answers the first-launch consent form and waits for the gallery's first image. */
    static MainActivity launchGallery() throws ClassNotFoundException {
        return openGallery(launch());
    }

    /** Answers the first-launch consent form of a launched app and waits for the gallery's first image. */
    static MainActivity openGallery(ActivityController<MainActivity> launched) {
        MainActivity activity = launched.get();
        idle();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        if (consent != null && consent.isShowing()) {
            consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        waitFor(AppTestCase::galleryShown);
        return activity;
    }

    /** Taps a row of the gallery's category list and starts the thumbnail screen it asks for. */
    static ActivityController<ThumbnailActivity> openCategory(Activity gallery, int row) {
        ListView list = gallery.findViewById(R.id.category_list);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        return Robolectric.buildActivity(ThumbnailActivity.class, intent).setup();
    }

    /** The thumbnail screen's shown page: a grid of up to nine thumbnails, or null before it loads. */
    static GridView thumbnailPage(ThumbnailActivity thumbnails) {
        return (GridView) ((ViewGroup) thumbnails.findViewById(R.id.pager)).getChildAt(0);
    }

    /** The wallpaper ids of a thumbnail page, in their order. */
    static List<Integer> ids(GridView grid) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) ids.add((Integer) grid.getAdapter().getItem(i));
        return ids;
    }

    /** A horizontal swipe of dx pixels on a pager (negative: to the left, the next page). */
    static void swipe(View pager, int dx) {
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 400, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 400 + dx, 400, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 400 + dx, 400, 0));
        idle();
    }

    /** The main gallery shows its first image. */
    static boolean galleryShown() {
        return Gallery.firstImageLoader != null && Gallery.firstImageLoader.getAdapter().isImageReady();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while background work (config, lists, images) ends, up to 10 s. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
