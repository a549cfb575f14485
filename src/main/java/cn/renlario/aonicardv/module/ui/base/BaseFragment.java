package cn.renlario.aonicardv.module.ui.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base for all fragments, the counterpart of BaseActivity. Subclasses return initView(layout)
 * from onCreateView; it inflates the layout, binds it with ButterKnife and runs the hooks in
 * BaseActivity's order: findViewById, initVariable, setListener, initData.
 */
public abstract class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();
    protected Unbinder unbinder;

    public abstract void findViewById(View v);
    public abstract void initVariable();
    public abstract void initData();
    public abstract void setListener();

    protected View initView(int layoutResId) {
        View view = LayoutInflater.from(getActivity()).inflate(layoutResId, null);
        unbinder = ButterKnife.bind(this, view);
        findViewById(view);
        initVariable();
        setListener();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released once here; the bound fields are null afterwards (onDestroy comes later).
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
