/*
 * Shows the lines of a text log file from the cache directory in a RecyclerView, after a device
 * info line. initData reads the file on a pool thread and fills the shared list. It then messages
 * a main-thread handler, which hands the list to the adapter and scrolls to the last line. The
 * handler is created in setListener, so that must run before initData's task sends to it.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.manager.ThreadPoolManager;
import cn.renlario.aonicardv.module.adpter.LocalLogAdapter;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.DeviceInfo;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LogActivity extends BaseActivity {
    private TextView mTitleTv;
    private Handler handler;

    /**
     * Filled on the pool thread and read by the handler on the main thread after the message
     * arrives.
     */
    private List<String> mDataList=new ArrayList<>();
    private LocalLogAdapter mLocalLogAdapter;
    private RecyclerView mRecyclerView;

    /**
     * Message code linking the background read to the handler.
     */
    private final int MSG_GET_LOCAL_LOG = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loginfo);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleTv = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.rv_local_log);

        mTitleTv.setText("log");
        mLocalLogAdapter = new LocalLogAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mLocalLogAdapter);
    }

    @Override
    public void setListener() {
        handler=new Handler(getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what==MSG_GET_LOCAL_LOG){
                    mLocalLogAdapter.setData(mDataList);
                    // Scrolls to the last index. With the header plus two log lines, the adapter
                    // has 3 items and the view scrolls to position 2.
                    mRecyclerView.scrollToPosition(mLocalLogAdapter.getItemCount()-1);
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void initData() {
        ThreadPoolManager.getInstance().execute(() -> {
            try {
                List<String> listPath = FileUtils.readFileToList(CacheManager.CACHE_ROOT_DIR + "/rtspLog.txt");
                // Cleared first so a repeated load does not append duplicates. The device info
                // header is always entry 0.
                mDataList.clear();
                mDataList.add("DeviceInfo:"+DeviceInfo.DEVICES_INFO);
                // When the file yields null or no lines, no message is sent and the adapter is
                // never updated, so not even the header line appears.
                if (listPath != null && listPath.size() > 0) {
                    mDataList.addAll(listPath);
                    handler.sendEmptyMessage(MSG_GET_LOCAL_LOG);

                }
            } catch (IOException e) {
                // A read failure is only printed. The list keeps whatever the adapter already had.
                e.printStackTrace();
            }
        });
    }
}
