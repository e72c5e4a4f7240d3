/*
 * Lets the user write a text message for the arena stored in preferences and send it either to all
 * teams or to a chosen set of teams. The add button opens LeagueActivity for a result. The
 * returned teams and the "All" flag fill the teams field and the league label. Each of the four
 * template tags highlights itself and fills the editor from arena fields. The send menu action
 * checks the editor and the label, then builds a SendMessageRequest and posts it through HttpApi.
 * On success it shows a toast and finishes. onCreate must inject views before init, because init
 * attaches listeners to the bound fields.
 */
package com.zendezo.manager.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendezo.manager.R;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.Message;
import com.zendezo.manager.model.Receiver;
import com.zendezo.manager.model.Team;
import com.zendezo.manager.model.request.SendMessageRequest;
import com.zendezo.manager.model.response.SendMessageResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;

import io.nothing.http.Result;
import io.nothing.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class SendMessageActivity extends BaseIndicatorActivity {
    /**
     * Request code for the LeagueActivity launch; onActivityResult acts only on this code.
     */
    private static final int CODE_LEAGUE = 116;
    /**
     * Loaded once in init; the template listeners read its name and fadmincontact.
     */
    Arena arena;
    /**
     * Null until a league result arrives; it is sent back to LeagueActivity on the next launch and
     * is the source of the tcid list in sendMessage.
     */
    ArrayList<Team> teams;

    /////////////////////////////////Bind View Start/////////////////////////////////
    TextView leagueTextView;

    ImageView btnAdd;

    EditText contentEditText;

    LinearLayout templateLayout;

    TextView weatherTextView;

    TextView squareTextView;

    TextView rebuildTextView;

    TextView longTimeTextView;
    /////////////////////////////////Bind View End/////////////////////////////////

    /////////////////////////////////OnClick Logic Start/////////////////////////////////
    private void init() {
        arena = PreferencesUtils.getArena();
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Sends mode 2 and, only when a selection already exists, the current teams under
                // "Teams", the same key onActivityResult reads back.
                bundle.putInt("mode", 2);
                if (teams != null) {
                    bundle.putParcelableArrayList("Teams", teams);
                }
                ActivityUtils.startActivityForResultWithBundle(SendMessageActivity.this, LeagueActivity.class, CODE_LEAGUE, bundle);
            }
        });

        weatherTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightTemplate(v);
                // Formats the template with the arena name first and fadmincontact second,
                // replacing whatever text the editor held.
                contentEditText.setText(String.format(getString(R.string.msg_weather), arena.name, arena.fadmincontact));
            }
        });

        squareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightTemplate(v);
                contentEditText.setText(String.format(getString(R.string.msg_square), arena.name, arena.fadmincontact));
            }
        });

        rebuildTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightTemplate(v);
                contentEditText.setText(String.format(getString(R.string.msg_rebuild), arena.name, arena.fadmincontact));
            }
        });

        longTimeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightTemplate(v);
                contentEditText.setText(String.format(getString(R.string.msg_long_time), arena.name, arena.fadmincontact));
            }
        });
    }

    /**
     * Resets all four tags to the plain background before marking v with the pressed one, so
     * exactly one tag looks selected after any tap.
     */
    final void highlightTemplate(View v) {
        weatherTextView.setBackgroundResource(R.drawable.tag_title_bg);
        squareTextView.setBackgroundResource(R.drawable.tag_title_bg);
        rebuildTextView.setBackgroundResource(R.drawable.tag_title_bg);
        longTimeTextView.setBackgroundResource(R.drawable.tag_title_bg);
        v.setBackgroundResource(R.drawable.tag_title_bg_p);
    }
    /////////////////////////////////OnClick Logic End/////////////////////////////////

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves teams and the label unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;

        Bundle extras = data.getExtras();
        switch (requestCode) {
            case CODE_LEAGUE:
                if (extras != null) {
                    // teams is overwritten with the returned list; if that list is null the label
                    // keeps its previous text.
                    teams = extras.getParcelableArrayList("Teams");
                    if (teams != null) {
                        if (extras.getBoolean("All")) {
                            // This label text is what sendMessage compares against to choose
                            // receiver type "0".
                            leagueTextView.setText(R.string.all);
                        } else {
                            // Joins team names with commas and no trailing separator; the counter
                            // i only marks the first item. Teams A, B, C give "A,B,C".
                            StringBuffer sb = new StringBuffer();
                            int i = 0;
                            for (Team t : teams) {
                                if (i == 0) {
                                    sb.append(t.team_name);
                                } else {
                                    sb.append(",").append(t.team_name);
                                }
                                i++;
                            }
                            leagueTextView.setText(sb.toString());
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);
        // Must run before init, which dereferences the injected views.
        ButterKnife.inject(this);
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.send_message, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_send_message:
                // super.onOptionsItemSelected still runs after either case, because each case
                // breaks rather than returning.
                sendMessage();
                break;

            case android.R.id.home:
                ActivityUtils.finishActivity(this);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void sendMessage() {
        // Checks the content before the receiver, so an empty message is reported first; an empty
        // label means no league result has been accepted yet.
        if (TextUtils.isEmpty(contentEditText.getText().toString())) {
            ToastUtil.getInstance().showResource(R.string.err_message_empty);
        } else if (TextUtils.isEmpty(leagueTextView.getText().toString())) {
            ToastUtil.getInstance().showResource(R.string.err_please_choose_league);
        } else {
            SendMessageRequest request = new SendMessageRequest();
            request.user = PreferencesUtils.getUser();
            request.sign = PreferencesUtils.getSign();
            // The arena id is re-read from preferences here, not taken from the arena field loaded
            // in init.
            request.arenaid = PreferencesUtils.getArena().id;

            Message message = new Message();
            message.content = contentEditText.getText().toString();

            Receiver receiver = new Receiver();
            // Receiver type "0" means the label shows the all string; otherwise type "1" carries
            // every selected team's tcid. For example, two teams with tcids "7" and "9" give tcid
            // ["7","9"].
            if (leagueTextView.getText().toString().equals(getString(R.string.all))) {
                receiver.type = "0";
            } else {
                receiver.type = "1";
                List<String> l = new ArrayList<String>();
                for (Team t : teams) {
                    l.add(t.tcid);
                }
                receiver.tcid = l;
            }

            message.receiver = receiver;
            request.message = message;

            // Only the success path is handled here: it shows send_success and finishes with an
            // empty Bundle.
            HttpApi.getInstance().sendMessage(this, new ZendezoNothingResponse<SendMessageResponse>() {
                @Override
                public void onSuccess(SendMessageResponse result) {
                    handleResponse(result);
                }

                public void handleResponse(SendMessageResponse result) {
                    ToastUtil.getInstance().showResource(R.string.send_success);
                    ActivityUtils.finishActivityWithExtras(SendMessageActivity.this, new Bundle());
                }
            }, request);
        }
    }
}
