/*
 * Keeps viewed products in one SQLite table keyed by product id, opened through a helper that is
 * created lazily. addHistory upserts one row, getHistories reads every row by descending time, and
 * clearHistory empties the table. Each of them goes through getDatabase, whose helper caches the
 * open database.
 */
package com.mia.miababy.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mia.commons.App;
import com.mia.miababy.dao.ProductHistory;

import java.util.ArrayList;
import java.util.Date;

/**
 * The products the user has viewed, newest first, kept in the local database. Viewing a product
 * again moves it to the front.
 */
public final class ProductHistoryManager {
    private static final String TABLE = "product_history";
    /**
     * Created on the first getDatabase call, under that method's class lock.
     */
    private static DbHelper helper;

    private static final class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            // With onUpgrade empty, raising this version leaves the existing table as it is.
            super(context, "localdb.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The id primary key allows one row per product; time holds epoch milliseconds.
            db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, time INTEGER, product_name TEXT, product_photo TEXT, brand_name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Synchronized so that two threads cannot both create a helper.
     */
    private static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            helper = new DbHelper(App.getContext());
        }
        return helper.getWritableDatabase();
    }

    public static void addHistory(ProductHistory history) {
        // Without an id there is no key to store under, so the entry is dropped.
        if (history == null || history.getId() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("id", history.getId());
        // A null time stores the current time, in the milliseconds that getHistories turns back
        // into a Date.
        values.put("time", history.getTime() == null ? System.currentTimeMillis() : history.getTime().getTime());
        values.put("product_name", history.getProductName());
        values.put("product_photo", history.getProductPhoto());
        values.put("brand_name", history.getBrandName());
        // CONFLICT_REPLACE removes any row with this id first, so viewing product 42 twice leaves
        // one row with the later time.
        getDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static ArrayList<ProductHistory> getHistories() {
        ArrayList<ProductHistory> histories = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE, null, null, null, null, null, "time DESC");
        try {
            while (cursor.moveToNext()) {
                ProductHistory history = new ProductHistory();
                history.setId(cursor.getString(cursor.getColumnIndex("id")));
                history.setTime(new Date(cursor.getLong(cursor.getColumnIndex("time"))));
                history.setProductName(cursor.getString(cursor.getColumnIndex("product_name")));
                history.setProductPhoto(cursor.getString(cursor.getColumnIndex("product_photo")));
                history.setBrandName(cursor.getString(cursor.getColumnIndex("brand_name")));
                histories.add(history);
            }
        } finally {
            // In finally so that a failure while reading still frees the cursor.
            cursor.close();
        }
        return histories;
    }

    public static void clearHistory() {
        getDatabase().delete(TABLE, null, null);
    }
}
