/*
 * Performs banner reads and banner edits through one BannerSourceImpl, relaying results to three
 * listener fields. getBanner and cmyDetailBanner both report through onBannerCallback;
 * bannerManageList uses onBannerManageCallback with loading/complete bracketing; and every write
 * (upload, update, add, delete) reports through the single onUpPicCallback. Because listeners are
 * shared, a caller running two requests on the same listener cannot tell from the callback alone
 * which one finished. Every hook null-checks its listener at call time, so unset listeners simply
 * drop events.
 */
package com.dorvafen.android.btoutiao.service;

import com.dorvafen.android.btoutiao.model.BannerResult;
import com.dorvafen.android.btoutiao.source.ServiceCallback;
import com.dorvafen.android.btoutiao.source.impl.BannerSourceImpl;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

import java.util.List;

import okhttp3.MultipartBody;

public class BannerService {

    /**
     * Single source shared by every request method in this service.
     */
    private BannerSourceImpl bannerSourceImpl = new BannerSourceImpl();

    public OnBannerCallback onBannerCallback;

    public void setOnBannerCallback(OnBannerCallback onBannerCallback) {
        this.onBannerCallback = onBannerCallback;
    }

    /**
     * Passes the type string through unchanged to the source; only the list of banners reaches the
     * listener, not the message, and completion is not signalled.
     */
    public void getBanner(String type){
        HttpCallBack<List<BannerResult>> httpCallBack = new HttpCallBack<List<BannerResult>>() {
            @Override
            protected void onSuccess(String msg, List<BannerResult> data) {
                if(onBannerCallback != null){
                    onBannerCallback.onBannerSuccess(data);
                }
            }
            @Override
            protected void oncomplete() {

            }
        };
        bannerSourceImpl.banner(httpCallBack,type);
    }

    /**
     * 媒体号详情banner
     * @param sectionId
     */
    public void cmyDetailBanner(String sectionId){
        // Same listener and same data shape as getBanner, so a screen using both must track which
        // request it last issued; sectionId goes straight to the source's cmyDetailBanner.
        HttpCallBack<List<BannerResult>> httpCallBack = new HttpCallBack<List<BannerResult>>() {
            @Override
            protected void onSuccess(String msg, List<BannerResult> data) {
                if(onBannerCallback != null){
                    onBannerCallback.onBannerSuccess(data);
                }
            }
            @Override
            protected void oncomplete() {

            }
        };
        bannerSourceImpl.cmyDetailBanner(httpCallBack,sectionId);
    }

    public interface OnBannerCallback {
        void onBannerSuccess(List<BannerResult> data);
    }

    public OnBannerManageCallback onBannerManageCallback;

    public void setOnBannerManageCallback(OnBannerManageCallback onBannerManageCallback) {
        this.onBannerManageCallback = onBannerManageCallback;
    }

    public interface OnBannerManageCallback extends ServiceCallback {
        void onBannerManageSuccess(String msg, List<BannerResult> data);
    }


    /**
     * 获取媒体号下banner管理
     */
    public void bannerManageList(String sectionId){
        // Unlike the two read methods above, this one drives the full ServiceCallback sequence:
        // loading() from onStart, the message and list from onSuccess, and complete() from
        // oncomplete.
        HttpCallBack<List<BannerResult>> httpCallBack = new HttpCallBack<List<BannerResult>>() {
            @Override
            protected void onStart() {
                if(onBannerManageCallback != null){
                    onBannerManageCallback.loading();
                }
            }
            @Override
            protected void onSuccess(String msg, List<BannerResult> data) {
                if(onBannerManageCallback != null){
                    onBannerManageCallback.onBannerManageSuccess(msg, data);
                }
            }
            @Override
            protected void oncomplete() {
                if(onBannerManageCallback != null){
                    onBannerManageCallback.complete();
                }
            }
        };
        bannerSourceImpl.bannerManageList(httpCallBack, sectionId);
    }


    /**
     * 图片上传
     */
    public OnUpPicCallback onUpPicCallback;

    public void setOnUpPicCallback(OnUpPicCallback onUpPicCallback) {
        this.onUpPicCallback = onUpPicCallback;
    }

    public interface OnUpPicCallback extends ServiceCallback {
        void onUpPicSuccess(String msg, String data);
    }

    /**
     * 上传image
     */
    public void upPic(MultipartBody multipartBody, String id) {
        // Sends the multipart image body together with id; on success the listener receives the
        // server message and the String payload as returned by the source.
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if(onUpPicCallback != null){
                    onUpPicCallback.loading();
                }
            }
            @Override
            protected void onSuccess(String msg, String data) {
                if(onUpPicCallback != null){
                    onUpPicCallback.onUpPicSuccess(msg, data);
                }
            }
            @Override
            protected void oncomplete() {
                if(onUpPicCallback != null){
                    onUpPicCallback.complete();
                }
            }
        };
        bannerSourceImpl.upBannerPic(httpCallBack, multipartBody, id);
    }


    /**
     * 编辑修改
     */
    public void updateBanner(String id, String imgUrl, String linkType, String linkUrl, String sort, String title, Boolean showed) {
        // Reuses onUpPicCallback, so the upload listener also receives edit results with the same
        // loading/success/complete sequence. showed is a boxed Boolean passed through as is, so a
        // null value reaches the source unchanged.
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if(onUpPicCallback != null){
                    onUpPicCallback.loading();
                }
            }
            @Override
            protected void onSuccess(String msg, String data) {
                if(onUpPicCallback != null){
                    onUpPicCallback.onUpPicSuccess(msg, data);
                }
            }
            @Override
            protected void oncomplete() {
                if(onUpPicCallback != null){
                    onUpPicCallback.complete();
                }
            }
        };
        bannerSourceImpl.updateBannerPic(httpCallBack, id, imgUrl, linkType, linkUrl, sort, title, showed);
    }

    /**
     * 添加image
     */
    public void addBanner(String cmyId, String imgUrl, String linkType, String linkUrl, String sort) {
        // Also reuses onUpPicCallback; no title or showed values are sent here, only the five
        // given fields keyed by cmyId.
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            protected void onStart() {
                if(onUpPicCallback != null){
                    onUpPicCallback.loading();
                }
            }
            @Override
            protected void onSuccess(String msg, String data) {
                if(onUpPicCallback != null){
                    onUpPicCallback.onUpPicSuccess(msg, data);
                }
            }
            @Override
            protected void oncomplete() {
                if(onUpPicCallback != null){
                    onUpPicCallback.complete();
                }
            }
        };
        bannerSourceImpl.addBannerPic(httpCallBack, cmyId, imgUrl, linkType, linkUrl, sort);
    }

    /**
     * 删除image
     */
    public void deleteBanner(String id, String sd) {
        // Overrides only onSuccess: the listener gets no loading() before a delete and no
        // complete() after it, so code relying on complete() to end a loading state gets no such
        // call from this request.
        HttpCallBack<String> httpCallBack = new HttpCallBack<String>() {
            @Override
            protected void onSuccess(String msg, String data) {
                if(onUpPicCallback != null){
                    onUpPicCallback.onUpPicSuccess(msg, data);
                }
            }
            @Override
            protected void oncomplete() {
            }
        };
        // id and sd are forwarded in that order with no checks.
        bannerSourceImpl.deleteBanner(httpCallBack, id,sd );
    }



}
