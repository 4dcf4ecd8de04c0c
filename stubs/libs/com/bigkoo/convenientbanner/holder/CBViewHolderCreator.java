// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): makes a new page holder for each
// page the banner shows.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
