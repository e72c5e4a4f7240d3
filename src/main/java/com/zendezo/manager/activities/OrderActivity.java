/*
 * Shows one booking's details. The order passed in the intent supplies the booking id and the
 * starting state, and loadDictionaries fills the id-to-name maps from the stored global
 * dictionaries. A book-info request then replaces the order with the server's copy and fills the
 * cards, progress image, batch row and title. The calls run in a fixed chain, onCreate then
 * loadDictionaries then loadOrderInfo, so the maps and time slots exist before the response is
 * formatted. The options menu opens an edit screen; an OK result from that screen reloads the
 * booking, and the edit item is hidden once the booking state is "3".
 */
package com.zendezo.manager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendezo.manager.R;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.OppoTeam;
import com.zendezo.manager.model.Order;
import com.zendezo.manager.model.ZendezoRes;
import com.zendezo.manager.model.request.OrderInfoRequest;
import com.zendezo.manager.model.response.OrderInfoResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ZendezoActivityUtils;
import com.zendezo.manager.widget.ZendezoLinearLayout;
import com.zendezo.manager.widget.card.ContactCard;
import com.zendezo.manager.widget.card.NormalCard;

import io.nothing.http.Result;
import io.nothing.utils.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderActivity extends BaseIndicatorActivity {

	// Views are bound by OrderActivity$$ViewInjector
	NormalCard placeCard;
	NormalCard leagueCard;
	NormalCard payCard;
	NormalCard remarkCard;
	ImageView progressImageView;
	LinearLayout batchLayout;
	NormalCard oppoCard;
	ZendezoLinearLayout detailLayout;
	View batchDivider;
	TextView batchTimeTextView;
	TextView batchNumTextView;

	/**
	 * Starts as the intent's order and is replaced on each successful response. The click
	 * listeners read this field at click time, so they always use the latest copy.
	 */
	Order order;

	/**
	 * Filled by loadDictionaries, mapping id to display name. An unknown id gives null, which
	 * String.format prints as "null".
	 */
	public Map<String, String> bkTypeNames = new HashMap<String, String>();
	public Map<String, String> payStateNames = new HashMap<String, String>();
	public Map<String, String> payTypeNames = new HashMap<String, String>();
	public Map<String, String> bkStateNames = new HashMap<String, String>();
	public Map<String, String> weekdayNames = new HashMap<String, String>();

	/**
	 * Start-hour strings spanning the arena's weekday opening range; they are used to work out a
	 * booking's end time.
	 */
	private String[] timeSlots;
	private Arena arena;

	/**
	 * Set when bk_state is "3" at creation or when bk_state is "3" after loading. Nothing ever
	 * clears it, so once locked the edit item stays hidden.
	 */
	boolean editLocked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		ButterKnife.inject(this);

		// The intent must carry a serializable "order" extra. The edit and batch screens are
		// started with the same key.
		order = (Order) getIntent().getExtras().getSerializable("order");
		// Uses the passed-in state so the first menu build can already hide edit before any
		// response arrives.
		if ("3".equals(order.bk_state)) {
			editLocked = true;
		} else {
			editLocked = false;
		}
		loadDictionaries();
	}

	/**
	 * Puts the team name on the first line and the contact person and phone on the second; the
	 * <br/> tags are meant for the card's setHtml.
	 */
	final String formatContactInfo(Order order) {
		return String.format("%s<br/>%s %s", order.team_name, order.order_p,
				order.order_telno);
	}

	private String formatTeamInfo(OppoTeam team) {
		return String.format("%s<br/>%s %s", team.team_name, team.order_p,
				team.order_telno);
	}

	/**
	 * Builds three lines: the type-named fee in yuan, the payment result and the payment method,
	 * each taken from the maps. Example: money "200" gives "…费用：200元" on the first line.
	 */
	final String formatPaymentInfo(Order order) {
		return String.format("%s费用：%s元<br/>支付结果：%s<br/>支付方式：%s",
				bkTypeNames.get(order.bk_type), order.money,
				payStateNames.get(order.pay_state),
				payTypeNames.get(order.pay_type));
	}

	/**
	 * Gets the end hour from getEndTime over timeSlots, so timeSlots must already be set. duration
	 * must parse as an integer, or Integer.valueOf throws.
	 */
	private String formatOrderInfo(Order order) {
		String timeText = String.format("%s-%s", order.bhour,
				ZendezoActivityUtils.getEndTime(timeSlots, order.bhour,
						Integer.valueOf(order.duration)));

		return String
				.format("球场：%s(%s)<br/>时间：%s（%s）%s", order.fno, bkTypeNames.get(order.bk_type),
						order.bk_date, weekdayNames.get(order.weekday),
						timeText);
	}

	/**
	 * Fills all five maps from the global dictionaries; when an id repeats, the last name wins.
	 */
	private void loadDictionaries() {
		for (ZendezoRes res : PreferencesUtils.getGlobal().bk_type) {
			bkTypeNames.put(res.id, res.name);
		}
		for (ZendezoRes res : PreferencesUtils.getGlobal().pay_state) {
			payStateNames.put(res.id, res.name);
		}
		for (ZendezoRes res : PreferencesUtils.getGlobal().pay_type) {
			payTypeNames.put(res.id, res.name);
		}
		for (ZendezoRes res : PreferencesUtils.getGlobal().bk_state) {
			bkStateNames.put(res.id, res.name);
		}
		for (ZendezoRes res : PreferencesUtils.getGlobal().weekday) {
			weekdayNames.put(res.id, res.name);
		}

		arena = PreferencesUtils.getArena();
		timeSlots = ZendezoActivityUtils.getTimeSlots(arena.weekday_bh,
				arena.weekday_eh);
		// Starts the request only after the maps and time slots are ready, because onSuccess
		// formats its output with them.
		loadOrderInfo();
	}

	private void loadOrderInfo() {
		// Captured for the anonymous listeners below, where "this" would mean the listener itself.
		final OrderActivity activity = this;

		OrderInfoRequest request = new OrderInfoRequest();
		request.user = PreferencesUtils.getUser();
		request.sign = PreferencesUtils.getSign();
		request.bookid = order.bookid;
		request.arenaid = PreferencesUtils.getArena().id;
		// hideLoading is called only at the end of onSuccess.
		showLoading();
		HttpApi.getInstance().getBookInfo(
				new ZendezoNothingResponse<OrderInfoResponse>() {

					@Override
					public void onSuccess(OrderInfoResponse response) {
						order = response.field_book;
						placeCard.setHtml(formatOrderInfo(order));
						// For a batch booking, the label carries the current session number:
						// curr_num "3" gives "本场信息(第3场)", and the divider is shown. Otherwise the
						// plain label is used and the divider is hidden.
						if ("1".equals(order.is_batch)) {
							placeCard.setLabel(String.format("本场信息(第%s场)",
									order.batch_book.curr_num));
							batchDivider.setVisibility(View.VISIBLE);
						} else {
							placeCard.setLabel("本场信息");
							batchDivider.setVisibility(View.GONE);
						}
						leagueCard.setHtml(formatContactInfo(order));
						leagueCard.setOnActionClickListener(new ContactCard.OnActionClickListener() {

							@Override
							public void onActionClick(View v, int which) {
								// Action 0 dials the order phone; any other action opens an SMS to
								// it with an empty body.
								if (which == 0) {
									ZendezoActivityUtils
											.callPhone(activity,
													order.order_telno);
								} else {
									ZendezoActivityUtils
											.sendSms(activity,
													order.order_telno,
													"");
								}
							}
						});
						// Handles three cases. A known opponent gets a contact card with actions.
						// No opponent with bk_type "0" hides the card and has detailLayout add its
						// dividers. Any other type shows "等待对手中" (waiting for an opponent) with
						// the actions hidden.
						if (order.oppo_team != null) {
							leagueCard.setLabel("球队信息");

							oppoCard.setHtml(formatTeamInfo(order.oppo_team));
							oppoCard.setOnActionClickListener(new ContactCard.OnActionClickListener() {

								@Override
								public void onActionClick(View v, int which) {
									if (which == 0) {
										ZendezoActivityUtils.callPhone(activity,
												order.oppo_team.order_telno);
									} else {
										ZendezoActivityUtils.sendSms(activity,
												order.oppo_team.order_telno,
												"");
									}
								}
							});
							oppoCard.setActionVisibility(View.VISIBLE);
						} else {
							if (order.bk_type.equals("0")) {
								oppoCard.setVisibility(View.GONE);
								oppoCard.setActionVisibility(View.GONE);
								detailLayout.addDividers();
							} else {
								leagueCard.setLabel("球队信息");
								oppoCard.setHtml("等待对手中");
								oppoCard.setVisibility(View.VISIBLE);
								oppoCard.setActionVisibility(View.GONE);
							}
						}

						payCard.setHtml(formatPaymentInfo(order));
						if (TextUtils.isEmpty(order.remark)) {
							remarkCard.setHtml("暂无备注");
						} else {
							remarkCard.setHtml(order.remark);
						}

						leagueCard
								.setOnActionClickListener(new ContactCard.OnActionClickListener() {

									@Override
									public void onActionClick(View v,
											int which) {
										if (which == 0) {
											ZendezoActivityUtils.callPhone(activity,
													order.order_telno);
										} else {
											ZendezoActivityUtils.sendSms(
													activity,
													order.order_telno,
													"");
										}
									}
								});

						// bk_state "0" to "3" select state_01 to state_04; any other value leaves
						// the image as it was. State "3" also locks editing and rebuilds the menu.
						if ("0".equals(order.bk_state)) {
							progressImageView
									.setImageResource(R.drawable.state_01);
						} else if ("1"
								.equals(order.bk_state)) {
							progressImageView
									.setImageResource(R.drawable.state_02);
						} else if ("2"
								.equals(order.bk_state)) {
							progressImageView
									.setImageResource(R.drawable.state_03);
						} else if ("3"
								.equals(order.bk_state)) {
							progressImageView
									.setImageResource(R.drawable.state_04);
							editLocked = true;
							invalidateOptionsMenu();
						}
						if (order.is_batch != null && order.is_batch.equals("1")) {
							batchLayout.setVisibility(View.VISIBLE);
							// The batch end time adds duration hours to the start hour and keeps
							// the minutes: bhour "18:30" with duration "2" gives "20:30". bhour
							// must contain a colon, and both parts of the sum must parse as
							// integers.
							String[] ss = order.batch_book.period.bhour
									.split(":");
							String s = String.format(
									"%s:%s",
									Integer.valueOf(ss[0])
											+ Integer.valueOf(order.batch_book.period.duration),
									ss[1]);
							batchTimeTextView.setText(String.format(
									"%s-%s %s-%s",
									order.batch_book.period.bdate,
									order.batch_book.period.edate,
									order.batch_book.period.bhour, s));
							batchNumTextView.setText(String.format("共%s场",
									order.batch_book.total_num));

						} else {
							batchLayout.setVisibility(View.GONE);
						}

						// Opens the batch screen with the current order under request code 135;
						// onActivityResult takes no action for that code.
						batchLayout.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Bundle extras = new Bundle();
								extras.putSerializable("order", order);
								ActivityUtils.startActivityForResultWithBundle(
										activity, BatchOrderActivity.class,
										135,
										extras);
							}
						});

						// The title is the booking type's name followed by "订单" (order).
						String bkType = bkTypeNames.get(order.bk_type);
						String title = String.format("%s%s", bkType, "订单");
						setTitle(title);
						hideLoading();
					}

				}, request);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only for an OK result with request code 134, from the edit screen, and only when
		// extras are present; every other code, including 135, is ignored.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			switch (requestCode) {
			case 134:
				if (bundle != null) {
					loadOrderInfo();
				}
				break;
			default:
				break;
			}
			
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_order, menu);

		MenuItem editItem = null;
		editItem = menu.findItem(R.id.action_edit);

		// This runs again after invalidateOptionsMenu, so a lock set by a later response hides the
		// edit item at that point.
		if (editLocked) {
			editItem.setVisible(false);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
		case android.R.id.home:
			ActivityUtils.finishActivity(this);
			break;
		// Passes the current order to the edit screen; its result comes back through
		// onActivityResult as code 134.
		case R.id.action_edit:
			Bundle extras = new Bundle();
			extras.putSerializable("order", order);
			ActivityUtils.startActivityForResultWithBundle(this,
					EditOrderActivity.class, 134, extras);
			break;
		}

		return super.onOptionsItemSelected(item);
	}
}
