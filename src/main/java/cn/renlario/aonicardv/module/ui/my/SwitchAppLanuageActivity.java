/*
 * Lets the user choose the app language from a fixed list of language codes. onCreate turns each
 * code into a bean with a native display name and marks the one that matches the stored
 * "app_lanuage" preference (default "en"). It then hands the list to the adapter. Tapping the
 * current language just closes the screen. Tapping another stores its code, applies the locale
 * app-wide through AppUtils and restarts MainActivity in a fresh task.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.LanguageSwitchBean;
import cn.renlario.aonicardv.module.adpter.my.SwitchLanguageAdapter;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.AppUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SwitchAppLanuageActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleTv;
    private ListView mLv;
    private SwitchLanguageAdapter mAdapter;
    /**
     * One bean per code in languageStr, in the same order; setDefaultSelectLanguage updates its
     * select flags.
     */
    private List<LanguageSwitchBean> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_app_lanuage);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.my_switch_app_language));
        findViewById(R.id.tv_back).setOnClickListener(this);
        mLv = (ListView) findViewById(R.id.lv_switch_language);
        mAdapter = new SwitchLanguageAdapter(this);
        mLv.setAdapter(mAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                int selectPosition = mAdapter.getSelectPosition();

                // 是否用户设置的语言
                SpUtils.putBoolean("is_user_setting_lanuage", true);
                // Compares against the adapter's selected row; tapping it leaves the language
                // unchanged and just closes.
                if (selectPosition == i) {
                    finish();
                } else {
                    SpUtils.putString("app_lanuage", mAdapter.getItem(i).getNameType());

                    // Read back right after the write, so it equals the tapped bean's code; "en"
                    // is used only if nothing was stored.
                    String mSelectLanguage = SpUtils.getString("app_lanuage", "en");
                    LogUtil.e("llcTest0706", "------initLanguage---11--mSelectLanguage:" + mSelectLanguage);
                    // The code becomes a Locale with only a language, for example "ja" gives new
                    // Locale("ja"), and is applied to the application context.
                    AppUtils.updateAppLanguage(MyApplication.getInstance(), new Locale(mSelectLanguage));
                    setDefaultSelectLanguage();
                    Intent intent = new Intent(SwitchAppLanuageActivity.this, MainActivity.class);
                    // CLEAR_TASK with NEW_TASK finishes the existing activities, this one
                    // included, so MainActivity starts again under the new locale.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });

        // split drops the trailing empty entry, so this string gives 7 codes; the length check
        // only guards an empty list.
        String languageStr = "zh,en,ja,de,fr,it,es,";
        String[] languages = languageStr.split(",");
        if (languages.length <= 0) {
            return;
        }
        for (int i = 0; i < languages.length; i++) {
            LanguageSwitchBean languageSwitchBean = new LanguageSwitchBean();
            languageSwitchBean.setSelect(false);
            // Maps each code to its display name and stores the same code as the name type. A code
            // added to languageStr needs a branch here to get a name and type; the other branches
            // are not reached by the current list.
            if (languages[i].equals("zh")) {
                languageSwitchBean.setName("简体中文");
                languageSwitchBean.setNameType("zh");
            } else if (languages[i].equals("en")) {
                languageSwitchBean.setName("English");
                languageSwitchBean.setNameType("en");
            } else if (languages[i].equals("zh-hant")) {
                languageSwitchBean.setName("繁體中文");
                languageSwitchBean.setNameType("zh-hant");
            } else if (languages[i].equals("lt")) {
                languageSwitchBean.setName("Lithuanian");
                languageSwitchBean.setNameType("lt");
            } else if (languages[i].equals("et")) {
                languageSwitchBean.setName("Estoński");
                languageSwitchBean.setNameType("et");
            } else if (languages[i].equals("lv")) {
                languageSwitchBean.setName("Latviešu");
                languageSwitchBean.setNameType("lv");
            } else if (languages[i].equals("pl")) {
                languageSwitchBean.setName("Polski");
                languageSwitchBean.setNameType("pl");
            } else if (languages[i].equals("ro")) {
                languageSwitchBean.setName("România");
                languageSwitchBean.setNameType("ro");
            } else if (languages[i].equals("ru")) {
                languageSwitchBean.setName("Pусский ");
                languageSwitchBean.setNameType("ru");
            } else if (languages[i].equals("uk")) {
                languageSwitchBean.setName("Українська");
                languageSwitchBean.setNameType("uk");
            } else if (languages[i].equals("sk")) {
                languageSwitchBean.setName("Slovenčina");
                languageSwitchBean.setNameType("sk");
            } else if (languages[i].equals("es")) {
                languageSwitchBean.setName("Español");
                languageSwitchBean.setNameType("es");
            } else if (languages[i].equals("de")) {
                languageSwitchBean.setName("Deutsche");
                languageSwitchBean.setNameType("de");
            } else if (languages[i].equals("it")) {
                languageSwitchBean.setName("Italiano");
                languageSwitchBean.setNameType("it");
            } else if (languages[i].equals("fr")) {
                languageSwitchBean.setName("Français");
                languageSwitchBean.setNameType("fr");
            } else if (languages[i].equals("cs")) {
                languageSwitchBean.setName("čeština");
                languageSwitchBean.setNameType("cs");
            } else if (languages[i].equals("hu")) {
                languageSwitchBean.setName("Magyar");
                languageSwitchBean.setNameType("hu");
            } else if (languages[i].equals("ja")) {
                languageSwitchBean.setName("日本語");
                languageSwitchBean.setNameType("ja");
            } else if (languages[i].equals("nl")) {
                languageSwitchBean.setName("Nederlands");
                languageSwitchBean.setNameType("nl");
            } else if (languages[i].equals("be")) {
                languageSwitchBean.setName("белорусский");
                languageSwitchBean.setNameType("be");
            } else if (languages[i].equals("bg")) {
                languageSwitchBean.setName("български");
                languageSwitchBean.setNameType("bg");

            }
            mDataList.add(languageSwitchBean);
        }
        LogUtil.e("------------", "-----------mDataList---size-:" + mDataList.size());
        // Marks the stored language and pushes the list into the adapter; the list is empty for
        // the adapter until this call.
        setDefaultSelectLanguage();
    }

    @Override
    public void initVariable() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View view) {
        // tv_back is the only view registered with this listener.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Selects the bean whose type equals the stored code and clears all the others. For example, a
     * stored "de" selects index 3 (zh, en, ja, de); a code not in the list leaves nothing
     * selected. The whole list is then passed back to the adapter.
     */
    private void setDefaultSelectLanguage() {
        String defLanuage = SpUtils.getString("app_lanuage", "en");
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getNameType().equals(defLanuage)) {
                mDataList.get(i).setSelect(true);
            } else {
                mDataList.get(i).setSelect(false);
            }
        }
        mAdapter.refreshDataList(mDataList);
    }
}
