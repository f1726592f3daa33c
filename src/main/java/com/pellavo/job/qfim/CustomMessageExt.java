/*
 * Holds the string keys for custom extension fields on chat messages; SyncMessageHelper reads the
 * position id key as an integer.
 */
package com.pellavo.job.qfim;

public class CustomMessageExt {
    /** 职位 */
    public static final String POSITION = "position";

    /**
     * 职位id
     */
    public static final String POSITION_ID = "pos_id";

    /**
     * 发件人企业名称
     * */
    public static final String FROM_COM = "from_companyname";
    /**
     * 收件人企业名称
     * */
    public static final String TO_COM= "to_companyname";


}
