/*
 * Collects one field through SquareFragment and sends it to the server when the save item is
 * tapped. The Intent extras carry the Arena and the mode. onCreate reads both and hands the same
 * bundle to the fragment. On save, buildSquare checks the form, and the mode then picks
 * createArena or createSubfield. Each path shows loading and hides it again in its success
 * callback before leaving this screen.
 */
package com.zendezo.manager.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.zendezo.manager.MainActivity;
import com.zendezo.manager.R;
import com.zendezo.manager.eventbus.ArenaUpdateEvent;
import com.zendezo.manager.fragments.SquareFragment;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.ResponseResult;
import com.zendezo.manager.model.Square;
import com.zendezo.manager.model.request.CreateAreanRequest;
import com.zendezo.manager.model.request.CreateSquareRequest;
import com.zendezo.manager.model.response.CreateAreanResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import io.nothing.utils.ActivityUtils;

import java.util.ArrayList;

/**
 * The form for a new field (a SquareFragment without "Square"), request 107. MODE_ADD_ARENA creates
 * the arena from the "Arena" extra (logo already uploaded) with this field as its first one;
 * MODE_ADD_SQUARE adds the field to the "Arena" extra and returns its "no".
 */
public class CreateBallSquareActivity extends BaseIndicatorActivity {

    /**
     * Key of the int extra that selects the mode. getInt returns 0 when it is absent, and 0 is
     * neither mode, so it falls to the createSubfield branch.
     */
    public static final String EXTRA_ACTION = "action";
    public static final int MODE_ADD_ARENA = 1;
    public static final int MODE_ADD_SQUARE = 2;

    private SquareFragment squareFragment;

    private Arena arena;

    private int action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_ball_square);
        setTitle(R.string.square_add_title);

        // The extras must exist and hold "Arena". Both branches read fields of arena, and
        // createSubfield reads arena.id.
        Bundle bundle = getIntent().getExtras();
        arena = (Arena) bundle.getSerializable("Arena");
        action = bundle.getInt(EXTRA_ACTION);

        // A recreated activity gets its fragment back from the fragment manager.
        squareFragment = (SquareFragment) getSupportFragmentManager().findFragmentById(R.id.square_content);
        if (squareFragment == null) {
            squareFragment = new SquareFragment();
            // The fragment receives the whole bundle, so it sees the same "Arena" and "action"
            // values as this activity.
            squareFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.square_content, squareFragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                // buildSquare has already shown the reason when it returns null.
                Square square = squareFragment.buildSquare();
                if (square == null) {
                    // A failed form stops here, before any request and before super is called.
                    return false;
                }
                if (action == MODE_ADD_ARENA) {
                    createArena(square);
                } else {
                    createSubfield(square);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates the arena with the field as its only sub_field, saves the returned arena as the
     * current one and opens the main screen afresh, since CreateBallArenaActivity waits behind.
     */
    private void createArena(Square square) {
        // The list is replaced rather than appended to, so the arena is sent with exactly one
        // field.
        arena.sub_field = new ArrayList<>();
        arena.sub_field.add(square);

        CreateAreanRequest request = new CreateAreanRequest();
        request.user = PreferencesUtils.getUser();
        request.sign = PreferencesUtils.getSign();
        request.arena = arena;

        showLoading();
        HttpApi.getInstance().createArena(this, new ZendezoNothingResponse<CreateAreanResponse>() {
            @Override
            public void onSuccess(CreateAreanResponse result) {
                hideLoading();
                // The returned arena is stored before the event is posted, so a subscriber that
                // reads the stored arena gets the new one.
                PreferencesUtils.saveArena(result.data);
                EventBus.getDefault().post(new ArenaUpdateEvent());
                ActivityUtils.startActivityWithFlags(CreateBallSquareActivity.this, MainActivity.class, 101, null, true);
            }
        }, request);
    }

    /**
     * Adds the field to the arena and returns its "no" to ArenaManagerActivity.
     */
    private void createSubfield(final Square square) {
        CreateSquareRequest request = new CreateSquareRequest();
        request.user = PreferencesUtils.getUser();
        request.sign = PreferencesUtils.getSign();
        request.arenaid = arena.id;
        request.reqtype = CreateSquareRequest.REQ_TYPE_ADD;
        request.sub_field = square;

        showLoading();
        HttpApi.getInstance().createSubfield(this, new ZendezoNothingResponse<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult result) {
                hideLoading();
                ToastUtil.getInstance().showResource(R.string.save_success);
                Bundle bundle = new Bundle();
                // square is the final parameter captured by this callback, so the number sent back
                // is the one that was sent to the server.
                bundle.putString("no", square.no);
                ActivityUtils.finishActivityWithExtras(CreateBallSquareActivity.this, bundle);
            }
        }, request);
    }
}
