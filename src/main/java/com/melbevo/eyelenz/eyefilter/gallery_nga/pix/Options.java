/*
 * Serializable settings for the Pix picker. init creates an instance, and each setter returns that
 * same instance so calls can be chained. Pix.start uses requestCode, and Pix reads count,
 * spanCount, screenOrientation and preSelectedUrls.
 */
package com.melbevo.eyelenz.eyefilter.gallery_nga.pix;

import java.io.Serializable;
import java.util.ArrayList;

/** Settings of the Pix picker, built with chained setters and handed to Pix.start. */
public class Options implements Serializable {

    public enum Mode { All }

    int requestCode;
    /**
     * How many selected images end the picking. Pix returns as soon as this many are selected; the
     * default is 1.
     */
    int count = 1;
    boolean frontfacing;
    /**
     * These paths form the starting selection in Pix and count toward count.
     */
    ArrayList<String> preSelectedUrls = new ArrayList<>();
    Mode mode = Mode.All;
    /**
     * Number of grid columns. Pix divides the screen width by it, so it must not be 0.
     */
    int spanCount = 4;
    int videoDurationLimitinSeconds;
    /**
     * -1 leaves the orientation alone. Any other value is passed to setRequestedOrientation.
     */
    int screenOrientation = -1;
    String path;

    public static Options init() {
        return new Options();
    }

    public Options setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Options setCount(int count) {
        this.count = count;
        return this;
    }

    public Options setFrontfacing(boolean frontfacing) {
        this.frontfacing = frontfacing;
        return this;
    }

    /**
     * The list is stored as passed, not copied.
     */
    public Options setPreSelectedUrls(ArrayList<String> preSelectedUrls) {
        this.preSelectedUrls = preSelectedUrls;
        return this;
    }

    public Options setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public Options setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public Options setVideoDurationLimitinSeconds(int seconds) {
        this.videoDurationLimitinSeconds = seconds;
        return this;
    }

    public Options setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        return this;
    }

    public Options setPath(String path) {
        this.path = path;
        return this;
    }
}
