/*
 * Empty package-private class with no members or behavior.
 */
package com.zenvirix.module.setting.view;

class SettingViewPlaceholder {
}
