/*
 * Plain data holder pairing a long with one compliant instance.
 */
package com.dornetor.candybackgroundpicture.sweet.chocolatewallpaper;

public class preserving {
    public long graphic;
    public compliant pregnant;
}
