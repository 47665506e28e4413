/*
 * A process-wide set of public static fields that any hair screen can read or overwrite without
 * passing references. Nothing here synchronises or resets them, so each value lasts until some
 * caller assigns a new one. The three lists are single mutable instances created at class load, so
 * callers share them and edit them in place.
 */
package com.melbevo.eyelenz.eyefilter.hair_style.hair_changer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.melbevo.eyelenz.eyefilter.hair_style.flower.sticker.view.StickerBorder;
import com.melbevo.eyelenz.eyefilter.hair_style.flower.sticker.view.StickerText;

import java.util.ArrayList;
import java.util.List;

/**
 * Session state of the hair screens, shared through static fields: picker results, album choice,
 * colour, opacity and text settings.
 */
public class HairChangerState {
    public static int activeMode;
    public static int albumIndex;
    public static int albumImageCount;
    public static int clickCount;
    public static int currentCategory;
    public static int stickerCount;
    public static int editMode;
    /**
     * Starts at 100, and HairAdapter highlights the swatch whose position equals this value, so
     * with 100 or fewer swatches nothing is highlighted at first.
     */
    public static int selectedColorIndex = 100;
    public static int selectedColor;
    public static int sliderValue = 100;
    public static int textColor = Color.BLACK;
    public static int savePercentValue;
    public static int saveLevelValue;
    public static String albumPath;
    public static String albumName;
    public static String cameraPath;
    public static String spikeStyle;
    public static String classicStyle;
    public static String colorStyle;
    public static String curlyStyle;
    public static String sideFaceStyle;
    public static String shortStyle;
    public static String selectedHair;
    public static String selectedItem;
    public static String currentStickerPath;
    public static String stickerAssetPath;
    public static String selectedAssetPath;
    public static String selectedStickerPath = "";
    public static String textInput;
    public static String fontPath = "default";
    public static String[] remoteTitles;
    public static ArrayList<String> remoteItems;
    public static Uri pickedUri;
    public static boolean hairChosen;
    public static boolean hasText;
    public static boolean pickFromSticker;
    public static boolean pickFromEditor;
    /**
     * This static reference keeps the bitmap reachable until it is reassigned or set to null.
     */
    public static Bitmap sourceBitmap;
    /**
     * Clearing or adding to any of these lists changes what every reader sees, because there is
     * only one instance of each.
     */
    public static List<Integer> stickerAlphas = new ArrayList<>();
    public static List<StickerBorder> stickerBorders = new ArrayList<>();
    public static List<StickerText> stickerTexts = new ArrayList<>();
}
