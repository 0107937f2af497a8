package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StubServer.Reply;
import static stubs.server.StubServer.on;

/** Car brands and 4S shops, pattern-board orders, the welfare centre. */
final class MiscModule {
    // the states as PlateTypeActivity's tabs list them (0 pending ... 4 cancelled; -1 asks for all)
    static final String[] BOARD_STATES = {"待处理", "处理中", "待接收", "已完成", "已取消"};

    private MiscModule() {
    }

    static void register() {
        on("auto/GetAutoBrands", r -> {
            Map<String, JsonArray> byLetter = new LinkedHashMap<>();
            for (JsonObject b : r.store.table("auto_brands")) {
                byLetter.computeIfAbsent(J.s(b, "spell_first"), k -> new JsonArray()).add(b.deepCopy());
            }
            JsonArray out = new JsonArray();
            byLetter.entrySet().stream().sorted(Map.Entry.comparingByKey())
                    .forEach(e -> out.add(J.o("letter", e.getKey(), "brands", e.getValue())));
            return Reply.ok(out);
        });
        on("Auto/GetAutoRegions", r -> {
            Map<String, JsonArray> byProvince = new LinkedHashMap<>();
            for (JsonObject s : r.store.table("auto_shops")) {
                JsonArray cities = byProvince.computeIfAbsent(J.s(s, "province"), k -> new JsonArray());
                if (!cities.toString().contains("\"" + J.s(s, "city") + "\"")) {
                    cities.add(J.o("code", J.s(s, "city"), "name", J.s(s, "city"), "parent_code", J.s(s, "province"), "childs", new JsonArray()));
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byProvince.entrySet()) {
                out.add(J.o("code", e.getKey(), "name", e.getKey(), "parent_code", "0", "childs", e.getValue()));
            }
            return Reply.ok(out);
        });
        on("Auto/GetAutoShopPager", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : r.store.table("auto_shops")) {
                if ((r.get("brand_code").isEmpty() || r.get("brand_code").equals(J.s(s, "brand_code")))
                        && (r.get("province").isEmpty() || r.get("province").equals(J.s(s, "province")))
                        && (r.get("city").isEmpty() || r.get("city").equals(J.s(s, "city")))) {
                    JsonObject o = s.deepCopy();
                    o.addProperty("code", J.s(s, "brand_code"));
                    out.add(o);
                }
            }
            return J.page(r, out);
        });
        // pattern-board orders
        on("BoardModel/OrderCommit", r -> {
            JsonObject me = r.user();
            if (me == null) {
                return Reply.fail(102, "请先登录");
            }
            if (r.get("order_detail").trim().isEmpty()) {
                return Reply.fail(102, "请填写版型要求");
            }
            boolean free = freeCount(r.store, J.s(me, "user_id")) > 0;
            // delivered to the user's default address (OrderItem reads its parts)
            JsonObject address = null;
            for (JsonObject a : r.store.where("addresses", "user_id", J.s(me, "user_id"))) {
                if (address == null || "1".equals(J.s(a, "is_default"))) {
                    address = a;
                }
            }
            JsonObject view = address == null ? new JsonObject() : UserModule.address(r.store, address);
            JsonObject o = r.store.insert("board_orders", J.o("user_id", J.s(me, "user_id"), "order_detail", r.get("order_detail"),
                    "order_state", "0", "is_free", free ? "1" : "0", "add_time", Store.now(), "cancel_remark", "",
                    "goods_num", "1", "order_amount", free ? "0.00" : "50.00", "image_url", "",
                    "province_name", J.s(view, "province_name"), "city_name", J.s(view, "city_name"),
                    "district_name", J.s(view, "district_name"), "address_detail", J.s(view, "address_detail")));
            return Reply.ok("提交成功", board(o));
        });
        on("BoardModel/GetOrderPager", r -> {
            String me = r.userId();
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> all = r.store.where("board_orders", "user_id", me);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i);
                if (r.get("order_state").isEmpty() || "-1".equals(r.get("order_state")) || r.get("order_state").equals(J.s(o, "order_state"))) {
                    out.add(board(o));
                }
            }
            return J.page(r, out);
        });
        on("BoardModel/OrderCancel", r -> {
            JsonObject o = r.store.byId("board_orders", r.get("order_id"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            if (!"0".equals(J.s(o, "order_state"))) {
                return Reply.fail(102, "该订单不能取消");
            }
            o.addProperty("order_state", "4");
            o.addProperty("cancel_remark", r.get("cancel_remark"));
            return Reply.ok(board(o));
        });
        on("BoardModel/GetUserFreeCount", r -> Reply.ok(J.o("free_count", freeCount(r.store, r.userId()))));
        // welfare centre: the coupons one may take, and taking one
        on("welfare/GetWelfareCenterData", r -> {
            String uid = r.userId();
            // WelfareTypeList: TypeList[{TypeId, TypeName, WelfareList[..]}]
            JsonArray list = new JsonArray();
            for (JsonObject c : r.store.table("coupons")) {
                boolean got = UserModule.hasCoupon(r.store, uid, J.s(c, "coupon_id"));
                list.add(J.o("WelfareId", J.s(c, "coupon_id"), "WelfareTypeId", "1", "WelfareName", J.s(c, "coupon_name"),
                        "WelfareCode", J.s(c, "coupon_id"), "WelfareExpireText", "有效期至" + J.s(c, "end_time"), "Cover", "",
                        "WelfareFaceMoney", J.s(c, "coupon_amount"), "GoodsCategoryId", "", "GoodsId", "",
                        "WelfareStatus", "1", "GetStatus", got ? "1" : "0", "GetCount", r.store.where("user_coupons", "coupon_id", J.s(c, "coupon_id")).size()));
            }
            return Reply.ok(J.o("TypeList", J.arr(J.o("TypeId", "1", "TypeName", "优惠券", "WelfareList", list))));
        });
        on("system/GetVinShareInfo", r -> {
            JsonObject car = r.store.first("vins", "vin", r.get("vin").trim().toUpperCase());
            String title = car == null ? "车架号查询" : J.s(car, "brand") + " " + J.s(car, "model");
            return Reply.ok(J.o("type", r.get("type"), "vin", r.get("vin"), "share_title", title, "share_content", "扫一扫查询适配配件",
                    "share_url", r.store.baseUrl + "jxyh5/index.html#/vinNumber?uid=" + r.userId(), "share_img", "", "remark", r.get("remark")));
        });
        on("welfare/GetWelfare", r -> {
            String uid = r.userId();
            JsonObject c = r.store.byId("coupons", r.get("welfare_id"));
            if (c == null) {
                return Reply.fail(101, "福利不存在");
            }
            if (UserModule.hasCoupon(r.store, uid, J.s(c, "coupon_id"))) {
                return Reply.fail(103, "您已领取过该福利");
            }
            r.store.insert("user_coupons", J.o("user_id", uid, "coupon_id", J.s(c, "coupon_id"), "state", "1", "order_sn", "", "order_id", ""));
            return Reply.ok("领取成功", new JsonObject());
        });
    }

    /** One free board order per user. */
    private static int freeCount(Store store, String uid) {
        int used = 0;
        for (JsonObject o : store.where("board_orders", "user_id", uid)) {
            if ("1".equals(J.s(o, "is_free")) && !"4".equals(J.s(o, "order_state"))) {
                used++;
            }
        }
        return Math.max(0, 1 - used);
    }

    private static JsonObject board(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("order_state_name", BOARD_STATES[J.i(o, "order_state")]);
        v.addProperty("order_state_view", BOARD_STATES[J.i(o, "order_state")]);
        v.addProperty("board_model_order_id", J.s(o, "order_id"));
        v.addProperty("add_time_view", J.s(o, "add_time"));
        v.addProperty("change_remark", J.s(o, "cancel_remark"));
        return J.variants(v);
    }
}
