/*
 * A global, mutable and unsynchronized map from load state to badge, shared by everything in the
 * process.
 */
package com.albetia.hhbaseutils.config;

import com.albetia.hhbaseutils.model.Badge;
import com.albetia.hhbaseutils.model.LoadState;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用全局的加载状态图标与文字（Badge.count为图标资源id），未登记的状态用内置资源
 */
public class BadgeRegistry {

    public static final Map<LoadState, Badge> badges = new HashMap<>();
}
