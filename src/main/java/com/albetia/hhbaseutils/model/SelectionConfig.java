/*
 * Holds options for a selection flow: a camera entry flag, a multi-select flag, count limits,
 * title, hint, cancel and confirm texts, and two ButtonItems.
 */
package com.albetia.hhbaseutils.model;

import com.albetia.hhbaseutils.interfaces.ButtonItem;

public class SelectionConfig {
    /**
     * showCamera and multiSelect start true. The counts start at 0, and the texts and buttons stay
     * null until set.
     */
    private boolean showCamera=true;
    private boolean multiSelect=true;
    private int maxCount;
    private int minCount;
    private String title;
    private String hint;
    private ButtonItem leftButton;
    private ButtonItem rightButton;
    /**
     * cancelText and confirmText are independent; setting the confirm text leaves the cancel text
     * null.
     */
    private String cancelText;
    private String confirmText;
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }
    public String getCancelText() {
        return cancelText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public ButtonItem getLeftButton() {
        return leftButton;
    }

    public ButtonItem getRightButton() {
        return rightButton;
    }

    public int getMinCount() {
        return minCount;
    }

    public String getHint() {
        return hint;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setRightButton(ButtonItem rightButton) {
        this.rightButton = rightButton;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setLeftButton(ButtonItem leftButton) {
        this.leftButton = leftButton;
    }
}
