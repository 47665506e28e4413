package photo.editor.app.base.sticker.view;

import java.util.ArrayList;
import java.util.List;

/** The text stickers of an editing session, restored onto the overlay. */
public class StickerData {
    public List<TextItem> textItems = new ArrayList<>();

    public static class TextItem {
        public String text;
        public int color;
        public String font = "";
        public float x;
        public float y;
    }
}
