/*
 * Every value is a String. CommonChooseListActivity parses the child count itself and compares the
 * checked value with "1".
 */
package com.zenvirix.module.choose;

/**
 * 选择item，getId()返回该条目的id，getName()返回该条目的名字，getChildCount()返回该条目的子节点数量，大于0时进入下一级选择，
 * getChecked()返回该条目是否被选中，0为未被选中，1为被选中，setChecked()设置该条目是否被选中，0为未被选中，1为被选中
 *
 */
public interface ChooseItem {

	String getId();

	String getName();

	String getChildCount();

	String getChecked();

	void setChecked(String checked);

}
