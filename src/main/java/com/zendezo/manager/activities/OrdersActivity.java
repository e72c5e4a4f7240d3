/*
 * Builds a screen of three action-bar tabs, payments, matches and all orders, that share the
 * R.id.realtabcontent container. Each tab gets a SupportFragmentTabListener built with that
 * container id, this activity, a distinct tag and its fragment class. Tab switching is therefore
 * left to those listeners, and the payments tab is selected first.
 */
package com.zendezo.manager.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.zendezo.manager.R;
import com.zendezo.manager.fragments.order.MatchFragment;
import com.zendezo.manager.fragments.order.OrderFragment;
import com.zendezo.manager.fragments.order.PaymentFragment;
import com.zendezo.manager.utils.SupportFragmentTabListener;

public class OrdersActivity extends BaseIndicatorActivity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        
        init();
    }
	
	private void init() {
        setupTabs();
	}
	
	private void setupTabs() {
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        ActionBar actionBar = getSupportActionBar();
        // Tabs are shown only in NAVIGATION_MODE_TABS, so the mode is set before any tab is added.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowTitleEnabled(true);
        
        ActionBar.Tab paymentTab = createPaymentTab();
        ActionBar.Tab matchTab = createMatchTab(); 
        ActionBar.Tab ordersTab = createOrdersTab();
        
        // The add order fixes the tab positions as payments, matches, then orders, which differs
        // from the order the tabs are created in.
        getSupportActionBar().addTab(paymentTab);
        getSupportActionBar().addTab(matchTab);
        getSupportActionBar().addTab(ordersTab);
        
        // Selecting payments here makes its fragment the first one shown when the screen opens.
        getSupportActionBar().selectTab(paymentTab);
    }
	
	 private ActionBar.Tab createOrdersTab(){
	        // Every tab passes an empty Bundle as fragment arguments. Only the tag, "all_orders"
	        // here, and the fragment class differ between the three listeners.
	        Bundle args = new Bundle();
	        ActionBar.Tab tab = getSupportActionBar().newTab()
	                .setText(R.string.title_my_orders);
	        tab.setTabListener(new SupportFragmentTabListener<OrderFragment>(
	                R.id.realtabcontent, this, "all_orders", OrderFragment.class, args));
	        return tab;
	}

	private ActionBar.Tab createPaymentTab(){
	        Bundle args = new Bundle();
	        ActionBar.Tab tab = getSupportActionBar().newTab()
	                .setText(R.string.title_my_payment);
	        tab.setTabListener(new SupportFragmentTabListener<PaymentFragment>(
	                R.id.realtabcontent, this, "payments", PaymentFragment.class, args));
	        return tab;
	}

	private ActionBar.Tab createMatchTab() {
        Bundle args = new Bundle();
        ActionBar.Tab tab = getSupportActionBar().newTab()
                .setText(R.string.title_order_match);
        tab.setTabListener(new SupportFragmentTabListener<MatchFragment>(
                R.id.realtabcontent, this, "match", MatchFragment.class, args));
        return tab;
	}

}
