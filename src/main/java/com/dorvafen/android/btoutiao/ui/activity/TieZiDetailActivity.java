/*
 * Shows one item whose id comes from the intent's "id" extra, together with its comments, and lets
 * the viewer like, follow, share, comment and moderate it. initDataAndView wires the comment
 * adapter callbacks, the refresh listener and both services, then getDetail asks TieZiService for
 * the item. onTieZiDetailSuccess fills the header and body, builds the more-operations dialog from
 * the viewer's and the poster's moderator auth, and starts the first getComment, because the
 * comment query needs the poster id taken from the detail. Fields such as commentId, childrenId,
 * opreType and moreOperationValue are set before a service call, so the shared success callbacks
 * can tell which action finished. Outcomes are also posted on EventBus.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.CommentAdapter;
import com.dorvafen.android.btoutiao.adapter.CommentPicAdapter;
import com.dorvafen.android.btoutiao.adapter.PicAdapter;
import com.dorvafen.android.btoutiao.event.CancelOrFollowUserEvent;
import com.dorvafen.android.btoutiao.event.DeleteCommentEvent;
import com.dorvafen.android.btoutiao.event.MoreOperationEvent;
import com.dorvafen.android.btoutiao.event.ShareTieZiCountEvent;
import com.dorvafen.android.btoutiao.event.TieZiOperationEvent;
import com.dorvafen.android.btoutiao.model.CommentResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.model.TieZiZanEvent;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.model.UserLimitResult;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.service.UserInfoService;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.btoutiao.ui.callback.OnTextChangeListener;
import com.dorvafen.android.btoutiao.ui.widget.ImageJavascriptInterface;
import com.dorvafen.android.btoutiao.ui.widget.MyGridView;
import com.dorvafen.android.btoutiao.ui.widget.dialog.LoadingDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.MoreOperationDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.MyBottomDialog;
import com.dorvafen.android.btoutiao.ui.widget.dialog.ShowDialog;
import com.dorvafen.android.btoutiao.ui.widget.viewimage.ViewImagesActivity;
import com.dorvafen.android.btoutiao.utils.CompressionUtils;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;
import com.dorvafen.android.btoutiao.utils.Glide4Engine;
import com.dorvafen.android.btoutiao.utils.MarkdownToHtmlUtils;
import com.dorvafen.android.btoutiao.utils.PermissionsUtils;
import com.dorvafen.android.btoutiao.utils.UMUtils;
import com.dorvafen.android.btoutiao.utils.WebViewUtils;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.SoftKeyBroad;
import com.dorvafen.android.commonlib.utils.T;
import com.dorvafen.android.commonlib.view.ContainerLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 帖子详情
 */
public class TieZiDetailActivity extends BaseActivity implements TieZiService.OnTieZiDetailCallback,
        TieZiService.OnCommentCallback, TieZiService.OnSendCommendCallback, TieZiService.OnTieZiOperationCallback,
        UserInfoService.OnUserOperationCallback, TieZiService.OnDeleteCommentCallback,
        UserInfoService.OnFollowUserCallback, UserInfoService.OnCancelFollowCallback, View.OnClickListener,
        MoreOperationDialog.OnItemClickListener, TieZiService.OnShareTieZiCountCallBack {

    /**
     * Request code handed to Matisse.forResult in chooseTakePhoto; onActivityResult matches it to
     * pick up the chosen image paths.
     */
    private static final int CHOOSE_PIC = 0x27;
    /**
     * Name under which ImageJavascriptInterface is added to the WebView. The same name is passed
     * to WebViewUtils.setWebImageClick so the page's image clicks reach that object.
     */
    private static final String JSCALLJAVA = "jsCallJavaObj";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ivUserHead)
    ImageView ivUserHead;

    @BindView(R.id.tvUserName)
    TextView tvUserName;

    @BindView(R.id.btnFollow)
    AppCompatButton btnFollow;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvLabelOne)
    TextView tvLabelOne;

    @BindView(R.id.tvLabelTwo)
    TextView tvLabelTwo;

    @BindView(R.id.webContent)
    WebView webContent;

    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.ivImg)
    ImageView ivImg;

    @BindView(R.id.gvPic)
    MyGridView gvPic;

    @BindView(R.id.tvReadNumber)
    TextView tvReadNumber;

    @BindView(R.id.tvLikeNumber)
    TextView tvLikeNumber;

    @BindView(R.id.ivLike)
    ImageView ivLike;

    @BindView(R.id.ivV)
    ImageView ivV;

    @BindView(R.id.tvCommentNumber)
    TextView tvCommentNumber;

    @BindView(R.id.tvLookAll)
    TextView tvLookAll;

    @BindView(R.id.viewLineAll)
    View viewLineAll;

    @BindView(R.id.tvOnlyFloor)
    TextView tvOnlyFloor;

    @BindView(R.id.viewLineFloor)
    View viewLineFloor;

    @BindView(R.id.rvComment)
    RecyclerView rvComment;

    @BindView(R.id.containerLayout)
    ContainerLayout containerLayout;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;

    @BindView(R.id.parent)
    LinearLayout parent;

    @BindView(R.id.viewChoose)
    ConstraintLayout viewChoose;

    /**
     * Grid inside the comment bottom sheet. It is looked up only in showCommentDialog, so
     * initChoosePic, which sets its adapter, must run after the sheet's view has been inflated.
     */
    private MyGridView myGridView;
    /**
     * Latest detail from onTieZiDetailSuccess. It stays null until that callback arrives, which is
     * why the like and more-operation clicks check it first.
     */
    private TieZiResult tieZiResult;
    private TieZiService tieZiService;
    /**
     * Whether the viewer follows the poster. It is seeded from the detail and flipped by the
     * follow and cancel-follow callbacks, and it decides which of the two calls btnFollow makes.
     */
    private boolean isAttention;
    private UserInfoService userInfoService;
    private MoreOperationDialog moreOperationDialog;
    /**
     * operationIcon and operationName are parallel arrays for the more-operations dialog, where
     * icon i belongs to label i. Every branch that fills them puts collect at index 0, which is
     * why collect state changes target position 0.
     */
    private int[] operationIcon;
    private String[] operationName;
    private int userLimit;
    /**
     * Viewer's moderator auth from the detail; null for a viewer without moderator rights.
     * pushUserLimitResult below holds the same thing for the poster.
     */
    private UserLimitResult userLimitResult;
    private UserLimitResult pushUserLimitResult;
    private CompressionUtils compressionUtils;
    private ImageView ivChooseImg;
    private TextView tvSend;
    private TextView tvSendCount;
    private EditText etComment;
    private OnTextChangeListener onTextChangeListener;
    private BottomSheetDialog dialog;
    /**
     * Trimmed text of the comment box, written by afterTextChanged and cleared after a successful
     * send. Both send paths refuse to call the service while it is empty.
     */
    private String commentContent;
    private int pushUserLimit;
    private CommentPicAdapter commentPicAdapter;
    /**
     * Original paths of the picked images, shown in the sheet's grid. The compressed copies that
     * are actually uploaded are kept separately in upDatePic.
     */
    private List<String> commentPics = new ArrayList<>();
    private PermissionsUtils permissionsUtils;
    private int maxPic;
    private CommentAdapter commentAdapter;

    /**
     * Holds only the most recently received page; the adapter keeps the accumulated list.
     */
    private ArrayList<CommentResult> dataList = new ArrayList<>();
    /**
     * Target top-level comment for a reply or a delete, set from whichever comment or reply was
     * tapped.
     */
    private int commentId;
    /**
     * -1 means the reply is aimed at the top-level comment itself. Otherwise it holds the id of
     * the child reply being answered, and commentId still holds its parent.
     */
    private int childrenId = -1;
    private String respondedNickName;
    private ArrayList<String> menuList = new ArrayList<>();
    /**
     * Value of the intent's "type" extra. When it is non-empty, scrollToComment jumps to the
     * comment section once the content has loaded.
     */
    private String lookComment;
    // 1 点赞
    private int opreType = -1;
    private boolean collect;
    /**
     * Like state captured before dianZan is called; 1 means the item was already liked, so a
     * successful call switches it to unliked.
     */
    private int isLike;
    /**
     * zhiDingIndex and jiaJingIndex give the dialog positions of the top and elite entries. They
     * are set only in branches whose arrays contain those entries and must match those positions,
     * because the detail and operation callbacks update the entries by these indexes.
     */
    private int zhiDingIndex;
    private boolean isToTop;
    private int jiaJingIndex;
    private boolean isWhetherElite;
    /**
     * complete() dismisses the loading dialog only while this is true. The HTML branch of
     * onTieZiDetailSuccess sets it false so the dialog stays up, and loading() sets it back to
     * true for the next request.
     */
    private boolean isShowLoading = true;
    /**
     * Label of the last chosen more-operations item; onTieZiOperationSuccess compares it with
     * resource strings to decide what to update.
     */
    private String moreOperationValue;


    /**
     * Callbacks for UMUtils.share. A completed share is reported through shareTieZiCount, and its
     * callback onShareTieZiCount then posts ShareTieZiCountEvent.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            T.show(R.string.share_loading);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            tieZiService.shareTieZiCount(String.valueOf(tieZiId));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Error and cancel both take down the shared loading dialog before showing their
            // toast.
            loadingDialog.dismiss();
            T.show(R.string.share_fail);
            L.e("失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            loadingDialog.dismiss();
            T.show(R.string.cancel_share);
        }
    };
    /**
     * Number of child replies requested under each comment in getComment.
     */
    private int childPageSize = 3;
    /**
     * pageNo is the page being requested. loadedPageNo is the last page that came back with data,
     * so load-more always asks for loadedPageNo + 1. Example: pages 1 and 2 loaded, load-more asks
     * for 3; if page 3 comes back empty, loadedPageNo stays 2 and the next load-more asks for 3
     * again.
     */
    private int pageNo = 1;
    private int loadedPageNo = 1;
    private int pageSize = 20;
    /**
     * Absolute paths of the compressed images, in the order compression finished. Their count
     * limits further picks in chooseTakePhoto, and the files are sent in sendCommentAndPic.
     */
    private List<String> upDatePic = new ArrayList<>();
    /**
     * 1 selects the plain text plus image grid layout; any other value renders the content as HTML
     * in the WebView and changes the share image and text.
     */
    private int postsType;
    /**
     * Filled only for postsType 2 with an image, in itemClickListener just before sharing.
     */
    private String coverPic;  // 话题封面图
    private String shareTitle;  // 分享标题
    private String shareDescribe;  // 分享描述
    private List<String> imageUrls = new ArrayList<>();
    private String htmlData;
    /**
     * Link passed to UMUtils.share, built in onTieZiDetailSuccess.
     */
    private String shareUrl;
    private int richType;
    private int tieZiId;
    private int userId;
    /**
     * Comment filter sent to getComment. tvLookAll sets 1, tvOnlyFloor sets 2 and initSendSuccess
     * resets it to 1; it starts at 0.
     */
    private int type;
    /**
     * True only when composing a new top-level comment from tvComment; every reply path sets it
     * false. It decides the hint, whether the image button shows, and whether send posts a comment
     * or a reply.
     */
    private boolean isCanChoosePic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tie_zi_detail;
    }

    @Override
    protected void initDataAndView() {

        // Falls back to 0 when the intent carries no "id".
        tieZiId = getIntent().getIntExtra("id", 0);

        // isLogin and userInfo are inherited fields, refreshed here from SP before any check uses
        // them.
        isLogin = SP.getboolean("isLogin");

        userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);

        lookComment = getIntent().getStringExtra("type");

        if (TextUtils.isEmpty(lookComment)) {
            scrollToComment();
        }

        // Created only once and shared by the service callbacks, the share listener and onDestroy.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        // Default comment menu of reply and cancel. setMenuChoose rebuilds it on each menu tap for
        // a logged-in viewer.
        menuList.add(getString(R.string.replay));
        menuList.add(getString(R.string.cancel));

        rvComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentAdapter = new CommentAdapter(this, dataList, R.layout.item_comment);

        // Tapping a top-level comment makes it the reply target, with childrenId -1 marking the
        // comment itself rather than one of its replies.
        commentAdapter.setOnParentCommentCallback(new CommentAdapter.OnParentCommentCallback() {
            @Override
            public void onParentCommentSuccess(CommentResult data, int position) {

                isCanChoosePic = false;
                // The nickname set here becomes the "@回复" hint in showCommentDialog.
                commentId = data.getCommentsPostDetailedVO().getId();
                childrenId = -1;

                respondedNickName = data.getCommentsPostDetailedVO().getUserSocialVO().getNickName();

                goComment();
            }
        });

        commentAdapter.setOnLookPersonalHomeCallback(new CommentAdapter.OnLookPersonalHomeCallback() {
            @Override
            public void onLookPersonalHomeSuccess(int position, CommentResult data) {
                Intent intent = new Intent(TieZiDetailActivity.this, NewPersonalActivity.class);
                intent.putExtra("id", data.getCommentsPostDetailedVO().getUserId());
                startActivity(intent);
            }
        });

        // Delete is offered only when the viewer posted the item (userId) or wrote this comment.
        // setMenuChoose runs only for a logged-in viewer with stored userInfo.
        commentAdapter.setOnParentMenuCallback(new CommentAdapter.OnParentMenuCallback() {
            @Override
            public void onParentMenuSuccess(CommentResult data, int position) {

                getUserInfo();

                if (isLogin) {
                    if (userInfo != null) {
                        if (userInfo.getId() == userId || userInfo.getId() == data.getCommentsPostDetailedVO().getUserId()) {
                            setMenuChoose(true);
                        } else {
                            setMenuChoose(false);
                        }
                    }
                }

                // 1 tells parentChildrenMenu that data is a top-level comment, so position is not
                // used to index replies.
                parentChildrenMenu(1, data, position, menuList);
            }
        });

        // For a child reply, position indexes data's replys list. The reply targets the parent's
        // id with the child's id in childrenId.
        commentAdapter.setOnChildCommentCallback(new CommentAdapter.OnChildCommentCallback() {
            @Override
            public void onChildCommentSuccess(CommentResult data, int position) {
                isCanChoosePic = false;
                commentId = data.getCommentsPostDetailedVO().getId();
                childrenId = data.getReplys().getDataList().get(position).getId();
                respondedNickName = data.getReplys().getDataList().get(position).getUserSocialVO().getNickName();

                goComment();
            }
        });

        commentAdapter.setOnChildrenMenuCallback(new CommentAdapter.OnChildrenMenuCallback() {
            @Override
            public void onChildrenMenuSuccess(CommentResult data, int position) {

                getUserInfo();

                if (isLogin) {
                    if (userInfo != null) {

                        // Ownership of a child reply is checked against its userSocialVO id,
                        // whereas a top-level comment uses getUserId.
                        if (userInfo.getId() == userId || userInfo.getId() == data.getReplys().getDataList().get(position).getUserSocialVO().getId()) {
                            setMenuChoose(true);
                        } else {
                            setMenuChoose(false);
                        }
                    }
                }

                // 2 marks a child reply, so parentChildrenMenu reads data.getReplys() at position.
                parentChildrenMenu(2, data, position, menuList);
            }
        });

        // Opens the full thread of one comment, passing the comment id, the item id and the poster
        // id.
        commentAdapter.setOnLookMoreCommentCallback(new CommentAdapter.OnLookMoreCommentCallback() {
            @Override
            public void onLookMoreCommentSuccess(CommentResult data, int position) {
                Intent intent = new Intent(TieZiDetailActivity.this, CommentDetailActivity.class);
                intent.putExtra("id", data.getCommentsPostDetailedVO().getId());
                intent.putExtra("tieZiId", tieZiId);
                intent.putExtra("userId", userId);
                startActivity(intent);

            }
        });

        rvComment.setAdapter(commentAdapter);

        toolbarBack();

        // Refresh restarts at page 1; load-more asks for the page after the last one that returned
        // data.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getComment();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo = loadedPageNo + 1;
                getComment();
            }
        });

        // Callbacks are registered before getDetail below fires. The comment callback is
        // registered later, inside getComment.
        tieZiService = new TieZiService();
        tieZiService.setOnTieZiDetailCallback(this);
        tieZiService.setOnSendCommendCallback(this);
        tieZiService.setOnTieZiOperationCallback(this);
        tieZiService.setOnDeleteCommentCallback(this);
        tieZiService.setOnShareTieZiCountCallBack(this);

        userInfoService = new UserInfoService();
        userInfoService.setOnUserOperationCallback(this);
        userInfoService.setOnFollowUserCallback(this);
        userInfoService.setOnCancelFollowCallback(this);

        // Starts the detail request. Comments are not requested here but from
        // onTieZiDetailSuccess, once userId is known.
        getDetail();

        compressionUtils = new CompressionUtils();
        permissionsUtils = new PermissionsUtils(this);
    }

    /**
     * Picks the dialog entries from three facts: whether the viewer posted the item, the viewer's
     * auth type, and the poster's auth. Example: a viewer with auth 1 on another's item whose
     * poster also has auth 1 gets collect, ping_bi, ju_bao, zhi_ding, jia_jing, with the top entry
     * at 3 and elite at 4.
     */
    private void initMoreOperationDialog() {
        // 判断userId和userInfo.getId是否相等
        if (userInfo != null) {

            // The viewer's own item: ping_bi and ju_bao are never offered, and delete always is.
            if (userInfo.getId() == userId) {

                if (userLimitResult == null) {  // 普通用户
                    operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_delete};
                    operationName = new String[]{getString(R.string.collect), getString(R.string.delete_tie_zi)};
                } else {
                    userLimit = userLimitResult.getAuthType();
                    switch (userLimit) {
                        case 1:   // 最高权限版主
                            operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_delete, R.drawable.ic_to_top, R.drawable.ic_jia_jing};
                            operationName = new String[]{getString(R.string.collect), getString(R.string.delete_tie_zi), getString(R.string.zhi_ding), getString(R.string.jia_jing)};
                            // These indexes must match the array positions just above, because
                            // later icon and text updates address the dialog by them.
                            zhiDingIndex = 2;
                            jiaJingIndex = 3;
                            break;

                        case 2:
                            operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_delete};
                            operationName = new String[]{getString(R.string.collect), getString(R.string.delete_tie_zi)};
                            break;
                        default:
                            break;
                    }
                }

            } else {

                if (userLimitResult == null) {  // 普通用户
                    operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_ping_bi, R.drawable.ic_ju_bao};
                    operationName = new String[]{getString(R.string.collect), getString(R.string.ping_bi), getString(R.string.ju_bao)};
                } else {

                    userLimit = userLimitResult.getAuthType();
                    switch (userLimit) {

                        case 1: // 最高权限版主
                            // The poster has no moderator auth, so the full set including delete,
                            // feng_jin and la_hei is offered.
                            if (pushUserLimitResult == null) {  //发帖对象非管理员
                                operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_ping_bi, R.drawable.ic_ju_bao, R.drawable.ic_delete, R.drawable.ic_to_top, R.drawable.ic_jia_jing, R.drawable.ic_feng_jin, R.drawable.ic_la_hei};
                                operationName = new String[]{getString(R.string.collect), getString(R.string.ping_bi), getString(R.string.ju_bao), getString(R.string.delete_tie_zi), getString(R.string.zhi_ding), getString(R.string.jia_jing), getString(R.string.feng_jin), getString(R.string.la_hei)};
                                zhiDingIndex = 4;
                                jiaJingIndex = 5;
                            } else { // 发帖对象为管理员
                                pushUserLimit = pushUserLimitResult.getAuthType();
                                // The poster also has auth 1, so delete, feng_jin and la_hei are
                                // left out, while top and elite remain.
                                if (pushUserLimit == 1) {  // 发贴对象是最高权限版主
                                    operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_ping_bi, R.drawable.ic_ju_bao, R.drawable.ic_to_top, R.drawable.ic_jia_jing};
                                    operationName = new String[]{getString(R.string.collect), getString(R.string.ping_bi), getString(R.string.ju_bao), getString(R.string.zhi_ding), getString(R.string.jia_jing)};
                                    zhiDingIndex = 3;
                                    jiaJingIndex = 4;
                                } else {  // 发帖对象为其他管理员
                                    operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_ping_bi, R.drawable.ic_ju_bao, R.drawable.ic_delete, R.drawable.ic_to_top, R.drawable.ic_jia_jing};
                                    operationName = new String[]{getString(R.string.collect), getString(R.string.ping_bi), getString(R.string.ju_bao), getString(R.string.delete_tie_zi), getString(R.string.zhi_ding), getString(R.string.jia_jing)};
                                    zhiDingIndex = 4;
                                    jiaJingIndex = 5;
                                }
                            }
                            break;

                        // A viewer with auth 2 gets delete, feng_jin and la_hei only against a
                        // poster without moderator auth, and never top or elite.
                        case 2:
                            if (pushUserLimitResult == null) {
                                operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_ping_bi, R.drawable.ic_ju_bao, R.drawable.ic_delete, R.drawable.ic_feng_jin, R.drawable.ic_la_hei};
                                operationName = new String[]{getString(R.string.collect), getString(R.string.ping_bi), getString(R.string.ju_bao), getString(R.string.delete_tie_zi), getString(R.string.feng_jin), getString(R.string.la_hei)};
                            } else {
                                operationIcon = new int[]{R.drawable.ic_collect, R.drawable.ic_ping_bi, R.drawable.ic_ju_bao};
                                operationName = new String[]{getString(R.string.collect), getString(R.string.ping_bi), getString(R.string.ju_bao)};
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        }

        // A new dialog is built on each detail load, after the arrays are chosen. The collect, top
        // and elite updates in onTieZiDetailSuccess must come after this.
        moreOperationDialog = new MoreOperationDialog(this, operationIcon, operationName, false);
        moreOperationDialog.setOnItemClickListener(this);
    }

    /**
     * Rebuilds the shared menuList in place. parentChildrenMenu reads this same list by position,
     * so its contents at tap time decide which action runs.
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

    @Override
    protected void onResume() {
        super.onResume();

    }


    // 删除帖子
    private void deleteTie() {
        // Without stored userInfo nothing happens. The viewer's own item is deleted after a
        // confirm with an empty reason; anyone else's goes to CauseActivity to collect a reason.
        if (userInfo != null) {
            // 判断userId和userInfo.getId是否相等
            if (userInfo.getId() == userId) {

                ShowDialog.showMsgDialog(this, getResources().getString(R.string.delete_mine_tiezi), getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new ShowDialog.OnPositiveCallback() {
                    @Override
                    public void onPositiveSuccess() {
                        tieZiService.deleteTieZi(String.valueOf(tieZiId), "");
                    }
                });

            } else {
                Intent intent = new Intent(this, CauseActivity.class);
                intent.putExtra("type", getString(R.string.delete_tie_zi));
                intent.putExtra("tieZiId", tieZiId);
                startActivity(intent);
            }
        }
    }

    /**
     * type 1 means data is a top-level comment and type 2 means its reply at index. The chosen
     * action is found by comparing the tapped label with resource strings, not by position.
     */
    public void parentChildrenMenu(int type, CommentResult data, int index, ArrayList<String> menuList) {

        MyBottomDialog myBottomDialog = new MyBottomDialog(this, menuList);

        myBottomDialog.setOnItemClickCallback(new MyBottomDialog.OnItemClickCallback() {
            @Override
            public void onItemClickSuccess(String itemValue, int position) {

                // Login is re-read at tap time, so a logged-out tap on anything but cancel prompts
                // login instead of acting.
                isLogin = SP.getboolean("isLogin");

                String s = menuList.get(position);


                if (isLogin) {
                    if (s.equals(getString(R.string.replay))) {
                        isCanChoosePic = false;
                        commentId = data.getCommentsPostDetailedVO().getId();
                        childrenId = -1;
                        respondedNickName = data.getCommentsPostDetailedVO().getUserSocialVO().getNickName();

                        // For a child reply the target switches to that reply's id and nickname,
                        // while commentId stays on the parent.
                        if (type == 2) {
                            childrenId = data.getReplys().getDataList().get(index).getId();
                            respondedNickName = data.getReplys().getDataList().get(index).getUserSocialVO().getNickName();
                        }

                        // Opens the comment sheet 300 ms later, after the dismiss at the end of
                        // this callback has already run. With a 1000 ms interval onTick gets no
                        // useful tick, so only onFinish matters.
                        new CountDownTimer(300, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                goComment();
                            }
                        }.start();
                    } else if (s.equals(getString(R.string.delete))) {
                        // Delete uses the parent id for type 1 and the reply id for type 2, and it
                        // passes type on so the service knows which kind of comment it is
                        // removing.
                        if (type == 1) {
                            commentId = data.getCommentsPostDetailedVO().getId();
                        } else {
                            commentId = data.getReplys().getDataList().get(index).getId();
                        }

                        ShowDialog.showMsgDialog(TieZiDetailActivity.this, getString(R.string.delete_comment), getString(R.string.cancel), getString(R.string.sure), new ShowDialog.OnPositiveCallback() {
                            @Override
                            public void onPositiveSuccess() {
                                tieZiService.deleteComment(type, String.valueOf(commentId), true);
                            }
                        });
                    }
                } else {
                    if (!s.equals(getString(R.string.cancel))) {
                        goLoginDialog();
                    }
                }

                myBottomDialog.dismiss();
            }
        });

        myBottomDialog.show();
    }

    /**
     * Completion arrives in onTieZiDetailSuccess.
     */
    public void getDetail() {
        tieZiService.tieZiDetail(String.valueOf(tieZiId));
    }

    /**
     * The comment callback is registered here. The query uses the poster id from the detail, the
     * filter type, replies per comment, and the current page and size.
     */
    public void getComment() {
        tieZiService.setOnCommentCallback(this);
        tieZiService.getComment(String.valueOf(tieZiId), String.valueOf(userId), String.valueOf(type), String.valueOf(childPageSize), String.valueOf(pageNo), String.valueOf(pageSize));
    }

    /**
     * The adapter shows commentPics, but its delete callback removes the same position from
     * upDatePic, so the two lists are expected to stay index-aligned.
     */
    public void initChoosePic() {
        commentPicAdapter = new CommentPicAdapter(this, commentPics);
        commentPicAdapter.setOnDeleteCallback(new CommentPicAdapter.OnDeleteCallback() {
            @Override
            public void onDeleteSuccess(int position) {
                upDatePic.remove(position);
            }
        });
        myGridView.setAdapter(commentPicAdapter);
    }

    public void toolbarBack() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Login is checked each time. A logged-out viewer gets the login prompt instead of the sheet.
     */
    public void goComment() {
        getUserInfo();
        if (isLogin) {
            showCommentDialog();
        } else {
            goLoginDialog();
        }
    }

    /**
     * Builds a fresh bottom sheet on every call and rebinds all of its views and listeners. The
     * hint and the image button depend on isCanChoosePic.
     */
    public void showCommentDialog() {

        dialog = new BottomSheetDialog(this, R.style.BottomSheetStyle);

        View commentView = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);

        etComment = commentView.findViewById(R.id.etComment);
        ivChooseImg = commentView.findViewById(R.id.ivChooseImg);
        tvSendCount = commentView.findViewById(R.id.tvSendCount);
        tvSend = commentView.findViewById(R.id.tvSend);
        myGridView = commentView.findViewById(R.id.myGridView);

        // A new comment shows the generic prompt; a reply shows "@回复" plus the nickname of the
        // comment being answered.
        etComment.setHint(isCanChoosePic ? getString(R.string.say_your_idea) : String.valueOf("@回复" + respondedNickName));
        ivChooseImg.setVisibility(isCanChoosePic ? View.VISIBLE : View.GONE);

        ivChooseImg.setOnClickListener(this);

        tvSend.setOnClickListener(this);

        dialog.setContentView(commentView);

        initChoosePic();
        initEditText();

        dialog.show();

        // Focus and the soft keyboard are requested 200 ms after the sheet is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        etComment.setFocusable(true);
                        etComment.setFocusableInTouchMode(true);
                        etComment.requestFocus();

                        SoftKeyBroad.showSoftKeyBroad(TieZiDetailActivity.this, etComment);
                    }
                });
            }
        }, 200);
    }

    /**
     * The counter shows the trimmed length, so "  hi " shows "2/200". The send label turns red
     * once any non-blank text is present.
     */
    public void initEditText() {

        onTextChangeListener = new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                commentContent = s.toString().trim();
                tvSendCount.setText(String.valueOf(commentContent.length() + "/200"));

                tvSend.setTextColor(isEmpty(commentContent) ? getResources().getColor(R.color.colorFirstTextBlack) : getResources().getColor(R.color.colorRed));

            }
        };

        etComment.addTextChangedListener(onTextChangeListener);
    }

    /**
     * Handles the image picker button and the send button inside the comment sheet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivChooseImg:
                permissionsUtils.getPermission(new PermissionsUtils.OnPermissionsCallback() {
                    @Override
                    public void onPermissionSuccess() {
                        // The picker opens only after PermissionsUtils reports success.
                        chooseTakePhoto(CHOOSE_PIC);
                    }
                });
                break;

            case R.id.tvSend:
                L.e("发布类型 == " + isCanChoosePic);
                // Sends a new comment with images when composing top-level, otherwise a reply to
                // commentId and childrenId.
                if (isCanChoosePic) {
                    sendCommentAndPic();
                } else {
                    replyComment();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Bound by ButterKnife to the views of the main layout; the sheet's views go through onClick
     * instead.
     */
    @OnClick({R.id.tvLookAll, R.id.tvOnlyFloor, R.id.btnFollow, R.id.tvLabelOne, R.id.ivUserHead, R.id.tvComment, R.id.ivLike, R.id.viewMore})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvLookAll:
                // Switches to filter 1 from page 1, highlights the first tab and lets autoRefresh
                // run onRefresh, which calls getComment.
                type = 1;
                pageNo = 1;
                pageSize = 20;
                chooseAllOnly(R.color.colorTabSelectColor, R.color.colorTabSelectColor, R.color.colorTabColor, R.color.colorWhite);
                smartRefresh.autoRefresh();
                break;

            case R.id.tvOnlyFloor:
                // Same as above with filter 2 and the second tab highlighted.
                type = 2;
                pageNo = 1;
                pageSize = 20;
                chooseAllOnly(R.color.colorTabColor, R.color.colorWhite, R.color.colorTabSelectColor, R.color.colorTabSelectColor);
                smartRefresh.autoRefresh();
                break;

            // Follows or unfollows the poster by the id from the detail, choosing by isAttention.
            case R.id.btnFollow:  // 关注
                isLogin = SP.getboolean("isLogin");
                if (isLogin) {
                    if (isAttention) {
                        userInfoService.cancelFollow(String.valueOf(tieZiResult.getVo().getId()));
                    } else {
                        userInfoService.followUser(String.valueOf(tieZiResult.getVo().getId()));
                    }
                } else {
                    goLoginDialog();
                }
                break;

            case R.id.tvLabelOne:
                // Finds the section whose "# name" text matches the label and opens it by id. A
                // label with no matching section does nothing.
                String s = tvLabelOne.getText().toString();

                List<TieZiResult.Community> sectionDetailVOS = tieZiResult.getSectionDetailVOS();
                if (sectionDetailVOS != null && sectionDetailVOS.size() >= 1) {

                    for (TieZiResult.Community community : sectionDetailVOS) {
                        if (s.equals(String.valueOf("# " + community.getSectionName()))) {
                            Intent intent = new Intent(this, CommunityDetailActivity.class);
                            intent.putExtra("id", community.getId());
                            startActivity(intent);
                        }
                    }
                }

                break;

            case R.id.ivUserHead:  // 点击头像
                Intent intent = new Intent(this, NewPersonalActivity.class);

                intent.putExtra("id", userId);

                startActivity(intent);

                break;

            // The current like state is captured before the request, because
            // onTieZiOperationSuccess toggles from it.
            case R.id.ivLike:
                if (tieZiResult != null) {
                    isLogin = SP.getboolean("isLogin");
                    if (isLogin) {
                        isLike = tieZiResult.getIsLike();
                        opreType = 1;
                        tieZiService.dianZan(String.valueOf(tieZiResult.getId()));
                    } else {
                        goLoginDialog();
                    }
                }
                break;

            case R.id.tvComment:  // 去评论

                // Marks this as a new top-level comment, so the sheet allows images and send posts
                // a comment.
                isCanChoosePic = true;

                goComment();

                break;

            case R.id.viewMore:
                // The dialog exists only after the detail has loaded, hence the tieZiResult check.
                if (tieZiResult != null) {
                    isLogin = SP.getboolean("isLogin");

                    if (isLogin) {
                        moreOperationDialog.showMoreOperationDialog();
                    } else {
                        goLoginDialog();
                    }
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void itemClickListener(String data, int position) {

        // Clears the like marker so the next operation success is treated as this dialog action,
        // and records the label that success will look at.
        opreType = -1;

        moreOperationValue = data;

        // For postsType 2 the share image comes from the item's image path, when there is one.
        if (postsType == 2) {
            if (tieZiResult.getImageUrl() != null) {
                coverPic = "https://cdn.example/" + tieZiResult.getImageUrl();
            }
        }

        // Each branch is chosen by comparing the tapped label with a resource string. Toggled
        // entries accept both their on and off labels.
        if (data.equals(getString(R.string.zhuan_fa))) {  // 转发
            startActivity(ZhuanFaActivity.class);

        } else if (data.equals(getString(R.string.wx_friend))) {  // 微信好友 -- 微信朋友圈 -- 微博
            setShare(SHARE_MEDIA.WEIXIN);
        } else if (data.equals(getString(R.string.peng_you_quan))) {
            setShare(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (data.equals(getString(R.string.wei_bo))) {
            setShare(SHARE_MEDIA.SINA);

        } else if (data.equals(getString(R.string.collect)) || data.equals(getString(R.string.cancel_collect))) {  // 收藏和取消收藏
            // Both labels make the same call; onTieZiOperationSuccess uses the collect flag to
            // decide what it just did.
            tieZiService.collect(String.valueOf(tieZiId));

        } else if (data.equals(getString(R.string.ping_bi))) {  // 屏蔽
            userInfoService.shieldUser(String.valueOf(userId));
        } else if (data.equals(getString(R.string.ju_bao))) {  // 举报

            Intent intent = new Intent(this, JuBaoActivity.class);
            intent.putExtra("id", userId);

            // When the item has no additional section id, the first section's id is sent as cmyId.
            if (tieZiResult.getAdditionSectionId() == null) {
                intent.putExtra("cmyId", String.valueOf(tieZiResult.getSectionDetailVOS().get(0).getId()));
            } else {
                intent.putExtra("cmyId", tieZiResult.getAdditionSectionId());
            }
            intent.putExtra("tieZiId", tieZiResult.getId());

            startActivity(intent);

        } else if (data.equals(getString(R.string.zhi_ding)) || data.equals(getString(R.string.cancel_top))) { // 置顶
            // Topping and untopping use the same call; isToTop is flipped on success.
            L.e("cmyId == " + tieZiResult.getAdditionSectionId());
            tieZiService.topTieZi(String.valueOf(tieZiId), tieZiResult.getAdditionSectionId());
        } else if (data.equals(getString(R.string.jia_jing)) || data.equals(getString(R.string.cancel_jia_jing))) { // 加精

            // Sends the opposite of the current elite state.
            tieZiService.jiaJingTieZi(String.valueOf(tieZiId), isWhetherElite ? false : true, tieZiResult.getAdditionSectionId());

        } else if (data.equals(getString(R.string.delete_tie_zi))) {  // 删除帖子
            deleteTie();
        } else if (data.equals(getString(R.string.feng_jin))) {  // 封禁
            Intent intent = new Intent(this, FengJinActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("id", userId);

            intent.putExtra("cmyId", tieZiResult.getAdditionSectionId());

            startActivity(intent);

        } else if (data.equals(getString(R.string.la_hei))) {  // 拉黑
            Intent intent = new Intent(this, CauseActivity.class);
            intent.putExtra("type", getString(R.string.la_hei));
            intent.putExtra("id", userId);
            intent.putExtra("cmyId", tieZiResult.getAdditionSectionId());
            intent.putExtra("from", 1);
            startActivity(intent);
        }
    }

    /**
     * A postsType 1 item shares the app logo resource as its image; other types share coverPic.
     */
    public void setShare(SHARE_MEDIA share) {
        if (postsType == 1) {
            UMUtils.share(this, share, shareUrl, shareTitle, R.mipmap.ic_right_angle_logo, shareDescribe, shareListener);
        } else {
            UMUtils.share(this, share, shareUrl, shareTitle, coverPic, shareDescribe, shareListener);
        }
    }


    /**
     * Parameters are color resource ids, for the all tab's text and underline and then the
     * only-floor tab's text and underline.
     */
    public void chooseAllOnly(int tvAll, int viewAll, int tvOnly, int viewOnly) {
        tvLookAll.setTextColor(getResources().getColor(tvAll));
        viewLineAll.setBackgroundColor(getResources().getColor(viewAll));
        tvOnlyFloor.setTextColor(getResources().getColor(tvOnly));
        viewLineFloor.setBackgroundColor(getResources().getColor(viewOnly));
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    /**
     * Any DeleteCommentEvent reloads the comments from page 1 through onRefresh.
     */
    @Subscribe
    public void deleteCommentSuccess(DeleteCommentEvent deleteCommentEvent) {
        smartRefresh.autoRefresh();
    }

    /**
     * With compressed images, each file is added as an "imageUrl" form part of one multipart body;
     * without images, the overload without a body is used.
     */
    public void sendCommentAndPic() {
        if (isEmpty(commentContent)) {
            T.show(R.string.please_input_comment_content);
        } else {
            if (upDatePic.size() > 0) {
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);

                for (int i = 0; i < upDatePic.size(); i++) { //遍历upDatePic中的图片路径
                    File file = new File(upDatePic.get(i));
                    RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file); //构建body
                    builder.addFormDataPart("imageUrl", file.getName(), imageBody); //添加图片数据，body创建的请求体
                }

                MultipartBody multipartBody = builder.build();
                // The sender id comes from the stored userInfo.
                tieZiService.sendCommend(commentContent, String.valueOf(tieZiId), String.valueOf(userInfo.getId()), multipartBody);
            } else {
                tieZiService.sendCommend(commentContent, String.valueOf(tieZiId), String.valueOf(userInfo.getId()));
            }
        }
    }

    /**
     * Sends the reply target (commentId, with childrenId -1 or a reply id), the text and the
     * poster id.
     */
    public void replyComment() {
        if (isEmpty(commentContent)) {
            T.show(R.string.please_input_comment_content);
        } else {
            tieZiService.replayComment(String.valueOf(tieZiId), String.valueOf(commentId), String.valueOf(childrenId), commentContent, String.valueOf(userId));
        }
    }

    /**
     * Allows up to 3 images in total, minus the compressed ones already held. Example: 1 already
     * compressed means up to 2 more can be picked; 3 means only a toast.
     */
    public void chooseTakePhoto(int forResult) {

        maxPic = 3;
        maxPic = maxPic - upDatePic.size();
        if (maxPic > 0) {
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .maxSelectable(maxPic)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.dorvafen.android.btoutiao.fileprovider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())
                    .forResult(forResult);

            L.e("maxPic == " + maxPic);
        } else {
            T.show(R.string.max_up_pic);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when the picker returns nothing, is ignored. UMShareAPI still receives
        // every result first for share handling.
        if (data != null) {
            switch (requestCode) {
                case CHOOSE_PIC:
                    List<Uri> uris = Matisse.obtainResult(data);
                    if (uris != null && uris.size() > 0) {
                        List<String> list = Matisse.obtainPathResult(data);

                        L.e("list == " + list.get(0));
                        // Each picked path is shown in the grid and also sent for compression; its
                        // compressed path is added to upDatePic when compression succeeds.
                        for (int i = 0; i < list.size(); i++) {
                            commentPics.add(list.get(i));
                            compressions(list.get(i));
                        }
                        commentPicAdapter.addDatas(commentPics);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Starts compressing one image. On success the compressed file's absolute path is appended to
     * upDatePic, which is what gets uploaded and counted.
     */
    public void compressions(String path) {
        compressionUtils.compressionPic(this, path);

        compressionUtils.setCompressionSuccess(new CompressionUtils.CompressionSuccess() {
            @Override
            public void loading() {

            }

            @Override
            public void complete() {

            }

            @Override
            public void compressSuccess(String path, File file) {
                upDatePic.add(file.getAbsolutePath());
            }
        });
    }


    /**
     * Order matters here: userId and both auth results must be set before initMoreOperationDialog
     * and getComment run, and the dialog must exist before the collect, top and elite updates at
     * the end.
     */
    @Override
    public void onTieZiDetailSuccess(String msg, TieZiResult tieZiResult) {

        if (tieZiResult != null) {

            this.tieZiResult = tieZiResult;

            UserInfo vo = tieZiResult.getVo();
            if (vo != null) {
                userId = vo.getId();
                // Certification level 2 shows identity_v2 and level 3 shows identity_v1; any other
                // level hides the badge.
                if (vo.getCertificationLevel() == 2) {
                    ivV.setVisibility(View.VISIBLE);
                    ivV.setImageResource(R.drawable.identity_v2);
                } else if (vo.getCertificationLevel() == 3) {
                    ivV.setVisibility(View.VISIBLE);
                    ivV.setImageResource(R.drawable.identity_v1);
                } else {
                    ivV.setVisibility(View.GONE);
                }

                isAttention = tieZiResult.getVo().isAttention();
                btnFollow.setText(isAttention ? getString(R.string.already_follow) : getString(R.string.follow));

                if (tieZiResult.getVo() != null) {
                    if (tieZiResult.getVo().getHeadImage() != null) {
                        DCImageLoader.loadRound(this, "https://cdn.example/" + tieZiResult.getVo().getHeadImage(), ivUserHead);
                    }
                }

                tvUserName.setText(tieZiResult.getVo().getNickName());
            }

            // Shows the push time relative to the server's current time from the same response.
            tvTime.setText(DateTimeUtil.getTimeBefore(tieZiResult.getCurrentTime(), tieZiResult.getPushTime()));

            userLimitResult = tieZiResult.getModeratorAuth();

            pushUserLimitResult = tieZiResult.getPushUserModeratorAuth();

            initMoreOperationDialog();

            getComment();

            if (userInfo != null) {
                // The follow button is hidden on the viewer's own item.
                btnFollow.setVisibility(userId == userInfo.getId() ? View.GONE : View.VISIBLE);
            }

            tvTitle.setVisibility(isEmpty(tieZiResult.getTitle()) ? View.GONE : View.VISIBLE);

            if (!isEmpty(tieZiResult.getTitle())) {
                tvTitle.setText(tieZiResult.getTitle());
            }

            List<TieZiResult.Community> sectionDetailVOS = tieZiResult.getSectionDetailVOS();

            if (sectionDetailVOS != null) {
                // The label shows the first section name after "# ". The tvLabelOne click matches
                // this exact text to find the section.
                tvLabelOne.setText(String.valueOf("# " + sectionDetailVOS.get(0).getSectionName()));
            }

            imageUrls = tieZiResult.getImageUrls();

            postsType = tieZiResult.getPostsType();

            Integer contentType = tieZiResult.getContentType();

            // With no share url, a fixed fallback link is used; otherwise the item id and
            // postsType are appended. Example: id 15, postsType 2 gives
            // "<shareUrl>?topicId=15&postsType=2".
            if (isEmpty(tieZiResult.getShareUrl()) || tieZiResult.getShareUrl() == null) {
                shareUrl = "http://www.baidu.com";
            } else {
                shareUrl = tieZiResult.getShareUrl() + "?topicId=" + tieZiResult.getId() + "&postsType=" + tieZiResult.getPostsType();
            }

            // 原始数据
            String content = tieZiResult.getContent();

            // Hidden for empty content; the postsType 1 branch below makes it visible again
            // regardless.
            tvContent.setVisibility(isEmpty(content) ? View.GONE : View.VISIBLE);

            // Plain layout: the read count is hidden, links in the text are made tappable, and
            // images go into the grid.
            if (postsType == 1){

                tvReadNumber.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setAutoLinkMask(Linkify.ALL);
                tvContent.setLinkTextColor(getResources().getColor(R.color.colorTop));
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setText(content);
                gvPic.setVisibility(View.VISIBLE);

                if (imageUrls != null && imageUrls.size() > 0) {
                    PicAdapter picAdapter = new PicAdapter(this, imageUrls);
                    // 针对4个图片的特殊处理
                    if (imageUrls.size() == 4) {
                        // The four-image case gets an empty entry at index 2, so [a, b, c, d]
                        // becomes [a, b, "", c, d].
                        imageUrls.add(2, "");
                    }
                    gvPic.setAdapter(picAdapter);
                }

                shareTitle = getString(R.string.come_yi_deng);

                if (isEmpty(content)){
                    shareDescribe = getString(R.string.share_pic);
                }else {
                    // The share text is the first 20 characters of the content, so 35 characters
                    // give 20 and 12 characters give all 12. Empty content uses a fixed string.
                    if (content.length() > 20){
                        shareDescribe = content.substring(0, 20);
                    }else {
                        shareDescribe = content;
                    }
                }

                // The text layout scrolls right after its content is set; the HTML layout waits
                // for onPageFinished instead.
                scrollToComment();

            } else {
                webContent.setVisibility(View.VISIBLE);
                tvReadNumber.setText(String.valueOf(tieZiResult.getReadNum()));

                isShowLoading = false;

                // A contentType of null or 0 means the content is converted from Markdown to HTML;
                // any other value means it is used as HTML directly.
                if (contentType == null || contentType == 0) {
                    htmlData = MarkdownToHtmlUtils.toHtml(content);
                } else {
                    htmlData = content;
                }

                // Newlines become <br> so line breaks survive HTML rendering.
                htmlData = htmlData.replaceAll("\n", "<br>");

                WebSettings webSettings = webContent.getSettings();
                // 支持JavaScript
                webSettings.setJavaScriptEnabled(true);
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(false);
                webSettings.setDisplayZoomControls(false);

                // Adds an inline style to every img tag so images scale to the WebView width.
                htmlData = htmlData.replace("<img", "<img style = max-width:100%;height:auto");

                // 设置webView允许调用JS方法
                webContent.addJavascriptInterface(new ImageJavascriptInterface(TieZiDetailActivity.this, imageUrls,new ImageJavascriptInterface.OnClickPicCallback() {
                    @Override
                    public void onClickPicSuccess(String img, int position) {
                        // Reads the imageUrls field at click time, so it sees the list parsed from
                        // the HTML further down rather than the one from the response.
                        if (imageUrls == null || imageUrls.size() == 0) {
                            return;
                        }

                        String[] paths = imageUrls.toArray(new String[]{});
                        Intent intent = new Intent(TieZiDetailActivity.this, ViewImagesActivity.class);
                        intent.putExtra("images", paths);
                        intent.putExtra("showIndex", position);
                        startActivity(intent);
                    }

                }), JSCALLJAVA);

                webContent.setWebViewClient(new WebViewUtils.webViewClient(TieZiDetailActivity.this) {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Once the page has loaded, image click hooks are injected under
                        // JSCALLJAVA, and then the view scrolls to the comments if that was
                        // requested.
                        WebViewUtils.setWebImageClick(view, JSCALLJAVA);

                        scrollToComment();
                    }
                });

                // Replaces imageUrls with the image links parsed from the raw content, and this
                // list feeds the image viewer.
                imageUrls = WebViewUtils.returnImageUrlsFromHtml(content);

                // The HTML is loaded as inline data with no base URL, as UTF-8.
                webContent.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);

                gvPic.setVisibility(View.GONE);

                shareTitle = tieZiResult.getTitle();
                shareDescribe = getString(R.string.come_yi_deng_text);
            }

            // The collect entry is always at index 0, so an already collected item switches it to
            // the cancel label and icon.
            collect = tieZiResult.isCollect();
            if (collect)  // 改变收藏图标
            {
                moreOperationDialog.notifyIcons(R.drawable.ic_collected, 0);
                moreOperationDialog.notifyText(getString(R.string.cancel_collect), 0);
            }

            // 判断置顶和加精
            if (userLimitResult != null && userLimitResult.getAuthType() == 1)
            {
                // Only auth 1 viewers have top and elite entries, at the indexes set in
                // initMoreOperationDialog, so only they get these updates.
                isToTop = tieZiResult.isTop();
                if (isToTop) {
                    moreOperationDialog.notifyIcons(R.drawable.ic_to_top_s, zhiDingIndex);
                    moreOperationDialog.notifyText(getString(R.string.cancel_top), zhiDingIndex);
                }

                isWhetherElite = tieZiResult.isWhetherElite();
                if (isWhetherElite) {
                    moreOperationDialog.notifyIcons(R.drawable.ic_jia_jing_s, jiaJingIndex);
                    moreOperationDialog.notifyText(getString(R.string.cancel_jia_jing), jiaJingIndex);
                }
            }
            tvLikeNumber.setText(String.valueOf(tieZiResult.getLikeNumber()));
            tvCommentNumber.setText(String.valueOf(tieZiResult.getCommentNumber()));

            // getIsLike 1 means liked; onTieZiOperationSuccess writes 2 when unliking.
            if (tieZiResult.getIsLike() == 1) {  // 点过赞
                ivLike.setImageResource(R.drawable.ic_zan_s);
            } else {
                ivLike.setImageResource(R.drawable.ic_zan_n);
            }
        }
    }


    /**
     * Does nothing unless lookComment is non-empty. The 200 ms delay lets viewChoose be laid out
     * so its top is known before scrolling.
     */
    public void scrollToComment() {
        if (lookComment != null && !isEmpty(lookComment)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nestedScroll.scrollTo(0, viewChoose.getTop());
                }
            }, 200);
        }
    }


    @Override
    public void loading() {

        // Each request turns the dismiss-on-complete behaviour back on.
        isShowLoading = true;
        if (!isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void complete() {
        if (!isFinishing()){
            if (loadingDialog!=null && isShowLoading){
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Ends both refresh and load-more states, then shows container view 0 for data or view 1 when
     * the page is empty, even on a later page.
     */
    @Override
    public void onCommentSuccess(String msg, HttpResultList<CommentResult> data) {

        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        containerLayout.show(0);

        if (data != null && data.getDataList() != null && data.getDataList().size() >= 1) {

            // loadedPageNo advances only on a non-empty page. A page number of 1 replaces the
            // list, and any other page appends to it.
            loadedPageNo = pageNo;
            int count = data.getCount();

            dataList = (ArrayList<CommentResult>) data.getDataList();

            if (pageNo == 1) {
                commentAdapter.setDatas(dataList);
            } else {
                commentAdapter.addDatas(dataList);
            }

            // With pageNo 3, pageSize 20 and a count of 55, 60 is at least 55, so load-more is
            // closed.
            if (pageNo * pageSize >= count) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            }

        } else {
            containerLayout.show(1);
        }
    }

    @Override
    public void onSendCommendSuccess(String msg) {
        T.show(msg);
        initSendSuccess();
    }

    /**
     * Resets the composer, its images and the reply target, switches the filter back to all,
     * dismisses the sheet, and refreshes comments from page 1 after 300 ms.
     */
    public void initSendSuccess() {
        pageNo = 1;
        type = 1;
        pageSize = 20;
        childrenId = -1;
        commentId = 0;
        commentPics.clear();
        commentContent = "";
        commentPicAdapter.notifyDataSetChanged();
        upDatePic.clear();
        dialog.dismiss();

        chooseAllOnly(R.color.colorTabSelectColor, R.color.colorTabSelectColor, R.color.colorTabColor, R.color.colorWhite);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                smartRefresh.autoRefresh();
            }
        }, 300);
    }

    /**
     * Shared success callback for likes and dialog actions. opreType 1 means a like; otherwise
     * moreOperationValue names the action.
     */
    @Override
    public void onTieZiOperationSuccess(String msg) {

        if (opreType == 1) {

            int i = tieZiResult.getLikeNumber();

            // Toggles from the snapshot taken before the request. The count is clamped at zero, so
            // unliking at 0 gives -1 and then 0. TieZiZanEvent tells other screens the new state.
            if (isLike == 1) {

                tieZiResult.setIsLike(2);

                ivLike.setImageResource(R.drawable.ic_zan_n);

                if (--i < 0) {
                    i = 0;
                }

                EventBus.getDefault().post(new TieZiZanEvent(false));

            } else {
                tieZiResult.setIsLike(1);
                ivLike.setImageResource(R.drawable.ic_zan_s);
                if (++i < 0) {
                    i = 0;
                }

                EventBus.getDefault().post(new TieZiZanEvent(true));
            }

            tieZiResult.setLikeNumber(i);
            tvLikeNumber.setText("" + i);

        } else {
            moreOperationDialog.moreOperationDialogDismiss();
            // Top toggles isToTop, swaps the entry at zhiDingIndex and posts MoreOperationEvent
            // with the chosen label.
            if (moreOperationValue.equals(getString(R.string.zhi_ding)) || moreOperationValue.equals(getString(R.string.cancel_top))) {

                if (isToTop) {
                    T.show(R.string.cancel_top);
                    isToTop = false;
                    moreOperationDialog.notifyIcons(R.drawable.ic_to_top, zhiDingIndex);
                    moreOperationDialog.notifyText(getString(R.string.zhi_ding), zhiDingIndex);
                    moreOperationDialog.moreOperationDialogDismiss();
                } else {
                    isToTop = true;
                    T.show(R.string.top_success);
                    moreOperationDialog.notifyIcons(R.drawable.ic_to_top_s, zhiDingIndex);
                    moreOperationDialog.notifyText(getString(R.string.cancel_top), zhiDingIndex);
                    moreOperationDialog.moreOperationDialogDismiss();
                }

                MoreOperationEvent moreOperationEvent = new MoreOperationEvent();

                moreOperationEvent.setMoreValue(moreOperationValue);

                EventBus.getDefault().post(moreOperationEvent);

            } else if (getString(R.string.collect).equals(moreOperationValue) || getString(R.string.cancel_collect).equals(moreOperationValue)) {
                // Collect flips the local flag, swaps entry 0 and writes the new state back into
                // tieZiResult.
                if (collect) {
                    T.show(R.string.cancel_collect);
                    collect = false;
                    moreOperationDialog.notifyIcons(R.drawable.ic_collect, 0);
                    moreOperationDialog.notifyText(getString(R.string.collect), 0);
                    moreOperationDialog.moreOperationDialogDismiss();
                } else {
                    T.show(R.string.collect_success);
                    collect = true;
                    moreOperationDialog.notifyIcons(R.drawable.ic_collected, 0);
                    moreOperationDialog.notifyText(getString(R.string.cancel_collect), 0);
                    moreOperationDialog.moreOperationDialogDismiss();
                }

                tieZiResult.setCollect(collect);
            } else if (getString(R.string.jia_jing).equals(moreOperationValue) || getString(R.string.cancel_jia_jing).equals(moreOperationValue)) {
                // Elite flips isWhetherElite and swaps the entry at jiaJingIndex, which also
                // changes what the next elite request sends.
                if (isWhetherElite) {
                    T.show(R.string.cancel_jia_jing);
                    isWhetherElite = false;
                    moreOperationDialog.notifyIcons(R.drawable.ic_jia_jing, jiaJingIndex);
                    moreOperationDialog.notifyText(getString(R.string.jia_jing), jiaJingIndex);
                    moreOperationDialog.moreOperationDialogDismiss();

                } else {
                    T.show(R.string.jia_jing_success);
                    isWhetherElite = true;
                    moreOperationDialog.notifyIcons(R.drawable.ic_jia_jing_s, jiaJingIndex);
                    moreOperationDialog.notifyText(getString(R.string.cancel_jia_jing), jiaJingIndex);
                    moreOperationDialog.moreOperationDialogDismiss();
                }


            } else if (getString(R.string.delete_tie_zi).equals(moreOperationValue))  // 删除帖子
            {
                // A successful delete of the item closes this screen.
                finish();
            } else {
                // Any other action that reaches here shows the server's message.
                T.show(msg);
            }
        }
    }

    /**
     * Shield is the only call in this class that goes through this callback, so the toast is
     * fixed.
     */
    @Override
    public void onUserOperationSuccess(String msg) {

        moreOperationDialog.moreOperationDialogDismiss();

        T.show(R.string.shield_success);
    }

    @Override
    public void onDeleteCommentSuccess(String msg) {
        T.show(R.string.delete_success);
        smartRefresh.autoRefresh();
    }

    /**
     * Follow success updates the button and posts CancelOrFollowUserEvent with attention true so
     * other screens can sync.
     */
    @Override
    public void onFollowUserSuccess(String msg) {
        T.show(R.string.follow_success);
        isAttention = true;
        btnFollow.setText(R.string.already_follow);

        CancelOrFollowUserEvent cancelOrFollowUserEvent = new CancelOrFollowUserEvent();
        cancelOrFollowUserEvent.setAttention(true);
        EventBus.getDefault().post(cancelOrFollowUserEvent);

    }


    @Override
    public void onCancelFollowSuccess(String msg) {
        T.show(R.string.cancel_follow);
        isAttention = false;
        btnFollow.setText(R.string.follow);

        CancelOrFollowUserEvent cancelOrFollowUserEvent = new CancelOrFollowUserEvent();
        cancelOrFollowUserEvent.setAttention(false);
        EventBus.getDefault().post(cancelOrFollowUserEvent);
    }


    /**
     * Closes this screen when another part of the app posts a TieZiOperationEvent whose type is
     * the delete label.
     */
    @Subscribe
    public void deleSuccess(TieZiOperationEvent tieZiOperationEvent) {

        String type = tieZiOperationEvent.getType();
        if (getString(R.string.delete_tie_zi).equals(type)) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases RichText resources bound to this activity.
        RichText.clear(this);

        if (loadingDialog != null || loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The share has been counted; the dialog closes and ShareTieZiCountEvent is posted.
     */
    @Override
    public void onShareTieZiCount() {

        moreOperationDialog.moreOperationDialogDismiss();

        EventBus.getDefault().post(new ShareTieZiCountEvent());

    }
}
