package com.solsatra.android.ANMP.GloftSFHM.downjoy;

public final class R {
}
