/*
 * Covers TieZi operations: posting short and long texts, searching and paging lists, reports and
 * appeals and their handling, comments and replies, likes, collecting, pinning, jiaJing, deletion,
 * recovery and share counts. Each method turns its arguments into one Retrofit Call on the
 * inherited apiService and hands it, with the caller's HttpCallBack, to the inherited
 * doRequestData. No fields live here, so each call stands alone. Arguments are positional Strings,
 * so a slip in their order compiles but sends the wrong values.
 */
package com.dorvafen.android.btoutiao.source.impl;

import com.dorvafen.android.btoutiao.model.CommentBean;
import com.dorvafen.android.btoutiao.model.CommentResult;
import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.JuBaoShenSuResult;
import com.dorvafen.android.btoutiao.model.OkamiHotListResult;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.source.TieZiSource;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RequestSource;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

public class TieZiSourceImpl extends RequestSource implements TieZiSource {

    /**
     * A short-text post with a MultipartBody. The seven text fields follow the body in the same
     * order that sendTieZiNoPic uses when it calls sendShortTextNoPic without a body.
     */
    @Override
    public void sendTieZi(HttpCallBack httpCallBack, MultipartBody multipartBody, String postsType, String editType, String title, String content, String pertainSection, String additionSectionId, String atUserId) {
        Call<HttpResult<String>> httpResultCall = apiService.sendShortText(multipartBody,postsType,editType,title,content,pertainSection,additionSectionId,atUserId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void sendTieZiNoPic(HttpCallBack httpCallBack, String postsType, String editType, String title, String content, String pertainSection, String additionSectionId, String atUserId) {
        Call<HttpResult<String>> httpResultCall = apiService.sendShortTextNoPic(postsType,editType,title,content,pertainSection,additionSectionId,atUserId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void searchTieZi(HttpCallBack callBack, String sectionId, String content, String pageNo,
                            String pageSize) {
        // Searches within one section, paged. Here sectionId comes first, while juBaoTieZiList and
        // shenSuTieZiList take it last.
        Call<HttpResult<HttpResultList<TieZiResult>>> httpResultCall = apiService.searchTieZi(sectionId,content,pageNo,pageSize);
        doRequestData(callBack, httpResultCall);
    }

    @Override
    public void juBaoTieZiList(HttpCallBack httpCallBack, String pageNo, String pageSize, String sectionId) {
        // The juBao and shenSu list methods share one signature and one result type and differ
        // only in the apiService endpoint they call.
        Call<HttpResult<HttpResultList<TieZiResult>>> httpResultCall = apiService.juBaoList(pageNo,pageSize,sectionId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void shenSuTieZiList(HttpCallBack httpCallBack, String pageNo, String pageSize, String sectionId) {
        Call<HttpResult<HttpResultList<TieZiResult>>> httpResultCall = apiService.shenSuList(pageNo,pageSize,sectionId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void juBaoDetail(HttpCallBack httpCallBack, String id) {
        // Reads one entry by id as a JuBaoShenSuResult, the same type that shenSuDetail returns
        // from its own endpoint.
        Call<HttpResult<JuBaoShenSuResult>> httpResultCall = apiService.juBaoDetail(id);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void shenSuDetail(HttpCallBack httpCallBack, String id) {
        Call<HttpResult<JuBaoShenSuResult>> httpResultCall = apiService.shenSuDetail(id);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void tieZiDelete(HttpCallBack httpCallBack, String pageNo, String pageSize, String delTag, String cmyId) {
        // This sends no deletion. It calls tieZiDeleteList and returns a paged HttpResultList of
        // TieZiResult, passing delTag and cmyId through. deleteTieZi, further down, is the call
        // that takes an id and a delCause.
        Call<HttpResult<HttpResultList<TieZiResult>>> httpResultCall = apiService.tieZiDeleteList(pageNo,pageSize,delTag,cmyId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void tieZiTop(HttpCallBack httpCallBack, String id, String pageNo, String pageSize) {
        // Unlike most lists here, the result is a plain List rather than an HttpResultList, even
        // though pageNo and pageSize are sent. The id leads the arguments.
        Call<HttpResult<List<TieZiResult>>> httpResultCall = apiService.tieZiTop(id,pageNo,pageSize);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void talkTieZi(HttpCallBack httpCallBack, String id, String pageNo, String pageSize) {
        Call<HttpResult<HttpResultList<TieZiResult>>> httpResultCall = apiService.talkTieZiList(id, pageNo, pageSize);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void shenDuDaKaLaoSiJi(HttpCallBack httpCallBack, String type, String pageNo, String pageSize) {
        Call<HttpResult<HttpResultList<TieZiResult>>> httpResultCall = apiService.shenDuDaKaLaoSiJi(type,pageNo,pageSize);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void tieZiDetail(HttpCallBack httpCallBack, String id) {
        Call<HttpResult<TieZiResult>> httpResultCall = apiService.tieZiDetail(id);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void comment(HttpCallBack httpCallBack, String id, String userId, String type, String childPageSize, String pageNo, String pageSize) {
        // childPageSize is a paging value separate from pageSize, and both go to getComment as
        // Strings. The result is an HttpResultList of CommentResult.
        Call<HttpResult<HttpResultList<CommentResult>>> comment = apiService.getComment(id,userId,type,childPageSize,pageNo,pageSize);
        doRequestData(httpCallBack,comment);
    }

    @Override
    public void commentDetail(HttpCallBack httpCallBack, String commentId, String pageNo, String pageSize) {
        // A commentId plus paging values returns one CommentResult, not a list wrapper.
        Call<HttpResult<CommentResult>> httpResultCall = apiService.commentDetail(commentId,pageNo,pageSize);
        doRequestData(httpCallBack, httpResultCall);
    }

    /**
     * There are two sendComment overloads. This one appends a MultipartBody after the three text
     * fields, while the other sends text only. Both return a CommentBean.
     */
    @Override
    public void sendComment(HttpCallBack httpCallBack, String content, String topicId, String userId, MultipartBody multipartBody) {
        Call<HttpResult<CommentBean>> httpResultCall = apiService.sendComment(content,topicId,userId,multipartBody);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void sendComment(HttpCallBack httpCallBack, String content, String topicId, String userId) {
        Call<HttpResult<CommentBean>> httpResultCall = apiService.sendComment(content,topicId,userId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void replayComment(HttpCallBack httpCallBack, String topicId, String commentId, String parentId, String replyContent, String userId) {
        // topicId, commentId and parentId all go in, with replyContent and userId last. Like
        // sendComment, the reply returns a CommentBean.
        Call<HttpResult<CommentBean>> httpResultCall = apiService.replyComment(topicId,commentId,parentId,replyContent,userId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void deleteComment(HttpCallBack httpCallBack, String id, boolean delTag) {
        // Here delTag is a boolean, unlike the String delTag of tieZiDelete. deleteReply sends the
        // same id and boolean pair to its own endpoint.
        Call<HttpResult<String>> httpResultCall = apiService.deleteComment(id,delTag);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void deleteReply(HttpCallBack httpCallBack, String id, boolean delTag) {
        Call<HttpResult<String>> httpResultCall = apiService.deleteReply(id,delTag);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void tieZiDianZhan(HttpCallBack httpCallBack, String id) {
        Call<HttpResult<String>> httpResultCall = apiService.tieZiDianZhan(id);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void tieZiCollect(HttpCallBack httpCallBack, String id) {
        Call<HttpResult<String>> httpResultCall = apiService.tieZiCollect(id);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void listCollect(HttpCallBack httpCallBack, String id) {
        // listCollect and tieZiCollect each take one id and return only a String payload, but they
        // call different apiService endpoints.
        Call<HttpResult<String>> httpResultCall = apiService.listCollect(id);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void reportTieZi(HttpCallBack httpCallBack, String topicId, String informContent, String sectionId) {
        // The report carries the topicId, the report text and the sectionId, in that order.
        Call<HttpResult<String>> httpResultCall = apiService.reportTieZi(topicId,informContent,sectionId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void topTieZi(HttpCallBack httpCallBack, String id, String sectionId) {
        Call<HttpResult<String>> httpResultCall = apiService.topTieZi(id,sectionId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void jiaJing(HttpCallBack httpCallBack, String topicId, boolean whetherElite, String sectionId) {
        // whetherElite travels as a boolean, between the topicId and sectionId Strings.
        Call<HttpResult<String>> httpResultCall = apiService.jiaJing(topicId,whetherElite,sectionId);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void deleteTieZi(HttpCallBack httpCallBack, String id, String delCause) {
        Call<HttpResult<String>> httpResultCall = apiService.deleteTieZi(id,delCause);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void recovery(HttpCallBack httpCallBack, String id, String disposerId) {
        // The id is sent together with disposerId to recoveryTieZi, and the reply carries only a
        // String payload.
        Call<HttpResult<String>> httpCallBackCall = apiService.recoveryTieZi(id,disposerId);
        doRequestData(httpCallBack, httpCallBackCall);
    }

    @Override
    public void dongTai(HttpCallBack httpCallBack, String type, String userId, String pageNo, String pageSize) {
        // dongTai and collect both return an HttpResultList of TieZiResult for a userId. dongTai
        // adds a type value in front of it.
        Call<HttpResult<HttpResultList<TieZiResult>>> httpResultCall = apiService.dongTai(type,userId,pageNo,pageSize);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void collect(HttpCallBack httpCallBack, String userId, String pageNo, String pageSize) {
        Call<HttpResult<HttpResultList<TieZiResult>>> collect = apiService.collect(userId,pageNo,pageSize);
        doRequestData(httpCallBack,collect);
    }

    @Override
    public void shenSu(HttpCallBack httpCallBack, String topicId, String sectionId, String reason) {
        // The argument order is topicId, sectionId, then reason, and the request goes to
        // addShenSu.
        Call<HttpResult<String>> httpCallBackCall = apiService.addShenSu(topicId,sectionId,reason);
        doRequestData(httpCallBack, httpCallBackCall);
    }

    @Override
    public void chuLiJuBao(HttpCallBack httpCallBack, String id, String userId, String topicId, String sectionId, String disposeResult, String disposeRemark, String informContent) {
        // chuLiJuBao and chuLiShenSu share the same first six arguments in the same order. Only
        // chuLiJuBao adds informContent at the end.
        Call<HttpResult<String>> httpResultCall = apiService.chuLiJuBao(id,userId,topicId,sectionId,disposeResult,disposeRemark,informContent);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void chuLiShenSu(HttpCallBack httpCallBack, String id, String userId, String topicId, String sectionId, String disposeResult, String disposeRemark) {
        Call<HttpResult<String>> httpResultCall = apiService.chuLiShenSu(id,userId,topicId,sectionId,disposeResult,disposeRemark);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void okamiHotList(HttpCallBack httpCallBack, String id) {
        // A single id returns an OkamiHotListResult.
        Call<HttpResult<OkamiHotListResult>> httpResultCall = apiService.okamiHotList(id);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void shareTieZiCount(HttpCallBack httpCallBack, String id) {
        Call<HttpResult<String>> httpResultCall = apiService.shareCount(id);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void upLongTextPic(HttpCallBack httpCallBack, MultipartBody multipartBody) {
        // Uploads a MultipartBody on its own and returns a List of Strings. sendLongText takes its
        // own MultipartBody separately.
        Call<HttpResult<List<String>>> httpResultCall = apiService.uploadLongPic(multipartBody);
        doRequestData(httpCallBack, httpResultCall);
    }

    @Override
    public void sendLongText(HttpCallBack httpCallBack, MultipartBody multipartBody, String postType, String editType, String title, String content, String additionSectionId, String atUserId) {
        // Takes the same fields as sendTieZi but with no pertainSection argument, so
        // additionSectionId is the only section value sent.
        Call<HttpResult<String>> httpResultCall = apiService.sendLongText(multipartBody,postType,editType,title,content,additionSectionId,atUserId);
        doRequestData(httpCallBack, httpResultCall);
    }

}
