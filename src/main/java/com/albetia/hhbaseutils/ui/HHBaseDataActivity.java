package com.albetia.hhbaseutils.ui;

/**
 * 数据界面基类，生命周期见{@link BaseDataActivity}
 */
public abstract class HHBaseDataActivity extends BaseDataActivity {
}
