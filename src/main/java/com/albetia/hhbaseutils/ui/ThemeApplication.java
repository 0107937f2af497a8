/*
 * Application base that exposes a ThemeColors holder; the holder carries one top-bar colour int,
 * fixed when it is built.
 */
package com.albetia.hhbaseutils.ui;

import android.app.Application;

/**
 * 提供主题颜色的Application，顶部栏用其颜色作背景
 */
public abstract class ThemeApplication extends Application {

    public abstract ThemeColors getThemeColors();

    public static class ThemeColors {

        private final int topBarColor;

        public ThemeColors(int topBarColor) {
            this.topBarColor = topBarColor;
        }

        public int getTopBarColor() {
            return topBarColor;
        }
    }
}
