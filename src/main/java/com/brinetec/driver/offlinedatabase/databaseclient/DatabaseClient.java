package com.brinetec.driver.offlinedatabase.databaseclient;

import android.content.Context;

import androidx.room.Room;

/**
 * Driver Database gets initialized here and can be used around the
 * application to work with Room database of Driver
 */
public class DatabaseClient {

    private static DatabaseClient mInstance;

    //our app database object
    private RoomAppDatabase appDatabase;

    private DatabaseClient(Context context) {
        //creating the app database with Room database builder
        appDatabase = Room.databaseBuilder(context, RoomAppDatabase.class, "dbOffline").build();
    }

    /**
     * The first caller's context builds the "dbOffline" database; later calls ignore their
     * argument and share that same instance.
     */
    public static synchronized DatabaseClient getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(context);
        }
        return mInstance;
    }

    public RoomAppDatabase getAppDatabase() {
        return appDatabase;
    }
}
