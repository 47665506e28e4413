package photo.editor.app.base.sticker.listener;

import android.view.View;

/** Told when the text of a TextStickerView is tapped; the view is the sticker's text view. */
public interface TapListener {
    void onTapListener(View view);
}
