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
 * HTTP chat (the chat-server host): who to talk to for a goods/order/store, sending, new messages
 * (each delivered once to its receiver), history, rooms, remarks, reports, uploads of chat files.
 * A room joins two users: room_code "r{low id}_{high id}". send_time is epoch milliseconds.
 */
final class ChatModule {
    private ChatModule() {
    }

    static void register() {
        on("User/GetSceneChatTarget", r -> {
            JsonObject me = r.user();
            JsonObject target = target(r.store, me, r.get("scene"), r.get("data_id"));
            if (target == null) {
                return Reply.fail(101, "暂无客服");
            }
            JsonObject service = me == null ? null : r.store.byId("users", J.s(me, "salesman_id"));
            return Reply.ok(J.o("target_userinfo", userInfo(r.store, target), "service_userinfo",
                    service == null ? userInfo(r.store, target) : userInfo(r.store, service)));
        });
        on("User/RemarkUserName", r -> {
            String me = r.userId();
            if (r.store.byId("users", r.get("remark_user_id")) == null) {
                return Reply.fail(101, "用户不存在");
            }
            r.store.table("chat_remarks").removeIf(x -> me.equals(J.s(x, "user_id")) && r.get("remark_user_id").equals(J.s(x, "remark_user_id")));
            r.store.insert("chat_remarks", J.o("user_id", me, "remark_user_id", r.get("remark_user_id"), "remark_name", r.get("remark_name")));
            return Reply.ok("备注成功", new JsonObject());
        });
        on("chat/SendMsg", r -> {
            // (receive_user_id, receive_room_code, msg_type, msg_content, img): the receiver is the
            // user id, else the other user of the room, else the other party of the order whose
            // number is given as the room. The answer is the stored message with its room
            // (RoomMessage). group_code is the sending minute (the chat list shows one time a
            // group).
            JsonObject me = r.user();
            if (me == null) {
                return Reply.fail(102, "请先登录");
            }
            String myId = J.s(me, "user_id");
            String type = r.get("msg_type");
            String content = r.get("msg_content");
            String to = r.get("receive_user_id");
            String room = r.get("receive_room_code");
            if (to.isEmpty() && room.startsWith("r")) {
                to = other(room, myId);
            }
            // the Message tab's contact and the customer page open a chat with the user id as room
            if (to.isEmpty() && r.store.byId("users", room) != null) {
                to = room;
            }
            if (to.isEmpty() && !room.isEmpty()) {
                JsonObject order = r.store.first("orders", "order_sn", room);
                if (order != null) {
                    JsonObject b = r.store.byId("businesses", J.s(order, "business_id"));
                    to = myId.equals(J.s(order, "user_id")) ? J.s(b, "user_id") : J.s(order, "user_id");
                }
            }
            if (r.store.byId("users", to) == null) {
                return Reply.fail(101, "对方不存在");
            }
            if (!r.files.isEmpty()) {
                content = r.files.values().iterator().next();
            } else if (!r.get("img").isEmpty() && r.get("img").startsWith("http")) {
                content = r.get("img");
            }
            if (content.isEmpty()) {
                return Reply.fail(102, "消息不能为空");
            }
            String code = room(myId, to);
            long now = System.currentTimeMillis();
            JsonObject m = r.store.insert("chat_messages", J.o("room_code", code, "send_user_code", myId,
                    "receive_user_code", to, "receive_room_code", code, "group_code", String.valueOf(now - now % 60000), "msg_type", type,
                    "msg_content", content, "send_time", String.valueOf(now), "delivered", "0"));
            JsonObject answer = roomInfo(r.store, myId, code, m);
            answer.addProperty("msg_code", J.s(m, Store.idKey("chat_messages")));
            answer.addProperty("group_code", J.s(m, "group_code"));
            answer.addProperty("msg_content", content);
            answer.addProperty("send_time", J.s(m, "send_time"));
            return Reply.ok("发送成功", answer);
        });
        on("chat/GetNewMessage", r -> {
            String me = r.userId();
            List<JsonObject> fresh = new ArrayList<>();
            for (JsonObject m : r.store.where("chat_messages", "receive_user_code", me)) {
                if ("0".equals(J.s(m, "delivered"))) {
                    fresh.add(m);
                    m.addProperty("delivered", "1");
                    m.addProperty("receive_time", String.valueOf(System.currentTimeMillis()));
                }
            }
            JsonArray rooms = rooms(r.store, me, fresh, true);
            return Reply.ok(rooms);
        });
        on("chat/GetChatMsgHistory", r -> {
            String me = r.userId();
            String room = r.get("room_code").isEmpty() ? room(me, r.get("target_user_id")) : r.get("room_code");
            if (r.store.byId("users", room) != null) {
                room = room(me, room);
            }
            long before = parseLong(r.get("last_timestamp"));
            int num = Math.max(1, r.getInt("data_num", 20));
            String key = r.get("search_key");
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> all = r.store.where("chat_messages", "room_code", room);
            for (int i = all.size() - 1; i >= 0 && out.size() < num; i--) {
                JsonObject m = all.get(i);
                if ((before <= 0 || parseLong(J.s(m, "send_time")) < before) && (key.isEmpty() || J.s(m, "msg_content").contains(key))) {
                    out.add(message(r.store, m, me));
                }
            }
            JsonObject o = J.o("data_count", out.size(), "data_list", J.copies(out));
            return Reply.ok(o);
        });
        on("chat/GetRoomHistory", r -> {
            String me = r.userId();
            String key = r.get("search_key");
            String phone = r.get("user_phone");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : r.store.table("chat_messages")) {
                if (!me.equals(J.s(m, "send_user_code")) && !me.equals(J.s(m, "receive_user_code"))) {
                    continue;
                }
                String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(parseLong(J.s(m, "send_time"))));
                if (!r.get("begin_time").isEmpty() && day.compareTo(r.get("begin_time")) < 0) {
                    continue;
                }
                if (!r.get("end_time").isEmpty() && day.compareTo(r.get("end_time")) > 0) {
                    continue;
                }
                JsonObject other = r.store.byId("users", other(J.s(m, "room_code"), me));
                if (!phone.isEmpty() && !J.s(other, "phone").contains(phone)) {
                    continue;
                }
                if (!key.isEmpty() && !J.s(m, "msg_content").contains(key)) {
                    continue;
                }
                mine.add(m);
            }
            List<JsonObject> rooms = new ArrayList<>();
            for (com.google.gson.JsonElement e : rooms(r.store, me, mine, false)) {
                rooms.add(e.getAsJsonObject());
            }
            return J.page(r, rooms);
        });
        on("Chat/GetChatRoomInfo", r -> {
            String me = r.userId();
            List<JsonObject> msgs = r.store.where("chat_messages", "room_code", r.get("room_code"));
            JsonObject other = r.store.byId("users", other(r.get("room_code"), me));
            if (other == null) {
                return Reply.fail(101, "会话不存在");
            }
            JsonArray rooms = rooms(r.store, me, msgs, false);
            JsonObject info = rooms.size() > 0 ? rooms.get(0).getAsJsonObject() : roomInfo(r.store, me, r.get("room_code"), null);
            // last_receive_time: when the other user last fetched my messages
            long received = 0;
            for (JsonObject m : msgs) {
                if (me.equals(J.s(m, "send_user_code")) && "1".equals(J.s(m, "delivered"))) {
                    received = Math.max(received, parseLong(J.s(m, "receive_time")));
                }
            }
            info.addProperty("last_receive_time", String.valueOf(received));
            return Reply.ok(info);
        });
        on("chat/ReportBitch", r -> {
            r.store.insert("chat_reports", J.o("user_id", r.userId(), "room_code", r.get("str"), "add_time", Store.now()));
            return Reply.ok("举报成功", new JsonObject());
        });
        on("chat/GetComplainCause", r -> Reply.ok(J.arr(J.o("complain_type", "1", "complain_cause", "骚扰信息"),
                J.o("complain_type", "2", "complain_cause", "虚假广告"), J.o("complain_type", "3", "complain_cause", "欺诈"),
                J.o("complain_type", "4", "complain_cause", "其他"))));
        on("chat/Complain", r -> {
            if (r.get("room_code").isEmpty()) {
                return Reply.fail(102, "会话不存在");
            }
            r.store.insert("chat_reports", J.o("user_id", r.userId(), "room_code", r.get("room_code"), "type", r.get("type"),
                    "remark", r.get("remark"), "add_time", Store.now()));
            return Reply.ok("举报成功", new JsonObject());
        });
        on("user/usernews", r -> {
            JsonObject me = r.user();
            JsonObject service = me == null ? null : r.store.byId("users", J.s(me, "salesman_id"));
            int unread = 0;
            for (JsonObject m : r.store.where("system_messages", "user_id", J.s(me, "user_id"))) {
                if (!"2".equals(J.s(m, "is_read"))) {
                    unread++;
                }
            }
            // ResponseParser and Advert.parseAdverts read these through formatText (decode)
            JsonArray ads = new JsonArray();
            for (JsonObject a : r.store.where("adverts", "module_id", "12")) {
                ads.add(J.encoded(a, "advert_id", "advert_title", "advert_type", "big_img", "key_id", "link_url", "source_img", "thumb_img"));
            }
            return Reply.ok(J.encoded(J.o("service_user_id", J.s(service, "user_id"), "head_img", J.s(service, "head_img"),
                    "nick_name", J.s(service, "nick_name"), "system_unread_num", String.valueOf(unread),
                    "department_service_tel", J.s(service, "phone"), "advert_list", ads),
                    "service_user_id", "head_img", "nick_name", "system_unread_num", "department_service_tel"));
        });
        on("user/uploadfile", r -> {
            if (r.files.isEmpty()) {
                return Reply.fail(102, "没有文件");
            }
            String url = r.files.values().iterator().next();
            return Reply.ok(J.o("big_img_url", url, "source_img_url", url, "thumb_img_url", url, "upload_url", url,
                    "voicetime", r.get("voicetime")));
        });
    }

    static String room(String a, String b) {
        long x = parseLong(a);
        long y = parseLong(b);
        return "r" + Math.min(x, y) + "_" + Math.max(x, y);
    }

    static String other(String room, String me) {
        String[] p = room.replace("r", "").split("_");
        if (p.length != 2) {
            return "";
        }
        return p[0].equals(me) ? p[1] : p[0];
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** scene 0 my service, 1 goods, 2/6 order, 3 store (id or phone), 4/5 user. */
    private static JsonObject target(Store store, JsonObject me, String scene, String dataId) {
        JsonObject b = null;
        switch (scene) {
            case "1": {
                JsonObject g = store.byId("goods", dataId);
                b = g == null ? null : store.byId("businesses", J.s(g, "business_id"));
                break;
            }
            case "2":
            case "6": {
                JsonObject o = store.byId("orders", dataId);
                if (o == null) {
                    return null;
                }
                b = store.byId("businesses", J.s(o, "business_id"));
                if (b != null && me != null && J.s(me, "user_id").equals(J.s(b, "user_id"))) {
                    return store.byId("users", J.s(o, "user_id"));
                }
                break;
            }
            case "3":
                b = store.byId("businesses", dataId);
                if (b == null) {
                    b = store.first("businesses", "mobile_phone", dataId);
                }
                break;
            case "4":
                return store.byId("users", dataId);
            case "5": {
                // a pattern (board) order: its owner's salesman, the service of the default scene
                JsonObject o = store.byId("board_orders", dataId);
                JsonObject owner = o == null ? null : store.byId("users", J.s(o, "user_id"));
                return owner == null ? null : store.byId("users", J.s(owner, "salesman_id"));
            }
            default:
                JsonObject s = me == null ? null : store.byId("users", J.s(me, "salesman_id"));
                if (s != null) {
                    return s;
                }
                b = store.table("businesses").isEmpty() ? null : store.table("businesses").get(0);
        }
        return b == null ? null : store.byId("users", J.s(b, "user_id"));
    }

    private static JsonObject userInfo(Store store, JsonObject u) {
        JsonObject b = store.byId("businesses", J.s(u, "business_id"));
        return J.o("user_id", J.s(u, "user_id"), "phone", J.s(u, "phone"), "username", J.s(u, "login_name"),
                "nickname", J.s(u, "nick_name"), "portrait", J.s(u, "head_img"), "business_id", J.s(u, "business_id"),
                "business_name", J.s(b, "business_name"));
    }

    private static JsonObject message(Store store, JsonObject m, String me) {
        JsonObject o = m.deepCopy();
        o.remove("delivered");
        o.addProperty("is_self", me.equals(J.s(m, "send_user_code")) ? 1 : 0);
        JsonObject sender = store.byId("users", J.s(m, "send_user_code"));
        o.addProperty("sender_business_id", J.s(sender, "business_id"));
        o.addProperty("target_user_id", other(J.s(m, "room_code"), me));
        o.addProperty("target_user_phone", J.s(store.byId("users", other(J.s(m, "room_code"), me)), "phone"));
        o.addProperty("receive_time", "1".equals(J.s(m, "delivered")) ? J.s(m, "receive_time") : "0");
        return o;
    }

    private static JsonObject roomInfo(Store store, String me, String room, JsonObject last) {
        String otherId = other(room, me);
        JsonObject other = store.byId("users", otherId);
        String remark = "";
        for (JsonObject x : store.where("chat_remarks", "user_id", me)) {
            if (otherId.equals(J.s(x, "remark_user_id"))) {
                remark = J.s(x, "remark_name");
            }
        }
        return J.o("room_code", room, "room_name", remark.isEmpty() ? J.s(other, "nick_name") : remark, "room_portrait", J.s(other, "head_img"),
                "target_user_id", otherId, "target_user_phone", J.s(other, "phone"), "target_user_remark_name", remark,
                "new_message", J.s(last, "msg_content"), "new_message_type", J.s(last, "msg_type"), "new_message_send_time", J.s(last, "send_time"));
    }

    /** The messages grouped by room: [{room.., groups[{group_code, msg_list[..]}]}]. */
    private static JsonArray rooms(Store store, String me, List<JsonObject> messages, boolean withMessages) {
        Map<String, List<JsonObject>> byRoom = new LinkedHashMap<>();
        for (JsonObject m : messages) {
            byRoom.computeIfAbsent(J.s(m, "room_code"), k -> new ArrayList<>()).add(m);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byRoom.entrySet()) {
            List<JsonObject> list = e.getValue();
            JsonObject room = roomInfo(store, me, e.getKey(), list.get(list.size() - 1));
            JsonArray msgs = new JsonArray();
            for (JsonObject m : list) {
                msgs.add(message(store, m, me));
            }
            room.add("groups", J.arr(J.o("group_code", e.getKey(), "msg_list", withMessages ? msgs : new JsonArray())));
            out.add(room);
        }
        return out;
    }
}
