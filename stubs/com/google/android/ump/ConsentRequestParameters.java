// Stand-in for Google UMP consent (not served here): consent is obtained and ads may be requested.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static final class Builder {
        public Builder setAdMobAppId(String id) { return this; }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) { return this; }

        public Builder setTagForUnderAgeOfConsent(boolean underAge) { return this; }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
