/*
 * Maps catalogue request paths to handlers with `on`, so none of these paths answers until
 * `register` has run. Each handler reads its parameters from the request and its rows from the
 * shared `Store` tables (goods, skus, categories, collects, goods_comments, goods_views and
 * others). Some handlers also change those tables in place: a detail read counts a view, collects
 * toggle, comments and edits insert rows, and shelving flips `is_publish`. Most goods lists go
 * through `card`, which copies a goods row and adds the other key spellings the client parsers
 * read. `filter` and `flagged` drop any goods whose `is_publish` is not "1" before building their
 * cards.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubs.server.StubServer.Reply;
import static stubs.server.StubServer.on;

/** Catalogue endpoints: categories, goods lists, search, detail, collects, comments, seller goods. */
final class GoodsModule {
    private GoodsModule() {
    }

    static void register() {
        // categories
        on("category/getall", r -> Json.all(categoryTree(r.store)));
        on("category/getcategorys", r -> Json.all(categories(r.store, r.get("parent_id").isEmpty() ? "0" : r.get("parent_id"))));
        // CategoryGoodsList reads {categoryList: [categoryId, categoryTitle, cover], goodsList}: the starred goods and their categories
        on("goods/GetRecommendCategory", r -> {
            List<JsonObject> goods = flagged(r.store, "is_star");
            List<JsonObject> categories = new ArrayList<>();
            for (JsonObject c : r.store.table("categories")) {
                if (goods.stream().anyMatch(g -> Json.string(g, "category_id").equals(Json.string(c, "category_id")))) {
                    categories.add(Json.object("categoryId", Json.string(c, "category_id"), "categoryTitle", Json.string(c, "category_name"), "cover", Json.string(c, "cover_url")));
                }
            }
            return Reply.ok(Json.object("categoryList", Json.copies(categories), "goodsList", Json.copies(goods)));
        });
        on("goods/GetTagGroups", r -> {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject top : r.store.where("categories", "parent_id", "0")) {
                JsonArray tags = new JsonArray();
                for (JsonObject c : r.store.where("categories", "parent_id", Json.string(top, "category_id"))) {
                    tags.add(Json.object("tag_id", Json.string(c, "category_id"), "tag_name", Json.string(c, "category_name")));
                }
                groups.add(Json.object("group_name", Json.string(top, "category_name"), "group_id", Json.string(top, "category_id"), "tags", tags));
            }
            return Json.all(groups);
        });
        on("Goods/GetGoodCheckCategoryAndGoods", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.store.table("goods")) {
                if ("1".equals(Json.string(g, "is_good_check")) && inCategory(r.store, g, r.get("tag_id"))) {
                    out.add(card(r.store, g));
                }
            }
            // GoodsListResult: data_count, data_list and the category_list of GoodsCategoryList
            Reply reply = Json.page(r, out);
            reply.result.getAsJsonObject().add("category_list", Json.copies(categoryTree(r.store)));
            // the old home's CategoryGoodsPage reads categoryList and goodsList
            reply.result.getAsJsonObject().add("categoryList", Json.copies(categoryTree(r.store)));
            reply.result.getAsJsonObject().add("goodsList", reply.result.getAsJsonObject().get("data_list"));
            return reply;
        });
        // lists
        on("goods/GetPageByCategory", r -> {
            return Json.page(r, filter(r, r.any("category", "category_id"), r.get("business"), ""));
        });
        on("goods/goodslist", r -> {
            List<JsonObject> rows = filter(r, r.get("class_id"), "", r.get("key_words"));
            double low = r.getDouble("lowest_price", -1);
            double high = r.getDouble("highest_price", -1);
            rows.removeIf(c -> (low > 0 && Json.number(c, "sell_price") < low) || (high > 0 && Json.number(c, "sell_price") > high));
            sort(rows, r.get("order_type"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Json.slice(r, rows)) {
                // GoodsInfo.parseByType reads these through decode(); it shows market_price as the
                // price the goods sells at (base_price is the list price)
                Json.put(c, "market_price", Json.string(c, "sell_price"));
                out.add(Json.encoded(c, "goods_id", "goods_name", "goods_img", "market_price", "sale_num", "base_price",
                        "bought_order_num", "is_new", "is_hot"));
            }
            return out.isEmpty() ? Reply.empty(new JsonArray()) : Reply.ok(Json.copies(out));
        });
        on("goods/MainSearch", r -> {
            String key = r.any("search_key", "key_words");
            r.store.insert("search_keys", Json.object("user_id", r.userId(), "search_key", key, "add_time", Store.now()));
            List<JsonObject> goods = filter(r, r.get("tag_id"), "", key);
            JsonArray shops = new JsonArray();
            if (!"1".equals(r.get("is_only_goods"))) {
                for (JsonObject b : r.store.table("businesses")) {
                    if (key.isEmpty() || Json.string(b, "business_name").contains(key)) {
                        shops.add(BusinessModule.shopCard(r.store, b));
                    }
                }
            }
            JsonObject o = Json.object("goodsList", Json.copies(goods), "selfGoodsList", new JsonArray(),
                    "businessCommodityList", new JsonArray(), "businessList", shops);
            return Reply.ok(o);
        });
        on("goods/GetGoodsRecommend", r -> Json.all(flagged(r.store, "is_star")));
        on("goods/GetGoodsViewList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : r.store.where("goods_views", "user_id", r.userId())) {
                JsonObject g = r.store.byId("goods", Json.string(v, "goods_id"));
                if (g != null) {
                    out.add(0, card(r.store, g));
                }
            }
            return Json.all(out);
        });
        on("goods/GetListWithHotGoods", r -> Json.all(flagged(r.store, "is_hot")));
        on("goods/GetListWithNewGoods", r -> Json.all(flagged(r.store, "is_new")));
        on("Goods/GetRecommend", r -> Json.all(ranked(r.store, flagged(r.store, "is_star"))));
        on("Goods/GoodHot", r -> Json.all(flagged(r.store, "is_hot")));
        on("Goods/SelfHot", r -> Json.all(flagged(r.store, "is_new")));
        // the home's strip and the full page read one shape (GoodsInfo.parseDetail): goods_main and goods_list
        on("Goods/Star", GoodsModule::star);
        on("Goods/StarFull", GoodsModule::star);
        on("Goods/HotSale", r -> {
            JsonObject top = r.store.where("categories", "parent_id", "0").isEmpty() ? null : r.store.where("categories", "parent_id", "0").get(0);
            return Reply.ok(Json.object("category", top == null ? new JsonObject() : category(top),
                    "goods_list", Json.copies(ranked(r.store, flagged(r.store, "is_hot")))));
        });
        on("Goods/HotSaleFull", r -> {
            List<JsonObject> tops = r.store.where("categories", "parent_id", "0");
            JsonObject cat = r.store.byId("categories", r.get("category_id"));
            if (cat == null && !tops.isEmpty()) {
                cat = tops.get(0);
            }
            JsonArray others = new JsonArray();
            for (JsonObject t : tops) {
                others.add(category(t));
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : r.store.table("goods")) {
                if (cat == null || inCategory(r.store, g, Json.string(cat, "category_id"))) {
                    goods.add(g);
                }
            }
            goods.sort(Comparator.comparingInt(g -> -Json.integer(g, "sale_num")));
            return Reply.ok(Json.object("category", cat == null ? new JsonObject() : category(cat), "category_others", others,
                    "goods_list", Json.copies(ranked(r.store, goods))));
        });
        on("Goods/New", r -> {
            JsonArray cats = new JsonArray();
            for (JsonObject c : r.store.where("categories", "parent_id", "0")) {
                cats.add(category(c));
            }
            return Reply.ok(Json.object("categorys", cats, "goods_list", Json.copies(flagged(r.store, "is_new"))));
        });
        on("Goods/NewFull", r -> {
            // CategoryGroup: each top category with new goods, its leading new goods, the asked one selected
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject top : r.store.where("categories", "parent_id", "0")) {
                JsonObject lead = null;
                for (JsonObject g : flagged(r.store, "is_new")) {
                    if (inCategory(r.store, g, Json.string(top, "category_id"))
                            && (lead == null || Json.string(g, "goods_id").equals(r.get("goods_id")))) {
                        lead = g;
                    }
                }
                if (lead != null) {
                    JsonObject goods = Json.object("goods_id", Json.string(lead, "goods_id"), "goods_name", Json.string(lead, "goods_name"),
                            "goods_img", Json.string(lead, "goods_img"), "sale_price", Json.string(lead, "sell_price"),
                            "sale_price_view", "¥" + Json.string(lead, "sell_price"), "base_price", Json.string(lead, "market_price"),
                            "base_price_view", Json.string(lead, "market_price"),
                            "image_list", Json.arr(new com.google.gson.JsonPrimitive(Json.string(lead, "goods_img"))));
                    groups.add(Json.object("category_id", Json.string(top, "category_id"), "category_name", Json.string(top, "category_name"),
                            "cover_url", Json.string(top, "cover_url"), "selected",
                            Json.string(top, "category_id").equals(r.get("category_id")) ? 1 : 0, "goods", goods));
                }
            }
            if (!groups.isEmpty() && groups.stream().noneMatch(g -> Json.integer(g, "selected") == 1)) {
                groups.get(0).addProperty("selected", 1);
            }
            return Json.all(groups);
        });
        on("goods/GetSeckillGoodsForDefaultPage", GoodsModule::seckill);
        on("goods/GetSeckillGoodsForListPage", GoodsModule::seckill);
        on("Goods/AboutGoodsPager", r -> Json.page(r, related(r.store, r.get("goods_id"))));
        on("goods/GetAboutInfo", r -> {
            List<JsonObject> rel = related(r.store, r.get("goods_id"));
            if (rel.isEmpty()) {
                return Reply.empty(new JsonObject());
            }
            return Reply.ok(Json.object("new_goods_id", Json.string(rel.get(0), "goods_id"), "old_goods_id", r.get("goods_id"),
                    "intro", Json.string(rel.get(0), "goods_name")));
        });
        // detail
        on("goods/GetDetail", r -> {
            JsonObject g = r.store.byId("goods", r.get("goods_id"));
            if (g == null) {
                return Reply.fail(101, "商品不存在");
            }
            String uid = r.userId();
            g.addProperty("view_count", Json.integer(g, "view_count") + 1);
            if (!"0".equals(uid)) {
                r.store.table("goods_views").removeIf(v -> uid.equals(Json.string(v, "user_id")) && Json.string(g, "goods_id").equals(Json.string(v, "goods_id")));
                r.store.insert("goods_views", Json.object("user_id", uid, "goods_id", Json.string(g, "goods_id"), "add_time", Store.now()));
            }
            return Reply.ok(detail(r.store, g, uid));
        });
        on("goods/GetBusinessGoodsForEdit", r -> {
            JsonObject g = r.store.byId("goods", r.get("goods_id"));
            return g == null ? Reply.fail(101, "商品不存在") : Reply.ok(detail(r.store, g, r.userId()));
        });
        // collects
        on("goods/goodscollectisornot", r -> {
            String goodsId = r.get("goods_id");
            String uid = r.userId();
            if (r.store.byId("goods", goodsId) == null && r.store.byId("goods", r.get("user_id")) != null) {
                goodsId = r.get("user_id");
            }
            JsonObject g = r.store.byId("goods", goodsId);
            if (g == null) {
                return Reply.fail(101, "商品不存在");
            }
            String gid = goodsId;
            r.store.table("collects").removeIf(c -> uid.equals(Json.string(c, "user_id")) && gid.equals(Json.string(c, "goods_id")));
            boolean collect = !"0".equals(r.get("is_collect"));
            if (collect) {
                r.store.insert("collects", Json.object("user_id", uid, "goods_id", gid, "add_time", Store.now()));
            }
            return Reply.ok(collect ? "收藏成功" : "已取消收藏", Json.object("is_collect", collect ? "1" : "0"));
        });
        on("goods/goodscollectlist", r -> {
            String uid = r.any("user", "user_id");
            if (uid.isEmpty()) {
                uid = r.userId();
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.store.where("collects", "user_id", uid)) {
                JsonObject g = r.store.byId("goods", Json.string(c, "goods_id"));
                if (g != null) {
                    out.add(card(r.store, g));
                }
            }
            return Json.page(r, out);
        });
        // comments
        on("goods/GoodsCommentList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.store.where("goods_comments", "goods_id", r.get("goods_id"))) {
                out.add(0, comment(r.store, c));
            }
            // GoodsComment.parseDataList reads 101 as no comments
            return Json.page(r, out, 101);
        });
        on("goods/CommentAdd", r -> {
            // comment: JSON array [{order_goods_id|goods_id, comment_content, star, images, is_anonymity}]
            String uid = r.userId();
            JsonArray items = parseArray(r.get("comment"));
            if (items.size() == 0) {
                return Reply.fail(102, "评价内容为空");
            }
            for (int i = 0; i < items.size(); i++) {
                JsonObject c = items.get(i).getAsJsonObject();
                addComment(r.store, uid, c);
            }
            return Reply.ok("评价成功", new JsonObject());
        });
        on("goods/GetCommentWait", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : r.store.where("orders", "user_id", r.userId())) {
                if ("5".equals(Json.string(o, "order_state")) && !"1".equals(Json.string(o, "is_comment"))) {
                    for (JsonObject og : r.store.where("order_goods", "order_id", Json.string(o, "order_id"))) {
                        out.add(Json.object("data_id", Json.string(og, "order_goods_id"), "comment", Json.string(og, "goods_name"),
                                "goods_id", Json.string(og, "goods_id"), "order_id", Json.string(o, "order_id")));
                    }
                }
            }
            return Json.all(out);
        });
        // seller goods
        on("business/GetGoodsPageByBusiness", r -> {
            String bid = r.get("business");
            // the seller's own list (GoodsListFragment3) names the shop by its owner's user id
            for (JsonObject b : r.store.where("businesses", "user_id", bid)) {
                bid = Json.string(b, "business_id");
            }
            String state = r.get("sell_state");
            // sell_state 1 on sale, 2 not listed (off the shelf), 3 under review
            if ("2".equals(state)) {
                state = "0";
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.store.table("goods")) {
                if ((bid.isEmpty() || bid.equals(Json.string(g, "business_id")))
                        && (state.isEmpty() || "-1".equals(state) || state.equals(Json.string(g, "is_publish")))) {
                    out.add(card(r.store, g));
                }
            }
            return Json.page(r, out);
        });
        on("goods/EditBusinessGoods", GoodsModule::editBusinessGoods);
        on("goods/GoodsShelves", r -> {
            JsonObject g = r.store.byId("goods", r.get("goods_id"));
            if (g == null) {
                return Reply.fail(101, "商品不存在");
            }
            g.addProperty("is_publish", "1".equals(r.get("set_state")) ? "1" : "0");
            return Reply.ok("1".equals(r.get("set_state")) ? "已上架" : "已下架", new JsonObject());
        });
        on("goods/BusinessGoodsDel", r -> {
            JsonObject g = r.store.byId("goods", r.get("goods_id"));
            if (g == null) {
                return Reply.fail(101, "商品不存在");
            }
            r.store.remove("goods", r.get("goods_id"));
            r.store.table("skus").removeIf(s -> Json.string(s, "goods_id").equals(r.get("goods_id")));
            return Reply.ok("删除成功", new JsonObject());
        });
        on("goods/PriceCompute", r -> {
            // sku_id 0 (the SKU and spec sheets send it) asks for every SKU of goods_id
            List<JsonObject> skus = new ArrayList<>(r.store.where("skus", "goods_id", r.get("goods_id")));
            skus.removeIf(sku -> !"0".equals(r.get("sku_id")) && !Json.string(sku, "sku_id").equals(r.get("sku_id")));
            if (skus.isEmpty()) {
                return Reply.fail(101, "规格不存在");
            }
            // param_list: [{param_code, param_value}]; the weight scales with the first numeric value
            double factor = 1;
            JsonArray params = parseArray(r.get("param_list"));
            for (int i = 0; i < params.size(); i++) {
                try {
                    factor = Math.max(1, Double.parseDouble(Json.string(params.get(i).getAsJsonObject(), "param_value")));
                    break;
                } catch (NumberFormatException ignored) {
                    // not a number: no effect on the price
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject sku : skus) {
                double weight = Json.number(sku, "weight") * factor;
                double unit = Json.number(sku, "sell_price") * factor;
                list.add(Json.object("sku_id", Json.string(sku, "sku_id"), "weight", Json.money(weight), "unit_price", Json.money(unit)));
            }
            return Reply.ok(Json.object("sku_list", list));
        });
        on("goods/GetJiaopiHotSize", r -> {
            // a list of sizes (ApiResult.parseList): each SKU's name, the goods it fits and its weight
            JsonArray sizes = new JsonArray();
            for (JsonObject s : r.store.table("skus")) {
                JsonObject g = r.store.byId("goods", Json.string(s, "goods_id"));
                sizes.add(Json.object("sku_size", Json.string(s, "sku_name"), "module_make_num", "1",
                        "size_info", g == null ? "" : Json.string(g, "goods_name"), "sku_weight", Json.string(s, "weight")));
            }
            return Reply.ok(sizes);
        });
    }

    // ---- views

    static JsonObject category(JsonObject c) {
        JsonObject o = Json.pick(c, "category_id", "category_name", "cover_url", "parent_id");
        o.addProperty("categoryId", Json.string(c, "category_id"));
        o.addProperty("categoryName", Json.string(c, "category_name"));
        o.addProperty("coverUrl", Json.string(c, "cover_url"));
        o.addProperty("parentId", Json.string(c, "parent_id"));
        o.addProperty("id", Json.string(c, "category_id"));
        o.addProperty("name", Json.string(c, "category_name"));
        return o;
    }

    /** Categories under the parent (all when null), each with its children. */
    static List<JsonObject> categories(Store store, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.table("categories")) {
            if (parent == null || parent.equals(Json.string(c, "parent_id"))) {
                JsonObject o = category(c);
                JsonArray children = new JsonArray();
                for (JsonObject child : store.where("categories", "parent_id", Json.string(c, "category_id"))) {
                    children.add(category(child));
                }
                o.add("childs", children);
                o.add("child_list", children);
                out.add(o);
            }
        }
        return out;
    }

    /**
     * The top categories with their children split by whether they hold goods
     * (GoodsCategoryList: categoryId, categoryTitle, cover, categoryListHasData[], categoryListNoData[]).
     */
    static List<JsonObject> categoryTree(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject top : store.where("categories", "parent_id", "0")) {
            JsonObject o = category(top);
            o.addProperty("categoryTitle", Json.string(top, "category_name"));
            o.addProperty("cover", Json.string(top, "cover_url"));
            JsonArray has = new JsonArray();
            JsonArray none = new JsonArray();
            for (JsonObject c : store.where("categories", "parent_id", Json.string(top, "category_id"))) {
                int count = 0;
                boolean isNew = false;
                for (JsonObject g : store.where("goods", "category_id", Json.string(c, "category_id"))) {
                    if ("1".equals(Json.string(g, "is_publish"))) {
                        count++;
                        isNew |= "1".equals(Json.string(g, "is_new"));
                    }
                }
                JsonObject x = Json.object("categoryId", Json.string(c, "category_id"), "categoryTitle", Json.string(c, "category_name"), "cover", Json.string(c, "cover_url"),
                        "parentId", Json.string(top, "category_id"), "parentName", Json.string(top, "category_name"), "goodsCount", count, "isNew", isNew ? "1" : "0");
                (count > 0 ? has : none).add(x);
            }
            o.add("categoryListHasData", has);
            o.add("categoryListNoData", none);
            out.add(o);
        }
        return out;
    }

    /** Whether the goods is in the category or one of its children ("" or "0" or "-1" match all). */
    static boolean inCategory(Store store, JsonObject g, String categoryId) {
        if (categoryId == null || categoryId.isEmpty() || "0".equals(categoryId) || "-1".equals(categoryId)) {
            return true;
        }
        String c = Json.string(g, "category_id");
        if (categoryId.equals(c)) {
            return true;
        }
        JsonObject cat = store.byId("categories", c);
        return cat != null && categoryId.equals(Json.string(cat, "parent_id"));
    }

    private static List<JsonObject> filter(Req r, String categoryId, String business, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : r.store.table("goods")) {
            if (!"1".equals(Json.string(g, "is_publish"))) {
                continue;
            }
            if (!inCategory(r.store, g, categoryId)) {
                continue;
            }
            if (!business.isEmpty() && !"-1".equals(business) && !"0".equals(business) && !business.equals(Json.string(g, "business_id"))) {
                continue;
            }
            if (!key.isEmpty() && !Json.string(g, "goods_name").contains(key) && !Json.string(g, "artno").contains(key)) {
                continue;
            }
            out.add(card(r.store, g));
        }
        return out;
    }

    /** order_type (GoodsListFilterActivity) 1 price descending, 2 price ascending, 3 sales, else newest first. */
    private static void sort(List<JsonObject> rows, String orderType) {
        switch (orderType) {
            case "1":
                rows.sort(Comparator.comparingDouble(c -> -Json.number(c, "sell_price")));
                break;
            case "2":
                rows.sort(Comparator.comparingDouble(c -> Json.number(c, "sell_price")));
                break;
            case "3":
                rows.sort(Comparator.comparingInt(c -> -Json.integer(c, "sale_num")));
                break;
            default:
                rows.sort(Comparator.comparingLong(c -> -Long.parseLong(Json.string(c, "goods_id"))));
        }
    }

    private static List<JsonObject> flagged(Store store, String flag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : store.table("goods")) {
            if ("1".equals(Json.string(g, "is_publish")) && "1".equals(Json.string(g, flag))) {
                out.add(card(store, g));
            }
        }
        return out;
    }

    private static List<JsonObject> ranked(Store store, List<JsonObject> cards) {
        List<JsonObject> out = new ArrayList<>();
        int n = 1;
        for (JsonObject c : cards) {
            JsonObject o = card(store, c);
            o.addProperty("top_num", n++);
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> related(Store store, String goodsId) {
        JsonObject g = store.byId("goods", goodsId);
        List<JsonObject> out = new ArrayList<>();
        if (g == null) {
            return out;
        }
        JsonObject cat = store.byId("categories", Json.string(g, "category_id"));
        String parent = cat == null ? "" : Json.string(cat, "parent_id");
        for (JsonObject other : store.table("goods")) {
            if (other != g && "1".equals(Json.string(other, "is_publish")) && (inCategory(store, other, parent) || inCategory(store, other, Json.string(g, "category_id")))) {
                out.add(card(store, other));
            }
        }
        return out;
    }

    private static Reply star(Req r) {
        List<JsonObject> star = flagged(r.store, "is_star");
        if (star.isEmpty()) {
            return Reply.empty(new JsonObject());
        }
        return Reply.ok(Json.object("goods_main", star.get(0), "goods_list", Json.copies(star)));
    }

    private static Reply seckill(Req r) {
        List<JsonObject> sessions = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        // GoodsInfo.parseSeckillGoods reads the goods in camelCase
        JsonArray goods = new JsonArray();
        for (JsonObject c : flagged(r.store, "is_hot")) {
            goods.add(Json.object("goodsId", Json.string(c, "goods_id"), "goodsName", Json.string(c, "goods_name"), "goodsImg", Json.string(c, "goods_img"),
                    "marketPrice", Json.string(c, "sell_price"), "seckillPrice", Json.money(Json.number(c, "sell_price") * 0.8),
                    "basePrice", Json.string(c, "market_price"), "boughtOrderNum", Json.string(c, "sale_num"),
                    "totalCanBuyNum", "100", "boughtNum", "0"));
        }
        // the session running now, and the next one, which starts when it ends
        sessions.add(Json.object("timeId", "1", "timeName", "抢购中", "timestampStart", now - 3600, "timeStampEnd", now + 3600,
                "startClock", "", "endClock", "", "goodsList", goods));
        sessions.add(Json.object("timeId", "2", "timeName", "下一场", "timestampStart", now + 3600, "timeStampEnd", now + 7200,
                "startClock", "", "endClock", "", "goodsList", goods.deepCopy()));
        return Json.all(sessions);
    }

    /** A goods card carrying every key spelling the list parsers read. */
    static JsonObject card(Store store, JsonObject g) {
        JsonObject cat = store.byId("categories", Json.string(g, "category_id"));
        JsonObject parent = cat == null ? null : store.byId("categories", Json.string(cat, "parent_id"));
        JsonObject b = store.byId("businesses", Json.string(g, "business_id"));
        String price = Json.string(g, "sell_price");
        String market = Json.string(g, "market_price");
        JsonObject o = g.deepCopy();
        Json.put(o, "goods_image", Json.string(g, "goods_img"));
        Json.put(o, "goods_photo", Json.string(g, "goods_img"));
        Json.put(o, "cover", Json.string(g, "goods_img"));
        Json.put(o, "sale_price", price);
        Json.put(o, "sale_price_view", "¥" + price);
        Json.put(o, "base_price", market);
        Json.put(o, "base_price_view", market);
        Json.put(o, "face_price", market);
        Json.put(o, "fake_price", market);
        Json.put(o, "goods_price", price);
        Json.put(o, "seckill_price", "");
        Json.put(o, "sale_num_view", "已售" + Json.string(g, "sale_num"));
        Json.put(o, "month_sale_num", Json.string(g, "sale_num"));
        Json.put(o, "bought_order_num", Json.string(g, "sale_num"));
        Json.put(o, "sell_order_num", Json.string(g, "sale_num"));
        Json.put(o, "business_name", b == null ? "" : Json.string(b, "business_name"));
        Json.put(o, "business_logo", b == null ? "" : Json.string(b, "business_logo"));
        Json.put(o, "category_name", cat == null ? "" : Json.string(cat, "category_name"));
        Json.put(o, "parent_category_id", parent == null ? "" : Json.string(parent, "category_id"));
        Json.put(o, "parent_category_name", parent == null ? "" : Json.string(parent, "category_name"));
        Json.put(o, "view_user_count", Json.string(g, "view_count"));
        Json.put(o, "is_self", "0");
        Json.put(o, "deliver_date", "");
        Json.put(o, "image_list", Json.arr(image(Json.string(g, "goods_img"))));
        // camelCase spellings
        Json.put(o, "goodsId", Json.string(g, "goods_id"));
        Json.put(o, "goodsName", Json.string(g, "goods_name"));
        Json.put(o, "goodsImg", Json.string(g, "goods_img"));
        Json.put(o, "goodsCode", Json.string(g, "artno"));
        Json.put(o, "goodsPrice", price);
        Json.put(o, "sellPrice", price);
        Json.put(o, "fakePrice", market);
        Json.put(o, "marketPrice", market);
        Json.put(o, "basePrice", market);
        Json.put(o, "fakeViewText", "¥" + market);
        Json.put(o, "seckillPrice", "");
        Json.put(o, "sellOrderNum", Json.string(g, "sale_num"));
        Json.put(o, "boughtOrderNum", Json.string(g, "sale_num"));
        Json.put(o, "totalCanBuyNum", "99");
        Json.put(o, "boughtNum", "0");
        Json.put(o, "isNew", Json.string(g, "is_new"));
        Json.put(o, "isHot", Json.string(g, "is_hot"));
        Json.put(o, "businessId", Json.string(g, "business_id"));
        Json.put(o, "businessName", Json.string(o, "business_name"));
        Json.put(o, "categoryId", Json.string(g, "category_id"));
        Json.put(o, "categoryName", Json.string(o, "category_name"));
        Json.put(o, "parentCategoryId", Json.string(o, "parent_category_id"));
        Json.put(o, "parentCategoryName", Json.string(o, "parent_category_name"));
        Json.put(o, "viewCount", Json.string(g, "view_count"));
        Json.put(o, "viewUserCount", Json.string(g, "view_count"));
        Json.put(o, "isGoodCheck", Json.string(g, "is_good_check"));
        Json.put(o, "isSelf", "0");
        Json.put(o, "isStrict", "0");
        Json.put(o, "deliverDateView", "");
        Json.put(o, "deliverDate", "");
        Json.put(o, "sku_list", skus(store, Json.string(g, "goods_id")));
        return o;
    }

    static JsonObject image(String url) {
        return Json.object("big_img", url, "source_img", url, "thumb_img", url, "image_url", url, "img_url", url);
    }

    static JsonArray skus(Store store, String goodsId) {
        JsonArray a = new JsonArray();
        JsonObject g = store.byId("goods", goodsId);
        for (JsonObject s : store.where("skus", "goods_id", goodsId)) {
            JsonObject o = s.deepCopy();
            Json.put(o, "fake_price", g == null ? "" : Json.string(g, "market_price"));
            Json.put(o, "seckill_price", "");
            Json.put(o, "change_num", "1");
            Json.put(o, "can_set", "0");
            String img = g == null ? "" : Json.string(g, "goods_img");
            Json.put(o, "cover_thumb", img);
            Json.put(o, "cover_big", img);
            Json.put(o, "sku_cover", img);
            Json.put(o, "brief", Json.string(s, "sku_name"));
            Json.put(o, "is_new", "0");
            Json.put(o, "cost_price", g == null ? "" : Json.string(g, "cost_price"));
            Json.put(o, "profit_price", "");
            Json.put(o, "profit_view", "");
            Json.put(o, "artno", g == null ? "" : Json.string(g, "artno"));
            Json.put(o, "can_free_buy_num", "0");
            Json.put(o, "ladder_price", new JsonArray());
            Json.put(o, "stock", Json.string(s, "stock_num"));
            Json.put(o, "second_specification_id", Json.string(s, "second_specification_id"));
            Json.put(o, "second_specification_name", Json.string(s, "second_specification_name"));
            Json.put(o, "second_specification_value_id", Json.string(s, "second_specification_value_id"));
            Json.put(o, "second_specification_value_name", Json.string(s, "second_specification_value_name"));
            a.add(o);
        }
        return a;
    }

    /** goods/GetDetail: goods_info plus the lists GoodsDetail.parseDetail reads (and goods_main for GoodsInfo). */
    static JsonObject detail(Store store, JsonObject g, String uid) {
        JsonObject info = card(store, g);
        String gid = Json.string(g, "goods_id");
        boolean collected = false;
        for (JsonObject c : store.where("collects", "goods_id", gid)) {
            collected |= uid.equals(Json.string(c, "user_id"));
        }
        Json.put(info, "is_collect", collected ? "1" : "0");
        Json.put(info, "goods_detail_url", "");
        Json.put(info, "share_title", Json.string(g, "goods_name"));
        Json.put(info, "share_content", Json.string(g, "goods_brief"));
        Json.put(info, "share_url", "");
        Json.put(info, "invite_code", "");
        Json.put(info, "base_change_num", "1");
        Json.put(info, "in_seckill", "0");
        Json.put(info, "show_profit", 0);
        Json.put(info, "can_blend", 0);
        Json.put(info, "box_goods_num", 0);
        Json.put(info, "one_name", Json.string(g, "unit"));
        Json.put(info, "box_name", "箱");
        // GoodsDetail reads the store of the goods (the store entry, StoreActivity's id) as merchant_id
        Json.put(info, "merchant_id", Json.string(g, "business_id"));
        JsonObject b = store.byId("businesses", Json.string(g, "business_id"));
        JsonObject owner = b == null ? null : store.byId("users", Json.string(b, "user_id"));
        // SkuSelectDialog refuses the store owner's own goods by shop_user_id
        Json.put(info, "shop_user_id", b == null ? "" : Json.string(b, "user_id"));
        List<JsonObject> comments = store.where("goods_comments", "goods_id", gid);
        JsonArray commentList = new JsonArray();
        for (int i = comments.size() - 1; i >= 0 && commentList.size() < 3; i--) {
            commentList.add(comment(store, comments.get(i)));
        }
        JsonArray specTabs = new JsonArray();
        for (JsonObject s : store.where("skus", "goods_id", gid)) {
            specTabs.add(Json.object("specification_value_id", Json.string(s, "first_specification_value_id"),
                    "specification_value_name", Json.string(s, "first_specification_value_name"), "is_new", "0"));
        }
        JsonObject o = Json.object("goods_info", info, "goods_main", info,
                "can_free_buy_num", "0", "can_salesman_free", "0", "can_comment", 1,
                "comment_num", String.valueOf(comments.size()), "goods_hints", "[]", "video_url", "", "deliver_type", 0,
                "service_info", Json.object("service_user_id", owner == null ? "" : Json.string(owner, "user_id"),
                        "portrait", owner == null ? "" : Json.string(owner, "head_img"),
                        "nick_name", owner == null ? "" : Json.string(owner, "nick_name")),
                "attribute_list", Json.arr(Json.object("data_id", "1", "attr_name", "货号", "attr_value_name", Json.string(g, "artno"))),
                "specification_tab_list", specTabs,
                "sku_list", skus(store, gid),
                "image_list", Json.arr(image(Json.string(g, "goods_img"))),
                "comment_list", commentList,
                // the seller's weight/size config (ParamItem.parseParams), seeded on the goods that have one
                "param_list", g.has("param_list") ? g.get("param_list").deepCopy() : new JsonArray(),
                "goods_list", Json.copies(related(store, gid)));
        // the seller's edit form (shop.GoodsDetail): covers, the description rows, the minimum to buy
        String img = Json.string(g, "goods_img");
        o.add("cover_list", Json.arr(Json.object("goods_photo_id", "1", "big_url", img, "source_url", img, "thumb_url", img, "sort_index", "1", "is_main", "1")));
        o.addProperty("cover", img);
        o.add("detail_list", Json.arr(Json.object("item_id", "1", "item_type", "1", "sort_index", "1", "item_value", Json.string(g, "goods_detail"))));
        o.addProperty("low_buy_num", "1");
        o.addProperty("category_id", Json.string(g, "category_id"));
        // the detail fields are also read from the top level by some screens
        for (String k : new String[]{"goods_id", "goods_name", "sell_price", "goods_img", "goods_image", "business_id", "business_name", "is_collect"}) {
            o.add(k, info.get(k));
        }
        return o;
    }

    static JsonObject comment(Store store, JsonObject c) {
        JsonObject u = store.byId("users", Json.string(c, "user_id"));
        JsonObject o = c.deepCopy();
        boolean anon = "1".equals(Json.string(c, "is_anonymity"));
        Json.put(o, "nick_name", u == null ? "" : (anon ? "匿名用户" : Json.string(u, "nick_name")));
        Json.put(o, "portrait", u == null || anon ? "" : Json.string(u, "head_img"));
        if (!o.has("images")) {
            Json.put(o, "images", "[]");
        }
        return o;
    }

    static void addComment(Store store, String uid, JsonObject c) {
        String goodsId = Json.string(c, "goods_id");
        JsonObject og = store.byId("order_goods", Json.string(c, "order_goods_id"));
        if (og == null) {
            og = store.byId("order_goods", Json.string(c, "data_id"));
        }
        if (goodsId.isEmpty() && og != null) {
            goodsId = Json.string(og, "goods_id");
        }
        if (og != null) {
            og.addProperty("is_comment", "1");
        }
        String content = Json.string(c, "comment_content").isEmpty() ? Json.string(c, "comment") : Json.string(c, "comment_content");
        JsonObject row = Json.object("goods_id", goodsId, "user_id", uid, "comment_content", content,
                "star", Json.string(c, "star").isEmpty() ? "5" : Json.string(c, "star"), "is_anonymity", Json.string(c, "is_anonymity"),
                "images", c.has("image_list") ? c.get("image_list").toString()
                        : c.has("images") ? (c.get("images").isJsonPrimitive() ? c.get("images").getAsString() : c.get("images").toString()) : "[]",
                "add_time", Store.now());
        store.insert("goods_comments", row);
    }

    static JsonArray parseArray(String text) {
        try {
            if (text.trim().startsWith("[")) {
                return JsonParser.parseString(text).getAsJsonArray();
            }
            if (text.trim().startsWith("{")) {
                return Json.arr(JsonParser.parseString(text).getAsJsonObject());
            }
        } catch (RuntimeException ignored) {
            // not JSON: no items
        }
        return new JsonArray();
    }

    static JsonObject parseObject(String text) {
        try {
            if (text.trim().startsWith("{")) {
                return JsonParser.parseString(text).getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // not JSON: an empty object
        }
        return new JsonObject();
    }

    /**
     * goods_info: JSON {goods_id ("0" = new), goods_name, category_id, low_buy_num, cover_list[{source_url,
     * big_url, thumb_url, is_main}], sku_list[{sku_id, first_specification_value_name, sell_price, stock}],
     * detail_list[{item_type, item_value}]} as PublishGoodsActiivty writes it. A new goods waits off the
     * shelf until GoodsShelves puts it on.
     */
    private static Reply editBusinessGoods(Req r) {
        JsonObject u = r.user();
        if (u == null || Json.string(u, "business_id").isEmpty()) {
            return Reply.fail(102, "您还没有店铺");
        }
        JsonObject in = parseObject(r.get("goods_info"));
        if (Json.string(in, "goods_name").trim().isEmpty()) {
            return Reply.fail(102, "请填写商品名称");
        }
        JsonArray skus = in.has("sku_list") && in.get("sku_list").isJsonArray() ? in.getAsJsonArray("sku_list") : new JsonArray();
        if (skus.size() == 0) {
            return Reply.fail(102, "请添加商品规格");
        }
        JsonObject g = r.store.byId("goods", Json.string(in, "goods_id"));
        if (g != null && !Json.string(u, "business_id").equals(Json.string(g, "business_id"))) {
            return Reply.fail(102, "不能修改别人的商品");
        }
        boolean created = g == null;
        if (created) {
            g = Json.object("business_id", Json.string(u, "business_id"), "sale_num", "0", "is_new", "1", "is_hot", "0", "is_star", "0",
                    "is_publish", "0", "is_good_check", "0", "view_count", "0", "market_price", "", "cost_price", "", "unit", "个",
                    "artno", "", "goods_brief", "");
        }
        g.addProperty("goods_name", Json.string(in, "goods_name"));
        if (!Json.string(in, "category_id").isEmpty()) {
            g.addProperty("category_id", Json.string(in, "category_id"));
        }
        JsonArray covers = in.has("cover_list") && in.get("cover_list").isJsonArray() ? in.getAsJsonArray("cover_list") : new JsonArray();
        for (int i = 0; i < covers.size(); i++) {
            JsonObject c = covers.get(i).getAsJsonObject();
            if (i == 0 || "1".equals(Json.string(c, "is_main"))) {
                String url = Json.string(c, "big_url").isEmpty() ? Json.string(c, "source_url") : Json.string(c, "big_url");
                g.addProperty("goods_img", url);
            }
        }
        StringBuilder detail = new StringBuilder();
        JsonArray rows = in.has("detail_list") && in.get("detail_list").isJsonArray() ? in.getAsJsonArray("detail_list") : new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (!"2".equals(Json.string(row, "item_type"))) {
                detail.append(detail.length() > 0 ? "\n" : "").append(Json.string(row, "item_value"));
            }
        }
        if (detail.length() > 0 || created) {
            g.addProperty("goods_detail", detail.toString());
        }
        if (created) {
            r.store.insert("goods", g);
        }
        String gid = Json.string(g, "goods_id");
        List<JsonObject> kept = new ArrayList<>();
        double low = Double.MAX_VALUE;
        for (int i = 0; i < skus.size(); i++) {
            JsonObject skuIn = skus.get(i).getAsJsonObject();
            JsonObject sku = r.store.byId("skus", Json.string(skuIn, "sku_id"));
            if (sku == null || !gid.equals(Json.string(sku, "goods_id"))) {
                sku = Json.object("goods_id", gid, "first_specification_id", "1", "first_specification_name", "规格",
                        "first_specification_value_id", "", "low_buy_num", Json.string(in, "low_buy_num").isEmpty() ? "1" : Json.string(in, "low_buy_num"), "weight", "0");
                r.store.insert("skus", sku);
            }
            String name = Json.string(skuIn, "first_specification_value_name");
            sku.addProperty("sku_name", name);
            sku.addProperty("first_specification_value_name", name);
            sku.addProperty("first_specification_value_id", Json.string(sku, "sku_id"));
            sku.addProperty("sell_price", Json.money(Json.number(skuIn, "sell_price")));
            sku.addProperty("stock_num", String.valueOf(Json.integer(skuIn, "stock")));
            kept.add(sku);
            low = Math.min(low, Json.number(skuIn, "sell_price"));
        }
        r.store.table("skus").removeIf(x -> gid.equals(Json.string(x, "goods_id")) && !kept.contains(x));
        g.addProperty("sell_price", Json.money(low));
        // the publish screen takes the goods id from msg (the result page puts that goods on the shelf)
        return Reply.ok(gid, Json.object("goods_id", gid));
    }
}
