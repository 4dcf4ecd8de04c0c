/*
 * Screen that creates or edits a history entry: the "from" extra selects add mode (community id
 * from the intent, today's date) or edit mode (fields prefilled from a serialized HistoryResult).
 * The user picks a date, a type from a two-item dialog, and users through SearchUserActivity,
 * whose result replaces the paired id and name lists and rebuilds their comma-joined buffers.
 * setBtnState runs after each change, so Save is enabled only with a type, at least one user and
 * non-empty text. Save sends the shown date, the joined ids and names, and the URL-encoded text to
 * HistoryService. On success it posts a HistoryEvent on EventBus and closes.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.event.HistoryEvent;
import com.dorvafen.android.btoutiao.model.HistoryResult;
import com.dorvafen.android.btoutiao.service.HistoryService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;
import com.dorvafen.android.btoutiao.utils.URLEncodedUtil;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class AddHistoryActivity extends BaseUiActivity implements HistoryService.OnAddHistoryCallback, HistoryService.OnUpdateHistoryCallback {
    @BindView(R.id.etEvent)
    EditText etEvent;
    @BindView(R.id.btnSave)
    AppCompatButton btnSave;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvChooseTime)
    TextView tvChooseTime;
    /**
     * Date shown by the picker; it starts at now and is overwritten by each picked date, so
     * reopening the picker starts from the last choice.
     */
    private Calendar calendar;
    private String beginTime;
    private int chooseYear;
    private int cmyId;
    private HistoryService historyService;
    private String from;
    /**
     * userIds and userNames are paired by index: entry i of each describes the same user, and
     * getUserIdAndUserName reads them side by side.
     */
    private ArrayList<String> userIds = new ArrayList<>();
    private ArrayList<String> userNames = new ArrayList<>();
    /**
     * 0 means no type chosen and keeps Save disabled; 1 and 2 are the two entries of types (dialog
     * index + 1).
     */
    private int type;
    private String[] types;
    private String Month;
    private String today;
    private HistoryResult historyResult;
    /**
     * Comma-joined forms of userIds and userNames, rebuilt by getUserIdAndUserName and sent
     * unchanged on save; null until users are loaded or chosen.
     */
    private StringBuffer userIdBuffer;
    private StringBuffer userNameBuffer;
    /**
     * Request code that onActivityResult matches to recognise the user search result.
     */
    private static final int CHOOSE_USER = 41;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_history;
    }

    @Override
    protected void initDataAndView() {
        from = getIntent().getStringExtra("from");
        types = new String[]{getString(R.string.ben_ba), getString(R.string.project)};
        calendar = Calendar.getInstance();
        // Only the exact value "addHistory" selects add mode; any other value takes the edit path,
        // which reads the "data" extra.
        if (from.equals("addHistory")) {
            toolbar.setTitle(R.string.add);
            // The community id is needed only when adding; an edit reuses the ids stored in the
            // HistoryResult.
            cmyId = getIntent().getIntExtra("cmyId", 0);
            setDate();
        } else {
            toolbar.setTitle(R.string.update_history);
            historyResult = (HistoryResult) getIntent().getSerializableExtra("data");
            updateSetDate();
        }
        // Rechecks Save on every edit and shows a warning once the trimmed text reaches 200
        // characters; the text itself is not shortened here.
        OnTextChangeListener onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                setBtnState();
                String textString = s.toString().trim();
                if (textString.length() >= 200) {
                    T.show(R.string.max_input_text);
                }
            }
        };
        etEvent.addTextChangedListener(onTextChangeListener);
        historyService = new HistoryService();
        historyService.setOnAddHistoryCallback(this);
        historyService.setOnUpdateHistoryCallback(this);
    }

    public void updateSetDate() {
        // The stored event time is a timestamp, converted here to the same yyyy-MM-dd form that
        // setDate and the picker write.
        tvChooseTime.setText(DateTimeUtil.timeStamp2Date(String.valueOf(historyResult.getEventTime()), "yyyy-MM-dd", false));
        tvUserName.setText(historyResult.getNickname());
        type = historyResult.getType();
        tvType.setText(historyResult.getType() == 1 ? getString(R.string.ben_ba) : getString(R.string.project));
        String userId = historyResult.getUserIds();
        String nickName = historyResult.getNickname();
        // For example ids "3,7" and nicknames "Ann,Bo" give [3, 7] and [Ann, Bo]; both strings
        // need the same number of entries for the pairs to line up.
        String[] historyId = userId.split(",");
        String[] historyNameId = nickName.split(",");
        userIds.addAll(Arrays.asList(historyId));
        userNames.addAll(Arrays.asList(historyNameId));
        // Rebuilds the buffers so that saving without changing users sends the same joined values.
        getUserIdAndUserName();
        // Setting the text last fires afterTextChanged after type and users are filled in, so the
        // Save state reflects the prefilled data.
        etEvent.setText(historyResult.getEventContent());
    }

    /**
     * Joins both lists with commas and no trailing comma: [3, 7] becomes "3,7". Empty lists give
     * empty buffers. Names are read at the ids' indices, so userNames must be at least as long as
     * userIds.
     */
    public void getUserIdAndUserName() {
        userIdBuffer = new StringBuffer();
        userNameBuffer = new StringBuffer();
        for (int i = 0; i < userIds.size(); i++) {
            if (i + 1 >= userIds.size()) {
                userIdBuffer.append(userIds.get(i));
                userNameBuffer.append(userNames.get(i));
            } else {
                userIdBuffer.append(userIds.get(i)).append(",");
                userNameBuffer.append(userNames.get(i)).append(",");
            }
        }
    }

    /**
     * Formats the current calendar date as yyyy-MM-dd with a zero-padded month and day.
     * Calendar.MONTH is zero-based, so March 5 gives index 2, which becomes "03", and day "05".
     */
    public void setDate() {
        chooseYear = calendar.get(Calendar.YEAR);
        int mon = calendar.get(Calendar.MONTH);
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        if ((mon + 1) < 10) {
            Month = String.valueOf("0" + (mon + 1));
        } else {
            Month = String.valueOf(mon + 1);
        }
        if (today < 10) {
            this.today = String.valueOf("0" + today);
        } else {
            this.today = String.valueOf(today);
        }
        beginTime = String.valueOf(chooseYear + "-" + Month + "-" + this.today);
        tvChooseTime.setText(beginTime);
    }

    public void setBtnState() {
        // Save stays disabled while any of three things is missing: a type, a user, or non-empty
        // text.
        btnSave.setEnabled(!(type == 0 || userIds.size() == 0 || isEmpty(String.valueOf(etEvent.getText()))));
    }

    @OnClick({R.id.viewChooseTime, R.id.viewChooseUser, R.id.viewType, R.id.btnSave})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.viewChooseTime:
                chooseDate();
                break;
            case R.id.viewChooseUser:
                // Passes the current selection so the search screen can start from it; its result
                // replaces both lists.
                Intent intent = new Intent(this, SearchUserActivity.class);
                intent.putStringArrayListExtra("userId", userIds);
                intent.putStringArrayListExtra("userName", userNames);
                startActivityForResult(intent, CHOOSE_USER);
                break;
            case R.id.viewType:
                new AlertDialog.Builder(this).setTitle(R.string.please_choose_type)
                        .setItems(types, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Index 0 stores type 1 and index 1 stores type 2, matching
                                // updateSetDate, which shows the first label for type 1.
                                AddHistoryActivity.this.type = which + 1;
                                tvType.setText(types[which]);
                                setBtnState();
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.btnSave:
                if (from.equals("addHistory")) {
                    addHistory();
                } else {
                    updateHistory();
                }
                break;
            default:
                break;
        }
    }

    public void addHistory() {
        // The date sent is whatever text the date view holds, written by setDate or the picker.
        if (userNames.size() <= 0) {
            T.show(R.string.please_choose_user);
        } else {
            historyService.addHistory(String.valueOf(tvChooseTime.getText()), String.valueOf(cmyId), userIdBuffer.toString(), userNameBuffer.toString(), URLEncodedUtil.URLEncoded(String.valueOf(etEvent.getText())), String.valueOf(type));
        }
    }

    public void updateHistory() {
        // Edit mode sends the existing entry's id and section id instead of a community id.
        historyService.updateHistory(String.valueOf(tvChooseTime.getText()), String.valueOf(historyResult.getId()), String.valueOf(historyResult.getSectionId()), userIdBuffer.toString(), userNameBuffer.toString(), URLEncodedUtil.URLEncoded(String.valueOf(etEvent.getText())), String.valueOf(type));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example after backing out of the search screen, leaves the current
        // selection unchanged.
        if (null != data) {
            switch (requestCode) {
                case CHOOSE_USER:
                    userIds = data.getStringArrayListExtra("userId");
                    userNames = data.getStringArrayListExtra("userName");
                    getUserIdAndUserName();
                    // Shows the joined names, or the prompt again when the user cleared every
                    // choice.
                    tvUserName.setText(userNames.size() != 0 ? userNameBuffer.toString() : getString(R.string.please_choose_user));
                    setBtnState();
                    break;
                default:
                    break;
            }
        }
    }

    public void chooseDate() {
        DatePickerDialog chooseTime = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    // 绑定监听器
                    @Override
                    public void onDateSet(DatePicker dp, int year, int monthOfYear, int dayOfMonth) {
                        // Storing the choice in calendar makes the next picker open on it.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        AddHistoryActivity.this.chooseYear = year;
                        // Same padding as setDate: month index 0 and day 9 give "01" and "09".
                        if ((monthOfYear + 1) < 10) {
                            Month = String.valueOf("0" + (monthOfYear + 1));
                        } else {
                            Month = String.valueOf(monthOfYear + 1);
                        }
                        if (dayOfMonth < 10) {
                            today = String.valueOf("0" + dayOfMonth);
                        } else {
                            today = String.valueOf(dayOfMonth);
                        }
                        tvChooseTime.setText(String.valueOf(year + "-" + Month + "-" + today));
                        setBtnState();
                    }
                }
                // 设置初始日期
                , calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DAY_OF_MONTH));
        chooseTime.show();
    }

    @Override
    public void loading() {
        // Shows the loading indicator over the content while a service request runs.
        showContentAndLoading();
    }

    @Override
    public void complete() {
        showContent();
    }

    @Override
    public void onAddHistorySuccess(String msg) {
        T.show(R.string.add_success);
        // Tells EventBus subscribers that history changed before this screen closes.
        EventBus.getDefault().post(new HistoryEvent());
        finish();
    }

    @Override
    public void onUpdateHistorySuccess(String msg) {
        T.show(R.string.update_success);
        EventBus.getDefault().post(new HistoryEvent());
        finish();
    }
}
