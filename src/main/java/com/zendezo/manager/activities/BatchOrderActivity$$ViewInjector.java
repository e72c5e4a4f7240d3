/*
 * Binds the five views of a BatchOrderActivity to its fields and clears them again. inject looks
 * up each view by resource id in the given source, failing with the quoted field description if a
 * view is missing, then casts four of them to NormalCard and the last to Button. reset nulls the
 * same five fields.
 */
package com.zendezo.manager.activities;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zendezo.manager.widget.card.NormalCard;

public class BatchOrderActivity$$ViewInjector<T extends com.zendezo.manager.activities.BatchOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView(finder.findRequiredView(source, 2131558558, "field 'arenaCard'"), 2131558558, "field 'arenaCard'");
    target.arenaCard = (NormalCard) view;
    view = finder.castView(finder.findRequiredView(source, 2131558559, "field 'leagueCard'"), 2131558559, "field 'leagueCard'");
    target.leagueCard = (NormalCard) view;
    view = finder.castView(finder.findRequiredView(source, 2131558560, "field 'payCard'"), 2131558560, "field 'payCard'");
    target.payCard = (NormalCard) view;
    view = finder.castView(finder.findRequiredView(source, 2131558561, "field 'remarkCard'"), 2131558561, "field 'remarkCard'");
    target.remarkCard = (NormalCard) view;
    view = finder.castView(finder.findRequiredView(source, 2131558562, "field 'cancelCard'"), 2131558562, "field 'cancelCard'");
    target.cancelCard = (Button) view;
  }

  /**
   * Call when the views go away so the activity stops holding references to them.
   */
  @Override public void reset(T target) {
    target.arenaCard = null;
    target.leagueCard = null;
    target.payCard = null;
    target.remarkCard = null;
    target.cancelCard = null;
  }
}
