/*
 * A base screen for picking one string from a list. Subclasses supply the items through getItems
 * and the no-selection hint through getEmptyHintResId. onCreate sets the layout and calls
 * setupViews, which fills the adapter, turns on single-choice mode and pre-checks any position
 * passed in. The done action returns the checked position and its string; the home action cancels.
 */
package com.zendezo.manager.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.zendezo.manager.R;
import com.zendezo.manager.adapter.SingleChoiceAdapter;
import com.zendezo.manager.utils.ToastUtil;

import io.nothing.utils.ActivityUtils;

import java.util.Arrays;

public abstract class SingleChoiceActivity extends BaseIndicatorActivity {
    protected static final String TAG = SingleChoiceActivity.class.getSimpleName();

    private SingleChoiceAdapter adapter;

    protected ListView singleChoiceListView;

    protected TextView singleChoiceTitle;

    /**
     * Called both at setup and on done, so it must return the items in the same order each time.
     */
    protected abstract String[] getItems();

    protected abstract int getEmptyHintResId();

    private void setupViews() {
        singleChoiceTitle.setText(getTitle());
        adapter = new SingleChoiceAdapter(this);
        adapter.setItems(Arrays.asList(getItems()));
        singleChoiceListView.setAdapter(adapter);
        singleChoiceListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Expects the starting intent to carry an extras Bundle; the earlier choice is restored
        // only when "selected_pos" is present.
        if (!getIntent().getExtras().isEmpty() && getIntent().getExtras().keySet().contains("selected_pos")) {
            singleChoiceListView.setItemChecked(getIntent().getExtras().getInt("selected_pos"), true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_choice);
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_choice, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                // -1 means nothing is checked; the hint toast shows and the screen stays open.
                if (singleChoiceListView.getCheckedItemPosition() == -1) {
                    ToastUtil.getInstance().showResource(getEmptyHintResId());
                } else {
                    Bundle bundle = new Bundle();
                    Log.d(TAG, "choose " + singleChoiceListView.getCheckedItemPosition());
                    bundle.putInt("selected_pos", singleChoiceListView.getCheckedItemPosition());
                    // Returns the item string at the checked position; position 2 of {"a","b","c"}
                    // returns "c" alongside selected_pos 2.
                    bundle.putString("result", getItems()[singleChoiceListView.getCheckedItemPosition()]);
                    ActivityUtils.finishActivityWithExtras(this, bundle);
                }
                break;

            case android.R.id.home:
                // Going back through home reports RESULT_CANCELED, so the caller receives no
                // selection.
                ActivityUtils.finishActivityWithCode(this, RESULT_CANCELED);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
