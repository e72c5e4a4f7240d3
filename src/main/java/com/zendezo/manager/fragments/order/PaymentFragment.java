/*
 * Shows the order list for request type "1" with PaymentAdapter rows and keeps its paging
 * timestamp through savePayment and getPayment. init runs the base setup first, so listView is
 * already bound, and then sets a 5 dp gap between rows, which dipToPx converts to pixels.
 */
package com.zendezo.manager.fragments.order;

import com.zendezo.manager.adapter.PaymentAdapter;
import com.zendezo.manager.model.response.OrdersResponse;
import com.zendezo.manager.utils.PreferencesUtils;

import io.nothing.android.NothingAdapter;
import io.nothing.utils.ActivityUtils;

public class PaymentFragment extends OrderBaseFragment {
    @Override
    public void onOrdersLoaded(OrdersResponse orders) {
        PreferencesUtils.savePayment(orders.timestamp);
    }

    @Override
    protected void init() {
        super.init();

        listView.setDividerHeight(ActivityUtils.dipToPx(getActivity(), 5));
    }
    
    @Override
    public NothingAdapter createAdapter() {
        return new PaymentAdapter(getActivity());
    }
    
    @Override
    public String getTimestamp() {
        return PreferencesUtils.getPayment();
    }
    
    @Override
    public String getReqType() {
        return "1";
    }
}
