/*
 * Builds a bottom share sheet over an activity. The constructor stores the share data, inflates
 * the layout, fills a one-entry platform list and wires a grid whose taps check the network and
 * then pass the data to ShareTypeManager. showPopupWindow shows the sheet at the bottom of the
 * parent and dims the activity window to half opacity. The dismiss listener sets the window back
 * to full opacity, so every way the sheet closes undoes the dim. The list must exist before the
 * adapter is attached, since both the adapter and the tap handler index it by grid position.
 */
package cn.renlario.aonicardv.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.manager.ShareTypeManager;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.ui.IpUtil;

import java.util.ArrayList;
import java.util.List;

public class SharePopupwindow extends PopupWindow {
    /**
     * Supplies the strings and the window whose opacity is changed, and is the context handed to
     * ShareTypeManager and the network helpers.
     */
    private Activity mActivity;
    private ConnectivityManager connectivityManager;
    /**
     * The activity window's own attribute object, shared by showPopupWindow (alpha 0.5) and the
     * dismiss listener (alpha 1.0); each change takes effect only once it is passed back through
     * setAttributes.
     */
    private WindowManager.LayoutParams mWindowLayoutParam;
    private final GridView mGv;
    /**
     * Platform entries in display order; grid position i maps to mList.get(i) both when a cell is
     * drawn and when a tap is handled.
     */
    private List<ShareBean> mList;

    private int shareType;//分享类型
    private String titleStr;//简介
    private String imageUrl;
    private String videoPath;
    private String filepath;
    private Handler handler;
    private int videoType;
    /**
     * shareType chooses the first argument and media fields passed to ShareTypeManager. The item
     * listener reads this parameter, so the field's reset in showPopupWindow does not change it.
     */
    public SharePopupwindow(final Activity activity, int shareType, String titleStr,String imageUrl,String videoPath,String filepath, int videoType) {
        this.mActivity = activity;
        this.shareType = shareType;
        this.imageUrl = imageUrl;
        this.videoPath = videoPath;
        this.filepath = filepath;
        this.titleStr = titleStr;
        this.videoType = videoType;
        LogUtil.e("llcTest0706","-------------shareType:"+shareType);
        LogUtil.e("llcTest0706","-------------titleStr:"+titleStr);
        LogUtil.e("llcTest0706","-------------imageUrl:"+imageUrl);
        LogUtil.e("llcTest0706","-------------videoPath:"+videoPath);
        LogUtil.e("llcTest0706","-------------filepath:"+filepath);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout root's size attributes are not applied; the width
        // and height set below decide the sheet's size.
        View conentView = layoutInflater.inflate(R.layout.popupwindow_share, null);
        //设置弹出窗体的View
        setContentView(conentView);
        //设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        setFocusable(true);
        //设置点击外部可消失
        setOutsideTouchable(true);

        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //刷新状态
        this.update();
        handler = new Handler();
        this.connectivityManager = (ConnectivityManager) this.mActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        mWindowLayoutParam = mActivity.getWindow().getAttributes();

        // 添加pop窗口关闭事件
        this.setOnDismissListener(new OnDismissListener() {

            // Runs on every close path: the cancel text, a handled tap, a touch outside the sheet
            // and the dismiss inside showPopupWindow.
            @Override
            public void onDismiss() {
                // 恢复背景透明度
                mWindowLayoutParam.alpha = 1.0f;
                mActivity.getWindow().setAttributes(mWindowLayoutParam);
            }
        });

        // Must run before the adapter is set below, because getCount reads mList and would
        // otherwise meet null.
        initData();

        mGv = (GridView) conentView.findViewById(R.id.gv_share);
        // Cancel only closes the sheet; the dismiss listener then restores the window opacity.
        View tvCancle = conentView.findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mGv.setAdapter(new ShareAdapter(mActivity));
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String netIp = IpUtil.getContainsIp(NetUtils.getWifiIpAddress(mActivity));
                // Together with the next check: whatever the Wi-Fi IP lookup returns, a missing
                // network connection shows the error toast and closes the sheet without sharing.
                if (!StringUtils.isEmptyOrNull(netIp) && !NetUtils.isNetworkConnected(mActivity)) {
                    Toast.makeText(mActivity, mActivity.getString(R.string.my_network_error),Toast.LENGTH_SHORT).show();
                    dismiss();
                    return;
                }
                if (StringUtils.isEmptyOrNull(netIp) && !NetUtils.isNetworkConnected(mActivity)) {
                    Toast.makeText(mActivity, mActivity.getString(R.string.my_network_error),Toast.LENGTH_SHORT).show();
                    dismiss();
                    return;
                }
                // shareType 0 sends mode 1 with no video or file path. Any other value sends mode 0
                // with videoPath and filepath.
                if(shareType == 0){
                    // The tapped entry's platform name selects the share target; with the single
                    // System entry from initData, position is always 0.
                    ShareTypeManager.getInstance(mActivity).shareShow(1,mList.get(position).getPlatformName(),titleStr,imageUrl,null,null,videoType);
                }else{
                    ShareTypeManager.getInstance(mActivity).shareShow(0,mList.get(position).getPlatformName(),titleStr,imageUrl,videoPath,filepath,videoType);
                }
                // Closing after the share call restores full window opacity through the dismiss
                // listener.
                dismiss();
            }
        });
    }

    /**
     * Fills mList with one entry whose platform name, System, is the key sent to shareShow, while
     * its label and icon come from resources. Another platform would be another bean added here.
     */
    private void initData() {
        mList = new ArrayList<>();

        ShareBean system = new ShareBean();
        system.setPlatformName("System");
        system.setShareName(mActivity.getString(R.string.system_share));
        system.setShareImage(R.mipmap.system_share);
        mList.add(system);
    }

    /**
     * 判断是否存在微信客户端
     */
    public static boolean isWebchatAvaliable(Context mContext) {
        // getPackageInfo throws when the fixed package name is not installed; any exception, not
        // only that one, yields false. The next two methods work the same way with other package
        // names.
        try {
            mContext.getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否存在Weibo客户端
     */
    public static boolean isSinaAvaliable(Context mContext) {
        try {
            mContext.getPackageManager().getPackageInfo("com.sina.weibo",
                    PackageManager.GET_SIGNATURES);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * 判断facebook 客户端
     */
    public static boolean isFBAvaliable(Context mContext) {
        try {
            mContext.getPackageManager().getPackageInfo("com.facebook.katana",
                    PackageManager.GET_SIGNATURES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showPopupWindow(View parent) {
        // Closing an open sheet first also runs the dismiss listener, so alpha goes back to 1.0
        // before it is set to 0.5 again below.
        if (this.isShowing()) {
            this.dismiss();
        }
        // Resets the field only: the item listener reads the constructor's shareType parameter.
        shareType = -1;
        // Gravity.BOTTOM with zero offsets, together with the MATCH_PARENT width, pins the sheet
        // across the bottom of the parent's window.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Set after the possible dismiss above, so the listener's reset to 1.0 cannot undo the
        // dimming.
        mWindowLayoutParam.alpha = 0.5f;
        mActivity.getWindow().setAttributes(mWindowLayoutParam);
    }

    /**
     * One grid entry: a drawable resource id for the icon, the platform key for ShareTypeManager
     * and the visible label.
     */
    private class ShareBean {
        private int shareImage;
        private String platformName;
        private String ShareName;

        public void setShareImage(int shareImage) {
            this.shareImage = shareImage;
        }

        public int getShareImage() {
            return shareImage;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public String getPlatformName() {
            return platformName;
        }

        public String getShareName() {
            return ShareName;
        }

        public void setShareName(String shareName) {
            ShareName = shareName;
        }
    }

    /**
     * Reads the outer mList directly rather than a copy, and uses the position as the item id.
     */
    private class ShareAdapter extends BaseAdapter {

        private Context mContext;

        public ShareAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public ShareBean getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates and looks up views only for a new cell; a recycled cell reuses the
            // ViewHolder stored in its tag, so findViewById runs once per cell view.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_share_popupwindow,
                        viewGroup, false);
                holder = new ViewHolder();
                // The icon view is a TextView, and the icon is drawn as its background below.
                holder.itemImg = (TextView) convertView.findViewById(R.id.iv_share);
                holder.itemText = (TextView) convertView.findViewById(R.id.tv_share);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.itemImg.setBackgroundResource(mList.get(i).getShareImage());
            holder.itemText.setText(mList.get(i).getShareName());
            return convertView;
        }


        class ViewHolder {
            TextView itemImg;
            TextView itemText;
        }
    }
}
