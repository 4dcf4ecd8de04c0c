/*
 * Binds popup menu options as text rows and shows a divider line under every option except the
 * last.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;

import com.dorvafen.android.btoutiao.R;

import java.util.ArrayList;

public class PopupWindowAdapter extends BaseRecyclerViewAdapter<String> {
	public PopupWindowAdapter(Context context, ArrayList<String> datas, int... layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	protected void convert(BaseViewHolder holder, String data, int position) {
		holder.setText(R.id.tvOption, data);
		// position + 1 equals the size only for the final row. For example, with 3 options,
		// position 2 hides the line.
		if (position + 1 == datas.size()) {
			holder.setVisible(R.id.viewLine, View.GONE);
		} else {
			holder.setVisible(R.id.viewLine, View.VISIBLE);
		}
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}
}
