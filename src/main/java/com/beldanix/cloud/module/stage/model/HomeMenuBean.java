/*
 * Holds a titled menu group whose children pair a label with an Integer resource id, built through
 * the constructors or read by Gson under the keys children, alias and res.
 */
package com.beldanix.cloud.module.stage.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class HomeMenuBean extends BaseBean {

    @SerializedName("children")
    public List<ChildrenBean> children;
    @SerializedName("alias")
    public String alias;

    /**
     * Only the title is set; children stays null until setChildren is called.
     */
    public HomeMenuBean(String alias) {
        this.alias = alias;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public static class ChildrenBean {

        @SerializedName("alias")
        public String alias;

        @SerializedName("res")
        public Integer res;

        public ChildrenBean(String alias, Integer res) {
            this.alias = alias;
            this.res = res;
        }

    }
}
