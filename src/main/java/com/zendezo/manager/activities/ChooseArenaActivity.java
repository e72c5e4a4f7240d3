/*
 * Lets the user pick one or more sub-fields of the stored arena and returns the choice to the
 * calling screen. onCreate shows loading and requests the arena's details. The response fills
 * subFields, and setupListView then lists their numbers, applies the choice mode and restores any
 * earlier selection passed in the intent. The done action checks that something is selected, puts
 * the checked positions under "listview_state" and the arena under "arena_result", and finishes
 * with those extras. Without a stored arena the screen shows an error and finishes with
 * RESULT_CANCELED.
 */
package com.zendezo.manager.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.zendezo.manager.R;
import com.zendezo.manager.adapter.SingleChoiceAdapter;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Arena;
import com.zendezo.manager.model.Square;
import com.zendezo.manager.model.request.ArenaRichInfoRequest;
import com.zendezo.manager.model.response.RichInfoResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;

import io.nothing.http.Result;
import io.nothing.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseArenaActivity extends BaseIndicatorActivity {
    private static final String TAG = ChooseArenaActivity.class.getSimpleName();

    // Bound by ChooseArenaActivity$$ViewInjector
    ListView chooseArenaListView;

    /**
     * List positions follow this order, so the returned positions index into arena.sub_field.
     */
    List<Square> subFields;
    private SingleChoiceAdapter adapter;
    private List<String> squareNames;
    /**
     * Mirrors the mode set on the list; it decides whether "listview_state" is read and returned
     * as a single int or as an int array.
     */
    private int choiceMode;
    Arena arena;

    /**
     * 获取场馆信息
     */
    private void requestArenaInfo() {
        ArenaRichInfoRequest request = new ArenaRichInfoRequest();
        if (PreferencesUtils.getArena() != null) {
            request.arenaid = PreferencesUtils.getArena().id;
            request.user = PreferencesUtils.getUser();
            request.sign = PreferencesUtils.getSign();
            request.reqtype = "1";

            HttpApi.getInstance().getArenaRichInfo(new ZendezoNothingResponse<RichInfoResponse>() {
                public void handleResponse(final RichInfoResponse response) {
                    if (response != null) {
                        arena = response.arena;
                        subFields = response.arena.sub_field;
                        setupListView();
                        hideLoading();
                    }
                }

                @Override
                public void onSuccess(RichInfoResponse result) {
                    handleResponse(result);
                }
            }, request);
        } else {
            ToastUtil.getInstance().showResource(R.string.error_no_arena);
            hideLoading();
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Requires non-null intent extras. The list starts in single-choice mode, and a "mode" extra
     * overrides it.
     */
    final void setupListView() {
        squareNames = new ArrayList<>();
        adapter = new SingleChoiceAdapter(this);
        for (Square subField : subFields) {
            squareNames.add(subField.no);
        }
        adapter.setItems(squareNames);
        chooseArenaListView.setAdapter(adapter);
        chooseArenaListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        choiceMode = ListView.CHOICE_MODE_SINGLE;

        if (getIntent().getExtras().keySet().contains("mode")) {
            chooseArenaListView.setChoiceMode(getIntent().getExtras().getInt("mode"));
            choiceMode = getIntent().getExtras().getInt("mode");
        }

        // In single mode "listview_state" is read as one position. Otherwise it is read as an int
        // array, where {0, 2} checks the first and third rows. The extra's type must match the
        // mode the caller sent.
        if (!getIntent().getExtras().isEmpty() && getIntent().getExtras().keySet().contains("listview_state")) {
            if (choiceMode == ListView.CHOICE_MODE_SINGLE) {
                chooseArenaListView.setItemChecked(getIntent().getExtras().getInt("listview_state"), true);
            }
            else {
                int[] tempList = getIntent().getExtras().getIntArray("listview_state");
                for (int i = 0; i < tempList.length; i++) {
                    chooseArenaListView.setItemChecked(tempList[i], true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_arena);

        // 获取场馆基本信息
        showLoading();
        requestArenaInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.choose_arena, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                // Each empty-selection check breaks out before the extras are built, so the screen
                // stays open after the toast.
                if (chooseArenaListView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE && chooseArenaListView.getCheckedItemPosition() == ListView.INVALID_POSITION) {
                    ToastUtil.getInstance().showResource(R.string.message_empty_choice);
                    break;
                }
                // Fewer than one checked item means nothing is selected in multiple mode.
                if (chooseArenaListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE && chooseArenaListView.getCheckedItemCount() < 0x1){
                    ToastUtil.getInstance().showResource(R.string.message_empty_choice);
                    break;
                }
                Bundle bundle = new Bundle();
                Log.d(TAG, "choose " + chooseArenaListView.getCheckedItemPosition());

                if (choiceMode == ListView.CHOICE_MODE_SINGLE){
                    bundle.putInt("listview_state", chooseArenaListView.getCheckedItemPosition());
                }
                else {
                    // The sparse array can keep positions whose value is false. Only true entries
                    // are copied, and counter counts them so that Arrays.copyOf trims the array.
                    // For example, entries {1: true, 3: false, 4: true} give [1, 4].
                    SparseBooleanArray tempArray = chooseArenaListView.getCheckedItemPositions();
                    int[] intArray = new int[tempArray.size()];
                    int counter = 0;
                    for (int i = 0; i < tempArray.size(); i++) {
                        if(tempArray.get(tempArray.keyAt(i), false)) {
                            // 如果状态为true则向list添加
                            intArray[counter++] = tempArray.keyAt(i);
                        }
                    }

                    bundle.putIntArray("listview_state", Arrays.copyOf(intArray, counter));
                }

                bundle.putSerializable("arena_result", arena);
                ActivityUtils.finishActivityWithExtras(this, bundle);
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
