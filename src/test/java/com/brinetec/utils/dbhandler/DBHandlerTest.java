/*
 * Opens DBHandler's database under a plain Application and checks that it creates both the
 * unfinished-order table and the image table. A row is written to the first table and read back by
 * column name, and the second table is queried for being empty. A missing table would make either
 * query throw.
 */
package com.brinetec.utils.dbhandler;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The plain Application keeps the app's own application class, and whatever that class sets up,
 * out of this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBHandlerTest {
    @Test
    public void createsTheUnfinishedOrderAndImageTables() {
        SQLiteDatabase db = new DBHandler(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues order = new ContentValues();
        order.put(SQLiteUnfinishedOrder.UnfinishedOrderConstants.orderID, "o1");
        // A millisecond time above 2 to the 31st, so reading it back unchanged shows that the
        // column keeps 64-bit values.
        order.put(SQLiteUnfinishedOrder.UnfinishedOrderConstants.startTime, 1700000000000L);
        order.put(SQLiteUnfinishedOrder.UnfinishedOrderConstants.stop, 2);
        db.insert(SQLiteUnfinishedOrder.tableName, null, order);
        try (Cursor c = db.query(SQLiteUnfinishedOrder.tableName, null, null, null, null, null, null)) {
            c.moveToFirst();
            assertEquals(1700000000000L, c.getLong(c.getColumnIndex(SQLiteUnfinishedOrder.UnfinishedOrderConstants.startTime)));
            assertEquals(2, c.getInt(c.getColumnIndex(SQLiteUnfinishedOrder.UnfinishedOrderConstants.stop)));
        }
        try (Cursor c = db.query(SQLiteConstantsImages.tableName, null, null, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }
}
