/*
 * Reads each photo's size and EXIF rotation first, then picks a power-of-two sample size from the
 * upright size and the smaller of the two pixel limits, decodes, and rotates the result upright.
 * decodeRegion maps an upright rectangle back into the file's own coordinates before decoding it.
 * The file is opened again for each of these steps.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Decodes photos sampled down to a pixel budget and turned upright by their EXIF orientation,
 * regions of photos (in upright coordinates), asset images and resources at a given size.
 * A BitmapInfo's status: 1000 ok, 100 size unreadable, 200 decode failed.
 */
public final class BitmapLoader {
    private BitmapLoader() {
    }

    /** The upright size of the photo, or null when it cannot be read. */
    public static Point getImageSize(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        decodeFile(path, o);
        // Only the header is read; an unreadable file leaves the out sizes at zero or below, which
        // ends here.
        if (o.outWidth <= 0 || o.outHeight <= 0) return null;
        int deg = orientation(path);
        // A rotation of 90 or 270 swaps the sides: a file 4000 wide and 3000 high with rotation 90
        // gives (3000, 4000).
        return deg % 180 == 0 ? new Point(o.outWidth, o.outHeight) : new Point(o.outHeight, o.outWidth);
    }

    /** The photo with at most min(maxPixels, memLimit) pixels. */
    public static BitmapInfo loadImage(String path, BitmapFactory.Options unused, int maxPixels, int memLimit, boolean mutable, Bitmap.Config config) {
        BitmapInfo res = new BitmapInfo();
        Point size = getImageSize(path);
        if (size == null) {
            res.status = 100;
            return res;
        }
        // The pixel count is the same before and after the swap. Example: 4000 x 3000 with a
        // budget of 3,000,000 pixels gets sample size 2, which gives 2000 x 1500.
        BitmapFactory.Options o = options(size.x, size.y, Math.min(maxPixels, memLimit), config, mutable);
        res.bitmap = upright(decodeFile(path, o), orientation(path), mutable);
        res.status = res.bitmap == null ? 200 : 1000;
        return res;
    }

    /** The part of the upright photo inside region, with at most min(maxPixels, memLimit) pixels. */
    public static BitmapInfo decodeRegion(String path, Rect region, int maxPixels, int memLimit, boolean mutable, Bitmap.Config config) {
        BitmapInfo res = new BitmapInfo();
        Point size = getImageSize(path);
        // An empty or missing region is reported with the same status as an unreadable size.
        if (size == null || region == null || region.isEmpty()) {
            res.status = 100;
            return res;
        }
        int deg = orientation(path);
        // Rotating by -deg puts the region in the file's orientation but off the origin; the whole
        // upright frame, rotated the same way, gives the shift to undo. With deg 90 and a file
        // 4000 wide and 3000 high, upright 0..100 x 0..100 becomes file x 0..100, y 2900..3000.
        Matrix toFile = new Matrix();
        toFile.setRotate(-deg);
        RectF r = new RectF(region);
        toFile.mapRect(r);
        RectF whole = new RectF(0, 0, size.x, size.y);
        toFile.mapRect(whole);
        r.offset(-whole.left, -whole.top);
        Rect fileRect = new Rect();
        r.round(fileRect);
        try (InputStream in = new FileInputStream(path)) {
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(in, false);
            // The sample size here comes from the region's size, not from the whole photo's size.
            BitmapFactory.Options o = options(fileRect.width(), fileRect.height(), Math.min(maxPixels, memLimit), config, mutable);
            Bitmap bmp = decoder.decodeRegion(fileRect, o);
            decoder.recycle();
            res.bitmap = upright(bmp, deg, mutable);
        } catch (Exception | OutOfMemoryError e) {
            res.bitmap = null;
        }
        res.status = res.bitmap == null ? 200 : 1000;
        return res;
    }

    /** An asset image scaled to width x height, mutable, or null. */
    public static Bitmap load(Context context, String assetPath, int width, int height, Bitmap.Config config) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = config;
            // The asset is decoded at full size before it is scaled.
            return scaled(BitmapFactory.decodeStream(in, null, o), width, height, config);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    /** A resource image scaled to width x height, or null. */
    public static Bitmap decodeResource(Resources res, int id, int width, int height, Bitmap.Config config) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inPreferredConfig = config;
        return scaled(BitmapFactory.decodeResource(res, id, o), width, height, config);
    }

    private static Bitmap scaled(Bitmap src, int width, int height, Bitmap.Config config) {
        if (src == null) return null;
        Bitmap out = Bitmap.createScaledBitmap(src, width, height, true);
        // Copies when the scaled bitmap has another config or is read-only, so the caller gets the
        // requested config in a writable bitmap.
        if (out.getConfig() != config || !out.isMutable()) out = out.copy(config, true);
        return out;
    }

    private static BitmapFactory.Options options(int w, int h, int maxPixels, Bitmap.Config config, boolean mutable) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inPreferredConfig = config;
        o.inMutable = mutable;
        o.inSampleSize = 1;
        while ((long) (w / o.inSampleSize) * (h / o.inSampleSize) > maxPixels) o.inSampleSize *= 2;
        return o;
    }

    /** Files are read as streams. */
    private static Bitmap decodeFile(String path, BitmapFactory.Options o) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, o);
        } catch (Exception e) {
            return null;
        }
    }

    private static int orientation(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return new ExifInterface(in).getRotationDegrees();
        } catch (Exception e) {
            // A read failure counts as no rotation, so the photo is used as stored.
            return 0;
        }
    }

    private static Bitmap upright(Bitmap bmp, int deg, boolean mutable) {
        if (bmp == null || deg == 0) return bmp;
        Matrix m = new Matrix();
        m.setRotate(deg);
        // A 90 or 270 matrix swaps the sides here, and the result may be read-only, so it is
        // copied when a mutable bitmap was asked for.
        Bitmap r = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
        return mutable && !r.isMutable() ? r.copy(r.getConfig(), true) : r;
    }
}
