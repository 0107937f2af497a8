package com.zenvirix.jiaotadian.model.user;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A tab of the welfare centre: its title and the welfares listed under it.
 */
public class WealthItem implements Serializable {
    private String title;
    private ArrayList<Welfare> items;

    public String getTitle() {
        return title;
    }

    public ArrayList<Welfare> getItems() {
        return items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(ArrayList<Welfare> items) {
        this.items = items;
    }
}
