/*
 * Builds a text label as nested frames, with a delete icon that setIcons adds. Taps are forwarded
 * to the Context only when that Context implements TapListener or StickerEditListener, so with any
 * other context they do nothing. showBorder and hideBorder switch the inner frame's background and
 * the delete icon together.
 */
package photo.editor.app.base.sticker.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import photo.editor.app.base.sticker.listener.TapListener;

/**
 * A text label on the editor overlay: frame > inner frame > text, with a delete icon. The
 * hosting activity is its StickerEditListener and TapListener.
 */
public class TextStickerView extends FrameLayout {
    private final FrameLayout inner;
    private final TextView textView;
    private final ImageView deleteIcon;

    public TextStickerView(Context context, String text) {
        super(context);
        inner = new FrameLayout(context);
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(20);
        inner.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        deleteIcon = new ImageView(context);
        // A tap on the text first notifies TapListener with the TextView, then StickerEditListener
        // with this sticker, in that order.
        textView.setOnClickListener(v -> {
            if (context instanceof TapListener) {
                ((TapListener) context).onTapListener(v);
            }
            if (context instanceof StickerEditListener) {
                ((StickerEditListener) context).onTextViewSelected(this);
            }
        });
        deleteIcon.setOnClickListener(v -> {
            if (context instanceof StickerEditListener) {
                ((StickerEditListener) context).onDeleteText();
            }
        });
    }

    public void setIcons(int resizeIcon, int deleteIconRes, int topIcon, int border, int size) {
        deleteIcon.setImageResource(deleteIconRes);
        // The delete icon joins the view tree only here, sized size by size pixels at the
        // top-start corner; before this call the visibility changes in showBorder and hideBorder
        // affect no visible view.
        addView(deleteIcon, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
    }

    public void updateText(String text) {
        textView.setText(text);
    }

    public void applyTextColor(int color) {
        textView.setTextColor(color);
    }

    public void applyTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public void setPosition(float x, float y) {
        setX(x);
        setY(y);
    }

    public void hideBorder() {
        inner.setBackground(null);
        deleteIcon.setVisibility(GONE);
    }

    public void showBorder(int drawableRes) {
        inner.setBackgroundResource(drawableRes);
        deleteIcon.setVisibility(VISIBLE);
    }

    public void setLayoutParamsExistView(LayoutParams layoutParams) {
        setLayoutParams(layoutParams);
    }

    public float getTextSize() {
        // The TextView's getTextSize returns pixels, so dividing by scaledDensity gives sp again;
        // with the default of 20 set above, this returns about 20 on any screen.
        return textView.getTextSize() / getResources().getDisplayMetrics().scaledDensity;
    }

    public String getTextString() {
        return textView.getText().toString();
    }
}
