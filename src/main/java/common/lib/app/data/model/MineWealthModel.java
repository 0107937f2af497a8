package common.lib.app.data.model;

import com.zenvirix.jiaotadian.data.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The salesman's wealth summary: balance and profit, today's and total amounts, orders and customers.
 */
public class MineWealthModel extends BaseResponse2 {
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
        try {
            JSONObject obj = new JSONObject(result);
            phone = obj.optString("phone");
            balance = obj.optString("balance");
            profit = obj.optString("profit");
            todayAmount = obj.optString("today_amount");
            totalAmount = obj.optString("total_amount");
            todayProfit = obj.optString("today_profit");
            totalProfit = obj.optString("total_profit");
            todayOrderCount = obj.optInt("today_order_count");
            totalOrderCount = obj.optInt("total_order_count");
            addCustomerCount = obj.optInt("add_customer_count");
            totalCustomerCount = obj.optInt("total_customer_count");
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
