/*
 * Lets the user choose an opening and a closing hour from UsingTimeActivity.TIME_OPTIONS and
 * returns both on OK. onCreate fills each dropdown from the "start" and "end" extras through
 * bindTime, which builds one list dialog per dropdown. The OK item checks that start comes before
 * end, then finishes with both texts.
 */
package com.zendezo.manager.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zendezo.manager.R;
import com.zendezo.manager.utils.ToastUtil;
import com.zendezo.manager.widget.ZendezoDropdown;

import io.nothing.utils.ActivityUtils;
import io.nothing.widget.NAlertDialog;
import io.nothing.widget.NListAlertDialog;

/**
 * Picks the arena's opening hours: "start" and "end" ("HH:mm") come in and go back out on OK
 * (request 105).
 */
public class TimePickerActivity extends BaseIndicatorActivity {

    ZendezoDropdown startDropdown;

    ZendezoDropdown endDropdown;

    /**
     * Shows time on the dropdown; a tap opens the hour list, and the picked hour replaces the text.
     */
    private void bindTime(final ZendezoDropdown dropdown, String time, int titleId) {
        dropdown.setText(time);
        // The dialog is built once per dropdown at bind time and shown again on every tap, not
        // rebuilt each time.
        final NListAlertDialog dialog = new NListAlertDialog(this, UsingTimeActivity.TIME_OPTIONS, titleId);
        dialog.setOnItemClickListener(new NAlertDialog.OnItemClickListener() {
            @Override
            public void onItemClick(DialogInterface d, int which) {
                // which indexes the same array the dialog lists, so the chosen row's text becomes
                // the dropdown text.
                dropdown.setText(UsingTimeActivity.TIME_OPTIONS[which]);
            }
        });
        dropdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_picker);
        setTitle(R.string.label_business_hours);

        // The extras must exist. Missing "start" or "end" values pass null to setText.
        Bundle bundle = getIntent().getExtras();
        bindTime(startDropdown, bundle.getString("start"), R.string.label_start_time);
        bindTime(endDropdown, bundle.getString("end"), R.string.time_picker_end);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.time_setting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_ok:
                // "HH:mm" strings compare in time order.
                if (startDropdown.getText().compareTo(endDropdown.getText()) >= 0) {
                    ToastUtil.getInstance().showResource(R.string.error_time_range);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("start", startDropdown.getText());
                    bundle.putString("end", endDropdown.getText());
                    ActivityUtils.finishActivityWithExtras(this, bundle);
                }
                break;
        }
        // super is called for every item, including after OK.
        return super.onOptionsItemSelected(item);
    }
}
