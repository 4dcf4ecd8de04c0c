package com.dorvafen.android.btoutiao.event;

/**
 * "More" tapped in the mixed search results; type is the search tab to open (1 users,
 * 2 communities, 3 posts, 4 news flashes).
 */
public class SearchLookMoreEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
