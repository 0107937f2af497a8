package com.albetia.hhbaseutils.interfaces;

/**
 * 列表项（BaseItem的类型，没有调用者使用的成员）
 */
public interface Item {
}
