/*
 * Maps the three category ids 995, 1352 and 1353 to an icon, help text, display name, example
 * description and an HTML-marked document label. Each lookup checks the same ids in the same
 * order. An unknown id gives null from getImageDrawable and getOtherDocumentName and an empty
 * string from the other three, so callers must handle both results.
 */
package com.pelmerex.paywow.verifier.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pelmerex.paywow.verifier.R;

public class EnumUtils {
    public static int UN_VERIFIED = 1452;
    public static int IN_PROGRESS = 1451;
    public static int VERIFIED = 1453;


    public static Drawable getImageDrawable(Context context, long id){
        if(id == 995)
            return context.getResources().getDrawable(R.drawable.myaccount);
        else if(id == 1352)
            return context.getResources().getDrawable(R.drawable.businessdocument);
        else if(id == 1353)
            return context.getResources().getDrawable(R.drawable.bank);
        return null;
    }

    public static String getCategoryHelpText(long id){
        if(id == 995)
            return "Choose a document for identity verification.";
        else if(id == 1352)
            return "Choose a document to verify your business.";
        else if(id == 1353)
            return "Choose a document to verify your bank information.";
        return "";
    }

    public static String getCategoryName(long id){
        if(id == 995)
            return "Identity Verification";
        else if(id == 1352)
            return "Business Documents";
        else if(id == 1353)
            return "Business Bank Account";
        return "";
    }

    public static String getDescription(long id){
        if(id == 995)
            return "Examples: Business Owner’s Driver’s License or State Issued ID";
        else if(id == 1352)
            return "Examples: EIN Letter or Tax Returns";
        else if(id == 1353)
            return "Examples: Bank Statement or Voided Check";
        return "";
    }

    /**
     * The label wraps an asterisk in an HTML font tag, so it must be rendered as HTML to appear as
     * styled text rather than literal tags.
     */
    public static String getOtherDocumentName(long id){
        if(id == 995)
            return "<font color='#FF0000'>*</font>Identity Document ";
        else if(id == 1352)
            return "<font color='#FF0000'>*</font>Business Document ";
        else if(id == 1353)
            return "<font color='#FF0000'>*</font>Bank Document ";
        return null;
    }
}
