package app.core;

import java.util.List;

import kotlin.jvm.functions.Function1;

import zb.b_2;

/**
 * Adapts b_2 to a Boolean callback: a() reports TRUE, b() reports FALSE and ignores the list.
 */
public final class ExternalStoragePermissionCallback implements b_2 {
    final Function1 callback;

    ExternalStoragePermissionCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void a() {
        this.callback.invoke(Boolean.TRUE);
    }

    @Override
    public void b(List list) {
        this.callback.invoke(Boolean.FALSE);
    }
}
