/*
 * Called per row each time the list builds that row's view.
 */
package com.albetia.hhbaseutils.view.swipe;

/**
 * 为第position行创建侧滑菜单，返回false时该行没有菜单
 */
public interface SwipeMenuCreator {

    boolean createMenu(SwipeMenu menu, int position);
}
