/*
 * Turns a set of teams into an alphabetised, sectioned list for a pinned-header list view, whose
 * rows either report clicks or toggle a check mark. addTeam files each team under a header keyed
 * by its tn_pinyin value. Only buildSections sorts the headers, numbers every row and replaces the
 * adapter's items, so it must run after the last addTeam before the list shows anything. Header
 * rows have viewType 1 and are pinned, and team rows have viewType 0. choiceMode is read at bind
 * time to pick click or check behaviour, and checkedTeams records which rows are checked.
 */
package com.zendezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.zendezo.manager.R;
import com.zendezo.manager.model.Team;
import de.halfbit.pinnedsection.PinnedSectionListView;

import io.nothing.android.NothingAdapter;
import io.nothing.android.NothingViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleAdapter extends NothingAdapter<SimpleAdapter.Item> implements PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * One header Item per distinct tn_pinyin value; addTeam reuses it, so teams sharing the value
     * land in one section.
     */
    private Map<String, Item> sectionHeaders;
    /**
     * Team rows under each header, in the order addTeam received them; buildSections places them
     * right after their header.
     */
    private Map<Item, List<Item>> sectionChildren;
    /**
     * Maps each row to its Team; the listeners read it to pass the Team to callbacks.
     */
    Map<Item, Team> itemTeams;
    /**
     * Keyed by team_name. A later team with the same name replaces the entry, though both rows
     * stay in their section.
     */
    private Map<String, Item> itemsByTeamName;
    /**
     * Reset and advanced only by buildSections.
     */
    private int sectionIndex = 0;
    private int itemPosition = 0;
    /**
     * Read on each bind and setChoiceMode does not notify, so visible rows only change mode once
     * the list is redrawn.
     */
    private int choiceMode = 1;
    /**
     * Checked rows mapped to their Teams. Item keeps Object identity equality, so a row counts as
     * checked only through the very Item instance addTeam created.
     */
    Map<Item, Team> checkedTeams;
    OnItemCheckListener onItemCheckListener;
    OnItemClickListener onItemClickListener;
    OnItemLongClickListener onItemLongClickListener;


    public SimpleAdapter(Context context) {
        super(context);

        sectionHeaders = new HashMap<String, Item>();
        sectionChildren = new HashMap<Item, List<Item>>();
        itemTeams = new HashMap<Item, Team>();
        itemsByTeamName = new HashMap<String, Item>();
        checkedTeams = new HashMap<Item, Team>();
        // Starts empty; buildSections later hands the sorted rows to setItems.
        items = new ArrayList<Item>();
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.view_text_with_check_pinned_header;
    }

    @Override
    public int getViewTypeCount() {
        // Two row kinds: 0 for teams and 1 for headers. getItemViewType returns the Item's
        // viewType, so that value must stay below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).viewType;
    }

    /**
     * Returns null for a name addTeam never received.
     */
    public Item getItemByTeamName(String name) {
        return itemsByTeamName.get(name);
    }

    @Override
    public NothingViewHolder createViewHolder(View v) {
        return new ViewHolder(this, v);
    }

    /**
     * Hook for subclasses, called by buildSections with the number of headers before any index is
     * assigned; empty here.
     */
    protected void onSectionCountChanged(int count) {
    }

    /**
     * Hook called once per header, in sorted order, with its zero-based section index; empty here.
     */
    protected void onSectionAssigned(Item item, int sectionIndex) {
    }


    @Override
    public void bindViewHolder(int position, final NothingViewHolder holder, final Item item) {
        ViewHolder simpleHolder = (ViewHolder) holder;

        // Hides the divider when the next row is a header, so no line sits above a section title.
        // The last row has no successor, and its divider is left as it was.
        if (items.size() > position + 1) {
            if (items.get(position + 1).viewType == 1) {
                simpleHolder.divider.setVisibility(View.GONE);
            } else {
                simpleHolder.divider.setVisibility(View.VISIBLE);
            }
        }
        // Header rows show only the title and hide the whole team layout, so they get no click
        // handling.
        if (item.viewType == 1) {
            simpleHolder.headerText.setText(item.text);
            simpleHolder.headerText.setVisibility(View.VISIBLE);
            simpleHolder.leagueLayout.setVisibility(View.GONE);
        } else {
            simpleHolder.leagueText.setText(item.text);
            simpleHolder.headerText.setVisibility(View.GONE);
            simpleHolder.leagueLayout.setVisibility(View.VISIBLE);
            // mode 1: plain clickable rows; any other mode toggles a check mark per row
            if (1 == choiceMode) {
                simpleHolder.checkIcon.setVisibility(View.GONE);
                simpleHolder.leagueLayout.setOnClickListener(new TeamClickListener(this, item, position));
            } else {
                // Resets to the unchecked icon first because the holder may come from a recycled
                // row that was checked.
                simpleHolder.checkIcon.setImageResource(R.drawable.ic_zendezo_radio_notchecked);
                if (checkedTeams.get(item) != null) {
                    simpleHolder.checkIcon.setImageResource(R.drawable.ic_zendezo_radio_checked);
                }
                // The toggle listener gets the holder so it can switch the icon at once.
                simpleHolder.leagueLayout.setOnClickListener(new TeamCheckToggleListener(this, item, simpleHolder));
            }
            // Long clicks are wired in both modes.
            simpleHolder.leagueLayout.setOnLongClickListener(new TeamLongClickListener(this, item, position));
        }
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.onItemCheckListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /**
     * Unchecks one row without calling onItemCheckListener, then redraws.
     */
    public void removeChecked(Item item) {
        this.checkedTeams.remove(item);
        notifyDataSetChanged();

    }

    /**
     * Adds one team row under its tn_pinyin header and creates the header on first use. Example:
     * teams X and Y, both with tn_pinyin A, give one header A with children [X, Y]. Rows only
     * appear after buildSections.
     */
    public void addTeam(Team team) {
        Item header = sectionHeaders.get(team.tn_pinyin);
        if (null == header) {
            header = new Item(this, 1, team.tn_pinyin);
            sectionHeaders.put(team.tn_pinyin, header);
        }
        List<Item> teams = sectionChildren.get(header);
        if (null == teams) {
            teams = new ArrayList<Item>();
        }
        Item item = new Item(this, 0, team.team_name);
        teams.add(item);
        itemTeams.put(item, team);
        itemsByTeamName.put(team.team_name, item);
        sectionChildren.put(header, teams);
    }

    public void setChoiceMode(int mode) {
        this.choiceMode = mode;
    }

    /**
     * Replaces the checked set by matching team_name. Teams with no row are skipped, and the Team
     * stored is the one passed in here, not the one given to addTeam.
     */
    public void setCheckedTeams(List<Team> teams) {
        this.checkedTeams.clear();
        for (Team team : teams) {
            Item item = itemsByTeamName.get(team.team_name);
            if (null != item) {
                checkedTeams.put(item, team);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Copy of every added team, in HashMap order rather than display order.
     */
    public List<Team> getAllTeams() {
        return new ArrayList<Team>(itemTeams.values());
    }

    @Override
    public boolean isItemViewTypePinned(int i) {
        return i == 1;
    }

    /**
     * Returns a copy in no particular order.
     */
    public ArrayList<Team> getCheckedTeams() {
        return new ArrayList<Team>(checkedTeams.values());
    }

    public void clearChecked() {
        this.checkedTeams.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the displayed list from scratch: headers sorted by text, each followed by its
     * children. Example: header B with two teams and header A with one give A (section 0, index
     * 0), its team (0, 1), B (1, 2), then B's teams (1, 3) and (1, 4).
     */
    public void buildSections() {
        List<Item> temps = new ArrayList<Item>();
        List<String> headerTitles = new ArrayList<String>();
        Map<String, Item> titleHeaders = new HashMap<String, Item>();
        sectionIndex = 0;
        itemPosition = 0;
        onSectionCountChanged(sectionHeaders.values().size());
        // Collects headers by title so the titles can be sorted and then mapped back to their
        // Items.
        for (Item section : sectionHeaders.values()) {
            titleHeaders.put(section.text, section);
            headerTitles.add(section.text);
        }
        Collections.sort(headerTitles);
        for (String title : headerTitles) {
            Item section = titleHeaders.get(title);
            temps.add(section);
            section.sectionIndex = sectionIndex;
            section.itemIndex = itemPosition++;
            onSectionAssigned(section, sectionIndex);
            // Each header has a child list, because addTeam only creates a header while adding a
            // team to it.
            for (Item child : sectionChildren.get(section)) {
                child.sectionIndex = sectionIndex;
                child.itemIndex = itemPosition++;
                temps.add(child);
            }
            sectionIndex++;
        }
        this.setItems(temps);
        notifyDataSetChanged();
    }

    /**
     * One list row: a section header (viewType 1) or a team (viewType 0). itemIndex and
     * sectionIndex stay 0 until buildSections assigns them.
     */
    public static class Item {
        final SimpleAdapter adapter;
        public int itemIndex;
        public int sectionIndex;
        public final String text;
        public final int viewType;

        public Item(final SimpleAdapter simpleAdapter, int viewType, String text) {
            adapter = simpleAdapter;
            this.viewType = viewType;
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public interface OnItemClickListener {
        /**
         * position is the adapter position captured when the row was bound.
         */
        public void onItemClick(View v, int position, Team team);
    }

    public interface OnItemLongClickListener {
        /**
         * Its return value becomes the result of onLongClick, so true consumes the long click.
         */
        public boolean onItemLongClick(View v, int position, Team team);
    }

    /**
     * Called after checkedTeams has already changed; the adapter ignores the return values.
     */
    public interface OnItemCheckListener {
        public boolean onItemChecked(View v, Item item, Team team);

        public boolean onItemUnchecked(View v, Item item, Team team);
    }

    /**
     * Passes a team row's click to onItemClickListener along with its Team; does nothing when no
     * listener is set.
     */
    private static class TeamClickListener implements View.OnClickListener {
        final SimpleAdapter adapter;
        final SimpleAdapter.Item item;
        final int position;

        TeamClickListener(SimpleAdapter adapter, SimpleAdapter.Item item, int position) {
            this.adapter = adapter;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (adapter.onItemClickListener != null && item.viewType != 1) {
                adapter.onItemClickListener.onItemClick(v, position, adapter.itemTeams.get(item));
            }
        }
    }

    /**
     * Flips one row's checked state, updates its icon at once, notifies onItemCheckListener, then
     * redraws the list.
     */
    private static class TeamCheckToggleListener implements View.OnClickListener {
        final SimpleAdapter adapter;
        final SimpleAdapter.Item item;
        final ViewHolder viewHolder;

        TeamCheckToggleListener(SimpleAdapter adapter, SimpleAdapter.Item item, ViewHolder viewHolder) {
            this.adapter = adapter;
            this.item = item;
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View v) {
            // A row absent from checkedTeams is unchecked, so this click checks it.
            if (adapter.checkedTeams.get(item) == null) {
                adapter.checkedTeams.put(item, adapter.itemTeams.get(item));
                viewHolder.checkIcon.setImageResource(R.drawable.ic_zendezo_radio_checked);
                if (adapter.onItemCheckListener != null && item.viewType != 1) {
                    adapter.onItemCheckListener.onItemChecked(v, item, adapter.itemTeams.get(item));
                }
            } else {
                adapter.checkedTeams.remove(item);
                viewHolder.checkIcon.setImageResource(R.drawable.ic_zendezo_radio_notchecked);
                if (adapter.onItemCheckListener != null && item.viewType != 1) {
                    adapter.onItemCheckListener.onItemUnchecked(v, item, adapter.itemTeams.get(item));
                }

            }
            // Rebinds the visible rows so they reflect the new checked set.
            adapter.notifyDataSetChanged();
        }
    }

    private static class TeamLongClickListener implements View.OnLongClickListener {
        final SimpleAdapter adapter;
        final SimpleAdapter.Item item;
        final int position;

        TeamLongClickListener(SimpleAdapter adapter, SimpleAdapter.Item item, int position) {
            this.adapter = adapter;
            this.item = item;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            if (adapter.onItemLongClickListener != null && item.viewType != 1) {
                return adapter.onItemLongClickListener.onItemLongClick(v, position, adapter.itemTeams.get(item));
            }
            // With no listener the long click is left unconsumed.
            return false;
        }
    }

    /**
     * Holds one row's views; SimpleAdapter$ViewHolder$$ViewInjector fills the annotated fields.
     */
    static class ViewHolder extends NothingViewHolder {
        final SimpleAdapter adapter;
        @InjectView(R.id.check)
        public ImageView checkIcon;
        @InjectView(R.id.divier)
        View divider;
        @InjectView(R.id.text)
        public TextView headerText;
        @InjectView(R.id.leagueLayout)
        LinearLayout leagueLayout;
        @InjectView(R.id.league)
        public TextView leagueText;


        public ViewHolder(SimpleAdapter adapter, View v) {
            super(v);
            this.adapter = adapter;
        }
    }
}
