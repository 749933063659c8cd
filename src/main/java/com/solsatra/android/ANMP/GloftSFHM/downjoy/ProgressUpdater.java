/*
 * Runnable that copies one fixed progress value onto the owner's progress bar and text view each
 * time it runs. Each view is looked up fresh and skipped if missing, and any exception is
 * swallowed, so a failure leaves the remaining views as they were.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftSFHM.R;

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
            ProgressBar pb = (ProgressBar) this.owner.findViewById(R.id.progressBar);
            if (pb != null) {
                pb.setProgress(this.progress);
            }
            TextView progressTextPerc = (TextView) this.owner.findViewById(R.id.textView);
            if (progressTextPerc != null) {
                // For progress 42 the text is "42", then the decode_loadingTitle string, then
                // "...".
                progressTextPerc.setText(String.valueOf(this.progress) + this.owner.getString(R.string.decode_loadingTitle) + "...");
            }
        } catch (Exception e) {
        }
    }
}
