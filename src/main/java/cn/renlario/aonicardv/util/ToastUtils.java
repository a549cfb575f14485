/*
 * Shows short messages to the user. One path inflates a custom centered layout with an icon and a
 * text line; the other maps numeric request error codes to localized string resources and shows
 * them as standard short toasts. Neither method keeps state, and both create and show the Toast at
 * once.
 */
package cn.renlario.aonicardv.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.renlario.aonicardv.R;

import com.zhy.autolayout.utils.AutoUtils;

public class ToastUtils {

    public static void toast(Context c, int iconDrawable, String msg) {
        Toast toast = new Toast(c);
        // The layout is inflated with no parent, and AutoUtils.auto is applied before the view is
        // handed to the toast.
        View toastView = LayoutInflater.from(c).inflate(R.layout.layout_app_toast, null);
        AutoUtils.auto(toastView);
        TextView tvIcon = (TextView) toastView.findViewById(R.id.tv_toast_icon);
        TextView tvWord = (TextView) toastView.findViewById(R.id.tv_toast_word);
        toast.setView(toastView);
        // The toast is centered with zero offsets, overriding the default placement.
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The icon is applied as the TextView background, so iconDrawable must be a drawable
        // resource ID.
        tvIcon.setBackgroundResource(iconDrawable);
        tvWord.setText(msg);
        toast.show();
    }

    /**
     * Each recognised code selects one string resource, and 4030004 and 1000011 share the same
     * unsupport message. Any other code, including 0 or a negative value, falls through to
     * net_err_enable_hint. A new code needs its own branch before the final else.
     */
    public static void showToastOfCode(Context context, int code){
        if (code == 5000001){
            Toast.makeText(context, context.getString(R.string.tips_requst_error_system_error), Toast.LENGTH_SHORT).show();
        }else if (code == 5000002){
            Toast.makeText(context, context.getString(R.string.tips_requst_error_operation_error), Toast.LENGTH_SHORT).show();
        }else if (code == 1000001){
            Toast.makeText(context, context.getString(R.string.tips_requst_error_invalid_param), Toast.LENGTH_SHORT).show();
        }else if (code == 1000002){
            Toast.makeText(context, context.getString(R.string.tips_requst_error_client_auth_fail), Toast.LENGTH_SHORT).show();
        }else if (code == 1000003){
            Toast.makeText(context, context.getString(R.string.tips_requst_error_account_not_exist), Toast.LENGTH_SHORT).show();
        }else if (code == 1000004){
            Toast.makeText(context, context.getString(R.string.tips_requst_error_account_exist_already), Toast.LENGTH_SHORT).show();
        }else if (code == 1000005){
            Toast.makeText(context, context.getString(R.string.tips_requst_error_old_password_wrong), Toast.LENGTH_SHORT).show();
        }else if (code == 1000006){
            Toast.makeText(context, context.getString(R.string.tips_requst_error_verify_code_invalid), Toast.LENGTH_SHORT).show();
        }else if (code == 1000007){
            Toast.makeText(context, context.getString(R.string.tips_requst_error_account_locked), Toast.LENGTH_SHORT).show();
        }else if (code == 1000008){
            Toast.makeText(context, context.getString(R.string.tips_requst_error_invalid_grant_type), Toast.LENGTH_SHORT).show();
        }else if (code == 1000009){
            Toast.makeText(context, context.getString(R.string.tips_requst_error_username_or_password_wrong), Toast.LENGTH_SHORT).show();
        }else if (code == 1000010){
            Toast.makeText(context, context.getString(R.string.tips_requst_error_invalid_token), Toast.LENGTH_SHORT).show();
        }else if (code == 4030001){
            Toast.makeText(context, context.getString(R.string.tips_requst_error_validator_error), Toast.LENGTH_SHORT).show();
        }else if (code == 4030002){
            Toast.makeText(context, context.getString(R.string.tips_requst_error_refresh_token_expire), Toast.LENGTH_SHORT).show();
        }else if (code == 4030003){
            Toast.makeText(context, context.getString(R.string.tips_requst_error_access_denied), Toast.LENGTH_SHORT).show();
        }else if (code == 4030004){
            Toast.makeText(context, context.getString(R.string.tips_requst_error_unsupport), Toast.LENGTH_SHORT).show();
        }else if (code == 1000011){
            Toast.makeText(context, context.getString(R.string.tips_requst_error_unsupport), Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(context, context.getString(R.string.net_err_enable_hint), Toast.LENGTH_SHORT).show();
        }
    }

}
