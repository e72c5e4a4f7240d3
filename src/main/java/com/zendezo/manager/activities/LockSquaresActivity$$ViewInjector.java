/*
 * Binds seven views of LockSquaresActivity to its fields for ButterKnife. inject looks up each
 * required view in source by id and casts it to the type of its field. reset nulls the same
 * fields. The quoted field description goes into the error text, so a layout without one of these
 * ids, or with a different view type there, fails during injection rather than at first use.
 */
package com.zendezo.manager.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zendezo.manager.R;
import com.zendezo.manager.widget.ZendezoDropdown;
import com.zendezo.manager.widget.ZendezoEditItemView;

public class LockSquaresActivity$$ViewInjector<T extends LockSquaresActivity> implements Injector<T> {
  public void inject(Finder finder, T target, Object source) {
    // One local is reused for every lookup. Each value is cast and stored before the next lookup
    // replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.chooseArenaLayout, "field 'chooseArenaLayout'");
    target.chooseArenaLayout = (ZendezoDropdown) finder.castView(view, R.id.chooseArenaLayout, "field 'chooseArenaLayout'");
    view = finder.findRequiredView(source, R.id.periodInfo, "field 'periodInfo'");
    target.periodInfo = (ZendezoEditItemView) finder.castView(view, R.id.periodInfo, "field 'periodInfo'");
    view = finder.findRequiredView(source, R.id.periodItem, "field 'periodItem'");
    target.periodItem = (ZendezoDropdown) finder.castView(view, R.id.periodItem, "field 'periodItem'");
    view = finder.findRequiredView(source, R.id.matchesCount, "field 'matchesCount'");
    target.matchesCount = (TextView) finder.castView(view, R.id.matchesCount, "field 'matchesCount'");
    view = finder.findRequiredView(source, R.id.remarks_edit, "field 'remarkEditText'");
    target.remarkEditText = (EditText) finder.castView(view, R.id.remarks_edit, "field 'remarkEditText'");
    view = finder.findRequiredView(source, R.id.lockReasonLayout, "field 'lockReasonLayout'");
    target.lockReasonLayout = (ZendezoDropdown) finder.castView(view, R.id.lockReasonLayout, "field 'lockReasonLayout'");
    view = finder.findRequiredView(source, R.id.unlock, "field 'unlock'");
    target.unlock = (TextView) finder.castView(view, R.id.unlock, "field 'unlock'");
  }

  /**
   * Clears every field that inject set, so the activity keeps no views after reset. A field added
   * to inject needs a matching line here.
   */
  public void reset(T target) {
    target.chooseArenaLayout = null;
    target.periodInfo = null;
    target.periodItem = null;
    target.matchesCount = null;
    target.remarkEditText = null;
    target.lockReasonLayout = null;
    target.unlock = null;
  }
}
