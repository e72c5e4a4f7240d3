/*
 * Binds the seven view fields of EditOrderActivity from a source view hierarchy and clears them
 * again, following ButterKnife's Injector contract. inject looks up each id through the Finder,
 * which fails on a required view that is absent, and casts it to the field's widget type. reset
 * sets every one of those fields back to null so the activity no longer holds the views.
 */
package com.zendezo.manager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zendezo.manager.widget.ZendezoDropdown;
import com.zendezo.manager.widget.ZendezoEditItemView;
import com.zendezo.manager.widget.card.NormalCard;

public class EditOrderActivity$$ViewInjector<T extends com.zendezo.manager.activities.EditOrderActivity>
  implements Injector<T>
{
  /**
   * Each lookup passes the field name so that a missing or wrongly typed view is reported by name.
   * EditOrderActivity dereferences all seven fields in populateViews, so this binding has to
   * happen before that runs.
   */
  public void inject(Finder finder, T target, Object source)
  {
    target.leagueCard = ((NormalCard)finder.castView((View)finder.findRequiredView(source, 2131558569, "field 'leagueCard'"), 2131558569, "field 'leagueCard'"));
    target.moneyCard = ((ZendezoEditItemView)finder.castView((View)finder.findRequiredView(source, 2131558570, "field 'moneyCard'"), 2131558570, "field 'moneyCard'"));
    target.payStateCard = ((ZendezoDropdown)finder.castView((View)finder.findRequiredView(source, 2131558571, "field 'payStateCard'"), 2131558571, "field 'payStateCard'"));
    target.payTypeCard = ((ZendezoDropdown)finder.castView((View)finder.findRequiredView(source, 2131558572, "field 'payTypeCard'"), 2131558572, "field 'payTypeCard'"));
    target.remarkEditText = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131558573, "field 'remarkEditText'"), 2131558573, "field 'remarkEditText'"));
    target.btnPay = ((Button)finder.castView((View)finder.findRequiredView(source, 2131558574, "field 'btnPay'"), 2131558574, "field 'btnPay'"));
    target.btnCancel = ((Button)finder.castView((View)finder.findRequiredView(source, 2131558575, "field 'btnCancel'"), 2131558575, "field 'btnCancel'"));
  }

  /**
   * Clears exactly the fields inject assigned; any listener that touches them after this would see
   * null.
   */
  public void reset(T target)
  {
    target.leagueCard = null;
    target.moneyCard = null;
    target.payStateCard = null;
    target.payTypeCard = null;
    target.remarkEditText = null;
    target.btnPay = null;
    target.btnCancel = null;
  }
}
