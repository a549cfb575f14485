/*
 * Shared base for the app's activities: onCreate binds the layout's views with ButterKnife,
 * colours the status bar and then calls the subclass hooks initVariable, setListener and initData
 * in that order, so a subclass must call setContentView before super.onCreate. Each lifecycle
 * callback pushes its event into a BehaviorSubject, and the Rx bind methods use it so that
 * subscriptions end at a matching lifecycle event. The class also keeps one loading dialog for the
 * BaseView calls and swaps fragments in a container by hiding the last one shown. It applies the
 * saved language to the base context and hides the soft keyboard when a touch lands outside the
 * focused EditText.
 */
package cn.renlario.aonicardv.module.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.LanguageUtil;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.widget.CustomDialog;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.zhy.autolayout.AutoLayoutActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseActivity extends AutoLayoutActivity implements LifecycleProvider<ActivityEvent>, BaseView{

    /**
     * Taken from the runtime class, so each subclass gets its own simple name as its tag.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Set to this at the start of onCreate and null before that.
     */
    protected Activity mActivity;
    protected Handler handler;
    /**
     * A BehaviorSubject replays its latest event to new subscribers, so bindToLifecycle called
     * during onResume sees RESUME and ends the stream at PAUSE.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create(); //Rx生命周期管理
    /**
     * Single shared instance: showLoading creates it only when it is null, createLoadingDialog
     * always replaces it, and hideLoading dismisses whichever one is current.
     */
    public CustomDialog mDialogLoading;//加载动画
    ConnectivityManager connectivityManager;//网络连接管理类
    /**
     * The fragment that showFragment showed last; the next call hides it.
     */
    private Fragment lastFragment;//上一次的fragment
    protected Unbinder unbinder;

    public abstract void initVariable();
    public abstract void initData();
    public abstract void setListener();

    /**
     * 是否设置状态栏颜色
     */
    protected boolean needSystemUi(){
        return true;
    }
    /**
     * 是否需要触摸SoftKeyboard false时不需要隐藏
     */
    protected boolean needDispatchTouchEventOnSoftKeyboard() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        //添加Activity到栈管理
        ActivityUtils.addActivity(this);
        // 被系统回收后恢复时重新启动主界面
        if(savedInstanceState != null){
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            System.exit(0);
        }
        // The check is strictly greater than LOLLIPOP, so API 21 keeps the default colour;
        // subclasses opt out by overriding needSystemUi.
        if (needSystemUi() && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.bg_status_bar));
        }
        // Binding happens here, which is why a subclass's setContentView must come before
        // super.onCreate; the returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        handler = new Handler(getMainLooper());
        // The hooks run after binding, so they may use bound views; setListener runs before
        // initData.
        initVariable();
        setListener();
        initData();
    }
    /**
     * 显示加载动画
     *
     * @param text 提示文字，为空时使用默认文字
     */
    @Override
    public void showLoading(String text) {

        // The dialog is built only once, so the text matters only on the first call, and later
        // calls show the existing dialog with its first text. Example: showLoading("A"), then
        // hideLoading, then showLoading("B") still shows "A".
        if (mDialogLoading == null) {
            (mDialogLoading = new CustomDialog.AlertBuilder(mActivity)
                    .setContentText(StringUtils.isEmptyOrNull(text) ?getString(R.string.common_load_view_loading) : text)
                    .setCanceledOnTouchOutside(false).setDialogWindowBgDimAcount(0f)
                    .setCanceled(true)
                    .createLoad())
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
        }
        mDialogLoading.show();
    }
    /**
     * Unlike showLoading, this always builds a new dialog and stores it in mDialogLoading, so
     * later showLoading and hideLoading calls act on it; it is returned without being shown.
     */
    public CustomDialog createLoadingDialog(String text) {
        (mDialogLoading = new CustomDialog.AlertBuilder(mActivity)
                .setContentText(StringUtils.isEmptyOrNull(text) ? getString(R.string.common_load_view_loading) : text)
                .setCanceledOnTouchOutside(false).setDialogWindowBgDimAcount(0f)
                .setCanceled(true)
                .createLoad())
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
        return mDialogLoading;
    }
    /**
     * 隐藏加载动画
     */
    @Override
    public void hideLoading() {
        if (mDialogLoading != null)
            mDialogLoading.dismiss();
    }

    /**
     * 加载动画是否在展示
     */
    public boolean isShowLoading() {
        return (mDialogLoading != null && mDialogLoading.isShowing());
    }

    /**
     * 解绑Rx生命接口链接
     */
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // Streams composed with this complete when the lifecycle callbacks below next emit the
        // given event.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * 解绑生命接口链接
     */
    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycleAndroid picks the end event from the latest event; for example, CREATE ends
        // at DESTROY and RESUME ends at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    /**
     * 发射出BehaviorSubject
     */
    @Override
    @CheckResult
    public final Observable<ActivityEvent> lifecycle() {
        // hide() exposes the events read-only, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start-side events are emitted after super, so observers see the activity already in that
        // state. The stop-side events below are emitted before super, so subscriptions end while
        // the activity is still valid.
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);

    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // unbind clears the bound views after super.onDestroy, and removeActivity drops this
        // activity from the stack that onCreate added it to.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
        unbinder.unbind();
        ActivityUtils.removeActivity(this);
    }

    /**
     * 显示Fragment
     *
     * @param showFragment 要显示的fragment
     * @param containerViewId 容器id
     */
    public void showFragment(Fragment showFragment,int containerViewId) {
        // Fragments are tagged by their class's simple name, so two instances of one class share a
        // tag; if one is already in the manager it is shown and the passed instance is ignored.
        if (showFragment == null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(showFragment.getClass().getSimpleName());
        // Hiding the previous fragment and adding or showing the new one happen in one transaction
        // and commit together; passing the fragment already shown hides and reshows it in the same
        // commit.
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }

        if (fragment == null) {
            transaction.add(containerViewId, showFragment, showFragment.getClass().getSimpleName());
            lastFragment = showFragment;
        } else {
            transaction.show(fragment);
            lastFragment = fragment;
        }
        transaction.commit();
    }

    /**
     *
     * @return last fragment
     */
    public Fragment getLastFragment(){
        return this.lastFragment;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so resources resolve in the language stored under "app_lanuage",
        // or "en" when none is stored.
        Context context = LanguageUtil.attachBaseContext(newBase, SpUtils.getString("app_lanuage", "en"));
        super.attachBaseContext(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Subclasses that return false get the plain Activity dispatch with no keyboard handling.
        if (!needDispatchTouchEventOnSoftKeyboard()) {
            return super.dispatchTouchEvent(ev);
        }
        // Only ACTION_DOWN is checked, so the keyboard closes once at the start of a touch, and
        // the event is still delivered normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other events follow the default Activity dispatch: the window gets them first, then
        // onTouchEvent if nothing consumed them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // When the focused view is not an EditText, or nothing has focus, the keyboard is never
        // hidden.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds are open intervals. Example: an EditText at window position (100, 200)
            // sized 300x80 gives left 100, top 200, right 400 and bottom 280. A touch at (150,
            // 250) is inside and returns false, while (50, 250), or a touch exactly at x = 100,
            // returns true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
