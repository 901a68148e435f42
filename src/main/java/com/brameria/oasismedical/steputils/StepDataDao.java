/*
 * Keeps one row per day in a local SQLite table, keyed by the date string, with the step total
 * stored as text. StepDBHelper creates the table on first open, and each DAO method asks it for a
 * database on every call. Read methods close their cursors before they return. Callers must pick
 * addNewData or updateCurData themselves: the UNIQUE date column makes a second insert for the
 * same day fail, and an update for a date with no row changes nothing.
 */
package com.brameria.oasismedical.steputils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 每天步数的数据库（step.db，表step：curDate、totalSteps）
 */
public class StepDataDao {

	/**
	 * onCreate runs only when step.db does not yet exist, so edits to the CREATE statement reach
	 * only new installs; onUpgrade runs only when DB_VERSION rises.
	 */
	private static final String DB_NAME = "step.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "step";
	private static final String COLUMN_DATE = "curDate";
	private static final String COLUMN_STEPS = "totalSteps";

	private final StepDBHelper helper;

	public StepDataDao(Context context) {
		// The helper keeps the application context, so it does not hold on to the Activity or
		// Service that built the DAO.
		helper = new StepDBHelper(context.getApplicationContext());
	}

	/**
	 * 新增一天的数据
	 */
	public void addNewData(StepEntity entity) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_DATE, entity.getCurDate());
		values.put(COLUMN_STEPS, entity.getSteps());
		// insert returns -1 instead of throwing when the row breaks the UNIQUE date column, so a
		// second insert for the same day is dropped.
		db.insert(TABLE, null, values);
	}

	/**
	 * 按日期查询，没有时返回null
	 */
	public StepEntity getCurDataByDate(String curDate) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// The projection order fixes the cursor indexes used below: index 0 is the date and index
		// 1 is the step text.
		Cursor cursor = db.query(TABLE, new String[]{COLUMN_DATE, COLUMN_STEPS}, COLUMN_DATE + " = ?",
				new String[]{curDate}, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				return new StepEntity(cursor.getString(0), cursor.getString(1));
			}
			return null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 所有数据，按日期排列
	 */
	public List<StepEntity> getAllDatas() {
		List<StepEntity> list = new ArrayList<StepEntity>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.query(TABLE, new String[]{COLUMN_DATE, COLUMN_STEPS}, null, null, null, null,
				COLUMN_DATE);
		try {
			while (cursor.moveToNext()) {
				list.add(new StepEntity(cursor.getString(0), cursor.getString(1)));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * 更新一天的步数
	 */
	public void updateCurData(StepEntity entity) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_STEPS, entity.getSteps());
		// Only the steps column is rewritten, and a date with no row matches nothing.
		db.update(TABLE, values, COLUMN_DATE + " = ?", new String[]{entity.getCurDate()});
	}

	private static class StepDBHelper extends SQLiteOpenHelper {

		StepDBHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ COLUMN_DATE + " TEXT UNIQUE, " + COLUMN_STEPS + " TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
