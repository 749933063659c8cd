/*
 * Four int constants with consecutive values 2130968576 to 2130968579, declared in ascending
 * order.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

public final class ResourceIdsA {
    public static final int firstId = 2130968576;
    public static final int secondId = 2130968577;
    public static final int thirdId = 2130968578;
    public static final int fourthId = 2130968579;
}
