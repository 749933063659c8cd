/*
 * Exercises KeyProvider through the application's ContentResolver. Rows are inserted, queried,
 * updated and deleted on CONTENT_URI, and the change notifications are counted. values() joins the
 * value column in _id order, so one string compares both the order and the content of the rows.
 * The second test confirms that every call on any other URI throws IllegalArgumentException, and
 * that an insert without columns throws SQLException.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The key provider's glshare rows through a ContentResolver; other URIs refused. */
@RunWith(RobolectricTestRunner.class)
public class KeyProviderTest {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
	private final Uri uri = KeyProvider.CONTENT_URI;

	private static ContentValues row(String key, String value) {
		ContentValues values = new ContentValues();
		values.put("key", key);
		values.put("value", value);
		return values;
	}

	private String values() {
		StringBuilder all = new StringBuilder();
		// Sorting by "_id" gives insertion order; an empty table yields "".
		try (Cursor rows = resolver.query(uri, new String[] { "value" }, null, null, "_id")) {
			while (rows.moveToNext())
				all.append(rows.getString(0)).append(';');
		}
		return all.toString();
	}

	@Test
	public void insertQueryUpdateDeleteOnTheKeyUri() {
		Uri first = resolver.insert(uri, row("gold", "10"));
		resolver.insert(uri, row("gems", "3"));
		// The first insert returns the URI with "/1" appended, so ids start at 1 in a fresh
		// provider.
		assertEquals(Uri.withAppendedPath(uri, "1"), first);
		assertEquals(uri, shadowOf(resolver).getNotifiedUris().get(0).uri);
		assertEquals("10;3;", values());

		assertEquals(1, resolver.update(uri, row("gold", "25"), "key=?", new String[] { "gold" }));
		assertEquals("25;3;", values());
		assertEquals(1, resolver.delete(uri, "key=?", new String[] { "gems" }));
		assertEquals("25;", values());
		// Four notifications: two inserts, one update and one delete, each notifying once.
		assertEquals(4, shadowOf(resolver).getNotifiedUris().size());
	}

	@Test
	public void otherUrisAreRefusedAndAFailedInsertThrows() {
		// An item URI with an id appended counts as another URI; only the bare CONTENT_URI is
		// accepted.
		Uri other = Uri.withAppendedPath(uri, "1");
		ThrowingRunnable[] calls = {
			() -> resolver.insert(other, row("a", "b")),
			() -> resolver.query(other, null, null, null, null),
			() -> resolver.update(other, row("a", "b"), null, null),
			() -> resolver.delete(other, null, null) };
		for (ThrowingRunnable call : calls)
			assertThrows(IllegalArgumentException.class, call);
		assertNull(resolver.getType(other));
		assertEquals(KeyProvider.MIME_TYPE, resolver.getType(uri));
		assertThrows(SQLException.class, () -> resolver.insert(uri, new ContentValues()));
	}
}
