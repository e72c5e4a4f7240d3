/*
 * Shows two dropdowns for looking at the home team's and the away team's orders. onCreate sets the
 * layout and then calls initFromIntent, which reads the team names from the intent extras and
 * writes them into the dropdown hints. The home hint is always set, and the away hint only when an
 * away name is present.
 */
package com.zendezo.manager.activities;

import android.os.Bundle;
import android.view.Menu;

import com.zendezo.manager.R;
import com.zendezo.manager.widget.ZendezoDropdown;

import io.nothing.utils.StringUtils;

public class CheckScheduleListActivity extends BaseIndicatorActivity {
    private String homeName;
    private String awayName;
    private String homeId;
    private String awayId;

    // Views are bound by CheckScheduleListActivity$$ViewInjector
    ZendezoDropdown viewHomeLayout;

    ZendezoDropdown viewAwayLayout;

    private void initFromIntent() {
        Bundle bundle = getIntent().getExtras();
        homeName = bundle.getString("homet_name");
        awayName = bundle.getString("awayt_name");
        homeId = bundle.getString(homeId);
        awayId = bundle.getString(awayId);

        // A missing home name is formatted as the text "null" inside the hint.
        viewHomeLayout.setHint(String.format("查看主队 (%s) 订单", homeName));
        // With a null or empty away name the away dropdown keeps whatever hint the layout gave it.
        if (!StringUtils.isEmpty(awayName)) {
            viewAwayLayout.setHint(String.format("查看客队 (%s) 订单", awayName));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_schedule_list);

        initFromIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
}
