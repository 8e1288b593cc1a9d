/*
 * Opens the app's SQLite database under a fixed name and version. On first creation it builds the
 * unfinished-order table and then the image table from their schema strings. onUpgrade is empty,
 * so raising the version leaves existing tables as they are.
 */
package com.brinetec.utils.dbhandler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHandler extends SQLiteOpenHelper {
	// Database Version
	private static final int DATABASE_VERSION = 1;
	// Database Name
	private static final String DATABASE_NAME = "EzerDB";


	public DBHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATEUNFINISHEDORDER = "" + SQLiteUnfinishedOrder.CREATEUNFINISHEDORDER;
		Log.e("Create", CREATEUNFINISHEDORDER);
		db.execSQL(SQLiteUnfinishedOrder.CREATEUNFINISHEDORDER);
		db.execSQL(SQLiteConstantsImages.CREATEIMAGES);
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
