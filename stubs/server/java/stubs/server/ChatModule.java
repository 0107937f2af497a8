/*
 * Serves the chat routes over the shared Store, keeping messages in chat_messages, per-user
 * display names in chat_remarks and complaints in chat_reports. SendMsg resolves the receiver,
 * builds the room code with room() and stores the message with delivered "0". GetNewMessage hands
 * each undelivered message to its receiver and marks it delivered with a receive_time, which
 * GetChatRoomInfo reads back as last_receive_time. rooms() and roomInfo() group messages by room
 * and describe the other party, using other() to split a room code and showing the caller's remark
 * as the room name when one exists.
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

/**
 * HTTP chat (the chat-server host): who to talk to for a goods/order/store, sending, new messages
 * (each delivered once to its receiver), history, rooms, remarks, reports, uploads of chat files.
 * A room joins two users: room_code "r{low id}_{high id}". send_time is epoch milliseconds.
 */
final class ChatModule {
    private ChatModule() {
    }

    static void register() {
        // The service slot holds the caller's salesman; when there is none, or the caller isn't
        // logged in, the target fills that slot too.
        on("User/GetSceneChatTarget", r -> {
            JsonObject me = r.user();
            JsonObject target = target(r.store, me, r.get("scene"), r.get("data_id"));
            if (target == null) {
                return Reply.fail(101, "暂无客服");
            }
            JsonObject service = me == null ? null : r.store.byId("users", Json.string(me, "salesman_id"));
            return Reply.ok(Json.object("target_userinfo", userInfo(r.store, target), "service_userinfo",
                    service == null ? userInfo(r.store, target) : userInfo(r.store, service)));
        });
        on("User/RemarkUserName", r -> {
            String me = r.userId();
            if (r.store.byId("users", r.get("remark_user_id")) == null) {
                return Reply.fail(101, "用户不存在");
            }
            // The caller's earlier remark for the same person is removed first, so each pair keeps
            // a single remark; the table list is changed in place.
            r.store.table("chat_remarks").removeIf(x -> me.equals(Json.string(x, "user_id")) && r.get("remark_user_id").equals(Json.string(x, "remark_user_id")));
            r.store.insert("chat_remarks", Json.object("user_id", me, "remark_user_id", r.get("remark_user_id"), "remark_name", r.get("remark_name")));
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
            String myId = Json.string(me, "user_id");
            String type = r.get("msg_type");
            String content = r.get("msg_content");
            String to = r.get("receive_user_id");
            String room = r.get("receive_room_code");
            // A room code starting with "r" gives the room's other user, so room "r3_8" sent by
            // user 8 goes to 3.
            if (to.isEmpty() && room.startsWith("r")) {
                to = other(room, myId);
            }
            // the Message tab's contact and the customer page open a chat with the user id as room
            if (to.isEmpty() && r.store.byId("users", room) != null) {
                to = room;
            }
            // Last, the room may be an order number: the buyer writes to the business's user, and
            // anyone else writes to the buyer.
            if (to.isEmpty() && !room.isEmpty()) {
                JsonObject order = r.store.first("orders", "order_sn", room);
                if (order != null) {
                    JsonObject b = r.store.byId("businesses", Json.string(order, "business_id"));
                    to = myId.equals(Json.string(order, "user_id")) ? Json.string(b, "user_id") : Json.string(order, "user_id");
                }
            }
            // An unresolved or unknown receiver ends here with 101, whichever path was tried.
            if (r.store.byId("users", to) == null) {
                return Reply.fail(101, "对方不存在");
            }
            // An uploaded file's stored value replaces the text, else an img starting with "http"
            // does; msg_type stays as sent.
            if (!r.files.isEmpty()) {
                content = r.files.values().iterator().next();
            } else if (!r.get("img").isEmpty() && r.get("img").startsWith("http")) {
                content = r.get("img");
            }
            if (content.isEmpty()) {
                return Reply.fail(102, "消息不能为空");
            }
            // The stored room is always rebuilt from the two user ids, so a message addressed by
            // order number lands in the users' ordinary room.
            String code = room(myId, to);
            long now = System.currentTimeMillis();
            // group_code is the send time rounded down to the minute, so a message sent at 125000
            // ms gets group_code 120000.
            JsonObject m = r.store.insert("chat_messages", Json.object("room_code", code, "send_user_code", myId,
                    "receive_user_code", to, "receive_room_code", code, "group_code", String.valueOf(now - now % 60000), "msg_type", type,
                    "msg_content", content, "send_time", String.valueOf(now), "delivered", "0"));
            JsonObject answer = roomInfo(r.store, myId, code, m);
            // msg_code is read from the id field whose name Store.idKey gives for chat_messages.
            answer.addProperty("msg_code", Json.string(m, Store.idKey("chat_messages")));
            answer.addProperty("group_code", Json.string(m, "group_code"));
            answer.addProperty("msg_content", content);
            answer.addProperty("send_time", Json.string(m, "send_time"));
            return Reply.ok("发送成功", answer);
        });
        on("chat/GetNewMessage", r -> {
            String me = r.userId();
            List<JsonObject> fresh = new ArrayList<>();
            // Messages are marked delivered while being read, so each one is handed out by a
            // single call; if that reply is lost, the message is not returned again.
            for (JsonObject m : r.store.where("chat_messages", "receive_user_code", me)) {
                if ("0".equals(Json.string(m, "delivered"))) {
                    fresh.add(m);
                    m.addProperty("delivered", "1");
                    m.addProperty("receive_time", String.valueOf(System.currentTimeMillis()));
                }
            }
            // With true, each room carries its message list; rooms with no fresh message are left
            // out.
            JsonArray rooms = rooms(r.store, me, fresh, true);
            return Reply.ok(rooms);
        });
        on("chat/GetChatMsgHistory", r -> {
            String me = r.userId();
            // Without room_code, the room is built from target_user_id. A room_code that is itself
            // a user id is turned into the caller's room with that user.
            String room = r.get("room_code").isEmpty() ? room(me, r.get("target_user_id")) : r.get("room_code");
            if (r.store.byId("users", room) != null) {
                room = room(me, room);
            }
            // The walk goes back from the end of the room's list and keeps up to data_num (default
            // 20, at least 1) messages sent strictly before last_timestamp, or any message when
            // that is 0 or unparseable. Send times 10, 20 and 30 with before 30 and num 1 yield
            // only 20.
            long before = parseLong(r.get("last_timestamp"));
            int num = Math.max(1, r.getInt("data_num", 20));
            String key = r.get("search_key");
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> all = r.store.where("chat_messages", "room_code", room);
            for (int i = all.size() - 1; i >= 0 && out.size() < num; i--) {
                JsonObject m = all.get(i);
                // search_key is a plain substring match on msg_content.
                if ((before <= 0 || parseLong(Json.string(m, "send_time")) < before) && (key.isEmpty() || Json.string(m, "msg_content").contains(key))) {
                    out.add(message(r.store, m, me));
                }
            }
            JsonObject o = Json.object("data_count", out.size(), "data_list", Json.copies(out));
            return Reply.ok(o);
        });
        on("chat/GetRoomHistory", r -> {
            String me = r.userId();
            String key = r.get("search_key");
            String phone = r.get("user_phone");
            List<JsonObject> mine = new ArrayList<>();
            // Every stored message is scanned; only those the caller sent or received go on to the
            // filters.
            for (JsonObject m : r.store.table("chat_messages")) {
                if (!me.equals(Json.string(m, "send_user_code")) && !me.equals(Json.string(m, "receive_user_code"))) {
                    continue;
                }
                // The day is formatted in the JVM's default time zone and compared as text with
                // begin_time and end_time, so a day equal to either bound is kept.
                String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(parseLong(Json.string(m, "send_time"))));
                if (!r.get("begin_time").isEmpty() && day.compareTo(r.get("begin_time")) < 0) {
                    continue;
                }
                if (!r.get("end_time").isEmpty() && day.compareTo(r.get("end_time")) > 0) {
                    continue;
                }
                JsonObject other = r.store.byId("users", other(Json.string(m, "room_code"), me));
                // user_phone matches when it is a substring of the other user's phone.
                if (!phone.isEmpty() && !Json.string(other, "phone").contains(phone)) {
                    continue;
                }
                if (!key.isEmpty() && !Json.string(m, "msg_content").contains(key)) {
                    continue;
                }
                mine.add(m);
            }
            List<JsonObject> rooms = new ArrayList<>();
            // With false, msg_list stays empty; the room list is then handed to Json.page with the
            // request.
            for (com.google.gson.JsonElement e : rooms(r.store, me, mine, false)) {
                rooms.add(e.getAsJsonObject());
            }
            return Json.page(r, rooms);
        });
        on("Chat/GetChatRoomInfo", r -> {
            String me = r.userId();
            // The other user comes from splitting the room code; when no such user is found, the
            // route fails with 101.
            List<JsonObject> msgs = r.store.where("chat_messages", "room_code", r.get("room_code"));
            JsonObject other = r.store.byId("users", other(r.get("room_code"), me));
            if (other == null) {
                return Reply.fail(101, "会话不存在");
            }
            JsonArray rooms = rooms(r.store, me, msgs, false);
            // A room with no messages yet is described by roomInfo without a last message.
            JsonObject info = rooms.size() > 0 ? rooms.get(0).getAsJsonObject() : roomInfo(r.store, me, r.get("room_code"), null);
            // last_receive_time: when the other user last fetched my messages
            long received = 0;
            for (JsonObject m : msgs) {
                // Only the caller's own delivered messages count; the latest receive_time wins,
                // and 0 means none.
                if (me.equals(Json.string(m, "send_user_code")) && "1".equals(Json.string(m, "delivered"))) {
                    received = Math.max(received, parseLong(Json.string(m, "receive_time")));
                }
            }
            info.addProperty("last_receive_time", String.valueOf(received));
            return Reply.ok(info);
        });
        on("chat/ReportBitch", r -> {
            // The str parameter is stored as the room code of the report.
            r.store.insert("chat_reports", Json.object("user_id", r.userId(), "room_code", r.get("str"), "add_time", Store.now()));
            return Reply.ok("举报成功", new JsonObject());
        });
        on("chat/GetComplainCause", r -> Reply.ok(Json.arr(Json.object("complain_type", "1", "complain_cause", "骚扰信息"),
                Json.object("complain_type", "2", "complain_cause", "虚假广告"), Json.object("complain_type", "3", "complain_cause", "欺诈"),
                Json.object("complain_type", "4", "complain_cause", "其他"))));
        on("chat/Complain", r -> {
            if (r.get("room_code").isEmpty()) {
                return Reply.fail(102, "会话不存在");
            }
            r.store.insert("chat_reports", Json.object("user_id", r.userId(), "room_code", r.get("room_code"), "type", r.get("type"),
                    "remark", r.get("remark"), "add_time", Store.now()));
            return Reply.ok("举报成功", new JsonObject());
        });
        on("user/usernews", r -> {
            JsonObject me = r.user();
            JsonObject service = me == null ? null : r.store.byId("users", Json.string(me, "salesman_id"));
            int unread = 0;
            // Every system message of the caller whose is_read isn't "2" counts as unread.
            for (JsonObject m : r.store.where("system_messages", "user_id", Json.string(me, "user_id"))) {
                if (!"2".equals(Json.string(m, "is_read"))) {
                    unread++;
                }
            }
            // ResponseParser and Advert.parseAdverts read these through formatText (decode)
            JsonArray ads = new JsonArray();
            // The route lists adverts of module_id "12", with these fields passed through
            // Json.encoded.
            for (JsonObject a : r.store.where("adverts", "module_id", "12")) {
                ads.add(Json.encoded(a, "advert_id", "advert_title", "advert_type", "big_img", "key_id", "link_url", "source_img", "thumb_img"));
            }
            return Reply.ok(Json.encoded(Json.object("service_user_id", Json.string(service, "user_id"), "head_img", Json.string(service, "head_img"),
                    "nick_name", Json.string(service, "nick_name"), "system_unread_num", String.valueOf(unread),
                    "department_service_tel", Json.string(service, "phone"), "advert_list", ads),
                    "service_user_id", "head_img", "nick_name", "system_unread_num", "department_service_tel"));
        });
        on("user/uploadfile", r -> {
            if (r.files.isEmpty()) {
                return Reply.fail(102, "没有文件");
            }
            // Only the first uploaded file is used: its value fills all four URL fields, and
            // voicetime is echoed back.
            String url = r.files.values().iterator().next();
            return Reply.ok(Json.object("big_img_url", url, "source_img_url", url, "thumb_img_url", url, "upload_url", url,
                    "voicetime", r.get("voicetime")));
        });
    }

    /**
     * The two ids are ordered numerically, so both users get the same code: room("8","3") and
     * room("3","8") both give "r3_8". Unparseable ids become 0.
     */
    static String room(String a, String b) {
        long x = parseLong(a);
        long y = parseLong(b);
        return "r" + Math.min(x, y) + "_" + Math.max(x, y);
    }

    /**
     * Every "r" is removed before splitting on "_". With "r3_8" and me "3" the result is "8". When
     * me is neither id, the first is returned, and a code without exactly two parts gives "".
     */
    static String other(String room, String me) {
        String[] p = room.replace("r", "").split("_");
        if (p.length != 2) {
            return "";
        }
        return p[0].equals(me) ? p[1] : p[0];
    }

    /**
     * The text is trimmed before parsing, and anything that isn't a whole number gives 0: " 42 "
     * gives 42 and "abc" gives 0.
     */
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
                b = g == null ? null : store.byId("businesses", Json.string(g, "business_id"));
                break;
            }
            case "2":
            case "6": {
                JsonObject o = store.byId("orders", dataId);
                if (o == null) {
                    return null;
                }
                b = store.byId("businesses", Json.string(o, "business_id"));
                // When the caller owns the order's business, the other party is the buyer instead.
                if (b != null && me != null && Json.string(me, "user_id").equals(Json.string(b, "user_id"))) {
                    return store.byId("users", Json.string(o, "user_id"));
                }
                break;
            }
            case "3":
                b = store.byId("businesses", dataId);
                if (b == null) {
                    // A store id that isn't found is tried again as the business's mobile_phone.
                    b = store.first("businesses", "mobile_phone", dataId);
                }
                break;
            case "4":
                return store.byId("users", dataId);
            case "5": {
                // a pattern (board) order: its owner's salesman, the service of the default scene
                JsonObject o = store.byId("board_orders", dataId);
                JsonObject owner = o == null ? null : store.byId("users", Json.string(o, "user_id"));
                return owner == null ? null : store.byId("users", Json.string(owner, "salesman_id"));
            }
            // Scene "0" and any unknown scene land here: the caller's salesman, else the user of
            // the first row in the businesses table.
            default:
                JsonObject s = me == null ? null : store.byId("users", Json.string(me, "salesman_id"));
                if (s != null) {
                    return s;
                }
                b = store.table("businesses").isEmpty() ? null : store.table("businesses").get(0);
        }
        // The business scenes end here, with the business's user_id as the chat target.
        return b == null ? null : store.byId("users", Json.string(b, "user_id"));
    }

    private static JsonObject userInfo(Store store, JsonObject u) {
        // Store field names are mapped to the chat's names: login_name becomes username, nick_name
        // nickname and head_img portrait.
        JsonObject b = store.byId("businesses", Json.string(u, "business_id"));
        return Json.object("user_id", Json.string(u, "user_id"), "phone", Json.string(u, "phone"), "username", Json.string(u, "login_name"),
                "nickname", Json.string(u, "nick_name"), "portrait", Json.string(u, "head_img"), "business_id", Json.string(u, "business_id"),
                "business_name", Json.string(b, "business_name"));
    }

    private static JsonObject message(Store store, JsonObject m, String me) {
        // A deep copy is used so the stored row keeps its delivered flag. is_self is 1 for the
        // caller's messages, and receive_time shows "0" until the message is delivered.
        JsonObject o = m.deepCopy();
        o.remove("delivered");
        o.addProperty("is_self", me.equals(Json.string(m, "send_user_code")) ? 1 : 0);
        JsonObject sender = store.byId("users", Json.string(m, "send_user_code"));
        o.addProperty("sender_business_id", Json.string(sender, "business_id"));
        o.addProperty("target_user_id", other(Json.string(m, "room_code"), me));
        o.addProperty("target_user_phone", Json.string(store.byId("users", other(Json.string(m, "room_code"), me)), "phone"));
        o.addProperty("receive_time", "1".equals(Json.string(m, "delivered")) ? Json.string(m, "receive_time") : "0");
        return o;
    }

    private static JsonObject roomInfo(Store store, String me, String room, JsonObject last) {
        String otherId = other(room, me);
        JsonObject other = store.byId("users", otherId);
        String remark = "";
        // If the caller has several remarks for this user, the last one wins; with no remark,
        // room_name falls back to the nickname.
        for (JsonObject x : store.where("chat_remarks", "user_id", me)) {
            if (otherId.equals(Json.string(x, "remark_user_id"))) {
                remark = Json.string(x, "remark_name");
            }
        }
        return Json.object("room_code", room, "room_name", remark.isEmpty() ? Json.string(other, "nick_name") : remark, "room_portrait", Json.string(other, "head_img"),
                "target_user_id", otherId, "target_user_phone", Json.string(other, "phone"), "target_user_remark_name", remark,
                "new_message", Json.string(last, "msg_content"), "new_message_type", Json.string(last, "msg_type"), "new_message_send_time", Json.string(last, "send_time"));
    }

    /** The messages grouped by room: [{room.., groups[{group_code, msg_list[..]}]}]. */
    private static JsonArray rooms(Store store, String me, List<JsonObject> messages, boolean withMessages) {
        // Rooms keep first-seen order, and each room's summary uses the last message in its list.
        Map<String, List<JsonObject>> byRoom = new LinkedHashMap<>();
        for (JsonObject m : messages) {
            byRoom.computeIfAbsent(Json.string(m, "room_code"), k -> new ArrayList<>()).add(m);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byRoom.entrySet()) {
            List<JsonObject> list = e.getValue();
            JsonObject room = roomInfo(store, me, e.getKey(), list.get(list.size() - 1));
            JsonArray msgs = new JsonArray();
            for (JsonObject m : list) {
                msgs.add(message(store, m, me));
            }
            // Each room gets a single group whose group_code is the room code, not the minute
            // stored on the messages.
            room.add("groups", Json.arr(Json.object("group_code", e.getKey(), "msg_list", withMessages ? msgs : new JsonArray())));
            out.add(room);
        }
        return out;
    }
}
