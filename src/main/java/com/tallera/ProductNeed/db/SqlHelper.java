/*
 * Keeps the fitness records of each account in SQLite tables and turns their rows back into entity
 * objects. A single instance gets the database from DBOpenHelper on each call. Every save method
 * runs a has check that counts rows matching the row's key (account, date, and for some tables a
 * moment or lap number). It then calls the matching update when the count is above zero and the
 * matching insert when it is zero. Sleep arrays, hourly steps and heart trend maps are stored as
 * Gson JSON text and parsed again when read. Synchronized methods all lock the same instance, so
 * they run one at a time; the unsynchronized ones do not take that lock.
 */
package com.tallera.ProductNeed.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tallera.ProductNeed.entity.HeartRateModel;
import com.tallera.ProductNeed.entity.SleepModel;
import com.tallera.ProductNeed.entity.StepInfos;
import com.tallera.app.MyApplication;
import com.tallera.entry.ExerciseData;
import com.tallera.entry.Lats;
import com.tallera.entry.OneMinitueData;
import com.tallera.entry.SingleCircleData;
import com.tallera.entry.SleepActivity;
import com.tallera.entry.SportData;
import com.tallera.entry.TenData;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Synchronized methods here lock on the one shared instance, so they never overlap each other. The
 * unsynchronized ones, such as queryExercises, saveTenDataList and insertTestData, can run
 * alongside them.
 */
public class SqlHelper {
    private static final String TAG = SqlHelper.class.getSimpleName();
    /**
     * Created lazily by getInstance on the first call and reused by every call after that.
     */
    private static SqlHelper instance;

    private SqlHelper() {
    }

    /**
     * The first call creates the instance; every later call returns that same object.
     */
    public static SqlHelper getInstance() {
        if (instance == null) {
            instance = new SqlHelper();
        }
        return instance;
    }

    /**
     * Each array is turned into JSON text so it fits in one text column; querySleep and
     * querySleepsByDateRange parse it back into int arrays. The twelve values are bound by
     * position, so their order must follow the column order of sleepinfo. The stored target is the
     * current sleep goal times 60, so a goal of 8 is stored as 480.
     */
    private synchronized void insertSleep(SQLiteDatabase db, final SleepModel sleepModel) {
        Gson gson = new Gson();
        String sleepArrayStr = gson.toJson(sleepModel.duraionTimeArray);
        String timePointStr = gson.toJson(sleepModel.timePointArray);
        String sleepStatusArrayStr = gson.toJson(sleepModel.sleepStatusArray);
        db.execSQL("insert into sleepinfo values(?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{sleepModel.account, sleepModel.date, sleepModel.lightTime, sleepModel.deepTime, sleepModel.totalTime, sleepArrayStr, timePointStr, sleepStatusArrayStr, 0, MySharedPf.getInstance(MyApplication.getAppContext()).getSleepGoal() * 60, sleepModel.getStartSleep(), sleepModel.getEndSleep()});
    }

    /**
     * The row is found by the account argument and sleepModel.date, not by sleepModel.account.
     * Each update sets isUpLoad back to 0 and sets target again from the current sleep goal times
     * 60, in the same way insertSleep does.
     */
    private synchronized void updateSleep(SQLiteDatabase db, String account, final SleepModel sleepModel) {
        Gson gson = new Gson();
        String sleepArrayStr = gson.toJson(sleepModel.duraionTimeArray);
        String timePointStr = gson.toJson(sleepModel.timePointArray);
        String sleepStatusArrayStr = gson.toJson(sleepModel.sleepStatusArray);
        db.execSQL(
                "update sleepinfo set lightTime=?,deepTime=?,totalTime=?,duraionTimeArray=?,timePointArray=?,sleepStatusArray=?, isUpLoad =0, target=?,startSleepTime=?,wakeSleepTime=? where account=? and date = ?",
                new Object[]{sleepModel.lightTime, sleepModel.deepTime, sleepModel.totalTime, sleepArrayStr, timePointStr, sleepStatusArrayStr, MySharedPf.getInstance(MyApplication.getAppContext()).getSleepGoal() * 60, sleepModel.getStartSleep(), sleepModel.getEndSleep(), account, sleepModel.date});
    }


    /**
     * Deletes the rows but keeps the tables. The statements run one by one with no transaction, so
     * if one fails, the tables before it are already empty and the ones after it are untouched.
     */
    public static void clearAllTables() {
        SQLiteDatabase db = DBOpenHelper.getInstance().getWritableDatabase();
        db.execSQL("delete from " + "stepinfo");
        db.execSQL("delete from " + "heartRateinfo");
        db.execSQL("delete from " + "healthinfo");
        db.execSQL("delete from " + "healthinfo");
        db.execSQL("delete from " + "sleepinfo");
        db.execSQL("delete from " + "sportinfo");
        db.execSQL("delete from " + "tendatainfo");
        db.execSQL("delete from " + "exerciseinfo");
        db.execSQL("delete from " + "onedatainfo");
        db.execSQL("delete from " + "sleepactivity");
    }

    /**
     * The names of these three tables are joined into the SQL text of many statements; the other
     * tables are named literally inside each statement.
     */
    final String sportTable = "sportinfo";
    final String tenDataTable = "tendatainfo";
    final String exerciseTable = "exerciseinfo";

    /**
     * Gives every exercise row of the account, newest date first. Rows are ordered by the date
     * text, which matches time order only when every date is written year first with fixed widths.
     */
    public List<ExerciseData> queryExercises(String account) {
        List<ExerciseData> datas = new ArrayList<>();
        SQLiteDatabase db = DBOpenHelper.getInstance().getReadableDatabase();
        // Any exception thrown while reading is printed and swallowed, so the caller gets the rows
        // read before the failure, or an empty list.
        try {
            Cursor cursor = db.rawQuery("select * from " + exerciseTable + " where account =? order by date desc", new String[]{account});
            // When the account has no rows the loop never runs and an empty list is returned, not
            // null.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ExerciseData data = new ExerciseData();
                    // The account is copied from the argument rather than read from the row,
                    // because the WHERE clause already fixes it.
                    data.setAccount(account);
                    data.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                    data.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
                    data.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                    data.setType(cursor.getInt(cursor.getColumnIndex("type")));
                    data.setCircles(cursor.getInt(cursor.getColumnIndex("circles")));
                    data.haiba = cursor.getInt(cursor.getColumnIndex("haiba"));
                    data.target = cursor.getInt(cursor.getColumnIndex("target"));
                    data.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
                    data.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    data.setLatLngs(cursor.getString(cursor.getColumnIndex("latLngs")));
                    data.setScreenShortPath(cursor.getString(cursor.getColumnIndex("screenShortPath")));
                    datas.add(data);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Gives the rows for one account and one exact date, in ascending order of moment. Account and
     * date come from the arguments; the other five fields are read from each row.
     */
    public synchronized List<TenData> queryTenData(String account, String date) {
        List<TenData> datas = new ArrayList<>();
        Cursor cursor = DBOpenHelper.getInstance().getReadableDatabase().rawQuery("select * from " + tenDataTable + " where account =? and date =? order by moment asc", new String[]{account, date});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                TenData data = new TenData();
                data.setAccount(account);
                data.setDate(date);
                data.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                data.setHeart(cursor.getInt(cursor.getColumnIndex("heart")));
                data.setDbp(cursor.getInt(cursor.getColumnIndex("dbp")));
                data.setSbp(cursor.getInt(cursor.getColumnIndex("sbp")));
                data.setMoment(cursor.getInt(cursor.getColumnIndex("moment")));
                datas.add(data);
            }
            cursor.close();
        }
        return datas;
    }

    /**
     * BETWEEN includes both ends, so start 0 and end 5 returns the rows whose moment is 0, 1, 2,
     * 3, 4 or 5. If start is greater than end, nothing matches and the list is empty.
     */
    public synchronized List<TenData> queryTenDataByMoment(String account, String date, int start, int end) {
        List<TenData> datas = new ArrayList<>();
        Cursor cursor = DBOpenHelper.getInstance().getReadableDatabase().rawQuery("select * from " + tenDataTable + " where account =? and date =? and moment between ? and ? order by moment asc", new String[]{account, date, String.valueOf(start), String.valueOf(end)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                TenData data = new TenData();
                data.setAccount(account);
                data.setDate(date);
                data.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                data.setHeart(cursor.getInt(cursor.getColumnIndex("heart")));
                data.setDbp(cursor.getInt(cursor.getColumnIndex("dbp")));
                data.setSbp(cursor.getInt(cursor.getColumnIndex("sbp")));
                data.setMoment(cursor.getInt(cursor.getColumnIndex("moment")));
                datas.add(data);
            }
            cursor.close();
        }
        return datas;
    }

    /**
     * Dates are compared as text and both bounds count. A row dated exactly start or exactly end
     * is included, and the rows come back in ascending date order.
     */
    public List<SportData> querySports(String account, String start, String end) {
        List<SportData> datas = new ArrayList<>();
        Cursor cursor = DBOpenHelper.getInstance().getReadableDatabase().rawQuery("select * from " + sportTable + " where account =? and date between ? and ? order by date asc", new String[]{account, start, end});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SportData data = new SportData();
                data.setAccount(account);
                data.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                data.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
                data.setCurrentHeart(cursor.getInt(cursor.getColumnIndex("currentHeart")));
                data.setMinHeart(cursor.getInt(cursor.getColumnIndex("minHeart")));
                data.setMaxHeart(cursor.getInt(cursor.getColumnIndex("maxHeart")));
                data.setStepGoal(cursor.getInt(cursor.getColumnIndex("stepGoal")));
                data.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                data.setDate(cursor.getString(cursor.getColumnIndex("date")));
                datas.add(data);
            }
            cursor.close();
        }
        return datas;
    }

    /**
     * The twelve values are bound by position in the table's column order. Account and date must
     * match what hasExercise later looks up, or saveExercise will add a second row instead of
     * updating this one.
     */
    public void insertExercise(SQLiteDatabase db, ExerciseData exerciseData) {
        db.execSQL("insert into " + exerciseTable + " values(?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{exerciseData.getAccount(), exerciseData.getDate(), exerciseData.getStep(), exerciseData.getDistance(), exerciseData.getCalories(), exerciseData.haiba, exerciseData.getType(), exerciseData.getCircles(), exerciseData.getDuration(), exerciseData.getLatLngs(), exerciseData.getScreenShortPath(), exerciseData.getTarget()});
    }

    /**
     * Only heart is overwritten. Account, date and moment are the key that saveOneMinute checked
     * through hasOneMinute.
     */
    public void updateOneMinute(SQLiteDatabase db, OneMinitueData minitueData) {
        db.execSQL("update onedatainfo set  heart =? where account=? and date=? and moment =?", new Object[]{minitueData.getHeart(), minitueData.getAccount(), minitueData.getDate(), minitueData.getMoment()});
    }

    /**
     * The fourteen values are bound by position. data.number is the lap number that hasCircle uses
     * as part of the key.
     */
    public void insertCircle(SQLiteDatabase db, SingleCircleData data) {
        db.execSQL("insert into circleinfo values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{data.getAccount(), data.getDate(), data.getDuration(), data.getTime(), data.number, data.getStep(), data.getDistance(), data.getCalories(), data.getAvgHeart(), data.getMaxHeart(), data.getUpDistance(), data.getDownDistance(), data.getLatitude(), data.getLongitude()});
    }

    /**
     * Writes sleepData and the caller's isLoad value. insertSleepActivity, by contrast, always
     * stores 0 in its last column.
     */
    public void updateSleepActivity(SQLiteDatabase db, SleepActivity activity) {
        db.execSQL("update sleepactivity set sleepData=?, isLoad =? where account=? and date=?", new Object[]{activity.sleepData, activity.getIsLoad(), activity.getAccount(), activity.getDate()});
    }

    /**
     * stepGoal is not in the SET list, so it keeps the value written when insertSport first added
     * the row.
     */
    public void updateSport(SQLiteDatabase db, SportData data) {
        db.execSQL("update sportinfo set step=?,calories=?,distance=? , currentHeart =?,maxHeart=?,minHeart=? where account=? and date=?", new Object[]{data.getStep(), data.getCalories(), data.getDistance(), data.getCurrentHeart(), data.getMaxHeart(), data.getMinHeart(), data.account, data.date});
    }

    /**
     * All four measurements of one moment are replaced; the key is account, date and moment.
     */
    public void updateTenData(SQLiteDatabase db, final TenData data) {
        db.execSQL("update " + tenDataTable + " set step=?, heart =?,dbp=?,sbp=? where account=? and date=? and moment =?", new Object[]{data.getStep(), data.getHeart(), data.getDbp(), data.getSbp(), data.getAccount(), data.getDate(), data.getMoment()});
    }

    /**
     * Looks up the row by account and exact date text, then updates it if found or inserts it if
     * not. The check and the write are two statements with no transaction between them. Only the
     * instance lock stops another synchronized method of this class from writing in between.
     */
    public synchronized void saveExercise(ExerciseData exerciseData) {
        SQLiteDatabase db = DBOpenHelper.getInstance().getWritableDatabase();
        if (hasExercise(db, exerciseData.getAccount(), exerciseData.getDate())) {
            updateExerciseRow(db, exerciseData);
        } else {
            insertExercise(db, exerciseData);
        }
    }

    /**
     * Same check-then-write as saveExercise, but the key also includes the moment. Two readings
     * for the same account and date with different moments therefore become two rows.
     */
    public synchronized void saveOneMinute(OneMinitueData minitueData) {
        SQLiteDatabase db = DBOpenHelper.getInstance().getWritableDatabase();
        if (hasOneMinute(db, minitueData.getAccount(), minitueData.getDate(), minitueData.moment)) {
            updateOneMinute(db, minitueData);
        } else {
            insertOneMinute(db, minitueData);
        }
    }

    /**
     * A sleep activity that already exists for the account and date is updated, including the
     * caller's isLoad; a new one is inserted with isLoad 0.
     */
    public synchronized void saveSleepActivity(SleepActivity sleepActivity) {
        SQLiteDatabase db = DBOpenHelper.getInstance().getWritableDatabase();
        if (hasSleepActivity(db, sleepActivity.getAccount(), sleepActivity.getDate())) {
            updateSleepActivity(db, sleepActivity);
        } else {
            insertSleepActivity(db, sleepActivity);
        }
    }

    /**
     * On update, stepGoal is left as stored; only an insert writes it.
     */
    public synchronized void saveSport(SportData data) {
        SQLiteDatabase db = DBOpenHelper.getInstance().getWritableDatabase();
        if (hasSport(db, data.getAccount(), data.getDate())) {
            updateSport(db, data);
        } else {
            insertSport(db, data);
        }
    }

    /**
     * Same key as hasTenData: account, date and moment. Saving the same moment again overwrites
     * its step, heart and pressure values.
     */
    public synchronized void saveTenData(final TenData data) {
        SQLiteDatabase db = DBOpenHelper.getInstance().getWritableDatabase();
        if (hasTenData(db, data.getAccount(), data.getDate(), data.moment)) {
            updateTenData(db, data);
        } else {
            insertTenData(db, data);
        }
    }

    /**
     * There is no account filter, so every account's rows of that type whose date starts with
     * datePrefix get the new target. In LIKE, the characters % and _ inside datePrefix act as
     * wildcards. The method is not synchronized.
     */
    public void updateExerciseTarget(String datePrefix, int type, int target) {
        DBOpenHelper.getInstance().getWritableDatabase().execSQL("update " + exerciseTable + " set target =? where type=? and date like ?", new Object[]{target, type, datePrefix + "%"});
    }

    /**
     * The lookup and the update use the account argument, but insertSleep writes
     * sleepModel.account. Callers must pass the same account in both places, or the next save will
     * not find the row it inserted.
     */
    public synchronized void saveSleep(String account, SleepModel sleepModel) {
        SQLiteDatabase db = DBOpenHelper.getInstance().getWritableDatabase();
        if (hasSleep(db, account, sleepModel.date)) {
            updateSleep(db, account, sleepModel);
        } else {
            insertSleep(db, sleepModel);
        }
    }

    /**
     * Unlike saveTenData, this only adds rows that do not exist yet; existing rows keep their
     * values. hasTenData runs inside the same transaction and sees rows inserted earlier in this
     * loop. So if the list holds the same account, date and moment twice, only the first one is
     * inserted.
     */
    public void saveTenDataList(List<TenData> datas) {
        SQLiteDatabase db = DBOpenHelper.getInstance().getWritableDatabase();
        db.beginTransaction();
        try {
            for (TenData data : datas) {
                if (!hasTenData(db, data.getAccount(), data.getDate(), data.moment)) {
                    insertTenData(db, data);
                }
            }
            // This is reached only if every insert succeeded. Without it, endTransaction rolls
            // back the whole batch.
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            // Any exception skips setTransactionSuccessful, so every insert from this call is
            // rolled back. The exception is caught and not rethrown, so the caller cannot tell
            // that nothing was saved.
            db.endTransaction();
        }
    }

    /**
     * count(*) always returns exactly one row, so the single moveToNext always lands on it.
     * String.valueOf turns a null account or date into the text "null", which matches only rows
     * that store that text.
     */
    public boolean hasSport(SQLiteDatabase db, String account, String date) {
        Cursor cursor = db.rawQuery("select count(*) as num from " + sportTable + " where account=? and date =?", new String[]{String.valueOf(account), String.valueOf(date)});
        if (cursor != null) {
            cursor.moveToNext();
            int count = cursor.getInt(cursor.getColumnIndex("num"));
            cursor.close();
            if (count > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean hasTenData(SQLiteDatabase db, String account, String date, int moment) {
        // moment is concatenated into the SQL rather than bound. Because it is a Java int, the
        // text can only be a number.
        Cursor cursor = db.rawQuery("select count(*) as num from " + tenDataTable + " where account=? and date =? and moment =" + moment, new String[]{String.valueOf(account), String.valueOf(date)});
        // Same one-row count check as hasSport: true when at least one row already has this
        // account, date and moment.
        if (cursor != null) {
            cursor.moveToNext();
            int count = cursor.getInt(cursor.getColumnIndex("num"));
            cursor.close();
            if (count > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the other has methods, this does not test the cursor for null before reading the
     * count. The moment is bound as text, not joined into the SQL.
     */
    public boolean hasOneMinute(SQLiteDatabase db, String account, String date, int moment) {
        Cursor cursor = db.rawQuery("select count(*) as num from onedatainfo where account=? and date =? and moment =?", new String[]{account, date, String.valueOf(moment)});
        cursor.moveToNext();
        int count = cursor.getInt(cursor.getColumnIndex("num"));
        cursor.close();
        return count > 0;
    }

    /**
     * Never returns null. With no matching row you get a fresh SportData with no fields set; with
     * several rows, each one overwrites the same object, so the last row read wins.
     */
    public synchronized SportData querySport(String account, String date) {
        SportData data = new SportData();
        Cursor cursor = DBOpenHelper.getInstance().getReadableDatabase().rawQuery("select * from " + sportTable + " where account =? and date =?", new String[]{account, date});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                data.setAccount(account);
                data.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                data.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
                data.setCurrentHeart(cursor.getInt(cursor.getColumnIndex("currentHeart")));
                data.setMinHeart(cursor.getInt(cursor.getColumnIndex("minHeart")));
                data.setMaxHeart(cursor.getInt(cursor.getColumnIndex("maxHeart")));
                data.setStepGoal(cursor.getInt(cursor.getColumnIndex("stepGoal")));
                data.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                data.setDate(cursor.getString(cursor.getColumnIndex("date")));
            }
            cursor.close();
        }
        return data;
    }

    /**
     * Both moment bounds count, as in queryTenDataByMoment. Only heart and moment are read;
     * account and date come from the arguments.
     */
    public synchronized List<OneMinitueData> queryOneMinute(String account, String date, int start, int end) {
        List<OneMinitueData> datas = new ArrayList<>();
        Cursor cursor = DBOpenHelper.getInstance().getReadableDatabase().rawQuery("select * from onedatainfo where account =? and date =? and moment between ? and ? order by moment asc", new String[]{account, date, String.valueOf(start), String.valueOf(end)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                OneMinitueData data = new OneMinitueData();
                data.setAccount(account);
                data.setDate(date);
                data.setHeart(cursor.getInt(cursor.getColumnIndex("heart")));
                data.setMoment(cursor.getInt(cursor.getColumnIndex("moment")));
                datas.add(data);
            }
            cursor.close();
        }
        return datas;
    }

    /**
     * Compares date text, with both ends included, ascending. Stored dates can carry a time after
     * the day, as insertTestData's " 09:00" does. If end is only a day D, then a row dated "D
     * 09:00" sorts after D and is left out.
     */
    public List<ExerciseData> queryExercisesByDateRange(String account, String start, String end) {
        List<ExerciseData> datas = new ArrayList<>();
        Cursor cursor = DBOpenHelper.getInstance().getReadableDatabase().rawQuery("select * from " + exerciseTable + " where account =? and date between ? and ? order by date ", new String[]{account, start, end});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ExerciseData data = new ExerciseData();
                data.setAccount(account);
                data.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                data.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
                data.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                data.setType(cursor.getInt(cursor.getColumnIndex("type")));
                data.haiba = cursor.getInt(cursor.getColumnIndex("haiba"));
                data.target = cursor.getInt(cursor.getColumnIndex("target"));
                data.setCircles(cursor.getInt(cursor.getColumnIndex("circles")));
                data.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
                data.setDate(cursor.getString(cursor.getColumnIndex("date")));
                data.setLatLngs(cursor.getString(cursor.getColumnIndex("latLngs")));
                data.setScreenShortPath(cursor.getString(cursor.getColumnIndex("screenShortPath")));
                datas.add(data);
            }
            cursor.close();
        }
        return datas;
    }

    // Fills the exercise table with random demo records, one per day for the last 50 days.
    public void insertTestData() {
        // The calendar starts 50 days back and moves one day forward after each record. The 50
        // records therefore cover the day 50 days ago up to yesterday, and today gets none.
        List<ExerciseData> datas = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -50);
        Random random = new Random();
        for (int i = 0; i < 50; i++) {
            ExerciseData data = new ExerciseData();
            // nextInt(5) gives a type from 0 to 4; every other random value lies between 0 and its
            // bound minus one.
            data.type = random.nextInt(5);
            data.setAccount(MyApplication.visitorType);
            data.date = TimeUtil.formatDate(calendar.getTime()) + " 09:00";
            List<Lats> lats = new ArrayList<Lats>();
            lats.add(new Lats(114.04f, 22.545336f));
            lats.add(new Lats(114.031630f, 22.543f));
            lats.add(new Lats(114.034290f, 22.541382f));
            lats.add(new Lats(114.032200f, 22.541098f));
            // The four fixed points are stored as one JSON array in latLngs, the same text column
            // that queryExercises reads back as a string.
            data.setLatLngs(new Gson().toJson(lats));
            data.setDistance(random.nextInt(2000));
            data.setStep(random.nextInt(10000));
            data.setTarget(random.nextInt(10000));
            data.setCalories(random.nextInt(1000));
            data.setScreenShortPath(Environment.getExternalStorageDirectory() + "/wristband/2017-08-08 08:08.png");
            data.duration = random.nextInt(2000);
            data.haiba = random.nextInt(2000);
            // This goes through saveExercise, so each record is keyed by account and date. A
            // second run on the same day replaces those 50 rows instead of adding more.
            saveExercise(data);
            calendar.add(Calendar.DATE, 1);
        }
    }

    /**
     * The WHERE clause matches on account and the full date string, so a changed date turns this
     * into an update that touches zero rows.
     */
    public void updateExerciseRow(SQLiteDatabase db, final ExerciseData data) {
        db.execSQL(
                "update " + exerciseTable + " set step=?,distance=? ,calories=?,type =?, circles=?,duration=?,latLngs=?, screenShortPath=? , haiba=?,target =? where account=? and date=?",
                new Object[]{data.getStep(), data.getDistance(), data.getCalories(), data.getType(), data.getCircles(), data.getDuration(), data.getLatLngs(), data.getScreenShortPath(), data.haiba, data.getTarget(), data.getAccount(), data.getDate()});
    }

    /**
     * The four values go in positionally: account, date, heart, moment.
     */
    public void insertOneMinute(SQLiteDatabase db, OneMinitueData minitueData) {
        db.execSQL("insert into onedatainfo values(?,?,?,?)", new Object[]{minitueData.getAccount(), minitueData.getDate(), minitueData.getHeart(), minitueData.getMoment()});
    }

    public void insertSleepActivity(SQLiteDatabase db, SleepActivity sleepActivity) {
        // The last column is always 0 on insert; only updateSleepActivity writes any other value
        // there.
        db.execSQL("insert into sleepactivity values(?,?,?,?)", new Object[]{sleepActivity.getAccount(), sleepActivity.date, sleepActivity.getSleepData(), 0});
    }

    public void insertSport(SQLiteDatabase db, SportData data) {
        // The nine values are bound by position. stepGoal goes last and is set only here.
        db.execSQL("insert into " + sportTable + " values(?,?,?,?,?,?,?,?,?)", new Object[]{data.getAccount(), data.getDate(), data.getStep(), data.getDistance(), data.getCalories(), data.getCurrentHeart(), data.getMinHeart(), data.getMaxHeart(), data.getStepGoal()});
    }

    public void insertTenData(SQLiteDatabase db, final TenData data) {
        // The seven values are bound positionally: account, date, step, heart, dbp, sbp, moment.
        db.execSQL("insert into " + tenDataTable + " values(?,?,?,?,?,?,?)", new Object[]{data.getAccount(), data.getDate(), data.getStep(), data.getHeart(), data.getDbp(), data.getSbp(), data.getMoment()});
    }

    /**
     * Works like saveTenDataList: laps that already exist (same account, date and lap number) are
     * skipped, and the whole batch is rolled back if any insert throws. Unlike saveTenDataList it
     * is synchronized, so other synchronized methods wait until the transaction ends.
     */
    public synchronized void saveCircles(List<SingleCircleData> datas) {
        SQLiteDatabase db = DBOpenHelper.getInstance().getWritableDatabase();
        db.beginTransaction();
        try {
            for (SingleCircleData data : datas) {
                if (!hasCircle(db, data.getAccount(), data.getDate(), data.number)) {
                    insertCircle(db, data);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A count above zero makes saveExercise update instead of insert. Dates must match as exact
     * strings, so "D 09:00" and "D 9:00" are different keys.
     */
    public boolean hasExercise(SQLiteDatabase db, String account, String date) {
        Cursor cursor = db.rawQuery("select count(*) as num from " + exerciseTable + " where account=? and date =?", new String[]{String.valueOf(account), String.valueOf(date)});
        if (cursor != null) {
            cursor.moveToNext();
            int count = cursor.getInt(cursor.getColumnIndex("num"));
            cursor.close();
            if (count > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The lap number is an int joined into the SQL text, so it can only ever be a number. Account
     * and date are bound.
     */
    public boolean hasCircle(SQLiteDatabase db, String account, String date, int circle) {
        Cursor cursor = db.rawQuery("select count(*) as num from circleinfo where account=? and date =? and number=" + circle, new String[]{String.valueOf(account), String.valueOf(date)});
        if (cursor != null) {
            cursor.moveToNext();
            int count = cursor.getInt(cursor.getColumnIndex("num"));
            cursor.close();
            if (count > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches dates that start with prefix. LIKE in SQLite ignores case for ASCII letters and
     * treats % and _ as wildcards. The rows come back in ascending date order.
     */
    public List<SportData> querySportsByPrefix(String account, String prefix) {
        List<SportData> datas = new ArrayList<>();
        String sql = "select * from " + sportTable + " where account =? and date like ? order by date";
        Cursor cursor = DBOpenHelper.getInstance().getReadableDatabase().rawQuery(sql, new String[]{account, prefix + "%"});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SportData data = new SportData();
                data.setAccount(account);
                data.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                data.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
                data.setCurrentHeart(cursor.getInt(cursor.getColumnIndex("currentHeart")));
                data.setMinHeart(cursor.getInt(cursor.getColumnIndex("minHeart")));
                data.setMaxHeart(cursor.getInt(cursor.getColumnIndex("maxHeart")));
                data.setStepGoal(cursor.getInt(cursor.getColumnIndex("stepGoal")));
                data.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                data.setDate(cursor.getString(cursor.getColumnIndex("date")));
                datas.add(data);
            }
            cursor.close();
        }
        return datas;
    }

    /**
     * Gives a raw List of SleepModel objects. A row whose JSON fails to parse is still added. If
     * the first fromJson throws, the other two are skipped, so all three arrays stay at the
     * SleepModel defaults. A column that holds null makes Gson return null for that array.
     */
    public synchronized List querySleepsByDateRange(String account, String start, String end) {
        Cursor cursor = DBOpenHelper.getInstance().getReadableDatabase().rawQuery("select * from sleepinfo where account =? and date between ? and ? order by date", new String[]{account, start, end});
        List dataList = new ArrayList();
        if (cursor != null) {
            Gson gson = new Gson();
            while (cursor.moveToNext()) {
                SleepModel sleepModel = new SleepModel();
                sleepModel.account = account;
                sleepModel.date = cursor.getString(cursor.getColumnIndex("date"));
                sleepModel.lightTime = cursor.getInt(cursor.getColumnIndex("lightTime"));
                sleepModel.deepTime = cursor.getInt(cursor.getColumnIndex("deepTime"));
                sleepModel.totalTime = cursor.getInt(cursor.getColumnIndex("totalTime"));
                sleepModel.startSleep = cursor.getString(cursor.getColumnIndex("startSleepTime"));
                sleepModel.endSleep = cursor.getString(cursor.getColumnIndex("wakeSleepTime"));
                sleepModel.totalTime = cursor.getInt(cursor.getColumnIndex("totalTime"));
                sleepModel.target = cursor.getInt(cursor.getColumnIndex("target"));
                String sleepArrayStr = cursor.getString(cursor.getColumnIndex("duraionTimeArray"));
                String timePointStr = cursor.getString(cursor.getColumnIndex("timePointArray"));
                String sleepStatusArrayStr = cursor.getString(cursor.getColumnIndex("sleepStatusArray"));
                try {
                    sleepModel.duraionTimeArray = gson.fromJson(sleepArrayStr, new TypeToken<int[]>() {
                    }.getType());
                    sleepModel.timePointArray = gson.fromJson(timePointStr, new TypeToken<int[]>() {
                    }.getType());
                    sleepModel.sleepStatusArray = gson.fromJson(sleepStatusArrayStr, new TypeToken<int[]>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                dataList.add(sleepModel);
            }
            cursor.close();
        }
        return dataList;
    }

    /**
     * Dates must match as exact strings. saveSleep relies on this check to decide between updating
     * and inserting.
     */
    public boolean hasSleep(SQLiteDatabase db, String account, String date) {
        Cursor cursor = db.rawQuery("select count(*) as num from sleepinfo where account=? and date =?", new String[]{String.valueOf(account), String.valueOf(date)});
        if (cursor != null) {
            cursor.moveToNext();
            int count = cursor.getInt(cursor.getColumnIndex("num"));
            cursor.close();
            if (count > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when no row matches. When several rows share the account and date, only the
     * first one the cursor returns is used.
     */
    public synchronized ExerciseData queryExercise(String account, String date) {
        ExerciseData data = null;
        Cursor cursor = DBOpenHelper.getInstance().getReadableDatabase().rawQuery("select * from " + exerciseTable + " where account =? and date=? order by date desc", new String[]{account, date});
        if (cursor != null) {
            if (cursor.moveToNext()) {
                data = new ExerciseData();
                data.setAccount(account);
                data.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                data.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
                data.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                data.setType(cursor.getInt(cursor.getColumnIndex("type")));
                data.haiba = cursor.getInt(cursor.getColumnIndex("haiba"));
                data.setCircles(cursor.getInt(cursor.getColumnIndex("circles")));
                data.target = cursor.getInt(cursor.getColumnIndex("target"));
                data.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
                data.setDate(cursor.getString(cursor.getColumnIndex("date")));
                data.setLatLngs(cursor.getString(cursor.getColumnIndex("latLngs")));
                data.setScreenShortPath(cursor.getString(cursor.getColumnIndex("screenShortPath")));
            }
            cursor.close();
        }
        return data;
    }

    /**
     * This reads the same rows as querySleepsByDateRange but leaves the three arrays undecoded.
     */
    public synchronized List querySleepsWithoutArrays(String account, String start, String end) {
        // Target, start and wake times are still read. The three JSON array columns are never
        // parsed, so the models carry whatever arrays SleepModel starts with.
        Cursor cursor = DBOpenHelper.getInstance().getReadableDatabase().rawQuery("select * from sleepinfo where account =? and date between ? and ? order by date", new String[]{account, start, end});
        List<SleepModel> datas = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SleepModel data = new SleepModel();
                data.account = account;
                data.date = cursor.getString(cursor.getColumnIndex("date"));
                data.lightTime = cursor.getInt(cursor.getColumnIndex("lightTime"));
                data.deepTime = cursor.getInt(cursor.getColumnIndex("deepTime"));
                data.totalTime = cursor.getInt(cursor.getColumnIndex("totalTime"));
                data.target = cursor.getInt(cursor.getColumnIndex("target"));
                data.startSleep = cursor.getString(cursor.getColumnIndex("startSleepTime"));
                data.endSleep = cursor.getString(cursor.getColumnIndex("wakeSleepTime"));
                datas.add(data);
            }
            cursor.close();
        }
        return datas;
    }

    /**
     * The single count row decides between updateSleepActivity and insertSleepActivity in
     * saveSleepActivity.
     */
    public boolean hasSleepActivity(SQLiteDatabase db, String account, String date) {
        Cursor cursor = db.rawQuery("select count(*) as num from sleepactivity where account=? and date =?", new String[]{String.valueOf(account), String.valueOf(date)});
        if (cursor != null) {
            cursor.moveToNext();
            int count = cursor.getInt(cursor.getColumnIndex("num"));
            cursor.close();
            if (count > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same prefix match as queryExercisesByDatePrefixOrdered but with no ORDER BY, so the
     * order of the rows is not fixed.
     */
    public List<ExerciseData> queryExercisesByPrefix(String account, String prefix) {
        List<ExerciseData> datas = new ArrayList<>();
        String sql = "select * from " + exerciseTable + " where account =? and date like ? ";
        Cursor cursor = DBOpenHelper.getInstance().getReadableDatabase().rawQuery(sql, new String[]{account, prefix + "%"});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ExerciseData data = new ExerciseData();
                data.setAccount(account);
                data.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                data.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
                data.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                data.setType(cursor.getInt(cursor.getColumnIndex("type")));
                data.haiba = cursor.getInt(cursor.getColumnIndex("haiba"));
                data.target = cursor.getInt(cursor.getColumnIndex("target"));
                data.setCircles(cursor.getInt(cursor.getColumnIndex("circles")));
                data.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
                data.setDate(cursor.getString(cursor.getColumnIndex("date")));
                data.setLatLngs(cursor.getString(cursor.getColumnIndex("latLngs")));
                data.setScreenShortPath(cursor.getString(cursor.getColumnIndex("screenShortPath")));
                datas.add(data);
            }
            cursor.close();
        }
        return datas;
    }

    /**
     * The same rows as queryExercisesByPrefix, but sorted by the date text in ascending order.
     */
    public List<ExerciseData> queryExercisesByDatePrefixOrdered(String account, String prefix) {
        List<ExerciseData> datas = new ArrayList<>();
        String sql = "select * from " + exerciseTable + " where account =? and  date like ? order by date";
        Cursor cursor = DBOpenHelper.getInstance().getReadableDatabase().rawQuery(sql, new String[]{account, prefix + "%"});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ExerciseData data = new ExerciseData();
                data.setAccount(account);
                data.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                data.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
                data.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                data.setType(cursor.getInt(cursor.getColumnIndex("type")));
                data.haiba = cursor.getInt(cursor.getColumnIndex("haiba"));
                data.target = cursor.getInt(cursor.getColumnIndex("target"));
                data.setCircles(cursor.getInt(cursor.getColumnIndex("circles")));
                data.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
                data.setDate(cursor.getString(cursor.getColumnIndex("date")));
                data.setLatLngs(cursor.getString(cursor.getColumnIndex("latLngs")));
                data.setScreenShortPath(cursor.getString(cursor.getColumnIndex("screenShortPath")));
                datas.add(data);
            }
            cursor.close();
        }
        return datas;
    }

    /**
     * The date is matched against the dates column, not date. Never returns null: with no row, the
     * StepInfos is empty, and with several rows the last one wins. A JSON parse failure is printed
     * and leaves stepOneHourInfo as it was.
     */
    public StepInfos queryStepInfo(String account, String date) {
        StepInfos info = new StepInfos();
        Cursor cursor = DBOpenHelper.getInstance().getReadableDatabase().rawQuery("select * from " + "stepinfo" + " where account =? and dates =?", new String[]{account, date});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                info.setAccount(account);
                info.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                info.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
                info.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                info.setUpLoad(cursor.getInt(cursor.getColumnIndex("isUpLoad")));
                String hourStepsJson = cursor.getString(cursor.getColumnIndex("stepOneHourInfo"));
                Gson gson = new Gson();
                try {
                    info.stepOneHourInfo = gson.fromJson(hourStepsJson, new TypeToken<Map<Integer, Integer>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                info.setDates(cursor.getString(cursor.getColumnIndex("dates")));
            }
            cursor.close();
        }
        return info;
    }

    /**
     * Matches testMomentTime by prefix and gives a raw List of HeartRateModel in ascending text
     * order. Rows whose currentRate is 0 or negative are read but left out of the list.
     */
    public synchronized List queryHeartRates(String account, String datePrefix) {
        SQLiteDatabase db = DBOpenHelper.getInstance().getReadableDatabase();
        List dataList = new ArrayList();
        Cursor cursor = db.rawQuery("select * from heartRateinfo where account=? and testMomentTime like ? order by testMomentTime", new String[]{String.valueOf(account), datePrefix + "%"});
        if (cursor != null) {
            Gson gson = new Gson();
            while (cursor.moveToNext()) {
                HeartRateModel model = new HeartRateModel();
                model.currentRate = cursor.getInt(cursor.getColumnIndex("currentRate"));
                if (model.currentRate > 0) {
                    model.account = account;
                    model.durationTime = cursor.getInt(cursor.getColumnIndex("durationTime"));
                    model.testMomentTime = cursor.getString(cursor.getColumnIndex("testMomentTime"));
                    int isRunning = cursor.getInt(cursor.getColumnIndex("isRunning"));
                    // Only the stored value 1 counts as running; 0 or any other number gives
                    // false.
                    model.isRunning = isRunning == 1;
                    String heartTrendJson = cursor.getString(cursor.getColumnIndex("heartTrendMap"));
                    try {
                        // Keys are parsed as Long and values as Integer. On a syntax error the
                        // trace is printed, heartTrendMap stays unset, and the model is still
                        // added.
                        model.heartTrendMap = gson.fromJson(heartTrendJson, new TypeToken<Map<Long, Integer>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    dataList.add(model);
                }
            }
            cursor.close();
        }
        return dataList;
    }

    /**
     * Never returns null: with no row the SleepModel has no fields set, and with several rows the
     * last row read wins. Unlike querySleepsByPrefix, this also parses the three JSON arrays.
     */
    public synchronized SleepModel querySleep(String account, String date) {
        SQLiteDatabase db = DBOpenHelper.getInstance().getReadableDatabase();
        SleepModel model = new SleepModel();
        Cursor cursor = db.rawQuery("select * from sleepinfo where account =? and date =?", new String[]{account, date});
        if (cursor != null) {
            Gson gson = new Gson();
            while (cursor.moveToNext()) {
                model.account = account;
                model.date = cursor.getString(cursor.getColumnIndex("date"));
                model.lightTime = cursor.getInt(cursor.getColumnIndex("lightTime"));
                model.deepTime = cursor.getInt(cursor.getColumnIndex("deepTime"));
                model.startSleep = cursor.getString(cursor.getColumnIndex("startSleepTime"));
                model.endSleep = cursor.getString(cursor.getColumnIndex("wakeSleepTime"));
                model.totalTime = cursor.getInt(cursor.getColumnIndex("totalTime"));
                model.target = cursor.getInt(cursor.getColumnIndex("target"));
                String sleepArrayStr = cursor.getString(cursor.getColumnIndex("duraionTimeArray"));
                String timePointStr = cursor.getString(cursor.getColumnIndex("timePointArray"));
                String sleepStatusArrayStr = cursor.getString(cursor.getColumnIndex("sleepStatusArray"));
                try {
                    model.duraionTimeArray = gson.fromJson(sleepArrayStr, new TypeToken<int[]>() {
                    }.getType());
                    model.timePointArray = gson.fromJson(timePointStr, new TypeToken<int[]>() {
                    }.getType());
                    model.sleepStatusArray = gson.fromJson(sleepStatusArrayStr, new TypeToken<int[]>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return model;
    }

    /**
     * Matches dates that start with datePrefix and returns them in order. The three array columns
     * are not parsed, so these models carry only totals, target and start and wake times.
     */
    public synchronized List querySleepsByPrefix(String account, String datePrefix) {
        Cursor cursor = DBOpenHelper.getInstance().getReadableDatabase().rawQuery("select * from sleepinfo where account =? and date like ? order by date", new String[]{account, datePrefix + "%"});
        List dataList = new ArrayList();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SleepModel model = new SleepModel();
                model.account = account;
                model.date = cursor.getString(cursor.getColumnIndex("date"));
                model.lightTime = cursor.getInt(cursor.getColumnIndex("lightTime"));
                model.deepTime = cursor.getInt(cursor.getColumnIndex("deepTime"));
                model.totalTime = cursor.getInt(cursor.getColumnIndex("totalTime"));
                model.target = cursor.getInt(cursor.getColumnIndex("target"));
                model.startSleep = cursor.getString(cursor.getColumnIndex("startSleepTime"));
                model.endSleep = cursor.getString(cursor.getColumnIndex("wakeSleepTime"));
                dataList.add(model);
            }
            cursor.close();
        }
        return dataList;
    }

    /**
     * Every row returned has the same date, so the ORDER BY does not fix any order between laps.
     * Read number from each item to tell the laps apart.
     */
    public synchronized List<SingleCircleData> queryCircles(String account, String date) {
        List<SingleCircleData> datas = new ArrayList<>();
        Cursor cursor = DBOpenHelper.getInstance().getReadableDatabase().rawQuery("select * from circleinfo where account =? and date =?  order by date asc", new String[]{account, date});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                SingleCircleData data = new SingleCircleData();
                data.setAccount(account);
                data.setDate(date);
                data.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
                data.setNumber(cursor.getInt(cursor.getColumnIndex("number")));
                data.setTime(cursor.getString(cursor.getColumnIndex("time")));
                data.setStep(cursor.getInt(cursor.getColumnIndex("step")));
                data.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
                data.setAvgHeart(cursor.getInt(cursor.getColumnIndex("avgHeart")));
                data.setMaxHeart(cursor.getInt(cursor.getColumnIndex("maxHeart")));
                data.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                data.setUpDistance(cursor.getFloat(cursor.getColumnIndex("upDistance")));
                data.setDownDistance(cursor.getFloat(cursor.getColumnIndex("downDistance")));
                data.setLatitude(cursor.getFloat(cursor.getColumnIndex("latitude")));
                data.setLongitude(cursor.getFloat(cursor.getColumnIndex("longitude")));
                datas.add(data);
            }
            cursor.close();
        }
        return datas;
    }

    /**
     * Returns null when the account has no sleep activity for that date; otherwise it is built
     * from the first row only.
     */
    public synchronized SleepActivity querySleepActivity(String account, String date) {
        SleepActivity activity = null;
        Cursor cursor = DBOpenHelper.getInstance().getReadableDatabase().rawQuery("select * from sleepactivity where account =? and date=? order by date desc", new String[]{account, date});
        if (cursor != null) {
            if (cursor.moveToNext()) {
                activity = new SleepActivity();
                activity.setAccount(account);
                activity.setDate(date);
                activity.setIsLoad(cursor.getInt(cursor.getColumnIndex("isLoad")));
                activity.setSleepData(cursor.getString(cursor.getColumnIndex("sleepData")));
            }
            cursor.close();
        }
        return activity;
    }
}
