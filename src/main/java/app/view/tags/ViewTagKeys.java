package app.view.tags;

/**
 * Unique keys for custom view tags.
 */
public abstract class ViewTagKeys {
    /**
     * The keys must differ, or the two tags would overwrite each other.
     */
    public static final int DISPOSE_TAG_ID = 2131362392;
    public static final int KEEP_ALIVE_TAG_ID = 2131362201;
}
