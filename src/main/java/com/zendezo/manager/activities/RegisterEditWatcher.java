/*
 * Recomputes the enabled state of RegisterActivity's next and send-code buttons after every edit.
 * It reads both inputs again instead of using the edited text.
 */
package com.zendezo.manager.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by both inputs. Any edit recomputes the state of both buttons.
 */
class RegisterEditWatcher implements TextWatcher {
	final RegisterActivity activity;

	RegisterEditWatcher(RegisterActivity outer) {
		activity = outer;
	}

	/**
	 * This method and onTextChanged do nothing. All the work is in afterTextChanged.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Same phone rule as the listeners: "13800000000" passes, while the 10-character
		// "1380000000" and "23800000000" fail.
		if (activity.phoneEdit.getText().toString().length() == 11
				&& activity.phoneEdit.getText().toString()
						.startsWith("1")) {
			// Next also needs at least one character of code.
			if (activity.authCodeEdit.length() > 0) {
				activity.nextButton.setEnabled(true);
			} else {
				activity.nextButton.setEnabled(false);
			}

			// The code button is re-enabled only when no countdown is running, so typing cannot
			// cut the lockout short.
			if (activity.countdown == 0) {
				activity.authCodeButton.setEnabled(true);
			}
		} else {
			// An invalid phone disables both buttons, even while a countdown is running.
			activity.nextButton.setEnabled(false);
			activity.authCodeButton.setEnabled(false);
		}
	}
}
