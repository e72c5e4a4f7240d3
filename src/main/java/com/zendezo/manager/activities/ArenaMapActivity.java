/*
 * Lets the user pick a place on a Baidu map and hands its coordinates and address back to the
 * caller. A location client reports fixes about every second. The first fix centres the map on the
 * "lat"/"lng" extras, or on the device if either is empty, and reverse-geocodes that point. Each
 * geocode result refills poiList with an entry for the address followed by nearby POIs, and
 * selects the first row. Dragging the map or calling turnBack geocodes again, and the search view
 * built with the options menu turns typed text into nearby-POI suggestions.
 */
package com.zendezo.manager.activities;

import android.database.MatrixCursor;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zendezo.manager.R;
import com.zendezo.manager.adapter.MapLocationAdapter;

import io.nothing.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class ArenaMapActivity extends BaseIndicatorActivity implements
		SearchView.OnCloseListener {

	MapView mapView;
	ListView listView;

	double latitude;
	double longitude;

	/**
	 * Latest device position, used as the centre for nearby searches and as turnBack's target;
	 * until the first fix it holds the map's initial centre.
	 */
	LatLng currentLocation;

	/**
	 * One list instance shared with poiAdapter; the geocode listener clears and refills it in
	 * place, so the adapter keeps the same reference.
	 */
	List<PoiInfo> poiList;

	SearchView searchView;
	BaiduMap baiduMap;

	private LocationClient locationClient;
	GeoCoder geoCoder;
	PoiInfo selectedPoi;

	MapLocationAdapter poiAdapter;
	PoiSearch poiSearch;

	String searchQuery;
	/**
	 * Latest non-null nearby-search result; each suggestion row's _id is an index into this list.
	 */
	List<PoiInfo> searchResults;

	String initialLat;
	String initialLng;
	private String initialAddress;
	/**
	 * 第一次定位
	 */
	boolean firstLocate = true;
	/**
	 * Map centre at the last MOVE of the current drag, or null when no drag is in progress.
	 */
	LatLng touchLocation;

	public MyLocationListenner locationListener = new MyLocationListenner(this);
	boolean mapReady = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initMap uses views from this layout, so the layout must be set before it runs.
		setContentView(R.layout.activity_arena_map);

		// These extras are kept only until the first location fix, which decides where the map
		// opens.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			initialLat = extras.getString("lat");
			initialLng = extras.getString("lng");
			initialAddress = extras.getString("location_address");
		}

		initMap();
	}

	private void initMap() {
		mapView = (MapView) findViewById(R.id.map);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				LocationMode.NORMAL, true, null));
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16).build()));
		poiList = new ArrayList<PoiInfo>();
		// Seeds currentLocation so that turnBack and searches have a centre before any fix
		// arrives.
		currentLocation = baiduMap.getMapStatus().target;

		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Asks for a fix about every 1000 ms; after the first, fixes only update currentLocation.
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();

		baiduMap.setOnMapTouchListener(mapTouchListener);

		// 初始化检索
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);

		// A row tap centres the map on that POI, marks it selected and collapses the search view.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PoiInfo poi = (PoiInfo) poiAdapter.getItem(position);
				showPoi(poi);
				poiAdapter.setSelectedPoi(poi);
				poiAdapter.notifyDataSetChanged();
				searchView.onActionViewCollapsed();
			}
		});

		poiAdapter = new MapLocationAdapter(this);

		poiAdapter.setItems(poiList);
		listView.setAdapter(poiAdapter);
	}

	/**
	 * 移动地图到指定位置并添加标记
	 *
	 * @param pt
	 *            经纬度
	 */
	private void showLocation(LatLng pt) {

		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.mipmap.ic_location);

		// Clearing first keeps at most one marker on the map.
		baiduMap.clear();

		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(pt);
		baiduMap.animateMapStatus(msu);

		MarkerOptions ooA = new MarkerOptions().position(pt).icon(bitmap)
				.anchor(0.5f, 0.5f);

		baiduMap.addOverlay(ooA);
	}

	/**
	 * 展示用户选择的POI
	 */
	private void showPoi(PoiInfo poi) {
		showLocation(poi.location);
	}

	/**
	 * Rows keep the list index as _id, not a running count. For query "pa" and names Park, Zoo,
	 * parking, the rows are (0, Park) and (2, parking). The match is a case-insensitive prefix
	 * test.
	 */
	final void updateSuggestions(String query, List<PoiInfo> list) {
		MatrixCursor c = new MatrixCursor(new String[] { "_id", "name" });
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).name.toLowerCase()
					.startsWith(query.toLowerCase()))
				c.addRow(new Object[] { i, list.get(i).name });
		}
		// changeCursor swaps in the new rows and closes the previous cursor.
		suggestionAdapter.changeCursor(c);
	}

	private SimpleCursorAdapter suggestionAdapter;

	/**
	 * Runs from onCreateOptionsMenu, once searchView exists; poiSearch is created only here.
	 */
	private void initSearch() {
		searchView.setIconifiedByDefault(true);
		searchView.setSubmitButtonEnabled(false);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			// Each keystroke starts a nearby search around currentLocation, and the results arrive
			// later in onGetPoiResult. The text is stored so that suggestions are filtered against
			// the latest query.
			public boolean onQueryTextChange(String newText) {
				searchQuery = newText;
				PoiNearbySearchOption option = new PoiNearbySearchOption()
						.keyword(newText).location(currentLocation);
				poiSearch.searchNearby(option);
				return false;
			}

			public boolean onQueryTextSubmit(String query) {
				return false;
			}
		});

		suggestionAdapter = new SimpleCursorAdapter(this,
				android.R.layout.simple_list_item_1, null, new String[] { "name" },
				new int[] { android.R.id.text1 }, 0x2);
		searchView.setSuggestionsAdapter(suggestionAdapter);
		searchView
				.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
					// Consuming the selection keeps the query text from being replaced while
					// moving through suggestions.
					public boolean onSuggestionSelect(int position) {
						return true;
					}

					// The item id is the index stored by updateSuggestions, so it maps back into
					// searchResults; the list then shows the search results.
					public boolean onSuggestionClick(int position) {
						poiAdapter.setItems(searchResults);
						showPoi(searchResults.get((int) suggestionAdapter.getItemId(position)));
						searchView.onActionViewCollapsed();
						poiAdapter.notifyDataSetChanged();
						return true;
					}
				});

		searchView.setOnCloseListener(this);

		poiSearch = PoiSearch.newInstance();
		poiSearch
				.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

					@Override
					public void onGetPoiResult(PoiResult result) {
						// getAllPoi can be null when nothing matched, and then the previous
						// suggestions stay, with the results that their rows' _ids index.
						List<PoiInfo> found = result.getAllPoi();
						if (found != null) {
							searchResults = found;
							updateSuggestions(searchQuery, searchResults);
						}
					}

					@Override
					public void onGetPoiDetailResult(PoiDetailResult result) {
					}
				});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.arena_map, menu);
		MenuItem item = menu.findItem(R.id.search);
		searchView = (SearchView) item.getActionView();

		initSearch();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onStop() {
		// Updates stop while the screen is hidden and resume in onRestart; the first start happens
		// in initMap.
		locationClient.stop();
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		locationClient.start();
	}

	/**
	 * Returns to the last device fix, removes the marker and reverse-geocodes there, which refills
	 * the list.
	 */
	public void turnBack(View v) {
		MapStatusUpdate msu = MapStatusUpdateFactory
				.newLatLng(currentLocation);
		baiduMap.animateMapStatus(msu);
		baiduMap.clear();
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
				.location(currentLocation));
	}

	@Override
	public boolean onClose() {
		return false;
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		/**
		 * Outer-class fields are read through this reference; the mapView check below uses the
		 * enclosing instance.
		 */
		final ArenaMapActivity activity;
		public MyLocationListenner(ArenaMapActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mapView == null)
				return;
			// 设置定位数据
			MyLocationConfiguration config = new MyLocationConfiguration(
					MyLocationConfiguration.LocationMode.NORMAL, true, null);
			// The display configuration is set again on every fix.
			activity.baiduMap.setMyLocationConfigeration(config);
			activity.latitude = location.getLatitude();
			activity.longitude = location.getLongitude();
			LatLng currentMyLocation = new LatLng(activity.latitude, activity.longitude);
			// 第一次定位时，将地图位置移动到当前位置
			activity.currentLocation = new LatLng(activity.latitude, activity.longitude);
			// Only the first fix moves the map and geocodes. Extras that are not numeric make
			// Double.valueOf throw NumberFormatException.
			if (activity.firstLocate) {
				activity.firstLocate = false;
				LatLng p;
				if (TextUtils.isEmpty(activity.initialLat) ||
						TextUtils.isEmpty(activity.initialLng)) {
					p = currentMyLocation;
				} else {
					p = new LatLng(Double.valueOf(activity.initialLat)
							, Double.valueOf(activity.initialLng));
				}

				MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(p);
				activity.baiduMap.animateMapStatus(msu);
				activity.showLocation(p);

				activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
						.location(p));
			}
		}
	}

	OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
		public void onGetGeoCodeResult(GeoCodeResult result) {
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			}
		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			// A null or failed result leaves the current list and selection unchanged.
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				return;
			}
			// The first row stands for the address itself. It takes the first nearby POI's name,
			// so that name shows on both the first and second rows, or "[位置]" when there are no
			// POIs.
			selectedPoi = new PoiInfo();
			selectedPoi.address = result.getAddress();
			selectedPoi.location = result.getLocation();
			if (result.getPoiList() != null && result.getPoiList().size() > 0)
				selectedPoi.name = result.getPoiList().get(0).name;
			else
				selectedPoi.name = "[位置]";
			poiList.clear();// 清空列表
			poiList.add(selectedPoi);
			if (result.getPoiList() != null) {
				poiList.addAll(result.getPoiList());
			}
			poiAdapter
					.setItems(poiList);
			poiAdapter.setSelectedPoi(selectedPoi);
			poiAdapter.notifyDataSetChanged();
		}
	};

	BaiduMap.OnMapTouchListener mapTouchListener = new BaiduMap.OnMapTouchListener() {

		@Override
		public void onTouch(MotionEvent motionEvent) {
			// MOVE keeps the marker on the map centre. UP reverse-geocodes the centre of this drag
			// only; a tap without a drag leaves the list and its selection as they are.
			if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				if (touchLocation != null)
					geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
							.location(touchLocation));
				touchLocation = null;
			} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
				// Each MOVE redraws the marker at the map centre, so the marker follows the drag.
				touchLocation = baiduMap.getMapStatus().target;
				showLocation(touchLocation);
			}
		}
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_choose:
				Bundle b = new Bundle();
				// Choose does nothing until some POI is selected; the result uses the same keys
				// that onCreate reads.
				PoiInfo poi = poiAdapter.getSelectedPoi();
				if (poi != null) {
					b.putString("lat", String.valueOf(poi.location.latitude));
					b.putString("lng", String.valueOf(poi.location.longitude));
					b.putString("location_address", poi.address);
					ActivityUtils.finishActivityWithExtras(this, b);
				}
				break;
			case android.R.id.home:
				ActivityUtils.finishActivity(this);
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView has to be given the activity's resume, pause and destroy calls.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		locationClient.stop();
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		// 释放检索; poiSearch exists only once the menu has been made.
		geoCoder.destroy();
		if (poiSearch != null) {
			poiSearch.destroy();
		}
		// Nulling mapView makes the listener ignore any fix delivered after destroy.
		mapView = null;
		super.onDestroy();
	}
}
