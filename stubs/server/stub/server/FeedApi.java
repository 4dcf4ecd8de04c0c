// Stand-in of the app's API server (stubs/server): posts - feeds, detail, publish, delete, likes, collections and topic collections, comments and replies, shares, search, news flashes.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Table "posts": {userId, postsType (1 short, 2 long), contentType (0 markdown, 1 HTML), title,
 * content, introduction, imageUrl (cover), imageUrls, sectionId, atUserIds, createTime, readNum,
 * shareNum, delTag, delCause, deletedBy, top, whetherElite, topNews (pinned "important news"), deep
 * (深度)}. Author kinds for the 咖说 lists: users.kind "daKa" or "laoSiJi". "likes" {userId,
 * postId}, "collects" {userId, postId | topicId}, "comments" {postId, userId, content, imageUrls,
 * createTime, delTag}, "replies" {postId, commentId, parentId, userId, beReplyUserId, beReplyId,
 * replyContent, createTime, delTag}, "topics" (专题) {collectionTitle, collectionInfo, fileName,
 * link, postIds}, "newsFlashes" {userId, title, content, imageUrls, sourceText, createTime,
 * allowCrucial, status (0 waiting, 1 published, 2 refused)}, "newsLikes" {userId, newsId}.
 */
final class FeedApi {
    private final StubServer s;
    private final Db db;

    FeedApi(StubServer s) {
        this.s = s;
        this.db = s.db;
        // feeds
        s.route("GET v1/community/topicPost/get24Hot", this::hot24);
        s.route("GET v1/community/topicPost/listViewTopicPosts", this::viewPoints);
        s.route("GET v1/community/topicPost/listRecommend", this::recommend);
        s.route("GET v1/community/topicPost/listHomePage", this::homePage);
        s.route("GET v1/community/topicPost/listTopPost", this::sectionTop);
        s.route("GET v1/community/topicPost/listSectionTopPost", this::sectionPosts);
        s.route("GET v1/community/topicPost/listTopTopicNews", this::importantNews);
        s.route("GET v1/community/topicPost/listTopicPostDim", this::searchSectionPosts);
        s.route("GET v1/community/topicPost/listDeletePost", this::deletedPosts);
        // one post
        s.route("GET v1/community/topicPost/getTopicPostDetailed", this::detail);
        s.route("GET v1/community/topicPost/addTopicLikeRecord", this::like);
        s.route("GET v2/community/topicPost/addTopicAddition", this::collect);
        s.route("GET v1/community/topicPost/listCollectTopic", this::collections);
        s.route("GET v1/community/topicPost/listCollectionTopics", this::topic);
        s.route("GET v1/community/topicPost/shareTopicRecord", this::share);
        s.route("POST v1/community/topicPost/addTopicPost", r -> publish(r, 1));
        s.route("POST v1/community/topicPost/addLongTopicPost", r -> publish(r, 2));
        s.route("POST v1/community/topicPost/uploadClassImages", this::uploadImages);
        s.route("POST v1/community/topicPost/deletePost", this::delete);
        s.route("GET v1/community/topicPost/recoverPost", this::recover);
        s.route("GET v1/community/topicPost/topTopic", this::top);
        s.route("GET v1/community/topicPost/addEssence", this::elite);
        // comments
        s.route("POST v1/community/topicPost/addCommentsPosts", this::comment);
        s.route("GET v1/community/topicPost/listCommentsPost", this::comments);
        s.route("GET v1/community/topicPost/listReplyPost", this::commentDetail);
        s.route("GET v1/community/topicPost/addReplyPosts", this::reply);
        s.route("GET v1/community/topicPost/deleteCommentPost", this::deleteComment);
        s.route("GET v1/community/topicPost/deleteReplyPost", this::deleteReply);
        // search
        s.route("GET v1/community/topicPost/selectSynthesis", this::search);
        s.route("GET v1/user/info/listCommunityElite", this::elites);
        // news flashes
        s.route("GET v1/social/newsFlash/listNewsFlashByParams", this::newsFlashes);
        s.route("GET v1/social/newsFlash/listDimNewsFalsh", this::searchNewsFlashes);
        s.route("GET v1/social/newsFlash/addNewsFlashGreat", this::likeNewsFlash);
        s.route("POST v1/social/newsFlash/addNewsFlash", this::addNewsFlash);
    }

    // ------------------------------------------------------------------ views

    JsonObject post(int id) {
        JsonObject p = db.get("posts", id);
        if (p == null) throw new ApiError(5001, "帖子不存在");
        return p;
    }

    int likeCount(int postId) {
        return db.count("likes", l -> Db.i(l, "postId") == postId);
    }

    boolean liked(int userId, int postId) {
        return userId != 0 && db.first("likes", l -> Db.i(l, "userId") == userId && Db.i(l, "postId") == postId) != null;
    }

    boolean collected(int userId, String key, int id) {
        return userId != 0 && db.first("collects", c -> Db.i(c, "userId") == userId && Db.i(c, key) == id) != null;
    }

    int commentCount(int postId) {
        return db.count("comments", c -> Db.i(c, "postId") == postId && !Db.b(c, "delTag"))
                + db.count("replies", c -> Db.i(c, "postId") == postId && !Db.b(c, "delTag")
                && !Db.b(db.get("comments", Db.i(c, "commentId")), "delTag"));
    }

    static String plain(String html) {
        if (html == null) return null;
        String t = html.replaceAll("<[^>]*>", "").replaceAll("[#*>`\\[\\]!_]", "").replaceAll("\\s+", " ").trim();
        return t.length() > 60 ? t.substring(0, 60) + "…" : t;
    }

    /** The TieZiResult JSON of a post as the viewer sees it. */
    JsonObject postView(JsonObject p, int viewer) {
        int id = Db.i(p, "id");
        int author = Db.i(p, "userId");
        int sid = Db.i(p, "sectionId");
        JsonObject section = sid == 0 ? null : db.get("sections", sid);
        JsonObject vo = s.account.author(author, viewer);
        JsonObject o = Db.obj("id", id, "userId", author, "topicId", id, "postsType", Db.i(p, "postsType"),
                "title", Db.s(p, "title"), "content", Db.s(p, "content"), "contentType", Db.i(p, "contentType"),
                "introduction", Db.s(p, "introduction") != null ? Db.s(p, "introduction")
                        : Db.i(p, "postsType") == 2 ? plain(Db.s(p, "content")) : null,
                "imageUrl", Db.s(p, "imageUrl"), "imageUrls", Db.arr(p, "imageUrls").deepCopy(),
                "currentTime", StubServer.now(), "pushTime", Db.l(p, "createTime"), "vo", vo,
                "pushNickName", Db.s(vo, "nickName"), "pushHeadImage", Db.s(vo, "headImage"),
                "isLike", liked(viewer, id) ? 1 : 2, "likeNumber", likeCount(id), "commentNumber", commentCount(id),
                "readNum", Db.i(p, "readNum"), "rewards", s.wallet.rewardCount(id), "shareNum", Db.i(p, "shareNum"),
                "collect", collected(viewer, "postId", id), "delTag", Db.b(p, "delTag"), "top", Db.b(p, "top"),
                "whetherElite", Db.b(p, "whetherElite"), "shareUrl", Db.s(db.config, "shareUrl"),
                "source", "Post", "sourceId", String.valueOf(id), "delCause", Db.s(p, "delCause"));
        if (section != null) {
            JsonArray labels = new JsonArray();
            labels.add(Db.s(section, "sectionName"));
            JsonArray vos = new JsonArray();
            vos.add(Db.obj("id", sid, "sectionName", Db.s(section, "sectionName")));
            o.add("pertainSectionLabel", labels);
            o.add("sectionDetailVOS", vos);
            o.addProperty("additionSectionId", String.valueOf(sid));
            o.addProperty("attentionSection", s.community.identity(sid, viewer) > 0);
            o.add("moderatorAuth", Db.el(s.community.authView(sid, viewer)));
            o.add("pushUserModeratorAuth", Db.el(s.community.authView(sid, author)));
        } else {
            o.addProperty("attentionSection", false);
        }
        return o;
    }

    /** A topic collection as a list row (source "Topic", sourceId = the collection id). */
    JsonObject topicRow(JsonObject t, int viewer) {
        int id = Db.i(t, "id");
        return Db.obj("id", id, "userId", 0, "topicId", id, "postsType", 2, "title", Db.s(t, "collectionTitle"),
                "introduction", Db.s(t, "collectionInfo"), "imageUrl", Db.s(t, "fileName"),
                "currentTime", StubServer.now(), "pushTime", Db.l(t, "createTime"),
                "vo", Db.obj("id", 0, "nickName", "专题", "attention", false),
                "isLike", 2, "likeNumber", 0, "commentNumber", 0, "readNum", 0, "rewards", 0, "shareNum", 0,
                "collect", collected(viewer, "topicId", id), "delTag", false, "top", false, "whetherElite", false,
                "attentionSection", false, "source", "Topic", "sourceId", String.valueOf(id));
    }

    /** Live posts (not deleted, authors not shielded by the viewer, section not closed) matching p. */
    List<JsonObject> visible(int viewer, Predicate<JsonObject> p) {
        List<Integer> shielded = viewer == 0 ? List.of() : s.account.shieldedIds(viewer);
        return db.where("posts", x -> !Db.b(x, "delTag") && !shielded.contains(Db.i(x, "userId"))
                && s.community.open(Db.i(x, "sectionId")) && p.test(x));
    }

    JsonObject page(List<JsonObject> posts, Req r, int defSize) {
        int viewer = r.uid();
        int size = r.pageSize(defSize);
        JsonArray out = new JsonArray();
        for (JsonObject p : Db.slice(posts, r.pageNo(), size)) out.add(postView(p, viewer));
        return Db.obj("count", posts.size(), "dataList", out, "pageNo", r.pageNo(), "pageSize", size);
    }

    JsonArray list(List<JsonObject> posts, int viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject p : posts) a.add(postView(p, viewer));
        return a;
    }

    private int score(JsonObject p) {
        int id = Db.i(p, "id");
        return likeCount(id) * 3 + commentCount(id) * 2 + Db.i(p, "shareNum") * 2 + Db.i(p, "readNum") / 10
                + s.wallet.rewardCount(id) * 3 + (Db.b(p, "whetherElite") ? 10 : 0);
    }

    private Comparator<JsonObject> hot() {
        return (a, b) -> {
            int c = Integer.compare(score(b), score(a));
            return c != 0 ? c : Long.compare(Db.l(b, "createTime"), Db.l(a, "createTime"));
        };
    }

    // ------------------------------------------------------------------ feeds

    private Object hot24(Req r) {
        long since = StubServer.now() - 24 * 3_600_000L;
        List<JsonObject> posts = visible(r.uid(), p -> Db.l(p, "createTime") >= since);
        posts.sort(hot());
        return list(posts.subList(0, Math.min(10, posts.size())), r.uid());
    }

    /** type 1 newest, 2 the users I follow (5015 when I follow nobody), 3 hot. */
    private Object viewPoints(Req r) {
        int type = r.i("type", 1);
        int me = r.uid();
        List<JsonObject> posts;
        if (type == 2) {
            r.needUser();
            if (s.account.followCount(me) == 0) throw new ApiError(5015, "您还没有关注任何人");
            posts = visible(me, p -> s.account.follows(me, Db.i(p, "userId")));
            posts.sort(Db.newest("createTime"));
        } else {
            posts = visible(me, p -> true);
            posts.sort(type == 3 ? hot() : Db.newest("createTime"));
        }
        return page(posts, r, 20);
    }

    /** type 1 深度 (deep articles), 2 大咖, 3 老司机 (by the author's kind). */
    private Object recommend(Req r) {
        int type = r.i("type", 1);
        Predicate<JsonObject> p = switch (type) {
            case 2 -> x -> "daKa".equals(Db.s(s.account.user(Db.i(x, "userId")), "kind"));
            case 3 -> x -> "laoSiJi".equals(Db.s(s.account.user(Db.i(x, "userId")), "kind"));
            default -> x -> Db.b(x, "deep");
        };
        List<JsonObject> posts = visible(r.uid(), p);
        posts.sort(Db.newest("createTime"));
        return page(posts, r, 20);
    }

    /** A user's posts: postsType 0 all, 1 short, 2 long; the owner also sees the deleted ones. */
    private Object homePage(Req r) {
        int me = r.uid();
        int userId = r.i("userId", me);
        if (userId == 0) throw new ApiError(5003, "用户未登录");
        int type = r.i("postsType", 0);
        List<JsonObject> posts = db.where("posts", p -> Db.i(p, "userId") == userId
                && (type == 0 || Db.i(p, "postsType") == type) && (userId == me || !Db.b(p, "delTag")));
        posts.sort(Db.newest("createTime"));
        return page(posts, r, 20);
    }

    private Object sectionTop(Req r) {
        int sid = r.needInt("id");
        List<JsonObject> posts = visible(r.uid(), p -> Db.i(p, "sectionId") == sid && Db.b(p, "top"));
        posts.sort(Comparator.comparingLong((JsonObject p) -> Db.l(p, "topTime")).reversed());
        return list(Db.slice(posts, r.pageNo(), r.pageSize(20)), r.uid());
    }

    /** The community's discussion list (the pinned posts are listed apart). */
    private Object sectionPosts(Req r) {
        int sid = r.needInt("id");
        List<JsonObject> posts = visible(r.uid(), p -> Db.i(p, "sectionId") == sid && !Db.b(p, "top"));
        posts.sort(Db.newest("createTime"));
        return page(posts, r, 20);
    }

    private Object importantNews(Req r) {
        List<JsonObject> posts = visible(r.uid(), p -> Db.b(p, "topNews"));
        posts.sort(Db.newest("createTime"));
        return list(posts.subList(0, Math.min(5, posts.size())), r.uid());
    }

    private Object searchSectionPosts(Req r) {
        int sid = r.i("sectionId", 0);
        String q = r.s("content", "");
        List<JsonObject> posts = visible(r.uid(), p -> (sid == 0 || Db.i(p, "sectionId") == sid)
                && (Db.matches(Db.s(p, "title"), q) || Db.matches(Db.s(p, "content"), q)));
        posts.sort(Db.newest("createTime"));
        return page(posts, r, 20);
    }

    /** The deleted posts of a community (moderators). */
    private Object deletedPosts(Req r) {
        int sid = r.needInt("pertainSection");
        s.community.requireModerator(sid, r.needUid(), 2);
        List<JsonObject> posts = db.where("posts", p -> Db.i(p, "sectionId") == sid && Db.b(p, "delTag"));
        posts.sort(Db.newest("deleteTime"));
        return page(posts, r, 20);
    }

    // ------------------------------------------------------------------ one post

    private Object detail(Req r) {
        JsonObject p = post(r.needInt("id"));
        int me = r.uid();
        if (Db.b(p, "delTag") && Db.i(p, "userId") != me && s.community.identity(Db.i(p, "sectionId"), me) < 2) {
            throw new ApiError(5001, "该帖子已被删除");
        }
        p.addProperty("readNum", Db.i(p, "readNum") + 1);
        return postView(p, me);
    }

    private Object like(Req r) {
        JsonObject u = r.needUser();
        int me = Db.i(u, "id");
        JsonObject p = post(r.needInt("id"));
        int id = Db.i(p, "id");
        if (liked(me, id)) {
            db.removeWhere("likes", l -> Db.i(l, "userId") == me && Db.i(l, "postId") == id);
            return StubServer.ok("已取消点赞", String.valueOf(likeCount(id)));
        }
        db.insert("likes", Db.obj("userId", me, "postId", id, "createTime", StubServer.now()));
        s.messages.notify(Db.i(p, "userId"), 22, u, id, null, Db.s(u, "nickName") + " 赞了你的帖子", null);
        s.growth.act(me, GrowthApi.LIKE, "点赞帖子");
        return StubServer.ok("点赞成功", String.valueOf(likeCount(id)));
    }

    /** topicPostId: a post; topicId: a topic collection. Toggles. */
    private Object collect(Req r) {
        int me = r.needUid();
        String key;
        int id;
        if (r.s("topicPostId") != null) {
            key = "postId";
            id = Db.i(post(r.needInt("topicPostId")), "id");
        } else {
            key = "topicId";
            id = r.needInt("topicId");
            if (db.get("topics", id) == null) throw new ApiError(5001, "专题不存在");
        }
        if (collected(me, key, id)) {
            db.removeWhere("collects", c -> Db.i(c, "userId") == me && Db.i(c, key) == id);
            return StubServer.ok("已取消收藏", "false");
        }
        db.insert("collects", Db.obj("userId", me, key, id, "createTime", StubServer.now()));
        return StubServer.ok("收藏成功", "true");
    }

    /** A user's collection (posts and topic collections), newest first. */
    private Object collections(Req r) {
        int me = r.uid();
        int userId = r.i("userId", me);
        if (userId == 0) throw new ApiError(5003, "用户未登录");
        List<JsonObject> rows = db.where("collects", c -> Db.i(c, "userId") == userId);
        rows.sort(Db.newest("createTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) {
            if (Db.i(c, "postId") != 0) {
                JsonObject p = db.get("posts", Db.i(c, "postId"));
                if (p != null) out.add(postView(p, me));
            } else {
                JsonObject t = db.get("topics", Db.i(c, "topicId"));
                if (t != null) out.add(topicRow(t, me));
            }
        }
        return Db.page(out, r.pageNo(), r.pageSize(20));
    }

    private Object topic(Req r) {
        JsonObject t = db.get("topics", r.needInt("id"));
        if (t == null) throw new ApiError(5001, "专题不存在");
        int me = r.uid();
        JsonArray list = new JsonArray();
        for (JsonElement e : Db.arr(t, "postIds")) {
            JsonObject p = db.get("posts", e.getAsInt());
            if (p != null && !Db.b(p, "delTag")) list.add(postView(p, me));
        }
        return Db.obj("list", list, "collectionTopicPostVO", Db.copy(new JsonObject(), t, "id", "collectionTitle",
                "collectionInfo", "fileName", "link"), "collected", collected(me, "topicId", Db.i(t, "id")));
    }

    private Object share(Req r) {
        JsonObject p = post(r.needInt("id"));
        p.addProperty("shareNum", Db.i(p, "shareNum") + 1);
        if (r.uid() != 0) s.growth.act(r.uid(), GrowthApi.SHARE, "分享帖子");
        return StubServer.ok("分享成功", String.valueOf(Db.i(p, "shareNum")));
    }

    private JsonArray storeAll(Req r, String name, String folder) {
        JsonArray urls = new JsonArray();
        for (Req.Part p : r.files(name)) urls.add(s.store(folder, p));
        return urls;
    }

    private Object uploadImages(Req r) {
        r.needUser();
        JsonArray urls = new JsonArray();
        for (Req.Part p : r.files) urls.add(s.store("post", p));
        if (urls.size() == 0) throw new ApiError(5001, "请选择图片");
        return urls;
    }

    /** postsType 1 short (text and up to 9 images in "files"), 2 long (title, HTML, cover in "files"). */
    private Object publish(Req r, int postsType) {
        JsonObject u = r.needUser();
        int me = Db.i(u, "id");
        String sidText = r.s("additionSectionId", r.s("pertainSection", ""));
        int sid;
        try {
            sid = sidText.isEmpty() ? 0 : Integer.parseInt(sidText.split(",")[0].trim());
        } catch (NumberFormatException e) {
            throw new ApiError(5001, "参数错误: additionSectionId");
        }
        if (sid == 0) throw new ApiError(5001, "请选择社区");
        s.community.requireCanSpeak(sid, me);
        String content = r.s("content", "");
        String title = r.s("title", "");
        JsonArray images = storeAll(r, "files", "post");
        JsonObject p = Db.obj("userId", me, "postsType", postsType, "title", title, "content", content,
                "sectionId", sid, "createTime", StubServer.now(), "readNum", 0, "shareNum", 0);
        if (postsType == 1) {
            if (content.trim().isEmpty() && images.size() == 0) throw new ApiError(5001, "请输入内容");
            if (images.size() > 9) throw new ApiError(5001, "最多上传9张图片");
            p.add("imageUrls", images);
        } else {
            if (title.trim().isEmpty()) throw new ApiError(5001, "请输入标题");
            if (content.trim().isEmpty()) throw new ApiError(5001, "请输入内容");
            if (images.size() == 0) throw new ApiError(5001, "请上传封面");
            p.addProperty("imageUrl", images.get(0).getAsString());
            p.add("imageUrls", imagesOfHtml(content));
            p.addProperty("contentType", "1".equals(r.s("editType", "1")) ? 1 : 0);
        }
        JsonArray at = new JsonArray();
        for (String a : r.s("atUserId", "").split(",")) {
            try {
                if (!a.trim().isEmpty()) at.add(Integer.parseInt(a.trim()));
            } catch (NumberFormatException ignored) {
                // not a user id
            }
        }
        p.add("atUserIds", at);
        db.insert("posts", p);
        for (JsonElement a : at) {
            s.messages.notify(a.getAsInt(), 21, u, Db.i(p, "id"), null, Db.s(u, "nickName") + " 在帖子中@了你", null);
        }
        s.growth.act(me, GrowthApi.POST, "发布帖子");
        return StubServer.ok("发布成功", String.valueOf(Db.i(p, "id")));
    }

    private static JsonArray imagesOfHtml(String html) {
        JsonArray out = new JsonArray();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<img[^>]*src=\"([^\"]+)\"").matcher(html);
        while (m.find()) out.add(m.group(1));
        return out;
    }

    /** The author deletes a post, or a moderator of its community with a cause. */
    private Object delete(Req r) {
        JsonObject u = r.needUser();
        int me = Db.i(u, "id");
        JsonObject p = post(r.needInt("id"));
        if (Db.b(p, "delTag")) throw new ApiError(5001, "帖子已删除");
        int sid = Db.i(p, "sectionId");
        boolean own = Db.i(p, "userId") == me;
        if (!own) s.community.requireCanDispose(sid, me, Db.i(p, "userId"));
        markDeleted(p, me, r.s("delCause", ""));
        if (!own) {
            s.community.log(sid, me, 1, "删除帖子", "删除了帖子《" + MessageApi.postTitle(p) + "》：" + r.s("delCause", ""));
            s.messages.notify(Db.i(p, "userId"), 30, null, Db.i(p, "id"), "帖子被删除",
                    "您的帖子《" + MessageApi.postTitle(p) + "》已被版主删除，原因：" + r.s("delCause", ""), null);
        }
        return StubServer.ok("删除成功", null);
    }

    void markDeleted(JsonObject p, int by, String cause) {
        p.addProperty("delTag", true);
        p.addProperty("delCause", cause);
        p.addProperty("deletedBy", by);
        p.addProperty("deleteTime", StubServer.now());
        p.addProperty("top", false);
    }

    void restore(JsonObject p) {
        p.addProperty("delTag", false);
        p.remove("delCause");
        p.remove("deletedBy");
    }

    private Object recover(Req r) {
        int me = r.needUid();
        JsonObject p = post(r.needInt("id"));
        s.community.requireModerator(Db.i(p, "sectionId"), me, 2);
        if (!Db.b(p, "delTag")) throw new ApiError(5001, "帖子未被删除");
        restore(p);
        s.community.log(Db.i(p, "sectionId"), me, 1, "恢复帖子", "恢复了帖子《" + MessageApi.postTitle(p) + "》");
        return StubServer.ok("恢复成功", null);
    }

    /** Pins or unpins (big moderator). */
    private Object top(Req r) {
        int me = r.needUid();
        JsonObject p = post(r.needInt("id"));
        int sid = r.i("sectionId", Db.i(p, "sectionId"));
        if (sid != Db.i(p, "sectionId")) throw new ApiError(5001, "帖子不属于该社区");
        s.community.requireModerator(sid, me, 3);
        boolean top = !Db.b(p, "top");
        p.addProperty("top", top);
        p.addProperty("topTime", StubServer.now());
        s.community.log(sid, me, 1, top ? "置顶" : "取消置顶", (top ? "置顶了" : "取消置顶") + "帖子《" + MessageApi.postTitle(p) + "》");
        if (top) s.messages.notify(Db.i(p, "userId"), 30, null, Db.i(p, "id"), "帖子被置顶", "您的帖子《" + MessageApi.postTitle(p) + "》已被置顶", null);
        return StubServer.ok(top ? "置顶成功" : "已取消置顶", String.valueOf(top));
    }

    private Object elite(Req r) {
        int me = r.needUid();
        JsonObject p = post(r.needInt("topicId"));
        int sid = r.i("sectionId", Db.i(p, "sectionId"));
        if (sid != Db.i(p, "sectionId")) throw new ApiError(5001, "帖子不属于该社区");
        s.community.requireModerator(sid, me, 3);
        boolean elite = r.bool("whetherElite", !Db.b(p, "whetherElite"));
        p.addProperty("whetherElite", elite);
        if (elite) p.addProperty("eliteBy", me);
        p.addProperty("eliteTime", StubServer.now());
        s.community.log(sid, me, 1, elite ? "加精" : "取消加精", (elite ? "加精了" : "取消加精") + "帖子《" + MessageApi.postTitle(p) + "》");
        if (elite) s.messages.notify(Db.i(p, "userId"), 30, null, Db.i(p, "id"), "帖子被加精", "您的帖子《" + MessageApi.postTitle(p) + "》已被加精", null);
        return StubServer.ok(elite ? "加精成功" : "已取消加精", String.valueOf(elite));
    }

    // ------------------------------------------------------------------ comments

    JsonObject commentBean(JsonObject c, int viewer) {
        return Db.obj("id", Db.i(c, "id"), "userId", Db.i(c, "userId"), "content", Db.s(c, "content"),
                "imageUrls", Db.arr(c, "imageUrls").deepCopy(), "currentTime", StubServer.now(),
                "updateTime", Db.l(c, "createTime"), "userSocialVO", s.account.author(Db.i(c, "userId"), viewer));
    }

    /** beReplyNickName / beReplyId: the user replied to (the comment's author for a reply to the comment). */
    JsonObject replyBean(JsonObject rp, int viewer) {
        JsonObject be = s.account.user(Db.i(rp, "beReplyUserId"));
        return Db.obj("id", Db.i(rp, "id"), "replyContent", Db.s(rp, "replyContent"), "updateTime", Db.l(rp, "createTime"),
                "currentTime", StubServer.now(),
                "beReplyNickName", be != null ? Db.s(be, "nickName") : "",
                "beReplyId", Db.i(rp, "beReplyUserId"),
                "userSocialVO", s.account.author(Db.i(rp, "userId"), viewer));
    }

    private List<JsonObject> repliesOf(int commentId) {
        List<JsonObject> list = db.where("replies", x -> Db.i(x, "commentId") == commentId && !Db.b(x, "delTag"));
        list.sort(Comparator.comparingLong(x -> Db.l(x, "createTime")));
        return list;
    }

    private JsonObject commentResult(JsonObject c, int viewer, int pageNo, int childSize) {
        List<JsonObject> replies = repliesOf(Db.i(c, "id"));
        JsonArray rs = new JsonArray();
        for (JsonObject rp : Db.slice(replies, pageNo, childSize)) rs.add(replyBean(rp, viewer));
        return Db.obj("commentsPostDetailedVO", commentBean(c, viewer), "replys", Db.obj("count", replies.size(), "dataList", rs));
    }

    private Object comment(Req r) {
        JsonObject u = r.needUser();
        int me = Db.i(u, "id");
        JsonObject p = post(r.needInt("topicId"));
        if (Db.b(p, "delTag")) throw new ApiError(5001, "该帖子已被删除");
        s.community.requireCanSpeak(Db.i(p, "sectionId"), me);
        String content = r.s("content", "").trim();
        JsonArray images = storeAll(r, "imageUrl", "comment");
        if (content.isEmpty() && images.size() == 0) throw new ApiError(5001, "请输入评论内容");
        if (images.size() > 3) throw new ApiError(5001, "最多上传3张图片");
        JsonObject c = db.insert("comments", Db.obj("postId", Db.i(p, "id"), "userId", me, "content", content,
                "imageUrls", images, "createTime", StubServer.now()));
        s.messages.notify(Db.i(p, "userId"), 20, u, Db.i(p, "id"), "评论了你的帖子", content, null);
        s.growth.act(me, GrowthApi.COMMENT, "评论帖子");
        return StubServer.ok("评论成功", commentBean(c, me));
    }

    /** type 2: only the comments of userId (the author); otherwise all, newest first. */
    private Object comments(Req r) {
        JsonObject p = post(r.needInt("id"));
        int me = r.uid();
        int type = r.i("type", 1);
        int only = r.i("userId", Db.i(p, "userId"));
        List<Integer> shielded = me == 0 ? List.of() : s.account.shieldedIds(me);
        List<JsonObject> list = db.where("comments", c -> Db.i(c, "postId") == Db.i(p, "id") && !Db.b(c, "delTag")
                && (type != 2 || Db.i(c, "userId") == only) && !shielded.contains(Db.i(c, "userId")));
        list.sort(Db.newest("createTime"));
        int child = r.i("childPageSize", 3);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Db.slice(list, r.pageNo(), r.pageSize(20))) out.add(commentResult(c, me, 1, child));
        JsonObject page = Db.obj("count", list.size(), "dataList", Db.toArray(out), "pageNo", r.pageNo(), "pageSize", r.pageSize(20));
        return page;
    }

    private Object commentDetail(Req r) {
        JsonObject c = db.get("comments", r.needInt("commentId"));
        if (c == null || Db.b(c, "delTag")) throw new ApiError(5001, "该评论已被删除");
        return commentResult(c, r.uid(), r.pageNo(), r.pageSize(20));
    }

    /** parentId -1 (or absent): a reply to the comment; otherwise to that reply. */
    private Object reply(Req r) {
        JsonObject u = r.needUser();
        int me = Db.i(u, "id");
        JsonObject c = db.get("comments", r.needInt("commentId"));
        if (c == null || Db.b(c, "delTag")) throw new ApiError(5001, "该评论已被删除");
        JsonObject p = post(Db.i(c, "postId"));
        if (Db.b(p, "delTag")) throw new ApiError(5001, "该帖子已被删除");
        s.community.requireCanSpeak(Db.i(p, "sectionId"), me);
        String content = r.s("replyContent", "").trim();
        if (content.isEmpty()) throw new ApiError(5001, "请输入回复内容");
        int parentId = r.i("parentId", -1);
        int beUser = Db.i(c, "userId");
        if (parentId > 0) {
            JsonObject parent = db.get("replies", parentId);
            if (parent == null || Db.i(parent, "commentId") != Db.i(c, "id")) throw new ApiError(5001, "回复不存在");
            beUser = Db.i(parent, "userId");
        } else {
            parentId = -1;
        }
        JsonObject rp = db.insert("replies", Db.obj("postId", Db.i(p, "id"), "commentId", Db.i(c, "id"), "parentId", parentId,
                "userId", me, "beReplyUserId", beUser, "replyContent", content, "createTime", StubServer.now()));
        s.messages.notify(beUser, 20, u, Db.i(p, "id"), "回复了你的评论", content, null);
        s.growth.act(me, GrowthApi.COMMENT, "回复评论");
        JsonObject bean = commentBean(c, me);
        bean.addProperty("replyId", Db.i(rp, "id"));
        return StubServer.ok("回复成功", bean);
    }

    private boolean mayDelete(JsonObject p, int me, int authorId) {
        return me == authorId || me == Db.i(p, "userId") || s.community.identity(Db.i(p, "sectionId"), me) >= 2;
    }

    private Object deleteComment(Req r) {
        int me = r.needUid();
        JsonObject c = db.get("comments", r.needInt("id"));
        if (c == null || Db.b(c, "delTag")) throw new ApiError(5001, "评论不存在");
        if (!mayDelete(post(Db.i(c, "postId")), me, Db.i(c, "userId"))) throw new ApiError(5001, "无权删除该评论");
        c.addProperty("delTag", true);
        return StubServer.ok("删除成功", null);
    }

    private Object deleteReply(Req r) {
        int me = r.needUid();
        JsonObject rp = db.get("replies", r.needInt("id"));
        if (rp == null || Db.b(rp, "delTag")) throw new ApiError(5001, "回复不存在");
        JsonObject c = db.get("comments", Db.i(rp, "commentId"));
        if (!mayDelete(post(Db.i(rp, "postId")), me, Db.i(rp, "userId")) && Db.i(c, "userId") != me) {
            throw new ApiError(5001, "无权删除该回复");
        }
        rp.addProperty("delTag", true);
        return StubServer.ok("删除成功", null);
    }

    // ------------------------------------------------------------------ search

    /** type 1 users, 2 communities, 3 posts, 4 news flashes, 5 all; every part is paged alike. */
    private Object search(Req r) {
        String q = r.s("content", "").trim();
        if (q.isEmpty()) throw new ApiError(5001, "请输入搜索内容");
        int me = r.uid();
        int pageNo = r.pageNo(), size = r.pageSize(20);
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : db.all("users")) if (Db.matches(Db.s(u, "nickName"), q)) users.add(s.account.userView(u, me));
        List<JsonObject> sections = new ArrayList<>();
        for (JsonObject sec : s.community.openSections()) {
            if (Db.matches(Db.s(sec, "sectionName"), q) || Db.matches(Db.s(sec, "sectionIntro"), q)) {
                sections.add(s.community.sectionView(sec, me));
            }
        }
        List<JsonObject> posts = visible(me, p -> Db.matches(Db.s(p, "title"), q) || Db.matches(Db.s(p, "content"), q));
        posts.sort(Db.newest("createTime"));
        List<JsonObject> postViews = new ArrayList<>();
        for (JsonObject p : Db.slice(posts, pageNo, size)) postViews.add(postView(p, me));
        List<JsonObject> news = published(n -> Db.matches(Db.s(n, "title"), q) || Db.matches(Db.s(n, "content"), q));
        List<JsonObject> newsViews = new ArrayList<>();
        for (JsonObject n : news) newsViews.add(newsView(n, me));
        JsonObject postPage = Db.obj("count", posts.size(), "dataList", Db.toArray(postViews));
        // type 1 users, 2 communities, 3 posts, 4 news flashes; 5 (综合) all four
        String type = r.s("type", "5");
        return Db.obj("users", type.equals("1") || type.equals("5") ? Db.page(users, pageNo, size) : null,
                "sections", type.equals("2") || type.equals("5") ? Db.page(sections, pageNo, size) : null,
                "post", type.equals("3") || type.equals("5") ? postPage : null,
                "newsFlash", type.equals("4") || type.equals("5") ? Db.page(newsViews, pageNo, size) : null);
    }

    private Object elites(Req r) {
        int me = r.uid();
        List<JsonObject> users = db.all("users");
        users.sort((a, b) -> Integer.compare(s.account.fanCount(Db.i(b, "id")), s.account.fanCount(Db.i(a, "id"))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) {
            int id = Db.i(u, "id");
            out.add(Db.obj("id", id, "nickName", Db.s(u, "nickName"), "headImage", Db.s(u, "headImage"),
                    "fanNum", s.account.fanCount(id), "attention", s.account.follows(me, id)));
        }
        return Db.page(out, r.pageNo(), r.pageSize(20));
    }

    // ------------------------------------------------------------------ news flashes

    private List<JsonObject> published(Predicate<JsonObject> p) {
        List<JsonObject> list = db.where("newsFlashes", n -> Db.i(n, "status") == 1 && p.test(n));
        list.sort(Db.newest("createTime"));
        return list;
    }

    JsonObject newsView(JsonObject n, int viewer) {
        int id = Db.i(n, "id");
        return Db.obj("id", id, "title", Db.s(n, "title"), "content", Db.s(n, "content"),
                "imageUrls", Db.arr(n, "imageUrls").deepCopy(), "sourceText", Db.s(n, "sourceText"),
                "updateTime", Db.l(n, "createTime"),
                "isLike", viewer != 0 && db.first("newsLikes", l -> Db.i(l, "userId") == viewer && Db.i(l, "newsId") == id) != null ? 1 : 2,
                "likeNumber", db.count("newsLikes", l -> Db.i(l, "newsId") == id), "allowCrucial", Db.b(n, "allowCrucial"));
    }

    private Object newsFlashes(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : published(n -> true)) out.add(newsView(n, r.uid()));
        return Db.page(out, r.pageNo(), r.pageSize(20));
    }

    private Object searchNewsFlashes(Req r) {
        String q = r.s("content", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : published(n -> Db.matches(Db.s(n, "title"), q) || Db.matches(Db.s(n, "content"), q))) {
            out.add(newsView(n, r.uid()));
        }
        return Db.page(out, r.pageNo(), r.pageSize(20));
    }

    private Object likeNewsFlash(Req r) {
        int me = r.needUid();
        int id = r.needInt("id");
        JsonObject n = db.get("newsFlashes", id);
        if (n == null || Db.i(n, "status") != 1) throw new ApiError(5001, "快讯不存在");
        if (db.removeWhere("newsLikes", l -> Db.i(l, "userId") == me && Db.i(l, "newsId") == id) > 0) {
            return StubServer.ok("已取消点赞", null);
        }
        db.insert("newsLikes", Db.obj("userId", me, "newsId", id, "createTime", StubServer.now()));
        return StubServer.ok("点赞成功", null);
    }

    /** Officially certified users (level 3) send news flashes; they wait for review. */
    private Object addNewsFlash(Req r) {
        JsonObject u = r.needUser();
        if (Db.i(u, "certificationLevel") != 3) throw new ApiError(5001, "仅官方认证用户可发布快讯");
        String title = r.s("title", "").trim(), content = r.s("content", "").trim();
        if (title.isEmpty()) throw new ApiError(5001, "请输入标题");
        if (content.isEmpty()) throw new ApiError(5001, "请输入内容");
        if (content.length() > 500) throw new ApiError(5001, "内容不超过500字");
        JsonArray images = storeAll(r, "files", "news");
        if (images.size() > 3) throw new ApiError(5001, "最多上传3张图片");
        long time = StubServer.now();
        try {
            if (!r.s("createTime", "").isEmpty()) time = Long.parseLong(r.s("createTime").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(5001, "参数错误: createTime");
        }
        JsonObject n = db.insert("newsFlashes", Db.obj("userId", Db.i(u, "id"), "title", title, "content", content,
                "imageUrls", images, "sourceText", Db.s(u, "nickName"), "createTime", time,
                "allowCrucial", r.bool("allowCrucial", false), "status", 0));
        return StubServer.ok("提交成功，等待审核", String.valueOf(Db.i(n, "id")));
    }
}
