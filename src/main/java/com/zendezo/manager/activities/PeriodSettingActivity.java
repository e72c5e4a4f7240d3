/*
 * Lets the user edit a Period passed in the launching intent (start and end dates, start time
 * slot, duration, usage frequency and weekday) and returns it to the caller on save. onCreate
 * inflates the layout and calls setupViews. That method fills lookup maps from the global resource
 * lists, preloads the widgets from the period, and wires click handlers that open date pickers, a
 * time-slot list, or child pickers using request codes 128 and 129. Picks come back through
 * setDate and onActivityResult into the period's date fields and into selectedDay and
 * selectedFrequency. On the save action, onOptionsItemSelected checks these values and, only if
 * every check passes, writes them into the period and finishes with it as the result.
 */
package com.zendezo.manager.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.zendezo.manager.R;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.Period;
import com.zendezo.manager.model.ZendezoRes;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ZendezoActivityUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.zendezo.manager.widget.ZendezoDropdown;
import com.zendezo.manager.widget.ZendezoEditItemView;
import com.zendezo.manager.widget.ZendezoLinearLayout;

import io.nothing.utils.ActivityUtils;
import io.nothing.utils.DateUtils;
import io.nothing.utils.StringUtils;
import io.nothing.widget.NAlertDialog;
import io.nothing.widget.NListAlertDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class PeriodSettingActivity extends BaseIndicatorActivity{
	ZendezoDropdown startTimeLayout;
	ZendezoEditItemView durationLayout;
	ZendezoDropdown startDateLayout;
	ZendezoDropdown endDateLayout;
	ZendezoDropdown usingFrequency;
	ZendezoDropdown usingDays;
	TextView periodInfo;
	ZendezoLinearLayout frequencyLayout;
	
	/**
	 * Captured once at creation; only its year is read, to bound the date pickers.
	 */
	final Calendar calendar = Calendar.getInstance();
	private Period period;
	private Arena arena;
	/**
	 * Built from the arena's weekday_bh and weekday_eh; it stays null when no arena is stored.
	 */
	public  String[] timeSlots;
	NListAlertDialog startTimeDialog;
	private boolean isWeekday;
	/**
	 * Each resource list is mapped both ways (id to name for display, name to id for results),
	 * except the lock list, which is only read id to name.
	 */
	private Map<String, String> weekdayNames = new HashMap<String, String>();
	private Map<String, String> weekdayIds = new HashMap<String, String>();
	private Map<String, String> pdTypeNames = new HashMap<String, String>();
	private Map<String, String> pdTypeIds = new HashMap<String, String>();
	private Map<String, String> pdLockNames = new HashMap<String, String>();
	/**
	 * selectedFrequency and selectedDay stay null until loaded from the period or picked; save
	 * refuses to proceed while they are missing.
	 */
	Integer selectedFrequency;
	Integer selectedDay;
	boolean startDateSet;
	boolean endDateSet;
	boolean startTimeSet;
	private void setupViews(){
		for (ZendezoRes weekday : PreferencesUtils.getGlobal().weekday) {
			weekdayNames.put(weekday.id, weekday.name);
			weekdayIds.put(weekday.name, weekday.id);
		}
		for (ZendezoRes type : PreferencesUtils.getGlobal().pd_type) {
			pdTypeNames.put(type.id, type.name);
			pdTypeIds.put(type.name, type.id);
		}
		for (ZendezoRes lock : PreferencesUtils.getGlobal().pd_lock) {
			pdLockNames.put(lock.id, lock.name);
		}
		// Requires the intent extras to carry a Period under Period.BUNDLE_NAME; the period is
		// edited in place and returned on save.
		period = (Period) getIntent().getExtras().getSerializable(Period.BUNDLE_NAME);
		arena = PreferencesUtils.getArena();
		if (arena != null) {
			timeSlots = ZendezoActivityUtils.getTimeSlots(arena.weekday_bh, arena.weekday_eh);
		}
		// A duration of 0 leaves the field empty, so save will prompt for one.
		if(period.duration!=0){
			durationLayout.setText(String.valueOf(period.duration));
		}
		
		startDateSet = true;
		endDateSet = true;
		if (startDateSet && endDateSet){
			periodInfo.setText(String.format("时间跨度：%d个月",DateUtils.monthsBetween(period.selectedStartYear,period.selectedStartMonth,
					period.selectedEndYear,period.selectedEndMonth)));
		}
		startTimeSet = false;
		final DatePickerDialog startDateDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
			
			@Override
			public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear,
					int dayOfMonth) {
				setDate(year,monthOfYear,dayOfMonth, 0);				
			}
		},period.selectedStartYear,period.selectedStartMonth,period.selectedStartDate, false);
		
		
		final DatePickerDialog endDateDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
			
			@Override
			public void onDateSet(DatePickerDialog dialog, int year,
					int monthOfYear, int dayOfMonth) {
				setDate(year,monthOfYear,dayOfMonth, 1);
			}
		},period.selectedEndYear,period.selectedEndMonth,period.selectedEndDate, false);
		// Passing the stored dates through setDate fills both date labels and the month span
		// before the user touches anything.
		setDate(period.selectedStartYear,period.selectedStartMonth,period.selectedStartDate, 0);
		setDate(period.selectedEndYear,period.selectedEndMonth,period.selectedEndDate, 1);
		// Must come after timeSlots is built, because the list and the click handler both index
		// into that array.
		startTimeDialog = new NListAlertDialog(this, timeSlots, "开始日期");
		startTimeDialog.setOnItemClickListener(new NAlertDialog.OnItemClickListener() {
			
			@Override
			public void onItemClick(DialogInterface dialog, int which) {
				startTimeLayout.setText(timeSlots[which]);
				startTimeSet = true;
			}
		});
		startTimeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startTimeDialog.show();
				
			}
		});
		// A period that already has a time counts as having its start time set, so save will not
		// ask for it again.
		if (period.time!=null) {
			startTimeSet = true;
			startTimeLayout.setText(period.time);
		}
		
		if(period.selectedFrequency != null){
			selectedFrequency = period.selectedFrequency;
			// Frequency 2 takes its label from the lock names and hides the weekday row; every
			// other value uses the type names and shows the row. addDividers runs only when
			// visibility actually changes.
			if(period.selectedFrequency == 2){
				usingFrequency.setText(pdLockNames.get(String.valueOf(period.selectedFrequency)));
				usingDays.setVisibility(View.GONE);
				frequencyLayout.addDividers();
			}else{
				usingFrequency.setText(pdTypeNames.get(String.valueOf(period.selectedFrequency)));
				if(usingDays.getVisibility()!=View.VISIBLE){
					usingDays.setVisibility(View.VISIBLE);
					frequencyLayout.addDividers();
				}
			}
		}
		
		if(period.selectedDayInWeek != null){
			selectedDay = period.selectedDayInWeek;
			// selectedDay is zero-based while weekday ids are one-based; day 0 shows the name with
			// id "1".
			usingDays.setText(weekdayNames.get(String.valueOf(selectedDay+1)));
			// Positions 0 and 6 count as non-weekdays; 1 through 5 set isWeekday.
			if(selectedDay!=0 && selectedDay!=6){
				isWeekday=true;
			}else{
				isWeekday=false;
			}
		}
		startDateLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startDateDialog.setVibrate(false);
				// The picker offers 20 years before to 10 years after the year captured in
				// calendar.
				startDateDialog.setYearRange(calendar.get(Calendar.YEAR)-20,calendar.get(Calendar.YEAR)+10);
				startDateDialog.setCloseOnSingleTapDay(true);
				startDateDialog.show(getSupportFragmentManager(), "datepicker");
				startDateSet = true;
			}
		});
		endDateLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				endDateDialog.setVibrate(false);
				endDateDialog.setYearRange(calendar.get(Calendar.YEAR)-20,calendar.get(Calendar.YEAR)+10);
				endDateDialog.setCloseOnSingleTapDay(true);
				endDateDialog.show(getSupportFragmentManager(), "end_datepciker");
				endDateSet = true;
			}
		});
		
		usingDays.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle data = new Bundle();
				// The current day is passed as selected_pos only once one exists, so the picker
				// opens with no preselection otherwise.
				if (selectedDay != null) {
					data.putInt("selected_pos", selectedDay);
				}
				ActivityUtils.startActivityForResultWithBundle(PeriodSettingActivity.this, 
								PickDayActivity.class, 128, data);
			}
		});
		
		usingFrequency.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle data =new Bundle();
				if(selectedFrequency!=null)
					data.putInt("selected_pos", selectedFrequency);
				// Forwards the int "mode" from this activity's own extras to the frequency picker.
				data.putInt("mode", getIntent().getExtras().getInt("mode"));
				ActivityUtils.startActivityForResultWithBundle(PeriodSettingActivity.this,
						UsingPeriodActivity.class, 129,data);
			}
		});
	}
	
	/**
	 * type 0 writes the start fields and type 1 the end fields; any other value changes nothing
	 * but still refreshes the span. The month stays zero-based in the period and is shown
	 * one-based, so year Y, monthOfYear 0, day 5 displays as "Y-1-5".
	 */
	final void setDate(int year,int monthOfYear,int dayOfMonth,int type) {
		switch (type) {
		case 0:
			period.selectedStartMonth = monthOfYear;
			period.selectedStartYear = year;
			period.selectedStartDate = dayOfMonth;
			startDateLayout.setText(String.format("%d-%d-%d", year,monthOfYear+1,dayOfMonth));
			break;
		case 1:
			period.selectedEndMonth = monthOfYear;
			period.selectedEndYear = year;
			period.selectedEndDate = dayOfMonth;
			endDateLayout.setText(String.format("%d-%d-%d", year,monthOfYear+1,dayOfMonth));
			break;
		default:
			break;
		}
		// The span is recomputed from the period's start and end year and month each time either
		// date changes.
		if (startDateSet && endDateSet){
			periodInfo.setText(String.format("时间跨度：%d个月",DateUtils.monthsBetween(period.selectedStartYear,period.selectedStartMonth,
					period.selectedEndYear,period.selectedEndMonth)));
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results leave the current selections untouched.
		if (resultCode == Activity.RESULT_OK) {
			Bundle b = data.getExtras();
			switch (requestCode) {
			case 128:
				String day = b.getString("result");
				// Converts the returned weekday name back to its id and then to a zero-based
				// index, the inverse of the display mapping in setupViews.
				selectedDay = Integer.valueOf(weekdayIds.get(day))-1;
				usingDays.setText(day);
				break;
			case 129:
				// Applies the same show or hide rule for frequency 2 as setupViews.
				selectedFrequency = b.getInt("selected_pos");
				usingFrequency.setText(b.getString("result"));
				if(selectedFrequency == 2){	
					usingDays.setVisibility(View.GONE);
					frequencyLayout.addDividers();
				}else{
					if(usingDays.getVisibility()!=View.VISIBLE){
						usingDays.setVisibility(View.VISIBLE);
						frequencyLayout.addDividers();
					}
				}
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before setupViews, which dereferences its widgets.
		setContentView(R.layout.activity_period_setting);
		setupViews();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.period_setting, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the save item is consumed here; other items defer to the superclass result.
		boolean tag = true;
		switch (item.getItemId()) {
		case R.id.action_save:
			// Checks run in a fixed order and only the first failure is toasted, so the user fixes
			// one problem per tap.
			if (!startDateSet) {
				ToastUtil.getInstance().showResource(R.string.select_start_date);
			} else if(!startTimeSet){
				ToastUtil.getInstance().showResource(R.string.select_start_time);
			}else if(TextUtils.isEmpty(durationLayout.getText())){
				ToastUtil.getInstance().showResource(R.string.enter_date);
			
			}else if (selectedFrequency == null) {
				ToastUtil.getInstance().showResource(R.string.select_period);
				
			} else if (selectedDay == null && selectedFrequency != 2) {
				ToastUtil.getInstance().showResource(R.string.select_using_day);
				
			} else if (Integer.valueOf(durationLayout.getText())<=0){
				ToastUtil.getInstance().showResource(R.string.duration_not_less_than_zero);
				
			}else{
				
				// The arena is reloaded here; a non-empty least_dura sets the minimum duration.
				Arena arena = PreferencesUtils.getArena();
				if (!StringUtils.isEmpty(arena.least_dura) &&
						Integer.valueOf(durationLayout.getText())<Integer.valueOf(arena.least_dura)) {
					ToastUtil.getInstance().showResource(R.string.duration_less_than_gym);
				}else{
					// Rejects a start slot earlier than the arena's opening slot.
					int startTimePos =ZendezoActivityUtils.getTimeSlotIndex(timeSlots, startTimeLayout.getText());
					if ( startTimePos < ZendezoActivityUtils.getTimeSlotIndex(timeSlots, arena.weekday_bh)) {
						ToastUtil.getInstance().showResource(R.string.bh_not_support);
					}else if ((Integer.valueOf(durationLayout.getText())*2+startTimePos) >= timeSlots.length) {
						ToastUtil.getInstance().showResource(R.string.end_time_not_support);
					}else {
						Bundle data = new Bundle();
						period.duration = Integer.valueOf(durationLayout.getText());
						period.time = startTimeLayout.getText();
						// With frequency 2 no weekday applies, so -1 is stored instead of the
						// selected day.
						if(selectedFrequency!=2)
							period.selectedDayInWeek = selectedDay;
						else
							period.selectedDayInWeek = -1;
						period.selectedFrequency = selectedFrequency;
						data.putSerializable(Period.BUNDLE_NAME, period);
						// Returns the edited period to the caller under the same bundle key it
						// arrived with.
						ActivityUtils.finishActivityWithExtras(this, data);
					}
				}
			}
			
			break;
	
		default:
			tag = super.onOptionsItemSelected(item);
			break;
		}
		return tag;
	}
	
}
