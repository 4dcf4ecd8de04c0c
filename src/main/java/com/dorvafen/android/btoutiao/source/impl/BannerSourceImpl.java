/*
 * Implements BannerSource by turning each method into one apiService call whose retrofit Call is
 * passed, with the caller's HttpCallBack, to the inherited doRequestData. The read methods expect
 * a List<BannerResult>, and the write methods expect HttpResult<String>. Arguments are forwarded
 * unchanged and in order.
 */
package com.dorvafen.android.btoutiao.source.impl;

import com.dorvafen.android.btoutiao.model.BannerResult;
import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.source.BannerSource;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;
import com.dorvafen.android.btoutiao.utils.net.RequestSource;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;

public class BannerSourceImpl extends RequestSource implements BannerSource {

    @Override
    public void banner(HttpCallBack httpCallBack, String bannerId) {
        Call<HttpResult<List<BannerResult>>> call = apiService.banner(bannerId);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void cmyDetailBanner(HttpCallBack httpCallBack, String id) {
        Call<HttpResult<List<BannerResult>>> call = apiService.cmyDetailBanner(id);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void bannerManageList(HttpCallBack httpCallBack, String sectionId) {
        Call<HttpResult<List<BannerResult>>> call = apiService.bannerManageList(sectionId);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void upBannerPic(HttpCallBack httpCallBack, MultipartBody multipartBody, String sectionId) {
        // Uploading goes to apiService.upPic and yields only an HttpResult<String>; addBannerPic
        // and updateBannerPic take imageUrl as a separate String, so the upload and the banner
        // record are separate requests.
        Call<HttpResult<String>> call = apiService.upPic(multipartBody, sectionId);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void updateBannerPic(HttpCallBack httpCallBack, String id, String imageUrl, String linkType, String linkUrl, String sequence, String title, Boolean whetherShow) {
        // Argument order must match apiService.changeBanner; every argument except whetherShow is
        // a String, so swapping two compiles silently.
        Call<HttpResult<String>> call = apiService.changeBanner(id, imageUrl, linkType, linkUrl, sequence,
                title, whetherShow);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void addBannerPic(HttpCallBack httpCallBack, String sectionId, String imageUrl, String linkType, String linkUrl, String sequence) {
        // Unlike changeBanner, addBanner sends no title or whetherShow, only section, image, link
        // and sequence.
        Call<HttpResult<String>> call = apiService.addBanner(sectionId, imageUrl, linkType, linkUrl,
                sequence);
        doRequestData(httpCallBack, call);
    }

    @Override
    public void deleteBanner(HttpCallBack httpCallBack, String id, String sectionId) {
        // Deletion needs both the banner id and its sectionId.
        Call<HttpResult<String>> call = apiService.deleteBanner(id, sectionId);
        doRequestData(httpCallBack, call);
    }
}
