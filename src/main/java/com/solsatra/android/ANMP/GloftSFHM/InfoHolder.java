package com.solsatra.android.ANMP.GloftSFHM;

final class InfoHolder {
    public String firstValue;
    public String fourthValue;
    public String secondValue;
    public String thirdValue;

    /**
     * The byte argument is ignored. This constructor only delegates to the private one.
     */
    InfoHolder(byte b) {
        this();
    }

    private InfoHolder() {
    }
}
