/*
 * Binds the four share entries of a ShareDialog holder, wx, wx_friends, qq and qq_zone, to its
 * text view fields and nulls them in reset. Every lookup is required, so a layout missing one of
 * these ids fails at injection instead of later.
 */
package com.zendezo.manager.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zendezo.manager.R;

public class ShareDialog$ViewHolder$$ViewInjector<T extends ShareDialog.ViewHolder> implements Injector<T> {
  public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wx, "field 'wxTextView'");
    target.wxTextView = (TextView) finder.castView(view, R.id.wx, "field 'wxTextView'");
    view = finder.findRequiredView(source, R.id.wx_friends, "field 'friendsTextView'");
    target.friendsTextView = (TextView) finder.castView(view, R.id.wx_friends, "field 'friendsTextView'");
    view = finder.findRequiredView(source, R.id.qq, "field 'qqTextView'");
    target.qqTextView = (TextView) finder.castView(view, R.id.qq, "field 'qqTextView'");
    view = finder.findRequiredView(source, R.id.qq_zone, "field 'qzoneTextView'");
    target.qzoneTextView = (TextView) finder.castView(view, R.id.qq_zone, "field 'qzoneTextView'");
  }

  public void reset(T target) {
    target.wxTextView = null;
    target.friendsTextView = null;
    target.qqTextView = null;
    target.qzoneTextView = null;
  }
}
