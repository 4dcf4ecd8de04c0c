// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): click on a banner page; position is
// the index of its item in the data list.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
