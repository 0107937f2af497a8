/*
 * Registers StubServer handlers that answer requests from tables in the request's Store: car
 * brands grouped by first letter and sorted, regions built from the shop rows as provinces holding
 * their distinct cities, filtered shop pages, pattern-board orders, welfare coupons and a VIN
 * share card. A board order goes to the user's default address, or to their first address when
 * none is default. The order is free while freeCount finds no free order that is still live, and
 * costs 50.00 otherwise. An order can be cancelled only in state 0, and every order is returned
 * through board(), which adds state names from BOARD_STATES. Taking a welfare coupon inserts a
 * user_coupons row, once per user.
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
                byLetter.computeIfAbsent(Json.string(b, "spell_first"), k -> new JsonArray()).add(b.deepCopy());
            }
            JsonArray out = new JsonArray();
            byLetter.entrySet().stream().sorted(Map.Entry.comparingByKey())
                    .forEach(e -> out.add(Json.object("letter", e.getKey(), "brands", e.getValue())));
            return Reply.ok(out);
        });
        on("Auto/GetAutoRegions", r -> {
            Map<String, JsonArray> byProvince = new LinkedHashMap<>();
            for (JsonObject s : r.store.table("auto_shops")) {
                JsonArray cities = byProvince.computeIfAbsent(Json.string(s, "province"), k -> new JsonArray());
                if (!cities.toString().contains("\"" + Json.string(s, "city") + "\"")) {
                    cities.add(Json.object("code", Json.string(s, "city"), "name", Json.string(s, "city"), "parent_code", Json.string(s, "province"), "childs", new JsonArray()));
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byProvince.entrySet()) {
                out.add(Json.object("code", e.getKey(), "name", e.getKey(), "parent_code", "0", "childs", e.getValue()));
            }
            return Reply.ok(out);
        });
        on("Auto/GetAutoShopPager", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : r.store.table("auto_shops")) {
                if ((r.get("brand_code").isEmpty() || r.get("brand_code").equals(Json.string(s, "brand_code")))
                        && (r.get("province").isEmpty() || r.get("province").equals(Json.string(s, "province")))
                        && (r.get("city").isEmpty() || r.get("city").equals(Json.string(s, "city")))) {
                    JsonObject o = s.deepCopy();
                    o.addProperty("code", Json.string(s, "brand_code"));
                    out.add(o);
                }
            }
            return Json.page(r, out);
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
            boolean free = freeCount(r.store, Json.string(me, "user_id")) > 0;
            // delivered to the user's default address (OrderItem reads its parts)
            JsonObject address = null;
            for (JsonObject a : r.store.where("addresses", "user_id", Json.string(me, "user_id"))) {
                if (address == null || "1".equals(Json.string(a, "is_default"))) {
                    address = a;
                }
            }
            JsonObject view = address == null ? new JsonObject() : UserModule.address(r.store, address);
            JsonObject o = r.store.insert("board_orders", Json.object("user_id", Json.string(me, "user_id"), "order_detail", r.get("order_detail"),
                    "order_state", "0", "is_free", free ? "1" : "0", "add_time", Store.now(), "cancel_remark", "",
                    "goods_num", "1", "order_amount", free ? "0.00" : "50.00", "image_url", "",
                    "province_name", Json.string(view, "province_name"), "city_name", Json.string(view, "city_name"),
                    "district_name", Json.string(view, "district_name"), "address_detail", Json.string(view, "address_detail")));
            return Reply.ok("提交成功", board(o));
        });
        on("BoardModel/GetOrderPager", r -> {
            String me = r.userId();
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> all = r.store.where("board_orders", "user_id", me);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i);
                if (r.get("order_state").isEmpty() || "-1".equals(r.get("order_state")) || r.get("order_state").equals(Json.string(o, "order_state"))) {
                    out.add(board(o));
                }
            }
            return Json.page(r, out);
        });
        on("BoardModel/OrderCancel", r -> {
            JsonObject o = r.store.byId("board_orders", r.get("order_id"));
            if (o == null) {
                return Reply.fail(101, "订单不存在");
            }
            if (!"0".equals(Json.string(o, "order_state"))) {
                return Reply.fail(102, "该订单不能取消");
            }
            o.addProperty("order_state", "4");
            o.addProperty("cancel_remark", r.get("cancel_remark"));
            return Reply.ok(board(o));
        });
        on("BoardModel/GetUserFreeCount", r -> Reply.ok(Json.object("free_count", freeCount(r.store, r.userId()))));
        // welfare centre: the coupons one may take, and taking one
        on("welfare/GetWelfareCenterData", r -> {
            String uid = r.userId();
            // WelfareTypeList: TypeList[{TypeId, TypeName, WelfareList[..]}]
            JsonArray list = new JsonArray();
            for (JsonObject c : r.store.table("coupons")) {
                boolean got = UserModule.hasCoupon(r.store, uid, Json.string(c, "coupon_id"));
                list.add(Json.object("WelfareId", Json.string(c, "coupon_id"), "WelfareTypeId", "1", "WelfareName", Json.string(c, "coupon_name"),
                        "WelfareCode", Json.string(c, "coupon_id"), "WelfareExpireText", "有效期至" + Json.string(c, "end_time"), "Cover", "",
                        "WelfareFaceMoney", Json.string(c, "coupon_amount"), "GoodsCategoryId", "", "GoodsId", "",
                        "WelfareStatus", "1", "GetStatus", got ? "1" : "0", "GetCount", r.store.where("user_coupons", "coupon_id", Json.string(c, "coupon_id")).size()));
            }
            return Reply.ok(Json.object("TypeList", Json.arr(Json.object("TypeId", "1", "TypeName", "优惠券", "WelfareList", list))));
        });
        on("system/GetVinShareInfo", r -> {
            JsonObject car = r.store.first("vins", "vin", r.get("vin").trim().toUpperCase());
            String title = car == null ? "车架号查询" : Json.string(car, "brand") + " " + Json.string(car, "model");
            return Reply.ok(Json.object("type", r.get("type"), "vin", r.get("vin"), "share_title", title, "share_content", "扫一扫查询适配配件",
                    "share_url", r.store.baseUrl + "jxyh5/index.html#/vinNumber?uid=" + r.userId(), "share_img", "", "remark", r.get("remark")));
        });
        on("welfare/GetWelfare", r -> {
            String uid = r.userId();
            JsonObject c = r.store.byId("coupons", r.get("welfare_id"));
            if (c == null) {
                return Reply.fail(101, "福利不存在");
            }
            if (UserModule.hasCoupon(r.store, uid, Json.string(c, "coupon_id"))) {
                return Reply.fail(103, "您已领取过该福利");
            }
            r.store.insert("user_coupons", Json.object("user_id", uid, "coupon_id", Json.string(c, "coupon_id"), "state", "1", "order_sn", "", "order_id", ""));
            return Reply.ok("领取成功", new JsonObject());
        });
    }

    /** One free board order per user. */
    private static int freeCount(Store store, String uid) {
        int used = 0;
        for (JsonObject o : store.where("board_orders", "user_id", uid)) {
            if ("1".equals(Json.string(o, "is_free")) && !"4".equals(Json.string(o, "order_state"))) {
                used++;
            }
        }
        return Math.max(0, 1 - used);
    }

    private static JsonObject board(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("order_state_name", BOARD_STATES[Json.integer(o, "order_state")]);
        v.addProperty("order_state_view", BOARD_STATES[Json.integer(o, "order_state")]);
        v.addProperty("board_model_order_id", Json.string(o, "order_id"));
        v.addProperty("add_time_view", Json.string(o, "add_time"));
        v.addProperty("change_remark", Json.string(o, "cancel_remark"));
        return Json.variants(v);
    }
}
