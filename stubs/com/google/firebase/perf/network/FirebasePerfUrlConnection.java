// Stand-in for Firebase Performance (not served here): connections are returned unmeasured.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) { return connection; }
}
