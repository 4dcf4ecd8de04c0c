/*
 * Shows one coin's price summary, details and price chart, and lets the user collect or uncollect
 * it. Startup reads the coin passed in the intent, fills the price, daily change, circulation and
 * logo, then sets up the tabs and chart and asks FindService for details. Selecting a time tab
 * sets from, to and timetype and requests chart data. onCoinChart turns the returned pairs into
 * chart entries plus timestamps, which the axis and marker formatters read back by index. The
 * collect state comes from the details reply and flips only when FindService reports a successful
 * collect or cancel.
 */
package com.dorvafen.android.btoutiao.ui.activity;

import android.support.design.widget.TabLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.CoinDetailsDataResult;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.service.CoinChatDataResult;
import com.dorvafen.android.btoutiao.service.FindService;
import com.dorvafen.android.btoutiao.ui.base.BaseUiActivity;
import com.dorvafen.android.btoutiao.ui.widget.MyMarkerView;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;
import com.dorvafen.android.btoutiao.utils.StringUtils;
import com.dorvafen.android.btoutiao.utils.net.NumberUtil;
import com.dorvafen.android.commonlib.utils.T;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CoinDetailsActivity extends BaseUiActivity implements FindService.OnCoinDetailsCallback, FindService.OnCoinChartCallback,
        OnChartValueSelectedListener, FindService.OnCoinCollectCallback {

    @BindView(R.id.ivCoinLogo)
    ImageView ivCoinLogo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvFullname)
    TextView tvFullname;
    @BindView(R.id.tvCoinPrice)
    TextView tvCoinPrice;
    @BindView(R.id.ivCollection)
    ImageView ivCollection;
    @BindView(R.id.tvRiseAndFall)
    TextView tvRiseAndFall;

    @BindView(R.id.tabtime)
    TabLayout tabtime;
    @BindView(R.id.lineChart)
    LineChart mChart;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    //币种介绍
    @BindView(R.id.tvBriefIntroduction)
    TextView tvBriefIntroduction;
    @BindView(R.id.tvCname)
    TextView tvCname;
    @BindView(R.id.tvEname)
    TextView tvEname;
    @BindView(R.id.tvRanking)
    TextView tvRanking;
    @BindView(R.id.tvMarketValue)
    TextView tvMarketValue;
    @BindView(R.id.tvOfficialNetwork)
    TextView tvOfficialNetwork;
    @BindView(R.id.tvWhitepaper)
    TextView tvWhitepaper;

    private MyMarkerView mv;

    /**
     * Tab labels in display order; onTabSelected matches the selected tab's text against these
     * entries, so index order fixes which range each tab requests.
     */
    private String[] tabtimeStr = new String[]{"日","周","月","季度","半年","年","全部"};

    /**
     * Bounds for the chart request as millisecond strings; both are left empty for the last tab,
     * which sends no range.
     */
    private String from = "";
    private String to = "";

    /**
     * Label style read by the x-axis formatter; it is set on each tab selection before the chart
     * request goes out.
     */
    private String timetype = "year";

    private FindService findService;
    private CoinResult coinData;
    private int coinId = 0;
    private CoinDetailsDataResult coinDetailsData;
    /**
     * Chart points whose x is the row's position in the reply, not a time; xData holds the
     * timestamp at the same index, so the two lists must stay the same length.
     */
    List<Entry> charData;
    List<Long> xData;
    /**
     * Whether the coin is collected; set from the details reply and toggled after each successful
     * collect or cancel.
     */
    private boolean isCollect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin_details;
    }

    @Override
    protected void initDataAndView() {
        toolbar.setTitle(R.string.coin_details);

        findService = new FindService();
        // The intent must carry a CoinResult under "coin"; its id drives every later request.
        coinData = (CoinResult) getIntent().getSerializableExtra("coin");
        coinId = coinData.getId();
        BigDecimal cp = coinData.getRmbPrice();
        // A missing price is treated as zero, and zero shows "--"; otherwise trailing zeros are
        // dropped, so 12.500 shows as "￥12.5".
        if(cp == null){
            cp = new BigDecimal("0");
        }

        if(new BigDecimal("0").compareTo(cp)==0){
            tvCoinPrice.setText("--");
        }else{
            tvCoinPrice.setText("￥"+cp.stripTrailingZeros().toPlainString());
        }

        BigDecimal riseFall;
        if(coinData.getOneDayRiseFall() == null){
            riseFall = new BigDecimal("0");
        }else{
            riseFall = coinData.getOneDayRiseFall();
        }

        //判断涨幅或跌幅
        if(new BigDecimal("0").compareTo(riseFall)>0){
            // Reached only for a negative change such as -2.5, which already carries its minus
            // sign, so no prefix is added; zero and gains take the other branch in green with a
            // "+", so 0 shows as "+0…".
            tvRiseAndFall.setTextColor(getResources().getColor(R.color.colorAccent));
            tvRiseAndFall.setText(NumberUtil.getRiseAndFallStr("",riseFall));
        }else{
            tvRiseAndFall.setTextColor(getResources().getColor(R.color.risefallGreen));
            tvRiseAndFall.setText(NumberUtil.getRiseAndFallStr("+",riseFall));
        }

        // The market value line is built from the circulation number, with null read as zero.
        BigDecimal ms = coinData.getCirculationNum();
        if(ms == null){
            ms = new BigDecimal("0");
        }
        tvMarketValue.setText(NumberUtil.getStringMoney("￥", "",ms));

        String logo = coinData.getLogo();
        if (!TextUtils.isEmpty(logo)) {
            Glide.with(this).asBitmap().load(logo).into(ivCoinLogo);
        }
        StringUtils.setText(coinData.getEnName(), tvName);

        // Both lists are created before initTabdata, because selecting the initial tab there
        // starts the chart request whose reply fills them, and the formatters read xData.
        xData = new ArrayList<>();
        charData = new ArrayList<>();

        initTabdata();
        initLineChar();
        getDetail();

        // Collect results reach the activity through this registered callback, whereas details and
        // chart replies come through the callback passed with each request.
        findService.setOnCoinCollectCallback(this);
    }

    /**
     * 获取币种详情
     */
    public void getDetail() {
        // The reply lands in onCoinDetails, which also sets the initial collect state.
        findService.coinDetailsInfo("" + coinId, this);
    }

    private void initTabdata(){
        for (String aTabtimeStr : tabtimeStr) {
            tabtime.addTab(tabtime.newTab().setText(aTabtimeStr));
        }

        tabtime.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection takes the current time as the upper bound and lets DateTimeUtil
                // derive the lower bound for the chosen range.
                Date d = new Date();
                to = "" + d.getTime();
                if (tab.getText().toString().equals(tabtimeStr[0])) {
                    timetype = "day";
                    from = "" + DateTimeUtil.getAppointTime(d, "day");
                }else if (tab.getText().toString().equals(tabtimeStr[1])) {
                    timetype = "week";
                    from = "" + DateTimeUtil.getAppointTime(d, "week");
                }else if (tab.getText().toString().equals(tabtimeStr[2])) {
                    timetype = "month";
                    from = "" + DateTimeUtil.getAppointTime(d, "month");
                }else if (tab.getText().toString().equals(tabtimeStr[3])) {
                    timetype = "quarter";
                    from = "" + DateTimeUtil.getAppointTime(d, "quarter");
                }else if (tab.getText().toString().equals(tabtimeStr[4])) {
                    timetype = "halfayear";
                    from = "" + DateTimeUtil.getAppointTime(d, "halfayear");
                }else if (tab.getText().toString().equals(tabtimeStr[5])) {
                    timetype = "year";
                    from = "" + DateTimeUtil.getAppointTime(d, "year");
                }else if (tab.getText().toString().equals(tabtimeStr[6])) {
                    // The last tab keeps the year label style but clears both bounds, so its
                    // request carries empty from and to.
                    timetype = "year";
                    to = "";
                    from = "";
                }

                // Every change of tab refetches; reselecting the same tab does nothing, since
                // onTabReselected is empty.
                getChartData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Selecting the last tab after the listener is registered runs onTabSelected, which issues
        // the first chart request with no bounds.
        tabtime.getTabAt(tabtimeStr.length-1).select();
    }

    @OnClick({R.id.ivCollection})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ivCollection:
                // The request depends on the current state, and that state changes only in
                // onCoinCollectSuccess, so taps before the reply arrives repeat the same request.
                if (isCollect) {
                    findService.coinCancelCollect(String.valueOf(coinId));
                } else {
                    findService.coinCollect(String.valueOf(coinId));
                }
                break;
        }
    }

    /**
     * 初始化图表
     */
    private void initLineChar(){
        //设置图表
        mChart.setOnChartValueSelectedListener(this);
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        // Auto-scaling refits the y range to the visible points while panning; only horizontal
        // scaling is allowed, so zooming changes the time span and not the price range.
        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);

        // create a custom MarkerView
        mv = new MyMarkerView(this, new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String showDate = "";
                if(xData!=null&&xData.size()>0){
                    // Chart x values are list positions; the modulo keeps the lookup inside xData,
                    // so with 100 timestamps a value of 103 reads index 3. A null or empty xData
                    // yields an empty label.
                    Long time = xData.get((int) value%xData.size());
                    showDate = DateTimeUtil.timeStamp2Date(time,false);
                }
                return showDate;
            }
        });
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart

        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(getResources().getColor(R.color.colorWindowBgDark));

        mChart.animateX(2500);
        mChart.setNoDataText("暂无数据");
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(10f);
        l.setTextColor(ColorTemplate.getHoloBlue());
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.colorFirstTextBlack));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setLabelCount(5);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String showDate = "";
                if(xData!=null&&xData.size()>0){
                    Long time = xData.get((int) value%xData.size());
                    // Same index lookup as the marker, but the label style follows timetype
                    // instead of showing the full date.
                    showDate = DateTimeUtil.getAppointTimeStr(time,timetype);
                }
                return showDate;
            }
        });

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.enableGridDashedLine(10f,10f,0);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Caps horizontal zoom by point count: 254 points give 254/127 = 2, times 5 = 10. A count of
     * 25 or fewer comes out below 1, so the cap stays at 1 and no zoom is possible.
     */
    private float culcMaxscale(float count){
        float ss = count/127f;
        return Math.max(1f, 5f*ss);
    }

    //获取币种图表数据
    private void getChartData(){

        findService.coinChart(""+coinId,from,to,this);
    }

    @Override
    public void onCoinDetails(CoinDetailsDataResult dataResult) {
        coinDetailsData = dataResult;
        //币种详情
        StringUtils.setText(dataResult.getFullEnName(),tvFullname);
        // The introduction is parsed as HTML, so markup in the text renders as styled text.
        tvBriefIntroduction.setText(Html.fromHtml(dataResult.getInfo()));
        StringUtils.setText(dataResult.getCnName(),tvCname);
        StringUtils.setText(dataResult.getEnName(),tvEname);
        StringUtils.setText("无",dataResult.getOfficialWebsite(),tvOfficialNetwork);
        StringUtils.setText("无",dataResult.getWhitePaperUrl(),tvWhitepaper);
        tvRanking.setText(""+dataResult.getRank());
        // The initial collect state and icon come from this reply; the collections drawable marks
        // a collected coin.
        isCollect = dataResult.isCollect();
        ivCollection.setImageResource(isCollect?R.drawable.collections:R.drawable.collection);
    }

    @Override
    public void onCoinChart(CoinChatDataResult dataResult) {

        // The lists are cleared in place, so the formatters, which read these same lists, see the
        // new timestamps.
        if(xData!=null){
            xData.clear();
        }
        if(charData!=null) {
            charData.clear();
        }
        // A null reply leaves the chart and the progress bar as they are.
        if(dataResult!=null){
            List<List<BigDecimal>> priceList = dataResult.getPrice_usd();
            if(priceList!=null&&priceList.size()>0){
                for (int i = 0;i<priceList.size();i++){
                    List<BigDecimal> o = priceList.get(i);
                    // Each row is a pair: index 0 is the timestamp, parsed as a long, and index 1
                    // is the price, parsed as a float. The plain-string form avoids the exponent
                    // notation that stripTrailingZeros can produce and Long.parseLong would
                    // reject.
                    xData.add(Long.parseLong(o.get(0).stripTrailingZeros().toPlainString()));
                    charData.add(new Entry(i, Float.parseFloat(o.get(1).stripTrailingZeros().toPlainString())));
                }
                initChartData();
            }else{
                // An empty reply drops the previous chart so its no-data text shows, and hides the
                // progress bar.
                mChart.clear();
                mChart.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one filled, smoothed line from charData on the left axis, with no point circles or
     * value labels. It then hides the progress bar and caps zoom by the point count.
     */
    private void initChartData(){

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(charData, "价格（美元）");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(ColorTemplate.getHoloBlue());
        set1.setCircleColor(ColorTemplate.getHoloBlue());
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setDrawCircleHole(false);
        set1.setDrawFilled(true);
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        // create a data object with the data sets
        LineData data = new LineData(set1);
        data.setValueTextColor(ColorTemplate.getHoloBlue());
        data.setValueTextSize(9f);

        // set data
        mChart.setData(data);
        mChart.notifyDataSetChanged();

        mChart.animateX(2500);
        progressBar.setVisibility(View.GONE);

        ViewPortHandler viewPortHandler = mChart.getViewPortHandler();
        // Uses the fresh xData size, so the zoom cap follows the length of the latest range.
        viewPortHandler.setMaximumScaleX(culcMaxscale(xData.size()));

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Centres the view on the chosen point over 500 ms, using the axis of that point's data
        // set.
        mChart.centerViewToAnimated(e.getX(), e.getY(), mChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * loading and complete are FindService callbacks, forwarded to the base activity's display
     * states.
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
     * 收藏或取消收藏成功
     */
    @Override
    public void onCoinCollectSuccess() {
        // isCollect comes from the coin's details and flips here. Each confirmed toggle picks the
        // matching toast and icon.
        if(isCollect){
            isCollect = false;
            T.show(R.string.cancel_collect);
        }else{
            isCollect = true;
            T.show(R.string.collect_success);
        }
        // The icon is refreshed after the flip, so it matches the new state.
        ivCollection.setImageResource(isCollect?R.drawable.collections:R.drawable.collection);    }
}
