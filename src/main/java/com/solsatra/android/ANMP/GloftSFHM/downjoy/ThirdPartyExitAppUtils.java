/*
 * Process-wide singleton that tracks live activities and writes crash logs to external storage.
 * RootActivity adds and removes itself; exitAllActivities finishes every tracked activity and then
 * ends the process with System.exit(0). saveCrashLog joins package and device fields with the
 * stack trace and writes them under getCrashLogDir, a folder named from the start time that
 * recordStartTime stores. formatTime, used for both names, also sets the JVM default time zone to
 * Asia/Shanghai, so every later date formatted in the process uses that zone.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ThirdPartyExitAppUtils {
	private static ThirdPartyExitAppUtils instance = new ThirdPartyExitAppUtils();
	/**
	 * Activities in registration order; duplicates are kept, and a null is never added.
	 */
	private List activities = new LinkedList();
	private String crashLogDirName = "_crashLog";
	private Boolean flag = null;
	private boolean exitRequested = false;
	/**
	 * Null until recordStartTime runs; getStartTime turns that into an empty prefix.
	 */
	private String startTime = null;
	private String versionTag = "0";

	private ThirdPartyExitAppUtils() {
	}

	public static ThirdPartyExitAppUtils getInstance() {
		return instance;
	}

	public final void exitAllActivities() {
		if (this.activities != null) {
			// Always takes the head and removes it, so the loop ends after one pass; entries that
			// are null or already finishing are skipped but still dropped.
			while (this.activities.size() > 0) {
				Activity a = (Activity) this.activities.get(0);
				if (!(a == null || a.isFinishing())) {
					// Matched on toString text, so any activity whose name contains GameActivity
					// is switched to landscape: sensor landscape where the release has it, fixed
					// landscape before.
					if (a.toString().contains("GameActivity")) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
							a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
						} else {
							a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						}
					}
					a.finish();
				}
				this.activities.remove(0);
			}
			this.activities.clear();
			// The process exits here even when no activity was tracked.
			System.exit(0);
		}
	}

	public static void exitApp() {
		if (instance != null) {
			instance.exitAllActivities();
		}
	}

	public final void addActivity(Activity activity) {
		if (activity != null) {
			this.activities.add(activity);
		}
	}

	public final void removeActivity(Activity activity) {
		// Removes only the first matching entry; an activity not in the list leaves it unchanged.
		this.activities.remove(activity);
	}

	public static String formatTime(long milliseconds) {
		System.setProperty("user.timezone", "Asia/Shanghai");
		TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
		TimeZone.setDefault(tz);
		// The pattern uses only digits and hyphens, 19 characters in all, so the result can sit
		// inside a file name.
		return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date(milliseconds));
	}

	public final void recordStartTime() {
		this.startTime = formatTime(System.currentTimeMillis());
	}

	private String getStartTime() {
		return TextUtils.isEmpty(this.startTime) ? "" : this.startTime;
	}

	public final String saveCrashLog(Context context, Throwable ex) {
		StringBuffer crashInfoLog = new StringBuffer();
		// HashMap iteration order is unspecified, so the field lines may come in any order; each
		// reads key = value.
		for (Map.Entry<String, String> entry : obtainSimpleInfo(context).entrySet()) {
			crashInfoLog.append(entry.getKey()).append(" = ").append(entry.getValue()).append("\n");
		}
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		printWriter.close();
		crashInfoLog.append(writer.toString());
		String fileName = "";
		// When storage is not mounted nothing is written and "" is returned.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dir = new File(getCrashLogDir());
			if (!dir.exists()) {
				dir.mkdirs();
			}
			try {
				// File drops the trailing separator that getCrashLogDir returns, so it is added
				// back. Two crashes in the same second get the same name, and the later one
				// overwrites the earlier.
				fileName = dir.toString() + File.separator + formatTime(System.currentTimeMillis()) + "_crash.txt";
				FileOutputStream fos = new FileOutputStream(fileName);
				fos.write(crashInfoLog.toString().getBytes());
				fos.flush();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return fileName;
	}

	public final void clearCrashLogs() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Targets the directory named by crashLogDirName alone, without the start-time prefix
			// getCrashLogDir adds.
			String basePath = "/sdcard/Android/data/com.solsatra.android.ANMP.GloftSFHM.downjoy" + File.separator + this.crashLogDirName + File.separator;
			File[] files = new File(basePath).listFiles();
			File basedir = new File("/sdcard/Android/data/com.solsatra.android.ANMP.GloftSFHM.downjoy" + File.separator + this.crashLogDirName);
			// listFiles returns null for a missing directory, so this check keeps the loop off
			// null. Files go first because a directory is only deleted once it is empty.
			if (basedir.isDirectory()) {
				for (File delete : files) {
					delete.delete();
				}
				basedir.delete();
			}
		}
	}

	public final String getCrashLogDir() {
		// mkdirs also creates the app's data folder, which a fresh install does not have yet.
		String logDir = "/sdcard/Android/data/com.solsatra.android.ANMP.GloftSFHM.downjoy" + File.separator + getStartTime() + this.crashLogDirName + File.separator;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dir = new File(logDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} else {
			logDir = "";
		}
		return logDir;
	}

	private static String obtainExceptionInfo(Throwable throwable) {
		StringWriter mStringWriter = new StringWriter();
		PrintWriter mPrintWriter = new PrintWriter(mStringWriter);
		throwable.printStackTrace(mPrintWriter);
		mPrintWriter.close();
		return mStringWriter.toString();
	}

	private static HashMap<String, String> obtainSimpleInfo(Context context) {
		HashMap<String, String> map = new HashMap<String, String>();
		PackageManager mPackageManager = context.getPackageManager();
		PackageInfo mPackageInfo = null;
		try {
			mPackageInfo = mPackageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		map.put("versionName", mPackageInfo.versionName);
		map.put("versionCode", String.valueOf(mPackageInfo.versionCode));
		map.put("MODEL", Build.MODEL);
		map.put("SDK_INT", String.valueOf(Build.VERSION.SDK_INT));
		map.put("PRODUCT", Build.PRODUCT);
		return map;
	}

	public final void setFlag(Boolean flag) {
		this.flag = flag;
	}

	private Boolean getFlag() {
		return this.flag;
	}

	public final void setVersionTag(String vt) {
		this.versionTag = vt;
	}

	private String getVersionTag() {
		return this.versionTag;
	}

	private static void setOrientation(boolean isLandscape, Activity act) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	// The argument is ignored; the flag is always set.
	public final void setExitRequested(boolean b) {
		this.exitRequested = true;
	}

	public final boolean isExitRequested() {
		return this.exitRequested;
	}
}
