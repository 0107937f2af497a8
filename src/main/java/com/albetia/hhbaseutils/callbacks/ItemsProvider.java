/*
 * Supplies a list of Pair items on request.
 */
package com.albetia.hhbaseutils.callbacks;

import com.albetia.hhbaseutils.model.Pair;

import java.util.List;

public interface ItemsProvider {

    List<Pair> getItems();
}
