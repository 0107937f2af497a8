/*
 * Serves the cart routes against the shared Store; the handlers read and change rows in the carts,
 * cart_images and skus tables. Adding and reordering go through putInCart, which merges a sku into
 * the user's existing line and refuses when the summed quantity passes stock_num. Replies that
 * show the cart are built by carts (filters the user's rows), line (one row joined with its sku,
 * goods card and images), groups (rows grouped by business, then goods, in first-seen order) and
 * summary (totals plus those groups). getconfirmdata adds the user's addresses and the coupons
 * usableCoupons finds for the total.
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

/** Cart endpoints: add, list grouped by business, quantities, delete, gift, remarks, images, confirm data. */
final class CartModule {
    private CartModule() {
    }

    /**
     * Each on(...) call binds a route name, written exactly as here with its mixed case, to its
     * handler; the routes answer only after this has run.
     */
    static void register() {
        on("Goods/BatchSkuToCart", CartModule::addToCart);
        on("goods/GetCarts", r -> {
            // an empty cart is 100 with []: CartLoadTask shows the empty cart then, a load error otherwise
            return Reply.ok(groups(r.store, carts(r.store, r.userId(), null)));
        });
        on("goods/updateshopcartbuynum", r -> {
            // The row is found by cart_id alone, and the totals below are computed for the row's
            // own user_id rather than the caller's.
            JsonObject c = r.store.byId("carts", r.get("cart_id"));
            if (c == null) {
                return Reply.fail(101, "购物车商品不存在");
            }
            // An absent buy_num becomes 0 and fails with 102. Unlike putInCart, this sets the
            // quantity outright instead of adding to it. With stock_num 5, buy_num 7 gives 库存不足
            // and buy_num 5 is stored. When the sku row is gone, the stock check is skipped.
            int num = r.getInt("buy_num", 0);
            JsonObject sku = r.store.byId("skus", Json.string(c, "sku_id"));
            if (num <= 0) {
                return Reply.fail(102, "购买数量不正确");
            }
            if (sku != null && num > Json.integer(sku, "stock_num")) {
                return Reply.fail(102, "库存不足");
            }
            c.addProperty("buy_num", String.valueOf(num));
            // the line's price (NewShopCartFragment reads unit_price and price_hint) and the cart totals
            JsonObject o = summary(r.store, carts(r.store, Json.string(c, "user_id"), null));
            o.addProperty("cart_id", Json.string(c, "cart_id"));
            o.addProperty("buy_num", String.valueOf(num));
            o.addProperty("unit_price", Json.string(sku, "sell_price"));
            o.addProperty("price_hint", "");
            return Reply.ok(o);
        });
        // cart_ids is a comma list, each id trimmed. Unknown ids and rows of other users are
        // skipped, and the route fails with 101 only when none matched. For example, "3, 9", where
        // 9 belongs to someone else, removes 3 and succeeds.
        on("goods/batchdeleteshopcart", r -> {
            String uid = r.userId();
            int removed = 0;
            for (String id : r.get("cart_ids").split(",")) {
                JsonObject c = r.store.byId("carts", id.trim());
                if (c != null && uid.equals(Json.string(c, "user_id"))) {
                    r.store.remove("carts", id.trim());
                    removed++;
                }
            }
            if (removed == 0) {
                return Reply.fail(101, "购物车商品不存在");
            }
            return Reply.ok(summary(r.store, carts(r.store, uid, null)));
        });
        on("goods/UpdateShopCartSetRemark", r -> {
            JsonObject c = r.store.byId("carts", r.get("cart_id"));
            if (c == null) {
                return Reply.fail(101, "购物车商品不存在");
            }
            c.addProperty("set_remark", r.get("set_remark"));
            return Reply.ok();
        });
        on("goods/CartSetGift", r -> {
            JsonObject c = r.store.byId("carts", r.get("cart_id"));
            if (c == null) {
                return Reply.fail(101, "购物车商品不存在");
            }
            // A toggle: "1" becomes "0", and any other value, a missing one included, becomes "1".
            // The reply echoes the new value.
            c.addProperty("is_gift", "1".equals(Json.string(c, "is_gift")) ? "0" : "1");
            return Reply.ok(Json.object("is_gift", Json.string(c, "is_gift")));
        });
        on("goods/AddShopCartImage", r -> {
            JsonObject c = r.store.byId("carts", r.get("cart_id"));
            if (c == null) {
                return Reply.fail(101, "购物车商品不存在");
            }
            // Uploaded files win, and only the first file's stored value is taken as the URL.
            // Without files, the value r.any finds under image_url or img may hold several
            // comma-separated URLs, and each becomes its own cart_images row.
            String urls = r.files.isEmpty() ? r.any("image_url", "img") : r.files.values().iterator().next();
            for (String url : urls.split(",")) {
                r.store.insert("cart_images", Json.object("cart_id", Json.string(c, "cart_id"), "image_url", url.trim()));
            }
            // the line's images after the upload (CartImageList.parseCartImages reads cartImageId, imageUrl)
            JsonArray images = new JsonArray();
            for (JsonObject img : r.store.where("cart_images", "cart_id", Json.string(c, "cart_id"))) {
                images.add(Json.object("cart_image_id", Json.string(img, "cart_image_id"), "cartImageId", Json.string(img, "cart_image_id"),
                        "image_url", Json.string(img, "image_url"), "imageUrl", Json.string(img, "image_url")));
            }
            return Reply.ok(images);
        });
        // The row is removed by cart_image_id alone; remove's boolean result picks between ok and
        // 101.
        on("goods/DelShopCartImage", r -> r.store.remove("cart_images", r.get("cart_image_id"))
                ? Reply.ok() : Reply.fail(101, "图片不存在"));
        // Blank entries, such as the trailing one in "4,7,", are dropped. The ids then only narrow
        // the caller's own rows, so an id from another user's cart never matches, and no match at
        // all fails with 101.
        on("goods/getconfirmdata", r -> {
            String uid = r.userId();
            List<String> ids = new ArrayList<>();
            for (String id : r.get("cart_ids").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
            List<JsonObject> carts = carts(r.store, uid, ids);
            if (carts.isEmpty()) {
                return Reply.fail(101, "请选择要结算的商品");
            }
            JsonObject o = summary(r.store, carts);
            JsonArray addresses = new JsonArray();
            for (JsonObject a : r.store.where("addresses", "user_id", uid)) {
                addresses.add(UserModule.address(r.store, a));
            }
            o.add("address_list", addresses);
            // The coupon threshold is compared with total_price read back from the summary object,
            // that is, the value after Json.money, not the raw sum.
            o.add("coupon_list", usableCoupons(r.store, uid, Json.number(o, "total_price")));
            o.addProperty("show_presell_send", "0");
            o.add("error_goods_list", new JsonArray());
            return Reply.ok(o);
        });
        // Every goods line of the order is put back into the order owner's cart through putInCart,
        // so quantities merge with lines already there. Lines whose sku is gone or whose stock
        // can't cover the merged amount are skipped. The route fails with 102 only when no line
        // was added.
        on("order/OrderReplay", r -> {
            JsonObject order = r.store.byId("orders", r.get("order_id"));
            if (order == null) {
                return Reply.fail(101, "订单不存在");
            }
            String uid = Json.string(order, "user_id");
            JsonArray cartIds = new JsonArray();
            for (JsonObject og : r.store.where("order_goods", "order_id", Json.string(order, "order_id"))) {
                JsonObject c = putInCart(r.store, uid, Json.string(og, "sku_id"), Json.integer(og, "buy_num"));
                if (c != null) {
                    cartIds.add(Json.string(c, "cart_id"));
                }
            }
            // the new cart ids as a bare array (LogisticsListResponse.parseList)
            return cartIds.size() == 0 ? Reply.fail(102, "商品已下架") : Reply.ok(cartIds);
        });
    }

    /** sku_list is "skuId,qty|skuId,qty" (or one sku id); old_cart_id is replaced when given. */
    private static Reply addToCart(Req r) {
        // A user id of "0" counts as not logged in.
        String uid = r.userId();
        if ("0".equals(uid)) {
            return Reply.fail(102, "请先登录");
        }
        // The old line is removed before any sku is checked. A later failure (unknown sku, short
        // stock) still leaves it removed, and items added earlier in the same list stay in the
        // cart.
        String old = r.get("old_cart_id");
        if (!old.isEmpty() && !"0".equals(old)) {
            r.store.remove("carts", old);
        }
        JsonArray added = new JsonArray();
        // The list is split on an escaped "|" because split takes a regex, then each item on ",".
        // "11,2|12" adds 2 of sku 11 and then batch_make_num (at least 1) of sku 12. A non-numeric
        // quantity makes Integer.parseInt throw out of the handler.
        for (String item : r.get("sku_list").split("\\|")) {
            String[] p = item.split(",");
            // Blank items, such as after a trailing "|", are skipped without error.
            if (p[0].trim().isEmpty()) {
                continue;
            }
            int num = p.length > 1 ? Integer.parseInt(p[1].trim()) : Math.max(1, r.getInt("batch_make_num", 1));
            JsonObject sku = r.store.byId("skus", p[0].trim());
            if (sku == null) {
                return Reply.fail(101, "商品规格不存在");
            }
            JsonObject c = putInCart(r.store, uid, Json.string(sku, "sku_id"), num);
            if (c == null) {
                return Reply.fail(102, "库存不足");
            }
            added.add(Json.string(c, "cart_id"));
        }
        // Reached only when every item was blank.
        if (added.size() == 0) {
            return Reply.fail(102, "请选择商品规格");
        }
        // cart_count sums buy_num over all the user's rows rather than counting rows, so lines of
        // 2 and 3 give 5.
        int count = 0;
        for (JsonObject c : r.store.where("carts", "user_id", uid)) {
            count += Json.integer(c, "buy_num");
        }
        return Reply.ok("已加入购物车", Json.object("cart_ids", added, "cart_id", added.get(0).getAsString(), "cart_count", count));
    }

    /** Adds num of the sku to the user's cart (merging with the same sku); null when stock is short. */
    static JsonObject putInCart(Store store, String uid, String skuId, int num) {
        // Null covers both an unknown sku and short stock, so callers can't tell the two apart;
        // addToCart checks the sku first for that reason.
        JsonObject sku = store.byId("skus", skuId);
        if (sku == null) {
            return null;
        }
        JsonObject c = null;
        // The scan runs over every row of the user and keeps the last row with this sku, so that
        // row takes the merge.
        for (JsonObject row : store.where("carts", "user_id", uid)) {
            if (skuId.equals(Json.string(row, "sku_id"))) {
                c = row;
            }
        }
        // Stock is checked against the merged total. With 3 already in the cart, adding 4 against
        // stock_num 6 gives 7 > 6 and returns null with nothing changed.
        int total = num + (c == null ? 0 : Json.integer(c, "buy_num"));
        if (total > Json.integer(sku, "stock_num")) {
            return null;
        }
        if (c == null) {
            // A new row starts with an empty remark, is_gift "0" and the current add_time; buy_num
            // is kept as a string like the other numbers here.
            c = store.insert("carts", Json.object("user_id", uid, "goods_id", Json.string(sku, "goods_id"), "sku_id", skuId,
                    "buy_num", String.valueOf(total), "set_remark", "", "is_gift", "0", "add_time", Store.now()));
        } else {
            c.addProperty("buy_num", String.valueOf(total));
        }
        return c;
    }

    /** The user's cart rows, only those with the given ids when ids is not null. */
    static List<JsonObject> carts(Store store, String uid, List<String> ids) {
        // The store's order of the user's rows is kept. A null ids returns every row of the user,
        // an empty list returns none, and an id of another user's row never passes.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.where("carts", "user_id", uid)) {
            if (ids == null || ids.contains(Json.string(c, "cart_id"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** One cart line in the GoodsSku shape. */
    static JsonObject line(Store store, JsonObject c) {
        // The base is a deep copy of the sku, so the puts below leave the stored sku row
        // unchanged; a missing sku or goods starts from an empty object.
        JsonObject sku = store.byId("skus", Json.string(c, "sku_id"));
        JsonObject g = store.byId("goods", Json.string(c, "goods_id"));
        JsonObject o = sku == null ? new JsonObject() : sku.deepCopy();
        JsonObject card = g == null ? new JsonObject() : GoodsModule.card(store, g);
        // These goods-card fields are copied onto the sku copy, so one object carries both the sku
        // and its goods details.
        for (String k : new String[]{"goods_name", "goods_img", "business_id", "business_name", "business_logo", "category_id",
                "category_name", "is_good_check", "deliver_date", "artno", "is_publish"}) {
            Json.put(o, k, Json.string(card, k));
        }
        // Prices come from the sku's current sell_price, so a price change shows on existing
        // lines. sell_price 12.5 with buy_num 4 gives total_price 50, formatted by Json.money.
        double price = Json.number(sku, "sell_price");
        int num = Json.integer(c, "buy_num");
        Json.put(o, "cart_id", Json.string(c, "cart_id"));
        Json.put(o, "data_id", Json.string(c, "cart_id"));
        Json.put(o, "goods_id", Json.string(c, "goods_id"));
        Json.put(o, "buy_num", String.valueOf(num));
        Json.put(o, "unit_price", Json.money(price));
        Json.put(o, "total_price", Json.money(price * num));
        Json.put(o, "set_remark", Json.string(c, "set_remark"));
        Json.put(o, "is_gift", Json.string(c, "is_gift"));
        // a sku marked sku_is_gift 1 may be given away: its line offers and accepts 设为赠品
        Json.put(o, "sku_is_gift", Json.string(sku, "sku_is_gift").isEmpty() ? "0" : Json.string(sku, "sku_is_gift"));
        Json.put(o, "can_set_gift", Json.string(o, "sku_is_gift"));
        // goods that take a customised requirement and photos carry can_set 1 on their sku
        Json.put(o, "can_set", Json.string(sku, "can_set").isEmpty() ? "0" : Json.string(sku, "can_set"));
        // These fields are given fixed values, since no row here holds them.
        Json.put(o, "change_num", "1");
        Json.put(o, "goods_version", "1");
        Json.put(o, "sku_version", "1");
        Json.put(o, "sku_cover", Json.string(card, "goods_img"));
        Json.put(o, "weight_unit_name", "kg");
        Json.put(o, "can_free_buy_num", "0");
        Json.put(o, "can_free_price", "0");
        Json.put(o, "cana_blend", "0");
        Json.put(o, "box_goods_num", "0");
        Json.put(o, "one_name", Json.string(g, "unit"));
        Json.put(o, "box_name", "箱");
        JsonArray images = new JsonArray();
        // Each image carries its id under both cart_image_id and image_id, and the one array is
        // put as both image_list and set_image_list.
        for (JsonObject img : store.where("cart_images", "cart_id", Json.string(c, "cart_id"))) {
            images.add(Json.object("cart_image_id", Json.string(img, "cart_image_id"), "image_url", Json.string(img, "image_url"),
                    "image_id", Json.string(img, "cart_image_id")));
        }
        Json.put(o, "image_list", images);
        Json.put(o, "set_image_list", images);
        return o;
    }

    /** Cart rows grouped by business then goods: [{business_id, business_name, logo, group_type, goods_list[{.., sku_list[]}]}]. */
    static JsonArray groups(Store store, List<JsonObject> carts) {
        // A LinkedHashMap at both levels keeps businesses and goods in the order the cart rows
        // first show them. Rows whose goods row is missing fall under business id "".
        Map<String, Map<String, JsonArray>> byBusiness = new LinkedHashMap<>();
        for (JsonObject c : carts) {
            JsonObject g = store.byId("goods", Json.string(c, "goods_id"));
            String bid = g == null ? "" : Json.string(g, "business_id");
            byBusiness.computeIfAbsent(bid, k -> new LinkedHashMap<>())
                    .computeIfAbsent(Json.string(c, "goods_id"), k -> new JsonArray()).add(line(store, c));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Map<String, JsonArray>> b : byBusiness.entrySet()) {
            // A missing business row gives an empty name and logo; logo and business_logo carry
            // the same value.
            JsonObject biz = store.byId("businesses", b.getKey());
            JsonArray goodsList = new JsonArray();
            for (Map.Entry<String, JsonArray> e : b.getValue().entrySet()) {
                JsonObject g = store.byId("goods", e.getKey());
                // A fresh card is built for each goods, and its sku_list holds that goods' cart
                // lines.
                JsonObject card = g == null ? new JsonObject() : GoodsModule.card(store, g);
                card.add("sku_list", e.getValue());
                goodsList.add(card);
            }
            out.add(Json.object("business_id", b.getKey(), "business_name", biz == null ? "" : Json.string(biz, "business_name"),
                    "logo", biz == null ? "" : Json.string(biz, "business_logo"), "business_logo", biz == null ? "" : Json.string(biz, "business_logo"),
                    "group_type", "1", "goods_list", goodsList));
        }
        return out;
    }

    /** {total_price, total_num, business_list[]} of the cart rows. */
    static JsonObject summary(Store store, List<JsonObject> carts) {
        // Only the given rows count. Rows of 2 × 10 and 1 × 5.5 give total_price 25.5 and
        // total_num 3, and business_list groups those same rows.
        double total = 0;
        int num = 0;
        for (JsonObject c : carts) {
            JsonObject sku = store.byId("skus", Json.string(c, "sku_id"));
            total += Json.number(sku, "sell_price") * Json.integer(c, "buy_num");
            num += Json.integer(c, "buy_num");
        }
        return Json.object("total_price", Json.money(total), "total_num", String.valueOf(num), "business_list", groups(store, carts));
    }

    /**
     * The user's unused coupons whose threshold the amount reaches. Their coupon_id is the user's
     * coupon (parseSelectCoupons reads it as the id that the chooser's rows, parseCoupons, carry
     * from user_coupon_id; the checkout matches the two).
     */
    static JsonArray usableCoupons(Store store, String uid, double amount) {
        JsonArray out = new JsonArray();
        // A user coupon qualifies when its coupon row exists, UserModule.couponState gives "1",
        // and the amount reaches use_limit_fees; an equal amount is enough, so 100 against a limit
        // of 100 passes.
        for (JsonObject uc : store.where("user_coupons", "user_id", uid)) {
            JsonObject c = store.byId("coupons", Json.string(uc, "coupon_id"));
            if (c != null && "1".equals(UserModule.couponState(store, uc)) && amount >= Json.number(c, "use_limit_fees")) {
                JsonObject o = UserModule.userCoupon(store, uc);
                // coupon_id, as built by userCoupon, is overwritten with user_coupon_id, and each
                // coupon starts unselected.
                o.addProperty("coupon_id", Json.string(uc, "user_coupon_id"));
                o.addProperty("selected", "0");
                out.add(o);
            }
        }
        return out;
    }
}
