package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubs.server.StubServer.Reply;
import static stubs.server.StubServer.on;

/** System endpoints: config host, version check, adverts, home items, texts, search keys, system messages, feedback, VIN, news. */
final class SystemModule {
    private SystemModule() {
    }

    static void register() {
        on("system/GetApiHost", r -> Reply.ok(Json.object("api_host", r.store.baseUrl, "image_url", r.store.baseUrl,
                "client_type", r.get("client_type").isEmpty() ? "1" : r.get("client_type"), "version_id", r.get("version_id"))));
        on("app.system/checksoftversion", r -> {
            // the newest version is the one asking: no update to offer
            // the app compares version_num as an int with its own version code
            String num = r.get("version_num").matches("\\d+") ? r.get("version_num") : "0";
            // UpdateInfo reads every field through StringUtils.clean (decode)
            return Reply.ok(Json.encoded(Json.object("version_num", num, "version_name", r.get("version"), "update_content", "", "itunes_url", "",
                    "update_time", Store.today(), "is_must_update", "0", "low_version", num), "version_num", "version_name", "update_content",
                    "itunes_url", "update_time", "is_must_update", "low_version"));
        });
        on("system/GetAdverts", r -> adverts(r, Arrays.asList(r.get("module_id").split(","))));
        // the splash's start page: the image of the first start-page advert (module 9)
        on("system/GetStartPage", r -> {
            List<JsonObject> ads = r.store.where("adverts", "module_id", "9");
            return ads.isEmpty() ? Reply.fail(101, "暂无启动图") : Reply.ok(Json.object("start_page", Json.string(ads.get(0), "big_img")));
        });
        on("system/GetAdvertByModules", r -> adverts(r, Arrays.asList(r.any("moduleids", "module_ids", "module_id").split(","))));
        on("System/GetShowItemForDefaultPage", r -> {
            // the home's shortcuts: entries of type 1 open the screen their code names (HomeCategoryView),
            // the top categories (type 2) show their goods by class id
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : r.store.table("home_items")) {
                out.add(Json.object("ItemTitle", Json.string(i, "item_title"), "CoverUrl", Json.string(i, "cover_url"), "GoodClassId", "",
                        "ItemCode", Json.string(i, "item_code"), "ItemType", Json.string(i, "item_type"), "ItemDescription", "", "HaveRedDot", Json.string(i, "have_red_dot")));
            }
            for (JsonObject c : r.store.where("categories", "parent_id", "0")) {
                out.add(Json.object("ItemTitle", Json.string(c, "category_name"), "CoverUrl", Json.string(c, "cover_url"), "GoodClassId", Json.string(c, "category_id"),
                        "ItemCode", "", "ItemType", "2", "ItemDescription", "", "HaveRedDot", "0"));
            }
            return Json.all(out);
        });
        on("System/ActiveMessage", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.store.table("orders")) {
                if ("3".equals(Json.string(o, "order_state")) || "4".equals(Json.string(o, "order_state")) || "5".equals(Json.string(o, "order_state"))) {
                    JsonObject u = r.store.byId("users", Json.string(o, "user_id"));
                    String phone = Json.string(u, "phone");
                    String masked = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
                    int count = 0;
                    for (JsonObject g : r.store.where("order_goods", "order_id", Json.string(o, "order_id"))) {
                        count += Json.integer(g, "buy_num");
                    }
                    // Message2.parseList reads msg_text and url
                    out.add(Json.object("msg_text", masked + " 购买了 " + count + " 件商品", "url", ""));
                }
            }
            return Json.all(out);
        });
        on("System/ActiveWithItems", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject c : r.store.table("coupons")) {
                items.add(Json.object("ItemName", Json.string(c, "coupon_name"), "StartTime", Json.string(c, "start_time"), "EndTime", Json.string(c, "end_time"),
                        "ItemRemark", "领券下单更优惠", "LinkUrl", "", "CoverUrl", "", "ItemState", "1"));
            }
            return Reply.ok(Json.object("ActiveName", "配件节", "StartTime", "2024-01-01", "EndTime", "2030-12-31", "ActiveRemark", "领券下单更优惠",
                    "LinkUrl", "", "CoverUrl", "", "ActiveState", "1", "ItemList", items));
        });
        on("system/GetAlertWord", r -> Json.all(r.store.where("alert_words", "scene", r.get("scene"))));
        on("system/GetShowTextList", r -> {
            JsonArray texts = new JsonArray();
            for (JsonObject c : r.store.table("coupons")) {
                texts.add(Json.string(c, "coupon_name") + "：订单满" + Json.string(c, "use_limit_fees") + "元可用，有效期至" + Json.string(c, "end_time"));
            }
            return Reply.ok(Json.object("scene", r.get("scene"), "title", "优惠券使用说明", "text_list", texts));
        });
        on("system/GetSearchKeys", r -> {
            JsonArray self = new JsonArray();
            List<JsonObject> keys = r.store.where("search_keys", "user_id", r.userId());
            for (int i = keys.size() - 1; i >= 0 && self.size() < 10; i--) {
                String k = Json.string(keys.get(i), "search_key");
                if (!k.isEmpty() && !self.toString().contains("\"" + k + "\"")) {
                    self.add(Json.object("tag_id", Json.string(keys.get(i), "data_id"), "tag_name", k));
                }
            }
            JsonArray hot = new JsonArray();
            for (JsonObject c : r.store.table("categories")) {
                if (!"0".equals(Json.string(c, "parent_id"))) {
                    hot.add(Json.object("tag_id", Json.string(c, "category_id"), "tag_name", Json.string(c, "category_name")));
                }
            }
            return Reply.ok(Json.object("self_tags", self, "hot_tags", hot));
        });
        // the platform's share text (VinActivity shares the result text as it is)
        on("system/GetShareWord", r -> {
            for (JsonObject w : r.store.where("share_words", "user_id", "0")) {
                return Reply.ok(new JsonPrimitive(Json.string(w, "share_word")));
            }
            return Reply.empty(new JsonPrimitive(""));
        });
        // system messages
        on("system/systemlist", r -> {
            // SystemMessage reads an array and decodes every field
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : r.store.where("system_messages", "user_id", r.userId())) {
                out.add(0, Json.encoded(Json.pick(m, "info_id", "title", "content", "add_time", "type", "type_img", "logo_id", "info_url", "is_read"),
                        "info_id", "title", "content", "add_time", "type", "type_img", "logo_id", "info_url", "is_read"));
            }
            return Json.list(r, out, 101);
        });
        on("system/updatesystemstate", r -> {
            JsonObject m = r.store.byId("system_messages", r.get("info_id"));
            if (m == null) {
                return Reply.fail(101, "消息不存在");
            }
            m.addProperty("is_read", "2");
            return Reply.ok();
        });
        on("app.system/delsinglesystemusermsg", r -> r.store.remove("system_messages", r.get("info_id"))
                ? Reply.ok() : Reply.fail(101, "消息不存在"));
        on("app.system/emptysystemusermsg", r -> {
            String uid = r.userId();
            r.store.table("system_messages").removeIf(m -> uid.equals(Json.string(m, "user_id")));
            return Reply.ok();
        });
        on("app.system/explainsettingurl", r -> {
            // read with JsonParser.getDecodedField(.., "result", "link_url"); the page is served under explainsetting/
            if (r.store.byId("explains", r.get("explain_id")) == null) {
                return Reply.fail(101, "说明不存在");
            }
            return Reply.ok(Json.object("explain_id", r.get("explain_id"),
                    "link_url", Req.encode(r.store.baseUrl + "explainsetting/" + r.get("explain_id") + ".html")));
        });
        on("app.system/updatedevicestate", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            u.addProperty("device_token", r.get("device_token"));
            u.addProperty("device_type", r.get("device_type"));
            return Reply.ok();
        });
        on("app.system/addfeedbackinfo", r -> {
            if (r.get("feed_back_content").isEmpty()) {
                return Reply.fail(102, "请填写反馈内容");
            }
            r.store.insert("feedbacks", Json.object("user_id", r.userId(), "feed_back_content", r.get("feed_back_content"),
                    "tel_phone", r.get("tel_phone"), "feed_back_type", r.get("feed_back_type"),
                    "images", Json.arr(new ArrayList<>(toPrimitives(r.files.values()))), "add_time", Store.now()));
            return Reply.ok("感谢您的反馈", new JsonObject());
        });
        // VIN
        on("system/OcrVin", r -> {
            if (r.get("img").isEmpty()) {
                return Reply.fail(102, "请上传图片");
            }
            // No recognition service stands behind the stand-in: it reads the picture's bytes for a
            // 17-character VIN written in them (a photo's text, a file comment) and knows it if the
            // store does.
            byte[] image;
            try {
                image = java.util.Base64.getMimeDecoder().decode(r.get("img"));
            } catch (IllegalArgumentException e) {
                return Reply.fail(102, "图片格式错误");
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[A-HJ-NPR-Z0-9]{17}")
                    .matcher(new String(image, java.nio.charset.StandardCharsets.ISO_8859_1));
            while (m.find()) {
                if (r.store.first("vins", "vin", m.group()) != null) {
                    return Reply.ok(Json.object("vin", m.group(), "request_id", String.valueOf(System.nanoTime()), "prob", "1.0", "success", true));
                }
            }
            return new Reply(201, "未能识别车架号", null);
        });
        on("system/VinQuery", r -> {
            String vin = r.get("vin").trim().toUpperCase();
            JsonObject car = r.store.first("vins", "vin", vin);
            if (car == null) {
                // VinActivity shows the message of any code but 100 and 201 (201 is its "over the query limit")
                return Reply.fail(103, "未查询到该车架号");
            }
            // BrandItem.parseCredit: ali_result [{code, title, value, childs}] and icredit_result
            JsonObject o = car.deepCopy();
            String[][] rows = {{"brand", "品牌"}, {"model", "车型"}, {"year", "年款"}, {"engine", "发动机"}};
            com.google.gson.JsonArray ali = new com.google.gson.JsonArray();
            JsonObject credit = new JsonObject();
            for (String[] row : rows) {
                ali.add(Json.object("code", row[0], "title", row[1], "value", Json.string(car, row[0]), "childs", new com.google.gson.JsonArray()));
                credit.addProperty(row[1], Json.string(car, row[0]));
            }
            o.add("ali_result", ali);
            o.addProperty("icredit_result", credit.toString());
            List<JsonObject> goods = new ArrayList<>();
            for (String id : Json.string(car, "goods_ids").split(",")) {
                JsonObject g = r.store.byId("goods", id.trim());
                if (g != null) {
                    goods.add(GoodsModule.card(r.store, g));
                }
            }
            o.add("goods_list", Json.copies(goods));
            return Reply.ok(o);
        });
        // news
        on("news/GetPlagueNews", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : r.store.table("news")) {
                out.add(0, n.deepCopy());
            }
            return Json.page(r, out);
        });
        on("news/GetPlagueStatistic", r -> {
            int orders = r.store.table("orders").size();
            return Reply.ok(Json.object("Country", Json.object("HasInc", "0", "AffirmedNum", "0", "AffirmedNumAdd", "0", "SuspectedNum", "0",
                    "SuspectedNumAdd", "0", "CuredNum", "0", "CuredNumAdd", "0", "DeadNum", "0", "DeadNumAdd", "0",
                    "StatisticViewTime", Store.now(), "OrderNum", orders)));
        });
    }

    private static List<com.google.gson.JsonPrimitive> toPrimitives(java.util.Collection<String> values) {
        List<com.google.gson.JsonPrimitive> out = new ArrayList<>();
        for (String v : values) {
            out.add(new com.google.gson.JsonPrimitive(v));
        }
        return out;
    }

    /**
     * The adverts of the modules. Each element is an advert (read flat by Advert.fetchAdverts) and
     * also a module (read by Advert.parseModules): the first element of a module carries all its
     * adverts in "adverts", the others an empty list.
     */
    private static Reply adverts(Req r, List<String> modules) {
        JsonArray out = new JsonArray();
        for (String m : modules) {
            List<JsonObject> ads = r.store.where("adverts", "module_id", m.trim());
            for (int i = 0; i < ads.size(); i++) {
                JsonObject a = ads.get(i).deepCopy();
                a.add("adverts", i == 0 ? Json.copies(ads) : new JsonArray());
                out.add(a);
            }
        }
        return Reply.ok(out);
    }
}
