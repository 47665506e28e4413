/*
 * Declares one Binder-capable call that takes a p7.a_2 argument and returns a boolean.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface o00 extends IInterface {
    boolean zze(p7.a_2 objectWrapper);
}
