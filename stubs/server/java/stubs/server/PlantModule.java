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
 * Warehouse and factory (plant) endpoints. Stock per plant and SKU lives in plant_stock; log_type
 * 1 produce, 2 stock-in, 3 shortage. A record is drafted in plant_carts, committed as a plant_log
 * (status 0 in production (produce records start there and complete to 1), 1 open, 2 done, -1 cancelled) with items (0 open, 1 done, -1 cancelled, as the app reads them), and received item by item into stock.
 */
final class PlantModule {
    static final String[] LOG_TYPES = {"", "生产单", "入库单", "缺货单"};
    static final String[] STATUS = {"生产中", "处理中", "已完成"};

    private PlantModule() {
    }

    static void register() {
        on("plant/GetManageRegion", r -> {
            JsonObject u = r.user();
            JsonObject pu = u == null ? null : r.store.first("plant_users", "user_id", Json.string(u, "user_id"));
            if (pu == null) {
                return Reply.fail(102, "您不是仓库人员");
            }
            JsonArray users = new JsonArray();
            for (JsonObject x : r.store.table("plant_users")) {
                // a removed member (status -1) leaves the staff list
                if (!"-1".equals(Json.string(x, "status"))) {
                    users.add(plantUser(r.store, x));
                }
            }
            JsonArray types = new JsonArray();
            for (int i = 1; i < LOG_TYPES.length; i++) {
                types.add(Json.object("plant_log_type", String.valueOf(i), "type_name", LOG_TYPES[i]));
            }
            return Reply.ok(Json.object("plant_user_info", plantUser(r.store, pu), "plant_list", r.store.all("plants"),
                    "plant_user_list", users, "goods_log_types", types));
        });
        on("plant/GetPlants", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : r.store.table("plants")) {
                if (r.get("plant_type").isEmpty() || "0".equals(r.get("plant_type")) || r.get("plant_type").equals(Json.string(p, "plant_type"))) {
                    out.add(p);
                }
            }
            return Json.all(out);
        });
        on("plant/UserSet", r -> {
            JsonObject plant = r.store.byId("plants", r.get("plant_id"));
            if (plant == null) {
                return Reply.fail(101, "仓库不存在");
            }
            JsonObject pu = r.get("user_id").isEmpty() ? null : r.store.first("plant_users", "user_id", r.get("user_id"));
            if (pu == null) {
                JsonObject user = r.store.byId("users", r.get("user_id"));
                if (user == null) {
                    user = r.store.userByPhone(r.get("phone"));
                }
                if (user == null) {
                    if (r.get("phone").length() != 11) {
                        return Reply.fail(102, "手机号格式不正确");
                    }
                    user = UserModule.newUser(r.store, r.get("phone"), "");
                }
                if (r.store.first("plant_users", "user_id", Json.string(user, "user_id")) != null) {
                    return Reply.fail(103, "该员工已存在");
                }
                pu = r.store.insert("plant_users", Json.object("user_id", Json.string(user, "user_id")));
                user.addProperty("is_plant_user", "1");
            }
            pu.addProperty("plant_id", r.get("plant_id"));
            for (String[] k : new String[][]{{"role_id", "role_id"}, {"real_name", "realname"}, {"phone", "phone"}, {"remark", "remark"}, {"status", "status"}}) {
                if (!r.get(k[0]).isEmpty()) {
                    pu.addProperty(k[1], r.get(k[0]));
                }
            }
            pu.addProperty("role_name", "1".equals(Json.string(pu, "role_id")) ? "仓库主管" : "仓库员工");
            return Reply.ok("保存成功", plantUser(r.store, pu));
        });
        on("plant/GetCategoryBase", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.store.where("categories", "parent_id", "0")) {
                out.add(Json.pick(c, "category_id", "category_name", "cover_url"));
            }
            return Json.all(out);
        });
        on("plant/GetPlantGoodsPager", r -> {
            String plant = r.get("plant_id");
            String key = r.get("search_key");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.store.table("goods")) {
                if (!GoodsModule.inCategory(r.store, g, r.get("category_id"))) {
                    continue;
                }
                if (!key.isEmpty() && !Json.string(g, "goods_name").contains(key) && !Json.string(g, "artno").contains(key)) {
                    continue;
                }
                out.add(stockItem(r.store, g, plant));
            }
            return Json.page(r, out);
        });
        on("plant/GetGoodsDetail", r -> {
            JsonObject g = r.store.byId("goods", r.get("goods_id"));
            if (g == null) {
                return Reply.fail(101, "商品不存在");
            }
            JsonObject o = stockItem(r.store, g, r.get("plant_id"));
            // GoodsInfo groups the SKUs under their second specification's values; SKUs of a
            // single specification stand alone (an empty list)
            JsonArray specs = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonObject s : r.store.where("skus", "goods_id", Json.string(g, "goods_id"))) {
                String id = Json.string(s, "second_specification_value_id");
                if (!id.isEmpty() && seen.add(id)) {
                    specs.add(Json.object("specification_value_id", id,
                            "specification_value_name", Json.string(s, "second_specification_value_name")));
                }
            }
            o.add("specification_list", specs);
            return Reply.ok(o);
        });
        on("plant/GetPlantGoodsParts", r -> {
            JsonObject sku = r.store.byId("skus", r.get("sku_id"));
            if (sku == null) {
                return Reply.fail(101, "规格不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : r.store.where("skus", "goods_id", Json.string(sku, "goods_id"))) {
                if (s != sku) {
                    JsonObject g = r.store.byId("goods", Json.string(s, "goods_id"));
                    JsonObject o = Json.object("goods_id", Json.string(g, "goods_id"), "goods_name", Json.string(g, "goods_name") + " " + Json.string(s, "sku_name"),
                            "goods_type", "1", "goods_img", Json.string(g, "goods_img"), "sku_id", Json.string(s, "sku_id"),
                            "plant_stocks", stock(r.store, r.get("plant_id"), Json.string(s, "sku_id")), "store_stocks", Json.string(s, "stock_num"));
                    out.add(o);
                }
            }
            return Json.all(out);
        });
        on("plant/SkuStockSet", r -> {
            JsonObject sku = r.store.byId("skus", r.get("sku_id"));
            if (sku == null || r.store.byId("plants", r.get("plant_id")) == null) {
                return Reply.fail(101, "仓库或规格不存在");
            }
            int change = r.getInt("change_num", 0);
            if (change == 0) {
                return Reply.fail(102, "请输入数量");
            }
            int before = stock(r.store, r.get("plant_id"), Json.string(sku, "sku_id"));
            if (before + change < 0) {
                return Reply.fail(102, "库存不足");
            }
            setStock(r.store, r.get("plant_id"), sku, before + change);
            JsonObject u = r.user();
            stockLog(r.store, r.get("plant_id"), sku, change, before, "库存调整", "", r.get("remark"), u);
            return Reply.ok("库存已更新", Json.object("plant_stocks", before + change));
        });
        on("plant/GetPlantGoodsOptionLog", r -> {
            String ym = r.get("year").isEmpty() ? "" : String.format("%s-%02d", r.get("year"), r.getInt("month", 1));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : r.store.where("plant_stock_logs", "plant_id", r.get("plant_id"))) {
                if ((r.get("goods_id").isEmpty() || r.get("goods_id").equals(Json.string(l, "goods_id")))
                        && (r.get("sku_id").isEmpty() || r.get("sku_id").equals(Json.string(l, "sku_id")))
                        && (ym.isEmpty() || Json.string(l, "add_time").startsWith(ym))) {
                    out.add(0, l);
                }
            }
            // StockChangeRecord reads a plain array
            return Json.all(out);
        });
        on("plant/GetGoodsChangeReason", r -> Json.all(r.store.table("goods_change_reasons")));
        // records
        on("plant/GoodsToCart", r -> {
            String uid = r.userId();
            if (r.store.byId("plants", r.get("plant_id")) == null) {
                return Reply.fail(101, "仓库不存在");
            }
            int added = 0;
            for (String item : r.get("sku_list").split("\\|")) {
                String[] p = item.split(",");
                JsonObject sku = r.store.byId("skus", p[0].trim());
                if (sku == null) {
                    continue;
                }
                int num = p.length > 1 ? Integer.parseInt(p[1].trim()) : 1;
                JsonObject line = null;
                for (JsonObject c : cart(r.store, uid, r.get("plant_id"), r.get("log_type"))) {
                    if (Json.string(sku, "sku_id").equals(Json.string(c, "sku_id"))) {
                        line = c;
                    }
                }
                if (line == null) {
                    r.store.insert("plant_carts", Json.object("user_id", uid, "plant_id", r.get("plant_id"), "log_type", r.get("log_type"),
                            "goods_id", Json.string(sku, "goods_id"), "sku_id", Json.string(sku, "sku_id"), "sku_num", num));
                } else {
                    line.addProperty("sku_num", Json.integer(line, "sku_num") + num);
                }
                added++;
            }
            return added == 0 ? Reply.fail(102, "请选择规格") : Reply.ok("已加入", new JsonObject());
        });
        on("plant/GetGoodsCart", r -> {
            List<JsonObject> goods = orderGoods(r.store, cart(r.store, r.userId(), r.get("plant_id"), r.get("log_type")), "sku_num");
            return Json.all(goods);
        });
        on("plant/GoodsCartCancel", r -> {
            String uid = r.userId();
            boolean removed = r.store.table("plant_carts").removeIf(c -> uid.equals(Json.string(c, "user_id"))
                    && r.get("plant_id").equals(Json.string(c, "plant_id")) && r.get("log_type").equals(Json.string(c, "log_type"))
                    && (r.get("goods_id").isEmpty() || r.get("goods_id").equals(Json.string(c, "goods_id")))
                    && (r.get("sku_id").isEmpty() || r.get("sku_id").equals(Json.string(c, "sku_id"))));
            return removed ? Reply.ok() : Reply.fail(101, "没有该商品");
        });
        on("plant/GoodsCartCommit", r -> {
            JsonObject u = r.user();
            String uid = Json.string(u, "user_id");
            List<JsonObject> lines = cart(r.store, uid, r.get("plant_id"), r.get("log_type"));
            if (lines.isEmpty()) {
                return Reply.fail(102, "请先选择商品");
            }
            String target = r.get("receive_plant_id").isEmpty() ? r.get("plant_id") : r.get("receive_plant_id");
            JsonObject log = r.store.insert("plant_logs", Json.object("plant_id", r.get("plant_id"), "target_plant_id", target, "user_id", uid,
                    "user_realname", Json.string(u, "true_name"), "user_phone", Json.string(u, "phone"), "log_type", r.get("log_type"),
                    "status", "1".equals(r.get("log_type")) ? "0" : "1", "remark", r.get("remark"), "update_time", Store.now()));
            for (JsonObject c : lines) {
                r.store.insert("plant_log_items", Json.object("log_id", Json.string(log, "log_id"), "goods_id", Json.string(c, "goods_id"), "sku_id", Json.string(c, "sku_id"),
                        "sku_num", Json.string(c, "sku_num"), "handle_count", 0, "status", "0"));
                r.store.table("plant_carts").remove(c);
            }
            return Reply.ok("提交成功", Json.object("log_id", Json.string(log, "log_id")));
        });
        on("plant/GetGoodsLogPager", r -> {
            String plant = r.get("plant_id");
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> logs = r.store.table("plant_logs");
            for (int i = logs.size() - 1; i >= 0; i--) {
                JsonObject l = logs.get(i);
                if (!plant.isEmpty() && !"0".equals(plant) && !plant.equals(Json.string(l, "plant_id")) && !plant.equals(Json.string(l, "target_plant_id"))) {
                    continue;
                }
                if (!r.get("log_type").isEmpty() && !"0".equals(r.get("log_type")) && !r.get("log_type").equals(Json.string(l, "log_type"))) {
                    continue;
                }
                List<JsonObject> items = r.store.where("plant_log_items", "log_id", Json.string(l, "log_id"));
                if (!r.get("goods_id").isEmpty() && !"0".equals(r.get("goods_id")) && items.stream().noneMatch(x -> r.get("goods_id").equals(Json.string(x, "goods_id")))) {
                    continue;
                }
                out.add(logView(r.store, l));
            }
            return Json.page(r, out);
        });
        on("plant/GoodsLogReceive", r -> {
            JsonObject item = r.store.byId("plant_log_items", r.get("data_id"));
            if (item == null) {
                return Reply.fail(101, "记录不存在");
            }
            JsonObject log = r.store.byId("plant_logs", Json.string(item, "log_id"));
            if (!"1".equals(Json.string(log, "status"))) {
                return Reply.fail(102, "该单据已结束");
            }
            int n = r.getInt("handle_num", 0);
            int left = Json.integer(item, "sku_num") - Json.integer(item, "handle_count");
            if (n <= 0 || n > left) {
                return Reply.fail(102, "数量不正确，最多" + left);
            }
            String plant = r.get("plant_id").isEmpty() ? Json.string(log, "target_plant_id") : r.get("plant_id");
            JsonObject sku = r.store.byId("skus", Json.string(item, "sku_id"));
            int before = stock(r.store, plant, Json.string(item, "sku_id"));
            setStock(r.store, plant, sku, before + n);
            stockLog(r.store, plant, sku, n, before, LOG_TYPES[Json.integer(log, "log_type")] + "入库", "", Json.string(log, "remark"), r.user());
            item.addProperty("handle_count", Json.integer(item, "handle_count") + n);
            if (Json.integer(item, "handle_count") >= Json.integer(item, "sku_num")) {
                item.addProperty("status", "1");
            }
            JsonObject u = r.user();
            JsonObject p = r.store.byId("plants", plant);
            r.store.insert("plant_handles", Json.object("log_id", Json.string(log, "log_id"), "goodsId", Json.string(item, "goods_id"), "skuId", Json.string(item, "sku_id"),
                    "skuName", Json.string(sku, "sku_name"), "handleCount", n, "userId", Json.string(u, "user_id"), "userRealName", Json.string(u, "true_name"),
                    "plantId", plant, "plantName", Json.string(p, "plant_name"), "addTime", Json.string(log, "update_time"), "handleTime", Store.now()));
            if (r.store.where("plant_log_items", "log_id", Json.string(log, "log_id")).stream().allMatch(x -> "1".equals(Json.string(x, "status")))) {
                log.addProperty("status", "2");
            }
            log.addProperty("update_time", Store.now());
            return Reply.ok("已入库", Json.object("handle_count", Json.string(item, "handle_count")));
        });
        on("plant/GoodsLogCancel", r -> {
            JsonObject log = r.store.byId("plant_logs", r.get("log_id"));
            JsonObject item = r.store.byId("plant_log_items", r.get("data_id"));
            if (log == null && item != null) {
                log = r.store.byId("plant_logs", Json.string(item, "log_id"));
            }
            if (log == null) {
                return Reply.fail(101, "记录不存在");
            }
            if (!"0".equals(Json.string(log, "status")) && !"1".equals(Json.string(log, "status"))) {
                return Reply.fail(102, "该单据已结束");
            }
            if (item != null && !r.get("data_id").isEmpty() && !"0".equals(r.get("data_id"))) {
                item.addProperty("status", "-1");
                if (r.store.where("plant_log_items", "log_id", Json.string(log, "log_id")).stream().noneMatch(x -> "0".equals(Json.string(x, "status")))) {
                    log.addProperty("status", "-1");
                }
            } else {
                log.addProperty("status", "-1");
            }
            log.addProperty("update_time", Store.now());
            return Reply.ok("已取消", new JsonObject());
        });
        on("plant/GoodsLogComplete", r -> {
            JsonObject log = r.store.byId("plant_logs", r.get("log_id"));
            if (log == null) {
                return Reply.fail(101, "记录不存在");
            }
            if (!"0".equals(Json.string(log, "status"))) {
                return Reply.fail(102, "该单据已结束");
            }
            log.addProperty("status", "1");
            log.addProperty("update_time", Store.now());
            return Reply.ok("已完成", new JsonObject());
        });
        on("plant/GetGoodsHandleLog", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : r.store.where("plant_handles", "log_id", r.get("log_id"))) {
                JsonObject o = h.deepCopy();
                o.addProperty("dataId", Json.string(h, "data_id"));
                o.addProperty("goodsId", Json.string(h, "goodsId"));
                out.add(o);
            }
            return Json.all(out);
        });
    }

    /** A stock change of the plant (StockChangeRecord: option_name, change_num, option_user, year, month, ...). */
    static void stockLog(Store store, String plantId, JsonObject sku, int change, int before, String option, String orderSn, String remark, JsonObject u) {
        JsonObject g = store.byId("goods", Json.string(sku, "goods_id"));
        String now = Store.now();
        store.insert("plant_stock_logs", Json.object("plant_id", plantId, "goods_id", Json.string(sku, "goods_id"), "goods_name", Json.string(g, "goods_name"),
                "sku_id", Json.string(sku, "sku_id"), "sku_name", Json.string(sku, "sku_name"), "change_num", change, "before_num", before,
                "after_num", before + change, "option_name", option, "order_sn", orderSn, "remark", remark,
                "user_id", Json.string(u, "user_id"), "option_user", Json.string(u, "true_name"), "year", now.substring(0, 4),
                "month", String.valueOf(Integer.parseInt(now.substring(5, 7))), "add_time", now));
    }

    static int stock(Store store, String plantId, String skuId) {
        for (JsonObject s : store.where("plant_stock", "plant_id", plantId)) {
            if (skuId.equals(Json.string(s, "sku_id"))) {
                return Json.integer(s, "stock");
            }
        }
        return 0;
    }

    static void setStock(Store store, String plantId, JsonObject sku, int value) {
        for (JsonObject s : store.where("plant_stock", "plant_id", plantId)) {
            if (Json.string(sku, "sku_id").equals(Json.string(s, "sku_id"))) {
                s.addProperty("stock", String.valueOf(value));
                return;
            }
        }
        store.insert("plant_stock", Json.object("plant_id", plantId, "goods_id", Json.string(sku, "goods_id"), "sku_id", Json.string(sku, "sku_id"), "stock", String.valueOf(value)));
    }

    private static JsonObject plantUser(Store store, JsonObject pu) {
        JsonObject o = pu.deepCopy();
        JsonObject p = store.byId("plants", Json.string(pu, "plant_id"));
        o.addProperty("plant_name", Json.string(p, "plant_name"));
        o.addProperty("plant_type", Json.string(p, "plant_type"));
        return o;
    }

    /** Goods with its stock in the plant (plant_stocks) and in the shop (store_stocks), and its SKUs. */
    private static JsonObject stockItem(Store store, JsonObject g, String plant) {
        int plantTotal = 0;
        int storeTotal = 0;
        JsonArray skus = new JsonArray();
        for (JsonObject s : store.where("skus", "goods_id", Json.string(g, "goods_id"))) {
            int ps = stock(store, plant, Json.string(s, "sku_id"));
            plantTotal += ps;
            storeTotal += Json.integer(s, "stock_num");
            skus.add(Json.object("sku_id", Json.string(s, "sku_id"), "sku_name", Json.string(s, "sku_name"),
                    "first_value_id", Json.string(s, "first_specification_value_id"), "first_value_name", Json.string(s, "first_specification_value_name"),
                    "second_value_id", Json.string(s, "second_specification_value_id"), "second_value_name", Json.string(s, "second_specification_value_name"),
                    "plant_stocks", String.valueOf(ps), "store_stocks", Json.string(s, "stock_num")));
        }
        List<JsonObject> list = store.where("skus", "goods_id", Json.string(g, "goods_id"));
        return Json.object("goods_id", Json.string(g, "goods_id"), "goods_name", Json.string(g, "goods_name"), "goods_img", Json.string(g, "goods_img"), "goods_type", "1",
                "sku_id", list.isEmpty() ? "" : Json.string(list.get(0), "sku_id"), "plant_stocks", String.valueOf(plantTotal),
                "store_stocks", String.valueOf(storeTotal), "sku_list", skus);
    }

    private static List<JsonObject> cart(Store store, String uid, String plant, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("plant_carts", "user_id", uid)) {
            if (plant.equals(Json.string(c, "plant_id")) && type.equals(Json.string(c, "log_type"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** Lines grouped by goods: [{goods_id, goods_name, goods_img, goods_type, sku_list[{data_id, sku_id, sku_name, sku_num, status, handle_count}]}]. */
    private static List<JsonObject> orderGoods(Store store, List<JsonObject> lines, String numKey) {
        Map<String, JsonObject> byGoods = new LinkedHashMap<>();
        for (JsonObject c : lines) {
            JsonObject g = store.byId("goods", Json.string(c, "goods_id"));
            JsonObject sku = store.byId("skus", Json.string(c, "sku_id"));
            JsonObject entry = byGoods.computeIfAbsent(Json.string(c, "goods_id"), k -> Json.object("goods_id", k, "goods_name", Json.string(g, "goods_name"),
                    "goods_img", Json.string(g, "goods_img"), "goods_type", "1", "sku_list", new JsonArray()));
            entry.getAsJsonArray("sku_list").add(Json.object("data_id", Json.string(c, "data_id"), "sku_id", Json.string(c, "sku_id"), "sku_name", Json.string(sku, "sku_name"),
                    "sku_num", Json.string(c, numKey), "status", Json.string(c, "status"), "handle_count", Json.string(c, "handle_count")));
        }
        return new ArrayList<>(byGoods.values());
    }

    private static JsonObject logView(Store store, JsonObject l) {
        JsonObject o = l.deepCopy();
        int type = Json.integer(l, "log_type");
        int status = Json.integer(l, "status");
        o.addProperty("log_type_name", type > 0 && type < LOG_TYPES.length ? LOG_TYPES[type] : "");
        o.addProperty("status_view", status == -1 ? "已取消" : status >= 0 && status < STATUS.length ? STATUS[status] : "");
        o.addProperty("update_time_view", Json.string(l, "update_time"));
        o.add("goods_list", Json.copies(orderGoods(store, store.where("plant_log_items", "log_id", Json.string(l, "log_id")), "sku_num")));
        return o;
    }
}
