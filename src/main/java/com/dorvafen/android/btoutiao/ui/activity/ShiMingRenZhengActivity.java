/*
 * Real-name verification screen with three tabs. The first tab shows either the submission form or
 * the current review status, depending on the check status that UserInfoService returns. The other
 * two tabs show email instructions. For each of three photo slots, the user grants permissions,
 * picks or takes an image with Matisse, and the image is compressed; its path is kept, and submit
 * is enabled once both text fields and all three paths are filled. Submit sends the name, the id
 * number and a multipart body of the three images through verifiedCard. Success shows a toast and
 * closes the screen.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.UserAccount;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTabSelectedListener;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.btoutiao.utils.CompressionUtils;
import com.dorvafen.android.btoutiao.utils.Glide4Engine;
import com.dorvafen.android.btoutiao.utils.PermissionsUtils;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.L;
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

public class ShiMingRenZhengActivity extends BaseUiActivity implements UserInfoService.OnVerifiedCarCallback, UserInfoService.OnUserInfoCallback {
    @BindView(R.id.tvRenZheng)
    TextView tvRenZheng;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewLineOne)
    View viewLineOne;
    @BindView(R.id.tvIdZheng)
    TextView tvIdZheng;
    @BindView(R.id.viewLineTwo)
    View viewLineTwo;
    @BindView(R.id.ivIdZheng)
    ImageView ivIdZheng;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.viewLineThree)
    View viewLineThree;
    @BindView(R.id.tvIdNumber)
    TextView tvIdNumber;
    @BindView(R.id.etCardId)
    EditText etCardId;
    @BindView(R.id.viewLineFour)
    View viewLineFour;
    @BindView(R.id.ivIdFan)
    ImageView ivIdFan;
    @BindView(R.id.ivRenId)
    ImageView ivRenId;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;
    @BindView(R.id.svShiMing)
    NestedScrollView svShiMing;
    @BindView(R.id.tvStateRealName)
    TextView tvStateRealName;
    @BindView(R.id.tvStateIdNumber)
    TextView tvStateIdNumber;
    @BindView(R.id.viewState)
    ConstraintLayout viewState;
    @BindView(R.id.tvSendEmail)
    TextView tvSendEmail;
    @BindView(R.id.viewSendEmail)
    LinearLayout viewSendEmail;
    @BindView(R.id.tvStateIdZheng)
    TextView tvStateIdZheng;
    @BindView(R.id.tvStateIdFan)
    TextView tvStateIdFan;
    @BindView(R.id.tvStateValue)
    TextView tvStateValue;


    /**
     * Request codes for the three photo slots. Each one goes to Matisse's forResult, returns as
     * requestCode in onActivityResult and is passed on to compressSuccess, which uses it to pick
     * the path field and preview image.
     */
    private static final int ID_ZHENG =39;
    private static final int ID_FAN =40;
    private static final int ID_REN =41;

    /**
     * Absolute paths of the compressed images. They stay null until compressSuccess fills the
     * matching slot, and the submit-enable check requires all three.
     */
    private String idZheng;
    private String idFan;
    private String idRen;
    private String realName;//真实姓名
    private String cardId;//身份证号
    private UserInfoService userInfoService;

    private CompressionUtils compressionUtils;
    private List<String> list = new ArrayList<>();
    private PermissionsUtils permissionsUtils;

    private UserInfo userInfo;//用户信息

    private String[] titles;

    /**
     * Masked real name shown on the status panel, rebuilt on each onUserInfoSuccess that is not in
     * the form state.
     */
    private String substring;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shi_ming_ren_zheng;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(getString(R.string.shi_ming_ren_zheng));

        // The order of this array sets the tab positions 0, 1 and 2 that the selection listener
        // switches on.
        titles= new String[]{getString(R.string.shi_ming_ren_zheng), getString(R.string.people_ren_zheng), getString(R.string.guan_fang_ren_zheng)};

        for (String title : titles) {
            tab.addTab(tab.newTab().setText(title));
        }

        OnTabSelectedListener onTabSelectedListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                int position = tabs.getPosition();
                L.e("position == "+position);
                switch (position){
                    case 0:
                        // The form is shown only when user info has loaded and checkStatus is null
                        // or 2. Any other status, or userInfo still null before the first
                        // response, shows the status panel. For example, status 1 shows the status
                        // panel.
                        if(userInfo !=null && (userInfo.getCheckStatus()==null || userInfo.getCheckStatus() == 2)){
                            svShiMing.setVisibility(View.VISIBLE);
                            viewState.setVisibility(View.GONE);
                            viewSendEmail.setVisibility(View.GONE);
                        }else{
                            svShiMing.setVisibility(View.GONE);
                            viewState.setVisibility(View.VISIBLE);
                            viewSendEmail.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        svShiMing.setVisibility(View.GONE);
                        viewState.setVisibility(View.GONE);
                        viewSendEmail.setVisibility(View.VISIBLE);
                        tvSendEmail.setText(getString(R.string.personal_send_email));
                        break;
                    case 2:
                        svShiMing.setVisibility(View.GONE);
                        viewState.setVisibility(View.GONE);
                        viewSendEmail.setVisibility(View.VISIBLE);
                        tvSendEmail.setText(getString(R.string.other_send_email));
                        break;
                }
            }
        };

        // Registered after the tabs are added, so TabLayout's automatic selection of the first tab
        // does not reach it. The first tab's panels are set by onUserInfoSuccess instead.
        tab.addOnTabSelectedListener(onTabSelectedListener);


        initEditTextChange();

        // Both callbacks are set before getUserInfo starts, so the response and the loading events
        // have a receiver.
        userInfoService = new UserInfoService();
        userInfoService.setOnVerifiedCarCallback(this);

        compressionUtils = new CompressionUtils();
        userInfoService.setOnUserInfoCallback(this);
        userInfoService.getUserInfo();
        permissionsUtils = new PermissionsUtils(this);

    }


    public void initEditTextChange() {
        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Covers edits to the two text fields only. A change to a photo slot runs the same
                // five-field check at the end of compressSuccess.
                btnSubmit.setEnabled(!(isEmpty(String.valueOf(etRealName.getText())) || isEmpty(String.valueOf(etCardId.getText())) || isEmpty(idZheng)|| isEmpty(idFan)|| isEmpty(idRen)));
            }
        };
        etRealName.addTextChangedListener(onTextChangeListener);
        etCardId.addTextChangedListener(onTextChangeListener);

    }

    @OnClick({R.id.ivIdZheng, R.id.ivIdFan, R.id.ivRenId, R.id.btnSubmit})
    public void click(View view) {
        switch (view.getId()){
            case R.id.ivIdZheng:
                getPerissions(ID_ZHENG);
                break;
            case R.id.ivIdFan:
                getPerissions(ID_FAN);
                break;
            case R.id.ivRenId:
                getPerissions(ID_REN);
                break;
            case R.id.btnSubmit:
                // The button is enabled only when all three paths are set, so these File objects
                // are built from stored compressed-image paths.
                realName = String.valueOf(etRealName.getText());
                cardId = String.valueOf(etCardId.getText());
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                RequestBody requestBodyZheng =
                        RequestBody.create(MediaType.parse("multipart/form-data"), new File(idZheng)
                        );
                RequestBody requestBodyFan =
                        RequestBody.create(MediaType.parse("multipart/form-data"), new File(idFan)
                        );
                RequestBody requestBodyRen =
                        RequestBody.create(MediaType.parse("multipart/form-data"), new File(idRen)
                        );
                // The part names image1, image2 and image3 carry the front, back and person
                // photos, in that order.
                builder.addFormDataPart("image1", "image1.jpg", requestBodyZheng);
                builder.addFormDataPart("image2", "image2.jpg", requestBodyFan);
                builder.addFormDataPart("image3", "image3.jpg", requestBodyRen);
                MultipartBody multipartBody = builder.build();
                userInfoService.verifiedCard(realName,cardId,multipartBody);
                break;
        }
    }

    public void getPerissions(final int forResult) {
        // Only the success callback is overridden, so the picker opens only after the permissions
        // are granted.
        permissionsUtils.getPermission(new PermissionsUtils.OnPermissionsCallback() {
            @Override
            public void onPermissionSuccess() {
                chooseTakePhoto(forResult);

            }
        });
    }



    public void chooseTakePhoto(int forResult){
        // Images only, with a camera capture option whose output goes through the given
        // FileProvider authority. The result comes back to onActivityResult with forResult as the
        // request code.
        com.zhihu.matisse.Matisse.from(this)
                .choose(com.zhihu.matisse.MimeType.ofImage())
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.dorvafen.android.btoutiao.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(forResult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker returns no intent or no selection, every slot keeps its earlier image.
        if(data !=null){
            List<Uri> uri = com.zhihu.matisse.Matisse.obtainResult(data);
            if (uri != null && uri.size() > 0) {
                // list is replaced by the picked paths, and only the first path is used. Request
                // codes other than the three slot codes fall through the switch and are ignored.
                list= com.zhihu.matisse.Matisse.obtainPathResult(data);
                if(list==null || list.size()==0){
                    return;
                }

                L.e("list == "+list.get(0));
                switch (requestCode){
                    case ID_ZHENG:
                        compressions(list,requestCode);
                        break;
                    case ID_FAN:
                        compressions(list,requestCode);
                        break;
                    case ID_REN:
                        compressions(list,requestCode);
                        break;
                }

            }
        }
    }


    /**
     * Compresses the first picked path. On success, requestCode chooses the slot: for example, 40
     * stores the file in idFan and previews it in ivIdFan. The submit state is then rechecked.
     */
    public void compressions(List<String> list, final int requestCode){
        compressionUtils.compressionPic(this,list.get(0));

        compressionUtils.setCompressionSuccess(new CompressionUtils.CompressionSuccess() {
            @Override
            public void loading() {

            }

            @Override
            public void complete() {

            }

            @Override
            public void compressSuccess(String targetPath, File file) {
                switch (requestCode){
                    case ID_ZHENG:
                        idZheng = file.getAbsolutePath();
                        DCImageLoader.load(ShiMingRenZhengActivity.this, idZheng,ivIdZheng);
                        break;
                    case ID_FAN:
                        idFan =  file.getAbsolutePath();
                        DCImageLoader.load(ShiMingRenZhengActivity.this, idFan,ivIdFan);
                        break;
                    case ID_REN:
                        idRen =  file.getAbsolutePath();
                        DCImageLoader.load(ShiMingRenZhengActivity.this, idRen,ivRenId);
                        break;
                }
                btnSubmit.setEnabled(!(isEmpty(String.valueOf(etRealName.getText())) || isEmpty(String.valueOf(etCardId.getText())) || isEmpty(idZheng)|| isEmpty(idFan)|| isEmpty(idRen)));
            }
        });
    }

    /**
     * Called by UserInfoService around its requests to show and hide the loading overlay over the
     * content.
     */
    @Override
    public void loading() {
        this.showContentAndLoading();
    }

    @Override
    public void complete() {
        this.showContent();
    }

    @Override
    public void onUserInfoSuccess(String msg, UserInfo userInfo) {
        this.userInfo = userInfo;
        // Panels change here only if the first tab is selected. On another tab, the stored
        // userInfo is applied when the user switches back to tab 0.
        boolean onFirstTab = tab.getSelectedTabPosition() == 0;
        if(userInfo.getCheckStatus()==null || userInfo.getCheckStatus() == 2){
            if(onFirstTab){
                svShiMing.setVisibility(View.VISIBLE);
                viewState.setVisibility(View.GONE);
                viewSendEmail.setVisibility(View.GONE);
            }
        }else{
            if(onFirstTab){
                svShiMing.setVisibility(View.GONE);
                viewState.setVisibility(View.VISIBLE);
                viewSendEmail.setVisibility(View.GONE);
            }

            // Status 1 shows the passed text. Any other non-null status except 2 reaches this line
            // and shows the waiting-for-review text.
            tvStateValue.setText(userInfo.getCheckStatus()==1?getString(R.string.already_pass):getString(R.string.wait_shen_he));
            String realName = userInfo.getRealName();
            // Replaces the first character with a star: "abc" becomes "*bc", and a one-character
            // name becomes just "*".
            if(realName.length()>1){
                substring = "*"+realName.substring(1, realName.length());
            }else{
                substring = "*";
            }

            tvStateRealName.setText(substring);
            String certificateNo = userInfo.getCertificateNo();
            // Keeps the first six and last four characters with eight stars between them:
            // "ABCDEFGHIJKLMNOPQR" becomes "ABCDEF********OPQR". A value of six characters or
            // fewer becomes "*".
            if(certificateNo.length()>6){
                String start = certificateNo.substring(0, 6);
                String end = certificateNo.substring(certificateNo.length() - 4, certificateNo.length());
                certificateNo = start + "********" + end;
            }else{
                certificateNo = "*";
            }


            tvStateIdNumber.setText(certificateNo);
        }

    }

    @Override
    public void onAccountSuccess(String msg, UserAccount userAccount) {

    }

    @Override
    public void onVerifiedSuccess(String msg) {
        T.show(R.string.submit_success);
        finish();
    }
}
