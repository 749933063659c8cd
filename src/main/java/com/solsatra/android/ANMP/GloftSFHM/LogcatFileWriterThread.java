/*
 * Background thread that clears the device log and then runs logcat, writing entries in threadtime
 * format to the given file path; it blocks until that process ends.
 */
package com.solsatra.android.ANMP.GloftSFHM;

final class LogcatFileWriterThread extends Thread {
    private String filePath = null;

    public LogcatFileWriterThread(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        Process logcatProcess = null;
        Runtime runtime = Runtime.getRuntime();
        try {
            // Waiting here lets the clear finish before the writer starts, so the file holds only
            // entries logged afterwards.
            runtime.exec("logcat -c").waitFor();
            logcatProcess = runtime.exec("logcat -v threadtime -f " + this.filePath);
            logcatProcess.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
            if (logcatProcess != null) {
                logcatProcess.destroy();
            }
        } catch (Throwable th) {
            if (logcatProcess != null) {
                logcatProcess.destroy();
            }
            throw th;
        }
    }
}
