package com.zenvirix.jiaotadian.model.user;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The days of one statistics period.
 */
public class DateGroup implements Serializable {
    ArrayList<DateItem> items;

    public ArrayList<DateItem> getItems() {
        return items;
    }
}
