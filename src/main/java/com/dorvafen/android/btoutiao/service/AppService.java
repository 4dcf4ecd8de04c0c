/*
 * Issues app-level requests (update check, about info, paged classroom list) through one
 * AppSourceImpl and forwards each success to a per-request listener. Each method builds an
 * anonymous HttpCallBack, passes it to the source, and null-checks its listener inside the hooks,
 * so results with no listener are discarded. Only the classroom list also maps the start and
 * completion hooks onto ServiceCallback's loading() and complete(); the other two leave completion
 * empty.
 */
package com.dorvafen.android.btoutiao.service;

import com.dorvafen.android.btoutiao.model.AppAboutResult;
import com.dorvafen.android.btoutiao.model.ClassroomResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.UpdateAppResult;
import com.dorvafen.android.btoutiao.source.ServiceCallback;
import com.dorvafen.android.btoutiao.source.impl.AppSourceImpl;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

public class AppService {

    private AppSourceImpl appSourceImpl = new AppSourceImpl();

    /**
     * With this constructor updateAppCallback stays null, and this class has no setter for it, so
     * updateApp() results are dropped for instances built this way.
     */
    public AppService() {
    }

    private AboutAppCallback aboutAppCallback;
    public void setAboutAppCallback(AboutAppCallback aboutAppCallback) {
        this.aboutAppCallback = aboutAppCallback;
    }
    public interface AboutAppCallback {
        void aboutApp(AppAboutResult data);
    }

    private UpdateAppCallback updateAppCallback;
    /**
     * The only way to receive updateApp() results: the listener is fixed at construction.
     */
    public AppService(UpdateAppCallback updateAppCallback) {
        this.updateAppCallback = updateAppCallback;
    }
    public interface UpdateAppCallback {
        void updateApp(UpdateAppResult data);
    }

    public void updateApp() {
        HttpCallBack<UpdateAppResult> httpCallBack = new HttpCallBack<UpdateAppResult>() {
            @Override
            protected void onSuccess(String msg, UpdateAppResult data) {
                if(updateAppCallback != null)
                    updateAppCallback.updateApp(data);
            }
            @Override
            protected void oncomplete() {
            }
        };
        appSourceImpl.updateApp(httpCallBack);
    }

    public void aboutApp() {
        HttpCallBack<AppAboutResult> httpCallBack = new HttpCallBack<AppAboutResult>() {
            @Override
            protected void onSuccess(String msg, AppAboutResult data) {
                // aboutAppCallback is set only through setAboutAppCallback; without that call the
                // about data is discarded.
                if(aboutAppCallback != null)
                    aboutAppCallback.aboutApp(data);
            }
            @Override
            protected void oncomplete() {
            }
        };
        appSourceImpl.appAbout(httpCallBack);
    }


    public OnClassroomCallback onClassroomCallback;
    public void setOnClassroomCallback(OnClassroomCallback onClassroomCallback) {
        this.onClassroomCallback = onClassroomCallback;
    }
    public interface OnClassroomCallback extends ServiceCallback {
        void onClassroomSuccess(HttpResultList<ClassroomResult> data);
    }

    /**
     *  课堂列表
     */
    public void yiDengClassroomList(String pageNo, String pageSize) {
        // Paging values are passed through as strings without parsing; the listener is bracketed
        // by loading() on start and complete() on finish, and gets the whole HttpResultList rather
        // than just its items.
        HttpCallBack<HttpResultList<ClassroomResult>> httpCallBack = new HttpCallBack<HttpResultList<ClassroomResult>>() {
            @Override
            protected void onStart() {
                if(onClassroomCallback != null) {
                    onClassroomCallback.loading();
                }
            }
            @Override
            protected void onSuccess(String msg, HttpResultList<ClassroomResult> data) {
                if(onClassroomCallback != null) {
                    onClassroomCallback.onClassroomSuccess(data);
                }
            }
            @Override
            protected void oncomplete() {
                if(onClassroomCallback != null) {
                    onClassroomCallback.complete();
                }
            }
        };
        appSourceImpl.classroomList(httpCallBack,pageNo,pageSize);
    }
}
