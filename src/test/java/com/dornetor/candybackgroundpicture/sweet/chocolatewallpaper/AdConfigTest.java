/*
 * Checks how AdConfig splits one comma-separated config string into six numbers and two strings,
 * and that a malformed string leaves every field at zero or empty.
 */
package com.dornetor.candybackgroundpicture.sweet.chocolatewallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdConfigTest {

    @Test
    public void parsesEightFieldsDroppingSpaces() {
        // Inner spaces are dropped too ("ad id" becomes "adid"), the type is lowercased, a fifth
        // field of 0 is read as 1, and a ninth field is ignored.
        AdConfig config = new AdConfig(" 1, 2 ,3,4,0,6, AdMob ,ad id,extra");
        assertEquals(1, config.threshold);
        assertEquals(2, config.clickLimit);
        assertEquals(3, config.cap);
        assertEquals(4, config.offset);
        assertEquals(1, config.every);
        assertEquals(6, config.timeout);
        assertEquals("admob", config.adType);
        assertEquals("adid", config.adId);
    }

    @Test
    public void shortOrNonNumericConfigLeavesAllEmpty() {
        for (String value : new String[] {"1,2,3,4,5,6,admob", "1,x,3,4,5,6,admob,id"}) {
            AdConfig config = new AdConfig(value);
            // Summing the six numbers and joining the two strings checks every field at once for
            // both the seven-field and the non-numeric input.
            assertEquals(0, config.threshold + config.clickLimit + config.cap + config.offset + config.every + config.timeout);
            assertEquals("", config.adType + config.adId);
        }
    }
}
