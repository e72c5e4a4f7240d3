/*
 * Abstract base for the booking views that ScheduleLayout places: the layout reads getFno for the
 * column and getBhour for the vertical offset, so every child of that layout must extend it.
 */
package com.zendezo.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zendezo.manager.model.BaseModel;

public abstract class ScheduleView<T extends BaseModel> extends View {

    public ScheduleView(Context context, AttributeSet attrs) {
        super (context, attrs);
    }

    public abstract String getBhour();
    public abstract T getData();

    /**
     * 获取Schedule的持续时长
     */
    public abstract int getDuration();

    /**
     * 获取Schedule的类型
     */
    public abstract int getType();

    /**
     * 获取Schedule的场地编号
     */
    public abstract String getFno();

    public abstract void setData(T data);

}
