/*
 * Builds a fixed catalog of eye filters and renders one chosen level of one filter into a bitmap.
 * The constructor fills presets with 15 lists, indexed first by filter and then by level, and each
 * list starts with a no-change option. The rest of each list are options that either name a ready
 * image file or pair a base image with HSV tints. render and renderWithConfig look up
 * presets[filterIndex][filterLevel] and branch on the option's mode. A base-image option is loaded
 * once into bitmapCache and passed through a conversion call, then handed with packed tint floats
 * to an EyeDatabase generation call. Both render methods read and fill the same bitmapCache, and
 * both report the outcome as a status code in a BitmapInfo.
 */
package com.melbevo.eyelenz.eyefilter.editor;

import android.content.Context;
import android.graphics.Bitmap;

import com.brirato.niceeyesfree.EyeDatabase;

import app.util.BitmapInfo;
import app.util.BitmapLoader;
import app.util.HsvTint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EyeFilterCatalog {

    /**
     * The render methods compare these constants directly, not v, so the -1/0/1 values play no
     * part in choosing a branch there.
     */
    public enum ChangeMode {
        NOCHANGE(-1), NATURAL(0), COPY(1);

        ChangeMode(int value)
        {
            v = value;
        }

        final int v;
    }

    /**
     * Ordinals index bitmapCache, and the per-base loops in the constructor add options in this
     * order. Adding or reordering constants shifts the level index of every base-tinted preset.
     */
    public enum BaseImage {
        NATURAL0,
        NATURAL1,
        NATURAL2,
        NATURAL3,
        NATURAL4,
        CAT0,
        BRIGHT0,
        BRIGHT1,
        BRIGHT2,
        CAT1,
        BRIGHT3,
        BRIGHT4,
        BRIGHT5,
    }

    /**
     * One selectable level of a filter. mode picks the render branch: NOCHANGE gives the no-eye
     * image and NATURAL gives no bitmap. COPY loads path directly when usesBase is false;
     * otherwise it tints the cached baseType image with tints at level.
     */
    public class FilterOption {
        public int level = 1;

        public boolean usesBase;
        public BaseImage baseType;
        public String path;

        public ChangeMode mode;

        public HsvTint[] tints;

        /**
         * Each preset list begins with one of these, so filterLevel 0 of every filter renders the
         * no-eye image.
         */
        public FilterOption() { this.mode = ChangeMode.NOCHANGE; }

        /**
         * Inner class, so this reads the enclosing catalog's imageDir; "legacy/eye_soft_red.jpg"
         * becomes "eyeimages/legacy/eye_soft_red.jpg". level stays at its default 1 and tints
         * stays null, which the direct-load branch never reads.
         */
        public FilterOption(String path) {
            this.mode = ChangeMode.COPY;
            this.usesBase = false;
            this.path = EyeFilterCatalog.this.imageDir+path;
        }

        /**
         * Private, so outside callers reach NATURAL mode only through the single-tint overload
         * below. The tints array is stored by reference.
         */
        private FilterOption(int level, HsvTint[] tints) {
            this.mode = ChangeMode.NATURAL;
            this.level = level;
            this.tints = tints;
        }

        /**
         * Stores the tints array itself, so several options built from the same pairedTints row
         * share one array.
         */
        public FilterOption(BaseImage baseType, int level, HsvTint[] tints) {
            this.mode = ChangeMode.COPY;
            this.usesBase = true;
            this.baseType = baseType;
            this.level = level;
            this.tints = tints;
        }

        // The catalog argument is not used; the option is built from the single tint.
        public FilterOption(EyeFilterCatalog catalog, int level, HsvTint tint) {
            this(level, new HsvTint[]{ tint });
        }

        /**
         * Likewise ignores catalog; it wraps the one tint in a new one-element array and gives a
         * COPY option over the base image. The HsvTint object itself is shared, not copied.
         */
        public FilterOption(EyeFilterCatalog catalog, BaseImage baseType, int level, HsvTint tint) {
            this(baseType, level, new HsvTint[]{ tint });
        }
    }

    /**
     * Fifteen names, the same count as the lists added to presets at the end of the constructor.
     */
    public static final String [] filterNames = {"Colorize", "Soft", "Bright", "Cats", "Special", "Flags", "Green", "Blue",
                                                 "Brown", "Yellow", "Orange", "Red", "Grey", "2Tone", "Rainbow"};

    /**
     * Outer index is the filterIndex and inner index the filterLevel that the render methods take.
     */
    public final List<List<FilterOption>> presets;
    private final String imageDir = "eyeimages/";
    private final String noEyeImage = imageDir+"noeye.jpg";

    /**
     * Raw map from BaseImage to a file name under base/, later joined onto imageDir, e.g. CAT0
     * gives "eyeimages/base/cat0.jpg". Every constant needs an entry, or the lookup yields null
     * and the path ends in the text "null".
     */
    private final Map baseFiles;
    /**
     * One slot per BaseImage ordinal, holding the base image after its conversion call; null means
     * not loaded yet or reset after a failure. The slot keeps the size from the first load, so
     * later resWidth/resHeight values do not resize it.
     */
    private Bitmap[] bitmapCache;

    private final HsvTint neutralTone;

    private final HsvTint[] softTints;
    private final HsvTint[] normalTints;
    private final HsvTint[] shadowTints;
    private final HsvTint[] catTints;
    private final HsvTint[] sepiaTints;
    private final HsvTint[] darkTints;
    private final HsvTint[] desaturatedTints;
    private final HsvTint[][] pairedTints;

    /**
     * Raw list of HsvTint, 163 entries once built; it feeds colorParts one option per entry.
     */
    List hsvPalette;

    // Result codes: 1000 ok, 100/200/300 image load failed, 400 HSV conversion failed, 500 eye generation failed.
    public final BitmapInfo render(Context context, int filterIndex, int filterLevel, int resWidth, int resHeight, int eyeLightness)
    {
        // No bounds check: a filterIndex or filterLevel outside the lists makes List.get throw
        // IndexOutOfBoundsException, and this method does not catch it.
        FilterOption opt = presets.get(filterIndex).get(filterLevel);

        final BitmapInfo lRet = new BitmapInfo();

        lRet.status = 1000;
        lRet.bitmap = null;

        // The no-eye image is loaded at the requested size as RGB_565; a null from the loader
        // becomes status 100.
        if (opt.mode == ChangeMode.NOCHANGE) {
            lRet.bitmap = BitmapLoader.load(context, noEyeImage, resWidth, resHeight, Bitmap.Config.RGB_565);
            if (lRet.bitmap == null) {
                lRet.status = 100;
            }
            else {
                lRet.status = 1000;
            }
            return lRet;
        }
        else if (opt.mode == ChangeMode.NATURAL) {
            // NATURAL options end here with status 1000 and a null bitmap, so callers must accept
            // a null bitmap on success; every colorParts entry past level 0 takes this path.
            lRet.status = 1000;
            lRet.bitmap = null;
            return lRet;
        }
        else if (!opt.usesBase) {
            // Direct copy of the option's file at the requested size. Status stays 1000 from the
            // start unless the loader returns null.
            lRet.bitmap = BitmapLoader.load(context, opt.path, resWidth, resHeight, Bitmap.Config.RGB_565);
            if (lRet.bitmap == null) {
                lRet.status = 200;
            }
            return lRet;
        }

        BaseImage baseType = opt.baseType;
        // The ordinal indexes bitmapCache, whose length equals the number of constants, so it is
        // always in range.
        int btv = baseType.ordinal();

        // An UnsatisfiedLinkError from any call in this block is caught below: it clears the slot
        // and gives status 500, even when it came from the conversion step. Other exceptions are
        // not caught here.
        try {
            // Only the first use of a base loads it. It is loaded as ARGB_8888, and
            // resWidth/resHeight matter only on this load.
            if (this.bitmapCache[btv] == null) {
                this.bitmapCache[btv] = BitmapLoader.load(context, imageDir + (String) this.baseFiles.get(baseType), resWidth, resHeight, Bitmap.Config.ARGB_8888);
                if (this.bitmapCache[btv] == null) {
                    lRet.status = 300;
                    return lRet;
                }
                // On a non-zero result the slot is cleared, so the next call loads and converts
                // again instead of reusing a bitmap whose conversion failed.
                if (EyeDatabase.tohsv(this.bitmapCache[btv]) != 0) {
                    this.bitmapCache[btv] = null;
                    lRet.status = 400;
                    return lRet;
                }
            }

            // The output takes the cached base's size, not the requested one, and is always
            // RGB_565 here.
            Bitmap curBit = Bitmap.createBitmap(this.bitmapCache[btv].getWidth(), this.bitmapCache[btv].getHeight(), Bitmap.Config.RGB_565);

            int tsz = opt.tints.length;
            // The tints are packed flat, three floats each: degrees, saturation, value. For
            // pairedTints[0] the array is {120, 1.2, 1.0, 220, 1.0, 1.0}.
            float [] tdat = new float[3*tsz];

            for (int i = 0; i < tsz; ++i) {
                int curIndex = 3 * i;
                tdat[curIndex]   = opt.tints[i].degrees;
                tdat[curIndex+1] = opt.tints[i].saturation;;
                tdat[curIndex+2] = opt.tints[i].value;
            }

            // level is shifted down by one: the default 1 becomes 0, paired options (5) send 4 and
            // neutral options (2 to 4) send 1 to 3. A non-zero result discards curBit and gives
            // status 500.
            if (0 != EyeDatabase.geneye(this.bitmapCache[btv], curBit, opt.level - 1, tdat, eyeLightness)) {
                lRet.status = 500;
                return lRet;
            }

            lRet.status = 1000;
            lRet.bitmap = curBit;

        } catch (UnsatisfiedLinkError e) { this.bitmapCache[btv] = null; lRet.status = 500; }

        return lRet;
    }

    /**
     * Same lookup, branches and status meanings as render, with colorConfig choosing the bitmap
     * format: RGB_565 keeps RGB_565, and any other value, null included, gives ARGB_8888. It calls
     * the niceeyeslive conversion and generation methods and also catches any Exception.
     */
    public final BitmapInfo renderWithConfig(Context context, int filterIndex, int filterLevel, int resWidth, int resHeight, int eyeLightness, Bitmap.Config colorConfig)
    {
        FilterOption opt = this.presets.get(filterIndex).get(filterLevel);

        final BitmapInfo lRet = new BitmapInfo();

        lRet.status = 1000;
        lRet.bitmap = null;

        if (opt.mode == ChangeMode.NOCHANGE) {
            // Both arms differ only in the config passed to the loader.
            lRet.bitmap = colorConfig == Bitmap.Config.RGB_565 ?
                    BitmapLoader.load(context, noEyeImage, resWidth, resHeight, Bitmap.Config.RGB_565) : BitmapLoader.load(context, noEyeImage, resWidth, resHeight, Bitmap.Config.ARGB_8888);
            if (lRet.bitmap == null) {
                lRet.status = 100;
            }
            else {
                lRet.status = 1000;
            }
            return lRet;
        }
        else if (opt.mode == ChangeMode.NATURAL) {
            lRet.status = 1000;
            lRet.bitmap = null;
            return lRet;
        }
        else if (!opt.usesBase) {
            // A null from the loader gives status 200; otherwise status stays 1000 with the loaded
            // bitmap.
            lRet.bitmap = colorConfig == Bitmap.Config.RGB_565 ?
                    BitmapLoader.load(context, opt.path, resWidth, resHeight, Bitmap.Config.RGB_565) : BitmapLoader.load(context, opt.path, resWidth, resHeight, Bitmap.Config.ARGB_8888);
            if (lRet.bitmap == null) {
                lRet.status = 200;
            }
            return lRet;
        }

        BaseImage baseType = opt.baseType;
        int btv = baseType.ordinal();

        // Any throw while loading or converting clears the slot and returns 400, so a loader that
        // throws reports 400 rather than 300.
        try {
            if (this.bitmapCache[btv] == null) {
                // The base is still loaded as ARGB_8888 whatever colorConfig is, and it lands in
                // the same cache slot that render uses.
                this.bitmapCache[btv] = BitmapLoader.load(context, imageDir + (String) this.baseFiles.get(baseType), resWidth, resHeight, Bitmap.Config.ARGB_8888);
                if (this.bitmapCache[btv] == null) {
                    lRet.status = 300;
                    return lRet;
                }
                // A base converted by this call stays cached and is reused by render, and the
                // reverse also holds, since both methods fill the same slots.
                if (com.brirato.niceeyeslive.EyeDatabase.jniToHSV(this.bitmapCache[btv]) != 0) {
                    this.bitmapCache[btv] = null;
                    lRet.status = 400;
                    return lRet;
                }
            }
        }
        catch (UnsatisfiedLinkError e) { this.bitmapCache[btv] = null; lRet.status = 400; return lRet; }
        catch (Exception ex) { this.bitmapCache[btv] = null; lRet.status = 400; return lRet; }

        // Sized from the cached base, like render, with colorConfig choosing only the format.
        Bitmap curBit = (colorConfig == Bitmap.Config.RGB_565) ?
                Bitmap.createBitmap(this.bitmapCache[btv].getWidth(), this.bitmapCache[btv].getHeight(), Bitmap.Config.RGB_565) : Bitmap.createBitmap(this.bitmapCache[btv].getWidth(), this.bitmapCache[btv].getHeight(), Bitmap.Config.ARGB_8888);

        // A single-tint option packs three floats and a paired one six, in the same layout as
        // render.
        int tsz = opt.tints.length;
        float [] tdat = new float[3*tsz];

        for (int i = 0; i < tsz; ++i) {
            int curIndex = 3 * i;
            tdat[curIndex]   = opt.tints[i].degrees;
            tdat[curIndex+1] = opt.tints[i].saturation;;
            tdat[curIndex+2] = opt.tints[i].value;
        }

        // A throw during generation sets 500 here; only zero versus non-zero is checked below, and
        // the status becomes 500 either way.
        int retVal = 0;

        try {
            // The fifth argument is 0 when curBit is RGB_565 and 1 when it is ARGB_8888, so it
            // always matches the output bitmap's format.
            if (colorConfig == Bitmap.Config.RGB_565) {
                retVal = com.brirato.niceeyeslive.EyeDatabase.jniGenerateEye(this.bitmapCache[btv], curBit, opt.level - 1, tdat, 0, eyeLightness);
            }
            else {
                retVal = com.brirato.niceeyeslive.EyeDatabase.jniGenerateEye(this.bitmapCache[btv], curBit, opt.level - 1, tdat, 1, eyeLightness);
            }
        }
        catch (UnsatisfiedLinkError e) { retVal = 500; }
        catch (Exception ex) { retVal = 500; }

        if (retVal != 0) {
            lRet.status = 500;
            return lRet;
        }
        else {
            lRet.status = 1000;
            lRet.bitmap = curBit;
        }

        return lRet;
    }

    /**
     * Build order matters: the tint arrays and the palette must exist before the loops that wrap
     * them in options, and presets is filled last.
     */
    public EyeFilterCatalog()
    {
        baseFiles = new HashMap();
        String baseDir = "base/";
        baseFiles.put(BaseImage.NATURAL0, baseDir+"natural0.jpg");
        baseFiles.put(BaseImage.NATURAL1, baseDir+"natural1.jpg");
        baseFiles.put(BaseImage.NATURAL2, baseDir+"natural2.jpg");
        baseFiles.put(BaseImage.NATURAL3, baseDir+"natural3.jpg");
        baseFiles.put(BaseImage.NATURAL4, baseDir+"natural4.jpg");
        baseFiles.put(BaseImage.CAT0, baseDir+"cat0.jpg");
        baseFiles.put(BaseImage.CAT1, baseDir+"cat1.jpg");
        baseFiles.put(BaseImage.BRIGHT0, baseDir+"bright0.jpg");
        baseFiles.put(BaseImage.BRIGHT1, baseDir+"bright1.jpg");
        baseFiles.put(BaseImage.BRIGHT2, baseDir+"bright2.jpg");
        baseFiles.put(BaseImage.BRIGHT3, baseDir+"bright3.jpg");
        baseFiles.put(BaseImage.BRIGHT4, baseDir+"bright4.jpg");
        baseFiles.put(BaseImage.BRIGHT5, baseDir+"bright5.jpg");

        // Sized to the enum, so every ordinal has a slot, all starting as null.
        bitmapCache = new Bitmap[BaseImage.values().length];

        // Each entry is (degrees, saturation, value). In the palette below these hold hue, saturation
        // and brightness.
        neutralTone = new HsvTint(0, 1.1f, 1.1f);
        // Per-base lists get one option per entry of these arrays: four soft, four normal, three
        // shadow, two cat, one sepia, three dark and three desaturated tints. Each of the 13 bases
        // is paired with every entry.
        softTints = new HsvTint[]{ new HsvTint(80, 1.0f, 1.0f), new HsvTint(100, 1.0f, 1.0f), new HsvTint(120, 1.2f, 1.0f), new HsvTint(120, 1.3f, 1.4f) };
        normalTints = new HsvTint[]{ new HsvTint(165, 1.0f, 1.1f), new HsvTint(190, 1.0f, 1.0f), new HsvTint(220, 1.0f, 1.0f), new HsvTint(250, 1.0f, 1.0f) };
        shadowTints = new HsvTint[]{ new HsvTint(15, 1.0f, 1.0f), new HsvTint(30, 1.0f, 1.0f), new HsvTint(30, 1.0f, 0.5f) };
        catTints = new HsvTint[]{ new HsvTint(60, 1.0f, 1.2f), new HsvTint(60, 1.8f, 1.2f) };
        sepiaTints = new HsvTint[]{ new HsvTint(45, 2.5f, 1.4f) };
        darkTints = new HsvTint[]{ new HsvTint(-20, 1.0f, 1.0f), new HsvTint(0, 1.0f, 1.0f), new HsvTint(0, 1.5f, 1.5f) };
        // All three entries have saturation 0, varying only the value factor between 1.2, 1.0 and
        // 0.5.
        desaturatedTints = new HsvTint[]{ new HsvTint(0, 0.0f, 1.2f), new HsvTint(0, 0.0f, 1.0f), new HsvTint(0, 0.0f, 0.5f) };
        // Each row holds two tints, so options built from it pack six floats. The entries are the
        // same HsvTint objects as in the single-tint arrays, e.g. row 2 is sepiaTints[0] (45, 2.5,
        // 1.4) with darkTints[2] (0, 1.5, 1.5).
        pairedTints = new HsvTint[][] { { softTints[2], normalTints[2] }, { normalTints[3], darkTints[0] },
                                                { sepiaTints[0], darkTints[2] }, { softTints[3], catTints[1] }, { darkTints[2], softTints[2] } };

        // Filled as 7 greys, 12 hues and 18×8 = 144 shaded hues, 163 in all. For example, the grey
        // at i=3 has value 3/6 = 0.5.
        hsvPalette = new ArrayList();
        hsvPalette.clear();

        // Greys from black to white.
        for (int i = 0; i <= 6; ++i) hsvPalette.add(new HsvTint(0, 0.0f, (float)i/6.0f));

        // Twelve evenly spaced hues.
        for (int i = 0; i < 12; ++i) hsvPalette.add(new HsvTint((int)((float)i/12.0f*360.0f), 0.75f, 0.95f));

        // 18 hues with rising saturation and falling brightness (never below 0.5).
        for (int i = 0; i < 18; ++i) {
            // j runs 1 to 8, so saturation (j+1)/9 goes from 2/9 ≈ 0.22 up to 1.0.
            for (int j = 1; j < 9; ++j) {
                // For i=9, j=6: degrees 9/18×360 = 180, saturation 7/9 ≈ 0.78, and value max(0.5,
                // 1−5/9 ≈ 0.44) = 0.5. For j=1 the value is 1.0, and the clamp takes over from j=6
                // onward.
                hsvPalette.add(new HsvTint((int)((float)i/18.0f*360.0f), (float)(j+1)/9.0f, Math.max(0.5f, 1.0f - (float)(j-1)/9.0f) ));
            }
        }

        // 4 is only the initial capacity; the list grows to hold the 15 lists added at the end.
        presets = new ArrayList(4);
        // Raw lists of FilterOption, each filled below starting with a no-change entry.
        List colorParts = new ArrayList();
        List softParts = new ArrayList();
        List normalParts = new ArrayList();
        List catParts = new ArrayList();
        List flagParts = new ArrayList();
        List specialParts = new ArrayList();
        List softTintParts = new ArrayList();
        List normalTintParts = new ArrayList();
        List shadowParts = new ArrayList();
        List catTintParts = new ArrayList();
        List sepiaParts = new ArrayList();
        List darkParts = new ArrayList();
        List desaturatedParts = new ArrayList();
        List pairedParts = new ArrayList();
        List neutralParts = new ArrayList();

        // NOCHANGE at level 0, then one NATURAL option per palette entry in palette order, giving
        // 164 levels.
        colorParts.add(new FilterOption());
        for (int i = 0; i < this.hsvPalette.size(); ++i) {
            colorParts.add(new FilterOption(this, 1, (HsvTint)this.hsvPalette.get(i)));
        }

        // 30 levels: no-change plus 29 file-based options under legacy/.
        softParts.add(new FilterOption());
        softParts.add(new FilterOption("legacy/eye_soft_red.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_red.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_brown.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_orange.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft_yellow.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_yellow.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft_green.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_green.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft_blue.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_blue.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft_lightblue.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_darkblue.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft_cyan.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_cyan.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft_pink.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft_purple.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_purple.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft_grey.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_grey.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft_black.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_black.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_ft1.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_ft2.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_tt1.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_tt2.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_tt3.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_tt4.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_tt5.jpg"));
        softParts.add(new FilterOption("legacy/eye_soft2_tt6.jpg"));

        // 22 levels: no-change plus 21 file-based options.
        normalParts.add(new FilterOption());
        normalParts.add(new FilterOption("legacy/eye_norm_red.jpg"));
        normalParts.add(new FilterOption("legacy/eye_norm_orange.jpg"));
        normalParts.add(new FilterOption("legacy/eye_norm_yellow.jpg"));
        normalParts.add(new FilterOption("legacy/eye_norm_green.jpg"));
        normalParts.add(new FilterOption("legacy/eye_norm_blue.jpg"));
        normalParts.add(new FilterOption("legacy/eye_norm_lightblue.jpg"));
        normalParts.add(new FilterOption("legacy/eye_norm_pink.jpg"));
        normalParts.add(new FilterOption("legacy/eye_norm_purple.jpg"));
        normalParts.add(new FilterOption("legacy/eye_norm_white.jpg"));
        normalParts.add(new FilterOption("legacy/eye_norm_grey.jpg"));
        normalParts.add(new FilterOption("legacy/eye_tt1_blue.jpg"));
        normalParts.add(new FilterOption("legacy/eye_tt1_green.jpg"));
        normalParts.add(new FilterOption("legacy/eye_tt1_red.jpg"));
        normalParts.add(new FilterOption("legacy/eye_tt2_blue.jpg"));
        normalParts.add(new FilterOption("legacy/eye_tt2_green.jpg"));
        normalParts.add(new FilterOption("legacy/eye_tt2_orange.jpg"));
        normalParts.add(new FilterOption("legacy/eye_tt2_pink.jpg"));
        normalParts.add(new FilterOption("legacy/eye_tt2_red.jpg"));
        normalParts.add(new FilterOption("legacy/eye_rainbow_1.jpg"));
        normalParts.add(new FilterOption("legacy/eye_rainbow_2.jpg"));
        normalParts.add(new FilterOption("legacy/eye_rainbow_3.jpg"));

        // 12 levels: no-change plus 11 file-based options.
        catParts.add(new FilterOption());
        catParts.add(new FilterOption("legacy/eye_cat_red.jpg"));
        catParts.add(new FilterOption("legacy/eye_cat_orange.jpg"));
        catParts.add(new FilterOption("legacy/eye_cat_yellow.jpg"));
        catParts.add(new FilterOption("legacy/eye_cat_green.jpg"));
        catParts.add(new FilterOption("legacy/eye_cat_blue.jpg"));
        catParts.add(new FilterOption("legacy/eye_cat_lightblue.jpg"));
        catParts.add(new FilterOption("legacy/eye_cat_pink.jpg"));
        catParts.add(new FilterOption("legacy/eye_cat_purple.jpg"));
        catParts.add(new FilterOption("legacy/eye_cat_grey.jpg"));
        catParts.add(new FilterOption("legacy/eye_cat_rainbow1.jpg"));
        catParts.add(new FilterOption("legacy/eye_cat_rainbow2.jpg"));

        // 32 levels: no-change plus 31 files under flags/.
        flagParts.add(new FilterOption());
        flagParts.add(new FilterOption("flags/eye_flag_australia.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_belgium.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_brazil.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_canada.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_china.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_england.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_finland.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_france.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_gb.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_german.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_india.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_indonesia.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_ireland.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_italy.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_japan.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_japan2.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_malaysia.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_netherlands.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_phil.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_portugal.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_russia.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_safrica.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_scotland.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_skorea.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_spain.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_sweden.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_taiwan.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_thailand.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_turkey.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_usa.jpg"));
        flagParts.add(new FilterOption("flags/eye_flag_wales.jpg"));

        // 16 levels: no-change plus 15 files under special/.
        specialParts.add(new FilterOption());
        specialParts.add(new FilterOption("special/eye_special_shar1.jpg"));
        specialParts.add(new FilterOption("special/eye_special_shar2.jpg"));
        specialParts.add(new FilterOption("special/eye_special_shar3.jpg"));
        specialParts.add(new FilterOption("special/eye_special_shar4.jpg"));
        specialParts.add(new FilterOption("special/eye_special_shar5.jpg"));
        specialParts.add(new FilterOption("special/eye_special_shar6.jpg"));
        specialParts.add(new FilterOption("special/eye_special_shar7.jpg"));
        specialParts.add(new FilterOption("special/eye_special_smile.jpg"));
        specialParts.add(new FilterOption("special/eye_special_dollar.jpg"));
        specialParts.add(new FilterOption("special/eye_special_fire.jpg"));
        specialParts.add(new FilterOption("special/eye_special_globe.jpg"));
        specialParts.add(new FilterOption("special/eye_special_love.jpg"));
        specialParts.add(new FilterOption("special/eye_special_shar8.jpg"));
        specialParts.add(new FilterOption("special/eye_special_shar9.jpg"));
        specialParts.add(new FilterOption("special/eye_special_shar10.jpg"));

        // Base-major order: level = 1 + ordinal×4 + tint index, so BRIGHT0 (ordinal 6) with tint 2
        // is level 27, and the list has 53 levels.
        softTintParts.add(new FilterOption());

        for (int j = 0; j < BaseImage.values().length; ++j) {
            for (int i = 0; i < this.softTints.length; ++i) {
                softTintParts.add(new FilterOption(this, BaseImage.values()[j], 1, this.softTints[i]));
            }
        }

        // Same layout with normalTints: level = 1 + ordinal×4 + tint index, 53 levels.
        normalTintParts.add(new FilterOption());

        for (int j = 0; j < BaseImage.values().length; ++j) {
            for (int i = 0; i < this.normalTints.length; ++i) {
                normalTintParts.add(new FilterOption(this, BaseImage.values()[j], 1, this.normalTints[i]));
            }
        }

        // Three tints per base: CAT0 (ordinal 5) with tint 1 is level 1 + 15 + 1 = 17, and the
        // list has 40 levels.
        shadowParts.add(new FilterOption());

        for (int j = 0; j < BaseImage.values().length; ++j) {
            for (int i = 0; i < this.shadowTints.length; ++i) {
                shadowParts.add(new FilterOption(this, BaseImage.values()[j], 1, this.shadowTints[i]));
            }
        }

        // Two tints per base: level = 1 + ordinal×2 + tint index, 27 levels.
        catTintParts.add(new FilterOption());

        for (int j = 0; j < BaseImage.values().length; ++j) {
            for (int i = 0; i < this.catTints.length; ++i) {
                catTintParts.add(new FilterOption(this, BaseImage.values()[j], 1, this.catTints[i]));
            }
        }

        // One tint per base, so level = 1 + ordinal, 14 levels.
        sepiaParts.add(new FilterOption());

        for (int j = 0; j < BaseImage.values().length; ++j) {
            for (int i = 0; i < this.sepiaTints.length; ++i) {
                sepiaParts.add(new FilterOption(this, BaseImage.values()[j], 1, this.sepiaTints[i]));
            }
        }

        // Three tints per base like shadowParts, 40 levels.
        darkParts.add(new FilterOption());

        for (int j = 0; j < BaseImage.values().length; ++j) {
            for (int i = 0; i < this.darkTints.length; ++i) {
                darkParts.add(new FilterOption(this, BaseImage.values()[j], 1, this.darkTints[i]));
            }
        }

        // Three tints per base, 40 levels.
        desaturatedParts.add(new FilterOption());

        for (int j = 0; j < BaseImage.values().length; ++j) {
            for (int i = 0; i < this.desaturatedTints.length; ++i) {
                desaturatedParts.add(new FilterOption(this, BaseImage.values()[j], 1, this.desaturatedTints[i]));
            }
        }

        // Levels 1 to 15 come from the first loop and 16 to 35 from the second, 36 in all. Pair 2
        // on BRIGHT4 is 16 + 2×4 + 2 = 26. Each option stores level 5, sent to generation as 4,
        // and reuses the pair's array directly.
        pairedParts.add(new FilterOption());

        for (int i = 0; i < this.pairedTints.length; ++i) {
            pairedParts.add(new FilterOption(BaseImage.NATURAL0, 5, this.pairedTints[i]));
            pairedParts.add(new FilterOption(BaseImage.NATURAL4, 5, this.pairedTints[i]));
            pairedParts.add(new FilterOption(BaseImage.CAT0, 5, this.pairedTints[i]));
        }

        for (int i = 0; i < this.pairedTints.length; ++i) {
            pairedParts.add(new FilterOption(BaseImage.CAT1, 5, this.pairedTints[i]));
            pairedParts.add(new FilterOption(BaseImage.BRIGHT3, 5, this.pairedTints[i]));
            pairedParts.add(new FilterOption(BaseImage.BRIGHT4, 5, this.pairedTints[i]));
            pairedParts.add(new FilterOption(BaseImage.BRIGHT5, 5, this.pairedTints[i]));
        }

        // Three levels per base, all with neutralTone: level = 1 + ordinal×3 + (stored level − 2),
        // 40 in all. NATURAL4 at stored level 3 is level 14.
        neutralParts.add(new FilterOption());

        for (int j = 0; j < BaseImage.values().length; ++j) {
            neutralParts.add(new FilterOption(this, BaseImage.values()[j], 2, this.neutralTone));
            neutralParts.add(new FilterOption(this, BaseImage.values()[j], 3, this.neutralTone));
            neutralParts.add(new FilterOption(this, BaseImage.values()[j], 4, this.neutralTone));
        }

        // This order fixes filterIndex: 0 is colorParts and 14 is neutralParts. specialParts is
        // added at 4 before flagParts at 5, though they were built the other way round.
        presets.add(colorParts);
        presets.add(softParts);
        presets.add(normalParts);
        presets.add(catParts);
        presets.add(specialParts);
        presets.add(flagParts);
        presets.add(softTintParts);
        presets.add(normalTintParts);
        presets.add(shadowParts);
        presets.add(catTintParts);
        presets.add(sepiaParts);
        presets.add(darkParts);
        presets.add(desaturatedParts);
        presets.add(pairedParts);
        presets.add(neutralParts);
    }
}
