/*
 * Lets a user build a banner for the community passed in as cmyId: pick and upload an image, enter
 * a sort value, and choose one of three insert modes (a post, a typed link, or the image alone).
 * The chosen image is compressed, previewed and uploaded at once, and the server's reply becomes
 * iconUrl; pressing finish then sends every field through BannerService.addBanner. Both requests
 * answer through onUpPicSuccess, and the upPicOrChange flag tells which one replied. setBtnEnable
 * is re-run after each change to mode, image, post, link or sort text, so the finish button tracks
 * whether the current mode's inputs are complete.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.BannerEvent;
import com.dorvafen.android.btoutiao.service.BannerService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.btoutiao.ui.widget.dialog.MyBottomDialog;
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

import org.greenrobot.eventbus.EventBus;

public class AddBannerActivity extends BaseUiActivity implements BannerService.OnUpPicCallback {
    /**
     * Request codes routed by onActivityResult: this one for the image picker, the next for the
     * post search screen, so the two values must differ.
     */
    public static final int CHOOSE_BANNER = 0X27; // 选择banner
    private static final int CHOOSE_TIE_ZI = 0X28; // 选择贴子
    @BindView(R.id.ivIcon)
    ImageView ivIcon; // banner图
    @BindView(R.id.etPaiXu)
    EditText etPaiXu; // banner排序
    @BindView(R.id.tvInsertType)
    TextView tvInsertType; // 插入方式
    @BindView(R.id.tvIsInsertTieZi)
    TextView tvIsInsertTieZi; // 已选择的帖子
    @BindView(R.id.etUrl)
    EditText etUrl; // 链接
    @BindView(R.id.btnFinish)
    AppCompatButton btnFinish; // 完成
    @BindView(R.id.groupTieZi)
    Group groupTieZi;
    @BindView(R.id.groupUrl)
    Group groupUrl;

    /**
     * Community id read from the "cmyId" extra, 0 when absent; it is sent with both the upload and
     * the add request.
     */
    private int cmyId;
    private BannerService bannerService;
    private ArrayList<String> dataList = new ArrayList<>();
    private MyBottomDialog myBottomDialog;
    private PermissionsUtils permissionsUtils;
    private CompressionUtils compressionUtils;

    private int upPicOrChange; // 1修改信息，2上传图片
    private String iconUrl; // 要修改的图标path
    /**
     * 插入方式：
     * 1 选择帖子
     * 2 自定义链接
     * 4 插入图片
     */
    private int type;
    private String tieZiId; // 选择的tiezi id
    /**
     * Shared by modes 1 and 2: it holds the chosen post id or the typed link, whichever was set
     * last, and changeBanner sends it as it stands.
     */
    private String linkUrl; // 链接 payload

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_banner;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.add_banner);
        cmyId = getIntent().getIntExtra("cmyId", 0);
        // One listener serves both fields. Whenever the link field is non-empty, any text change,
        // including in the sort field, copies the link into linkUrl and drops the post selection,
        // so a typed link replaces a chosen post.
        OnTextChangeListener listener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!isEmpty(String.valueOf(etUrl.getText()))) {
                    linkUrl = String.valueOf(etUrl.getText());
                    tvIsInsertTieZi.setText("");
                    tieZiId = "";
                    tvIsInsertTieZi.setHint(R.string.please_insert_tiezi);
                }
                setBtnEnable();
            }
        };
        etPaiXu.addTextChangedListener(listener);
        etUrl.addTextChangedListener(listener);

        compressionUtils = new CompressionUtils();
        bannerService = new BannerService();
        bannerService.setOnUpPicCallback(this);
        permissionsUtils = new PermissionsUtils(this);
        dialog();
    }

    /**
     * Finish rule: mode 4 needs only an uploaded iconUrl; every other mode also needs sort text
     * plus a chosen post (mode 1) or link text (mode 2). While type is still 0 both inner terms
     * are true, so the button stays off. Example: type 2, iconUrl set, sort "3", link non-empty
     * gives (true && false) = false, no other term is empty, and the button is enabled.
     */
    public void setBtnEnable() {
        if (type == 4) {
            btnFinish.setEnabled(!isEmpty(iconUrl));
        } else {
            btnFinish.setEnabled(!(isEmpty(iconUrl) ||
                    isEmpty(String.valueOf(etPaiXu.getText())) ||
                    ((type != 1 || isEmpty(String.valueOf(tvIsInsertTieZi.getText()))) &&
                    (type != 2 || isEmpty(String.valueOf(etUrl.getText()))))
            ));
        }
    }

    @OnClick({R.id.btnFinish, R.id.viewChooseTieZi, R.id.viewInsertType, R.id.ivIcon})
    public void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btnFinish:
                // Marks the next onUpPicSuccess as the reply to addBanner, so that reply posts
                // BannerEvent and closes the screen.
                upPicOrChange = 1;
                changeBanner();
                break;
            case R.id.viewChooseTieZi:
                // The search screen gets the community id under "id" and returns the chosen post
                // id under "id".
                intent = new Intent(AddBannerActivity.this, SearchTieZiActivity.class);
                intent.putExtra("id", cmyId);
                startActivityForResult(intent, CHOOSE_TIE_ZI);
                break;
            case R.id.viewInsertType: // 选择插入方式
                myBottomDialog.show();
                break;
            case R.id.ivIcon:
                // The picker opens only after PermissionsUtils reports success.
                permissionsUtils.getPermission(new PermissionsUtils.OnPermissionsCallback() {
                    @Override
                    public void onPermissionSuccess() {
                        chooseTakePhoto(CHOOSE_BANNER);
                    }
                });
                break;
        }
    }

    /**
     * Type goes out as its number string, and linkUrl as the post id or link, whichever the modes
     * set last.
     */
    public void changeBanner() {
        bannerService.addBanner(String.valueOf(cmyId), iconUrl, String.valueOf(type), linkUrl, String.valueOf(etPaiXu.getText()));
    }

    /**
     * Item order must match the positions handled below: 0 post, 1 link, 2 image, 3 cancel. This
     * is called once from initDataAndView; a second call would append the four items again.
     */
    public void dialog() {
        dataList.add(getString(R.string.insert_tie_zi));
        dataList.add(getString(R.string.insert_url));
        dataList.add(getString(R.string.insert_pic));
        dataList.add(getString(R.string.cancel));

        myBottomDialog = new MyBottomDialog(this, dataList);
        myBottomDialog.setOnItemClickCallback(new MyBottomDialog.OnItemClickCallback() {
            @Override
            public void onItemClickSuccess(String data, int position) {
                // Maps the dialog position to type code 1, 2 or 4 and shows only the input group
                // that mode needs. Cancel (position 3) falls to default and leaves type unchanged,
                // but still clears the hint, dismisses the dialog and re-checks the button.
                switch (position) {
                    case 0: // 选择贴子
                        type = 1;
                        tvInsertType.setText(data);
                        groupTieZi.setVisibility(View.VISIBLE);
                        groupUrl.setVisibility(View.GONE);
                        if (isEmpty(tieZiId)) {
                            tvIsInsertTieZi.setHint(R.string.please_insert_tiezi);
                        }
                        break;
                    case 1: // 自定义链接
                        type = 2;
                        tvInsertType.setText(data);
                        groupTieZi.setVisibility(View.GONE);
                        groupUrl.setVisibility(View.VISIBLE);
                        etUrl.setHint(getString(R.string.please_insert_url));
                        break;
                    case 2: // 插入图片
                        type = 4;
                        tvInsertType.setText(data);
                        groupTieZi.setVisibility(View.GONE);
                        groupUrl.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                tvInsertType.setHint("");
                myBottomDialog.dismiss();
                setBtnEnable();
            }
        });
    }

    /**
     * 选择或拍摄图片
     */
    public void chooseTakePhoto(int forResult) {
        // Opens the image picker with camera capture; captured photos are saved through the given
        // FileProvider authority, and the selection comes back to onActivityResult under
        // forResult.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.dorvafen.android.btoutiao.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())    // Glide 4
                .forResult(forResult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the picker or the search screen returns nothing, is ignored.
        if (data != null) {
            switch (requestCode) {
                case CHOOSE_BANNER:
                    List<Uri> mSelected = Matisse.obtainResult(data);
                    if (mSelected != null && mSelected.size() > 0) {
                        // Only the first selected path is compressed and uploaded.
                        List<String> paths = Matisse.obtainPathResult(data);
                        compressionUtils.compressionPic(AddBannerActivity.this, paths.get(0));
                        compressionUtils.setCompressionSuccess(new CompressionUtils.CompressionSuccess() {
                            @Override
                            public void loading() {

                            }

                            @Override
                            public void compressSuccess(String path, File file) {
                                // The local path is used only for the preview; iconUrl stays
                                // empty, keeping the button disabled, until the upload returns
                                // the server value.
                                iconUrl = null;
                                DCImageLoader.load(AddBannerActivity.this, file.getAbsolutePath(), ivIcon);
                                setBtnEnable();

                                // 直接上传图片
                                upPicOrChange = 2;
                                // The compressed file is sent as a form part named "banner" with
                                // file name "banner.jpg", together with the community id.
                                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                RequestBody headRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                builder.addFormDataPart("banner", "banner.jpg", headRequestBody);
                                MultipartBody multipartBody = builder.build();
                                bannerService.upPic(multipartBody, String.valueOf(cmyId));
                            }

                            @Override
                            public void complete() {

                            }
                        });
                    }
                    break;
                case CHOOSE_TIE_ZI: // 选择的帖子
                    // The returned post id becomes linkUrl. Clearing etUrl afterwards fires the
                    // text listener, but with an empty link the listener only re-checks the
                    // button.
                    tieZiId = String.valueOf(data.getIntExtra("id", 0));
                    if (!isEmpty(tieZiId)) {
                        linkUrl = tieZiId;
                        tvIsInsertTieZi.setText(R.string.already_choose_tie_zi);
                        tvIsInsertTieZi.setHint("");
                        etUrl.setText("");
                        etUrl.setHint(R.string.please_insert_url);
                    }
                    setBtnEnable();
                    break;
            }
        }
    }

    /**
     * 上传图片回调
     */
    @Override
    public void loading() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onUpPicSuccess(String msg, String data) {
        // Flag 2 stores the returned data as iconUrl. Otherwise the banner was added:
        // notify listeners and close.
        if (upPicOrChange == 2) {
            iconUrl = data;
            setBtnEnable();
        } else {
            EventBus.getDefault().post(new BannerEvent());
            finish();
        }
        // The server message is shown in both cases.
        T.show(msg);
    }
}
