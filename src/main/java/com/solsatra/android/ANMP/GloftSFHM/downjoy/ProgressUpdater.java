package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows progress as both a bar value and percentage text. Missing views are skipped and any
 * exception is swallowed.
 */
final class ProgressUpdater implements Runnable {
    final DecodePack owner;
    final int progress;

    ProgressUpdater(DecodePack owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public final void run() {
        try {
            ProgressBar pb = (ProgressBar) this.owner.findViewById(2131492883);
            if (pb != null) {
                pb.setProgress(this.progress);
            }
            TextView progressTextPerc = (TextView) this.owner.findViewById(2131492873);
            if (progressTextPerc != null) {
                progressTextPerc.setText(String.valueOf(this.progress) + this.owner.getString(2131100086) + "...");
            }
        } catch (Exception e) {
        }
    }
}
