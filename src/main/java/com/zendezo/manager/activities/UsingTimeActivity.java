/*
 * Lets the user pick a start date, start slot and duration, then returns them to the caller.
 * Initial values come from the date, time and duration extras. The slot labels come from the
 * cached arena's weekday hours through ZendezoActivityUtils.getTimeSlots. The OK item checks the
 * inputs against the cached arena and finishes with year, month, date, time and duration extras.
 */
package com.zendezo.manager.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.zendezo.manager.R;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ZendezoActivityUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.zendezo.manager.widget.ZendezoDropdown;
import com.zendezo.manager.widget.ZendezoEditItemView;

import io.nothing.utils.ActivityUtils;
import io.nothing.utils.StringUtils;
import io.nothing.widget.NAlertDialog;
import io.nothing.widget.NListAlertDialog;

import java.util.Calendar;

public class UsingTimeActivity extends BaseIndicatorActivity implements DatePickerDialog.OnDateSetListener {
	ZendezoDropdown startTimeLayout;
	ZendezoEditItemView durationLayout;
	ZendezoDropdown startDateLayout;
	NListAlertDialog timeDialog;
	private int year;
	private int day;
	/**
	 * Set only when an arena is cached. The time dialog and the OK checks both index into it.
	 */
	String[] timeOptions;
	public static final String[] TIME_OPTIONS = {
		"00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", 
		"19:00", "20:00", "21:00", "22:00", "23:00"
	};
	/**
	 * Starts true because initData always fills in a date.
	 */
	boolean dateSelected;
	boolean timeSelected;

	private int month;
	private Arena arena;
	private int position;
	private boolean weekend;
	
	final Calendar calendar = Calendar.getInstance();
	
	private void initData(Bundle savedInstanceState){
		Bundle bundle = getIntent().getExtras();
		day = bundle.getInt("date");
		year = bundle.getInt("year");
		month = bundle.getInt("month");
		arena = (Arena)bundle.getSerializable("arena");
		position = bundle.getInt("pos");
		// The duration arrives as a double and is truncated to an int. A value of 0 leaves the
		// field empty.
		int duration = (int) bundle.getDouble("duration");
		if(duration != 0){
			durationLayout.setText(String.valueOf(duration));
		}
		
		dateSelected = true;
		timeSelected = false;
		
		if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY){
			weekend = false;
		}else{
			weekend = true;
		}
		
		Arena cache = PreferencesUtils.getArena();
		if(cache != null){
			timeOptions = ZendezoActivityUtils.getTimeSlots(cache.weekday_bh, cache.weekday_eh);
		}
		
		final DatePickerDialog dialog = DatePickerDialog.newInstance(this, year, month, day, false);
		// Calling the listener directly fills the date text from the extras before any pick is
		// made.
		onDateSet(dialog, year, month, day);
		
		timeDialog = new NListAlertDialog(this, timeOptions, "开始日期");
		
		timeDialog.setOnItemClickListener(new NAlertDialog.OnItemClickListener() {
			@Override
			public void onItemClick(DialogInterface dialog, int which) {
				startTimeLayout.setText(timeOptions[which]);
				timeSelected = true;
			}
		});
		
		startTimeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timeDialog.show();
			}
		});
		
		// A preset "time" extra counts as a chosen time.
		if(getIntent().getExtras().getString("time") != null){
			timeSelected = true;
			startTimeLayout.setText(getIntent().getExtras().getString("time"));
		}
		
		startDateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.setVibrate(false);
				dialog.setYearRange(
						calendar.get(Calendar.YEAR) - 20,
						calendar.get(Calendar.YEAR) + 10);
				dialog.setCloseOnSingleTapDay(true);
				dialog.show(getSupportFragmentManager(), "datepicker");
				dateSelected = true;
			}
		});
		
		// After recreation, the restored picker fragment is found by its tag and given this
		// activity as its listener again, so a date picked then still reaches onDateSet.
		if (savedInstanceState != null) {
			DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager()
					.findFragmentByTag("datepicker");
			if (dpd != null) {
				dpd.setOnDateSetListener(this);
			}
		}
	}
	
	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
		this.month = month;
		this.year = year;
		this.day = day;
		
		// The month is 0-based here, so month 0 is shown as 1.
		startDateLayout.setText(String.format("%d-%d-%d", year, month+1, day));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_using_time);
		initData(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.time_setting, menu);
		return super.onCreateOptionsMenu(menu);
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The checks run in order, and the first failure shows its toast and keeps the screen
		// open. menu_ok always returns true.
		boolean result = true;
		switch (item.getItemId()) {
			case R.id.menu_ok:
				if (!dateSelected) {
					ToastUtil.getInstance().showResource(R.string.no_date_selected);
				} else if (!timeSelected) {
					ToastUtil.getInstance().showResource(R.string.no_time_selected);
				} else if (TextUtils.isEmpty(durationLayout.getText())) {
					ToastUtil.getInstance().showResource(R.string.no_duration_input);
				} else if (Integer.valueOf(durationLayout.getText()) <= 0) {
					ToastUtil.getInstance().showResource(R.string.invalid_duration);
				} else {
					Arena arenaFromCache = PreferencesUtils.getArena();

					// A non-empty least_dura on the cached arena sets the minimum duration.
					if (!StringUtils.isEmpty(arenaFromCache.least_dura)
							&& Integer.valueOf(durationLayout.getText()) < Integer
									.valueOf(arenaFromCache.least_dura)) {
						ToastUtil.getInstance().showResource(R.string.dura_less_then_least);
					} else {
						// The chosen slot and the arena's weekday opening hour are both located in
						// timeOptions, and a start before opening is rejected.
						int startTimePosition = ZendezoActivityUtils.getTimeSlotIndex(timeOptions,
								startTimeLayout.getText());
						
						int tmpINTStart = ZendezoActivityUtils.getTimeSlotIndex(timeOptions, arenaFromCache.weekday_bh);
						
						if(startTimePosition < tmpINTStart){
							ToastUtil.getInstance().showResource(R.string.invalid_start);
							return true;
						}
						
						// Each duration unit spans two slots. For example, with 24 slots, start
						// index 18 and duration 3 give 24 and are rejected, while duration 2 gives
						// 22 and passes.
						if (Integer.valueOf(durationLayout.getText()) * 2
								+ startTimePosition >= timeOptions.length) {
							ToastUtil.getInstance().showResource(R.string.over_max_time);
						} else {	
							Bundle bundle = new Bundle();
							bundle.putInt("year", year);
							bundle.putInt("month", month);
							bundle.putInt("date", day);	
							bundle.putString("time", startTimeLayout.getText());
							// Returned as a double, matching how initData reads it.
							bundle.putDouble("duration", Double.valueOf(durationLayout.getText()));
							ActivityUtils.finishActivityWithExtras(this, bundle);
						}
					}
				}
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}
}
