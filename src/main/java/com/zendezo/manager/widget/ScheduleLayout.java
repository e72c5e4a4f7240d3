/*
 * Lays out booking views on a time grid, with one column per entry of fnoList and one row per step
 * from startHour to endHour, and draws the grid lines behind them. onMeasure sizes the layout from
 * those counts, onLayout places each child by its field number and start slot, and onDraw rules
 * lines at the same spacing.
 */
package com.zendezo.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zendezo.manager.R;
import com.zendezo.manager.utils.ZendezoActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ScheduleLayout extends FrameLayout {
    /**
     * Pixel size of one column and one row. They are static so UnlockScheduleView sizes its blocks
     * from the same values, and a change affects every instance.
     */
    public static int columnWidth = 300;
    public static int rowHeight = 90;
    private int lineColorRes = R.color.schedule_line_color;
    private float[] horizontalLines;
    private float[] verticalLines;
    private List<Float> verticalPoints = new ArrayList <> ();

    private List<Float> horizontalPoints = new ArrayList <> ();
    private List<Object> extras = new ArrayList <> ();
    private Paint linePaint = new Paint ();

    /**
     * The grid has endHour - startHour rows, and startHour shifts every child up by that many
     * rows.
     */
    private int startHour = 0; // 开始刻度
    private int endHour = ZendezoActivityUtils.HOURS.length - 1; // 末尾刻度
    private List<String> fnoList = new ArrayList <> ();
    private String[] bhours;
    private Context context;

    public ScheduleLayout(Context context) {
        super (context);
        // ViewGroups skip onDraw by default, so without this the grid lines are never drawn.
        setWillNotDraw (false);
        this.context = context;
    }

    public ScheduleLayout(Context context, AttributeSet attrs) {
        super (context, attrs);
        setWillNotDraw (false);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw (canvas);
        // 绘制水平线
        // 清除点
        horizontalPoints.clear ();
        // Each line is four floats x0, y0, x1, y1, as drawLines expects. With startHour 0, endHour
        // 3 and rowHeight 90, full-width lines fall at y 90, 180 and 270, the last on the bottom
        // edge.
        for (int i = 0; i < endHour - startHour; i++) {
            horizontalPoints.add (0f);
            horizontalPoints.add ((float) rowHeight * (float) (i+1));
            horizontalPoints.add ((float) getMeasuredWidth ());
            horizontalPoints.add ((float) rowHeight * (float) (i+1));
        }
        horizontalLines = new float[horizontalPoints.size ()];
        for (int i = 0; i < horizontalPoints.size (); i++) {
            horizontalLines[i] = horizontalPoints.get (i);
        }
        // 绘制竖线
        // 清除点
        verticalPoints.clear ();
        // Each column gets one vertical line at its right edge: with three fields they fall at x
        // 300, 600 and 900.
        for (int i = 0; i < fnoList.size (); i++) {
            verticalPoints.add ((float) (columnWidth * (i+1)));
            verticalPoints.add (0f);
            verticalPoints.add ((float) (columnWidth * (i+1)));
            verticalPoints.add ((float) getMeasuredHeight ());
        }
        verticalLines = new float[verticalPoints.size ()];
        for (int i = 0; i < verticalPoints.size (); i++) {
            verticalLines[i] = verticalPoints.get (i);
        }
        linePaint.setAntiAlias (true);
        linePaint.setColor (getResources ().getColor (lineColorRes));
        linePaint.setStyle (Paint.Style.FILL);
        canvas.drawLines (horizontalLines, linePaint);
        canvas.drawLines (verticalLines, linePaint);
        linePaint.reset ();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount (); i++) {
            // Every child is cast, GONE ones included, so any child that is not a ScheduleView
            // throws ClassCastException.
            ScheduleView view = (ScheduleView) getChildAt (i);
            float bh = ZendezoActivityUtils.getTimeSlotIndex (bhours, view.getBhour ());
            if (view.getVisibility () != View.GONE) {
                int width = view.getMeasuredWidth ();
                int height = view.getMeasuredHeight ();
                // A field number missing from fnoList gives index -1, which places the view one
                // column left of the origin.
                int left = columnWidth * fnoList.indexOf (view.getFno ());
                // The slot index is halved into rows: slot 5 with startHour 0 and rowHeight 90
                // gives top 225.
                int top = (int) ((bh / 2 - (float) startHour) * (float) rowHeight);
                view.layout (left, top, left + width, top + height);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call measures the children first. The layout's own size is then replaced by
        // columns times columnWidth and rows times rowHeight, ignoring the parent's specs.
        super.onMeasure (widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension (columnWidth * fnoList.size (), rowHeight * (endHour - startHour));
    }
}
