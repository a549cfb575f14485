/*
 * Bottom popup with camera, album and cancel entries. The two choice listeners come from the
 * caller, and cancel or a tap above the panel dismisses the popup.
 */
package cn.renlario.aonicardv.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.renlario.aonicardv.R;

public class PhotoPopupWindow extends PopupWindow {

    private Context mContext;
    private View.OnClickListener mSelectListener,mCaptureListener;
    private View mView;
    /**
     * The caller's two listeners are wired straight to the album and camera entries. The popup
     * does not dismiss itself when either is tapped.
     */
    public PhotoPopupWindow(Activity context, View.OnClickListener mSelectListener,
                             View.OnClickListener mCaptureListener) {
        super(context);
        this.mContext = context;
        this.mSelectListener = mSelectListener;
        this.mCaptureListener = mCaptureListener;
        Init();
    }

    private void Init() {
        mView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_item_user_info_avater, null);
        TextView btnCamera = (TextView) mView.findViewById(R.id.tv_btn_camera);
        TextView btnAlbum = (TextView) mView.findViewById(R.id.tv_btn_album);
        TextView btnCancel = (TextView) mView.findViewById(R.id.tv_btn_cancel);
        btnAlbum.setOnClickListener(mSelectListener);
        btnCamera.setOnClickListener(mCaptureListener);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //设置PopupWindow的View
        this.setContentView(mView);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        //设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_window_photo_anim_style);
        //实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // ll_pop's top edge, in mView's coordinates, separates the empty area above the
                // panel from the panel itself. A release above it closes the popup.
                int height = mView.findViewById(R.id.ll_pop).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including presses and
                // releases inside the panel.
                return true;
            }
        });

    }
}
