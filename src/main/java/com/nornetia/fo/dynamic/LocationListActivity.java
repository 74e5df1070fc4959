/*
 * Shows a searchable list of places for choosing the current position, with the adapter told the
 * place from the "place" extra. onCreate reads "get_location" (default true), builds the views and
 * fills the list with ten generated numbered entries before building LocationListAdapter over it.
 * Listener classes receive the activity. applyPlaceName puts a resolved placeName at the head, and
 * canLoadMore() checks pages of PAGE_SIZE with that head row counted.
 */
package com.nornetia.fo.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.adapter.LocationListAdapter;
import com.nornetia.fo.dynamic.model.BaseLocation;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.nornetia.fo.widgets.SearchBarView;
import com.quararex.dna.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationListActivity extends BaseActionBarActivity implements
        View.OnClickListener {
    public static final int DEFAULT_SELECT_COUNT = 5;
    /**
     * Page size used by the canLoadMore() threshold.
     */
    private static final int PAGE_SIZE = 20;

    private PullToRefreshListView listView;
    LocationListAdapter adapter;

    List<BaseLocation> locations;

    private View footerView;

    private SearchBarView searchBar;

    int page = 1;
    private boolean canLoadMore = true;
    private boolean noMoreData = false;

    private boolean hasShownEndToast = false;

    /**
     * Defaults to true; together with a non-empty placeName it adds one row to the expected count
     * in canLoadMore().
     */
    boolean shouldFetchLocation = false;
    String placeName;
    private String place;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_list_layout2);
        locations = new ArrayList<BaseLocation>();
        shouldFetchLocation = getIntent().getBooleanExtra(
                "get_location", true);
        place = getIntent().getStringExtra("place");

        initViews();
        // The list is filled before the adapter is built over it below.
        addSampleLocations();

        adapter = new LocationListAdapter(activity, locations);
        adapter.setCurrentPlace(place);
        listView.setAdapter(adapter);
    }

    private void addSampleLocations() {

        for (int i = 0; i < 10; i++) {
            BaseLocation location = new BaseLocation();
            location.Place = "张江地铁站" + (i + 1);
            location.Address = "上海浦东新区第" + (i + 1) + "号";

            locations.add(location);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void initViews() {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText("当前位置");
        }

        listView = (PullToRefreshListView) findViewById(R.id.base_lv);
        // Pull gestures are turned off for this list.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // 分页加载
        footerView = LayoutInflater.from(activity).inflate(
                R.layout.global_list_footer_layout, null);
        // The footer is added to the inner ListView; canLoadMore() hides it at the end.
        listView.getRefreshableView().addFooterView(footerView);
        listView.setOnRefreshListener(new LocationListRefreshListener(this));
        listView.setOnLastItemVisibleListener(new LocationListLoadMoreListener(this));

        listView.setOnItemClickListener(new LocationItemClickListener(this));

        searchBar = (SearchBarView) findViewById(R.id.search_bar_rl);
        searchBar.setVisibility(View.VISIBLE);
        searchBar.setHint(getResources().getString(R.string.topic_search_hint_label));
        searchBar.setSearchListener(new LocationSearchListener(this));
    }

    /**
     * Does nothing for a null or empty placeName. If the first entry has a non-empty Address, its
     * Place is overwritten; if it has no address, or the list is empty, a new address-less entry
     * holding placeName is inserted at index 0.
     */
    void applyPlaceName() {
        if (placeName != null && !placeName.equals("")) {
            if (locations != null && locations.size() >= 1) {
                if (locations.get(0).Address != null
                        && !"".equals(locations.get(0).Address)) {
                    locations.get(0).Place = placeName;
                } else {
                    BaseLocation location = new BaseLocation();
                    location.Place = placeName;
                    locations.add(0, location);
                }
            } else {
                BaseLocation location = new BaseLocation();
                location.Place = placeName;
                locations.add(0, location);
            }
        }
    }

    /**
     * Expected size is (page - 1) * 20, plus 1 for the head row. For example page 3 with a
     * placeName gives 41: 40 items hides the footer and toasts once, while 41 returns true. A
     * cleared flag returns false straight away.
     */
    private boolean canLoadMore() {
        if (canLoadMore) {
            int size = (page - 1) * PAGE_SIZE;
            if (shouldFetchLocation && placeName != null
                    && !placeName.equals("")) {
                size++;
            }
            if (locations == null || locations.size() < size
                    || noMoreData) {
                footerView.setVisibility(View.GONE);
                if (!hasShownEndToast) {
                    ToastUtils.show(activity, getResources()
                            .getString(R.string.to_bottom));
                    hasShownEndToast = true;
                }
            } else {
                return true;
            }
        }
        return false;
    }
}
