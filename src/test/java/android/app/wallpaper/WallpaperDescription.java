// Host gap, tests only: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which the SDK 35
// android-all jar lacks, so WallpaperManager cannot load without it. Nothing calls it on SDK 35.
package android.app.wallpaper;

public final class WallpaperDescription {
}
