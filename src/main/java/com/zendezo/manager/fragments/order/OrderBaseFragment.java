/*
 * Loads a paged order list into a ListView, with pull-to-refresh and more loading on scroll, and
 * leaves the request type, adapter and stored timestamp to subclasses. init attaches the listeners
 * and the footer card, then requests page 0. Pull-to-refresh, the retry action and
 * OrderRefreshEvent also reset pageNo to 0, while reaching the end of the list increments it. The
 * response handler replaces the items on page 0 and appends them on later pages, and endReached
 * and the footer card track whether more pages remain. Subclasses store each response's timestamp
 * in onOrdersLoaded and return it for every page after the first.
 */
package com.zendezo.manager.fragments.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zendezo.manager.R;
import com.zendezo.manager.activities.OrderActivity;
import com.zendezo.manager.eventbus.ExceptionEvent;
import com.zendezo.manager.eventbus.OrderRefreshEvent;
import com.zendezo.manager.fragments.ZendezoFragment;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Order;
import com.zendezo.manager.model.request.OrdersRequest;
import com.zendezo.manager.model.response.OrdersResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;
import com.zendezo.manager.widget.EndlessScrollListener;
import com.zendezo.manager.widget.card.LoadMoreCard;

import io.nothing.android.NothingAdapter;
import io.nothing.utils.ActivityUtils;

public abstract class OrderBaseFragment extends ZendezoFragment {
    protected ListView listView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected NothingAdapter<Order> adapter;

    /**
     * Zero-based page index sent as page_no. A value of 0 means a fresh load whose response
     * replaces the list; any higher value appends to it.
     */
    protected int pageNo;
    /**
     * Set when a page comes back empty or with is_over "1". While it is set, onLoadMore requests
     * nothing, and only a non-empty page 0 clears it.
     */
    boolean endReached = false;

    /**
     * Footer shown while more pages may still come. getFooterViewsCount is the test for whether it
     * is currently attached.
     */
    LoadMoreCard loadMoreCard;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orderlist;
    }
    
    public abstract void onOrdersLoaded(OrdersResponse orders);
    
    @Override
    protected void init() {
        loadMoreCard = new LoadMoreCard(getActivity());
        adapter = createAdapter();
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer card sits at index items.size(), so a tap on it opens nothing. With 3
                // orders, positions 0-2 open OrderActivity and position 3 is the footer; before a
                // first page has come, the footer is at 0.
                if (position < adapter.getCount()) {
                    Order order = adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", order);
                    ActivityUtils.startActivityForResultWithBundle(getActivity(),
                            OrderActivity.class, 133, bundle);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 0;
                // The qualified call reaches the fragment's onRefresh. An unqualified call would
                // resolve to this listener's own onRefresh and call itself.
                OrderBaseFragment.this.onRefresh();
            }
        });

        // The footer is first added before setAdapter, which older Android versions require for
        // footer views.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(loadMoreCard);
        }
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore() {
                if (!endReached) {
                    // For example, with pages 0 and 1 loaded, reaching the end requests page 2 and
                    // sends the timestamp stored from the last response.
                    ++pageNo;
                    OrderBaseFragment.this.onRefresh();
                }
            }
        });

        // This loading indicator is hidden by the response handler on a page with items, or by an
        // ExceptionEvent.
        activity.showLoading();
        swipeRefreshLayout.setColorSchemeColors(
                ActivityUtils.getColor2(activity, R.color.colorYellowLight));
        onRefresh();
    }

    @Override
    public void onRefresh() {
        final OrdersRequest request = new OrdersRequest();
        request.user = PreferencesUtils.getUser();
        request.sign = PreferencesUtils.getSign();
        // A stored arena is required here, because its id is read without a null check on every
        // page request.
        request.arenaid = PreferencesUtils.getArena().id;

        request.page_no = String.valueOf(pageNo);
        request.reqtype = getReqType();
        // Page 0 sends no timestamp. Later pages send the one the subclass saved in
        // onOrdersLoaded; OrderFragment, for example, sends PreferencesUtils.getOrder().
        if (pageNo != 0) request.timestamp = getTimestamp();

        HttpApi.getInstance().getBookList(new ZendezoNothingResponse<OrdersResponse>() {
            @Override
            public void onSuccess(OrdersResponse orders) {
                handleResponse(orders);
            }

            public void handleResponse(OrdersResponse orders) {
                // An empty page ends paging and removes the footer. On the first page it also
                // empties the list and switches to the content view.
                if (orders.field_books.size() == 0) {
                    endReached = true;
                    if (pageNo == 0) adapter.setItems(orders.field_books);
                    adapter.notifyDataSetChanged();
                    if (listView.getFooterViewsCount() > 0)
                    listView.removeFooterView(loadMoreCard);
                    swipeRefreshLayout.setRefreshing(false);
                    if (pageNo == 0) {
                        showContent();
                    }
                } else {
                    // A first page with items opens paging again after an earlier empty or last
                    // page ended it.
                    if (pageNo == 0 && endReached) {
                        endReached = false;
                        listView.addFooterView(loadMoreCard);
                    }
                    // is_over "1" marks the last page. Its items are still shown, but the footer
                    // is removed and onLoadMore stops. A null or any other value keeps paging
                    // open.
                    if (orders.is_over != null) {
                        if (orders.is_over.equals("1")) {
                            endReached = true;
                            if (listView.getFooterViewsCount() > 0)
                            listView.removeFooterView(loadMoreCard);
                        }
                    }
                    if (pageNo == 0) {
                        adapter.setItems(orders.field_books);
                    } else {
                        // Later pages are appended in place to the adapter's own list, and the
                        // notifyDataSetChanged at the end redraws it.
                        adapter.getItems().addAll(orders.field_books);
                    }
                    activity.hideLoading();
                    showContent();

                    // Runs for every page that has items, so the stored timestamp comes from the
                    // newest such response.
                    onOrdersLoaded(orders);

                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    adapter.notifyDataSetChanged();
                }

            }
        }, request);
    }
    
    public abstract NothingAdapter createAdapter();
    public abstract String getTimestamp();
    public abstract String getReqType();

    public void onEventMainThread(ExceptionEvent event) {
        activity.hideLoading();
        // Only a refused connection or a socket timeout offers a retry, which restarts from page
        // 0. Any other code only shows its message as a toast.
        if (event.code.equals("HTTP_CONNECTION_REFUSED") ||
                event.code.equals("SOCKET_TIMEOUT")) {
            showRetry(new Runnable() {
                @Override
                public void run() {
                    pageNo = 0;
                    onRefresh();
                }
            });
        } else {
            ToastUtil.getInstance().show(event.message);
        }
    }

    public void onEventMainThread(OrderRefreshEvent event) {
        // Each OrderRefreshEvent reloads from page 0, so the current items are replaced rather
        // than appended to.
        pageNo = 0;
        onRefresh();
    }
}
