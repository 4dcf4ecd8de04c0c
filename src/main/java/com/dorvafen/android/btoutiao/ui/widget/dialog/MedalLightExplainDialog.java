/*
 * Shows one medal's grey image and lit image, along with its name and the explanation of how to
 * light it, all taken from the given MedalBean.
 */
package com.dorvafen.android.btoutiao.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.MedalBean;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.view.MyDialog;

public class MedalLightExplainDialog extends MyDialog {
    private Context context;
    private ImageView ivGray;
    private ImageView ivLight;
    private TextView tvMedalName;
    private TextView tvExplain;
    private MedalBean medalBean;

    public MedalLightExplainDialog(Context context,MedalBean medalBean){
        super(context);
        this.context = context;
        this.medalBean = medalBean;
    }

    protected MedalLightExplainDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    protected MedalLightExplainDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_medal_light_explain);
        initView();
    }

    /**
     * medalBean and context must already be set; only the two-argument public constructor assigns
     * them. Each image path is appended to a fixed host prefix before it is loaded.
     */
    private void initView() {
        ivGray = findViewById(R.id.ivGray);
        ivLight = findViewById(R.id.ivLight);
        tvMedalName = findViewById(R.id.tvMedalName);
        tvExplain = findViewById(R.id.tvExplain);

        DCImageLoader.load(context, "https://data.app-host.example/" + medalBean.getMedalGrayImageUrl(), ivGray);
        DCImageLoader.load(context, "https://data.app-host.example/" + medalBean.getMedalImageUrl(), ivLight);
        tvMedalName.setText(medalBean.getMedalName());
        tvExplain.setText(medalBean.getLightUpExplain());
    }
}
