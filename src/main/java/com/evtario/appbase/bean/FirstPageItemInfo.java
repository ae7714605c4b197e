package com.evtario.appbase.bean;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * One function item of the home grid (and of a category page): its function id, title, icon, an
 * optional H5 address and, for a category, the groups of items it opens.
 */
public class FirstPageItemInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String funcionid;
    private String title;
    private String icon;
    private String webURL;
    private boolean item_reuse_fix_title;
    private boolean skip_login;
    private List<FirstPageItemListModel> sub_page_array;
    /**
     * transient: Java serialization leaves the red-point flag out, so a deserialized item reads it
     * as false until it is set again.
     */
    private transient boolean showRedPoint;

    /**
     * The title to show: a title of the form "@string/name" is read from the app's strings, any
     * other title is shown as it is.
     */
    public static String getTitle(Context context, String title) {
        // Only titles starting with "@string/" are looked up; a null, empty or plain title is
        // returned unchanged. For example, "@string/app_name" looks up the string named app_name.
        if (!TextUtils.isEmpty(title) && title.startsWith("@string/")) {
            // The name is resolved in the app's own package, as a resource of type string.
            int id = context.getResources().getIdentifier(title.substring("@string/".length()), "string",
                    context.getPackageName());
            // getIdentifier returns 0 when no such string exists; in that case the raw
            // "@string/..." text is shown instead of failing.
            if (id != 0) {
                return context.getString(id);
            }
        }
        return title;
    }

    public String getFuncionid() {
        return funcionid;
    }

    public void setFuncionid(String funcionid) {
        this.funcionid = funcionid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getWebURL() {
        return webURL;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }

    public boolean isItem_reuse_fix_title() {
        return item_reuse_fix_title;
    }

    public void setItem_reuse_fix_title(boolean item_reuse_fix_title) {
        this.item_reuse_fix_title = item_reuse_fix_title;
    }

    /** Whether the item opens without a logged-in user. */
    public boolean isSkip_login() {
        return skip_login;
    }

    public void setSkip_login(boolean skip_login) {
        this.skip_login = skip_login;
    }

    /** The groups of a category item; null or empty for an item that opens a screen. */
    public List<FirstPageItemListModel> getSub_page_array() {
        return sub_page_array;
    }

    public void setSub_page_array(List<FirstPageItemListModel> sub_page_array) {
        this.sub_page_array = sub_page_array;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }
}
