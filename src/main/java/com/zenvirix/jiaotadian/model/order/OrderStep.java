/*
 * A read-only Serializable step. state is text, so compare it as a String; logisticsList has no
 * initialiser and stays null until it is filled.
 */
package com.zenvirix.jiaotadian.model.order;

import com.zenvirix.jiaotadian.order.LogisticsInfo;
import java.io.Serializable;
import java.util.List;

/**
 * One step of an order's progress (state "0" to "5") with its logistics entries.
 */
public class OrderStep implements Serializable {
    private String title;
    private String state;
    private List<LogisticsInfo> logisticsList;

    public String getTitle() {
        return title;
    }

    public String getState() {
        return state;
    }

    public List<LogisticsInfo> getLogisticsList() {
        return logisticsList;
    }
}
