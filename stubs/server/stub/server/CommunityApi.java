// Stand-in of the app's API server (stubs/server): communities - lists, detail, join/quit, sign-in, create/edit, members, moderators, bans, blacklist, reports, appeals, timeline, community banners, medal applications.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * Table "sections": {sectionName, sectionIntro, sectionIcon, classifyId, status (1 open, 0 waiting
 * for review, 2 refused), recommend, high, readCount, createUserId, createTime}; "classifies"
 * {classifyName, classifyIcon, classifyExplan}; "members" {sectionId, userId, identity (1 member,
 * 2 small moderator, 3 big moderator), joinTime, banUntil (-1 forever), banDays, banReason, banBy,
 * banTime, signDays [yyyyDDD...]}; "noJoin" (blacklist) {sectionId, userId, reason, disposer};
 * "moderatorApplies" {sectionId, userId, applyType (1 big, 2 small, 3 resign), applyReason, status
 * (0 waiting, 1 passed, 2 refused)}; "medalApplies" {sectionId, userId, medalId, applyReason,
 * status}; "userInforms", "topicInforms", "appeals" (reports and appeals, status 0 waiting / 1
 * handled); "sectionHistory"; "disposeLogs" {sectionId, userId, type (1 posts, 2 reports, 3 bans,
 * 4 blacklist), title, content, createTime}.
 */
final class CommunityApi {
    private final StubServer s;
    private final Db db;

    CommunityApi(StubServer s) {
        this.s = s;
        this.db = s.db;
        // lists and detail
        s.route("GET v1/community/section/sectionMain", this::detail);
        s.route("GET v1/social/SectionAttentionRelation/listSectionByUser", this::joinedByUser);
        s.route("GET v2/social/SectionAttentionRelation/listSectionByUserV2", this::personalCommunities);
        s.route("GET v2/social/SectionAttentionRelation/listMySectionV2", this::myCommunities);
        s.route("GET v1/community/section/listByName", this::searchByName);
        s.route("POST v1/community/section/recommendMain", this::recommendMain);
        s.route("GET v1/community/section/listRecommend", this::recommendList);
        s.route("GET v1/community/section/listHighSection", this::highList);
        s.route("POST v1/community/section/listByClassifyId", this::byClassify);
        s.route("GET v1/community/section/classify/cache/list", this::classifies);
        s.route("GET v1/social/SectionAttentionRelation/listManageSection", this::managed);
        // membership
        s.route("POST v1/social/SectionAttentionRelation/add", this::join);
        s.route("POST v1/social/SectionAttentionRelation/exit", this::quit);
        s.route("POST v1/community/section/sectionSignIn", this::signIn);
        s.route("GET v2/social/SectionAttentionRelation/listUser", this::members);
        // create and edit
        s.route("POST v1/community/section/addSection", this::create);
        s.route("POST v1/community/section/update", this::update);
        // team
        s.route("POST v1/social/moderator/listModerator", this::team);
        s.route("POST v1/community/section/bigGod", this::bigGod);
        s.route("GET v1/social/moderator/getAssessmentResult", this::assessment);
        s.route("POST v1/social/moderator/apply", this::applyModerator);
        s.route("POST v1/social/moderator/applyResign", this::applyResign);
        s.route("POST v1/social/moderator/checkSmallApply", this::checkSmallApply);
        s.route("POST v1/social/moderator/resign", this::recallSmall);
        s.route("POST v1/social/moderator/disposeLog", this::disposeLog);
        s.route("GET v1/social/moderator/get", this::moderatorApply);
        s.route("GET v1/community/section/identityApplyList", this::identityApplies);
        s.route("POST v1/user/medal/listCommunityMedal", this::applicableMedals);
        s.route("POST v1/user/medal/apply", this::applyMedal);
        s.route("POST v1/user/medal/applyInfo", this::medalApply);
        s.route("POST v1/user/medal/auth", this::authMedal);
        // bans and blacklist
        s.route("POST v1/social/SectionAttentionRelation/banSay", this::ban);
        s.route("POST v1/social/SectionAttentionRelation/say", this::unban);
        s.route("POST v1/social/SectionAttentionRelation/noJoin", this::blacklist);
        s.route("POST v1/social/SectionAttentionRelation/cancelNoJoin", this::unblacklist);
        s.route("GET v1/social/SectionAttentionRelation/listBanSay", this::banList);
        s.route("GET v1/social/SectionAttentionRelation/listNoJoin", this::blackList);
        // reports and appeals
        s.route("POST v1/social/topicInform/add", this::reportPost);
        s.route("POST v1/social/userInform/add", this::reportUser);
        s.route("GET v1/social/topicInform/listBySection", this::postReports);
        s.route("GET v1/social/userInform/listBySection", this::userReports);
        s.route("GET v1/social/topicInform/get", this::postReport);
        s.route("POST v1/social/topicInform/dispose", this::disposePostReport);
        s.route("POST v1/social/userInform/dispose", this::disposeUserReport);
        s.route("POST v1/social/appealRecord/add", this::appeal);
        s.route("GET v1/social/appealRecord/listBySection", this::appeals);
        s.route("GET v1/social/appealRecord/get", this::appealDetail);
        s.route("POST v1/social/appealRecord/dispose", this::disposeAppeal);
        // timeline
        s.route("POST v1/social/sectionHistory/list", this::history);
        s.route("POST v1/social/sectionHistory/add", r -> saveHistory(r, false));
        s.route("POST v1/social/sectionHistory/update", r -> saveHistory(r, true));
        s.route("POST v1/social/sectionHistory/delete", this::deleteHistory);
        // community banners
        s.route("GET v1/sys/banner/listBySection", this::sectionBanners);
        s.route("POST v1/sys/banner/add", this::addBanner);
        s.route("POST v1/sys/banner/update", this::updateBanner);
        s.route("POST v1/sys/banner/uploadBannerImage", this::uploadBannerImage);
        s.route("POST v1/sys/banner/deleteSectionBanner", this::deleteBanner);
    }

    // ------------------------------------------------------------------ lookups used by the other areas

    JsonObject section(int id) {
        JsonObject sec = db.get("sections", id);
        if (sec == null || Db.i(sec, "status") != 1) throw new ApiError(5001, "社区不存在");
        return sec;
    }

    /** True for "no community" (0) and for open communities. */
    boolean open(int sectionId) {
        if (sectionId == 0) return true;
        JsonObject sec = db.get("sections", sectionId);
        return sec != null && Db.i(sec, "status") == 1;
    }

    List<JsonObject> openSections() {
        return db.where("sections", x -> Db.i(x, "status") == 1);
    }

    JsonObject member(int sectionId, int userId) {
        if (userId == 0) return null;
        return db.first("members", m -> Db.i(m, "sectionId") == sectionId && Db.i(m, "userId") == userId);
    }

    /** 0 not joined, 1 member, 2 small moderator, 3 big moderator. */
    int identity(int sectionId, int userId) {
        JsonObject m = member(sectionId, userId);
        return m == null ? 0 : Db.i(m, "identity");
    }

    /** The UserLimitResult of a moderator (authType 1 big, 2 small), null for everyone else. */
    JsonObject authView(int sectionId, int userId) {
        JsonObject m = member(sectionId, userId);
        int id = m == null ? 0 : Db.i(m, "identity");
        if (id < 2) return null;
        boolean big = id == 3;
        return Db.obj("userId", userId, "section", sectionId, "authType", big ? 1 : 2,
                "allowPushPostsToTop", big, "allowAppointModerator", big, "allowDeletePosts", true,
                "allowBannedMember", true, "allowSetExcellentPosts", big, "allowPushNews", big,
                "allowApplyResign", true, "allowMoveMemberForBlack", true, "updateTime", Db.l(m, "identityTime"));
    }

    void requireModerator(int sectionId, int userId, int minIdentity) {
        if (identity(sectionId, userId) < minIdentity) throw new ApiError(5001, "您没有该权限");
    }

    /** A moderator acts on another member: needs a higher identity than the target's. */
    void requireCanDispose(int sectionId, int me, int target) {
        int mine = identity(sectionId, me);
        if (mine < 2 || identity(sectionId, target) >= mine) throw new ApiError(5001, "您没有该权限");
    }

    boolean blacklisted(int sectionId, int userId) {
        return db.first("noJoin", x -> Db.i(x, "sectionId") == sectionId && Db.i(x, "userId") == userId) != null;
    }

    long banUntil(JsonObject m) {
        return m == null ? 0 : Db.l(m, "banUntil");
    }

    boolean banned(JsonObject m) {
        long until = banUntil(m);
        return until == -1 || until > StubServer.now();
    }

    /** Posting and commenting in a community: refused when blacklisted or banned. */
    void requireCanSpeak(int sectionId, int userId) {
        if (sectionId == 0) return;
        section(sectionId);
        if (blacklisted(sectionId, userId)) throw new ApiError(5001, "您已被该社区拉黑");
        JsonObject m = member(sectionId, userId);
        if (banned(m)) {
            long until = banUntil(m);
            throw new ApiError(5001, until == -1 ? "您已被永久禁言" : "您已被禁言至 "
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(until));
        }
    }

    void log(int sectionId, int userId, int type, String title, String content) {
        db.insert("disposeLogs", Db.obj("sectionId", sectionId, "userId", userId, "type", type, "title", title,
                "content", content, "createTime", StubServer.now()));
    }

    private static int today() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    }

    private static int dayBefore(int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, day / 1000);
        c.set(Calendar.DAY_OF_YEAR, day % 1000);
        c.add(Calendar.DAY_OF_YEAR, -1);
        return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    }

    /** Consecutive sign-in days up to today (or yesterday when not signed today). */
    private int continueDays(JsonObject m) {
        if (m == null) return 0;
        List<Integer> days = new ArrayList<>();
        for (var e : Db.arr(m, "signDays")) days.add(e.getAsInt());
        int d = today();
        if (!days.contains(d)) d = dayBefore(d);
        int n = 0;
        while (days.contains(d)) {
            n++;
            d = dayBefore(d);
        }
        return n;
    }

    /** The CommunityResult JSON: the community and the viewer's place in it. */
    JsonObject sectionView(JsonObject sec, int viewer) {
        int sid = Db.i(sec, "id");
        JsonObject m = member(sid, viewer);
        JsonObject u = viewer == 0 ? null : s.account.user(viewer);
        JsonArray medals = new JsonArray();
        if (viewer != 0) {
            for (JsonObject um : db.where("userMedals", x -> Db.i(x, "userId") == viewer && Db.i(x, "sectionId") == sid)) {
                JsonObject md = db.get("medals", Db.i(um, "medalId"));
                if (md != null) medals.add(s.growth.medalView(md, true));
            }
        }
        return Db.obj("id", sid, "sectionName", Db.s(sec, "sectionName"), "sectionIntro", Db.s(sec, "sectionIntro"),
                "sectionIcon", Db.s(sec, "sectionIcon"), "classifyId", Db.i(sec, "classifyId"),
                "count", db.count("members", x -> Db.i(x, "sectionId") == sid),
                "sectionIdentity", m == null ? 0 : Db.i(m, "identity"),
                "joinCount", db.count("members", x -> Db.i(x, "sectionId") == sid),
                "nickName", u == null ? null : Db.s(u, "nickName"), "headImage", u == null ? null : Db.s(u, "headImage"),
                "readCount", Db.i(sec, "readCount"),
                "topicCount", db.count("posts", p -> Db.i(p, "sectionId") == sid && !Db.b(p, "delTag")),
                "joined", m != null, "todaySign", m != null && Db.arr(m, "signDays").contains(Db.el(today())),
                "continueSignDay", continueDays(m), "certificationLevel", u == null ? 0 : Db.i(u, "certificationLevel"),
                "medalList", medals);
    }

    private JsonArray views(List<JsonObject> secs, int viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject sec : secs) a.add(sectionView(sec, viewer));
        return a;
    }

    private JsonObject pageOf(List<JsonObject> secs, Req r, int defSize) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sec : Db.slice(secs, r.pageNo(), r.pageSize(defSize))) out.add(sectionView(sec, r.uid()));
        return Db.obj("count", secs.size(), "dataList", Db.toArray(out), "pageNo", r.pageNo(), "pageSize", r.pageSize(defSize));
    }

    /** Most members first. */
    private Comparator<JsonObject> popular() {
        return (a, b) -> Integer.compare(db.count("members", x -> Db.i(x, "sectionId") == Db.i(b, "id")),
                db.count("members", x -> Db.i(x, "sectionId") == Db.i(a, "id")));
    }

    // ------------------------------------------------------------------ lists and detail

    private Object detail(Req r) {
        JsonObject sec = section(r.needInt("sid"));
        sec.addProperty("readCount", Db.i(sec, "readCount") + 1);
        return sectionView(sec, r.uid());
    }

    private List<JsonObject> joinedSections(int userId) {
        List<JsonObject> rows = db.where("members", m -> Db.i(m, "userId") == userId);
        rows.sort(Comparator.comparingInt((JsonObject m) -> -Db.i(m, "identity")).thenComparingLong(m -> Db.l(m, "joinTime")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : rows) {
            JsonObject sec = db.get("sections", Db.i(m, "sectionId"));
            if (sec != null && Db.i(sec, "status") == 1) out.add(sec);
        }
        return out;
    }

    private Object joinedByUser(Req r) {
        int uid = r.i("uid", r.uid());
        if (uid == 0) throw new ApiError(5003, "用户未登录");
        return pageOf(joinedSections(uid), r, 20);
    }

    /** The communities of a user, grouped by category. */
    private Object personalCommunities(Req r) {
        int uid = r.i("uid", r.uid());
        if (uid == 0) throw new ApiError(5003, "用户未登录");
        JsonArray out = new JsonArray();
        List<JsonObject> joined = joinedSections(uid);
        for (JsonObject c : db.all("classifies")) {
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject sec : joined) if (Db.i(sec, "classifyId") == Db.i(c, "id")) in.add(sec);
            if (in.isEmpty()) continue;
            out.add(Db.obj("id", Db.i(c, "id"), "classifyName", Db.s(c, "classifyName"), "classifyIcon", Db.s(c, "classifyIcon"),
                    "sectionlist", views(in, r.uid())));
        }
        return out;
    }

    /** My communities by my place in them. */
    private Object myCommunities(Req r) {
        int me = r.needUid();
        List<JsonObject> all = joinedSections(me), big = new ArrayList<>(), small = new ArrayList<>(), common = new ArrayList<>();
        for (JsonObject sec : all) {
            int id = identity(Db.i(sec, "id"), me);
            (id == 3 ? big : id == 2 ? small : common).add(sec);
        }
        return Db.obj("sectionlist", views(all, me), "bigModeratorsList", views(big, me),
                "smallModeratorsList", views(small, me), "commonUserList", views(common, me));
    }

    private Object searchByName(Req r) {
        String q = r.s("sectionName", "");
        List<JsonObject> secs = new ArrayList<>();
        for (JsonObject sec : openSections()) if (Db.matches(Db.s(sec, "sectionName"), q)) secs.add(sec);
        secs.sort(popular());
        return pageOf(secs, r, 20);
    }

    private List<JsonObject> high() {
        List<JsonObject> secs = new ArrayList<>();
        for (JsonObject sec : openSections()) if (Db.b(sec, "high")) secs.add(sec);
        secs.sort(popular());
        return secs;
    }

    private JsonObject classifyView(JsonObject c) {
        int id = Db.i(c, "id");
        return Db.obj("id", id, "classifyName", Db.s(c, "classifyName"), "classifyIcon", Db.s(c, "classifyIcon"),
                "classifyExplan", Db.s(c, "classifyExplan"),
                "count", db.count("sections", x -> Db.i(x, "status") == 1 && Db.i(x, "classifyId") == id));
    }

    private Object recommendMain(Req r) {
        int size = r.i("elitePageSize", 6);
        List<JsonObject> h = high();
        JsonArray classes = new JsonArray();
        for (JsonObject c : db.all("classifies")) classes.add(classifyView(c));
        return Db.obj("communityHighList", views(h.subList(0, Math.min(size, h.size())), r.uid()), "bigClassifyList", classes);
    }

    private Object recommendList(Req r) {
        List<JsonObject> secs = new ArrayList<>();
        for (JsonObject sec : openSections()) if (Db.b(sec, "recommend")) secs.add(sec);
        secs.sort(popular());
        return pageOf(secs, r, 20);
    }

    private Object highList(Req r) {
        return views(high(), r.uid());
    }

    private Object byClassify(Req r) {
        int cid = r.needInt("classifyId");
        List<JsonObject> secs = new ArrayList<>();
        for (JsonObject sec : openSections()) if (Db.i(sec, "classifyId") == cid) secs.add(sec);
        secs.sort(popular());
        return views(secs, r.uid());
    }

    private Object classifies(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : db.all("classifies")) out.add(classifyView(c));
        return out;
    }

    private Object managed(Req r) {
        int me = r.needUid();
        List<JsonObject> secs = new ArrayList<>();
        for (JsonObject sec : joinedSections(me)) if (identity(Db.i(sec, "id"), me) >= 2) secs.add(sec);
        return views(secs, me);
    }

    // ------------------------------------------------------------------ membership

    private Object join(Req r) {
        int me = r.needUid();
        JsonObject sec = section(r.needInt("sid"));
        int sid = Db.i(sec, "id");
        if (blacklisted(sid, me)) throw new ApiError(5001, "您已被该社区拉黑，无法加入");
        if (member(sid, me) != null) throw new ApiError(5001, "您已加入该社区");
        db.insert("members", Db.obj("sectionId", sid, "userId", me, "identity", 1, "joinTime", StubServer.now()));
        return StubServer.ok("加入成功", null);
    }

    private Object quit(Req r) {
        int me = r.needUid();
        int sid = r.needInt("sid");
        JsonObject m = member(sid, me);
        if (m == null) throw new ApiError(5001, "您尚未加入该社区");
        if (Db.i(m, "identity") == 3) throw new ApiError(5001, "大版主请先辞职再退出社区");
        if (banned(m)) throw new ApiError(5001, "禁言期间不能退出社区");
        db.remove("members", Db.i(m, "id"));
        return StubServer.ok("已退出社区", null);
    }

    private Object signIn(Req r) {
        int me = r.needUid();
        JsonObject sec = section(r.needInt("sectionId"));
        JsonObject m = member(Db.i(sec, "id"), me);
        if (m == null) throw new ApiError(5001, "请先加入社区");
        JsonArray days = Db.arr(m, "signDays");
        if (days.contains(Db.el(today()))) throw new ApiError(5001, "今日已签到");
        days.add(today());
        s.growth.act(me, GrowthApi.SIGN_IN, "社区签到：" + Db.s(sec, "sectionName"));
        return StubServer.ok("签到成功", String.valueOf(continueDays(m)));
    }

    private Object members(Req r) {
        int sid = r.needInt("sectionId");
        section(sid);
        int me = r.uid();
        List<JsonObject> rows = db.where("members", m -> Db.i(m, "sectionId") == sid);
        rows.sort(Comparator.comparingInt((JsonObject m) -> -Db.i(m, "identity")).thenComparingLong(m -> Db.l(m, "joinTime")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : rows) {
            JsonObject u = s.account.user(Db.i(m, "userId"));
            if (u == null) continue;
            JsonObject o = s.account.likeView(u, me);
            o.addProperty("sectionId", sid);
            o.addProperty("sectionIdentity", Db.i(m, "identity"));
            out.add(o);
        }
        return Db.page(out, r.pageNo(), r.pageSize(20));
    }

    // ------------------------------------------------------------------ create and edit

    /** A new community waits for the operators' review; its creator becomes its big moderator. */
    private Object create(Req r) {
        int me = r.needUid();
        int cid = r.needInt("classifyId");
        if (db.get("classifies", cid) == null) throw new ApiError(5001, "请选择社区分类");
        String name = r.need("sectionName");
        if (name.length() < 2) throw new ApiError(5001, "社区名称至少2个字");
        if (db.first("sections", x -> name.equals(Db.s(x, "sectionName")) && Db.i(x, "status") != 2) != null) {
            throw new ApiError(5001, "该社区名称已存在");
        }
        String explain = r.need("applyExplan");
        Req.Part icon = r.file("icon");
        if (icon == null) throw new ApiError(5001, "请上传社区logo");
        db.insert("sections", Db.obj("sectionName", name, "sectionIntro", explain, "applyExplan", explain,
                "sectionIcon", s.store("section", icon), "classifyId", cid, "status", 0, "createUserId", me,
                "readCount", 0, "createTime", StubServer.now()));
        return StubServer.ok("申请已提交，请等待审核", null);
    }

    private Object update(Req r) {
        int me = r.needUid();
        JsonObject sec = section(r.needInt("id"));
        requireModerator(Db.i(sec, "id"), me, 3);
        String name = r.s("sectionName");
        if (name != null && !name.trim().isEmpty()) {
            String n = name.trim();
            if (n.length() < 2) throw new ApiError(5001, "社区名称至少2个字");
            if (db.first("sections", x -> n.equals(Db.s(x, "sectionName")) && Db.i(x, "id") != Db.i(sec, "id")) != null) {
                throw new ApiError(5001, "该社区名称已存在");
            }
            sec.addProperty("sectionName", n);
        }
        if (r.s("sectionIntro") != null) sec.addProperty("sectionIntro", r.s("sectionIntro"));
        Req.Part icon = r.file("icon");
        if (icon != null) sec.addProperty("sectionIcon", s.store("section", icon));
        else if (r.s("sectionIcon") != null && !r.s("sectionIcon").isEmpty()) sec.addProperty("sectionIcon", r.s("sectionIcon"));
        return StubServer.ok("修改成功", null);
    }

    // ------------------------------------------------------------------ team

    private JsonArray usersWith(int sid, int identity, int viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject m : db.where("members", x -> Db.i(x, "sectionId") == sid && Db.i(x, "identity") == identity)) {
            JsonObject u = s.account.user(Db.i(m, "userId"));
            if (u != null) a.add(s.account.userView(u, viewer));
        }
        return a;
    }

    /** Members holding a medal of this community. */
    private JsonArray medalUsers(int sid, int viewer) {
        JsonArray a = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (JsonObject um : db.where("userMedals", x -> Db.i(x, "sectionId") == sid)) {
            int uid = Db.i(um, "userId");
            if (seen.contains(uid)) continue;
            seen.add(uid);
            JsonObject u = s.account.user(uid);
            if (u == null) continue;
            JsonObject v = s.account.userView(u, viewer);
            JsonArray medals = new JsonArray();
            for (JsonObject x : db.where("userMedals", x -> Db.i(x, "sectionId") == sid && Db.i(x, "userId") == uid)) {
                JsonObject md = db.get("medals", Db.i(x, "medalId"));
                if (md != null) medals.add(s.growth.medalView(md, true));
            }
            v.add("medalList", medals);
            a.add(v);
        }
        return a;
    }

    private Object team(Req r) {
        int sid = r.needInt("sid");
        section(sid);
        return Db.obj("bigModerator", usersWith(sid, 3, r.uid()), "smallModerator", usersWith(sid, 2, r.uid()),
                "medalUser", medalUsers(sid, r.uid()));
    }

    private Object bigGod(Req r) {
        int sid = r.needInt("sid");
        JsonObject sec = section(sid);
        JsonArray mods = new JsonArray();
        for (int id = 3; id >= 2; id--) {
            for (var e : usersWith(sid, id, r.uid())) {
                JsonObject v = e.getAsJsonObject();
                boolean creator = Db.i(v, "id") == Db.i(sec, "createUserId");
                v.addProperty("identity", creator ? "创建者" : id == 3 ? "大版主" : "小版主");
                mods.add(v);
            }
        }
        return Db.obj("moderators", mods, "medalUsers", medalUsers(sid, r.uid()));
    }

    /**
     * This month's and last month's assessment of a big moderator against config "assessment"
     * {pushTopic, elite, signIn, explain}: own posts, posts featured, sign-in days.
     */
    private Object assessment(Req r) {
        int me = r.needUid();
        int sid = r.needInt("sid");
        requireModerator(sid, me, 2);
        JsonObject cfg = db.config.has("assessment") ? db.config.getAsJsonObject("assessment") : new JsonObject();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long monthStart = c.getTimeInMillis();
        c.add(Calendar.MONTH, -1);
        long lastStart = c.getTimeInMillis();
        int[] now = monthFigures(sid, me, monthStart, Long.MAX_VALUE);
        int[] last = monthFigures(sid, me, lastStart, monthStart);
        JsonObject m = member(sid, me);
        boolean lastPass = last[0] >= Db.i(cfg, "pushTopic") && last[1] >= Db.i(cfg, "elite") && last[2] >= Db.i(cfg, "signIn");
        return Db.obj("pushTopic", Db.i(cfg, "pushTopic"), "elite", Db.i(cfg, "elite"), "signIn", Db.i(cfg, "signIn"),
                "explain", Db.s(cfg, "explain"), "pushTopicM", now[0], "eliteM", now[1], "signInM", now[2],
                "thisPass", now[0] >= Db.i(cfg, "pushTopic") && now[1] >= Db.i(cfg, "elite") && now[2] >= Db.i(cfg, "signIn"),
                "previousPass", Db.l(m, "identityTime") < monthStart && Db.l(m, "identityTime") != 0 ? lastPass : null);
    }

    private int[] monthFigures(int sid, int uid, long from, long to) {
        int posts = db.count("posts", p -> Db.i(p, "sectionId") == sid && Db.i(p, "userId") == uid
                && Db.l(p, "createTime") >= from && Db.l(p, "createTime") < to);
        int elite = db.count("posts", p -> Db.i(p, "sectionId") == sid && Db.b(p, "whetherElite") && Db.i(p, "eliteBy") == uid
                && Db.l(p, "eliteTime") >= from && Db.l(p, "eliteTime") < to);
        int signs = 0;
        JsonObject m = member(sid, uid);
        if (m != null) {
            Calendar c = Calendar.getInstance();
            for (var e : Db.arr(m, "signDays")) {
                int d = e.getAsInt();
                c.clear();
                c.set(Calendar.YEAR, d / 1000);
                c.set(Calendar.DAY_OF_YEAR, d % 1000);
                long t = c.getTimeInMillis();
                if (t >= from && t < to) signs++;
            }
        }
        return new int[]{posts, elite, signs};
    }

    /** applyType 1 big moderator (the operators review it), 2 small moderator (the big moderator reviews it). */
    private Object applyModerator(Req r) {
        int me = r.needUid();
        int sid = r.needInt("sectionId");
        section(sid);
        int type = r.needInt("applyType");
        if (type != 1 && type != 2) throw new ApiError(5001, "参数错误: applyType");
        int mine = identity(sid, me);
        if (mine == 0) throw new ApiError(5001, "请先加入社区");
        if (mine >= (type == 1 ? 3 : 2)) throw new ApiError(5001, "您已是该社区版主");
        if (db.first("moderatorApplies", a -> Db.i(a, "sectionId") == sid && Db.i(a, "userId") == me && Db.i(a, "status") == 0) != null) {
            throw new ApiError(5001, "您已有待审核的申请");
        }
        db.insert("moderatorApplies", Db.obj("sectionId", sid, "userId", me, "applyType", type, "applyReason", r.need("applyReason"),
                "status", 0, "createTime", StubServer.now()));
        return StubServer.ok("申请已提交", null);
    }

    private Object applyResign(Req r) {
        int me = r.needUid();
        int sid = r.needInt("sectionId");
        if (identity(sid, me) < 2) throw new ApiError(5001, "您不是该社区版主");
        if (db.first("moderatorApplies", a -> Db.i(a, "sectionId") == sid && Db.i(a, "userId") == me && Db.i(a, "status") == 0
                && Db.i(a, "applyType") == 3) != null) {
            throw new ApiError(5001, "您已提交辞职申请");
        }
        db.insert("moderatorApplies", Db.obj("sectionId", sid, "userId", me, "applyType", 3, "applyReason", "申请辞职",
                "status", 0, "createTime", StubServer.now()));
        return StubServer.ok("辞职申请已提交", null);
    }

    private void setIdentity(int sid, int uid, int identity) {
        JsonObject m = member(sid, uid);
        if (m == null) m = db.insert("members", Db.obj("sectionId", sid, "userId", uid, "joinTime", StubServer.now()));
        m.addProperty("identity", identity);
        m.addProperty("identityTime", StubServer.now());
    }

    /** Decides a moderator application or resignation: by the big moderator, or the operators for a big one. */
    void decideModeratorApply(JsonObject a, boolean pass, String reason) {
        if (Db.i(a, "status") != 0) throw new ApiError(5001, "该申请已处理");
        int sid = Db.i(a, "sectionId"), uid = Db.i(a, "userId"), type = Db.i(a, "applyType");
        a.addProperty("status", pass ? 1 : 2);
        a.addProperty("rejectCause", reason);
        String what = type == 1 ? "大版主申请" : type == 2 ? "小版主申请" : "辞职申请";
        if (pass) setIdentity(sid, uid, type == 1 ? 3 : type == 2 ? 2 : 1);
        s.messages.notify(uid, 32, null, 0, what, "您在「" + Db.s(db.get("sections", sid), "sectionName") + "」的" + what
                + (pass ? "已通过" : "未通过" + (reason == null || reason.isEmpty() ? "" : "，原因：" + reason)), null);
    }

    /** type 1 agree, 2 refuse; the big moderator handles small-moderator applications and their resignations. */
    private Object checkSmallApply(Req r) {
        int me = r.needUid();
        JsonObject a = db.get("moderatorApplies", r.needInt("id"));
        if (a == null) throw new ApiError(5001, "申请不存在");
        requireModerator(Db.i(a, "sectionId"), me, 3);
        if (Db.i(a, "applyType") == 1) throw new ApiError(5001, "大版主申请由平台审核");
        decideModeratorApply(a, r.needInt("type") == 1, r.s("rejectCause"));
        log(Db.i(a, "sectionId"), me, 1, "审批申请", "处理了 " + Db.s(s.account.user(Db.i(a, "userId")), "nickName") + " 的申请");
        return StubServer.ok("处理成功", null);
    }

    private Object recallSmall(Req r) {
        int me = r.needUid();
        int sid = r.needInt("section");
        int uid = r.needInt("userId");
        requireModerator(sid, me, 3);
        if (identity(sid, uid) != 2) throw new ApiError(5001, "该用户不是小版主");
        setIdentity(sid, uid, 1);
        s.messages.notify(uid, 32, null, 0, "撤职通知", "您已被撤销「" + Db.s(section(sid), "sectionName") + "」小版主职务", null);
        return StubServer.ok("撤职成功", null);
    }

    /** A moderator's log in a month (beginTimeStr yyyy-MM-dd), type 0 all, 1 posts, 2 reports, 3 bans, 4 blacklist. */
    private Object disposeLog(Req r) {
        int me = r.needUid();
        int sid = r.needInt("sectionId");
        requireModerator(sid, me, 2);
        int uid = r.needInt("userId");
        long from, to;
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(r.need("beginTimeStr")));
            from = c.getTimeInMillis();
            c.add(Calendar.MONTH, 1);
            to = c.getTimeInMillis();
        } catch (ParseException e) {
            throw new ApiError(5001, "参数错误: beginTimeStr");
        }
        int type = r.i("type", 0);
        List<JsonObject> logs = db.where("disposeLogs", l -> Db.i(l, "sectionId") == sid && Db.i(l, "userId") == uid
                && (type == 0 || Db.i(l, "type") == type) && Db.l(l, "createTime") >= from && Db.l(l, "createTime") < to);
        logs.sort(Db.newest("createTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : logs) {
            out.add(Db.obj("title", Db.s(l, "title"), "content", Db.s(l, "content"), "time", String.valueOf(Db.l(l, "createTime"))));
        }
        int topics = db.count("posts", p -> Db.i(p, "sectionId") == sid && Db.i(p, "userId") == uid
                && Db.l(p, "createTime") >= from && Db.l(p, "createTime") < to);
        int comments = db.count("comments", c -> Db.i(c, "userId") == uid && Db.l(c, "createTime") >= from && Db.l(c, "createTime") < to
                && Db.i(db.get("posts", Db.i(c, "postId")), "sectionId") == sid);
        return Db.obj("topics", topics, "comments", comments, "disposeData", Db.page(out, r.pageNo(), r.pageSize(20)));
    }

    /** ShenFenChuLiResult: applyType 1 small moderator, 2 medal (达人), 3 resignation. */
    private JsonObject applyView(JsonObject a, boolean medal) {
        int uid = Db.i(a, "userId");
        JsonObject u = s.account.user(uid);
        int type = medal ? 2 : Db.i(a, "applyType") == 3 ? 3 : 1;
        JsonObject md = medal ? db.get("medals", Db.i(a, "medalId")) : null;
        return Db.obj("id", Db.i(a, "id"), "sectionId", Db.i(a, "sectionId"), "userId", uid, "applyType", type,
                "applyReason", Db.s(a, "applyReason"), "medalName", md == null ? null : Db.s(md, "medalName"),
                "nickName", Db.s(u, "nickName"), "headImage", Db.s(u, "headImage"), "grade", s.growth.grade(u),
                "postNum", db.count("posts", p -> Db.i(p, "userId") == uid && !Db.b(p, "delTag")),
                "replyNUm", db.count("comments", c -> Db.i(c, "userId") == uid) + db.count("replies", c -> Db.i(c, "userId") == uid),
                "likeNum", db.count("likes", l -> Db.i(db.get("posts", Db.i(l, "postId")), "userId") == uid),
                "fanNum", s.account.fanCount(uid), "followNum", s.account.followCount(uid), "status", Db.i(a, "status"));
    }

    private Object moderatorApply(Req r) {
        JsonObject a = db.get("moderatorApplies", r.needInt("id"));
        if (a == null) throw new ApiError(5001, "申请不存在");
        requireModerator(Db.i(a, "sectionId"), r.needUid(), 2);
        return applyView(a, false);
    }

    /** Waiting small-moderator, medal and resignation applications of a community. */
    private Object identityApplies(Req r) {
        int sid = r.needInt("id");
        requireModerator(sid, r.needUid(), 2);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : db.where("moderatorApplies", a -> Db.i(a, "sectionId") == sid && Db.i(a, "status") == 0 && Db.i(a, "applyType") != 1)) {
            rows.add(applyView(a, false));
        }
        for (JsonObject a : db.where("medalApplies", a -> Db.i(a, "sectionId") == sid && Db.i(a, "status") == 0)) {
            rows.add(applyView(a, true));
        }
        return Db.toArray(rows);
    }

    /** Community medal templates (kind 2) the caller does not hold yet. */
    private Object applicableMedals(Req r) {
        int me = r.needUid();
        JsonArray out = new JsonArray();
        for (JsonObject m : db.where("medals", m -> Db.i(m, "kind") == 2)) {
            if (!s.growth.hasMedal(me, Db.i(m, "id"))) out.add(s.growth.medalView(m, false));
        }
        return out;
    }

    private Object applyMedal(Req r) {
        int me = r.needUid();
        int sid = r.needInt("sectionId");
        section(sid);
        if (identity(sid, me) == 0) throw new ApiError(5001, "请先加入社区");
        int mid = r.needInt("medalTemplateId");
        JsonObject md = db.get("medals", mid);
        if (md == null || Db.i(md, "kind") != 2) throw new ApiError(5001, "勋章不存在");
        if (db.first("userMedals", x -> Db.i(x, "userId") == me && Db.i(x, "medalId") == mid && Db.i(x, "sectionId") == sid) != null) {
            throw new ApiError(5001, "您已拥有该勋章");
        }
        if (db.first("medalApplies", a -> Db.i(a, "userId") == me && Db.i(a, "medalId") == mid && Db.i(a, "sectionId") == sid
                && Db.i(a, "status") == 0) != null) {
            throw new ApiError(5001, "您已有待审核的申请");
        }
        db.insert("medalApplies", Db.obj("sectionId", sid, "userId", me, "medalId", mid, "applyReason", r.need("applyReason"),
                "status", 0, "createTime", StubServer.now()));
        return StubServer.ok("申请已提交", null);
    }

    private Object medalApply(Req r) {
        JsonObject a = db.get("medalApplies", r.needInt("id"));
        if (a == null) throw new ApiError(5001, "申请不存在");
        requireModerator(Db.i(a, "sectionId"), r.needUid(), 2);
        return applyView(a, true);
    }

    private Object authMedal(Req r) {
        int me = r.needUid();
        JsonObject a = db.get("medalApplies", r.needInt("id"));
        if (a == null) throw new ApiError(5001, "申请不存在");
        int sid = Db.i(a, "sectionId");
        requireModerator(sid, me, 3);
        if (Db.i(a, "status") != 0) throw new ApiError(5001, "该申请已处理");
        boolean pass = r.bool("authFlag", false);
        a.addProperty("status", pass ? 1 : 2);
        a.addProperty("refuseReason", r.s("refuseReason"));
        JsonObject md = db.get("medals", Db.i(a, "medalId"));
        int uid = Db.i(a, "userId");
        if (pass) {
            db.insert("userMedals", Db.obj("userId", uid, "medalId", Db.i(md, "id"), "sectionId", sid, "createTime", StubServer.now()));
        }
        s.messages.notify(uid, 32, null, 0, "勋章申请", "您申请的勋章「" + Db.s(md, "medalName") + "」"
                + (pass ? "已通过" : "未通过，原因：" + r.s("refuseReason", "")), null);
        return StubServer.ok("处理成功", null);
    }

    // ------------------------------------------------------------------ bans and blacklist

    private void doBan(int sid, int by, int uid, int days, String reason) {
        JsonObject m = member(sid, uid);
        if (m == null) throw new ApiError(5001, "该用户不是社区成员");
        long until = days < 0 ? -1 : StubServer.now() + days * 86_400_000L;
        m.addProperty("banUntil", until);
        m.addProperty("banDays", days);
        m.addProperty("banReason", reason);
        m.addProperty("banBy", by);
        m.addProperty("banTime", StubServer.now());
        log(sid, by, 3, "封禁", "封禁 " + Db.s(s.account.user(uid), "nickName") + (days < 0 ? " 永久" : " " + days + "天") + "：" + reason);
        s.messages.notify(uid, 30, null, 0, "禁言通知", "您在「" + Db.s(section(sid), "sectionName") + "」被禁言"
                + (days < 0 ? "（永久）" : days + "天") + "，原因：" + reason, null);
    }

    private Object ban(Req r) {
        int me = r.needUid();
        int sid = r.needInt("sectionId");
        int uid = r.needInt("userId");
        requireCanDispose(sid, me, uid);
        int days = r.needInt("banSayOverdue");
        if (days == 0 || days > 29) throw new ApiError(5001, "封禁天数为1-29天");
        doBan(sid, me, uid, days, r.s("reason", ""));
        return StubServer.ok("封禁成功", null);
    }

    private Object unban(Req r) {
        int me = r.needUid();
        int sid = r.needInt("sectionId");
        requireModerator(sid, me, 2);
        JsonObject m = member(sid, r.needInt("userId"));
        if (m == null || !banned(m)) throw new ApiError(5001, "该用户未被封禁");
        m.addProperty("banUntil", 0);
        log(sid, me, 3, "解除封禁", "解除了 " + Db.s(s.account.user(Db.i(m, "userId")), "nickName") + " 的封禁");
        return StubServer.ok("已解除封禁", null);
    }

    private void doBlacklist(int sid, int by, int uid, String reason) {
        if (blacklisted(sid, uid)) throw new ApiError(5001, "该用户已在黑名单中");
        db.removeWhere("members", m -> Db.i(m, "sectionId") == sid && Db.i(m, "userId") == uid);
        db.insert("noJoin", Db.obj("sectionId", sid, "userId", uid, "reason", reason, "disposer", by, "createTime", StubServer.now()));
        log(sid, by, 4, "拉黑", "拉黑 " + Db.s(s.account.user(uid), "nickName") + "：" + reason);
        s.messages.notify(uid, 30, null, 0, "拉黑通知", "您已被「" + Db.s(section(sid), "sectionName") + "」拉黑，原因：" + reason, null);
    }

    private Object blacklist(Req r) {
        int me = r.needUid();
        int sid = r.needInt("sectionId");
        int uid = r.needInt("userId");
        requireCanDispose(sid, me, uid);
        doBlacklist(sid, me, uid, r.s("reason", ""));
        return StubServer.ok("拉黑成功", null);
    }

    private Object unblacklist(Req r) {
        int me = r.needUid();
        int sid = r.needInt("sectionId");
        int uid = r.needInt("userId");
        requireModerator(sid, me, 2);
        if (db.removeWhere("noJoin", x -> Db.i(x, "sectionId") == sid && Db.i(x, "userId") == uid) == 0) {
            throw new ApiError(5001, "该用户不在黑名单中");
        }
        log(sid, me, 4, "移出黑名单", "将 " + Db.s(s.account.user(uid), "nickName") + " 移出黑名单");
        return StubServer.ok("已移出黑名单", null);
    }

    private Object banList(Req r) {
        int sid = r.needInt("sid");
        requireModerator(sid, r.needUid(), 2);
        JsonArray out = new JsonArray();
        for (JsonObject m : db.where("members", m -> Db.i(m, "sectionId") == sid && banned(m))) {
            JsonObject u = s.account.user(Db.i(m, "userId"));
            JsonObject by = s.account.user(Db.i(m, "banBy"));
            out.add(Db.obj("sectionId", sid, "userId", Db.i(m, "userId"), "userNickName", Db.s(u, "nickName"),
                    "headImage", Db.s(u, "headImage"), "banSayOverdue", Db.i(m, "banDays"), "banSayTime", Db.l(m, "banTime"),
                    "disposer", Db.i(m, "banBy"), "disposerNickName", Db.s(by, "nickName"), "informContent", Db.s(m, "banReason")));
        }
        return out;
    }

    private Object blackList(Req r) {
        int sid = r.needInt("sid");
        requireModerator(sid, r.needUid(), 2);
        JsonArray out = new JsonArray();
        for (JsonObject x : db.where("noJoin", x -> Db.i(x, "sectionId") == sid)) {
            JsonObject u = s.account.user(Db.i(x, "userId"));
            out.add(Db.obj("sectionId", sid, "userId", Db.i(x, "userId"), "userNickName", Db.s(u, "nickName"),
                    "headImage", Db.s(u, "headImage"), "informContent", Db.s(x, "reason")));
        }
        return out;
    }

    // ------------------------------------------------------------------ reports and appeals

    private int sectionOf(Req r, JsonObject post) {
        int sid = r.i("sectionId", 0);
        return sid != 0 ? sid : post == null ? 0 : Db.i(post, "sectionId");
    }

    private Object reportPost(Req r) {
        int me = r.needUid();
        JsonObject p = s.feed.post(r.needInt("topicId"));
        String content = r.need("informContent");
        db.insert("topicInforms", Db.obj("sectionId", sectionOf(r, p), "userId", me, "topicId", Db.i(p, "id"),
                "informContent", content, "status", 0, "createTime", StubServer.now()));
        return StubServer.ok("举报成功，我们会尽快处理", null);
    }

    private Object reportUser(Req r) {
        int me = r.needUid();
        int passive = r.needInt("passiveUserId");
        s.account.needOtherUser(passive);
        if (passive == me) throw new ApiError(5001, "不能举报自己");
        int topicId = r.i("topicId", 0);
        JsonObject p = topicId == 0 ? null : db.get("posts", topicId);
        int sid = sectionOf(r, p);
        db.insert("userInforms", Db.obj("sectionId", sid, "userId", me, "passiveUserId", passive, "topicId", topicId,
                "informContent", r.need("informContent"), "whetherModerator", identity(sid, passive) >= 2 ? 1 : 0,
                "status", 0, "createTime", StubServer.now()));
        return StubServer.ok("举报成功，我们会尽快处理", null);
    }

    /** A report or appeal as a TieZiResult row: id = the record, topicId = the post. */
    private JsonObject recordRow(JsonObject rec, int viewer, String reasonKey) {
        JsonObject p = db.get("posts", Db.i(rec, "topicId"));
        JsonObject o = p == null ? new JsonObject() : s.feed.postView(p, viewer);
        o.addProperty("id", Db.i(rec, "id"));
        o.addProperty("topicId", Db.i(rec, "topicId"));
        o.addProperty("userNickName", Db.s(s.account.user(Db.i(rec, "userId")), "nickName"));
        o.addProperty(reasonKey, Db.s(rec, reasonKey));
        return o;
    }

    private Object records(Req r, String table, String reasonKey) {
        int sid = r.needInt("sectionId");
        int me = r.needUid();
        requireModerator(sid, me, 2);
        List<JsonObject> list = db.where(table, x -> Db.i(x, "sectionId") == sid && Db.i(x, "status") == 0);
        list.sort(Db.newest("createTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : list) out.add(recordRow(x, me, reasonKey));
        return Db.page(out, r.pageNo(), r.pageSize(20));
    }

    private Object postReports(Req r) {
        return records(r, "topicInforms", "informContent");
    }

    private Object appeals(Req r) {
        return records(r, "appeals", "appealReason");
    }

    /** whetherModerator "1": reports on moderators (for the big moderator), else on members. */
    private Object userReports(Req r) {
        int sid = r.needInt("sectionId");
        int me = r.needUid();
        requireModerator(sid, me, 2);
        int wm = r.i("whetherModerator", 0);
        List<JsonObject> list = db.where("userInforms", x -> Db.i(x, "sectionId") == sid && Db.i(x, "status") == 0
                && Db.i(x, "whetherModerator") == wm);
        list.sort(Db.newest("createTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : list) {
            JsonObject from = s.account.user(Db.i(x, "userId")), to = s.account.user(Db.i(x, "passiveUserId"));
            out.add(Db.obj("id", Db.i(x, "id"), "sectionId", sid, "userId", Db.i(x, "userId"), "passiveUserId", Db.i(x, "passiveUserId"),
                    "userNickName", Db.s(from, "nickName"), "passiveUserNickName", Db.s(to, "nickName"),
                    "passiveuserHeadImage", Db.s(to, "headImage"), "whetherModerator", wm,
                    "informContent", Db.s(x, "informContent"), "createTime", Db.l(x, "createTime")));
        }
        return Db.page(out, r.pageNo(), r.pageSize(20));
    }

    private JsonObject detailOf(Req r, String table) {
        JsonObject x = db.get(table, r.needInt("id"));
        if (x == null) throw new ApiError(5001, "记录不存在");
        int me = r.needUid();
        requireModerator(Db.i(x, "sectionId"), me, 2);
        JsonObject p = db.get("posts", Db.i(x, "topicId"));
        return Db.obj("topicPosts", p == null ? null : s.feed.postView(p, me),
                "userNickName", Db.s(s.account.user(Db.i(x, "userId")), "nickName"),
                "informContent", Db.s(x, "informContent"), "appealReason", Db.s(x, "appealReason"));
    }

    private Object postReport(Req r) {
        return detailOf(r, "topicInforms");
    }

    private Object appealDetail(Req r) {
        return detailOf(r, "appeals");
    }

    /** disposeResult 2: agree (the post is deleted), 3: refuse. */
    private Object disposePostReport(Req r) {
        int me = r.needUid();
        JsonObject x = db.get("topicInforms", r.needInt("id"));
        if (x == null || Db.i(x, "status") != 0) throw new ApiError(5001, "举报不存在或已处理");
        int sid = Db.i(x, "sectionId");
        requireModerator(sid, me, 2);
        boolean agree = r.needInt("disposeResult") == 2;
        String remark = r.s("disposeRemark", "");
        x.addProperty("status", 1);
        x.addProperty("disposeResult", agree ? 2 : 3);
        x.addProperty("disposeRemark", remark);
        x.addProperty("disposer", me);
        JsonObject p = db.get("posts", Db.i(x, "topicId"));
        if (agree && p != null && !Db.b(p, "delTag")) {
            s.feed.markDeleted(p, me, Db.s(x, "informContent"));
            s.messages.notify(Db.i(p, "userId"), 30, null, Db.i(p, "id"), "帖子被删除",
                    "您的帖子《" + MessageApi.postTitle(p) + "》因被举报已删除，原因：" + Db.s(x, "informContent"), null);
        }
        log(sid, me, 2, "处理举报", (agree ? "同意" : "驳回") + "举报：" + Db.s(x, "informContent"));
        s.messages.notify(Db.i(x, "userId"), 30, null, Db.i(x, "topicId"), "举报处理结果",
                "您的举报" + (agree ? "已处理，帖子已删除" : "已驳回：" + remark), null);
        return StubServer.ok("处理成功", null);
    }

    /**
     * disposeResult 3 refuses the report; any other result handles it by disposeType: 1 ban
     * (banSayOverdue days), 2 blacklist (the app sends disposeResult "2" with disposeType "1" or "2").
     */
    private Object disposeUserReport(Req r) {
        int me = r.needUid();
        JsonObject x = db.get("userInforms", r.needInt("id"));
        if (x == null || Db.i(x, "status") != 0) throw new ApiError(5001, "举报不存在或已处理");
        int sid = Db.i(x, "sectionId");
        int target = Db.i(x, "passiveUserId");
        int result = r.needInt("disposeResult") == 3 ? 3 : r.i("disposeType", 0);
        if (result != 1 && result != 2 && result != 3) throw new ApiError(5001, "参数错误: disposeType");
        String remark = r.s("disposeRemark", "");
        if (result == 1) {
            requireCanDispose(sid, me, target);
            int days = r.i("banSayOverdue", 0);
            if (days == 0 || days > 29) throw new ApiError(5001, "封禁天数为1-29天");
            doBan(sid, me, target, days, remark.isEmpty() ? Db.s(x, "informContent") : remark);
        } else if (result == 2) {
            requireCanDispose(sid, me, target);
            doBlacklist(sid, me, target, remark.isEmpty() ? Db.s(x, "informContent") : remark);
        } else {
            requireModerator(sid, me, 2);
            log(sid, me, 2, "驳回举报", "驳回对 " + Db.s(s.account.user(target), "nickName") + " 的举报：" + remark);
        }
        x.addProperty("status", 1);
        x.addProperty("disposeResult", result);
        x.addProperty("disposeRemark", remark);
        x.addProperty("disposer", me);
        s.messages.notify(Db.i(x, "userId"), 30, null, 0, "举报处理结果",
                "您对 " + Db.s(s.account.user(target), "nickName") + " 的举报" + (result == 3 ? "已驳回：" + remark : "已处理"), null);
        return StubServer.ok("处理成功", null);
    }

    /** The author appeals a deleted post. */
    private Object appeal(Req r) {
        int me = r.needUid();
        JsonObject p = s.feed.post(r.needInt("topicId"));
        if (Db.i(p, "userId") != me) throw new ApiError(5001, "只能申诉自己的帖子");
        if (!Db.b(p, "delTag")) throw new ApiError(5001, "帖子未被删除");
        if (db.first("appeals", a -> Db.i(a, "topicId") == Db.i(p, "id") && Db.i(a, "status") == 0) != null) {
            throw new ApiError(5001, "您已提交申诉，请等待处理");
        }
        db.insert("appeals", Db.obj("sectionId", sectionOf(r, p), "userId", me, "topicId", Db.i(p, "id"),
                "appealReason", r.need("appealReason"), "status", 0, "createTime", StubServer.now()));
        return StubServer.ok("申诉已提交", null);
    }

    /** disposeResult 2: agree (the post comes back), 3: refuse. */
    private Object disposeAppeal(Req r) {
        int me = r.needUid();
        JsonObject x = db.get("appeals", r.needInt("id"));
        if (x == null || Db.i(x, "status") != 0) throw new ApiError(5001, "申诉不存在或已处理");
        int sid = Db.i(x, "sectionId");
        requireModerator(sid, me, 2);
        boolean agree = r.needInt("disposeResult") == 2;
        String remark = r.s("disposeRemark", "");
        x.addProperty("status", 1);
        x.addProperty("disposeResult", agree ? 2 : 3);
        x.addProperty("disposeRemark", remark);
        JsonObject p = db.get("posts", Db.i(x, "topicId"));
        if (agree && p != null) s.feed.restore(p);
        log(sid, me, 1, "处理申诉", (agree ? "同意恢复" : "驳回申诉") + "《" + (p == null ? "" : MessageApi.postTitle(p)) + "》");
        s.messages.notify(Db.i(x, "userId"), 30, null, Db.i(x, "topicId"), "申诉处理结果",
                agree ? "您的申诉已通过，帖子已恢复" : "您的申诉未通过：" + remark, null);
        return StubServer.ok("处理成功", null);
    }

    // ------------------------------------------------------------------ timeline

    private JsonObject historyView(JsonObject h) {
        return Db.obj("id", Db.i(h, "id"), "sectionId", Db.i(h, "sectionId"), "eventTime", Db.l(h, "eventTime"),
                "eventContent", Db.s(h, "eventContent"), "type", Db.i(h, "type"), "userIds", Db.s(h, "userIds"),
                "nickname", Db.s(h, "nickname"));
    }

    /** type 1 the community's own events, 2 the project's; newest event first. */
    private Object history(Req r) {
        int sid = r.needInt("sectionId");
        int type = r.i("type", 0);
        List<JsonObject> list = db.where("sectionHistory", h -> Db.i(h, "sectionId") == sid && (type == 0 || Db.i(h, "type") == type));
        list.sort(Db.newest("eventTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : list) out.add(historyView(h));
        return Db.page(out, r.pageNo(), r.pageSize(20));
    }

    private Object saveHistory(Req r, boolean update) {
        int me = r.needUid();
        int sid = r.needInt("sectionId");
        requireModerator(sid, me, 3);
        long time;
        try {
            time = new SimpleDateFormat("yyyy-MM-dd").parse(r.need("eventTimeStr")).getTime();
        } catch (ParseException e) {
            throw new ApiError(5001, "参数错误: eventTimeStr");
        }
        String content = r.need("eventContent");
        if (content.length() > 200) throw new ApiError(5001, "事件内容不超过200字");
        JsonObject h;
        if (update) {
            h = db.get("sectionHistory", r.needInt("id"));
            if (h == null || Db.i(h, "sectionId") != sid) throw new ApiError(5001, "履历不存在");
        } else {
            h = db.insert("sectionHistory", Db.obj("sectionId", sid, "createUserId", me));
        }
        h.addProperty("eventTime", time);
        h.addProperty("eventContent", content);
        h.addProperty("type", r.needInt("type"));
        h.addProperty("userIds", r.s("userIds", ""));
        h.addProperty("nickname", r.s("nickname", ""));
        return StubServer.ok(update ? "修改成功" : "添加成功", null);
    }

    private Object deleteHistory(Req r) {
        int me = r.needUid();
        JsonObject h = db.get("sectionHistory", r.needInt("id"));
        if (h == null) throw new ApiError(5001, "履历不存在");
        requireModerator(Db.i(h, "sectionId"), me, 3);
        db.remove("sectionHistory", Db.i(h, "id"));
        return StubServer.ok("删除成功", null);
    }

    // ------------------------------------------------------------------ community banners

    /** Shown banners of the community; its big moderator also gets the hidden ones. */
    private Object sectionBanners(Req r) {
        int sid = r.needInt("section");
        boolean manager = identity(sid, r.uid()) == 3;
        List<JsonObject> list = db.where("banners", b -> Db.i(b, "sectionId") == sid && (manager || !b.has("showed") || Db.b(b, "showed")));
        list.sort(Comparator.comparingInt(b -> Db.i(b, "sort")));
        JsonArray out = new JsonArray();
        for (JsonObject b : list) out.add(s.sys.bannerView(b));
        return out;
    }

    private static int linkType(Req r) {
        int t = r.i("linkType", 0);
        if (t == 1) {
            try {
                Integer.parseInt(r.s("linkUrl", "").trim());
            } catch (NumberFormatException e) {
                throw new ApiError(5001, "请选择帖子");
            }
        } else if (t == 2 && r.s("linkUrl", "").trim().isEmpty()) {
            throw new ApiError(5001, "请输入链接地址");
        }
        return t;
    }

    private Object addBanner(Req r) {
        int me = r.needUid();
        int sid = r.needInt("sectionId");
        requireModerator(sid, me, 3);
        String image = r.need("cnImageUrl");
        int type = linkType(r);
        JsonObject b = db.insert("banners", Db.obj("type", 2, "sectionId", sid, "title", Db.s(section(sid), "sectionName"),
                "imageUrl", image, "linkType", type, "linkUrl", r.s("linkUrl", ""), "sort", r.i("sort", 0), "showed", true));
        return StubServer.ok("添加成功", String.valueOf(Db.i(b, "id")));
    }

    private Object updateBanner(Req r) {
        int me = r.needUid();
        JsonObject b = db.get("banners", r.needInt("id"));
        if (b == null || Db.i(b, "sectionId") == 0) throw new ApiError(5001, "banner不存在");
        requireModerator(Db.i(b, "sectionId"), me, 3);
        if (r.s("cnImageUrl") != null && !r.s("cnImageUrl").isEmpty()) b.addProperty("imageUrl", r.s("cnImageUrl"));
        if (r.s("linkType") != null) {
            b.addProperty("linkType", linkType(r));
            b.addProperty("linkUrl", r.s("linkUrl", ""));
        }
        if (r.s("sort") != null) b.addProperty("sort", r.i("sort", 0));
        if (r.s("cnTitle") != null) b.addProperty("title", r.s("cnTitle"));
        if (r.s("showed") != null) b.addProperty("showed", r.bool("showed", true));
        return StubServer.ok("修改成功", null);
    }

    /** Stores the picture ("banner" part) for a community's banner (id = the community); answers its path. */
    private Object uploadBannerImage(Req r) {
        int me = r.needUid();
        requireModerator(r.needInt("id"), me, 3);
        Req.Part p = r.file("banner");
        if (p == null && !r.files.isEmpty()) p = r.files.get(0);
        if (p == null) throw new ApiError(5001, "请选择图片");
        return StubServer.ok("上传成功", s.store("banner", p));
    }

    private Object deleteBanner(Req r) {
        int me = r.needUid();
        JsonObject b = db.get("banners", r.needInt("id"));
        int sid = r.i("sd", b == null ? 0 : Db.i(b, "sectionId"));
        if (b == null || Db.i(b, "sectionId") != sid) throw new ApiError(5001, "banner不存在");
        requireModerator(sid, me, 3);
        db.remove("banners", Db.i(b, "id"));
        return StubServer.ok("删除成功", null);
    }
}
