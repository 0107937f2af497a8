/*
 * Interface with no methods; implementing it adds a type and no behavior.
 */
package com.zenvirix.jiaotadian.listener;

public interface EmptyMarker {
    // 空标记
}
