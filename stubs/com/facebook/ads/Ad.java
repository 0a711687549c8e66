// Stand-in for the Audience Network SDK's Ad (not served here).
package com.facebook.ads;

public interface Ad {
}
