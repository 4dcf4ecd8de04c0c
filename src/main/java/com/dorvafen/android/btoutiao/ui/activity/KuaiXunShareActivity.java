/*
 * Renders one news-flash item, read from the "kuaixun" intent extra, into an offscreen snapshot of
 * the shareimg scroll view, then offers that bitmap for sharing to social platforms or saving to
 * the gallery. initShareImg fills the title, content, timestamp, a QR code and an image list. It
 * sets three readiness flags for title, content and images as each part completes, and
 * shareImgReady builds the bitmap only once all three are true. The share buttons and the save
 * action do nothing until shareBitmap exists. onActivityResult forwards results to the share SDK
 * so its callbacks reach shareListener.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.KuaiXunPicAdapter;
import com.dorvafen.android.btoutiao.model.KuaiXunResult;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.btoutiao.ui.widget.dialog.ShowDialog;
import com.dorvafen.android.btoutiao.utils.BitmapUtils;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;
import com.dorvafen.android.btoutiao.utils.PermissionsUtils;
import com.dorvafen.android.btoutiao.utils.UMUtils;
import com.dorvafen.android.btoutiao.utils.ZXingUtils;
import com.dorvafen.android.commonlib.utils.DeviceUtils;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.SP;
import com.dorvafen.android.commonlib.utils.T;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class KuaiXunShareActivity extends BaseActivity {

    /**
     * The short pattern produces a year-month-day string with CJK unit characters, and
     * DateTimeUtil.getWeek works from it. The long pattern gives the full timestamp that is
     * appended after the weekday.
     */
    public SimpleDateFormat formatShort = new SimpleDateFormat("yyyy年MM月dd日");
    public SimpleDateFormat formatLong = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.shareimg)
    NestedScrollView shareimg;
    @BindView(R.id.ivShowImg)
    ImageView ivShowImg;
    @BindView(R.id.ivTopimg)
    ImageView ivTopimg;
    @BindView(R.id.tvShareTitle)
    TextView tvShareTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvSharecontent)
    TextView tvSharecontent;
    @BindView(R.id.ivErWeima)
    ImageView ivErWeima;
    @BindView(R.id.rlcontainer)
    RelativeLayout rlcontainer;
    @BindView(R.id.ivSina)
    ImageView ivSina;
    @BindView(R.id.ivWchat)
    ImageView ivWchat;
    @BindView(R.id.ivWechatCircle)
    ImageView ivWechatCircle;
    @BindView(R.id.shareRecyclerView)
    RecyclerView shareRecyclerView;
    private UMImage umimage;
    private PermissionsUtils permissionsUtils;
    private KuaiXunResult kuaiXunResult;
    private String shareStr;
    private Bitmap shareBitmap;
    private UserInfo userInfo;
    /**
     * Fixed snapshot width in pixels. createShareImg measures shareimg at exactly this width, and
     * initShareImg sizes the top image to this width with topHeight.
     */
    private final int width = 1080;
    private final int topHeight = 504;
    private final int bottomHeight = 320;
    /**
     * Readiness flags that shareImgReady checks together. Each is set once its part of the
     * snapshot is filled, and none is ever reset.
     */
    private boolean isImgReady = false;
    private boolean isTitleReady = false;
    private boolean isContentReady = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newsflash_share;
    }

    @Override
    protected void initDataAndView() {
        setStatusBar(this, false);
        // Later code dereferences kuaiXunResult with no null check, so this extra must be present.
        kuaiXunResult = (KuaiXunResult) getIntent().getSerializableExtra("kuaixun");

        initShareImg();

        permissionsUtils = new PermissionsUtils(this);
    }

    /**
     * Fills every part of the snapshot layout. The shareImgReady calls made for title and content
     * cannot succeed, because isImgReady is still false at that point. The bitmap is therefore
     * only taken at the image step, after the time text is already set.
     */
    private void initShareImg() {
        //设置topBitmap
        ViewGroup.LayoutParams layoutParamsTop = ivTopimg.getLayoutParams();
        layoutParamsTop.height = topHeight;
        layoutParamsTop.width = width;
        ivTopimg.setLayoutParams(layoutParamsTop);

        //设置二维码
        userInfo = (UserInfo) SP.getObj("userInfo", UserInfo.class);
        // Without a stored user, the QR URL carries an empty user id instead of failing.
        String userId = "";
        if (userInfo != null) {
            userId = userInfo.getId() + "";
        }
        String format = String.format("https://pc.example/static/app/regist/regist.html?userId=%s",
                userId);
        // The QR code is generated at 200x200 pixels, and the launcher logo is then overlaid on it
        // by ZXingUtils.addLogo.
        Bitmap qrImage = ZXingUtils.createQRImage(format, 200, 200);
        ivErWeima.setImageBitmap(ZXingUtils.addLogo(qrImage, BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher_logo)));

        //设置title
        tvShareTitle.setText(Html.fromHtml(kuaiXunResult.getTitle().trim()));
        tvSharecontent.setText(Html.fromHtml(kuaiXunResult.getContent().trim()));

        // The title is set above, so it counts as ready even when empty. If the trimmed content
        // is empty, isContentReady stays false and no share bitmap is ever built.
        isTitleReady = true;
        if (!TextUtils.isEmpty(kuaiXunResult.getTitle().trim())) {
            isTitleReady = true;
            shareImgReady();
        }

        if (!TextUtils.isEmpty(kuaiXunResult.getContent().trim())) {
            isContentReady = true;
            shareImgReady();
        }


        //设置时间
        String ymd = formatShort.format(Long.valueOf(kuaiXunResult.getUpdateTime()));
        String timeLong = formatLong.format(Long.valueOf(kuaiXunResult.getUpdateTime()));

        // The weekday is derived from the short date string, and the long timestamp follows it in
        // the same label.
        tvTime.setText(" 星期" + DateTimeUtil.getWeek(ymd) + timeLong);

        List<String> newImage=kuaiXunResult.getImageUrls();
        // The image list counts as present only if it is non-empty and its first URL is non-empty;
        // otherwise the image flag is set at once.
        if (newImage != null && newImage.size() > 0 && !TextUtils.isEmpty(newImage.get(0))){
            shareRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
            KuaiXunPicAdapter kuaiXunPicAdapter = new KuaiXunPicAdapter(this, new ArrayList<>(), R.layout.item_kuai_xun_pic);
            kuaiXunPicAdapter.setOverLoadListener(new KuaiXunPicAdapter.OverLoadListener() {
                @Override
                public void overLoad() {
                    isImgReady = true;
                    shareImgReady();
                }
            });
            // The total count is handed to the adapter before setDatas. On this branch, overLoad
            // is the only place isImgReady becomes true, so the snapshot waits for the adapter's
            // callback.
            kuaiXunPicAdapter.setTotalCount(newImage.size());
            shareRecyclerView.setAdapter(kuaiXunPicAdapter);
            kuaiXunPicAdapter.setDatas(newImage);
        }else {
            isImgReady = true;
            shareImgReady();
        }

    }

    /**
     * Builds the snapshot and sizes the preview to the device width while keeping the aspect
     * ratio. Because the flags are never reset, any call after all three are true rebuilds the
     * bitmap.
     */
    private void shareImgReady() {
        if (isContentReady && isImgReady && isTitleReady) {
            shareBitmap = createShareImg(shareimg);
            ivShowImg.setImageBitmap(shareBitmap);
            int width = shareBitmap.getWidth();
            int height = shareBitmap.getHeight();

            int witdhTemp = DeviceUtils.deviceWidth(this);
            // Multiplying before dividing keeps integer precision. For example, a 1080x2400 bitmap
            // on a 720-pixel-wide screen gives 2400*720/1080 = 1600.
            int heightTemp = (height * witdhTemp) / width;
            ViewGroup.LayoutParams params = ivShowImg.getLayoutParams();
            params.width = witdhTemp;
            params.height = heightTemp;
            ivShowImg.setLayoutParams(params);
        }
    }

    /**
     * Re-wraps text by hand to an available width of 860 pixels minus horizontal padding. A line
     * that fits is kept whole. A longer line is measured character by character, and a newline is
     * inserted where the running width would reach the limit.
     */
    private String autoSplitText(final TextView tv) {
        final String rawText = tv.getText().toString(); //原始文本
        Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        final float tvWidth = 860 - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度
        //将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) < tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    if (lineWidth < tvWidth) {
                        sbNewText.append(ch);
                    } else {
                        sbNewText.append("\n");
                        lineWidth = 0;
                        // Stepping cnt back retries the overflowing character, so it starts the
                        // next line instead of being dropped.
                        --cnt;
                    }
                }
            }
            // A newline follows every source line, so one extra trailing newline exists at the
            // end. For example, "a\nb" becomes "a\nb\n", and the trailing newline is removed below
            // because the raw text did not end with one.
            sbNewText.append("\n");
        }
        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n")) {
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }

    /**
     * Measures the view at exactly width (1080) with unbounded height, so the whole scroll content
     * is laid out. It then draws the view into an RGB_565 bitmap, which has no alpha, and passes
     * the result through BitmapUtils.compressImage with 400 and 70.
     */
    public Bitmap createShareImg(View shareimg) {
        shareimg.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // layout must follow measure so that getWidth and getHeight are non-zero for createBitmap.
        shareimg.layout(0, 0, shareimg.getMeasuredWidth(), shareimg.getMeasuredHeight());
        Bitmap shareBitmap = Bitmap.createBitmap(shareimg.getWidth(),
                shareimg.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(shareBitmap);
        shareimg.draw(canvas);
        shareBitmap = BitmapUtils.compressImage(shareBitmap, 400, 70);
        return shareBitmap;
    }

    /**
     * onResult is empty, so only start, error and cancel produce toasts.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            T.show(R.string.share_loading);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            T.show(R.string.share_fail);
            L.e("失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            T.show(R.string.cancel_share);
        }
    };

    @OnClick({R.id.ivBack, R.id.ivSina, R.id.ivWchat, R.id.ivWechatCircle, R.id.ivDownImg})
    public void onViewClicked(View view) {
        shareStr = "【" + kuaiXunResult.getTitle() + "】";
        // Every share target receives the same bitmap. While shareBitmap is null, before all
        // readiness flags are set, the tap is ignored silently.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSina:
                if (shareBitmap != null) {
                    UMUtils.share(KuaiXunShareActivity.this, SHARE_MEDIA.SINA, shareBitmap, "", shareListener);
                }
                break;
            case R.id.ivWchat:
                if (shareBitmap != null) {
                    UMUtils.share(KuaiXunShareActivity.this, SHARE_MEDIA.WEIXIN, shareBitmap, "分享到微信好友", shareListener);
                }
                break;
            case R.id.ivWechatCircle:
                if (shareBitmap != null) {
                    UMUtils.share(KuaiXunShareActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, shareBitmap, "分享到朋友圈", shareListener);
                }
                break;
            case R.id.ivDownImg:
                // Saving proceeds only after read/write permission is granted, and downImg then
                // asks the user for confirmation.
                permissionsUtils.getReadWritePermission(new PermissionsUtils.OnPermissionsCallback() {
                    @Override
                    public void onPermissionSuccess() {
                        downImg();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs these results forwarded to deliver platform outcomes to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing without a bitmap. On confirmation it saves via BitmapUtils.saveImageToGallery
     * and shows a toast according to the boolean returned.
     */
    public void downImg() {
        if (shareBitmap != null) {
            ShowDialog.showMsgDialog(KuaiXunShareActivity.this, getString(R.string.can_save_img), getString(R.string.cancel), getString(R.string.save), new ShowDialog.OnPositiveCallback() {
                @Override
                public void onPositiveSuccess() {
                    boolean b = BitmapUtils.saveImageToGallery(KuaiXunShareActivity.this, shareBitmap);
                    if (b) {
                        T.show("图片保存成功");
                    } else {
                        T.show("图片保存失败");
                    }
                }
            });
        }
    }

}
