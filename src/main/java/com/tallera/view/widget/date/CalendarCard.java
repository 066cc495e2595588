/*
 * Draws one month as a six-by-seven grid of day cells and reports taps as date selections.
 * buildMonth fills rows from showDate, tagging each cell as previous month, current month, next
 * month, today or a later day of the current month. onSizeChanged fixes the cell size. onDraw asks
 * each Row to draw its Cells, which recolor the shared Paints and, for current-month days found in
 * dayDataMap, add sport progress bars. setNextMonth, setlastMonth and setShowDate change showDate
 * without rebuilding the grid, and setNewDate rebuilds without repainting, so callers follow them
 * with refresh().
 */
package com.tallera.view.widget.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tallera.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalendarCard extends View {
    /**
     * Receives onMonthChanged whenever buildMonth runs, which covers construction, setNewDate and
     * every refresh. It receives onDateSelected after each tap on a cell.
     */
    public interface OnCellClickListener {
        void onMonthChanged(CalendarCard view, CustomDate date);

        void onDateSelected(CustomDate date);
    }

    private String tag = CalendarCard.class.getSimpleName();
    public static enum BandType{sportband,otherband};
    /**
     * Selects the drawing done by drawBand; it starts as sportband and setSportData sets it to
     * sportband again.
     */
    private BandType bandType=BandType.sportband;

    /**
     * The order of these values matches sportColorIds, sportPaints and the ratio array in
     * drawSportLines, which all use the sport's index.
     */
    public static enum SportType{walk,run,climb,cycling,swim};

    private CalendarSportLinesData sportData;

    private Context context;
    private Paint textPaint;
    private Paint bgPaint;
    private Paint highlightPaint;
    private Paint todayBorderPaint;
    private Paint walkPaint;
    private Paint runPaint;
    private Paint climbPaint;
    private Paint cyclingPaint;
    private Paint swimPaint;
    private List<Paint> sportPaints;
    private int[] sportColorIds = {R.color.calender_walk,R.color.calender_run,R.color.calender_climb,R.color.calender_cycling,R.color.calender_swim};
    /**
     * Set only in onSizeChanged, so both stay zero until the view has been laid out.
     */
    private float cellWidth;
    private float cellHeight;

    /**
     * Maps a day of the month to that day's sport data and is taken by reference from sportData.
     * It stays null until setSportData is called, and drawSelf draws no bars while it is null.
     */
    private Map<Integer,DayData> dayDataMap;

    /**
     * Six weeks of seven cells, replaced with new Row objects on every buildMonth.
     */
    private Row[] rows;
    private CustomDate showDate;
    private int viewWidth;
    private int viewHeight;
    /**
     * Press position from ACTION_DOWN. ACTION_UP measures the movement from it and also uses it to
     * pick the cell.
     */
    private float downX;
    private float downY;
    private int touchSlop;
    /**
     * A copy of the last tapped cell, not the instance held in rows.
     */
    private Cell selectedCell;

    private OnCellClickListener listener;
    private boolean sizeInitialized;

    public CalendarCard(Context context) {
        super(context);
        // sportPaints must exist before initPaints, which appends to it; rows is filled by
        // buildMonth at the end of initPaints.
        this.rows = new Row[6];
        this.sportPaints = new ArrayList<Paint>();
        this.context=context;
        initPaints(context);
    }

    public CalendarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.rows = new Row[6];
        this.sportPaints = new ArrayList<Paint>();
        this.context=context;
        initPaints(context);
    }

    public CalendarCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.rows = new Row[6];
        this.sportPaints = new ArrayList<Paint>();
        this.context=context;
        initPaints(context);
    }

    public CalendarCard(Context context, OnCellClickListener calendarCardClick) {
        super(context);
        this.rows = new Row[6];
        this.sportPaints = new ArrayList<Paint>();
        this.context=context;
        // Set before initPaints, so this listener gets onMonthChanged during construction, before
        // the view has a size.
        this.listener=calendarCardClick;
        initPaints(context);
    }

    /**
     * Handles a tap at grid column x and row y. It copies the cell, sets the date's week to the
     * column, tells the listener and rebuilds the grid. Because refresh calls buildMonth, the
     * listener also receives onMonthChanged after every selection.
     */
    private void selectCell(int x, int y) {
        // Columns of 7 or more and rows of 6 or more lie outside the grid, for example a press
        // below the last row.
        if (x >= 7 || y >= 6) {
            return;
        }
        if (selectedCell != null) {
            rows[selectedCell.row].cells[selectedCell.column] = selectedCell;
        }
        if (rows[y] != null) {
            selectedCell=new Cell(rows[y].cells[x].date,rows[y].cells[x].state,rows[y].cells[x].column,rows[y].cells[x].row);
            CustomDate date = rows[y].cells[x].date;
            // Writes the column into the date object the cell holds, with 0 for Sunday as in
            // firstWeekdayOfMonth, so the listener sees the weekday of the tap.
            date.week = x;
            if (listener != null)
                listener.onDateSelected(date);
            refresh();
        }
    }


    /**
     * Creates every Paint once. drawSelf reassigns the colors of bgPaint and textPaint for each
     * cell, so the bgPaint color set here is only a starting value.
     */
    private void initPaints(Context context) {
        this.context = context;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bgPaint.setStyle(Style.FILL);
        bgPaint.setColor(Color.parseColor("#F24949"));
        todayBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        todayBorderPaint.setStyle(Style.STROKE);
        todayBorderPaint.setStrokeWidth(4.0f);
        todayBorderPaint.setColor(getResources().getColor(R.color.main_green));
        walkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        walkPaint.setStyle(Style.FILL);
        walkPaint.setColor(getResources().getColor(sportColorIds[0]));
        runPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        runPaint.setStyle(Style.FILL);
        runPaint.setColor(getResources().getColor(sportColorIds[1]));
        climbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        climbPaint.setStyle(Style.FILL);
        climbPaint.setColor(getResources().getColor(sportColorIds[2]));
        cyclingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cyclingPaint.setStyle(Style.FILL);
        cyclingPaint.setColor(getResources().getColor(sportColorIds[3]));
        swimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        swimPaint.setStyle(Style.FILL);
        swimPaint.setColor(getResources().getColor(sportColorIds[4]));
        // The append order must follow SportType, because drawSportLines fetches a paint by the
        // sport's index.
        sportPaints.add(walkPaint);
        sportPaints.add(runPaint);
        sportPaints.add(climbPaint);
        sportPaints.add(cyclingPaint);
        sportPaints.add(swimPaint);
        // onTouchEvent counts a gesture as a tap only if it moves less than this many pixels on
        // both axes.
        touchSlop=ViewConfiguration.get(context).getScaledTouchSlop();
        highlightPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Style.FILL);
        highlightPaint.setColor(this.context.getResources().getColor(R.color.mediumslateblue));

        // Builds the first grid, so the view has cells before any setter runs.
        initCalendar();
    }

    private void initCalendar() {
        showDate = new CustomDate();
        buildMonth();
    }
    /**
     * Keeps the map reference itself. Later puts into that map show up on the next draw, but a
     * later setDayDataMap on sportData is not seen here. Nothing is repainted until refresh() or
     * invalidate().
     */
    public void setSportData(CalendarSportLinesData sportData) {
        this.bandType=BandType.sportband;
        this.sportData=sportData;
        dayDataMap=this.sportData.getDayDataMap();
    }
    /**
     * month is 1-based as in DateUtil; the grid is rebuilt but not repainted.
     */
    public void setNewDate(int year,int month) {
        showDate = new CustomDate(year,month,1);
        buildMonth();
    }

    /**
     * Lays out 42 row-major positions; the first firstDayWeek of them (Sunday counts as 0) hold
     * the previous month's last days. For a 30-day month that starts on a Wednesday after a 31-day
     * month, firstDayWeek is 3. Positions 0 to 2 then hold 29, 30 and 31, positions 3 to 32 hold
     * days 1 to 30, and positions 33 to 41 hold the next month's 1 to 9.
     */
    private void buildMonth() {
        int currentDay = DateUtil.currentDay();// 今天
        // daysInMonth wraps month 0 to December of the previous year, so January looks back at the
        // correct month.
        int lastMonthDays = DateUtil.daysInMonth(showDate.year, showDate.month - 1);// 上个月的总天数
        int currentMonthDays = DateUtil.daysInMonth(showDate.year, showDate.month);// 当前月的总天数
        int firstDayWeek = DateUtil.firstWeekdayOfMonth(showDate.year, showDate.month);// 当前月的第一天是星期几
        boolean isCurrentMonth = false;
        // Today and the later days get their own states only when the shown month is the real
        // current month.
        if (DateUtil.isCurrentMonth(showDate)) {
            isCurrentMonth = true;
        }
        int day = 0;
        for (int j = 0; j < 6; j++) {
            rows[j] = new Row(j);
            for (int i = 0; i < 7; i++) {
                int position = i + j * 7;
                if (position >= firstDayWeek && position < firstDayWeek + currentMonthDays) {
                    day++;
                    rows[j].cells[i] = new Cell(CustomDate.modifiDayForObject(showDate, day), State.CURRENT_MONTH_DAY, i, j);
                    // 当前月的日期
                    if (isCurrentMonth && day == currentDay) {// 绘制当前月中的今天
                        rows[j].cells[i] = new Cell(CustomDate.modifiDayForObject(showDate, day), State.TODAY, i, j);
                    }
                    if (isCurrentMonth && day > currentDay) {// 当前月中对于今天的未出现的日期
                        rows[j].cells[i] = new Cell(CustomDate.modifiDayForObject(showDate, day), State.UNREACH_DAY, i, j);
                    }
                } else if (position < firstDayWeek) {// 前一个月
                    rows[j].cells[i] = new Cell(new CustomDate(showDate.year, showDate.month - 1, lastMonthDays - (firstDayWeek - position - 1)), State.PAST_MONTH_DAY, i, j);
                } else if (position >= firstDayWeek + currentMonthDays) {// 下一个月
                    rows[j].cells[i] = new Cell(new CustomDate(showDate.year, showDate.month + 1, position - firstDayWeek - currentMonthDays + 1), State.NEXT_MONTH_DAY,i, j);
                }
            }
        }
        // The listener is told of every rebuild, not only of actual month changes.
        if (listener!=null) {
            listener.onMonthChanged(this,showDate);
        }
    }
    /**
     * Five bars share 70% of the cell height: each slot is 60% bar and 40% gap. With cellHeight
     * 100, barHeight is 8.4 and barGap is 5.6, so the first bar spans about 27.8 to 36.2 below the
     * cell top.
     */
    private void drawSportLines(Canvas canvas,int column,int row,CustomDate date) {
        double barHeight = cellHeight/100f * 70f/SportType.values().length * 0.6;
        double barGap = cellHeight/100f * 70f/SportType.values().length * 0.4;
        // The lookup uses only the day of the month; drawSelf calls this only for days of the
        // shown month whose key is present.
        DayData dayData = dayDataMap.get(new Integer(date.getDay()));
        if (dayData!=null) {
            // Each ratio is the day's value divided by its goal. Ratios above 1 are clamped when
            // the right edge is computed below, so a full goal or more fills the bar's whole span.
            float[] persentValues = {(float) dayData.getWalk() / dayData.getWalkGoal(), (float) dayData.getRun() / dayData.getRunGoal(), (float) dayData.getClimb() / dayData.getClimbGoal(), (float) dayData.getCycling() / dayData.getCyclingGoal(), (float) dayData.getSwim() / dayData.getSwimGoal()};
            for (int x = 0; x < SportType.values().length; x++) {
                Log.d(tag, "drawSportLines: x:" + x + "persentValues[x]:" + persentValues[x]);
                float left = column * cellWidth + cellWidth / 15f;
                // Bar x starts below x bars and x+1 gaps, measured from an offset of
                // cellHeight/4.5 below the cell top.
                float top = (float) (row * cellHeight + cellHeight / 4.5 + (x) * barHeight + barGap * (x + 1));
                // The bar grows from an inset of cellWidth/15 toward a point that is cellWidth/15
                // plus 3 px short of the cell's right edge. With cellWidth 150 in column 0, left
                // is 10 and a full bar ends at 137, so a ratio of 0.5 ends at 10 + 127 * 0.5 =
                // 73.5.
                float right = column * cellWidth + cellWidth / 15f + ((column + 1) * cellWidth - 3f - cellWidth / 15f - (column * cellWidth + cellWidth / 15f)) * (persentValues[x] > 1.0f ? 1.0f : persentValues[x]);
                float bottom = (float) (row * cellHeight + cellHeight / 4.5 + (x + 1) * barHeight + barGap * (x + 1));
                canvas.drawRect(left, top, right, bottom, sportPaints.get(x));
            }
        }
    }
    private void drawOtherBand(Canvas canvas,int column,int row,CustomDate date) {
    }

    /**
     * Picks the band drawing for one day cell according to bandType.
     */
    private void drawBand(Canvas canvas,int column,int row,CustomDate date) {
        switch (this.bandType) {
            case sportband:
                drawSportLines(canvas,column,row,date);
                break;
            case otherband:
                drawOtherBand(canvas,column,row,date);
                break;
        }
    }
    /**
     * Rebuilds the grid from the current showDate, then invalidate schedules onDraw. This is the
     * step that makes a change from setNextMonth, setlastMonth, setShowDate or setNewDate visible.
     */
    public void refresh() {
        buildMonth();
        invalidate();
    }

    public CustomDate getShowDate() {
        return showDate;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < 6; i++) {
            if (rows[i] != null) {
                rows[i].drawRow(canvas);
            }
        }
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // viewWidth / 7 is integer division before the result is stored as a float, so a width of
        // 1000 gives cellWidth 142 and the grid covers 994 px.
        cellWidth = viewWidth / 7;
        cellHeight = viewHeight / 6; // 不含星期栏的高度
        if (!sizeInitialized) {
            sizeInitialized = true;
        }

        // The text height is a quarter of the smaller cell side; a 142 by 100 cell gives 25 px.
        textPaint.setTextSize(Math.min(cellWidth, cellHeight) / 4f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event, ACTION_DOWN included, keeps this view receiving the
        // gesture through ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float disX = event.getX() - downX;
                float disY = event.getY() - downY;
                // Only a release within touchSlop of the press on both axes counts as a tap; drags
                // select nothing.
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop) {
                    // The cell is taken from the press point. With 142 by 100 cells, a press at
                    // (300, 250) selects column 2, row 2.
                    int col = (int) (downX / cellWidth);
                    int row = (int) (downY / cellHeight);
                    selectCell(col, row);
                }
                break;
        }
        return true;
    }


    /**
     * TODAY and UNREACH_DAY occur only when the current month is shown, and UNREACH_DAY marks the
     * days after today. The three current-month states can get bars; the adjacent-month states
     * never do.
     */
    enum State {
        TODAY, CURRENT_MONTH_DAY, PAST_MONTH_DAY, NEXT_MONTH_DAY, UNREACH_DAY
    }

    /**
     * One grid slot. column and row place its rectangle, and date supplies both the printed day
     * number and the dayDataMap key.
     */
    class Cell {
        public Cell(CustomDate date, State state, int column, int row) {
            super();
            this.date = date;
            this.state = state;
            this.column = column;
            this.row = row;
        }




        public CustomDate date;
        public State state;
        public int column;
        public int row;

        /**
         * The shared textPaint and bgPaint are recolored before each cell is drawn, so every state
         * must set both.
         */
        public void drawSelf(Canvas canvas) {
            switch (state) {
                case TODAY:// 今天
                    textPaint.setColor(context.getResources().getColor(R.color.calender_white));
                    bgPaint.setColor(context.getResources().getColor(R.color.now_month));
                    // The border is stroked before the background fill. The fill then covers the
                    // inner half of the 4-px stroke, and the outer half stays visible.
                    canvas.drawRect(column * cellWidth + 3, row * cellHeight + 2, (column + 1) * cellWidth - 3, (row + 1) * cellHeight - 2, todayBorderPaint);
                    break;
                case CURRENT_MONTH_DAY:// 当前月日期
                    textPaint.setColor(context.getResources().getColor(R.color.calender_white));
                    bgPaint.setColor(context.getResources().getColor(R.color.now_month));
                    break;
                case PAST_MONTH_DAY:// 过去一个月
                case NEXT_MONTH_DAY:// 下一个月
                    textPaint.setColor(context.getResources().getColor(R.color.gray888888));
                    bgPaint.setColor(context.getResources().getColor(R.color.other_month));
                    break;
                case UNREACH_DAY:// 未到的天
                    textPaint.setColor(context.getResources().getColor(R.color.calender_white));
                    bgPaint.setColor(context.getResources().getColor(R.color.now_month));
                    break;
                default:
                    break;
            }


            // The cell rectangle is inset by 3 px at the sides and 2 px at the top and bottom,
            // leaving gaps between neighbouring cells.
            canvas.drawRect(column * cellWidth + 3, row * cellHeight + 2, (column + 1) * cellWidth - 3, (row + 1) * cellHeight - 2, bgPaint);
            // Adjacent-month cells are excluded because their day numbers would otherwise match
            // the keys of the shown month.
            if (state == State.CURRENT_MONTH_DAY||state == State.UNREACH_DAY||state == State.TODAY) {
                if (dayDataMap!=null) {
                    if(dayDataMap.containsKey(new Integer(date.getDay()))) {
                        Log.d(tag, "drawSelf: run");
                        drawBand(canvas, column, row, date);
                    }
                }
            }
            // The text baseline sits at cellHeight/4.5, just above the first bar, which starts barGap
            // lower.
            canvas.drawText(date.day + "", (float) (column * cellWidth + cellWidth / 5.5), (float) (row * cellHeight + cellHeight / 4.5), textPaint);

        }
    }

    /**
     * One week of seven cells in Sunday-first column order; drawRow skips empty slots.
     */
    class Row {
        public Cell[] cells = new Cell[7];
        public int index = 0;

        Row(int week) {
            this.index = week;
        }

        public void drawRow(Canvas canvas) {
            for (int j = 0; j < cells.length; j++) {
                if (cells[j] != null) {
                    cells[j].drawSelf(canvas);
                }
            }
        }
    }

    /**
     * Moves showDate forward one month in place, rolling December into January of the next year.
     * The same object was handed to onMonthChanged and is returned by getShowDate, so holders of
     * it see the change. The grid stays as it was until refresh().
     */
    public void setNextMonth() {
        if (showDate.month == 12) {
            showDate.month = 1;
            showDate.year++;
        } else {
            showDate.month++;
        }

    }

    /**
     * Mirrors setNextMonth: January rolls back to December of the previous year, and the grid
     * again needs refresh().
     */
    public void setlastMonth() {
        if (showDate.month == 1) {
            showDate.month = 12;
            showDate.year--;
        } else {
            showDate.month--;
        }
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's object without copying it or rebuilding the grid, so later month steps
     * mutate that object.
     */
    public void setShowDate(CustomDate showDate) {
        this.showDate = showDate;
    }
}
