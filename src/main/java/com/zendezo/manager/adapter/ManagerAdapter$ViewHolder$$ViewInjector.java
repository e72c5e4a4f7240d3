/*
 * ButterKnife injector for ManagerAdapter.ViewHolder: inject finds the name, status and mobile
 * text views by id in the source, casts each one to TextView and stores it on the holder, and
 * reset clears all three.
 */
package com.zendezo.manager.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ManagerAdapter$ViewHolder$$ViewInjector<T extends ManagerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
   public void inject(ButterKnife.Finder finder, T target, Object source) {
      // findRequiredView fails for an id absent from the source, so the layout must contain all
      // three views.
      View view = (View)finder.findRequiredView(source, 2131558667, "field \'name\'");
      target.nameView = (TextView)finder.castView(view, 2131558667, "field \'name\'");
      view = (View)finder.findRequiredView(source, 2131558668, "field \'status\'");
      target.statusView = (TextView)finder.castView(view, 2131558668, "field \'status\'");
      view = (View)finder.findRequiredView(source, 2131558669, "field \'mobile\'");
      target.mobileView = (TextView)finder.castView(view, 2131558669, "field \'mobile\'");
   }

   public void reset(T target) {
      target.nameView = null;
      target.statusView = null;
      target.mobileView = null;
   }
}
