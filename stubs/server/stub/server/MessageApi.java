// Stand-in of the app's API server (stubs/server): messages - the unread counts, the message lists, and the messages pushed over the IM websocket.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Table "messages": {toUserId, messageType, fromId, fromName, fromHeadImage, postId, postsTitle,
 * source ("user"/"system"), title, content, topicUrl, availableVariation, coinEnName, read,
 * sendTime}. Types: 20 comment or reply to me, 21 @ me, 22 like, 23 follow, 24 reward / asset
 * change; 30 post notices (deleted, pinned, featured), 31 reward notices, 32 application results,
 * 33 official notices. Each new message is pushed to the user's open sockets as a MessageBean.
 */
final class MessageApi {
    static final int[] TYPES = {20, 21, 22, 23, 24, 30, 31, 32, 33};

    private final StubServer s;
    private final Db db;

    MessageApi(StubServer s) {
        this.s = s;
        this.db = s.db;
        s.route("GET v1/social/message/unreadList", this::unreadList);
        s.route("GET v1/social/message/messageList", this::messageList);
    }

    /** The MessageBean JSON of a stored message (message = JSON text {messageTitle, messageContent, topicUrl}). */
    JsonObject view(JsonObject m) {
        JsonObject inner = Db.obj("messageTitle", Db.s(m, "title"), "messageContent", Db.s(m, "content"),
                "topicUrl", Db.s(m, "topicUrl"));
        JsonObject o = Db.obj("id", Db.i(m, "id"), "messageType", Db.i(m, "messageType"), "message", Db.GSON.toJson(inner),
                "fromId", Db.i(m, "fromId"), "fromName", Db.s(m, "fromName"), "fromHeadImage", Db.s(m, "fromHeadImage"),
                "postId", Db.i(m, "postId"), "postsTitle", Db.s(m, "postsTitle"), "sendTime", Db.l(m, "sendTime"),
                "source", Db.s(m, "source"), "availableVariation", Db.s(m, "availableVariation"),
                "coinEnName", Db.s(m, "coinEnName"));
        return o;
    }

    /** A socket-only message (heartbeat 0, kicked -1, popups 46), not stored. */
    JsonObject socketMessage(int type, int toUserId, JsonObject from, String title, String content, String topicUrl) {
        JsonObject inner = Db.obj("messageTitle", title, "messageContent", content, "topicUrl", topicUrl);
        return Db.obj("messageType", type, "message", Db.GSON.toJson(inner),
                "fromId", from == null ? 0 : Db.i(from, "id"), "fromName", from == null ? "系统" : Db.s(from, "nickName"),
                "fromHeadImage", from == null ? null : Db.s(from, "headImage"), "sendTime", StubServer.now(),
                "source", "system", "toUserId", toUserId);
    }

    /**
     * Stores a message for the user (not for oneself) and pushes it to the user's sockets.
     * from null means the system.
     */
    JsonObject notify(int toUserId, int type, JsonObject from, int postId, String title, String content, String topicUrl) {
        if (from != null && Db.i(from, "id") == toUserId) return null;
        JsonObject post = postId == 0 ? null : db.get("posts", postId);
        JsonObject m = Db.obj("toUserId", toUserId, "messageType", type,
                "fromId", from == null ? 0 : Db.i(from, "id"),
                "fromName", from == null ? "系统" : Db.s(from, "nickName"),
                "fromHeadImage", from == null ? null : Db.s(from, "headImage"),
                "postId", postId, "postsTitle", post == null ? null : postTitle(post),
                "source", from == null ? "system" : "user",
                "title", title, "content", content, "topicUrl", topicUrl,
                "read", false, "sendTime", StubServer.now());
        db.insert("messages", m);
        s.push(toUserId, view(m));
        return m;
    }

    /** An asset message (type 24): a reward from a user for a post, or a change by the system. */
    JsonObject assetNotify(int toUserId, JsonObject from, int postId, String amount, String coin, String content) {
        JsonObject m = notify(toUserId, 24, from, postId, "资产变动", content, null);
        if (m != null) {
            m.addProperty("availableVariation", amount);
            m.addProperty("coinEnName", coin);
            // the asset rows start with the phrase "资产到账" when no user is behind the change
            if (from == null) m.addProperty("fromName", "");
        }
        return m;
    }

    static String postTitle(JsonObject post) {
        String t = Db.s(post, "title");
        if (t != null && !t.isEmpty()) return t;
        String c = Db.s(post, "content");
        if (c == null) return "";
        return c.length() > 20 ? c.substring(0, 20) : c;
    }

    /** A read receipt for a category (the MessageBean the app sends over the socket). */
    void markRead(int userId, int type) {
        for (JsonObject m : db.where("messages", m -> Db.i(m, "toUserId") == userId && Db.i(m, "messageType") == type)) {
            m.addProperty("read", true);
        }
    }

    public int unread(int userId, int type) {
        return db.count("messages", m -> Db.i(m, "toUserId") == userId && Db.i(m, "messageType") == type && !Db.b(m, "read"));
    }

    /**
     * MessageResult: per type "20".."33" that has messages, the newest message of that type with
     * unreadCount; the top-level title/content are those of the newest message of all.
     */
    private Object unreadList(Req r) {
        // the app asks at every start, logged in or not: a logged-out caller has nothing unread
        // (a token that is no longer valid still answers 401)
        if (r.token.isEmpty()) return new JsonObject();
        int me = r.needUid();
        JsonObject out = new JsonObject();
        JsonObject newest = null;
        for (int t : TYPES) {
            List<JsonObject> ms = db.where("messages", m -> Db.i(m, "toUserId") == me && Db.i(m, "messageType") == t);
            // no message of this type yet: no entry (the screens show "no message" for it)
            if (ms.isEmpty()) continue;
            ms.sort(Db.newest("sendTime"));
            JsonObject bean = view(ms.get(0));
            if (newest == null || Db.l(ms.get(0), "sendTime") > Db.l(newest, "sendTime")) newest = ms.get(0);
            bean.addProperty("unreadCount", unread(me, t));
            out.add(String.valueOf(t), bean);
        }
        out.addProperty("messageTitle", newest == null ? null : Db.s(newest, "title"));
        out.addProperty("messageContent", newest == null ? null : Db.s(newest, "content"));
        out.addProperty("topicUrl", newest == null ? null : Db.s(newest, "topicUrl"));
        return out;
    }

    /** The messages of one type, newest first, 20 a page. */
    private Object messageList(Req r) {
        int me = r.needUid();
        int type = r.needInt("type");
        List<JsonObject> ms = db.where("messages", m -> Db.i(m, "toUserId") == me && Db.i(m, "messageType") == type);
        ms.sort(Db.newest("sendTime"));
        JsonArray out = new JsonArray();
        for (JsonObject m : Db.slice(ms, r.pageNo(), r.pageSize(20))) out.add(view(m));
        return out;
    }

    List<JsonObject> of(int userId) {
        List<JsonObject> ms = new ArrayList<>(db.where("messages", m -> Db.i(m, "toUserId") == userId));
        ms.sort(Db.newest("sendTime"));
        return ms;
    }
}
