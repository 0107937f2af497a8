/*
 * Registers handlers for the Q&A forum and for complaints, all working on rows held in the shared
 * `r.store`. Read endpoints build each row as a deep copy with computed fields added, so a read
 * never changes the stored row. These computed fields are answer and praise counts, the
 * best-answer flag, the author's masked phone and department, and the status text. The edit,
 * praise and submit endpoints change or insert store rows directly.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubs.server.StubServer.Reply;
import static stubs.server.StubServer.on;

/** Q&A forum (questions, answers, praise, best answer) and complaints (file, list, count, handle). */
final class ForumModule {
    /** complain_status: 1 waiting, 2 handling, 3 done. */
    static final String[] COMPLAIN_STATUS = {"", "待处理", "处理中", "已处理"};

    private ForumModule() {
    }

    static void register() {
        on("forum/GetQuestionPager", r -> {
            String key = r.get("key");
            String me = r.userId();
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> all = r.store.table("questions");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject q = question(r.store, all.get(i), me);
                if (!key.isEmpty() && !Json.string(q, "question").contains(key)) {
                    continue;
                }
                if (!r.get("goods_id").isEmpty() && !"0".equals(r.get("goods_id")) && !r.get("goods_id").equals(Json.string(q, "goods_id"))) {
                    continue;
                }
                if ("1".equals(r.get("has_answer")) && Json.integer(q, "answer_count") == 0 || "0".equals(r.get("has_answer")) && Json.integer(q, "answer_count") > 0) {
                    continue;
                }
                if ("1".equals(r.get("has_best")) && Json.integer(q, "has_best") == 0) {
                    continue;
                }
                out.add(q);
            }
            return Json.page(r, out);
        });
        on("forum/GetQuestion", r -> {
            JsonObject q = r.store.byId("questions", r.get("question_id"));
            return q == null ? Reply.fail(101, "问题不存在") : Reply.ok(question(r.store, q, r.userId()));
        });
        on("forum/QuestionEdit", r -> {
            String me = r.userId();
            if (r.get("question").trim().isEmpty()) {
                return Reply.fail(102, "请输入问题");
            }
            JsonObject q = r.store.byId("questions", r.get("question_id"));
            if (q == null) {
                q = r.store.insert("questions", Json.object("user_id", me));
            } else if (!me.equals(Json.string(q, "user_id"))) {
                return Reply.fail(102, "只能修改自己的问题");
            }
            q.addProperty("question", r.get("question"));
            q.addProperty("goods_id", r.get("goods_id"));
            q.addProperty("sku_id", r.get("sku_id"));
            q.addProperty("update_time", Store.now());
            return Reply.ok("提交成功", Json.object("question_id", Json.string(q, "question_id")));
        });
        on("forum/GetAnswerPager", r -> {
            String me = r.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : r.store.where("answers", "question_id", r.get("question_id"))) {
                out.add(answer(r.store, a, me));
            }
            if ("1".equals(r.get("sort_type"))) {
                out.sort(Comparator.comparingInt(a -> -Json.integer(a, "praise_count")));
            } else {
                out.sort(Comparator.comparing((JsonObject a) -> Json.string(a, "update_time")).reversed());
            }
            out.sort(Comparator.comparingInt(a -> -Json.integer(a, "is_best")));
            return Json.page(r, out);
        });
        on("forum/AnswerEdit", r -> {
            String me = r.userId();
            JsonObject q = r.store.byId("questions", r.get("question_id"));
            if (q == null) {
                return Reply.fail(101, "问题不存在");
            }
            if (r.get("answer").trim().isEmpty()) {
                return Reply.fail(102, "请输入回答");
            }
            JsonObject a = r.store.byId("answers", r.get("answer_id"));
            if (a == null) {
                a = r.store.insert("answers", Json.object("question_id", Json.string(q, "question_id"), "user_id", me, "is_best", "0"));
            } else if (!me.equals(Json.string(a, "user_id"))) {
                return Reply.fail(102, "只能修改自己的回答");
            }
            a.addProperty("answer", r.get("answer"));
            a.addProperty("update_time", Store.now());
            q.addProperty("update_time", Store.now());
            return Reply.ok("回答成功", Json.object("answer_id", Json.string(a, "answer_id")));
        });
        on("forum/AnswerPraise", r -> {
            String me = r.userId();
            JsonObject a = r.store.byId("answers", r.get("answer_id"));
            if (a == null) {
                return Reply.fail(101, "回答不存在");
            }
            r.store.table("praises").removeIf(p -> me.equals(Json.string(p, "user_id")) && Json.string(a, "answer_id").equals(Json.string(p, "answer_id")));
            if (!"0".equals(r.get("is_praise"))) {
                r.store.insert("praises", Json.object("user_id", me, "answer_id", Json.string(a, "answer_id")));
            }
            return Reply.ok(Json.object("praise_count", r.store.where("praises", "answer_id", Json.string(a, "answer_id")).size()));
        });
        // complaints
        on("complain/set", r -> {
            JsonObject me = r.user();
            if (me == null) {
                return Reply.fail(102, "请先登录");
            }
            if (r.get("complain_content").trim().isEmpty()) {
                return Reply.fail(102, "请填写投诉内容");
            }
            JsonObject c = r.store.insert("complaints", Json.object("user_id", Json.string(me, "user_id"), "user_phone", Json.string(me, "phone"),
                    "salesman_phone", r.get("salesman_phone"), "complain_content", r.get("complain_content"),
                    "complain_hope", r.get("complain_hope"), "complain_status", "1", "submit_time", Store.now()));
            return Reply.ok("投诉已提交", Json.object("complain_id", Json.string(c, "complain_id")));
        });
        on("complain/GetPager", r -> {
            JsonObject me = r.user();
            boolean manager = me != null && "1".equals(Json.string(me, "is_salesman"));
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> all = r.store.table("complaints");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i);
                if (!manager && (me == null || !Json.string(me, "user_id").equals(Json.string(c, "user_id")))) {
                    continue;
                }
                // empty, 0 or -1 (the complaint record screen) lists every status
                if (!r.get("complain_status").isEmpty() && !"0".equals(r.get("complain_status")) && !"-1".equals(r.get("complain_status"))
                        && !r.get("complain_status").equals(Json.string(c, "complain_status"))) {
                    continue;
                }
                out.add(complaint(c));
            }
            return Json.page(r, out);
        });
        on("complain/GetCount", r -> {
            JsonArray out = new JsonArray();
            for (int s = 1; s < COMPLAIN_STATUS.length; s++) {
                out.add(Json.object("complain_status", s, "complain_status_text", COMPLAIN_STATUS[s],
                        "complain_count", r.store.where("complaints", "complain_status", String.valueOf(s)).size()));
            }
            return Reply.ok(out);
        });
        on("complain/GetInfo", r -> {
            JsonObject c = r.store.byId("complaints", r.get("complain_id"));
            if (c == null) {
                return Reply.fail(101, "投诉不存在");
            }
            return Reply.ok(Json.object("info", complaint(c), "set_log", Json.copies(r.store.where("complain_logs", "complain_id", Json.string(c, "complain_id")))));
        });
        on("complain/submit", r -> {
            JsonObject me = r.user();
            JsonObject c = r.store.byId("complaints", r.get("complain_id"));
            if (c == null) {
                return Reply.fail(101, "投诉不存在");
            }
            String status = r.get("complain_status");
            if (!"2".equals(status) && !"3".equals(status)) {
                return Reply.fail(102, "处理状态不正确");
            }
            c.addProperty("complain_status", status);
            r.store.insert("complain_logs", Json.object("complain_id", Json.string(c, "complain_id"), "set_user", Json.string(me, "nick_name"),
                    "set_remark", r.get("complain_remark"), "set_time", Store.now(), "complain_status", status,
                    "complain_status_text", COMPLAIN_STATUS[Integer.parseInt(status)]));
            return Reply.ok("已处理", new JsonObject());
        });
    }

    private static JsonObject complaint(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("complain_status_text", COMPLAIN_STATUS[Json.integer(c, "complain_status")]);
        return o;
    }

    private static JsonObject question(Store store, JsonObject q, String me) {
        JsonObject o = q.deepCopy();
        List<JsonObject> answers = store.where("answers", "question_id", Json.string(q, "question_id"));
        boolean best = answers.stream().anyMatch(a -> "1".equals(Json.string(a, "is_best")));
        o.addProperty("answer_count", answers.size());
        o.addProperty("has_best", best ? 1 : 0);
        author(store, o, Json.string(q, "user_id"), me);
        JsonObject g = store.byId("goods", Json.string(q, "goods_id"));
        JsonObject sku = store.byId("skus", Json.string(q, "sku_id"));
        o.addProperty("goods_id", Json.string(q, "goods_id"));
        o.addProperty("sku_id", Json.string(q, "sku_id"));
        o.addProperty("goods_name", Json.string(g, "goods_name"));
        o.addProperty("sku_name", Json.string(sku, "sku_name"));
        return o;
    }

    private static JsonObject answer(Store store, JsonObject a, String me) {
        JsonObject o = a.deepCopy();
        List<JsonObject> praises = store.where("praises", "answer_id", Json.string(a, "answer_id"));
        o.addProperty("praise_count", praises.size());
        o.addProperty("has_praise", praises.stream().anyMatch(p -> me.equals(Json.string(p, "user_id"))) ? 1 : 0);
        author(store, o, Json.string(a, "user_id"), me);
        JsonObject q = store.byId("questions", Json.string(a, "question_id"));
        JsonObject g = store.byId("goods", Json.string(q, "goods_id"));
        JsonObject sku = store.byId("skus", Json.string(q, "sku_id"));
        o.addProperty("goods_id", Json.string(q, "goods_id"));
        o.addProperty("sku_id", Json.string(q, "sku_id"));
        o.addProperty("goods_name", Json.string(g, "goods_name"));
        o.addProperty("sku_name", Json.string(sku, "sku_name"));
        return o;
    }

    private static void author(Store store, JsonObject o, String uid, String me) {
        JsonObject u = store.byId("users", uid);
        String phone = Json.string(u, "phone");
        o.addProperty("phone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        o.addProperty("salesman_name", Json.string(u, "nick_name"));
        JsonObject dep = store.first("departments", "department_id", Json.string(u, "department_id"));
        o.addProperty("department_name", Json.string(dep, "department_name"));
        o.addProperty("is_self", me.equals(uid) ? 1 : 0);
    }
}
