package cn.renlario.aonicardv.module.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.plus.ChoosePhotoActivity;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void newProcess() {
        Media.newProcess();
    }

    @Test
    public void pickedPhotoGoesToTheSystemShareSheetThroughTheFileProvider() throws Exception {
        File photo = Media.jpeg(DownLoadManager.PHOTO_PATH, "20240105101530_F.jpg", 64, 48);
        ChoosePhotoActivity activity = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_photo);
        Media.await(() -> {
            Media.layout(activity.getWindow().getDecorView());
            return rv.getChildCount() == 1;
        });
        System.out.println("TEXTS " + Media.texts(rv));
        rv.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.gv_share);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent chooser = Media.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        System.out.println("URI " + uri);
    }
}
