package photo.editor.core.common.lib.data.model;

/** A sticker placed on the lashes editor: the asset path of its picture. */
public class ClipArtEntity {
    public final String assetPath;

    public ClipArtEntity(String assetPath) {
        this.assetPath = assetPath;
    }
}
