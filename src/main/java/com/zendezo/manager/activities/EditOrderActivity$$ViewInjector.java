package com.zendezo.manager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zendezo.manager.widget.ZendezoDropdown;
import com.zendezo.manager.widget.ZendezoEditItemView;
import com.zendezo.manager.widget.card.NormalCard;

/**
 * Binds EditOrderActivity's view fields to layout views by resource id. This class assigns the
 * fields directly, so they must stay non-private and in this package.
 */
public class EditOrderActivity$$ViewInjector<T extends com.zendezo.manager.activities.EditOrderActivity>
  implements Injector<T>
{
  public void inject(Finder paramFinder, T paramT, Object paramObject)
  {
    // Each line repeats its id and field description twice. When an id changes, both copies must
    // change together.
    paramT.leagueCard = ((NormalCard)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558569, "field 'leagueCard'"), 2131558569, "field 'leagueCard'"));
    paramT.moneyCard = ((ZendezoEditItemView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558570, "field 'moneyCard'"), 2131558570, "field 'moneyCard'"));
    paramT.payStateCard = ((ZendezoDropdown)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558571, "field 'payStateCard'"), 2131558571, "field 'payStateCard'"));
    paramT.payTypeCard = ((ZendezoDropdown)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558572, "field 'payTypeCard'"), 2131558572, "field 'payTypeCard'"));
    paramT.remarkEditText = ((EditText)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558573, "field 'remarkEditText'"), 2131558573, "field 'remarkEditText'"));
    paramT.btnPay = ((Button)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558574, "field 'btnPay'"), 2131558574, "field 'btnPay'"));
    paramT.btnCancel = ((Button)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, 2131558575, "field 'btnCancel'"), 2131558575, "field 'btnCancel'"));
  }

  /**
   * Nulls every bound field so the activity no longer holds its views.
   */
  public void reset(T paramT)
  {
    paramT.leagueCard = null;
    paramT.moneyCard = null;
    paramT.payStateCard = null;
    paramT.payTypeCard = null;
    paramT.remarkEditText = null;
    paramT.btnPay = null;
    paramT.btnCancel = null;
  }
}
