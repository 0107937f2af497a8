/*
 * Holds four string values, each set separately, and getFirst reads back the first. None depends
 * on another, and an unset value stays null.
 */
package com.albetia.hhbaseutils.model;

public class PhotoExtras {
    private String first;
    private String second;
    private String third;
    private String fourth;

    public String getFirst() {
        return first;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
