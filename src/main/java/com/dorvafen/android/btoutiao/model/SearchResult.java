/*
 * Groups four separate result objects, users, sections, post and newsFlash, behind plain getters
 * and setters.
 */
package com.dorvafen.android.btoutiao.model;

public class SearchResult {
    /**
     * Any of the four stays null if never set, so a caller reading one must handle null.
     */
    private UserSearchResult users;
    private CmySearchResult sections;
    private TieZiSearchResult post;
    private KuaiXunSearchResult newsFlash;


    public UserSearchResult getUsers() {
        return users;
    }

    public void setUsers(UserSearchResult users) {
        this.users = users;
    }

    public CmySearchResult getSections() {
        return sections;
    }

    public void setSections(CmySearchResult sections) {
        this.sections = sections;
    }

    public TieZiSearchResult getPost() {
        return post;
    }

    public void setPost(TieZiSearchResult post) {
        this.post = post;
    }

    public KuaiXunSearchResult getNewsFlash() {
        return newsFlash;
    }

    public void setNewsFlash(KuaiXunSearchResult newsFlash) {
        this.newsFlash = newsFlash;
    }
}
