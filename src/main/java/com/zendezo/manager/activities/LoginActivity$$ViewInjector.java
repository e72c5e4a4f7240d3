/*
 * Wires the login screen's widgets into LoginActivity's fields. inject looks up each view by its
 * integer resource id in source through ButterKnife's Finder, casts it to the field's widget type
 * and assigns it. reset sets the same seven fields back to null. Every lookup is required, so a
 * missing id fails inside the Finder instead of leaving a field null; the quoted text only labels
 * the field in the Finder's error message.
 */
package com.zendezo.manager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  /**
   * Each id is passed twice, once to find and once to cast, so both must change together when a
   * layout id changes.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558770, "field 'editextUsername'");
    target.usernameEdit = (EditText) finder.castView(view, 2131558770, "field 'editextUsername'");
    view = finder.findRequiredView(source, 2131558771, "field 'editextPassword'");
    target.passwordEdit = (EditText) finder.castView(view, 2131558771, "field 'editextPassword'");
    view = finder.findRequiredView(source, 2131558773, "field 'btnLogin'");
    target.loginButton = (Button) finder.castView(view, 2131558773, "field 'btnLogin'");
    view = finder.findRequiredView(source, 2131558775, "field 'btnQQ'");
    target.qqButton = (LinearLayout) finder.castView(view, 2131558775, "field 'btnQQ'");
    view = finder.findRequiredView(source, 2131558776, "field 'btnWX'");
    target.wxButton = (LinearLayout) finder.castView(view, 2131558776, "field 'btnWX'");
    view = finder.findRequiredView(source, 2131558774, "field 'btnPhone'");
    target.phoneButton = (LinearLayout) finder.castView(view, 2131558774, "field 'btnPhone'");
    view = finder.findRequiredView(source, 2131558772, "field 'btnForgetPassword'");
    target.forgetPasswordView = (TextView) finder.castView(view, 2131558772, "field 'btnForgetPassword'");
  }
  public void reset(T target) {
    target.usernameEdit = null;
    target.passwordEdit = null;
    target.loginButton = null;
    target.qqButton = null;
    target.wxButton = null;
    target.phoneButton = null;
    target.forgetPasswordView = null;
  }
}
