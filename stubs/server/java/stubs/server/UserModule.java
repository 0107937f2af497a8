package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static stubs.server.StubServer.Reply;
import static stubs.server.StubServer.on;

/** Account endpoints: sign-in, registration, codes, passwords, profile, addresses, regions, coupons. */
final class UserModule {
    private static final Random RANDOM = new Random();

    private UserModule() {
    }

    static void register() {
        on("user/login", UserModule::login);
        // the files offered for download (资料下载), a page of {file_name, file_url}
        on("user/GetFileList", r -> Json.list(r, r.store.table("user_files"), 100));
        on("User/VerifyLogin", UserModule::verifyLogin);
        on("user/thirdlogin", UserModule::thirdLogin);
        on("user/PartnerBind", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            u.addProperty("wx_open_id", r.get("open_id"));
            u.addProperty("wx_union_id", r.get("union_id"));
            return Reply.ok();
        });
        on("user/regist", UserModule::registerUser);
        // the user/ screens take 4-digit codes, the app.user/ ones (pay password) 6 digits
        on("user/SendVerifyCodeByMobilePhone", r -> sendCode(r, r.get("user_tel"), r.get("oper_type"), 4));
        on("app.user/getverifycodebyusertel", r -> sendCode(r, r.get("user_tel"), r.get("oper_type"), 6));
        on("user/forgetpassword", r -> {
            // the screens send the phone as typed, grouped "138 0000 0001"
            String phone = r.get("login_name").replace(" ", "");
            JsonObject u = r.store.userByPhone(phone);
            if (u == null) {
                return Reply.fail(103, "该手机号未注册");
            }
            if (!codeMatches(r, phone, r.get("verify_code"))) {
                return Reply.fail(102, "验证码错误");
            }
            u.addProperty("login_pwd", r.get("login_pwd"));
            return Reply.ok("密码已重置", new JsonObject());
        });
        on("user/usereditpassword", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            if (!r.get("old_password").equals(Json.string(u, "login_pwd"))) {
                return Reply.fail(104, "原密码错误");
            }
            u.addProperty("login_pwd", r.get("login_pwd"));
            return Reply.ok("修改成功", new JsonObject());
        });
        on("app.user/edituserpaypwd", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            // the screen sends the repeated pay password as login_pwd
            if (!r.get("login_pwd").isEmpty() && !r.get("login_pwd").equals(r.get("pay_pwd"))) {
                return Reply.fail(104, "两次输入的密码不一致");
            }
            if (!r.get("verify_code").isEmpty() && !codeMatches(r, Json.string(u, "login_name"), r.get("verify_code"))) {
                return Reply.fail(102, "验证码错误");
            }
            u.addProperty("pay_pwd", r.get("pay_pwd"));
            return Reply.ok("设置成功", new JsonObject());
        });
        on("user/edittelphone", r -> {
            JsonObject u = r.user();
            String phone = r.get("login_name");
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            JsonObject other = r.store.userByPhone(phone);
            if (other != null && other != u) {
                return Reply.fail(103, "该手机号已被绑定");
            }
            if (!codeMatches(r, phone, r.get("verify_code"))) {
                return Reply.fail(102, "验证码错误");
            }
            u.addProperty("login_name", phone);
            u.addProperty("phone", phone);
            if (!r.get("login_pwd").isEmpty()) {
                u.addProperty("login_pwd", r.get("login_pwd"));
            }
            return Reply.ok(userInfoResult(u));
        });
        on("user/userinfo", r -> {
            JsonObject u = r.user();
            // UserInfo2 reads its fields through formatText (decode): those are Base64
            return u == null ? Reply.fail(102, "用户不存在") : Reply.ok(Json.encoded(profile(r.store, u), USER_INFO2_KEYS));
        });
        on("user/GetCenterInfo", r -> {
            JsonObject u = r.user();
            return u == null ? Reply.fail(102, "请先登录") : Reply.ok(profile(r.store, u));
        });
        // the user's service contact (AddComplaintsActivity): his salesman, read as a CustomerInfo
        on("user/GetServiceInfo", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            JsonObject salesman = r.store.byId("users", Json.string(u, "salesman_id"));
            return salesman == null ? Reply.fail(101, "未绑定业务员")
                    : Reply.ok(Json.pick(profile(r.store, salesman), "user_id", "nick_name", "phone", "board_model_order_count"));
        });
        on("user/edituserinfo", UserModule::editUserInfo);
        on("user/editusersaleman", r -> bindSalesman(r, r.get("invite_code")));
        on("user/BindSalesman", r -> bindSalesman(r, r.get("salesman_code")));
        on("user/GetPermission", r -> {
            JsonObject u = r.user();
            int can = u == null ? 0 : ("0".equals(Json.string(u, "can_view_price")) ? 0 : 1);
            // the tools of the user centre, by role (ToolItem codes)
            JsonArray tools = new JsonArray();
            List<String[]> items = new ArrayList<>();
            if (u != null) {
                items.add(new String[]{"mrrw", "每日任务"});
                items.add(new String[]{"hzwd", "互助问答"});
                if ("1".equals(Json.string(u, "is_salesman"))) {
                    items.add(new String[]{"khcx", "客户查询"});
                    items.add(new String[]{"zjyetj", "交易额统计"});
                    items.add(new String[]{"yxtj", "优选统计"});
                    items.add(new String[]{"yjtj", "业绩统计"});
                    items.add(new String[]{"yjpm", "业绩排名"});
                    items.add(new String[]{"ywts", "业务投诉"});
                    items.add(new String[]{"xpdlb", "新品大礼包"});
                }
                if (r.store.first("plant_users", "user_id", Json.string(u, "user_id")) != null) {
                    items.add(new String[]{"plant_ckgl", "库存管理"});
                }
            }
            for (String[] t : items) {
                tools.add(Json.object("code", t[0], "remark", t[1]));
            }
            return Reply.ok(Json.object("can_view_price", can, "permission", can, "is_salesman", u == null ? "0" : Json.string(u, "is_salesman"),
                    "manage_items", tools));
        });
        on("user/GetPlatforms", r -> Json.all(r.store.table("platforms")));
        on("user/Close", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            u.addProperty("status", "0");
            r.store.lastLoginUserId = "";
            return Reply.ok("账号已注销", new JsonObject());
        });
        on("user/usergradeinfo", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            int points = Json.integer(u, "user_experience_points");
            JsonArray grades = new JsonArray();
            String[][] levels = {{"铜牌会员", "0"}, {"银牌会员", "500"}, {"金牌会员", "2000"}, {"钻石会员", "5000"}};
            int upgrade = 0;
            for (String[] l : levels) {
                grades.add(Json.object("level_title", l[0], "min_experience_points", l[1]));
                if (upgrade == 0 && Integer.parseInt(l[1]) > points) {
                    upgrade = Integer.parseInt(l[1]) - points;
                }
            }
            // UserLevel decodes its own fields; the grade list (UserGrade) is read raw
            return Reply.ok(Json.encoded(Json.object("level_title", Json.string(u, "level_title"), "user_experience_points", points,
                    "upgrade", upgrade, "grade_url", "", "grade_list", grades), "level_title", "user_experience_points", "upgrade", "grade_url"));
        });
        on("user/userexperiencepointschangerecordlist", r -> {
            JsonObject u = r.user();
            List<JsonObject> rows = u == null ? new ArrayList<>() : r.store.where("experience_logs", "user_id", Json.string(u, "user_id"));
            List<JsonObject> part = new ArrayList<>();
            for (JsonObject x : Json.slice(r, rows)) {
                // ExperienceList / ExperienceRecord decode their fields
                part.add(Json.encoded(Json.pick(x, "memo", "change_experience_points", "change_time"), "memo", "change_experience_points", "change_time"));
            }
            JsonObject o = Json.object("user_experience_points", Req.encode(u == null ? "0" : Json.string(u, "user_experience_points")), "details_list", Json.copies(part));
            return Reply.ok(o);
        });
        // addresses
        on("user/addressinfolist", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : addresses(r)) {
                out.add(Json.encoded(a, ADDRESS_INFO_KEYS));
            }
            return Json.all(out);
        });
        on("user/useraddressinfo", r -> {
            JsonObject a = r.store.byId("addresses", r.get("user_address_id"));
            return a == null ? Reply.fail(101, "地址不存在") : Reply.ok(Json.encoded(address(r.store, a), ADDRESS_INFO_KEYS));
        });
        on("user/adduseraddressinfo", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return Reply.fail(102, "请先登录");
            }
            JsonObject a = Json.object("user_id", Json.string(u, "user_id"));
            fillAddress(r, a);
            r.store.insert("addresses", a);
            if ("1".equals(Json.string(a, "is_default")) || r.store.where("addresses", "user_id", Json.string(u, "user_id")).size() == 1) {
                makeDefault(r.store, a);
            }
            return Reply.ok(Json.object("user_address_id", Json.string(a, "user_address_id")));
        });
        on("user/edituseraddressinfo", r -> {
            JsonObject a = r.store.byId("addresses", r.get("user_address_id"));
            if (a == null) {
                return Reply.fail(101, "地址不存在");
            }
            fillAddress(r, a);
            if ("1".equals(Json.string(a, "is_default"))) {
                makeDefault(r.store, a);
            }
            return Reply.ok(Json.object("user_address_id", Json.string(a, "user_address_id")));
        });
        on("user/deleteuseraddressinfo", r -> r.store.remove("addresses", r.get("user_address_id"))
                ? Reply.ok("删除成功", new JsonObject()) : Reply.fail(101, "地址不存在"));
        on("user/addressinfosetdefault", r -> {
            JsonObject a = r.store.byId("addresses", r.get("user_address_id"));
            if (a == null) {
                return Reply.fail(101, "地址不存在");
            }
            makeDefault(r.store, a);
            return Reply.ok("设置成功", new JsonObject());
        });
        on("user/regioninfolist", r -> {
            String parent = r.get("parent_id").isEmpty() ? "0" : r.get("parent_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : r.store.where("regions", "parent_id", parent)) {
                JsonObject o = region(g);
                int children = r.store.where("regions", "parent_id", Json.string(g, "region_id")).size();
                o.addProperty("child_count", String.valueOf(children));
                o.addProperty("has_child", children > 0 ? "1" : "0");
                out.add(o);
            }
            return Json.all(out);
        });
        on("system/RegionSearch", r -> {
            // the districts whose name, or whose city's or province's name, holds the key, with their full path
            String key = r.any("search_key", "key", "region_name");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : r.store.where("regions", "layer_id", "3")) {
                JsonObject city = r.store.byId("regions", Json.string(d, "parent_id"));
                JsonObject province = city == null ? null : r.store.byId("regions", Json.string(city, "parent_id"));
                String path = Json.string(province, "region_name") + Json.string(city, "region_name") + Json.string(d, "region_name");
                if (key.isEmpty() || path.contains(key)) {
                    out.add(Json.object("province_id", Json.string(province, "region_id"), "province_name", Json.string(province, "region_name"),
                            "city_id", Json.string(city, "region_id"), "city_name", Json.string(city, "region_name"),
                            "district_id", Json.string(d, "region_id"), "district_name", Json.string(d, "region_name")));
                }
            }
            return Json.all(out);
        });
        on("order/AddressClipAdd", r -> {
            JsonObject a = r.store.byId("addresses", r.get("order_address_id"));
            if (a == null) {
                return Reply.fail(101, "地址不存在");
            }
            JsonObject clip = address(r.store, a);
            clip.remove("data_id");
            clip.addProperty("user_id", r.userId());
            r.store.insert("address_clips", clip);
            return Reply.ok(Json.object("data_id", Json.string(clip, "data_id")));
        });
        on("order/AddressClipPager", r -> {
            String key = r.get("search_key");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.store.where("address_clips", "user_id", r.userId())) {
                if (key.isEmpty() || c.toString().contains(key)) {
                    // the keys GoodsSpec.parse reads: names of the regions, the detail as address,
                    // the phone of the user whose address was noted as reg_phone
                    JsonObject row = address(r.store, c);
                    row.addProperty("data_id", Json.string(c, "data_id"));
                    row.addProperty("address", Json.string(c, "address_detail"));
                    JsonObject owner = r.store.byId("addresses", Json.string(c, "user_address_id"));
                    row.addProperty("reg_phone", Json.string(r.store.byId("users", Json.string(owner, "user_id")), "phone"));
                    out.add(row);
                }
            }
            return Json.page(r, out);
        });
        on("order/AddressClipRemove", r -> r.store.remove("address_clips", r.get("data_id"))
                ? Reply.ok() : Reply.fail(101, "记录不存在"));
        // coupons
        on("user/conponlist", r -> {
            List<JsonObject> out = new ArrayList<>();
            String uid = r.userId();
            for (JsonObject c : r.store.table("coupons")) {
                JsonObject o = coupon(c);
                o.addProperty("is_exist", hasCoupon(r.store, uid, Json.string(c, "coupon_id")) ? "1" : "0");
                // what is left of the coupons issued (issue_num) after those claimed
                o.addProperty("count", Req.encode(String.valueOf(Json.integer(c, "issue_num") - r.store.where("user_coupons", "coupon_id", Json.string(c, "coupon_id")).size())));
                out.add(o);
            }
            return coupons(r, out, 101);
        });
        on("user/userconponlist", r -> {
            List<JsonObject> out = new ArrayList<>();
            String state = r.get("state");
            for (JsonObject uc : r.store.where("user_coupons", "user_id", r.userId())) {
                if (state.isEmpty() || "0".equals(state) || state.equals(couponState(r.store, uc))) {
                    out.add(userCoupon(r.store, uc));
                }
            }
            return coupons(r, out, 100);
        });
        on("user/GoodsCouponList", r -> {
            // the user's coupons (state 1 unused, 2 used, 3 expired, 0 all) usable for an order of order_price
            double price = r.getDouble("order_price", Double.MAX_VALUE);
            String state = r.get("state");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject uc : r.store.where("user_coupons", "user_id", r.userId())) {
                JsonObject c = r.store.byId("coupons", Json.string(uc, "coupon_id"));
                if (c != null && (state.isEmpty() || "0".equals(state) || state.equals(couponState(r.store, uc))) && price >= Json.number(c, "use_limit_fees")) {
                    out.add(userCoupon(r.store, uc));
                }
            }
            return Json.all(out);
        });
        on("user/usercouponinfoadd", r -> {
            String uid = r.userId();
            JsonObject c = r.store.byId("coupons", r.get("coupon_id"));
            if (c == null) {
                return Reply.fail(101, "优惠券不存在");
            }
            if (hasCoupon(r.store, uid, Json.string(c, "coupon_id"))) {
                return Reply.fail(103, "您已领取过该优惠券");
            }
            if (r.store.where("user_coupons", "coupon_id", Json.string(c, "coupon_id")).size() >= Json.integer(c, "issue_num")) {
                return Reply.fail(102, "优惠券已领完");
            }
            r.store.insert("user_coupons", Json.object("user_id", uid, "coupon_id", Json.string(c, "coupon_id"), "state", "1", "order_sn", "", "order_id", ""));
            return Reply.ok("领取成功", new JsonObject());
        });
        on("user/usercouponinfogetnumber", r -> {
            int unused = 0;
            int used = 0;
            int overdue = 0;
            for (JsonObject uc : r.store.where("user_coupons", "user_id", r.userId())) {
                String s = couponState(r.store, uc);
                if ("1".equals(s)) {
                    unused++;
                } else if ("2".equals(s)) {
                    used++;
                } else {
                    overdue++;
                }
            }
            return Reply.ok(Json.object("unused_number", Req.encode(String.valueOf(unused)),
                    "used_number", Req.encode(String.valueOf(used)), "overdue_number", Req.encode(String.valueOf(overdue))));
        });
    }

    // ---- sign-in and registration

    private static Reply login(Req r) {
        JsonObject u = r.store.userByPhone(r.get("login_name").replace(" ", ""));
        if (u == null) {
            return Reply.fail(103, "账号不存在");
        }
        if ("0".equals(Json.string(u, "status"))) {
            return Reply.fail(105, "该账号已注销");
        }
        if (!r.get("login_pwd").equals(Json.string(u, "login_pwd"))) {
            return Reply.fail(104, "密码错误");
        }
        return signedIn(r, u);
    }

    private static Reply verifyLogin(Req r) {
        String phone = r.get("mobile_phone");
        if (!codeMatches(r, phone, r.get("verify_code"))) {
            return Reply.fail(102, "验证码错误");
        }
        JsonObject u = r.store.userByPhone(phone);
        if (u == null) {
            u = newUser(r.store, phone, "");
        }
        if ("0".equals(Json.string(u, "status"))) {
            return Reply.fail(105, "该账号已注销");
        }
        return signedIn(r, u);
    }

    private static Reply thirdLogin(Req r) {
        String openId = r.get("wx_open_id");
        if (openId.isEmpty()) {
            return Reply.fail(102, "授权失败");
        }
        JsonObject u = r.store.first("users", "wx_open_id", openId);
        if (u == null) {
            u = newUser(r.store, "", "");
            u.addProperty("wx_open_id", openId);
            u.addProperty("wx_union_id", r.get("unionid"));
            u.addProperty("nick_name", r.get("nick_name"));
            u.addProperty("head_img", r.get("head_img"));
        }
        return signedIn(r, u);
    }

    private static Reply signedIn(Req r, JsonObject u) {
        r.store.lastLoginUserId = Json.string(u, "user_id");
        if (!r.get("device_token").isEmpty()) {
            u.addProperty("device_token", r.get("device_token"));
        }
        // a new session token each sign-in; LoginActivity refuses a login answer without one
        u.addProperty("token", java.util.UUID.randomUUID().toString().replace("-", ""));
        JsonObject o = userInfoResult(u);
        o.addProperty("phone", Req.encode(Json.string(u, "phone")));
        o.addProperty("token", Req.encode(Json.string(u, "token")));
        return Reply.ok("登录成功", o);
    }

    /** UserInfo reads every field through decode(), so each is Base64. */
    static JsonObject userInfoResult(JsonObject u) {
        JsonObject o = Json.pick(u, "user_id", "head_img", "nick_name", "login_name", "salesman_level", "encrypt_user_id", "is_salesman");
        return Json.encoded(o, "user_id", "head_img", "nick_name", "login_name", "salesman_level", "encrypt_user_id", "is_salesman");
    }

    private static Reply registerUser(Req r) {
        String phone = r.get("login_name").replace(" ", "");
        if (phone.isEmpty() || r.get("login_pwd").isEmpty()) {
            return Reply.fail(102, "请填写手机号和密码");
        }
        if (r.store.userByPhone(phone) != null) {
            return Reply.fail(103, "该手机号已注册");
        }
        if (!codeMatches(r, phone, r.get("verify_code"))) {
            return Reply.fail(102, "验证码错误");
        }
        JsonObject u = newUser(r.store, phone, r.get("login_pwd"));
        JsonObject inviter = r.store.userByPhone(r.get("invite_code"));
        if (inviter != null && "1".equals(Json.string(inviter, "is_salesman"))) {
            setSalesman(u, inviter);
        }
        if (!r.get("device_token").isEmpty()) {
            u.addProperty("device_token", r.get("device_token"));
        }
        return Reply.ok("注册成功", Json.object("user_id", Json.string(u, "user_id")));
    }

    static JsonObject newUser(Store store, String phone, String pwd) {
        JsonObject u = Json.object("login_name", phone, "phone", phone, "login_pwd", pwd,
                "nick_name", phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "新用户",
                "head_img", "", "sex", "0", "user_type", "0", "role", "buyer", "balance", "0.00", "balance_lock", "0.00",
                "true_name", "", "is_salesman", "0", "salesman_level", "0", "level_title", "铜牌会员",
                "user_experience_points", "0", "score", "0", "reg_time", Store.now(), "user_intro", "",
                "platform_id", "1", "can_view_price", "1", "status", "1");
        store.insert("users", u);
        u.addProperty("encrypt_user_id", Store.tokenFor(Json.string(u, "user_id")));
        return u;
    }

    /** oper_type 1 = register (phone must be new), 3 = forgotten password (phone must exist). */
    private static Reply sendCode(Req r, String phone, String operType, int digits) {
        if (phone.length() != 11) {
            return Reply.fail(102, "手机号格式不正确");
        }
        JsonObject u = r.store.userByPhone(phone);
        if ("1".equals(operType) && u != null) {
            return Reply.fail(103, "该手机号已注册");
        }
        if ("3".equals(operType) && u == null) {
            return Reply.fail(103, "该手机号未注册");
        }
        String code = String.format("%0" + digits + "d", RANDOM.nextInt((int) Math.pow(10, digits)));
        r.store.verifyCodes.put(phone, code);
        return Reply.ok("验证码已发送", new JsonObject());
    }

    static boolean codeMatches(Req r, String phone, String code) {
        String sent = r.store.verifyCodes.get(phone);
        return sent != null && sent.equals(code);
    }

    // ---- profile

    /** Every profile field the user pages read (UserInfo2, CustomerInfo), from the user row and the store. */
    static JsonObject profile(Store store, JsonObject u) {
        String uid = Json.string(u, "user_id");
        JsonObject p = u.deepCopy();
        p.remove("password");
        p.remove("pay_password");
        p.remove("login_pwd");
        p.remove("pay_pwd");
        JsonObject salesman = store.byId("users", Json.string(u, "salesman_id"));
        p.addProperty("sales_man_id", Json.string(u, "salesman_id"));
        p.addProperty("sales_man_name", salesman == null ? "" : Json.string(salesman, "nick_name"));
        p.addProperty("sales_man_tel", salesman == null ? "" : Json.string(salesman, "phone"));
        p.addProperty("salesman_name", salesman == null ? "" : Json.string(salesman, "nick_name"));
        p.addProperty("salesman_tel", salesman == null ? "" : Json.string(salesman, "phone"));
        p.addProperty("with_salesman_id", Json.string(u, "salesman_id"));
        p.addProperty("with_salesman_name", salesman == null ? "" : Json.string(salesman, "nick_name"));
        p.addProperty("with_salesman_tel", salesman == null ? "" : Json.string(salesman, "phone"));
        p.addProperty("portrait", Json.string(u, "head_img"));
        p.addProperty("is_self_salesman", Json.string(u, "is_salesman"));
        p.addProperty("is_show_fund_set", Json.string(u, "is_salesman"));
        p.addProperty("is_show_order_statistics", Json.string(u, "is_salesman"));
        p.addProperty("is_show_order_rankings", Json.string(u, "is_salesman"));
        p.addProperty("is_plant_user", Json.string(u, "is_plant_user").isEmpty() ? "0" : Json.string(u, "is_plant_user"));
        p.addProperty("can_join_forum", "1");
        p.addProperty("can_task", "1");
        p.addProperty("qq", "");
        p.addProperty("caan_download", "1");
        int coupons = 0;
        for (JsonObject uc : store.where("user_coupons", "user_id", uid)) {
            if ("1".equals(couponState(store, uc))) {
                coupons++;
            }
        }
        p.addProperty("user_coupon_count", coupons);
        int unread = 0;
        for (JsonObject m : store.where("system_messages", "user_id", uid)) {
            if (!"2".equals(Json.string(m, "is_read"))) {
                unread++;
            }
        }
        p.addProperty("system_user_count", unread);
        double paid = 0;
        int[] counts = new int[8];
        for (JsonObject o : store.where("orders", "user_id", uid)) {
            int s = Json.integer(o, "order_state");
            if (s >= 0 && s < counts.length && !"1".equals(Json.string(o, "is_del"))) {
                counts[s]++;
            }
            if (s >= 3 && s <= 5) {
                paid += Json.number(o, "pay_amount");
            }
        }
        p.addProperty("total_payment_fees", Json.money(paid));
        p.addProperty("total_coupon_fees", "0.00");
        p.addProperty("obli_gations_order_count", counts[1]);
        p.addProperty("shipment_order_count", counts[3]);
        p.addProperty("receipt_order_count", counts[4]);
        p.addProperty("evaluate_order_count", counts[5]);
        p.addProperty("completed_order_count", counts[5]);
        p.addProperty("cacelled_order_count", counts[7]);
        int[] board = new int[5];
        for (JsonObject o : store.where("board_orders", "user_id", uid)) {
            board[Json.integer(o, "order_state")]++;
        }
        p.add("board_model_order_count", Json.object("total", board[1] + board[2] + board[3] + board[4], "wait", board[1], "doing", board[2],
                "throw", 0, "over", board[3], "cancel", board[4]));
        String bid = Json.string(u, "business_id");
        JsonObject b = store.byId("businesses", bid);
        if (b != null) {
            int[] bc = new int[8];
            double total = 0;
            for (JsonObject o : store.where("orders", "business_id", bid)) {
                int s = Json.integer(o, "order_state");
                if (s >= 0 && s < bc.length) {
                    bc[s]++;
                }
                if (s >= 3 && s <= 5) {
                    total += Json.number(o, "pay_amount");
                }
            }
            int up = 0;
            int down = 0;
            for (JsonObject g : store.where("goods", "business_id", bid)) {
                if ("1".equals(Json.string(g, "is_publish"))) {
                    up++;
                } else {
                    down++;
                }
            }
            p.addProperty("business_name", Json.string(b, "business_name"));
            p.addProperty("business_logo", Json.string(b, "business_logo"));
            p.addProperty("business_type", "1");
            p.addProperty("business_apply_status", Json.string(b, "apply_status"));
            p.addProperty("business_obli_gations_order_count", bc[1]);
            p.addProperty("business_shipment_order_count", bc[3]);
            p.addProperty("business_receipt_order_count", bc[4]);
            p.addProperty("business_refund_order_count", bc[6]);
            p.addProperty("business_goods_up_count", up);
            p.addProperty("business_goods_down_count", down);
            p.addProperty("business_goods_apply_count", 0);
            p.addProperty("business_total_order_payment", Json.money(total));
            p.addProperty("business_month_order_payment", Json.money(total));
            p.addProperty("business_today_order_payment", Json.money(total));
        } else {
            p.addProperty("business_type", "0");
            p.addProperty("business_apply_status", "0");
        }
        // the salesman's view: orders of his customers by state
        int[] agent = new int[8];
        int waitComplaints = 0;
        if ("1".equals(Json.string(u, "is_salesman"))) {
            for (JsonObject o : store.table("orders")) {
                JsonObject buyer = store.byId("users", Json.string(o, "user_id"));
                if (buyer != null && uid.equals(Json.string(buyer, "salesman_id"))) {
                    agent[Json.integer(o, "order_state")]++;
                }
            }
            waitComplaints = store.where("complaints", "complain_status", "1").size();
            p.addProperty("is_complain_manager", "1");
            p.addProperty("statistic_view_level", "1");
        }
        String[] prefixes = {"agent_", "customer_"};
        for (String pre : prefixes) {
            p.addProperty(pre + "obli_gations_order_count", agent[1]);
            p.addProperty(pre + "shipment_order_count", agent[3]);
            p.addProperty(pre + "receipt_order_count", agent[4]);
            p.addProperty(pre + "evaluate_order_count", agent[5]);
            p.addProperty(pre + "completed_order_count", agent[5]);
            p.addProperty(pre + "cancelled_order_count", agent[7]);
            p.addProperty(pre + "noprint_order_count", agent[3]);
            p.addProperty(pre + "print_order_count", 0);
        }
        p.addProperty("agent_freight_order_count", agent[3]);
        p.addProperty("cusotmer_freight_order_count", agent[3]);
        p.addProperty("wait_complain_count", waitComplaints);
        JsonObject dpt = store.byId("users", Json.string(u, "salesman_id"));
        p.addProperty("dpt_user_id", Json.string(dpt, "user_id"));
        p.addProperty("dpt_nick_name", Json.string(dpt, "nick_name"));
        p.addProperty("dpt_user_portrait", Json.string(dpt, "head_img"));
        p.addProperty("dpt_servicie_tel", Json.string(dpt, "phone"));
        JsonObject dep = store.first("departments", "department_id", Json.string(u, "department_id"));
        p.addProperty("department_name", Json.string(dep, "department_name"));
        // every other CustomerInfo field: counts and flags 0, texts empty (the app parses counts as numbers)
        for (String k : PROFILE_KEYS) {
            if (!p.has(k)) {
                boolean number = k.endsWith("_count") || k.startsWith("is_") || k.startsWith("can_") || k.endsWith("_payment") || k.endsWith("_level");
                p.addProperty(k, number ? "0" : "");
            }
        }
        return p;
    }

    /** The fields d.e.a.user.model.AddressInfo reads through formatText (decode). */
    static final String[] ADDRESS_INFO_KEYS = {"address_detail", "city_id", "city_name", "consignee", "district_id", "district_name",
            "is_default", "province_id", "province_name", "tel_phone", "user_address_id", "user_id"};

    static final String[] USER_INFO2_KEYS = {"head_img", "login_name", "nick_name", "sex", "wx_open_id", "sales_man_name",
            "sales_man_id", "sales_man_tel"};

    private static final String[] PROFILE_KEYS = {
            "nick_name", "phone", "portrait", "sex", "user_type", "level_title",
            "user_coupon_count", "system_user_count", "salesman_tel", "dpt_user_id", "qq", "dpt_nick_name",
            "dpt_user_portrait", "dpt_servicie_tel", "total_payment_fees", "total_coupon_fees", "user_intro", "reg_time",
            "caan_download", "encrypt_user_id", "obli_gations_order_count", "shipment_order_count", "receipt_order_count", "evaluate_order_count",
            "completed_order_count", "cacelled_order_count", "is_salesman", "is_show_fund_set", "is_plant_user", "purchase_print_order_count",
            "purchase_noprint_order_count", "customer_noprint_order_count", "customer_print_order_count", "agent_print_order_count", "agent_noprint_order_count", "can_join_forum",
            "can_task", "is_show_order_statistics", "balance", "business_type", "is_self_salesman", "is_complain_manager",
            "wait_complain_count", "score", "customer_obli_gations_order_count", "cusotmer_freight_order_count", "customer_shipment_order_count", "customer_receipt_order_count",
            "customer_evaluate_order_count", "customer_completed_order_count", "customer_cancelled_order_count", "business_id", "business_logo", "business_name",
            "business_apply_status", "business_shipment_order_count", "business_receipt_order_count", "business_refund_order_count", "business_obli_gations_order_count", "business_goods_up_count",
            "business_goods_down_count", "business_goods_apply_count", "business_total_order_payment", "business_month_order_payment", "business_today_order_payment", "business_customer_user_count",
            "business_prev_month_order_count", "business_prev_day_order_count", "agent_obli_gations_order_count", "agent_freight_order_count", "agent_shipment_order_count", "agent_receipt_order_count",
            "agent_evaluate_order_count", "agent_completed_order_count", "agent_cancelled_order_count", "is_show_good_check_statistics", "is_purchaser", "salesman_id",
            "salesman_name", "statistic_view_level", "department_id", "department_name", "is_show_company_phone", "purchase_obli_gations_order_count",
            "purchase_freight_order_count", "purchase_shipment_order_count", "purchase_receipt_order_count", "purchase_evaluate_order_count", "purchase_completed_order_count", "purchase_cancelled_order_count",
            "is_show_order_rankings", "with_salesman_id", "with_salesman_name", "with_salesman_tel", "is_master", "is_department_manager"};

    private static Reply editUserInfo(Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Reply.fail(102, "请先登录");
        }
        String value = r.get("user_str");
        switch (r.get("edit_mark")) {
            case "1":
                String url = r.files.get("head_img");
                u.addProperty("head_img", url != null ? url : value);
                break;
            case "2":
                if (value.isEmpty()) {
                    return Reply.fail(102, "昵称不能为空");
                }
                u.addProperty("nick_name", value);
                break;
            case "3":
                u.addProperty("sex", value);
                break;
            case "4":
                u.addProperty("wx_open_id", value);
                break;
            case "5":
                u.addProperty("user_intro", value);
                break;
            default:
                return Reply.fail(102, "修改项不正确");
        }
        return Reply.ok("修改成功", Json.object("head_img", Req.encode(Json.string(u, "head_img"))));
    }

    private static Reply bindSalesman(Req r, String code) {
        JsonObject u = r.user();
        if (u == null) {
            return Reply.fail(102, "请先登录");
        }
        JsonObject s = r.store.userByPhone(code);
        if (s == null) {
            s = r.store.byId("users", code);
        }
        if (s == null || !"1".equals(Json.string(s, "is_salesman"))) {
            return Reply.fail(103, "邀请码无效");
        }
        setSalesman(u, s);
        return Reply.ok("绑定成功", new JsonObject());
    }

    static void setSalesman(JsonObject u, JsonObject salesman) {
        u.addProperty("salesman_id", Json.string(salesman, "user_id"));
        u.addProperty("sales_man_name", Json.string(salesman, "nick_name"));
        u.addProperty("sales_man_tel", Json.string(salesman, "phone"));
    }

    // ---- addresses

    private static List<JsonObject> addresses(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : r.store.where("addresses", "user_id", r.userId())) {
            out.add(address(r.store, a));
        }
        return out;
    }

    private static void fillAddress(Req r, JsonObject a) {
        for (String k : new String[]{"consignee", "tele_phone", "address_detail", "is_default", "province_id", "city_id", "district_id"}) {
            if (r.params.containsKey(k)) {
                a.addProperty(k, r.get(k));
            }
        }
    }

    private static void makeDefault(Store store, JsonObject a) {
        for (JsonObject other : store.where("addresses", "user_id", Json.string(a, "user_id"))) {
            other.addProperty("is_default", other == a ? "1" : "0");
        }
    }

    /** An address with its region names and the other key spellings the address screens read. */
    static JsonObject address(Store store, JsonObject a) {
        JsonObject o = a.deepCopy();
        String province = regionName(store, Json.string(a, "province_id"));
        String city = regionName(store, Json.string(a, "city_id"));
        String district = regionName(store, Json.string(a, "district_id"));
        o.addProperty("province_name", province);
        o.addProperty("city_name", city);
        o.addProperty("district_name", district);
        o.addProperty("telphone", Json.string(a, "tele_phone"));
        o.addProperty("tel_phone", Json.string(a, "tele_phone"));
        o.addProperty("address", province + city + district + Json.string(a, "address_detail"));
        o.addProperty("address_id", Json.string(a, "user_address_id"));
        o.addProperty("data_id", Json.string(a, "user_address_id"));
        return o;
    }

    static String regionName(Store store, String id) {
        JsonObject g = store.byId("regions", id);
        return g == null ? "" : Json.string(g, "region_name");
    }

    private static JsonObject region(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("code", Json.string(g, "region_id"));
        o.addProperty("name", Json.string(g, "region_name"));
        o.addProperty("parent_code", Json.string(g, "parent_id"));
        return o;
    }

    // ---- coupons

    static boolean hasCoupon(Store store, String uid, String couponId) {
        for (JsonObject uc : store.where("user_coupons", "user_id", uid)) {
            if (couponId.equals(Json.string(uc, "coupon_id"))) {
                return true;
            }
        }
        return false;
    }

    /** 1 unused, 2 used, 3 expired. */
    static String couponState(Store store, JsonObject uc) {
        if ("2".equals(Json.string(uc, "state"))) {
            return "2";
        }
        JsonObject c = store.byId("coupons", Json.string(uc, "coupon_id"));
        if (c != null && Json.string(c, "end_time").compareTo(Store.today()) < 0) {
            return "3";
        }
        return "1";
    }

    static JsonObject coupon(JsonObject c) {
        return Json.pick(c, "coupon_id", "coupon_name", "coupon_amount", "use_limit_fees", "start_time", "end_time", "expire_time");
    }

    static JsonObject userCoupon(Store store, JsonObject uc) {
        JsonObject c = store.byId("coupons", Json.string(uc, "coupon_id"));
        JsonObject o = c == null ? new JsonObject() : coupon(c);
        o.addProperty("user_coupon_id", Json.string(uc, "user_coupon_id"));
        o.addProperty("state", couponState(store, uc));
        o.addProperty("is_exist", "1");
        o.addProperty("order_sn", Json.string(uc, "order_sn"));
        o.addProperty("order_id", Json.string(uc, "order_id"));
        o.addProperty("limit_amount", Json.string(o, "use_limit_fees"));
        o.addProperty("is_early", "0");
        o.addProperty("relation_id", Json.string(uc, "user_coupon_id"));
        // the row of my coupons (StatusItemAdapter): use_state 0 is a coupon still to use
        o.addProperty("title", Json.string(o, "coupon_name"));
        o.addProperty("subtitle", Json.string(o, "start_time") + "-" + Json.string(o, "end_time"));
        o.addProperty("amount_text", Json.string(o, "coupon_amount"));
        o.addProperty("count", "1");
        o.addProperty("use_state", "1".equals(Json.string(o, "state")) ? "0" : "1");
        return o;
    }

    /** Coupon lists are read raw (CouponModel.parseCoupons / parseCouponsWithOrder); an empty one answers emptyCode. */
    private static Reply coupons(Req r, List<JsonObject> coupons, int emptyCode) {
        return Json.list(r, coupons, emptyCode);
    }
}
