/*
 * Calls ActivityEditorBase.nproc directly on a small RGB_565 face with two brown disc irises and a
 * 24-float point array. Each result is compared pixel by pixel with a freshly drawn face. A full
 * blend must turn both irises blue and leave the skin unchanged, while blend zero must leave the
 * iris unchanged. A lid lowered into the iris must protect the part above it, and setting
 * params[25] must change only the skin.
 */
package com.brirato.niceeyesfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.melbevo.eyelenz.eyefilter.editor.EyeEditParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The compositor's rules on a drawn face: skin, two brown irises at (60,60) and (140,60), radius 10. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class ActivityEditorBaseTest {
    static final int SKIN = 0xffd0a080, IRIS = 0xff604020;

    static Bitmap face() {
        Bitmap b = Bitmap.createBitmap(200, 160, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        c.drawColor(SKIN);
        Paint p = new Paint();
        p.setColor(IRIS);
        c.drawCircle(60, 60, 10, p);
        c.drawCircle(140, 60, 10, p);
        return b;
    }

    /** Centre, edge, corners, top and bottom lid per eye; lidTop raises or lowers the upper lid. */
    static float[] points(float lidTop) {
        // Twelve floats per eye, as six x,y pairs, with the left eye first. For lidTop 40 the left
        // eye is 60,60 70,60 35,60 85,60 60,40 60,80.
        float[] pts = new float[24];
        for (int e = 0; e < 2; ++e) {
            float cx = e == 0 ? 60 : 140;
            float[] eye = {cx, 60, cx + 10, 60, cx - 25, 60, cx + 25, 60, cx, lidTop, cx, 80};
            System.arraycopy(eye, 0, pts, e * 12, 12);
        }
        return pts;
    }

    /** Blue NATURAL tint on both eyes (presets[0] entry 7 + 8 = hue 240) at the given blend. */
    static float[] params(float blend) {
        EyeEditParams s = new EyeEditParams();
        // Both eyes get the same two indices, so the left and right irises are tinted alike.
        s.leftIndices[0] = s.rightIndices[0] = 0;
        s.leftIndices[1] = s.rightIndices[1] = 16;
        s.eyeBlend = blend;
        return s.buildShaderParams();
    }

    static Bitmap run(float[] pts, float[] params) {
        Bitmap human = face();
        Bitmap out = Bitmap.createBitmap(200, 160, Bitmap.Config.RGB_565);
        // A non-zero return from nproc fails the test before any pixel is read.
        assertEquals(0, ActivityEditorBase.nproc(human, out, null, null, null, null, pts, params, 1));
        return out;
    }

    @Test
    public void tintChangesIrisesOnly() {
        Bitmap out = run(points(40), params(1f));
        // (54,62) lies 6 px left of and 2 px below the left iris centre, inside the radius-10
        // disc. (20,20) is plain skin, and (100,60) is midway between the irises.
        int iris = out.getPixel(54, 62);
        assertTrue("blue inside the left iris", Color.blue(iris) > Color.red(iris) + 20);
        assertTrue(Color.blue(out.getPixel(146, 58)) > Color.red(out.getPixel(146, 58)) + 20);
        assertEquals(face().getPixel(20, 20), out.getPixel(20, 20));
        assertEquals(face().getPixel(100, 60), out.getPixel(100, 60));
    }

    @Test
    public void blendZeroLeavesEyes() {
        Bitmap out = run(points(40), params(0f));
        assertEquals(face().getPixel(54, 62), out.getPixel(54, 62));
    }

    @Test
    public void upperLidClipsIris() {
        // With lidTop 62 the upper lid sits 2 px below the iris centre. So (54,53) above it must
        // keep the face colour and (54,66) below it must change.
        Bitmap out = run(points(62), params(1f));
        assertEquals("above the lid", face().getPixel(54, 53), out.getPixel(54, 53));
        assertNotEquals("below the lid", face().getPixel(54, 66), out.getPixel(54, 66));
    }

    @Test
    public void backgroundChangesOutsideIrises() {
        float[] params = params(0f);
        params[25] = 0.25f;
        Bitmap out = run(points(40), params);
        assertTrue(Color.red(out.getPixel(20, 20)) > Color.red(face().getPixel(20, 20)) + 30);
        assertEquals(face().getPixel(54, 62), out.getPixel(54, 62));
    }
}
