/*
 * Declares an empty final class that holds no constants and has no members.
 */
package com.solsatra.android.ANMP.GloftSFHM.utils;

public final class ConstantsHolder {

}
