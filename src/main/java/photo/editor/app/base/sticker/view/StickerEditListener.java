package photo.editor.app.base.sticker.view;

import android.widget.FrameLayout;

/** Callbacks of the hair editor's text stickers and colour list, implemented by the editor. */
public interface StickerEditListener {
    void onDeleteText();

    void onTextLayoutChanged(FrameLayout.LayoutParams layoutParams);

    void onTextViewSelected(TextStickerView textSticker);

    void onShowBorder();

    void bringLayoutToFront();

    boolean canGrowText(boolean grow);

    void onColorSelected(int position);
}
