package com.pelmerex.paywow.verifier.interfaces;

import java.util.HashMap;

/**
 * Callback interface that receives the loaded header values.
 */


public interface OnLoadHeader {

    /*Callback function invoked with the loaded header map*/
    void onLoadHeader(HashMap<String,String> headerList);

}
