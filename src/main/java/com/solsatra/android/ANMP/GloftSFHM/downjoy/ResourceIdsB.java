/*
 * Holds two constants, 0x7f080000 and 0x7f080001, that is, 2131230720 and 2131230721.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

public final class ResourceIdsB {
    public static final int resourceId_7f080000 = 2131230720;
    public static final int resourceId_7f080001 = 2131230721;
}
