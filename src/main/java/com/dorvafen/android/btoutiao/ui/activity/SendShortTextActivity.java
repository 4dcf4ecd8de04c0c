/*
 * Builds a short post from text, up to nine pictures shown in a grid, one community and an
 * optional mentioned user, then sends it through TieZiService. Picked pictures are added to the
 * grid by their original paths, and each one is compressed by its own CompressionUtils. Compressed
 * paths go into upDatePic for upload, and compressedPic maps each original path to its compressed
 * path, so that removing a grid entry also removes its upload. The community comes from the launch
 * intent or from ChooseCommunityActivity and is shown in a horizontal list. send validates the
 * input and picks the request with pictures or the one without; on success it posts
 * SendShortTextEvent and opens the community's detail screen.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.GridAddPicAdapter;
import com.dorvafen.android.btoutiao.adapter.ShowChooseCmyAdapter;
import com.dorvafen.android.btoutiao.config.MyType;
import com.dorvafen.android.btoutiao.event.SendShortTextEvent;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.btoutiao.ui.widget.viewimage.ViewImagesActivity;
import com.dorvafen.android.btoutiao.utils.CompressionUtils;
import com.dorvafen.android.btoutiao.utils.Glide4Engine;
import com.dorvafen.android.btoutiao.utils.PermissionsUtils;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.T;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 发帖 短文本
 */
public class SendShortTextActivity extends BaseUiActivity implements TieZiService.OnSendShortCallback {
    @BindView(R.id.etIdea)
    EditText etIdea;
    @BindView(R.id.gvPic)
    GridView gvPic;
    @BindView(R.id.rvCmy)
    RecyclerView rvCmy;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    private GridAddPicAdapter gridAddPicAdapter;
    private ShowChooseCmyAdapter showChooseCmyAdapter;
    /**
     * Each of the three request codes selects one branch in onActivityResult, so they must stay
     * distinct.
     */
    private static final int REQUEST_ADD_PIC = 39;
    private static final int CHOOSE_CMY = 40;
    private static final int CHOOSE_USER = 41;
    private String userName;
    private String userId;
    /**
     * The launch "name" extra; when it equals the more_like string no community is preselected,
     * and onSendShortSuccess checks it again because CHOOSE_CMY never updates it.
     */
    private String cmyHintOrName;
    /**
     * Holds the grid entries, original picture paths plus the "addPic" tile; it is given to the
     * adapter and indexed by grid position, so it must stay in step with what the grid shows.
     */
    private List<String> dataList;
    /**
     * The community name shown in rvCmy; CHOOSE_CMY replaces it with a new one-item list.
     */
    ArrayList<String> cmyNames;
    private PermissionsUtils permissionsUtils;
    private CompressionUtils compressionUtils;
    private StringBuffer stringBuffer;
    private TieZiService tieZiService;
    /**
     * Absolute paths of compressed pictures in the order they finished; this list, not dataList,
     * decides what send uploads.
     */
    private List<String> upDatePic;
    /** The compressed path of each picked picture, by its original path in the grid. */
    private Map<String, String> compressedPic = new HashMap<>();
    /**
     * Holds only the paths from the latest picker result, which are appended to the grid together.
     */
    private ArrayList addPath;
    private String cmyName;
    /**
     * 0 means no community is chosen, and send refuses to post in that case.
     */
    private int cmyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_short_text;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.send_tie_zi);
        tvToolbarRight.setText(R.string.fa_bu);

        dataList = new ArrayList<>();
        stringBuffer = new StringBuffer();
        cmyNames = new ArrayList<>();
        addPath = new ArrayList();
        upDatePic = new ArrayList<>();

        cmyHintOrName = getIntent().getStringExtra("name");
        // The id is read only for a real community name; with the more_like string cmyId stays 0
        // until the user picks one.
        if (!cmyHintOrName.equals(getString(R.string.more_like))) {
            cmyId = getIntent().getIntExtra("id", 0);
        }
        cmyNames.add(cmyHintOrName);
        final String shortTextSize = getString(R.string.short_text_size);
        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // The count plus a slash is formatted into short_text_size; for 12 characters the
                // argument is "12/".
                tvNumber.setText(String.format(shortTextSize, String.valueOf(s.length() + "/")));
            }
        };
        etIdea.addTextChangedListener(onTextChangeListener);

        initShowCmy();

        initAddPic();

        compressionUtils = new CompressionUtils();

        tieZiService = new TieZiService();
        tieZiService.setOnSendShortCallback(this);

        permissionsUtils = new PermissionsUtils(this);
    }

    public void initShowCmy() {
        rvCmy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is built on the current cmyNames list, so replacing that list means calling
        // initShowCmy again.
        showChooseCmyAdapter = new ShowChooseCmyAdapter(this, cmyNames, R.layout.item_show_choose_cmy);
        showChooseCmyAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(String data, int position) {
                Intent intent = new Intent(SendShortTextActivity.this, ChooseCommunityActivity.class);
                startActivityForResult(intent, CHOOSE_CMY);
            }
        });
        rvCmy.setAdapter(showChooseCmyAdapter);

    }

    public void deleteCmyDialog(String data, int position) {

    }

    public void initAddPic() {
        gridAddPicAdapter = new GridAddPicAdapter(this, dataList, 9);
        gridAddPicAdapter.setOnRemoveImgListener(new GridAddPicAdapter.OnRemoveImgListener() {
            @Override
            public void remove(int posi) {
                // compressedPic.remove returns null for a picture still compressing, and removing
                // null from upDatePic changes nothing; the entry at posi must still be in dataList
                // when this runs.
                if (upDatePic != null && upDatePic.size() > 0) {
                    upDatePic.remove(compressedPic.remove(dataList.get(posi)));
                }
            }
        });
        // The "addPic" tile is a sentinel entry that opens the picker instead of a preview.
        gridAddPicAdapter.addData("addPic");
        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dataList.get(position).equals("addPic")) {
                    permissionsUtils.getPermission(new PermissionsUtils.OnPermissionsCallback() {
                        @Override
                        public void onPermissionSuccess() {
                            int size = dataList.size();
                            // The tile takes one slot, so 3 pictures plus the tile give size 4 and
                            // 9 - 4 + 1 = 6 more picks, for 9 pictures in all.
                            chooseTakePhoto(REQUEST_ADD_PIC, 9 - size + 1);
                        }
                    });
                } else {
                    Intent intent = new Intent(SendShortTextActivity.this, ViewImagesActivity.class);
                    int size = dataList.size();
                    // When the last entry is the add tile it is left out of the paths; otherwise
                    // every entry is passed.
                    if (dataList.get(size - 1).equals("addPic")) {
                        size--;
                    }
                    // The preview gets the original paths, not the compressed ones, and starts at
                    // the tapped position.
                    String[] paths = new String[size];
                    for (int i = 0; i < size; i++) {
                        String url = dataList.get(i);
                        paths[i] = url;
                    }
                    intent.putExtra("images", paths);
                    intent.putExtra("showIndex", position);
                    startActivity(intent);
                }
            }
        });
        gvPic.setAdapter(gridAddPicAdapter);
    }

    /**
     * @param forResult 回调type
     * @param count     可选择图片
     */
    public void chooseTakePhoto(int forResult, int count) {
        // Limits picks to JPEG, PNG and GIF and to count items, numbering each pick in the picker.
        Matisse.from(SendShortTextActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                .capture(true)
                .countable(true)
                .maxSelectable(count)
                .captureStrategy(new CaptureStrategy(true, "com.dorvafen.android.btoutiao.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(forResult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case REQUEST_ADD_PIC:
                    // A fresh list for each result, so addDatas appends only the pictures just
                    // picked.
                    addPath = new ArrayList();
                    List<String> list = Matisse.obtainPathResult(data);
                    L.e("list == " + list.get(0));
                    for (int i = 0; i < list.size(); i++) {
                        addPath.add(list.get(i));
                        // Compression starts for each path as it is read; the grid receives the
                        // whole batch after the loop.
                        compressions(list.get(i));
                    }
                    gridAddPicAdapter.addDatas(addPath);
                    break;
                case CHOOSE_CMY:
                    // The more_like name is dropped only when the screen was opened without a
                    // community.
                    if (cmyHintOrName.equals(getString(R.string.more_like))) {
                        cmyNames.remove(getString(R.string.more_like));
                    }
                    cmyId = data.getIntExtra("id", 0);
                    cmyName = data.getStringExtra("name");
                    // A new list and a new adapter replace the old ones, because the old adapter
                    // still holds the previous list.
                    cmyNames = new ArrayList<>();
                    cmyNames.add(cmyName);
                    initShowCmy();
                    break;
                case CHOOSE_USER:
                    userName = data.getStringExtra("name");
                    // The id is stored as text for the service; a missing id becomes "0".
                    userId = String.valueOf(data.getIntExtra("id", 0));
                    tvUserName.setVisibility(View.VISIBLE);
                    tvUserName.setText(userName);
                    break;
            }

        }
    }

    /**
     * @param path 待压缩图片路径，压缩后的路径加入 upDatePic
     */
    public void compressions(final String path) {
        // One CompressionUtils per picture, so each result is kept under its own original path.
        compressionUtils = new CompressionUtils();
        compressionUtils.compressionPic(this, path);
        compressionUtils.setCompressionSuccess(new CompressionUtils.CompressionSuccess() {

            @Override
            public void loading() {

            }

            @Override
            public void complete() {

            }

            @Override
            public void compressSuccess(String compressedPath, File file) {
                // A picture removed from the grid while it was compressed is not uploaded.
                if (dataList.contains(path)) {
                    compressedPic.put(path, file.getAbsolutePath());
                    upDatePic.add(file.getAbsolutePath());
                }
            }
        });
    }

    @OnClick({R.id.tvToolbarRight, R.id.tvUserName, R.id.viewChooseCmy, R.id.viewRemind})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvToolbarRight:
                send();
                break;
            case R.id.tvUserName:
                new AlertDialog.Builder(this)
                        .setMessage(R.string.sure_remove_user)
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
            case R.id.viewChooseCmy:
                Intent intent = new Intent(this, ChooseCommunityActivity.class);
                startActivityForResult(intent, CHOOSE_CMY);
                break;
            case R.id.viewRemind:
                Intent intent1 = new Intent(this, RemindUserActivity.class);
                startActivityForResult(intent1, CHOOSE_USER);
                break;
        }
    }

    public void send() {
        // send starts each time with an empty StringBuffer.
        stringBuffer = new StringBuffer();
        String content = String.valueOf(etIdea.getText()).trim();
        // Pictures still being compressed are not yet in upDatePic, so text-less posts need at
        // least one finished compression.
        if (isEmpty(content) && (upDatePic.size() == 0 || upDatePic == null)) {
            T.show(R.string.please_input_send_text);
        } else if (cmyId == 0) {
            T.show(R.string.please_choose_cmy);
        } else if (upDatePic.size() > 0) {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            for (int i = 0; i < upDatePic.size(); i++) {
                File imageFile = new File(upDatePic.get(i));
                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                // Every picture goes under the same part name "files", each keeping its compressed
                // file name.
                builder.addFormDataPart("files", imageFile.getName(), imageBody);
            }
            MultipartBody multipartBody = builder.build();
            // userId is null if no user was ever picked, or an empty string after the mention was
            // removed.
            tieZiService.sendShortText(multipartBody, "1", "1", "", content, "", String.valueOf(cmyId), userId);
        } else {
            tieZiService.sendShortTextNoPic("1", "1", "", content, "", String.valueOf(cmyId), userId);
        }
    }

    @Override
    public void loading() {
        loadingDialog.show();
    }

    @Override
    public void complete() {
        loadingDialog.dismiss();
    }

    @Override
    public void onSendShortSuccess(String msg) {
        T.show(R.string.send_success);
        // The event is posted before the screen closes, so that subscribers can refresh.
        EventBus.getDefault().post(new SendShortTextEvent());
        // When the screen was opened without a preselected community, MainActivity is started too,
        // with the from extra naming this source.
        if (cmyHintOrName.equals(getString(R.string.more_like))) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("from", MyType.SEND_SHORT_TEXT.OTHER_TO_SEND.toString());
            startActivity(intent);
        }
        // The screen finishes, then the detail screen of the chosen community opens, taking cmyId
        // as an int.
        finish();
        Intent intent = new Intent(this, CommunityDetailActivity.class);
        intent.putExtra("id", cmyId);
        startActivity(intent);
    }
}
