/*
 * Background thread that clears the device log, starts logcat in threadtime format and reads its
 * output line by line until the stream ends. The finally block then closes the reader and the
 * stream and destroys the process.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

final class LogcatReaderThread extends Thread {
    private LogLineListener listener;

    public LogcatReaderThread(LogLineListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Process logcatProcess = null;
        DataInputStream reader = null;
        String[] clearCmd = new String[]{"logcat", "-c"};
        Runtime runtime = Runtime.getRuntime();
        InputStream in = null;
        try {
            // Waiting for the clear first means only entries logged after this point are read.
            runtime.exec(clearCmd).waitFor();
            logcatProcess = runtime.exec("logcat -v threadtime");
            in = logcatProcess.getInputStream();
            reader = new DataInputStream(in);
            // Lines are read and discarded; the listener is not notified
            while (reader.readLine() != null) {
                LogLineListener lineListener = this.listener;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The cleanup runs on a normal end and on errors; if one close throws, the later
            // steps, including destroying the process, are skipped.
            try {
                if (reader != null) {
                    reader.close();
                }
                if (in != null) {
                    in.close();
                }
                if (logcatProcess != null) {
                    logcatProcess.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
