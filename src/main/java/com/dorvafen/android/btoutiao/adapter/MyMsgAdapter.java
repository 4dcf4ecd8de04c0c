/*
 * Binds message rows in a RecyclerView, giving each MessageBean a head image, a styled headline in
 * tvType, an optional comment body, a formatted send time and a head tap that opens a profile.
 * convert builds the headline by joining the sender name, a phrase chosen from the message type
 * and, for types outside 20 to 23, a bracketed post title and a signed coin amount. It then
 * colours ranges of that text and makes the amount clickable through setSpannableStringBuilder and
 * setSpannableClick. Both helpers write into the stringBuilder field, so they only work after
 * convert has stored a fresh builder for the current row.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.MessageBean;
import com.dorvafen.android.btoutiao.model.MessageResult;
import com.dorvafen.android.btoutiao.ui.activity.MyWalletActivity;
import com.dorvafen.android.btoutiao.ui.activity.NewPersonalActivity;
import com.dorvafen.android.btoutiao.utils.DateTimeUtil;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.JsonParser;

import java.util.List;

public class MyMsgAdapter extends BaseRecyclerViewAdapter<MessageBean> {

    /**
     * Scratch values for the row being bound. convert overwrites or resets every one of them on
     * each call, so none of them carries data from one row into the next.
     */
    private String coinNameValue = "";
    /**
     * Headline of the row currently being bound. The span helpers attach their spans to whatever
     * builder is stored here.
     */
    private SpannableStringBuilder stringBuilder;
    private String title;
    private String fromName;
    private String type;
    private String tieZiTitle = "";

    public MyMsgAdapter(Context context, List<MessageBean> datas, int... layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean data, int position) {
        ImageView headIcon = (ImageView) holder.getView(R.id.ivHead);
        TextView tvType = (TextView) holder.getView(R.id.tvType);
        // LinkMovementMethod lets the ClickableSpan added by setSpannableClick receive taps.
        // Without it the amount would still show but would not react to touch.
        tvType.setMovementMethod(LinkMovementMethod.getInstance());
        // Rows without a sender image show the local system icon instead. The same null check
        // decides below whether the head responds to taps.
        if (data.getFromHeadImage() != null) {
            DCImageLoader.loadRound(context, "https://data.app-images.example/"+data.getFromHeadImage(), headIcon);
        } else {
            DCImageLoader.load(R.drawable.ic_sys_msg, headIcon);
        }
        if (data.getFromName() != null) {
            fromName = data.getFromName();
        } else {
            fromName = "";
        }
        // Only type 20 rows show a body, which getMessage parses from the message JSON. The more
        // icon is hidden only for type 24 rows whose source is "system".
        holder.setText(R.id.tvComment, data.getMessageType() == 20 ? getMessage(data.getMessage()).getMessageContent() : "")
                .setVisible(R.id.ivMore, data.getMessageType() == 24 && data.getSource().equals("system") ? View.GONE : View.VISIBLE);
        // values from a previously bound reward message must not leak into this row
        tieZiTitle = "";
        coinNameValue = "";
        // Types 20 to 23 map to a fixed phrase and leave the title and amount empty. Any other
        // type, including 24, takes the else branch and adds the post title and a coin amount.
        if (data.getMessageType() == 20) {
            type = context.getString(R.string.comment_you);
        } else if (data.getMessageType() == 21) {
            type = context.getString(R.string.at_you);
        } else if (data.getMessageType() == 22) {
            type = context.getString(R.string.like_you);
        } else if (data.getMessageType() == 23) {
            type = context.getString(R.string.follow_you);
        } else {
            tieZiTitle = data.getPostsTitle();
            if (data.getSource().equals("system")) {
                type = context.getString(R.string.zi_chan_add);
            } else {
                type = context.getString(R.string.reward_tie_zi);
            }
            // A null or empty title becomes an empty string; otherwise it is wrapped in 《》. For
            // example, Foo becomes 《Foo》, which is 5 characters and moves every later span offset
            // by 5.
            tieZiTitle = TextUtils.isEmpty(tieZiTitle) ? "" : "《" + tieZiTitle + "》";
            // For example, a variation of 10 and a coin name of ABC produce " +10ABC".
            coinNameValue = " +" + data.getAvailableVariation() + data.getCoinEnName();
        }
        title = "";
        // The span offsets below are running sums of the lengths of these four parts. For example,
        // fromName "Ann" (3), a 4-character type phrase, 《Foo》 (5) and " +10ABC" (7) give the
        // ranges 0-3, 3-7, 7-12 and 12-19.
        title = fromName + type + tieZiTitle + coinNameValue;
        stringBuilder = new SpannableStringBuilder(title);
        // Type 24 system rows colour only the type phrase and the amount. Other type 24 rows also
        // colour the name and the title. In both cases, tapping the amount range opens the wallet.
        if (data.getMessageType() == 24) {
            if (data.getSource().equals("system")) {
                setSpannableStringBuilder(R.color.colorFirstTextBlack, fromName.length(), fromName.length() + type.length());
                setSpannableStringBuilder(R.color.colorWalletMoney, fromName.length() + type.length() + tieZiTitle.length(), fromName.length() + type.length() + tieZiTitle.length() + coinNameValue.length());
                setSpannableClick(fromName.length() + type.length() + tieZiTitle.length(), fromName.length() + type.length() + tieZiTitle.length() + coinNameValue.length());
            } else {
                setSpannableStringBuilder(R.color.colorTabSelectColor, 0, fromName.length());
                setSpannableStringBuilder(R.color.colorFirstTextBlack, fromName.length(), fromName.length() + type.length());
                setSpannableStringBuilder(R.color.colorTabSelectColor, fromName.length() + type.length(), fromName.length() + type.length() + tieZiTitle.length());
                setSpannableStringBuilder(R.color.colorWalletMoney, fromName.length() + type.length() + tieZiTitle.length(), fromName.length() + type.length() + tieZiTitle.length() + coinNameValue.length());
                setSpannableClick(fromName.length() + type.length() + tieZiTitle.length(), fromName.length() + type.length() + tieZiTitle.length() + coinNameValue.length());
            }

        } else {
            // Rows that are not type 24 colour only the name and the type phrase. Any title or
            // amount text they carry keeps the default colour.
            setSpannableStringBuilder(R.color.colorTabSelectColor, 0, fromName.length());
            setSpannableStringBuilder(R.color.colorFirstTextBlack, fromName.length(), fromName.length() + type.length());
        }
        tvType.setText(stringBuilder);
        // Type 24 rows draw the body in the wallet colour. sendTime is converted to a string and
        // formatted as yyyy-MM-dd HH:mm.
        holder.setTextColor(R.id.tvComment, data.getMessageType() != 24 ? R.color.colorSecondTextBlack : R.color.colorWalletMoney)
                .setText(R.id.tvTime, DateTimeUtil.timeStamp2Date(String.valueOf(data.getSendTime()), "yyyy-MM-dd HH:mm", false));
        // A head tap opens the sender's profile by fromId only when the row has a head image, so
        // rows showing the system icon ignore the tap.
        holder.setOnClickListener(R.id.ivHead, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getFromHeadImage() != null) {
                    Intent intent = new Intent(context, NewPersonalActivity.class);
                    intent.putExtra("id", data.getFromId());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Applies a colour resource, resolved through the Context resources, to the range start to end
     * of the current headline. EXCLUSIVE_EXCLUSIVE stops the span from growing when text is
     * inserted at its edges.
     */
    public void setSpannableStringBuilder(int color, int start, int end) {
        stringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Makes the range start to end of the headline open MyWalletActivity when tapped.
     * updateDrawState does not call the default, which would apply link colour, so the range keeps
     * the colour set by the ForegroundColorSpan and shows no underline.
     */
    public void setSpannableClick(int start, int end) {
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, MyWalletActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Parses a message body JSON string into a MessageResult through JsonParser. convert calls it
     * only for type 20 rows.
     */
    public MessageResult getMessage(String str) {

        MessageResult messageResult

                = (MessageResult) JsonParser.fromJson(str, MessageResult.class);
        return messageResult;

    }
}
