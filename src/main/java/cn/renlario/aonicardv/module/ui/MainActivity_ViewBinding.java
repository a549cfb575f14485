/*
 * Looks up MainActivity's navigation bar, drawer layout, left drawer panel and user row by id and
 * assigns them to its fields. unbind() sets them back to null and may be called only once.
 */
package cn.renlario.aonicardv.module.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.widget.BottomNavigationBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if a view is missing or has the wrong
    // type. Each of these ids must therefore exist in the activity's layout.
    target.navigationBarBnb = Utils.findRequiredViewAsType(source, R.id.bnb_navigation_bar, "field 'navigationBarBnb'", BottomNavigationBar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mainLeftDrawerLayout = Utils.findRequiredViewAsType(source, R.id.main_left_drawer_layout, "field 'mainLeftDrawerLayout'", LinearLayout.class);
    target.rootUserLl = Utils.findRequiredViewAsType(source, R.id.ll_root_user, "field 'rootUserLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second unbind() throws instead of silently nulling the
    // fields again.
    this.target = null;

    target.navigationBarBnb = null;
    target.drawerLayout = null;
    target.mainLeftDrawerLayout = null;
    target.rootUserLl = null;
  }
}
