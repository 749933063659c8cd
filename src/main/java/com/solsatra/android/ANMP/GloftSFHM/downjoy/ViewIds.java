/*
 * Holds 53 named int constants, viewId01 to viewId53, whose values are distinct and fill the range
 * 2131361792 to 2131361844 without gaps. Suffix numbers do not follow value order. As static final
 * ints with constant initializers, these are inlined into reading classes at compile time, so a
 * changed value only reaches those classes once they are recompiled.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

public final class ViewIds {
    public static final int viewId01 = 2131361823;
    public static final int viewId02 = 2131361802;
    public static final int viewId03 = 2131361842;
    public static final int viewId04 = 2131361841;
    public static final int viewId05 = 2131361838;
    public static final int viewId06 = 2131361815;
    public static final int viewId07 = 2131361843;
    public static final int viewId08 = 2131361826;
    public static final int viewId09 = 2131361825;
    public static final int viewId10 = 2131361839;
    public static final int viewId11 = 2131361840;
    public static final int viewId12 = 2131361801;
    public static final int viewId13 = 2131361797;
    public static final int viewId14 = 2131361799;
    public static final int viewId15 = 2131361798;
    public static final int viewId16 = 2131361810;
    public static final int viewId17 = 2131361830;
    public static final int viewId18 = 2131361832;
    public static final int viewId19 = 2131361833;
    public static final int viewId20 = 2131361834;
    public static final int viewId21 = 2131361835;
    public static final int viewId22 = 2131361828;
    public static final int viewId23 = 2131361829;
    /**
     * viewId24 holds the highest value of the range.
     */
    public static final int viewId24 = 2131361844;
    public static final int viewId25 = 2131361831;
    public static final int viewId26 = 2131361814;
    /**
     * Declared ahead of viewId27; the order of declarations has no effect on values or on any
     * reader.
     */
    public static final int viewId28 = 2131361796;
    public static final int viewId27 = 2131361793;
    public static final int viewId29 = 2131361794;
    public static final int viewId30 = 2131361795;
    /**
     * viewId31 holds the lowest value of the range.
     */
    public static final int viewId31 = 2131361792;
    public static final int viewId32 = 2131361813;
    public static final int viewId33 = 2131361811;
    public static final int viewId34 = 2131361809;
    public static final int viewId35 = 2131361822;
    public static final int viewId36 = 2131361821;
    public static final int viewId37 = 2131361820;
    public static final int viewId38 = 2131361837;
    public static final int viewId39 = 2131361836;
    public static final int viewId40 = 2131361816;
    public static final int viewId41 = 2131361817;
    public static final int viewId42 = 2131361819;
    public static final int viewId43 = 2131361818;
    public static final int viewId44 = 2131361800;
    public static final int viewId45 = 2131361803;
    public static final int viewId46 = 2131361806;
    public static final int viewId47 = 2131361812;
    public static final int viewId48 = 2131361808;
    public static final int viewId49 = 2131361805;
    public static final int viewId50 = 2131361804;
    public static final int viewId51 = 2131361807;
    public static final int viewId52 = 2131361827;
    public static final int viewId53 = 2131361824;
}
