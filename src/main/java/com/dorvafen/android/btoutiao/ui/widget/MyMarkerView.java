package com.dorvafen.android.btoutiao.ui.widget;

import android.content.Context;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.math.BigDecimal;

/**
 * 币种走势图上点中一点时显示的标记：时间和美元价格
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;
    /** 把点的 x（数据下标）转成时间文字 */
    private final IAxisValueFormatter xAxisValueFormatter;

    public MyMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // 价格去掉末尾的 0，例如 6523.50 显示为 $6523.5
        String price = new BigDecimal(String.valueOf(e.getY())).stripTrailingZeros().toPlainString();
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null) + "\n$" + price);
        super.refreshContent(e, highlight);
    }
}
