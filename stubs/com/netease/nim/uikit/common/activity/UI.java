// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): only the members this app calls; not the original code.
package com.netease.nim.uikit.common.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base class of the kit's screens.
 */
public abstract class UI extends AppCompatActivity {
}
