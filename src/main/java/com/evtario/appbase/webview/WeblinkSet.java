/*
 * Relative H5 page paths that WebLinkManager prefixes with the runtime host.
 */
package com.evtario.appbase.webview;

/**
 * H5路径合集
 */
public interface WeblinkSet {

    /**
     * Replaced by the runtime patient channel wherever it appears in a path; the membership path
     * does not contain it and is used as is.
     */
    String DEFAULT_H5_PATIENT_CHANNEL = "galberex";

    // 获取检验报告详情
    String URL_MEDICAL_REPORT_DETAILS = "app/html/project/galberex/report/testDetail.html";

    // 获取检查报告详情
    String URL_INSPECTION_REPORT_DETAILS = "app/html/project/galberex/report/checkDetail.html";

    // 获取体检报告详情
    String URL_EXAMINE_REPORT_DETAILS = "app/html/project/galberex/report/examDetail.html";

    // 获取排队页面路径(V1)
    String URL_WAITING_IN_LINE_DETAILS_V1 = "app/html/project/galberex/wait/queue.html?deploy=android";

    // 获取排队页面路径(V2)
    String URL_WAITING_IN_LINE_DETAILS_V2 = "app/html/project/galberex/wait/detail/index.html?deploy=android";

    // 获取会员卡折扣路径
    String URL_MEMBERSHIP_DISCOUNT = "wechat/html/project/membership/buyCard/cardList/";

}
