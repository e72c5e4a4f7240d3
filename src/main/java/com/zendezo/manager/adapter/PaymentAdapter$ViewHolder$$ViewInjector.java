/*
 * Implements ButterKnife's Injector for PaymentAdapter.ViewHolder. inject finds each of the row's
 * views by id in the source object, casts it to the type of the matching holder field and stores
 * it there. The order includes the two action controls that PaymentAdapter later wires to clicks.
 * reset sets every field that inject filled back to null.
 */
package com.zendezo.manager.adapter;

import android.view.View;

import com.zendezo.manager.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class PaymentAdapter$ViewHolder$$ViewInjector<T extends PaymentAdapter.ViewHolder> implements Injector<T> {

  @Override
  public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.square_name, "field 'squareNameTextView'");
    target.squareNameTextView = finder.castView(view, R.id.square_name, "field 'squareNameTextView'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.time, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.money, "field 'moneyTextView'");
    target.moneyTextView = finder.castView(view, R.id.money, "field 'moneyTextView'");
    // Both action controls are cast to TextView because the holder declares them that way, and
    // they are then used as buttons.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.cancel, "field 'cancelButton'");
    view = finder.findRequiredView(source, R.id.comfirm, "field 'comfirmButton'");
    target.comfirmButton = finder.castView(view, R.id.comfirm, "field 'comfirmButton'");
  }

  /**
   * Nulling each field drops the view references, so the holder no longer points at the old row.
   */
  @Override
  public void reset(T target) {
    target.nameTextView = null;
    target.squareNameTextView = null;
    target.timeTextView = null;
    target.moneyTextView = null;
    target.cancelButton = null;
    target.comfirmButton = null;
  }
}
