/*
 * Lets the user tick facilities for an arena. The grid lists every global facility and marks those
 * passed in under "device"; on Done, the current selection is returned under the same key. Going
 * home closes the screen without returning a selection.
 */
package com.zendezo.manager.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.zendezo.manager.ZendezoApplication;
import com.zendezo.manager.R;
import com.zendezo.manager.adapter.ArenaDeviceAdapter;
import com.zendezo.manager.model.ZendezoRes;

import butterknife.InjectView;

import io.nothing.utils.ActivityUtils;

import java.util.ArrayList;

public class ArenaDeviceActivity extends BaseIndicatorActivity {

    @InjectView(R.id.gv_arena_device)
    GridView gridView;

    /**
     * 适配器
     */
    private ArenaDeviceAdapter adapter;

    private ArrayList<ZendezoRes> devices;

    private void setupGridView() {
        adapter = new ArenaDeviceAdapter(this);
        // The grid lists the global facilities; a "device" list passed in by the caller marks
        // the ones already chosen.
        adapter.setItems(ZendezoApplication.getInstance().getGlobal().facilities);
        // The extra is optional; when the caller passed no list, nothing starts selected.
        if (devices != null) {
            adapter.setSelectedItems(devices);
        }
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arena_device);
        Bundle bundle = getIntent().getExtras();
        devices = bundle.getParcelableArrayList("device");
        // Runs after the layout is set, because it attaches the adapter to gridView.
        setupGridView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done: {
                Bundle bundle = new Bundle();
                // Uses the same "device" key as the incoming extra, so a caller can feed the
                // result back in on its next visit.
                bundle.putParcelableArrayList("device", adapter.getSelectedItems());
                ActivityUtils.finishActivityWithExtras(this, bundle);
                break;
            }
            case android.R.id.home:
                ActivityUtils.finishActivity(this);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
