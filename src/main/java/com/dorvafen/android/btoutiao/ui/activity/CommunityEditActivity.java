/*
 * Lets the user edit a community's name, introduction and logo. The form starts from the values
 * passed in the launching Intent. A shared text watcher and the compression callback keep the save
 * button enabled only while the name, intro and logo are all non-empty. Tapping the logo asks for
 * permissions and then opens an image picker; the first picked image is compressed and shown, and
 * its local path replaces logo. Saving sends either a multipart upload of that file or the
 * unchanged logo string through CommunityService. The service's callbacks drive the loading view,
 * and on success they post UpdateCmyInfoEvent and close the screen.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.UpdateCmyInfoEvent;
import com.dorvafen.android.btoutiao.service.CommunityService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.btoutiao.utils.CompressionUtils;
import com.dorvafen.android.btoutiao.utils.Glide4Engine;
import com.dorvafen.android.btoutiao.utils.PermissionsUtils;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.T;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CommunityEditActivity extends BaseUiActivity implements CommunityService.OnUpdateCmyInfoCallback {
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int REQUEST_ADD_PIC = 0x00000027;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etJianJie)
    EditText etJianJie;
    @BindView(R.id.btnSave)
    AppCompatButton btnSave;
    private CompressionUtils compressionUtils;
    private int cmyId;
    /**
     * Holds either the stored logo path from the Intent, which setData appends to a base URL for
     * display, or, after compression, an absolute local file path; isChanageIcon tells which.
     */
    private String logo;
    private String name;
    private String intro;
    /**
     * Becomes true only in compressSuccess, and upDateCmyInfo uses it to choose between uploading
     * the file at logo and resending logo as text.
     */
    private boolean isChanageIcon;
    private CommunityService communityService;
    private PermissionsUtils permissionsUtils;

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_community_edit;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.cmy_info_edit);
        Intent intent = getIntent();
        // A missing "id" extra gives 0, which is then sent as "0".
        cmyId = intent.getIntExtra("id",0);
        logo = intent.getStringExtra("bttPicPath");
        name = intent.getStringExtra("name");
        intro = intent.getStringExtra("intro");
        setData();
        // One watcher serves both fields and re-checks all three conditions on every edit, so
        // clearing either field disables saving at once.
        OnTextChangeListener mTextWatcher = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                btnSave.setEnabled(!isEmpty(String.valueOf(etName.getText())) && !isEmpty(String.valueOf(etJianJie.getText())) && !isEmpty(logo));
            }
        };
        etName.addTextChangedListener(mTextWatcher);
        etJianJie.addTextChangedListener(mTextWatcher);
        compressionUtils = new CompressionUtils();
        communityService=new CommunityService();
        communityService.setOnUpdateCmyInfoCallback(this);
        permissionsUtils=new PermissionsUtils(this);
    }

    /**
     * Must run after initDataAndView has read the extras; name must be non-null because its length
     * places the cursor at the end of the text.
     */
    public void setData() {
        etName.setText(name);
        etName.setSelection(name.length());
        etJianJie.setText(intro);
        DCImageLoader.load(CommunityEditActivity.this,"https://data.example/"+logo, ivLogo);
    }

    @OnClick({R.id.ivLogo,R.id.btnSave})
    public void click(View view){
        switch (view.getId()) {
            case R.id.btnSave:
                upDateCmyInfo();
                break;
            case R.id.ivLogo:
                // chooseTakePhoto runs only from the permission success callback, so the picker
                // opens after permissions are granted.
                permissionsUtils.getPermission(new PermissionsUtils.OnPermissionsCallback() {
                    @Override
                    public void onPermissionSuccess() {
                        chooseTakePhoto();
                    }
                });
                break;
        }
    }

    public void upDateCmyInfo() {
        // The trimmed name needs at least two characters, so " a " is rejected. The trimmed text
        // is what gets sent.
        if (etName.getText().toString().trim().length()<2){
            T.show(R.string.least_two);
            return;
        }
        // This branch is chosen only after a successful compression, so logo is then a local file
        // path and not a stored server path.
        if (isChanageIcon) {
            final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody imaBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(logo));
            // The image goes in a form part named "icon" with the fixed filename "icon.jpg",
            // whatever the picked file's type.
            builder.addFormDataPart("icon", "icon.jpg", imaBody);
            final MultipartBody requestBody = builder.build();
            // Only the name is trimmed; the intro is sent as typed.
            communityService.updateCmyInfo(String.valueOf(cmyId),etName.getText().toString().trim(),String.valueOf(etJianJie.getText()),requestBody);
        }else {
            communityService.updateCmyInfoNoPic(String.valueOf(cmyId),etName.getText().toString().trim(),String.valueOf(etJianJie.getText()),logo);
        }
    }

    /**
     * Camera capture is enabled through the given file-provider authority, and up to three images
     * can be picked, but onActivityResult uses only the first path.
     */
    public void chooseTakePhoto() {
        Matisse.from(CommunityEditActivity.this)
                .choose(MimeType.ofImage())
                .capture(true)
                .maxSelectable(3)
                .captureStrategy(new CaptureStrategy(true, "com.dorvafen.android.btoutiao.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_ADD_PIC);
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null Intent is ignored, and resultCode is not checked, so only the returned data
        // decides whether anything changes.
        if (intent != null) {
            switch (requestCode) {
                case REQUEST_ADD_PIC:
                    List<Uri> result = Matisse.obtainResult(intent);
                    // An empty selection leaves the current logo and isChanageIcon untouched.
                    if (result != null && result.size() > 0) {
                        List<String> list = Matisse.obtainPathResult(intent);
                        compressionUtils.compressionPic(CommunityEditActivity.this, list.get(0));
                        compressionUtils.setCompressionSuccess(new CompressionUtils.CompressionSuccess() {
                            @Override
                            public void compressSuccess(String tag, File file) {
                                isChanageIcon = true;
                                logo = file.getAbsolutePath();
                                DCImageLoader.load(CommunityEditActivity.this,logo, ivLogo);
                                // Repeats the watcher's check because changing the logo involves
                                // no text edit that would fire the watcher.
                                btnSave.setEnabled(!isEmpty(String.valueOf(etName.getText())) && !isEmpty(String.valueOf(etJianJie.getText())) && !isEmpty(logo));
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

    /**
     * loading and complete come from CommunityService and switch between the loading overlay and
     * the plain content.
     */
    @Override
    public void loading() {
        showContentAndLoading();
    }

    @Override
    public void complete() {
        showContent();
    }

    @Override
    public void onUpdateCmyInfoSuccess(String message) {
        T.show(message);
        // Subscribers such as CommunityManageActivity reload their list on this event before this
        // screen finishes.
        EventBus.getDefault().post(new UpdateCmyInfoEvent());
        finish();
    }
}
