/*
 * An activity that adds nothing, so all its behaviour comes from BaseActivity.
 */
package com.evroren.waterman.v2.activity;

import com.evroren.waterman.base.BaseActivity;

public class V2ActActivity extends BaseActivity {
}
