package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubs.server.StubServer.Reply;
import static stubs.server.StubServer.on;

/**
 * Salesman and engagement endpoints: customers and the customer pool, gifts, departments and
 * statistics, rankings, daily tasks and score, sign-in shares and share words, the carnival lottery
 * and medals. A salesman's customers are the users whose salesman_id is his; the pool holds users
 * without a salesman.
 */
final class SalesModule {
    static final String[] ABANDON_CAUSES = {"", "客户已停业", "联系不上", "客户要求更换", "其他"};

    private SalesModule() {
    }

    static void register() {
        on("user/CustomerList", r -> {
            String me = r.userId();
            String key = r.get("search_key");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.store.where("users", "salesman_id", me)) {
                if (!key.isEmpty() && !Json.string(u, "phone").contains(key) && !Json.string(u, "nick_name").contains(key)) {
                    continue;
                }
                if ("1".equals(r.get("has_balance")) && Json.number(u, "balance") <= 0) {
                    continue;
                }
                JsonObject c = customer(r.store, u);
                // the customer table's rows (model/user/Customer) read these names
                for (String[] k : new String[][]{{"userId", "user_id"}, {"nickName", "nick_name"}, {"mobilePhone", "phone"},
                        {"totalOrderCount", "total_order_count"}, {"totalPayMoney", "total_order_amount"}, {"regTime", "reg_time"},
                        {"lastBuyTime", "last_buy_time"}}) {
                    c.add(k[0], c.get(k[1]));
                }
                out.add(c);
            }
            return Json.page(r, out);
        });
        on("user/GetSharePoolUserPager", r -> {
            String key = r.get("search_key");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.store.table("users")) {
                if (Json.string(u, "salesman_id").isEmpty() && !"1".equals(Json.string(u, "is_salesman")) && "buyer".equals(Json.string(u, "role"))
                        && (key.isEmpty() || Json.string(u, "phone").contains(key))) {
                    out.add(customer(r.store, u));
                }
            }
            return Json.page(r, out);
        });
        on("user/GetGoingToLeaveUserPager", r -> {
            String me = r.userId();
            String key = r.get("search_key");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.store.where("users", "salesman_id", me)) {
                JsonObject c = customer(r.store, u);
                // no order in the last 15 days (the customer table's 16~30天未下单): public in remain_days
                if (Json.string(c, "last_buy_time").compareTo(daysAgo(15)) < 0 && (key.isEmpty() || Json.string(u, "phone").contains(key))) {
                    out.add(c);
                }
            }
            return Json.page(r, out);
        });
        on("user/AbandonSharePoolUser", r -> {
            JsonObject u = r.store.byId("users", r.get("user_id"));
            JsonObject me = r.user();
            // user_id names the customer given up; the app's plain client sends no login header, so the salesman is the one signed in
            if (me == u) {
                me = r.store.byId("users", r.store.lastLoginUserId);
            }
            // a pool customer (no salesman) is given up by any salesman who had it offered
            if (u == null || me == null || !Json.string(u, "salesman_id").isEmpty() && !Json.string(me, "user_id").equals(Json.string(u, "salesman_id"))) {
                return Reply.fail(101, "不是您的客户");
            }
            int cause = Math.max(0, Math.min(ABANDON_CAUSES.length - 1, r.getInt("abandon_id", 4)));
            r.store.insert("abandon_logs", Json.object("salesman_id", Json.string(me, "user_id"), "salesman_tel", Json.string(me, "phone"),
                    "salelsman_name", Json.string(me, "nick_name"), "user_id", Json.string(u, "user_id"), "phone", Json.string(u, "phone"),
                    "nick_name", Json.string(u, "nick_name"), "abandon_id", String.valueOf(cause), "abandon_cause", ABANDON_CAUSES[cause],
                    "abandon_remark", r.get("abandon_remark"), "update_time", Store.now()));
            u.addProperty("salesman_id", "");
            u.addProperty("sales_man_name", "");
            u.addProperty("sales_man_tel", "");
            return Reply.ok("已放入公海", new JsonObject());
        });
        on("user/GetUserSharePoolAbandonCause", r -> {
            JsonArray out = new JsonArray();
            for (int i = 1; i < ABANDON_CAUSES.length; i++) {
                out.add(Json.object("abandon_id", String.valueOf(i), "abandon_cause", ABANDON_CAUSES[i], "ItemId", String.valueOf(i), "ItemText", ABANDON_CAUSES[i]));
            }
            return Reply.ok(out);
        });
        on("user/GetSharePoolUserAbandonLog", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : r.store.table("abandon_logs")) {
                if (r.get("phone").isEmpty() || r.get("phone").equals(Json.string(l, "phone"))) {
                    out.add(0, Json.variants(l));
                }
            }
            return Json.all(out);
        });
        on("user/GetSharePoolStatus", r -> {
            String me = r.get("user_id").isEmpty() ? r.userId() : r.get("user_id");
            int mine = r.store.where("users", "salesman_id", me).size();
            int pool = 0;
            for (JsonObject u : r.store.table("users")) {
                if (Json.string(u, "salesman_id").isEmpty() && "buyer".equals(Json.string(u, "role"))) {
                    pool++;
                }
            }
            int gifts = r.store.where("gift_logs", "salesman_id", me).size();
            JsonArray list = Json.arr(Json.object("name", "我的客户", "code", "mine", "count", mine),
                    Json.object("name", "公海客户", "code", "pool", "count", pool), Json.object("name", "已赠礼包", "code", "gift", "count", gifts));
            return Reply.ok(Json.object("my_customer_count", mine, "pool_count", pool, "gift_count", gifts, "status_list", list));
        });
        on("user/SaveGiftLog", r -> {
            JsonObject me = r.user();
            if (me == null || !"1".equals(Json.string(me, "is_salesman"))) {
                return Reply.fail(102, "没有权限");
            }
            if (r.get("mobile").length() != 11) {
                return Reply.fail(102, "手机号格式不正确");
            }
            r.store.insert("gift_logs", Json.object("salesman_id", Json.string(me, "user_id"), "mobile", r.get("mobile"), "is_enter", r.get("is_enter"),
                    "add_time", Store.now()));
            return Reply.ok("已赠送", new JsonObject());
        });
        on("user/GetListGiftLog", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : r.store.where("gift_logs", "salesman_id", r.userId())) {
                out.add(0, l.deepCopy());
            }
            return Json.all(out);
        });
        on("user/GetCustomerBuyData", r -> {
            JsonObject u = r.store.userByPhone(r.get("mobile_phone"));
            if (u == null) {
                return Reply.fail(101, "客户不存在");
            }
            JsonArray addresses = new JsonArray();
            for (JsonObject a : r.store.where("addresses", "user_id", Json.string(u, "user_id"))) {
                addresses.add(UserModule.address(r.store, a));
            }
            // a requester who is not a salesman gets customer_user_id "-2", which the checkout refuses
            String customerUserId = "1".equals(Json.string(r.user(), "is_salesman")) ? Json.string(u, "user_id") : "-2";
            return Reply.ok(Json.object("sub_result", "1", "customer_user_id", customerUserId,
                    "coupon_list", CartModule.usableCoupons(r.store, Json.string(u, "user_id"), r.getDouble("order_price", 0)),
                    "address_list", addresses));
        });
        on("user/GetCustomerDataForSalesman", r -> {
            JsonObject u = r.store.byId("users", r.get("user_id"));
            return u == null ? Reply.fail(101, "客户不存在") : Reply.ok(customer(r.store, u));
        });
        // the customer search sends its text as "key"; a row per address of each matching user (reg_phone, consignee...)
        on("user/UserWithAddressSearch", r -> {
            String key = r.get("key").isEmpty() ? r.get("search_key") : r.get("key");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.store.table("users")) {
                List<JsonObject> addresses = r.store.where("addresses", "user_id", Json.string(u, "user_id"));
                boolean match = key.isEmpty() || Json.string(u, "phone").contains(key) || Json.string(u, "nick_name").contains(key);
                for (JsonObject a : addresses) {
                    match |= Json.string(a, "tele_phone").contains(key) || Json.string(a, "consignee").contains(key);
                }
                if (!match) {
                    continue;
                }
                for (JsonObject a : addresses.isEmpty() ? java.util.Collections.singletonList(new JsonObject()) : addresses) {
                    JsonObject row = customer(r.store, u);
                    row.addProperty("reg_phone", Json.string(u, "phone"));
                    row.addProperty("nickname", Json.string(u, "nick_name"));
                    if (a.has("user_address_id")) {
                        JsonObject v = UserModule.address(r.store, a);
                        for (String k : new String[]{"consignee", "province_id", "province_name", "city_id", "city_name", "district_id",
                                "district_name", "user_address_id", "address_detail"}) {
                            row.add(k, v.get(k));
                        }
                        row.addProperty("consignee_phone", Json.string(a, "tele_phone"));
                    }
                    out.add(row);
                }
            }
            return Json.all(out);
        });
        // departments and statistics
        on("user/GetDepartments", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : r.store.table("departments")) {
                JsonObject o = d.deepCopy();
                o.addProperty("code", Json.string(d, "department_id"));
                o.addProperty("title", Json.string(d, "department_name"));
                out.add(o);
            }
            return Json.all(out);
        });
        on("user/GetSalesmans", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.store.where("users", "is_salesman", "1")) {
                if (r.get("department_id").isEmpty() || "0".equals(r.get("department_id")) || r.get("department_id").equals(Json.string(u, "department_id"))) {
                    out.add(filterItem(r.store, u));
                }
            }
            return Json.all(out);
        });
        on("user/GetPurchasers", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : r.store.where("users", "role", "seller")) {
                out.add(filterItem(r.store, u));
            }
            return Json.all(out);
        });
        on("user/OrderStatistics", r -> statistics(r, false));
        on("user/OrderGoodCheckStatistics", r -> statistics(r, true));
        on("user/UserStatistics", r -> {
            String me = r.get("user_id").isEmpty() ? r.userId() : r.get("user_id");
            List<JsonObject> customers = r.store.where("users", "salesman_id", me);
            int orders = 0;
            double amount = 0;
            for (JsonObject o : r.store.table("orders")) {
                if (isCustomerOrder(r.store, o, me) && paid(o)) {
                    orders++;
                    amount += Json.number(o, "pay_amount");
                }
            }
            // the statistics hub's groups (code/title/value/childs, as OrderStatisticsResponse reads them)
            int going = 0;
            double balance = 0;
            for (JsonObject u : customers) {
                going += Json.string(customer(r.store, u), "last_buy_time").compareTo(daysAgo(15)) < 0 ? 1 : 0;
                balance += Json.number(u, "balance");
            }
            long pool = r.store.table("users").stream().filter(u -> Json.string(u, "salesman_id").isEmpty()
                    && !"1".equals(Json.string(u, "is_salesman")) && "buyer".equals(Json.string(u, "role"))).count();
            JsonArray rankings = Json.arr(Json.object("code", "today_payment_ranking", "title", "今日业绩排行", "value", ""),
                    Json.object("code", "month_payment_ranking", "title", "本月业绩排行", "value", ""),
                    Json.object("code", "season_payment_ranking", "title", "本季业绩排行", "value", ""));
            return Reply.ok(Json.arr(Json.object("code", "total_user_count", "title", "客户总数", "value", String.valueOf(customers.size()), "childs", new JsonArray()),
                    Json.object("code", "going_leave_user_count", "title", "即将公开客户", "value", String.valueOf(going), "childs", new JsonArray()),
                    Json.object("code", "share_pool_user_count", "title", "公共池客户", "value", String.valueOf(pool), "childs", new JsonArray()),
                    Json.object("code", "balance", "title", "客户余额", "value", Json.money(balance), "childs", new JsonArray()),
                    Json.object("code", "order_amount", "title", "成交金额", "value", Json.money(amount) + "（" + orders + "单）", "childs", new JsonArray()),
                    Json.object("code", "payment_ranking", "title", "业绩排行", "value", "", "childs", rankings)));
        });
        on("user/GetSalesmanPerformanceRankings", r -> rankings(r, r.getInt("top_count", 10)));
        on("user/GetSalesmanRankings", r -> rankings(r, 100));
        on("user/GetYearBonus", r -> {
            String me = r.userId();
            // year 0 (the ranking screens send it) is the current year
            String year = r.get("year").isEmpty() || "0".equals(r.get("year")) ? Store.today().substring(0, 4) : r.get("year");
            double amount = 0;
            for (JsonObject o : r.store.table("orders")) {
                if (isCustomerOrder(r.store, o, me) && paid(o) && Json.string(o, "pay_time").startsWith(year)) {
                    amount += Json.number(o, "pay_amount");
                }
            }
            // SalesRanking: my bonus, my ranking and the ranking list (bonus 1% of the year's amount)
            JsonArray list = rankingList(r.store, 100, year);
            JsonObject self = Json.object("rank", 0, "is_self", 1, "salesman_name", Json.string(r.user(), "nick_name"), "phone", Json.string(r.user(), "phone"),
                    "order_money", Json.money(amount), "diff_prev_order_money", "0.00", "bonus", Json.money(amount * 0.01), "prev_bonus", "0.00");
            for (com.google.gson.JsonElement e : list) {
                JsonObject x = e.getAsJsonObject();
                x.addProperty("is_self", me.equals(Json.string(x, "salesman_id")) ? 1 : 0);
                if (me.equals(Json.string(x, "salesman_id"))) {
                    self.addProperty("rank", Json.integer(x, "rank"));
                }
            }
            return Reply.ok(Json.object("year", year, "order_amount", Json.money(amount), "bonus", Json.money(amount * 0.01), "is_comming", 0,
                    "delay_hour", 0, "delay_minute", 0, "delay_second", 0, "is_show_order_money", 1, "self_rankings", self,
                    "rankings", "1".equals(r.get("need_rankings")) ? list : new JsonArray()));
        });
        // score and daily tasks
        on("user/GetScore", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            String uid = Json.string(u, "user_id");
            return Reply.ok(Json.object("score", Json.string(u, "score"), "total_score", Json.string(u, "score"), "year_score", periodScore(r.store, uid, date(r).substring(0, 4)),
                    "month_score", periodScore(r.store, uid, date(r).substring(0, 7)), "day_score", dayScore(r, uid)));
        });
        on("user/GetScoreRanking", r -> {
            // day, month and year rankings by the task scores received in the period (SalesmanRankInfo)
            String day = date(r);
            String me = r.userId();
            return Reply.ok(Json.object("day_ranking", scoreRanking(r.store, day, me), "month_ranking", scoreRanking(r.store, day.substring(0, 7), me),
                    "year_ranking", scoreRanking(r.store, day.substring(0, 4), me)));
        });
        on("user/GetTask", r -> {
            // TaskInfo lists of the day, the month and the year
            String uid = r.userId();
            String day = date(r);
            JsonArray dayTasks = new JsonArray();
            JsonArray monthTasks = new JsonArray();
            JsonArray yearTasks = new JsonArray();
            for (String[] t : tasks()) {
                String period = period(t, day);
                int done = progress(r.store, uid, t[0], period);
                int target = Integer.parseInt(t[4]);
                JsonObject o = Json.object("task_code", t[0], "task_name", t[1], "task_info", t[2], "role_type", "0", "time_type", t[3],
                        "over_count", String.valueOf(Math.min(done, target)), "score", t[5], "finish_count", t[4],
                        "progress_view", Math.min(done, target) + "/" + target, "update_time", Store.now(),
                        "is_receive", received(r.store, uid, t[0], period) ? "1" : "0", "is_open", "1", "is_open_view", "进行中");
                ("day".equals(t[3]) ? dayTasks : "month".equals(t[3]) ? monthTasks : yearTasks).add(o);
            }
            return Reply.ok(Json.object("day_task", dayTasks, "month_task", monthTasks, "year_task", yearTasks));
        });
        on("user/TaskScoreReceive", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            String uid = Json.string(u, "user_id");
            for (String[] t : tasks()) {
                if (t[0].equals(r.get("task_code"))) {
                    String period = period(t, date(r));
                    if (progress(r.store, uid, t[0], period) < Integer.parseInt(t[4])) {
                        return Reply.fail(102, "任务未完成");
                    }
                    if (received(r.store, uid, t[0], period)) {
                        return Reply.fail(103, "奖励已领取");
                    }
                    r.store.insert("task_receives", Json.object("user_id", uid, "task_code", t[0], "day", period, "score", t[5],
                            "add_date", Store.today()));
                    u.addProperty("score", String.valueOf(Json.integer(u, "score") + Integer.parseInt(t[5])));
                    return Reply.ok("领取成功", Json.object("score", Json.string(u, "score")));
                }
            }
            return Reply.fail(101, "任务不存在");
        });
        // sign-in shares and share words
        on("user/ShareLogSave", r -> {
            String uid = r.userId();
            r.store.insert("share_logs", Json.object("user_id", uid, "set_id", r.get("set_id"), "scene", r.get("scene"), "remark", r.get("remark"),
                    "award_data_id", r.get("award_data_id"), "share_date", Store.today(), "add_time", Store.now()));
            return Reply.ok("分享成功", new JsonObject());
        });
        on("user/GetDayShare", r -> {
            String ym = String.format("%s-%02d", r.get("year"), r.getInt("month", 1));
            java.util.Map<String, Integer> days = new java.util.TreeMap<>();
            for (JsonObject l : r.store.where("share_logs", "user_id", r.userId())) {
                if (Json.string(l, "share_date").startsWith(ym)) {
                    days.merge(Json.string(l, "share_date"), 1, Integer::sum);
                }
            }
            JsonArray out = new JsonArray();
            for (java.util.Map.Entry<String, Integer> e : days.entrySet()) {
                String[] p = e.getKey().split("-");
                out.add(Json.object("year", p[0], "month", String.valueOf(Integer.parseInt(p[1])), "day", String.valueOf(Integer.parseInt(p[2])),
                        "share_date_view", e.getKey(), "share_count", e.getValue()));
            }
            return Reply.ok(out);
        });
        on("user/CheckShareWord", r -> {
            String w = r.get("share_word").trim();
            if (w.isEmpty()) {
                return Reply.fail(102, "分享语不能为空");
            }
            return w.length() > 200 ? Reply.fail(102, "分享语不能超过200字") : Reply.ok();
        });
        on("user/GetShareWord", r -> shareWords(r));
        on("User/GetShareTexts", r -> shareWords(r));
        on("user/EditShareWord", r -> {
            if (r.get("share_word").trim().isEmpty()) {
                return Reply.fail(102, "请输入分享语");
            }
            JsonObject w = r.store.byId("share_words", r.get("data_id"));
            if (w == null || !r.userId().equals(Json.string(w, "user_id"))) {
                w = r.store.insert("share_words", Json.object("user_id", r.userId()));
            }
            w.addProperty("share_word", r.get("share_word"));
            return Reply.ok("保存成功", Json.object("data_id", Json.string(w, "data_id")));
        });
        on("user/RemoveShareWord", r -> {
            JsonObject w = r.store.byId("share_words", r.get("data_id"));
            if (w == null || !r.userId().equals(Json.string(w, "user_id"))) {
                return Reply.fail(101, "分享语不存在");
            }
            r.store.remove("share_words", r.get("data_id"));
            return Reply.ok("已删除", new JsonObject());
        });
        on("user/usersharesoft", r -> {
            JsonObject u = r.user();
            // ShareData decodes share_title, share_content, share_url
            return Reply.ok(Json.encoded(Json.object("share_title", "交淘点汽配商城", "share_content", "汽配上交淘点，正品又省心",
                    "share_url", r.store.baseUrl + "recommendregist.html?uid=" + Json.string(u, "user_id"), "invite_code", Json.string(u, "phone")),
                    "share_title", "share_content", "share_url"));
        });
        // carnival lottery: one draw per paid order
        on("user/GetActive", r -> {
            // CarnivalInfo: active, active_rule[], sub_active_list[]
            int n = chances(r.store, r.userId());
            JsonArray items = Json.arr(Json.object("active_item_id", "1", "item_name", "翻牌抽奖", "start_time_view", "2024-01-01",
                    "end_time_view", "2030-12-31", "item_state", 1, "award_money", "30.00", "date_view", Store.today(),
                    "coupon_count", n, "diff_second", 0));
            return Reply.ok(Json.object("join_count", r.store.where("lottery_logs", "user_id", r.userId()).size(),
                    "active", Json.object("active_id", "1", "active_name", "配件狂欢节", "start_time_view", "2024-01-01", "end_time_view", "2030-12-31"),
                    "active_rule", Json.arr(new com.google.gson.JsonPrimitive("每支付一笔订单获得一次翻牌机会"),
                            new com.google.gson.JsonPrimitive("奖品为优惠券，自动放入账户")),
                    "sub_active_list", items));
        });
        on("user/GetActiveJoinState", r -> {
            int n = chances(r.store, r.userId());
            return Reply.ok(Json.object("need_alert", n > 0 ? "1" : "0", "medal_text", n > 0 ? "您有" + n + "次抽奖机会" : ""));
        });
        on("user/GetLetteryPool", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : r.store.table("coupons")) {
                out.add(Json.object("coupon_id", Json.string(c, "coupon_id"), "coupon_amount", Json.string(c, "coupon_amount"), "use_limit_fees", Json.string(c, "use_limit_fees"),
                        "start_time_view", Json.string(c, "start_time"), "end_time_view", Json.string(c, "end_time")));
            }
            return Reply.ok(out);
        });
        on("user/LotteryGo", r -> {
            String uid = r.userId();
            if (chances(r.store, uid) <= 0) {
                return Reply.fail(102, "没有抽奖机会，下单即可获得");
            }
            List<JsonObject> pool = r.store.table("coupons");
            JsonObject c = pool.get(r.store.where("lottery_logs", "user_id", uid).size() % pool.size());
            r.store.insert("user_coupons", Json.object("user_id", uid, "coupon_id", Json.string(c, "coupon_id"), "state", "1", "order_sn", "", "order_id", ""));
            r.store.insert("lottery_logs", Json.object("user_id", uid, "active_item_id", r.get("active_item_id"), "coupon_id", Json.string(c, "coupon_id"),
                    "coupon_amount", Json.string(c, "coupon_amount"), "use_time", Store.now()));
            return Reply.ok("恭喜中奖", Json.object("coupon_id", Json.string(c, "coupon_id"), "coupon_amount", Json.string(c, "coupon_amount"),
                    "use_limit_fees", Json.string(c, "use_limit_fees"), "coupon_name", Json.string(c, "coupon_name")));
        });
        on("user/GetAwardMarquee", r -> {
            // MarqueeModel: is_first, award_remark[] from the lottery draws
            JsonArray remarks = new JsonArray();
            List<JsonObject> logs = r.store.table("lottery_logs");
            for (int i = logs.size() - 1; i >= 0 && remarks.size() < 20; i--) {
                JsonObject u = r.store.byId("users", Json.string(logs.get(i), "user_id"));
                String phone = Json.string(u, "phone");
                remarks.add((phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : Json.string(u, "nick_name"))
                        + " 获得" + Json.string(logs.get(i), "coupon_amount") + "元优惠券");
            }
            boolean first = r.store.where("orders", "user_id", r.userId()).stream().noneMatch(SalesModule::paid);
            return Reply.ok(Json.object("is_first", first ? "1" : "0", "award_remark", remarks));
        });
        on("user/GetLotteryUseLog", r -> lotteryLog(r, false));
        on("user/GetLotteryGiveLog", r -> lotteryLog(r, true));
        // medals
        on("user/GetMedalList", r -> Reply.ok(medals(r.store, r.userId())));
        on("user/GetMedal", r -> {
            // MembershipInfo: the first medal's rule progress
            String uid = r.userId();
            JsonObject first = medals(r.store, uid).get(0).getAsJsonObject();
            JsonObject got = r.store.first("user_medals", "user_id", uid);
            int met = "1".equals(Json.string(first, "can_apply")) ? 1 : 0;
            JsonArray groups = Json.arr(Json.object("group_id", "1", "state", met, "items", Json.arr(Json.object("text", "完成首笔订单", "sort_num", 1,
                    "state", met, "now_val", Json.integer(first, "paid_orders"), "full_val", 1))));
            // MembershipInfo: is_give / can_apply flags, apply_state -1 = not applied
            return Reply.ok(Json.object("is_give", got == null ? 0 : 1, "can_apply", met, "apply_state", -1,
                    "medal", first.toString(), "give_time", got == null ? "" : Json.string(got, "add_time"), "apply_time", "",
                    "intros", Json.arr(new com.google.gson.JsonPrimitive("完成首笔订单即可领取首单勋章")), "rule_groups", groups.toString()));
        });
        on("user/MedalApply", r -> {
            String uid = r.userId();
            for (com.google.gson.JsonElement e : medals(r.store, uid)) {
                JsonObject m = e.getAsJsonObject();
                if ("1".equals(Json.string(m, "can_apply")) && !"1".equals(Json.string(m, "is_get"))) {
                    r.store.insert("user_medals", Json.object("user_id", uid, "medal_id", Json.string(m, "medal_id"), "add_time", Store.now()));
                    return Reply.ok("领取成功", m);
                }
            }
            return Reply.fail(102, "暂无可领取的勋章");
        });
    }

    private static String daysAgo(int days) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - days * 86400000L));
    }

    private static boolean paid(JsonObject o) {
        String s = Json.string(o, "order_state");
        return "3".equals(s) || "4".equals(s) || "5".equals(s);
    }

    private static boolean isCustomerOrder(Store store, JsonObject o, String salesmanId) {
        JsonObject buyer = store.byId("users", Json.string(o, "user_id"));
        return buyer != null && salesmanId.equals(Json.string(buyer, "salesman_id"));
    }

    /** A customer with his order count, spending, last purchase and addresses. */
    static JsonObject customer(Store store, JsonObject u) {
        JsonObject o = UserModule.profile(store, u);
        int count = 0;
        double total = 0;
        String last = "";
        for (JsonObject x : store.where("orders", "user_id", Json.string(u, "user_id"))) {
            if (paid(x)) {
                count++;
                total += Json.number(x, "pay_amount");
                if (Json.string(x, "pay_time").compareTo(last) > 0) {
                    last = Json.string(x, "pay_time");
                }
            }
        }
        o.addProperty("total_order_count", count);
        o.addProperty("total_order_amount", Json.money(total));
        o.addProperty("last_buy_time", last);
        o.addProperty("order_time_delay", last.isEmpty() ? "" : last.substring(0, 10));
        // days since the last order (or since sign-up), and the days left of the 30 before the customer goes back to the pool
        String since = last.isEmpty() ? Json.string(u, "reg_time") : last;
        long days = 0;
        try {
            days = (System.currentTimeMillis() - new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(since).getTime()) / 86400000L;
        } catch (java.text.ParseException ignored) {
            // no date: 0 days
        }
        o.addProperty("space_days", String.valueOf(days));
        o.addProperty("remain_days", String.valueOf(Math.max(0, 30 - days)));
        JsonObject s = store.byId("users", Json.string(u, "salesman_id"));
        o.addProperty("salesman_name", Json.string(s, "nick_name"));
        o.addProperty("mobile_phone", Json.string(u, "phone"));
        JsonArray addresses = new JsonArray();
        for (JsonObject a : store.where("addresses", "user_id", Json.string(u, "user_id"))) {
            JsonObject v = UserModule.address(store, a);
            v.addProperty("name", Json.string(a, "consignee"));
            v.addProperty("tel", Json.string(a, "tele_phone"));
            addresses.add(v);
        }
        o.add("address_list", addresses);
        return Json.variants(o);
    }

    private static JsonObject filterItem(Store store, JsonObject u) {
        JsonObject dep = store.first("departments", "department_id", Json.string(u, "department_id"));
        JsonObject platform = store.first("platforms", "platform_id", Json.string(u, "platform_id"));
        return Json.object("user_id", Json.string(u, "user_id"), "realname", Json.string(u, "true_name"), "phone", Json.string(u, "phone"),
                "platform_id", Json.string(u, "platform_id"), "platform_name", Json.string(platform, "platform_name"),
                "department_id", Json.string(u, "department_id"), "department_name", Json.string(dep, "department_name"),
                "salesman_id", Json.string(u, "user_id"), "salesman_name", Json.string(u, "nick_name"), "code", Json.string(u, "user_id"), "title", Json.string(u, "nick_name"));
    }

    /** OrderStatisticsResponse: [{code, title, value, childs[{code, title, value}]}] over the filtered orders. */
    /** An empty, 0 or -1 (the order statistics screen's "全部") department or salesman filter means all. */
    private static boolean all(String id) {
        return id.isEmpty() || "0".equals(id) || "-1".equals(id);
    }

    private static Reply statistics(Req r, boolean goodCheck) {
        String begin = r.get("begin_time");
        String end = r.get("end_time");
        if (!r.get("year").isEmpty()) {
            begin = String.format("%s-%02d-%02d", r.get("year"), Math.max(1, r.getInt("month", 1)), Math.max(1, r.getInt("day", 1)));
            end = r.get("day").isEmpty() || "0".equals(r.get("day")) ? String.format("%s-%02d-31", r.get("year"), Math.max(1, r.getInt("month", 12))) : begin;
        }
        int[] states = new int[8];
        double amount = 0;
        java.util.Set<String> buyers = new java.util.HashSet<>();
        for (JsonObject o : r.store.table("orders")) {
            String day = Json.string(o, "add_time").substring(0, 10);
            if (!begin.isEmpty() && day.compareTo(begin) < 0 || !end.isEmpty() && day.compareTo(end) > 0) {
                continue;
            }
            if (goodCheck && !"1".equals(Json.string(o, "is_good_check"))) {
                continue;
            }
            JsonObject buyer = r.store.byId("users", Json.string(o, "user_id"));
            if (!all(r.get("salesman_id")) && !r.get("salesman_id").equals(Json.string(buyer, "salesman_id"))) {
                continue;
            }
            if (!all(r.get("department_id"))) {
                JsonObject s = r.store.byId("users", Json.string(buyer, "salesman_id"));
                if (!r.get("department_id").equals(Json.string(s, "department_id"))) {
                    continue;
                }
            }
            if (!r.get("reg_phone").isEmpty() && !Json.string(buyer, "phone").contains(r.get("reg_phone"))) {
                continue;
            }
            states[Json.integer(o, "order_state")]++;
            if (paid(o)) {
                amount += Json.number(o, "pay_amount");
                buyers.add(Json.string(o, "user_id"));
            }
        }
        JsonArray childs = new JsonArray();
        for (int s = 1; s < states.length; s++) {
            if (!OrderModule.STATE_NAMES[s].isEmpty() && s != 2) {
                childs.add(Json.object("code", "state_" + s, "title", OrderModule.STATE_NAMES[s], "value", String.valueOf(states[s])));
            }
        }
        int total = 0;
        for (int n : states) {
            total += n;
        }
        JsonArray out = Json.arr(Json.object("code", "order_count", "title", "订单数", "value", String.valueOf(total), "childs", childs),
                Json.object("code", "order_amount", "title", "成交金额", "value", Json.money(amount), "childs", new JsonArray()),
                Json.object("code", "customer_count", "title", "下单客户", "value", String.valueOf(buyers.size()), "childs", new JsonArray()));
        return Reply.ok(out);
    }

    /** period: the pay_time prefix counted (year, year-month or year-month-day; "" counts every paid order) */
    private static JsonArray rankingList(Store store, int top, String period) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : store.where("users", "is_salesman", "1")) {
            int count = 0;
            double amount = 0;
            for (JsonObject o : store.table("orders")) {
                if (isCustomerOrder(store, o, Json.string(s, "user_id")) && paid(o) && Json.string(o, "pay_time").startsWith(period)) {
                    count++;
                    amount += Json.number(o, "pay_amount");
                }
            }
            JsonObject dep = store.first("departments", "department_id", Json.string(s, "department_id"));
            rows.add(Json.object("salesman_id", Json.string(s, "user_id"), "salesman_name", Json.string(s, "nick_name"), "portrait", Json.string(s, "head_img"),
                    "phone", Json.string(s, "phone"), "department_name", Json.string(dep, "department_name"), "order_count", count,
                    "order_amount", Json.money(amount), "order_money", Json.money(amount), "pay_amount", Json.money(amount),
                    "diff_pay_amount", "0.00", "diff_order_count", 0, "bonus", Json.money(amount * 0.01),
                    "diff_prev_order_money", "0.00", "prev_bonus", "0.00"));
        }
        rows.sort(Comparator.comparingDouble(x -> -Json.number(x, "order_amount")));
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size() && i < top; i++) {
            rows.get(i).addProperty("rank", i + 1);
            out.add(rows.get(i));
        }
        return out;
    }

    private static Reply rankings(Req r, int top) {
        // the year, month and day picked (0: not picked)
        int year = r.getInt("year", 0), month = r.getInt("month", 0), day = r.getInt("day", 0);
        String period = year == 0 ? "" : month == 0 ? String.valueOf(year) : day == 0 ? String.format("%d-%02d", year, month)
                : String.format("%d-%02d-%02d", year, month, day);
        JsonArray list = rankingList(r.store, top, period);
        String me = r.userId();
        // the gap to the one ranked above
        for (int i = 0; i < list.size(); i++) {
            JsonObject x = list.get(i).getAsJsonObject();
            x.addProperty("is_self", me.equals(Json.string(x, "salesman_id")) ? "1" : "0");
            if (i > 0) {
                JsonObject above = list.get(i - 1).getAsJsonObject();
                x.addProperty("diff_pay_amount", Json.money(Json.number(above, "pay_amount") - Json.number(x, "pay_amount")));
                x.addProperty("diff_order_count", Json.integer(above, "order_count") - Json.integer(x, "order_count"));
            }
        }
        return Reply.ok(list);
    }

    private static String date(Req r) {
        if (r.get("year").isEmpty() || "0".equals(r.get("year"))) {
            return Store.today();
        }
        return String.format("%s-%02d-%02d", r.get("year"), Math.max(1, r.getInt("month", 1)), Math.max(1, r.getInt("day", 1)));
    }

    /** code, name, description, period, target count, score. */
    private static String[][] tasks() {
        return new String[][]{{"dayshare", "每日分享", "分享一次商品或海报", "day", "1", "5"},
                {"order", "每日下单", "完成一笔订单付款", "day", "1", "10"},
                {"month_order", "月度下单", "本月完成10笔订单付款", "month", "10", "50"},
                {"year_order", "年度下单", "本年完成100笔订单付款", "year", "100", "300"}};
    }

    /** The day, month or year of the date that the task counts over ("2024-03-05", "2024-03", "2024"). */
    private static String period(String[] task, String day) {
        return "day".equals(task[3]) ? day : "month".equals(task[3]) ? day.substring(0, 7) : day.substring(0, 4);
    }

    private static int progress(Store store, String uid, String code, String period) {
        if ("dayshare".equals(code)) {
            return (int) store.where("share_logs", "user_id", uid).stream().filter(l -> Json.string(l, "share_date").startsWith(period)).count();
        }
        return (int) store.where("orders", "user_id", uid).stream().filter(o -> Json.string(o, "pay_time").startsWith(period)).count();
    }

    private static boolean received(Store store, String uid, String code, String period) {
        return store.where("task_receives", "user_id", uid).stream().anyMatch(x -> code.equals(Json.string(x, "task_code")) && period.equals(Json.string(x, "day")));
    }

    /** Users ranked by the task scores received in the period (a day, month or year prefix of the receive date). */
    private static JsonArray scoreRanking(Store store, String period, String me) {
        java.util.Map<String, Integer> scores = new java.util.HashMap<>();
        for (JsonObject x : store.table("task_receives")) {
            if (Json.string(x, "add_date").startsWith(period)) {
                scores.merge(Json.string(x, "user_id"), Json.integer(x, "score"), Integer::sum);
            }
        }
        List<java.util.Map.Entry<String, Integer>> rows = new ArrayList<>(scores.entrySet());
        rows.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray out = new JsonArray();
        int n = 1;
        for (java.util.Map.Entry<String, Integer> e : rows) {
            JsonObject u = store.byId("users", e.getKey());
            JsonObject dep = store.first("departments", "department_id", Json.string(u, "department_id"));
            out.add(Json.object("rank", String.valueOf(n++), "department_name", Json.string(dep, "department_name"), "salesman_name", Json.string(u, "nick_name"),
                    "salesman_tel", Json.string(u, "phone"), "score", String.valueOf(e.getValue()), "is_self", me.equals(e.getKey()) ? "1" : "0"));
        }
        return out;
    }

    private static int dayScore(Req r, String uid) {
        return periodScore(r.store, uid, date(r));
    }

    private static int periodScore(Store store, String uid, String prefix) {
        int s = 0;
        for (JsonObject x : store.where("task_receives", "user_id", uid)) {
            if (Json.string(x, "add_date").startsWith(prefix)) {
                s += Json.integer(x, "score");
            }
        }
        return s;
    }

    private static Reply shareWords(Req r) {
        String uid = r.userId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : r.store.table("share_words")) {
            if ("0".equals(Json.string(w, "user_id")) || uid.equals(Json.string(w, "user_id"))) {
                JsonObject o = w.deepCopy();
                o.addProperty("item_id", Json.string(w, "data_id"));
                o.addProperty("item_text", Json.string(w, "share_word"));
                out.add(o);
            }
        }
        return Json.all(out);
    }

    private static int chances(Store store, String uid) {
        int paidOrders = 0;
        for (JsonObject o : store.where("orders", "user_id", uid)) {
            if (paid(o)) {
                paidOrders++;
            }
        }
        return Math.max(0, paidOrders - store.where("lottery_logs", "user_id", uid).size());
    }

    private static Reply lotteryLog(Req r, boolean everyone) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> logs = r.store.table("lottery_logs");
        for (int i = logs.size() - 1; i >= 0; i--) {
            JsonObject l = logs.get(i);
            if (!everyone && !r.userId().equals(Json.string(l, "user_id"))) {
                continue;
            }
            JsonObject u = r.store.byId("users", Json.string(l, "user_id"));
            String phone = Json.string(u, "phone");
            out.add(Json.object("user", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : Json.string(u, "nick_name"),
                    "coupon_amount", Json.string(l, "coupon_amount"), "use_time", Json.string(l, "use_time"), "use_time_view", Json.string(l, "use_time")));
        }
        return Json.page(r, out);
    }

    /** First order medal and ten orders medal: can_apply when earned, is_get when taken. */
    private static JsonArray medals(Store store, String uid) {
        int paidOrders = 0;
        for (JsonObject o : store.where("orders", "user_id", uid)) {
            if (paid(o) || "5".equals(Json.string(o, "order_state"))) {
                paidOrders++;
            }
        }
        String[][] defs = {{"1", "首单勋章", "1"}, {"2", "十单勋章", "10"}};
        JsonArray out = new JsonArray();
        for (String[] d : defs) {
            boolean got = store.where("user_medals", "user_id", uid).stream().anyMatch(m -> d[0].equals(Json.string(m, "medal_id")));
            // MedalModel reads is_get and year as ints
            out.add(Json.object("medal_id", d[0], "medal_name", d[1], "medal_img", "", "year", Store.today().substring(0, 4), "need_orders", d[2], "paid_orders", paidOrders,
                    "can_apply", paidOrders >= Integer.parseInt(d[2]) ? "1" : "0", "is_get", got ? 1 : 0,
                    "medal_title", d[1], "medal_content", "累计完成" + d[2] + "笔订单", "medal_image_on", "", "medal_image_off", "",
                    "image", "", "info", "累计完成" + d[2] + "笔订单可领取", "is_on", got ? 1 : 0, "is_select", 0));
        }
        return out;
    }
}
