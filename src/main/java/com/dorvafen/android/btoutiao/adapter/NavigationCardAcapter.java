/*
 * Binds navigation cards, each showing a logo, a name, a description that toggles between 2 and 10
 * lines on tap, a website button and a row of link labels built from getLinks. Every page opens
 * WebViewActivity through one Intent created per bind. The weburl and webtitle extras on that
 * Intent are overwritten just before each start.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.ui.activity.WebViewActivity;

import java.util.List;

public class NavigationCardAcapter extends BaseRecyclerViewAdapter<NavigationCardResult> {
    public NavigationCardAcapter(Context context, List<NavigationCardResult> datas, int... layoutRes) {
        super(context, datas, layoutRes);
    }

    @Override
    protected void convert(final BaseRecyclerViewAdapter.BaseViewHolder holder, final NavigationCardResult data, int position) {
        final Intent intent=new Intent(context,WebViewActivity.class);
        holder.loadImage(R.id.logo,data.getLogo()).setText(R.id.name,data.getName()).setText(R.id.content,data.getDescription());
        final TextView contenttextView=(TextView)holder.getView(R.id.content);
        // The expanded flag is stored on the data object, so it survives view recycling and is
        // applied again here.
        contenttextView.setMaxLines(data.isOpen()?10:2);
        contenttextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.isOpen()){
                    data.setOpen(false);
                    contenttextView.setMaxLines(2);
                }else {
                    data.setOpen(true);
                    contenttextView.setMaxLines(10);
                }

            }
        });
        holder.setOnClickListener(R.id.guanwang, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.putExtra("weburl",data.getWebsite());
                // The page title is the card name with a fixed suffix appended.
                intent.putExtra("webtitle",data.getName()+"官网");
                context.startActivity(intent);

            }
        });
        LinearLayout linearLayout= (LinearLayout) holder.getView(R.id.linkContainer);
        // Clearing first keeps link views left over from a recycled row from piling up alongside
        // this row's links.
        linearLayout.removeAllViews();
        List<NavigationCardResult.Link> links=data.getLinks();
        // A null or empty link list hides the container entirely.
        if (links!=null&&links.size()>0){
            linearLayout.setVisibility(View.VISIBLE);
            for (final NavigationCardResult.Link link:links){
                // Inflating with a null parent discards the root layout params in item_link_text,
                // so addView gives the view the container's default params.
                TextView textView= (TextView) View.inflate(context,R.layout.item_link_text,null);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The shared Intent is refilled on every tap, so its extras always match
                        // the link that was tapped.
                        intent.putExtra("weburl",link.getLink());
                        intent.putExtra("webtitle",link.getName());
                        context.startActivity(intent);
                    }
                });
                textView.setText(link.getName());
                linearLayout.addView(textView);
            }
        }else {
            linearLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
