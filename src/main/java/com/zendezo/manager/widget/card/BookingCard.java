/*
 * Card that inflates its own layout into itself and exposes the schedule grid, its scroll
 * container and the two field indicators through fields that ButterKnife fills.
 */
package com.zendezo.manager.widget.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.zendezo.manager.widget.ColumnFieldIndicator;
import com.zendezo.manager.widget.RowFieldIndicator;
import com.zendezo.manager.widget.ScheduleLayout;

public class BookingCard extends LinearLayout {

    public BookingCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come before ButterKnife.inject, since inject searches this view's
        // children for the four fields.
        inflater.inflate(2130968719, this, true);
        ButterKnife.inject(this);
    }

    ScheduleLayout scheduleLayout;
    ScrollView scrollView;
    ColumnFieldIndicator columnFieldIndicator;
    RowFieldIndicator rowFieldIndicator;
}
