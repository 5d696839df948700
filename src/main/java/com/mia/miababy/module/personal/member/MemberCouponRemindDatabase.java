/*
 * Keeps a record of coupon reminders, one per batch code, in a SQLite table so the app can tell
 * whether a reminder was already set. One helper instance is created lazily from the application
 * context and then shared. Each public method is synchronized on it, opens the database, does one
 * insert, lookup or delete, and closes it again in finally. Exceptions are printed and swallowed,
 * so a failed save goes unnoticed by the caller and a failed lookup reports false.
 */
package com.mia.miababy.module.personal.member;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.model.MemberCouponRemind;

public final class MemberCouponRemindDatabase extends SQLiteOpenHelper {

	private static final String MEMBER_COUPON_REMIND = "member_coupon_remind";
	private static MemberCouponRemindDatabase instance = null;

	private MemberCouponRemindDatabase(Context context) {
		super(context, "mia.db", null, 1);
	}

	public static synchronized MemberCouponRemindDatabase getInstance() {
		if (instance == null) {
			instance = new MemberCouponRemindDatabase(AppInitializer.getApplication());
		}
		return instance;
	}

	public synchronized void saveRemind(MemberCouponRemind remind) {
		SQLiteDatabase db = instance.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			// The unique index on batch_code makes a second save for the same code fail. insert
			// then returns -1 and the stored row is left as it was.
			values.put("batch_code", remind.batch_code);
			values.put("remind_finish_date", remind.remind_finish_date);
			db.insert(MEMBER_COUPON_REMIND, null, values);
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	public synchronized boolean hasRemind(String batchCode) {
		SQLiteDatabase db = instance.getReadableDatabase();
		boolean result = false;
		try {
			// String.valueOf turns a null code into the text "null", so a null argument is never
			// bound.
			Cursor cursor = db.query(MEMBER_COUPON_REMIND, null, "batch_code=?", new String[]{String.valueOf(batchCode)}, null, null, null);
			// This is true when at least one row matches, and the unique index allows at most one.
			result = cursor.moveToNext();
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return result;
	}

	public synchronized void deleteExpired() {
		SQLiteDatabase db = instance.getWritableDatabase();
		try {
			// Rows whose finish time in epoch milliseconds is strictly before now are removed, so
			// a row whose finish time equals the current millisecond stays.
			db.delete(MEMBER_COUPON_REMIND, "remind_finish_date<?", new String[] {String.valueOf(System.currentTimeMillis())});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	public synchronized void deleteRemind(String batchCode) {
		SQLiteDatabase db = instance.getWritableDatabase();
		try {
			db.delete(MEMBER_COUPON_REMIND, "batch_code=?", new String[]{String.valueOf(batchCode)});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + MEMBER_COUPON_REMIND + "(" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT ," +
				"id INTEGER," +
				"batch_code VARCHAR," +
				"remind_finish_date LONG)");

		// Holds every batch_code to at most one row, which saveRemind and hasRemind rely on.
		db.execSQL("create unique index only on " + MEMBER_COUPON_REMIND +
				" (batch_code);");

	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
