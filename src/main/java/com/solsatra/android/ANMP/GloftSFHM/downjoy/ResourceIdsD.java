/*
 * Holds two constants, 0x7f050000 and 0x7f050001, that is, 2131034112 and 2131034113.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

public final class ResourceIdsD {
    public static final int resourceId_7f050000 = 2131034112;
    public static final int resourceId_7f050001 = 2131034113;
}
