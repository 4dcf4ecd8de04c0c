/*
 * Screen for creating a community. On start it loads the category list. The user picks a category
 * from a drop-down popup, picks or shoots a logo image that is compressed before use, and submits
 * a name, description and logo as a multipart upload. CommunityService drives the screen through
 * callbacks: the category callback builds the popup, loading and complete toggle the progress
 * overlay, and the create callback closes the screen. The user's choices are kept in classifyId
 * and cmyIcon, which createCommunity checks before sending.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.CommunityClassifyAdapter;
import com.dorvafen.android.btoutiao.model.CmyBigClassResult;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.utils.CompressionUtils;
import com.dorvafen.android.btoutiao.utils.Glide4Engine;
import com.dorvafen.android.btoutiao.utils.PermissionsUtils;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.T;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**画圈的活动页面
 */

public class CreateCommunityActivity extends BaseUiActivity implements CommunityService.OnCreateCmyCallback, CommunityService.OnCmyClassifyCallback{

    /**
     * Request code shared by chooseTakePhoto and onActivityResult, so the picker result is routed
     * to the logo branch.
     */
    private static final int UP_CMY_ICON = 40;
    @BindView(R.id.etCommunityName)
    EditText etCommunityName;
    @BindView(R.id.etShuoMing)
    EditText etShuoMing;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.ivCmyType)
    ImageView ivCmyType;
    @BindView(R.id.tvCmyType)
    TextView tvCmyType;
    private ArrayList<CmyBigClassResult> dataList=new ArrayList<>();
    private CommunityClassifyAdapter communityClassifyAdapter;
    private PopupWindow popupWindow;
    private CommunityService communityService;
    /**
     * Stays 0 until a category row is tapped; createCommunity treats 0 as "no category chosen".
     */
    private int classifyId;
    private PermissionsUtils permissionsUtils;
    /**
     * Absolute path of the compressed logo file; it is set only when compression reports success.
     */
    private String cmyIcon;
    private CompressionUtils compressionUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_community;
    }

    @Override
    protected void initDataAndView() {
        setCmyViewStatusOrToolbar();
        toolbar.setTitle(R.string.create_community);
        communityService = new CommunityService();
        communityService.setOnCreateCmyCallback(this);
        communityService.setOnCmyClassifyCallback(this);
        // The popup is built only when this request succeeds, so until then tapping the category
        // label does nothing.
        communityService.cmyClassify();
        permissionsUtils = new PermissionsUtils(this);
        compressionUtils = new CompressionUtils();
    }

    @OnClick({R.id.tvCancel, R.id.tvCmyType,R.id.tvSubmit,R.id.ivLogo})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvCmyType:
                // popupWindow is null until the category list has arrived.
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(ivCmyType);
                    // The arrow points down while the popup is open; the touch interceptor in
                    // showCmyClassify switches it back.
                    ivCmyType.setImageResource(R.drawable.ic_small_down_gray);
                }
                break;
            case R.id.ivLogo:
                // The picker opens only after PermissionsUtils reports that permissions were
                // granted.
                permissionsUtils.getPermission(new PermissionsUtils.OnPermissionsCallback() {
                    @Override
                    public void onPermissionSuccess() {
                        chooseTakePhoto(UP_CMY_ICON);
                    }
                });
                break;
            case R.id.tvSubmit:
                createCommunity();
                break;
        }
    }

    /**
     * Launches the Matisse picker for images only, with a camera entry; the result comes back to
     * onActivityResult under the given request code.
     */
    public void chooseTakePhoto(int code){
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .capture(true)//是否显示拍照按钮
                .captureStrategy(new CaptureStrategy(true, "com.dorvafen.android.btoutiao.fileprovider"))//拍照的图片路径地址
                .restrictOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//图片显示表格的方向
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new Glide4Engine())//图片加载引擎
                .forResult(code);
    }

    public void showCmyClassify() {
        // Inflated with a null parent, so the sizes come from the WRAP_CONTENT values passed to
        // the popup constructor.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_create_cmy, null);

        RecyclerView rvCmyClassify = view.findViewById(R.id.rvCmyClassify);
        // The last argument makes the popup focusable, so outside touches and back dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        rvCmyClassify.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Built over the current dataList, which at this point is still the empty initial list;
        // onCmyClassifySuccess hands the real data over right after.
        communityClassifyAdapter=new CommunityClassifyAdapter(this,dataList,R.layout.item_community_classify);
        communityClassifyAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CmyBigClassResult>() {
            @Override
            public void onItemClick(CmyBigClassResult data, int position) {
                tvCmyType.setText(data.getClassifyName());
                // Selecting a row stores its id for submission and closes the popup.
                classifyId = data.getId();
                popupWindow.dismiss();
            }
        });
        rvCmyClassify.setAdapter(communityClassifyAdapter);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // MotionEvent action codes are never negative, so every touch reaching the popup
                // resets the arrow to point right; returning false leaves the event to normal
                // handling.
                if (action >= 0) {
                    ivCmyType.setImageResource(R.drawable.ic_right_gray);
                }
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_pop_bg_downward));
    }
    /**
     * Validates in a fixed order and shows only the first failing message; a request is sent only
     * when all checks pass.
     */
    public void createCommunity(){
        String cmyNick = etCommunityName.getText().toString().trim();
        String shuoMing = etShuoMing.getText().toString().trim();
        if (classifyId==0){
            T.show(R.string.please_hint_choose_cmy_classify);
        }else if (isEmpty(cmyNick)){
            T.show(R.string.please_input_cmy_nick);
        }else if (cmyNick.length() <2) {
            T.show(R.string.please_cmy_nick_number);
        }else if (isEmpty(shuoMing)){
            T.show(R.string.please_input_introduce);
        }else if (isEmpty(cmyIcon)) {
            T.show(R.string.please_up_logo);
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The logo file is sent as form part "icon" with filename "icon.jpg", whatever its
            // real name; the other fields go to the service as separate arguments.
            RequestBody headRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(cmyIcon));
            builder.addFormDataPart("icon", "icon.jpg", headRequestBody);
            MultipartBody multipartBody = builder.build();
            // The category id is passed as a string.
            communityService.createCommunity(String.valueOf(classifyId), cmyNick, shuoMing, multipartBody);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no Intent nothing was picked, so the current logo is left unchanged.
        if (data != null) {
            switch (requestCode) {
                case UP_CMY_ICON:
                    List<Uri> uris = Matisse.obtainResult(data);
                    if (uris != null && uris.size() > 0) {
                        // Only the first chosen path is used.
                        List<String> list = Matisse.obtainPathResult(data);
                        compressionUtils.compressionPic(this,list.get(0));
                        compressionUtils.setCompressionSuccess(new CompressionUtils.CompressionSuccess() {
                            @Override
                            public void compressSuccess(String originalFile, File file) {
                                // The preview and cmyIcon are updated together, so the logo shown
                                // in ivLogo is the one that will be uploaded.
                                cmyIcon = file.getAbsolutePath();
                                DCImageLoader.load(CreateCommunityActivity.this,cmyIcon,ivLogo);
                            }

                            @Override
                            public void loading() {

                            }

                            @Override
                            public void complete() {

                            }
                        });
                    }
                    break;
            }
        }
    }

    @Override
    public void loading() {
        // Shared by both CommunityService requests, category loading and creation.
        showContentAndLoading();
    }

    @Override
    public void complete() {
        showContent();
    }

    @Override
    public void onCreateCmySuccess(String msg) {
        // The message text comes from the server response.
        T.show(msg);
        finish();
    }

    @Override
    public void onCmyClassifySuccess(String msg, List<CmyBigClassResult> data) {
        // A null list leaves the popup unbuilt.
        if (data!=null){
            // Creates the popup and adapter first, because the next lines hand the data to that
            // new adapter.
            showCmyClassify();
            dataList = (ArrayList<CmyBigClassResult>) data;
            communityClassifyAdapter.setDatas(dataList);
        }
    }
}
