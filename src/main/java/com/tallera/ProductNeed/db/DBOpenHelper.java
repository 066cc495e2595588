/*
 * Builds the app's SQLite file on first open. SQLiteOpenHelper calls onCreate only when the file
 * does not exist yet, and onCreate creates ten tables. Each table has account as its first column,
 * so rows are kept per account. getInstance returns one helper for the process.
 */
package com.tallera.ProductNeed.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tallera.app.MyApplication;

/**
 * The app's database, opened on the application context. SqlHelper inserts without column names,
 * so each table's column order here is the order of its inserts.
 */
public class DBOpenHelper extends SQLiteOpenHelper {
    private static DBOpenHelper instance;

    private DBOpenHelper(Context context) {
        // Version 1. Because onCreate runs only for a missing file, a changed table definition
        // here reaches only a fresh database.
        super(context, "band.db", null, 1);
    }

    public static DBOpenHelper getInstance() {
        if (instance == null) {
            instance = new DBOpenHelper(MyApplication.getAppContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Day totals and heart range, one row per account and date string.
        db.execSQL("create table sportinfo(account text, date text, step integer, distance real, calories integer, currentHeart integer, minHeart integer, maxHeart integer, stepGoal integer)");
        db.execSQL("create table tendatainfo(account text, date text, step integer, heart integer, dbp integer, sbp integer, moment integer)");
        db.execSQL("create table onedatainfo(account text, date text, heart integer, moment integer)");
        // The sleep segment arrays are stored in text columns, so they have to be turned into
        // strings to be written and parsed back when read.
        db.execSQL("create table sleepinfo(account text, date text, lightTime integer, deepTime integer, totalTime integer, duraionTimeArray text, timePointArray text, sleepStatusArray text, isUpLoad integer, target integer, startSleepTime text, wakeSleepTime text)");
        db.execSQL("create table sleepactivity(account text, date text, sleepData text, isLoad integer)");
        db.execSQL("create table exerciseinfo(account text, date text, step integer, distance real, calories integer, haiba integer, type integer, circles integer, duration integer, latLngs text, screenShortPath text, target integer)");
        db.execSQL("create table circleinfo(account text, date text, duration integer, time text, number integer, step integer, distance real, calories integer, avgHeart integer, maxHeart integer, upDistance real, downDistance real, latitude real, longitude real)");
        // SQLite has no boolean type, so isRunning lives in an integer column.
        db.execSQL("create table heartRateinfo(account text, testMomentTime text, currentRate integer, durationTime integer, isRunning integer, heartTrendMap text)");
        // This column is dates, not date, and it matches StepInfos.dates.
        db.execSQL("create table stepinfo(account text, dates text, step integer, calories integer, distance real, isUpLoad integer, stepOneHourInfo text)");
        db.execSQL("create table healthinfo(account text, date text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
