package com.solsatra.android.ANMP.GloftSFHM.downjoy;

public final class AttrIds {
    /**
     * Same value as the only entry in R.styleable.attrIds; keep the two equal.
     */
    public static final int attrId = 2130771968;
}
