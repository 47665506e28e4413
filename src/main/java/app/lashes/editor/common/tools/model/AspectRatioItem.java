package app.lashes.editor.common.tools.model;

/** One entry of the crop screen's ratio list: its label and its type (1 free, 2..12 fixed). */
public class AspectRatioItem {
    private final String label;
    private final int ratioType;

    public AspectRatioItem(String label, int ratioType) {
        this.label = label;
        this.ratioType = ratioType;
    }

    public String getLabel() {
        return label;
    }

    public int getRatioType() {
        return ratioType;
    }
}
