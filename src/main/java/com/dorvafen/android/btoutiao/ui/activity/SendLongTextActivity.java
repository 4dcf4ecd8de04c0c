/*
 * Builds a long post from a title, a rich-text body, a cover picture, a community and an optional
 * mentioned user, then hands it to TieZiService. The title and body listeners, and the picture and
 * community results, store their values in fields and call setTvSendBg, which recolours the send
 * button once the four required values are set. A picture tap records in type which slot it is
 * for, asks for permission and opens the Matisse picker. onActivityResult compresses the first
 * picked file; a body picture is then uploaded by updatePic and inserted into the editor by
 * onLongTextPicSuccess, while a cover picture is stored and shown. sendLongText validates in the
 * same order and posts the cover file with the text; on success the screen closes and the chosen
 * community's detail opens.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.btoutiao.utils.CompressionUtils;
import com.dorvafen.android.btoutiao.utils.Glide4Engine;
import com.dorvafen.android.btoutiao.utils.PermissionsUtils;
import com.dorvafen.android.commonlib.utils.T;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The activity registers itself for both service callbacks, so its loading, complete and success
 * overrides react to the picture upload and to the post request alike.
 */
public class SendLongTextActivity extends BaseUiActivity implements TieZiService.OnLongTextPicCallback, TieZiService.OnSendShortCallback {

    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.ivCoverPic)
    ImageView ivCoverPic;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ivInsertPic)
    ImageView ivInsertPic;
    @BindView(R.id.tvCmyName)
    TextView tvCmyName;
    @BindView(R.id.richEditor)
    RichEditor richEditor;
    @BindView(R.id.tvSend)
    TextView tvSend;
    /**
     * The compression callback reads this after the picker returns, so it must be set before
     * choosePic runs.
     */
    private int type;// 1 封面图 2 正文图片
    /**
     * Request codes must differ from CHOOSE_CMY and CHOOSE_USER so that onActivityResult can tell
     * the three results apart.
     */
    public static final int CHOOSE_PIC = 39;
    private static final int CHOOSE_CMY = 40;
    private static final int CHOOSE_USER = 41;
    private PermissionsUtils permissionsUtils;
    private CompressionUtils compressionUtils;
    /**
     * Holds the absolute path of the compressed local file, not a remote address; sendLongText
     * opens it as a File.
     */
    private String coverPicUrl;
    /**
     * Local path of the latest compressed body picture; updatePic uploads it and only the server
     * name that comes back is put in the editor.
     */
    private String insertPicUrl;
    private String title;
    private String content;
    private String cmyName;
    /**
     * Stays null until a user is picked and becomes an empty string after the mention is removed;
     * it is passed to the service in either state.
     */
    private String userId;
    /**
     * Decimal text of the int id returned by ChooseCommunityActivity, which onSendShortSuccess
     * parses back with Integer.valueOf.
     */
    private String cmyId;
    private String userName;
    private TieZiService tieZiService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_long_text;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.send_long_text);

        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a title of only spaces count as empty, both for the button colour
                // and for sendLongText.
                title = s.toString().trim();
                setTvSendBg();
            }
        };
        etTitle.addTextChangedListener(onTextChangeListener);

        initRichEditor();

        permissionsUtils = new PermissionsUtils(this);
        compressionUtils = new CompressionUtils();

        tieZiService = new TieZiService();
        // Both callbacks must be registered here, before any click can start a request that
        // reports back through them.
        tieZiService.setOnLongTextPicCallback(this);
        tieZiService.setOnSendShortCallback(this);

    }

    public void setTvSendBg() {
        // Uses the same four required values that sendLongText checks; the mentioned user is
        // optional, so it plays no part here.
        if (!isEmpty(title) && !isEmpty(content) && !isEmpty(coverPicUrl) && !isEmpty(cmyId)) {
            tvSend.setTextColor(getResources().getColor(R.color.colorWhite));
            tvSend.setBackground(getResources().getDrawable(R.drawable.shape_choose_cmy_tag_bg));
        } else {
            tvSend.setTextColor(getResources().getColor(R.color.colorHint));
            tvSend.setBackground(getResources().getDrawable(R.drawable.shape_task_white_bg));
        }
    }

    public void initRichEditor() {
        richEditor.setEditorHeight(140);
        richEditor.setEditorFontSize(12);
        richEditor.setEditorFontColor(getResources().getColor(R.color.colorFirstTextBlack));
        richEditor.setPadding(16, 10, 16, 10);
        richEditor.setPlaceholder(getString(R.string.please_input_text));

        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // The editor reports its HTML, so content carries any inserted image tags;
                // trimming keeps whitespace-only HTML from counting as content.
                content = text.trim();
                setTvSendBg();
            }
        });
    }

    @OnClick({R.id.ivCoverPic, R.id.ivInsertPic, R.id.tvUserName, R.id.viewRemind, R.id.viewChooseCmy,R.id.viewSend})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivCoverPic:
                // type 1 marks the cover slot; the compression callback treats every value except
                // 2 as the cover.
                type = 1;
                choosePic();
                break;
            case R.id.tvUserName:
                new AlertDialog.Builder(this)
                        .setMessage(R.string.sure_remove_user)
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing both fields and hiding the label is enough, because
                                // sendLongText reads userId only when it sends.
                                userId = "";
                                userName = "";
                                tvUserName.setVisibility(View.GONE);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.ivInsertPic:
                type = 2;
                choosePic();
                break;
            case R.id.viewChooseCmy:
                Intent intent = new Intent(this, ChooseCommunityActivity.class);
                startActivityForResult(intent, CHOOSE_CMY);
                break;
            case R.id.viewRemind:
                Intent intent1 = new Intent(this, RemindUserActivity.class);
                startActivityForResult(intent1, CHOOSE_USER);
                break;
            case R.id.viewSend:
                sendLongText();
                break;
        }
    }

    public void choosePic() {
        // The picker opens only from the permission success callback, so nothing happens when
        // permission is not granted.
        permissionsUtils.getPermission(new PermissionsUtils.OnPermissionsCallback() {
            @Override
            public void onPermissionSuccess() {
                chooseTakePhoto(CHOOSE_PIC);
            }
        });
    }

    /**
     * @param forResult 回调type
     */
    public void chooseTakePhoto(int forResult) {
        // No selection limit is set here, and onActivityResult uses only the first returned path.
        Matisse.from(SendLongTextActivity.this)
                .choose(MimeType.ofImage())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.dorvafen.android.btoutiao.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(forResult);
    }

    public void sendLongText() {
        // Only the first missing value is reported, in the order title, body, cover, community.
        if (isEmpty(title)) {
            T.show(R.string.please_input_title);
        } else if (isEmpty(content)) {
            T.show(R.string.please_input_content);
        } else if (isEmpty(coverPicUrl)) {
            T.show(R.string.please_up_coverpic);
        } else if (isEmpty(cmyId)) {
            T.show(R.string.please_choose_cmy);
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);

            File imageFile = new File(coverPicUrl);
            RequestBody headRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            // The part name "files" and the file name "files.jpg" are fixed, whatever the picked
            // file's real format is.
            builder.addFormDataPart("files", "files.jpg", headRequestBody);
            MultipartBody multipartBody = builder.build();

            tieZiService.sendLongText(multipartBody, "2", "1", title, content, cmyId, userId);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked, not resultCode; a result without data is ignored.
        if (data != null) {
            switch (requestCode) {
                case CHOOSE_PIC:
                    List<Uri> uris = Matisse.obtainResult(data);
                    if (uris != null && uris.size() > 0) {
                        // Only the first picked path is compressed; any other paths are ignored.
                        List<String> list = Matisse.obtainPathResult(data);
                        compressionUtils.compressionPic(this, list.get(0));
                        compressionUtils.setCompressionSuccess(new CompressionUtils.CompressionSuccess() {
                            @Override
                            public void compressSuccess(String path, File file) {
                                String absolutePath = file.getAbsolutePath();
                                // type 2 means a body picture, which must be uploaded before it
                                // can appear in the editor; any other value stores the path as the
                                // cover.
                                if (type == 2) {
                                    insertPicUrl = absolutePath;
                                    updatePic();
                                } else {
                                    coverPicUrl = absolutePath;
                                    Glide.with(SendLongTextActivity.this).load(coverPicUrl).into(ivCoverPic);
                                    setTvSendBg();
                                }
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
                case CHOOSE_CMY:
                    // A missing id falls back to 0, which becomes the non-empty text "0" and so
                    // passes the isEmpty checks.
                    cmyId = String.valueOf(data.getIntExtra("id", 0));
                    cmyName = data.getStringExtra("name");
                    tvCmyName.setText(cmyName);
                    setTvSendBg();
                    break;
                case CHOOSE_USER:
                    userName = data.getStringExtra("name");
                    userId = String.valueOf(data.getIntExtra("id", 0));
                    tvUserName.setVisibility(View.VISIBLE);
                    tvUserName.setText(userName);
                    break;
            }


        }
    }

    /**
     * Uploads a single body picture; the server's reply arrives in onLongTextPicSuccess, which
     * puts it into the editor.
     */
    public void updatePic() {
        if (!isEmpty(insertPicUrl)) {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);

            File imageFile = new File(insertPicUrl);
            RequestBody headRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            builder.addFormDataPart("files", "files.jpg", headRequestBody);
            MultipartBody multipartBody = builder.build();

            tieZiService.upLongTextPic(multipartBody);
        }
    }

    @Override
    public void onLongTextPicSuccess(String pic) {
        // The second argument ends the value with a quote and adds a style attribute, so the
        // inserted image tag is held to the editor width.
        richEditor.insertImage("https://images.example/" + pic, "https://images.example/" + pic + "\" style=\"max-width:100%");
    }

    @Override
    public void loading() {
        // loading and complete switch containerLayout around each service request.
        containerLayout.show(2, 3);
    }

    @Override
    public void complete() {
        containerLayout.show(2);
    }

    @Override
    public void onSendShortSuccess(String msg) {
        T.show(R.string.send_success);
        // The screen finishes before the detail screen starts; the detail gets the int form of
        // cmyId, which is always numeric because it was built from an int.
        finish();
        Intent intent = new Intent(this, CommunityDetailActivity.class);
        intent.putExtra("id", Integer.valueOf(cmyId));
        startActivity(intent);
    }
}
