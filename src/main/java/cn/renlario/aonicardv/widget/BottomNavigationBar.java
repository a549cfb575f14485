/*
 * Draws a four-tab bottom bar whose tabs are styled from NavigationInfo entries and reports tab
 * changes to one listener. The constructors inflate the layout and register this view as the click
 * handler of each tab container. onClick maps a container id to a position from 1 to 4 and passes
 * it to performClick. performClick and the setNavigationRes setters all call
 * updateNavigationSelectStatus, which restyles the previously selected tab and the current one
 * using the shared currentPosition and lastSelectPosition fields. Restyling reads a tab's
 * NavigationInfo, so that entry has to be set before the tab is selected.
 */
package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renlario.aonicardv.R;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class BottomNavigationBar extends AutoLinearLayout implements View.OnClickListener{
    /**
     * Single listener with package access; while it is null, tab changes are applied without any
     * notification.
     */
    OnTabItemSelectListener onTabItemSelectListener;
    private LinearLayout navigationLL1;
    private LinearLayout navigationLL2;
    private LinearLayout navigationLL3;
    private LinearLayout navigationLL4;
    private TextView navigationBgTv1;
    private TextView navigationBgTv2;
    private TextView navigationBgTv3;
    private TextView navigationBgTv4;
    private TextView navigationNameTv1;
    private TextView navigationNameTv2;
    private TextView navigationNameTv3;
    private TextView navigationNameTv4;
    private NavigationInfo navigationInfo1;
    private NavigationInfo navigationInfo2;
    private NavigationInfo navigationInfo3;
    private NavigationInfo navigationInfo4;
    /**
     * 1-based index of the tab being selected. It stays 0 until the first performClick, so no tab
     * is highlighted at first, even after all four setters have run.
     */
    private int currentPosition;
    /**
     * Starts at -1, so the first performClick with any position is never treated as a repeat and
     * deselects nothing.
     */
    private int lastSelectPosition = -1;

    public BottomNavigationBar(Context context) {
        super(context);
        initView(context);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Inflated without attaching so it can be added just below with explicit MATCH_PARENT
        // params, making the tab row fill this bar.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_navigation_bar, this, false);
        addView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        navigationLL1 = (LinearLayout) rootView.findViewById(R.id.ll_navigation1);
        navigationLL2 = (LinearLayout) rootView.findViewById(R.id.ll_navigation2);
        navigationLL3 = (LinearLayout) rootView.findViewById(R.id.ll_navigation3);
        navigationLL4 = (LinearLayout) rootView.findViewById(R.id.ll_navigation4);
        navigationBgTv1 = (TextView) rootView.findViewById(R.id.tv_navigation_bg1);
        navigationBgTv2 = (TextView) rootView.findViewById(R.id.tv_navigation_bg2);
        navigationBgTv3 = (TextView) rootView.findViewById(R.id.tv_navigation_bg3);
        navigationBgTv4 = (TextView) rootView.findViewById(R.id.tv_navigation_bg4);
        navigationNameTv1 = (TextView) rootView.findViewById(R.id.tv_navigation_name1);
        navigationNameTv2 = (TextView) rootView.findViewById(R.id.tv_navigation_name2);
        navigationNameTv3 = (TextView) rootView.findViewById(R.id.tv_navigation_name3);
        navigationNameTv4 = (TextView) rootView.findViewById(R.id.tv_navigation_name4);

        setListener();

        //对布局进行屏幕自适应
        AutoUtils.auto(rootView);
    }

    private void setListener() {
        navigationLL1.setOnClickListener(this);
        navigationLL2.setOnClickListener(this);
        navigationLL3.setOnClickListener(this);
        navigationLL4.setOnClickListener(this);
    }

    /**
     * Restyles at most two tabs and leaves the others untouched. Colors go through
     * getResources().getColor, so the NavigationInfo color fields hold color resource ids, not
     * ARGB values. Text is set in both blocks, so a replaced NavigationInfo also updates the
     * label. Positions outside 1 to 4 match no branch.
     */
    private void updateNavigationSelectStatus(){
        if(lastSelectPosition == 1){
            navigationBgTv1.setBackgroundResource(navigationInfo1.noSelectBgRes);
            navigationNameTv1.setTextColor(getResources().getColor(navigationInfo1.noSelectTextColor));
            navigationNameTv1.setText(navigationInfo1.textRes);
        }else if(lastSelectPosition == 2){
            navigationBgTv2.setBackgroundResource(navigationInfo2.noSelectBgRes);
            navigationNameTv2.setTextColor(getResources().getColor(navigationInfo2.noSelectTextColor));
            navigationNameTv2.setText(navigationInfo2.textRes);
        }else if(lastSelectPosition == 3){
            navigationBgTv3.setBackgroundResource(navigationInfo3.noSelectBgRes);
            navigationNameTv3.setTextColor(getResources().getColor(navigationInfo3.noSelectTextColor));
            navigationNameTv3.setText(navigationInfo3.textRes);
        }else if(lastSelectPosition == 4){
            navigationBgTv4.setBackgroundResource(navigationInfo4.noSelectBgRes);
            navigationNameTv4.setTextColor(getResources().getColor(navigationInfo4.noSelectTextColor));
            navigationNameTv4.setText(navigationInfo4.textRes);
        }

        // Runs after the deselect block. When a setter calls this after a selection,
        // lastSelectPosition equals currentPosition, so both blocks hit the same tab and this
        // second block leaves it selected.
        if(currentPosition == 1){
            navigationBgTv1.setBackgroundResource(navigationInfo1.selectBgRes);
            navigationNameTv1.setTextColor(getResources().getColor(navigationInfo1.selectTextColor));
            navigationNameTv1.setText(navigationInfo1.textRes);
        }else if(currentPosition == 2){
            navigationBgTv2.setBackgroundResource(navigationInfo2.selectBgRes);
            navigationNameTv2.setTextColor(getResources().getColor(navigationInfo2.selectTextColor));
            navigationNameTv2.setText(navigationInfo2.textRes);
        }else if(currentPosition == 3){
            navigationBgTv3.setBackgroundResource(navigationInfo3.selectBgRes);
            navigationNameTv3.setTextColor(getResources().getColor(navigationInfo3.selectTextColor));
            navigationNameTv3.setText(navigationInfo3.textRes);
        }else if(currentPosition == 4){
            navigationBgTv4.setBackgroundResource(navigationInfo4.selectBgRes);
            navigationNameTv4.setTextColor(getResources().getColor(navigationInfo4.selectTextColor));
            navigationNameTv4.setText(navigationInfo4.textRes);
        }
    }

    /**
     * Selects a tab by its 1-based position, whether from a click or from code; this overloads
     * View.performClick() rather than overriding it. Example: after tab 2 is selected,
     * performClick(3) gives tab 2 its unselected look, highlights tab 3, stores 3 and calls the
     * listener with 3. A repeat of the current position returns early, with no restyle and no
     * callback.
     */
    public void performClick(int position){
        currentPosition = position;
        if(currentPosition == lastSelectPosition){
            return;
        }

        updateNavigationSelectStatus();
        // Stored only after restyling, because updateNavigationSelectStatus still needs the old
        // value to deselect the previous tab.
        lastSelectPosition = currentPosition;
        if(onTabItemSelectListener != null){
            onTabItemSelectListener.onTabItemSelect(lastSelectPosition);
        }
    }

    /**
     * 设置第一项标签的显示内容
     *
     * @param navigationInfo 第一项标签显示内容
     *
     * @return BottomNavigationBar对象
     */
    public BottomNavigationBar setNavigationRes1(NavigationInfo navigationInfo){
        // Returns this, so the four setters can be chained. The redraw applies the new resources
        // at once if this tab is the current or previous selection.
        this.navigationInfo1 = navigationInfo;
        updateNavigationSelectStatus();
        return this;
    }

    /**
     * 设置第二项标签的显示内容
     *
     * @param navigationInfo 第二项标签显示内容
     *
     * @return BottomNavigationBar对象
     */
    public BottomNavigationBar setNavigationRes2(NavigationInfo navigationInfo){
        this.navigationInfo2 = navigationInfo;
        updateNavigationSelectStatus();
        return this;
    }

    /**
     * 设置第三项标签的显示内容
     *
     * @param navigationInfo 第三项标签显示内容
     *
     * @return BottomNavigationBar对象
     */
    public BottomNavigationBar setNavigationRes3(NavigationInfo navigationInfo){
        this.navigationInfo3 = navigationInfo;
        updateNavigationSelectStatus();
        return this;
    }

    /**
     * 设置第四项标签的显示内容
     *
     * @param navigationInfo 第四项标签显示内容
     *
     * @return BottomNavigationBar对象
     */
    public BottomNavigationBar setNavigationRes4(NavigationInfo navigationInfo){
        this.navigationInfo4 = navigationInfo;
        updateNavigationSelectStatus();
        return this;
    }

    @Override
    public void onClick(View view) {
        // Only the four tab containers registered in setListener send clicks here; any other id is
        // ignored.
        int id = view.getId();
        if(id == R.id.ll_navigation1){
            performClick(1);
        }else if(id == R.id.ll_navigation2){
            performClick(2);
        }else if(id == R.id.ll_navigation3){
            performClick(3);
        }else if(id == R.id.ll_navigation4){
            performClick(4);
        }
    }

    /**
     * 设置tab选项中选中项变化的监听
     *
     * @param tabItemSelectListener 监听事件
     */
    public void setOnTabItemSelectListener(OnTabItemSelectListener tabItemSelectListener){
        this.onTabItemSelectListener = tabItemSelectListener;
    }

    /**
     * Called once for each real change of selection, with the new 1-based position, after the tabs
     * have been restyled.
     */
    public interface OnTabItemSelectListener{
        /**
         * @param position 选中项的position
         */
        public void onTabItemSelect(int position);
    }

    /**
     * 标签显示内容资源实体
     */
    public static class NavigationInfo{
        public int textRes;
        public int selectTextColor;
        public int noSelectTextColor;
        public int selectBgRes;
        public int noSelectBgRes;

        /**
         * Argument order is text, unselected color, selected color, unselected background,
         * selected background. This differs from the field order, so each unselected value is
         * passed before its selected one. All values are resource ids.
         */
        public NavigationInfo(int textRes, int noSelectTextColor, int selectTextColor, int noSelectBgRes, int selectBgRes) {
            this.textRes = textRes;
            this.selectTextColor = selectTextColor;
            this.noSelectTextColor = noSelectTextColor;
            this.selectBgRes = selectBgRes;
            this.noSelectBgRes = noSelectBgRes;
        }
    }
}
