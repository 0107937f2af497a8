/*
 * Wealth summary read from a server answer. The constructor hands the raw response to
 * BaseResponse2, and parse then reads that class's result text as a JSON object into the fields
 * here. Until parse has run, the getters return null for the text fields and 0 for the counts.
 */
package common.lib.app.data.model;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The salesman's wealth summary: balance and profit, today's and total amounts, orders and customers.
 */
public class MineWealthModel extends BaseResponse2 {
    /**
     * Money values stay as the server's strings; only the four counts are ints.
     */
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

    public MineWealthModel(String response) {
        super(response);
    }

    /** Reads the summary from the answer's result (user/GetWealthInfo); returns this. */
    public MineWealthModel parse() {
        // optString gives an empty string for an absent key and optInt gives 0, so a missing field
        // never throws.
        try {
            // Only this constructor can throw inside the try. On failure every field keeps its
            // default, null or 0, and the model is still returned.
            JSONObject wealth = new JSONObject(result);
            phone = wealth.optString("phone");
            balance = wealth.optString("balance");
            profit = wealth.optString("profit");
            todayAmount = wealth.optString("today_amount");
            totalAmount = wealth.optString("total_amount");
            todayProfit = wealth.optString("today_profit");
            totalProfit = wealth.optString("total_profit");
            todayOrderCount = wealth.optInt("today_order_count");
            totalOrderCount = wealth.optInt("total_order_count");
            addCustomerCount = wealth.optInt("add_customer_count");
            totalCustomerCount = wealth.optInt("total_customer_count");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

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
