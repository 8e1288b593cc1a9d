/*
 * Stores an in-progress order and its image references in SQLite, using the writable database held
 * by the application object. Each update method reads the stored order row into an
 * OrderStatusDetails through populateUnFinishedModel, changes a few fields and passes it to
 * saveUnfinishedOrder. That method updates the row when one with the same order ID exists and
 * inserts it otherwise, then adds or removes one image row. Image rows sit in a separate table
 * keyed by order ID and a type name, and they are loaded back into three lists whenever an order
 * is read.
 */
package com.brinetec.utils.dbhandler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brinetec.EzerApplication;
import com.brinetec.driver.jobs.model.OrderStatusDetails;
import com.brinetec.utils.Constants.DBImageType;
import com.brinetec.utils.dbhandler.SQLiteConstantsImages.ImagesConstants;
import com.brinetec.utils.dbhandler.SQLiteUnfinishedOrder.UnfinishedOrderConstants;

import java.util.ArrayList;
import java.util.List;

public class UnfinishedOrderManage {
	/**
	 * Casts the application context to EzerApplication and returns that object's writable
	 * database, or null when there is no application object.
	 */
	private SQLiteDatabase getDatabase(Context context) {
		EzerApplication application = (EzerApplication) context
				.getApplicationContext();
		if (application == null && context != null) {
			application = (EzerApplication) context.getApplicationContext();
		}
		if (application != null) {
			return application.getWritableDataBase();
		}
		return null;

	}

	/**
	 * Only the compared value is bound through the single ? placeholder, while the table and
	 * column names are spliced in as text. For example ("IMAGES", "type") gives SELECT * FROM
	 * IMAGES where type = ?.
	 */
	private String createSelectQuery(String tableName, String whereClause) {
		return "SELECT * FROM " + tableName + " where " + whereClause + " = ?";

	}

	// Order Unfinished

	public void saveUnfinishedOrder(OrderStatusDetails details, Context context) {
		// The row is looked up first, then updated in place if found or inserted if not, because
		// the table has no key that would keep one row per order.
		ContentValues values = new ContentValues();
		values.put(UnfinishedOrderConstants.orderID, details.getOrderId());
		values.put(UnfinishedOrderConstants.loadingTime,
				details.getLoadingTime());
		values.put(UnfinishedOrderConstants.multiWOStatus,
				details.getMultiWOStatus());
		values.put(UnfinishedOrderConstants.status, details.getStatus());
		values.put(UnfinishedOrderConstants.stop, details.getStop());
		values.put(UnfinishedOrderConstants.startTime, details.getStartTime());

		SQLiteDatabase db = getDatabase(context);

		// Concatenating with "" turns the ID into text, so a null ID is matched as the string
		// "null".
		String[] selectionArgs = new String[] { "" + details.getOrderId() };

		Cursor cursor = db.rawQuery(createSelectQuery(
				"UNFINISHEDORDER",
				SQLiteUnfinishedOrder.UnfinishedOrderConstants.orderID),
				selectionArgs);

		// Any count above zero takes the update branch, which rewrites every row holding this
		// order ID.
		if (cursor != null && cursor.getCount() > 0) {
			String strFilter = SQLiteUnfinishedOrder.UnfinishedOrderConstants.orderID
					+ " = ?";
			db.update("UNFINISHEDORDER", values, strFilter, selectionArgs);
		} else {
			db.insert("UNFINISHEDORDER", null, values);
		}

		if (cursor != null) {
			cursor.close();
		}
		

		// Images are handled after the order row is written, and whether one is inserted or
		// deleted depends on the imageString and operationPerfromed set on details.
		saveUnfinishedOrderImages(details, context);
	}

	/**
	 * For each non-empty image list, an empty operationPerfromed adds imageString as a row of that
	 * list's type when the list holds it, so an image goes only under the list it was added to.
	 * The add is skipped when imageString is null or empty. Any other value, including null,
	 * deletes rows matching orderID and a non-null imageString.
	 */
	private void saveUnfinishedOrderImages(OrderStatusDetails details,
			Context context) {

		// The same block repeats for the after, before and POD lists and differs only in the list
		// it checks and the type name it stores. A null or empty list skips its block completely,
		// so a delete also needs a non-empty list.
		if (details.getAfterImages() != null
				&& details.getAfterImages().size() > 0) {

			if (details.getOperationPerfromed() != null
					&& details.getOperationPerfromed().equals("")) {

				ContentValues values = new ContentValues();
				values.put(ImagesConstants.orderID, details.getOrderId());
				values.put(ImagesConstants.image, details.getImageString());
				values.put(ImagesConstants.type, DBImageType.AFTER.name());

				SQLiteDatabase db = getDatabase(context);
				if (details.getImageString() != null
						&& !details.getImageString().equals("")
						&& details.getAfterImages().contains(details.getImageString())) {
					// Example: imageString "a.jpg", afterImages ["a.jpg"] and operation "" insert
					// (orderID, "a.jpg", AFTER). An existing row is not checked for, so saving the
					// same image again stores a second row.
					db.insert("IMAGES", null, values);
				}

			} else if (details.getImageString() != null) {
				SQLiteDatabase db = getDatabase(context);
				String[] selectionArgs = new String[] { details.getOrderId(),
						details.getImageString() };
				// This delete does not filter on type, so it removes the string from every list
				// type stored for this order.
				db.delete("IMAGES",
						SQLiteConstantsImages.ImagesConstants.orderID
								+ " = ? AND "
								+ SQLiteConstantsImages.ImagesConstants.image
								+ " = ?", selectionArgs);
			}
		}

		if (details.getBeforeImages() != null
				&& details.getBeforeImages().size() > 0) {

			if (details.getOperationPerfromed() != null
					&& details.getOperationPerfromed().equals("")) {
				ContentValues values = new ContentValues();
				values.put(ImagesConstants.orderID, details.getOrderId());
				values.put(ImagesConstants.image, details.getImageString());
				values.put(ImagesConstants.type, DBImageType.BEFORE.name());
				SQLiteDatabase db = getDatabase(context);
				if (details.getImageString() != null
						&& !details.getImageString().equals("")
						&& details.getBeforeImages().contains(details.getImageString())) {
					db.insert("IMAGES", null, values);
				}
			} else if (details.getImageString() != null) {
				SQLiteDatabase db = getDatabase(context);
				String[] selectionArgs = new String[] { details.getOrderId(),
						details.getImageString() };
				db.delete("IMAGES",
						SQLiteConstantsImages.ImagesConstants.orderID
								+ " = ? AND "
								+ SQLiteConstantsImages.ImagesConstants.image
								+ " = ?", selectionArgs);
			}
		}

		if (details.getPodImages() != null
				&& details.getPodImages().size() > 0) {

			if (details.getOperationPerfromed() != null
					&& details.getOperationPerfromed().equals("")) {

				ContentValues values = new ContentValues();
				values.put(ImagesConstants.orderID, details.getOrderId());
				values.put(ImagesConstants.image, details.getImageString());
				values.put(ImagesConstants.type, DBImageType.PODIMAGES.name());

				SQLiteDatabase db = getDatabase(context);
				if (details.getImageString() != null
						&& !details.getImageString().equals("")
						&& details.getPodImages().contains(details.getImageString())) {
					db.insert("IMAGES", null, values);
				}

			} else if (details.getImageString() != null) {
				SQLiteDatabase db = getDatabase(context);
				String[] selectionArgs = new String[] { details.getOrderId(),
						details.getImageString() };
				db.delete("IMAGES",
						SQLiteConstantsImages.ImagesConstants.orderID
								+ " = ? AND "
								+ SQLiteConstantsImages.ImagesConstants.image
								+ " = ?", selectionArgs);
			}
		}
	}

	/**
	 * Delegates to saveUnfinishedOrder, so it inserts a new row when none exists for the order.
	 */
	public void updateUnfishedOrder(OrderStatusDetails details,Context context) {
		
		saveUnfinishedOrder(details, context);
	}

	/**
	 * Replaces the before-image list, start time, image string and operation on the stored order,
	 * then saves it. An order row must already exist, because the setters run on
	 * populateUnFinishedModel's result, which is null when no row matches.
	 */
	public void updateUnfishedOrderBeforeImages(Long startTime,
			List<String> beforeImages, String orderId, Context context,String imageString, String operationPerfromed) {
		SQLiteDatabase db = getDatabase(context);
		String select = "SELECT * FROM UNFINISHEDORDER"
				+ " where "
				+ SQLiteUnfinishedOrder.UnfinishedOrderConstants.orderID
				+ " = ?";
		String[] selectionArgs = { orderId };
		// populateUnFinishedModel closes this cursor.
		Cursor c = db.rawQuery(select, selectionArgs);

		OrderStatusDetails model = populateUnFinishedModel(context, c);

		model.setBeforeImages(beforeImages);
		model.setStartTime(startTime);
		model.setImageString(imageString);
		model.setOperationPerfromed(operationPerfromed);

		saveUnfinishedOrder(model, context);
	}

	/**
	 * Same flow as the before-image update, except start time is kept. Here the after list passed
	 * in decides whether imageString qualifies for an insert.
	 */
	public void updateUnfishedOrderAfterImages(List<String> afterImages,
			String orderId, Context context,String imageString,String operationPerfromed) {
		SQLiteDatabase db = getDatabase(context);
		String select = "SELECT * FROM UNFINISHEDORDER"
				+ " where "
				+ SQLiteUnfinishedOrder.UnfinishedOrderConstants.orderID
				+ " = ?";
		String[] selectionArgs = { orderId };
		Cursor c = db.rawQuery(select, selectionArgs);

		OrderStatusDetails model = populateUnFinishedModel(context, c);
		model.setAfterImages(afterImages);

		model.setImageString(imageString);
		model.setOperationPerfromed(operationPerfromed);

		saveUnfinishedOrder(model, context);
	}

	/**
	 * Same flow for the POD list, and it also overwrites the start time.
	 */
	public void updateUnfinishedOrderPodImages(Long startTime,
			List<String> podImages, String orderId, Context context,String imageString, String operationPerfromed) {
		SQLiteDatabase db = getDatabase(context);
		String select = "SELECT * FROM UNFINISHEDORDER"
				+ " where "
				+ SQLiteUnfinishedOrder.UnfinishedOrderConstants.orderID
				+ " = ?";
		String[] selectionArgs = { orderId };
		Cursor c = db.rawQuery(select, selectionArgs);

		OrderStatusDetails model = populateUnFinishedModel(context, c);
		model.setPodImages(podImages);

		model.setStartTime(startTime);

		model.setImageString(imageString);
		model.setOperationPerfromed(operationPerfromed);

		saveUnfinishedOrder(model, context);
	}

	/**
	 * Unlike the other updates, this one tolerates a missing order, because nothing is saved when
	 * no row matches.
	 */
	public void updateUnfishedOrderLoadingTime(Long loadingTime,
			String orderId, Context context) {
		SQLiteDatabase db = getDatabase(context);
		String select = "SELECT * FROM UNFINISHEDORDER"
				+ " where "
				+ SQLiteUnfinishedOrder.UnfinishedOrderConstants.orderID
				+ " = ?";
		String[] selectionArgs = { orderId };
		Cursor c = db.rawQuery(select, selectionArgs);

		OrderStatusDetails model = populateUnFinishedModel(context, c);
		if (model != null) {
			model.setLoadingTime(loadingTime);

			saveUnfinishedOrder(model, context);
		}

	}

	/**
	 * Changes only the status, and it requires an existing row because the reloaded model is used
	 * without a null check.
	 */
	public void updateUnfishedOrderStatus(String status, String orderId,
			Context context) {
		SQLiteDatabase db = getDatabase(context);
		String select = "SELECT * FROM UNFINISHEDORDER"
				+ " where "
				+ SQLiteUnfinishedOrder.UnfinishedOrderConstants.orderID
				+ " = ?";
		String[] selectionArgs = { orderId };
		Cursor c = db.rawQuery(select, selectionArgs);

		OrderStatusDetails model = populateUnFinishedModel(context, c);
		model.setStatus(status);

		saveUnfinishedOrder(model, context);
	}

	/**
	 * Sets status and multiWOStatus together in one save, and it needs an existing row just like
	 * the status update.
	 */
	public void updateUnfishedMultiOrderStatus(String status,
			String multiWOStatus, String orderId, Context context) {
		SQLiteDatabase db = getDatabase(context);
		String select = "SELECT * FROM UNFINISHEDORDER"
				+ " where "
				+ SQLiteUnfinishedOrder.UnfinishedOrderConstants.orderID
				+ " = ?";
		String[] selectionArgs = { orderId };
		Cursor c = db.rawQuery(select, selectionArgs);

		OrderStatusDetails model = populateUnFinishedModel(context, c);
		model.setStatus(status);
		model.setMultiWOStatus(multiWOStatus);

		saveUnfinishedOrder(model, context);
	}

	/**
	 * Reads all unfinished-order rows but returns only the last one the cursor visits, or null
	 * when the table is empty.
	 */
	public OrderStatusDetails getUnfinishedOrders(Context context) {
		SQLiteDatabase db = getDatabase(context);

		String select = "SELECT * FROM UNFINISHEDORDER";
		Cursor c = db.rawQuery(select, null);

		OrderStatusDetails details = populateUnFinishedModel(context, c);

		return details;
	}

	/**
	 * Creates a new OrderStatusDetails for each row and keeps only the last one, so a caller gets
	 * a single order even when several rows match. Each row also costs three more queries to load
	 * its image lists. The cursor passed in is closed here.
	 */
	private OrderStatusDetails populateUnFinishedModel(Context context,
			Cursor cursor) {
		OrderStatusDetails details = null;
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				details = new OrderStatusDetails();
				details.setOrderId(cursor.getString(cursor
						.getColumnIndex(UnfinishedOrderConstants.orderID)));
				details.setStatus(cursor.getString(cursor
						.getColumnIndex(UnfinishedOrderConstants.status)));
				details.setLoadingTime(cursor.getLong(cursor
						.getColumnIndex(UnfinishedOrderConstants.loadingTime)));
				details.setMultiWOStatus(cursor.getString(cursor
						.getColumnIndex(UnfinishedOrderConstants.multiWOStatus)));
				details.setStartTime(cursor.getLong(cursor
						.getColumnIndex(UnfinishedOrderConstants.startTime)));
				details.setStop(cursor.getInt(cursor
						.getColumnIndex(UnfinishedOrderConstants.stop)));

				// A list comes back null rather than empty when the order has no image of that
				// type.
				details.setAfterImages(getImagesAfter(details, context));
				details.setBeforeImages(getImagesBefore(details, context));
				details.setPodImages(getImagesPod(details, context));
				cursor.moveToNext();
			}
		}
		if (cursor != null) {
			cursor.close();
		}

		return details;
	}

	private List<String> getImagesAfter(OrderStatusDetails model, Context context) {

		return getImages(model, DBImageType.AFTER.name(), context);
	}

	private List<String> getImagesBefore(OrderStatusDetails model,
			Context context) {

		return getImages(model, DBImageType.BEFORE.name(), context);
	}

	private List<String> getImagesPod(OrderStatusDetails model, Context context) {

		return getImages(model, DBImageType.PODIMAGES.name(), context);
	}

	/**
	 * Returns the image strings of one type for the model's order ID in cursor order, or null when
	 * none match. The ID is concatenated with "", so a null ID is matched as "null".
	 */
	private List<String> getImages(OrderStatusDetails model, String type,
			Context context) {
		List<String> imageStrings = new ArrayList<String>();

		SQLiteDatabase database = getDatabase(context);

		String[] selectionArgs = new String[] { model.getOrderId() + "", type };

		Cursor cursor = database.rawQuery("SELECT * FROM IMAGES"
				+ " where "
				+ SQLiteConstantsImages.ImagesConstants.orderID + " = ? and "
				+ SQLiteConstantsImages.ImagesConstants.type + " = ?",
				selectionArgs);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				String img = cursor
						.getString(cursor
								.getColumnIndex(SQLiteConstantsImages.ImagesConstants.image));

				imageStrings.add(img);
				cursor.moveToNext();
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return imageStrings.size() == 0 ? null : imageStrings;
	}

	/**
	 * Empties both tables for every order, not just one.
	 */
	public void deleteUnfinishedOrder(Context context) {
		SQLiteDatabase db = getDatabase(context);
		db.execSQL("delete from UNFINISHEDORDER");
		db.execSQL("delete from IMAGES");
	}

	/**
	 * Deletes all image rows of the given order whatever their type, and leaves the order row in
	 * place.
	 */
	public void deleteOrderImages(Context context, String orderID) {

		SQLiteDatabase database = getDatabase(context);

		String[] selectionArgs = new String[] { orderID + "" };
		database.delete("IMAGES",
				SQLiteConstantsImages.ImagesConstants.orderID + " = ?",
				selectionArgs);

	}

}
