package com.solsatra.android.ANMP.GloftSFHM.downjoy;

public final class R {
	public static final class styleable {
		public static final int[] attrIds = {
			2130771968
		};

		/**
		 * Index into attrIds; with a single entry, 0 is the only valid value.
		 */
		public static final int attrIndex = 0;
	}
}
