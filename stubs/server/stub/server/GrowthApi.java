// Stand-in of the app's API server (stubs/server): growth - daily tasks, experience and grades, growth records, medals, invitations.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * What a user does is recorded in table "actions" {userId, evenType, explain, exp, coinAmount,
 * coinId, createTime}; evenType 1 invite, 2 post, 3 comment, 4 like, 5 share, 6 community sign-in,
 * 7 reward. A daily task (table "tasks" {name, evenType, totalCount, exp, coinId, coinAmount,
 * remark}) pays its experience and coins for each of the first totalCount actions of a day.
 * Experience adds to the user's "integral"; config "grades" [{gradeKey, minValue}] gives the grade.
 * Medals: table "medals" {medalName, medalImageUrl, medalGrayImageUrl, lightUpExplain, kind
 * (1 achievement, 2 community, 3 official), sectionId, rule {evenType, count}}, table
 * "userMedals" {userId, medalId}.
 */
final class GrowthApi {
    static final int INVITE = 1, POST = 2, COMMENT = 3, LIKE = 4, SHARE = 5, SIGN_IN = 6, REWARD = 7;

    private final StubServer s;
    private final Db db;

    GrowthApi(StubServer s) {
        this.s = s;
        this.db = s.db;
        s.route("GET v1/promotion/dailyTask/list", this::dayTasks);
        s.route("GET v1/user/grade/myGrade", this::myGrade);
        s.route("GET v1/user/grade/listGrowthRecord", this::growthRecords);
        s.route("POST v1/user/medal/list", this::medalWall);
        s.route("POST v1/user/commendRelation/inviteFriendInfo", this::inviteInfo);
    }

    static long dayStart() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private int todayCount(int userId, int evenType) {
        long start = dayStart();
        return db.count("actions", a -> Db.i(a, "userId") == userId && Db.i(a, "evenType") == evenType
                && Db.l(a, "createTime") >= start);
    }

    private JsonObject task(int evenType) {
        return db.first("tasks", t -> Db.i(t, "evenType") == evenType);
    }

    /**
     * Records an action of the user and pays the daily task's experience and coins while the day's
     * count is within the task's total.
     */
    void act(int userId, int evenType, String explain) {
        JsonObject u = db.get("users", userId);
        if (u == null) return;
        JsonObject t = task(evenType);
        boolean paid = t != null && todayCount(userId, evenType) < Db.i(t, "totalCount");
        JsonObject a = Db.obj("userId", userId, "evenType", evenType, "explain", explain,
                "exp", paid ? Db.i(t, "exp") : 0, "createTime", StubServer.now());
        db.insert("actions", a);
        if (!paid) return;
        int exp = Db.i(t, "exp");
        if (exp > 0) {
            int before = grade(u);
            u.addProperty("integral", Db.i(u, "integral") + exp);
            db.insert("growthRecords", Db.obj("userId", userId, "empiricalValue", exp, "gainEvent", evenType,
                    "gainEventExplain", explain, "createTime", StubServer.now()));
            int after = grade(u);
            if (after > before) {
                s.messages.notify(userId, 33, null, 0, "等级提升", "恭喜您升级到 LV." + after, null);
            }
        }
        BigDecimal coins = AccountApi.dec(Db.s(t, "coinAmount"));
        int coinId = Db.i(t, "coinId");
        if (coins.signum() > 0 && coinId != 0) {
            a.addProperty("coinAmount", coins.toPlainString());
            a.addProperty("coinId", coinId);
            s.wallet.credit(userId, coinId, coins, "任务奖励：" + Db.s(t, "name"), "task");
            JsonObject coin = db.get("coins", coinId);
            s.messages.assetNotify(userId, null, 0, coins.toPlainString(), coin == null ? "" : Db.s(coin, "enName"),
                    "完成任务「" + Db.s(t, "name") + "」获得奖励");
        }
        checkAchievements(u);
    }

    // ------------------------------------------------------------------ tasks

    private Object dayTasks(Req r) {
        int me = r.needUid();
        JsonArray out = new JsonArray();
        for (JsonObject t : db.all("tasks")) {
            JsonObject coin = db.get("coins", Db.i(t, "coinId"));
            int total = Db.i(t, "totalCount");
            out.add(Db.obj("id", Db.i(t, "id"), "name", Db.s(t, "name"), "evenType", Db.i(t, "evenType"),
                    "finishCount", Math.min(total, todayCount(me, Db.i(t, "evenType"))), "totalCount", total,
                    "exp", Db.i(t, "exp"), "coinAmount", Db.s(t, "coinAmount"),
                    "coinName", coin == null ? null : Db.s(coin, "enName"), "remark", Db.s(t, "remark")));
        }
        return out;
    }

    // ------------------------------------------------------------------ grades

    private List<JsonObject> grades() {
        List<JsonObject> out = new ArrayList<>();
        JsonElement g = db.config.get("grades");
        if (g != null && g.isJsonArray()) for (JsonElement e : g.getAsJsonArray()) out.add(e.getAsJsonObject());
        out.sort((a, b) -> Integer.compare(Db.i(a, "minValue"), Db.i(b, "minValue")));
        return out;
    }

    /** The grade (1-based) of the user's experience. */
    int grade(JsonObject u) {
        int integral = Db.i(u, "integral");
        int g = 0;
        for (JsonObject d : grades()) if (integral >= Db.i(d, "minValue")) g++;
        return Math.max(1, g);
    }

    private Object myGrade(Req r) {
        JsonObject u = r.needUser();
        int integral = Db.i(u, "integral");
        List<JsonObject> grades = grades();
        int g = grade(u);
        int next = g < grades.size() ? Db.i(grades.get(g), "minValue") - integral : 0;
        JsonArray defs = new JsonArray();
        for (JsonObject d : grades) defs.add(d.deepCopy());
        return Db.obj("currentIntegral", integral, "nextLastIntegral", Math.max(0, next), "currentGrade", g,
                "gradeDefineInfo", defs);
    }

    private Object growthRecords(Req r) {
        int me = r.needUid();
        List<JsonObject> list = db.where("growthRecords", g -> Db.i(g, "userId") == me);
        list.sort(Db.newest("createTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list) {
            JsonObject o = g.deepCopy();
            o.addProperty("id", String.valueOf(Db.i(g, "id")));
            out.add(o);
        }
        return Db.page(out, r.pageNo(), r.pageSize(20));
    }

    // ------------------------------------------------------------------ medals

    boolean hasMedal(int userId, int medalId) {
        return db.first("userMedals", m -> Db.i(m, "userId") == userId && Db.i(m, "medalId") == medalId) != null;
    }

    void grantMedal(int userId, int medalId) {
        if (!hasMedal(userId, medalId)) {
            db.insert("userMedals", Db.obj("userId", userId, "medalId", medalId, "createTime", StubServer.now()));
            JsonObject m = db.get("medals", medalId);
            s.messages.notify(userId, 32, null, 0, "勋章点亮", "恭喜您点亮勋章「" + Db.s(m, "medalName") + "」", null);
        }
    }

    /** Lights the achievement medals whose rule {evenType, count} the user's actions reach. */
    private void checkAchievements(JsonObject u) {
        int uid = Db.i(u, "id");
        for (JsonObject m : db.where("medals", m -> Db.i(m, "kind") == 1)) {
            JsonElement rule = m.get("rule");
            if (rule == null || !rule.isJsonObject() || hasMedal(uid, Db.i(m, "id"))) continue;
            int type = Db.i(rule.getAsJsonObject(), "evenType");
            int need = Db.i(rule.getAsJsonObject(), "count");
            if (db.count("actions", a -> Db.i(a, "userId") == uid && Db.i(a, "evenType") == type) >= need) {
                grantMedal(uid, Db.i(m, "id"));
            }
        }
    }

    /** A medal as the user sees it: the lit image when earned, the grey one otherwise. */
    JsonObject medalView(JsonObject m, boolean lit) {
        return Db.obj("id", Db.i(m, "id"), "medalName", Db.s(m, "medalName"),
                "medalImageUrl", lit ? Db.s(m, "medalImageUrl") : Db.s(m, "medalGrayImageUrl"),
                "medalGrayImageUrl", Db.s(m, "medalGrayImageUrl"), "lightUpExplain", Db.s(m, "lightUpExplain"),
                "sectionId", Db.i(m, "sectionId"), "lightUp", lit);
    }

    /** The medals the user has lit (for UserInfo.medalList). */
    JsonArray litMedals(int userId) {
        JsonArray out = new JsonArray();
        for (JsonObject um : db.where("userMedals", x -> Db.i(x, "userId") == userId)) {
            JsonObject m = db.get("medals", Db.i(um, "medalId"));
            if (m != null) out.add(medalView(m, true));
        }
        return out;
    }

    private Object medalWall(Req r) {
        int me = r.needUid();
        JsonArray achieve = new JsonArray(), cmy = new JsonArray(), office = new JsonArray();
        for (JsonObject m : db.all("medals")) {
            boolean lit = hasMedal(me, Db.i(m, "id"));
            switch (Db.i(m, "kind")) {
                case 1 -> achieve.add(medalView(m, lit));
                case 2 -> {
                    if (lit) cmy.add(medalView(m, true));
                }
                default -> office.add(medalView(m, lit));
            }
        }
        return Db.obj("achieveMedals", achieve, "communityMedals", cmy, "officeMedals", office);
    }

    // ------------------------------------------------------------------ invitations

    /** A new user registered with the referrer's id. */
    void invited(int referrerId, int newUserId) {
        db.insert("commendRelations", Db.obj("userId", referrerId, "invitedUserId", newUserId, "createTime", StubServer.now()));
        act(referrerId, INVITE, "邀请好友注册");
        // a reward notice (type 31) tells the referrer
        s.messages.notify(referrerId, 31, null, 0, "邀请奖励", "您邀请的好友已注册成功，邀请奖励请到每日任务查看", null);
    }

    private Object inviteInfo(Req r) {
        int me = r.needUid();
        JsonObject cfg = db.config.has("invite") ? db.config.getAsJsonObject("invite") : new JsonObject();
        long start = dayStart();
        int today = db.count("commendRelations", c -> Db.i(c, "userId") == me && Db.l(c, "createTime") >= start);
        int total = db.count("commendRelations", c -> Db.i(c, "userId") == me);
        int exp = 0;
        BigDecimal coins = BigDecimal.ZERO;
        String coinName = null;
        for (JsonObject a : db.where("actions", a -> Db.i(a, "userId") == me && Db.i(a, "evenType") == INVITE)) {
            exp += Db.i(a, "exp");
            coins = coins.add(AccountApi.dec(Db.s(a, "coinAmount")));
        }
        JsonObject t = task(INVITE);
        if (t != null && db.get("coins", Db.i(t, "coinId")) != null) coinName = Db.s(db.get("coins", Db.i(t, "coinId")), "enName");
        return Db.obj("imageUrl", Db.s(cfg, "imageUrl"), "userId", String.valueOf(me), "inviteUrl", Db.s(cfg, "inviteUrl"),
                "todayInviteCount", today, "totalEarnCoin", coins, "totalEarnExp", exp, "totalInviteCount", total,
                "coinName", coinName, "regulation", Db.s(cfg, "regulation"));
    }
}
