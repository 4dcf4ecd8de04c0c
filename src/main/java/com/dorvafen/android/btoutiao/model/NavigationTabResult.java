package com.dorvafen.android.btoutiao.model;

/**
 * A tab of the navigation screen (selectAllType).
 */
public class NavigationTabResult {
    private int id;
    private String name;
    /**
     * Local flag: the selected tab. Not sent by the server.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
