/*
 * Shows a booking grid with a 50dp column of time labels, then one column for each Square, and a
 * separate header row that carries each square's label. Callers hand in the squares with
 * setHeaders, the time labels with setTimes, and then the bookings with setTimeTable, which
 * rebuilds every child view. The tts and its maps turn time labels into 1-based row numbers and
 * back, and each FieldBookInfo gets its start and end rows written onto it. Every square column
 * stacks blank one-row cells and booking views whose heights add up to the time column's height.
 * Taps on either kind of view go to the OnCellListener as a start time, end time, duration and
 * square.
 */
package com.zendezo.manager.widget.card;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zendezo.manager.R;
import com.zendezo.manager.model.FieldBookInfo;
import com.zendezo.manager.model.ZendezoRes;
import com.zendezo.manager.model.Square;
import com.zendezo.manager.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeTableView extends LinearLayout {

    /**
     * Drawable ids used as booking backgrounds by createBookingView. They are public static and
     * not final, so any code can swap one for every instance, and the change shows from the next
     * rebuild.
     */
    public static int bgCellType2 = R.drawable.bg_book_cell_type_2;
    public static int bgCellType1 = R.drawable.bg_book_cell_type_1;
    public static int bgBooked = R.drawable.bg_book_cell_booked;
    public static int bgFree = R.drawable.bg_book_cell_free;
    public static int bgMatch = R.drawable.bg_book_cell_match;

    /**
     * Squares drawn as columns, in list order; mTimes holds the time labels, one row each.
     */
    private List<Square> mWeeks;
    private List<String> mTimes;
    private LinearLayout gridLayout;
    private int cellWidth = 0;
    /**
     * Maps each time label to its row, counting from 1; its holds the reverse. Because rows start
     * at 1, createSlotCells can use 0 as the base row for a gap at the very top.
     */
    private Map<String, Integer> tts = new HashMap<>();
    Map<Integer, String> its = new HashMap<>();
    int index = 0;
    /**
     * Bookings for all squares; rebuildTable picks out each column's bookings by matching fno to
     * the square's no.
     */
    private List<FieldBookInfo> mList = new ArrayList<FieldBookInfo>();

    /**
     * Maps a bk_type id to its display name, filled from global preferences on each rebuild.
     */
    private Map<String, String> typeNames = new HashMap<>();

    @InjectView(R.id.horizontalScrollView) HorizontalScrollView horizontalScrollView;
    @InjectView(R.id.mHorizontalWeekLayout) LinearLayout mHorizontalWeekLayout;
    @InjectView(R.id.scrollView) ScrollView scrollView;
    @InjectView(R.id.baseLayout) LinearLayout baseLayout;


    public static String[] labels = new String[20];

    OnCellListener listener;
    /**
     * Held so the scroll listener is registered only once across rebuilds.
     */
    private ViewTreeObserver.OnGlobalLayoutListener scrollDown;

    /**
     * Inflates the layout into this view and binds the four views. The addView and removeAllViews
     * overrides use baseLayout and mHorizontalWeekLayout, so they need this binding.
     */
    public TimeTableView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_time_table_view, this, true);
        ButterKnife.inject(view);
    }

    public TimeTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_time_table_view, this, true);
        ButterKnife.inject(view);
    }

    /**
     * A 2px divider follows each 20dp row, so n rows measure n*20dp plus n*2px, the height used
     * for whole columns.
     */
    private View getWeekTransverseLine() {
        TextView textView = new TextView(getContext());
        textView.setBackgroundColor(getResources().getColor(R.color.divider));
        textView.setHeight(2);
        textView.setWidth(-1);

        return textView;
    }

    /**
     * Its 20dp height matches the header row's height.
     */
    private View getWeekVerticalLine() {
        TextView textView = new TextView(getContext());
        textView.setBackgroundColor(getResources().getColor(R.color.divider));
        textView.setHeight(dpToPx(20));
        textView.setWidth(2);
        return textView;
    }

    private int getViewWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Rounds to the nearest pixel: 20dp at density 2.625 gives 52.5 + 0.5, so 53px.
     */
    public int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Subtracts 0.5 before truncating, so the result rounds down: 233px at density 3 gives 77.67 -
     * 0.5 = 77.17, so 77dp.
     */
    public int pxToDp(float px) {
        return (int) (px / getContext().getResources().getDisplayMetrics().density - 0.5f);
    }

    public void setHeaders(List<Square> weeks) {
        this.mWeeks = weeks;
        // Splits the screen width, minus the 50dp time column, evenly across the courts; with no
        // courts, the time column stands alone. For example, 1080px at density 3 gives 311px, which becomes 103dp.
        int width = (getViewWidth() - dpToPx(50)) / Math.max(weeks.size(), 1) + 1;
        // Widths up to 50dp are raised to 50dp. For example, 20 squares on a 1080px screen at
        // density 3 give 930 / 20 + 1 = 47px, which is 15dp, so 50dp is used.
        if(pxToDp(width) > 50) {
            cellWidth = pxToDp(width);
        } else {
            cellWidth = 50;
        }
    }

    /**
     * Returns the 1-based row; the time must have been given to setTimes, because the stored
     * Integer is unboxed.
     */
    public int indexOfTime(String time) {
        return tts.get(time);
    }

    /**
     * Numbers the labels in list order from 1, so the first label maps to 1 and the third to 3.
     */
    public void setTimes(List<String> times) {
        this.mTimes = times;
        int i = 1;
        for(String time : times) {
            tts.put(time, i);
            its.put(i, time);
            i++;
        }
    }

    /**
     * book is null when a blank cell is tapped, and duration is then 2.
     */
    public interface OnCellListener {
        void onCellClicked(FieldBookInfo book, String startTime, String endTime, double duration, String square);
    }

    /**
     * Sends single-argument adds into baseLayout, where rebuildTable places the dividers and the
     * grid.
     */
    @Override
    public void addView(View child) {
        baseLayout.addView(child);
    }

    public void setOnCellListener(OnCellListener listener) {
        this.listener = listener;
    }

    /**
     * setHeaders and setTimes must run first: the rebuild reads mTimes whenever squares are set,
     * and each booking's bhour must be a known time.
     */
    public void setTimeTable(List<FieldBookInfo> wList) {
        mList = wList;
        rebuildTable();
        invalidate();
    }

    // Each unit of duration spans two time slots.
    private String offsetTime(String start, double duration) {
        // Row 3 with duration 1.5 gives row 6. The cast truncates, so duration 1.25 adds 2 rows,
        // not 2.5.
        return its.get(tts.get(start) + (int)(2 * duration));
    }

    private void rebuildTable() {
        // Clears only the header row and baseLayout, through the override, so the inflated scroll
        // views stay in place.
        this.removeAllViews();

        // Entries are keyed by id, so reloading overwrites earlier names rather than duplicating
        // them.
        for(ZendezoRes r : PreferencesUtils.getGlobal().bk_type) {
            typeNames.put(r.id, r.name);
        }

        gridLayout = new LinearLayout(getContext());
        gridLayout.setOrientation(HORIZONTAL);
        if(mWeeks != null) {
            // Runs one more time than there are squares: j == 0 builds the time column and j >= 1
            // builds the column for square j - 1. A vertical divider follows each column, the last
            // one included.
            for(int j = 0; j <= mWeeks.size(); j++) {
                if(j == 0) {
                    TextView textView = new TextView(getContext());
                    textView.setHeight(dpToPx(20));
                    textView.setWidth(dpToPx(50));
                    mHorizontalWeekLayout.addView(textView);
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    // Height is n*20dp plus n*2px, which fits n label rows, each followed by a
                    // divider.
                    linearLayout.setLayoutParams(new ViewGroup.LayoutParams(dpToPx(50), dpToPx(mTimes.size() * 20) + mTimes.size() * 2));
                    linearLayout.setOrientation(LinearLayout.VERTICAL);

                    for(int i = 0; i < mTimes.size(); i++) {
                        TextView textTimeView = new TextView(getContext());
                        textTimeView.setGravity(Gravity.CENTER);
                        textTimeView.setTextColor(getResources().getColor(R.color.light_black));
                        textTimeView.setHeight(dpToPx(20));
                        textTimeView.setWidth(dpToPx(50));
                        textTimeView.setTextSize(14);
                        textTimeView.setText(mTimes.get(i));
                        linearLayout.addView(textTimeView);
                        linearLayout.setBackgroundResource(R.color.icons);
                        linearLayout.addView(getWeekTransverseLine());
                    }
                    gridLayout.addView(linearLayout);
                } else {
                    Square week = mWeeks.get(j - 1);
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);

                    TextView headerTv = new TextView(getContext());
                    headerTv.setTextColor(getResources().getColor(R.color.light_black));
                    headerTv.setWidth(dpToPx(cellWidth));
                    headerTv.setHeight(dpToPx(20));
                    headerTv.setGravity(Gravity.CENTER);
                    headerTv.setTextSize(14);
                    headerTv.setText(week.no);
                    linearLayout.addView(headerTv);
                    mHorizontalWeekLayout.addView(linearLayout);
                    mHorizontalWeekLayout.setBackgroundResource(R.color.icons);
                    List<FieldBookInfo> bookings = new ArrayList<>();
                    for(FieldBookInfo w : mList) {
                        if(w.fno.equals(week.no)) {
                            // startNum and endNum are inclusive rows. bhour at row 3 with duration
                            // 1 ends at row 5 - 1 = 4, so the booking covers rows 3 and 4.
                            w.startNum = tts.get(w.bhour);
                            w.endNum = tts.get(offsetTime(w.bhour, Double.valueOf(w.duration))) - 1;
                            bookings.add(w);
                        }
                        // createDayColumn walks the list in order and expects ascending start
                        // rows; the order comes from FieldBookInfo's own comparison.
                        Collections.sort(bookings);
                    }
                    LinearLayout column = createDayColumn(bookings, week);
                    column.setOrientation(LinearLayout.VERTICAL);
                    // Width is cellWidth in dp; -1 makes the height match the parent.
                    column.setLayoutParams(new ViewGroup.LayoutParams(dpToPx(cellWidth), -1));
                    column.setWeightSum(1);
                    gridLayout.addView(column);
                }
                // A divider as tall as the whole column, placed after each column.
                TextView yLineView = new TextView(getContext());
                yLineView.setHeight(dpToPx(mTimes.size() * 20) + mTimes.size() * 2);
                yLineView.setWidth(2);
                yLineView.setBackgroundColor(getResources().getColor(R.color.divider));
                gridLayout.addView(yLineView);
                mHorizontalWeekLayout.addView(getWeekVerticalLine());
            }
        }
        // The grid sits between two horizontal dividers.
        addView(getWeekTransverseLine());
        addView(gridLayout);

        addView(getWeekTransverseLine());
        // Scrolls to the bottom after every layout pass. The scroll is posted so it runs once
        // layout has finished. The listener is added on the first rebuild only.
        if (scrollDown == null) scrollView.getViewTreeObserver().addOnGlobalLayoutListener(scrollDown = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        });
    }

    /**
     * Fills the gaps before, between and after the sorted bookings with blank cells. With 10 rows
     * and one booking on rows 3–4, the column gets blank rows 1–2, the booking, then blank rows
     * 5–10, which is ten rows in all.
     */
    private LinearLayout createDayColumn(List<FieldBookInfo> list, final Square square) {
        final LinearLayout emptyLinearLayout = new LinearLayout(getContext());
        emptyLinearLayout.setOrientation(LinearLayout.VERTICAL);
        int size = list.size();
        if(size <= 0) {
            // createSlotCells makes count - 1 cells, so n + 1 yields one cell per row.
            int ec = mTimes.size() + 1;
            emptyLinearLayout.addView(createSlotCells(ec, square.no, 0));
        } else {
            for(int i = 0; i < size; i++) {
                if(i == 0) {
                    int ec = list.get(0).startNum;
                    emptyLinearLayout.addView(createSlotCells(ec, square.no, 0));
                    emptyLinearLayout.addView(createBookingView(list.get(0)));
                } else {
                    // A booking with the same start row as the one before it gets neither a gap
                    // nor a view of its own.
                    int ec = list.get(i).startNum - list.get(i-1).startNum;
                    if( ec > 0) {
                        // A count of start - previous end gives rows from the previous end + 1 up
                        // to start - 1. If the previous booking ends at row 4 and the next starts
                        // at row 7, rows 5 and 6 are filled.
                        emptyLinearLayout.addView(createSlotCells(list.get(i).startNum - list.get(i-1).endNum, square.no, list.get(i-1).endNum));
                        emptyLinearLayout.addView(createBookingView(list.get(i)));
                    }
                }
                if(i + 1 == size) {
                    // Fills rows from the last booking's end + 1 through n.
                    emptyLinearLayout.addView(createSlotCells(mTimes.size() + 1 - list.get(i).endNum, square.no, list.get(i).endNum));
                }
            }
        }

        return emptyLinearLayout;
    }

    /**
     * The view spans count + 1 rows, where count = endNum - startNum: rows 3–4 give 40dp plus 4px.
     */
    private View createBookingView(final FieldBookInfo b) {
        final LinearLayout gridItemLinearLayout = new LinearLayout(getContext());
        gridItemLinearLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        TextView gridItemTextView = new TextView(getContext());
        RelativeLayout.LayoutParams textViewParam = new RelativeLayout.LayoutParams(-1, -2);
        textViewParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        RelativeLayout.LayoutParams ivParam = new RelativeLayout.LayoutParams(-2, -2);
        ivParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        ImageView iv = new ImageView(getContext());
        iv.setLayoutParams(ivParam);
        int count = b.endNum - b.startNum;
        gridItemLinearLayout.setLayoutParams(new LayoutParams(-1, dpToPx((count+1)*20) + (count+1)*2));

        gridItemTextView.setLayoutParams(textViewParam);
        // The text leaves out the last row's 2px, because that divider is added below it.
        gridItemTextView.setHeight(dpToPx((count+1) * 20) + count*2);
        gridItemTextView.setTextColor(getContext().getResources().getColor(android.R.color.black));
        gridItemTextView.setWidth(dpToPx(50));
        gridItemTextView.setTextSize(14);
        gridItemTextView.setGravity(Gravity.CENTER);

        // For type 3, the label and background depend on which of vt_bookid and ht_bookid is
        // empty.
        if(b.type == 3) {
            if(TextUtils.isEmpty(b.vt_bookid)) {
                gridItemTextView.setText(String.format("%s %s",b.ht_name, typeNames.get(b.bk_type)));
                // bk_type "0" uses bgFree with icon-colored text; any other type uses bgBooked.
                if(b.bk_type.equals("0")) {
                    gridItemLinearLayout.setBackgroundResource(bgFree);
                    gridItemTextView.setTextColor(getContext().getResources().getColor(R.color.icons));
                } else {
                    gridItemLinearLayout.setBackgroundResource(bgBooked);
                }

            } else if(TextUtils.isEmpty(b.ht_bookid)) {
                gridItemTextView.setText(String.format("%s %s",b.vt_name, typeNames.get(b.bk_type)));
                if(b.bk_type.equals("0")) {
                    gridItemLinearLayout.setBackgroundResource(bgFree);
                    gridItemTextView.setTextColor(getContext().getResources().getColor(R.color.icons));
                } else {
                    gridItemLinearLayout.setBackgroundResource(bgBooked);
                }
            } else {
                gridItemTextView.setText(String.format("%s VS %s",b.ht_name, b.vt_name));
                gridItemLinearLayout.setBackgroundResource(bgMatch);
                gridItemTextView.setTextColor(getContext().getResources().getColor(R.color.icons));
            }
        } else if(b.type == 2) {
            gridItemLinearLayout.setBackgroundResource(bgCellType2);
            iv.setImageResource(R.mipmap.select_ic);
            relativeLayout.addView(iv);
        } else if(b.type == 1) {
            gridItemLinearLayout.setBackgroundResource(bgCellType1);
            iv.setImageResource(R.mipmap.lock_ic);
            relativeLayout.addView(iv);
        } else {
            gridItemLinearLayout.setBackgroundResource(R.color.icons);
        }
        relativeLayout.addView(gridItemTextView);
        gridItemLinearLayout.addView(relativeLayout);
        gridItemLinearLayout.addView(getWeekTransverseLine());

        gridItemLinearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // Reports the booking's own start time, the end time derived from its
                    // duration, and fno as the square.
                    String endTime = offsetTime(b.bhour, Double.valueOf(b.duration));
                    listener.onCellClicked(b, b.bhour, endTime, Double.valueOf(b.duration), b.fno);
                }
            }
        });

        return gridItemLinearLayout;
    }

    /**
     * Makes count - 1 blank cells for rows col + 1 through col + count - 1; a count of 1 or less
     * gives an empty layout.
     */
    private View createSlotCells(int count, final String square, final int col) {
        final LinearLayout gridItemLinearLayout = new LinearLayout(getContext());

        gridItemLinearLayout.setOrientation(LinearLayout.VERTICAL);
        for(int i = 1; i < count; i++) {
            final TextView gridItemTextView = new TextView(getContext());
            gridItemTextView.setGravity(Gravity.CENTER);
            gridItemTextView.setHeight(dpToPx(20));
            gridItemTextView.setWidth(dpToPx(cellWidth));
            gridItemLinearLayout.addView(gridItemTextView);

            // A final copy of i, so that each click listener keeps its own row.
            final int index = i;
            gridItemLinearLayout.setBackgroundResource(R.color.icons);
            gridItemLinearLayout.addView(getWeekTransverseLine());

            gridItemTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        // A blank cell reports a duration of 2, so its end time is four rows after
                        // its own time.
                        String endTime = offsetTime(its.get(col + index), 2);
                        listener.onCellClicked(null, its.get(col + index), endTime, 2, square);
                    }
                }
            });
        }

        return gridItemLinearLayout;
    }

    @Override
    public void removeAllViews() {
        mHorizontalWeekLayout.removeAllViews();
        baseLayout.removeAllViews();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
