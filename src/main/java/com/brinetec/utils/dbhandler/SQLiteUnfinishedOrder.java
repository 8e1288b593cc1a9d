/*
 * Defines the UNFINISHEDORDER table name, its column names and the CREATE TABLE statement built
 * from them.
 */
package com.brinetec.utils.dbhandler;

public class SQLiteUnfinishedOrder {

	public static String tableName = "UNFINISHEDORDER";

	/**
	 * Unfinished order columns
	 */
	public static class UnfinishedOrderConstants {
		public static String orderID = "orderID";// Order ID
		public static String status = "status";// Order Status
		public static String loadingTime = "loadingTime";
		public static String multiWOStatus = "multiWOStatus";
		public static String startTime = "startTime";
		public static String stop = "stop";
	}

	/**
	 * No column is declared a primary key or unique, so only one row per orderID exists because
	 * the save code looks for an existing row before it inserts.
	 */
	public static String CREATEUNFINISHEDORDER = "CREATE TABLE " + tableName
			+ "(" + UnfinishedOrderConstants.orderID + " TEXT, "
			+ UnfinishedOrderConstants.loadingTime + " LONG, "
			+ UnfinishedOrderConstants.multiWOStatus + " TEXT, "
			+ UnfinishedOrderConstants.status + " TEXT, "
			+ UnfinishedOrderConstants.startTime + " LONG, "
			+ UnfinishedOrderConstants.stop + " INT )";
}
