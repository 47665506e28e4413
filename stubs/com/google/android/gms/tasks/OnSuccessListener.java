// Stand-in for the Play services Task API (not served here), as the app-update stand-in returns it.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
