package com.albetia.hhbaseutils.ui;

/**
 * 带默认顶部栏的界面基类，生命周期见{@link BaseDataActivity}
 */
public abstract class TopBarActivity extends BaseDataActivity {
}
