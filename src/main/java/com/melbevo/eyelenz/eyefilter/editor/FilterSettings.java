/*
 * Keeps the eye color, background and shadow settings and moves them in two ways. In
 * SharedPreferences each value has its own key, while a Parcel reads values back by position.
 * Construction allocates the three shadow tints and the catalog, then resets every value, so both
 * load paths start from a fully filled object.
 */
package com.melbevo.eyelenz.eyefilter.editor;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.HsvTint;

public final class FilterSettings implements Parcelable {

    private EyeFilterCatalog catalog;
    /**
     * These fields have package access, so classes in this package read and change them directly.
     */
    int colorEditMode = 0;
    /**
     * Slot 0 is saved under the colorLeftSetKey string and slot 1 under colorLeftIdKey. Both
     * arrays must stay length 2, because Parcel.readIntArray rejects a stream with a different
     * stored length.
     */
    int[] leftIndices = new int[2];
    int[] rightIndices = new int[2];
    float eyeWarp;
    float eyeBlend;
    int bgFx = 0;
    float bgBright;
    float bgContrast;
    int shadowType = 0;
    float shadowSize;
    float shadowBright;
    float shadowBlend;
    int shadowNColor;
    int shadowGrad;
    /**
     * Always three entries, allocated by initShadowColors, each holding degrees, saturation and value
     * for one shadow color.
     */
    HsvTint[] shadowColors = new HsvTint[3];

    private final String colorEditModeKey = "ColorEditMode";
    private final String colorLeftSetKey = "ColorLESet";
    private final String colorLeftIdKey = "ColorLEID";
    private final String colorRightSetKey = "ColorRESet";
    private final String colorRightIdKey = "ColorREID";
    private final String eyeWarpKey = "ColorEyeWarp";
    private final String eyeBlendKey = "ColorEyeBlend";
    private final String bgFxKey = "BGFX";
    private final String bgBrightKey = "BGBright";
    private final String bgContrastKey = "BGContrast";
    private final String shadowTypeKey = "ShadowType";
    private final String shadowSizeKey = "ShadowSize";
    private final String shadowBrightKey = "ShadowBright";
    private final String shadowBlendKey = "ShadowBlend";
    private final String shadowNColorKey = "ShadowNColor";
    private final String shadowGradKey = "ShadowGrad";
    private final String shadowH1Key = "ShadowH1";
    private final String shadowS1Key = "ShadowS1";
    private final String shadowV1Key = "ShadowV1";
    private final String shadowH2Key = "ShadowH2";
    private final String shadowS2Key = "ShadowS2";
    private final String shadowV2Key = "ShadowV2";
    private final String shadowH3Key = "ShadowH3";
    private final String shadowS3Key = "ShadowS3";
    private final String shadowV3Key = "ShadowV3";

    public FilterSettings() {
        initShadowColors();
        resetDefaults();
    }

    /**
     * The tints must exist before resetDefaults runs, because it writes into shadowColors[0] to
     * [2]; on a null slot it would throw NullPointerException.
     */
    private void initShadowColors() {
        shadowColors[0] = new HsvTint();
        shadowColors[1] = new HsvTint();
        shadowColors[2] = new HsvTint();
        // The catalog is created here along with the tints, so both constructors get one.
        catalog = new EyeFilterCatalog();
        resetDefaults();
    }

    /**
     * Each value here must match its fallback in loadPreferences, or loading from an empty
     * preference store would give settings different from a new instance's.
     */
    private void resetDefaults() {
        colorEditMode = 0;
        eyeBlend = 0.5f;
        eyeWarp = 1.0f;

        leftIndices[0] = 1;
        leftIndices[1] = 8;

        rightIndices[0] = 1;
        rightIndices[1] = 8;

        bgFx = 0;
        bgBright = 0.0f;
        bgContrast = 1.0f;

        shadowType = 0;
        shadowSize = 1.2f;
        shadowBright = 1.3f;
        shadowBlend = 0.5f;
        shadowNColor = 3;

        // Hue is a whole number of degrees in an int field, which is why the H keys use getInt and
        // putInt while S and V use floats.
        shadowColors[0].degrees = 360;
        shadowColors[0].saturation = 0.32f;
        shadowColors[0].value = 0.98f;

        shadowColors[1].degrees = 315;
        shadowColors[1].saturation = 0.99f;
        shadowColors[1].value = 0.50f;

        shadowColors[2].degrees = 30;
        shadowColors[2].saturation = 0.96f;
        shadowColors[2].value = 0.47f;

        shadowGrad = 1;
    }

    /**
     * The string named suffix is prepended to each key, so isEdit true reads "live_ColorEditMode"
     * and false reads "ColorEditMode". The two key sets live side by side and never mix.
     * SharedPreferences getInt and getFloat throw ClassCastException if a key holds a value of
     * another type.
     */
    public void loadPreferences(SharedPreferences pref, boolean isEdit) {
        String suffix = isEdit ? "live_" : "";
        colorEditMode = pref.getInt(suffix + colorEditModeKey, 0);
        leftIndices[0] = pref.getInt(suffix + colorLeftSetKey, 1);
        leftIndices[1] = pref.getInt(suffix + colorLeftIdKey, 8);
        rightIndices[0] = pref.getInt(suffix + colorRightSetKey, 1);
        rightIndices[1] = pref.getInt(suffix + colorRightIdKey, 8);
        eyeWarp = pref.getFloat(suffix + eyeWarpKey, 1.0f);
        eyeBlend = pref.getFloat(suffix + eyeBlendKey, 0.5f);
        bgFx = pref.getInt(suffix + bgFxKey, 0);
        bgBright = pref.getFloat(suffix + bgBrightKey, 0.0f);
        bgContrast = pref.getFloat(suffix + bgContrastKey, 1.0f);
        shadowType = pref.getInt(suffix + shadowTypeKey, 0);
        shadowSize = pref.getFloat(suffix + shadowSizeKey, 1.2f);
        shadowBright = pref.getFloat(suffix + shadowBrightKey, 1.3f);
        shadowBlend = pref.getFloat(suffix + shadowBlendKey, 0.5f);
        shadowNColor = pref.getInt(suffix + shadowNColorKey, 3);
        shadowGrad = pref.getInt(suffix + shadowGradKey, 1);
        shadowColors[0].degrees = pref.getInt(suffix + shadowH1Key, 360);
        shadowColors[0].saturation = pref.getFloat(suffix + shadowS1Key, 0.32f);
        shadowColors[0].value = pref.getFloat(suffix + shadowV1Key, 0.98f);
        shadowColors[1].degrees = pref.getInt(suffix + shadowH2Key, 315);
        shadowColors[1].saturation = pref.getFloat(suffix + shadowS2Key, 0.99f);
        shadowColors[1].value = pref.getFloat(suffix + shadowV2Key, 0.50f);
        shadowColors[2].degrees = pref.getInt(suffix + shadowH3Key, 30);
        shadowColors[2].saturation = pref.getFloat(suffix + shadowS3Key, 0.96f);
        shadowColors[2].value = pref.getFloat(suffix + shadowV3Key, 0.47f);
    }

    /**
     * The platform uses this to rebuild single instances and arrays from a Parcel, and it
     * delegates to the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public FilterSettings createFromParcel(Parcel in) {
            return new FilterSettings(in);
        }
        @Override
        public FilterSettings[] newArray(int size) {
            return new FilterSettings[size];
        }
    };

    /**
     * initShadowColors runs first so the three tints exist before their fields are filled. The
     * reads then follow writeToParcel's exact order.
     */
    public FilterSettings(Parcel in) {
        initShadowColors();
        colorEditMode = in.readInt();
        in.readIntArray(leftIndices);
        in.readIntArray(rightIndices);
        eyeWarp = in.readFloat();
        eyeBlend = in.readFloat();
        bgFx = in.readInt();
        bgBright = in.readFloat();
        bgContrast = in.readFloat();
        shadowType = in.readInt();
        shadowSize = in.readFloat();
        shadowBright = in.readFloat();
        shadowBlend = in.readFloat();
        shadowNColor = in.readInt();
        shadowGrad = in.readInt();
        shadowColors[0].degrees = in.readInt();
        shadowColors[0].saturation = in.readFloat();
        shadowColors[0].value = in.readFloat();
        shadowColors[1].degrees = in.readInt();
        shadowColors[1].saturation = in.readFloat();
        shadowColors[1].value = in.readFloat();
        shadowColors[2].degrees = in.readInt();
        shadowColors[2].saturation = in.readFloat();
        shadowColors[2].value = in.readFloat();
    }

    /**
     * Uses the same prefix rule as loadPreferences but only stages values on the editor; nothing
     * is stored until the caller calls apply or commit on it.
     */
    public void savePreferences(SharedPreferences.Editor edit, boolean isEdit) {
        String suffix = isEdit ? "live_" : "";
        edit.putInt(suffix + colorEditModeKey, colorEditMode);
        edit.putInt(suffix + colorLeftSetKey, leftIndices[0]);
        edit.putInt(suffix + colorLeftIdKey, leftIndices[1]);
        edit.putInt(suffix + colorRightSetKey, rightIndices[0]);
        edit.putInt(suffix + colorRightIdKey, rightIndices[1]);
        edit.putFloat(suffix + eyeWarpKey, eyeWarp);
        edit.putFloat(suffix + eyeBlendKey, eyeBlend);
        edit.putInt(suffix + bgFxKey, bgFx);
        edit.putFloat(suffix + bgBrightKey, bgBright);
        edit.putFloat(suffix + bgContrastKey, bgContrast);
        edit.putInt(suffix + shadowTypeKey, shadowType);
        edit.putFloat(suffix + shadowSizeKey, shadowSize);
        edit.putFloat(suffix + shadowBrightKey, shadowBright);
        edit.putFloat(suffix + shadowBlendKey, shadowBlend);
        edit.putInt(suffix + shadowNColorKey, shadowNColor);
        edit.putInt(suffix + shadowGradKey, shadowGrad);
        // Each tint is saved under its own H, S and V keys, numbered 1 to 3 for shadowColors[0] to
        // [2].
        edit.putInt(suffix + shadowH1Key, shadowColors[0].degrees);
        edit.putFloat(suffix + shadowS1Key, shadowColors[0].saturation);
        edit.putFloat(suffix + shadowV1Key, shadowColors[0].value);
        edit.putInt(suffix + shadowH2Key, shadowColors[1].degrees);
        edit.putFloat(suffix + shadowS2Key, shadowColors[1].saturation);
        edit.putFloat(suffix + shadowV2Key, shadowColors[1].value);
        edit.putInt(suffix + shadowH3Key, shadowColors[2].degrees);
        edit.putFloat(suffix + shadowS3Key, shadowColors[2].saturation);
        edit.putFloat(suffix + shadowV3Key, shadowColors[2].value);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with FilterSettings(Parcel): twelve scalar values and two int arrays,
        // then degrees, saturation and value for each of the three tints.
        dest.writeInt(colorEditMode);
        dest.writeIntArray(leftIndices);
        dest.writeIntArray(rightIndices);
        dest.writeFloat(eyeWarp);
        dest.writeFloat(eyeBlend);
        dest.writeInt(bgFx);
        dest.writeFloat(bgBright);
        dest.writeFloat(bgContrast);
        dest.writeInt(shadowType);
        dest.writeFloat(shadowSize);
        dest.writeFloat(shadowBright);
        dest.writeFloat(shadowBlend);
        dest.writeInt(shadowNColor);
        dest.writeInt(shadowGrad);
        dest.writeInt(shadowColors[0].degrees);
        dest.writeFloat(shadowColors[0].saturation);
        dest.writeFloat(shadowColors[0].value);
        dest.writeInt(shadowColors[1].degrees);
        dest.writeFloat(shadowColors[1].saturation);
        dest.writeFloat(shadowColors[1].value);
        dest.writeInt(shadowColors[2].degrees);
        dest.writeFloat(shadowColors[2].saturation);
        dest.writeFloat(shadowColors[2].value);
    }
}
