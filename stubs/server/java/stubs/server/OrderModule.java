/*
 * Registers order endpoints on StubServer, all reading and changing rows of the request's Store.
 * addOrder splits the chosen cart lines into one unpaid order per business, takes the stock,
 * removes the cart rows, applies a coupon and calls recompute for the amounts; edits to an unpaid
 * order call recompute as well. State changes go through setState, which records a row through
 * flow(). cancel and an agreed refund put the stock back with restock. The list endpoints share
 * orders(), which filters the orders newest first and builds each row with view(), joining the
 * business, buyer, salesman, order lines and flow log.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.Reply;
import static stubs.server.StubServer.on;

/**
 * Order endpoints. order_state: 1 unpaid, 3 paid (to ship), 4 shipped, 5 received (done), 6 refunded,
 * 7 cancelled; refund_state: 0 none, 1 asked, 2 agreed, 3 refused.
 */
final class OrderModule {
    static final String[] STATE_NAMES = {"", "待付款", "待确认", "待发货", "待收货", "已完成", "已退款", "已取消"};

    private OrderModule() {
    }

    static void register() {
        on("goods/AddOrderWithBusiness", OrderModule::addOrder);
        on("order/GetUserOrderList", r -> {
            String uid = r.get("user_id").isEmpty() ? r.userId() : r.get("user_id");
            return orders(r, 100, o -> uid.equals(Json.string(o, "user_id")));
        });
        on("order/GetCustomerOrderPager", r -> {
            String customer = r.get("customer_user_id");
            String goodsId = r.get("goods_id");
            return orders(r, 100, o -> (customer.isEmpty() || customer.equals(Json.string(o, "user_id")))
                    && (goodsId.isEmpty() || hasGoods(r.store, o, goodsId)));
        });
        on("order/GetAgentOrderPager", r -> {
            String me = r.userId();
            return orders(r, 101, o -> {
                JsonObject buyer = r.store.byId("users", Json.string(o, "user_id"));
                return buyer != null && me.equals(Json.string(buyer, "salesman_id"));
            });
        });
        on("order/GetGoodCheckOrderPager", r -> orders(r, 101, o -> "1".equals(Json.string(o, "is_good_check"))));
        on("order/GetBusinessOrderList", r -> {
            JsonObject u = r.user();
            String bid = u == null ? "" : Json.string(u, "business_id");
            boolean refund = "1".equals(r.get("is_refund"));
            return orders(r, 101, o -> bid.equals(Json.string(o, "business_id")) && (!refund || !"0".equals(Json.string(o, "refund_state"))));
        });
        on("order/GetOrderDetail", r -> {
            JsonObject o = r.store.byId("orders", r.get("order_id"));
            return o == null ? Reply.fail(101, "订单不存在") : Reply.ok(view(r.store, o));
        });
        on("order/orderabolish", r -> {
            JsonObject o = r.store.byId("orders", r.get("order_id"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            if (!"1".equals(Json.string(o, "order_state"))) {
                return Reply.fail(102, "该订单不能取消");
            }
            cancel(r.store, o, "用户取消订单");
            return Reply.ok("订单已取消", new JsonObject());
        });
        on("order/affirmcollectcargo", r -> {
            JsonObject o = r.store.byId("orders", r.get("order_id"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            if (!"4".equals(Json.string(o, "order_state"))) {
                return Reply.fail(102, "订单未发货");
            }
            setState(r.store, o, "5", "已签收");
            o.addProperty("over_time", Store.now());
            return Reply.ok("已确认收货", new JsonObject());
        });
        on("order/orderdelate", r -> {
            JsonObject o = r.store.byId("orders", r.get("order_id"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            String s = Json.string(o, "order_state");
            if (!"5".equals(s) && !"6".equals(s) && !"7".equals(s)) {
                return Reply.fail(102, "进行中的订单不能删除");
            }
            o.addProperty("is_del", "1");
            return Reply.ok("订单已删除", new JsonObject());
        });
        on("order/deliver", r -> {
            JsonObject o = r.store.first("orders", "order_sn", r.get("order_sn"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            if (!"3".equals(Json.string(o, "order_state"))) {
                return Reply.fail(102, "该订单不能发货");
            }
            JsonObject company = r.store.first("logistics", "logistics_sn", r.get("logistics_company_sn"));
            o.addProperty("logistics_company", company == null ? r.get("logistics_company_sn") : Json.string(company, "logistics_name"));
            o.addProperty("logistiics_company", Json.string(o, "logistics_company"));
            o.addProperty("logistics_number", r.get("logistics_number"));
            o.addProperty("logistics_memo", r.get("logistics_memo"));
            o.addProperty("send_time", Store.now());
            setState(r.store, o, "4", "商家已发货 " + Json.string(o, "logistics_company") + " " + r.get("logistics_number"));
            return Reply.ok("发货成功", new JsonObject());
        });
        on("order/deleteordergoods", r -> {
            JsonObject o = r.store.byId("orders", r.get("order_id"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            if (!"1".equals(Json.string(o, "order_state"))) {
                return Reply.fail(102, "已付款订单不能删除商品");
            }
            List<JsonObject> lines = r.store.where("order_goods", "order_id", Json.string(o, "order_id"));
            boolean removed = false;
            for (JsonObject og : lines) {
                if (r.get("goods_id").equals(Json.string(og, "goods_id")) || r.get("goods_id").equals(Json.string(og, "order_goods_id"))) {
                    restock(r.store, og);
                    r.store.remove("order_goods", Json.string(og, "order_goods_id"));
                    removed = true;
                }
            }
            if (!removed) {
                return Reply.fail(101, "订单中没有该商品");
            }
            if (r.store.where("order_goods", "order_id", Json.string(o, "order_id")).isEmpty()) {
                cancel(r.store, o, "订单商品已全部删除");
            } else {
                recompute(r.store, o);
            }
            return Reply.ok(Json.object("pay_amount", Json.string(o, "pay_amount")));
        });
        on("order/GetOrderGoodsAlterTypes", r -> Reply.ok(Json.arr(Json.object("alter_type", "1", "alter_type_name", "修改数量"),
                Json.object("alter_type", "2", "alter_type_name", "修改单价"), Json.object("alter_type", "3", "alter_type_name", "设为赠品"))));
        on("order/GoodsAlter", r -> {
            JsonObject o = r.store.byId("orders", r.get("order_id"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            if (!"1".equals(Json.string(o, "order_state"))) {
                return Reply.fail(102, "已付款订单不能修改");
            }
            JsonObject line = null;
            for (JsonObject og : r.store.where("order_goods", "order_id", Json.string(o, "order_id"))) {
                if (r.get("sku_id").equals(Json.string(og, "sku_id"))) {
                    line = og;
                }
            }
            if (line == null) {
                return Reply.fail(101, "订单中没有该规格");
            }
            if (r.getInt("buy_num", 0) > 0) {
                line.addProperty("buy_num", String.valueOf(r.getInt("buy_num", 0)));
            }
            if (!r.get("unit_price").isEmpty()) {
                line.addProperty("unit_price", Json.money(r.getDouble("unit_price", Json.number(line, "unit_price"))));
            }
            line.addProperty("is_gift", "1".equals(r.get("is_gift")) ? "1" : "0");
            line.addProperty("alter_reason", r.get("alter_reason"));
            recompute(r.store, o);
            flow(r.store, o, "订单已修改：" + r.get("alter_reason"));
            return Reply.ok("修改成功", Json.object("pay_amount", Json.string(o, "pay_amount")));
        });
        // refunds
        on("order/GetRefundReasonList", r -> Json.all(r.store.table("refund_reasons")));
        on("order/Refund", r -> {
            JsonObject o = r.store.byId("orders", r.get("order_id"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            String s = Json.string(o, "order_state");
            if ("1".equals(s)) {
                cancel(r.store, o, "用户取消订单：" + reason(r));
                return Reply.ok("订单已取消", new JsonObject());
            }
            if (!"3".equals(s) && !"4".equals(s)) {
                return Reply.fail(102, "该订单不能退款");
            }
            o.addProperty("refund_state", "1");
            o.addProperty("refund_reason_id", r.get("reason_id"));
            o.addProperty("refund_reason", reason(r));
            o.addProperty("refund_reason_text", r.get("reason_text"));
            o.addProperty("refund_time", Store.now());
            flow(r.store, o, "买家申请退款：" + reason(r));
            return Reply.ok("退款申请已提交", new JsonObject());
        });
        on("order/RefundCancel", r -> {
            JsonObject o = r.store.first("orders", "order_sn", r.get("order_sn"));
            if (o == null || !"1".equals(Json.string(o, "refund_state"))) {
                return Reply.fail(101, "没有进行中的退款");
            }
            o.addProperty("refund_state", "0");
            flow(r.store, o, "买家撤销退款申请");
            return Reply.ok("已撤销退款申请", new JsonObject());
        });
        on("order/SetRefund", r -> {
            JsonObject o = r.store.first("orders", "order_sn", r.get("order_sn"));
            if (o == null || !"1".equals(Json.string(o, "refund_state"))) {
                return Reply.fail(101, "没有待处理的退款");
            }
            if ("1".equals(r.get("set_value"))) {
                o.addProperty("refund_state", "2");
                o.addProperty("refund_amount", Json.string(o, "paid_money"));
                JsonObject buyer = r.store.byId("users", Json.string(o, "user_id"));
                double paid = Json.number(o, "paid_balance");
                if (buyer != null && paid > 0) {
                    PayModule.changeBalance(r.store, buyer, paid, "5", "订单退款", "订单 " + Json.string(o, "order_sn") + " 退款");
                }
                for (JsonObject og : r.store.where("order_goods", "order_id", Json.string(o, "order_id"))) {
                    restock(r.store, og);
                }
                setState(r.store, o, "6", "商家同意退款");
            } else {
                o.addProperty("refund_state", "3");
                flow(r.store, o, "商家拒绝退款");
            }
            return Reply.ok();
        });
        on("order/GetCancelInfo", r -> {
            JsonObject o = r.store.first("orders", "order_sn", r.get("order_sn"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            return Reply.ok(Json.pick(o, "payment_type", "pay_amount", "refund_state", "refund_time", "refund_reason_id", "refund_reason", "refund_reason_text"));
        });
        on("order/GetReceiveInfo", r -> {
            JsonObject o = r.store.first("orders", "order_sn", r.get("order_sn"));
            return o == null ? Reply.fail(101, "订单不存在")
                    // read by model.user.Consignee (consignee, phone, address)
                    : Reply.ok(Json.object("consignee", Json.string(o, "consignee"), "phone", Json.string(o, "consignee_phone"),
                            "address", Json.string(o, "consignee_address")));
        });
        // logs
        on("order/GetOrderFlowLog", r -> {
            JsonObject o = r.store.byId("orders", r.get("order_id"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject f : r.store.where("order_flows", "order_id", Json.string(o, "order_id"))) {
                groups.computeIfAbsent(Json.string(f, "flow_group"), k -> new JsonArray()).add(Json.object("FlowTime", Json.string(f, "flow_time"),
                        "FlowGroup", Json.string(f, "flow_group"), "FlowGroupName", Json.string(f, "flow_group_name"), "FlowLog", Json.string(f, "flow_log"),
                        "FlowStep", Json.string(f, "flow_step"), "OrderId", Json.string(o, "order_id")));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
                list.add(Json.object("FlowGroup", e.getKey(), "FlowGroupName", STATE_NAMES[Integer.parseInt(e.getKey())], "ItemList", e.getValue()));
            }
            return Reply.ok(Json.object("OrderId", Json.string(o, "order_id"), "LogisticsCompanyId", "", "LogisticsCompany", Json.string(o, "logistics_company"),
                    "LogisticsNumber", Json.string(o, "logistics_number"), "FlowGroupList", list));
        });
        on("order/GetOrderReadLog", r -> {
            JsonObject o = r.store.byId("orders", r.get("order_id"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            boolean ready = !"1".equals(Json.string(o, "order_state"));
            JsonArray out = new JsonArray();
            for (JsonObject og : r.store.where("order_goods", "order_id", Json.string(o, "order_id"))) {
                out.add(Json.object("goods_id", Json.string(og, "goods_id"), "goods_name", Json.string(og, "goods_name"), "goods_img", Json.string(og, "goods_img"),
                        "ready_state", ready ? "1" : "0", "sku_list", Json.arr(Json.object("data_id", Json.string(og, "order_goods_id"),
                                "sku_name", Json.string(og, "sku_name"), "buy_num", Json.string(og, "buy_num"), "ready_num", ready ? Json.string(og, "buy_num") : "0",
                                "remark", "", "ready_log_list", new JsonArray()))));
            }
            return Reply.ok(out);
        });
        on("order/GetUserFlowLog", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : r.store.where("orders", "user_id", r.userId())) {
                List<JsonObject> flows = r.store.where("order_flows", "order_id", Json.string(o, "order_id"));
                if (flows.isEmpty() || "1".equals(Json.string(o, "is_del"))) {
                    continue;
                }
                JsonObject f = flows.get(flows.size() - 1);
                JsonArray images = new JsonArray();
                for (JsonObject og : r.store.where("order_goods", "order_id", Json.string(o, "order_id"))) {
                    images.add(Json.string(og, "goods_img"));
                }
                out.add(Json.object("orderId", Json.string(o, "order_id"), "flowLog", Json.string(f, "flow_log"), "flowGroup", Json.string(f, "flow_group"),
                        "flowStep", Json.string(f, "flow_step"), "flowGroupName", Json.string(f, "flow_group_name"), "imageList", images));
            }
            return Reply.ok(out);
        });
        on("order/GetLogisticsList", r -> {
            JsonArray all = r.store.all("logistics");
            JsonArray like = new JsonArray();
            if (all.size() > 0) {
                like.add(all.get(0));
            }
            return Reply.ok(Json.object("like_list", like, "other_list", all));
        });
        // comments
        on("order/goodscommentmodel", r -> {
            JsonObject o = r.store.byId("orders", r.get("order_id"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject og : r.store.where("order_goods", "order_id", Json.string(o, "order_id"))) {
                JsonObject line = Json.pick(og, "goods_id", "goods_name", "buy_num", "first_specification_name", "first_specification_value_name",
                        "second_specification_name", "second_specification_value_name");
                line.addProperty("goods_price", Json.string(og, "unit_price"));
                line.addProperty("goods_photo", Json.string(og, "goods_img"));
                // order.GoodsSku.parseGoods reads every field through decode()
                out.add(Json.encoded(line, "goods_id", "goods_name", "buy_num", "first_specification_name", "first_specification_value_name",
                        "second_specification_name", "second_specification_value_name", "goods_price", "goods_photo"));
            }
            return Reply.ok(out);
        });
        on("order/goodscommentadd", r -> commentOrder(r, r.store.byId("orders", r.get("order_id")), r.get("comment_str")));
        on("order/addordercomment", r -> {
            // GoodsCommentSubmitTask sends the order id in order_sn
            JsonObject o = r.store.first("orders", "order_sn", r.get("order_sn"));
            return commentOrder(r, o != null ? o : r.store.byId("orders", r.get("order_sn")), r.get("comments"));
        });
        on("order/useruploadimg", r -> {
            String url = r.files.isEmpty() ? "" : r.files.values().iterator().next();
            if (url.isEmpty()) {
                return Reply.fail(102, "没有图片");
            }
            // read with JsonParser.getDecodedField(.., "result", "img")
            return Reply.ok(Json.object("img", Req.encode(url)));
        });
        // share award after payment
        on("order/GetShareAward", r -> {
            JsonArray awards = new JsonArray();
            for (JsonObject c : r.store.table("coupons")) {
                awards.add(Json.object("cover", Json.string(c, "cover"), "title", Json.string(c, "coupon_name"), "dataId", Json.string(c, "coupon_id"),
                        "price", Json.string(c, "coupon_amount"), "isSelected", "0"));
            }
            return Reply.ok(Json.object("share_img", r.store.baseUrl + "img/share_award.png", "award_list", awards));
        });
        on("Order/GiveOrderAward", r -> {
            String uid = r.userId();
            JsonObject c = r.store.byId("coupons", r.get("award_id"));
            if (c == null) {
                return Reply.fail(101, "奖品不存在");
            }
            if (!r.store.where("awards", "set_id", r.get("set_id")).isEmpty()) {
                return Reply.fail(103, "奖品已领取");
            }
            r.store.insert("awards", Json.object("user_id", uid, "scene", r.get("scene"), "set_id", r.get("set_id"), "award_id", r.get("award_id")));
            r.store.insert("user_coupons", Json.object("user_id", uid, "coupon_id", Json.string(c, "coupon_id"), "state", "1", "order_sn", "", "order_id", ""));
            return Reply.ok("领取成功", new JsonObject());
        });
    }

    private static String reason(Req r) {
        for (JsonObject x : r.store.table("refund_reasons")) {
            if (r.get("reason_id").equals(Json.string(x, "ItemId"))) {
                return Json.string(x, "ItemText");
            }
        }
        return r.get("reason_text");
    }

    interface OrderFilter {
        boolean test(JsonObject o);
    }

    /**
     * A page of the orders passing the filter and the request's order_state / is_del / search_key.
     * An empty page answers emptyCode: 101 for the lists only the order list fragments read (they
     * take 101 as no orders), 100 for those the chat's order dialog and the customer's goods also read.
     */
    private static Reply orders(Req r, int emptyCode, OrderFilter filter) {
        String state = r.get("order_state");
        boolean deleted = "1".equals(r.get("is_del"));
        String key = r.get("search_key");
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = r.store.table("orders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i);
            if (!filter.test(o) || deleted != "1".equals(Json.string(o, "is_del"))) {
                continue;
            }
            if (!state.isEmpty() && !"0".equals(state) && !"-1".equals(state) && !state.equals(Json.string(o, "order_state"))) {
                continue;
            }
            if (!key.isEmpty() && !Json.string(o, "order_sn").contains(key) && !view(r.store, o).toString().contains(key)) {
                continue;
            }
            out.add(view(r.store, o));
        }
        return Json.page(r, out, emptyCode);
    }

    private static boolean hasGoods(Store store, JsonObject o, String goodsId) {
        for (JsonObject og : store.where("order_goods", "order_id", Json.string(o, "order_id"))) {
            if (goodsId.equals(Json.string(og, "goods_id"))) {
                return true;
            }
        }
        return false;
    }

    /** goods/AddOrderWithBusiness: one order per business of the chosen cart lines, unpaid. */
    private static Reply addOrder(Req r) {
        JsonObject in = GoodsModule.parseObject(r.get("order"));
        String uid = Json.string(in, "user_id").isEmpty() ? r.userId() : Json.string(in, "user_id");
        JsonObject buyer = r.store.byId("users", uid);
        if (buyer == null) {
            return Reply.fail(102, "请先登录");
        }
        JsonObject address = r.store.byId("addresses", Json.string(in, "address_id"));
        if (address == null) {
            return Reply.fail(109, "请选择收货地址");
        }
        List<String> ids = new ArrayList<>();
        JsonArray cartIds = in.has("cart_ids") && in.get("cart_ids").isJsonArray() ? in.getAsJsonArray("cart_ids") : new JsonArray();
        for (int i = 0; i < cartIds.size(); i++) {
            ids.addAll(java.util.Arrays.asList(cartIds.get(i).getAsString().split(",")));
        }
        List<JsonObject> carts = CartModule.carts(r.store, uid, ids);
        if (carts.isEmpty()) {
            return Reply.fail(109, "请选择要购买的商品");
        }
        JsonArray errors = new JsonArray();
        for (JsonObject c : carts) {
            JsonObject sku = r.store.byId("skus", Json.string(c, "sku_id"));
            if (sku == null || Json.integer(c, "buy_num") > Json.integer(sku, "stock_num")) {
                errors.add(Json.string(c, "goods_id"));
            }
        }
        if (errors.size() > 0) {
            JsonObject res = Json.object("add_result", "0", "error_goods_ids", errors);
            return new Reply(109, "部分商品库存不足", res);
        }
        Map<String, JsonObject> params = new LinkedHashMap<>();
        JsonArray groups = in.has("business_order_param") && in.get("business_order_param").isJsonArray()
                ? in.getAsJsonArray("business_order_param") : new JsonArray();
        for (int i = 0; i < groups.size(); i++) {
            JsonObject p = groups.get(i).getAsJsonObject();
            params.put(Json.string(p, "business_id"), p);
        }
        Map<String, List<JsonObject>> byBusiness = new LinkedHashMap<>();
        for (JsonObject c : carts) {
            JsonObject g = r.store.byId("goods", Json.string(c, "goods_id"));
            byBusiness.computeIfAbsent(g == null ? "" : Json.string(g, "business_id"), k -> new ArrayList<>()).add(c);
        }
        String batch = "B" + System.currentTimeMillis() % 100000000L + r.store.nextId("batches");
        String now = Store.now();
        double total = 0;
        JsonObject first = null;
        for (Map.Entry<String, List<JsonObject>> e : byBusiness.entrySet()) {
            JsonObject p = params.getOrDefault(e.getKey(), new JsonObject());
            JsonObject o = Json.object("user_id", uid, "business_id", e.getKey(), "batch_order_sn", batch, "order_state", "1", "refund_state", "0",
                    "is_del", "0", "is_comment", "0", "is_good_check", Json.string(p, "is_good_check").isEmpty() ? "0" : Json.string(p, "is_good_check"),
                    "memo", Json.string(p, "memo"), "add_time", now, "pay_time", "", "send_time", "", "over_time", "", "cancel_time", "",
                    "refund_time", "", "payment_type", "", "logistics_type", Json.string(in, "logistics_type"), "logistics_name", "快递",
                    "logistics_company", "", "logistiics_company", "", "logistics_number", "", "set_send_date", Json.string(in, "set_send_date"),
                    "buyer_phone", Json.string(in, "buyer_phone").isEmpty() ? Json.string(buyer, "phone") : Json.string(in, "buyer_phone"),
                    "platform_id", Json.string(in, "platform_id"), "order_address_id", Json.string(address, "user_address_id"),
                    "consignee", Json.string(address, "consignee"), "consignee_phone", Json.string(address, "tele_phone"),
                    "consignee_address", Json.string(UserModule.address(r.store, address), "address"), "paid_money", "0.00", "paid_balance", "0.00",
                    "refund_amount", "0.00", "salesman_id", Json.string(buyer, "salesman_id"));
            r.store.insert("orders", o);
            o.addProperty("order_sn", "JT" + now.replaceAll("[^0-9]", "").substring(2, 8) + String.format("%06d", Integer.parseInt(Json.string(o, "order_id"))));
            for (JsonObject c : e.getValue()) {
                JsonObject sku = r.store.byId("skus", Json.string(c, "sku_id"));
                JsonObject g = r.store.byId("goods", Json.string(c, "goods_id"));
                int num = Json.integer(c, "buy_num");
                JsonObject og = Json.object("order_id", Json.string(o, "order_id"), "goods_id", Json.string(c, "goods_id"), "sku_id", Json.string(c, "sku_id"),
                        "goods_name", Json.string(g, "goods_name"), "goods_img", Json.string(g, "goods_img"), "sku_name", Json.string(sku, "sku_name"),
                        "first_specification_name", Json.string(sku, "first_specification_name"),
                        "first_specification_value_name", Json.string(sku, "first_specification_value_name"),
                        "second_specification_name", Json.string(sku, "second_specification_name"),
                        "second_specification_value_name", Json.string(sku, "second_specification_value_name"),
                        "unit_price", Json.string(sku, "sell_price"), "buy_num", String.valueOf(num), "is_gift", Json.string(c, "is_gift"),
                        "set_remark", Json.string(c, "set_remark"), "is_comment", "0", "category_id", Json.string(g, "category_id"));
                r.store.insert("order_goods", og);
                sku.addProperty("stock_num", String.valueOf(Json.integer(sku, "stock_num") - num));
                r.store.remove("carts", Json.string(c, "cart_id"));
            }
            JsonObject uc = r.store.byId("user_coupons", Json.string(p, "user_coupon_id"));
            if (uc == null || !uid.equals(Json.string(uc, "user_id"))) {
                // the coupon may come as the coupon id: the user's unused coupon of that kind
                uc = null;
                for (JsonObject x : r.store.where("user_coupons", "user_id", uid)) {
                    if (Json.string(p, "user_coupon_id").equals(Json.string(x, "coupon_id")) && "1".equals(UserModule.couponState(r.store, x))) {
                        uc = x;
                    }
                }
            }
            if (uc != null && uid.equals(Json.string(uc, "user_id")) && "1".equals(UserModule.couponState(r.store, uc))) {
                o.addProperty("user_coupon_id", Json.string(uc, "user_coupon_id"));
            }
            recompute(r.store, o);
            if (o.has("user_coupon_id") && Json.number(o, "coupon_amount") > 0) {
                uc.addProperty("state", "2");
                uc.addProperty("order_sn", Json.string(o, "order_sn"));
                uc.addProperty("order_id", Json.string(o, "order_id"));
            }
            flow(r.store, o, "订单已提交，等待付款");
            total += Json.number(o, "pay_amount");
            if (first == null) {
                first = o;
            }
        }
        if (Json.string(in, "images").length() > 2) {
            first.addProperty("images", Json.string(in, "images"));
        }
        return Reply.ok("下单成功", Json.object("add_result", "1", "batch_order_sn", batch, "need_pay", total > 0 ? "1" : "0",
                "order_sn", Json.string(first, "order_sn"), "order_id", Json.string(first, "order_id"), "order_count", String.valueOf(byBusiness.size()),
                "self_discount_percent", "0", "self_discount_money", "0.00", "pay_amount", Json.money(total), "money", Json.money(total),
                "error_goods_ids", new JsonArray()));
    }

    /** Recomputes the goods total, the coupon discount and the amount to pay of an unpaid order. */
    static void recompute(Store store, JsonObject o) {
        double goods = 0;
        int count = 0;
        for (JsonObject og : store.where("order_goods", "order_id", Json.string(o, "order_id"))) {
            double line = "1".equals(Json.string(og, "is_gift")) ? 0 : Json.number(og, "unit_price") * Json.integer(og, "buy_num");
            og.addProperty("total_price", Json.money(line));
            goods += line;
            count += Json.integer(og, "buy_num");
        }
        double discount = 0;
        JsonObject uc = store.byId("user_coupons", Json.string(o, "user_coupon_id"));
        JsonObject c = uc == null ? null : store.byId("coupons", Json.string(uc, "coupon_id"));
        if (c != null && goods >= Json.number(c, "use_limit_fees")) {
            discount = Json.number(c, "coupon_amount");
        }
        o.addProperty("order_total_fees", Json.money(goods));
        o.addProperty("goods_total_fees", Json.money(goods));
        o.addProperty("logistics_total_fees", "0.00");
        o.addProperty("coupon_amount", Json.money(discount));
        o.addProperty("discount_amount", Json.money(discount));
        o.addProperty("pay_amount", Json.money(Math.max(0, goods - discount)));
        o.addProperty("order_goods_count", String.valueOf(count));
    }

    static void setState(Store store, JsonObject o, String state, String log) {
        o.addProperty("order_state", state);
        flow(store, o, log);
    }

    static void flow(Store store, JsonObject o, String log) {
        String state = Json.string(o, "order_state");
        store.insert("order_flows", Json.object("order_id", Json.string(o, "order_id"), "flow_time", Store.now(), "flow_log", log,
                "flow_step", String.valueOf(store.where("order_flows", "order_id", Json.string(o, "order_id")).size() + 1),
                "flow_group", state, "flow_group_name", STATE_NAMES[Integer.parseInt(state)]));
    }

    private static void restock(Store store, JsonObject og) {
        JsonObject sku = store.byId("skus", Json.string(og, "sku_id"));
        if (sku != null) {
            sku.addProperty("stock_num", String.valueOf(Json.integer(sku, "stock_num") + Json.integer(og, "buy_num")));
        }
    }

    /** Cancels an unpaid order: stock and coupon come back. */
    static void cancel(Store store, JsonObject o, String log) {
        for (JsonObject og : store.where("order_goods", "order_id", Json.string(o, "order_id"))) {
            restock(store, og);
        }
        JsonObject uc = store.byId("user_coupons", Json.string(o, "user_coupon_id"));
        if (uc != null && Json.string(o, "order_id").equals(Json.string(uc, "order_id"))) {
            uc.addProperty("state", "1");
            uc.addProperty("order_sn", "");
            uc.addProperty("order_id", "");
        }
        o.addProperty("cancel_time", Store.now());
        setState(store, o, "7", log);
    }

    /** The order as OrderListModel / OrderDetailInfo read it. */
    static JsonObject view(Store store, JsonObject o) {
        JsonObject v = o.deepCopy();
        String state = Json.string(o, "order_state");
        v.addProperty("order_state_name", STATE_NAMES[Integer.parseInt(state)]);
        JsonObject b = store.byId("businesses", Json.string(o, "business_id"));
        JsonObject buyer = store.byId("users", Json.string(o, "user_id"));
        JsonObject salesman = buyer == null ? null : store.byId("users", Json.string(buyer, "salesman_id"));
        JsonObject owner = b == null ? null : store.byId("users", Json.string(b, "user_id"));
        v.addProperty("business_name", b == null ? "" : Json.string(b, "business_name"));
        v.addProperty("business_logo", b == null ? "" : Json.string(b, "business_logo"));
        // shop type 0 is the platform's own; a store's rows name its trade
        v.addProperty("shop_type", b == null ? "0" : "1");
        v.addProperty("shop_type_name", b == null ? "" : Json.string(b, "category_name"));
        v.addProperty("business_phone", b == null ? "" : Json.string(b, "mobile_phone"));
        v.addProperty("business_user_id", b == null ? "" : Json.string(b, "user_id"));
        v.addProperty("buyer_nick_name", buyer == null ? "" : Json.string(buyer, "nick_name"));
        v.addProperty("salesman_name", salesman == null ? "" : Json.string(salesman, "nick_name"));
        v.addProperty("salesman_tel", salesman == null ? "" : Json.string(salesman, "phone"));
        v.addProperty("salesman_user_id", salesman == null ? "" : Json.string(salesman, "user_id"));
        v.addProperty("is_self", "0");
        v.addProperty("deliver_date", "");
        v.addProperty("can_comment", "5".equals(state) && !"1".equals(Json.string(o, "is_comment")) ? "1" : "0");
        v.addProperty("can_refund", "3".equals(state) && "0".equals(Json.string(o, "refund_state")) ? "1" : "0");
        // an order holds at most one refund request: 1 once asked (the rows' 退款进度)
        String refunds = Json.string(o, "refund_state").isEmpty() || "0".equals(Json.string(o, "refund_state")) ? "0" : "1";
        v.addProperty("refund_count", refunds);
        v.addProperty("customer_service_num", refunds);
        v.addProperty("admin_remark", "");
        List<JsonObject> flows = store.where("order_flows", "order_id", Json.string(o, "order_id"));
        JsonObject last = flows.isEmpty() ? new JsonObject() : flows.get(flows.size() - 1);
        v.add("flow_log", Json.object("flow_time", Json.string(last, "flow_time"), "flow_log", Json.string(last, "flow_log"), "flow_step", Json.string(last, "flow_step"),
                "flow_group", Json.string(last, "flow_group"), "flow_group_name", Json.string(last, "flow_group_name")));
        v.add("service", Json.object("service_user_id", owner == null ? "" : Json.string(owner, "user_id"),
                "nick_name", owner == null ? "" : Json.string(owner, "nick_name"), "portrait", owner == null ? "" : Json.string(owner, "head_img")));
        Map<String, JsonObject> goods = new LinkedHashMap<>();
        for (JsonObject og : store.where("order_goods", "order_id", Json.string(o, "order_id"))) {
            JsonObject g = goods.get(Json.string(og, "goods_id"));
            if (g == null) {
                JsonObject row = store.byId("goods", Json.string(og, "goods_id"));
                g = row == null ? Json.object("goods_id", Json.string(og, "goods_id"), "goods_name", Json.string(og, "goods_name"), "goods_img", Json.string(og, "goods_img"))
                        : GoodsModule.card(store, row);
                g.addProperty("goods_name", Json.string(og, "goods_name"));
                g.addProperty("goods_photo", Json.string(og, "goods_img"));
                g.add("sku_list", new JsonArray());
                goods.put(Json.string(og, "goods_id"), g);
            }
            JsonObject line = og.deepCopy();
            line.addProperty("data_id", Json.string(og, "order_goods_id"));
            line.addProperty("goods_price", Json.string(og, "unit_price"));
            line.addProperty("goods_photo", Json.string(og, "goods_img"));
            line.addProperty("sell_price", Json.string(og, "unit_price"));
            line.addProperty("is_award", "0");
            line.add("image_list", new JsonArray());
            line.add("set_image_list", new JsonArray());
            g.getAsJsonArray("sku_list").add(line);
        }
        v.add("goods_list", Json.arr(goods.values()));
        JsonArray discounts = new JsonArray();
        if (Json.number(o, "coupon_amount") > 0) {
            discounts.add(Json.object("discount_title", "优惠券", "discount_money", Json.string(o, "coupon_amount"), "discount_code", "coupon"));
        }
        v.add("discount_log", discounts);
        v.add("order_profit", Json.object("is_show_profit", "0", "is_show_person_profit", "0", "profit_list", new JsonArray(),
                "purchaser_person_profit", Json.object("code", "", "name", "", "order_profit", "0.00", "order_profit_view", "¥0.00",
                        "wage_percent", "0", "wage_percent_view", "0%", "wage", "0.00", "wage_view", "¥0.00")));
        JsonArray batch = new JsonArray();
        for (JsonObject other : store.where("orders", "batch_order_sn", Json.string(o, "batch_order_sn"))) {
            batch.add(Json.pick(other, "order_id", "order_sn", "order_state", "pay_amount", "business_id"));
        }
        v.add("batch_order_list", batch);
        if (!v.has("images") || !v.get("images").isJsonArray()) {
            v.add("images", GoodsModule.parseArray(Json.string(o, "images")));
        }
        return v;
    }

    /** comments: JSON array [{goods_id | order_goods_id, comment_content | comment, star, images, is_anonymity}]. */
    private static Reply commentOrder(Req r, JsonObject o, String comments) {
        if (o == null) {
            return Reply.fail(101, "订单不存在");
        }
        if (!"5".equals(Json.string(o, "order_state")) || "1".equals(Json.string(o, "is_comment"))) {
            return Reply.fail(102, "该订单不能评价");
        }
        JsonArray items = GoodsModule.parseArray(comments);
        if (items.size() == 0) {
            return Reply.fail(102, "请填写评价内容");
        }
        for (int i = 0; i < items.size(); i++) {
            GoodsModule.addComment(r.store, Json.string(o, "user_id"), items.get(i).getAsJsonObject());
        }
        o.addProperty("is_comment", "1");
        flow(r.store, o, "买家已评价");
        return Reply.ok("评价成功", new JsonObject());
    }
}
