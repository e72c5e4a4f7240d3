/*
 * Schedule block for a locked time slot, drawn as a filled box with a thin outline, a centred lock
 * icon and a fixed label below it. setData must be called before measuring or any getter, since
 * onMeasure and the getters read lockData, whose duration must parse as an integer.
 */
package com.zendezo.manager.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.zendezo.manager.R;
import com.zendezo.manager.model.LockViewData;

import io.nothing.utils.ActivityUtils;

/**
 * Schedule view which displays lock item time
 */
public class LockScheduleView extends ScheduleView<LockViewData> {
    private int strokeColor = Color.parseColor("#CCCCCC");
    private int backgroundColorRes = R.color.list_disabled;
    private Paint strokePaint = new Paint();
    private TextPaint textPaint = new TextPaint();
    /**
     * Label size in pixels, applied on every draw because textPaint is reset afterwards.
     */
    private final float textSize = 50.0f;
    private final float lineSpacingMultiplier = 1.0f;
    private StaticLayout textLayout;
    private final Bitmap lockIcon;
    private LockViewData lockData;

    private Context context;
    public LockScheduleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Decoded once here and reused on every draw.
        lockIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_lock);


        this.context=context;

    }



    @Override
    public String getBhour() {
        return lockData.bhour;
    }

    @Override
    public LockViewData getData() {
        return lockData;
    }

    @Override
    public int getDuration() {
        // Parses the duration string; a non-numeric value throws NumberFormatException.
        return Integer.valueOf(lockData.duration);
    }

    @Override
    public String getFno() {
        return lockData.fno;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ActivityUtils.dpToPx(1.0f, context));
        //fill the background
        canvas.drawColor(getResources().getColor(backgroundColorRes));
        canvas.drawRect(0,0,this.getMeasuredWidth(), this.getMeasuredHeight(), strokePaint);
        // Reset so the icon is drawn with default paint rather than the stroke style. The icon is
        // centred horizontally with its bottom on the vertical middle; e.g. width 200 and icon
        // width 48 give x = 76.
        strokePaint.reset();

        //draw lock icon

        canvas.drawBitmap(lockIcon,
                (this.getMeasuredWidth() - lockIcon.getWidth()) / 2,
                this.getMeasuredHeight() / 2 - lockIcon.getHeight(),
                strokePaint);

        textPaint.setTextSize(textSize);
        //create layout depend on the text size
        textLayout = new StaticLayout("锁定", textPaint, this.getMeasuredWidth(), Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier, 0, false);
        // Moves the origin down to the vertical middle, so the label's first line starts right
        // below the icon.
        canvas.translate(0, this.getMeasuredHeight() / 2);
        textLayout.draw(canvas);

        textPaint.reset();


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is the duration times the row height
        int height = Integer.valueOf(lockData.duration) * ScheduleLayout.rowHeight;
        // Width is the shared column width and height spans the slot's rows; e.g. duration "3"
        // with rowHeight 60 gives 180 pixels. The parent's measure specs are ignored.
        this.setMeasuredDimension(ScheduleLayout.columnWidth, height);
    }

    @Override
    public void setData(LockViewData data) {
        this.lockData = data;
    }
}
