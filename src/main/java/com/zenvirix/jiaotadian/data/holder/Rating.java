/*
 * Holds an int star count given at construction; nothing in this class reads it back.
 */
package com.zenvirix.jiaotadian.data.holder;

public class Rating {
    private int stars;

    public Rating(int stars) {
        super();
        this.stars = stars;
    }
}
