/*
 * Shows booking orders as list rows. The constructor reads the global dictionaries once and turns
 * the booking type, booking state and weekday lists into id-to-name maps. It also loads the
 * arena's weekday time slots. bindViewHolder then fills each row: it looks up names for the
 * order's codes, builds a booking time range from the slots, and picks an icon from the batch and
 * host flags.
 */
package com.zendezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendezo.manager.R;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.Order;
import com.zendezo.manager.model.ZendezoRes;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ZendezoActivityUtils;

import io.nothing.android.NothingAdapter;
import io.nothing.android.NothingViewHolder;

import java.util.HashMap;
import java.util.Map;

public class OrdersAdapter extends NothingAdapter<Order> {

    private Map<String, String> typeNames = new HashMap<String, String>();
    private Map<String, String> stateNames = new HashMap<String, String>();
    private Map<String, String> weekdayNames = new HashMap<String, String>();
    private final Arena arena;
    private final String[] weekdayHours;

    /**
     * The maps and slots are filled only once, at construction, so later changes to the stored
     * globals or arena do not reach an adapter that already exists.
     */
    public OrdersAdapter(Context context) {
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
        // The slot table built from the arena's weekday opening and closing hours is the input
        // getEndTime uses to find where a booking ends.
        weekdayHours = ZendezoActivityUtils.getTimeSlots(arena.weekday_bh, arena.weekday_eh);

    }

    /**
     * Builds the time line from the order's date, weekday name and a range made of bhour and the
     * end slot for its duration. Integer.valueOf throws NumberFormatException if duration is not a
     * decimal integer.
     */
    private String formatBookingTime(Order order) {
        String time = String.format("%s-%s", order.bhour,
                ZendezoActivityUtils.getEndTime(weekdayHours, order.bhour, Integer.valueOf(order.duration)));
        // A weekday id missing from the map gives null, which String.format prints as the text
        // null.
        return String.format("时间：%s（%s） %s", order.bk_date, weekdayNames.get(order.weekday), time);
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.item_orders;
    }

    @Override
    public NothingViewHolder createViewHolder(View itemView) {
        return new ViewHolder(this, itemView);
    }

    @Override
    public void bindViewHolder(int position, NothingViewHolder nothingViewHolder, Order order) {
        ViewHolder holder = (ViewHolder) nothingViewHolder;

        holder.nameTextView.setText(order.team_name);
        // The same null-to-text rule applies here to an unknown booking type.
        holder.squareNameTextView.setText(String.format("球场：%s（%s）", order.fno, typeNames.get(order.bk_type)));
        holder.stateTextView.setText(stateNames.get(order.bk_state));
        holder.timeTextView.setText(formatBookingTime(order));

        // Icon choice: is_batch "0" with is_host "0" gives the personal icon, is_batch "0" with
        // any other is_host gives the multiplayer icon, and any is_batch other than "0" gives the
        // batches icon.
        if (order.is_batch.equals("0")) {
            if (order.is_host.equals("0")) {
                holder.host.setImageResource(R.drawable.ic_personal_book);
            } else {
                holder.host.setImageResource(R.drawable.ic_multiplayer_book);
            }
        } else {
            holder.host.setImageResource(R.drawable.ic_batches_book);
        }

    }

    static class ViewHolder extends NothingViewHolder {
        final OrdersAdapter adapter;
        TextView nameTextView;
        TextView stateTextView;
        TextView squareNameTextView;
        TextView timeTextView;
        ImageView host;

        ViewHolder(OrdersAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }
    }
}
