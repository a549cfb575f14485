/*
 * Shows a five-page, non-looping image carousel and then hands off to the next screen. initData
 * fills the banner with pages built by LocalImageHolderView, which picks each page's picture and
 * caption by position. onPageSelected hides the top skip link on the last page, where that page's
 * own button takes over. Both the skip link and that button call jump(), which clears the
 * is_load_guide_page flag, routes by the stored privacy and map flags, and finishes this activity
 * in every branch.
 */
package cn.renlario.aonicardv.module.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.module.ui.my.InitGoogleMapActivity;
import cn.renlario.aonicardv.module.ui.my.LoginActivity;
import cn.renlario.aonicardv.module.ui.my.PrivacyActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.LoginUtils;
import cn.renlario.aonicardv.util.SpUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:引导页
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.cb_guide) ConvenientBanner guideCb;
    @BindView(R.id.tv_jump) TextView jumpTv;

    /**
     * Image resource ids handed to the banner. Its five entries set the page count, but UpdateUI
     * chooses pictures by position rather than reading these values.
     */
    private List<Integer> localImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        super.onCreate(savedInstanceState);
        // Sets a black status bar on API 22 and above only; older versions keep the theme colour.
        if (Build.VERSION.SDK_INT > 21) {
            Window window = getWindow();
            window.setStatusBarColor(Color.BLACK);
        }
    }

    @Override
    public void initVariable() {
        // Page changes arrive in onPageSelected, which shows or hides the skip link.
        guideCb.setOnPageChangeListener(this);
    }

    @OnClick(R.id.tv_jump)
    public void jump() {
        // Each flag defaults to false, so with nothing stored the user is sent to PrivacyActivity.
        Boolean isAgreePrivacy = SpUtils.getBoolean("is_agree_privacy", false);
        Boolean isAgreeMobPrivacy = SpUtils.getBoolean("is_agree_mob_privacy", false);
        Boolean isAgreeMapPrivacy = SpUtils.getBoolean("is_agree_map_privacy", false);
        Boolean isInitGoogleMap = SpUtils.getBoolean("is_init_google_map", false);
        // Cleared before routing. PermissionsActivity reads this key with a default of true, so
        // clearing it stops the guide from opening on later passes through that screen.
        SpUtils.putBoolean("is_load_guide_page",false);
        // Example: if all three privacy flags are true and is_init_google_map is false, this opens
        // InitGoogleMapActivity. If the map flag is also true, it opens MainActivity when
        // LoginUtils.legalLogin() holds, otherwise LoginActivity.
        if (isAgreePrivacy && isAgreeMobPrivacy && isAgreeMapPrivacy) {
            if(!isInitGoogleMap){
                ActivityUtils.jumpActivity(this, InitGoogleMapActivity.class);
                finish();
            }else {
                ActivityUtils.jumpActivity(mActivity, (LoginUtils.legalLogin() ? MainActivity.class : LoginActivity.class));
                finish();
            }
        } else {
            ActivityUtils.jumpActivity(this, PrivacyActivity.class);
            finish();
        }
    }


    @Override
    public void initData() {
        localImages.add(R.mipmap.page_01);
        localImages.add(R.mipmap.page_02);
        localImages.add(R.mipmap.page_03);
        localImages.add(R.mipmap.page_04);
        localImages.add(R.mipmap.page_05);

        // Looping is off, so index 4 really is the last page and onPageSelected can treat it as
        // the end.
        guideCb.setCanLoop(false);
        guideCb.setPointViewVisible(true);
        guideCb.setManualPageable(true);
        guideCb.setPages(new CBViewHolderCreator<GuideActivity.LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, localImages)
                .setPageIndicator(new int[]{R.mipmap.circle_indicator_no_selected, R.mipmap.circle_indicator_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }


    @Override
    public void setListener() {
    }

    /**
     * Declared as an inner, non-static class so its click handler can call the enclosing
     * activity's jump().
     */
    public class LocalImageHolderView implements Holder<Integer>, View.OnClickListener {
        private ImageView guideIv;
        private TextView guideTv;
        private TextView nowExperienceTv;

        @Override
        public View createView(Context context) {
            // Inflated with the banner as parent for layout parameters but not attached here; the
            // view is returned to the banner instead.
            View view = LayoutInflater.from(context).inflate(R.layout.item_guide, guideCb, false);
            guideIv = view.findViewById(R.id.iv_guide);
            guideTv = view.findViewById(R.id.tv_guide);
            nowExperienceTv = view.findViewById(R.id.tv_now_experience);
            AutoUtils.auto(view);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int i, Integer integer) {
            // Positions 0 to 4 map to page_01–page_05 and guide_hint1–guide_hint5. Any other
            // position leaves the views unchanged.
            if (i == 0) {
                guideIv.setImageResource(R.mipmap.page_01);
                guideTv.setText(R.string.guide_hint1);
            } else if (i == 1) {
                guideIv.setImageResource(R.mipmap.page_02);
                guideTv.setText(R.string.guide_hint2);
            } else if (i == 2) {
                guideIv.setImageResource(R.mipmap.page_03);
                guideTv.setText(R.string.guide_hint3);
            } else if (i == 3) {
                guideIv.setImageResource(R.mipmap.page_04);
                guideTv.setText(R.string.guide_hint4);
            } else if (i == 4) {
                // Only index 4, the last page, makes the tv_now_experience button visible.
                nowExperienceTv.setVisibility(View.VISIBLE);
                guideIv.setImageResource(R.mipmap.page_05);
                guideTv.setText(R.string.guide_hint5);
            }
            // The listener is attached on every page, but only the last page shows the button.
            nowExperienceTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            jump();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: position 3 shows the skip link and position 4 hides it, because the last page's
        // button already calls jump().
        if (position != 4) {
            jumpTv.setVisibility(View.VISIBLE);
        } else {
            jumpTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
