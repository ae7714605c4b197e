package com.evtario.appbase.view.paging;

import java.util.List;

/**
 * <p>
 * :上拉加载数据获取时的泛型模型2,并非所有条件里面都是list模型
 */
public abstract class PagingLoadModel2<T> {
    /**
     * 获取对象的list
     */
    public abstract List<T> getList();
}
