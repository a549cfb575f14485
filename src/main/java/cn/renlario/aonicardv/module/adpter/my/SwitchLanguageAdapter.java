/*
 * Backs a single-choice list of languages. The list of beans is replaced as a whole, and each
 * row's checked state comes from the bean's own select flag rather than from ListView's choice
 * state.
 */
package cn.renlario.aonicardv.module.adpter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import cn.renlario.aonicardv.bean.LanguageSwitchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Language list: each row shows the language's own name and is checked when it is the selected
 * one.
 */
public class SwitchLanguageAdapter extends BaseAdapter {
    private Context context;
    private List<LanguageSwitchBean> dataList = new ArrayList<>();

    public SwitchLanguageAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list passed in is kept as it is, not copied, so later changes to it show after the next
     * notify.
     */
    public void refreshDataList(List<LanguageSwitchBean> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Index of the selected language, or -1 when none is selected.
     */
    public int getSelectPosition() {
        // If several beans are marked selected, the first one wins.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelect()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public LanguageSwitchBean getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its text and check mark are set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        // The cast holds because the root of simple_list_item_single_choice is a CheckedTextView.
        CheckedTextView nameTv = (CheckedTextView) convertView;
        nameTv.setText(getItem(i).getName());
        nameTv.setChecked(getItem(i).isSelect());
        return convertView;
    }
}
