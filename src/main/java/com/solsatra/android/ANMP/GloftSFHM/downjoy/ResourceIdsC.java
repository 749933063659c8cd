/*
 * Four int constants covering 2131165184 to 2131165187; their declared order is not ascending.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

public final class ResourceIdsC {
    public static final int firstId = 2131165186;
    public static final int secondId = 2131165185;
    public static final int thirdId = 2131165184;
    public static final int fourthId = 2131165187;
}
