/*
 * ButterKnife injector for ManagerFragment: inject looks up seven required views by fixed ids and
 * casts them into four LinearLayout fields, one Button and two TextViews; reset clears those
 * fields again.
 */
package com.zendezo.manager.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ManagerFragment$$ViewInjector<T extends ManagerFragment> implements ButterKnife.Injector<T> {
    /**
     * Each lookup throws when its id is missing, and each cast throws when the view's class does
     * not fit the field, so the layout must contain all seven views with matching types.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted string only names the field in the error message.
        view = (View) finder.findRequiredView(source, 2131558721, "field 'btnAreanManager'");
        target.btnAreanManager = (LinearLayout) finder.castView(view, 2131558721, "field 'btnAreanManager'");
        view = (View) finder.findRequiredView(source, 2131558722, "field 'btnLeague'");
        target.btnLeague = (LinearLayout) finder.castView(view, 2131558722, "field 'btnLeague'");
        view = (View) finder.findRequiredView(source, 2131558718, "field 'btnCreateArena'");
        target.btnCreateArena = (Button) finder.castView(view, 2131558718, "field 'btnCreateArena'");
        view = (View) finder.findRequiredView(source, 2131558720, "field 'btnOrder'");
        target.btnOrder = (LinearLayout) finder.castView(view, 2131558720, "field 'btnOrder'");
        view = (View) finder.findRequiredView(source, 2131558719, "field 'btnMsg'");
        target.btnMsg = (LinearLayout) finder.castView(view, 2131558719, "field 'btnMsg'");
        view = (View) finder.findRequiredView(source, 2131558716, "field 'textView'");
        target.textView = (TextView) finder.castView(view, 2131558716, "field 'textView'");
        view = (View) finder.findRequiredView(source, 2131558717, "field 'squareTextView'");
        target.squareTextView = (TextView) finder.castView(view, 2131558717, "field 'squareTextView'");
    }

    /**
     * Nulls all seven fields that inject set, so the fragment keeps no reference to these views.
     */
    @Override public void reset(T target) {
        target.btnAreanManager = null;
        target.btnLeague = null;
        target.btnCreateArena = null;
        target.btnOrder = null;
        target.btnMsg = null;
        target.textView = null;
        target.squareTextView = null;
    }
}
