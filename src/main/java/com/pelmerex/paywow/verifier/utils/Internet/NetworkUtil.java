package com.pelmerex.paywow.verifier.utils.Internet;

import android.content.Context;

import com.pelmerex.paywow.verifier.utils.UtilsClass;

public class NetworkUtil {

    // True when the device has a connected network.
    public boolean isConnected(Context context) {
        return UtilsClass.isInterNetworkAvailable(context);
    }
}
