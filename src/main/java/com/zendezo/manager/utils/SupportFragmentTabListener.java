package com.zendezo.manager.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

/**
 * Adds each tab's fragment once and then only shows or hides it, so its state survives tab
 * switches. The action bar supplies ft, and nothing here commits it.
 */
public class SupportFragmentTabListener<T extends Fragment> implements ActionBar.TabListener {
	private final FragmentActivity activity;
	private final String tag;
	private final Class<T> fragmentClass;
	private final Bundle args;
	/**
	 * Created lazily on the first selection and never replaced afterwards.
	 */
	private Fragment fragment;
	private final int containerId;

	public SupportFragmentTabListener(int container, FragmentActivity activity, String tag, Class<T> fragmentClass, Bundle args) {
		this.activity = activity;
		this.tag = tag;
		this.fragmentClass = fragmentClass;
		containerId = container;
		this.args = args;
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// User selected the already selected tab. Usually do nothing.
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		if (fragment == null) {
			// First selection: instantiate and add it to the activity
            fragment = Fragment.instantiate(activity, fragmentClass.getName(), args);
            ft.add(containerId, fragment, tag);
		} else {
			// If it exists, simply show it
			ft.show(fragment);
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		if (fragment != null) {
			// Hide the fragment while another tab is selected
			ft.hide(fragment);
		}
	}
}
