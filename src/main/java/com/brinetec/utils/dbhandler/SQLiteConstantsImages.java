/*
 * Defines the IMAGES table name, its three TEXT column names and the CREATE TABLE statement built
 * from them, where each row ties one image string to an order ID and a type.
 */
package com.brinetec.utils.dbhandler;

public class SQLiteConstantsImages {

	public static String tableName = "IMAGES";

	/**
	 * Images Variables
	 */
	public static class ImagesConstants {
		public static String orderID = "orderID";
		public static String image = "image";
		public static String type = "type";

	}

	public static String CREATEIMAGES = "CREATE TABLE " + tableName
			+ "(" + ImagesConstants.orderID + " TEXT, "
			+ ImagesConstants.image + " TEXT, " + ImagesConstants.type
			+ " TEXT )";

}
