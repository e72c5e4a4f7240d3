/*
 * Binds three views from the activity's layout to its package-visible fields by resource id,
 * casting each one to its widget type, and sets them back to null on reset.
 */
package com.zendezo.manager.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.zendezo.manager.widget.ZendezoLinearLayout;
import com.zendezo.manager.widget.card.NormalCard;

public class LeagueDetailActivity$$ViewInjector<T extends com.zendezo.manager.activities.LeagueDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup goes through findRequiredView, so a missing id stops injection with an error
     * that carries the quoted description.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131558595, "field 'nameTextView'");
        target.teamNameCard = (NormalCard) finder.castView(view, 2131558595, "field 'nameTextView'");
        view = finder.findRequiredView(source, 2131558596, "field 'contactsLayout'");
        target.contactsLayout = (ZendezoLinearLayout) finder.castView(view, 2131558596, "field 'contactsLayout'");
        view = finder.findRequiredView(source, 2131558597, "field 'commentCard'");
        target.commentCard = (NormalCard) finder.castView(view, 2131558597, "field 'commentCard'");
    }

    /**
     * Clearing the fields drops the activity's references to the views.
     */
    @Override public void reset(T target) {
        target.teamNameCard = null;
        target.contactsLayout = null;
        target.commentCard = null;
    }
}
