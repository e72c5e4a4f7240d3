/*
 * Lets a manager view and change a booking order passed in the intent under "order", then sends
 * the change to the server. onCreate reads the Order, and populateViews builds id and name maps
 * for pay state and pay type from the global preferences, fills the widgets, and enables editing,
 * cancelling and payment acknowledgement only where can_edit, can_cancel and can_ackpay equal "1".
 * Every action ends in submitOrderChange, which copies the widget values back into the order and
 * sends a ModifyOrderRequest with a reqtype code: "0" from the submit menu item, "1" from the
 * cancel dialog, "2" from the pay button. On success it posts refresh events and finishes.
 */
package com.zendezo.manager.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendezo.manager.R;
import com.zendezo.manager.eventbus.ActivityRefreshEvent;
import com.zendezo.manager.eventbus.OrderRefreshEvent;
import com.zendezo.manager.fragments.BookingFragment;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Order;
import com.zendezo.manager.model.OrderCancel;
import com.zendezo.manager.model.ZendezoRes;
import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.request.ModifyOrderRequest;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.widget.ZendezoDropdown;
import com.zendezo.manager.widget.ZendezoEditItemView;
import com.zendezo.manager.widget.card.NormalCard;
import com.zendezo.manager.widget.dialog.CancelOrderDialog;

import de.greenrobot.event.EventBus;

import io.nothing.utils.ActivityUtils;
import io.nothing.widget.NAlertDialog;
import io.nothing.widget.NListAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class EditOrderActivity extends BaseIndicatorActivity{

    /**
     * Mutated in place by submitOrderChange and then sent whole as the request's field_book.
     */
    private Order order;

    NormalCard leagueCard;
    ZendezoEditItemView moneyCard;
    ZendezoDropdown payStateCard;
    ZendezoDropdown payTypeCard;
    EditText remarkEditText;
    Button btnCancel;
    Button btnPay;

    /**
     * Display names in the order of the global lists; a list dialog's item index maps straight
     * into these arrays.
     */
    String[] payStateNames;
    String[] payTypeNames;

    /**
     * Created only when can_edit is "1"; otherwise they stay null and nothing shows them.
     */
    NListAlertDialog payStateDialog;
    NListAlertDialog payTypeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_order);
        // getExtras() returns null when the intent has no extras, and that would throw here. A
        // missing "order" key would leave order null and make populateViews throw.
        order = (Order)getIntent().getExtras().getSerializable("order");
        populateViews();
    }

    /**
     * The widgets show names while the order stores ids, so the IdToName maps fill the cards and
     * the NameToId maps turn the shown text back into ids on submit. If two entries share a name,
     * the later one overwrites the earlier in NameToId, so both resolve to the last id.
     */
    public Map<String, String> payStateIdToName = new HashMap<String, String>();
    public Map<String, String> payStateNameToId = new HashMap<String, String>();
    public Map<String, String> payTypeIdToName = new HashMap<String, String>();
    public Map<String, String> payTypeNameToId = new HashMap<String, String>();

    /**
     * Team name on the first line, then contact person and phone joined by an HTML break for
     * leagueCard.setHtml. For example, team "T", order_p "P" and telno "123" give "T<br/>P 123".
     * String.format renders a null field as "null".
     */
    private String buildOrderSummary(Order order) {
        String html = String.format("%s<br/>%s %s",
                order.team_name, order.order_p, order.order_telno);

        return html;
    }

    private void populateViews() {
        // Shared counter for both loops; it is reset to 0 before the pay-type loop.
        int index = 0;

        // Sized to the list so each slot is filled exactly once, in iteration order.
        payStateNames = new String[PreferencesUtils.getGlobal().pay_state.size()];
        for (ZendezoRes o : PreferencesUtils.getGlobal().pay_state) {
            payStateIdToName.put(o.id, o.name);
            payStateNameToId.put(o.name, o.id);
            payStateNames[index] = o.name;
            index++;
        }

        index = 0;
        payTypeNames = new String[PreferencesUtils.getGlobal().pay_type.size()];
        for (ZendezoRes o : PreferencesUtils.getGlobal().pay_type) {
            payTypeIdToName.put(o.id, o.name);
            payTypeNameToId.put(o.name, o.id);
            payTypeNames[index] = o.name;
            index++;
        }

        leagueCard.setHtml(buildOrderSummary(order));
        moneyCard.setText(order.money);
        // get yields null when the order's id is not among the global entries.
        payStateCard.setText(payStateIdToName.get(order.pay_state));
        payTypeCard.setText(payTypeIdToName.get(order.pay_type));
        remarkEditText.setText(order.remark);

        // The flag is compared with equals, so only the exact string "1" enables editing. In the
        // editable case, tapping a dropdown opens its list dialog, and the chosen name is written
        // into the card. Otherwise money and remark are disabled and the dropdowns get no click
        // listener, so nothing on the form can change.
        if (order.can_edit.equals("1")) {
            payStateDialog = new NListAlertDialog(this, payStateNames, "操作");
            payStateDialog.setOnItemClickListener(new NAlertDialog.OnItemClickListener() {
                @Override
                public void onItemClick(DialogInterface dialog, int which) {
                    // which indexes payStateNames because the dialog was built from that same
                    // array.
                    payStateCard.setText(payStateNames[which]);
                }
            });
            payStateCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payStateDialog.show();
                }
            });
            payTypeDialog = new NListAlertDialog(this, payTypeNames, "操作");
            payTypeDialog.setOnItemClickListener(new NAlertDialog.OnItemClickListener() {
                @Override
                public void onItemClick(DialogInterface dialog, int which) {
                    payTypeCard.setText(payTypeNames[which]);
                }
            });
            payTypeCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payTypeDialog.show();
                }
            });
        } else {
            moneyCard.setEnabled(false);
            remarkEditText.setEnabled(false);
        }

        // cancel btn
        if (order.can_cancel.equals("1")) {
            // Confirming submits reqtype "1" with the chosen OrderCancel; the reason string is not
            // passed on separately.
            final CancelOrderDialog dialog = new CancelOrderDialog(this);
            dialog.setOnConfirmListener(new CancelOrderDialog.OnConfirmListener() {
                @Override
                public void onConfirm(MaterialDialog dlg, OrderCancel cancel, String reason) {
                    submitOrderChange("1", cancel);
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.show();
                }
            });
            btnCancel.setVisibility(View.VISIBLE);


        } else {
            btnCancel.setVisibility(View.GONE);
        }
        // Acknowledging payment sends reqtype "2" with no cancel data.
        if (order.can_ackpay.equals("1")) {
            btnPay.setVisibility(View.VISIBLE);
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyOrderStatus("2");
                }
            });
        } else {
            btnPay.setVisibility(View.GONE);
        }
    }

    /**
     * Shorthand for submissions without cancel details; the submit menu item uses "0" and the pay
     * button uses "2".
     */
    private void modifyOrderStatus(String reqtype) {
        submitOrderChange(reqtype, null);
    }

    /**
     * The submit item exists only for editable orders, so action_submit cannot be chosen
     * otherwise.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (order.can_edit.equals("1")) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.menu_edit_order, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Both handled cases still fall through to the superclass call below.
            case android.R.id.home:
                ActivityUtils.finishActivity(this);
                break;
            case R.id.action_submit:
                modifyOrderStatus("0");
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Even for cancel and pay, the current widget values overwrite the order fields first, so
     * whatever is on screen is sent. A card whose text is not a known name maps to a null id.
     */
    final void submitOrderChange(String reqtype, OrderCancel cancel) {
        order.money = moneyCard.getText();
        order.pay_state = payStateNameToId.get(payStateCard.getText());
        order.pay_type = payTypeNameToId.get(payTypeCard.getText());
        order.remark = remarkEditText.getText().toString();

        ModifyOrderRequest request = new ModifyOrderRequest();
        // Arena id, user and sign come from PreferencesUtils, so the request carries the stored
        // session values.
        request.arenaid = PreferencesUtils.getArena().id;
        request.bookid = order.bookid;
        request.field_book = order;
        request.reqtype = reqtype;
        request.user = PreferencesUtils.getUser();
        request.sign = PreferencesUtils.getSign();
        request.cancel = cancel;

        // hideLoading is called only inside onSuccess in this method.
        showLoading();

        HttpApi.getInstance().modifyOrder(EditOrderActivity.this, new ZendezoNothingResponse<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult result) {
                hideLoading();
                // Lets listeners keyed to BookingFragment's simple name, and order listeners,
                // reload before this screen closes.
                EventBus.getDefault().post(new ActivityRefreshEvent(BookingFragment.class.getSimpleName()));
                EventBus.getDefault().post(new OrderRefreshEvent());

                ActivityUtils.finishActivityWithExtras(EditOrderActivity.this, new Bundle());
            }
        }, request);
    }
}
