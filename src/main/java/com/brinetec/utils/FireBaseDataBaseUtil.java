/*
 * Keeps one lazily created Firebase reference to the Live node. Disk persistence is enabled first,
 * because that setting must come before any other use of the database.
 */
package com.brinetec.utils;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FireBaseDataBaseUtil {

	private static DatabaseReference myRef;
	
	public static DatabaseReference getDataBase() {
		if(myRef == null) {
			FirebaseDatabase database = FirebaseDatabase.getInstance();
			database.setPersistenceEnabled(true);
			myRef = database.getReference("Live");
		}
		return myRef;
	}
}
