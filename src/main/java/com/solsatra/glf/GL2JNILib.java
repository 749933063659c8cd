/*
 * Connects an Android activity to native code: native methods pass lifecycle, input and rendering
 * events into native code, and the plain static methods report device facts (screen size, memory,
 * CPU clock, disk space) and set up storage paths. setupPaths resolves the resource, files and
 * cache directories, creates them, and hands all three to the native setPaths. The edit-box
 * methods do not touch views directly: they post MainThreadMsgType messages to
 * GameActivity.instance.handler, so the UI thread applies them later. Surface settings live in
 * shared static fields, which setViewSettings replaces.
 */
package com.solsatra.glf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.EditText;

import com.solsatra.android.ANMP.GloftSFHM.downjoy.GameActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

public class GL2JNILib {
	private static final String logTag = "GLF";

	public static native void init();

	public static native void InitViewSettings();
	
	public static native void setPaths(String name, String files, String cache);

	public static native void stateChanged(boolean resume);

	public static native void resize(int width, int height);

	public static native void initGL();

	public static native void step();

	public static native int getNumExtraContext();

	public static native void setNumExtraContext(int num);

	public static native void onPause();

	public static native void onResume();

	public static native void onFocused();

	public static native void unFocused();

	public static native void orientationChanged(int orientation);

	public static native void rotationChanged(int orientation);

	public static native boolean nativeCanRotateScreen();

	public static native void touchEvent(int type, int id, int x, int y);

	public static native void AnalogicStickEvent(String device, String stick, int status, float x, float y);

	public static native boolean processTouchpadAsPointer(int action, ViewParent floatView, boolean isGL);

	public static native void GamepadKeyEvent(String device, String socket, int button, boolean activate);

	public static native void destroy();

	public static native void RemoveDevice(String device);

	public static native void OnKeyUp(int key);

	public static native void OnKeyDown(int key);

	public static native void OnIGPClosed();

	public static native void OnKeyboardClosed();

	public static native void SplashScreenFunc(String imei);

	public static native void getViewSettings();

	public static String GetManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String GetDeviceName() {
		return Build.MODEL;
	}

	public static String GetDeviceFirmware() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Reads the default display of GL2JNIActivity.instance, so that activity must exist before
	 * this runs.
	 */
	public static int GetWindowWidth() {
		Display display = ((WindowManager) GL2JNIActivity.instance.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int ret = display.getWidth();// actually really the width in pixels
		return ret;
	}

	/**
	 * Reads the height the same way as GetWindowWidth and has the same precondition.
	 */
	public static int GetWindowHeight() {
		Display display = ((WindowManager) GL2JNIActivity.instance.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int ret = display.getHeight();// actually really the height in pixels
		return ret;
	}

	public static float JGetFreeDiskSpace() {
		return GL2JNIActivity.instance.getFreeDiskSpace();
	}

	public static float JGetFreeRam() {
		android.app.ActivityManager actManager = (android.app.ActivityManager) GL2JNIActivity.instance
				.getSystemService(Context.ACTIVITY_SERVICE);
		android.app.ActivityManager.MemoryInfo memInfo = new android.app.ActivityManager.MemoryInfo();
		actManager.getMemoryInfo(memInfo);
		// availMem is in bytes, so dividing by 1024*1024 gives MB; for example, 536870912 bytes
		// becomes 512.0.
		return (float) memInfo.availMem / (1024 * 1024); // return the mem in MB
	}

	/**
	 * Returns {total, free} in MB, parsed from /proc/meminfo lines such as "MemTotal: 2048000 kB".
	 * The text between ':' and the character before "kB" is trimmed to "2048000", then divided by
	 * 1024 to give 2000.0. A missing line leaves its slot at 0, and an IOException returns
	 * whatever was parsed so far.
	 */
	public static float[] GetRamInfo() {
		FileReader fr = null;
		LineNumberReader inMeminfo = null;
		String strReadMeminfo;
		int ind_kb;
		float[] ramInfo = { 0, 0 };

		String meminfoFilePath = "/proc/meminfo";
		try {
			fr = new FileReader(new File(meminfoFilePath));
			inMeminfo = new LineNumberReader(fr);
			while ((strReadMeminfo = inMeminfo.readLine()) != null) {
				// An index of 0 means the line starts with the key, so other keys that merely
				// contain "MemTotal: " further along are skipped.
				if (strReadMeminfo.indexOf("MemTotal: ") == 0) {
					ind_kb = strReadMeminfo.indexOf("kB");
					ramInfo[0] = Float.valueOf(strReadMeminfo.substring(strReadMeminfo.indexOf(":") + 1, ind_kb - 1)
							.trim()) / 1024;
				}

				if (strReadMeminfo.indexOf("MemFree: ") == 0) {
					ind_kb = strReadMeminfo.indexOf("kB");
					ramInfo[1] = Float.valueOf(strReadMeminfo.substring(strReadMeminfo.indexOf(":") + 1, ind_kb - 1)
							.trim()) / 1024;
				}
			}
			inMeminfo.close();
			fr.close();
		} catch (IOException e) {
		}

		return ramInfo;
	}

	/**
	 * -1 marks that the total has not been read yet; the value is then cached. A read that yields
	 * 0 is cached as 0 and is never retried.
	 */
	public static float maxAvailableRam = -1;

	public static float JGetMaxAvailableRam() {
		if (maxAvailableRam == -1)
			maxAvailableRam = GetRamInfo()[0];

		return maxAvailableRam;
	}

	/**
	 * scaling_cur_freq holds kHz, so dividing by 1000 gives MHz; for example, 1512000 becomes
	 * 1512.0. The method returns -1 when the file cannot be opened or read.
	 */
	public static float JGetCurrentCPUSpeed() {
		FileReader fr = null;
		LineNumberReader inCPUinfo = null;
		float cpuSpeed = -1;

		String cpuinfoFilePath = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";
		try {
			fr = new FileReader(new File(cpuinfoFilePath));
			inCPUinfo = new LineNumberReader(fr);
			String strReadCPUinfo = inCPUinfo.readLine();
			cpuSpeed = Float.valueOf(strReadCPUinfo.trim()) / 1000;

			inCPUinfo.close();
			fr.close();
		} catch (IOException e) {
		}

		return cpuSpeed;
	}

	/**
	 * Same parsing as JGetCurrentCPUSpeed, but reads the core's maximum frequency from
	 * cpuinfo_max_freq.
	 */
	public static float JGetMaxCPUSpeed() {
		FileReader fr = null;
		LineNumberReader inCPUinfo = null;
		float cpuSpeed = -1;

		String cpuinfoFilePath = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
		try {
			fr = new FileReader(new File(cpuinfoFilePath));
			inCPUinfo = new LineNumberReader(fr);
			String strReadCPUinfo = inCPUinfo.readLine();
			cpuSpeed = Float.valueOf(strReadCPUinfo.trim()) / 1000;

			inCPUinfo.close();
			fr.close();
		} catch (IOException e) {
		}

		return cpuSpeed;
	}

	public static void createView() {
		GL2JNIActivity.instance.createView();
	}

	/**
	 * Delegates to the activity's view; the boolean result comes straight from makeCurrent for
	 * that surface id.
	 */
	public static boolean setCurrentContext(int surfaceID) {
		return GL2JNIActivity.instance.view.makeCurrent(surfaceID);
	}

	/**
	 * A resource path set earlier is kept. Only when none is set does the method fall back to
	 * <external storage>/solsatra/games/<activity local class name>, and it stores that fallback
	 * so later calls reuse it.
	 */
	public static void setupPaths() {
		File root = Environment.getExternalStorageDirectory();

		String externalDir = root.getAbsolutePath()
				+ "/solsatra/games/" + GL2JNIActivity.instance.getLocalClassName();

		String path = GL2JNILib.getResourcePath();

		if (path == null) {
			path = externalDir;

			GL2JNILib.setResourcePath(path);
		}

		String oempath = GL2JNIActivity.instance.getFilesDir().getAbsolutePath();

		String localSave = GL2JNIActivity.instance.getCacheDir()
				.getAbsolutePath();

		// All three directories are created before setPaths receives them. mkdirs also builds
		// missing parents and does nothing if the directory exists.
		ensurePathExists(path);
		ensurePathExists(oempath);
		ensurePathExists(localSave);

		GL2JNILib.setPaths(path, oempath, localSave);
	}

	/**
	 * Null until setResourcePath or setupPaths assigns it.
	 */
	static String resourcePath;

	/**
	 * A directory that cannot be created is not reported to the caller; at most an exception's
	 * stack trace is printed.
	 */
	private static void ensurePathExists(String str) {
		try {
			File file = new File(str);
			file.mkdirs();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setResourcePath(String path) {
		GL2JNILib.resourcePath = path;
	}

	public static String getResourcePath() {
		return resourcePath;
	}

	/**
	 * Loads a classpath resource fully into memory and returns null on any failure.
	 */
	public static byte[] getResource(String resource) {
        byte[] buffer = null;
        try {
            // Only one leading dot is removed, so "./a.bin" becomes the absolute name "/a.bin",
            // while "a.bin" resolves relative to this class's package.
            if (resource.startsWith("."))
                resource = resource.substring(1);

            DataInputStream istream = new DataInputStream(GL2JNILib.class.getResourceAsStream(resource));

            System.out.print("getResource " + resource + ": " +
                                    istream.available() + " bytes");

              // Read to the end: available() may tell less than the whole length.
              ByteArrayOutputStream bytes = new ByteArrayOutputStream();
              // Reading in 4096-byte chunks until read returns -1 collects the full length,
              // however the stream splits it.
              byte[] chunk = new byte[4096];
              for (int n; (n = istream.read(chunk)) != -1; )
                  bytes.write(chunk, 0, n);
              buffer = bytes.toByteArray();
              istream.close();

            return buffer;
        } catch (Exception e) { e.printStackTrace(); return null; } // a missing resource too
	}

	/**
	 * Returns the Wi-Fi MAC without separators, or null when it is empty or any step throws.
	 */
	private static String getMac() {
		try {
			WifiManager mgr = (WifiManager) GL2JNIActivity.instance
					.getApplicationContext().getSystemService(
							Context.WIFI_SERVICE);
			WifiInfo info = mgr.getConnectionInfo();
			String macAdd = info.getMacAddress();
			if (macAdd == null || macAdd.length() <= 0) {
				return null;
			}
			// Removes the colons; for example, "02:00:00:00:00:00" becomes "020000000000".
			macAdd = macAdd.replaceAll(":", "");
			return macAdd;
		} catch (Exception e) {
		}
		return null;
	}

	// Edit box handling

	private static int editTextCounter = 0;
	/**
	 * Surface configuration defaults, used until setViewSettings overwrites them.
	 */
	public static int depthSize = 24; // Default Values
	public static int colorSize = 24; // Default Values
	public static int stencilSize = 0; // Default Values
	public static int sampleBuffers = 0;
	public static int sampleCount = 0;

	/**
	 * The handler belongs to GameActivity. If the activity or its handler is not ready yet, each
	 * cb method's catch block absorbs the resulting exception and the message is lost.
	 */
	private static Handler getUIThreadHandler() {
		return GameActivity.instance.handler;
	}

	public static int cbCreateEditText(int w, int h, int x, int y, boolean psd) {
		try {
			// Ids start at 1 and follow this counter, which cbRemoveEditText lowers only for the newest
			// box, so no live box's id is given again.
			editTextCounter++;
			Bundle data = new Bundle(6);
			data.putInt("w", w);
			data.putInt("h", h);
			data.putInt("x", x);
			data.putInt("y", y);
			data.putInt("id", editTextCounter);
			data.putBoolean("psd", psd);
			Message msg = new Message();
			// The handler receives the ordinal as Message.what, so reordering MainThreadMsgType
			// changes which message it sees.
			msg.what = MainThreadMsgType.MSG_CREATE_EDIT.ordinal();
			msg.setData(data);
			getUIThreadHandler().sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The counter is raised before sending, so the id is returned even if posting the message
		// failed.
		return editTextCounter;
	}

	public static void cbRemoveEditText(int id) {
		try {
			// For example, with boxes 1, 2 and 3 live, removing 2 leaves the counter at 3 and the
			// next box gets 4, whereas removing 3 lets 3 be reused.
			if (id == editTextCounter)
				editTextCounter--;

			Message msg = new Message();
			msg.arg1 = id;
			msg.what = MainThreadMsgType.MSG_REMOVE_EDIT.ordinal();
			getUIThreadHandler().sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The id and maximum length travel in arg1 and arg2, so this message carries no Bundle.
	 */
	public static void cbSetEditTextLengthLimit(int id, int maxlen) {
		try {
			Message msg = new Message();
			msg.arg1 = id;
			msg.arg2 = maxlen;
			msg.what = MainThreadMsgType.MSG_SET_EDIT_MAX.ordinal();
			getUIThreadHandler().sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void cbSetEditTextActive(int id, int w, int h, int x, int y,
			boolean show, boolean isPassword) {
		try {
			// The bundle keys must match the names the UI-thread handler reads; "show" and
			// "isPassword" are named differently from "psd" in cbCreateEditText.
			Bundle data = new Bundle(6);
			data.putInt("id", id);
			data.putInt("w", w);
			data.putInt("h", h);
			data.putInt("x", x);
			data.putInt("y", y);
			data.putBoolean("show", show);
			data.putBoolean("isPassword", isPassword);

			Message msg = new Message();
			msg.what = MainThreadMsgType.MSG_EDIT_ON_OFF.ordinal();
			msg.setData(data);
			getUIThreadHandler().sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void cbSetEditTextMsg(int id, String msgText) {
		try {
			Bundle data = new Bundle(2);
			data.putInt("id", id);
			data.putString("msg", msgText);

			Message msg = new Message();
			msg.what = MainThreadMsgType.MSG_SET_TEXT.ordinal();
			msg.setData(data);
			getUIThreadHandler().sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the view directly instead of going through the handler. Text from a still-queued
	 * MSG_SET_TEXT is therefore not seen yet. With no view for the id it returns null.
	 */
	public static String cbGetEditTextMsg(int id) {
		// The layout is null before the UI is built, so there is nothing to search yet.
		if (GL2JNIActivity.layout == null) {
			return null;
		}

		try {
			// The id passed in is used directly as the view id.
			EditText editText = (EditText) GL2JNIActivity.layout
					.findViewById(id);

			if (editText != null) {
				return editText.getText().toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Replaces all five surface settings at once without checking any range.
	 */
	public static void setViewSettings(int _depthSize, int _colorSize,
			int _stencilSize, int _sampleBuffers, int _sampleCount) {
		depthSize = _depthSize;
		colorSize = _colorSize;
		stencilSize = _stencilSize;
		sampleBuffers = _sampleBuffers;
		sampleCount = _sampleCount;
	}
}
