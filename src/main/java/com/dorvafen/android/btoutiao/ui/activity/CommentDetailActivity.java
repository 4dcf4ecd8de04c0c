/*
 * Shows one comment with its paged replies and lets the user reply to it or to a reply, or delete
 * either, through TieZiService. The service reports back through the three callbacks registered in
 * initDataAndView: loaded detail fills the header and list, and a sent or deleted comment triggers
 * a reload. The fields childrenId, respondedNickName and type hold the current target. The click
 * and menu handlers set them, and goComment, replyComment and onDeleteCommentSuccess read them
 * later. The refresh layout drives paging through pageNo and loadedPageNo.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.CommentReplyAdapter;
import com.dorvafen.android.btoutiao.adapter.PicAdapter;
import com.dorvafen.android.btoutiao.event.DeleteCommentEvent;
import com.dorvafen.android.btoutiao.model.CommentResult;
import com.dorvafen.android.btoutiao.model.ReplyBean;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.btoutiao.ui.widget.MyGridView;
import com.dorvafen.android.btoutiao.ui.widget.dialog.MyBottomDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.ShowDialog;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.SoftKeyBroad;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description:评论详情页面
 */

public class CommentDetailActivity extends BaseUiActivity implements TieZiService.OnCommentDetailCallback, TieZiService.OnSendCommendCallback,TieZiService.OnDeleteCommentCallback,View.OnClickListener {
    /**
     * Post id from the intent (0 if absent), sent with every reply.
     */
    private int tieZiId;
    private BottomSheetDialog dialog;
    private ImageView ivChooseImg;
    private List<String> imageUrls = new ArrayList<>();
    private EditText etComment;
    private TextView tvSendCount;
    private TextView tvSend;
    /**
     * Replaced by each loaded page in onCommentDetailSuccess, so after the first load it no longer
     * refers to the list the adapter was built with.
     */
    private ArrayList<ReplyBean> dataList = new ArrayList<>();
    private TieZiService tieZiService;
    private String commentContent;
    private OnTextChangeListener onTextChangeListener;
    /**
     * Id of the comment shown here, used to fetch the detail, as the parent of every reply and as
     * the id deleted from the header menu.
     */
    private int commendId;
    private CommentReplyAdapter commentReplyAdapter;
    private String respondedNickName;
    /**
     * -1 means the reply targets the top-level comment; otherwise it holds the id of the reply
     * being answered and is sent as is by replyComment.
     */
    private int childrenId = -1;
    /**
     * Items for the bottom menu; every build puts reply at index 0, which the menu's click handler
     * relies on.
     */
    private ArrayList<String> menuList = new ArrayList<>();
    /**
     * Page to request next; set by the refresh listener just before getCommentDetail.
     */
    private int pageNo = 1;
    /**
     * Last page that loaded. If page 3 fails after page 2 loaded, this stays 2, so the next
     * load-more asks for page 3 again.
     */
    private int loadedPageNo = 1;
    private int pageSize = 20;
    /**
     * 1 for the top-level comment, 2 for a reply; onDeleteCommentSuccess reads it to decide
     * whether to close the screen.
     */
    private int type;
    /**
     * The intent's userId; a logged-in user with this id gets the delete option on any item.
     */
    private int userId;
    /**
     * Author of the shown comment, filled when the detail loads and 0 before that.
     */
    private int commentUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.ivV)
    ImageView ivV;
    @BindView(R.id.tvCommentContent)
    TextView tvCommentContent;
    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.rvCommentReply)
    RecyclerView rvCommentReply;

    @BindView(R.id.gvPic)
    MyGridView gvPic;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tvFloor)
    TextView tvFloor;
    @BindView(R.id.viewLookMore)
    LinearLayout viewLookMore;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.viewReply)
    LinearLayout viewReply;

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.comment_detail);
        viewLookMore.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        tvFloor.setVisibility(View.GONE);
        viewReply.setVisibility(View.VISIBLE);
        tieZiId = getIntent().getIntExtra("tieZiId", 0);
        commendId = getIntent().getIntExtra("id", 0);
        userId=getIntent().getIntExtra("userId",0);
        tieZiService = new TieZiService();
        // All three service callbacks point back to this activity.
        tieZiService.setOnCommentDetailCallback(CommentDetailActivity.this);
        tieZiService.setOnSendCommendCallback(CommentDetailActivity.this);
        tieZiService.setOnDeleteCommentCallback(CommentDetailActivity.this);

        rvCommentReply.setNestedScrollingEnabled(false);
        rvCommentReply.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentReplyAdapter = new CommentReplyAdapter(this, dataList, R.layout.item_comment_reply);

        commentReplyAdapter.setOnReplyCallback(new CommentReplyAdapter.OnReplyCallback() {
            @Override
            public void onReplySuccess(ReplyBean reply, int position) {
                // Targets the tapped reply, so the dialog hint names its author.
                childrenId = reply.getId();
                respondedNickName = reply.getUserSocialVO().getNickName();
                // childrenId and respondedNickName are updated here. type keeps its earlier
                // value.
                goComment();
            }
        });

        commentReplyAdapter.setOnChildrenMenuCallback(new CommentReplyAdapter.OnChildrenMenuCallback() {
            @Override
            public void onChildrenMenuSuccess(ReplyBean reply, int position) {
                childrenId = reply.getId();
                respondedNickName = reply.getUserSocialVO().getNickName();
                // Marks a reply as the menu target, so a delete does not close the screen.
                type = 2;
                getUserInfo();

                // When not logged in, menuList keeps whatever it last held; choosing an item still
                // leads to the login prompt because the menu re-reads the login state.
                if (isLogin && userInfo != null){
                    if (userInfo.getId() == userId || userInfo.getId() == reply.getUserSocialVO().getId()) {
                        setMenuChoose(true);
                    } else {
                        setMenuChoose(false);
                    }
                }
                // The reply's own id is what the menu's delete sends.
                parentChildrenMenu(2, childrenId);
            }
        });

        rvCommentReply.setAdapter(commentReplyAdapter);

        // onRefresh restarts at page 1, and onLoadMore asks for the page after the last one that
        // loaded.
        smartRefresh.autoRefresh();
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo = loadedPageNo + 1;
                getCommentDetail();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getCommentDetail();
            }
        });

        // Default menu before any ownership check: reply, then cancel.
        menuList.add(getString(R.string.replay));
        menuList.add(getString(R.string.cancel));

        getUserInfo();
    }

    /**
     * Delete goes in at index 1, so reply stays at index 0 and cancel moves to the end.
     */
    public void setMenuChoose(boolean isAddDelete) {
        menuList.clear();
        if (isAddDelete) {
            menuList.add(getString(R.string.replay));
            menuList.add(getString(R.string.delete));
            menuList.add(getString(R.string.cancel));
        } else {
            menuList.add(getString(R.string.replay));
            menuList.add(getString(R.string.cancel));
        }
    }

    @OnClick({
            R.id.viewCommentMenu,
            R.id.tvCommentContent,
            R.id.tvComment
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvComment:
                // The comment button always answers the top-level comment, named from the header.
                childrenId = -1;
                respondedNickName = String.valueOf(tvName.getText());
                goComment();
                break;
            case R.id.tvCommentContent:
            case R.id.viewCommentMenu:
                // Header menu targets the top-level comment, whose delete closes the screen.
                type = 1;
                childrenId = -1;
                respondedNickName = String.valueOf(tvName.getText());
                getUserInfo();
                if (isLogin && userInfo != null){
                    if (userInfo.getId() == userId || userInfo.getId() == commentUserId) {
                        setMenuChoose(true);
                    } else {
                        setMenuChoose(false);
                    }
                }
                parentChildrenMenu(1, commendId);
                break;
        }
    }

    /**
     * The parameters shadow the field type; the delete callback captures these values, not the
     * fields.
     */
    public void parentChildrenMenu(int type, int commentId) {
        MyBottomDialog myBottomDialog = new MyBottomDialog(this, menuList);
        myBottomDialog.setOnItemClickCallback(new MyBottomDialog.OnItemClickCallback() {
            @Override
            public void onItemClickSuccess(String itemValue, int position) {
                // Login is re-read from SP at selection time rather than trusting the field.
                isLogin = SP.getboolean("isLogin");
                if (isLogin) {
                    if (position == 0) {
                        // Only onFinish matters: goComment runs about 300 ms later, after the menu
                        // has been dismissed below.
                        CountDownTimer countDownTimer = new CountDownTimer(300, 1000) {
                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                goComment();
                            }
                        }.start();

                    } else if (itemValue.equals(getString(R.string.delete))) {
                        ShowDialog.showMsgDialog(CommentDetailActivity.this, getString(R.string.delete_comment), getString(R.string.cancel), getString(R.string.sure), new ShowDialog.OnPositiveCallback() {
                            @Override
                            public void onPositiveSuccess() {
                                tieZiService.deleteComment(type, String.valueOf(commentId), true);
                            }
                        });
                    }
                } else {
                    goLoginDialog();
                }
                // Dismissed on every path, including the login prompt.
                myBottomDialog.dismiss();
            }
        });
        myBottomDialog.show();
    }


    /**
     * 回复子评论
     */
    public void goComment() {
        // getUserInfo runs first so isLogin is checked after it.
        getUserInfo();
        if (isLogin) {
            showCommentDialog();
        } else {
            goLoginDialog();
        }
    }


    public void showCommentDialog() {
        // A new dialog and views are built on each call; etComment, tvSend and tvSendCount then
        // refer to the latest dialog, which onClick and replyComment read.
        dialog = new BottomSheetDialog(this, R.style.BottomSheetStyle);
        View commentView = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
        etComment = commentView.findViewById(R.id.etComment);
        ivChooseImg = commentView.findViewById(R.id.ivChooseImg);
        tvSendCount = commentView.findViewById(R.id.tvSendCount);
        tvSend = commentView.findViewById(R.id.tvSend);
        etComment.setHint("@回复" + respondedNickName);
        // Image picking is hidden, so replies here carry text only.
        ivChooseImg.setVisibility(View.GONE);
        tvSend.setOnClickListener(this);
        dialog.setContentView(commentView);
        initEditText();
        dialog.show();

        // The 200 ms delay lets the dialog appear before focus is requested and the soft keyboard
        // is shown.
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        etComment.setFocusable(true);
                        etComment.setFocusableInTouchMode(true);
                        etComment.requestFocus();
                        SoftKeyBroad.showSoftKeyBroad(CommentDetailActivity.this, etComment);
                    }
                });

            }
        };
        handler.postDelayed(runnable, 200); // 延时打开软键盘

    }

    public void initEditText() {
        onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The counter uses the trimmed text, so "hi  " shows "2/200". Send turns red only
                // when the trimmed text is not empty.
                commentContent = editable.toString().trim();
                tvSendCount.setText(String.valueOf(commentContent.length() + "/" + 200));
                tvSend.setTextColor(isEmpty(commentContent) ? getResources().getColor(R.color.colorFirstTextBlack) : getResources().getColor(R.color.colorRed));
            }
        };
        etComment.addTextChangedListener(onTextChangeListener);
    }


    public void replyComment() {
        // Sends the untrimmed text, while onClick checks the trimmed text. This is only reached
        // from the send button, after goComment's login check.
        tieZiService.replayComment(String.valueOf(tieZiId), String.valueOf(commendId), String.valueOf(childrenId), etComment.getText().toString(), String.valueOf(userInfo.getId()));
    }

    public void getCommentDetail() {
        // pageNo must already be set by the refresh listener; pageSize is fixed at 20.
        tieZiService.commentDetail(String.valueOf(commendId), String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void loading() {
        showContentAndLoading();
    }

    @Override
    public void complete() {
        // Both are finished because this callback cannot tell a refresh from a load-more.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        showContent();
    }

    @Override
    public void onCommentDetailSuccess(String msgCommentDetail, CommentResult commentResult) {

        // Each load resets the reply target's name to the comment author, which the comment button
        // then overwrites from the header.
        respondedNickName = commentResult.getCommentsPostDetailedVO().getUserSocialVO().getNickName();

        // Certification level 2 shows identity_v2 and level 3 shows identity_v1; any other level
        // hides the badge.
        if (commentResult.getCommentsPostDetailedVO().getUserSocialVO().getCertificationLevel() == 2) {
            ivV.setVisibility(View.VISIBLE);
            ivV.setImageResource(R.drawable.identity_v2);
        } else if (commentResult.getCommentsPostDetailedVO().getUserSocialVO().getCertificationLevel() == 3) {
            ivV.setVisibility(View.VISIBLE);
            ivV.setImageResource(R.drawable.identity_v1);
        } else {
            ivV.setVisibility(View.GONE);
        }
        commentUserId = commentResult.getCommentsPostDetailedVO().getUserId();
        // The head image value is appended to a fixed base URL.
        DCImageLoader.loadRound(this, "https://data.example/" + commentResult.getCommentsPostDetailedVO().getUserSocialVO().getHeadImage(), ivUserHead);
        tvName.setText(commentResult.getCommentsPostDetailedVO().getUserSocialVO().getNickName());
        tvLevel.setText(String.valueOf("LV." + commentResult.getCommentsPostDetailedVO().getUserSocialVO().getGrade()));
        tvCommentContent.setText(commentResult.getCommentsPostDetailedVO().getContent());
        tvTime.setText(DateTimeUtil.getTimeBefore(commentResult.getCommentsPostDetailedVO().getCurrentTime(), commentResult.getCommentsPostDetailedVO().getUpdateTime()));

        imageUrls = commentResult.getCommentsPostDetailedVO().getImageUrls();
        // A null image list leaves the grid's earlier adapter in place.
        if (imageUrls != null) {
            PicAdapter picAdapter = new PicAdapter(this, imageUrls);
            gvPic.setAdapter(picAdapter);
        }

        // Recorded only on success, so a failed load-more is retried with the same page.
        loadedPageNo = pageNo;
        int count = commentResult.getReplys().getCount();

        dataList = (ArrayList<ReplyBean>) commentResult.getReplys().getDataList();
        // Page 1 replaces the list (refresh); later pages append.
        if (pageNo == 1) {
            commentReplyAdapter.setDatas(dataList);
        } else {
            commentReplyAdapter.addDatas(dataList);
        }

        // With pageSize 20 and count 45, page 2 gives 40 < 45, so more remain; page 3 gives 60 ≥
        // 45, which stops load-more.
        if (pageNo * pageSize >= count) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void onSendCommendSuccess(String msgSendComment) {
        T.show(R.string.comment_success);
        // Closes the reply dialog, then reloads from page 1 so the new reply appears.
        dialog.dismiss();
        smartRefresh.autoRefresh();
    }

    @Override
    public void onDeleteCommentSuccess(String msgDeleteCommentSuccess) {
        T.show(R.string.delete_success);
        smartRefresh.autoRefresh();
        // Posts DeleteCommentEvent on the default bus so subscribers can update their data.
        EventBus.getDefault().post(new DeleteCommentEvent());
        // Deleting the top-level comment leaves nothing to show, so the screen closes; a deleted
        // reply only reloads the list.
        if (type == 1) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSend:
                // Blank or whitespace-only text shows a prompt instead of sending.
                if (!isEmpty(etComment.getText().toString().trim())) {
                    replyComment();
                } else {
                    T.show(R.string.please_input_comment_content);
                }
                break;
        }
    }
}
