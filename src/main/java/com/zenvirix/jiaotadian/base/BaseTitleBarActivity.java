package com.zenvirix.jiaotadian.base;

/**
 * 类描述：带标题栏的页面基类（网页、二维码分享页）
 * 标题栏和内容的搭法与 BaseActivity 相同。
 */
public abstract class BaseTitleBarActivity extends BaseActivity {
}
