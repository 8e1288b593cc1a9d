/*
 * Room type converter that lets ArrayList<String> fields be stored in a single text column by way
 * of Gson.
 */
package com.brinetec.driver.offlinedatabase.workstatus;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Stores a string list as a JSON array; null stays null.
 */
public class ListStringConverter {

    @TypeConverter
    public String fromArray(ArrayList<String> list) {
        // A new Gson is made on each call; an empty list becomes "[]", which reads back as an
        // empty list, unlike null.
        return list == null ? null : new Gson().toJson(list);
    }

    @TypeConverter
    public ArrayList<String> toArray(String value) {
        // The TypeToken keeps the generic element type, so Gson rebuilds an ArrayList of strings.
        return value == null ? null : new Gson().fromJson(value, new TypeToken<ArrayList<String>>() {
        }.getType());
    }
}
