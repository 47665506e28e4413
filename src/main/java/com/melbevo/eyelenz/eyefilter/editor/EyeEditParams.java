/*
 * Carries the eye-filter edit state between Android components as a Parcelable and flattens it
 * into a float array for a shader. This state covers the chosen filter option per eye, warp and
 * blend, the background effect, the tat values and two cheek image strings. Both constructors
 * build an EyeFilterCatalog first, because buildShaderParams looks up each eye's option in its
 * presets using the index pairs. writeToParcel and the Parcel constructor must list the fields in
 * the same order and types, since a Parcel is read back by position.
 */
package com.melbevo.eyelenz.eyefilter.editor;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.HsvTint;

/**
 * Holds the eye color edit parameters: selected filter indices, warp/blend values,
 * background effect values, overlay settings and the cheek images.
 */
public class EyeEditParams implements Parcelable {

    private final String tatEnabledKey = "TatEnabled";
    private final String tatBlendModeKey = "TatBlendMode";
    private final String tatBlendKey = "TatBlend";
    private final String tatSizeKey = "TatSize";
    public boolean tatEnabled;
    public int tatBlendMode;
    public float tatBlend;
    public float tatSize;
    public String leftCheekImage;
    public String rightCheekImage;
    private EyeFilterCatalog palette;
    public int editMode;
    public int bgFx = 0;
    public float bgBright;
    public float bgContrast;
    /**
     * Not written to or read from the Parcel, so a copy rebuilt from a Parcel always holds the
     * reset value 0.
     */
    public int mode = 0;
    /**
     * Two slots per eye: slot 0 picks the outer list in palette.presets and slot 1 the option
     * inside it, and buildShaderParams reads only these two.
     */
    public int[] leftIndices = new int[2];
    public int[] rightIndices = new int[2];
    public float eyeBlend;
    public float eyeWarp;

    private final String eyeParamsKey = "EyeParameters";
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
    private final String leftCheekKey = "lcheekim";
    private final String rightCheekKey = "rcheekim";

    public EyeEditParams() {
        initPalette();
        resetDefaults();
    }

    public EyeEditParams(Parcel src) {
        initPalette();

        editMode = src.readInt();
        // Parcel.readIntArray throws if the stored length differs from the target array's, so both
        // index arrays must stay length 2 on the writing and reading side.
        src.readIntArray(leftIndices);
        src.readIntArray(rightIndices);
        eyeWarp = src.readFloat();
        eyeBlend = src.readFloat();
        bgFx = src.readInt();
        bgBright = src.readFloat();
        bgContrast = src.readFloat();
        // The boolean travels as an int, and any non-zero value reads back as true.
        tatEnabled = src.readInt() != 0;
        tatBlendMode = src.readInt();
        tatBlend = src.readFloat();
        tatSize = src.readFloat();
        leftCheekImage = src.readString();
        rightCheekImage = src.readString();
    }

    /**
     * Creates the filter catalog and resets all values to their defaults.
     */
    private void initPalette() {
        palette = new EyeFilterCatalog();
        resetDefaults();
    }

    /**
     * Resets all values to their defaults.
     */
    private void resetDefaults() {
        editMode = 0;
        eyeBlend = 0.5f;
        eyeWarp = 1.0f;

        leftIndices[0] = 1;
        leftIndices[1] = 8;

        rightIndices[0] = 1;
        rightIndices[1] = 8;

        bgFx = 0;
        bgBright = 0.0f;
        bgContrast = 1.0f;
        mode = 0;

        tatEnabled = false;
        tatBlend = 0.5f;
        tatSize = 1.0f;
        tatBlendMode = 1;

        leftCheekImage = "";
        rightCheekImage = "";
    }

    /**
     * Packs 31 floats in a fixed layout indexed by position: 0–1 option modes, 2 warp, 3 blend,
     * 4–5 levels, 6–14 left tints, 15–23 right tints, 24–26 background, 27–30 tat values. Tint
     * slots with no tint stay 0.
     */
    public final float[] buildShaderParams() {
        // With the default pairs (1, 8), both eyes resolve to presets.get(1).get(8), the same
        // option.
        EyeFilterCatalog.FilterOption leftRow = palette.presets.get(leftIndices[0]).get(leftIndices[1]);
        EyeFilterCatalog.FilterOption rightRow = palette.presets.get(rightIndices[0]).get(rightIndices[1]);

        float[] out = new float[31];
        out[0] = leftRow.mode.v;
        out[1] = rightRow.mode.v;
        out[2] = eyeWarp;
        out[3] = eyeBlend;
        // The level is shifted down by one, so level 1 becomes 0 and level 3 becomes 2.
        out[4] = leftRow.level - 1;
        out[5] = rightRow.level - 1;

        HsvTint[] leftParams = leftRow.tints;
        HsvTint[] rightParams = rightRow.tints;

        int cursor = 6;
        if (leftParams != null) {
            for (int i = 0; i < leftParams.length; ++i) {
                HsvTint tp = leftParams[i];
                out[cursor++] = tp.degrees;
                out[cursor++] = tp.saturation;
                out[cursor++] = tp.value;
            }
        }

        // The right block starts at 15 whatever number of left tints was written, keeping each
        // eye's three-slot-per-tint block at a fixed offset.
        cursor = 15;
        if (rightParams != null) {
            for (int i = 0; i < rightParams.length; ++i) {
                HsvTint tp = rightParams[i];
                out[cursor++] = tp.degrees;
                out[cursor++] = tp.saturation;
                out[cursor++] = tp.value;
            }
        }

        out[24] = bgFx;
        out[25] = bgBright;
        out[26] = bgContrast;
        out[27] = tatEnabled ? 1f : 0f;
        out[28] = tatBlendMode;
        out[29] = tatBlend;
        out[30] = tatSize;

        return out;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public EyeEditParams createFromParcel(Parcel in) {
            return new EyeEditParams(in);
        }

        @Override
        public EyeEditParams[] newArray(int n) {
            return new EyeEditParams[n];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dst, int flags) {
        // This order and these types are what EyeEditParams(Parcel) reads back, so a new field
        // must go at the same position in both.
        dst.writeInt(editMode);
        dst.writeIntArray(leftIndices);
        dst.writeIntArray(rightIndices);
        dst.writeFloat(eyeWarp);
        dst.writeFloat(eyeBlend);
        dst.writeInt(bgFx);
        dst.writeFloat(bgBright);
        dst.writeFloat(bgContrast);
        dst.writeInt(tatEnabled ? 1 : 0);
        dst.writeInt(tatBlendMode);
        dst.writeFloat(tatBlend);
        dst.writeFloat(tatSize);
        dst.writeString(leftCheekImage);
        dst.writeString(rightCheekImage);
    }
}
