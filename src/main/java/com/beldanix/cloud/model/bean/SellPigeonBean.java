package com.beldanix.cloud.model.bean;

/**
 * One pigeon for sale of the list reply, also kept as a row of the local table
 * "Sell_Pigeon_List" (see SellPigeonDao_Impl and AppDatabase_Impl; gid is the key).
 */
public class SellPigeonBean {
    public String gid;
    public String name;
    public String shed;
    public String blood;
    public String thumbnail;
    public Integer deleted;
    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
