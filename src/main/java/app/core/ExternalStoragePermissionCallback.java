package app.core;

import java.util.List;

import kotlin.jvm.functions.Function1;

import com.gun0912.tedpermission.PermissionListener;

/**
 * Adapts PermissionListener to a Boolean callback: granted reports TRUE, denied reports FALSE and ignores the list.
 */
public final class ExternalStoragePermissionCallback implements PermissionListener {
    final Function1 callback;

    ExternalStoragePermissionCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onPermissionGranted() {
        this.callback.invoke(Boolean.TRUE);
    }

    @Override
    public void onPermissionDenied(List<String> list) {
        this.callback.invoke(Boolean.FALSE);
    }
}
