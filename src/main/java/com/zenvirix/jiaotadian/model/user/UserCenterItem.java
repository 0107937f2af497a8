/*
 * Data holder for one user-center entry: an id, a display name and a count.
 */
package com.zenvirix.jiaotadian.model.user;

public class UserCenterItem {
    private int imageId;

    private int itemId;
    private String name;
    private int count;

    public UserCenterItem() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    /**
     * Sets all three shown values and leaves imageId at 0.
     */
    public UserCenterItem(int itemId, String name, int count) {
        this.itemId = itemId;
        this.name = name;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImageId(int imageId) {
        this.itemId = imageId;
    }
}
