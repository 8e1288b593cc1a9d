// Stand-in for firebase-database: not served by any registry.
package com.google.firebase.database;

public class DatabaseReference {
    final String path;

    DatabaseReference(String path) {
        this.path = path;
    }
}
