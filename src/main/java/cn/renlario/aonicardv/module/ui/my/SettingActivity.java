/*
 * Builds the settings screen. initView looks up every row and switch and makes this activity the
 * single click listener, and onResume reloads the four switch states, the language, the speed unit
 * and the cache size from SpUtils each time the screen is shown. onClick dispatches by view id
 * either to a screen jump or to a local handler. Each switch handler flips its boolean field,
 * swaps the open/close icon and writes the new value back under the same key onResume reads, so
 * the field and the stored value stay in step. The cache row's text doubles as state: the literal
 * "0.00MB" tells clearCache there is nothing to remove.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.module.ui.recorder.RecorderConnectListActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.DataClearManager;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.EmailUtil;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.widget.CommonItemLayout;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.File;

/**
 * 应用设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Row containers for the auto-reconnect, direct-line, RTSP flip and VPN settings; the matching
     * switch icons follow on the next line.
     */
    private LinearLayout mLayoutConnect,mLayoutConnectLine,mLayoutConnectRtpsFlip,mLayoutVpn;
    /**
     * Switch icons; each shows switch_btn_open or switch_btn_close to mirror its boolean field,
     * and each is the view that receives the click.
     */
    private ImageView mIvSwichConnect,mIvSwichConnectLine,mIvSwichConnectRtpsFlip,mIvSwichVpn;
    private DialogUtils dialogUtils;
    /**
     * VPN switch state, loaded in onResume with default true and inverted by switchVpn.
     */
    private boolean isOpenVpn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView looks views up by id, so the layout must be in place before anything calls
        // initVariable.
        setContentView(R.layout.activity_setting);
        super.onCreate(savedInstanceState);
    }
    /**
     * Clear-cache confirmation, built by clearCache on first use and reused afterwards.
     */
    private CustomDialog mClearialog;
    /**
     * These three fields mirror the stored auto-reconnect, direct-line and RTSP flip settings and
     * are reloaded in every onResume.
     */
    private boolean isSlecetAuto;
    private boolean isSlecetVideoLine;
    private boolean isSlecetRtspFlip;
    @Override
    public void initVariable() {
        initView();
    }
    private CommonItemLayout mCilSettingMap, mCilSettingAbout, mCilSettingContactUs, mCilSettingFeedback;
    private CommonItemLayout mCilSettingSpeed,mCilSettingLanguage, mCilSettingHelp,mCilSettingLog ,mCilSettingClear, mCilSettingConnectList;
    /**
     * Support address, shown on the contact row and passed to EmailUtil.sendEmail.
     */
    private String email = "support@vendor.example";
    private void initView() {
        findViewById(R.id.tv_back).setOnClickListener(this);
        dialogUtils = new DialogUtils();
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.my_setting));
        // The title listens for clicks only to feed the ten-tap counter in onClick.
        tvTitle.setOnClickListener(this);
        mCilSettingMap = findViewById(R.id.cil_settings_map);
        mCilSettingMap.setOnClickListener(this);
        //连接
        mLayoutConnect = findViewById(R.id.layout_view_recorder_settings_connect);

        mIvSwichConnect = findViewById(R.id.iv_recorder_settings_connect);
        mIvSwichConnect.setOnClickListener(this);

        //VPN
        mLayoutVpn= findViewById(R.id.layout_view_recorder_settings_vpn);
        mIvSwichVpn = findViewById(R.id.iv_recorder_settings_vpn);
        mIvSwichVpn.setOnClickListener(this);
        // The VPN row is hidden, but its state is still loaded and its icon still drawn in
        // onResume.
        mLayoutVpn.setVisibility(View.GONE);//隐藏设置VPN

        //直连模式
        mLayoutConnectLine = findViewById(R.id.layout_view_recorder_settings_video_direct_line);
        mIvSwichConnectLine = findViewById(R.id.iv_recorder_settings_video_direct_line);
        mIvSwichConnectLine.setOnClickListener(this);

        //rtsp  翻转模式
        mLayoutConnectRtpsFlip= findViewById(R.id.layout_view_recorder_settings_rtsp_flip);
        mIvSwichConnectRtpsFlip = findViewById(R.id.iv_recorder_settings_rtsp_flip);
        mIvSwichConnectRtpsFlip.setOnClickListener(this);

        mCilSettingSpeed = findViewById(R.id.cil_settings_speed);
        mCilSettingSpeed.setOnClickListener(this);

        mCilSettingLanguage = findViewById(R.id.cil_settings_language);
        mCilSettingLanguage.setVisibility(View.VISIBLE);
        mCilSettingLanguage.setOnClickListener(this);
        mCilSettingHelp = findViewById(R.id.cil_settings_help);
        mCilSettingHelp.setOnClickListener(this);
        mCilSettingClear = findViewById(R.id.cil_settings_clear);
        mCilSettingClear.setOnClickListener(this);
        mCilSettingConnectList = findViewById(R.id.cil_settings_connect_list);
        mCilSettingConnectList.setOnClickListener(this);
        mCilSettingAbout = findViewById(R.id.cil_settings_about);
        mCilSettingAbout.setOnClickListener(this);
        mCilSettingFeedback = findViewById(R.id.cil_feedback_advice);
        mCilSettingFeedback.setOnClickListener(this);
        mCilSettingContactUs = findViewById(R.id.cil_settings_contact_us);
        // Shows the support address as the row's right-hand text.
        mCilSettingContactUs.setRightTextVisibility(View.VISIBLE);
        mCilSettingContactUs.setRightText(email + "");
        mCilSettingContactUs.setOnClickListener(this);
        mCilSettingLog = findViewById(R.id.cil_settings_loginfo);
        mCilSettingLog.setOnClickListener(this);
        // The log row starts hidden; ten quick taps on the title in onClick make it visible for
        // the life of this activity instance.
        mCilSettingLog.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // Everything below runs on each return to the screen, so a language or speed unit chosen
        // in a screen opened from here shows up without restarting this activity.
        super.onResume();
        setLanguageRightText();
        setCacheRightText();
        setSpeenRightText();
        // Defaults apply when a key was never written: auto-reconnect and VPN start on, while
        // direct line and RTSP flip start off.
        isSlecetAuto = SpUtils.getBoolean("auto_connect_recorder",true);
        isOpenVpn    = SpUtils.getBoolean("open_vpn_state",true);
        isSlecetVideoLine = SpUtils.getBoolean("show_video_line",false);
        isSlecetRtspFlip = SpUtils.getBoolean("show_rtsp_flip",false);
        if(isSlecetAuto){
            mIvSwichConnect.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_open));//设置断开始终重连默认打开
        }else{
            mIvSwichConnect.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_close));
        }

        if(isOpenVpn){
            mIvSwichVpn.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_open));//设置默认打开VPN
        }else{
            mIvSwichVpn.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_close));
        }

        if(isSlecetVideoLine){
            mIvSwichConnectLine.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_open));//设置直连模式默认关闭
        }else{
            mIvSwichConnectLine.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_close));
        }

        if(isSlecetRtspFlip){
            mIvSwichConnectRtpsFlip.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_open));//设置rtsp翻转设置默认关闭
        }else{
            mIvSwichConnectRtpsFlip.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_close));
        }
    }

    /**
     * 设置语言
     */
    private void setLanguageRightText() {
        // Falls back to "en" when nothing is stored; a code that matches none of the branches
        // leaves the right text as it was before.
        String language = SpUtils.getString("app_lanuage", "en");
        mCilSettingLanguage.setRightTextVisibility(View.VISIBLE);
        if (language.equals("zh")) {
            //简体中文
            mCilSettingLanguage.setRightText("简体中文");
        } else if (language.equals("en")) {
            //英文
            mCilSettingLanguage.setRightText("English");
        }  else if(language.equals("zh-hant")){
            //繁体中文
            mCilSettingLanguage.setRightText("繁體中文");
        }else if(language.equals("lt")){
            //立陶宛
            mCilSettingLanguage.setRightText("Lithuanian");
        }else if(language.equals("et")){
            //爱沙尼亚
            mCilSettingLanguage.setRightText("Estoński");
        }else if(language.equals("lv")){
            //拉脱维亚
            mCilSettingLanguage.setRightText("Latviešu");
        }else if(language.equals("pl")){
            //波兰语
            mCilSettingLanguage.setRightText("Polski");
        }else if(language.equals("ro")){
            //罗马尼亚语
            mCilSettingLanguage.setRightText("România");
        }else if(language.equals("ru")){
            //俄语
            mCilSettingLanguage.setRightText("P\u0443\u0441\u0441\u043a\u0438\u0439 ");
        }else if(language.equals("uk")){
            //乌克兰
            mCilSettingLanguage.setRightText("Українська");
        }else if(language.equals("sk")){
            //斯洛伐克语
            mCilSettingLanguage.setRightText("Slovenčina");
        }else if (language.equals("es")) {
            //西班牙
            mCilSettingLanguage.setRightText("Español");
        }else if (language.equals("de")) {
            //德语
            mCilSettingLanguage.setRightText("Deutsche");
        }else if (language.equals("it")) {
            //意大利
            mCilSettingLanguage.setRightText("Italiano");
        }else if (language.equals("fr")) {
            //法国
            mCilSettingLanguage.setRightText("Français");
        }else if (language.equals("cs")) {
            //捷克语
            mCilSettingLanguage.setRightText("čeština");
        }else if (language.equals("hu")) {
            //匈牙利语
            mCilSettingLanguage.setRightText("Magyar");
        }else if (language.equals("nl")) {
            //荷兰语
            mCilSettingLanguage.setRightText("Nederlands");
        }else if (language.equals("be")) {
            //白俄罗斯语
            mCilSettingLanguage.setRightText("\u0431\u0435\u043b\u0430\u0440\u0443\u0441\u0441\u043a\u0438\u0439");
        }else if (language.equals("bg")) {
            //保加利亚语
            mCilSettingLanguage.setRightText("български");
        }else if (language.equals("ja")) {
            //日本
            mCilSettingLanguage.setRightText("日本語");
        }

    }
    /**
     * 设置速度单位
     */
    private void setSpeenRightText() {
        mCilSettingSpeed.setRightTextVisibility(View.VISIBLE);
        // A stored 0 selects the km/h label, and any other value, not just 1, shows the
        // miles-per-hour label.
        int speedUint = SpUtils.getInt("speed_uint", 0);
        if (speedUint == 0){
            mCilSettingSpeed.setRightText(getString(R.string.km_hour));
        }else{
            mCilSettingSpeed.setRightText(getString(R.string.mile_hour));
        }
    }

    /**
     * 清除缓存模块
     */
    private void setCacheRightText() {
        mCilSettingClear.setRightTextVisibility(View.VISIBLE);
        // The size is read only if the cache root exists; a missing folder, an exception from
        // getCacheSize or an empty result all end as "0.00MB".
        File cacheFile = new File(CacheManager.CACHE_ROOT_DIR);
        String cache = "";
        if (cacheFile.exists()) {
            try {
                cache = DataClearManager.getCacheSize(cacheFile.getAbsoluteFile());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This exact text is the marker clearCache compares against, so it must match the literal
        // used there and in the clear handler.
        mCilSettingClear.setRightText(TextUtils.isEmpty(cache) ? "0.00MB" : cache);
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
    }

    /**
     * Rolling window of the ten most recent title-tap times, oldest at index 0; it is null until
     * the first tap and reset to null after the log row is revealed.
     */
    long[] mHits=null;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_title:
                // A fresh window holds zeros, so the check below fails until ten real taps have
                // filled it, as long as system uptime exceeds two seconds.
                if (mHits == null) {
                    mHits = new long[10];
                }
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);//把从第二位至最后一位之间的数字复制到第一位至倒数第一位
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();//记录一个时间
                // Example: ten taps 150 ms apart at uptimes 10000 to 11350 leave mHits[0] at 10000
                // after the tenth, and 11350 − 10000 = 1350 ≤ 2000, so the row appears; after only
                // nine taps, mHits[0] is still zero or an older tap and the check fails.
                if (SystemClock.uptimeMillis() - mHits[0] <= 2000) {//2秒内连续点击十次则显示日志入口
                    // Dropping the window means the next reveal needs a fresh run of ten taps.
                    mHits = null;
                    mCilSettingLog.setVisibility(View.VISIBLE);
                }

                break;

            // Most rows from here on just open another screen; a language or speed unit chosen
            // there is re-read by onResume when this screen returns.
            case R.id.cil_settings_map:
                ActivityUtils.jumpActivity(this, MapTypeSettingActivity.class);
                break;

            case R.id.cil_settings_language:
                ActivityUtils.jumpActivity(this, SwitchAppLanuageActivity.class);
                break;
            case R.id.cil_settings_help://帮助
                ActivityUtils.jumpActivity(this, HelpActivity.class);
                break;
            case R.id.cil_settings_speed:
                ActivityUtils.jumpActivity(this, SwitchSpeedUnitActivity.class);
                break;
            case R.id.cil_settings_about:
                ActivityUtils.jumpActivity(this, AboutActivity.class);
                break;
            case R.id.cil_feedback_advice:
                ActivityUtils.jumpActivity(this, FeedbackAdviceActivity.class);
                break;
            case R.id.cil_settings_clear:
                // clearCache does nothing when the row already shows "0.00MB".
                clearCache();
                break;
            case R.id.cil_settings_connect_list:
                ActivityUtils.jumpActivity(this, RecorderConnectListActivity.class);
                break;
            case R.id.cil_settings_contact_us:
                EmailUtil.sendEmail(this,email);
                break;
            case R.id.cil_settings_loginfo:
                ActivityUtils.jumpActivity(this, LogActivity.class);
                break;
            // The four switch icons toggle in place without leaving the screen.
            case R.id.iv_recorder_settings_connect:
                switchAuto();
                break;
            case R.id.iv_recorder_settings_vpn:
                switchVpn();
                break;
            case R.id.iv_recorder_settings_video_direct_line:
                switchVideoLine();
                break;
            case R.id.iv_recorder_settings_rtsp_flip:
                switchRtspFflip();
                break;
            default:
                break;
        }
    }

    private void switchVpn(){
        // Zeroes the stored time_show_vpn_dialog value on every toggle, in either direction.
        SpUtils.putLong("time_show_vpn_dialog", 0L);
        // The icon is chosen from the state before the flip: on shows close, off shows open.
        mIvSwichVpn.setImageDrawable(getResources().getDrawable(isOpenVpn ? R.mipmap.switch_btn_close: R.mipmap.switch_btn_open));
        // The assignment inside the call flips the field first, so the stored value is the new
        // state.
        SpUtils.putBoolean("open_vpn_state",isOpenVpn=!isOpenVpn);
    }
    private void switchRtspFflip(){
        // Icon and field change together, and the value written below is the state after the flip.
        if(isSlecetRtspFlip){
            mIvSwichConnectRtpsFlip.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_close));
            isSlecetRtspFlip=!isSlecetRtspFlip;
        }else{
            mIvSwichConnectRtpsFlip.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_open));
            isSlecetRtspFlip=!isSlecetRtspFlip;
        }
        SpUtils.putBoolean("show_rtsp_flip",isSlecetRtspFlip);
    }

    private void switchVideoLine(){
        // Same pattern as switchRtspFflip, under the show_video_line key that onResume reads.
        if(isSlecetVideoLine){
            mIvSwichConnectLine.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_close));
            isSlecetVideoLine=!isSlecetVideoLine;
        }else{
            mIvSwichConnectLine.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_open));
            isSlecetVideoLine=!isSlecetVideoLine;
        }
        SpUtils.putBoolean("show_video_line",isSlecetVideoLine);
    }
    private void switchAuto() {
        if(isSlecetAuto){
            mIvSwichConnect.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_close));
            isSlecetAuto=!isSlecetAuto;
        }else{
            mIvSwichConnect.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_open));
            isSlecetAuto=!isSlecetAuto;
        }
        // Besides the stored preference, the new value goes into the shared
        // MyApplication.isAutoConnectRecorder flag, so code reading that field sees it without
        // reloading preferences.
        MyApplication.isAutoConnectRecorder = isSlecetAuto;
        SpUtils.putBoolean("auto_connect_recorder",isSlecetAuto);
    }
    public void clearCache() {
        // Skips the dialog when setCacheRightText or an earlier clear left the row at "0.00MB";
        // any other text, including a zero formatted differently, still opens it.
        if (mCilSettingClear.getRightText().equals("0.00MB")) {
            return;
        }
        // Built once and kept, so its listeners stay bound to this activity instance.
        if (mClearialog == null) {
            mClearialog = new CustomDialog.AlertBuilder(this)
                    .setTitleText(getString(R.string.my_clear_cache))
                    .setContentText(getString(R.string.my_clear_cache_alert))
                    .setNegativeBtn(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The progress dialog is shown and dismissed within this same click
                            // callback, around a deletion that runs on the calling thread.
                            ProgressDialog progressDialog = dialogUtils.getProgressDialog(SettingActivity.this);
                            progressDialog.setMessage(getString(R.string.my_clearing_cache));
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                            File cacheFile = new File(CacheManager.CACHE_ROOT_DIR);
                            // If the folder no longer exists, neither the row text nor the toast
                            // changes, but the progress dialog is still dismissed below.
                            if (cacheFile.exists()) {
                                DataClearManager.deleteFolderFile(cacheFile.getAbsolutePath(), true);
                                // Sets the marker text directly instead of recomputing the size,
                                // so the next tap on the row is ignored.
                                mCilSettingClear.setRightText("0.00MB");
                                Toast.makeText(SettingActivity.this, getString(R.string.my_clear_cache_hint), Toast.LENGTH_SHORT).show();
                            }
                            progressDialog.dismiss();
                        }
                    })
                    .setPositiveBtn(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            // The back key may cancel the dialog, but taps outside it do not.
            mClearialog.setCancelable(true);
            mClearialog.setCanceledOnTouchOutside(false);
        }
        mClearialog.show();
    }
}
