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
            return orders(r, 100, o -> uid.equals(J.s(o, "user_id")));
        });
        on("order/GetCustomerOrderPager", r -> {
            String customer = r.get("customer_user_id");
            String goodsId = r.get("goods_id");
            return orders(r, 100, o -> (customer.isEmpty() || customer.equals(J.s(o, "user_id")))
                    && (goodsId.isEmpty() || hasGoods(r.store, o, goodsId)));
        });
        on("order/GetAgentOrderPager", r -> {
            String me = r.userId();
            return orders(r, 101, o -> {
                JsonObject buyer = r.store.byId("users", J.s(o, "user_id"));
                return buyer != null && me.equals(J.s(buyer, "salesman_id"));
            });
        });
        on("order/GetGoodCheckOrderPager", r -> orders(r, 101, o -> "1".equals(J.s(o, "is_good_check"))));
        on("order/GetBusinessOrderList", r -> {
            JsonObject u = r.user();
            String bid = u == null ? "" : J.s(u, "business_id");
            boolean refund = "1".equals(r.get("is_refund"));
            return orders(r, 101, o -> bid.equals(J.s(o, "business_id")) && (!refund || !"0".equals(J.s(o, "refund_state"))));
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
            if (!"1".equals(J.s(o, "order_state"))) {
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
            if (!"4".equals(J.s(o, "order_state"))) {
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
            String s = J.s(o, "order_state");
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
            if (!"3".equals(J.s(o, "order_state"))) {
                return Reply.fail(102, "该订单不能发货");
            }
            JsonObject company = r.store.first("logistics", "logistics_sn", r.get("logistics_company_sn"));
            o.addProperty("logistics_company", company == null ? r.get("logistics_company_sn") : J.s(company, "logistics_name"));
            o.addProperty("logistiics_company", J.s(o, "logistics_company"));
            o.addProperty("logistics_number", r.get("logistics_number"));
            o.addProperty("logistics_memo", r.get("logistics_memo"));
            o.addProperty("send_time", Store.now());
            setState(r.store, o, "4", "商家已发货 " + J.s(o, "logistics_company") + " " + r.get("logistics_number"));
            return Reply.ok("发货成功", new JsonObject());
        });
        on("order/deleteordergoods", r -> {
            JsonObject o = r.store.byId("orders", r.get("order_id"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            if (!"1".equals(J.s(o, "order_state"))) {
                return Reply.fail(102, "已付款订单不能删除商品");
            }
            List<JsonObject> lines = r.store.where("order_goods", "order_id", J.s(o, "order_id"));
            boolean removed = false;
            for (JsonObject og : lines) {
                if (r.get("goods_id").equals(J.s(og, "goods_id")) || r.get("goods_id").equals(J.s(og, "order_goods_id"))) {
                    restock(r.store, og);
                    r.store.remove("order_goods", J.s(og, "order_goods_id"));
                    removed = true;
                }
            }
            if (!removed) {
                return Reply.fail(101, "订单中没有该商品");
            }
            if (r.store.where("order_goods", "order_id", J.s(o, "order_id")).isEmpty()) {
                cancel(r.store, o, "订单商品已全部删除");
            } else {
                recompute(r.store, o);
            }
            return Reply.ok(J.o("pay_amount", J.s(o, "pay_amount")));
        });
        on("order/GetOrderGoodsAlterTypes", r -> Reply.ok(J.arr(J.o("alter_type", "1", "alter_type_name", "修改数量"),
                J.o("alter_type", "2", "alter_type_name", "修改单价"), J.o("alter_type", "3", "alter_type_name", "设为赠品"))));
        on("order/GoodsAlter", r -> {
            JsonObject o = r.store.byId("orders", r.get("order_id"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            if (!"1".equals(J.s(o, "order_state"))) {
                return Reply.fail(102, "已付款订单不能修改");
            }
            JsonObject line = null;
            for (JsonObject og : r.store.where("order_goods", "order_id", J.s(o, "order_id"))) {
                if (r.get("sku_id").equals(J.s(og, "sku_id"))) {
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
                line.addProperty("unit_price", J.money(r.getDouble("unit_price", J.d(line, "unit_price"))));
            }
            line.addProperty("is_gift", "1".equals(r.get("is_gift")) ? "1" : "0");
            line.addProperty("alter_reason", r.get("alter_reason"));
            recompute(r.store, o);
            flow(r.store, o, "订单已修改：" + r.get("alter_reason"));
            return Reply.ok("修改成功", J.o("pay_amount", J.s(o, "pay_amount")));
        });
        // refunds
        on("order/GetRefundReasonList", r -> J.all(r.store.table("refund_reasons")));
        on("order/Refund", r -> {
            JsonObject o = r.store.byId("orders", r.get("order_id"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            String s = J.s(o, "order_state");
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
            if (o == null || !"1".equals(J.s(o, "refund_state"))) {
                return Reply.fail(101, "没有进行中的退款");
            }
            o.addProperty("refund_state", "0");
            flow(r.store, o, "买家撤销退款申请");
            return Reply.ok("已撤销退款申请", new JsonObject());
        });
        on("order/SetRefund", r -> {
            JsonObject o = r.store.first("orders", "order_sn", r.get("order_sn"));
            if (o == null || !"1".equals(J.s(o, "refund_state"))) {
                return Reply.fail(101, "没有待处理的退款");
            }
            if ("1".equals(r.get("set_value"))) {
                o.addProperty("refund_state", "2");
                o.addProperty("refund_amount", J.s(o, "paid_money"));
                JsonObject buyer = r.store.byId("users", J.s(o, "user_id"));
                double paid = J.d(o, "paid_balance");
                if (buyer != null && paid > 0) {
                    PayModule.changeBalance(r.store, buyer, paid, "5", "订单退款", "订单 " + J.s(o, "order_sn") + " 退款");
                }
                for (JsonObject og : r.store.where("order_goods", "order_id", J.s(o, "order_id"))) {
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
            return Reply.ok(J.pick(o, "payment_type", "pay_amount", "refund_state", "refund_time", "refund_reason_id", "refund_reason", "refund_reason_text"));
        });
        on("order/GetReceiveInfo", r -> {
            JsonObject o = r.store.first("orders", "order_sn", r.get("order_sn"));
            return o == null ? Reply.fail(101, "订单不存在")
                    // read by model.user.Consignee (consignee, phone, address)
                    : Reply.ok(J.o("consignee", J.s(o, "consignee"), "phone", J.s(o, "consignee_phone"),
                            "address", J.s(o, "consignee_address")));
        });
        // logs
        on("order/GetOrderFlowLog", r -> {
            JsonObject o = r.store.byId("orders", r.get("order_id"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject f : r.store.where("order_flows", "order_id", J.s(o, "order_id"))) {
                groups.computeIfAbsent(J.s(f, "flow_group"), k -> new JsonArray()).add(J.o("FlowTime", J.s(f, "flow_time"),
                        "FlowGroup", J.s(f, "flow_group"), "FlowGroupName", J.s(f, "flow_group_name"), "FlowLog", J.s(f, "flow_log"),
                        "FlowStep", J.s(f, "flow_step"), "OrderId", J.s(o, "order_id")));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
                list.add(J.o("FlowGroup", e.getKey(), "FlowGroupName", STATE_NAMES[Integer.parseInt(e.getKey())], "ItemList", e.getValue()));
            }
            return Reply.ok(J.o("OrderId", J.s(o, "order_id"), "LogisticsCompanyId", "", "LogisticsCompany", J.s(o, "logistics_company"),
                    "LogisticsNumber", J.s(o, "logistics_number"), "FlowGroupList", list));
        });
        on("order/GetOrderReadLog", r -> {
            JsonObject o = r.store.byId("orders", r.get("order_id"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            boolean ready = !"1".equals(J.s(o, "order_state"));
            JsonArray out = new JsonArray();
            for (JsonObject og : r.store.where("order_goods", "order_id", J.s(o, "order_id"))) {
                out.add(J.o("goods_id", J.s(og, "goods_id"), "goods_name", J.s(og, "goods_name"), "goods_img", J.s(og, "goods_img"),
                        "ready_state", ready ? "1" : "0", "sku_list", J.arr(J.o("data_id", J.s(og, "order_goods_id"),
                                "sku_name", J.s(og, "sku_name"), "buy_num", J.s(og, "buy_num"), "ready_num", ready ? J.s(og, "buy_num") : "0",
                                "remark", "", "ready_log_list", new JsonArray()))));
            }
            return Reply.ok(out);
        });
        on("order/GetUserFlowLog", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : r.store.where("orders", "user_id", r.userId())) {
                List<JsonObject> flows = r.store.where("order_flows", "order_id", J.s(o, "order_id"));
                if (flows.isEmpty() || "1".equals(J.s(o, "is_del"))) {
                    continue;
                }
                JsonObject f = flows.get(flows.size() - 1);
                JsonArray images = new JsonArray();
                for (JsonObject og : r.store.where("order_goods", "order_id", J.s(o, "order_id"))) {
                    images.add(J.s(og, "goods_img"));
                }
                out.add(J.o("orderId", J.s(o, "order_id"), "flowLog", J.s(f, "flow_log"), "flowGroup", J.s(f, "flow_group"),
                        "flowStep", J.s(f, "flow_step"), "flowGroupName", J.s(f, "flow_group_name"), "imageList", images));
            }
            return Reply.ok(out);
        });
        on("order/GetLogisticsList", r -> {
            JsonArray all = r.store.all("logistics");
            JsonArray like = new JsonArray();
            if (all.size() > 0) {
                like.add(all.get(0));
            }
            return Reply.ok(J.o("like_list", like, "other_list", all));
        });
        // comments
        on("order/goodscommentmodel", r -> {
            JsonObject o = r.store.byId("orders", r.get("order_id"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonObject og : r.store.where("order_goods", "order_id", J.s(o, "order_id"))) {
                JsonObject line = J.pick(og, "goods_id", "goods_name", "buy_num", "first_specification_name", "first_specification_value_name",
                        "second_specification_name", "second_specification_value_name");
                line.addProperty("goods_price", J.s(og, "unit_price"));
                line.addProperty("goods_photo", J.s(og, "goods_img"));
                // order.GoodsSku.parseGoods reads every field through decode()
                out.add(J.encoded(line, "goods_id", "goods_name", "buy_num", "first_specification_name", "first_specification_value_name",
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
            return Reply.ok(J.o("img", Req.encode(url)));
        });
        // share award after payment
        on("order/GetShareAward", r -> {
            JsonArray awards = new JsonArray();
            for (JsonObject c : r.store.table("coupons")) {
                awards.add(J.o("cover", J.s(c, "cover"), "title", J.s(c, "coupon_name"), "dataId", J.s(c, "coupon_id"),
                        "price", J.s(c, "coupon_amount"), "isSelected", "0"));
            }
            return Reply.ok(J.o("share_img", r.store.baseUrl + "img/share_award.png", "award_list", awards));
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
            r.store.insert("awards", J.o("user_id", uid, "scene", r.get("scene"), "set_id", r.get("set_id"), "award_id", r.get("award_id")));
            r.store.insert("user_coupons", J.o("user_id", uid, "coupon_id", J.s(c, "coupon_id"), "state", "1", "order_sn", "", "order_id", ""));
            return Reply.ok("领取成功", new JsonObject());
        });
    }

    private static String reason(Req r) {
        for (JsonObject x : r.store.table("refund_reasons")) {
            if (r.get("reason_id").equals(J.s(x, "ItemId"))) {
                return J.s(x, "ItemText");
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
            if (!filter.test(o) || deleted != "1".equals(J.s(o, "is_del"))) {
                continue;
            }
            if (!state.isEmpty() && !"0".equals(state) && !"-1".equals(state) && !state.equals(J.s(o, "order_state"))) {
                continue;
            }
            if (!key.isEmpty() && !J.s(o, "order_sn").contains(key) && !view(r.store, o).toString().contains(key)) {
                continue;
            }
            out.add(view(r.store, o));
        }
        return J.page(r, out, emptyCode);
    }

    private static boolean hasGoods(Store store, JsonObject o, String goodsId) {
        for (JsonObject og : store.where("order_goods", "order_id", J.s(o, "order_id"))) {
            if (goodsId.equals(J.s(og, "goods_id"))) {
                return true;
            }
        }
        return false;
    }

    /** goods/AddOrderWithBusiness: one order per business of the chosen cart lines, unpaid. */
    private static Reply addOrder(Req r) {
        JsonObject in = GoodsModule.parseObject(r.get("order"));
        String uid = J.s(in, "user_id").isEmpty() ? r.userId() : J.s(in, "user_id");
        JsonObject buyer = r.store.byId("users", uid);
        if (buyer == null) {
            return Reply.fail(102, "请先登录");
        }
        JsonObject address = r.store.byId("addresses", J.s(in, "address_id"));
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
            JsonObject sku = r.store.byId("skus", J.s(c, "sku_id"));
            if (sku == null || J.i(c, "buy_num") > J.i(sku, "stock_num")) {
                errors.add(J.s(c, "goods_id"));
            }
        }
        if (errors.size() > 0) {
            JsonObject res = J.o("add_result", "0", "error_goods_ids", errors);
            return new Reply(109, "部分商品库存不足", res);
        }
        Map<String, JsonObject> params = new LinkedHashMap<>();
        JsonArray groups = in.has("business_order_param") && in.get("business_order_param").isJsonArray()
                ? in.getAsJsonArray("business_order_param") : new JsonArray();
        for (int i = 0; i < groups.size(); i++) {
            JsonObject p = groups.get(i).getAsJsonObject();
            params.put(J.s(p, "business_id"), p);
        }
        Map<String, List<JsonObject>> byBusiness = new LinkedHashMap<>();
        for (JsonObject c : carts) {
            JsonObject g = r.store.byId("goods", J.s(c, "goods_id"));
            byBusiness.computeIfAbsent(g == null ? "" : J.s(g, "business_id"), k -> new ArrayList<>()).add(c);
        }
        String batch = "B" + System.currentTimeMillis() % 100000000L + r.store.nextId("batches");
        String now = Store.now();
        double total = 0;
        JsonObject first = null;
        for (Map.Entry<String, List<JsonObject>> e : byBusiness.entrySet()) {
            JsonObject p = params.getOrDefault(e.getKey(), new JsonObject());
            JsonObject o = J.o("user_id", uid, "business_id", e.getKey(), "batch_order_sn", batch, "order_state", "1", "refund_state", "0",
                    "is_del", "0", "is_comment", "0", "is_good_check", J.s(p, "is_good_check").isEmpty() ? "0" : J.s(p, "is_good_check"),
                    "memo", J.s(p, "memo"), "add_time", now, "pay_time", "", "send_time", "", "over_time", "", "cancel_time", "",
                    "refund_time", "", "payment_type", "", "logistics_type", J.s(in, "logistics_type"), "logistics_name", "快递",
                    "logistics_company", "", "logistiics_company", "", "logistics_number", "", "set_send_date", J.s(in, "set_send_date"),
                    "buyer_phone", J.s(in, "buyer_phone").isEmpty() ? J.s(buyer, "phone") : J.s(in, "buyer_phone"),
                    "platform_id", J.s(in, "platform_id"), "order_address_id", J.s(address, "user_address_id"),
                    "consignee", J.s(address, "consignee"), "consignee_phone", J.s(address, "tele_phone"),
                    "consignee_address", J.s(UserModule.address(r.store, address), "address"), "paid_money", "0.00", "paid_balance", "0.00",
                    "refund_amount", "0.00", "salesman_id", J.s(buyer, "salesman_id"));
            r.store.insert("orders", o);
            o.addProperty("order_sn", "JT" + now.replaceAll("[^0-9]", "").substring(2, 8) + String.format("%06d", Integer.parseInt(J.s(o, "order_id"))));
            for (JsonObject c : e.getValue()) {
                JsonObject sku = r.store.byId("skus", J.s(c, "sku_id"));
                JsonObject g = r.store.byId("goods", J.s(c, "goods_id"));
                int num = J.i(c, "buy_num");
                JsonObject og = J.o("order_id", J.s(o, "order_id"), "goods_id", J.s(c, "goods_id"), "sku_id", J.s(c, "sku_id"),
                        "goods_name", J.s(g, "goods_name"), "goods_img", J.s(g, "goods_img"), "sku_name", J.s(sku, "sku_name"),
                        "first_specification_name", J.s(sku, "first_specification_name"),
                        "first_specification_value_name", J.s(sku, "first_specification_value_name"),
                        "second_specification_name", J.s(sku, "second_specification_name"),
                        "second_specification_value_name", J.s(sku, "second_specification_value_name"),
                        "unit_price", J.s(sku, "sell_price"), "buy_num", String.valueOf(num), "is_gift", J.s(c, "is_gift"),
                        "set_remark", J.s(c, "set_remark"), "is_comment", "0", "category_id", J.s(g, "category_id"));
                r.store.insert("order_goods", og);
                sku.addProperty("stock_num", String.valueOf(J.i(sku, "stock_num") - num));
                r.store.remove("carts", J.s(c, "cart_id"));
            }
            JsonObject uc = r.store.byId("user_coupons", J.s(p, "user_coupon_id"));
            if (uc == null || !uid.equals(J.s(uc, "user_id"))) {
                // the coupon may come as the coupon id: the user's unused coupon of that kind
                uc = null;
                for (JsonObject x : r.store.where("user_coupons", "user_id", uid)) {
                    if (J.s(p, "user_coupon_id").equals(J.s(x, "coupon_id")) && "1".equals(UserModule.couponState(r.store, x))) {
                        uc = x;
                    }
                }
            }
            if (uc != null && uid.equals(J.s(uc, "user_id")) && "1".equals(UserModule.couponState(r.store, uc))) {
                o.addProperty("user_coupon_id", J.s(uc, "user_coupon_id"));
            }
            recompute(r.store, o);
            if (o.has("user_coupon_id") && J.d(o, "coupon_amount") > 0) {
                uc.addProperty("state", "2");
                uc.addProperty("order_sn", J.s(o, "order_sn"));
                uc.addProperty("order_id", J.s(o, "order_id"));
            }
            flow(r.store, o, "订单已提交，等待付款");
            total += J.d(o, "pay_amount");
            if (first == null) {
                first = o;
            }
        }
        if (J.s(in, "images").length() > 2) {
            first.addProperty("images", J.s(in, "images"));
        }
        return Reply.ok("下单成功", J.o("add_result", "1", "batch_order_sn", batch, "need_pay", total > 0 ? "1" : "0",
                "order_sn", J.s(first, "order_sn"), "order_id", J.s(first, "order_id"), "order_count", String.valueOf(byBusiness.size()),
                "self_discount_percent", "0", "self_discount_money", "0.00", "pay_amount", J.money(total), "money", J.money(total),
                "error_goods_ids", new JsonArray()));
    }

    /** Recomputes the goods total, the coupon discount and the amount to pay of an unpaid order. */
    static void recompute(Store store, JsonObject o) {
        double goods = 0;
        int count = 0;
        for (JsonObject og : store.where("order_goods", "order_id", J.s(o, "order_id"))) {
            double line = "1".equals(J.s(og, "is_gift")) ? 0 : J.d(og, "unit_price") * J.i(og, "buy_num");
            og.addProperty("total_price", J.money(line));
            goods += line;
            count += J.i(og, "buy_num");
        }
        double discount = 0;
        JsonObject uc = store.byId("user_coupons", J.s(o, "user_coupon_id"));
        JsonObject c = uc == null ? null : store.byId("coupons", J.s(uc, "coupon_id"));
        if (c != null && goods >= J.d(c, "use_limit_fees")) {
            discount = J.d(c, "coupon_amount");
        }
        o.addProperty("order_total_fees", J.money(goods));
        o.addProperty("goods_total_fees", J.money(goods));
        o.addProperty("logistics_total_fees", "0.00");
        o.addProperty("coupon_amount", J.money(discount));
        o.addProperty("discount_amount", J.money(discount));
        o.addProperty("pay_amount", J.money(Math.max(0, goods - discount)));
        o.addProperty("order_goods_count", String.valueOf(count));
    }

    static void setState(Store store, JsonObject o, String state, String log) {
        o.addProperty("order_state", state);
        flow(store, o, log);
    }

    static void flow(Store store, JsonObject o, String log) {
        String state = J.s(o, "order_state");
        store.insert("order_flows", J.o("order_id", J.s(o, "order_id"), "flow_time", Store.now(), "flow_log", log,
                "flow_step", String.valueOf(store.where("order_flows", "order_id", J.s(o, "order_id")).size() + 1),
                "flow_group", state, "flow_group_name", STATE_NAMES[Integer.parseInt(state)]));
    }

    private static void restock(Store store, JsonObject og) {
        JsonObject sku = store.byId("skus", J.s(og, "sku_id"));
        if (sku != null) {
            sku.addProperty("stock_num", String.valueOf(J.i(sku, "stock_num") + J.i(og, "buy_num")));
        }
    }

    /** Cancels an unpaid order: stock and coupon come back. */
    static void cancel(Store store, JsonObject o, String log) {
        for (JsonObject og : store.where("order_goods", "order_id", J.s(o, "order_id"))) {
            restock(store, og);
        }
        JsonObject uc = store.byId("user_coupons", J.s(o, "user_coupon_id"));
        if (uc != null && J.s(o, "order_id").equals(J.s(uc, "order_id"))) {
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
        String state = J.s(o, "order_state");
        v.addProperty("order_state_name", STATE_NAMES[Integer.parseInt(state)]);
        JsonObject b = store.byId("businesses", J.s(o, "business_id"));
        JsonObject buyer = store.byId("users", J.s(o, "user_id"));
        JsonObject salesman = buyer == null ? null : store.byId("users", J.s(buyer, "salesman_id"));
        JsonObject owner = b == null ? null : store.byId("users", J.s(b, "user_id"));
        v.addProperty("business_name", b == null ? "" : J.s(b, "business_name"));
        v.addProperty("business_logo", b == null ? "" : J.s(b, "business_logo"));
        // shop type 0 is the platform's own; a store's rows name its trade
        v.addProperty("shop_type", b == null ? "0" : "1");
        v.addProperty("shop_type_name", b == null ? "" : J.s(b, "category_name"));
        v.addProperty("business_phone", b == null ? "" : J.s(b, "mobile_phone"));
        v.addProperty("business_user_id", b == null ? "" : J.s(b, "user_id"));
        v.addProperty("buyer_nick_name", buyer == null ? "" : J.s(buyer, "nick_name"));
        v.addProperty("salesman_name", salesman == null ? "" : J.s(salesman, "nick_name"));
        v.addProperty("salesman_tel", salesman == null ? "" : J.s(salesman, "phone"));
        v.addProperty("salesman_user_id", salesman == null ? "" : J.s(salesman, "user_id"));
        v.addProperty("is_self", "0");
        v.addProperty("deliver_date", "");
        v.addProperty("can_comment", "5".equals(state) && !"1".equals(J.s(o, "is_comment")) ? "1" : "0");
        v.addProperty("can_refund", "3".equals(state) && "0".equals(J.s(o, "refund_state")) ? "1" : "0");
        // an order holds at most one refund request: 1 once asked (the rows' 退款进度)
        String refunds = J.s(o, "refund_state").isEmpty() || "0".equals(J.s(o, "refund_state")) ? "0" : "1";
        v.addProperty("refund_count", refunds);
        v.addProperty("customer_service_num", refunds);
        v.addProperty("admin_remark", "");
        List<JsonObject> flows = store.where("order_flows", "order_id", J.s(o, "order_id"));
        JsonObject last = flows.isEmpty() ? new JsonObject() : flows.get(flows.size() - 1);
        v.add("flow_log", J.o("flow_time", J.s(last, "flow_time"), "flow_log", J.s(last, "flow_log"), "flow_step", J.s(last, "flow_step"),
                "flow_group", J.s(last, "flow_group"), "flow_group_name", J.s(last, "flow_group_name")));
        v.add("service", J.o("service_user_id", owner == null ? "" : J.s(owner, "user_id"),
                "nick_name", owner == null ? "" : J.s(owner, "nick_name"), "portrait", owner == null ? "" : J.s(owner, "head_img")));
        Map<String, JsonObject> goods = new LinkedHashMap<>();
        for (JsonObject og : store.where("order_goods", "order_id", J.s(o, "order_id"))) {
            JsonObject g = goods.get(J.s(og, "goods_id"));
            if (g == null) {
                JsonObject row = store.byId("goods", J.s(og, "goods_id"));
                g = row == null ? J.o("goods_id", J.s(og, "goods_id"), "goods_name", J.s(og, "goods_name"), "goods_img", J.s(og, "goods_img"))
                        : GoodsModule.card(store, row);
                g.addProperty("goods_name", J.s(og, "goods_name"));
                g.addProperty("goods_photo", J.s(og, "goods_img"));
                g.add("sku_list", new JsonArray());
                goods.put(J.s(og, "goods_id"), g);
            }
            JsonObject line = og.deepCopy();
            line.addProperty("data_id", J.s(og, "order_goods_id"));
            line.addProperty("goods_price", J.s(og, "unit_price"));
            line.addProperty("goods_photo", J.s(og, "goods_img"));
            line.addProperty("sell_price", J.s(og, "unit_price"));
            line.addProperty("is_award", "0");
            line.add("image_list", new JsonArray());
            line.add("set_image_list", new JsonArray());
            g.getAsJsonArray("sku_list").add(line);
        }
        v.add("goods_list", J.arr(goods.values()));
        JsonArray discounts = new JsonArray();
        if (J.d(o, "coupon_amount") > 0) {
            discounts.add(J.o("discount_title", "优惠券", "discount_money", J.s(o, "coupon_amount"), "discount_code", "coupon"));
        }
        v.add("discount_log", discounts);
        v.add("order_profit", J.o("is_show_profit", "0", "is_show_person_profit", "0", "profit_list", new JsonArray(),
                "purchaser_person_profit", J.o("code", "", "name", "", "order_profit", "0.00", "order_profit_view", "¥0.00",
                        "wage_percent", "0", "wage_percent_view", "0%", "wage", "0.00", "wage_view", "¥0.00")));
        JsonArray batch = new JsonArray();
        for (JsonObject other : store.where("orders", "batch_order_sn", J.s(o, "batch_order_sn"))) {
            batch.add(J.pick(other, "order_id", "order_sn", "order_state", "pay_amount", "business_id"));
        }
        v.add("batch_order_list", batch);
        if (!v.has("images") || !v.get("images").isJsonArray()) {
            v.add("images", GoodsModule.parseArray(J.s(o, "images")));
        }
        return v;
    }

    /** comments: JSON array [{goods_id | order_goods_id, comment_content | comment, star, images, is_anonymity}]. */
    private static Reply commentOrder(Req r, JsonObject o, String comments) {
        if (o == null) {
            return Reply.fail(101, "订单不存在");
        }
        if (!"5".equals(J.s(o, "order_state")) || "1".equals(J.s(o, "is_comment"))) {
            return Reply.fail(102, "该订单不能评价");
        }
        JsonArray items = GoodsModule.parseArray(comments);
        if (items.size() == 0) {
            return Reply.fail(102, "请填写评价内容");
        }
        for (int i = 0; i < items.size(); i++) {
            GoodsModule.addComment(r.store, J.s(o, "user_id"), items.get(i).getAsJsonObject());
        }
        o.addProperty("is_comment", "1");
        flow(r.store, o, "买家已评价");
        return Reply.ok("评价成功", new JsonObject());
    }
}
