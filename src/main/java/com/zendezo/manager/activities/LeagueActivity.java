/*
 * Shows the teams of the current arena, fetched over HTTP, in one of three modes taken from the
 * "mode" intent extra: browsing with search suggestions, picking one team to return to the caller,
 * or checking several teams. Control runs from onCreate through setupAdapter, which builds a fresh
 * FastScrollAdapter and wires the listeners for the mode, to loadTeams, whose asynchronous
 * response handler fills that adapter, builds its sections, applies any preselected "Teams" and
 * only then attaches it to the list. In multi-pick mode a list header shows one clickable chip per
 * chosen team plus a count. The check listener, chip clicks and the select-all and cancel-all
 * buttons keep the chips and the selectedTeams and selectedViews maps in step with the adapter's
 * checked items. Refresh and returning from the add screen repeat the setupAdapter then loadTeams
 * sequence, so each load starts from an empty adapter.
 */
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
import com.zendezo.manager.http.ZendezoNothingResponse;
import com.zendezo.manager.model.Team;
import com.zendezo.manager.model.request.TeamsRequest;
import com.zendezo.manager.model.response.TeamsResponse;
import com.zendezo.manager.utils.PreferencesUtils;
import com.zendezo.manager.utils.ToastUtil;
import de.halfbit.pinnedsection.PinnedSectionListView;

import io.nothing.utils.ActivityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeagueActivity extends BaseIndicatorActivity {
    SwipeRefreshLayout swipeRefreshLayout;
    PinnedSectionListView listView;
    //select all
    RelativeLayout selectLayout;
    TextView selectAllButton;
    TextView cancelAllButton;
    //list header
    ViewHolder headerHolder;

    FastScrollAdapter adapter;
    Map<String, Team> selectedTeams = new HashMap<>();
    /**
     * Chips keyed by team name; the size of this map is the number shown in the header count.
     */
    Map<String, TextView> selectedViews = new HashMap<>();
    /**
     * Stays 0 (browse) when the intent carries no "mode" extra.
     */
    private int mode = 0;// 0~browse,1~pick one,2~pick several

    private SearchView searchView;
    SimpleCursorAdapter suggestionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league);
        ButterKnife.inject(this);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle.keySet().contains("mode"))
            mode = bundle.getInt("mode");

        //add headerview & setup adapter
        if (mode == 2) {
            View headerView = getLayoutInflater().inflate(R.layout.item_select, null);
            headerHolder = new ViewHolder(headerView);
            // Added now, before the response handler calls setAdapter on the list.
            listView.addHeaderView(headerView);
        }
        // Must run before loadTeams, because the response handler fills whatever adapter this call
        // leaves in the field.
        setupAdapter();

        loadTeams(true);

        setupRefresh();
    }

    private void setupRefresh() {
        // SwipeRefreshLayout
        swipeRefreshLayout.setColorSchemeColors(ActivityUtils.getColor2(LeagueActivity.this, R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new TeamRefreshListener(this));
    }

    /**
     * Creates a new adapter on every call, so a reload fills an empty list instead of appending
     * the same teams again. Mode 0 opens details on tap, mode 1 returns the tapped team and opens
     * details on long press, and mode 2 shows the select bar and turns on choice mode 2 with check
     * callbacks.
     */
    final void setupAdapter() {
        listView.setFastScrollEnabled(true);
        listView.setFastScrollAlwaysVisible(true);

        adapter = new FastScrollAdapter(this);
        if (mode == 0) {
            selectLayout.setVisibility(View.GONE);
            adapter.setOnItemClickListener(new BrowseItemClickListener(this));
        } else if (mode == 1) {
            selectLayout.setVisibility(View.GONE);
            adapter.setOnItemClickListener(new PickItemClickListener(this));
            adapter.setOnItemLongClickListener(new PickItemLongClickListener(this));
        } else if (mode == 2) {
            selectLayout.setVisibility(View.VISIBLE);
            adapter.setChoiceMode(2);
            selectAllButton.setOnClickListener(new SelectAllClickListener(this));
            cancelAllButton.setOnClickListener(new CancelAllClickListener(this));
            adapter.setOnItemCheckListener(new TeamCheckListener(this));

        }
    }

    /**
     * Removes all chips and redraws the count from selectedViews, so callers clear that map first
     * for the count to read zero.
     */
    final void clearSelectedViews() {
        headerHolder.headerLayout.removeAllViews();
        headerHolder.headerCountTextView.setText(String.format(getString(R.string.count_format), selectedViews.size()));
    }

    /**
     * Inflates one chip for the team with a 5dp left margin converted to pixels, records it under
     * the team name and appends it to the header. Its click listener keeps the adapter item so
     * removing the chip also unchecks the row. For example, after three different teams are
     * checked the count reads 3.
     */
    final void addTeamView(SimpleAdapter.Item adapterItem, final Team entity) {
        TextView view = (TextView)getLayoutInflater().inflate(R.layout.item_selected, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ActivityUtils.dipToPx(LeagueActivity.this, 5), 0, 0, 0);
        view.setLayoutParams(layoutParams);
        view.setText(entity.team_name);
        view.setOnClickListener(new ChipRemoveListener(this, entity, adapterItem));
        selectedViews.put(entity.team_name, view);
        headerHolder.headerLayout.addView(view);
        headerHolder.headerCountTextView.setText(String.format(getString(R.string.count_format), selectedViews.size()));
    }

    /**
     * Rebuilds the chip row from the given list. selectedViews is not cleared first; a team
     * already shown keeps a single map entry, now pointing at its new chip.
     */
    void showSelectedTeams(List<Team> entities) {
        headerHolder.headerLayout.removeAllViews();
        for (Team entity : entities) {
            // Looked up in the adapter so the chip can later uncheck this row.
            SimpleAdapter.Item adapterItem = adapter.getItemByTeamName(entity.team_name);
            addTeamView(adapterItem, entity);
        }
    }

    /**
     * Does nothing unless an arena is stored. loadingRequested decides whether the loading view is
     * shown here and hidden again by the handler; refresh paths pass false because the swipe
     * indicator already shows progress.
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
        // Asynchronous; the result reaches TeamsResponseHandler, which updates this activity.
        HttpApi.getInstance().getTeamContactList(new TeamsResponseHandler(this, loadingRequested), request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only browse mode gets the search action and only multi-pick gets the done action; mode 1
        // adds no menu items.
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
        searchView.setOnSuggestionListener(new TeamSuggestionListener(this));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        searchView.setOnCloseListener(new SearchCloseListener(this));
    }

    /**
     * Case-insensitive prefix match over every team name. The _id column stores the team's index
     * in getAllTeams so a clicked suggestion can be mapped back to its team. For example, the
     * query "al" matches "Alpha" at index 2 and adds the row (2, "Alpha"). An empty query matches
     * every team.
     */
    void filterSuggestions(String newText) {
        MatrixCursor cursor = new MatrixCursor(new String[] { "_id",
                "name" });
        for (int i = 0; i < adapter.getAllTeams().size(); i++) {
            final String s = adapter.getAllTeams().get(i).team_name;
            if (s.toLowerCase().startsWith(newText.toLowerCase())) {
                cursor.addRow(new Object[] { i, s });
            }
        }
        // changeCursor also closes the previous suggestion cursor.
        suggestionAdapter.changeCursor(cursor);
    }

    /**
     * Connection-refused and timeout errors offer a retry that reloads with the loading view; any
     * other code just shows its message.
     */
    @Override
    public void onEventMainThread(ExceptionEvent event) {
        hideLoading();
        if (event.code.equals("HTTP_CONNECTION_REFUSED") || event.code.equals("SOCKET_TIMEOUT")) {
            connectFail(new RetryLoadRunnable(this));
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
                // Request code 117 is the one onActivityResult handles to reload the list.
                ActivityUtils.startActivityForResultWithBundle(LeagueActivity.this, AddLeagueActivity.class, 117, bundle);
                break;
            case R.id.action_done:
                Bundle bundle2 = new Bundle();
                // "All" is true when every team is checked, which includes the case of an empty
                // list with nothing checked.
                bundle2.putParcelableArrayList("Teams", adapter.getCheckedTeams());
                if (adapter.getAllTeams().size() == adapter.getCheckedTeams().size())
                    bundle2.putBoolean("All", true);
                else
                    bundle2.putBoolean("All", false);
                ActivityUtils.finishActivityWithExtras(LeagueActivity.this, bundle2);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only a successful result for request 117 that carries extras rebuilds the adapter and
     * reloads quietly; results for the detail screens (118) are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                Bundle bundle = data.getExtras();
                switch (requestCode) {
                    case 117:
                        if (bundle != null) {
                            setupAdapter();
                            loadTeams(false);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Pull-to-refresh: rebuilds the adapter and reloads without the separate loading view.
     */
    private static class TeamRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        TeamRefreshListener(LeagueActivity activity) {
            this.activity = activity;
        }
        private final LeagueActivity activity;
        @Override public void onRefresh() {
            // start refresh the list.
            activity.setupAdapter();
            activity.loadTeams(false);
        }
    }

    /**
     * Handles the team-list reply for the activity and carries whether loadTeams showed the
     * loading view, so only that case hides it.
     */
    private static class TeamsResponseHandler extends ZendezoNothingResponse<TeamsResponse> {
        TeamsResponseHandler(LeagueActivity activity, boolean loadingRequested) {
            this.activity = activity;
            this.loadingRequested = loadingRequested;
        }
        private final LeagueActivity activity;
        private final boolean loadingRequested;
        public void handleTeamsResponse(TeamsResponse response) {
            // An empty reply stops the swipe indicator and shows the empty state without attaching
            // the new adapter to the list.
            if (response.team_contact.size() == 0) {
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.empty();
            } else {
                for (Team entity : response.team_contact) {
                    activity.adapter.addTeam(entity);
                }
                // Items are added first and refreshed once, before preselection, so getItemByTeamName can locate the
                // teams passed in.
                activity.adapter.buildSections();
                // Teams passed in by the caller are checked in the adapter and each gets a chip,
                // which relies on the sections built just above.
                if (activity.getIntent().getExtras().keySet().contains("Teams")) {
                    List<Team> entities = activity.getIntent().getExtras().getParcelableArrayList("Teams");
                    activity.adapter.setCheckedTeams(entities);
                    for (Team entity : entities) {
                        SimpleAdapter.Item adapterItem = activity.adapter.getItemByTeamName(entity.team_name);
                        activity.addTeamView(adapterItem, entity);
                    }
                }
                if (loadingRequested) {
                    activity.hideLoading();
                }
                //start listview
                activity.listView.setAdapter(activity.adapter);
                // hide swipe layout Refreshing
                activity.swipeRefreshLayout.setRefreshing(false);
                activity.success();
            }
        }
        /**
         * Runs the base failure handling, then stops the swipe indicator whether or not a refresh
         * started it.
         */
        public void handleTeamsFailure(TeamsResponse response) {
            super.onFailure(response);
            activity.swipeRefreshLayout.setRefreshing(false);//force hide refresh widget
        }
        @Override public void onFailure(TeamsResponse result) {
            handleTeamsFailure(result);
        }
        @Override public void onSuccess(TeamsResponse result) {
            handleTeamsResponse(result);
        }
    }

    /**
     * Clicking a chip undoes that selection: v is the chip itself, so it is removed from the
     * layout, both maps drop the team name, the count is redrawn and the stored adapter item is
     * unchecked.
     */
    private static class ChipRemoveListener implements View.OnClickListener {
        ChipRemoveListener(LeagueActivity activity, Team team, SimpleAdapter.Item item) {
            this.activity = activity;
            this.team = team;
            this.item = item;
        }
        private final LeagueActivity activity;
        private final Team team;
        private final SimpleAdapter.Item item;
        @Override public void onClick(View v) {
            activity.selectedTeams.remove(team.team_name);
            activity.headerHolder.headerLayout.removeView(v);
            activity.selectedViews.remove(team.team_name);
            activity.headerHolder.headerCountTextView.setText(String.format(activity.getString(com.zendezo.manager.R.string.count_format), activity.selectedViews.size()));
            activity.adapter.removeChecked(item);
        }
    }

    private static class BrowseItemClickListener implements SimpleAdapter.OnItemClickListener {
        BrowseItemClickListener(LeagueActivity activity) {
            this.activity = activity;
        }
        private final LeagueActivity activity;
        /**
         * Opens the detail screen for the tapped team, passing it as a serializable extra with
         * request code 118.
         */
        @Override public void onItemClick(View itemView, int position, Team entity) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(com.zendezo.manager.model.Team.BUNDLE_NAME, entity);
            ActivityUtils.startActivityForResultWithBundle(activity, LeagueDetailActivity.class, 118, bundle);
        }
    }

    private static class PickItemClickListener implements SimpleAdapter.OnItemClickListener {
        PickItemClickListener(LeagueActivity activity) {
            this.activity = activity;
        }
        private final LeagueActivity activity;
        /**
         * Finishes the activity, returning the tapped team to the caller.
         */
        @Override public void onItemClick(View itemView, int position, Team entity) {
            // return data
            Bundle bundle = new Bundle();
            bundle.putSerializable(com.zendezo.manager.model.Team.BUNDLE_NAME, entity);
            ActivityUtils.finishActivityWithExtras(activity, bundle);
        }
    }

    private static class PickItemLongClickListener implements SimpleAdapter.OnItemLongClickListener {
        PickItemLongClickListener(LeagueActivity activity) {
            this.activity = activity;
        }
        private final LeagueActivity activity;
        /**
         * Returning true marks the long press as consumed.
         */
        @Override public boolean onItemLongClick(View itemView, int position, Team entity) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(com.zendezo.manager.model.Team.BUNDLE_NAME, entity);
            ActivityUtils.startActivityForResultWithBundle(activity, LeagueDetailActivity.class, 118, bundle);
            return true;
        }
    }

    private static class SelectAllClickListener implements View.OnClickListener {
        SelectAllClickListener(LeagueActivity activity) {
            this.activity = activity;
        }
        private final LeagueActivity activity;
        /**
         * Checks every team in the adapter, then rebuilds the chip row from the same list.
         */
        @Override public void onClick(View v) {
            List<Team> teams = activity.adapter.getAllTeams();
            activity.adapter.setCheckedTeams(teams);
            activity.showSelectedTeams(teams);
        }
    }

    private static class CancelAllClickListener implements View.OnClickListener {
        CancelAllClickListener(LeagueActivity activity) {
            this.activity = activity;
        }
        private final LeagueActivity activity;
        /**
         * Clears adapter checks, then the chip map, then the chip row; the map must be empty
         * before clearSelectedViews so the count it shows is zero.
         */
        @Override public void onClick(View v) {
            activity.adapter.clearChecked();
            activity.selectedViews.clear();
            activity.clearSelectedViews();
        }
    }

    private static class TeamCheckListener implements SimpleAdapter.OnItemCheckListener {
        TeamCheckListener(LeagueActivity activity) {
            this.activity = activity;
        }
        private final LeagueActivity activity;
        /**
         * Records the team and adds its chip with the row's adapter item, so that chip can uncheck
         * this row later.
         */
        @Override public boolean onItemChecked(View itemView, SimpleAdapter.Item adapterItem, Team entity) {
            activity.selectedTeams.put(entity.team_name, entity);
            activity.addTeamView(adapterItem, entity);
            return true;
        }
        @Override public boolean onItemUnchecked(View itemView, SimpleAdapter.Item adapterItem, Team entity) {
            activity.selectedTeams.remove(entity.team_name);
            // Looks up the team's chip by name to remove it from the header before the map entry
            // is dropped.
            activity.headerHolder.headerLayout.removeView(activity.selectedViews.get(entity.team_name));
            activity.selectedViews.remove(entity.team_name);
            activity.headerHolder.headerCountTextView.setText(String.format(activity.getString(com.zendezo.manager.R.string.count_format), activity.selectedViews.size()));
            return true;
        }
    }

    private static class TeamSuggestionListener implements SearchView.OnSuggestionListener {
        TeamSuggestionListener(LeagueActivity activity) {
            this.activity = activity;
        }
        private final LeagueActivity activity;
        /**
         * Returning true tells SearchView the selection is handled, so it does not rewrite the
         * query text.
         */
        @Override public boolean onSuggestionSelect(int rowIndex) {
            return true;
        }
        @Override public boolean onSuggestionClick(int rowIndex) {
            Bundle bundle = new Bundle();
            // Opens the team whose index in the adapter's item list is the suggestion's _id.
            bundle.putSerializable(Team.BUNDLE_NAME, activity.adapter.getAllTeams().get((int) activity.suggestionAdapter.getItemId(rowIndex)));
            ActivityUtils.startActivityForResultWithBundle(activity, LeagueDetailActivity.class, 118, bundle);
            return true;
        }
    }

    private static class SearchQueryListener implements SearchView.OnQueryTextListener {
        SearchQueryListener(LeagueActivity activity) {
            this.activity = activity;
        }
        private final LeagueActivity activity;
        // 当搜索内容改变时触发该方法
        @Override public boolean onQueryTextChange(String newText) {
            activity.filterSuggestions(newText);
            return false;
        }
        // 当输入法中的"搜索"按钮被单击时触发该方法
        @Override public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submission to SearchView's default handling.
            return false;
        }
    }

    private static class SearchCloseListener implements SearchView.OnCloseListener {
        SearchCloseListener(LeagueActivity activity) {
            this.activity = activity;
        }
        private final LeagueActivity activity;
        /**
         * Returning false lets SearchView clear the query and collapse as usual.
         */
        @Override public boolean onClose() {
            return false;
        }
    }

    private static class RetryLoadRunnable implements Runnable {
        RetryLoadRunnable(LeagueActivity activity) {
            this.activity = activity;
        }
        private final LeagueActivity activity;
        /**
         * Reloads with the loading view, since the error handler hid it before offering the retry.
         */
        @Override public void run() {
            activity.loadTeams(true);
        }
    }

    /**
     * Holds the count label and chip container of the multi-pick header row.
     */
    static class ViewHolder {
        TextView headerCountTextView;
        LinearLayout headerLayout;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
