/*
 * Source contract for TieZi requests: comments and replies, collecting and likes, publishing,
 * searching, reporting and appeals, moderation, and user activity lists. Each method takes the
 * HttpCallBack for its result first. Publishing comes in pairs, one sending a MultipartBody
 * picture and one without. Moderation calls carry their decision values as strings, except the
 * boolean flags on the delete and jiaJing calls. Paging is always a String pageNo and pageSize
 * pair.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

import okhttp3.MultipartBody;

public interface TieZiSource {

    /**
     * Overloaded with the next method; this form attaches a picture as a MultipartBody.
     */
    void sendComment(HttpCallBack httpCallBack, String type, String tieZiId, String content, MultipartBody filePart);

    /**
     * Text-only overload for a comment without a picture.
     */
    void sendComment(HttpCallBack httpCallBack, String type, String tieZiId, String content);

    /**
     * Carries replyUserId and commentId as well, so one call can address a reply within an
     * existing comment.
     */
    void comment(HttpCallBack httpCallBack, String type, String tieZiId, String content, String userId, String replyUserId, String commentId);

    void replayComment(HttpCallBack httpCallBack, String type, String commentId, String content, String userId, String comId);

    /**
     * flag is a primitive boolean, so it cannot be null; its meaning is left to the
     * implementation.
     */
    void deleteReply(HttpCallBack httpCallBack, String replyId, boolean flag);

    void deleteComment(HttpCallBack httpCallBack, String commentId, boolean flag);

    void commentDetail(HttpCallBack httpCallBack, String tieZiId, String commentType, String userId);

    void collect(HttpCallBack httpCallBack, String type, String tieZiId, String userId);

    void shenDuDaKaLaoSiJi(HttpCallBack httpCallBack, String tieZiId, String title, String content);

    /**
     * Picture form of sendTieZiNoPic; both also take a cover string and the community and type
     * fields.
     */
    void sendTieZi(HttpCallBack httpCallBack, MultipartBody filePart, String title, String description, String content, String cover, String userId, String communityId, String type);

    void sendTieZiNoPic(HttpCallBack httpCallBack, String title, String description, String content, String cover, String userId, String communityId, String type);

    void topTieZi(HttpCallBack httpCallBack, String pageNo, String pageSize);

    void searchTieZi(HttpCallBack httpCallBack, String type, String keyword, String pageNo, String pageSize);

    void tieZiDetail(HttpCallBack httpCallBack, String tieZiId);

    void listCollect(HttpCallBack httpCallBack, String userId);

    void tieZiCollect(HttpCallBack httpCallBack, String tieZiId);

    void tieZiDianZhan(HttpCallBack httpCallBack, String tieZiId);

    void tieZiTop(HttpCallBack httpCallBack, String tieZiId, String userId, String userName);

    /**
     * Unlike deleteTieZi below, it also sends a deleteType and a reason.
     */
    void tieZiDelete(HttpCallBack httpCallBack, String tieZiId, String userId, String deleteType, String reason);

    void deleteTieZi(HttpCallBack httpCallBack, String tieZiId, String userId);

    void juBaoDetail(HttpCallBack httpCallBack, String jubaoId);

    void shenSuDetail(HttpCallBack httpCallBack, String shenSuId);

    void shenSu(HttpCallBack httpCallBack, String tieZiId, String userId, String content);

    /**
     * tiezi_flag and isShenSu are strings, not booleans, and are passed with a reason.
     */
    void chuLiShenSu(HttpCallBack httpCallBack, String userId, String shenSuId, String tieZiId, String tiezi_flag, String isShenSu, String reason);

    /**
     * Like chuLiShenSu but for reports, with an extra flag string.
     */
    void chuLiJuBao(HttpCallBack httpCallBack, String userId, String juBaoId, String tieZiId, String tiezi_flag, String isJuBao, String reason, String flag);

    void reportTieZi(HttpCallBack httpCallBack, String tieZiId, String userId, String content);

    void dongTai(HttpCallBack httpCallBack, String userId, String pageNo, String pageSize, String type);

    void talkTieZi(HttpCallBack httpCallBack, String userId, String pageNo, String pageSize);

    void okamiHotList(HttpCallBack httpCallBack, String userId);

    /**
     * Sends both smallId and communityId with the picture part, title, content and tags.
     */
    void sendLongText(HttpCallBack httpCallBack, MultipartBody filePart, String title, String content, String tags, String userId, String smallId, String communityId);

    void juBaoTieZiList(HttpCallBack httpCallBack, String userId, String pageNo, String pageSize);

    void shenSuTieZiList(HttpCallBack httpCallBack, String userId, String pageNo, String pageSize);

    /**
     * Uploads only a MultipartBody, with no post fields attached.
     */
    void upLongTextPic(HttpCallBack httpCallBack, MultipartBody body);

    void recovery(HttpCallBack httpCallBack, String tieZiId, String userId);

    /**
     * isJia is a primitive boolean chosen by the caller, and the call also carries the userId.
     */
    void jiaJing(HttpCallBack httpCallBack, String tieZiId, boolean isJia, String userId);

    void shareTieZiCount(HttpCallBack httpCallBack, String tieZiId);
}
