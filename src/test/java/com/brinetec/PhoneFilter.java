package com.brinetec;

import android.widget.Filter;

import org.robolectric.annotation.Implements;

/**
 * The phone filters a list (address suggestions) on a worker thread and publishes on the main thread, as Android does:
 * Robolectric's own shadow would filter on the main thread, where the Places calls may not wait. Installed for every
 * test by src/test/resources/robolectric.properties.
 */
@Implements(Filter.class)
public class PhoneFilter {
}
