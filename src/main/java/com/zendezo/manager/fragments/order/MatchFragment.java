/*
 * Shows the order list for request type "2" and keeps its paging timestamp in the PreferencesUtils
 * UnBegin entry. onOrdersLoaded saves each response's timestamp, and getTimestamp returns it for
 * every page after the first.
 */
package com.zendezo.manager.fragments.order;

import com.zendezo.manager.adapter.OrdersAdapter;
import com.zendezo.manager.model.response.OrdersResponse;
import com.zendezo.manager.utils.PreferencesUtils;

import io.nothing.android.NothingAdapter;

public class MatchFragment extends OrderBaseFragment {

    @Override
    public void onOrdersLoaded(OrdersResponse orders) {
        PreferencesUtils.saveUnBegin(orders.timestamp);
    }

    @Override
    public NothingAdapter createAdapter() {
        return new OrdersAdapter(getActivity());
    }
    
    @Override
    public String getTimestamp() {
        return PreferencesUtils.getUnBegin();
    }
    
    @Override
    public String getReqType() {
        return "2";
    }
}
