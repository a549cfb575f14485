package cn.renlario.aonicardv.module.adpter.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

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
 * downloaded), 1 the province list. Both read the provider held by OfflineMapDownloadManager.
 */
public class OfflineMapAdapter extends FragmentPagerAdapter {
    public OfflineMapAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putInt("page", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public static class PageFragment extends Fragment implements OfflineMapDownloadListener, AdapterView.OnItemClickListener,
            AdapterView.OnItemLongClickListener {
        private ArrayAdapter<String> listAdapter;
        private List<String> names = new ArrayList<>();

        private boolean isManagerPage() {
            return getArguments() == null || getArguments().getInt("page") == 0;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ListView listView = new ListView(getContext());
            listAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(this);
            listView.setOnItemLongClickListener(this);
            OfflineMapDataProvider provider = OfflineMapDownloadManager.getInstance().getOfflineMapDataProvider();
            if (provider != null && isManagerPage()) {
                provider.setOfflineMapDownloadListener(this);
            }
            refresh();
            return listView;
        }

        /**
         * Rebuilds the rows: "city progress%" for downloads under way, the city for finished ones,
         * or the province names on the list page.
         */
        private void refresh() {
            OfflineMapDataProvider provider = OfflineMapDownloadManager.getInstance().getOfflineMapDataProvider();
            List<String> rows = new ArrayList<>();
            names.clear();
            if (provider != null && isManagerPage()) {
                for (OfflineMapCityInfo city : provider.getDownloadingCityList()) {
                    names.add(city.getCity());
                    rows.add(city.getCity() + "  " + city.getProgress() + "%");
                }
                for (OfflineMapCityInfo city : provider.getDownloadedCityList()) {
                    names.add(city.getCity());
                    rows.add(city.getCity());
                }
            } else if (provider != null) {
                for (OfflineMapProvinceInfo province : provider.getProvinceList()) {
                    if (province != null) {
                        names.add(province.getProvince());
                        rows.add(province.getProvince());
                    }
                }
            }
            listAdapter.clear();
            listAdapter.addAll(rows);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            OfflineMapDataProvider provider = OfflineMapDownloadManager.getInstance().getOfflineMapDataProvider();
            if (provider == null || isManagerPage()) {
                return;
            }
            // A province starts downloading and the pager moves to the manager page to show it.
            provider.downloadByProvinceName(names.get(position));
            EventBus.getDefault().post(new SwitchOfflineMapDownloadManagerEvent());
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            OfflineMapDataProvider provider = OfflineMapDownloadManager.getInstance().getOfflineMapDataProvider();
            if (provider != null && isManagerPage()) {
                provider.deleteByMapName(names.get(position));
            }
            return true;
        }

        /**
         * Provider callbacks may come from the map SDK's threads, so the rows are rebuilt on the
         * view's thread.
         */
        private void postRefresh() {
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
        public void onCheckUpdate(boolean hasNew, String name) {
        }

        @Override
        public void onRemove(boolean success, String name, String describe) {
            postRefresh();
        }

        @Override
        public void onResume() {
            super.onResume();
            refresh();
        }
    }
}
