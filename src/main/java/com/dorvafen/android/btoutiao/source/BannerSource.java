/*
 * Source contract for banner requests: listing, managed listing, picture upload, adding, updating,
 * per-community lookup and deletion, each answered through the given HttpCallBack. Only
 * upBannerPic carries file bytes, as a MultipartBody. The add and update calls take the picture as
 * an imageUrl string.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

import okhttp3.MultipartBody;

public interface BannerSource {

    void banner(HttpCallBack httpCallBack, String type);

    void bannerManageList(HttpCallBack httpCallBack, String type);

    void upBannerPic(HttpCallBack httpCallBack, MultipartBody filePart, String type);

    void addBannerPic(HttpCallBack httpCallBack, String title, String imageUrl, String link, String type, String sort);

    /**
     * enabled is a boxed Boolean, so an implementation can receive null as well as true or false.
     */
    void updateBannerPic(HttpCallBack httpCallBack, String bannerId, String title, String imageUrl, String link, String type, String sort, Boolean enabled);

    void cmyDetailBanner(HttpCallBack httpCallBack, String cmyId);

    void deleteBanner(HttpCallBack httpCallBack, String bannerId, String userId);
}
