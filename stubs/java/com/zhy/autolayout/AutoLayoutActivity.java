// Stand-in for AutoLayout (not served by any registry): the app's base activity, an androidx
// AppCompatActivity (the app uses its support fragment manager). Scaling is done by AutoUtils.
package com.zhy.autolayout;

import androidx.appcompat.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
