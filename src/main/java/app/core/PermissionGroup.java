/*
 * Lists four permission categories, with their entries kept in a Kotlin EnumEntries list built
 * from values().
 */
package app.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PermissionGroup {
    Camera,
    Storage,
    AudioRecord,
    Videos;

    private static final EnumEntries<PermissionGroup> entries = EnumEntriesKt.enumEntries(values());
}
