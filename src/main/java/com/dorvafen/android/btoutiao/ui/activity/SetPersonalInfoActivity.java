/*
 * Lets a signed-in user edit their avatar, nickname, sex and signature, and saves them through
 * UserInfoService. initDataAndView fills the screen from the cached UserInfo and UserAccount
 * objects and registers the activity for both service callbacks. Edits are only held in the
 * pending fields userHead, userNick, userSex and userSignName until the toolbar save button is
 * pressed. When a head image is pending, saving uploads it first, and onUpdateUserHeadSuccess then
 * sends the text fields. The two requests therefore run one after the other, and the screen
 * finishes after the last success.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.UserAccount;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.widget.dialog.MyBottomSheetDialog;
import com.dorvafen.android.btoutiao.utils.CompressionUtils;
import com.dorvafen.android.btoutiao.utils.Glide4Engine;
import com.dorvafen.android.btoutiao.utils.PermissionsUtils;
import com.dorvafen.android.btoutiao.utils.URLEncodedUtil;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SetPersonalInfoActivity extends BaseUiActivity implements UserInfoService.OnUpdateUserInfoCallback,
        UserInfoService.OnUpdateUserHeadCallback {

    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.tvNick)
    TextView tvNick;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvSignName)
    TextView tvSignName;
    @BindView(R.id.tvUidName)
    TextView tvUidName;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    /**
     * Request code handed to Matisse in chooseTakePhoto and matched in onActivityResult to
     * recognise the picker's result.
     */
    private static final int UP_USER_HEAD = 39;
    private UserAccount usetAccount;
    private UserInfo userInfo;
    /**
     * Pending edits stay null until the user changes that field (userSignName is also pre-filled
     * from the loaded signature). updateUserInfo sends all three as they stand, so an untouched
     * field goes as null.
     */
    private String userNick, userSex, userSignName, userHead;
    private UserInfoService userInfoService;
    private CompressionUtils compressionUtils;
    private PermissionsUtils permissionsUtils;


    @Override
    protected boolean isSetTheme() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_personal_info;
    }

    @Override
    protected void initDataAndView() {
        //设置标题
        toolbar.setTitle(R.string.set_personal_info);

        //显示右边按钮
        tvToolbarRight.setText(getString(R.string.save));

        //获取用户信息
        userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);

        //账户信息
        usetAccount = (UserAccount) SP.getObj("userAccount", UserAccount.class);

        //加载用户数据
        if (userInfo != null) {

            //用户头像
            DCImageLoader.loadRound(this, "https://data.example/" + userInfo.getHeadImage(), ivUserHead);

            //用户昵称
            tvNick.setText(userInfo.getNickName());

            //用户性别
            if (userInfo.getSex() == 0) {
                // Sex code 0 means not yet set, so only a hint is shown. 1 shows man and any other
                // value shows woman. userSex is not filled from the loaded value.
                tvSex.setHint(R.string.please_set_sex);
            } else if (userInfo.getSex() == 1) {
                tvSex.setText(R.string.man);
            } else {
                tvSex.setText(R.string.woman);
            }

            //用户签名
            if (userInfo.getSelfdomSign() == null || isEmpty(userInfo.getSelfdomSign())) {
                tvSignName.setHint(R.string.no_write);
            } else {
                tvSignName.setText(userInfo.getSelfdomSign());
                // Because this pre-fills the pending signature, pressing save with no edits still
                // sends an info update whenever the user already has a signature.
                userSignName = userInfo.getSelfdomSign();
            }

            //uid
            tvUidName.setText(userInfo.getId() + "");

        }
        //账户手机号
        if (usetAccount != null) {
            tvAccountName.setText(usetAccount.getMobile());
        }

        // The helpers are built after the views are filled. They are needed by the click handlers
        // and onActivityResult, so they must exist before any user interaction.
        compressionUtils = new CompressionUtils();
        userInfoService = new UserInfoService();
        // Registering this activity for both callbacks lets onUpdateUserHeadSuccess chain the info
        // update. It also routes the loading and complete hooks to this screen.
        userInfoService.setOnUpdateUserHeadCallback(this);
        userInfoService.setOnUpdateUserInfoCallback(this);
        permissionsUtils = new PermissionsUtils(this);
    }

    @OnClick({R.id.tvToolbarRight, R.id.tvNick, R.id.ivUserHead, R.id.tvSex, R.id.ivCamera, R.id.tvSignName, R.id
            .ivRight})
    public void click(View view) {

        // Cases fall through in pairs: ivCamera and ivUserHead both open the photo picker, and
        // ivRight and tvSex both open the sex sheet.
        switch (view.getId()) {
            case R.id.ivCamera:
                //头像拍照
            case R.id.ivUserHead:
                // The picker is opened only after PermissionsUtils reports success; nothing here
                // handles a refusal.
                permissionsUtils.getPermission(new PermissionsUtils.OnPermissionsCallback() {
                    @Override
                    public void onPermissionSuccess() {
                        chooseTakePhoto(UP_USER_HEAD);
                    }
                });
                break;
            case R.id.ivRight:
            case R.id.tvSex:
                //点击修改性别
                final MyBottomSheetDialog bottomSheetDialog = new MyBottomSheetDialog(this);
                // Inflated with a null root because the view is handed to the bottom sheet through
                // setContentView.
                View viewChooseSex = LayoutInflater.from(this).inflate(R.layout.item_sex, null);
                TextView tvMan = viewChooseSex.findViewById(R.id.tvMan);
                TextView tvWoMan = viewChooseSex.findViewById(R.id.tvWoMan);
                TextView tvCancel = viewChooseSex.findViewById(R.id.tvCancel);

                tvMan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The values "1" and "2" match the sex codes read in initDataAndView,
                        // where 1 is man and anything else is woman.
                        userSex = "1";
                        SetPersonalInfoActivity.this.tvSex.setText(getString(R.string.man));
                        bottomSheetDialog.dismiss();
                    }
                });

                tvWoMan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userSex = "2";
                        SetPersonalInfoActivity.this.tvSex.setText(getString(R.string.woman));
                        bottomSheetDialog.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });

                bottomSheetDialog.setContentView(viewChooseSex);
                bottomSheetDialog.show();

                break;
            case R.id.tvNick:

                //点击修改昵称
                updateNickOrSignName(1);
                break;
            case R.id.tvSignName:
                //点击修改签名
                updateNickOrSignName(2);
                break;
            // With no pending head image, the info update runs if any text field is pending. A
            // signature set to empty still counts as pending.
            case R.id.tvToolbarRight:
                //修改用户基本资料

                if (isEmpty(userHead)
                        && (!isEmpty(userNick) || !isEmpty(userSex) || userSignName != null)) {
                    //修改个人基本信息
                    updateUserInfo();
                } else {
                    // A pending head image takes precedence. It is uploaded here, and
                    // onUpdateUserHeadSuccess sends any text changes afterwards. With nothing
                    // pending at all, the screen simply closes.
                    if (!isEmpty(userHead)) {
                        //修改头部
                        updateUserHead();
                    } else {
                        finish();
                    }
                }

                break;
        }
    }

    /**
     * Opens the Matisse gallery restricted to image types, with camera capture enabled through a
     * FileProvider authority for the captured file. The choice comes back to onActivityResult
     * under the given request code.
     */
    public void chooseTakePhoto(int forResult) {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.dorvafen.android.btoutiao.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(forResult);
    }


    /**
     * 修改昵称和简介
     *
     * @param type 1 昵称, 2 签名
     */
    public void updateNickOrSignName(int type) {
        // type 1 edits the nickname, and every other value is treated as the signature, since each
        // ternary only tests for 1. The dialog holds nothing between calls; accepted input is
        // written to the pending field and the matching TextView.
        View view = LayoutInflater.from(this).inflate(R.layout.item_nick_sign_name, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        final EditText etNickOrSignName = view.findViewById(R.id.etNickOrSignName);
        tvTitle.setText(type == 1 ? R.string.please_input_nick : R.string.please_input_sign_name);
        etNickOrSignName.setHint(type == 1 ? R.string.input_nick : R.string.please_input_hint_signname);
        // The length filters stop typing past 15 characters for a nickname or 30 for a signature.
        // For example, a 16th nickname character is simply not accepted.
        etNickOrSignName.setFilters(type == 1 ? new InputFilter[]{new InputFilter.LengthFilter(15)} : new
                InputFilter[]{new InputFilter.LengthFilter(30)});

        //如果用户有昵称也可修改
        String nick = tvNick.getText().toString().trim();
        // When only the "no write" hint is showing, the text is empty, so the signature editor
        // opens blank rather than pre-filled.
        String signName = tvSignName.getText().toString().trim();

        if (type == 1 && !isEmpty(nick)) {
            etNickOrSignName.setText(nick);
            // Places the cursor at the end of the pre-filled text so the user can append or delete
            // from there.
            etNickOrSignName.setSelection(nick.length());
        } else if (type == 2 && !isEmpty(signName)) {
            etNickOrSignName.setText(signName);
            etNickOrSignName.setSelection(signName.length());
        }

        new AlertDialog.Builder(this).setView(view).setPositiveButton(R.string.sure, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Input is trimmed before validation. For example, a nickname of only spaces
                // becomes empty and is rejected.
                String inputValue = etNickOrSignName.getText().toString().trim();
                if (type == 1) {
                    if (isEmpty(inputValue)) {
                        T.show(R.string.please_input_nick);
                        // AlertDialog closes on any button press. An empty nickname therefore
                        // shows the toast and keeps the previous value.
                        return;
                    }
                    if (inputValue.length() > 15) {
                        T.show(R.string.input_nick);
                        return;
                    }
                    userNick = inputValue;
                    tvNick.setText(userNick);
                } else {
                    // A signature may be empty. An empty entry sets userSignName to "", which the
                    // save button still treats as pending.
                    if (inputValue.length() > 30) {
                        T.show(R.string.please_input_hint_signname);
                        return;
                    }
                    userSignName = inputValue;
                    // Clearing the hint makes an emptied signature show nothing instead of the "no
                    // write" placeholder.
                    tvSignName.setHint("");
                    tvSignName.setText(userSignName);
                }
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 修改信息
     */
    public void updateUserInfo() {
        // Sex is sent as its raw code, while nickname and signature pass through URLEncodedUtil
        // first. The result arrives in onUpdateUserInfoSuccess.
        userInfoService.updateUserInfo(userSex, URLEncodedUtil.URLEncoded(userNick), URLEncodedUtil.URLEncoded
                (userSignName));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent means the picker returned nothing, so no image is handled.
        if (data != null) {
            switch (requestCode) {
                case UP_USER_HEAD:
                    List<Uri> uris = Matisse.obtainResult(data);
                    if (uris != null && uris.size() > 0) {
                        // Only the first selected path is compressed and used.
                        List<String> list = Matisse.obtainPathResult(data);

                        //压缩图片
                        compressionUtils.compressionPic(this, list.get(0));

                        //压缩成功回调
                        compressionUtils.setCompressionSuccess(new CompressionUtils.CompressionSuccess() {
                            @Override
                            public void compressSuccess(String path, File file) {
                                // Storing the compressed file's path both marks the head as
                                // pending for save and gives the local file for the round preview.
                                userHead = file.getAbsolutePath();
                                DCImageLoader.loadRound(SetPersonalInfoActivity.this, userHead, ivUserHead);
                            }

                            @Override
                            public void complete() {

                            }

                            @Override
                            public void loading() {

                            }
                        });
                    }
                    break;
            }
        }
    }


    /**
     * 修改头像
     */


    public void updateUserHead() {
        // Builds a form-data request with a single part named headImage, filename headImage.jpg,
        // whose body is the compressed file.
        if (!isEmpty(userHead)) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody headRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File
                    (userHead));
            builder.addFormDataPart("headImage", "headImage.jpg", headRequestBody);
            MultipartBody multipartBody = builder.build();
            userInfoService.updateUserHead(multipartBody);
        }
    }

    @Override
    public void loading() {
        // Both service callback interfaces share these two hooks: loading shows the overlay and
        // complete restores the content.
        showContentAndLoading();
    }

    @Override
    public void onUpdateUserHeadSuccess(String msg, String result) {
        // The info update follows only if at least one of the three fields is non-empty. Unlike
        // the save button, an empty-string signature alone does not count here, so the screen
        // finishes after the head upload.
        if (!(isEmpty(userNick) && isEmpty(userSex) && isEmpty(userSignName))) {
            //修改个人基本信息
            updateUserInfo();
        } else {
            //提示成功
            T.show(R.string.set_success);
            finish();
        }

    }

    @Override
    public void onUpdateUserInfoSuccess(String msg, String result) {
        //提示成功

        T.show(R.string.set_success);
        finish();
    }

    @Override
    public void complete() {
        showContent();
    }
}
