/*
 * Binds eleven views of an OrderActivity to its fields and later clears them. inject looks up each
 * view by resource id in source through the Finder. Every lookup except the divider's is then cast
 * by finder.castView to the field's declared type. reset nulls the same eleven fields, so the
 * activity no longer holds references to those views.
 */
package com.zendezo.manager.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zendezo.manager.widget.ZendezoLinearLayout;
import com.zendezo.manager.widget.card.NormalCard;

public class OrderActivity$$ViewInjector<T extends OrderActivity> implements Injector<T> {
  /**
   * Every lookup goes through findRequiredView, which raises an error when the id is absent from
   * source; the quoted field description is what that error names.
   */
  public void inject(Finder finder, T target, Object source) {
    target.placeCard = ((NormalCard) (finder.castView((View) finder.findRequiredView(source, 2131558619, "field 'placeCard'"), 2131558619, "field 'placeCard'")));
    target.leagueCard = ((NormalCard) (finder.castView((View) finder.findRequiredView(source, 2131558620, "field 'leagueCard'"), 2131558620, "field 'leagueCard'")));
    target.payCard = ((NormalCard) (finder.castView((View) finder.findRequiredView(source, 2131558622, "field 'payCard'"), 2131558622, "field 'payCard'")));
    target.remarkCard = ((NormalCard) (finder.castView((View) finder.findRequiredView(source, 2131558623, "field 'remarkCard'"), 2131558623, "field 'remarkCard'")));
    target.progressImageView = ((ImageView) (finder.castView((View) finder.findRequiredView(source, 2131558613, "field 'progressImageView'"), 2131558613, "field 'progressImageView'")));
    target.batchLayout = ((LinearLayout) (finder.castView((View) finder.findRequiredView(source, 2131558615, "field 'batchLayout'"), 2131558615, "field 'batchLayout'")));
    target.oppoCard = ((NormalCard) (finder.castView((View) finder.findRequiredView(source, 2131558621, "field 'oppoCard'"), 2131558621, "field 'oppoCard'")));
    target.detailLayout = ((ZendezoLinearLayout) (finder.castView((View) finder.findRequiredView(source, 2131558618, "field 'detailLayout'"), 2131558618, "field 'detailLayout'")));
    // The divider field is declared as a plain View, so this lookup skips the castView step the
    // other fields go through.
    target.batchDivider = ((View) finder.findRequiredView(source, 2131558614, "field 'divierBatch'"));
    target.batchTimeTextView = ((TextView) (finder.castView((View) finder.findRequiredView(source, 2131558616, "field 'batchTimeTextView'"), 2131558616, "field 'batchTimeTextView'")));
    target.batchNumTextView = ((TextView) (finder.castView((View) finder.findRequiredView(source, 2131558617, "field 'batchNumTextView'"), 2131558617, "field 'batchNumTextView'")));
  }

  /**
   * Must cover exactly the fields inject assigns; a field assigned there but missing here would
   * still reference its view after reset.
   */
  public void reset(T target) {
    target.placeCard = null;
    target.leagueCard = null;
    target.payCard = null;
    target.remarkCard = null;
    target.progressImageView = null;
    target.batchLayout = null;
    target.oppoCard = null;
    target.detailLayout = null;
    target.batchDivider = null;
    target.batchTimeTextView = null;
    target.batchNumTextView = null;
  }
}
