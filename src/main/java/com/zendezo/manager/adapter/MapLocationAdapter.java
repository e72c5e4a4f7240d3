/*
 * Lists Baidu map POIs (points of interest), showing each one's name and address with a check mark
 * on the selected row. setItems rebuilds a map from each POI to its list position. setSelectedPoi
 * uses that map to turn a POI into a row index, which bindViewHolder compares against each
 * position.
 */
package com.zendezo.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zendezo.manager.R;

import io.nothing.android.NothingAdapter;
import io.nothing.android.NothingViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapLocationAdapter extends NothingAdapter<PoiInfo> {
    /**
     * Starts at 0, so the first row shows the check mark before any POI has been selected.
     */
    private int selectedIndex = 0;
    private PoiInfo selectedPoi;
    // position of each item in the current list
    Map<PoiInfo, Integer> indexMap = new HashMap<PoiInfo, Integer>();

    public MapLocationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getDefaultLayoutId() {
        return R.layout.item_map_location;
    }

    @Override
    public NothingViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(int position, NothingViewHolder nothingViewHolder, PoiInfo poiInfo) {
        ViewHolder holder = (ViewHolder) nothingViewHolder;

        holder.foldName.setText(poiInfo.name);
        holder.photoCount.setText(poiInfo.address);

        if (selectedIndex == position) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.INVISIBLE);
        }

    }

    public void setSelectedPoi(PoiInfo poiInfo) {
        // With no items loaded the index is left as it was, but the POI is still remembered for
        // getSelectedPoi.
        if (indexMap.size() != 0)
            selectedIndex = indexMap.get(poiInfo);
        selectedPoi = poiInfo;
    }


    @Override
    public void setItems(List<PoiInfo> items) {
        super.setItems(items);
        // Clearing first drops positions from the previous list, so stale POIs cannot map to old
        // rows.
        indexMap.clear();
        for (int i = 0; i < items.size(); i++) {
            // If the same key occurs twice, the later position overwrites the earlier one.
            indexMap.put(items.get(i), i);
        }
    }

    public PoiInfo getSelectedPoi() {
        return selectedPoi;
    }

    static class ViewHolder extends NothingViewHolder {
        TextView foldName;
        TextView photoCount;
        View check;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
