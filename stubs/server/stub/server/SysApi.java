// Stand-in of the app's API server (stubs/server): system pages - splash, activity popups, app version, about, area codes, H5 links, feedback, banners, classroom, investment and navigation cards.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Settings live in the seed's "config" object: splash {imageOpen, imageTime, images[{imageLink,
 * sort, jumpType, jumpLink, beginTime?, endTime?}]}, appVersion {versionCode, url, explain,
 * updateType}, about {...AppAboutResult}, h5 {"type": url}. Lists are tables: activityPops,
 * banners {type, sectionId, title, imageUrl, linkType, linkUrl, sort, showed}, countries,
 * classroom, investments, navTypes, navCards, feedbacks.
 */
final class SysApi {
    private final StubServer s;
    private final Db db;

    SysApi(StubServer s) {
        this.s = s;
        this.db = s.db;
        s.route("GET v2/sys/page/startInfoV2", this::splash);
        s.route("GET v1/sys/page/startInfo", this::splashV1);
        s.route("GET v2/sys/page/activityPop", this::activityPops);
        s.route("GET v1/active/activeApi/lotteryInfo", this::lottery);
        s.route("GET v1/sys/app/version/info", r -> cfg("appVersion"));
        s.route("GET v1/sys/init/appAbout", r -> cfg("about"));
        s.route("GET v1/sys/init/areaCode", this::areaCodes);
        s.route("GET v1/h5/get", this::h5);
        s.route("POST v1/sys/adviceFeedback/add", this::feedback);
        s.route("GET v1/sys/banner/listByType", this::bannersByType);
        s.route("POST v1/sys/class/list", this::classroom);
        s.route("GET investintroduction/v1/selectAllInvestIntroductionByisshowuseApp", this::investments);
        s.route("GET systype/v1/selectAll", this::navTypes);
        s.route("GET syscard/v1/selectCardsByType", this::navCards);
    }

    private JsonObject cfg(String key) {
        JsonElement e = db.config.get(key);
        if (e == null || !e.isJsonObject()) throw new ApiError(5001, "暂无数据");
        return e.getAsJsonObject().deepCopy();
    }

    private static boolean live(JsonObject o) {
        long now = StubServer.now();
        long begin = Db.l(o, "beginTime"), end = Db.l(o, "endTime");
        return (begin == 0 || begin <= now) && (end == 0 || now < end);
    }

    /** The splash setting with the images live now, in sort order ("0" is the full-screen one). */
    private Object splash(Req r) {
        JsonObject c = cfg("splash");
        JsonArray images = new JsonArray();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Db.arr(c, "images")) if (live(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        list.sort(Comparator.comparingInt(o -> Db.i(o, "sort")));
        for (JsonObject o : list) {
            images.add(Db.obj("imageLink", Db.s(o, "imageLink"), "sort", String.valueOf(Db.i(o, "sort")),
                    "jumpType", Db.i(o, "jumpType"), "jumpLink", Db.s(o, "jumpLink")));
        }
        JsonObject out = new JsonObject();
        // no live image: nothing to show, the app goes straight on
        out.addProperty("imageOpen", images.size() == 0 ? "0" : Db.s(c, "imageOpen"));
        out.addProperty("imageTime", Db.s(c, "imageTime"));
        out.add("images", images);
        return out;
    }

    /** The old start page: the full-screen image only. */
    private Object splashV1(Req r) {
        JsonObject sp = (JsonObject) splash(r);
        for (JsonElement e : Db.arr(sp, "images")) {
            if ("0".equals(Db.s(e.getAsJsonObject(), "sort"))) return e;
        }
        JsonArray a = Db.arr(sp, "images");
        return a.size() > 0 ? a.get(0) : null;
    }

    /**
     * The package of the version in config.appVersion, at its url (relative to the download host);
     * null for any other path. Its bytes are made from the version: 64 KB, so that the app's
     * progress moves.
     */
    byte[] download(String path) {
        JsonElement e = db.config.get("appVersion");
        if (e == null || !e.isJsonObject() || !path.equals(Db.s(e.getAsJsonObject(), "url"))) return null;
        byte[] line = ("btoutiao " + Db.s(e.getAsJsonObject(), "versionCode") + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] out = new byte[64 * 1024];
        for (int i = 0; i < out.length; i++) out[i] = line[i % line.length];
        return out;
    }

    /** Popups that are open, not deleted and not yet ended. */
    private Object activityPops(Req r) {
        JsonArray out = new JsonArray();
        long now = StubServer.now();
        for (JsonObject a : db.all("activityPops")) {
            if (Db.i(a, "openStatus") != 1 || Db.i(a, "delTag") != 0) continue;
            if (Db.i(a, "endTimeSetStatus") == 1 && Db.l(a, "endTime") <= now) continue;
            if (Db.i(a, "popType") == 9) continue; // the lottery page, served by lotteryInfo
            out.add(popView(a));
        }
        return out;
    }

    private Object lottery(Req r) {
        for (JsonObject a : db.all("activityPops")) {
            if (Db.i(a, "popType") == 9 && Db.i(a, "openStatus") == 1 && Db.i(a, "delTag") == 0) return popView(a);
        }
        return null;
    }

    private static JsonObject popView(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("id", String.valueOf(Db.i(a, "id")));
        o.addProperty("dialogShow", false);
        return o;
    }

    /** Adds an activity popup and tells every open socket (message type 46) to reload them. */
    JsonObject addActivityPop(JsonObject pop) {
        if (!pop.has("openStatus")) pop.addProperty("openStatus", 1);
        if (!pop.has("delTag")) pop.addProperty("delTag", 0);
        if (!pop.has("createTime")) pop.addProperty("createTime", StubServer.now());
        db.insert("activityPops", pop);
        for (JsonObject sess : db.all("sessions")) {
            s.push(Db.i(sess, "userId"), s.messages.socketMessage(46, Db.i(sess, "userId"), null,
                    Db.s(pop, "activityName"), Db.s(pop, "activityName"), null));
        }
        return pop;
    }

    /** Area codes by first letter; cnFirstLetter "1" (the common ones) sorts first. */
    private Object areaCodes(Req r) {
        List<JsonObject> list = db.all("countries");
        list.sort(Comparator.comparing(o -> String.valueOf(Db.s(o, "cnFirstLetter"))));
        JsonArray out = new JsonArray();
        for (JsonObject c : list) out.add(Db.copy(new JsonObject(), c, "countryCode", "cnCountryName", "cnFirstLetter", "enCountryName"));
        return out;
    }

    /** type 1 user agreement, 2 level guide, 3 moderator duties (config.h5). */
    private Object h5(Req r) {
        String type = String.valueOf(r.needInt("type"));
        JsonObject h5 = cfg("h5");
        String url = Db.s(h5, type);
        if (url == null) throw new ApiError(5001, "页面不存在");
        return url;
    }

    private Object feedback(Req r) {
        String content = r.need("content");
        db.insert("feedbacks", Db.obj("userId", r.uid(), "content", content, "mobile", r.s("mobile"),
                "createTime", StubServer.now()));
        return StubServer.ok("感谢您的反馈", null);
    }

    // ------------------------------------------------------------------ banners

    JsonObject bannerView(JsonObject b) {
        return Db.obj("id", Db.i(b, "id"), "title", Db.s(b, "title"), "imageUrl", Db.s(b, "imageUrl"),
                "linkType", Db.i(b, "linkType"), "linkUrl", Db.s(b, "linkUrl"), "sectionId", Db.i(b, "sectionId"),
                "sort", Db.i(b, "sort"), "showed", !b.has("showed") || Db.b(b, "showed"));
    }

    /** type 1 home, 2 community recommend page, 3 market; shown ones in sort order. */
    private Object bannersByType(Req r) {
        int type = r.needInt("type");
        List<JsonObject> list = db.where("banners", b -> Db.i(b, "type") == type && Db.i(b, "sectionId") == 0
                && (!b.has("showed") || Db.b(b, "showed")));
        list.sort(Comparator.comparingInt(b -> Db.i(b, "sort")));
        JsonArray out = new JsonArray();
        for (JsonObject b : list) out.add(bannerView(b));
        return out;
    }

    // ------------------------------------------------------------------ classroom, investment, navigation

    private Object classroom(Req r) {
        List<JsonObject> list = db.all("classroom");
        list.sort(Db.newest("createTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) out.add(c.deepCopy());
        return Db.page(out, r.pageNo(), r.pageSize(20));
    }

    private Object investments(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject i : db.all("investments")) if (!i.has("isshow") || Db.b(i, "isshow")) out.add(i.deepCopy());
        return out;
    }

    private Object navTypes(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : db.all("navTypes")) out.add(Db.copy(new JsonObject(), t, "id", "name"));
        // the navigation screen reads this list's rows from "list"
        JsonObject page = Db.page(out, 1, Math.max(1, out.size()));
        page.add("list", page.get("dataList").deepCopy());
        return page;
    }

    private Object navCards(Req r) {
        int type = r.needInt("typeId");
        JsonArray out = new JsonArray();
        for (JsonObject c : db.where("navCards", c -> Db.i(c, "typeId") == type)) out.add(c.deepCopy());
        return out;
    }
}
