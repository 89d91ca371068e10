/*
 * Draws one month of a sign-in calendar as a seven-column grid under weekday names and reports
 * taps on days that can be signed. initDays fills dayNumbers and records where the month starts
 * and ends in the grid. setCalendarData, nextMonth, previousMonth and setOnItemClickListener run
 * it; before that, no cell counts as inside the month, so only the header draws. onMeasure sets
 * the size, and Style.initPaints turns it into cell metrics on layout. onDraw picks a bitmap and
 * colour per day from signStatusMap, todayStatus and today, and onTouchEvent maps touches back to
 * grid indexes.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvavel.sixninexiu.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {

    private static final String TAG = "CalendarView";

    public interface OnDateClickListener {
        void onDateClick(int date);
    }

    private Style style; // 存放样式
    private Calendar calendar; // 日历
    private Date currentDate; // 当前日历显示的月
    /**
     * Six rows of seven, indexed row by row from the top-left cell; cells outside firstDayOffset
     * up to monthEndIndex hold the neighbouring months' numbers.
     */
    private int[] dayNumbers = new int[7 * 6]; // 当前月日期
    /**
     * True only when the month's 1st is a Sunday; initDays then puts it at index 7, the start of
     * the second row, and drawing, hit testing and sizing all shift by one row.
     */
    private boolean startsOnSaturday = false;
    private Date clickedDate; // 当前点击的日期
    private int pressedIndex; // 记录点下时的单元格
    private Date pressedDate; // 记录点下时的日期
    private int selectedIndex; // 记录点击时的单元格
    /**
     * Grid index of the 1st, from 1 for a Monday to 7 for a Sunday; the weekday names start at SU,
     * so a Monday 1st sits in the MO column.
     */
    private int firstDayOffset; //第一天的偏移
    /**
     * Index one past the month's last day (exclusive).
     */
    private int monthEndIndex; //月末
    /**
     * Day of month that onDraw compares with each cell to draw the today bitmap; init sets it to
     * the present day, and setToday or setSignStatus replace it.
     */
    private int today;
    /**
     * Keyed by the day number minus one as a decimal string, e.g. day 5 uses key "4". The values
     * -1, 1 and 0 pick the three past-day bitmaps in onDraw, and only 0 makes a day clickable.
     */
    private Map<String, Integer> signStatusMap = new HashMap<>();
    /**
     * A value of 1 draws today as signed; any other value draws it as signable.
     */
    private int todayStatus;
    private Bitmap signBitmap;
    private Bitmap signedBitmap;
    private Bitmap signBuBitmap;
    private Bitmap signingBitmap;
    private OnDateClickListener onDateClickListener;

    public CalendarView(Context context) {
        super(context);
        init();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * 解析点下的日期
     */
    private void resolvePressedDate(float x, float y) {
        // Touches on the weekday header leave pressedDate null. Example: x at 2.5 cell widths and
        // y 1.2 cell heights below the header give column 3, row 2 and index 9. With
        // startsOnSaturday the index is 16, one row lower, to match the shifted drawing.
        pressedDate = null;
        if (y > style.top + style.headerHeight) {
            int col = (int) (Math.floor(x / style.cellWidth) + 1);
            int row = (int) (1 + Math.floor((y - (style.top + style.headerHeight)) / style.cellHeight));
            if (startsOnSaturday) {
                pressedIndex = 7 * row + col - 1;
            } else {
                pressedIndex = 7 * (row - 1) + col - 1;
            }
            // Starting from currentDate keeps the shown month and year, so only the day is
            // changed.
            calendar.setTime(currentDate);
            if (isBeforeMonthStart(pressedIndex) || isAfterMonthEnd(pressedIndex)) {
            } else {
                calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[pressedIndex]);
                pressedDate = calendar.getTime();
            }
        }
    }

    /**
     * 当前点击的位置是否在这个月第一天之前
     *
     * @return true|false
     */
    private boolean isBeforeMonthStart(int index) {
        return index < firstDayOffset;
    }


    /**
     * 当前点下的位置是否在这个月的最后一天之后
     *
     * @return true|false
     */
    private boolean isAfterMonthEnd(int index) {
        return index >= monthEndIndex;
    }

    /**
     * 解析点击的日期
     */
    private void resolveClickedDate(float x, float y) {
        clickedDate = null;
        if (y > style.top + style.headerHeight) {
            int col = (int) (Math.floor(x / style.cellWidth) + 1);
            // Same index math as resolvePressedDate, plus a bound so that a touch far below the
            // grid cannot index past dayNumbers.
            int row = (int) (1 + Math.floor((y - (style.top + style.headerHeight)) / new Float(style.cellHeight)));
            if (startsOnSaturday) {
                selectedIndex = 7 * row + col - 1;
            } else {
                selectedIndex = 7 * (row - 1) + col - 1;
            }
            calendar.setTime(currentDate);
            if (isBeforeMonthStart(selectedIndex) || isAfterMonthEnd(selectedIndex)) {
            } else if (selectedIndex < dayNumbers.length) {
                calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[selectedIndex]);
                clickedDate = calendar.getTime();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Cell sizes and paints are rebuilt only when the bounds change, after onMeasure has set
        // style.width and style.height; onDraw needs them to exist.
        if (changed) {
            style.initPaints();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        style.width = MeasureSpec.getSize(widthMeasureSpec);
        if (startsOnSaturday) {
            // Height ignores the height spec and is a fixed share of the screen height: 12/35 is
            // six sevenths of 2/5, matching the 6 instead of 7 rows that initPaints uses in this
            // case.
            style.height = getResources().getDisplayMetrics().heightPixels * 12 / 35;
        } else {
            style.height = getResources().getDisplayMetrics().heightPixels * 2 / 5;
        }
        int heightSpec = MeasureSpec.makeMeasureSpec(style.height, MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, heightSpec);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 画星期名称
        float baseLine = style.top + (style.headerHeight + style.headerTextSize) / 2;
        for (int i = 0; i < style.weekNames.length; i++) {
            // Each name is centred in its column by splitting the spare width equally on both
            // sides.
            float x = (style.cellWidth * i) + ((style.cellWidth - style.headerPaint.measureText(style.weekNames[i])) / 2);
            canvas.drawText(style.weekNames[i], x, baseLine, style.headerPaint);
        }
        // todayStr comes from currentDate and dateJsonStr from the present date, so toDayString
        // is set only while the current month is shown, to the grid index of today's day, e.g.
        // offset 3 and day 15 give 17.
        calendar.setTime(currentDate);
        String todayStr = "";
        todayStr += "" + calendar.get(Calendar.YEAR) + calendar.get(Calendar.MONTH);
        calendar.setTime(new Date());
        String dateJsonStr = "";
        dateJsonStr += "" + calendar.get(Calendar.YEAR) + calendar.get(Calendar.MONTH);
        int toDayString = -1;
        if (todayStr.equals(dateJsonStr)) {
            int currentMonthDate = calendar.get(Calendar.DAY_OF_MONTH);
            toDayString = firstDayOffset + currentMonthDate - 1; //获取当前日期,并标记是哪一天
        }
        // 画日期
        int accentColor = style.accentColor;
        int todayNumer = today;
        // Each in-month cell takes one of three paths: in the current month before today it shows
        // its sign status, in any other month it is skipped, and from today on it is drawn as
        // plain text or with today's bitmap.
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                accentColor = style.accentColor; //获取默认文字的颜色
                int i = 7 * row + col;
                if (isBeforeMonthStart(i) || isAfterMonthEnd(i)) {
                    // 不是当前月则跳过
                    continue;
                }
                if (toDayString != -1 && i < toDayString) {
                    accentColor = style.signedColor;
                    // A past day with no map entry draws nothing, and status 0 draws the bitmap
                    // without the number.
                    if (signStatusMap.get("" + (dayNumbers[i] - 1)) != null) {
                        if (signStatusMap.get("" + (dayNumbers[i] - 1)) == -1) {
                            drawDayBitmap(canvas, i, "" + dayNumbers[i], signBuBitmap); //补签
                            drawDayText(canvas, i, "" + dayNumbers[i], accentColor);
                        } else if (signStatusMap.get("" + (dayNumbers[i] - 1)) == 1) {
                            drawDayBitmap(canvas, i, "" + dayNumbers[i], signedBitmap); //已签
                            drawDayText(canvas, i, "" + dayNumbers[i], accentColor);
                        } else if (signStatusMap.get("" + (dayNumbers[i] - 1)) == 0) {
                            drawDayBitmap(canvas, i, "" + dayNumbers[i], signingBitmap); //可签
                        }
                    }
                } else if (toDayString == -1 || i < toDayString) {
                    // Reached when the current month is not shown, so days of other months are
                    // left blank.
                    continue;
                } else {
                    // today is compared with the day number, not the grid index, so
                    // setSignStatus's todayPosition has to be a day of month to match.
                    if (dayNumbers[i] == todayNumer) {
                        if (todayStatus != 1) {
                            if (dayNumbers[i] == todayNumer) {
                                drawDayBitmap(canvas, i, "" + dayNumbers[i], signBitmap); //今日可签
                                accentColor = style.textColor;
                            }
                        } else {
                            drawDayBitmap(canvas, i, "" + dayNumbers[i], signedBitmap); //今日已签
                            accentColor = style.signedColor;
                        }
                    } else {
                        accentColor = style.textColor;
                    }
                    drawDayText(canvas, i, "" + dayNumbers[i], accentColor);
                }
            }
        }
        super.onDraw(canvas);
    }

    /**
     * 绘制日期文字
     */
    private void drawDayText(Canvas canvas, int i, String text, int color) {
        int col = getColumn(i);
        int row = getRow(i);
        style.dayPaint.setColor(color);
        // x centres the text in its column; y puts the baseline half a text size below the cell's
        // middle, which roughly centres it. The shifted grid subtracts one more row so its second
        // row draws at the top.
        float x = (style.cellWidth * (col - 1) + ((style.cellWidth - style.dayPaint.measureText(text)) / 2));
        float y;
        if (startsOnSaturday) {
            y = style.top + style.headerHeight + style.cellHeight * (row - 2)
                    + (style.cellHeight + style.dayTextSize) / 2;
        } else {
            y = style.top + style.headerHeight + style.cellHeight * (row - 1)
                    + (style.cellHeight + style.dayTextSize) / 2;
        }
        canvas.drawText(text, x, y, style.dayPaint);
    }

    /**
     * 绘制图标样式
     */
    private void drawDayBitmap(Canvas canvas, int i, String text, android.graphics.Bitmap bitmap) {
        int col = getColumn(i);
        int row = getRow(i);
        // The bitmap is centred on the cell, then moved right and down by strokeWidth.
        float x = (style.cellWidth * (col - 1) + style.cellWidth / 2 + style.strokeWidth) - (bitmap.getWidth() / 2f);
        float y;
        if (startsOnSaturday) {
            y = style.top + style.headerHeight + style.cellHeight * (row - 2)
                    + style.cellHeight / 2 + style.strokeWidth - bitmap.getHeight() / 2f;
        } else {
            y = style.top + style.headerHeight + style.cellHeight * (row - 1)
                    + style.cellHeight / 2 + style.strokeWidth - bitmap.getHeight() / 2f;
        }
        canvas.drawBitmap(bitmap, x, y, null);
    }


    /**
     * 得到行数
     */
    private int getRow(int i) {
        // Rows and columns are 1-based, e.g. index 9 is row 2, column 3.
        return 1 + i / 7;
    }


    /**
     * 获取列
     */
    private int getColumn(int i) {
        return i % 7 + 1;
    }

    public void getCalendatData() {
        calendar.getTime();
    }

    /**
     * Gives the year, a hyphen and the unpadded month; Calendar.MONTH is zero-based, hence the +1.
     */
    public String getYearAndmonth() {
        calendar.setTime(currentDate);
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1);
    }

    private void init() {
        // The four drawables must be BitmapDrawables for these casts to succeed.
        BitmapDrawable signBitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.sign_chapter); //可签
        BitmapDrawable signedBitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.signed_chapter); //已签
        BitmapDrawable signBuBitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.signbu_chapter); //补签
        BitmapDrawable signingBitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.signeding_chapter); //可补签
        signBitmap = signBitmapDrawable.getBitmap();
        signedBitmap = signedBitmapDrawable.getBitmap();
        signBuBitmap = signBuBitmapDrawable.getBitmap();
        signingBitmap = signingBitmapDrawable.getBitmap();
        currentDate = new Date();
        calendar = Calendar.getInstance();
        today = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTime(currentDate);
        style = new Style();
        style.density = getResources().getDisplayMetrics().density;
        setBackgroundColor(style.backgroundColor);

    }

    /**
     * 初始化天
     */
    private void initDays() {
        calendar.setTime(currentDate);
        //当前月的第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. Mapping Sunday to 8 and then subtracting
        // one gives Monday 1 through Sunday 7, so a Sunday 1st goes to the second row instead of
        // index 0.
        firstDayOffset = calendar.get(Calendar.DAY_OF_WEEK);
        if (firstDayOffset == 1) { //修复周 日的偏移
            firstDayOffset = 8;
        }
        firstDayOffset--;
        startsOnSaturday = firstDayOffset == 7;  //修复周日的显示
        int day = 1;
        dayNumbers[firstDayOffset] = day++; //第一个日期数字
        if (firstDayOffset > 0) {//开始日期
            // Lenient day 0 rolls back to the last day of the previous month, which fills the
            // leading cells backwards, e.g. offset 3 after a 31-day month gives 29, 30, 31.
            calendar.set(Calendar.DAY_OF_MONTH, 0);
            int prevEndDay = calendar.get(Calendar.DAY_OF_MONTH);
            for (int i = firstDayOffset - 1; i >= 0; i--) {
                dayNumbers[i] = prevEndDay--;
            }
        }

        calendar.setTime(currentDate);
        // Moving to the next month and setting day 0 gives the last day of the shown month, which
        // is its day count.
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        int dayCountInMonth = calendar.get(Calendar.DAY_OF_MONTH);
        for (int i = 1; i < dayCountInMonth; i++) {//计算当月的天数
            dayNumbers[firstDayOffset + i] = day++;
        }
        // Example: offset 3 and 30 days fill indexes 3 to 32, so monthEndIndex is 33 and indexes
        // 33 to 41 get 1 to 9. The largest case, offset 7 with 31 days, ends at 38, inside the 42
        // cells.
        monthEndIndex = firstDayOffset + dayCountInMonth; //计算当月的最后一天
        for (int i = monthEndIndex; i < (7 * 6); i++) { //补齐后边的天数
            dayNumbers[i] = i - monthEndIndex + 1;
        }
        int endIndex = monthEndIndex;
        calendar.setTime(currentDate);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every event so that the matching ACTION_UP arrives. The listener
        // gets the day number only when press and release land on the same day of month and that
        // day's status is 0.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                resolvePressedDate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                resolveClickedDate(event.getX(), event.getY());
                if (pressedDate != null && clickedDate != null) {
                    if (pressedDate.getDate() == clickedDate.getDate()) {
                        if (signStatusMap != null && signStatusMap.get("" + (clickedDate.getDate() - 1)) != null) {
                            if (signStatusMap.get("" + (clickedDate.getDate() - 1)) == 0) {
                                onDateClickListener.onDateClick(clickedDate.getDate());
                            }
                        }
                    }
                }

                break;
        }
        return true;
    }

    /**
     * Holds the colours and the geometry derived from the measured size; onDraw and the hit tests
     * read it, and the sizes and paints stay unset until initPaints runs.
     */
    private class Style {
        public int backgroundColor = Color.parseColor("#FFFFFF");
        private int accentColor = Color.parseColor("#ff2f58"); //顶部文字
        private int signedColor = Color.parseColor("#999999");// 已签文字颜色
        private int textColor = Color.parseColor("#666666");// 非日期时间段数字颜色
        private int strokeColor = Color.parseColor("#F24949");// 边线颜色
        public float headerHeight; // 日历顶部高度
        public float cellWidth; // 单元格宽度
        public float cellHeight; // 单元格高度
        public Paint strokePaint; // 画线的画笔
        public float strokeWidth; // 线的宽度
        public float top; // 初始纵坐标
        public int height;
        public int width;
        public float density;

        public float headerTextSize; // 顶部文字大小
        public Paint headerPaint; // 顶部文字画笔

        public float dayTextSize; // 日期文字大小
        public Paint dayPaint; // 日期画笔

        public Paint fillPaint; // 填充画笔

        public String[] weekNames = new String[]{"SU", "MO", "TU", "WE", "TH", "FA", "SA"}; //列出星期

        /**
         * 初始化画笔
         */
        public void initPaints() {
            float rows;
            if (startsOnSaturday) {
                rows = 6f;
            } else {
                rows = 7;
            }
            // With 7 rows, height 700 gives weekHeight 100, headerHeight 100 × 1.3 × 0.7 = 91 and
            // cellHeight (700 − 91) / 7 = 87; the shifted grid divides by 6 instead.
            float weekHeight = height / rows;
            top = 0;
            headerHeight = (float) ((weekHeight + 0.3f * weekHeight) * 0.7);
            cellHeight = (height - top - headerHeight) / rows;
            cellWidth = width / 7f;
            // 线条画笔初始化
            strokePaint = new Paint();
            strokePaint.setColor(strokeColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokeWidth = (float) (0.5 * density);
            // The stroke is half a density-independent pixel but never under one pixel.
            strokeWidth = strokeWidth < 1 ? 1 : strokeWidth;
            // header画笔初始化
            headerPaint = new Paint();
            headerPaint.setColor(accentColor);
            headerPaint.setAntiAlias(true);
            // Text sizes scale with the layout: 55% of the header height and 40% of the cell
            // height.
            headerTextSize = headerHeight * 0.55f;
            headerPaint.setTextSize(headerTextSize);
            headerPaint.setTypeface(Typeface.DEFAULT);

            // 日期画笔初始化
            dayPaint = new Paint();
            dayPaint.setColor(accentColor);
            dayPaint.setAntiAlias(true);
            dayTextSize = cellHeight * 0.4f; //文字大小
            dayPaint.setTextSize(dayTextSize);
            dayPaint.setTypeface(Typeface.DEFAULT);

            // 填充粉笔初始化
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
        }
    }

    public String nextMonth() {
        calendar.setTime(currentDate);
        // Calendar.add clamps the day when the new month is shorter; initDays moves to day 1
        // anyway, so only the month matters. The new label from getYearAndmonth is returned.
        calendar.add(Calendar.MONTH, 1);
        currentDate = calendar.getTime();
        initDays();
        invalidate();
        return getYearAndmonth();
    }


    public String previousMonth() {
        calendar.setTime(currentDate);
        calendar.add(Calendar.MONTH, -1);
        currentDate = calendar.getTime();
        initDays();
        invalidate();
        return getYearAndmonth();
    }


    /**
     * The given Date object becomes currentDate itself, so later changes to that object change the
     * shown month.
     */
    public void setCalendarData(Date date) {
        calendar.setTime(date);
        currentDate = date;
        initDays();
        invalidate();
    }


    public void setOnItemClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
        // initDays also runs here, so the grid is filled once a listener is set.
        initDays();
    }

    public void setToday(int today) {
        this.today = today;
    }

    /**
     * Entries are copied into the view's own map, so the caller can reuse its map; todayPosition
     * replaces today.
     */
    public void setSignStatus(Map<String, Integer> signStatusMap, int todayStatus, int todayPosition) {
        this.signStatusMap.clear();
        this.signStatusMap.putAll(signStatusMap);
        this.today = todayPosition;
        this.todayStatus = todayStatus;
        invalidate();
    }

}
