/*
 * Feeds SingleChoiceActivity the pay_type table from the stored global data, converted by
 * Global.toArray, together with a fixed empty-hint resource id. After the base onCreate it shows
 * the activity title in singleChoiceTitle.
 */
package com.zendezo.manager.activities;

import android.os.Bundle;

import com.zendezo.manager.model.Global;
import com.zendezo.manager.utils.PreferencesUtils;

public class ChoosePaymentMethodActivity extends SingleChoiceActivity  {

    private static final String TAG2 = ChooseArenaActivity.class.getSimpleName();

    @Override
    protected String[] getItems() {
        return Global.toArray(PreferencesUtils.getGlobal().pay_type);
    }

    @Override
    protected int getEmptyHintResId() {
        return 2131099799;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that singleChoiceTitle has been set up by then.
        singleChoiceTitle.setText(getTitle());
    }
}
