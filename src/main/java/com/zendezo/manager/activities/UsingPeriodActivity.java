/*
 * Single-choice list of using periods. The "mode" extra picks the cached global pd_type list when
 * it is 0, and pd_lock for any other value. mode is set before super.onCreate, so any getItems
 * call made during it already sees the right mode.
 */
package com.zendezo.manager.activities;

import android.os.Bundle;

import com.zendezo.manager.R;
import com.zendezo.manager.model.Global;
import com.zendezo.manager.utils.PreferencesUtils;

public class UsingPeriodActivity extends SingleChoiceActivity {
	protected static final String TAG4 = UsingPeriodActivity.class.getSimpleName();

	private int mode;

	@Override
	protected String[] getItems() {
		return mode == 0 ? Global.toArray(PreferencesUtils.getGlobal().pd_type) : Global.toArray(PreferencesUtils.getGlobal().pd_lock);
	}

	@Override
	protected int getEmptyHintResId() {
		return R.string.no_using_period_hint;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mode = getIntent().getExtras().getInt("mode");
		super.onCreate(savedInstanceState);
		singleChoiceTitle.setText(getResources().getText(R.string.select_using_period));
	}
}
