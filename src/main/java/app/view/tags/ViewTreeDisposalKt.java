/*
 * Disposes the DisposableTag stored on each view yielded from a root view or from a group's
 * children, creating and storing an empty tag on any view that lacks one. A separate keep-alive
 * flag is stored under its own tag key.
 */
package app.view.tags;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.d1_2;
import androidx.core.view.e1_2;

import java.util.Iterator;

public abstract class ViewTreeDisposalKt {

    private static final int disposeKey = ViewTagKeys.DISPOSE_TAG_ID;
    private static final int keepAliveKey = ViewTagKeys.KEEP_ALIVE_TAG_ID;
    public static final void disposeTree(View root) {
        Iterator it = e1_2.a(root).iterator();
        while (it.hasNext()) {
            disposableTagOf((View) it.next()).dispose();
        }
    }

    public static final void disposeChildren(ViewGroup viewGroup) {
        Iterator it = d1_2.a(viewGroup).iterator();
        while (it.hasNext()) {
            disposableTagOf((View) it.next()).dispose();
        }
    }

    /**
     * Lazily attaches the tag, so later calls on the same view return the same instance.
     */
    private static final DisposableTag disposableTagOf(View view) {
        int keyId = disposeKey;
        DisposableTag existing = (DisposableTag) view.getTag(keyId);
        if (existing != null) {
            return existing;
        }
        DisposableTag tag = new DisposableTag();
        view.setTag(keyId, tag);
        return tag;
    }

    public static final void setKeepAlive(View view, boolean keepAlive) {
        // The boolean is autoboxed and stored in the view's keyed tag.
        view.setTag(keepAliveKey, keepAlive);
    }

}
