/*
 * Loads the native library keys when the class is first used; three static native methods return
 * strings from it.
 */
package com.brinetec.utils;

public class ConstantsKeys {

        static
        {
            System.loadLibrary("keys");
        }

        public static native String chat();
        public static native String googleGeoApi();
        public static native String googlePolyine();

}
