/*
 * Registers the store and supply/demand routes on StubServer. Each handler reads request
 * parameters and uploaded files from the Req, looks up or changes rows in the shared Store tables,
 * and answers with Reply.ok or Reply.fail. The tables used are businesses, commodities, comments,
 * hidden_users, commodity_favorites and images, with users and categories read for names. Shops
 * and users point at each other: newShop writes the new business_id onto the user row, and ownShop
 * finds a shop through that id or, failing that, through the shop's user_id. Before sending,
 * shopCard, company and commodity work on deep copies, so the display fields they add never reach
 * the stored rows.
 */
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

    /**
     * Routes are bound by the exact strings given here, some starting with Business/ and others
     * with business/. Failure codes are 101 for a missing record, 102 for a missing login or
     * missing input, and 103 for a repeated hide.
     */
    static void register() {
        on("business/getbusinesspager", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : r.store.table("businesses")) {
                // The shop's own category_id is wrapped in a one-field object because
                // GoodsModule.inCategory takes a record. commodities() applies the same check to
                // posts with the request's category_id.
                if (GoodsModule.inCategory(r.store, Json.object("category_id", Json.string(b, "category_id")), r.get("category_id"))) {
                    out.add(shopCard(r.store, b));
                }
            }
            return Json.page(r, out);
        });
        on("business/GetBusinessShop", r -> {
            JsonObject b = r.store.byId("businesses", r.get("business_id"));
            // A business_id that matches no shop, such as an empty one, falls back to the caller's
            // own shop, so the app can open its own store without knowing the id.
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
            return b == null ? Reply.ok(Json.object("business_info", Json.object("business_id", "0", "user_id", r.userId(), "company_state", "0"),
                    "business_apply_data", new JsonObject(), "business_apply_status", new JsonObject())) : Reply.ok(company(r.store, b));
        });
        on("business/SetShopBackground", r -> {
            JsonObject b = r.store.byId("businesses", r.get("business_id"));
            if (b == null) {
                return Reply.fail(101, "店铺不存在");
            }
            // The banner stored here is what company() later sends as background_image.
            b.addProperty("banner_url", r.get("image_url"));
            return Reply.ok();
        });
        on("business/ShopApply", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            JsonObject b = ownShop(r);
            // A user without a shop first gets one named after their nick_name plus a fixed
            // suffix, and the documents are then attached to it.
            if (b == null) {
                b = newShop(r.store, u, Json.string(u, "nick_name") + "的店铺");
            }
            // All six fields are written even when the request leaves them empty, so a
            // resubmission replaces every earlier value; update() instead skips empty values.
            for (String k : new String[]{"legal_person_name", "id_card_number", "license_photo", "id_card_portrait_photo", "id_card_elblem_photo", "id_card_touch_photo"}) {
                b.addProperty(k, r.get(k));
            }
            // ShopReApply sets this 1 back to 0. company() reports the status, with apply_time,
            // under business_apply_status.
            b.addProperty("apply_status", "1");
            b.addProperty("apply_time", Store.now());
            return Reply.ok("资料已提交，请等待审核", new JsonObject());
        });
        on("business/ShopReApply", r -> {
            JsonObject b = ownShop(r);
            if (b == null) {
                return Reply.fail(101, "您还没有提交过资料");
            }
            // Only the status is reset; the submitted documents stay on the shop for the next
            // ShopApply.
            b.addProperty("apply_status", "0");
            return Reply.ok(Json.object("apply_status", "0"));
        });
        on("business/ShopEditForPerson", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            JsonObject b = ownShop(r);
            // An empty business_name turns this call into a plain read of the current shop, with
            // nothing created or changed.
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
            // A shop is created here only when the caller is logged in and sends a name; otherwise
            // a missing shop is a failure. ShopEditForPerson, by contrast, creates one whenever a
            // name is given.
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
            // The one uploaded URL fills every image field (source, big, thumb, image and cover),
            // so no resized versions exist.
            JsonObject img = r.store.insert("images", Json.object("user_id", r.userId(), "image_type", r.get("image_type"),
                    "image_remark", r.get("image_remark"), "source_image_url", url, "big_image_url", url, "thumb_image_url", url,
                    "image_url", url, "cover_url", url));
            // AuthInfoModel.parse reads the first element of an array
            return Reply.ok(Json.arr(Json.variants(img)));
        });
        on("user/GetUserImagePager", r -> {
            List<JsonObject> out = new ArrayList<>();
            // Each match is added at index 0, which reverses the order where() returns. For
            // example, with image_type 2 and stored images A(2), B(1), C(2), the page holds C and
            // then A.
            for (JsonObject img : r.store.where("images", "user_id", r.userId())) {
                // image type 0 asks for all the user's pictures
                if (r.get("image_type").isEmpty() || "0".equals(r.get("image_type")) || r.get("image_type").equals(Json.string(img, "image_type"))) {
                    out.add(0, Json.variants(img));
                }
            }
            return Json.page(r, out);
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
            // A commodity_id that matches no post, including an empty one, creates a new post. It
            // is owned by the caller, tied to the caller's business_id, shown, open to comments,
            // and has its counters at "0".
            JsonObject c = r.store.byId("commodities", r.get("commodity_id"));
            if (c == null) {
                c = r.store.insert("commodities", Json.object("o_user_id", Json.string(u, "user_id"), "business_id", Json.string(u, "business_id"),
                        "add_time", Store.now(), "view_count", "0", "review_user_count", "0", "comment_count", "0",
                        "is_show", "1", "can_comment", "1", "commodity_state", "1"));
            }
            for (String k : new String[]{"supply_type", "category_id", "commodity_description", "image_list", "is_show", "expire_time",
                    "business_name", "linkman", "mobile_phone", "commodity_state"}) {
                // A key is copied only when it is present in the request, but an empty value that
                // is present is stored, so this route can clear a field, unlike update().
                if (r.params.containsKey(k)) {
                    c.addProperty(k, r.get(k));
                }
            }
            String desc = Json.string(c, "commodity_description");
            // The title is recomputed on every save from the first 20 chars of the description: a
            // 35-character text gives its first 20, and a 12-character one is used whole.
            c.addProperty("commodity_name", desc.length() > 20 ? desc.substring(0, 20) : desc);
            // the screens keep the result as the post's id for the next save
            return Reply.ok("发布成功", new com.google.gson.JsonPrimitive(Json.string(c, "commodity_id")));
        });
        on("Business/CommodityManage", r -> {
            JsonObject c = r.store.byId("commodities", r.get("commodity_id"));
            if (c == null) {
                return Reply.fail(101, "信息不存在");
            }
            // A value of 1 removes the post and returns before either flag is read.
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
            // The count is written back as a JSON number, while a new post starts with the string
            // "0".
            c.addProperty("view_count", Json.integer(c, "view_count") + 1);
            return Reply.ok();
        });
        on("Business/CommodityCommentAdd", r -> {
            JsonObject c = r.store.byId("commodities", r.get("commodity_id"));
            if (c == null) {
                return Reply.fail(101, "信息不存在");
            }
            // Any can_comment value other than "0" lets the comment through.
            if ("0".equals(Json.string(c, "can_comment"))) {
                return Reply.fail(102, "该信息已关闭评论");
            }
            if (r.get("comment").isEmpty()) {
                return Reply.fail(102, "请填写评论");
            }
            r.store.insert("comments", Json.object("commodity_id", Json.string(c, "commodity_id"), "publisher_id", r.userId(),
                    "commodity_content", r.get("comment"), "add_time", Store.now()));
            // comment_count is recounted from the table rather than incremented. CommentDel never
            // touches it, but commodity() recounts comments for every post it sends.
            c.addProperty("comment_count", r.store.where("comments", "commodity_id", Json.string(c, "commodity_id")).size());
            return Reply.ok("评论成功", new JsonObject());
        });
        on("Business/CommodityCommentDel", r -> r.store.remove("comments", r.get("comment_id"))
                ? Reply.ok("已删除", new JsonObject()) : Reply.fail(101, "评论不存在"));
        on("Business/GetCommodityCommentPager", r -> {
            List<JsonObject> out = new ArrayList<>();
            String me = r.userId();
            // Comments from users the caller hides are skipped. sort_type 1 keeps the order
            // where() returns; any other value reverses it by adding each comment at index 0.
            for (JsonObject c : r.store.where("comments", "commodity_id", r.get("commodity_id"))) {
                if (hidden(r.store, me, Json.string(c, "publisher_id"))) {
                    continue;
                }
                JsonObject u = r.store.byId("users", Json.string(c, "publisher_id"));
                // The display fields go on a deep copy, so the stored comment keeps only its own
                // keys.
                JsonObject o = c.deepCopy();
                o.addProperty("add_time_view", Json.string(c, "add_time"));
                o.addProperty("publisher_portrait", Json.string(u, "head_img"));
                o.addProperty("publisher_name", Json.string(u, "nick_name"));
                if ("1".equals(r.get("sort_type"))) {
                    out.add(o);
                } else {
                    out.add(0, o);
                }
            }
            return Json.page(r, out);
        });
        on("Business/HideUser", r -> {
            String me = r.userId();
            // A second hide of the same user is refused with 103, so this route adds at most one
            // row per pair.
            if (hidden(r.store, me, r.get("hide_user_id"))) {
                return Reply.fail(103, "已屏蔽该用户");
            }
            r.store.insert("hidden_users", Json.object("user_id", me, "hide_user_id", r.get("hide_user_id"), "hide_time", Store.now()));
            return Reply.ok("已屏蔽", new JsonObject());
        });
        on("Business/HideUserCancel", r -> {
            String me = r.userId();
            // removeIf works on the table's list directly and drops every matching row. When
            // nothing matched, the reply is 101.
            boolean removed = r.store.table("hidden_users").removeIf(h -> me.equals(Json.string(h, "user_id")) && r.get("hide_user_id").equals(Json.string(h, "hide_user_id")));
            return removed ? Reply.ok("已取消屏蔽", new JsonObject()) : Reply.fail(101, "未屏蔽该用户");
        });
        on("Business/GetHideUserPager", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : r.store.where("hidden_users", "user_id", r.userId())) {
                JsonObject u = r.store.byId("users", Json.string(h, "hide_user_id"));
                out.add(Json.object("hide_user_id", Json.string(h, "hide_user_id"), "portrait", Json.string(u, "head_img"), "show_name", Json.string(u, "nick_name"),
                        "hide_time", Json.string(h, "hide_time")));
            }
            return Json.page(r, out);
        });
        on("business/CommodityFavorite", r -> {
            String me = r.userId();
            JsonObject c = r.store.byId("commodities", r.get("commodity_id"));
            if (c == null) {
                return Reply.fail(101, "信息不存在");
            }
            // The favorite is a toggle. If removeIf found a row, the post was a favorite and no
            // longer is; otherwise a row is added. is_favorite reports the state after the call.
            boolean removed = r.store.table("commodity_favorites").removeIf(f -> me.equals(Json.string(f, "user_id")) && Json.string(c, "commodity_id").equals(Json.string(f, "commodity_id")));
            if (!removed) {
                r.store.insert("commodity_favorites", Json.object("user_id", me, "commodity_id", Json.string(c, "commodity_id"), "add_time", Store.now()));
            }
            return Reply.ok(removed ? "已取消收藏" : "收藏成功", Json.object("is_favorite", removed ? "0" : "1"));
        });
        on("business/GetBusinessRecommend", r -> recommend(r));
        // the home's store footer (GoodsListParser.getBusinessList): the stores as an array
        on("Business/GetBusinessRecommendList", r -> {
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject b : r.store.table("businesses")) {
                shops.add(shopCard(r.store, b));
            }
            return Json.all(shops);
        });
    }

    /** The newest shown posts split into supply_list and demand_list (SupplyDemandList), and the shops. */
    private static Reply recommend(Req r) {
        // Walking the table from its end lists later-stored posts first, and posts that are not
        // shown are skipped. supply_type 2 goes to demand_list; every other value, an empty one
        // included, goes to supply_list.
        JsonArray supply = new JsonArray();
        JsonArray demand = new JsonArray();
        List<JsonObject> all = r.store.table("commodities");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i);
            if (!"1".equals(Json.string(c, "is_show"))) {
                continue;
            }
            JsonObject v = commodity(r.store, c);
            JsonObject b = r.store.byId("businesses", Json.string(c, "business_id"));
            v.addProperty("business_logo", Json.string(b, "business_logo"));
            v.addProperty("update_time", Json.string(c, "add_time"));
            v.addProperty("commodity_url", "");
            // is_new is 1 when the add_time string begins with Store.today(). This holds only
            // while Store.now() and Store.today() write the date in the same form.
            v.addProperty("is_new", Json.string(c, "add_time").startsWith(Store.today()) ? "1" : "0");
            ("2".equals(Json.string(c, "supply_type")) ? demand : supply).add(v);
        }
        JsonArray shops = new JsonArray();
        for (JsonObject b : r.store.table("businesses")) {
            shops.add(shopCard(r.store, b));
        }
        return Reply.ok(Json.object("supply_list", supply, "demand_list", demand, "business_list", shops));
    }

    /**
     * Scans the caller's hidden_users rows and is true when any of them lists other.
     */
    private static boolean hidden(Store store, String me, String other) {
        for (JsonObject h : store.where("hidden_users", "user_id", me)) {
            if (other.equals(Json.string(h, "hide_user_id"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for a guest. Otherwise it returns the shop named by the user's business_id, or,
     * when that id matches nothing, the first shop whose user_id is the user.
     */
    static JsonObject ownShop(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return null;
        }
        JsonObject b = r.store.byId("businesses", Json.string(u, "business_id"));
        return b != null ? b : r.store.first("businesses", "user_id", Json.string(u, "user_id"));
    }

    private static JsonObject newShop(Store store, JsonObject u, String name) {
        // The contact fields are seeded from the user's head_img, true_name and phone, and the
        // shop starts unapplied with apply_status 0.
        JsonObject b = store.insert("businesses", Json.object("user_id", Json.string(u, "user_id"), "business_name", name, "business_logo", Json.string(u, "head_img"),
                "linkman", Json.string(u, "true_name"), "mobile_phone", Json.string(u, "phone"), "business_address", "", "category_id", "", "brief", "",
                "description", "", "business_state", "1", "apply_status", "0", "banner_url", "", "is_shop", "1"));
        // Writing the id onto the user row is what lets ownShop find this shop by id from now on.
        u.addProperty("business_id", Json.string(b, "business_id"));
        return b;
    }

    /**
     * Only non-empty parameters overwrite, so this route can change a field but never clear it. An
     * uploaded file is applied last, so it wins over a business_logo parameter.
     */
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
        JsonObject cat = store.byId("categories", Json.string(b, "category_id"));
        JsonObject parent = cat == null ? null : store.byId("categories", Json.string(cat, "parent_id"));
        // goods_shelves_count counts only the shop's goods whose is_publish is "1".
        int shelves = 0;
        for (JsonObject g : store.where("goods", "business_id", Json.string(b, "business_id"))) {
            if ("1".equals(Json.string(g, "is_publish"))) {
                shelves++;
            }
        }
        // The work is done on a deep copy, so the added display keys stay out of the businesses
        // table.
        JsonObject o = b.deepCopy();
        o.addProperty("logo", Json.string(b, "business_logo"));
        o.addProperty("category_name", Json.string(cat, "category_name"));
        o.addProperty("parent_category_name", Json.string(parent, "category_name"));
        o.addProperty("goods_shelves_count", shelves);
        o.addProperty("o_user_id", Json.string(b, "user_id"));
        o.addProperty("oUserId", Json.string(b, "user_id"));
        o.addProperty("url", "");
        o.add("tag_list", new JsonArray());
        return Json.variants(o);
    }

    /** CompanyInfoResponse: business_info, business_apply_data, business_apply_status, service_info. */
    static JsonObject company(Store store, JsonObject b) {
        // business_info is the shop copy with category names added. The parent category is looked
        // up through the category's parent_id, and only when the category itself exists.
        JsonObject info = b.deepCopy();
        JsonObject cat = store.byId("categories", Json.string(b, "category_id"));
        JsonObject parent = cat == null ? null : store.byId("categories", Json.string(cat, "parent_id"));
        info.addProperty("category_name", Json.string(cat, "category_name"));
        info.addProperty("parent_category_id", Json.string(parent, "category_id"));
        info.addProperty("parent_category_name", Json.string(parent, "category_name"));
        info.addProperty("business_web_url", "");
        info.addProperty("is_lock", "0");
        JsonObject owner = store.byId("users", Json.string(b, "user_id"));
        // the store screen's names for the same values (CompanyInfoResponse: name, logo, shop_id, ...)
        info.addProperty("name", Json.string(b, "business_name"));
        info.addProperty("logo", Json.string(b, "business_logo"));
        info.addProperty("shop_id", Json.string(b, "business_id"));
        info.addProperty("phone", Json.string(b, "mobile_phone"));
        info.addProperty("background_image", Json.string(b, "banner_url"));
        info.addProperty("nickname", Json.string(owner, "nick_name"));
        info.addProperty("portrait", Json.string(owner, "head_img"));
        info.addProperty("username", Json.string(owner, "phone"));
        // business_apply_data repeats the six documents ShopApply stores. In
        // business_apply_status, every field except apply_status and apply_time is always empty.
        // service_info describes the shop's owner.
        return Json.object("business_info", info,
                "business_apply_data", Json.pick(b, "license_photo", "id_card_number", "legal_person_name", "id_card_portrait_photo",
                        "id_card_elblem_photo", "id_card_touch_photo"),
                "business_apply_status", Json.object("apply_status", Json.string(b, "apply_status"), "apply_time", Json.string(b, "apply_time"),
                        "over_time", "", "set_remark", "", "start_time", "", "expire_time", ""),
                "service_info", Json.object("service_user_id", Json.string(owner, "user_id"), "service_tel", Json.string(owner, "phone"),
                        "service_nick_name", Json.string(owner, "nick_name"), "service_portrait", Json.string(owner, "head_img")));
    }

    /**
     * Filters run in this order: visibility or ownership, then supply_type, business_id, category
     * and hidden owners. An empty or "0" supply_type or business_id means any. Walking from the
     * table's end puts later-stored posts first.
     */
    private static Reply commodities(Req r, boolean mine) {
        String supply = r.get("supply_type");
        String business = r.get("business_id");
        String me = r.userId();
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = r.store.table("commodities");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i);
            // For the manage list, the owner check replaces the is_show check, so the caller's
            // unshown posts still appear.
            if (mine ? !me.equals(Json.string(c, "o_user_id")) : !"1".equals(Json.string(c, "is_show"))) {
                continue;
            }
            if (!supply.isEmpty() && !"0".equals(supply) && !supply.equals(Json.string(c, "supply_type"))) {
                continue;
            }
            if (!business.isEmpty() && !"0".equals(business) && !business.equals(Json.string(c, "business_id"))) {
                continue;
            }
            if (!GoodsModule.inCategory(r.store, Json.object("category_id", Json.string(c, "category_id")), r.get("category_id"))) {
                continue;
            }
            // Posts by hidden users are removed from the public list only.
            if (!mine && hidden(r.store, me, Json.string(c, "o_user_id"))) {
                continue;
            }
            out.add(commodity(r.store, c));
        }
        return Json.page(r, out);
    }

    /** A post in the CommodityDetail shape (camelCase and PascalCase keys). */
    static JsonObject commodity(Store store, JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject u = store.byId("users", Json.string(c, "o_user_id"));
        JsonObject cat = store.byId("categories", Json.string(c, "category_id"));
        JsonObject parent = cat == null ? null : store.byId("categories", Json.string(cat, "parent_id"));
        JsonObject b = store.byId("businesses", Json.string(c, "business_id"));
        o.addProperty("commodity_brief", Json.string(c, "commodity_description"));
        o.addProperty("add_time_view", Json.string(c, "add_time"));
        // The business name comes from the linked shop when business_id matches one, and from the
        // post otherwise. The phone falls back to the poster's when the post has none.
        o.addProperty("business_name", b == null ? Json.string(c, "business_name") : Json.string(b, "business_name"));
        o.addProperty("mobile_phone", Json.string(c, "mobile_phone").isEmpty() ? Json.string(u, "phone") : Json.string(c, "mobile_phone"));
        o.addProperty("nick_name", Json.string(u, "nick_name"));
        o.addProperty("portrait", Json.string(u, "head_img"));
        o.addProperty("category_name", Json.string(cat, "category_name"));
        // The category name goes out under three keys, and root_* always repeats parent_*,
        // whatever the category's depth.
        o.addProperty("categoryname", Json.string(cat, "category_name"));
        o.addProperty("category_name2", Json.string(cat, "category_name"));
        o.addProperty("expire_date", Json.string(c, "expire_time"));
        o.addProperty("parent_category_id", Json.string(parent, "category_id"));
        o.addProperty("parent_category_name", Json.string(parent, "category_name"));
        o.addProperty("root_category_id", Json.string(parent, "category_id"));
        o.addProperty("root_category_name", Json.string(parent, "category_name"));
        // This live count overrides whatever comment_count the row holds.
        o.addProperty("comment_count", store.where("comments", "commodity_id", Json.string(c, "commodity_id")).size());
        JsonArray images = new JsonArray();
        // The regex splits on a comma optionally followed by |. So "a.jpg,|b.jpg, c.jpg" gives
        // a.jpg, b.jpg and c.jpg after trimming, while a lone | does not split. Empty pieces, as
        // from ",,", are skipped.
        for (String url : Json.string(c, "image_list").split(",\\|?")) {
            if (!url.trim().isEmpty()) {
                images.add(Json.object("image_path", url.trim(), "thumbnail_path", url.trim(), "image_description", ""));
            }
        }
        o.add("image_list", images);
        o.add("tag_list", new JsonArray());
        JsonObject v = Json.variants(o);
        v.addProperty("oUserId", Json.string(c, "o_user_id"));
        v.addProperty("OUserId", Json.string(c, "o_user_id"));
        return v;
    }
}
