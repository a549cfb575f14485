/*
 * Stores the speed unit in the "speed_uint" preference: 0 for kilometres and 1 for miles. initData
 * shows the tick for the stored value. Tapping either row saves that unit and closes the screen.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.SpUtils;

public class SwitchSpeedUnitActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.layout2)
    RelativeLayout layout2;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tv_select_km)
    TextView kmSelectTv;
    @BindView(R.id.tv_select_mile)
    TextView mileSelectTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so its views already exist if the base class
        // binds or reads them during its own onCreate.
        setContentView(R.layout.activity_switch_speed_unit);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariable() {

    }

    @Override
    public void initData() {
        titleTv.setText(getString(R.string.speed_unit));
        // Any stored value other than 0 shows the mile tick, and a missing value defaults to 0,
        // which is km.
        if (SpUtils.getInt("speed_uint", 0) == 0) {
            updateSelectUi(true);
        } else {
            updateSelectUi(false);
        }
    }

    @Override
    public void setListener() {
        layout.setOnClickListener(this);
        layout2.setOnClickListener(this);
    }

    @OnClick({R.id.tv_back})
    public void back() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only layout and layout2 are registered, so any view that is not layout means miles.
        if (view.getId() == R.id.layout) {
            updateSelectUi(true);
            SpUtils.putInt("speed_uint", 0);
        } else {
            updateSelectUi(false);
            SpUtils.putInt("speed_uint", 1);
        }
        finish();
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the hidden tick, so the rows do not shift when
     * the choice changes.
     */
    public void updateSelectUi(boolean isSelectKm) {
        if (isSelectKm) {
            kmSelectTv.setVisibility(View.VISIBLE);
            mileSelectTv.setVisibility(View.INVISIBLE);
        } else {
            kmSelectTv.setVisibility(View.INVISIBLE);
            mileSelectTv.setVisibility(View.VISIBLE);
        }
    }

}
