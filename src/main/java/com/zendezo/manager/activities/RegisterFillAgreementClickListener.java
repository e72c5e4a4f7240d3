/*
 * Opens a web page from RegisterFillActivity when the agreement text is tapped.
 */
package com.zendezo.manager.activities;

import android.view.View;

import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.utils.ZendezoActivityUtils;

/**
 * Tapping the agreement text opens the page at HttpApi's getOrderUrl.
 */
class RegisterFillAgreementClickListener implements View.OnClickListener {
	final RegisterFillActivity activity;

	RegisterFillAgreementClickListener(RegisterFillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The address is fetched from HttpApi on each tap, not stored when the listener is built.
		ZendezoActivityUtils.openWebPage(
				activity,
				HttpApi.getInstance()
						.getOrderUrl());
	}
}
