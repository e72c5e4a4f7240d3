/*
 * Switches RegisterFillActivity's password field between two input types on each tap and records
 * which one is active in passwordVisible.
 */
package com.zendezo.manager.activities;

import android.text.InputType;
import android.view.View;

class RegisterFillPasswordToggleListener implements View.OnClickListener {
	final RegisterFillActivity activity;

	RegisterFillPasswordToggleListener(RegisterFillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The cursor is read before setInputType and restored after it, so toggling leaves the
		// cursor where it was.
		int p = activity.passwordEdit.getSelectionStart();
		// passwordVisible is the only state kept. The branch reads it and flips it, then changes
		// the type to match.
		if (activity.passwordVisible == false) {
			activity.passwordVisible = true;
			// 不带 TYPE_CLASS_TEXT 时密码变体不会遮盖文字
			activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		} else {
			activity.passwordVisible = false;
			activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

		activity.passwordEdit.setSelection(p);
	}
}
