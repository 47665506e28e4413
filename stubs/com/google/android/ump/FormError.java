// Stand-in for Google UMP consent (not served here): consent is obtained and ads may be requested.
package com.google.android.ump;

public class FormError {
    public String getMessage() { return ""; }
}
