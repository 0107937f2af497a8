package com.albetia.hhbaseutils.ui;

/**
 * 处理Handler消息的界面基类，生命周期见{@link BaseDataActivity}
 */
public abstract class BaseHandlerActivity extends BaseDataActivity {
}
