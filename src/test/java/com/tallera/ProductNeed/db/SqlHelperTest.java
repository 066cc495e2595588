/*
 * Checks SqlHelper's queries against rows saved through it: date ranges that keep both ends and
 * only the given account, moments compared as numbers, month and day prefixes returned in date
 * order, and one-minute readings where a later save of the same minute replaces the earlier one.
 * Each test starts from a dropped DBOpenHelper singleton and fills the tables with the small
 * helpers below.
 */
package com.tallera.ProductNeed.db;

import static org.junit.Assert.assertEquals;

import com.tallera.Singletons;
import com.tallera.entry.ExerciseData;
import com.tallera.entry.OneMinitueData;
import com.tallera.entry.SportData;
import com.tallera.entry.TenData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SqlHelperTest {
    private static final String ACCOUNT = "vistor";
    private final SqlHelper sql = SqlHelper.getInstance();

    @Before
    public void setUp() throws Exception {
        // Dropping the static helper makes each test open its own database, so rows saved by
        // earlier tests don't change the counts below.
        Singletons.reset(DBOpenHelper.class, "instance");
    }

    /**
     * Saves one sport row per date for the account, in the order given, so tests can insert dates
     * out of order.
     */
    private void sport(String account, String... dates) {
        for (String date : dates) {
            SportData data = new SportData();
            data.account = account;
            data.date = date;
            sql.saveSport(data);
        }
    }

    private static List<String> dates(List<SportData> rows) {
        List<String> dates = new ArrayList<>();
        for (SportData row : rows) dates.add(row.date);
        return dates;
    }

    @Test
    public void rangesIncludeBothEndsAndCompareMomentsAsNumbers() {
        // Inserted out of order: the range 03-01..03-03 keeps both ends, drops 02-29 and 03-04 and
        // the other account's 03-02, and returns the rest in date order.
        sport(ACCOUNT, "2024-03-04", "2024-02-29", "2024-03-03", "2024-03-01");
        sport("other", "2024-03-02");
        assertEquals(Arrays.asList("2024-03-01", "2024-03-03"), dates(sql.querySports(ACCOUNT, "2024-03-01", "2024-03-03")));

        List<TenData> tens = new ArrayList<>();
        // As text, "5" and "100" both fall outside "0".."10", so only one row would come back; as
        // numbers, 5 and 10 are in range and 100 is not, which gives two rows with 10 last.
        for (int moment : new int[]{100, 5, 10}) {
            TenData data = new TenData();
            data.account = ACCOUNT;
            data.date = "2024-03-01";
            data.moment = moment;
            tens.add(data);
        }
        sql.saveTenDataList(tens);
        List<TenData> rows = sql.queryTenDataByMoment(ACCOUNT, "2024-03-01", 0, 10);
        assertEquals(2, rows.size());
        assertEquals(10, rows.get(1).moment);
    }

    @Test
    public void prefixesTakeOneMonthOrOneDayInDateOrder() {
        // The prefix 2024-03 matches both March dates but not 04-01, and the result is in date
        // order although 03-31 was saved first.
        sport(ACCOUNT, "2024-03-31", "2024-04-01", "2024-03-01");
        assertEquals(Arrays.asList("2024-03-01", "2024-03-31"), dates(sql.querySportsByPrefix(ACCOUNT, "2024-03")));

        // Two entries on 03-05 are saved evening first; the day prefix must leave out 03-15 and
        // put 09:30 before 18:00.
        for (String date : new String[]{"2024-03-05 18:00", "2024-03-15 09:30", "2024-03-05 09:30"}) {
            ExerciseData data = new ExerciseData();
            data.account = ACCOUNT;
            data.date = date;
            sql.saveExercise(data);
        }
        List<ExerciseData> day = sql.queryExercisesByDatePrefixOrdered(ACCOUNT, "2024-03-05");
        assertEquals(2, day.size());
        assertEquals("2024-03-05 09:30", day.get(0).date);
    }

    @Test
    public void aMinuteReadingSavedTwiceIsOneRowWithTheLaterHeartRate() {
        // minute 600 shares its moment with a ten-minute record, minute 601 does not
        TenData ten = new TenData();
        ten.account = ACCOUNT;
        ten.date = "2024-03-05";
        ten.moment = 600;
        sql.saveTenData(ten);
        // Each minute is saved with heart 70 and then 80; two rows, both with 80, show that the
        // second save replaced the first and that the ten-minute row at 600 is not returned among
        // the minute readings.
        for (int heart : new int[]{70, 80}) {
            for (int moment : new int[]{600, 601}) {
                OneMinitueData one = new OneMinitueData();
                one.account = ACCOUNT;
                one.date = "2024-03-05";
                one.moment = moment;
                one.heart = heart;
                sql.saveOneMinute(one);
            }
        }
        List<OneMinitueData> rows = sql.queryOneMinute(ACCOUNT, "2024-03-05", 600, 601);
        assertEquals(2, rows.size());
        assertEquals(80, rows.get(0).heart);
        assertEquals(80, rows.get(1).heart);
    }
}
