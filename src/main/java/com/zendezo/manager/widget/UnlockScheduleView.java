/*
 * Draws one FieldBookInfo booking as a filled, outlined block, one ScheduleLayout column wide and
 * duration rows tall, with team names centred in it. setData must be called before measuring or
 * drawing, because onMeasure, onDraw and the getters all read data.
 */
package com.zendezo.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.zendezo.manager.model.FieldBookInfo;

import io.nothing.utils.ActivityUtils;
import io.nothing.utils.StringUtils;

public class UnlockScheduleView extends ScheduleView <FieldBookInfo> {
    public static final String TAG = UnlockScheduleView.class.getSimpleName ();
    private Paint strokePaint = new Paint ();
    private TextPaint textPaint = new TextPaint ();
    private FieldBookInfo data;
    /**
     * Fill for ordinary bookings, outline colour, and the fill used for a half-field booking with
     * one team missing.
     */
    private int normalColor = Color.parseColor ("#E6E6E6");
    private int strokeColor = Color.parseColor ("#CCCCCC");
    private int highlightColor = Color.parseColor ("#F8F5C9");
    /**
     * Text size in pixels. It also serves as the assumed line height when the text block is
     * centred vertically.
     */
    private final float textSize = 50;
    /**
     * Passed to StaticLayout as the line spacing multiplier, so 1 keeps normal spacing.
     */
    private final float lineSpacing = 1;

    private Context context;

    public UnlockScheduleView(Context context, AttributeSet attrs) {
        super (context, attrs);
        this.context = context;
        initialize ();
    }

    private void initialize() {

    }

    @Override
    public String getBhour() {
        return data.bhour;
    }

    @Override
    public FieldBookInfo getData() {
        return data;
    }

    @Override
    public int getDuration() {
        // duration is stored as a string; a non-numeric value throws NumberFormatException.
        return Integer.valueOf (data.duration);
    }

    @Override
    public String getFno() {
        return data.fno;
    }


    @Override
    public int getType() {
        return 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw (canvas);
        // The paint is configured on every draw and reset afterwards.
        strokePaint.setAntiAlias (true);
        strokePaint.setColor (strokeColor);
        strokePaint.setStyle (Paint.Style.STROKE);
        strokePaint.setStrokeWidth (ActivityUtils.dpToPx (1f, context));
        // 半场且只有一方球队时高亮
        if(Integer.valueOf(data.bk_type) == 1 &&
                (StringUtils.isEmpty (data.ht_name) || StringUtils.isEmpty (data.vt_name))) {
            canvas.drawColor (highlightColor);
        } else {
            canvas.drawColor (normalColor);
        }
        // Outlines the full view bounds with a 1 dp stroke over the fill.
        canvas.drawRect (0, 0, getMeasuredWidth (), getMeasuredHeight (), strokePaint);
        strokePaint.reset ();
        // bk_type 0 is the full-field case: the home team name plus a label, always taken as two
        // lines for centring.
        if(Integer.valueOf (data.bk_type) == 0) {
            textPaint.setTextSize (textSize);
            String text = String.format ("%s\n全场", data.ht_name);
            StaticLayout layout = new StaticLayout (text, textPaint, getMeasuredWidth (), Layout.Alignment.ALIGN_CENTER, lineSpacing, 0, false);
            // With height 180 and textSize 50, the text starts at y 40.
            canvas.translate (0, (getMeasuredHeight () - 2 * textSize) / 2);
            layout.draw (canvas);
            textPaint.reset ();
        }else {
            textPaint.setTextSize (textSize);
            // Any other bk_type uses half-field text: the name present plus a label when one team
            // is missing, otherwise home, VS and visitor on three lines.
            String text = StringUtils.isEmpty (data.ht_name) || StringUtils.isEmpty (data.vt_name) ?
                    (StringUtils.isEmpty (data.ht_name) ? String.format ("%s\n半场", data.vt_name) : String.format ("%s\n半场", data.ht_name)) : String.format ("%s\nVS\n%s", data.ht_name, data.vt_name);
            StaticLayout layout = new StaticLayout (text, textPaint, getMeasuredWidth (), Layout.Alignment.ALIGN_CENTER, lineSpacing, 0, false);
            int lineCount = layout.getLineCount ();
            // Centres using the real line count, since wrapping can add lines: 3 lines in a height
            // of 270 start at y 60.
            canvas.translate (0, (getMeasuredHeight () - lineCount * textSize) / 2);
            layout.draw (canvas);
            textPaint.reset ();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the specs. Duration 2 with rowHeight 90 gives height 180, and the width is
        // always one column.
        int height = Integer.valueOf (data.duration) * ScheduleLayout.rowHeight;
        setMeasuredDimension (ScheduleLayout.columnWidth, height);
    }

    @Override
    public void setData(FieldBookInfo data) {
        this.data = data;
    }
}
