/*
 * Turns one comma-separated settings string into six long values plus an ad type and an ad id,
 * removing every space from each field before it is used. Values are set only when the first three
 * fields parse as longs and the fourth and fifth are non-empty; in every other case all fields are
 * zero or empty.
 */
package com.dornetor.candybackgroundpicture.sweet.chocolatewallpaper;

/**
 * Parses "threshold,clickLimit,cap,offset,every,timeout,adType,adId". Fewer than eight
 * comma-separated fields leave every field zero or empty.
 */
public class AdConfig {

    long threshold;
    long clickLimit;
    long cap;
    long offset;
    long every;
    long timeout;
    String adId;
    String adType;

    public AdConfig(String configValue) {
        String[] parts = configValue.split(",");
        if (parts.length > 7) {
            // Only fields 0 to 2 are tested as numbers. Fields 3 and 4 are only tested for being
            // non-empty, and field 5 is not tested at all, so a non-numeric value in any of them
            // makes the parseLong calls below throw NumberFormatException out of the constructor.
            if (isNumeric(parts[0].replace(" ", "")) && isNumeric(parts[1].replace(" ", ""))
                    && isNumeric(parts[2].replace(" ", "")) &&
                    !parts[3].replace(" ", "").equals("")
                    && !parts[4].replace(" ", "").equals("")
            ) {
                threshold = Long.parseLong(parts[0].replace(" ", ""));
                clickLimit = Long.parseLong(parts[1].replace(" ", ""));
                cap = Long.parseLong(parts[2].replace(" ", ""));
                offset = Long.parseLong(parts[3].replace(" ", ""));
                every = Long.parseLong(parts[4].replace(" ", ""));
                // Inside this branch every is at least 1, so "0" or "-3" both become 1.
                if (every < 1) {
                    every = 1L;
                }
                timeout = Long.parseLong(parts[5].replace(" ", ""));
                // The type is lower-cased here, as AdHelper.setAdType also lower-cases its input.
                adType = parts[6].replace(" ", "").toLowerCase();
                adId = parts[7].replace(" ", "");
            } else {
                threshold = 0;
                clickLimit = 0;
                cap = 0;
                offset = 0;
                every = 0;
                timeout = 0;
                adType = "";
                adId = "";
            }
        } else {
            threshold = 0;
            clickLimit = 0;
            cap = 0;
            offset = 0;
            every = 0;
            timeout = 0;
            adType = "";
            adId = "";
        }
    }

    /**
     * Returns true exactly when Long.parseLong accepts the string, so "12" and "-4" pass, while
     * "", "1.5" and values outside the long range fail.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
