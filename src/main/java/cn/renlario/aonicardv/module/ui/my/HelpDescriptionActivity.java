/*
 * Shows a PDF manual from the app's assets in a PDFView, with a title bar and a back button.
 * show() puts the asset name in a static field and in the intent, then starts the activity.
 * initData uses the static value, or the intent extra when the static is null, and loads that
 * asset. The page callback records the current page, and that page is the default page whenever
 * the document is loaded again.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.StringUtils;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

public class HelpDescriptionActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    /**
     * Static asset name shared by every instance. Once set, it takes precedence over the intent
     * extra in initData, and nothing here clears it.
     */
    public static String MANUAL_FILE;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.pdf_description)
    PDFView manualPdf;

    /**
     * Zero-based page index. onPageChanged updates it, and displayFromAsset passes it as
     * defaultPage, so a reload reopens the last page viewed.
     */
    int pageNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help_description);
        super.onCreate(savedInstanceState);

    }


    @Override
    public void initVariable() {
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        manualPdf.setBackgroundColor(Color.LTGRAY);
        if (MANUAL_FILE == null)
            MANUAL_FILE = getIntent().getStringExtra("manual_file");
        displayFromAsset(MANUAL_FILE);
    }

    /**
     * An empty or null name returns before anything is started, so the static name keeps its
     * previous value.
     */
    public static void show(Activity mActivity, String manualAssetFileName) {
        if (StringUtils.isEmptyOrNull(manualAssetFileName))
            return;
        //传递pdf资源文件名
        MANUAL_FILE = manualAssetFileName;
        Intent helpIntent = new Intent(mActivity, HelpDescriptionActivity.class);
        helpIntent.putExtra("manual_file", manualAssetFileName);
        mActivity.startActivity(helpIntent);
    }

    private void displayFromAsset(String assetFileName) {

        // Loading is asynchronous. Page changes, load completion and page errors all call back
        // into this activity. Pages are separated by 10 dp.
        manualPdf.fromAsset(assetFileName)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10) // in dp
                .onPageError(this)
                .load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        titleTv.setText(R.string.my_help);
    }

    @OnClick({R.id.tv_back})
    public void back() {
        finish();
    }

    @Override
    public void onPageChanged(int i, int i1) {
        pageNumber = i;
    }

    @Override
    public void loadComplete(int i) {

    }

    @Override
    public void onPageError(int i, Throwable throwable) {

    }

}
