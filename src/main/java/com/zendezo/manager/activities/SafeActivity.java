/*
 * Activity with only the base indicator behaviour; onCreate sets no layout.
 */
package com.zendezo.manager.activities;

import android.os.Bundle;

public class SafeActivity extends BaseIndicatorActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
