/*
 * Keeps RegisterFillActivity's summaryRead flag and its checkbox image in step.
 * RegisterFillDoneClickListener will not register while the flag is false.
 */
package com.zendezo.manager.activities;

import android.view.View;

/**
 * Flips the consent flag and swaps the checkbox image to match the new state.
 */
class RegisterFillConsentClickListener implements View.OnClickListener {
	final RegisterFillActivity activity;

	RegisterFillConsentClickListener(RegisterFillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each branch sets the flag and the image together, so after a tap they always agree.
		if (activity.summaryRead) {
			activity.summaryRead = false;
			activity.summaryCheck.setImageResource(2130903092);
		} else {
			activity.summaryRead = true;
			activity.summaryCheck.setImageResource(2130903089);
		}
	}
}
