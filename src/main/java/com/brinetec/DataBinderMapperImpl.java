/*
 * Resolves Android data-binding objects for this module's layouts. A layout resource id is first
 * turned into a local index from 1 to 13 through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * must then equal that layout's "layout/<name>_0" string before the matching binding class is
 * built. getLayoutId runs the reverse path, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString names the two binding variable ids held in
 * InnerBrLookup. Both tables list the same 13 layouts.
 */
package com.brinetec;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinetec.databinding.AccountDetailBindingImpl;
import com.brinetec.databinding.AddNewPaymentBindingImpl;
import com.brinetec.databinding.ChangePasswordBindingImpl;
import com.brinetec.databinding.HearAboutBindingImpl;
import com.brinetec.databinding.LoginBindingImpl;
import com.brinetec.databinding.LoginOptionsBinding;
import com.brinetec.databinding.PaymentAccountBindingImpl;
import com.brinetec.databinding.PaymentCardItemBindingImpl;
import com.brinetec.databinding.RegisterFormBindingImpl;
import com.brinetec.databinding.ResetPasswordBindingImpl;
import com.brinetec.databinding.SplashContentBindingImpl;
import com.brinetec.databinding.SplashScreenBindingImpl;
import com.brinetec.databinding.ToolbarBindingImpl;
import com.ezerapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local index starting at 1, and the capacity of 13 matches the
   * entries below. Index 0 is never assigned because SparseIntArray.get returns 0 for a missing
   * key, so 0 stands for a layout this mapper does not know.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);
  static {
    // The index given here selects the switch case in getDataBinder, so renumbering an entry means
    // renumbering its case too.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_customer, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_options, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_customer, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_new_payment_row, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_splash_screen, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_toolbar, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_row, 13);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id missing from the table yields 0, which skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag cannot be checked, so it fails with a RuntimeException
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's tag, compared with String.equals. For example,
      // R.layout.activity_login maps to 3, and a root tagged "layout/activity_login_0" yields a
      // LoginBindingImpl. Any other tag, including a non-String object, throws
      // IllegalArgumentException naming the layout and the received tag.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_change_password_0".equals(tag)) {
            return new ChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_forgot_password_0".equals(tag)) {
            return new ResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_main_0".equals(tag)) {
            return new LoginOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_payment_0".equals(tag)) {
            return new PaymentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_register_customer_0".equals(tag)) {
            return new RegisterFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_customer is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_register_options_0".equals(tag)) {
            return new HearAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_options is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/activity_settings_customer_0".equals(tag)) {
            return new AccountDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_customer is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/activity_splash_screen_0".equals(tag)) {
            return new SplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/add_new_payment_row_0".equals(tag)) {
            return new AddNewPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_new_payment_row is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/content_splash_screen_0".equals(tag)) {
            return new SplashContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_splash_screen is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/layout_custom_toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_toolbar is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/payment_row_0".equals(tag)) {
            return new PaymentCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_row is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside the table, since every known index either returns or throws
    // inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only when the layout is known.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No switch follows the tag check, so every call of this overload ends in null, even for the
    // 13 known layouts.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The result is a one-element list holding the data-binding library's base-adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 or 1.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Layout id for a root view tag such as "layout/activity_login_0"; 0 for an unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored id. For example, "layout/payment_row_0" gives R.layout.payment_row, while
    // "layout/payment_row_1" finds no entry and gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A nested class, so the table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Built on first use by getLayoutId. Each key is the same tag string that getDataBinder compares
   * for that layout, so a tag edited in one place must be edited in the other.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_payment_0", R.layout.activity_payment);
      sKeys.put("layout/activity_register_customer_0", R.layout.activity_register_customer);
      sKeys.put("layout/activity_register_options_0", R.layout.activity_register_options);
      sKeys.put("layout/activity_settings_customer_0", R.layout.activity_settings_customer);
      sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout/add_new_payment_row_0", R.layout.add_new_payment_row);
      sKeys.put("layout/content_splash_screen_0", R.layout.content_splash_screen);
      sKeys.put("layout/layout_custom_toolbar_0", R.layout.layout_custom_toolbar);
      sKeys.put("layout/payment_row_0", R.layout.payment_row);
    }
  }
}
