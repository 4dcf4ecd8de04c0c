package com.dorvafen.android.btoutiao.adapter;

import java.util.List;

/**
 * A card of the navigation screen (selectCardsByType): a site with its logo, description,
 * official site and extra links.
 */
public class NavigationCardResult {
    /**
     * Full image URL.
     */
    private String logo;
    private String name;
    private String description;
    private String website;
    /**
     * May be null or empty.
     */
    private List<Link> links;
    /**
     * Local flag: the description is expanded. Not sent by the server.
     */
    private boolean open;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getWebsite() {
        return website;
    }

    public List<Link> getLinks() {
        return links;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public static class Link {
        private String name;
        private String link;

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }
    }
}
