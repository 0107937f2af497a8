package com.zenvirix.jiaotadian.model.user;

import java.io.Serializable;

/**
 * Order statistics of one day: counts by state (pending, shipped, done, cancelled, refunded), total and
 * amount.
 */
public class DateItem implements Serializable {
    private String id;
    private String date;
    private String name;
    private String count;
    private String cancel;
    private String done;
    private String pending;
    private String price;
    private String refund;
    private String remark;
    private String shipped;
    private String total;

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getCancel() {
        return cancel;
    }

    public String getDone() {
        return done;
    }

    public String getPending() {
        return pending;
    }

    public String getPrice() {
        return price;
    }

    public String getRefund() {
        return refund;
    }

    public String getRemark() {
        return remark;
    }

    public String getShipped() {
        return shipped;
    }

    public String getTotal() {
        return total;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShipped(String shipped) {
        this.shipped = shipped;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
