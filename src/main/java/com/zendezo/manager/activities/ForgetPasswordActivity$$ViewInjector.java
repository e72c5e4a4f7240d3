/*
 * Binds ForgetPasswordActivity's three fields: the password EditText, the ImageView used as a
 * visibility toggle, and the Done button. inject fails through the Finder on any missing or
 * wrongly typed view; reset sets all three back to null.
 */
package com.zendezo.manager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ForgetPasswordActivity$$ViewInjector<T extends com.zendezo.manager.activities.ForgetPasswordActivity>
  implements Injector<T>
{
  /**
   * ForgetPasswordActivity attaches listeners to btnForget and btnDone in onCreate, so this
   * binding must precede that.
   */
  public void inject(Finder finder, T target, Object source)
  {
    target.edittextForget = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131558577, "field 'edittextForget'"), 2131558577, "field 'edittextForget'"));
    target.btnForget = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131558578, "field 'btnForget'"), 2131558578, "field 'btnForget'"));
    target.btnDone = ((Button)finder.castView((View)finder.findRequiredView(source, 2131558579, "field 'btnDone'"), 2131558579, "field 'btnDone'"));
  }

  public void reset(T target)
  {
    target.edittextForget = null;
    target.btnForget = null;
    target.btnDone = null;
  }
}
