/*
 * Holds 32 named int constants, itemId01 to itemId32, whose values are distinct and together fill
 * the range 2131296256 to 2131296287 with no gaps. The numeric suffix does not follow value order,
 * so a name's position says nothing about its value. Each is a static final int with a constant
 * initializer, so Java inlines it into any class that reads it at compile time, and a changed
 * value only reaches those classes once they are recompiled.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

public final class ItemIds {
    public static final int itemId01 = 2131296286;
    public static final int itemId02 = 2131296284;
    public static final int itemId03 = 2131296283;
    public static final int itemId04 = 2131296281;
    public static final int itemId05 = 2131296282;
    public static final int itemId06 = 2131296287;
    public static final int itemId07 = 2131296262;
    public static final int itemId08 = 2131296268;
    public static final int itemId09 = 2131296265;
    public static final int itemId10 = 2131296266;
    public static final int itemId11 = 2131296267;
    public static final int itemId12 = 2131296264;
    public static final int itemId13 = 2131296263;
    public static final int itemId14 = 2131296280;
    public static final int itemId15 = 2131296279;
    public static final int itemId16 = 2131296269;
    public static final int itemId17 = 2131296270;
    public static final int itemId18 = 2131296272;
    public static final int itemId19 = 2131296273;
    public static final int itemId20 = 2131296274;
    public static final int itemId21 = 2131296271;
    public static final int itemId22 = 2131296275;
    public static final int itemId23 = 2131296277;
    public static final int itemId24 = 2131296278;
    public static final int itemId25 = 2131296276;
    /**
     * itemId26 holds the lowest value of the range, and itemId06 the highest, 2131296287.
     */
    public static final int itemId26 = 2131296256;
    public static final int itemId27 = 2131296259;
    public static final int itemId28 = 2131296260;
    public static final int itemId29 = 2131296261;
    public static final int itemId30 = 2131296258;
    public static final int itemId31 = 2131296257;
    public static final int itemId32 = 2131296285;
}
