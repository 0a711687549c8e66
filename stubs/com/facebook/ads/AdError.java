// Stand-in for the Audience Network SDK's AdError (not served here).
package com.facebook.ads;

public class AdError {
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
