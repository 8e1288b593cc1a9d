// Stand-in for firebase-database: not served by any registry.
package com.google.firebase.database;

public class DatabaseReference {
    DatabaseReference() {
    }
}
