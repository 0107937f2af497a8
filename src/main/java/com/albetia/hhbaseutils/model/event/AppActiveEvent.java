/*
 * An event object whose only state is the active flag set through setActive.
 */
package com.albetia.hhbaseutils.model.event;

/**
 * EventBus事件：应用回到前台（true）或进入后台（false）
 */
public class AppActiveEvent {

    private boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
