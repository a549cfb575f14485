/*
 * Reads the saved list of recorder Wi-Fi connections as JSON from SpUtils, shows it in a
 * RecyclerView with an empty hint, and removes entries after a confirmed long press. Each display
 * and each removal reads storage afresh, so the screen reflects what was last saved. recorderList
 * is the copy on screen and is used only to find the pressed item's SSID.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.RecorderConnectListBean;
import cn.renlario.aonicardv.module.adpter.listener.OnConnectionListItemLongClickListener;
import cn.renlario.aonicardv.module.adpter.recorder.RecorderConnectListAdapter;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorders this phone has connected to (SpUtils "recorder_connect_list"), last connected
 * first. A long press offers to remove one.
 */
public class RecorderConnectListActivity extends BaseActivity implements View.OnClickListener, OnConnectionListItemLongClickListener {
    private RecyclerView connectListRv;
    private TextView emptyTv;
    /**
     * The long-press position from the adapter is looked up in this same list object, which the
     * adapter reorders for display.
     */
    private List<RecorderConnectListBean> recorderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recorder_connect_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
        connectListRv = findViewById(R.id.rv_connect_list);
        emptyTv = findViewById(R.id.tv_empty);
        connectListRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.connect_list);
        showList();
    }

    /**
     * The stored list, oldest first as saved.
     */
    private List<RecorderConnectListBean> readList() {
        // A missing key gives null. Null or empty JSON yields an empty list rather than null, so
        // callers need no null check.
        String json = SpUtils.getString("recorder_connect_list", null);
        List<RecorderConnectListBean> list = StringUtils.isEmptyOrNull(json) ? null
                : new Gson().<List<RecorderConnectListBean>>fromJson(json, new TypeToken<List<RecorderConnectListBean>>() {
        }.getType());
        // Gson can still return null, for example for the JSON text null, hence this second guard.
        return list == null ? new ArrayList<RecorderConnectListBean>() : list;
    }

    private void showList() {
        // The adapter reorders this copy for display; the stored order is left alone.
        recorderList = readList();
        RecorderConnectListAdapter adapter = new RecorderConnectListAdapter(recorderList);
        adapter.setOnConnectionListItemLongClickListener(this);
        connectListRv.setAdapter(adapter);
        emptyTv.setVisibility(recorderList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemLongClick(int position) {
        // The SSID is captured before the dialog opens, because removal matches entries by SSID,
        // not by display position.
        final String ssid = recorderList.get(position).getWifiSSID();
        new DialogUtils().getCustomMessageAlertDialog(this, R.string.connect_list_delete_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reading storage again means removal works on the saved order, not the
                        // display order, and every other entry is written back as saved.
                        List<RecorderConnectListBean> list = readList();
                        // Walking backwards keeps the indexes of unvisited items valid while
                        // removing. Every entry with that SSID goes, so two entries with the same
                        // name are both removed.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            String itemSsid = list.get(i).getWifiSSID();
                            // Two null SSIDs count as equal, so an entry without a name can still
                            // be removed.
                            if (itemSsid == null ? ssid == null : itemSsid.equals(ssid)) {
                                list.remove(i);
                            }
                        }
                        // The whole list is rewritten; showList then rebuilds the adapter from
                        // what was just saved.
                        SpUtils.putString("recorder_connect_list", new Gson().toJson(list));
                        showList();
                    }
                }).show();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
