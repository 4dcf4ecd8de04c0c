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
 * Marker for a touched point on the coin price chart: time and USD price
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;
    /** Turns a point's x (data index) into time text */
    private final IAxisValueFormatter xAxisValueFormatter;

    public MyMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Drop trailing zeros from the price, e.g. 6523.50 shows as $6523.5
        String price = new BigDecimal(String.valueOf(e.getY())).stripTrailingZeros().toPlainString();
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null) + "\n$" + price);
        super.refreshContent(e, highlight);
    }
}
