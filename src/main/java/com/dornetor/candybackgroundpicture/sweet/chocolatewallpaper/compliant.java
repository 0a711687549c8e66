/*
 * Plain data holder of public string and long fields with no methods or checks, so callers read
 * and write them directly; unset fields stay null or 0.
 */
package com.dornetor.candybackgroundpicture.sweet.chocolatewallpaper;

public class compliant {
    public String fancy;
    public String locally;
    public long manner;

    public String mentoring11;
    public String mentoring12;

    public String mentoring21;
    public String mentoring22;

    public String mentoring31;
    public String mentoring32;

    public String mentoring41;
    public String mentoring42;

    public String merrill;
    public long ncbi;
    public long rochak;
    public long tout;
    public String weights;
    public long yacht;
}
