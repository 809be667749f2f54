/*
 * Constants naming a local database file, one table and, in TORDER, that table's column names, for
 * use as literal identifiers in database queries.
 */
package com.evroren.waterman.v2.Uitls;

/**
 * 存放本地数据库表
 */
public class V2DB {

    /**
     * 数据库名称
     */
    public static final String DBNAME = "SSX.db";

    /**
     * 表名
     */
    public static final String TABLENAME = "UNDOORDER";


    /**
     * 表 UNDOORDER
     */
    public static class TORDER {
        /**
         * buyid
         */
        public static final String BUYID = "buyid";
        /**
         * buyprice
         */
        public static final String BUYPRICE = "buyprice";
        /**
         * flag
         */
        public static final String FLAG = "flag";

        public static final String UID = "uid";

        public static final String ORDERID = "orderid";

        public static final String GOODS = "goods";
    }
}
