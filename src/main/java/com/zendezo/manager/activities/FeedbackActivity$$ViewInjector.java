/*
 * Binds FeedbackActivity's single contentEditText field, failing through the Finder if the view is
 * missing or is not an EditText; reset sets it back to null.
 */
package com.zendezo.manager.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class FeedbackActivity$$ViewInjector<T extends com.zendezo.manager.activities.FeedbackActivity>
  implements Injector<T>
{
  public void inject(Finder finder, T target, Object source)
  {
    target.contentEditText = ((EditText)finder.castView((View)finder.findRequiredView(source, 2131558576, "field 'contentEditText'"), 2131558576, "field 'contentEditText'"));
  }

  public void reset(T target)
  {
    target.contentEditText = null;
  }
}
