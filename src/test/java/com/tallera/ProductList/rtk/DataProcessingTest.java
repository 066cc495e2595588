/*
 * Robolectric tests of DataProcessing. setUp rebuilds the database and DataProcessing singletons
 * and records each callback's code, Packet assembles the bytes, and feed hands them to
 * processingData in one call. Each test reads the results back through SqlHelper or MySharedPf and
 * checks the reported codes in order.
 */
package com.tallera.ProductList.rtk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallera.ProductNeed.db.DBOpenHelper;
import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.ProductNeed.entity.SleepModel;
import com.tallera.Singletons;
import com.tallera.app.MyApplication;
import com.tallera.entry.ExerciseData;
import com.tallera.entry.Lats;
import com.tallera.entry.SingleCircleData;
import com.tallera.entry.SportData;
import com.tallera.entry.TenData;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Packets are built byte by byte from the layout DataProcessing reads (multi-byte fields low byte
 * first unless said otherwise) and go in through processingData.
 */
@RunWith(RobolectricTestRunner.class)
public class DataProcessingTest {
    private static final String ACCOUNT = MyApplication.visitorType;
    private final List<Integer> codes = new ArrayList<>();
    private final SqlHelper sql = SqlHelper.getInstance();

    /** Packet bytes: u8, u16/u32 little-endian. */
    static class Packet {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Packet u8(int... values) {
            for (int v : values) out.write(v);
            return this;
        }

        Packet u16(int v) {
            // v >> 8 is written whole, and ByteArrayOutputStream.write keeps only its low eight
            // bits.
            return u8(v & 0xFF, v >> 8);
        }

        Packet u32(int v) {
            return u16(v & 0xFFFF).u16(v >>> 16);
        }
    }

    @Before
    public void setUp() throws Exception {
        Singletons.reset(DBOpenHelper.class, "instance");
        Singletons.reset(DataProcessing.class, "mDataProcessing");
        // Only the third argument, the code, is kept.
        DataProcessing.getInstance().setDataCallback((result, ok, code) -> codes.add(code));
    }

    private void feed(Packet p) {
        DataProcessing.getInstance().processingData(p.out.toByteArray());
    }

    private MySharedPf pf() {
        return MySharedPf.getInstance(MyApplication.getAppContext());
    }

    @Test
    public void dayTotalsBecomeTheDaysSportRow() {
        pf().setStepTarget(9000);
        // steps, distance/10, calories as two 16-bit halves, date, 2 unused, max and min heart
        feed(new Packet().u8(0x36).u16(10000).u16(523).u16(300).u16(5).u16(2024).u8(3, 5, 0, 0, 120, 60));
        SportData day = sql.querySport(ACCOUNT, "2024-03-05");
        assertEquals(10000, day.step);
        // Distance arrives in tens, so 523 * 10 = 5230.
        assertEquals(5230f, day.distance, 0);
        // The two calorie fields, 300 and 5, are stored as their sum, 305.
        assertEquals(305, day.calories);
        assertEquals(60, day.minHeart);
        assertEquals(120, day.maxHeart);
        // currentHeart is the mean of max and min: (120 + 60) / 2 = 90.
        assertEquals(90, day.currentHeart);
        assertEquals(9000, day.stepGoal);
        feed(new Packet().u8(0x36).u8(new int[16]));
        // The first day packet reported no code, and the all-zero one reports 2.
        assertEquals(Arrays.asList(2), codes);
    }

    @Test
    public void tenMinuteBatchIsSavedOnceWithTheDaysHeartRange() {
        // slots 0 up to the current one, then one more; heart, steps and slot high byte first, dbp, sbp
        Calendar clock = Calendar.getInstance();
        // The index of the current ten-minute slot of the day; at 14:37 it is (840 + 37) / 10 =
        // 87.
        int now = (clock.get(Calendar.HOUR_OF_DAY) * 60 + clock.get(Calendar.MINUTE)) / 10;
        for (int slot = 0; slot <= now + 1; slot++) {
            // Every slot except slot 0 (70) and the one after the current slot (90) carries 255,
            // which the day's minimum and maximum below leave out.
            int heart = slot == 0 ? 70 : slot == now + 1 ? 90 : 255;
            feed(new Packet().u8(0x39, heart, 0, slot == 0 ? 100 : 50, slot >> 8, slot & 0xFF, 80, 120));
        }
        // the batch is saved once, when the current slot comes; the slot after it is not
        List<TenData> rows = sql.queryTenData(ACCOUNT, TimeUtil.today());
        assertEquals(now + 1, rows.size());
        assertEquals(120, rows.get(0).sbp);
        assertEquals(100, rows.get(0).step);
        // moment is the slot's minute of the day, slot * 10.
        assertEquals(now * 10, rows.get(now).moment);
        // the day's heart range counts every reading, that of the slot after the save too
        assertEquals(70, pf().getInt(TimeUtil.getTodayDate() + "_minHeart", 0));
        assertEquals(90, pf().getInt(TimeUtil.getNowDate() + "_maxHeart", 0));
        // The whole run of now + 2 packets reports a single code, 1.
        assertEquals(Arrays.asList(1), codes);
    }

    @Test
    public void eveningSleepIsFiledUnderTheNextDayAndTheLastSummaryEndsTheSync() {
        pf().setSleepHour(7);
        // date, 4 unused, deep, light, awake, awake count, start hour and minute
        feed(new Packet().u8(0x1A).u16(2024).u8(3, 4, 0, 0, 0, 0).u16(120).u16(300).u16(30).u16(2).u8(23, 0));
        SleepModel night = sql.querySleep(ACCOUNT, "2024-03-05");
        // The total is deep + light + awake, 120 + 300 + 30 = 450, and 23:00 plus 450 minutes ends
        // at 06:30.
        assertEquals(450, night.totalTime);
        assertEquals(300, night.lightTime);
        assertEquals(30, night.getSoberTime());
        assertEquals("23:00", night.getStartSleep());
        assertEquals("06:30", night.getEndSleep());
        // The target is the sleep goal in minutes: 7 * 60 = 420.
        assertEquals(420, night.target);
        feed(new Packet().u8(0x1A).u8(new int[18]));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The codes are checked only after the main looper has run for three seconds; the two 0x1A
        // packets give 4 and then 199.
        assertEquals(Arrays.asList(4, 199), codes);
    }

    @Test
    public void newFirmwareSleepDetailBecomesSegments() {
        // product code, type, blood, gps, kinds, 2 unused, version 68 + 3 * 100, 6 unused, flags
        feed(new Packet().u8(0x2E, 0x16, 0x01, 2, 1, 1, 0, 0, 0, 68, 3, 0, 0, 0, 0, 0, 0, 1));
        assertTrue(pf().isSupportBlood());
        assertTrue(pf().isSportSupported());
        assertEquals("01", pf().getFontLibrary());
        // packs, pack number; header: date, start 23:00, 4 points, 1 unused; points: state << 12 | minutes
        feed(new Packet().u8(0x59, 1, 1).u16(2024).u8(3, 5, 23, 0, 4, 0)
                .u16(0x2000 | 60).u16(0x3000 | 90).u16(0x1000 | 10).u16(0x2000 | 120));
        SleepModel night = sql.querySleep(ACCOUNT, "2024-03-05");
        // A point's top four bits are its state and its low twelve its minutes, so 0x2000 | 60 is
        // state 2 for 60 minutes. States 2, 3, 1 are stored as statuses 1, 0, 2.
        assertArrayEquals(new int[]{1, 0, 2, 1}, night.getSleepStatusArray());
        assertArrayEquals(new int[]{60, 90, 10, 120}, night.getDuraionTimeArray());
        assertArrayEquals(new int[]{0, 90, 100, 220}, night.getTimePointArray());
        // The total is the sum of the durations, 60 + 90 + 10 + 120 = 280, and 23:00 plus 280
        // minutes ends at 03:40.
        assertEquals(280, night.totalTime);
        assertEquals("03:40", night.getEndSleep());
        assertNotNull(sql.querySleepActivity(ACCOUNT, "2024-03-05"));
        assertEquals(Arrays.asList(109), codes);
    }

    @Test
    public void exerciseWithTrackAndLaps() {
        pf().setRunGoal(5);
        // steps, distance/10, calories, laps, type, date and start, 2 unused, duration h m s
        feed(new Packet().u8(0x4D).u16(3000).u16(250).u16(200).u8(0, 1).u16(2024).u8(3, 5, 9, 30, 0, 0, 0, 30, 15));
        // track: number, packets, index; first packet: start, 2 unused, one point (latitude, longitude)
        feed(new Packet().u8(0x53, 1, 2, 1).u16(2024).u8(3, 5, 9, 30, 0, 0).u32(22500000).u32(114050000));
        // Each point is two u32 values in millionths, so 22520000 is 22.52. Asserted below, the
        // second value comes back from getLatitude and the first from getLongitude.
        feed(new Packet().u8(0x53, 1, 2, 2).u32(22510000).u32(114060000).u32(22520000).u32(114070000));
        // laps: 5 records of 24 bytes sent after a 12-byte header, then in 16-byte pieces
        Packet laps = new Packet();
        for (int n = 1; n <= 2; n++) {
            // Lap n begins 0 h 5 min n * 10 s and then its number n, so lap 2 lasts 5 * 60 + 20 =
            // 320 s, with 600 steps.
            laps.u8(0, 5, n * 10, n).u16(600).u16(1000).u16(40).u8(110, 130).u32(22500000).u32(114050000).u16(2).u16(1);
        }
        // Zero-padded to five records, 120 bytes. The first packet carries 8 of them after its
        // 12-byte header and packets 2 to 8 carry 16 each: 8 + 7 * 16 = 120.
        byte[] lapBytes = Arrays.copyOf(laps.out.toByteArray(), 120);
        feed(new Packet().u8(0x56, 1, 0, 1).u16(2024).u8(3, 5, 9, 30, 0, 0).u8(slice(lapBytes, 0, 8)));
        for (int i = 2; i <= 8; i++) {
            feed(new Packet().u8(0x56, i, 0, i).u8(slice(lapBytes, 8 + (i - 2) * 16, 16)));
        }

        ExerciseData run = sql.queryExercise(ACCOUNT, "2024-03-05 09:30");
        assertEquals(3000, run.step);
        assertEquals(2500f, run.distance, 0);
        // 0 h 30 min 15 s is 1815 s, and the target is the run goal of 5 as 5000.
        assertEquals(1815, run.duration);
        assertEquals(5000, run.target);
        // The summary's lap byte is 0, yet circles is 2, as many as the lap records that are not
        // all zeros.
        assertEquals(2, run.circles);
        assertTrue(run.screenShortPath.endsWith("/wristband/2024-03-05 09:30.png"));
        List<Lats> track = new Gson().fromJson(run.latLngs, new TypeToken<List<Lats>>() {
        }.getType());
        // One point comes from the first track packet and two from the second.
        assertEquals(3, track.size());
        assertEquals(114.07f, track.get(2).getLatitude(), 1e-4);
        assertEquals(22.52f, track.get(2).getLongitude(), 1e-4);
        List<SingleCircleData> circles = sql.queryCircles(ACCOUNT, "2024-03-05 09:30");
        assertEquals(2, circles.size());
        // The order of the queried laps is not relied on.
        SingleCircleData second = circles.get(0).number == 2 ? circles.get(0) : circles.get(1);
        assertEquals(320, second.duration);
        assertEquals(600, second.step);
        assertEquals(20f, second.upDistance, 0);
    }

    private static int[] slice(byte[] bytes, int from, int length) {
        int[] out = new int[length];
        // Masking to 0..255 lets u8 write bytes above 0x7F back unchanged.
        for (int i = 0; i < length; i++) out[i] = bytes[from + i] & 0xFF;
        return out;
    }
}
