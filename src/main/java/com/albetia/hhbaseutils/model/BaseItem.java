/*
 * Adds no members to Item and only gives items a common abstract base.
 */
package com.albetia.hhbaseutils.model;

import com.albetia.hhbaseutils.interfaces.Item;

public abstract class BaseItem implements Item {

}
