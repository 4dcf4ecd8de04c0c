/*
 * Builds an invite poster that the user can save: a QR code of the invite URL sits over a poster
 * image loaded by Glide, and the whole view is rendered into one bitmap. initDataAndView reads the
 * poster, recommendcode and recommendUrl extras, wires the buttons and calls showData. showData
 * draws the QR and starts the Glide load. When the image arrives, simpleTarget sizes the views and
 * calls createShareImg to snapshot shareimg into shareBitmap. Saving needs both that bitmap and
 * the read/write permission.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;
import com.dorvafen.android.btoutiao.utils.BitmapUtils;
import com.dorvafen.android.btoutiao.utils.PermissionsUtils;
import com.dorvafen.android.btoutiao.utils.ZXingUtils;
import com.dorvafen.android.commonlib.utils.DeviceUtils;
import com.dorvafen.android.commonlib.utils.L;
import com.dorvafen.android.commonlib.utils.T;

public class InviteFriendPosterActivity extends BaseActivity {
    @BindView(R.id.ivErWeima)
    ImageView ivErWeima;
    @BindView(R.id.ivTopimg)
    ImageView ivTopimg;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlQr)
    RelativeLayout rlQr;
    @BindView(R.id.shareimg)
    NestedScrollView shareimg;
    @BindView(R.id.ivShowImg)
    ImageView ivShowImg;
    @BindView(R.id.acbSave)
    AppCompatButton acbSave;
    @BindView(R.id.rlcontainer)
    RelativeLayout rlcontainer;
    private String poster;
    private String recommendCode;
    private String recommendUrl;
    /**
     * Stays null until the poster image has loaded and been rendered; until then the save button
     * does nothing.
     */
    private Bitmap shareBitmap;
    private PermissionsUtils permissionsUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends_poster;
    }

    @Override
    protected void initDataAndView() {
        poster = getIntent().getStringExtra("poster");
        recommendCode = getIntent().getStringExtra("recommendcode");
        recommendUrl = getIntent().getStringExtra("recommendUrl");
        permissionsUtils = new PermissionsUtils(this);
        acbSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against taps made before the Glide load finishes, or after a load that
                // never succeeds.
                if (shareBitmap != null) {
                    permissionsUtils.getReadWritePermission(new PermissionsUtils.OnPermissionsCallback() {
                        @Override
                        public void onPermissionSuccess() {
                            boolean isSuccess = BitmapUtils.saveImageToGallery(InviteFriendPosterActivity.this, shareBitmap);
                            if (isSuccess) {
                                T.show(R.string.save_success);
                            } else {
                                T.show(R.string.save_fail);
                            }
                        }
                    });
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        showData();
    }

    private void showData() {
        // The user id is added as the userId query parameter, e.g. a base ending in /invite with
        // code 42 gives /invite?userId=42.
        String url = recommendUrl + "?userId=" + recommendCode;
        L.e("s========" + url);
        // The QR is generated at 400x400 pixels, and ZXingUtils.addLogo then places the launcher
        // logo on it.
        Bitmap commendCodeQR = ZXingUtils.createQRImage(url, 400, 400);
        commendCodeQR = ZXingUtils.addLogo(commendCodeQR, BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher_logo));
        ivErWeima.setImageBitmap(commendCodeQR);
        RequestOptions requestOptions = new RequestOptions();
        // colorWindowBg is the failure drawable; onResourceReady, and with it shareBitmap, runs
        // only on a successful load.
        requestOptions.error(R.color.colorWindowBg);
        Glide.with(this).asBitmap().load("https://data.example-news.example/" + poster).apply(requestOptions).into(simpleTarget);
    }

    /**
     * Receives the decoded poster and does all sizing that depends on its aspect ratio, which is
     * why the share image can only be built here.
     */
    SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
            ivTopimg.setImageBitmap(bitmap);
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            int deviceWidth = DeviceUtils.deviceWidth(InviteFriendPosterActivity.this);
            // Keeps the aspect ratio at full device width, multiplying before dividing: a
            // 1000x1500 image on a 1080-wide screen gives 1500*1080/1000 = 1620.
            int imgShowH = height * deviceWidth / width;
            ViewGroup.LayoutParams layoutParams = ivTopimg.getLayoutParams();
            layoutParams.height = imgShowH;
            layoutParams.width = deviceWidth;
            ivTopimg.setLayoutParams(layoutParams);

            // A quarter of the shown height sizes the QR area: with 1620, i is 405, rlQr becomes
            // (int)(405*1.2) = 486 high, and the QR image becomes 405/5*3 = 243 square, dividing
            // before multiplying.
            int i = imgShowH / 4;
            L.e("i===>" + i);
            ViewGroup.LayoutParams layoutParamsHs = rlQr.getLayoutParams();
            layoutParamsHs.height = (int) (i * 1.2);
            rlQr.setLayoutParams(layoutParamsHs);
            ViewGroup.LayoutParams leParams = ivErWeima.getLayoutParams();
            leParams.height = i / 5 * 3;
            leParams.width = i / 5 * 3;
            ivErWeima.setLayoutParams(leParams);

            // Must follow the layout param changes above so the snapshot reflects the new sizes;
            // shareimg is measured to exactly device width by shown height.
            shareBitmap = createShareImg(shareimg, deviceWidth, imgShowH);
            ivShowImg.setImageBitmap(shareBitmap);
            shareimg.setVisibility(View.VISIBLE);
        }

    };

    /**
     * Renders a view off-screen into a bitmap. It forces an exact measure at the given size, lays
     * the view out at the origin, and draws it onto an ARGB_8888 canvas. Measure and layout must
     * run first, because getWidth and getHeight are only valid after layout, and createBitmap
     * throws on a zero size.
     */
    public Bitmap createShareImg(View view, int width, int height) {
        // 创建对应大小的bitmap
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap2 = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);
        view.draw(canvas);
        return bitmap2;
    }
}
