/*
 * Shows one batch booking and lets the manager cancel the whole batch. onCreate reads the Order
 * passed in the intent, then initData fills code-to-name maps from the stored global tables,
 * computes the arena's time slots, wires the cancel dialog and calls loadBookInfo. loadBookInfo
 * fetches the booking and renders it as HTML into four cards, and it sets up the cancel button
 * according to the booking state. A confirmed cancellation sends a request and, on success, calls
 * loadBookInfo again to refresh the screen. Both requests read order's batch booking id, so order
 * must be set before initData runs.
 */
package com.zendezo.manager.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendezo.manager.R;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.BatchFieldBook;
import com.zendezo.manager.model.Order;
import com.zendezo.manager.model.OrderCancel;
import com.zendezo.manager.model.ZendezoRes;
import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.request.BatchBookInfoRequest;
import com.zendezo.manager.model.request.CancelBatchOrderRequest;
import com.zendezo.manager.model.response.BatchBookInfoResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ZendezoActivityUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.zendezo.manager.widget.card.ContactCard;
import com.zendezo.manager.widget.card.NormalCard;
import com.zendezo.manager.widget.dialog.CancelOrderDialog;

import io.nothing.http.Result;

import java.util.HashMap;
import java.util.Map;

public class BatchOrderActivity extends BaseIndicatorActivity {
    // Views are bound by BatchOrderActivity$$ViewInjector
    NormalCard arenaCard;

    NormalCard leagueCard;

    NormalCard payCard;

    NormalCard remarkCard;

    Button cancelCard;

    CancelOrderDialog cancelDialog;
    private Order order;
    /**
     * Id-to-name lookups filled in initData and read by the build methods to turn codes in the
     * response into display text; a code absent from its map is formatted by String.format as the
     * text "null".
     */
    public Map<String, String> bookTypes = new HashMap<>();
    public Map<String, String> payStates = new HashMap<>();
    public Map<String, String> payTypes = new HashMap<>();
    public Map<String, String> weekdays = new HashMap<>();
    public Map<String, String> pdTypes = new HashMap<>();
    private Arena arena;
    /**
     * Slot labels between the arena's weekday start and end hours, used by buildBookInfo to find
     * where a booked period ends.
     */
    private String[] timeSlots;

    /**
     * Must run after order is set, because the final loadBookInfo call reads order. If a table
     * repeats an id, the later name overwrites the earlier one in the map.
     */
    private void initData() {
        for (ZendezoRes i : PreferencesUtils.getGlobal().bk_type) {
            bookTypes.put(i.id, i.name);
        }
        for (ZendezoRes i : PreferencesUtils.getGlobal().pay_state) {
            payStates.put(i.id, i.name);
        }
        for (ZendezoRes i : PreferencesUtils.getGlobal().pay_type) {
            payTypes.put(i.id, i.name);
        }
        for (ZendezoRes i : PreferencesUtils.getGlobal().weekday) {
            weekdays.put(i.id, i.name);
        }
        for (ZendezoRes i : PreferencesUtils.getGlobal().pd_type) {
            pdTypes.put(i.id, i.name);
        }

        arena = PreferencesUtils.getArena();
        timeSlots = ZendezoActivityUtils.getTimeSlots(arena.weekday_bh, arena.weekday_eh);
        cancelDialog = new CancelOrderDialog(this);
        // Confirming the dialog sends the cancellation with the chosen cancel reason.
        cancelDialog.setOnConfirmListener(new CancelOrderDialog.OnConfirmListener() {
            @Override
            public void onConfirm(MaterialDialog dialog, OrderCancel cancel, String remark) {
                cancelOrder(cancel);
            }
        });
        loadBookInfo();
    }

    /**
     * Builds a batch cancel request from the stored arena id, user and sign plus order's batch
     * booking id. On success it shows a toast and reloads the booking so the cards and button show
     * the new state; the reload's response handler is what hides the loading indicator shown here.
     */
    private void cancelOrder(OrderCancel cancel) {
        CancelBatchOrderRequest request = new CancelBatchOrderRequest();
        request.arenaid = PreferencesUtils.getArena().id;
        request.cancel = cancel;
        request.user = PreferencesUtils.getUser();
        request.sign = PreferencesUtils.getSign();
        request.batch_bookid = order.batch_book.batch_bookid;
        request.reqtype = "1";
        showLoading();
        HttpApi.getInstance().cancelBatchOrder(this, new ZendezoNothingResponse<ResponseResult>() {
            public void onSuccess(ResponseResult result) {
                super.onSuccess(result);
                ToastUtil.getInstance().show("取消成功");
                loadBookInfo();
            }
        }, request);
    }

    /**
     * Returns HTML for the arena card: field number with booking type, date span, weekly period,
     * total count and current progress. A cancelled-count line is added only when cancel_num is
     * not "0", and cancel_num must be non-null for the equals call.
     */
    private String buildBookInfo(BatchFieldBook bfb) {
        // The end time comes from getEndTime over timeSlots using the start hour and the duration,
        // which must be an integer string or Integer.valueOf throws. The trailing ")" closes the
        // "（" left open at the end of yj, so the period reads as the pd type, then weekday, start
        // and end inside one pair of brackets.
        String qj = String.format("%s-%s)", bfb.period.bhour, ZendezoActivityUtils.getEndTime(timeSlots, bfb.period.bhour, Integer.valueOf(bfb.period.duration)));
        String yj = String.format("%s （%s", pdTypes.get(bfb.period.pd_type), weekdays.get(bfb.period.weekday));
        if (bfb.cancel_num.equals("0")) {
            return String.format(
                    "球场%s(%s)<br/>时间跨度：%s - %s<br/>使用周期：%s %s<br/>预定场数：%s场<br/><font color='#FA474D'>目前进度：第%s场</font>",
                    bfb.fno,
                    bookTypes.get(bfb.bk_type),
                    bfb.period.bdate,
                    bfb.period.edate,
                    yj,
                    qj,
                    bfb.total_num,
                    bfb.curr_num
            );
        } else {
            return String.format(
                    "球场%s(%s)<br/>时间跨度：%s - %s<br/>使用周期：%s %s<br/>预定场数：%s场<br/>被取消场数：%s场<br/><font color='#FA474D'>目前进度：第%s场</font>",
                    bfb.fno,
                    bookTypes.get(bfb.bk_type),
                    bfb.period.bdate,
                    bfb.period.edate,
                    yj,
                    qj,
                    bfb.total_num,
                    bfb.cancel_num,
                    bfb.curr_num
            );
        }
    }

    /**
     * Team name on the first line, then the orderer and their phone number separated by a space.
     */
    final String buildTeamInfo(BatchFieldBook book) {
        return String.format(
                "%s<br/>%s %s",
                book.team_name,
                book.order_p,
                book.order_telno
        );
    }

    /**
     * Charges per booking times the number still counted: money times total_num, or times
     * total_num minus cancel_num once some are cancelled. For example money 100, total 10,
     * cancelled 2 gives 100 × (10 − 2) = 800. All three must be integer strings or Integer.valueOf
     * throws NumberFormatException.
     */
    final String buildPaymentInfo(BatchFieldBook bfb) {
        if(bfb.cancel_num.equals("0")) {
            return String.format(
                    "总费用：%s元/每场 X %s场=%s元<br/>支付结果：%s<br/>支付方式：%s",
                    bfb.money,
                    bfb.total_num,
                    Integer.valueOf(bfb.money) * Integer.valueOf(bfb.total_num),
                    payStates.get(bfb.pay_state),
                    payTypes.get(bfb.pay_type)
            );
        } else {
            return String.format(
                    "总费用：%s元/每场 X (%s - <font color='#FA474D'>%s</font>)场=%s元<br/>支付结果：%s<br/>支付方式：%s",
                    bfb.money,
                    bfb.total_num,
                    bfb.cancel_num,
                    Integer.valueOf(bfb.money) * (Integer.valueOf(bfb.total_num) - Integer.valueOf(bfb.cancel_num)),
                    payStates.get(bfb.pay_state),
                    payTypes.get(bfb.pay_type)
            );
        }
    }

    /**
     * Fetches the batch booking for order's id. handleResponse fills every card and only then
     * hides the loading indicator shown here.
     */
    final void loadBookInfo() {
        BatchBookInfoRequest request = new BatchBookInfoRequest();
        request.arenaid = PreferencesUtils.getArena().id;
        request.user = PreferencesUtils.getUser();
        request.sign = PreferencesUtils.getSign();
        request.batch_bookid = order.batch_book.batch_bookid;
        showLoading();
        HttpApi.getInstance().getBatchBookInfo(new ZendezoNothingResponse<BatchBookInfoResponse>() {
            public void handleResponse(final BatchBookInfoResponse response) {
                arenaCard.setHtml(buildBookInfo(response.batch_field_book));
                leagueCard.setHtml(buildTeamInfo(response.batch_field_book));
                payCard.setHtml(buildPaymentInfo(response.batch_field_book));
                // Only state "0" makes the button open the cancel dialog. "2" and "1" remove the
                // listener and grey the button with a cancelled or completed label, and any other
                // state leaves the button as it was.
                if (response.batch_field_book.bbk_state.equals("0")) {
                    cancelCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelDialog.show();
                        }
                    });
                } else if (response.batch_field_book.bbk_state.equals("2")) {
                    cancelCard.setOnClickListener(null);
                    cancelCard.setTextColor(getResources().getColor(R.color.hint));
                    cancelCard.setText("订单已取消");
                } else if (response.batch_field_book.bbk_state.equals("1")) {
                    cancelCard.setOnClickListener(null);
                    cancelCard.setTextColor(getResources().getColor(R.color.hint));
                    cancelCard.setText("订单已完成");
                }

                // An empty or null remark shows a placeholder text instead of a blank card.
                if (TextUtils.isEmpty(response.batch_field_book.remark)) {
                    remarkCard.setHtml("暂无备注");
                } else {
                    remarkCard.setHtml(response.batch_field_book.remark);
                }

                // Action index 0 dials the booker's phone. Any other index opens an SMS to the
                // same number with an empty body.
                leagueCard.setOnActionClickListener(new ContactCard.OnActionClickListener() {
                    @Override
                    public void onActionClick(View view, int index) {
                        if (index == 0) {
                            ZendezoActivityUtils.callPhone(BatchOrderActivity.this, response.batch_field_book.order_telno);
                        } else {
                            ZendezoActivityUtils.sendSms(BatchOrderActivity.this, response.batch_field_book.order_telno, "");
                        }
                    }
                });
                hideLoading();
            }

            @Override
            public void onSuccess(BatchBookInfoResponse result) {
                // Success is routed through handleResponse so all rendering stays in one place.
                handleResponse(result);
            }
        }, request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_order);

        // The intent must carry extras with a Serializable Order under "order"; otherwise this
        // line throws before initData runs.
        order = (Order) getIntent().getExtras().getSerializable("order");
        initData();
    }

}
