package com.melbevo.eyelenz.eyefilter.eyeLensChangerUtils.config;

/** The screen size in pixels, set by MainWorkingActivity_New before each ResultFragment is made. */
public class ScreenSize {
    public static int width;
    public static int height;
}
