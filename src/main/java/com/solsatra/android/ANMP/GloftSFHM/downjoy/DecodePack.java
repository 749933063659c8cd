/*
 * Unpacks the bundled GamePlayRes.zip asset into resourcePath on a worker thread while a
 * full-screen loading view shows percent progress, then reports STATE_UPDATED or STATE_FAILED to
 * the caller through setResult. run reads the asset FileList.txt (path;timestamp;size) into a map
 * and a list. It then takes one of three paths: a full reinstall when Version.txt is missing or
 * differs from the app's versionName, or when no local record exists; an early success when
 * nothing changed; or a partial update of only the changed files. Local state is kept as
 * Version.txt plus a local FileList.txt whose lines have five fields:
 * path;timestamp;size;lastModified;length. dataSize is shared between run and the unpack methods
 * as the progress denominator.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsatra.android.ANMP.GloftSFHM.FileProp;
import com.solsatra.android.ANMP.GloftSFHM.R;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;
import com.solsatra.glf.GL2JNILib;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DecodePack extends Activity implements Runnable {

	/**
	 * One name for two files: the asset list with three fields per line, and the local record
	 * under resourcePath with five fields per line.
	 */
	public static final String FILE_LIST_NAME = "FileList.txt";
	public static final String VERSION_FILE_NAME = "Version.txt";
	public static final String SEPARATOR = ";";

	public static final int STATE_NONE = 0;
	/**
	 * STATE_UPDATED and STATE_FAILED are the codes this activity passes to setResult.
	 */
	public static final int STATE_UPDATED = 1;
	public static final int STATE_FAILED = 2;
	public static final int STATE_CODE_3 = 3;
	public static final int STATE_CODE_4 = 4;

	/**
	 * Progress denominator, set in run: the archive stream's available() for a full unpack, or the
	 * total from getFileListUpdateSize for a partial update.
	 */
	private int dataSize = 0;

	/**
	 * Static, so the last inflated view is the one that onResume and onStop show and hide.
	 */
	public static RelativeLayout loadingView = null;
	public static String PREFS_NAME = "DecodePackPrefs";
	public static String resourcePath;
	static {
		// Resolved once at class load from the native library; the folder is created here so later
		// file writes have a parent directory.
		if (resourcePath == null) {
			resourcePath = GL2JNILib.getResourcePath();
		}
		File file = new File(resourcePath);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	public DecodePack() {
		// Registers this activity with SUtils, so SUtils calls such as the back-key popup have a
		// context.
		SUtils.setContext(this);
	}

	private void finishSuccess() {
		// Called from the worker thread once extraction or the up-to-date check succeeds.
		setResult(STATE_UPDATED);
		finish();
	}

	private void finishFailure() {
		// Used on every failure path: a missing asset, an empty archive or an I/O error while
		// unpacking.
		setResult(STATE_FAILED);
		finish();
	}

	/**
	 * Deletes depth-first, so every directory is emptied before it is deleted, because File.delete
	 * does not remove a non-empty directory.
	 */
	private static void deleteFolder(String path) {
		File file = new File(path);
		if (file.exists()) {
			if (file.isDirectory()) {
				File[] children = file.listFiles();
				for (File childFile : children) {
					deleteFolder(childFile.getAbsolutePath());
				}
			}
			file.delete();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadingView = (RelativeLayout) getLayoutInflater()
				.inflate(R.layout.loading_prorgress, null);

		loadingView.setVisibility(View.VISIBLE);
		addContentView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		((TextView) findViewById(R.id.textView))
				.setText("0" + getString(R.string.decode_loadingTitle) + "...");

		// Extraction runs off the UI thread so the progress view can redraw; run is the thread's
		// entry point.
		workerThread = new Thread(this);
		workerThread.start();

	}

	private void reportProgress(int percent) {
		// Views may only be touched on the UI thread, so the worker posts a ProgressUpdater there
		// instead of setting the text itself.
		runOnUiThread(new ProgressUpdater(this, percent));
	}

	/** Closes each stream that is open, skipping nulls. */
	private static void close(Closeable... streams) {
		try {
			for (Closeable stream : streams)
				if (stream != null)
					stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Extracts every entry of the archive under path. For each file that is named in resFileProps,
	 * it adds to allFileprops a FileProp holding the asset list's timestamp and size plus the
	 * written file's lastModified and length, which appendFileList then writes out. It ends the
	 * activity with success or failure itself.
	 */
	private void unpackTo(InputStream in, String path, List allFileprops,
			Map resFileProps) {
		ZipInputStream zip = null;
		FileOutputStream fout = null;
		int decodeFileSize = 0;
		int newProgress = 0;
		try {
			zip = new ZipInputStream(in);
			ZipEntry e = zip.getNextEntry();
			// A stream with no entries, such as an empty or non-zip stream, ends with failure
			// before any directory is touched.
			if (e == null) {
				finishFailure();
				return;
			}

			File f;
			byte arr[] = new byte[4096];
			int len = 0;

			while (e != null) {
				len = 0;
				f = new File(path);
				if (!f.exists())
					f.mkdirs();

				if (!e.isDirectory()) {
					String name = e.getName();
					// Parent folders come from the part of the name before the last separator,
					// e.g. "img/ui/a.png" gives "img/ui".
					int n = name.lastIndexOf(File.separatorChar);
					if (n >= 0) {
						name = name.substring(0, n);
						File folder = new File(path + File.separator + name);
						if (!folder.exists()) {
							folder.mkdirs();
						}
					}

					File file = new File(path + File.separator + e.getName());
					// Any existing file is deleted and recreated, so the extracted content
					// replaces it.
					if (file.exists()) {
						file.delete();
					}
					file.createNewFile();

					fout = new FileOutputStream(file);
					// n is reused here as the count of bytes read in each chunk.
					while ((n = zip.read(arr)) != -1) {
						fout.write(arr, 0, n);
						len += n;
					}
					fout.flush();
					fout.close();

					// Only entries listed in the asset FileList are recorded; other entries are
					// extracted but left out of the local record.
					FileProp resFileProp = (FileProp) resFileProps
							.get(e.getName());
					if (resFileProp != null) {

						FileProp fileProp = new FileProp();
						fileProp.setPath(e.getName());
						fileProp.setLastModified(file.lastModified());
						fileProp.setLength(file.length());

						fileProp.setTimestamp(resFileProp.getTimestamp());
						fileProp.setSize(resFileProp.getSize());
						allFileprops.add(fileProp);

					}

					// An empty entry still counts as 1, so progress moves for it. This matches
					// getFileListUpdateSize, which also counts a size of 0 as 1. Otherwise the entry's
					// compressed size counts, as dataSize is the archive's size.
					if (len == 0) {
						decodeFileSize += 1;

					} else {
						decodeFileSize += (int) e.getCompressedSize();
					}

				} else {

					String name = e.getName();
					// Directory entry names end in "/", which is stripped, e.g. "data/" becomes
					// "data".
					name = name.substring(0, name.length() - 1);
					File folder = new File(path + File.separator + name);
					if (!folder.exists()) {
						folder.mkdirs();
					}
				}
				e = zip.getNextEntry();

				// Progress is the share of archive bytes read against dataSize, capped at 100. For
				// example, 2048 of 4096 gives 50. If dataSize is 0, the double division gives
				// Infinity, which casts to Integer.MAX_VALUE and is then capped to 100.
				newProgress = (int) ((decodeFileSize * 1.0 / dataSize) * 100);
				if (newProgress > 100) {
					newProgress = 100;
				}
				reportProgress(newProgress);
			}
			// finishSuccess runs only after the last entry has been read.
			zip.close();
			finishSuccess();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			finishFailure();
		} catch (IOException e) {
			e.printStackTrace();
			finishFailure();
		} finally {
			// The streams are closed on the error and early-return paths too.
			close(fout, zip);
		}

	}

	/**
	 * Works like unpackTo but extracts only the entries whose names are keys of resFileProps (the
	 * needUpdateFiles map from run). After writing each file, it replaces that key's value with a
	 * FileProp that also carries the new lastModified and length, so updateFileListLine can write
	 * full records from the same map.
	 */
	private void unpackUpdate(InputStream in, String path, Map resFileProps) {
		ZipInputStream zip = null;
		FileOutputStream fout = null;
		int decodeFileSize = 0;
		int newProgress = 0;

		try {
			zip = new ZipInputStream(in);
			ZipEntry e = zip.getNextEntry();

			if (e == null) {
				finishFailure();
				return;
			}

			File f;
			byte arr[] = new byte[4096];
			int len = 0;

			while (e != null) {
				len = 0;
				f = new File(path);
				if (!f.exists())
					f.mkdirs();
				if (!e.isDirectory()) {

					String name = e.getName();
					FileProp resProp = (FileProp) resFileProps.get(name);
					// Only entries listed as needing an update are extracted
					if (null == resProp) {
						// The entry is skipped by advancing the stream; continue also skips the
						// progress report for it.
						e = zip.getNextEntry();
						continue;
					}

					int n = name.lastIndexOf(File.separatorChar);
					if (n >= 0) {
						name = name.substring(0, n);
						File folder = new File(path + File.separator + name);
						if (!folder.exists()) {
							folder.mkdirs();
						}
					}

					File file = new File(path + File.separator + e.getName());
					if (file.exists()) {
						file.delete();

					}
					file.createNewFile();

					fout = new FileOutputStream(file);
					while ((n = zip.read(arr)) != -1) {
						fout.write(arr, 0, n);
						len += n;
					}
					fout.flush();
					fout.close();

					FileProp fileProp = new FileProp();

					fileProp.setLastModified(file.lastModified());
					fileProp.setLength(file.length());

					fileProp.setPath(e.getName());
					fileProp.setTimestamp(resProp.getTimestamp());
					fileProp.setSize(resProp.getSize());

					resFileProps.put(fileProp.getPath(), fileProp);

					if (len == 0) {
						decodeFileSize += 1;
					} else {
						// Progress here adds the bytes written, counted against dataSize, which
						// run has set to the update total from getFileListUpdateSize.
						decodeFileSize += len;

					}

				} else {

					String name = e.getName();
					name = name.substring(0, name.length() - 1);
					File folder = new File(path + File.separator + name);
					if (!folder.exists()) {
						folder.mkdirs();
					}
				}
				e = zip.getNextEntry();

				newProgress = (int) ((decodeFileSize * 1.0 / dataSize) * 100);
				if (newProgress > 100) {
					newProgress = 100;
				}
				reportProgress(newProgress);

			}
			zip.close();
			finishSuccess();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			finishFailure();
		} catch (IOException e) {
			e.printStackTrace();
			finishFailure();
		} finally {
			// The streams are closed on the error and early-return paths too.
			close(fout, zip);
		}

	}

	/**
	 * Writes the trimmed versionName as the only line. A null or blank name leaves the file empty,
	 * and isVersionNeedUpdate treats an empty first line as needing an update. Returns false if
	 * writing throws.
	 */
	private boolean writeVersionFile(String path) {
		boolean result = true;
		File fileVersion = new File(path + File.separator + VERSION_FILE_NAME);
		File folder = new File(path);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		if (fileVersion.exists()) {
			fileVersion.delete();
		}
		BufferedWriter bw = null;
		try {
			fileVersion.createNewFile();
			bw = new BufferedWriter(new FileWriter(fileVersion));
			String currentVersionName = DecodePack.getVersionName(this);
			// Make sure "currentVersionName" isn't null.
			if (currentVersionName != null
					&& !("".equals(currentVersionName.trim()))) {
				bw.write(currentVersionName.trim());
				bw.newLine();
			}
			bw.flush();
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Replaces the local record with one line per FileProp, in list order. For example, path
	 * "img/a.png", timestamp 5, size 7, lastModified 9 and length 7 give "img/a.png;5;7;9;7".
	 */
	private static void appendFileList(List allFileprops, String path) {

		File fileList = new File(path + File.separator + FILE_LIST_NAME);
		File folder = new File(path);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		if (fileList.exists()) {
			fileList.delete();

		}
		BufferedWriter bw = null;
		try {
			fileList.createNewFile();
			bw = new BufferedWriter(new FileWriter(fileList));

			int size = allFileprops.size();
			for (int i = 0; i < size; i++) {
				FileProp fileProp = (FileProp) allFileprops.get(i);
				StringBuffer sb = new StringBuffer();
				sb.append(fileProp.getPath().trim()).append(SEPARATOR)
						.append(String.valueOf(fileProp.getTimestamp()))
						.append(SEPARATOR)
						.append(String.valueOf(fileProp.getSize()))
						.append(SEPARATOR)
						.append(String.valueOf(fileProp.getLastModified()))
						.append(SEPARATOR)
						.append(String.valueOf(fileProp.getLength()));
				bw.write(sb.toString());
				bw.newLine();
			}
			bw.flush();

		} catch (IOException e) {
			e.printStackTrace();

		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns -1 when no local record exists. Otherwise it returns the sum of the asset size for
	 * each file that needs an update, counting a size of 0 as 1. Only when needUpdateFiles is
	 * non-null does it delete stale files that exist on disk and fill the map with path, timestamp
	 * and size.
	 */
	public static int getFileListUpdateSize(String path, Map needUpdateFiles,
			List allFileprops) {

		int updateSize = 0;

		File fileList = new File(path + File.separator + FILE_LIST_NAME);
		if (!fileList.exists()) {
			return -1;
		}

		Map resFileProps = new HashMap();
		getRecordFileProps(fileList, resFileProps);

		int s = allFileprops.size();
		for (int k = 0; k < s; k++) {
			boolean needUpdate = false;
			FileProp resProp = (FileProp) allFileprops.get(k);
			File resFile = new File(path + File.separator + resProp.getPath());
			FileProp recordProp = (FileProp) resFileProps.get(resProp.getPath());

			// A file that is missing on disk, or missing from the local record, always needs an
			// update.
			if (!resFile.exists() || recordProp == null) {
				needUpdate = true;
			} else {
				// Paths starting with "gv3" skip the comparisons below, so they are updated only
				// when missing on disk or missing from the record.
				if (!resProp.getPath().startsWith("gv3")) {

					long timestamp = recordProp.getTimestamp();
					long crc32 = recordProp.getSize();
					long lastModifyTime = recordProp.getLastModified();
					long length = recordProp.getLength();

					// Times allow 1000 ms of drift. For example, a recorded 5000 against an actual
					// 5800 differs by 800 and passes. Lengths and sizes must match exactly.
					if (Math.abs(lastModifyTime - resFile.lastModified()) > 1000L) {
						needUpdate = true;
					}
					if (length != resFile.length()) {
						needUpdate = true;
					}
					// Compares the recorded timestamp with the one in the current asset list, so a
					// changed asset triggers re-extraction.
					if (Math.abs(timestamp - resProp.getTimestamp()) > 1000L) {
						needUpdate = true;
					}
					if (crc32 != resProp.getSize()) {
						needUpdate = true;
					}
				}
				if (needUpdate) {
					if (needUpdateFiles != null) {
						resFile.delete();

					}
				}
			}

			if (needUpdate) {

				// For example, two stale files with sizes 0 and 300 give an updateSize of 1 + 300
				// = 301.
				long fileSize = resProp.getSize();
				if (fileSize == 0) {
					fileSize = 1;

				}
				updateSize += fileSize;

				if (needUpdateFiles != null) {
					FileProp fileProp = new FileProp();
					fileProp.setPath(resProp.getPath());
					fileProp.setTimestamp(resProp.getTimestamp());
					fileProp.setSize(resProp.getSize());

					needUpdateFiles.put(fileProp.getPath(), fileProp);
				}
			}
		}

		return updateSize;
	}

	/**
	 * Parses the local five-field record into a map keyed by path, where a later duplicate path
	 * replaces an earlier one. A short or non-numeric line throws and is caught, which stops the
	 * reading; the entries parsed before it are kept.
	 */
	private static void getRecordFileProps(File fileList, Map resFileProps) {
		BufferedReader br = null;

		try {
			br = new BufferedReader(new FileReader(fileList));
			String line;

			while ((line = br.readLine()) != null) {
				String[] fields = line.split(SEPARATOR);
				FileProp fileProp = new FileProp();
				fileProp.setPath(fields[0]);
				fileProp.setTimestamp(Long.parseLong(fields[1]));
				fileProp.setSize(Long.parseLong(fields[2]));
				fileProp.setLastModified(Long.parseLong(fields[3]));
				fileProp.setLength(Long.parseLong(fields[4]));

				resFileProps.put(fileProp.getPath(), fileProp);

			}
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Back is always consumed, so the user cannot leave mid-extraction; a popup is shown instead.
	 * Other keys go on to the system.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SUtils.showCantGoBackPopup(getString(R.string.decode_loadingEmm),
					Toast.LENGTH_SHORT);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Parses the UTF-8 asset list (path;timestamp;size). The map keeps the last entry for each
	 * path, while the list keeps every line in order. A bad line stops the parsing, as in
	 * getRecordFileProps.
	 */
	public static void getResFileProps(InputStream in, Map resFileProps,
			List resFilePropList) {
		BufferedReader br = null;

		try {
			br = new BufferedReader(new InputStreamReader(in,
					"UTF-8"));
			String line;

			while ((line = br.readLine()) != null) {
				String[] fields = line.split(SEPARATOR);
				FileProp fileProp = new FileProp();
				fileProp.setPath(fields[0]);
				fileProp.setTimestamp(Long.parseLong(fields[1]));
				fileProp.setSize(Long.parseLong(fields[2]));

				resFileProps.put(fileProp.getPath(), fileProp);
				resFilePropList.add(fileProp);

			}
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Returns null if the package lookup fails.
	 */
	private static String getVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;
		String versionName = null;
		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(),
					0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}

		return versionName;
	}

	/**
	 * Returns true when Version.txt is missing, its first line is blank, the versionName is
	 * unavailable, or the two differ. If reading throws, the result stays false.
	 */
	public static boolean isVersionNeedUpdate(String path, Context context) {
		boolean result = false;
		File fileVersion = new File(path + File.separator + VERSION_FILE_NAME);
		if (fileVersion.exists()) {
			BufferedReader br = null;
			try {
				br = new BufferedReader(new FileReader(fileVersion));
				String lastVersionName = br.readLine();
				String currentVersionName = DecodePack.getVersionName(context);

				// Make sure "lastVersionName" and "currentVersionName" aren't
				// nulls.
				if (lastVersionName == null
						|| "".equals(lastVersionName.trim())
						|| currentVersionName == null
						|| "".equals(currentVersionName.trim())) {
					result = true;
				} else {
					if (!currentVersionName.equals(lastVersionName)) {
						result = true;
					}
				}
			} catch (IOException e) {

				e.printStackTrace();
			} catch (Exception e) {

				e.printStackTrace();
			}
			finally{
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			result = true;
		}

		return result;
	}

	/**
	 * Rewrites the local record through a "_temp" file. Each line whose path is a key of
	 * needUpdateFiles is replaced by that key's FileProp, and the key is removed from the map. The
	 * keys left over are appended at the end. The map is emptied of every path that matched a
	 * line.
	 */
	private static void updateFileListLine(String path, Map needUpdateFiles) {
		BufferedReader br = null;
		BufferedWriter bw = null;
		String line;

		File fileTemp = new File(path + File.separator + FILE_LIST_NAME
				+ "_temp");
		File fileList = new File(path + File.separator + FILE_LIST_NAME);

		try {
			bw = new BufferedWriter(new FileWriter(fileTemp));
			br = new BufferedReader(new FileReader(fileList));
			while ((line = br.readLine()) != null) {
				String[] fields = line.split(SEPARATOR);
				// Removing the key is what keeps matched paths out of the append loop below.
				FileProp fileProp = (FileProp) needUpdateFiles
						.remove(fields[0]);
				if (fileProp == null) {
					bw.write(line);
					bw.newLine();
				} else {

					StringBuffer sb = new StringBuffer();
					sb.append(fileProp.getPath().trim())
							.append(SEPARATOR)
							.append(String.valueOf(fileProp.getTimestamp()))
							.append(SEPARATOR)
							.append(String.valueOf(fileProp.getSize()))
							.append(SEPARATOR)
							.append(String.valueOf(fileProp.getLastModified()))
							.append(SEPARATOR)
							.append(String.valueOf(fileProp.getLength()));
					bw.write(sb.toString());
					bw.newLine();

				}
			}

			// Entries not yet present in the list are appended at the end
			Set es = needUpdateFiles.entrySet();
			Iterator it = es.iterator();
			while (it.hasNext()) {
				Map.Entry en = (Map.Entry) it.next();
				FileProp prop = (FileProp) en.getValue();

				StringBuffer sb = new StringBuffer();
				sb.append(prop.getPath().trim())
						.append(SEPARATOR)
						.append(String.valueOf(prop.getTimestamp()))
						.append(SEPARATOR)
						.append(String.valueOf(prop.getSize()))
						.append(SEPARATOR)
						.append(String.valueOf(prop.getLastModified()))
						.append(SEPARATOR)
						.append(String.valueOf(prop.getLength()));

				bw.write(sb.toString());
				bw.newLine();
			}

			bw.flush();

			// The old list is deleted first, and the temp file is then renamed into its place.
			fileList.delete();
			fileTemp.renameTo(fileList);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bw != null) {
					bw.close();
				}
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	public void onDestroy() {
		super.onDestroy();
		// Only clears the static reference; the worker thread keeps running.
		workerThread = null;
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
		if (loadingView != null) {
			// Shows the loading view again after onStop hid it.
			loadingView.setVisibility(View.VISIBLE);
			loadingView.requestFocus();
		}
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onStop() {
		loadingView.setVisibility(View.INVISIBLE);
		super.onStop();
	}

	/**
	 * Static, so it is shared by every instance of this activity.
	 */
	private static Thread workerThread = null;

	/**
	 * Worker-thread entry point. It opens the assets, picks full reinstall, no-op or partial
	 * update, and leaves finishing the activity to the path it takes.
	 */
	public void run() {
		AssetManager assetManager = getAssets();
		InputStream in = null;

		Map resFileProps = new HashMap();
		List resFileList = new ArrayList();

		try {

			in = assetManager.open("GamePlayRes.zip");
			// available() is used as the archive's total size for full-unpack progress.
			dataSize = in.available();
			// A second asset stream is opened for the list; getResFileProps closes it through its
			// reader.
			getResFileProps(assetManager.open(FILE_LIST_NAME), resFileProps,
					resFileList);

		} catch (IOException e2) {
			finishFailure();
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				in = null;
			}
		}

		// in is null when opening or reading the assets failed, and finishFailure has already run in
		// that case.
		if (in != null) {

			// Version mismatch: wipe the folder, write the new version, extract everything and
			// rebuild the record.
			if (isVersionNeedUpdate(resourcePath, this)) {

				deleteFolder(resourcePath);
				writeVersionFile(resourcePath);

				List allFileprops = new ArrayList();

				unpackTo(in, resourcePath, allFileprops, resFileProps);
				appendFileList(allFileprops, resourcePath);
			} else {
				Map needUpdateFiles = new HashMap();
				int updateLen = getFileListUpdateSize(resourcePath,
						needUpdateFiles, resFileList);

				// -1 means there is no local record, so the same full reinstall runs.
				if (updateLen < 0) {

					deleteFolder(resourcePath);
					writeVersionFile(resourcePath);

					List allFileprops = new ArrayList();

					unpackTo(in, resourcePath, allFileprops, resFileProps);
					appendFileList(allFileprops, resourcePath);
				} else if (updateLen == 0) {

					// Nothing is stale, so the archive is closed and the activity finishes without
					// extracting.
					close(in);
					finishSuccess();
				} else {

					// Progress now counts against the update total only, so the bar can reach 100
					// after extracting just the stale files.
					dataSize = updateLen;

					unpackUpdate(in, resourcePath, needUpdateFiles);

					// Runs after unpackUpdate has filled needUpdateFiles with the new lastModified
					// and length values for the files it wrote.
					updateFileListLine(resourcePath, needUpdateFiles);
				}

			}
		}
	}

}
