/*
 * Reports which Picasso API is on the classpath by loading the Picasso class reflectively and
 * looking for a declared method named with or get. ImageLoader.create acts on the result.
 */
package com.sydevo.loader;

import java.lang.reflect.Method;

class PicassoVersionDetector {
  enum PicassoVersion {
    Picasso252,
    Picasso271828,
    None
  }

  static PicassoVersion detectVersion() {
    Class<?> orig = PicassoVersionDetector.loadClass("com.squareup.picasso.Picasso");

    if (orig != null) {
      // Returns on the first method named with or get. A missing class, or one with neither
      // method, gives None.
      for (Method m: orig.getDeclaredMethods()) {
        if (m.getName().equals("with")) {
          return PicassoVersion.Picasso252;
        } else if (m.getName().equals("get")) {
          return PicassoVersion.Picasso271828;
        }
      }
    }

    return PicassoVersion.None;
  }

  private static Class<?> loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (Exception e) {
    return null;
    }
  }
}
