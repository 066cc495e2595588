package com.tallera.manager;

import android.content.Context;

import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.ProductNeed.entity.SleepModel;
import com.tallera.app.MyApplication;
import com.tallera.utils.DateUtils;
import com.tallera.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Sleep figures for the sleep card and the sleep detail pages, read from sleepinfo. The day calls
 * work on the model given to saveSleepModel; the week and month calls build chart series from the
 * list given to prepareWeekData / prepareMonthData. Times are minutes.
 */
public class SleepStatisticManage {

    static SleepStatisticManage instance;

    /**
     * An empty model until saveSleepModel runs; the day getters read the last saved model, not
     * getSleepModel's result.
     */
    private SleepModel sleepModel = new SleepModel();
    /**
     * End minute of each segment, and the start minute of each derived from it and its length.
     */
    private int[] timePoints = new int[0];
    private List<Integer> startPoints = new ArrayList<>();
    private String startTime = "";
    private String endTime = "";

    private List<Integer> weekDayIndexes = new ArrayList<>();
    private List<Integer> weekTotalTimes = new ArrayList<>();
    private List<Integer> weekDeepTimes = new ArrayList<>();
    private List<Integer> weekLightTimes = new ArrayList<>();
    private List<Integer> weekSoberTimes = new ArrayList<>();
    private List<Integer> monthDayIndexes = new ArrayList<>();
    private List<Integer> monthTotalTimes = new ArrayList<>();
    private List<Integer> monthDeepTimes = new ArrayList<>();
    private List<Integer> monthLightTimes = new ArrayList<>();
    private List<Integer> monthSoberTimes = new ArrayList<>();

    /**
     * context is not used; one instance serves the process, and creation is not synchronized.
     */
    public static SleepStatisticManage getInstance(Context context) {
        if (instance == null) {
            instance = new SleepStatisticManage();
        }
        return instance;
    }

    /**
     * Read on every call, so a night synced today shows at once. Never null: a day without a row
     * gives a model whose totals are 0.
     */
    public SleepModel getSleepModel(String date) {
        return SqlHelper.getInstance().querySleep(MyApplication.visitorType, date);
    }

    /**
     * Call this before saveTimePoints, because the start minutes use this model's durations.
     */
    public void saveSleepModel(SleepModel sleepModel) {
        this.sleepModel = sleepModel;
    }

    public int getAwakeTime() {
        return sleepModel.getSoberTime();
    }

    public int getLightTime() {
        return sleepModel.getLightTime();
    }

    public int getDeepTime() {
        return sleepModel.getDeepTime();
    }

    public int getSleepTotal() {
        return sleepModel.getTotalTime();
    }

    /**
     * Minutes of the whole night, the sum of the segment lengths.
     */
    public int getAllDurationTime() {
        int sum = 0;
        // An empty array gives 0.
        for (int duration : sleepModel.getDuraionTimeArray()) {
            sum += duration;
        }
        return sum;
    }

    public int[] getTimePointArray() {
        return sleepModel.getTimePointArray();
    }

    /**
     * Takes the segment end minutes; each start is its end less its length, within the day, so a
     * segment that ends at 00:20 after 40 minutes starts at 23:40.
     */
    public void saveTimePoints(int[] timePoints) {
        // The saved model's duration array must be at least as long as timePoints, or the loop
        // throws.
        this.timePoints = timePoints;
        startPoints = new ArrayList<>();
        int[] durations = sleepModel.getDuraionTimeArray();
        for (int i = 0; i < timePoints.length; i++) {
            // Java's % keeps the sign, so 1440 is added first: 20 - 40 = -20, +1440 = 1420, which
            // is 23:40.
            startPoints.add((timePoints[i] - durations[i] + 1440) % 1440);
        }
    }

    /**
     * Sets the night's start from the first segment.
     */
    public void updateStartTime() {
        // Call after saveTimePoints; with no segments the start is the empty string.
        startTime = startPoints.size() > 0 ? TimeUtil.formatTime(startPoints.get(0)) : "";
    }

    /**
     * Sets the night's end from the last segment.
     */
    public void updateEndTime() {
        // With no segments the end is the empty string.
        endTime = timePoints.length > 0 ? TimeUtil.formatTime(timePoints[timePoints.length - 1]) : "";
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int[] getDurationArray() {
        return sleepModel.getDuraionTimeArray();
    }

    public int[] getSleepStatusArray() {
        return sleepModel.getSleepStatusArray();
    }

    public List<Integer> getStartPoints() {
        return startPoints;
    }

    /**
     * The nights of the week that starts on monday (yyyy-MM-dd), Monday to Sunday. The screens
     * pass 0 as the second argument; it is not used.
     */
    public List<SleepModel> getWeekSleepList(String monday, int offset) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence the -1; the date must be yyyy-MM-dd or the parse
        // throws. Monday plus 6 days is the Sunday.
        calendar.set(Integer.valueOf(monday.split("-")[0]), Integer.valueOf(monday.split("-")[1]) - 1, Integer.valueOf(monday.split("-")[2]));
        String sunday = DateUtils.getOffsetDay(calendar.getTime(), 6);
        return SqlHelper.getInstance().querySleepsByDateRange(MyApplication.visitorType, monday, sunday);
    }

    /**
     * The nights of the month of date (yyyy-MM-dd). The second argument is not used.
     */
    public List<SleepModel> getMonthSleepList(String date, int offset) {
        // The first seven characters, yyyy-MM, select every night of that month.
        return SqlHelper.getInstance().querySleepsByPrefix(MyApplication.visitorType, date.substring(0, 7));
    }

    /**
     * Weekday index (Monday 0) and the four totals of each night, in parallel lists.
     */
    public void prepareWeekData(List<SleepModel> sleepList) {
        // Fresh lists on each call, so lists handed out earlier by the getters keep the old
        // series.
        weekDayIndexes = new ArrayList<>();
        weekTotalTimes = new ArrayList<>();
        weekDeepTimes = new ArrayList<>();
        weekLightTimes = new ArrayList<>();
        weekSoberTimes = new ArrayList<>();
        for (SleepModel model : sleepList) {
            // Minus 1 turns the 1-based weekday into the chart's 0-based index.
            weekDayIndexes.add(TimeUtil.getWeekday(model.date) - 1);
            weekTotalTimes.add(model.getTotalTime());
            weekDeepTimes.add(model.getDeepTime());
            weekLightTimes.add(model.getLightTime());
            weekSoberTimes.add(model.getSoberTime());
        }
    }

    /**
     * Day index (the 1st is 0) and the four totals of each night, in parallel lists.
     */
    public void prepareMonthData(List<SleepModel> sleepList) {
        monthDayIndexes = new ArrayList<>();
        monthTotalTimes = new ArrayList<>();
        monthDeepTimes = new ArrayList<>();
        monthLightTimes = new ArrayList<>();
        monthSoberTimes = new ArrayList<>();
        for (SleepModel model : sleepList) {
            // The day field of yyyy-MM-dd: the 15th gives 14.
            monthDayIndexes.add(Integer.valueOf(model.date.split("-")[2]) - 1);
            monthTotalTimes.add(model.getTotalTime());
            monthDeepTimes.add(model.getDeepTime());
            monthLightTimes.add(model.getLightTime());
            monthSoberTimes.add(model.getSoberTime());
        }
    }

    public List<Integer> getWeekDayIndexes() {
        return weekDayIndexes;
    }

    public List<Integer> getWeekTotalTimes() {
        return weekTotalTimes;
    }

    public List<Integer> getWeekDeepTimes() {
        return weekDeepTimes;
    }

    public List<Integer> getWeekLightTimes() {
        return weekLightTimes;
    }

    public List<Integer> getWeekSoberTimes() {
        return weekSoberTimes;
    }

    public List<Integer> getMonthDayIndexes() {
        return monthDayIndexes;
    }

    public List<Integer> getMonthTotalTimes() {
        return monthTotalTimes;
    }

    public List<Integer> getMonthDeepTimes() {
        return monthDeepTimes;
    }

    public List<Integer> getMonthLightTimes() {
        return monthLightTimes;
    }

    public List<Integer> getMonthSoberTimes() {
        return monthSoberTimes;
    }

    /**
     * Averages over the nights that have sleep; 0 when there is none.
     */
    public int averageSoberTime(List<SleepModel> sleepList) {
        int sum = 0;
        for (SleepModel model : sleepList) {
            sum += model.getSoberTime();
        }
        // The sum covers all nights but is divided only by nights with sleep, so an empty night
        // does not pull the average down. 300 and 0 give 300; integer division truncates, so 301
        // over 2 gives 150.
        return nights(sleepList) == 0 ? 0 : sum / nights(sleepList);
    }

    public int averageLightTime(List<SleepModel> sleepList) {
        int sum = 0;
        for (SleepModel model : sleepList) {
            sum += model.getLightTime();
        }
        return nights(sleepList) == 0 ? 0 : sum / nights(sleepList);
    }

    public int averageDeepTime(List<SleepModel> sleepList) {
        int sum = 0;
        for (SleepModel model : sleepList) {
            sum += model.getDeepTime();
        }
        return nights(sleepList) == 0 ? 0 : sum / nights(sleepList);
    }

    /**
     * A night counts only when its total is above 0.
     */
    int nights(List<SleepModel> sleepList) {
        int count = 0;
        for (SleepModel model : sleepList) {
            if (model.getTotalTime() > 0) {
                count++;
            }
        }
        return count;
    }
}
