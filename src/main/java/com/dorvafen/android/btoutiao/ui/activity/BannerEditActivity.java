/*
 * Lets a user edit one existing banner: its picture, its sort order and its link, which is a
 * chosen post, a typed URL or nothing for a picture-only banner. initDataAndView reads the
 * BannerResult passed in the intent, fills the views, builds the link-type bottom sheet and wires
 * up the text listeners, the image compressor and BannerService. Picking a picture compresses and
 * uploads it, and the finish button sends updateBanner. Both replies return through
 * onUpPicSuccess, so the upPicOrChange flag set just before each request decides whether a reply
 * stores the new picture path or closes the screen. setBtnEnable is rerun after each change so the
 * finish button matches the form.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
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
import com.dorvafen.android.btoutiao.model.BannerResult;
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

/**
 * Serves as BannerService's upload callback for both picture uploads and banner saves; loading and
 * complete switch the base class's loading view on and off around each request.
 */
public class BannerEditActivity extends BaseUiActivity implements BannerService.OnUpPicCallback {
    @BindView(R.id.groupTieZi)
    Group groupTieZi;
    @BindView(R.id.groupUrl)
    Group groupUrl;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.etPaiXu)
    EditText etPaiXu;
    @BindView(R.id.tvInsertType)
    TextView tvInsertType;
    @BindView(R.id.tvIsInsertTieZi)
    TextView tvIsInsertTieZi;
    @BindView(R.id.etUrl)
    EditText etUrl;
    @BindView(R.id.btnFinish)
    AppCompatButton btnFinish;
    // Link type: 1 = post, 2 = url, 4 = picture only
    private int type = 0;
    private MyBottomDialog myBottomDialog;
    /**
     * Bottom sheet labels; their order sets the positions handled in onItemClickSuccess (0 post, 1
     * URL, 2 picture only, 3 cancel).
     */
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Request code for the picture picker, passed to chooseTakePhoto and matched in
     * onActivityResult; CHOOSE_TIE_ZI does the same for the post search screen.
     */
    public static final int CHOOSE_BANNER = 39;
    private static final int CHOOSE_TIE_ZI = 40;
    private PermissionsUtils permissionsUtils;

    /**
     * Banner being edited, read once from the intent; its id, title, section id and shown flag are
     * sent back unchanged on save.
     */
    private BannerResult bannerResult;
    private String iconUrl;
    private CompressionUtils compressionUtils;
    /**
     * Link value sent on save: the post id for a post link or the typed text for a URL link,
     * updated by the URL field listener and by a post pick.
     */
    private String linkUrl;
    private BannerService bannerService;
    // 1 = saving the banner, 2 = uploading a new picture
    private int upPicOrChange = 0;
    /**
     * Id of the chosen post, seeded from the saved link when the banner already links a post and
     * cleared once a URL is typed.
     */
    private String tieZiId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_edit;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.edit);
        // Precondition: the starting intent carries a BannerResult under "banner", as
        // BannerManageActivity sends it.
        bannerResult = (BannerResult) getIntent().getSerializableExtra("banner");
        type = bannerResult.getLinkType();
        iconUrl = bannerResult.getImageUrl();
        linkUrl = bannerResult.getLinkUrl();
        // setData runs before the text listeners are added, so filling etUrl from the saved link
        // neither clears the saved post choice nor reruns setBtnEnable.
        setData();
        dialog();

        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                setBtnEnable();

                // A non-empty URL replaces any chosen post: linkUrl takes the typed text and the
                // post id and its label are cleared, so only one kind of link is kept. The check
                // reads etUrl even when it was the sort field that changed.
                if (!isEmpty(String.valueOf(etUrl.getText()))) {
                    linkUrl = String.valueOf(etUrl.getText());
                    tvIsInsertTieZi.setText("");
                    tieZiId = "";
                    tvIsInsertTieZi.setHint(R.string.please_insert_tiezi);
                }
            }
        };
        etPaiXu.addTextChangedListener(onTextChangeListener);
        etUrl.addTextChangedListener(onTextChangeListener);

        compressionUtils = new CompressionUtils();

        bannerService = new BannerService();
        bannerService.setOnUpPicCallback(this);

        permissionsUtils = new PermissionsUtils(this);
    }

    public void setData() {
        // The banner holds a relative image path, so it is appended to the image base address for
        // the preview.
        DCImageLoader.load(this, "https://images.example/" + bannerResult.getImageUrl(), ivIcon);
        etPaiXu.setText(String.valueOf(bannerResult.getSort()));
        // Puts the cursor after the last digit; for example, sort 12 gives the text "12" and
        // selection 2.
        etPaiXu.setSelection(String.valueOf(bannerResult.getSort()).length());
        // Only the group for the current link type is shown; types other than 1 and 2 get the
        // picture-only label and neither group.
        if (type == 1) {
            groupTieZi.setVisibility(View.VISIBLE);
            tvInsertType.setText(getString(R.string.insert_tie_zi));
            tvIsInsertTieZi.setText(getString(R.string.already_choose_tie_zi));
            tieZiId = bannerResult.getLinkUrl();
        } else if (type == 2) {
            groupUrl.setVisibility(View.VISIBLE);
            tvInsertType.setText(getString(R.string.insert_url));
            etUrl.setText(bannerResult.getLinkUrl());
        } else {
            tvInsertType.setText(getString(R.string.insert_pic));
        }
    }

    /**
     * The button is enabled when the picture path is set and, except for picture-only banners, the
     * sort field is filled and the active link kind has a value. Example: type 2 with a picture,
     * sort "3" and an empty URL field fails both the post branch and the URL branch, so the button
     * stays disabled until a URL is typed. Types other than 1, 2 and 4 fail both branches.
     */
    public void setBtnEnable() {
        if (type == 4) {
            btnFinish.setEnabled(!isEmpty(iconUrl));
        } else {
            btnFinish.setEnabled(!(isEmpty(iconUrl) || isEmpty(String.valueOf(etPaiXu.getText())) || ((type != 1 || isEmpty(String.valueOf(tvIsInsertTieZi.getText()))) && (type != 2 || isEmpty(String.valueOf(etUrl.getText()))))));
        }
    }

    @OnClick({R.id.ivIcon, R.id.viewInsertType, R.id.viewChooseTieZi, R.id.btnFinish})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivIcon:
                permissionsUtils.getPermission(new PermissionsUtils.OnPermissionsCallback() {
                    @Override
                    public void onPermissionSuccess() {
                        chooseTakePhoto(CHOOSE_BANNER);
                    }
                });
                break;
            case R.id.viewInsertType:
                myBottomDialog.show();
                break;
            case R.id.viewChooseTieZi:
                Intent intent = new Intent(this, SearchTieZiActivity.class);
                intent.putExtra("id", bannerResult.getSectionId());
                startActivityForResult(intent, CHOOSE_TIE_ZI);
                break;
            case R.id.btnFinish:
                // Marks the next onUpPicSuccess as the save reply; if the flag were left at 2 from
                // an earlier upload, the save reply would be stored as a picture path and the
                // screen would stay open.
                upPicOrChange = 1;
                changeBanner();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the current form state, with the sort sent as the raw field text and the link type as
     * its number in text form.
     */
    public void changeBanner() {
        bannerService.updateBanner(String.valueOf(bannerResult.getId()), iconUrl, String.valueOf(type), linkUrl, String.valueOf(etPaiXu.getText()), bannerResult.getTitle(), bannerResult.isShowed());
    }


    /**
     * Builds the link-type sheet. Choosing an item sets type to 1, 2 or 4 and shows the matching
     * input group; cancel only closes the sheet.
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
                switch (position) {
                    case 0:
                        type = 1;
                        tvInsertType.setText(data);
                        groupTieZi.setVisibility(View.VISIBLE);
                        groupUrl.setVisibility(View.GONE);
                        // Shows the prompt only when no post has been picked, so a post choice
                        // that is kept still reads as selected.
                        if (isEmpty(tieZiId)) {
                            tvIsInsertTieZi.setHint(R.string.please_insert_tiezi);
                        }
                        break;
                    case 1:
                        type = 2;
                        tvInsertType.setText(data);
                        groupTieZi.setVisibility(View.GONE);
                        groupUrl.setVisibility(View.VISIBLE);
                        etUrl.setHint(getString(R.string.please_insert_url));
                        break;
                    case 2:
                        type = 4;
                        tvInsertType.setText(data);
                        groupTieZi.setVisibility(View.GONE);
                        groupUrl.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // Every position, including cancel, closes the sheet and rechecks the button,
                // because the new type changes which fields setBtnEnable requires.
                myBottomDialog.dismiss();
                setBtnEnable();
            }
        });
    }

    /**
     * The parameter shadows the link-type field and holds the request code that Matisse hands back
     * to onActivityResult. The picker offers images plus camera capture through the app's file
     * provider.
     */
    public void chooseTakePhoto(int type) {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.dorvafen.android.btoutiao.fileprovider"))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or search screen returns no data, so nothing changes.
        if (data != null) {
            switch (requestCode) {
                case CHOOSE_BANNER:
                    List<Uri> uris = Matisse.obtainResult(data);
                    // Only the first picked path is compressed and uploaded.
                    if (uris != null && uris.size() > 0) {
                        List<String> list = Matisse.obtainPathResult(data);
                        compressionUtils.compressionPic(this, list.get(0));
                        compressionUtils.setCompressionSuccess(new CompressionUtils.CompressionSuccess() {
                            @Override
                            public void loading() {

                            }

                            @Override
                            public void compressSuccess(String url, File file) {
                                // The local path is used only for the preview; iconUrl stays
                                // empty, keeping the button disabled, until the upload reply
                                // sets the server value.
                                iconUrl = null;
                                DCImageLoader.load(BannerEditActivity.this, file.getAbsolutePath(), ivIcon);
                                setBtnEnable();
                                upPicOrChange = 2;
                                // The compressed file is sent as form part "banner" named
                                // banner.jpg, along with the banner's section id; with
                                // upPicOrChange at 2, the reply is handled as an upload result.
                                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                RequestBody headRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                builder.addFormDataPart("banner", "banner.jpg", headRequestBody);
                                MultipartBody multipartBody = builder.build();
                                bannerService.upPic(multipartBody, String.valueOf(bannerResult.getSectionId()));
                            }

                            @Override
                            public void complete() {

                            }
                        });
                    }
                    break;
                case CHOOSE_TIE_ZI:
                    // The search screen returns the post id as an int extra; it is kept as text
                    // because it also serves as linkUrl.
                    tieZiId = String.valueOf(data.getIntExtra("id", 0));
                    if (!isEmpty(tieZiId)) {
                        linkUrl = tieZiId;
                        tvIsInsertTieZi.setText(R.string.already_choose_tie_zi);
                        tvIsInsertTieZi.setHint("");
                        // Clearing the URL field fires the shared text listener, but with empty
                        // text that listener only rechecks the button, so the post just chosen is
                        // kept.
                        etUrl.setText("");
                        etUrl.setHint(R.string.please_insert_url);
                    }
                    setBtnEnable();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void loading() {
        showContentAndLoading();
    }

    @Override
    public void complete() {
        showContent();
    }

    @Override
    public void onUpPicSuccess(String msg, String data) {
        // A value of 2 means the reply answers a picture upload and its data is the new server
        // path. Any other value means a save reply, which posts BannerEvent so the manage list
        // reloads and then closes this screen.
        if (upPicOrChange == 2) {
            iconUrl = data;
            setBtnEnable();
        } else {
            EventBus.getDefault().post(new BannerEvent());
            finish();
        }
        T.show(msg);
    }
}
