/*
 * Mutable holder of four int edge values, left, top, right and bottom, each with its own getter
 * and setter. Every edge reads 0 until its setter is called.
 */
package com.zenvirix.jiaotadian.data.holder;

public class Margins {

    private int left;
    private int top;
    private int right;
    private int bottom;

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
