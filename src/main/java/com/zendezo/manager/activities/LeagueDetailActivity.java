/*
 * Shows one team's name, contact rows and comment, read from a serialized Team in the launching
 * intent. onCreate loads the team and an inflater and then calls bindTeam, which rebuilds the
 * views. The edit menu item opens AddLeagueActivity in edit mode with request code 117, and an OK
 * result that carries a Team replaces the current team and rebinds.
 */
package com.zendezo.manager.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zendezo.manager.R;
import com.zendezo.manager.model.Contact;
import com.zendezo.manager.model.Team;
import com.zendezo.manager.utils.ZendezoActivityUtils;
import com.zendezo.manager.widget.ZendezoLinearLayout;
import com.zendezo.manager.widget.card.ContactCard;
import com.zendezo.manager.widget.card.NormalCard;

import io.nothing.utils.ActivityUtils;

public class LeagueDetailActivity extends BaseIndicatorActivity {

    private Team team;
    /**
     * These are package-visible so the generated view injector can assign them, and they must be
     * set before bindTeam runs.
     */
    NormalCard teamNameCard;
    ZendezoLinearLayout contactsLayout;
    NormalCard commentCard;

    /**
     * Set in onCreate before the first bindTeam, which needs it to inflate contact rows.
     */
    private LayoutInflater inflater;

    private View createContactView(final Contact contact) {
        // The row is inflated against contactsLayout for its layout params but not attached,
        // because bindTeam adds it.
        View view = inflater.inflate(2130968670, contactsLayout, false);
        ContactCard teamContactCard = (ContactCard) view.findViewById(R.id.teamContactCard);

        // The label is the fixed prefix plus a 1-based index from contactCount. For example, the
        // second contact is built while contactCount is 1, so it gets suffix 2.
        teamContactCard.setLabel(String.format("%s%s", "联系人", contactCount + 1));
        teamContactCard.setContent1Text(contact.name);
        teamContactCard.setContent2Text(contact.mobile);

        teamContactCard.setOnActionClickListener(new ContactCard.OnActionClickListener() {
            @Override
            public void onActionClick(View view, int operation) {
                // Operation 0 dials the number, and any other value opens an SMS to it with an
                // empty body.
                if (0 == operation) {
                    ZendezoActivityUtils.callPhone(LeagueDetailActivity.this, contact.mobile);
                } else {
                    ZendezoActivityUtils.sendSms(LeagueDetailActivity.this, contact.mobile, "");
                }
            }
        });

        return view;
    }

    int contactCount = 0;
    private void bindTeam() {
        teamNameCard.setContent1Text(team.team_name);
        contactsLayout.removeAllViews();
        // Removing the old rows and resetting the counter lets a rebind after an edit start from
        // an empty list instead of appending to it.
        contactCount = 0;
        for (Contact contact : team.contact_man) {
            contactsLayout.addView(createContactView(contact));

            ++contactCount;
        }

        try {
            // Any failure while adding dividers is printed and ignored, so the comment card is
            // still filled.
            contactsLayout.addDividers();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        commentCard.setContent1Text(team.comment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            Bundle extras = data.getExtras();
            switch (requestCode) {
                case 117:
                    // Without extras, the current team and views stay unchanged.
                    if (null != extras) {
                        team = (Team) extras.getSerializable(Team.BUNDLE_NAME);
                        bindTeam();
                    }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968624);

        this.team = (Team) getIntent().getExtras().getSerializable(Team.BUNDLE_NAME);
        this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        bindTeam();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623939, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2131558879:
                Bundle bundle = new Bundle();
                bundle.putInt("action", AddLeagueActivity.modeEdit);
                bundle.putSerializable(Team.BUNDLE_NAME, team);
                // onActivityResult matches request code 117 to pick up the edited team.
                ActivityUtils.startActivityForResultWithBundle(LeagueDetailActivity.this, AddLeagueActivity.class, 117, bundle);
                break;

            case android.R.id.home:
                ActivityUtils.finishActivity(this);
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
