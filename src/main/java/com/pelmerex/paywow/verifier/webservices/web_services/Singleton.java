/*
 * Keeps one ApiInterface, made from ApiClient's client when the class loads, and hands it to every
 * caller, first hiding the soft keyboard when asked and when the context allows it.
 */
package com.pelmerex.paywow.verifier.webservices.web_services;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Singleton
{

    private static ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

    public static ApiInterface getInstance(Context context,boolean isKeyboardHide)
    {
        try
        {
            // A context that is not an Activity fails this cast; the empty catch then skips the
            // keyboard step, and the shared service is still returned.
            View view1 = ((Activity)context).getCurrentFocus();
            if (view1 != null && isKeyboardHide)
            {//If no view currently has focus, it will return null.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
            }
        }
        catch (Exception e)
        {

        }

        return apiService;
    }

}
