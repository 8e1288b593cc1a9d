// Stand-in for firebase-database: not served by any registry.
package com.google.firebase.database;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public void setPersistenceEnabled(boolean enabled) {
    }

    /**
     * The path is ignored; each call gives a new, empty reference.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference();
    }
}
