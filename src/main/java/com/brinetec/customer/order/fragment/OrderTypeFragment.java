package com.brinetec.customer.order.fragment;

import androidx.fragment.app.e;

public class OrderTypeFragment extends e {

      /**
       * Static, so the value is shared across instances and starts at 1.
       */
      public static int orderTypeSelected=1;

}
