package com.albetia.hhbaseutils.ui;

/**
 * 带加载状态的界面基类，生命周期见{@link BaseDataActivity}
 */
public abstract class BaseLoadActivity extends BaseDataActivity {
}
