/*
 * An activity with no members that behaves only as BaseActivity does.
 */
package com.evroren.waterman.v2.activity;

import com.evroren.waterman.base.BaseActivity;

public class V2LotteryActivity extends BaseActivity {
}
