package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.StubServer.Reply;
import static stubs.server.StubServer.on;

/** Stores and the supply/demand market: shop info, opening a shop, qualifications, posts, post comments, hidden users, user images. */
final class BusinessModule {
    private BusinessModule() {
    }

    static void register() {
        on("business/getbusinesspager", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : r.store.table("businesses")) {
                if (GoodsModule.inCategory(r.store, J.o("category_id", J.s(b, "category_id")), r.get("category_id"))) {
                    out.add(shopCard(r.store, b));
                }
            }
            return J.page(r, out);
        });
        on("business/GetBusinessShop", r -> {
            JsonObject b = r.store.byId("businesses", r.get("business_id"));
            if (b == null) {
                b = ownShop(r);
            }
            return b == null ? Reply.fail(101, "店铺不存在") : Reply.ok(company(r.store, b));
        });
        on("business/GetBusinessShopFull", r -> {
            JsonObject b = ownShop(r);
            return b == null ? Reply.fail(101, "您还没有店铺") : Reply.ok(company(r.store, b));
        });
        on("business/GetSelfBusinessInfo", r -> {
            JsonObject b = ownShop(r);
            // no shop yet: business id 0 (the application screens then start a first application)
            return b == null ? Reply.ok(J.o("business_info", J.o("business_id", "0", "user_id", r.userId(), "company_state", "0"),
                    "business_apply_data", new JsonObject(), "business_apply_status", new JsonObject())) : Reply.ok(company(r.store, b));
        });
        on("business/SetShopBackground", r -> {
            JsonObject b = r.store.byId("businesses", r.get("business_id"));
            if (b == null) {
                return Reply.fail(101, "店铺不存在");
            }
            b.addProperty("banner_url", r.get("image_url"));
            return Reply.ok();
        });
        on("business/ShopApply", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            JsonObject b = ownShop(r);
            if (b == null) {
                b = newShop(r.store, u, J.s(u, "nick_name") + "的店铺");
            }
            for (String k : new String[]{"legal_person_name", "id_card_number", "license_photo", "id_card_portrait_photo", "id_card_elblem_photo", "id_card_touch_photo"}) {
                b.addProperty(k, r.get(k));
            }
            b.addProperty("apply_status", "1");
            b.addProperty("apply_time", Store.now());
            return Reply.ok("资料已提交，请等待审核", new JsonObject());
        });
        on("business/ShopReApply", r -> {
            JsonObject b = ownShop(r);
            if (b == null) {
                return Reply.fail(101, "您还没有提交过资料");
            }
            b.addProperty("apply_status", "0");
            return Reply.ok(J.o("apply_status", "0"));
        });
        on("business/ShopEditForPerson", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            JsonObject b = ownShop(r);
            if (r.get("business_name").isEmpty()) {
                return b == null ? Reply.fail(101, "您还没有店铺") : Reply.ok(company(r.store, b));
            }
            if (b == null) {
                b = newShop(r.store, u, r.get("business_name"));
            }
            update(r, b);
            return Reply.ok("保存成功", company(r.store, b));
        });
        on("business/UpdateBusiness", r -> {
            JsonObject b = ownShop(r);
            if (b == null && !r.get("business_name").isEmpty() && r.user() != null) {
                // a company's first application (厂家入驻) opens its shop
                b = newShop(r.store, r.user(), r.get("business_name"));
            }
            if (b == null) {
                return Reply.fail(101, "您还没有店铺");
            }
            update(r, b);
            return Reply.ok("保存成功", company(r.store, b));
        });
        on("business/UploadBusinessCommodityImage", r -> {
            // the publishing screens keep the result itself as the picture's URL
            String url = r.files.isEmpty() ? "" : r.files.values().iterator().next();
            return url.isEmpty() ? Reply.fail(102, "没有图片") : Reply.ok(new com.google.gson.JsonPrimitive(url));
        });
        on("user/UploadUserImage", r -> {
            String url = r.files.isEmpty() ? "" : r.files.values().iterator().next();
            if (url.isEmpty()) {
                return Reply.fail(102, "没有图片");
            }
            JsonObject img = r.store.insert("images", J.o("user_id", r.userId(), "image_type", r.get("image_type"),
                    "image_remark", r.get("image_remark"), "source_image_url", url, "big_image_url", url, "thumb_image_url", url,
                    "image_url", url, "cover_url", url));
            // AuthInfoModel.parse reads the first element of an array
            return Reply.ok(J.arr(J.variants(img)));
        });
        on("user/GetUserImagePager", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject img : r.store.where("images", "user_id", r.userId())) {
                // image type 0 asks for all the user's pictures
                if (r.get("image_type").isEmpty() || "0".equals(r.get("image_type")) || r.get("image_type").equals(J.s(img, "image_type"))) {
                    out.add(0, J.variants(img));
                }
            }
            return J.page(r, out);
        });
        // supply / demand posts
        on("business/getbusinesscommoditypager", r -> commodities(r, false));
        on("Business/GetBusinessCommodityManagePager", r -> commodities(r, true));
        on("business/GetBusinessCommodityForApi", r -> {
            JsonObject c = r.store.byId("commodities", r.get("commodity_id"));
            return c == null ? Reply.fail(101, "信息不存在") : Reply.ok(commodity(r.store, c));
        });
        on("business/GetCommodityInfo", r -> {
            JsonObject c = r.store.byId("commodities", r.get("commodity_id"));
            return c == null ? Reply.fail(101, "信息不存在") : Reply.ok(commodity(r.store, c));
        });
        on("business/EditBusinessCommmodity", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            if (r.get("commodity_description").isEmpty()) {
                return Reply.fail(102, "请填写内容");
            }
            JsonObject c = r.store.byId("commodities", r.get("commodity_id"));
            if (c == null) {
                c = r.store.insert("commodities", J.o("o_user_id", J.s(u, "user_id"), "business_id", J.s(u, "business_id"),
                        "add_time", Store.now(), "view_count", "0", "review_user_count", "0", "comment_count", "0",
                        "is_show", "1", "can_comment", "1", "commodity_state", "1"));
            }
            for (String k : new String[]{"supply_type", "category_id", "commodity_description", "image_list", "is_show", "expire_time",
                    "business_name", "linkman", "mobile_phone", "commodity_state"}) {
                if (r.params.containsKey(k)) {
                    c.addProperty(k, r.get(k));
                }
            }
            String desc = J.s(c, "commodity_description");
            c.addProperty("commodity_name", desc.length() > 20 ? desc.substring(0, 20) : desc);
            // the screens keep the result as the post's id for the next save
            return Reply.ok("发布成功", new com.google.gson.JsonPrimitive(J.s(c, "commodity_id")));
        });
        on("Business/CommodityManage", r -> {
            JsonObject c = r.store.byId("commodities", r.get("commodity_id"));
            if (c == null) {
                return Reply.fail(101, "信息不存在");
            }
            if ("1".equals(r.get("is_customer_del"))) {
                r.store.remove("commodities", r.get("commodity_id"));
                return Reply.ok("已删除", new JsonObject());
            }
            // the app sends "-1" for what it leaves as it is
            if (!r.get("is_show").isEmpty() && !"-1".equals(r.get("is_show"))) {
                c.addProperty("is_show", r.get("is_show"));
            }
            if (!r.get("can_comment").isEmpty() && !"-1".equals(r.get("can_comment"))) {
                c.addProperty("can_comment", r.get("can_comment"));
            }
            return Reply.ok(commodity(r.store, c));
        });
        on("business/AddCommodityViewLog", r -> {
            JsonObject c = r.store.byId("commodities", r.get("commodity_id"));
            if (c == null) {
                return Reply.fail(101, "信息不存在");
            }
            c.addProperty("view_count", J.i(c, "view_count") + 1);
            return Reply.ok();
        });
        on("Business/CommodityCommentAdd", r -> {
            JsonObject c = r.store.byId("commodities", r.get("commodity_id"));
            if (c == null) {
                return Reply.fail(101, "信息不存在");
            }
            if ("0".equals(J.s(c, "can_comment"))) {
                return Reply.fail(102, "该信息已关闭评论");
            }
            if (r.get("comment").isEmpty()) {
                return Reply.fail(102, "请填写评论");
            }
            r.store.insert("comments", J.o("commodity_id", J.s(c, "commodity_id"), "publisher_id", r.userId(),
                    "commodity_content", r.get("comment"), "add_time", Store.now()));
            c.addProperty("comment_count", r.store.where("comments", "commodity_id", J.s(c, "commodity_id")).size());
            return Reply.ok("评论成功", new JsonObject());
        });
        on("Business/CommodityCommentDel", r -> r.store.remove("comments", r.get("comment_id"))
                ? Reply.ok("已删除", new JsonObject()) : Reply.fail(101, "评论不存在"));
        on("Business/GetCommodityCommentPager", r -> {
            List<JsonObject> out = new ArrayList<>();
            String me = r.userId();
            for (JsonObject c : r.store.where("comments", "commodity_id", r.get("commodity_id"))) {
                if (hidden(r.store, me, J.s(c, "publisher_id"))) {
                    continue;
                }
                JsonObject u = r.store.byId("users", J.s(c, "publisher_id"));
                JsonObject o = c.deepCopy();
                o.addProperty("add_time_view", J.s(c, "add_time"));
                o.addProperty("publisher_portrait", J.s(u, "head_img"));
                o.addProperty("publisher_name", J.s(u, "nick_name"));
                if ("1".equals(r.get("sort_type"))) {
                    out.add(o);
                } else {
                    out.add(0, o);
                }
            }
            return J.page(r, out);
        });
        on("Business/HideUser", r -> {
            String me = r.userId();
            if (hidden(r.store, me, r.get("hide_user_id"))) {
                return Reply.fail(103, "已屏蔽该用户");
            }
            r.store.insert("hidden_users", J.o("user_id", me, "hide_user_id", r.get("hide_user_id"), "hide_time", Store.now()));
            return Reply.ok("已屏蔽", new JsonObject());
        });
        on("Business/HideUserCancel", r -> {
            String me = r.userId();
            boolean removed = r.store.table("hidden_users").removeIf(h -> me.equals(J.s(h, "user_id")) && r.get("hide_user_id").equals(J.s(h, "hide_user_id")));
            return removed ? Reply.ok("已取消屏蔽", new JsonObject()) : Reply.fail(101, "未屏蔽该用户");
        });
        on("Business/GetHideUserPager", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : r.store.where("hidden_users", "user_id", r.userId())) {
                JsonObject u = r.store.byId("users", J.s(h, "hide_user_id"));
                out.add(J.o("hide_user_id", J.s(h, "hide_user_id"), "portrait", J.s(u, "head_img"), "show_name", J.s(u, "nick_name"),
                        "hide_time", J.s(h, "hide_time")));
            }
            return J.page(r, out);
        });
        on("business/CommodityFavorite", r -> {
            String me = r.userId();
            JsonObject c = r.store.byId("commodities", r.get("commodity_id"));
            if (c == null) {
                return Reply.fail(101, "信息不存在");
            }
            boolean removed = r.store.table("commodity_favorites").removeIf(f -> me.equals(J.s(f, "user_id")) && J.s(c, "commodity_id").equals(J.s(f, "commodity_id")));
            if (!removed) {
                r.store.insert("commodity_favorites", J.o("user_id", me, "commodity_id", J.s(c, "commodity_id"), "add_time", Store.now()));
            }
            return Reply.ok(removed ? "已取消收藏" : "收藏成功", J.o("is_favorite", removed ? "0" : "1"));
        });
        on("business/GetBusinessRecommend", r -> recommend(r));
        // the home's store footer (GoodsListParser.getBusinessList): the stores as an array
        on("Business/GetBusinessRecommendList", r -> {
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject b : r.store.table("businesses")) {
                shops.add(shopCard(r.store, b));
            }
            return J.all(shops);
        });
    }

    /** The newest shown posts split into supply_list and demand_list (SupplyDemandList), and the shops. */
    private static Reply recommend(Req r) {
        JsonArray supply = new JsonArray();
        JsonArray demand = new JsonArray();
        List<JsonObject> all = r.store.table("commodities");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i);
            if (!"1".equals(J.s(c, "is_show"))) {
                continue;
            }
            JsonObject v = commodity(r.store, c);
            JsonObject b = r.store.byId("businesses", J.s(c, "business_id"));
            v.addProperty("business_logo", J.s(b, "business_logo"));
            v.addProperty("update_time", J.s(c, "add_time"));
            v.addProperty("commodity_url", "");
            v.addProperty("is_new", J.s(c, "add_time").startsWith(Store.today()) ? "1" : "0");
            ("2".equals(J.s(c, "supply_type")) ? demand : supply).add(v);
        }
        JsonArray shops = new JsonArray();
        for (JsonObject b : r.store.table("businesses")) {
            shops.add(shopCard(r.store, b));
        }
        return Reply.ok(J.o("supply_list", supply, "demand_list", demand, "business_list", shops));
    }

    private static boolean hidden(Store store, String me, String other) {
        for (JsonObject h : store.where("hidden_users", "user_id", me)) {
            if (other.equals(J.s(h, "hide_user_id"))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject ownShop(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return null;
        }
        JsonObject b = r.store.byId("businesses", J.s(u, "business_id"));
        return b != null ? b : r.store.first("businesses", "user_id", J.s(u, "user_id"));
    }

    private static JsonObject newShop(Store store, JsonObject u, String name) {
        JsonObject b = store.insert("businesses", J.o("user_id", J.s(u, "user_id"), "business_name", name, "business_logo", J.s(u, "head_img"),
                "linkman", J.s(u, "true_name"), "mobile_phone", J.s(u, "phone"), "business_address", "", "category_id", "", "brief", "",
                "description", "", "business_state", "1", "apply_status", "0", "banner_url", "", "is_shop", "1"));
        u.addProperty("business_id", J.s(b, "business_id"));
        return b;
    }

    private static void update(Req r, JsonObject b) {
        for (String k : new String[]{"category_id", "business_name", "linkman", "mobile_phone", "business_address", "brief", "description",
                "business_logo", "linkman_post", "tel"}) {
            if (!r.get(k).isEmpty()) {
                b.addProperty(k, r.get(k));
            }
        }
        if (!r.get("tag_id").isEmpty()) {
            b.addProperty("tag_id", r.get("tag_id"));
        }
        if (!r.files.isEmpty()) {
            b.addProperty("business_logo", r.files.values().iterator().next());
        }
    }

    /** A shop in the BusinessListResponse shape (camelCase keys) and snake_case. */
    static JsonObject shopCard(Store store, JsonObject b) {
        JsonObject cat = store.byId("categories", J.s(b, "category_id"));
        JsonObject parent = cat == null ? null : store.byId("categories", J.s(cat, "parent_id"));
        int shelves = 0;
        for (JsonObject g : store.where("goods", "business_id", J.s(b, "business_id"))) {
            if ("1".equals(J.s(g, "is_publish"))) {
                shelves++;
            }
        }
        JsonObject o = b.deepCopy();
        o.addProperty("logo", J.s(b, "business_logo"));
        o.addProperty("category_name", J.s(cat, "category_name"));
        o.addProperty("parent_category_name", J.s(parent, "category_name"));
        o.addProperty("goods_shelves_count", shelves);
        o.addProperty("o_user_id", J.s(b, "user_id"));
        o.addProperty("oUserId", J.s(b, "user_id"));
        o.addProperty("url", "");
        o.add("tag_list", new JsonArray());
        return J.variants(o);
    }

    /** CompanyInfoResponse: business_info, business_apply_data, business_apply_status, service_info. */
    static JsonObject company(Store store, JsonObject b) {
        JsonObject info = b.deepCopy();
        JsonObject cat = store.byId("categories", J.s(b, "category_id"));
        JsonObject parent = cat == null ? null : store.byId("categories", J.s(cat, "parent_id"));
        info.addProperty("category_name", J.s(cat, "category_name"));
        info.addProperty("parent_category_id", J.s(parent, "category_id"));
        info.addProperty("parent_category_name", J.s(parent, "category_name"));
        info.addProperty("business_web_url", "");
        info.addProperty("is_lock", "0");
        JsonObject owner = store.byId("users", J.s(b, "user_id"));
        // the store screen's names for the same values (CompanyInfoResponse: name, logo, shop_id, ...)
        info.addProperty("name", J.s(b, "business_name"));
        info.addProperty("logo", J.s(b, "business_logo"));
        info.addProperty("shop_id", J.s(b, "business_id"));
        info.addProperty("phone", J.s(b, "mobile_phone"));
        info.addProperty("background_image", J.s(b, "banner_url"));
        info.addProperty("nickname", J.s(owner, "nick_name"));
        info.addProperty("portrait", J.s(owner, "head_img"));
        info.addProperty("username", J.s(owner, "phone"));
        return J.o("business_info", info,
                "business_apply_data", J.pick(b, "license_photo", "id_card_number", "legal_person_name", "id_card_portrait_photo",
                        "id_card_elblem_photo", "id_card_touch_photo"),
                "business_apply_status", J.o("apply_status", J.s(b, "apply_status"), "apply_time", J.s(b, "apply_time"),
                        "over_time", "", "set_remark", "", "start_time", "", "expire_time", ""),
                "service_info", J.o("service_user_id", J.s(owner, "user_id"), "service_tel", J.s(owner, "phone"),
                        "service_nick_name", J.s(owner, "nick_name"), "service_portrait", J.s(owner, "head_img")));
    }

    private static Reply commodities(Req r, boolean mine) {
        String supply = r.get("supply_type");
        String business = r.get("business_id");
        String me = r.userId();
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = r.store.table("commodities");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i);
            if (mine ? !me.equals(J.s(c, "o_user_id")) : !"1".equals(J.s(c, "is_show"))) {
                continue;
            }
            if (!supply.isEmpty() && !"0".equals(supply) && !supply.equals(J.s(c, "supply_type"))) {
                continue;
            }
            if (!business.isEmpty() && !"0".equals(business) && !business.equals(J.s(c, "business_id"))) {
                continue;
            }
            if (!GoodsModule.inCategory(r.store, J.o("category_id", J.s(c, "category_id")), r.get("category_id"))) {
                continue;
            }
            if (!mine && hidden(r.store, me, J.s(c, "o_user_id"))) {
                continue;
            }
            out.add(commodity(r.store, c));
        }
        return J.page(r, out);
    }

    /** A post in the CommodityDetail shape (camelCase and PascalCase keys). */
    static JsonObject commodity(Store store, JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject u = store.byId("users", J.s(c, "o_user_id"));
        JsonObject cat = store.byId("categories", J.s(c, "category_id"));
        JsonObject parent = cat == null ? null : store.byId("categories", J.s(cat, "parent_id"));
        JsonObject b = store.byId("businesses", J.s(c, "business_id"));
        o.addProperty("commodity_brief", J.s(c, "commodity_description"));
        o.addProperty("add_time_view", J.s(c, "add_time"));
        o.addProperty("business_name", b == null ? J.s(c, "business_name") : J.s(b, "business_name"));
        o.addProperty("mobile_phone", J.s(c, "mobile_phone").isEmpty() ? J.s(u, "phone") : J.s(c, "mobile_phone"));
        o.addProperty("nick_name", J.s(u, "nick_name"));
        o.addProperty("portrait", J.s(u, "head_img"));
        o.addProperty("category_name", J.s(cat, "category_name"));
        o.addProperty("categoryname", J.s(cat, "category_name"));
        o.addProperty("category_name2", J.s(cat, "category_name"));
        o.addProperty("expire_date", J.s(c, "expire_time"));
        o.addProperty("parent_category_id", J.s(parent, "category_id"));
        o.addProperty("parent_category_name", J.s(parent, "category_name"));
        o.addProperty("root_category_id", J.s(parent, "category_id"));
        o.addProperty("root_category_name", J.s(parent, "category_name"));
        o.addProperty("comment_count", store.where("comments", "commodity_id", J.s(c, "commodity_id")).size());
        JsonArray images = new JsonArray();
        for (String url : J.s(c, "image_list").split(",\\|?")) {
            if (!url.trim().isEmpty()) {
                images.add(J.o("image_path", url.trim(), "thumbnail_path", url.trim(), "image_description", ""));
            }
        }
        o.add("image_list", images);
        o.add("tag_list", new JsonArray());
        JsonObject v = J.variants(o);
        v.addProperty("oUserId", J.s(c, "o_user_id"));
        v.addProperty("OUserId", J.s(c, "o_user_id"));
        return v;
    }
}
