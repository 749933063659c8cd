/*
 * Robolectric tests for the push code. The three PushBuilder kinds are built from the same
 * arguments and posted. The quiet-hours check is tried at chosen local times by swapping the
 * default time zone. PushStorage writes are read back through PushDatabaseHelper.
 */
package com.solsatra.android.ANMP.GloftSFHM.PushNotification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Themed notifications from the three builders, quiet time, and the push storage. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
	/**
	 * The default zone captured at construction, put back after each test because at() replaces
	 * it.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private final Context context = RuntimeEnvironment.getApplication();
	private final PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent("open"), PendingIntent.FLAG_IMMUTABLE);

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Makes the local time hour:30 now. */
	private static void at(int hour) {
		// The offset is (target ms of day minus now) mod one day, made non-negative, so that UTC
		// now plus the offset is hour:30. For example, hour 8 at 20:00 UTC gives 12.5 h; that
		// exceeds half a day, so it becomes -11.5 h and stays in a valid zone range. Half past the
		// hour leaves a margin from the hour boundary.
		long day = 86400000L, offset = ((hour * 3600000L + 1800000L - System.currentTimeMillis()) % day + day) % day;
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "T"));
	}

	private Notification[] buildAll(boolean autoCancel) {
		PushBuilder[] builders = { new BasicPushBuilder(context), new BigIconPushBuilder(context), new BigTextPushBuilder(context) };
		Notification[] made = new Notification[3];
		for (int i = 0; i < 3; i++) {
			builders[i].autoCancel = autoCancel;
			// The first argument becomes the notification text and the second the title, as the
			// asserts below show.
			made[i] = builders[i].create("Energy full", "Game", 7, 1234L, intent);
		}
		return made;
	}

	@Test
	public void buildersMakeThemedNotificationsThatPost() {
		at(12);
		Notification[] made = buildAll(true);
		NotificationManager manager = context.getSystemService(NotificationManager.class);
		for (int i = 0; i < 3; i++) {
			Notification n = made[i];
			assertEquals("Game", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
			assertEquals("Energy full", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertEquals(1234L, n.when);
			assertSame(intent, n.contentIntent);
			assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
			// At noon, outside quiet time, all defaults are kept.
			assertEquals(Notification.DEFAULT_ALL, n.defaults);
			manager.notify(i, n);
		}
		assertEquals(PushTheme.getIcon(), made[0].icon);
		assertNotNull(made[1].getLargeIcon());
		assertNotNull(made[2].getLargeIcon()); // the theme icon, decoded
		assertEquals(PushTheme.getSound(), made[2].sound);
		assertEquals(3, shadowOf(manager).size());
	}

	@Test
	public void quietTimeIsTheNightAndDropsTheDefaults() {
		int[] hours = { 21, 22, 7, 8 };
		for (int i = 0; i < 4; i++) {
			at(hours[i]);
			// Quiet at 22:30 and 7:30, but not at 21:30 or 8:30.
			assertEquals("hour " + hours[i], i == 1 || i == 2, DontDisturbPolicy.isDontDisturbeTime(context));
		}
		at(23);
		for (Notification n : buildAll(false)) {
			// At 23:30, in quiet time, the builders drop all defaults, and with autoCancel false
			// no auto-cancel flag is set either.
			assertEquals(0, n.defaults);
			assertEquals(0, n.flags & Notification.FLAG_AUTO_CANCEL);
		}
	}

	private static ContentValues row(String column, String value, String column2, String value2) {
		ContentValues row = new ContentValues();
		row.put(column, value);
		row.put(column2, value2);
		return row;
	}

	private String onlyRow(PushDatabaseHelper helper, String table, String column) {
		try (Cursor rows = helper.getReadableDatabase().query(table, new String[] { column }, null, null, null, null, null)) {
			// Asserts there is exactly one row and returns its first column; the cursor is closed
			// on return.
			assertEquals(1, rows.getCount());
			rows.moveToFirst();
			return rows.getString(0);
		}
	}

	@Test
	public void storageKeepsMessagesAndOneEndpointPerTransport() {
		PushStorage storage = new PushStorage(context);
		storage.open();
		storage.insertMessage(row("type", "daily", "message_content", "hello"));
		storage.insertMessage(row("type", "event", "message_content", "hello"));
		storage.deleteMessages("type", "daily");
		storage.saveEndpoint(row("transport", "gcm", "registration_id", "reg1"));
		// Both saves use the same transport, so the second replaces the first endpoint, leaving
		// one row with reg2.
		storage.saveEndpoint(row("transport", "gcm", "registration_id", "reg2"));
		PushDatabaseHelper helper = new PushDatabaseHelper(context);
		assertEquals("event", onlyRow(helper, "Message", "type"));
		assertEquals("reg2", onlyRow(helper, "Endpoint", "registration_id"));
	}
}
