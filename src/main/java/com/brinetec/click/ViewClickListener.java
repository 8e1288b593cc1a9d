package com.brinetec.click;

import android.view.View;

/**
 * Click listener of the binding classes: passes the click on with the bound view's source id.
 */
public final class ViewClickListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ViewClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
