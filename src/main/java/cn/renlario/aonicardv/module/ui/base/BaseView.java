/*
 * Contract for showing and hiding a loading indicator, implemented by BaseActivity.
 */
package cn.renlario.aonicardv.module.ui.base;

public interface BaseView{
    void showLoading(String text);
    void hideLoading();
}
