/*
 * Shows one reported or appealed post for review and lets the handler accept or refuse the
 * request. `type` from the intent picks the mode: 0 is report handling, where accepting deletes
 * the post, and any other value is appeal handling, where accepting restores it. On start the
 * activity asks TieZiService for the detail, and onJuBaoShenSuDetailSuccess fills the views.
 * Accept calls the service directly, while refuse opens CauseActivity with the same post. A
 * successful operation posts a TieZiOperationEvent, and this screen finishes whenever it receives
 * one.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.PicAdapter;
import com.dorvafen.android.btoutiao.event.TieZiOperationEvent;
import com.dorvafen.android.btoutiao.model.JuBaoShenSuResult;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.service.TieZiService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.widget.MyGridView;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.zzhoujay.richtext.RichText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JuBaoShenSuChuLiActivity extends BaseUiActivity implements TieZiService.OnTieZiOperationCallback, TieZiService.OnJuBaoShenDetailCallback{
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.ivLongTextImg)
    ImageView ivLongTextImg;
    @BindView(R.id.tvNick)
    TextView tvNick;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvLabelOne)
    TextView tvLabelOne;
    @BindView(R.id.tvLabelTwo)
    TextView tvLabelTwo;
    @BindView(R.id.gvPic)
    MyGridView gvPic;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvReadNumber)
    TextView tvReadNumber;
    @BindView(R.id.tvPeople)
    TextView tvPeople;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.btnRecovery)
    AppCompatButton btnRecovery;
    private TieZiResult tieZiResult;
    /**
     * 0 for report handling; a missing extra gives -1, which falls into the appeal branch like any
     * other non-zero value.
     */
    private int type;
    private String title;
    private TieZiService tieZiService;
    private int cmyId;
    private String reason;
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jubao_shensu_culi;
    }

    @Override
    protected void initDataAndView() {
        tieZiResult = (TieZiResult)getIntent().getSerializableExtra("tieZiResult");
        type = getIntent().getIntExtra("type",-1);
        cmyId = getIntent().getIntExtra("cmyId",0);
        id = getIntent().getIntExtra("id",0);
        // Sets both the toolbar title and the accept button text. The title is also handed to
        // CauseActivity as its "type" extra.
        if (type == 0){
            title = getString(R.string.ju_bao_chu_li);
            btnRecovery.setText(getString(R.string.delete_tie_zi));
            reason = getIntent().getStringExtra("inform");
        }else {
            title = getString(R.string.shen_su_chu_li);
            btnRecovery.setText(getString(R.string.recovery));
            reason = getIntent().getStringExtra("reason");
        }
        toolbar.setTitle(title);
        tieZiService = new TieZiService();
        // Both callbacks are set before the detail request so that its loading and result reach
        // this activity.
        tieZiService.setJuBaoShenDetailCallback(this);
        tieZiService.setOnTieZiOperationCallback(this);
        tieZiService.juBaoShenSuDetail(String.valueOf(id),type);
    }
    @Subscribe
    public void operation(TieZiOperationEvent tieZiOperationEvent){
        finish();
    }

    @Override
    protected boolean canReceiveEvent() {
        return true;
    }

    @OnClick({R.id.btnRecovery, R.id.btnRefuse})
    public void click(View view){
        switch (view.getId()) {
            case R.id.btnRecovery:
                // The acting ids come from the tieZiResult intent extra, not from the fetched
                // detail. Both calls pass "2" together with a fixed agreement text, and the report
                // call also sends the report content.
                if (type == 0){
                    tieZiService.chuLiJuBao(String.valueOf(tieZiResult.getId()),String.valueOf(tieZiResult.getUserId()),String.valueOf(tieZiResult.getTopicId()),String.valueOf(cmyId),"2",getString(R.string.agree_delete),tieZiResult.getInformContent());
                }else {
                    tieZiService.chuLiShenSu(String.valueOf(tieZiResult.getId()),String.valueOf(tieZiResult.getUserId()),String.valueOf(tieZiResult.getTopicId()),String.valueOf(cmyId),"2",getString(R.string.agree_hui_fu));
                }
                break;
            case R.id.btnRefuse:
                // Refusal is not sent from here; the post, community id and mode title are handed
                // on to CauseActivity.
                Intent intent = new Intent(this, CauseActivity.class);
                intent.putExtra("type",title);
                intent.putExtra("cmyId",cmyId);
                intent.putExtra("tieZiResult",tieZiResult);
                startActivity(intent);
                break;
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
    public void onTieZiOperationSuccess(String msg) {
        com.dorvafen.android.commonlib.utils.T.show(msg);
        // Other subscribers receive the event before this screen closes, so related screens can
        // close too.
        EventBus.getDefault().post(new TieZiOperationEvent());
        finish();
    }

    @Override
    public void onJuBaoShenSuDetailSuccess(String msg, JuBaoShenSuResult juBaoShenSuResult) {
        // With a null result nothing is filled, and the views keep their layout state.
        if (juBaoShenSuResult != null){
            DCImageLoader.loadRound(this,"https://media.example/"+juBaoShenSuResult.getTopicPosts().getPushHeadImage(),
                    ivHead);
            tvNick.setText(juBaoShenSuResult.getTopicPosts().getPushNickName());
            // The push time is shown relative to the current clock.
            tvTime.setText(DateTimeUtil.getTimeBefore(System.currentTimeMillis(),juBaoShenSuResult.getTopicPosts().getPushTime()));
            // The person line and reason follow the mode: the reporter and report content for 0,
            // the appellant and appeal reason otherwise.
            if (type == 0){
                tvPeople.setText(String.format(getString(R.string.ju_bao_ren),juBaoShenSuResult.getUserNickName()));
                tvReason.setText(juBaoShenSuResult.getInformContent());
            }else {
                tvPeople.setText(String.format(getString(R.string.shen_su_ren),juBaoShenSuResult.getUserNickName()));
                tvReason.setText(juBaoShenSuResult.getAppealReason());
            }
            String content = juBaoShenSuResult.getTopicPosts().getContent();
            // Empty content leaves tvContent as laid out. Otherwise posts of type 1 show plain
            // text, and every other type is rendered as Markdown.
            if (!isEmpty(content)){
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tvContent.setVisibility(View.VISIBLE);
                if (juBaoShenSuResult.getTopicPosts().getPostsType() == 1){
                    tvContent.setText(content);
                }else {
                    RichText.fromMarkdown(content).into(tvContent);
                }
            }
            // Only the first section label is shown.
            tvLabelOne.setText(String.valueOf("# "+juBaoShenSuResult.getTopicPosts().getPertainSectionLabel().get(0)));
            tvLike.setText(String.valueOf(juBaoShenSuResult.getTopicPosts().getLikeNumber()));
            tvComment.setText(String.valueOf(juBaoShenSuResult.getTopicPosts().getCommentNumber()));
            tvReadNumber.setText(String.valueOf(juBaoShenSuResult.getTopicPosts().getReadNum()));
            // An isLike of 1 shows the selected thumb icon, and any other value shows the normal
            // one.
            tvLike.setCompoundDrawablesWithIntrinsicBounds(juBaoShenSuResult.getTopicPosts().getIsLike() == 1?getResources().getDrawable(R.drawable.ic_zan_s):getResources().getDrawable(R.drawable.ic_zan_n), null, null, null);
            TieZiResult topicPosts = juBaoShenSuResult.getTopicPosts();
            // Type 2 posts show a cover image and a title. Other types hide the cover and use the
            // image grid, which is left untouched when the list is null or empty.
            if (topicPosts.getPostsType() == 2){
                String imageUrl = topicPosts.getImageUrl();
                ivLongTextImg.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                DCImageLoader.load(this,"https://media.example/"+imageUrl,
                        ivLongTextImg);
                tvTitle.setText(juBaoShenSuResult.getTopicPosts().getTitle());
            }else {
                ivLongTextImg.setVisibility(View.GONE);
                List<String> imageUrls = topicPosts.getImageUrls();
                if (imageUrls != null && imageUrls.size() > 0){
                    PicAdapter picAdapter = new PicAdapter(this,imageUrls);
                    //四张图时在第三个位置插入一张空图占位
                    if (imageUrls.size()==4){
                        // For example [a, b, c, d] becomes [a, b, "", c, d], so five cells are
                        // laid out.
                        imageUrls.add(2,"");
                    }

                    gvPic.setAdapter(picAdapter);
                }
            }
        }
    }
}
