package com.zendezo.manager.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendezo.manager.R;
import com.zendezo.manager.eventbus.ArenaUpdateEvent;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.SquareStat;
import com.zendezo.manager.utils.PreferencesUtils;

public class ManagerFragment extends ZendezoFragment{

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
   * Fields fmode 5 count 2 and fmode 7 count 1 give "5人场x2   7人场x1   ". When the list is null the
   * text stays unchanged.
   */
  public void showSubFieldStats(Arena arena) {
    StringBuffer buffer = new StringBuffer();
    if (arena.sub_field_stat != null) {
      for (SquareStat squareStat : arena.sub_field_stat) {
        buffer.append(squareStat.fmode).append("人场").append("x").append(squareStat.count).append("   ");
      } squareTextView.setText(buffer.toString());
    }
  }

  @Override protected void init() {
    setToolbarTitle("球馆管理");
    Arena arena = PreferencesUtils.getArena();

    // Each listener keeps the arena read here. An ArenaUpdateEvent runs init again, so the
    // listeners and the create button follow the arena stored then.
    btnAreanManager.setOnClickListener(new ManagerFragment$1(this, arena));

    btnLeague.setOnClickListener(new ManagerFragment$2(this, arena));

    btnOrder.setOnClickListener(new ManagerFragment$3(this, arena));

    // With no arena only the create button shows, and the name and stats are never set.
    if (arena == null) {
      btnCreateArena.setVisibility(View.VISIBLE);
    } else {
      btnCreateArena.setVisibility(View.GONE);
      textView.setText(arena.name);
      showSubFieldStats(arena);
    }

    btnCreateArena.setOnClickListener(new ManagerFragment$4(this));

    btnMsg.setOnClickListener(new ManagerFragment$5(this, arena));
  }

  public void onEventMainThread(ArenaUpdateEvent event) {
    init();
  }
}
