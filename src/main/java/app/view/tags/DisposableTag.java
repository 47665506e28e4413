/*
 * Per-view holder, attached by ViewTreeDisposalKt under DISPOSE_TAG_ID, whose dispose() acts only
 * when the list is non-empty, starting from its last entry.
 */
package app.view.tags;

import collections.CollectionExtensions;

import java.util.ArrayList;

import android.support.v4.media.session.b_2;

final class DisposableTag {
    private final ArrayList disposables = new ArrayList();

    public DisposableTag() {}

    public final void dispose() {
        int lastIndex = CollectionExtensions.lastIndex(disposables);
        if (-1 < lastIndex) {
            // Handles the most recent entry, then aborts with a NullPointerException.
            b_2.a(disposables.get(lastIndex));
            throw null;
        }
    }
}
