package photo.editor.core.common.lib.data;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The one holder of the pictures handed from screen to screen: a crop writes editBitmap, the
 * editors read it and write resultBitmap, the save screens read that. An instance carries the
 * editor's sizes ([width, height] of the main layout and of the picture container) for the
 * sticker views placed on it.
 */
public class SharedData {
    public static Bitmap editBitmap;
    public static Bitmap resultBitmap;

    public final int[] mainSize;
    public final int[] containerSize;

    private SharedData(int[] mainSize, int[] containerSize) {
        this.mainSize = mainSize;
        this.containerSize = containerSize;
    }

    public static SharedData create(Context context, int[] mainSize, int[] containerSize) {
        return new SharedData(mainSize, containerSize);
    }
}
