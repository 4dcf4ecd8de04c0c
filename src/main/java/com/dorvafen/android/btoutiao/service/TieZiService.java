/*
 * Turns the forum's post and comment network requests into listener events for the screens that
 * use them. Each request method builds an anonymous HttpCallBack whose onStart, onSuccess and
 * oncomplete hooks forward to one of the public listener fields. It then hands that callback and
 * its arguments to the single TieZiSourceImpl. Every hook reads its listener field when it fires,
 * not when the request is sent, so a setter must run before results arrive, and replacing a
 * listener mid-request sends that result to the new one. Several request methods share one
 * listener, so a screen running two of them at once gets events it cannot tell apart.
 */
package com.dorvafen.android.btoutiao.service;

import com.dorvafen.android.btoutiao.model.CommentBean;
import com.dorvafen.android.btoutiao.model.CommentResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.JuBaoShenSuResult;
import com.dorvafen.android.btoutiao.model.OkamiHotListResult;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.source.ServiceCallback;
import com.dorvafen.android.btoutiao.source.impl.TieZiSourceImpl;
import com.dorvafen.android.btoutiao.utils.URLEncodedUtil;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

import java.util.List;

import okhttp3.MultipartBody;

public class TieZiService {

	/**
	 * Created with the service and never replaced, so every request from one TieZiService instance
	 * goes through this same source object.
	 */
	private TieZiSourceImpl tieZiSourceImpl = new TieZiSourceImpl();

	/**
	 * Listener for every request that returns a paged HttpResultList of posts: searchTieZi,
	 * juBaoTieZiList, tieZiDeleteList, talkTieZiList, shenDuDaKaLaoSiJi, dongTai and collectList.
	 * The field is public, so it can be assigned directly as well as through setOnTieZiCallback.
	 */
	public OnTieZiCallback onTieZiCallback;

	/**
	 * Shared by sendShortText, sendShortTextNoPic and sendLongText, so all three publish paths
	 * report through the same loading, success and complete events.
	 */
	public OnSendShortCallback onSendShortCallback;

	public OnTieZiDetailCallback onTieZiDetailCallback;

	public OnCommentCallback onCommentCallback;

	public OnCommentDetailCallback onCommentDetailCallback;

	/**
	 * Shared by both sendCommend overloads and replayComment; only the server message reaches it,
	 * because onSuccess drops the returned CommentBean.
	 */
	public OnSendCommendCallback onSendCommendCallback;

	public OnDeleteCommentCallback onDeleteCommentCallback;

	/**
	 * Receives events from every single-post action below, from dianZan through chuLiShenSu.
	 * onTieZiOperationSuccess carries only the message, so the caller must remember which action
	 * it started.
	 */
	public OnTieZiOperationCallback onTieZiOperationCallback;

	/**
	 * Its interface does not extend ServiceCallback, which matches getOkamiHotList forwarding only
	 * success.
	 */
	public OkamiHotListCallback okamiHotListCallback;

	/**
	 * Also outside ServiceCallback, because tieZiTop forwards only success and never signals
	 * loading or completion.
	 */
	public OnTopTieZiCallback onTopTieZiCallback;

	public OnShareTieZiCountCallBack onShareTieZiCountCallBack;

	public OnJuBaoShenDetailCallback onJuBaoShenDetailCallback;

	/**
	 * Gets only the first URL of each upload result, see upLongTextPic.
	 */
	public OnLongTextPicCallback onLongTextPicCallback;

	/**
	 * 发布帖子(含有图片)
	 */
	public void setOnSendShortCallback(OnSendShortCallback onSendShortCallback) {
		this.onSendShortCallback = onSendShortCallback;
	}

	/**
	 * Publishes a post together with the files in multipartBody. loading fires from onStart, the
	 * server message from onSuccess, and complete from oncomplete; the data string returned with
	 * success is ignored.
	 */
	public void sendShortText(MultipartBody multipartBody,
							  String postsType,
							  String editType,
							  String title,
							  String content,
							  String pertainSection,
							  String additionSectionId,
							  String atUserId){
		HttpCallBack<String> callBack = new HttpCallBack<String>(){

			@Override
			protected void onStart() {
				if(onSendShortCallback !=null){
					onSendShortCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, String data) {
				if(onSendShortCallback !=null){
					onSendShortCallback.onSendShortSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if(onSendShortCallback!=null){
					onSendShortCallback.complete();
				}
			}
		};
		// Only title and content are URL-encoded here, and the other fields pass through
		// unchanged. Callers must therefore pass raw text, because text encoded beforehand would
		// be encoded a second time.
		tieZiSourceImpl.sendTieZi(callBack,multipartBody,postsType,editType,URLEncodedUtil.URLEncoded(title),
				URLEncodedUtil.URLEncoded(content),pertainSection,additionSectionId,atUserId);
	}

	/**
	 * 发布帖子（无图片）
	 */
	public void sendShortTextNoPic(String postsType,
								   String editType,
								   String title,
								   String content,
								   String pertainSection,
								   String additionSectionId,
								   String atUserId){
		// Same three events as sendShortText, but there is no multipart body and the request goes
		// to the source's no-picture endpoint.
		HttpCallBack<String> callBack = new HttpCallBack<String>(){

			@Override
			protected void onStart() {
				if(onSendShortCallback !=null){
					onSendShortCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, String data) {
				if(onSendShortCallback !=null){
					onSendShortCallback.onSendShortSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if(onSendShortCallback!=null){
					onSendShortCallback.complete();
				}
			}
		};
		// As with sendShortText, title and content are encoded here while the ids and types are
		// sent as given.
		tieZiSourceImpl.sendTieZiNoPic(callBack,postsType,editType,URLEncodedUtil.URLEncoded(title),
				URLEncodedUtil.URLEncoded(content),pertainSection,additionSectionId,atUserId);
	}

	/**
	 * 根据板块id获取帖子list
	 */
	public void setOnTieZiCallback(OnTieZiCallback onTieZiCallback) {
		this.onTieZiCallback = onTieZiCallback;
	}

	/*
	* 搜索帖子列表
	* */
	public void searchTieZi(String sectionId, String content, String pageNo, String pageSize) {
		// The search text in content is handed to the source as given, without URLEncodedUtil.
		// Results arrive as msg plus one page of posts on onTieZiCallback.
		HttpCallBack<HttpResultList<TieZiResult>> callback = new HttpCallBack<HttpResultList<TieZiResult>>() {

			@Override
			protected void onStart() {
				if (onTieZiCallback != null) {
					onTieZiCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, HttpResultList<TieZiResult> data) {
				if (onTieZiCallback != null) {
					onTieZiCallback.onTieZiSuccess(msg, data);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiCallback != null) {
					onTieZiCallback.complete();
				}
			}
		};
		tieZiSourceImpl.searchTieZi(callback, sectionId, content, pageNo, pageSize);
	}

	//举报list 申诉list
	public void juBaoTieZiList(String pageNo, String pageSize, String sectionId,int type) {
		// Loads either the report list or the appeal list into the shared onTieZiCallback, so the
		// caller gets the same events for both.
		HttpCallBack<HttpResultList<TieZiResult>> callBack = new HttpCallBack<HttpResultList<TieZiResult>>(){

			@Override
			protected void onStart() {
				if (onTieZiCallback != null) {
					onTieZiCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, HttpResultList<TieZiResult> data) {
				if (onTieZiCallback != null) {
					onTieZiCallback.onTieZiSuccess(msg, data);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiCallback != null) {
					onTieZiCallback.complete();
				}
			}
		};
		// type 0 selects the report list; every other value, not only 1, selects the appeal list,
		// so 2 or -1 also fetch appeals.
		if(type==0) {//举报
			tieZiSourceImpl.juBaoTieZiList(callBack, pageNo, pageSize, sectionId);
		}else{//申诉
			tieZiSourceImpl.shenSuTieZiList(callBack, pageNo, pageSize, sectionId);
		}
	}

	//举报申诉帖子详情
	public void setJuBaoShenDetailCallback(OnJuBaoShenDetailCallback onJuBaoShenDetailCallback) {
		this.onJuBaoShenDetailCallback = onJuBaoShenDetailCallback;
	}

	/**
	 * Fetches the detail of one report or appeal by id and passes the JuBaoShenSuResult to
	 * onJuBaoShenDetailCallback.
	 */
	public void juBaoShenSuDetail(String id,int type) {
		HttpCallBack<JuBaoShenSuResult> callBack = new HttpCallBack<JuBaoShenSuResult>(){

			@Override
			protected void onStart() {
				if (onJuBaoShenDetailCallback != null) {
					onJuBaoShenDetailCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, JuBaoShenSuResult data) {
				if (onJuBaoShenDetailCallback != null) {
					onJuBaoShenDetailCallback.onJuBaoShenSuDetailSuccess(msg,data);
				}
			}

			@Override
			protected void oncomplete() {
				if (onJuBaoShenDetailCallback != null) {
					onJuBaoShenDetailCallback.complete();
				}
			}
		};
		// Same rule as juBaoTieZiList: 0 means report, and any other int means appeal.
		if(type==0) {//举报
			tieZiSourceImpl.juBaoDetail(callBack, id);
		}else{//申述
			tieZiSourceImpl.shenSuDetail(callBack, id);
		}
	}

	/*
	* 查询已删除纪录
	* */
	public void tieZiDeleteList(String pageNo, String pageSize, String delTag, String cmyId) {
		// Lists deleted posts page by page. delTag and cmyId are passed through unchanged to the
		// source's tieZiDelete.
		HttpCallBack<HttpResultList<TieZiResult>> callBack = new HttpCallBack<HttpResultList<TieZiResult>>() {

			@Override
			protected void onStart() {
				if (onTieZiCallback != null) {
					onTieZiCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, HttpResultList<TieZiResult> data) {
				if (onTieZiCallback != null) {
					onTieZiCallback.onTieZiSuccess(msg, data);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiCallback != null) {
					onTieZiCallback.complete();
				}
			}

			// This is the only request in this class that overrides onError. It forwards errorCode
			// and msg to onTieZiCallback.onError and ignores showMsg.
			@Override
			protected void onError(int errorCode, String msg, boolean showMsg) {
				if (onTieZiCallback != null) {
					onTieZiCallback.onError(errorCode,msg);
				}
			}
		};

		tieZiSourceImpl.tieZiDelete(callBack, pageNo, pageSize, delTag,cmyId);

	}

	/**
	 * 根据板块id获取帖子置顶list
	 */
	public void setOnTopTieZiCallback(OnTopTieZiCallback onTopTieZiCallback) {
		this.onTopTieZiCallback = onTopTieZiCallback;
	}

	/**
	 * There is no onStart override and oncomplete is empty, so the listener only ever sees
	 * success. The data is a plain List rather than an HttpResultList, so no paging fields come
	 * with it.
	 */
	public void tieZiTop(String id, String pageNo, String pageSize) {
		HttpCallBack<List<TieZiResult>> callback = new HttpCallBack<List<TieZiResult>>() {

			@Override
			protected void onSuccess(String msg, List<TieZiResult> data) {
				if (onTopTieZiCallback != null) {
					onTopTieZiCallback.onTopTieZiSuccess(msg, data);
				}
			}

			@Override
			protected void oncomplete() {
			}
		};
		tieZiSourceImpl.tieZiTop(callback, id, pageNo, pageSize);
	}

	/**
	 * 根据talkId获取帖子list
	 */

	public void talkTieZiList(String id, String pageNo, String pageSize) {
		// Loads the posts under one talk id into onTieZiCallback with the usual loading, success
		// and complete sequence.
		HttpCallBack<HttpResultList<TieZiResult>> callback = new HttpCallBack<HttpResultList<TieZiResult>>() {

			@Override
			protected void onStart() {
				if (onTieZiCallback != null) {
					onTieZiCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, HttpResultList<TieZiResult> data) {
				if (onTieZiCallback != null) {
					onTieZiCallback.onTieZiSuccess(msg, data);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiCallback != null) {
					onTieZiCallback.complete();
				}
			}
		};

		tieZiSourceImpl.talkTieZi(callback, id, pageNo, pageSize);
	}

	/**
	 * 根据type获取帖子list
	 */
	public void shenDuDaKaLaoSiJi(String type, String pageNo, String pageSize) {
		// Without an onStart override, onTieZiCallback.loading is not called for this request, yet
		// complete still is. A screen that pairs loading with complete should expect a complete
		// with no matching loading here.
		HttpCallBack<HttpResultList<TieZiResult>> callBack = new HttpCallBack<HttpResultList<TieZiResult>>() {

			@Override
			protected void onSuccess(String msg, HttpResultList<TieZiResult> data) {
				if (onTieZiCallback != null) {
					onTieZiCallback.onTieZiSuccess(msg, data);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiCallback != null) {
					onTieZiCallback.complete();
				}
			}
		};
		tieZiSourceImpl.shenDuDaKaLaoSiJi(callBack, type, pageNo, pageSize);
	}

	/**
	 * 获取帖子详情
	 */
	public void setOnTieZiDetailCallback(OnTieZiDetailCallback onTieZiDetailCallback) {
		this.onTieZiDetailCallback = onTieZiDetailCallback;
	}

	/**
	 * Fetches one post by id. onTieZiDetailCallback receives loading, then the TieZiResult with
	 * its message, then complete.
	 */
	public void tieZiDetail(String id){
		HttpCallBack<TieZiResult> callBack = new HttpCallBack<TieZiResult>(){

			@Override
			protected void onStart() {
				if(onTieZiDetailCallback !=null){
					onTieZiDetailCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, TieZiResult data) {
				if(onTieZiDetailCallback != null){
					onTieZiDetailCallback.onTieZiDetailSuccess(msg,data);
				}
			}

			@Override
			protected void oncomplete() {
				if(onTieZiDetailCallback != null){
					onTieZiDetailCallback.complete();
				}
			}
		};
		tieZiSourceImpl.tieZiDetail(callBack,id);
	}
	/**
	 * 评论列表
	 * */
	public void setOnCommentCallback(OnCommentCallback onCommentCallback){
		this.onCommentCallback = onCommentCallback;
	}
	/**
	 * onStart and oncomplete are both empty, so onCommentCallback gets only onCommentSuccess and
	 * never loading or complete. childPageSize is passed to the source alongside pageNo and
	 * pageSize.
	 */
	public void getComment(String id,String userId,String type,String childPageSize,String pageNo,String pageSize){
		HttpCallBack<HttpResultList<CommentResult>> callBack = new HttpCallBack<HttpResultList<CommentResult>>(){

			@Override
			protected void onStart() {
			}

			@Override
			protected void onSuccess(String msg, HttpResultList<CommentResult> data) {
				if(onCommentCallback != null){
					onCommentCallback.onCommentSuccess(msg,data);
				}
			}

			@Override
			protected void oncomplete() {
			}
		};
		tieZiSourceImpl.comment(callBack,id,userId,type,childPageSize,pageNo,pageSize);
	}
	/**
	 * 评论详情
	 * */
	public void setOnCommentDetailCallback(OnCommentDetailCallback onCommentDetailCallback){
		this.onCommentDetailCallback = onCommentDetailCallback;
	}
	/**
	 * Loads one comment by commendId, with pageNo and pageSize for its paged contents, and
	 * delivers the CommentResult to onCommentDetailCallback.
	 */
	public void commentDetail(String commendId, String pageNo,String pageSize){
		HttpCallBack<CommentResult> callBack = new HttpCallBack<CommentResult>(){

			@Override
			protected void onStart() {
				if(onCommentDetailCallback !=null){
					onCommentDetailCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, CommentResult data) {
				if(onCommentDetailCallback != null){
					onCommentDetailCallback.onCommentDetailSuccess(msg,data);
				}
			}

			@Override
			protected void oncomplete() {
				if(onCommentDetailCallback != null){
					onCommentDetailCallback.complete();
				}
			}
		};
		tieZiSourceImpl.commentDetail(callBack,commendId,pageNo,pageSize);
	}
	/**
	 * 发送文字图片评论
	 * */

	public void setOnSendCommendCallback(OnSendCommendCallback onSendCommendCallback){
		this.onSendCommendCallback = onSendCommendCallback;
	}

	/* 发送图片评论 */
	public void sendCommend(String content, String topicId, String userId, MultipartBody multipartBody) {
		// Overload for a comment with files in multipartBody; it differs from the text-only
		// overload only in the extra body passed to sendComment.
		HttpCallBack<CommentBean> callBack = new HttpCallBack<CommentBean>() {
			@Override
			protected void onStart() {
				if(onSendCommendCallback != null){
					onSendCommendCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, CommentBean data) {
				if (onSendCommendCallback != null) {
					onSendCommendCallback.onSendCommendSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if (onSendCommendCallback != null) {
					onSendCommendCallback.complete();
				}
			}
		};
		// content is URL-encoded here, while topicId and userId go through as given.
		tieZiSourceImpl.sendComment(callBack, URLEncodedUtil.URLEncoded(content), topicId, userId, multipartBody);
	}

	/* 发送文字评论 */
	public void sendCommend(String content, String topicId, String userId) {
		// Text-only overload. It fires the same events on the same listener as the multipart
		// version, so the listener cannot tell which one finished.
		HttpCallBack<CommentBean> callBack = new HttpCallBack<CommentBean>() {
			@Override
			protected void onStart() {
				if(onSendCommendCallback != null){
					onSendCommendCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, CommentBean data) {
				if (onSendCommendCallback != null) {
					onSendCommendCallback.onSendCommendSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if (onSendCommendCallback != null) {
					onSendCommendCallback.complete();
				}
			}
		};
		tieZiSourceImpl.sendComment(callBack, URLEncodedUtil.URLEncoded(content), topicId, userId);
	}

	/**
	 * 回复评论
	 * */

	public void replayComment(String topicId, String commentId, String parentId, String replyContent, String userId) {
		// Replies to a comment. topicId, commentId and parentId identify where the reply belongs,
		// and only replyContent is URL-encoded.
		HttpCallBack<CommentBean> callBack = new HttpCallBack<CommentBean>() {
			@Override
			protected void onStart() {
				if(onSendCommendCallback != null){
					onSendCommendCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, CommentBean data) {
				if (onSendCommendCallback != null) {
					onSendCommendCallback.onSendCommendSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if (onSendCommendCallback != null) {
					onSendCommendCallback.complete();
				}
			}
		};
		tieZiSourceImpl.replayComment(callBack, topicId, commentId, parentId,
				URLEncodedUtil.URLEncoded(replyContent),userId);
	}

	/**
	 * 删除评论
	 * */
	public void setOnDeleteCommentCallback(OnDeleteCommentCallback onDeleteCommentCallback){
		this.onDeleteCommentCallback = onDeleteCommentCallback;
	}
	/**
	 * Deletes either a comment or a reply through one listener, chosen by type.
	 */
	public void deleteComment(int type, String id, boolean delTag){
		// Raw HttpCallBack, so onSuccess receives an Object. That data is ignored, and only msg
		// reaches onDeleteCommentSuccess.
		HttpCallBack callBack = new HttpCallBack(){

			@Override
			protected void onStart() {
				if(onDeleteCommentCallback !=null){
					onDeleteCommentCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, Object data) {
				if(onDeleteCommentCallback != null){
					onDeleteCommentCallback.onDeleteCommentSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if (onDeleteCommentCallback != null) {
					onDeleteCommentCallback.complete();
				}
			}
		};
		// type 1 deletes a comment; any other value, such as 0 or 2, deletes a reply. delTag goes
		// unchanged to whichever call is made.
		if(type==1) {//评论
			tieZiSourceImpl.deleteComment(callBack, id, delTag);
		}
		else{//回复
			tieZiSourceImpl.deleteReply(callBack,id,delTag);
		}
	}
	/**
	 * 帖子点赞、收藏、举报、投诉、申诉、加精、恢复加精、置顶、恢复置顶、删除、恢复删除
	 */
	public void setOnTieZiOperationCallback(OnTieZiOperationCallback onTieZiOperationCallback){
		this.onTieZiOperationCallback = onTieZiOperationCallback;
	}

	//帖子点赞
	public void dianZan(String id){
		// Likes the post with this id. Like the other operations below, only the server message
		// reaches onTieZiOperationSuccess.
		HttpCallBack<String> callBack = new HttpCallBack<String>(){

			@Override
			protected void onStart() {
				if(onTieZiOperationCallback !=null){
					onTieZiOperationCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, String data) {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.onTieZiOperationSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.complete();
				}
			}
		};
		tieZiSourceImpl.tieZiDianZhan(callBack,id);
	}

	//帖子收藏
	public void collect(String id){
		// Collects the post through the source's tieZiCollect.
		HttpCallBack<String> callBack = new HttpCallBack<String>(){

			@Override
			protected void onStart() {
				if(onTieZiOperationCallback !=null){
					onTieZiOperationCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, String data) {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.onTieZiOperationSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.complete();
				}
			}
		};
		tieZiSourceImpl.tieZiCollect(callBack,id);
	}

	/**
	 * Fires the same events as collect, but calls the source's listCollect instead of
	 * tieZiCollect.
	 */
	public void listCollect(String id) {
		HttpCallBack<String> callBack = new HttpCallBack<String>() {

			@Override
			protected void onStart() {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, String data) {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.onTieZiOperationSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.complete();
				}
			}
		};
		tieZiSourceImpl.listCollect(callBack, id);
	}

	//帖子举报
	public void reportTieZi(String topicId,String informContent,String sectionId){
		// Reports a post within sectionId. informContent is URL-encoded, while the two ids pass
		// unchanged.
		HttpCallBack<String> callBack = new HttpCallBack<String>(){

			@Override
			protected void onStart() {
				if(onTieZiOperationCallback !=null){
					onTieZiOperationCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, String data) {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.onTieZiOperationSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.complete();
				}
			}
		};
		tieZiSourceImpl.reportTieZi(callBack,topicId, URLEncodedUtil.URLEncoded(informContent),sectionId);
	}

	//帖子置顶
	public void topTieZi(String id,String sectionId){
		// Sends the top request for post id in sectionId; the result arrives on
		// onTieZiOperationSuccess, not on onTopTieZiCallback.
		HttpCallBack<String> callBack = new HttpCallBack<String>(){

			@Override
			protected void onStart() {
				if(onTieZiOperationCallback !=null){
					onTieZiOperationCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, String data) {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.onTieZiOperationSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.complete();
				}
			}
		};
		tieZiSourceImpl.topTieZi(callBack,id,sectionId);
	}
	//帖子加精
	public void jiaJingTieZi(String topicId,boolean whetherElite,String sectionId){
		// whetherElite is sent as a boolean to the source's jiaJing together with the post and
		// section ids.
		HttpCallBack<String> callBack = new HttpCallBack<String>(){

			@Override
			protected void onStart() {
				if(onTieZiOperationCallback !=null){
					onTieZiOperationCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, String data) {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.onTieZiOperationSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.complete();
				}
			}
		};
		tieZiSourceImpl.jiaJing(callBack,topicId,whetherElite,sectionId);
	}

	//帖子删除
	public void deleteTieZi(String id,String delCause){
		// Deletes a post; delCause is URL-encoded before it reaches the source.
		HttpCallBack<String> callBack = new HttpCallBack<String>(){

			@Override
			protected void onStart() {
				if(onTieZiOperationCallback !=null){
					onTieZiOperationCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, String data) {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.onTieZiOperationSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.complete();
				}
			}
		};
		tieZiSourceImpl.deleteTieZi(callBack,id, URLEncodedUtil.URLEncoded(delCause));
	}

	//帖子申诉
	public void shenSu(String tieZiId,String cmyId,String reason){
		// Files an appeal for a post in community cmyId; reason is URL-encoded and the ids are
		// not.
		HttpCallBack<String> callBack = new HttpCallBack<String>(){

			@Override
			protected void onStart() {
				if(onTieZiOperationCallback !=null){
					onTieZiOperationCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, String data) {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.onTieZiOperationSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.complete();
				}
			}
		};
		tieZiSourceImpl.shenSu(callBack,tieZiId,cmyId, URLEncodedUtil.URLEncoded(reason));
	}

	//帖子恢复
	public void recoveryTieZi(String id,String disposerId){
		// Restores a post, passing disposerId along with the post id.
		HttpCallBack<String> callBack = new HttpCallBack<String>(){

			@Override
			protected void onStart() {
				if(onTieZiOperationCallback !=null){
					onTieZiOperationCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, String data) {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.onTieZiOperationSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.complete();
				}
			}
		};
		tieZiSourceImpl.recovery(callBack,id,disposerId);
	}

	/**
	 * 处理举报
	 */
	public void chuLiJuBao(String id, String userId, String topicId, String sectionId, String disposeResult, String disposeRemark, String informContent) {
		// Settles a report. disposeRemark and informContent are URL-encoded, while disposeResult
		// and the ids are sent as given.
		HttpCallBack<String> callBack = new HttpCallBack<String>() {

			@Override
			protected void onStart() {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, String data) {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.onTieZiOperationSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.complete();
				}
			}
		};
		tieZiSourceImpl.chuLiJuBao(callBack, id, userId,
				topicId, sectionId, disposeResult,
				URLEncodedUtil.URLEncoded(disposeRemark),
				URLEncodedUtil.URLEncoded(informContent));
	}

	/**
	 * 处理申诉
	 */
	public void chuLiShenSu(String id, String userId, String topicId, String sectionId, String disposeResult, String disposeRemark) {
		// Settles an appeal. It matches chuLiJuBao, except that there is no informContent, so only
		// disposeRemark is encoded.
		HttpCallBack<String> callBack = new HttpCallBack<String>() {

			@Override
			protected void onStart() {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, String data) {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.onTieZiOperationSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiOperationCallback != null) {
					onTieZiOperationCallback.complete();
				}
			}
		};
		tieZiSourceImpl.chuLiShenSu(callBack, id, userId, topicId, sectionId, disposeResult,
				URLEncodedUtil.URLEncoded(disposeRemark));
	}

	//动态帖子
	public void dongTai(String type, String userId, String pageNo, String pageSize){
		// Loads the activity feed selected by type for userId into the shared onTieZiCallback.
		HttpCallBack<HttpResultList<TieZiResult>> callback = new HttpCallBack<HttpResultList<TieZiResult>>() {

			@Override
			protected void onStart() {

				if (onTieZiCallback != null) {
					onTieZiCallback.loading();
				}

			}

			@Override
			protected void onSuccess(String msg, HttpResultList<TieZiResult> data) {
				if(onTieZiCallback !=null){
					onTieZiCallback.onTieZiSuccess(msg,data);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiCallback != null) {
					onTieZiCallback.complete();
				}
			}
		};
		tieZiSourceImpl.dongTai(callback,type,userId,pageNo,pageSize);
	}

	//我的收藏
	public void collectList(String userId, String pageNo, String pageSize){
		// Loads the collected posts of userId, again through onTieZiCallback, so its events look
		// the same as a search or feed.
		HttpCallBack<HttpResultList<TieZiResult>> callback = new HttpCallBack<HttpResultList<TieZiResult>>() {

			@Override
			protected void onStart() {
				if (onTieZiCallback != null) {
					onTieZiCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, HttpResultList<TieZiResult> data) {
				if (onTieZiCallback != null) {
					onTieZiCallback.onTieZiSuccess(msg, data);
				}
			}

			@Override
			protected void oncomplete() {
				if (onTieZiCallback != null) {
					onTieZiCallback.complete();
				}
			}
		};
		tieZiSourceImpl.collect(callback,userId,pageNo,pageSize);
	}

	/**
	 * 获取热门帖子信息
	 */
	public interface OkamiHotListCallback {
		void okamiHotListSuccess(String msg, OkamiHotListResult data);
	}

	public void setOkamiHotListCallback(OkamiHotListCallback okamiHotListCallback) {
		this.okamiHotListCallback = okamiHotListCallback;
	}

	/**
	 * No onStart override and an empty oncomplete, so only success is forwarded, together with the
	 * OkamiHotListResult for id.
	 */
	public void getOkamiHotList(String id) {
		HttpCallBack<OkamiHotListResult> callback = new HttpCallBack<OkamiHotListResult>() {

			@Override
			protected void onSuccess(String msg, OkamiHotListResult data) {
				if (okamiHotListCallback != null) {
					okamiHotListCallback.okamiHotListSuccess(msg, data);
				}
			}

			@Override
			protected void oncomplete() {

			}
		};

		tieZiSourceImpl.okamiHotList(callback,id);
	}

	/**
	 * 分享帖子
	 */
	public interface OnShareTieZiCountCallBack {
		void onShareTieZiCount();
	}

	public void setOnShareTieZiCountCallBack(OnShareTieZiCountCallBack onShareTieZiCountCallBack) {
		this.onShareTieZiCountCallBack = onShareTieZiCountCallBack;
	}
	/**
	 * Raw HttpCallBack: the success data is dropped, and the message too, before onShareTieZiCount
	 * is called.
	 */
	public void shareTieZiCount(String id) {
		HttpCallBack callback = new HttpCallBack() {

			@Override
			protected void onSuccess(String msg, Object data) {
				if (onShareTieZiCountCallBack != null) {
					onShareTieZiCountCallBack.onShareTieZiCount();
				}
			}

			@Override
			protected void oncomplete() {
			}
		};
		tieZiSourceImpl.shareTieZiCount(callback,id);
	}

	/**
	 * 长文图片上传
	 */
	public interface OnLongTextPicCallback extends ServiceCallback{
		void onLongTextPicSuccess(String picUrl);
	}

	public void setOnLongTextPicCallback(OnLongTextPicCallback onLongTextPicCallback) {
		this.onLongTextPicCallback = onLongTextPicCallback;
	}

	/**
	 * Uploads an image for long text. The reply is a List<String>, and only element 0 is passed
	 * on, so a reply with two URLs yields just the first. The list must hold at least one entry.
	 */
	public void upLongTextPic(MultipartBody multipartBody) {
		HttpCallBack<List<String>> callback = new HttpCallBack<List<String>>() {

			@Override
			protected void onStart() {
				if (onLongTextPicCallback != null) {
					onLongTextPicCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, List<String> data) {
				if (onLongTextPicCallback != null) {
					// data.get(0) is read only when a listener is set, so with no listener the
					// list is never touched.
					onLongTextPicCallback.onLongTextPicSuccess(data.get(0));
				}
			}

			@Override
			protected void oncomplete() {
				if (onLongTextPicCallback != null) {
					onLongTextPicCallback.complete();
				}
			}
		};

		tieZiSourceImpl.upLongTextPic(callback, multipartBody);
	}

	/**
	 * Publishes a long-text post through onSendShortCallback, so it fires the same events as the
	 * short-post methods.
	 */
	public void sendLongText(MultipartBody multipartBody,
							 String postType,
							 String editType,
							 String title,
							 String content,
							 String additionSectionId,
							 String atUserId){
		// Raw HttpCallBack: onSuccess gets an Object that is ignored, and only msg is forwarded.
		HttpCallBack callBack = new HttpCallBack(){

			@Override
			protected void onStart() {
				if(onSendShortCallback !=null){
					onSendShortCallback.loading();
				}
			}

			@Override
			protected void onSuccess(String msg, Object data) {
				if(onSendShortCallback !=null){
					onSendShortCallback.onSendShortSuccess(msg);
				}
			}

			@Override
			protected void oncomplete() {
				if(onSendShortCallback!=null){
					onSendShortCallback.complete();
				}
			}
		};
		// title and content go to the source exactly as passed in; this method makes no
		// URLEncodedUtil call.
		tieZiSourceImpl.sendLongText(callBack,multipartBody,postType,editType,title,content,additionSectionId,atUserId);
	}

	/**
	 * loading and complete come from ServiceCallback, since every operation method above calls
	 * them on this type.
	 */
	public interface OnTieZiOperationCallback extends ServiceCallback {
		void onTieZiOperationSuccess(String msg);
	}

	/**
	 * Receives only the message, because deleteComment discards the Object returned with success.
	 */
	public interface OnDeleteCommentCallback extends ServiceCallback {
		void onDeleteCommentSuccess(String msg);
	}

	public interface OnSendCommendCallback extends ServiceCallback {
		void onSendCommendSuccess(String msg);
	}

	public interface OnCommentDetailCallback extends ServiceCallback {
		void onCommentDetailSuccess(String msg, CommentResult data);
	}

	public interface OnCommentCallback extends ServiceCallback {
		void onCommentSuccess(String msg, HttpResultList<CommentResult> data);
	}

	public interface OnTieZiDetailCallback extends ServiceCallback {
		void onTieZiDetailSuccess(String msg, TieZiResult data);
	}

	/**
	 * Has no loading or complete, unlike most listeners here, because tieZiTop forwards success
	 * only.
	 */
	public interface OnTopTieZiCallback {
		void onTopTieZiSuccess(String msg, List<TieZiResult> data);
	}

	public interface OnJuBaoShenDetailCallback extends ServiceCallback {
		void onJuBaoShenSuDetailSuccess(String msg, JuBaoShenSuResult data);
	}

	/**
	 * onError is called only by tieZiDeleteList; the other list requests sharing this listener
	 * never invoke it.
	 */
	public interface OnTieZiCallback extends ServiceCallback {
		void onError(int code, String msg);

		void onTieZiSuccess(String msg, HttpResultList<TieZiResult> data);
	}

	/**
	 * Gets only msg; sendShortText, sendShortTextNoPic and sendLongText all drop the returned
	 * data.
	 */
	public interface OnSendShortCallback extends ServiceCallback {
		void onSendShortSuccess(String msg);
	}

}
