package common.lib.app.data.model;

import java.io.Serializable;

/**
 * The salesman's wealth summary: balance and profit, today's and total amounts, orders and customers.
 */
public class MineWealthModel implements Serializable {
    private String phone;
    private String balance;
    private String profit;
    private String todayAmount;
    private String totalAmount;
    private String todayProfit;
    private String totalProfit;
    private int todayOrderCount;
    private int totalOrderCount;
    private int addCustomerCount;
    private int totalCustomerCount;

    public String getPhone() {
        return phone;
    }

    public String getBalance() {
        return balance;
    }

    public String getProfit() {
        return profit;
    }

    public String getTodayAmount() {
        return todayAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTodayProfit() {
        return todayProfit;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public int getTodayOrderCount() {
        return todayOrderCount;
    }

    public int getTotalOrderCount() {
        return totalOrderCount;
    }

    public int getAddCustomerCount() {
        return addCustomerCount;
    }

    public int getTotalCustomerCount() {
        return totalCustomerCount;
    }
}
