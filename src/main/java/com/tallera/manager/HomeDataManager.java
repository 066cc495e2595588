/*
 * Loads records for MyApplication.visitorType through SqlHelper, caches them in string-keyed maps,
 * and turns them into parallel label/value lists and summaries. The get...List and get...Data
 * methods fetch and cache records. The compute... methods take those lists and rebuild list
 * fields, which the matching getters then return. Each compute call swaps in new list objects, so
 * callers must compute before reading a getter and read it again afterwards instead of keeping an
 * older reference. One lazily created instance is shared, and the week and month day-index lists
 * are shared between the step and heart computations.
 */
package com.tallera.manager;

import android.content.Context;

import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.app.MyApplication;
import com.tallera.entry.ExciseSimpleData;
import com.tallera.entry.ExerciseData;
import com.tallera.entry.SportData;
import com.tallera.entry.TenData;
import com.tallera.utils.TimeUtil;
import com.tallera.view.widget.date.DayData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDataManager {

    /**
     * Raw-typed cache from a date string to the result of queryTenData; an entry for the current
     * date is overwritten on every getDayDataList call.
     */
    Map<String,List> dayDataCache;
    Map<String,SportData> sportDataCache;
    Map<String, List<SportData>> weekSportCache;
    Map<String, List<SportData>> monthSportCache;
    Map<String, List<ExerciseData>> weekExerciseCache;
    Map<String, List<ExerciseData>> monthExerciseCache;
    Map<String, List<ExerciseData>> dayExerciseCache;
    /**
     * Zero-based weekday indexes written by both computeWeekSteps and computeWeekHeart, so they
     * line up only with whichever series ran last; null until either runs.
     */
    List<Integer> weekDays;
    /**
     * Zero-based day-of-month indexes written by both computeMonthSteps and computeMonthHeart, so
     * they match only the series computed last; null until either runs.
     */
    List<Integer> monthStepDays;
    /**
     * The week and month heart lists stay null until computeWeekHeart or computeMonthHeart runs,
     * and each index pairs with weekDays or monthStepDays.
     */
    public List<Integer> weekMinHeart;
    public List<Integer> weekMaxHeart;
    public List<Integer> weekAvgHeart;
    public List<Integer> monthMinHeart;
    public List<Integer> monthMaxHeart;
    public List<Integer> monthAvgHeart;
    public List<Integer> weekSteps;
    List<Integer> monthSteps;

    /**
     * These calorie totals pair index by index with the label lists below and stay null until the
     * matching compute...Calories method runs.
     */
    List<Integer> weekCalories;
    List<Integer> dayCalories;
    List<Integer> monthCalories;

    List<Integer> weekCalorieDays;
    List<Integer> dayCalorieHours;
    List<Integer> monthCalorieDays;

    /**
     * The hourly, half-hourly, pulse, heart rate and blood pressure lists are created empty in the
     * constructor, so their getters return empty lists rather than null before any compute call.
     */
    List<Integer> hourLabels;
    List<Integer> hourSteps;
    List<Integer> halfHourLabels;
    List<Integer> halfHourSteps;
    List<Integer> pulseHours;
    List<Integer> pulseAverages;
    List<Integer> heartRateHours;
    List<Integer> heartRateAverages;
    List<Integer> bloodPressureHours;
    List<Integer> systolicAverages;
    List<Integer> diastolicAverages;

    /**
     * Keyed by the exact date string passed to getMonthDayData, then by 1-based day of month.
     */
    Map<String,Map<Integer,DayData>> monthDayDataCache;

    Context context;

    public HomeDataManager(Context context){
        dayDataCache=new HashMap<String, List>();
        sportDataCache=new HashMap<>();
        weekSportCache=new HashMap<>();
        monthSportCache=new HashMap<>();
        weekExerciseCache=new HashMap<>();
        monthExerciseCache=new HashMap<>();
        dayExerciseCache=new HashMap<>();
        hourLabels=new ArrayList<>();
        hourSteps=new ArrayList<>();
        halfHourLabels=new ArrayList<>();
        halfHourSteps=new ArrayList<>();
        monthDayDataCache=new HashMap<>();
        pulseHours=new ArrayList<>();
        pulseAverages=new ArrayList<>();
        heartRateHours=new ArrayList<>();
        heartRateAverages=new ArrayList<>();
        bloodPressureHours=new ArrayList<>();
        systolicAverages=new ArrayList<>();
        diastolicAverages=new ArrayList<>();
        this.context=context;
    }

     /**
      * Lazily created shared instance; the Context from the first getInstance call is kept and
      * later Context arguments are ignored.
      */
     static HomeDataManager instance=null;

    public static HomeDataManager getInstance(Context context) {
        if(instance==null){
            instance=new HomeDataManager(context);
        }
        return instance;
    }

    /**
     * Uses the application context from MyApplication when the caller has none.
     */
    public static HomeDataManager getInstance() {
        return getInstance(MyApplication.getAppContext());
    }

    /**
     * Returns the instance without creating it, so the result is null until getInstance has run
     * once.
     */
    public static HomeDataManager peekInstance(){
        return instance;
    }

    public List<Integer> getBloodPressureHours() {
        return bloodPressureHours;
    }

    public List<Integer> getSystolicAverages() {
        return systolicAverages;
    }

    public List<Integer> getDiastolicAverages() {
        return diastolicAverages;
    }

    public List<Integer> getHourLabels() {
        return hourLabels;
    }

    public List<Integer> getHalfHourLabels() {
        return halfHourLabels;
    }

    public List<Integer> getHourSteps() {
        return hourSteps;
    }

    public List<Integer> getHalfHourSteps() {
        return halfHourSteps;
    }

    public List<Integer> getPulseHours() {
        return pulseHours;
    }

    public List<Integer> getHeartRateHours() {
        return heartRateHours;
    }

    public List<Integer> getPulseAverages() {
        return pulseAverages;
    }

    public List<Integer> getHeartRateAverages() {
        return heartRateAverages;
    }

    public List<Integer> getWeekSteps() {
        return weekSteps;
    }

    public List<Integer> getWeekDays() {
        return weekDays;
    }

    public List<Integer> getMonthSteps() {
        return monthSteps;
    }

    public List<Integer> getMonthStepDays() {
        return monthStepDays;
    }

    public List<Integer> getWeekCalorieDays() {
        return weekCalorieDays;
    }

    public List<Integer> getWeekCalories() {
        return weekCalories;
    }

    public List<Integer> getMonthCalorieDays() {
        return monthCalorieDays;
    }

    public List<Integer> getMonthCalories() {
        return monthCalories;
    }

    public List<Integer> getDayCalorieHours() {
        return dayCalorieHours;
    }

    public List<Integer> getDayCalories() {
        return dayCalories;
    }

    /**
     * Compares against TimeUtil.getWeekday minus 1 so the 0..6 loop index of computeWeekCalories
     * can be matched directly.
     */
    public List filterExercisesByWeekday(int weekday, List<ExerciseData> data) {
        List result = new ArrayList();
        for (ExerciseData exerciseData : data) {
            if (weekday == TimeUtil.getWeekday(TimeUtil.toDateString(exerciseData.getDate())) - 1) {
                result.add(exerciseData);
            }
        }
        return result;
    }

    /**
     * The hour is the text before the first colon of TimeUtil.toTimeString; a leading field that
     * is not an integer makes parseInt throw NumberFormatException.
     */
    public List filterExercisesByHour(int hour, List<ExerciseData> data) {
        List result = new ArrayList();
        for (ExerciseData exerciseData : data) {
            if (hour == Integer.parseInt(TimeUtil.toTimeString(exerciseData.getDate()).split(":")[0])) {
                result.add(exerciseData);
            }
        }
        return result;
    }

    /**
     * Reads the third dash-separated field of the date string as day of month and subtracts 1, so
     * day is zero-based: a record on the 15th matches day 14.
     */
    public List filterExercisesByDayOfMonth(int day, List<ExerciseData> data) {
        List result = new ArrayList();
        for (ExerciseData exerciseData : data) {
            if (day == Integer.valueOf(TimeUtil.toDateString(exerciseData.getDate()).split("-")[2]) - 1) {
                result.add(exerciseData);
            }
        }
        return result;
    }

    /**
     * Builds two parallel lists for the weekday indexes 0..6 that have any record: weekCalorieDays
     * gets the index and weekCalories the summed calories. Days without records are left out, so
     * the lists can be shorter than 7; records of 100 and 50 calories on index 2 alone give [2]
     * and [150].
     */
    public void computeWeekCalories(List<ExerciseData> exerciseDatas) {
        weekCalorieDays = new ArrayList();
        weekCalories = new ArrayList();
        for (int day = 0; day < 7; day++) {
            List oneDayData = filterExercisesByWeekday(day, exerciseDatas);
            if (oneDayData.size() > 0) {
                weekCalorieDays.add(day);
                weekCalories.add(sumCalories(oneDayData));
            }
        }
    }

    /**
     * Same scheme over the days of the month named by date, with zero-based indexes; the loop
     * length comes from TimeUtil.getDaysInMonth, so records with a higher day number are not
     * counted.
     */
    public void computeMonthCalories(List<ExerciseData> exerciseDatas, String date) {
        monthCalorieDays = new ArrayList();
        monthCalories = new ArrayList();
        int days = TimeUtil.getDaysInMonth(date);
        for (int day = 0; day < days; day++) {
            List oneDayData = filterExercisesByDayOfMonth(day, exerciseDatas);
            if (oneDayData.size() > 0) {
                monthCalorieDays.add(day);
                monthCalories.add(sumCalories(oneDayData));
            }
        }
    }


    /**
     * Hourly version: dayCalorieHours gets each hour 0..23 that has records and dayCalories its
     * total. Each hour rescans the whole input, so the work is 24 passes over the list.
     */
    public void computeDayCalories(List<ExerciseData> exerciseDatas) {
        dayCalorieHours = new ArrayList();
        dayCalories = new ArrayList();
        for (int hour = 0; hour < 24; hour++) {
            List oneHourData = filterExercisesByHour(hour, exerciseDatas);
            if (oneHourData.size() > 0) {
                dayCalorieHours.add(hour);
                dayCalories.add(sumCalories(oneHourData));
            }
        }
    }

    /**
     * Unlike the calorie methods, every hour 0..23 is kept, with 0 for hours without data.
     * moment/60 picks the slot, so moment 125 adds to hour 2; a moment of 1440 or more falls past
     * the 24 slots and get throws IndexOutOfBoundsException.
     */
    public void computeHourlySteps(List<TenData> perMinuteTrackList) {
        hourLabels=new ArrayList<>();
        hourSteps=new ArrayList<>();
        for(int i=0;i<24;i++){
            hourLabels.add(i);
            hourSteps.add(0);
        }
        for(TenData perMinuteTrack:perMinuteTrackList){
            int hour=perMinuteTrack.moment/60;
            int step=perMinuteTrack.getStep();
            int stepLast=hourSteps.get(hour);
            hourSteps.set(hour,stepLast+step);
        }
    }

    /**
     * Same as computeHourlySteps with 48 slots of 30: moment 125 goes to slot 4, and moment must
     * stay below 1440.
     */
    public void computeHalfHourSteps(List<TenData> perMinuteTrackList) {
        halfHourLabels=new ArrayList<>();
        halfHourSteps=new ArrayList<>();
        for(int i=0;i<48;i++){
            halfHourLabels.add(i);
            halfHourSteps.add(0);
        }
        for(TenData perMinuteTrack:perMinuteTrackList){
            int halfHour=perMinuteTrack.moment/30;
            int step=perMinuteTrack.getStep();
            int stepLast=halfHourSteps.get(halfHour);
            halfHourSteps.set(halfHour,stepLast+step);
        }
    }

    /**
     * For each hour, averages the positive heart readings from getHeartRatesInHour with integer
     * division, so 70 and 75 give 72. An hour with no positive reading has sum 0 and is skipped,
     * so pulseHours lists only hours with data and pairs index by index with pulseAverages.
     */
    public void computePulseHourly(List<TenData> tenDataList) {
        pulseHours=new ArrayList<>();
        pulseAverages=new ArrayList<>();

        for(int i=0;i<24;i++){
            List<Integer> nums=getHeartRatesInHour(i,tenDataList);
            int sum=0;
            for(Integer num:nums){
                sum=sum+num;
            }
            if(sum!=0){
                pulseHours.add(i);
                pulseAverages.add(sum/nums.size());
            }
        }
        System.out.println("----------");
    }

    /**
     * Computes the same hourly heart averages as computePulseHourly, stored in heartRateHours and
     * heartRateAverages.
     */
    public void computeHeartRateHourly(List<TenData> tenDataList) {
        heartRateHours=new ArrayList<>();
        heartRateAverages=new ArrayList<>();

        for(int i=0;i<24;i++){
            List<Integer> nums=getHeartRatesInHour(i,tenDataList);
            int sum=0;
            for(Integer num:nums){
                sum=num+sum;
            }
            if(sum!=0){
                heartRateHours.add(i);
                heartRateAverages.add(sum/nums.size());
            }
        }
        System.out.println("----------");
    }

    /**
     * An hour is kept only when it has both diastolic and systolic readings; each average divides
     * by its own count, so the two can come from different numbers of records.
     */
    public void computeBloodPressureHourly(List<TenData> tenDataList) {
        bloodPressureHours=new ArrayList<>();
        diastolicAverages=new ArrayList<>();
        systolicAverages=new ArrayList<>();

        for(int i=0;i<24;i++){
            List<Integer> diastolics=getDiastolicValuesInHour(i,tenDataList);
            List<Integer> systolics=getSystolicValuesInHour(i,tenDataList);
            int diastolicSum=0;
            int systolicSum=0;
            for(Integer num:diastolics){
                diastolicSum=num+diastolicSum;
            }
            for(Integer num:systolics){
                systolicSum=num+systolicSum;
            }
            if(diastolicSum!=0&&systolicSum!=0){
                bloodPressureHours.add(i);
                diastolicAverages.add(diastolicSum/diastolics.size());
                systolicAverages.add(systolicSum/systolics.size());
            }
        }
    }

    /**
     * Collects positive dbp values whose moment/60 equals hour; zero or negative values count as
     * no reading.
     */
    List<Integer> getDiastolicValuesInHour(int hour, List<TenData> tenDatas) {
        List<Integer> values=new ArrayList<>();
        for(TenData tenData:tenDatas){
            int tenHour=tenData.moment/60;
            if(hour==tenHour){
                if(tenData.dbp>0){
                    values.add(tenData.dbp);
                }
            }
        }
        return  values;
    }
    /**
     * Same filter as getDiastolicValuesInHour, applied to sbp.
     */
    List<Integer> getSystolicValuesInHour(int hour, List<TenData> tenDatas) {
        List<Integer> values=new ArrayList<>();
        for(TenData tenData:tenDatas){
            int tenHour=tenData.moment/60;
            if(hour==tenHour){
                if(tenData.sbp>0){
                    values.add(tenData.sbp);
                }
            }
        }
        return  values;
    }
    /**
     * Same filter as getDiastolicValuesInHour, applied to heart.
     */
    List<Integer> getHeartRatesInHour(int hour, List<TenData> tenDatas) {
        List<Integer> values=new ArrayList<>();
        for(TenData tenData:tenDatas){
            int tenHour=tenData.moment/60;
            if(hour==tenHour){
                if(tenData.heart>0){
                    values.add(tenData.heart);
                }
            }
        }
        return  values;
    }

    /**
     * Starts at 0, so an empty list or one without a positive reading returns 0.
     */
    public int getMaxHeartRate(List<TenData> tenDatas) {
        int max=0;
        int size=tenDatas.size();
        for(int i=0;i<size;i++){
            max=max<tenDatas.get(i).heart?tenDatas.get(i).heart:max;
        }
        return max;
    }

    /**
     * 1000 is a sentinel: zero readings are skipped, and when nothing replaces it the method
     * returns 0. A reading of 1000 or more can never become the minimum.
     */
    public int getMinHeartRate(List<TenData> tenDatas) {
        int min=1000;
        int size=tenDatas.size();
        for(int i=0;i<size;i++){
            min=tenDatas.get(i).heart!=0&&min>tenDatas.get(i).heart?tenDatas.get(i).heart:min;
        }
        return min==1000?0:min;
    }

    /**
     * Starts at 0, so an empty list returns 0.
     */
    public int getMaxSystolic(List<TenData> tenDatas) {
        int max=0;
        int size=tenDatas.size();
        for(int i=0;i<size;i++){
            max=max<tenDatas.get(i).sbp?tenDatas.get(i).sbp:max;
        }
        return max;
    }

    /**
     * Averages the nonzero dbp values with integer division; 0 when there is none.
     */
    public int getAverageDbp(List<TenData> tenDatas) {
        List<Integer> values=new ArrayList<>();
        for(TenData tenData:tenDatas){
            if(tenData.dbp>0){
                values.add(tenData.dbp);
            }
        }
        return average(values);
    }

    /**
     * Averages the nonzero sbp values with integer division; 0 when there is none.
     */
    public int getAverageSbp(List<TenData> tenDatas) {
        List<Integer> values=new ArrayList<>();
        for(TenData tenData:tenDatas){
            if(tenData.sbp>0){
                values.add(tenData.sbp);
            }
        }
        return average(values);
    }

    /**
     * Returns 0 for an empty list instead of dividing by zero; values 80 and 81 give 80 by integer
     * division.
     */
    int average(List<Integer> values) {
        int sum=0;
        for(Integer value:values){
            sum=sum+value;
        }
        return values.size()==0?0:sum/values.size();
    }

    /**
     * Walks back from the last element and returns the index of the first with non-zero dbp, or -1
     * when there is none or the list is empty. With 5 items whose last non-zero dbp is at index 3,
     * i=1 checks index 4, then i=2 checks index 3 and returns 3.
     */
    public int getLastDiastolicIndex(List<TenData> tenDatas) {
        int index=-1;
        int size=tenDatas.size();
        for(int i=1;i<=size;i++){
            if(tenDatas.get(size-i).getDbp()!=0){
                index=size-i;
                break;
            }
        }
        return index;
    }
    /**
     * Same sentinel rule as getMinHeartRate, applied to dbp.
     */
    public int getMinDiastolic(List<TenData> tenDatas) {
        int min=1000;
        int size=tenDatas.size();
        for(int i=0;i<size;i++){
            min=tenDatas.get(i).dbp!=0&&min>tenDatas.get(i).dbp?tenDatas.get(i).dbp:min;
        }
        return min==1000?0:min;
    }

    /**
     * Cached by the start date string in yyyy-MM-dd form, with the query end 7 days later. Only
     * year, month and day are set on the Calendar, which keeps the current time of day. A null
     * result is stored as an empty list, so later hits never return null, and a stored entry is
     * never re-queried.
     */
    public List<ExerciseData>getWeekExerciseList(String date){
        List<ExerciseData> weekExerciseList;
        if(weekExerciseCache.containsKey(date)){
            weekExerciseList=weekExerciseCache.get(date);
        }else{
            Calendar calendar= Calendar.getInstance();
            calendar.set(Calendar.YEAR,Integer.valueOf(date.split("-")[0]));
            calendar.set(Calendar.MONTH,Integer.valueOf(date.split("-")[1])-1);
            calendar.set(Calendar.DAY_OF_MONTH,Integer.valueOf(date.split("-")[2]));
            calendar.add(Calendar.DATE, +7);
            String weekEnd=TimeUtil.formatDate(calendar.getTime());
            weekExerciseList= SqlHelper.getInstance().queryExercisesByDateRange(MyApplication.visitorType,date,weekEnd);
            if(weekExerciseList==null){
                weekExerciseList=new ArrayList<>();
            }
            if(!weekExerciseCache.containsKey(date)){
                weekExerciseCache.put(date,weekExerciseList);
            }
        }
        return weekExerciseList;
    }
    /**
     * The key drops the last dash field, so every date of one month shares one cached list; for
     * yyyy-MM-dd that leaves yyyy-MM, which is also the query prefix. It is not re-queried once
     * cached.
     */
    public List<ExerciseData>getMonthExerciseList(String date){
        List<ExerciseData> monthExerciseList;
        date=date.substring(0, date.lastIndexOf("-"));
        if(monthExerciseCache.containsKey(date)){
            monthExerciseList=monthExerciseCache.get(date);
        }else{
            monthExerciseList= SqlHelper.getInstance().queryExercisesByDatePrefixOrdered(MyApplication.visitorType,date);
            if(monthExerciseList==null){
                monthExerciseList=new ArrayList<>();
            }
            if(!monthExerciseCache.containsKey(date)){
                monthExerciseCache.put(date,monthExerciseList);
            }
        }
        return monthExerciseList;
    }
    /**
     * Keyed and queried by the full date string as a prefix; null becomes an empty list and the
     * entry stays cached.
     */
    public List<ExerciseData>getDayExerciseList(String date){
        List<ExerciseData> dayExerciseList;
        if(dayExerciseCache.containsKey(date)){
            dayExerciseList=dayExerciseCache.get(date);
        }else{
            dayExerciseList= SqlHelper.getInstance().queryExercisesByPrefix(MyApplication.visitorType,date);
            if(dayExerciseList==null){
                dayExerciseList=new ArrayList<>();
            }
            if(!dayExerciseCache.containsKey(date)){
                dayExerciseCache.put(date,dayExerciseList);
            }
        }
        return dayExerciseList;
    }

    /**
     * The week end is 6 days after date, one less than getWeekExerciseList uses. A cached list is
     * reused only when date is not today, so the current date always queries SqlHelper again.
     */
    public List<SportData> getWeekSportList(String date) {
        List<SportData> weekSportList;
        if(weekSportCache.containsKey(date)&&!date.equals(TimeUtil.getCurrentDate())){
            weekSportList=weekSportCache.get(date);
        }else{
            Calendar calendar= Calendar.getInstance();
            calendar.set(Calendar.YEAR,Integer.valueOf(date.split("-")[0]));
            calendar.set(Calendar.MONTH,Integer.valueOf(date.split("-")[1])-1);
            calendar.set(Calendar.DAY_OF_MONTH,Integer.valueOf(date.split("-")[2]));
            calendar.add(Calendar.DATE, +6);
            String weekEnd=TimeUtil.formatDate(calendar.getTime());
            weekSportList= SqlHelper.getInstance().querySports(MyApplication.visitorType,date,weekEnd);
            if(weekSportList==null){
                weekSportList=new ArrayList<>();
            }
            if(!weekSportCache.containsKey(date)){
                weekSportCache.put(date,weekSportList);
            }
        }
        return weekSportList;
    }

    /**
     * Uses the yyyy-MM part as key and query prefix; when the current date string contains it, the
     * month is queried again instead of read from the cache.
     */
    public List<SportData>getMonthSportList(String date){
        List<SportData> monthSportList;
        String month=date.substring(0, date.lastIndexOf("-"));
        if(monthSportCache.containsKey(month)&&!TimeUtil.getCurrentDate().contains(month)){
            monthSportList=monthSportCache.get(month);
        }else{
            monthSportList= SqlHelper.getInstance().querySportsByPrefix(MyApplication.visitorType,month);
            if(monthSportList==null){
                monthSportList=new ArrayList<>();
            }
            if(!monthSportCache.containsKey(month)){
                monthSportCache.put(month,monthSportList);
            }
        }
        return monthSportList;
    }


    /**
     * The current date is queried again on every call and its cache entry overwritten; other dates
     * are read once. The result of queryTenData is cached and returned as it is, without the
     * empty-list substitution the other loaders apply.
     */
    public List getDayDataList(String date) {
        List dayDataList;
        if(dayDataCache.containsKey(date)&&!date.equals(TimeUtil.getCurrentDate())){
            dayDataList=dayDataCache.get(date);
        }else{
            dayDataList= SqlHelper.getInstance().queryTenData(MyApplication.visitorType,date);
            dayDataCache.put(date,dayDataList);
        }

        return dayDataList;
    }



    /**
     * Same policy for one day's SportData: today is always queried again and its entry
     * overwritten.
     */
    public SportData getSportData(String date) {
        SportData sportData;
        if(sportDataCache.containsKey(date)&&!date.equals(TimeUtil.getCurrentDate())){
            sportData=sportDataCache.get(date);
        }else{
            sportData= SqlHelper.getInstance().querySport(MyApplication.visitorType,date);
            sportDataCache.put(date,sportData);
        }
        return sportData;
    }

    /**
     * Returns a new list of the records whose type equals type; the input list is not changed.
     */
    public List<ExerciseData> filterExercisesByType(List<ExerciseData> weekExerciseList, int type) {
        List<ExerciseData>listData=new ArrayList<>();
        for(ExerciseData data:weekExerciseList){
            if(data.type==type){
                listData.add(data);
            }
        }
        return listData;
    }

    /**
     * Sums calories as int; an empty list gives 0.
     */
    public int sumCalories(List<ExerciseData> exerciseDatas) {
        int sumCalorie=0;
        for (ExerciseData exerciseData : exerciseDatas) {
            sumCalorie = sumCalorie + exerciseData.calories;
        }
        return sumCalorie;
    }

    /**
     * Type codes 0 to 4 each get one accumulator, and other types are ignored. target keeps the
     * last record's value instead of a sum. Distance is summed as float and then truncated, so
     * 1.6+1.6 becomes 3 rather than 3.2. The result order is walk, run, cycling(3), climb(2), swim.
     */
    public List<ExciseSimpleData> summarizeByType(List<ExerciseData> weekExerciseList) {
        List<ExciseSimpleData> simpleDatas = new ArrayList();
        ExciseSimpleData walkData = new ExciseSimpleData(0);
        ExciseSimpleData runData = new ExciseSimpleData(1);
        ExciseSimpleData cycleData = new ExciseSimpleData(3);
        ExciseSimpleData climbData = new ExciseSimpleData(2);
        ExciseSimpleData swimData = new ExciseSimpleData(4);
        for (ExerciseData exerciseData : weekExerciseList) {
            switch (exerciseData.getType()) {
                case 0:
                    walkData.times++;
                    walkData.calories += exerciseData.calories;
                    walkData.distance = (int) (walkData.distance + exerciseData.distance);
                    walkData.step += exerciseData.step;
                    walkData.target = exerciseData.target;
                    walkData.duration += exerciseData.duration;
                    break;
                case 1:
                    runData.times++;
                    runData.calories += exerciseData.calories;
                    runData.distance = (int) (runData.distance + exerciseData.distance);
                    runData.step += exerciseData.step;
                    runData.target = exerciseData.target;
                    runData.duration += exerciseData.duration;
                    break;
                case 2:
                    climbData.times++;
                    climbData.calories += exerciseData.calories;
                    climbData.distance = (int) (climbData.distance + exerciseData.distance);
                    climbData.step += exerciseData.step;
                    climbData.target = exerciseData.target;
                    climbData.duration += exerciseData.duration;
                    break;
                case 3:
                    cycleData.times++;
                    cycleData.calories += exerciseData.calories;
                    cycleData.distance = (int) (cycleData.distance + exerciseData.distance);
                    cycleData.step += exerciseData.step;
                    cycleData.target = exerciseData.target;
                    cycleData.duration += exerciseData.duration;
                    break;
                case 4:
                    swimData.times++;
                    swimData.calories += exerciseData.calories;
                    swimData.distance = (int) (swimData.distance + exerciseData.distance);
                    swimData.step += exerciseData.step;
                    swimData.target = exerciseData.target;
                    swimData.duration += exerciseData.duration;
                    break;
            }
        }
        // A type is added only when it has at least one record, so an empty input returns an empty
        // list.
        if (walkData.times > 0) {
            simpleDatas.add(walkData);
        }
        if (runData.times > 0) {
            simpleDatas.add(runData);
        }
        if (cycleData.times > 0) {
            simpleDatas.add(cycleData);
        }
        if (climbData.times > 0) {
            simpleDatas.add(climbData);
        }
        if (swimData.times > 0) {
            simpleDatas.add(swimData);
        }
        return simpleDatas;
    }

    /**
     * Matches by substring, so a shorter string such as a year and month also matches every record
     * of that month. Totals are summed, target takes the last match, and date is set only when
     * something matched; with no match the result is a freshly constructed ExciseSimpleData.
     */
    public ExciseSimpleData summarizeExercisesForDate(List<ExerciseData> weekExerciseList, String date) {
        ExciseSimpleData oneDayData = new ExciseSimpleData();
        for (ExerciseData exerciseData : weekExerciseList) {
            if (exerciseData.date.contains(date)) {
                oneDayData.calories = oneDayData.calories + exerciseData.calories;

                oneDayData.target = exerciseData.getTarget();
                oneDayData.step = oneDayData.step + exerciseData.getStep();
                oneDayData.date=date;
                oneDayData.duration += exerciseData.duration;
                oneDayData.distance = (int) (oneDayData.distance + exerciseData.distance);
            }
        }
        return oneDayData;
    }

    /**
     * Each type exposes only one metric in DayData: steps for walk and climb, distance for run and
     * cycling, and circles for swim. Swim uses its last circles value as the count.
     */
    public DayData summarizeDay(List<ExerciseData> dayExerciseList) {
        DayData dayData = new DayData();
        ExciseSimpleData walkData = new ExciseSimpleData(0);
        ExciseSimpleData runData = new ExciseSimpleData(1);
        ExciseSimpleData cycleData = new ExciseSimpleData(3);
        ExciseSimpleData climbData = new ExciseSimpleData(2);
        ExciseSimpleData swimData = new ExciseSimpleData(4);
        for (ExerciseData exerciseData : dayExerciseList) {
            switch (exerciseData.getType()) {
                case 0:
                    walkData.times++;
                    walkData.target=exerciseData.target;
                    walkData.calories += exerciseData.calories;
                    walkData.distance = (int) (walkData.distance + exerciseData.distance);
                    walkData.step += exerciseData.step;
                    walkData.duration += exerciseData.duration;
                    break;
                case 1:
                    runData.times++;
                    runData.target=exerciseData.target;
                    runData.calories += exerciseData.calories;
                    runData.distance = (int) (runData.distance + exerciseData.distance);
                    runData.step += exerciseData.step;
                    runData.duration += exerciseData.duration;
                    break;
                case 2:
                    climbData.times++;
                    climbData.target=exerciseData.target;
                    climbData.calories += exerciseData.calories;
                    climbData.distance = (int) (climbData.distance + exerciseData.distance);
                    climbData.step += exerciseData.step;
                    climbData.duration += exerciseData.duration;
                    break;
                case 3:
                    cycleData.times++;
                    cycleData.target=exerciseData.target;
                    cycleData.calories += exerciseData.calories;
                    cycleData.distance = (int) (cycleData.distance + exerciseData.distance);
                    cycleData.step += exerciseData.step;
                    cycleData.duration += exerciseData.duration;
                    break;
                case 4:
                    swimData.times++;
                    swimData.target=exerciseData.target;
                    swimData.circle = exerciseData.circles;
                    swimData.calories += exerciseData.calories;
                    swimData.distance = (int) (swimData.distance + exerciseData.distance);
                    swimData.step += exerciseData.step;
                    swimData.duration += exerciseData.duration;
                    break;
            }
        }
        // Types with no record leave their DayData fields as constructed.
        if (walkData.times > 0) {
            dayData.setWalkTarget(walkData.target);
            dayData.setWalkStep(walkData.step);
        }
        if (runData.times > 0) {
            dayData.setRunTarget(runData.target);
            dayData.setRunDistance(runData.distance);
        }
        if (cycleData.times > 0) {
            dayData.setCyclingTarget(cycleData.target);
            dayData.setCyclingDistance(cycleData.distance);
        }
        if (climbData.times > 0) {
            dayData.setClimbTarget(climbData.target);
            dayData.setClimbStep(climbData.step);
        }
        if (swimData.times > 0) {
            dayData.setSwimTarget(swimData.target);
            dayData.setSwimCircles(swimData.circle);
        }
        return dayData;
    }

    /**
     * On a miss, splits monthExerciseList into zero-based days and stores each summarizeDay result
     * under day+1, so the map is keyed 1-based: a record on the 15th matches day 14 and is stored
     * at 15. Days without records get no key. A hit returns the stored map and ignores
     * monthExerciseList, so new records for an already cached date are not picked up.
     */
    public Map<Integer,DayData> getMonthDayData(List<ExerciseData>monthExerciseList,String date){
        Map<Integer,DayData> monthDayData;
        if(monthDayDataCache.containsKey(date)){
            monthDayData=monthDayDataCache.get(date);
        }else{
            monthDayData=new HashMap<>();
            int days = TimeUtil.getDaysInMonth(date);
            for (int day = 0; day < days; day++) {
                List oneDayData = filterExercisesByDayOfMonth(day, monthExerciseList);
                if (oneDayData.size() > 0) {
                    DayData dayData=summarizeDay(oneDayData);
                    monthDayData.put(day+1,dayData);
                }
            }
            monthDayDataCache.put(date,monthDayData);
        }
        return monthDayData;
    }

    /**
     * 以月平均为分析  获取月平均 = 月总体力活动÷天数
     * @param sportDataList 月份内的数据
     */
    public int getAverageStep(List<SportData> sportDataList) {
        int average = 0;
        int stepSum = 0;
        int days = 0;
        for (SportData sportData : sportDataList) {
            int step = sportData.getStep();
            // Days with zero steps are left out of both the sum and the count, so 3000, 0 and 5000
            // average to 4000 rather than 2666.
            if (step > 0) {
                stepSum += step;
                days++;
            }
        }
        if (days != 0) {
            average = stepSum / days;
        }
        return average;
    }


    /**
     * Every record counts as a day here, including zero distance, and the running sum is truncated
     * to int after each addition: 1.5 and 1.5 give (int)1.5 = 1, then (int)2.5 = 2, so the average
     * is 1.
     */
    public int getAverageDistance(List<SportData> sportDataList) {
        int average = 0;
        int disSum = 0;
        int days = 0;
        for (SportData sportData : sportDataList) {
            float distance = sportData.getDistance();

            disSum = (int) (distance + disSum);
            days++;

        }
        if (days != 0) {
            average = disSum / days;
        }
        return average;
    }

    /**
     * Averages only records with positive calories, using integer division; returns 0 when there
     * are none.
     */
    public int getAverageCalories(List<SportData> sportDataList) {
        int average = 0;
        int calorieSum = 0;
        int days = 0;
        for (SportData sportData : sportDataList) {
            int calorie = sportData.getCalories();
            if (sportData.calories > 0) {
                calorieSum += calorie;
                days++;
            }
        }
        if (days != 0) {
            average = calorieSum / days;
        }
        return average;
    }

    /**
     * Same rule as getAverageCalories, applied to currentHeart.
     */
    public int getAverageCurrentHeart(List<SportData> sportDataList) {
        int average = 0;
        int heartSum = 0;
        int days = 0;
        for (SportData sportData : sportDataList) {
            int currentHeart = sportData.getCurrentHeart();
            if (sportData.currentHeart > 0) {
                heartSum += currentHeart;
                days++;
            }
        }
        if (days != 0) {
            average = heartSum / days;
        }
        return average;
    }

    /**
     * Smallest positive getMinHeart, using 1000 as a sentinel that becomes 0 when no record has
     * one.
     */
    public int getMinHeart(List<SportData> sportDataList) {
        int min=1000;
        for(SportData sportData:sportDataList){
            min=min>sportData.getMinHeart()&&sportData.getMinHeart()>0?sportData.getMinHeart():min;
        }
        return min==1000?0:min;
    }

    /**
     * Largest getMaxHeart that is not 255; starts at 0, so empty input returns 0.
     */
    public int getMaxHeart(List<SportData> sportDataList) {
        int max=0;
        for(SportData sportData:sportDataList){
            max=max<sportData.getMaxHeart()&&sportData.getMaxHeart()!=255?sportData.getMaxHeart():max;
        }
        return max;
    }


    /**
     * Adds one entry per record with positive steps, in input order, using TimeUtil.getWeekday
     * minus 1 as the index. It replaces weekDays, which computeWeekHeart also sets.
     */
    public void computeWeekSteps(List<SportData> sportDataList) {
        weekDays = new ArrayList();
        weekSteps = new ArrayList();
        for (SportData sportData : sportDataList) {
            if (sportData.step > 0) {
                weekDays.add(TimeUtil.getWeekday(sportData.getDate()) - 1);
                weekSteps.add(sportData.getStep());
            }
        }
    }

    /**
     * The day index is the third dash field of date minus 1. It replaces monthStepDays, which
     * computeMonthHeart also sets.
     */
    public void computeMonthSteps(List<SportData> sportDataList) {
        monthStepDays = new ArrayList();
        monthSteps = new ArrayList();

        for (SportData sportData : sportDataList) {
            if (sportData.step > 0) {
                monthStepDays.add(Integer.valueOf(sportData.date.split("-")[2]) - 1);
                monthSteps.add(sportData.getStep());
            }
        }
    }

    /**
     * A record counts when currentHeart is positive. The stored average is the midpoint of min and
     * max, not a mean of readings: min 60 and max 121 give 90. It replaces weekDays, so
     * computeWeekSteps must run again before week step labels are read.
     */
    public void computeWeekHeart(List<SportData> sportDataList) {
        weekDays = new ArrayList();
        weekMinHeart = new ArrayList();
        weekMaxHeart = new ArrayList();
        weekAvgHeart = new ArrayList();
        for (SportData sportData : sportDataList) {
            if (sportData.currentHeart > 0) {
                weekDays.add(TimeUtil.getWeekday(sportData.getDate()) - 1);
                weekMinHeart.add(sportData.getMinHeart());
                weekMaxHeart.add(sportData.getMaxHeart());
                weekAvgHeart.add((sportData.getMinHeart() + sportData.getMaxHeart()) / 2);
            }
        }
    }

    /**
     * Month version of computeWeekHeart; it replaces monthStepDays with heart days, so
     * getMonthStepDays then lines up with the heart lists rather than with monthSteps.
     */
    public void computeMonthHeart(List<SportData> sportDataList) {
        monthStepDays = new ArrayList();
        monthMinHeart = new ArrayList();
        monthMaxHeart = new ArrayList();
        monthAvgHeart = new ArrayList();
        for (SportData sportData : sportDataList) {
            if (sportData.currentHeart > 0) {
                monthStepDays.add(Integer.valueOf(sportData.date.split("-")[2]) - 1);
                monthMinHeart.add(sportData.getMinHeart());
                monthMaxHeart.add(sportData.getMaxHeart());
                monthAvgHeart.add((sportData.getMinHeart() + sportData.getMaxHeart()) / 2);
            }
        }
    }
}
