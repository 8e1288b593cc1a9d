/*
 * Empty fragment exposing a static, process-wide order type selection initialised to 1.
 */
package com.brinetec.customer.order.fragment;

import androidx.fragment.app.Fragment;

public class OrderTypeFragment extends Fragment {

      public static int orderTypeSelected=1;

}
