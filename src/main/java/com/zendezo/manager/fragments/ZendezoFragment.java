/*
 * Base class for the app's fragments: inflates the subclass layout once, injects views with
 * ButterKnife, finds the shared toolbar, content and error views, then calls the subclass's init.
 * Subclasses supply getLayoutId and init, may supply getMenuResId and onRefresh, and switch
 * between content, retry and loading states through showContent, showRetry and showLoading. The
 * fragment is registered with EventBus from onCreate to onDestroy, so subclass onEventMainThread
 * handlers receive events, and an ActivityRefreshEvent naming the subclass triggers onRefresh.
 */
package com.zendezo.manager.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendezo.manager.ZendezoActivity;
import com.zendezo.manager.R;
import com.zendezo.manager.eventbus.ActivityRefreshEvent;

import de.greenrobot.event.EventBus;

public abstract class ZendezoFragment extends Fragment {

  public ZendezoActivity activity;
  /**
   * Kept across view recreation; onCreateView inflates the layout and runs init only while this is
   * null.
   */
  private ViewGroup rootView;
  private LinearLayout contentLayout;
  private RelativeLayout errorContainer;
  private LinearLayout errorLayout;
  protected Toolbar toolbar;
  private TextView retryButton;

  /**
   * Does nothing when the layout has no error view; each call replaces the retry button's previous
   * listener.
   */
  protected void showRetry(Runnable retryAction) {
    if (errorLayout != null) {
      errorLayout.setVisibility(View.VISIBLE);
      errorContainer.setVisibility(View.VISIBLE);
      contentLayout.setVisibility(View.GONE);
      retryButton.setOnClickListener(new RetryClickListener(this, retryAction));
    }
  }

  public void setToolbarTitle(String title) {
    if (toolbar != null) {
      toolbar.setTitle(title);
    }
  }

  public abstract int getLayoutId();

  protected abstract void init();

  /**
   * Zero means no toolbar menu is inflated.
   */
  public int getMenuResId() {
    return 0;
  }

  public void onRefresh() {

  }

  /**
   * Only contentLayout is checked, so a layout with a content view must also have both error
   * views.
   */
  public void showContent() {
    if (contentLayout != null) {
      contentLayout.setVisibility(View.VISIBLE);
      errorContainer.setVisibility(View.VISIBLE);
      errorLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Unlike showContent and showRetry this has no null check, so it needs a layout with all three
   * state views.
   */
  public void showLoading() {
    errorLayout.setVisibility(View.GONE);
    errorContainer.setVisibility(View.GONE);
    contentLayout.setVisibility(View.GONE);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Unregistered in onDestroy, so the subscription lasts across view recreation.
    EventBus.getDefault().register(this);
    // The cast requires the host activity to be a ZendezoActivity.
    activity = (ZendezoActivity) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
      // Must come before init, which reads the injected fields.
      ButterKnife.inject(this, rootView);
      toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
      contentLayout = (LinearLayout) rootView.findViewById(R.id.content);
      errorLayout = (LinearLayout) rootView.findViewById(R.id.error);
      errorContainer = (RelativeLayout) rootView.findViewById(R.id.error_container);
      retryButton = (TextView) rootView.findViewById(R.id.retry_button);
      if (toolbar != null) {
        // A non-zero menu id inflates that menu and routes its clicks to onOptionsItemSelected, so
        // subclasses handle toolbar items by overriding it.
        if (getMenuResId() != 0) {
          toolbar.inflateMenu(getMenuResId());

          toolbar.setOnMenuItemClickListener(new ToolbarMenuClickListener(this));
        }
      }
      init();
    }
    // The cached view may still be attached to its previous container; it is detached so the
    // framework can add it again.
    ViewGroup parent = (ViewGroup) rootView.getParent();
    if (parent != null) {
      parent.removeView(rootView);
    }
    return rootView;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  public void onEventMainThread(ActivityRefreshEvent event) {
    // Subclasses are matched by their own simple name, not by ZendezoFragment.
    if (this.getClass().getSimpleName().equals(event.className)) {
      // An event built with "ManagerFragment" refreshes only ManagerFragment instances; the
      // default onRefresh does nothing.
      onRefresh();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  private static class ToolbarMenuClickListener implements Toolbar.OnMenuItemClickListener {
    final ZendezoFragment fragment;

    ToolbarMenuClickListener(ZendezoFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
      return fragment.onOptionsItemSelected(item);
    }
  }

  private static class RetryClickListener implements View.OnClickListener {
    final ZendezoFragment fragment;
    final Runnable retryAction;

    RetryClickListener(ZendezoFragment fragment, Runnable retryAction) {
      this.fragment = fragment;
      this.retryAction = retryAction;
    }

    @Override
    public void onClick(View v) {
      // Runs the action the subclass passed to showRetry; DataFragment's action shows loading and
      // loads the failed URL again.
      retryAction.run();
    }
  }
}
