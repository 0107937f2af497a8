/*
 * Registers the payment and wallet routes with StubServer, each a lambda that reads request fields
 * from Req, changes JsonObject rows of the shared Store tables in place, and answers with Reply.ok
 * or a numbered Reply.fail. The pay-info, pay and pay-result routes all find their orders through
 * payOrders, which tries an order id, then a batch number, then an order number. Every balance
 * movement (an order payment, a withdrawal, or a salesman's credit or debit) goes through
 * changeBalance. changeBalance rewrites the user's balance and inserts a fund_logs row, which
 * GetBalance, GetFundChangeLogInfo and the log pager read back, the last two through logView.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.StubServer.Reply;
import static stubs.server.StubServer.on;

/**
 * Payment and wallet. A balance payment (pay_type 4) debits the balance and marks the orders paid;
 * online payments (Alipay, WeChat, UnionPay) get pay parameters but stay unpaid, as do recharges.
 * Withdrawals debit the balance. Every balance change is written to fund_logs.
 */
final class PayModule {
    static final String PAY_BALANCE = "4";

    private PayModule() {
    }

    static void register() {
        on("order/GetPayInfo", r -> {
            List<JsonObject> orders = payOrders(r.store, r.get("order_id"), r.get("batch_order_sn"), "");
            if (orders.isEmpty()) {
                return Reply.fail(101, "订单不存在");
            }
            JsonObject u = r.store.byId("users", Json.string(orders.get(0), "user_id"));
            double goods = 0;
            double pay = 0;
            double paid = 0;
            JsonArray discounts = new JsonArray();
            for (JsonObject o : orders) {
                goods += Json.number(o, "order_total_fees");
                pay += Json.number(o, "pay_amount");
                paid += Json.number(o, "paid_money");
                if (Json.number(o, "coupon_amount") > 0) {
                    discounts.add(Json.object("discount_title", "优惠券", "discount_money", Json.string(o, "coupon_amount"), "discount_code", "coupon"));
                }
            }
            JsonArray methods = Json.arr(Json.object("type_id", "4", "type_name", "余额支付", "type_info", "可用余额 ¥" + Json.string(u, "balance")),
                    Json.object("type_id", "1", "type_name", "支付宝", "type_info", ""), Json.object("type_id", "2", "type_name", "微信支付", "type_info", ""));
            return Reply.ok(Json.object("total_goods_price", Json.money(goods), "pay_amount", Json.money(pay - paid), "order_remark", Json.string(orders.get(0), "memo"),
                    "order_sn", Json.string(orders.get(0), "order_sn"), "batch_order_sn", Json.string(orders.get(0), "batch_order_sn"),
                    "user_balance", Json.string(u, "balance"), "paid_money", Json.money(paid), "cancel_second", 1800,
                    "discount_log_list", discounts, "payment_list", methods));
        });
        on("pay/hybridpaycashier", PayModule::pay);
        on("order/PayResult", r -> {
            List<JsonObject> orders = payOrders(r.store, "", "", r.get("order_sn"));
            if (orders.isEmpty()) {
                orders = payOrders(r.store, "", r.get("order_sn"), "");
            }
            if (orders.isEmpty()) {
                return Reply.fail(101, "订单不存在");
            }
            double goods = 0;
            double pay = 0;
            for (JsonObject o : orders) {
                goods += Json.number(o, "order_total_fees");
                pay += Json.number(o, "pay_amount");
            }
            return Reply.ok(Json.object("batch_order_sn", Json.string(orders.get(0), "batch_order_sn"), "order_state", Json.string(orders.get(0), "order_state"),
                    "goods_total_fees", Json.money(goods), "pay_amount", Json.money(pay), "active_join_count", 0, "has_order_join_count", 0, "has_medal", 0));
        });
        on("order/PartnerPayCancel", r -> {
            JsonObject o = r.store.first("orders", "order_sn", r.get("order_sn"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            // the online payment was not completed: the order stays unpaid
            return Reply.ok(Json.object("order_state", Json.string(o, "order_state")));
        });
        on("pay/UserRecharge", r -> {
            JsonObject u = r.user();
            double fees = r.getDouble("fees", 0);
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            if (fees <= 0) {
                return Reply.fail(102, "充值金额不正确");
            }
            JsonObject rc = Json.object("trade_no", "R" + System.currentTimeMillis() + r.store.nextId("recharges"), "user_id", Json.string(u, "user_id"),
                    "fees", Json.money(fees), "pay_type", r.get("pay_type"), "trade_state", "0", "add_time", Store.now());
            r.store.insert("recharges", rc);
            return Reply.ok(Json.object("trade_no", Json.string(rc, "trade_no"), "pay_param", onlineParams(r.get("pay_type"), Json.string(rc, "trade_no"), fees)));
        });
        on("pay/UserRechargeQuery", r -> {
            JsonObject rc = r.store.byId("recharges", r.get("trade_no"));
            return rc == null ? Reply.fail(101, "充值单不存在") : Reply.ok(Json.object("trade_state", Json.string(rc, "trade_state")));
        });
        on("user/GetUserRechargeAward", r -> {
            double money = r.getDouble("recharge_money", 0);
            return Reply.ok(Json.object("recharge_money", Json.money(money), "award_money", Json.money(award(money))));
        });
        // the top-up screen's reward policy (MarqueeModel: reward_status, a line per tier of award())
        on("user/GetUserRechargeAwaradConfig", r -> Reply.ok(Json.object("reward_status", "1", "award_remark",
                Json.arr(new com.google.gson.JsonPrimitive("充值满500元送20元"), new com.google.gson.JsonPrimitive("充值满1000元送50元")))));
        // wallet
        on("user/GetBalance", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            double lockCash = 0;
            for (JsonObject l : r.store.where("fund_logs", "user_id", Json.string(u, "user_id"))) {
                if ("3".equals(Json.string(l, "change_type")) && "0".equals(Json.string(l, "change_status"))) {
                    lockCash += Json.number(l, "change_money");
                }
            }
            return Reply.ok(Json.object("balance", Json.number(u, "balance"), "balance_active", Json.number(u, "balance") - lockCash, "balance_lock", lockCash,
                    "balance_lock_order", 0, "balance_lock_pay", 0, "balance_lock_cash", lockCash, "is_freeze", 0, "true_name", Json.string(u, "true_name")));
        });
        on("User/Cash", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            double amount = r.getInt("amount", 0) / 100.0;
            if (amount <= 0) {
                return Reply.fail(102, "提现金额不正确");
            }
            if (amount > Json.number(u, "balance")) {
                return Reply.fail(106, "余额不足");
            }
            if (!r.get("true_name").isEmpty()) {
                u.addProperty("true_name", r.get("true_name"));
            }
            JsonObject log = changeBalance(r.store, u, -amount, "3", "提现", "提现到微信 " + Json.string(u, "true_name"));
            return Reply.ok("提现申请已提交", Json.object("change_log_id", Json.string(log, "log_id")));
        });
        on("user/BindWithdrawalAccount", r -> {
            JsonObject u = r.store.byId("users", r.get("user_id"));
            if (u == null) {
                u = r.user();
            }
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            if (r.get("account").isEmpty() || r.get("true_name").isEmpty()) {
                return Reply.fail(102, "请填写账号和真实姓名");
            }
            u.addProperty("withdraw_account", r.get("account"));
            u.addProperty("withdraw_account_type", r.get("account_type"));
            u.addProperty("true_name", r.get("true_name"));
            return Reply.ok("绑定成功", new JsonObject());
        });
        on("user/GetFundChangeLogInfo", r -> {
            JsonObject l = r.store.byId("fund_logs", r.get("log_id"));
            return l == null ? Reply.fail(101, "记录不存在") : Reply.ok(logView(r.store, l));
        });
        on("user/GetUserFundChangeLogPager", r -> {
            JsonObject me = r.user();
            String key = r.get("search_key");
            String type = r.get("change_type");
            boolean self = !"0".equals(r.get("is_self"));
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> logs = r.store.table("fund_logs");
            for (int i = logs.size() - 1; i >= 0; i--) {
                JsonObject l = logs.get(i);
                JsonObject owner = r.store.byId("users", Json.string(l, "user_id"));
                if (self && (me == null || !Json.string(me, "user_id").equals(Json.string(l, "user_id")))) {
                    continue;
                }
                if (!self && (owner == null || me == null || !Json.string(me, "user_id").equals(Json.string(owner, "salesman_id")))) {
                    continue;
                }
                if (!type.isEmpty() && !"0".equals(type) && !"-1".equals(type) && !type.equals(Json.string(l, "change_type"))) {
                    continue;
                }
                if (!key.isEmpty() && !Json.string(owner, "phone").contains(key) && !Json.string(owner, "nick_name").contains(key)) {
                    continue;
                }
                out.add(logView(r.store, l));
            }
            return Json.page(r, out);
        });
        on("user/GetFundForSalesman", r -> {
            JsonObject u = r.store.userByPhone(r.get("phone"));
            if (u == null) {
                return Reply.fail(101, "客户不存在");
            }
            return Reply.ok(Json.object("user_id", Json.string(u, "user_id"), "balance", Json.string(u, "balance"), "nick_name", Json.string(u, "nick_name"), "phone", Json.string(u, "phone")));
        });
        // wealth page (UserWealthActivity): a user's balance, the paid orders and the customers of those he serves
        on("user/GetWealthInfo", r -> {
            JsonObject u = r.store.byId("users", r.get("user_id"));
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            String today = Store.today();
            int todayOrders = 0;
            int added = 0;
            double todayAmount = 0;
            double totalAmount = 0;
            List<JsonObject> paid = new ArrayList<>();
            for (JsonObject o : r.store.where("orders", "salesman_id", Json.string(u, "user_id"))) {
                if ("3".equals(Json.string(o, "order_state")) || "4".equals(Json.string(o, "order_state")) || "5".equals(Json.string(o, "order_state"))) {
                    paid.add(o);
                    totalAmount += Json.number(o, "pay_amount");
                    if (Json.string(o, "pay_time").startsWith(today)) {
                        todayOrders++;
                        todayAmount += Json.number(o, "pay_amount");
                    }
                }
            }
            List<JsonObject> customers = r.store.where("users", "salesman_id", Json.string(u, "user_id"));
            for (JsonObject c : customers) {
                if (Json.string(c, "reg_time").startsWith(today)) {
                    added++;
                }
            }
            // the store keeps no profit: it stays 0.00
            return Reply.ok(Json.object("phone", Json.string(u, "phone"), "balance", Json.string(u, "balance"), "profit", "0.00",
                    "today_amount", Json.money(todayAmount), "total_amount", Json.money(totalAmount), "today_profit", "0.00", "total_profit", "0.00",
                    "today_order_count", todayOrders, "total_order_count", paid.size(), "add_customer_count", added,
                    "total_customer_count", customers.size()));
        });
        // the wealth page's tab of a role: the salesmen of that level
        on("user/GetWealthUserList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.store.where("users", "salesman_level", r.get("role_type"))) {
                out.add(Json.pick(u, "nick_name", "phone", "balance"));
            }
            return Json.page(r, out);
        });
        // 我的客户: the customers of the salesman with this phone
        on("user/GetMyCustomerList", r -> {
            JsonObject salesman = r.store.userByPhone(r.get("phone"));
            if (salesman == null) {
                return Reply.fail(101, "用户不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.store.where("users", "salesman_id", Json.string(salesman, "user_id"))) {
                out.add(Json.pick(u, "nick_name", "phone", "balance"));
            }
            return Json.page(r, out);
        });
        on("user/FundChangeBySalesman", r -> {
            JsonObject salesman = r.store.byId("users", r.get("salesman_user_id"));
            if (salesman == null) {
                salesman = r.user();
            }
            JsonObject u = r.store.byId("users", r.get("user_id"));
            if (salesman == null || !"1".equals(Json.string(salesman, "is_salesman"))) {
                return Reply.fail(102, "没有权限");
            }
            if (u == null) {
                return Reply.fail(101, "客户不存在");
            }
            double money = r.getDouble("change_money", 0);
            if (money <= 0) {
                return Reply.fail(102, "金额不正确");
            }
            // change_type 1 adds to the balance, 0 deducts (BalanceMangerActivity)
            boolean add = "1".equals(r.get("change_type"));
            if (!add && money > Json.number(u, "balance")) {
                return Reply.fail(106, "客户余额不足");
            }
            changeBalance(r.store, u, add ? money : -money, add ? "6" : "7", add ? "业务员充值" : "业务员扣款",
                    "业务员 " + Json.string(salesman, "nick_name") + " 操作");
            // the screen shows the result itself as the new balance
            return Reply.ok(new com.google.gson.JsonPrimitive(Json.string(u, "balance")));
        });
    }

    /** The orders of a payment: by order id, by batch number, or by order number. */
    static List<JsonObject> payOrders(Store store, String orderId, String batch, String orderSn) {
        List<JsonObject> out = new ArrayList<>();
        if (!orderId.isEmpty() && !"0".equals(orderId)) {
            JsonObject o = store.byId("orders", orderId);
            if (o != null) {
                out.add(o);
            }
        } else if (!batch.isEmpty()) {
            out.addAll(store.where("orders", "batch_order_sn", batch));
        }
        if (out.isEmpty() && !orderSn.isEmpty()) {
            JsonObject o = store.first("orders", "order_sn", orderSn);
            if (o != null) {
                out.add(o);
            } else {
                out.addAll(store.where("orders", "batch_order_sn", orderSn));
            }
        }
        return out;
    }

    /** pay_type 4 balance (debits, orders paid); 1/5 Alipay, 2/6 WeChat, 3 UnionPay: parameters only, unpaid. */
    private static Reply pay(Req r) {
        List<JsonObject> orders = payOrders(r.store, "", r.get("batch_order_sn"), r.get("order_sn"));
        orders.removeIf(o -> !"1".equals(Json.string(o, "order_state")));
        if (orders.isEmpty()) {
            return Reply.fail(101, "没有待支付的订单");
        }
        JsonObject u = r.store.byId("users", Json.string(orders.get(0), "user_id"));
        double due = 0;
        for (JsonObject o : orders) {
            due += Json.number(o, "pay_amount") - Json.number(o, "paid_money");
            if (!r.get("user_remark").isEmpty()) {
                o.addProperty("memo", r.get("user_remark"));
            }
        }
        String type = r.get("pay_type");
        if (PAY_BALANCE.equals(type)) {
            if (u == null || Json.number(u, "balance") + 0.0001 < due) {
                return Reply.fail(106, "余额不足");
            }
            changeBalance(r.store, u, -due, "4", "订单支付", "支付订单 " + Json.string(orders.get(0), "batch_order_sn"));
            String now = Store.now();
            for (JsonObject o : orders) {
                double amount = Json.number(o, "pay_amount") - Json.number(o, "paid_money");
                o.addProperty("paid_balance", Json.money(Json.number(o, "paid_balance") + amount));
                o.addProperty("paid_money", Json.string(o, "pay_amount"));
                o.addProperty("payment_type", "余额支付");
                o.addProperty("pay_time", now);
                OrderModule.setState(r.store, o, "3", "订单已付款（余额支付）");
                for (JsonObject og : r.store.where("order_goods", "order_id", Json.string(o, "order_id"))) {
                    JsonObject g = r.store.byId("goods", Json.string(og, "goods_id"));
                    if (g != null) {
                        g.addProperty("sale_num", String.valueOf(Json.integer(g, "sale_num") + Json.integer(og, "buy_num")));
                    }
                }
            }
            return Reply.ok("支付成功", Json.object("pay_param", new JsonObject(), "pay_state", "1", "random_award_money", "0", "next_pay_order_id", nextUnpaid(r.store, u)));
        }
        r.store.insert("online_payments", Json.object("user_id", Json.string(u, "user_id"), "pay_type", type, "amount", Json.money(due),
                "batch_order_sn", Json.string(orders.get(0), "batch_order_sn"), "trade_state", "0", "add_time", Store.now()));
        return Reply.ok(Json.object("pay_param", onlineParams(type, Json.string(orders.get(0), "order_sn"), due), "pay_state", "0",
                "random_award_money", "0", "next_pay_order_id", ""));
    }

    private static String nextUnpaid(Store store, JsonObject u) {
        for (JsonObject o : store.where("orders", "user_id", Json.string(u, "user_id"))) {
            if ("1".equals(Json.string(o, "order_state")) && !"1".equals(Json.string(o, "is_del"))) {
                return Json.string(o, "order_id");
            }
        }
        return "";
    }

    /**
     * Parameters for the payment SDKs (PayOrder reads the WeChat ones through decode()). No payment
     * service stands behind them, so the payment never completes.
     */
    static JsonObject onlineParams(String type, String tradeNo, double amount) {
        if ("1".equals(type) || "5".equals(type)) {
            return Json.object("alipay_result", "out_trade_no=" + tradeNo + "&total_amount=" + Json.money(amount));
        }
        JsonObject p = Json.object("appid", "", "partnerid", "", "packageValue", "Sign=WXPay", "noncestr", Store.md5(tradeNo).substring(0, 16),
                "prepayid", "", "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "");
        return Json.encoded(p, "appid", "partnerid", "packageValue", "noncestr", "prepayid", "timestamp", "sign");
    }

    private static double award(double money) {
        return money >= 1000 ? 50 : money >= 500 ? 20 : 0;
    }

    /**
     * Adds money (negative to debit) to the user's balance and logs it. change_type: 1 recharge,
     * 3 withdrawal, 4 order payment, 5 refund, 6 salesman credit, 7 salesman debit.
     */
    static JsonObject changeBalance(Store store, JsonObject u, double money, String type, String typeName, String remark) {
        double before = Json.number(u, "balance");
        double after = before + money;
        u.addProperty("balance", Json.money(after));
        JsonObject log = Json.object("user_id", Json.string(u, "user_id"), "change_type", type, "change_type_name", typeName,
                "change_money", Json.money(Math.abs(money)), "befor_balance", Json.money(before), "after_balance", Json.money(after),
                "inout", money >= 0 ? "1" : "2", "change_status", "1", "change_remark", remark, "change_time", Store.now());
        return store.insert("fund_logs", log);
    }

    static JsonObject logView(Store store, JsonObject l) {
        JsonObject u = store.byId("users", Json.string(l, "user_id"));
        JsonObject o = l.deepCopy();
        o.addProperty("nick_name", Json.string(u, "nick_name"));
        o.addProperty("phone", Json.string(u, "phone"));
        o.addProperty("reg_time", Json.string(u, "reg_time"));
        for (String k : new String[]{"befor_base_money", "after_base_money"}) {
            o.addProperty(k, k.startsWith("befor") ? Json.string(l, "befor_balance") : Json.string(l, "after_balance"));
        }
        // RecordPageModel spells these add_time, change_amount, remark
        o.addProperty("add_time", Json.string(l, "change_time"));
        o.addProperty("change_amount", Json.string(l, "change_money"));
        o.addProperty("remark", Json.string(l, "change_remark"));
        o.addProperty("befor_extend_money", "0.00");
        o.addProperty("after_extend_money", "0.00");
        return o;
    }
}
