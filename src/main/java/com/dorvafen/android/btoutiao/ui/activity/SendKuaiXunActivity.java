/*
 * Screen for composing and submitting a short news item: a title, content with a live length
 * counter, pictures, an importance flag and a chosen date and time. Picked images come back
 * through onActivityResult and are added to the grid adapter at once. Each image is also handed to
 * the compressor, whose success callback appends the compressed path to upDatePic, the list the
 * upload reads. sendKuaiXun checks the title and content, turns the zero-padded date and time
 * strings into a long, and calls the service with or without a multipart picture body. Service
 * callbacks switch the loading view and, on success, show a notice and close the screen.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.GridAddPicAdapter;
import com.dorvafen.android.btoutiao.service.KuaiXunService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.btoutiao.ui.widget.MyGridView;
import com.dorvafen.android.btoutiao.ui.widget.viewimage.ViewImagesActivity;
import com.dorvafen.android.btoutiao.utils.CompressionUtils;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;
import com.dorvafen.android.btoutiao.utils.Glide4Engine;
import com.dorvafen.android.btoutiao.utils.PermissionsUtils;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.T;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SendKuaiXunActivity extends BaseUiActivity implements KuaiXunService.OnSendKuaiXunCallback {

    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.gvPic)
    MyGridView gvPic;
    @BindView(R.id.tvChooseData)
    TextView tvChooseData;
    @BindView(R.id.tvChooseTime)
    TextView tvChooseTime;
    private CompressionUtils compressionUtils;
    private List<String> dataList = new ArrayList<>();
    private GridAddPicAdapter gridAddPicAdapter;
    /**
     * Request code passed to the picker and matched in onActivityResult.
     */
    private static final int KUAI_XUN_ADD_PIC = 0x27;
    private Calendar calendar;
    /**
     * chooseYear, Month, today, hour and min hold the chosen date and time as strings, padded to
     * two digits by setMonthOrDay and setHourOrMinute.
     */
    private String chooseYear;
    private String Month;
    private String today;
    /**
     * Set to 1 by the "yes" radio and 0 by the "no" radio, and sent to the service as a string.
     */
    private int isImportant = 0;
    private Long currentTime;
    private Long chooseSendTime;
    private String hour;
    private String min;
    private String second;
    private KuaiXunService kuaiXunService;
    private PermissionsUtils permissionsUtils;

    //内容输入监听
    OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String s1 = etContent.getText().toString();
            if (TextUtils.isEmpty(s1)) {
                tvNumber.setText(0 + "/" + 500);
                return;
            }
            // The counter shows the length against 500, so 42 characters give "42/500"; when the
            // text becomes empty the label shows "0/500".
            int length = s1.length();
            tvNumber.setText(length + "/" + 500);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_kuai_xun;
    }

    @Override
    protected void initDataAndView() {
        setCmyViewStatusOrToolbar();
        toolbar.setTitle(R.string.send_kuai_xun);
        compressionUtils = new CompressionUtils();
        kuaiXunService = new KuaiXunService();
        kuaiXunService.setOnSendKuaiXunCallback(this);
        etContent.addTextChangedListener(onTextChangeListener);
        initAddPic();
        permissionsUtils = new PermissionsUtils(this);
        // 获取Calendar对象
        calendar = Calendar.getInstance();
        chooseYear = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based and setMonthOrDay adds one. For example, month 0 and day 5
        // are stored as "01" and "05".
        setMonthOrDay(calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // Seeds the time with the current hour and minute, so a submit made without opening the
        // picker sends the time the screen was opened.
        setHourOrMinute(calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE));
        tvChooseData.setText(String.format(getString(R.string.choose_date),chooseYear,Month,today));
        tvChooseTime.setText(String.valueOf(hour+":"+min));
    }


    @OnClick({R.id.radioYes, R.id.radioNo, R.id.tvChooseData, R.id.tvChooseTime,R.id.tvSubmit,R.id.tvCancel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                sendKuaiXun();
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.radioYes:
                 isImportant = 1;
                break;
            case R.id.radioNo:
                 isImportant = 0;
                break;
            case R.id.tvChooseData:
                chooseDate();
                break;
            case R.id.tvChooseTime:
                chooseTime();
                break;
            default:
                break;
        }
    }

    public void chooseDate() {
        // The picker always starts at the date stored when the screen opened, because calendar is
        // never updated, not at the last choice.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                chooseYear = String.valueOf(year);
                setMonthOrDay(month, dayOfMonth);
                tvChooseData.setText(String.format(getString(R.string.choose_date),chooseYear,Month,today));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        datePickerDialog.show();
    }

    /**
     * Adds one to the zero-based month and pads both values below 10. For example, month 8 and day
     * 3 give "09" and "03", and month 10 and day 21 give "11" and "21".
     */
    public void setMonthOrDay(int month, int dayOfMonth) {
        if ((month + 1) < 10) {
            Month = String.valueOf("0" + (month + 1));
        } else {
            Month = String.valueOf(month + 1);
        }
        if ((dayOfMonth) < 10) {
            today = String.valueOf("0" + (dayOfMonth));
        } else {
            today = String.valueOf(dayOfMonth);
        }
    }

    public void chooseTime() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                       setHourOrMinute(hourOfDay,minute);
                       tvChooseTime.setText(String.valueOf(hour+":"+min));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }

    /**
     * Pads 24-hour values below 10. For example, 9 and 5 give "09" and "05", and 14 and 30 stay
     * "14" and "30".
     */
    public void setHourOrMinute(int hourOfDay,int minute){
        if(hourOfDay<10){
            hour = String.valueOf("0"+hourOfDay);
        }else {
            hour = String.valueOf(hourOfDay);
        }
        if(minute<10){
            min = String.valueOf("0"+minute);
        }else {
            min = String.valueOf(minute);
        }
    }

    public void sendKuaiXun() {
        String title = String.valueOf(etTitle.getText()).trim();
        String content = String.valueOf(etContent.getText()).trim();
        String deviceTime = DateTimeUtil.getDeviceTime();
        currentTime = DateTimeUtil.getLongTime(deviceTime);
        // Joins the fields as year-month-day hour:minute with seconds fixed at ":00" and converts
        // the result to a long with DateTimeUtil.
        chooseSendTime = DateTimeUtil.getLongTime(String.valueOf(chooseYear+"-"+Month+"-"+today+" "+hour+":"+min+":00"));
        // Title and content are trimmed first, so text made only of spaces reaches this check as
        // an empty string.
        if (isEmpty(title)) {
            T.show(R.string.please_input_title);
        } else if (isEmpty(content)) {
            T.show(R.string.please_input_content);
        }else {
            // Only paths already reported by the compressor are sent. A picture shown in the grid
            // whose compression has not reported is not in this list.
            if(upDatePic.size()>0){
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                for (int i = 0; i < upDatePic.size(); i++) {
                    File file = new File(upDatePic.get(i));
                    RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // Every image goes under the same part name "files", each with its own file
                    // name.
                    builder.addFormDataPart("files", file.getName(), imageBody);
                }
                MultipartBody multipartBody = builder.build();
                kuaiXunService.sendKuaiXunPic(title,multipartBody,content,String.valueOf(chooseSendTime),String.valueOf(isImportant));
            }else {
                kuaiXunService.sendKuaiXun(title,content,String.valueOf(chooseSendTime),String.valueOf(isImportant));
            }
        }
    }

    public void initAddPic() {
        // dataList is shared with the adapter, which adds to it, so the click handler below reads
        // the grid's current entries.
        gridAddPicAdapter = new GridAddPicAdapter(this, dataList, 3);
        gridAddPicAdapter.setOnRemoveImgListener(new GridAddPicAdapter.OnRemoveImgListener() {
            @Override
            public void remove(int posi) {
                // Removing from an empty upload list is skipped.
                if (null == upDatePic || upDatePic.size() <= 0) {
                    return;
                }
                // Drops the upload path at the same index as the removed grid tile.
                upDatePic.remove(posi);
            }
        });
        // "addPic" marks the add tile. A click on it opens the picker, and clicks on other entries
        // open the viewer.
        gridAddPicAdapter.addData("addPic");
        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dataList.get(position).equals("addPic")) {
                    permissionsUtils.getPermission(new PermissionsUtils.OnPermissionsCallback() {
                        @Override
                        public void onPermissionSuccess() {
                            // size includes the add tile, so the limit is 4 minus size. Only the
                            // add tile gives 3; with one picture, [pic, addPic] gives 2.
                            int size = dataList.size();
                            int i = 3 - size;
                            chooseTakePhoto(KUAI_XUN_ADD_PIC, (i + 1));
                        }
                    });
                } else {
                    // Opens the viewer on the tapped picture, passing all picture paths and the
                    // tapped position.
                    Intent intent = new Intent(SendKuaiXunActivity.this, ViewImagesActivity.class);
                    int size = dataList.size();
                    // When the last entry is the add tile it is left out of the array handed to
                    // the viewer; otherwise every entry is passed.
                    if (dataList.get(size - 1).equals("addPic")) {
                        size = (size - 1);
                    }
                    String[] images = new String[size];
                    for (int i = 0; i < size; i++) {
                        String s = dataList.get(i);
                        images[i] = s;
                    }
                    intent.putExtra("images", images);
                    intent.putExtra("showIndex", position);
                    startActivity(intent);
                }
            }
        });
        gvPic.setAdapter(gridAddPicAdapter);
    }


    public void chooseTakePhoto(int forResult, int maxSelectable) {
        // Opens the image picker with camera capture through the app's file provider, Glide
        // thumbnails at 0.85 scale and the given selection limit. The picked paths return to
        // onActivityResult under forResult.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .capture(true)
                .maxSelectable(maxSelectable)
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
        // Results that carry no data are skipped.
        if (null != data) {
            switch (requestCode) {
                case KUAI_XUN_ADD_PIC:
                    // A fresh list per result means only this pick's paths are appended to the
                    // grid, not earlier ones again.
                    addPath = new ArrayList<>();
                    List<String> list = Matisse.obtainPathResult(data);
                    L.e("list == " + list.get(0));
                    for (int i = 0; i < list.size(); i++) {
                        addPath.add(list.get(i));
                        // Each picked path is compressed separately, and its compressed copy
                        // reaches upDatePic through the callback set in compressions.
                        compressions(list.get(i));
                    }
                    gridAddPicAdapter.addDatas(addPath);
                    break;
            }
        }
    }

    //压缩图片
    public void compressions(String imagePath){
        compressionUtils.compressionPic(this,imagePath);
        compressionUtils.setCompressionSuccess(new CompressionUtils.CompressionSuccess() {
            @Override
            public void compressSuccess(String path, File file) {
                // Paths are appended in the order the compressor reports them.
                upDatePic.add(file.getAbsolutePath());
            }
            @Override
            public void loading() {}
            @Override
            public void complete() {}
        });
    }

    private ArrayList<String> addPath = new ArrayList<>();
    private List<String> upDatePic = new ArrayList<>();

    /**
     * Service callback while a request runs: shows the loading state over the content.
     */
    @Override
    public void loading() {
        showContentAndLoading();
    }

    @Override
    public void complete() {
        showContent();
    }

    /**
     * A successful send shows the awaiting-verification notice and closes the screen.
     */
    @Override
    public void onSendKuaiXunSuccess(String msg) {
        T.show(R.string.wait_verification);
        finish();
    }
}
