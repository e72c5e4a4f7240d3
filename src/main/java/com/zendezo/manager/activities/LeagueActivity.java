package com.zendezo.manager.activities;

import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendezo.manager.R;
import com.zendezo.manager.adapter.FastScrollAdapter;
import com.zendezo.manager.adapter.SimpleAdapter;
import com.zendezo.manager.eventbus.ExceptionEvent;
import com.zendezo.manager.http.HttpApi;
import com.zendezo.manager.model.Team;
import com.zendezo.manager.model.request.TeamsRequest;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;
import de.halfbit.pinnedsection.PinnedSectionListView;

import io.nothing.utils.ActivityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Team list screen. Depending on the "mode" extra it is used to browse, to pick one team, or to
 * pick several.
 */
public class LeagueActivity extends BaseIndicatorActivity {
    SwipeRefreshLayout swipeRefreshLayout;
    PinnedSectionListView listView;
    //select all
    RelativeLayout selectLayout;
    TextView selectAllButton;
    TextView cancelAllButton;
    //list header
    LeagueActivity$ViewHolder headerHolder;

    FastScrollAdapter adapter;
    /**
     * Keyed by team name, so two teams with the same name share one entry.
     */
    Map<String, Team> selectedTeams = new HashMap<>();
    /**
     * Holds the chip views shown in the header row. Its size is the count shown there.
     */
    Map<String, TextView> selectedViews = new HashMap<>();
    private int mode = 0;// 0~browse,1~pick one,2~pick several

    private SearchView searchView;
    SimpleCursorAdapter suggestionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league);
        ButterKnife.inject(this);
        // The intent must carry extras even when "mode" is absent; without "mode" the screen
        // browses.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle.keySet().contains("mode"))
            mode = bundle.getInt("mode");

        //add headerview & setup adapter
        if (mode == 2) {
            View headerView = getLayoutInflater().inflate(R.layout.item_select, null);
            headerHolder = new LeagueActivity$ViewHolder(headerView);
            listView.addHeaderView(headerView);
        }
        setupAdapter();

        loadTeams(true);

        setupRefresh();
    }

    private void setupRefresh() {
        // SwipeRefreshLayout
        swipeRefreshLayout.setColorSchemeColors(ActivityUtils.getColor2(LeagueActivity.this, R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new LeagueActivity$1(this));
    }

    /**
     * Builds a fresh adapter each time. Reloads call this first so that added items start from an
     * empty list rather than piling onto the old ones.
     */
    final void setupAdapter() {
        listView.setFastScrollEnabled(true);
        listView.setFastScrollAlwaysVisible(true);

        adapter = new FastScrollAdapter(this);
        if (mode == 0) {
            selectLayout.setVisibility(View.GONE);
            adapter.setOnItemClickListener(new LeagueActivity$4(this));
        } else if (mode == 1) {
            selectLayout.setVisibility(View.GONE);
            adapter.setOnItemClickListener(new LeagueActivity$5(this));
            adapter.setOnItemLongClickListener(new LeagueActivity$6(this));
        } else if (mode == 2) {
            selectLayout.setVisibility(View.VISIBLE);
            adapter.setChoiceMode(2);
            selectAllButton.setOnClickListener(new LeagueActivity$7(this));
            cancelAllButton.setOnClickListener(new LeagueActivity$8(this));
            adapter.setOnItemCheckListener(new LeagueActivity$9(this));

        }
    }

    /**
     * Empties the chip row. The count is read from selectedViews, so clear that map first for the
     * count to show zero.
     */
    final void clearSelectedViews() {
        headerHolder.headerLayout.removeAllViews();
        headerHolder.headerCountTextView.setText(String.format(getString(R.string.count_format), selectedViews.size()));
    }

    /**
     * Adds a removable chip for the team to the header and refreshes the count. It needs
     * headerHolder, so it only works in mode 2.
     */
    final void addTeamView(SimpleAdapter.Item adapterItem, final Team entity) {
        TextView view = (TextView)getLayoutInflater().inflate(R.layout.item_selected, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ActivityUtils.dipToPx(LeagueActivity.this, 5), 0, 0, 0);
        view.setLayoutParams(layoutParams);
        view.setText(entity.team_name);
        view.setOnClickListener(new LeagueActivity$3(this, entity, adapterItem));
        selectedViews.put(entity.team_name, view);
        headerHolder.headerLayout.addView(view);
        headerHolder.headerCountTextView.setText(String.format(getString(R.string.count_format), selectedViews.size()));
    }

    /**
     * Rebuilds the chip row from scratch, one chip per team, looked up by team name.
     */
    void showSelectedTeams(List<Team> entities) {
        headerHolder.headerLayout.removeAllViews();
        for (Team entity : entities) {
            SimpleAdapter.Item adapterItem = adapter.getItemByTeamName(entity.team_name);
            addTeamView(adapterItem, entity);
        }
    }

    /**
     * loadingRequested shows the full-screen loading indicator. Pull-to-refresh passes false
     * because its own spinner already shows progress.
     */
    void loadTeams(final boolean loadingRequested) {
        TeamsRequest request = new TeamsRequest();
        if (PreferencesUtils.getArena() != null) {
            request.arenaid = PreferencesUtils.getArena().id;
        } else return;

        request.user = PreferencesUtils.getUser();
        request.sign = PreferencesUtils.getSign();
        request.reqtype = "0";

        if (loadingRequested) {
            showLoading();
        }
        HttpApi.getInstance().getTeamContactList(new LeagueActivity$2(this, loadingRequested), request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Mode 0 gets the search box, mode 2 gets the done action, and mode 1 adds no menu items.
        if (mode == 0) {
            getMenuInflater().inflate(R.menu.menu_main2, menu);

            // 在菜单中取出searchItem
            MenuItem searchItem = menu.findItem(R.id.search);
            // 取出searchView
            searchView = (SearchView) searchItem.getActionView();
            setupSearchView();
        } else if (mode == 2) {
            getMenuInflater().inflate(R.menu.menu_select, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void setupSearchView() {
        // 设置该SearchView默认是否自动缩小为图标
        searchView.setIconifiedByDefault(true);
        //没有搜索按钮
        searchView.setSubmitButtonEnabled(false);

        // 为该SearchView组件设置建议适配器与事件监听器
        suggestionAdapter = new SimpleCursorAdapter(this,
                android.R.layout.simple_list_item_1,
                null,
                new String[] { "name" },
                new int[] { android.R.id.text1},
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        searchView.setSuggestionsAdapter(suggestionAdapter);
        searchView.setOnSuggestionListener(new LeagueActivity$10(this));
        searchView.setOnQueryTextListener(new LeagueActivity$11(this));

        searchView.setOnCloseListener(new LeagueActivity$12(this));
    }

    void filterSuggestions(String newText) {
        // CursorAdapter requires an "_id" column. The row id is the team's index in the adapter's
        // item list.
        MatrixCursor cursor = new MatrixCursor(new String[] { "_id",
                "name" });
        for (int i = 0; i < adapter.getAllTeams().size(); i++) {
            final String s = adapter.getAllTeams().get(i).team_name;
            // Case-insensitive prefix match: "ar" matches "Arsenal" but not "Barca".
            if (s.toLowerCase().startsWith(newText.toLowerCase())) {
                cursor.addRow(new Object[] { i, s });
            }
        }
        suggestionAdapter.changeCursor(cursor);
    }

    @Override
    public void onEventMainThread(ExceptionEvent event) {
        hideLoading();
        // For a refused connection or a timeout the user gets a retry, which reloads with the
        // loading indicator. Any other error only shows its message.
        if (event.code.equals("HTTP_CONNECTION_REFUSED") || event.code.equals("SOCKET_TIMEOUT")) {
            connectFail(new LeagueActivity$13(this));
        } else {
            ToastUtil.getInstance().show(event.message);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ActivityUtils.finishActivity(LeagueActivity.this);
                break;
            case R.id.action_add:
                Bundle bundle = new Bundle();
                bundle.putInt("action", AddLeagueActivity.modeAdd);
                // Request code 117 is the one onActivityResult reloads on.
                ActivityUtils.startActivityForResultWithBundle(LeagueActivity.this, AddLeagueActivity.class, 117, bundle);
                break;
            case R.id.action_done:
                Bundle bundle2 = new Bundle();
                bundle2.putParcelableArrayList("Teams", adapter.getCheckedTeams());
                // "All" is true only when every loaded team is selected, for example 12 of 12.
                if (adapter.getAllTeams().size() == adapter.getCheckedTeams().size())
                    bundle2.putBoolean("All", true);
                else
                    bundle2.putBoolean("All", false);
                ActivityUtils.finishActivityWithExtras(LeagueActivity.this, bundle2);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the add screen (117) that carries extras triggers a reload.
        // Results from the detail screen (118) are ignored.
        switch (resultCode) {
            case RESULT_OK:
                Bundle bundle = data.getExtras();
                switch (requestCode) {
                    case 117:
                        if (bundle != null) {
                            // Rebuild the adapter before reloading so the list is not duplicated.
                            setupAdapter();
                            loadTeams(false);
                        }
                        break;
                }
                break;
        }
    }
}
