// Stand-in for AutoLayout's AutoLayoutActivity (not served): a plain AppCompatActivity; layouts keep their own sizes (no design-size scaling).
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
