/*
 * Lists orders waiting for payment, each row with confirm and cancel actions. Like the orders
 * list, the constructor builds id-to-name maps and weekday time slots from stored globals and the
 * arena. bindViewHolder fills in the row text. Confirm sends a modify request of type "2" straight
 * away. Cancel opens a CancelOrderDialog whose confirmation sends a type "1" request carrying the
 * chosen cancel data. On success, both paths refresh the list, post an ActivityRefreshEvent tagged
 * with PaymentFragment's simple name and hide the loading indicator. The context must be a
 * ZendezoActivity.
 */
package com.zendezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendezo.manager.ZendezoActivity;
import com.zendezo.manager.R;
import com.zendezo.manager.eventbus.ActivityRefreshEvent;
import com.zendezo.manager.fragments.order.PaymentFragment;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.Order;
import com.zendezo.manager.model.OrderCancel;
import com.zendezo.manager.model.ZendezoRes;
import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.request.ModifyOrderRequest;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ZendezoActivityUtils;
import com.zendezo.manager.widget.dialog.CancelOrderDialog;

import de.greenrobot.event.EventBus;

import io.nothing.android.NothingAdapter;
import io.nothing.android.NothingViewHolder;
import io.nothing.http.Result;

import java.util.HashMap;
import java.util.Map;

public class PaymentAdapter extends NothingAdapter<Order> {

    private Map<String, String> typeNames = new HashMap<String, String>();
    private Map<String, String> stateNames = new HashMap<String, String>();
    private Map<String, String> weekdayNames = new HashMap<String, String>();
    private Arena arena;
    private String[] weekdayHours;

    /**
     * The lookup maps and slot table are built once here, so each later bind reuses them.
     */
    public PaymentAdapter(Context context) {
        super(context);

        for (ZendezoRes res : PreferencesUtils.getGlobal().bk_type) {
            typeNames.put(res.id, res.name);
        }
        for (ZendezoRes res : PreferencesUtils.getGlobal().bk_state) {
            stateNames.put(res.id, res.name);
        }
        for (ZendezoRes res : PreferencesUtils.getGlobal().weekday) {
            weekdayNames.put(res.id, res.name);
        }

        arena = PreferencesUtils.getArena();
        weekdayHours = ZendezoActivityUtils.getTimeSlots(arena.weekday_bh, arena.weekday_eh);
    }

    /**
     * Fills in the fields shared by both actions. The arena id is read from preferences on every
     * call, not from the arena field, and reqType picks the action: "2" confirms payment and "1"
     * cancels. The user and sign come from preferences on each call.
     */
    final ModifyOrderRequest buildModifyRequest(final Order order, String reqType) {
        ModifyOrderRequest request = new ModifyOrderRequest();
        request.arenaid = PreferencesUtils.getArena().id;
        request.bookid = order.bookid;
        request.reqtype = reqType;
        request.user = PreferencesUtils.getUser();
        request.sign = PreferencesUtils.getSign();
        return request;
    }

    private String formatBookingTime(Order order) {
        String time = String.format("%s-%s", order.bhour,
                ZendezoActivityUtils.getEndTime(weekdayHours, order.bhour, Integer.valueOf(order.duration)));
        return String.format("时间：%s（%s） %s", order.bk_date, weekdayNames.get(order.weekday), time);
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.item_payment;
    }

    @Override
    public NothingViewHolder createViewHolder(View itemView) {
        return new ViewHolder(this, itemView);
    }

    @Override
    public void bindViewHolder(int position, NothingViewHolder nothingViewHolder, final Order order) {
        ViewHolder holder = (ViewHolder) nothingViewHolder;

        holder.nameTextView.setText(order.team_name);
        holder.squareNameTextView.setText(String.format("球场：%s（%s）",
                order.fno, typeNames.get(order.bk_type)));
        // The money line puts the booking state name before the amount and the currency suffix.
        holder.moneyTextView.setText(String.format("%s %s元", stateNames.get(order.bk_state), order.money));
        holder.timeTextView.setText(formatBookingTime(order));

        // A new listener is set on every bind, so a recycled row always acts on the order it is
        // showing now.
        holder.comfirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 确认支付
                    ModifyOrderRequest request = buildModifyRequest(order, "2");

                    ((ZendezoActivity)context).showLoading();

                    // context must be a ZendezoActivity. The loading shown above is hidden in
                    // handleResult, which onSuccess calls here.
                    HttpApi.getInstance().modifyOrder(context, new ZendezoNothingResponse<ResponseResult>() {
                        // Called only from onSuccess. It redraws the list, tells the payment
                        // screen to reload by posting the event with the PaymentFragment tag, then
                        // hides the loading indicator.
                        public void handleResult(ResponseResult result) {
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new ActivityRefreshEvent(PaymentFragment.class.getSimpleName()));
                            ((ZendezoActivity)context).hideLoading();
                        }

                        @Override
                        public void onSuccess(ResponseResult result) {
                            handleResult(result);
                        }
                    }, request);
                }
            }
        );

        // A new dialog is created on every bind, and it captures this row's order. The cancel
        // button below shows the dialog from the latest bind.
        final CancelOrderDialog dialog = new CancelOrderDialog(context);
        dialog.setOnConfirmListener(new CancelOrderDialog.OnConfirmListener() {
            @Override
            public void onConfirm(MaterialDialog dialog, OrderCancel cancel, String reason) {
                // Unlike confirm, a cancel request also carries the OrderCancel chosen in the
                // dialog. The reason string is not added to the request.
                ModifyOrderRequest request = buildModifyRequest(order, "1");
                request.cancel = cancel;

                ((ZendezoActivity) context).showLoading();

                // Same success path as confirm: refresh the list, post the PaymentFragment refresh
                // event, hide the loading indicator.
                HttpApi.getInstance().modifyOrder(context, new ZendezoNothingResponse<ResponseResult>() {
                    public void handleResult(ResponseResult result) {
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new ActivityRefreshEvent(PaymentFragment.class.getSimpleName()));
                        ((ZendezoActivity) context).hideLoading();
                    }

                    @Override
                    public void onSuccess(ResponseResult result) {
                        handleResult(result);
                    }
                }, request);
            }
        });

        // Cancelling goes through the dialog first. The network request is sent only from
        // onConfirm.
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
    }

    /**
     * Holds the row's views, which the Injector fills in, plus the adapter that created it.
     */
    static class ViewHolder extends NothingViewHolder {
        final PaymentAdapter adapter;
        TextView nameTextView;
        TextView squareNameTextView;
        TextView timeTextView;
        TextView moneyTextView;
        TextView cancelButton;
        TextView comfirmButton;

        public ViewHolder(PaymentAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }
    }
}
