/*
 * Fills SingleChoiceActivity with weekday names from the stored global data and titles the list
 * with the same string it uses as the empty hint.
 */
package com.zendezo.manager.activities;

import android.os.Bundle;

import com.zendezo.manager.R;
import com.zendezo.manager.model.Global;
import com.zendezo.manager.utils.PreferencesUtils;

/**
 * Picks one weekday from the global dictionary (request 128); returns "selected_pos" and "result"
 * (the weekday name) through SingleChoiceActivity.
 */
public class PickDayActivity extends SingleChoiceActivity {

	/**
	 * Short weekday labels indexed by Calendar.DAY_OF_WEEK - 1, so Sunday comes first.
	 */
	public static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	@Override
	protected String[] getItems() {
		// The list comes from the weekday array stored in preferences, so its order and text
		// follow that data rather than WEEK_DAYS.
		return Global.toArray(PreferencesUtils.getGlobal().weekday);
	}

	@Override
	protected int getEmptyHintResId() {
		return R.string.select_using_day;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		singleChoiceTitle.setText(getResources().getText(R.string.select_using_day));
	}
}
