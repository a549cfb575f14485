/*
 * Runs a fixed two-page pager in which both pages are the same fragment class, told apart only by
 * an int "page" argument. Each page shows a plain ListView of text rows and keeps three parallel
 * lists (name, code, state) in the same order as those rows, so a tapped position leads straight
 * to its map. Each tap, long press and refresh fetches the provider again from the manager
 * singleton, so a provider set or cleared later is picked up. The manager page registers itself as
 * the provider's download listener from onCreateView to onDestroyView and rebuilds its rows on
 * each callback.
 */
package cn.renlario.aonicardv.module.adpter.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.event.SwitchOfflineMapDownloadManagerEvent;
import cn.renlario.aonicardv.module.map.download.OfflineMapCityInfo;
import cn.renlario.aonicardv.module.map.download.OfflineMapDataProvider;
import cn.renlario.aonicardv.module.map.download.OfflineMapDownloadListener;
import cn.renlario.aonicardv.module.map.download.OfflineMapDownloadManager;
import cn.renlario.aonicardv.module.map.download.OfflineMapProvinceInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The two pages of the offline map screen: 0 the download manager (cities downloading, then
 * downloaded), 1 the provinces with their cities. Both read the provider held by
 * OfflineMapDownloadManager.
 */
public class OfflineMapAdapter extends FragmentPagerAdapter {
    public OfflineMapAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is made for each position, and the position goes into its arguments
        // rather than a field, so it survives when the system recreates the fragment from saved
        // state.
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putInt("page", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Position 0 is the manager page; isManagerPage treats every other position as the
        // province list.
        return 2;
    }

    public static class PageFragment extends Fragment implements OfflineMapDownloadListener, AdapterView.OnItemClickListener,
            AdapterView.OnItemLongClickListener {
        /** The state GaodeMapDataImpl gives a paused download. */
        private static final int STATE_PAUSE = 3;
        private ArrayAdapter<String> listAdapter;
        /** Per row: the map's name, its city code (null for a province) and its state. */
        private List<String> names = new ArrayList<>();
        private List<String> codes = new ArrayList<>();
        private List<Integer> states = new ArrayList<>();
        /**
         * Number of rows at the top of the manager page that are downloads under way; rows at this
         * index or later are finished cities. Only the manager branch of refresh sets it.
         */
        private int downloading;

        /**
         * A fragment without arguments counts as the manager page.
         */
        private boolean isManagerPage() {
            return getArguments() == null || getArguments().getInt("page") == 0;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The list and its adapter are made anew with each view, so listAdapter always belongs
            // to the current view.
            ListView listView = new ListView(getContext());
            listAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(this);
            listView.setOnItemLongClickListener(this);
            // Only the manager page listens. If the provider is still null here, no listener is
            // set, and this view never registers one later; its rows then change only in onResume.
            OfflineMapDataProvider provider = OfflineMapDownloadManager.getInstance().getOfflineMapDataProvider();
            if (provider != null && isManagerPage()) {
                provider.setOfflineMapDownloadListener(this);
            }
            // Needs listAdapter to exist, so it must run after the adapter is created.
            refresh();
            return listView;
        }

        /**
         * Every row goes through here, so the adapter and the three lists grow together and one
         * index points to the same map in each.
         */
        private void add(String row, String name, String code, int state) {
            listAdapter.add(row);
            names.add(name);
            codes.add(code);
            states.add(state);
        }

        /**
         * Rebuilds the rows: on the manager page "city progress%" for downloads under way (paused
         * ones marked), then the finished cities; on the list page each province with its cities.
         */
        private void refresh() {
            OfflineMapDataProvider provider = OfflineMapDownloadManager.getInstance().getOfflineMapDataProvider();
            // All four are cleared together so the indices start again at 0.
            listAdapter.clear();
            names.clear();
            codes.clear();
            states.clear();
            if (provider != null && isManagerPage()) {
                for (OfflineMapCityInfo city : provider.getDownloadingCityList()) {
                    // Example: a paused city named A at 45 percent shows as "A  45%  " followed by
                    // the paused text; one that is still running shows only "A  45%".
                    add(city.getCity() + "  " + city.getProgress() + "%"
                            + (city.getState() == STATE_PAUSE ? "  " + getString(R.string.offline_map_paused) : ""),
                            city.getCity(), city.getCode(), city.getState());
                }
                // Taken after the first loop. Example: 3 downloads under way and 2 finished give
                // rows 0 to 2 as downloads, rows 3 and 4 as finished, and downloading = 3.
                downloading = names.size();
                for (OfflineMapCityInfo city : provider.getDownloadedCityList()) {
                    add(city.getCity(), city.getCity(), city.getCode(), city.getState());
                }
            } else if (provider != null) {
                for (OfflineMapProvinceInfo province : provider.getProvinceList()) {
                    if (province != null) {
                        // A province row stores a null code, which onItemClick reads as "download
                        // the whole province by name".
                        add(province.getProvince(), province.getProvince(), null, province.getState());
                        // City rows are indented under their province. A province with an empty
                        // city list shows only its own row.
                        for (OfflineMapCityInfo city : province.getMapCityInfoList()) {
                            add("    " + city.getCity(), city.getCity(), city.getCode(), city.getState());
                        }
                    }
                }
            }
        }

        /**
         * List page: a province or a city starts downloading and the pager moves to the manager
         * page. Manager page: a download pauses or, paused, goes on; a finished map is checked for
         * an update.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            OfflineMapDataProvider provider = OfflineMapDownloadManager.getInstance().getOfflineMapDataProvider();
            if (provider == null) {
                return;
            }
            // The row position indexes the parallel lists directly, since refresh filled them in
            // the same order as the rows.
            String code = codes.get(position);
            if (!isManagerPage()) {
                if (code == null) {
                    provider.downloadByProvinceName(names.get(position));
                } else {
                    provider.downloadByCityCode(code);
                }
                EventBus.getDefault().post(new SwitchOfflineMapDownloadManagerEvent());
            } else if (position >= downloading) {
                provider.updateByCityCode(code);
            } else if (states.get(position) == STATE_PAUSE) {
                provider.downloadByCityCode(code);
            } else {
                // The provider's pause takes a state value rather than a code, so the row's stored
                // state is passed.
                provider.pause(states.get(position));
            }
        }

        /** Manager page: a long press deletes the map. */
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            OfflineMapDataProvider provider = OfflineMapDownloadManager.getInstance().getOfflineMapDataProvider();
            if (provider != null && isManagerPage()) {
                provider.deleteByMapName(names.get(position));
            }
            // Returning true consumes the long press, so the ListView does not also fire a click
            // on the same row.
            return true;
        }

        /**
         * Provider callbacks may come from the map SDK's threads, so the rows are rebuilt on the
         * view's thread.
         */
        private void postRefresh() {
            // After the view is destroyed getView returns null, and the callback is dropped. The
            // next onResume rebuilds the rows.
            View view = getView();
            if (view != null) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
        }

        @Override
        public void onDownload(int state, int completeCode, String name) {
            postRefresh();
        }

        @Override
        public void onCheckUpdate(final boolean hasNew, final String name) {
            // Posted to the view for the same reason as postRefresh. The map name fills the
            // placeholder in either message.
            View view = getView();
            if (view != null) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), getString(hasNew ? R.string.offline_map_updating
                                : R.string.offline_map_latest, name), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void onRemove(boolean success, String name, String describe) {
            postRefresh();
        }

        @Override
        public void onResume() {
            super.onResume();
            // The list page has no listener, so this is where it catches up with downloads started
            // or removed while it was not shown.
            refresh();
        }

        @Override
        public void onDestroyView() {
            // Only the manager page registered itself, so only it clears the listener, before its
            // view goes away.
            OfflineMapDataProvider provider = OfflineMapDownloadManager.getInstance().getOfflineMapDataProvider();
            if (provider != null && isManagerPage()) {
                provider.setOfflineMapDownloadListener(null);
            }
            super.onDestroyView();
        }
    }
}
