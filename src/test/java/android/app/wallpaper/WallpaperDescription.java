// Host gap, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in a
// method signature, so on SDK 35 WallpaperManager cannot even load without it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
