/*
 * Form that books an away team against an existing booking, identified by the "ht_bookid" extra.
 * The amount comes from the "money" extra, or from a booking-info request when that key is absent.
 * The team, payment method and payment result are each picked in another activity.
 * onActivityResult routes the results by request code 126, 121 or 122. Saving checks that all of
 * these are filled, then sends the opponent booking. On success it posts a refresh event for
 * BookingFragment and closes.
 */
package com.zendezo.manager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.zendezo.manager.R;
import com.zendezo.manager.eventbus.ActivityRefreshEvent;
import com.zendezo.manager.fragments.BookingFragment;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.HalfFieldBook;
import com.zendezo.manager.model.Team;
import com.zendezo.manager.model.request.OppoBookRequest;
import com.zendezo.manager.model.request.OrderInfoRequest;
import com.zendezo.manager.model.response.OppoBookResponse;
import com.zendezo.manager.model.response.OrderInfoResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.zendezo.manager.widget.ZendezoDropdown;
import com.zendezo.manager.widget.ZendezoEditItemView;
import com.zendezo.manager.widget.ZendezoEditItemWithBtnView;

import de.greenrobot.event.EventBus;

import io.nothing.utils.ActivityUtils;
import io.nothing.utils.StringUtils;

public class AddOpponentActivity extends BaseIndicatorActivity {
	ZendezoEditItemWithBtnView awayTeamName;

	ZendezoEditItemWithBtnView awayCustomerName;

	ZendezoEditItemWithBtnView awayTeamPhone;

	ZendezoEditItemView squarePayment;

	ZendezoDropdown paymentResultLayout;

	ZendezoDropdown paymentMethodLayout;

	CheckBox smsInformBox;

	ZendezoEditItemWithBtnView remarkLayout;

	private String bookId;
	String money;
	/**
	 * Null until a choice comes back. The save check tests for null, and the value is sent back to
	 * the chooser so it can show the current selection.
	 */
	Integer paymentMethodPos;
	Integer paymentResultPos;

	private void setupViews() {
		bookId = getIntent().getExtras().getString("ht_bookid");

		// Only the key's presence is tested, so a "money" extra holding an empty string still
		// skips the server fetch.
		if (!getIntent().getExtras().keySet().contains("money")) {
			showLoading();

			OrderInfoRequest request = new OrderInfoRequest();

			request.sign = PreferencesUtils.getSign();
			request.user = PreferencesUtils.getUser();
			request.arenaid = PreferencesUtils.getArena().id;
			request.bookid = bookId;

			// The amount arrives asynchronously. A null response leaves the field empty, but
			// loading is hidden either way.
			HttpApi.getInstance().getBookInfo(

					new ZendezoNothingResponse<OrderInfoResponse>() {

						@Override
						public void onSuccess(
								OrderInfoResponse responseResult) {

							if (responseResult != null) {
								money = responseResult.field_book.money;
								squarePayment.setText(money);
							}

							hideLoading();

						}
					}, request);

		} else {
			money = getIntent().getExtras().getString("money");
			squarePayment.setText(money);
		}

		awayTeamName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// Mode 1 opens the league list for picking; the chosen team comes back under
				// request code 126.
				bundle.putInt("mode", 1);
				ActivityUtils.startActivityForResultWithBundle(
						AddOpponentActivity.this, LeagueActivity.class,
						126, bundle);
			}
		});

		squarePayment.setLabel(getResources()
				.getString(R.string.square_payment));

		paymentMethodLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// On the first open no selection is passed, so the chooser starts with nothing
				// preselected.
				if (paymentMethodPos != null) {
					bundle.putInt("selected_pos", paymentMethodPos);
				}
				ActivityUtils
						.startActivityForResultWithBundle(
								AddOpponentActivity.this,
								ChoosePaymentMethodActivity.class,
								121, bundle);
			}
		});

		paymentResultLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				if (paymentResultPos != null) {
					bundle.putInt("selected_pos", paymentResultPos);
				}

				ActivityUtils.startActivityForResultWithBundle(
						AddOpponentActivity.this,
						ChoosePaymentResultActivity.class,
						122, bundle);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results leave every field unchanged.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			switch (requestCode) {
			case 121:
				// The position is stored even when the result text is empty; only the displayed
				// label update is skipped.
				paymentMethodPos = bundle.getInt("selected_pos");

				if (!TextUtils.isEmpty(bundle.getString("result"))) {
					paymentMethodLayout.setText(bundle.getString("result"));
				}

				break;

			case 122:
				paymentResultPos = bundle.getInt("selected_pos");

				if (!TextUtils.isEmpty(bundle.getString("result"))) {
					paymentResultLayout.setText(bundle.getString("result"));
				}

				break;
			case 126:
				// Fills the team name and takes the name and phone from the first contact, which
				// requires the chosen team to have at least one contact.
				Team choosedTeam = (Team) bundle.getSerializable(Team.BUNDLE_NAME);
				if(choosedTeam != null){
					awayTeamName.setText(choosedTeam.team_name);
					awayCustomerName.setText(choosedTeam.contact_man.get(0).name);
					awayTeamPhone.setText(choosedTeam.contact_man.get(0).mobile);
				}
				
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form_opponent);

		// Must come after setContentView and before setupViews, because setupViews uses the bound
		// fields at once.
		ButterKnife.inject(this);

		setupViews();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_confirm, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_save:
			// Checks run in order: the three away-team fields, then payment method, then payment
			// result. Only the first missing item is reported.
			if (StringUtils.isEmpty(awayTeamName.getText())
					|| StringUtils.isEmpty(awayTeamPhone.getText())
					|| StringUtils.isEmpty(awayCustomerName.getText())) {
				ToastUtil.getInstance().showResource(
						R.string.away_team_necessary_filed);
			} else if (paymentMethodPos == null) {
				ToastUtil.getInstance().showResource(
						R.string.payment_method_not_empty);
			} else if (paymentResultPos == null) {
				ToastUtil.getInstance().showResource(
						R.string.payment_result_not_empty);
			} else {

				OppoBookRequest request = new OppoBookRequest();

				request.arenaid = PreferencesUtils.getArena().id;
				request.user = PreferencesUtils.getUser();
				request.sign = PreferencesUtils.getSign();
				request.oppo_bookid = bookId;

				HalfFieldBook halfFieldBook = new HalfFieldBook();

				halfFieldBook.team_name = awayTeamName.getText();
				halfFieldBook.order_p = awayCustomerName.getText();
				halfFieldBook.order_telno = awayTeamPhone.getText();

				// Positions are sent as decimal strings, so the chooser position 2 becomes "2".
				halfFieldBook.pay_state = String.valueOf(paymentResultPos);
				halfFieldBook.pay_type = String.valueOf(paymentMethodPos);
				// The amount is read back from the displayed field, not from the money field.
				halfFieldBook.money = squarePayment.getText();
				halfFieldBook.remark = remarkLayout.getText();

				// The checkbox is encoded as "1" or "0".
				halfFieldBook.sms_inform = smsInformBox.isChecked() ? "1" : "0";

				request.field_book = halfFieldBook;

				showLoading();

				HttpApi.getInstance().oppoBook(this,

				new ZendezoNothingResponse<OppoBookResponse>() {

					@Override
					public void onSuccess(
							OppoBookResponse oppoBookResponse) {
						// A null response shows no toast and keeps the screen open, but still
						// hides loading.
						if (oppoBookResponse != null) {
							ToastUtil.getInstance().showResource(
									R.string.oppo_book_success);

							// The event is tagged with BookingFragment's simple class name.
							EventBus.getDefault().post(
									new ActivityRefreshEvent(BookingFragment.class
											.getSimpleName()));

							ActivityUtils
									.finishActivity(AddOpponentActivity.this);
						}

						hideLoading();
					}
				}, request);

			}

			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
