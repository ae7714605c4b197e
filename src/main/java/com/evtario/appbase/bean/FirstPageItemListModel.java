package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of function items; a page shows its groups one after another.
 */
public class FirstPageItemListModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Items of this group; an item here may itself be a category with its own sub_page_array.
     */
    private List<FirstPageItemInfo> first_page_array;

    public List<FirstPageItemInfo> getFirst_page_array() {
        return first_page_array;
    }

    public void setFirst_page_array(List<FirstPageItemInfo> first_page_array) {
        this.first_page_array = first_page_array;
    }
}
