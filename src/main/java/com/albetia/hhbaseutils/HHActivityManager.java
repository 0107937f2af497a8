/*
 * Process-wide singleton, created eagerly when the class loads; finishActivity forwards straight
 * to ActivityStack, so both entry points act on the same stack.
 */
package com.albetia.hhbaseutils;

/**
 * 已打开界面的管理，交给{@link ActivityStack}
 */
public class HHActivityManager {

    private static final HHActivityManager instance = new HHActivityManager();

    public static HHActivityManager getInstance() {
        return instance;
    }

    /**
     * 关闭该类的界面
     */
    public void finishActivity(Class<?> cls) {
        ActivityStack.getInstance().finishActivity(cls);
    }
}
