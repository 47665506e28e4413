// Stand-in for Google UMP consent (not served here): consent is obtained and ads may be requested.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    public static final class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
    }

    public static final class Builder {
        public Builder(Context context) {}

        public Builder setDebugGeography(int geography) { return this; }

        public ConsentDebugSettings build() { return new ConsentDebugSettings(); }
    }
}
