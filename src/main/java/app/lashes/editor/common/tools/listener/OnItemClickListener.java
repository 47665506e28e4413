package app.lashes.editor.common.tools.listener;

import android.view.View;

/** A tap on an item of a list: the item's view and its position. */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
