package app.core;

import mc.b_2;

public enum PermissionGroup {
    Camera,
    Storage,
    AudioRecord,
    Videos;

    /**
     * Built from values(), so entries follows declaration order. Reordering the constants reorders
     * it.
     */
    private static final mc.a_2 entries = b_2.a(values());
}
