/*
 * Builds the app's styled dialogs. AlertBuilder collects appearance options and listeners through
 * chained setters. Each of its create methods inflates one fixed layout into a new CustomDialog
 * themed with CD_Dialog_Theme, applies the options that layout has views for, wires its buttons to
 * the stored listeners and configures the window. Most int and float options hold -1 (the dim
 * amount holds 2) as an unset marker, so only values the caller set override the layout's own
 * styling. Nothing here shows a dialog; callers call show() on the returned instance, and every
 * click handler reads the builder's dialog field when it fires.
 */
package cn.renlario.aonicardv.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.adpter.listener.OnEditDeviceClickListener;
import cn.renlario.aonicardv.util.DeviceInfo;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.ui.UIUtil;

/**
 * Adds no behaviour to Dialog; in this code AlertBuilder is the only place that constructs it,
 * always through the themed constructor.
 */
public class CustomDialog extends Dialog {

    /**
     * Uses the platform's default dialog theme; no builder method calls this constructor.
     */
    public CustomDialog(Activity context) {
        super(context);
    }

    /**
     * theme is a style resource id; every create method passes R.style.CD_Dialog_Theme so all
     * variants share one window style.
     */
    public CustomDialog(Activity context, int theme) {
        super(context, theme);
    }

    /**
     * Setters only record values and return this, so they can be chained in any order and nothing
     * is read until a create method runs. Each create method reads only the options its layout can
     * show and silently ignores the rest. Listeners are read from the fields at click time, not
     * copied at create time, so replacing a listener after create changes what an existing
     * dialog's buttons do.
     */
    public static class AlertBuilder {
        /**
         * Owner of every dialog built here; also supplies resources and colours, is passed to
         * UIUtil.dip2px for the margins, and provides the main looper for the update countdown.
         */
        private Activity mActivity;
        /**
         * Fetched once in the constructor and reused by every create method, each of which
         * inflates its layout with a null parent.
         */
        private LayoutInflater mLayoutInflater;
        /**
         * Overwritten by every create call. The click handlers read this field when tapped, so if
         * one builder creates a second dialog, the first dialog's buttons pass and cancel the
         * newer dialog; use one builder per live dialog.
         */
        private CustomDialog dialog;
        /**
         * Root of the layout inflated by the latest create call; becomes the dialog's content
         * view.
         */
        private View mView;
        /***对话框背景***/
        private int dialogBgResId = -1;
        /**
         * Consulted only when dialogBgResId is still -1, because the resource check comes first in
         * every create method that styles the card.
         */
        private int dialogBgColor = -1;
        /***标题背景****/
        private int titleLayoutVisibility = View.VISIBLE;
        private int titleBgResId = -1;
        /**
         * Drawable id for the title icon; create and createEditDevice make the icon visible only
         * when this is set, otherwise the layout's own visibility for the icon stays.
         */
        private int titleIcon = -1;
        private int titleTextColor = -1;
        private CharSequence titleText;
        /**
         * GONE by default, so the line under the title appears only when a caller asks for it.
         */
        private int titleDividerlineVisibility = View.GONE;
        /**
         * Besides this divider, create, createUnsubscribe, createPrivaceDialog and
         * createShowLogDialog apply this value to their positive or OK button, so setting GONE
         * also hides that button; create additionally applies it to the vertical line between the
         * buttons.
         */
        private int buttonDividerlineVisibility = View.VISIBLE;
        /***内容***/
        private LinearLayout uiLayoutContent;
        /**
         * Read only by createEditDevice, where true makes the card's height equal its computed
         * width.
         */
        private boolean dialogRectangle = false;
        private TextView uiContentText;
        /**
         * contentText is the message in createLoad, create and createShowLogDialog and the initial
         * field text in createEditDevice; hintText is read only by createEditDevice.
         */
        private CharSequence contentText,hintText;
        /**
         * Passed to TextView.setTextSize(float), which takes scaled pixels; -1 keeps the size from
         * the layout.
         */
        private float contentTextSize = -1;
        private int contentTextColor = -1;
        /**
         * Applied to the message only by create; start and top alignment unless changed.
         */
        private int contentTextGravity = Gravity.START | Gravity.TOP;
        /**
         * Used by create only when contentText is null; it then replaces everything in the content
         * area.
         */
        private View customContentView;
        /***底部按钮***/
        private CharSequence positiveBtnText;
        private int positiveBtnTextColor = -1;
        private int positiveBtnBgResId = -1;
        private CharSequence negativeBtnText;
        private int negativeBtnTextColor = -1;
        private int negativeBtnBgResId = -1;
        /**
         * Both default to true and are passed to the dialog by every create method.
         */
        private boolean canceledOnTouchOutside = true;
        private boolean canceled = true;
        /**
         * When non-null, create and createUnsubscribe show the close icon; a tap reports
         * BUTTON_NEGATIVE to this listener and then cancels the dialog.
         */
        private DialogInterface.OnClickListener dialogCloseOnClickListener;
        /**
         * No create method dismisses the dialog after a positive tap, so this listener must
         * dismiss it when that is wanted.
         */
        private DialogInterface.OnClickListener positiveClickListener;
        /**
         * create and createUnsubscribe cancel the dialog after calling this; the two permission
         * dialogs only call it and leave the dialog open.
         */
        private DialogInterface.OnClickListener negativeClickListener;
        /**
         * Set only by the second setNegativeBtn overload and read only by createEditDevice, which
         * hands it the trimmed field text.
         */
        private OnEditDeviceClickListener editDeviceClickListener;
        /**
         * Window animation style; every create method falls back to R.style.CD_Dialog_Anim while
         * this is -1.
         */
        private int dialogInOutAnimResId = -1;
        private int customContentViewGifResId = -1;
        /***对话框参数相关***/
        private float dialogWindowBgDimAcount = 2;
        /**
         * Passed to Window.setGravity by every create method; centred by default.
         */
        private int dialogGravity = Gravity.CENTER;
        private CharSequence[] singleChoiceItems = null;
        private int singleChoiceDefaultItem = -1;
        private DialogInterface.OnClickListener singleChoiceOnClickListener;
        private CharSequence[] multiChoiceItems = null;
        private Boolean[] multiChoiceDefaultItems = null;
        private DialogInterface.OnMultiChoiceClickListener multiChoiceClickListener;
        //控件相关
        private ImageView uiTitleIcon;
        private TextView uiTitleText;
        private View uiVLine;
        private ProgressBar uiIVLoadDialog;
        /**
         * Seconds left on the update-success countdown; createUpdateSuccessDialog resets it to 10
         * and its handler counts it down.
         */
        private int countTime = 10;

        /**
         * Resolves the inflater here so all create methods can inflate without another service
         * lookup.
         */
        public AlertBuilder(Activity context) {
            this.mActivity = context;
            mLayoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * 设置窗口背景
         *
         * @param dialogBgResId
         * @return
         */
        public AlertBuilder setDialogBgResId(int dialogBgResId) {
            this.dialogBgResId = dialogBgResId;
            return this;
        }

        public AlertBuilder setDialogBgColor(int dialogBgColor) {
            this.dialogBgColor = dialogBgColor;
            return this;
        }

        /**
         * 设置标题栏是否显示
         *
         * @param titleLayoutVisibility
         * @return
         */
        public AlertBuilder setTitleLayoutVisibility(int titleLayoutVisibility) {
            // Takes View.VISIBLE, INVISIBLE or GONE; create and createEditDevice apply it to the
            // title bar unconditionally, so the default shows the bar even with no title text.
            this.titleLayoutVisibility = titleLayoutVisibility;
            return this;
        }

        /**
         * 标题栏背景
         *
         * @param titleBgResId
         * @return
         */
        public AlertBuilder setTitleBgResId(int titleBgResId) {
            this.titleBgResId = titleBgResId;
            return this;
        }

        /**
         * 标题图标
         *
         * @param titleIcon
         * @return
         */
        public AlertBuilder setTitleIcon(int titleIcon) {
            this.titleIcon = titleIcon;
            return this;
        }

        /**
         * 标题栏文字
         *
         * @param titleText
         * @return
         */
        public AlertBuilder setTitleText(CharSequence titleText) {
            // create and createEditDevice write the title only when it is non-null and non-empty;
            // otherwise the layout's own text stays.
            this.titleText = titleText;
            return this;
        }

        public AlertBuilder setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        /**
         * 是否显示标题分割线
         *
         * @param titleDividerlineVisibility
         * @return
         */
        public AlertBuilder setTitleDividerlineVisibility(int titleDividerlineVisibility) {
            this.titleDividerlineVisibility = titleDividerlineVisibility;
            return this;
        }

        /**
         * 是否显示按钮之间的分割线
         *
         * @param buttonDividerlineVisibility
         * @return
         */
        public AlertBuilder setButtonDividerlineVisibility(int buttonDividerlineVisibility) {
            this.buttonDividerlineVisibility = buttonDividerlineVisibility;
            return this;
        }

        /**
         * 设置内容
         *
         * @param contentText
         * @return
         */
        public AlertBuilder setContentText(CharSequence contentText) {
            // For createShowLogDialog a null value leaves the message empty, because TextView
            // treats null text as empty.
            this.contentText = contentText;
            return this;
        }

        /**
         * The argument is stored as the hint, not as content; only createEditDevice reads it.
         */
        public AlertBuilder setContentEditHintText(CharSequence contentText) {
            this.hintText = contentText;
            return this;
        }

        /**
         * Affects only createEditDevice.
         */
        public AlertBuilder setDialogRectangle(boolean dialogRectangle) {
            this.dialogRectangle = dialogRectangle;
            return this;
        }

        /**
         * Applied by createLoad and create, and only inside their contentText branch, so it has no
         * effect without contentText.
         */
        public AlertBuilder setContentTextSize(float contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public AlertBuilder setContentTextColor(int contentTextColor) {
            this.contentTextColor = contentTextColor;
            return this;
        }

        /**
         * Takes Gravity flags; only create applies them.
         */
        public AlertBuilder setContentTextGravity(int contentTextGravity) {
            this.contentTextGravity = contentTextGravity;
            return this;
        }

        /**
         * 设置自定义内容view
         *
         * @param customContentView
         * @return
         */
        public AlertBuilder setCustomContentView(View customContentView) {
            // Ignored whenever contentText is also set, because create checks contentText first.
            this.customContentView = customContentView;
            return this;
        }

        /**
         * 设置右侧按钮
         *
         * @param positiveBtnText
         * @param positiveClickListener
         * @return
         */
        public AlertBuilder setPositiveBtn(CharSequence positiveBtnText, DialogInterface.OnClickListener positiveClickListener) {
            // create, createUnsubscribe and createEditDevice hide the positive button when the
            // text is null or empty, even if a listener is given; the permission and update
            // dialogs wire their buttons without reading this text.
            this.positiveBtnText = positiveBtnText;
            this.positiveClickListener = positiveClickListener;

            return this;
        }

        public AlertBuilder setPositiveBtnTextColor(int positiveBtnTextColor) {
            this.positiveBtnTextColor = positiveBtnTextColor;
            return this;
        }

        public AlertBuilder setPositiveBtnBgResId(int positiveBtnBgResId) {
            this.positiveBtnBgResId = positiveBtnBgResId;
            return this;
        }

        /**
         * 设置左侧的按钮
         *
         * @param negativeBtnText
         * @param negativeClickListener
         * @return
         */
        public AlertBuilder setNegativeBtn(CharSequence negativeBtnText,
                                           DialogInterface.OnClickListener negativeClickListener) {
            this.negativeBtnText = negativeBtnText;
            this.negativeClickListener = negativeClickListener;
            return this;
        }

        /**
         * Shares negativeBtnText with the other overload, so whichever runs last sets the label,
         * while each keeps its listener in its own field; createEditDevice calls only this
         * listener and create calls only the other.
         */
        public AlertBuilder setNegativeBtn(CharSequence negativeBtnText,
                                           OnEditDeviceClickListener listener) {
            this.negativeBtnText = negativeBtnText;
            this.editDeviceClickListener = listener;
            return this;
        }

        public AlertBuilder setNegativeBtnTextColor(int negativeBtnTextColor) {
            this.negativeBtnTextColor = negativeBtnTextColor;
            return this;
        }

        public AlertBuilder setNegativeBtnBgResId(int negativeBtnBgResId) {
            this.negativeBtnBgResId = negativeBtnBgResId;
            return this;
        }

        /**
         * 设置点击对话框空白部分是否自动消失
         *
         * @param canceledOnTouchOutside
         * @return
         */
        public AlertBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            // Only meaningful while the dialog is cancelable; setCanceled(false) also stops
            // touches outside from closing it.
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }
        /**
         * dialog是否可取消
         *
         * @param canceled
         * @return
         */
        public AlertBuilder setCanceled(boolean canceled) {
            this.canceled = canceled;
            return this;
        }

        /**
         * 设置对话框显示消失的动画资源ID
         *
         * @param dialogInOutAnimResId
         * @return
         */
        public AlertBuilder setDialogInOutAnimResId(int dialogInOutAnimResId) {
            // Expects a style resource holding window animations, as passed to
            // Window.setWindowAnimations.
            this.dialogInOutAnimResId = dialogInOutAnimResId;
            return this;
        }

        public AlertBuilder setCustomContentViewGif(int customContentViewGifResId) {
            this.customContentViewGifResId = customContentViewGifResId;
            return this;
        }

        /**
         * 设置窗口背景半透明度,0-1之间
         *
         * @param dialogWindowBgDimAcount
         * @return
         */
        public AlertBuilder setDialogWindowBgDimAcount(float dialogWindowBgDimAcount) {
            // Out-of-range values are stored but skipped later: 0.6 is applied, while 1.5 or -0.2
            // leave the theme's dim amount.
            this.dialogWindowBgDimAcount = dialogWindowBgDimAcount;
            return this;
        }

        /**
         * 设置窗口位置
         *
         * @param dialogGravity
         * @return
         */
        public AlertBuilder setDialogGravity(int dialogGravity) {
            // Gravity flags for the whole window, e.g. Gravity.BOTTOM places the dialog at the
            // screen's lower edge.
            this.dialogGravity = dialogGravity;
            return this;
        }


        public AlertBuilder setSingleChoiceItems(CharSequence[] singleChoiceItems, int singleChoiceDefaultItem,
                                                 DialogInterface.OnClickListener singleChoiceOnClickListener) {
            this.singleChoiceItems = singleChoiceItems;
            this.singleChoiceDefaultItem = singleChoiceDefaultItem;
            this.singleChoiceOnClickListener = singleChoiceOnClickListener;
            return this;
        }

        public AlertBuilder setMultiChoiceItems(CharSequence[] multiChoiceItems, Boolean[] multiChoiceDefaultItems,
                                                DialogInterface.OnMultiChoiceClickListener multiChoiceClickListener) {
            this.multiChoiceItems = multiChoiceItems;
            this.multiChoiceDefaultItems = multiChoiceDefaultItems;
            this.multiChoiceClickListener = multiChoiceClickListener;
            return this;
        }

        /**
         * Supplying this listener is what makes the close icon visible in create and
         * createUnsubscribe.
         */
        public AlertBuilder setOnDialogCloseClickListener(DialogInterface.OnClickListener dialogCloseOnClickListener) {
            this.dialogCloseOnClickListener = dialogCloseOnClickListener;
            return this;
        }

        /**
         * 加载中
         *
         * @return
         */
        public CustomDialog createLoad() {
            // Loading dialog: inflates the spinner layout, lets the card wrap its content and
            // fills the text only when contentText is set. Unlike create, it neither sizes the
            // card from the screen width nor applies content gravity.
            dialog = new CustomDialog(mActivity,R.style.CD_Dialog_Theme);
            mView = mLayoutInflater.inflate(R.layout.cd_load_dialog_content, null);
            LinearLayout layout = (LinearLayout) mView.findViewById(R.id.layout_load_dialog);
            //背景
            if (dialogBgResId != -1) {
                layout.setBackgroundResource(dialogBgResId);
            }else{
                if (dialogBgColor != -1) {
                    layout.setBackgroundColor(dialogBgColor);
                }
            }
            // Wrap-content on both axes, so the card is only as large as its spinner and text.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            layout.setLayoutParams(lp);
            //内容
            if (contentText != null) {
                uiContentText = (TextView) mView.findViewById(R.id.tv_load_dialog);
                uiContentText.setText(contentText);
                if (contentTextSize != -1) {
                    uiContentText.setTextSize(contentTextSize);
                }
                if (contentTextColor != -1) {
                    uiContentText.setTextColor(contentTextColor);
                }
            }
            uiIVLoadDialog = (ProgressBar) mView.findViewById(R.id.pb_load_dialog);
            // The content view is attached before the window is configured, and the same window
            // setup then follows in every create method.
            dialog.setContentView(mView);
            //点击外部是否可关闭
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(canceled);
            //dialog的窗口参数设置
            Window window = dialog.getWindow();
            // Turns on dimming behind the dialog; dimAmount below sets its strength.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp1 = window.getAttributes();
            // The window wraps its content, so the card's own layout params decide the visible
            // size.
            lp1.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp1);

            //背景昏暗度
            if (dialogWindowBgDimAcount != 2 && dialogWindowBgDimAcount >= 0 && dialogWindowBgDimAcount <= 1) {
                // Example: 0.3 passes both range checks and is written; the unset 2 or a negative
                // value fails them and the theme's dim amount stays.
                lp1.dimAmount = dialogWindowBgDimAcount;
            }
            //窗口位置
            window.setGravity(dialogGravity);
            //显示消失动画
            if (dialogInOutAnimResId != -1) {
                // A custom animation style replaces the default CD_Dialog_Anim entirely.
                window.setWindowAnimations(dialogInOutAnimResId);
            } else {
                window.setWindowAnimations(R.style.CD_Dialog_Anim);
            }
            return dialog;
        }
        /**
         * 设置对话框参数
         *
         * @return
         */
        public CustomDialog create() {
            // General alert: on top of the shared window setup it sizes the card from the screen
            // width, styles the title, shows either a message or a custom view, and adds up to two
            // buttons plus an optional close icon.
            dialog = new CustomDialog(mActivity, R.style.CD_Dialog_Theme);
            mView = mLayoutInflater.inflate(R.layout.cd_dialog_content, null);
            LinearLayout layout = (LinearLayout) mView.findViewById(R.id.layout_dialog);
            //背景
            if (dialogBgResId != -1) {
                layout.setBackgroundResource(dialogBgResId);
            }else{
                if (dialogBgColor != -1) {
                    layout.setBackgroundColor(dialogBgColor);
                }
            }
            RelativeLayout.LayoutParams lp = null;
            // Card width is the screen width minus UIUtil.dip2px(mActivity, 60); if that helper
            // returns 180 on a 1080-pixel screen, the card is 900 pixels wide.
            int width = DeviceInfo.ScreenWidthPixels - UIUtil.dip2px(mActivity, 60);
            // Only a negative result falls back to a flat 50-pixel margin, e.g. 100 - 180 = -80
            // becomes 100 - 50 = 50.
            if (width < 0) {
                width = DeviceInfo.ScreenWidthPixels - 50;
            }
            lp = new RelativeLayout.LayoutParams(
                    width,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            layout.setLayoutParams(lp);
            //标题
            LinearLayout uiLayoutTitle = (LinearLayout) mView.findViewById(R.id.layout_title);
            uiLayoutTitle.setVisibility(titleLayoutVisibility);
            if (titleBgResId != -1) {
                uiLayoutTitle.setBackgroundResource(titleBgResId);
            }
            uiTitleIcon = (ImageView) mView.findViewById(R.id.title_icon);
            uiVLine = mView.findViewById(R.id.v_bt_line);
            // The line between the buttons follows buttonDividerlineVisibility, not whether both
            // buttons are shown.
            uiVLine.setVisibility(buttonDividerlineVisibility);
            if (titleIcon != -1) {
                uiTitleIcon.setVisibility(View.VISIBLE);
                uiTitleIcon.setImageResource(titleIcon);
            }
            uiTitleText = (TextView) mView.findViewById(R.id.title_text);
            // Null or empty titles leave the layout's text in place.
            if (titleText != null && titleText.length() > 0) {
                uiTitleText.setText(titleText);
            }
            if (titleTextColor != -1) {
                uiTitleText.setTextColor(titleTextColor);
            }
            mView.findViewById(R.id.dividerline_title).setVisibility(titleDividerlineVisibility);
            //内容
            uiLayoutContent = (LinearLayout) mView.findViewById(R.id.layout_content);
            if (contentText != null) {
                LogUtil.e("-------------", "---------------contentText-----:" + contentText);
                uiContentText = (TextView) mView.findViewById(R.id.content_message);
                uiContentText.setText(contentText);
                if (contentTextSize != -1) {
                    uiContentText.setTextSize(contentTextSize);
                }
                if (contentTextColor != -1) {
                    uiContentText.setTextColor(contentTextColor);
                }
                // Gravity is set on the message view only in this branch.
                uiContentText.setGravity(contentTextGravity);
            } else if (customContentView != null) {
                // Clearing the content area also removes the message view, so a custom view never
                // shows next to the message.
                uiLayoutContent.removeAllViews();
                uiLayoutContent.addView(customContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            //按钮
            TextView positiveBtn = (TextView) mView.findViewById(R.id.btn_positive);
            // The positive button first takes the divider visibility; the else branch below can
            // still hide it when it has no text.
            positiveBtn.setVisibility(buttonDividerlineVisibility);
            if (positiveBtnText != null && positiveBtnText.length() > 0) {
                positiveBtn.setText(positiveBtnText);
                if (positiveBtnTextColor != -1) {
                    positiveBtn.setTextColor(positiveBtnTextColor);
                }
                if (positiveBtnBgResId != -1) {
                    positiveBtn.setBackgroundResource(positiveBtnBgResId);
                }
                // Reports BUTTON_POSITIVE but never dismisses; dismissing is left to
                // positiveClickListener.
                positiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveClickListener != null) {
                            positiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            } else {
                positiveBtn.setVisibility(View.GONE);
            }
            TextView negativeBtn = (TextView) mView.findViewById(R.id.btn_negative);
            if (negativeBtnText != null && negativeBtnText.length() > 0) {
                negativeBtn.setText(negativeBtnText);
                if (negativeBtnTextColor != -1) {
                    negativeBtn.setTextColor(negativeBtnTextColor);
                }
                if (negativeBtnBgResId != -1) {
                    negativeBtn.setBackgroundResource(negativeBtnBgResId);
                }
                negativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeClickListener != null) {
                            negativeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);

                        }
                        // Cancel runs after the listener, so the listener sees the dialog still
                        // showing; cancel also fires any cancel listener set on the dialog.
                        dialog.cancel();
                    }
                });
            } else {
                negativeBtn.setVisibility(View.GONE);
            }

            ImageView uiBtnClose = (ImageView) mView.findViewById(R.id.btn_close);
            // The icon's visibility depends only on whether a close listener was supplied.
            if (dialogCloseOnClickListener != null) {
                uiBtnClose.setVisibility(View.VISIBLE);
                uiBtnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports BUTTON_NEGATIVE, so a listener shared with the negative button
                        // cannot tell the two taps apart.
                        dialogCloseOnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        dialog.cancel();
                    }
                });
            } else {
                uiBtnClose.setVisibility(View.GONE);
            }


            dialog.setContentView(mView);
            //点击外部是否可关闭
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(canceled);
            //dialog的窗口参数设置
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp1 = window.getAttributes();
            lp1.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp1);
            //背景昏暗度
            if (dialogWindowBgDimAcount != 2 && dialogWindowBgDimAcount >= 0 && dialogWindowBgDimAcount <= 1) {
                lp1.dimAmount = dialogWindowBgDimAcount;
            }
            //窗口位置
            window.setGravity(dialogGravity);
            //显示消失动画
            if (dialogInOutAnimResId != -1) {
                window.setWindowAnimations(dialogInOutAnimResId);
            } else {
                window.setWindowAnimations(R.style.CD_Dialog_Anim);
            }
            return dialog;
        }

        /**
         * 注销
         * @return
         */
        public CustomDialog createUnsubscribe() {
            // Same card sizing, buttons and close icon as create, over the unsubscribe layout; it
            // applies no title or content options.
            dialog = new CustomDialog(mActivity, R.style.CD_Dialog_Theme);
            mView = mLayoutInflater.inflate(R.layout.cd_dialog_unsubscribe_content, null);
            LinearLayout layout = (LinearLayout) mView.findViewById(R.id.layout_dialog);
            //背景
            if (dialogBgResId != -1) {
                layout.setBackgroundResource(dialogBgResId);
            }else{
                if (dialogBgColor != -1) {
                    layout.setBackgroundColor(dialogBgColor);
                }
            }
            RelativeLayout.LayoutParams lp = null;
            int width = DeviceInfo.ScreenWidthPixels - UIUtil.dip2px(mActivity, 60);
            if (width < 0) {
                width = DeviceInfo.ScreenWidthPixels - 50;
            }
            lp = new RelativeLayout.LayoutParams(
                    width,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            layout.setLayoutParams(lp);
            //按钮
            TextView positiveBtn = (TextView) mView.findViewById(R.id.btn_positive);
            // As in create, GONE here hides the positive button even when it has text.
            positiveBtn.setVisibility(buttonDividerlineVisibility);
            if (positiveBtnText != null && positiveBtnText.length() > 0) {
                positiveBtn.setText(positiveBtnText);
                if (positiveBtnTextColor != -1) {
                    positiveBtn.setTextColor(positiveBtnTextColor);
                }
                if (positiveBtnBgResId != -1) {
                    positiveBtn.setBackgroundResource(positiveBtnBgResId);
                }
                positiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveClickListener != null) {
                            positiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            } else {
                positiveBtn.setVisibility(View.GONE);
            }
            TextView negativeBtn = (TextView) mView.findViewById(R.id.btn_negative);
            if (negativeBtnText != null && negativeBtnText.length() > 0) {
                negativeBtn.setText(negativeBtnText);
                if (negativeBtnTextColor != -1) {
                    negativeBtn.setTextColor(negativeBtnTextColor);
                }
                if (negativeBtnBgResId != -1) {
                    negativeBtn.setBackgroundResource(negativeBtnBgResId);
                }
                negativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeClickListener != null) {
                            negativeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);

                        }
                        // Cancels even when no negative listener was given.
                        dialog.cancel();
                    }
                });
            } else {
                negativeBtn.setVisibility(View.GONE);
            }

            ImageView uiBtnClose = (ImageView) mView.findViewById(R.id.btn_close);
            if (dialogCloseOnClickListener != null) {
                uiBtnClose.setVisibility(View.VISIBLE);
                uiBtnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogCloseOnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        dialog.cancel();
                    }
                });
            } else {
                uiBtnClose.setVisibility(View.GONE);
            }


            dialog.setContentView(mView);
            //点击外部是否可关闭
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(canceled);
            //dialog的窗口参数设置
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp1 = window.getAttributes();
            lp1.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp1);
            //背景昏暗度
            if (dialogWindowBgDimAcount != 2 && dialogWindowBgDimAcount >= 0 && dialogWindowBgDimAcount <= 1) {
                lp1.dimAmount = dialogWindowBgDimAcount;
            }
            //窗口位置
            window.setGravity(dialogGravity);
            //显示消失动画
            if (dialogInOutAnimResId != -1) {
                window.setWindowAnimations(dialogInOutAnimResId);
            } else {
                window.setWindowAnimations(R.style.CD_Dialog_Anim);
            }
            return dialog;
        }

        /**
         * 隐私信息
         *
         * @return
         */
        public CustomDialog createPrivaceDialog() {
            // Privacy dialog: no background or width handling; the layout supplies all content and
            // one OK button that reports BUTTON_POSITIVE.
            dialog = new CustomDialog(mActivity, R.style.CD_Dialog_Theme);
            mView = mLayoutInflater.inflate(R.layout.cd_dialog_privacy_content, null);
            //按钮
            TextView uiOkBtnText = (TextView) mView.findViewById(R.id.btn_ok);
            // buttonDividerlineVisibility decides whether the only button is shown; GONE leaves a
            // dialog with no button.
            uiOkBtnText.setVisibility(buttonDividerlineVisibility);
            uiOkBtnText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open after OK unless the listener dismisses it.
                    if (positiveClickListener != null) {
                        positiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(mView);
            //点击外部是否可关闭
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(canceled);
            //dialog的窗口参数设置
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp1 = window.getAttributes();
            lp1.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp1);
            //背景昏暗度
            if (dialogWindowBgDimAcount != 2 && dialogWindowBgDimAcount >= 0 && dialogWindowBgDimAcount <= 1) {
                lp1.dimAmount = dialogWindowBgDimAcount;
            }
            //窗口位置
            window.setGravity(dialogGravity);
            //显示消失动画
            if (dialogInOutAnimResId != -1) {
                window.setWindowAnimations(dialogInOutAnimResId);
            } else {
                window.setWindowAnimations(R.style.CD_Dialog_Anim);
            }
            return dialog;
        }

        /**
         * Log日志dialog
         * @return
         */
        public CustomDialog createShowLogDialog() {
            // Log viewer: puts contentText into the layout's message view and wires one OK button
            // to positiveClickListener.
            dialog = new CustomDialog(mActivity, R.style.CD_Dialog_Theme);
            mView = mLayoutInflater.inflate(R.layout.cd_dialog_show_log, null);
            uiContentText = (TextView) mView.findViewById(R.id.content_message);
            // Set without a null check; null shows empty text.
            uiContentText.setText(contentText);
            //按钮
            TextView uiOkBtnText = (TextView) mView.findViewById(R.id.btn_ok);
            uiOkBtnText.setVisibility(buttonDividerlineVisibility);
            uiOkBtnText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveClickListener != null) {
                        positiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(mView);
            //点击外部是否可关闭
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(canceled);
            //dialog的窗口参数设置
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp1 = window.getAttributes();
            lp1.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp1);
            //背景昏暗度
            if (dialogWindowBgDimAcount != 2 && dialogWindowBgDimAcount >= 0 && dialogWindowBgDimAcount <= 1) {
                lp1.dimAmount = dialogWindowBgDimAcount;
            }
            //窗口位置
            window.setGravity(dialogGravity);
            //显示消失动画
            if (dialogInOutAnimResId != -1) {
                window.setWindowAnimations(dialogInOutAnimResId);
            } else {
                window.setWindowAnimations(R.style.CD_Dialog_Anim);
            }
            return dialog;
        }

        /**
         * 编辑设备
         * @return
         */
        public CustomDialog createEditDevice() {
            // Rename dialog: a narrower, optionally square card whose text field starts with
            // contentText and hintText, limits input to 16 characters, and delivers the trimmed
            // text through editDeviceClickListener when the negative button is tapped.
            dialog = new CustomDialog(mActivity, R.style.CD_Dialog_Theme);
            mView = mLayoutInflater.inflate(R.layout.cd_dialog_edit_device_content, null);
            LinearLayout layout = (LinearLayout) mView.findViewById(R.id.cd_layout_dialog);
            //背景
            if (dialogBgResId != -1) {
                layout.setBackgroundResource(dialogBgResId);
            }else{
                if (dialogBgColor != -1) {
                    layout.setBackgroundColor(dialogBgColor);
                }
            }
            LinearLayout.LayoutParams lp = null;
            // 90 instead of 60 is subtracted here, so the card is narrower than in create, e.g.
            // 1080 - 270 = 810 if the helper returns 270.
            int width = DeviceInfo.ScreenWidthPixels - UIUtil.dip2px(mActivity, 90);
            if (width < 0) {
                width = DeviceInfo.ScreenWidthPixels - 50;
            }
            // -2 equals LayoutParams.WRAP_CONTENT; with dialogRectangle the height copies the
            // width, so an 810-wide card is 810 tall.
            int height = -2;
            if(dialogRectangle){
                height = width;
            }
            lp = new LinearLayout.LayoutParams(
                    width,
                    height);
            // LinearLayout params here carry top and bottom margins from UIUtil.dip2px(mActivity,
            // 10).
            lp.bottomMargin = UIUtil.dip2px(mActivity, 10);
            lp.topMargin = UIUtil.dip2px(mActivity, 10);

            layout.setLayoutParams(lp);
            //标题
            LinearLayout uiLayoutTitle = (LinearLayout) mView.findViewById(R.id.cd_layout_title);
            uiLayoutTitle.setVisibility(titleLayoutVisibility);
            if (titleBgResId != -1) {
                uiLayoutTitle.setBackgroundResource(titleBgResId);
            }
            uiTitleIcon = (ImageView) mView.findViewById(R.id.cd_title_icon);
            if (titleIcon != -1) {
                uiTitleIcon.setVisibility(View.VISIBLE);
                uiTitleIcon.setImageResource(titleIcon);
            }
            uiTitleText = (TextView) mView.findViewById(R.id.cd_title_text);
            if (titleText != null && titleText.length() > 0) {
                uiTitleText.setText(titleText);
            }
            if (titleTextColor != -1) {
                uiTitleText.setTextColor(titleTextColor);
            }
            mView.findViewById(R.id.cd_dividerline_title).setVisibility(titleDividerlineVisibility);
            //内容
            uiLayoutContent = (LinearLayout) mView.findViewById(R.id.cd_layout_content);
            final ClearEditText uiEditText = (ClearEditText) mView.findViewById(R.id.et_device_name);
            if (contentText != null) {
                // Concatenating with "" turns the CharSequence into a String; contentText becomes
                // the field's starting text, not a message.
                uiEditText.setText(""+contentText);
            }
            if (hintText != null) {
                uiEditText.setHintText(""+hintText);
            }
            // 设备名最多保留16个字符
            uiEditText.setOnEditInputListener((inputTxt)->{
                // Example: a 20-character name is written back as its first 16 characters; input
                // of 16 or fewer is left as typed, and input that StringUtils.isEmptyOrNull
                // reports as empty is skipped.
                if(!StringUtils.isEmptyOrNull(inputTxt)){
                    int length = inputTxt.length();
                    if(length>16){
                        String sub = inputTxt.substring(0, 16);
                        uiEditText.setText(""+sub);
                    }
                }
            });
            //按钮
            TextView positiveBtn = (TextView) mView.findViewById(R.id.cd_btn_positive);
            if (positiveBtnText != null && positiveBtnText.length() > 0) {
                positiveBtn.setText(positiveBtnText);
                if (positiveBtnTextColor != -1) {
                    positiveBtn.setTextColor(positiveBtnTextColor);
                }
                if (positiveBtnBgResId != -1) {
                    positiveBtn.setBackgroundResource(positiveBtnBgResId);
                }
                // The positive tap passes no text and leaves the dialog open; only the negative
                // path delivers the edited name.
                positiveBtn.setOnClickListener((view)->{
                    if (positiveClickListener != null) {
                        positiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            } else {
                positiveBtn.setVisibility(View.GONE);
            }
            TextView negativeBtn = (TextView) mView.findViewById(R.id.cd_btn_negative);
            if (negativeBtnText != null && negativeBtnText.length() > 0) {
                negativeBtn.setText(negativeBtnText);
                if (negativeBtnTextColor != -1) {
                    negativeBtn.setTextColor(negativeBtnTextColor);
                }
                if (negativeBtnBgResId != -1) {
                    negativeBtn.setBackgroundResource(negativeBtnBgResId);
                }
                negativeBtn.setOnClickListener((view)->{
                    if (editDeviceClickListener != null) {
                        // Text is trimmed before delivery, so "  Cam 1 " arrives as "Cam 1";
                        // negativeClickListener is never called here.
                        editDeviceClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE, uiEditText.getText().trim());

                    }
                    // The dialog is cancelled after every negative tap, with or without a
                    // listener.
                    dialog.cancel();
                });
            } else {
                negativeBtn.setVisibility(View.GONE);
            }

            dialog.setContentView(mView);
            //点击外部是否可关闭
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(canceled);
            //dialog的窗口参数设置
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp1 = window.getAttributes();
            lp1.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp1);

            //背景昏暗度
            if (dialogWindowBgDimAcount != 2 && dialogWindowBgDimAcount >= 0 && dialogWindowBgDimAcount <= 1) {
                lp1.dimAmount = dialogWindowBgDimAcount;
            }
            //窗口位置
            window.setGravity(dialogGravity);
            //显示消失动画
            if (dialogInOutAnimResId != -1) {
                window.setWindowAnimations(dialogInOutAnimResId);
            } else {
                window.setWindowAnimations(R.style.CD_Dialog_Anim);
            }
            return dialog;
        }

        /**
         * 获取定位权限
         * @return
         */
        public CustomDialog createLocationPermissionDialog() {
            // Location permission prompt: card sized as in create over its own layout; both
            // buttons are wired whatever their text, and neither tap cancels the dialog, so the
            // listeners must dismiss it.
            dialog = new CustomDialog(mActivity, R.style.CD_Dialog_Theme);
            mView = mLayoutInflater.inflate(R.layout.cd_dialog_permission_location_content, null);
            LinearLayout layout = (LinearLayout) mView.findViewById(R.id.layout_dialog);
            //背景
            if (dialogBgResId != -1) {
                layout.setBackgroundResource(dialogBgResId);
            }else{
                if (dialogBgColor != -1) {
                    layout.setBackgroundColor(dialogBgColor);
                }
            }
            RelativeLayout.LayoutParams lp = null;
            int width = DeviceInfo.ScreenWidthPixels - UIUtil.dip2px(mActivity, 60);
            if (width < 0) {
                width = DeviceInfo.ScreenWidthPixels - 50;
            }
            lp = new RelativeLayout.LayoutParams(
                    width,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            layout.setLayoutParams(lp);
            //按钮
            TextView positiveBtn = (TextView) mView.findViewById(R.id.btn_positive);
            // No visibility or text changes are made to the buttons; the layout's labels are shown
            // as they are.
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveClickListener != null) {
                        positiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            TextView negativeBtn = (TextView) mView.findViewById(R.id.btn_negative);
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeClickListener != null) {
                        negativeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            dialog.setContentView(mView);
            //点击外部是否可关闭
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(canceled);
            //dialog的窗口参数设置
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp1 = window.getAttributes();
            lp1.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp1);
            //背景昏暗度
            if (dialogWindowBgDimAcount != 2 && dialogWindowBgDimAcount >= 0 && dialogWindowBgDimAcount <= 1) {
                lp1.dimAmount = dialogWindowBgDimAcount;
            }
            //窗口位置
            window.setGravity(dialogGravity);
            //显示消失动画
            if (dialogInOutAnimResId != -1) {
                window.setWindowAnimations(dialogInOutAnimResId);
            } else {
                window.setWindowAnimations(R.style.CD_Dialog_Anim);
            }

            return dialog;
        }
        /**
         * Same flow as the location prompt, differing only in the inflated layout.
         */
        public CustomDialog createStoragePermissionDialog() {
            dialog = new CustomDialog(mActivity, R.style.CD_Dialog_Theme);
            mView = mLayoutInflater.inflate(R.layout.cd_dialog_permission_storage_content, null);
            LinearLayout layout = (LinearLayout) mView.findViewById(R.id.layout_dialog);
            //背景
            if (dialogBgResId != -1) {
                layout.setBackgroundResource(dialogBgResId);
            }else{
                if (dialogBgColor != -1) {
                    layout.setBackgroundColor(dialogBgColor);
                }
            }
            RelativeLayout.LayoutParams lp = null;
            int width = DeviceInfo.ScreenWidthPixels - UIUtil.dip2px(mActivity, 60);
            if (width < 0) {
                width = DeviceInfo.ScreenWidthPixels - 50;
            }
            lp = new RelativeLayout.LayoutParams(
                    width,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            layout.setLayoutParams(lp);
            //按钮
            TextView positiveBtn = (TextView) mView.findViewById(R.id.btn_positive);
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveClickListener != null) {
                        positiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            TextView negativeBtn = (TextView) mView.findViewById(R.id.btn_negative);
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeClickListener != null) {
                        negativeClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            dialog.setContentView(mView);
            //点击外部是否可关闭
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(canceled);
            //dialog的窗口参数设置
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp1 = window.getAttributes();
            lp1.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp1);
            //背景昏暗度
            if (dialogWindowBgDimAcount != 2 && dialogWindowBgDimAcount >= 0 && dialogWindowBgDimAcount <= 1) {
                lp1.dimAmount = dialogWindowBgDimAcount;
            }
            //窗口位置
            window.setGravity(dialogGravity);
            //显示消失动画
            if (dialogInOutAnimResId != -1) {
                window.setWindowAnimations(dialogInOutAnimResId);
            } else {
                window.setWindowAnimations(R.style.CD_Dialog_Anim);
            }

            return dialog;
        }
        /**
         * Message code the countdown handler matches on; any other code falls through to default
         * and is ignored.
         */
        private static final int MSG_COUNT_DOWN = 100;
        /**
         * Firmware-update notice whose OK button stays locked for ten seconds: a main-looper
         * handler counts down once per second, updates the label and then makes the button
         * clickable.
         */
        public CustomDialog createUpdateSuccessDialog() {
            // Reset so each dialog from a reused builder counts down from 10 again.
            countTime =10;
            dialog = new CustomDialog(mActivity, R.style.CD_Dialog_Theme);
            mView = mLayoutInflater.inflate(R.layout.cd_dialog_update_success_content, null);
            LinearLayout layout = (LinearLayout) mView.findViewById(R.id.layout_dialog);
            //背景
            if (dialogBgResId != -1) {
                layout.setBackgroundResource(dialogBgResId);
            }else{
                if (dialogBgColor != -1) {
                    layout.setBackgroundColor(dialogBgColor);
                }
            }
            RelativeLayout.LayoutParams lp = null;
            int width = DeviceInfo.ScreenWidthPixels - UIUtil.dip2px(mActivity, 60);
            if (width < 0) {
                width = DeviceInfo.ScreenWidthPixels - 50;
            }
            lp = new RelativeLayout.LayoutParams(
                    width,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            layout.setLayoutParams(lp);
            //按钮
            TextView uiBtnOk = (TextView) mView.findViewById(R.id.btn_ok);
            uiBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveClickListener != null) {
                        positiveClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            // Must come after setOnClickListener, because registering a click listener makes a
            // view clickable again and would undo the lock.
            uiBtnOk.setClickable(false);
            uiBtnOk.setTextColor(mActivity.getResources().getColor(R.color.privacy_no_agree_color));
            // The label starts at 10 through the format placeholder in firmware_update_bt_hint.
            String pText = String.format(mActivity.getResources().getString(R.string.firmware_update_bt_hint),countTime);
            uiBtnOk.setText(pText);
            // 每秒倒计时一次,结束后按钮才可点击
            Handler handler = new Handler(mActivity.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_COUNT_DOWN:
                            // Trace: the ticks at 1 to 9 seconds lower the count to 9 ... 1,
                            // rewrite the label and each post the next tick; the tick at 10
                            // seconds reaches 0, unlocks the button and posts nothing more, so ten
                            // messages run in all.
                            countTime--;
                            if(countTime<=0){
                                if (uiBtnOk != null) {
                                    uiBtnOk.setClickable(true);
                                    uiBtnOk.setTextColor(mActivity.getResources().getColor(R.color.privacy_content_special_color));
                                    // The locked colour is replaced and the label changes from the
                                    // countdown text to the ready text.
                                    uiBtnOk.setText(mActivity.getResources().getText(R.string.firmware_update_bt_ok));

                                }
                            }else{
                                if (uiBtnOk != null) {
                                    uiBtnOk.setTextColor(mActivity.getResources().getColor(R.color.privacy_no_agree_color));
                                    String pText = String.format(mActivity.getResources().getString(R.string.firmware_update_bt_hint),countTime);
                                    uiBtnOk.setText(pText);
                                }
                                // Posting again only while time remains is what ends the chain.
                                sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            // The countdown starts when this method runs, not when the dialog is shown, and no
            // code here removes the pending messages if the dialog is dismissed early.
            handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000L);

            // The remaining steps repeat the shared window setup used by the other create methods.
            dialog.setContentView(mView);
            //点击外部是否可关闭
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(canceled);
            //dialog的窗口参数设置
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp1 = window.getAttributes();
            lp1.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp1);
            //背景昏暗度
            if (dialogWindowBgDimAcount != 2 && dialogWindowBgDimAcount >= 0 && dialogWindowBgDimAcount <= 1) {
                lp1.dimAmount = dialogWindowBgDimAcount;
            }
            //窗口位置
            window.setGravity(dialogGravity);
            //显示消失动画
            if (dialogInOutAnimResId != -1) {
                window.setWindowAnimations(dialogInOutAnimResId);
            } else {
                window.setWindowAnimations(R.style.CD_Dialog_Anim);
            }
            return dialog;
        }

    }
}
