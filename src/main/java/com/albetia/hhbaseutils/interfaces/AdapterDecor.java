package com.albetia.hhbaseutils.interfaces;

/**
 * 列表配置（ListConfig）带的适配器装饰，没有调用者使用的成员
 */
public interface AdapterDecor {
}
