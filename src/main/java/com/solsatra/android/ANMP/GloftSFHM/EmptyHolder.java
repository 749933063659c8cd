/*
 * Empty class with only a no-argument constructor and no state.
 */
package com.solsatra.android.ANMP.GloftSFHM;

final class EmptyHolder {
    EmptyHolder() {
    }
}
