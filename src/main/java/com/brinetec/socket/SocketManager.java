package com.brinetec.socket;

import android.content.Context;
import android.util.Log;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketState;
import com.brinetec.EzerApplication;
import com.brinetec.helper.AppUtils;
import com.ezerapp.R;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Process-wide holder for a single socket connection, created on the first getInstance call.
 */
public class SocketManager {
    private static SocketManager socketManager;
    public WebSocket webSocket = null;

    public static SocketManager getInstance() {

        if (socketManager == null) {
            socketManager = new SocketManager();
        }
        return socketManager;
    }

    /**
     * Creates the socket only when none exists. On IOException the trace is printed and null is
     * returned, so the next call tries again. Any other exception is rethrown wrapped.
     */
    public WebSocket getWebSocket() {
        try {

            if (null == webSocket) {


                WebSocketFactory mFactory = new WebSocketFactory().setConnectionTimeout(20000);


                try {

                    webSocket = mFactory.createSocket(EzerApplication.getAppContext().getString(R.string.socket_url));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return webSocket;
    }

    /**
     * Sends a close message with the auth token. userType must not be null. Any value other than
     * "Customer", compared ignoring case, is sent as "driver".
     */
    public void disConnect(Context context, String userType) {

        if (webSocket != null) {
            String socketCustomerType = userType.equalsIgnoreCase("Customer") ? "client" : "driver";
            JSONObject offlineObject = null;
            try {

                offlineObject = new JSONObject();
                offlineObject.put("token", AppUtils.getInstance().getStringFromUserDefaultsSpecialCase(context, "authToken"));
                offlineObject.put("userType", socketCustomerType);
                offlineObject.put("message", "close");
                webSocket.sendText(offlineObject.toString());

                // The message carries the auth token, so only the user type and state are logged
                Log.e("EzerApplication", "Disconnect"+ socketCustomerType+webSocket.getState());
            } catch (Exception e) {
                e.printStackTrace();
            }



            // The reference is dropped when the state is OPEN, after disconnecting, or CLOSED,
            // since a closed socket cannot connect again. Otherwise webSocket keeps its value, and
            // getWebSocket returns that socket instead of creating a new one.
            if (webSocket.getState() == WebSocketState.OPEN) {

                webSocket.disconnect();
                webSocket = null;

            } else if (webSocket.getState() == WebSocketState.CLOSED) {
                webSocket = null;
            }


        }

    }
}
