/*
 * Holds 61 int constants that other code reads by name, with no methods or changing state. Each is
 * a compile-time constant copied into the classes that read it, so those classes must be
 * recompiled to see a new value. Each name ends in the hex of its value, and all values share the
 * high 16 bits 0x7f03. So 0x7f030000 is 2130903040, and a low part n gives 2130903040 + n.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

/**
 * Declared final. The list starts with low part 0x00, then runs 0x1a to 0x3c, then 0x01 to 0x19,
 * so the low parts cover 0x00 to 0x3c once each. The values therefore fill 2130903040 to
 * 2130903100 with no gap, and declaration order does not affect any value.
 */
public final class LayoutIds {
    /**
     * Low part zero: this value is the shared base 2130903040 itself.
     */
    public static final int layoutId_7f030000 = 2130903040;
    /**
     * Start of a run of 35: 0x1a is 26, so 2130903040 + 26 = 2130903066, and each following line
     * adds one.
     */
    public static final int layoutId_7f03001a = 2130903066;
    public static final int layoutId_7f03001b = 2130903067;
    public static final int layoutId_7f03001c = 2130903068;
    public static final int layoutId_7f03001d = 2130903069;
    public static final int layoutId_7f03001e = 2130903070;
    public static final int layoutId_7f03001f = 2130903071;
    public static final int layoutId_7f030020 = 2130903072;
    public static final int layoutId_7f030021 = 2130903073;
    public static final int layoutId_7f030022 = 2130903074;
    public static final int layoutId_7f030023 = 2130903075;
    public static final int layoutId_7f030024 = 2130903076;
    public static final int layoutId_7f030025 = 2130903077;
    public static final int layoutId_7f030026 = 2130903078;
    public static final int layoutId_7f030027 = 2130903079;
    public static final int layoutId_7f030028 = 2130903080;
    public static final int layoutId_7f030029 = 2130903081;
    public static final int layoutId_7f03002a = 2130903082;
    public static final int layoutId_7f03002b = 2130903083;
    public static final int layoutId_7f03002c = 2130903084;
    public static final int layoutId_7f03002d = 2130903085;
    public static final int layoutId_7f03002e = 2130903086;
    public static final int layoutId_7f03002f = 2130903087;
    public static final int layoutId_7f030030 = 2130903088;
    public static final int layoutId_7f030031 = 2130903089;
    public static final int layoutId_7f030032 = 2130903090;
    public static final int layoutId_7f030033 = 2130903091;
    public static final int layoutId_7f030034 = 2130903092;
    public static final int layoutId_7f030035 = 2130903093;
    public static final int layoutId_7f030036 = 2130903094;
    public static final int layoutId_7f030037 = 2130903095;
    public static final int layoutId_7f030038 = 2130903096;
    public static final int layoutId_7f030039 = 2130903097;
    public static final int layoutId_7f03003a = 2130903098;
    public static final int layoutId_7f03003b = 2130903099;
    /**
     * 0x3c is 60, giving 2130903100, the highest value here.
     */
    public static final int layoutId_7f03003c = 2130903100;
    /**
     * The run of 25 from 0x01 to 0x19 fills the space between the 0x00 entry and the 0x1a run;
     * this line is 2130903041.
     */
    public static final int layoutId_7f030001 = 2130903041;
    public static final int layoutId_7f030002 = 2130903042;
    public static final int layoutId_7f030003 = 2130903043;
    public static final int layoutId_7f030004 = 2130903044;
    public static final int layoutId_7f030005 = 2130903045;
    public static final int layoutId_7f030006 = 2130903046;
    public static final int layoutId_7f030007 = 2130903047;
    public static final int layoutId_7f030008 = 2130903048;
    public static final int layoutId_7f030009 = 2130903049;
    public static final int layoutId_7f03000a = 2130903050;
    public static final int layoutId_7f03000b = 2130903051;
    public static final int layoutId_7f03000c = 2130903052;
    public static final int layoutId_7f03000d = 2130903053;
    public static final int layoutId_7f03000e = 2130903054;
    public static final int layoutId_7f03000f = 2130903055;
    public static final int layoutId_7f030010 = 2130903056;
    public static final int layoutId_7f030011 = 2130903057;
    public static final int layoutId_7f030012 = 2130903058;
    public static final int layoutId_7f030013 = 2130903059;
    public static final int layoutId_7f030014 = 2130903060;
    public static final int layoutId_7f030015 = 2130903061;
    public static final int layoutId_7f030016 = 2130903062;
    public static final int layoutId_7f030017 = 2130903063;
    public static final int layoutId_7f030018 = 2130903064;
    /**
     * 0x19 is 25, giving 2130903065, one below the 0x1a entry at 2130903066.
     */
    public static final int layoutId_7f030019 = 2130903065;
}
