/*
 * Arena management screen: shows the stored arena's name and per-size field counts, and wires
 * buttons that open arena management, league, orders and message screens, or the create-arena
 * screen. init reads the arena once from PreferencesUtils and hands it to each listener; the four
 * screen buttons show a toast instead of navigating when no arena is stored. An ArenaUpdateEvent
 * reruns init, rebuilding the listeners, the create button's visibility and the texts. The
 * listeners are static nested classes that hold the fragment and the arena as fields.
 */
package com.zendezo.manager.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendezo.manager.R;
import com.zendezo.manager.activities.ArenaManagerActivity;
import com.zendezo.manager.activities.CreateBallArenaActivity;
import com.zendezo.manager.activities.LeagueActivity;
import com.zendezo.manager.activities.MessageActivity;
import com.zendezo.manager.activities.OrdersActivity;
import com.zendezo.manager.eventbus.ArenaUpdateEvent;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.SquareStat;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;

import io.nothing.utils.ActivityUtils;

public class ManagerFragment extends ZendezoFragment{

  /**
   * These seven fields are filled by ManagerFragment$$ViewInjector, which refers to them by these
   * names.
   */
  LinearLayout btnAreanManager;
  LinearLayout btnLeague;
  Button btnCreateArena;
  LinearLayout btnOrder;
  LinearLayout btnMsg;
  TextView textView;
  TextView squareTextView;

  @Override public int getLayoutId() {
    return R.layout.fragment_arena;
  }

  /**
   * Stats with fmode 5 count 2 and fmode 7 count 1 give "5人场x2   7人场x1   ", each entry followed by
   * three spaces. arena must not be null. A null sub_field_stat leaves the text unchanged; an
   * empty list sets empty text.
   */
  public void showSubFieldStats(Arena arena) {
    StringBuffer buffer = new StringBuffer();
    if (arena.sub_field_stat != null) {
      for (SquareStat squareStat : arena.sub_field_stat) {
        buffer.append(squareStat.fmode).append("人场").append("x").append(squareStat.count).append("   ");
      } squareTextView.setText(buffer.toString());
    }
  }

  /**
   * Runs once from onCreateView and again on each ArenaUpdateEvent; each setOnClickListener
   * replaces the listener set by the previous run.
   */
  @Override protected void init() {
    setToolbarTitle("球馆管理");
    Arena arena = PreferencesUtils.getArena();

    // Each listener keeps the arena read here. An ArenaUpdateEvent runs init again, so the
    // listeners and the create button follow the arena stored then.
    btnAreanManager.setOnClickListener(new ArenaManagerClickListener(this, arena));

    btnLeague.setOnClickListener(new LeagueClickListener(this, arena));

    btnOrder.setOnClickListener(new OrdersClickListener(this, arena));

    // With no arena only the create button is shown; the name and stats texts are not cleared.
    if (arena == null) {
      btnCreateArena.setVisibility(View.VISIBLE);
    } else {
      btnCreateArena.setVisibility(View.GONE);
      textView.setText(arena.name);
      showSubFieldStats(arena);
    }

    // Set whether or not the button is visible, since creating an arena needs no stored arena.
    btnCreateArena.setOnClickListener(new CreateArenaClickListener(this));

    btnMsg.setOnClickListener(new MessageClickListener(this, arena));
  }

  /**
   * EventBus delivers this on the main thread, so init's view updates run on the UI thread.
   */
  public void onEventMainThread(ArenaUpdateEvent event) {
    init();
  }

  private static class ArenaManagerClickListener implements View.OnClickListener {
    final ManagerFragment fragment;
    final Arena arena;

    ArenaManagerClickListener(ManagerFragment fragment, Arena arena) {
      this.fragment = fragment;
      this.arena = arena;
    }

    @Override
    public void onClick(View v) {
      // A null arena shows a fixed string resource as a toast instead of opening the screen; the
      // league, orders and message listeners make the same check.
      if (arena == null) {
        ToastUtil.getInstance().showResource(2131099689);
      } else {
        // Each screen here is started with a different number: 110 here, 116 league, 132 orders,
        // 120 create and 138 messages.
        ActivityUtils.startActivityForResult(fragment.getActivity(), ArenaManagerActivity.class, 110);
      }
    }
  }

  private static class LeagueClickListener implements View.OnClickListener {
    final ManagerFragment fragment;
    final Arena arena;

    LeagueClickListener(ManagerFragment fragment, Arena arena) {
      this.fragment = fragment;
      this.arena = arena;
    }

    @Override
    public void onClick(View v) {
      if (arena == null) {
        ToastUtil.getInstance().showResource(2131099689);
      } else {
        ActivityUtils.startActivityForResult(fragment.getActivity(), LeagueActivity.class, 116);
      }
    }
  }

  private static class OrdersClickListener implements View.OnClickListener {
    final ManagerFragment fragment;
    final Arena arena;

    OrdersClickListener(ManagerFragment fragment, Arena arena) {
      this.fragment = fragment;
      this.arena = arena;
    }

    @Override
    public void onClick(View v) {
      if (arena == null) {
        ToastUtil.getInstance().showResource(2131099689);
      } else {
        ActivityUtils.startActivityForResult(fragment.getActivity(), OrdersActivity.class, 132);
      }
    }
  }

  private static class CreateArenaClickListener implements View.OnClickListener {
    final ManagerFragment fragment;

    CreateArenaClickListener(ManagerFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
      // Passes action 1 to CreateBallArenaActivity; unlike the other buttons this one opens its
      // screen with or without a stored arena.
      Bundle bundle = new Bundle();
      bundle.putInt("action", 1);
      ActivityUtils.startActivityForResultWithBundle(fragment.getActivity(), CreateBallArenaActivity.class, 120, bundle);
    }
  }

  private static class MessageClickListener implements View.OnClickListener {
    final ManagerFragment fragment;
    final Arena arena;

    MessageClickListener(ManagerFragment fragment, Arena arena) {
      this.fragment = fragment;
      this.arena = arena;
    }

    @Override
    public void onClick(View v) {
      if (arena == null) {
        ToastUtil.getInstance().showResource(2131099689);
      } else {
        ActivityUtils.startActivityForResult(fragment.getActivity(), MessageActivity.class, 138);
      }
    }
  }
}
