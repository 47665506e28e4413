/*
 * Produces a filtered copy of a bitmap, choosing the effect by an integer level. Each handled
 * level first copies the input to a mutable ARGB_8888 bitmap, so the caller's bitmap is not drawn
 * on. Level 0 returns the plain copy, levels 1 to 3 redraw the copy through a ColorMatrix filter,
 * and levels 4 to 15 paint a full-size vertical LinearGradient over it with a reduced paint alpha.
 * Levels outside 0 to 15 fall through to the end, where the input bitmap itself is returned; a
 * failed level 0 copy does the same. The single instance holds no fields, so calls share no state.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapEffects {

    /**
     * Shared instance; the private constructor keeps callers from making others.
     */
    public static final BitmapEffects INSTANCE = new BitmapEffects();
    private BitmapEffects() {}

    /**
     * Returns a new bitmap for a handled level, null when an Exception escapes a case before it
     * assigns result, or the input itself for an unhandled level.
     */
    public final Bitmap applyEffect(int level, Bitmap bitmap) {

        Intrinsics.checkNotNullParameter(bitmap, "bitmap");

        // Stays null until a case finishes; the outer catch and the level 15 catch both return it
        // as it stands, so they hand back null when the failure came first.
        Bitmap result =  null;

        try {

            // Cases 0 to 3 leave through break and reach the fallback and System.gc below, while
            // cases 4 to 15 return directly and skip both.
            switch (level) {

                case 0:
                    // Bitmap.copy returns null when it cannot make the copy; result then stays
                    // null and the fallback below returns the original instead.
                    result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    break;

                case 1:

                    // The copy is both the canvas target and the bitmap drawn, so the filtered
                    // pixels overwrite the copy's own pixels in place.
                    Bitmap cx = bitmap
                            .copy(Bitmap.Config.ARGB_8888, true);

                    Canvas cv = new Canvas(cx);

                    float m[] = new float[]{
                            0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                            0.3f, 0.0f, 0.0f, 0.0f, 50f,
                            0.0f, 0.0f, 0.0f, 0.0f, 255.0f,
                            0.2f, 0.4f, 0.4f, 0.0f, -30.0f,
                    };


                    ColorMatrix cc = new ColorMatrix(m);
                    // setSaturation with 0 rewrites the whole matrix into one that sets red, green
                    // and blue each to the same weighted brightness of the pixel and keeps alpha,
                    // so the drawn copy comes out gray.
                    cc.setSaturation(0f);

                    ColorMatrixColorFilter cf =
                            new ColorMatrixColorFilter(cc);

                    Paint pt = new Paint();
                    pt.setAntiAlias(true);
                    pt.setColorFilter(cf);

                    // Drawn at the origin with no scaling, so each pixel lands back on itself.
                    cv.drawBitmap(cx, 0, 0, pt);

                    // Assigned only after drawing, so a failure in this case leaves result null
                    // for the outer catch.
                    result = cx;
                    break;

                case 2:

                    // This copy is made outside the inner try, so a failure here goes to the outer
                    // catch and yields null.
                    Bitmap mutableCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);

                    // A failure while drawing still hands back the unfiltered copy
                    try {
                        Canvas canvas = new Canvas(mutableCopy);
                        Paint cp = new Paint();

                        // Each row gives one output channel (R, G, B, A) as weights of the input
                        // R, G, B, A plus an offset: red is scaled to 0.8, green kept, blue
                        // replaced by half of green, alpha kept. A pixel (200, 120, 40, 255)
                        // becomes (160, 120, 60, 255).
                        float ma[] = new float[]
                                {
                                        .8f,0,0,0,0,

                                        0,1,0,0,0,

                                        0,.5f,0,0,0,

                                        0,0,0,1,0

                                };

                        ColorMatrixColorFilter crt =
                                new ColorMatrixColorFilter(
                                        new ColorMatrix(ma));

                        cp.setColorFilter(crt);

                        canvas.drawBitmap(mutableCopy, new Matrix(), cp);
                        result = mutableCopy;
                        // This break leaves the switch, not only the try, so control goes on to
                        // the fallback and System.gc.
                        break;

                    } catch (Exception e) {
                        e.printStackTrace();
                        System.gc();
                        // If Bitmap.copy had returned null, constructing the Canvas throws and
                        // this returns null.
                        return mutableCopy;
                    }

                case 3:
                    Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

                    // A failure while drawing still hands back the unfiltered copy
                    try {
                        Canvas cs = new Canvas(mutableBitmap);
                        Paint cst = new Paint();

                        // Same layout as level 2 except red stays at full strength, so (200, 120,
                        // 40, 255) becomes (200, 120, 60, 255).
                        float mb[] = new float[]
                                {
                                        1,0,0,0,0,

                                        0,1,0,0,0,

                                        0,.5f,0,0,0,

                                        0,0,0,1,0

                                };

                        ColorMatrixColorFilter cwk =
                                new ColorMatrixColorFilter(
                                        new ColorMatrix(mb));

                        cst.setColorFilter(cwk);

                        cs.drawBitmap(mutableBitmap, new Matrix(), cst);
                        result = mutableBitmap;
                        // As in level 2, the break exits the switch and continues to the fallback.
                        break;

                    } catch (Exception e) {
                        e.printStackTrace();
                        System.gc();
                        return mutableBitmap;
                    }

                case 4: {
                    Bitmap baseImg = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(baseImg);
                    // The gradient runs from y 0 at the top edge to y equal to the canvas height
                    // at the bottom, along x 0; every pixel in a row gets the same color, so the
                    // tint varies only vertically.
                    LinearGradient t1 = new LinearGradient( 0f,
                            0f,
                            0f,
                            canvas.getHeight() ,
                            new int[] {
                                    Color.parseColor("#65A092") ,
                                    Color.parseColor("#8065A092") ,
                                    Color.parseColor("#65A092")
                            },
                            new float[] { 0.5f, 0.5f,
                                    0.5f },
                            Shader.TileMode.CLAMP);

                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    // Paint alpha scales the shader's output: 110 of 255 is about 43 percent, so
                    // the gradient tints the picture while the picture still shows through.
                    paint.setAlpha(110);
                    paint.setShader(t1);
                    // The rectangle spans the whole canvas, so every pixel of the copy gets
                    // tinted.
                    canvas.drawRect(0,
                            0,
                            canvas.getWidth() ,
                            canvas.getHeight(),
                            paint);

                    // Returns without the fallback or System.gc; an Exception in this case goes to
                    // the outer catch and yields null.
                    return baseImg;
                }
                case 5: {
                    Bitmap baseImg = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(baseImg);
                    // Every stop has the same color, so the overlay is one flat tint, applied at
                    // paint alpha 100, about 39 percent.
                    LinearGradient t1 = new LinearGradient( 0f,
                            0f,
                            0f,
                            canvas.getHeight() ,
                            new int[] {
                                    Color.parseColor("#27DDAD") ,
                                    Color.parseColor("#27DDAD") ,
                                    Color.parseColor("#27DDAD") ,
                                    Color.parseColor("#27DDAD"),
                                    Color.parseColor("#27DDAD")
                            },
                            new float[] { 1.0f, 1.0f,
                                    1.0f, 1.0f,
                                    1.0f  },
                            Shader.TileMode.CLAMP);

                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setAlpha(100);
                    paint.setShader(t1);
                    canvas.drawRect(0,
                            0,
                            canvas.getWidth() ,
                            canvas.getHeight(),
                            paint);

                    return baseImg;
                }
                case 6: {
                    Bitmap baseImg = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(baseImg);
                    LinearGradient t1 = new LinearGradient( 0f,
                            0f,
                            0f,
                            canvas.getHeight() ,
                            new int[] {
                                    Color.parseColor("#1924B1") ,
                                    Color.parseColor("#1924B1") ,
                                    Color.parseColor("#1924B1") ,
                                    Color.parseColor("#1924B1"),
                                    Color.parseColor("#1924B1")
                            },
                            new float[] { 1.0f, 1.0f,
                                    1.0f, 1.0f,
                                    1.0f  },
                            Shader.TileMode.CLAMP);

                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    // 80 of 255, about 31 percent, is the lightest paint alpha among the gradient
                    // levels.
                    paint.setAlpha(80);
                    paint.setShader(t1);
                    canvas.drawRect(0,
                            0,
                            canvas.getWidth() ,
                            canvas.getHeight(),
                            paint);

                    return baseImg;
                }
                case 7: {
                    Bitmap baseImg = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(baseImg);
                    // Each stop's color carries its own 0x80 alpha (128), which the paint alpha of
                    // 110 scales further, so the tint lands at about 128 × 110 / 255 ≈ 55 of 255,
                    // roughly 22 percent.
                    LinearGradient t1 = new LinearGradient( 0f,
                            0f,
                            0f,
                            canvas.getHeight() ,
                            new int[] {
                                    Color.parseColor("#80FF5300") ,
                                    Color.parseColor("#80FF5300") ,
                                    Color.parseColor("#80FF5300") ,
                                    Color.parseColor("#80FF5300"),
                                    Color.parseColor("#80FF5300")
                            },
                            new float[] { 0.9f, 0.9f,
                                    0.0f, 0.0f,
                                    1.0f  },
                            Shader.TileMode.CLAMP);

                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setAlpha(110);
                    paint.setShader(t1);
                    canvas.drawRect(0,
                            0,
                            canvas.getWidth() ,
                            canvas.getHeight(),
                            paint);

                    return baseImg;
                }
                case 8: {
                    Bitmap baseImg = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(baseImg);
                    // With every stop at 1.0, all positions above the bottom edge take the first
                    // color, so the other four colors get no height to blend over.
                    LinearGradient t1 = new LinearGradient( 0f,
                            0f,
                            0f,
                            canvas.getHeight() ,
                            new int[] {
                                    Color.parseColor("#00ccff") ,
                                    Color.parseColor("#FF88E624") ,
                                    Color.parseColor("#ff8fbc8f") ,
                                    Color.parseColor("#FF4081"),
                                    Color.parseColor("#FF59ED57")
                            },
                            new float[] { 1.0f, 1.0f,
                                    1.0f, 1.0f,
                                    1.0f  },
                            Shader.TileMode.CLAMP);

                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setAlpha(100);
                    paint.setShader(t1);
                    canvas.drawRect(0,
                            0,
                            canvas.getWidth() ,
                            canvas.getHeight(),
                            paint);

                    return baseImg;
                }
                case 9: {
                    Bitmap baseImg = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(baseImg);
                    // One repeated color again, so this is another flat tint at paint alpha 100.
                    LinearGradient t1 = new LinearGradient( 0f,
                            0f,
                            0f,
                            canvas.getHeight() ,
                            new int[] {
                                    Color.parseColor("#967D69") ,
                                    Color.parseColor("#967D69") ,
                                    Color.parseColor("#967D69") ,
                                    Color.parseColor("#967D69"),
                                    Color.parseColor("#967D69")
                            },
                            new float[] { 1.0f, 1.0f,
                                    1.0f, 1.0f,
                                    1.0f  },
                            Shader.TileMode.CLAMP);

                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setAlpha(100);
                    paint.setShader(t1);
                    canvas.drawRect(0,
                            0,
                            canvas.getWidth() ,
                            canvas.getHeight(),
                            paint);

                    return baseImg;
                }
                case 10 :{
                    Bitmap baseImg = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(baseImg);
                    // Stops at 0.2, 0.4 and 0.6: the first two colors match, so the top 40 percent
                    // is flat, 0.4 to 0.6 blends into the half-transparent third color, and from
                    // 0.6 down that color holds to the bottom.
                    LinearGradient t1 = new LinearGradient( 0f,
                            0f,
                            0f,
                            canvas.getHeight() ,
                            new int[] {
                                    Color.parseColor("#31A1D6") ,
                                    Color.parseColor("#31A1D6") ,
                                    Color.parseColor("#805811A3") ,


                            },
                            new float[] { 0.2f,0.4f,0.6f  },
                            Shader.TileMode.CLAMP);

                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setAlpha(110);
                    paint.setShader(t1);
                    canvas.drawRect(0,
                            0,
                            canvas.getWidth() ,
                            canvas.getHeight(),
                            paint);

                    return baseImg;
                }
                case 11 :{
                    Bitmap baseImg = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(baseImg);
                    // Four stops at 0.2, 0.4, 0.6 and 1.0; the first color is half transparent
                    // (0x80), the middle two match so 0.4 to 0.6 is flat, and 0.6 to 1.0 blends
                    // into the last color.
                    LinearGradient t1 = new LinearGradient( 0f,
                            0f,
                            0f,
                            canvas.getHeight() ,
                            new int[] {
                                    Color.parseColor("#8001FF70") ,
                                    Color.parseColor("#28573D") ,
                                    Color.parseColor("#28573D") ,
                                    Color.parseColor("#1924B1")

                            },
                            new float[] { 0.2f,0.4f,0.6f ,1.0f },
                            Shader.TileMode.CLAMP);

                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setAlpha(110);
                    paint.setShader(t1);
                    canvas.drawRect(0,
                            0,
                            canvas.getWidth() ,
                            canvas.getHeight(),
                            paint);

                    return baseImg;
                }
                case 12 :{
                    Bitmap baseImg = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(baseImg);
                    // Three stops at 0.2, 0.4 and 0.6: the top fifth holds the first color, the
                    // middle blends through the second, and from 0.6 of the height down the last
                    // color holds flat.
                    LinearGradient t1 = new LinearGradient( 0f,
                            0f,
                            0f,
                            canvas.getHeight() ,
                            new int[] {
                                    Color.parseColor("#A770EF") ,
                                    Color.parseColor("#CF8BF3") ,
                                    Color.parseColor("#FDB99B")

                            },
                            new float[] { 0.2f,0.4f,0.6f,  },
                            Shader.TileMode.CLAMP);

                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setAlpha(110);
                    paint.setShader(t1);
                    canvas.drawRect(0,
                            0,
                            canvas.getWidth() ,
                            canvas.getHeight(),
                            paint);

                    return baseImg;
                }
                case 13 :{
                    Bitmap baseImg = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(baseImg);
                    // Same stop layout as level 12 with a different set of three colors.
                    LinearGradient t1 = new LinearGradient( 0f,
                            0f,
                            0f,
                            canvas.getHeight() ,
                            new int[] {
                                    Color.parseColor("#6F3662") ,
                                    Color.parseColor("#FF7182") ,
                                    Color.parseColor("#FFAE5D")

                            },
                            new float[] { 0.2f,0.4f,0.6f,  },
                            Shader.TileMode.CLAMP);

                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setAlpha(110);
                    paint.setShader(t1);
                    canvas.drawRect(0,
                            0,
                            canvas.getWidth() ,
                            canvas.getHeight(),
                            paint);

                    return baseImg;
                }
                case 14 :{
                    Bitmap baseImg = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Canvas canvas = new Canvas(baseImg);
                    // Stops every 0.2 from 0.2 to 1.0; the top fifth holds the first color, and
                    // the last two colors match, so 0.8 to 1.0 is flat.
                    LinearGradient t1 = new LinearGradient( 0f,
                            0f,
                            0f,
                            canvas.getHeight() ,
                            new int[] {
                                    Color.parseColor("#A63D00") ,
                                    Color.parseColor("#B14C32") ,
                                    Color.parseColor("#D0673C") ,
                                    Color.parseColor("#87AD4D"),
                                    Color.parseColor("#87AD4D")

                            },
                            new float[] { 0.2f,0.4f,0.6f,0.8f,1.0f  },
                            Shader.TileMode.CLAMP);

                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setAlpha(110);
                    paint.setShader(t1);
                    canvas.drawRect(0,
                            0,
                            canvas.getWidth() ,
                            canvas.getHeight(),
                            paint);

                    return baseImg;
                }
                case 15 :{
                    // Unlike levels 4 to 14, this level catches its own Exceptions. If one happens
                    // before result is assigned, result is still null and null is returned; on
                    // success the overlay is returned. Either way the fallback below is skipped.
                    try {
                        Bitmap baseImg = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        Canvas canvas = new Canvas(baseImg);
                        LinearGradient t1 = new LinearGradient( 0f,
                                0f,
                                0f,
                                canvas.getHeight() ,
                                new int[] {
                                        Color.parseColor("#9A8C98") ,
                                        Color.parseColor("#22223B") ,
                                        Color.parseColor("#4A4E69") ,
                                        Color.parseColor("#F36861"),
                                        Color.parseColor("#D7263D")

                                },
                                new float[] { 0.2f,0.4f,0.6f,0.8f,1.0f  },
                                Shader.TileMode.CLAMP);

                        Paint paint = new Paint();
                        paint.setStyle(Paint.Style.FILL);
                        paint.setAlpha(110);
                        paint.setShader(t1);
                        canvas.drawRect(0,
                                0,
                                canvas.getWidth() ,
                                canvas.getHeight(),
                                paint);
                        result=  baseImg;
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.gc();
                    }
                    return result;
                }

                // Any other level leaves result null, so the fallback returns the caller's own
                // bitmap rather than a copy.
                default:
                    break;
            }

        } catch (Exception e) {
            // Every case assigns result only as its last step before break or return, so any
            // Exception landing here came earlier and this returns null.
            System.gc();
            return result;
        }

        // Covers an unhandled level and a level 0 copy that came back null.
        if (result == null) {

            result = bitmap;
        }

        // System.gc only asks the VM to collect; it runs on the break paths and in the catch
        // blocks, not after the direct returns of levels 4 to 14.
        System.gc();

        return result;
    }
}
