/*
 * Static helpers shared across the app's screens: they reformat server timestamps, validate and
 * mask text, build addresses, file names and coloured spans, check connectivity, read a device
 * identifier and handle HTTP error codes. Most methods are independent and keep no state. The two
 * click-tracking fields are the exception: they are shared by every caller of
 * continuousClickCheck, so taps on different screens affect one another. responseError is the
 * entry point for failed API calls; it may open the maintenance screen, show the logout dialog
 * (whose button leads to logOut), trigger a forced update or build an error report.
 */
package com.pelmerex.paywow.verifier.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelmerex.paywow.verifier.AppUnderMaintenanceActivity;
import com.pelmerex.paywow.verifier.R;
import com.pelmerex.paywow.verifier.controller.ForceUpdateDialog;
import com.pelmerex.paywow.verifier.controller.LoginActivity;
import com.pelmerex.paywow.verifier.controller.SignalError;
import com.pelmerex.paywow.verifier.controller.dashboard.DashboardActivity;
import com.pelmerex.paywow.verifier.utils.SnackBar.SnackBar;
import com.pelmerex.paywow.verifier.utils.widget.AnyView.AnyTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class UtilsClass {
    // The number of milliseconds required between two consecutive matching touch events
    private static final long MIN_CLICK_INTERVAL = 2000;
    /**
     * Elapsed-realtime stamp of the last accepted click; it stays 0 until a second call gets past
     * the first-call branch.
     */
    private static long mLastClickTime;
    /**
     * Last view whose click was accepted; it is compared by id only, so two different views
     * sharing an id count as the same target.
     */
    private static View mLastClickView;

    /**
     * Turns an ISO-like "dateTHH:mm:ss[Z]" string into "MM/dd/yyyy h:mm:ss a", or just the time
     * part when isRequireDate is false; input without a "T", or input that fails to parse, yields
     * "" through validateString.
     */
    public static String DateTimeSplitter(String value, boolean isRequireDate) {
        String dateTime = null;
        try {
            if (value.contains("T")) {
                String[] split = value.split("T");
                // Splitting at "T" and dropping a trailing Z/z gives the "yyyy-MM-dd HH:mm:ss"
                // shape parsed next; a Z suffix is removed, not applied as a time zone.
                dateTime = split[0] + " " + split[1].replace("Z", "").replace("z", "");
            }
            if (dateTime != null) {
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(dateTime);
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy h:mm:ss a", Locale.ENGLISH);
                if (isRequireDate)
                    dateTime = sdf.format(date);
                else
                    dateTime = sdf.format(date).split(" ", 2)[1];
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return validateString(dateTime);
    }

    /**
     * Returns false to suppress a repeat tap on the same view id within MIN_CLICK_INTERVAL of the
     * last accepted one; any other tap is accepted and recorded.
     */
    public static boolean continuousClickCheck(View v) {
        if (mLastClickView == null) {
            mLastClickView = v;
            // On the first call only the view is stored and the time stays 0, so the next call
            // almost always passes the interval test.
            return true;
        } else if (SystemClock.elapsedRealtime() - mLastClickTime < MIN_CLICK_INTERVAL
                && mLastClickView != null
                && mLastClickView.getId() == v.getId()) {
            return false;
        }

        mLastClickTime = SystemClock.elapsedRealtime();
        mLastClickView = v;
        return true;
    }

    /**
     * Needs the view for its window token; a null view does nothing, and service errors are
     * reported instead of thrown.
     */
    public static void hideSoftKeyBoard(View view, Context context) {
        try {
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            SendException.reportException(e);
        }
    }

    /**
     * Colours only the first character red, e.g. a leading marker in "*Name"; msg must have at
     * least one character, or setSpan throws.
     */
    public static Spannable setSpannableTv(String msg) {
        Spannable wordToSpan = new SpannableString(msg);
        wordToSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return wordToSpan;
    }

    public static String getValidAddress(String addressLine1, String addressLine2, String city, String state, String zipCode) {

        StringBuilder sb = new StringBuilder();
        if (addressLine1 != null) {
            sb.append(addressLine1);
            sb.append(", ");
        }
        if (addressLine2 != null) {
            sb.append(addressLine2);
            sb.append("\n");
        }
        if (city != null) {
            sb.append(city);
            sb.append(", ");
        }
        if (state != null) {
            sb.append(state);
            sb.append(" ");
        }
        if (zipCode != null) {
            sb.append(zipCode);
        }

        return sb.toString();
    }

    /**
     * Unlike isInterNetworkAvailable, this has a side effect: when no active network is connected,
     * it opens the SignalError screen before returning false.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
            return true;
        else {
            Intent in = new Intent(context, SignalError.class);
            context.startActivity(in);
            return false;
        }

    }


    //Check for validations of valid fields
    public static boolean isValidEmail(String email) {


        boolean resp = false;

        Pattern pattern;
        Matcher matcher;
        // isValidString rejects null, blank and the literal "null" before the regex runs.
        if (isValidString(email)) {
            String EMAIL_PATTERN = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";

            pattern = Pattern.compile(EMAIL_PATTERN);
            matcher = pattern.matcher(email);
            if (matcher != null && matcher.matches())
                resp = true;
        }
        return resp;
    }

    public static boolean isValidPassword(String password) {
        boolean resp = false;

        Pattern pattern;
        Matcher matcher;
        // The trim is used only to reject blank input; the regex sees the untrimmed string, so
        // spaces count toward the eight characters. "Abcdef1#" passes.
        if (password != null && password.trim().length() != 0) {
            // at least one uppercase, one lowercase, one digit and one special character from ~,%&@#$^*?_`()+ ; minimum 8 characters
            String PASSWORD_PATTERN = "^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[~,%&@#$^*?_`()+]).{8,}$";
            pattern = Pattern.compile(PASSWORD_PATTERN);
            matcher = pattern.matcher(password);
            if (matcher != null && matcher.matches())
                resp = true;
        }


        return resp;
    }

    /**
     * Returns true if any network reported by the manager is CONNECTED; it opens no screen, and
     * any exception yields false.
     */
    public static boolean isInterNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                if (netInfo != null) {
                    for (NetworkInfo ni : netInfo) {
                        if (ni.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Returns a device identifier: ANDROID_ID on Q and later, the IMEI on O to P, and getDeviceId
     * before O.
     */
    public static String getImeiNumber(Context mContext) {
        @SuppressLint("HardwareIds")
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        String imei = "";


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //requires android.permission.READ_PRIVILEGED_PHONE_STATE
            imei = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            imei = telephonyManager.getImei();
        else
            imei = telephonyManager.getDeviceId();

        // A null or empty hardware id falls back to ANDROID_ID, so callers get the same kind of
        // value on every path that finds nothing.
        if (imei == null || imei.length() == 0) {
            imei = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return imei;
    }

    /**
     * Returns the trimmed string, or "" for anything isValidString rejects, so callers never
     * receive null.
     */
    public static String validateString(String str) {
        String val = "";
        if (isValidString(str))
            val = str.trim();
        return val;
    }

    public static boolean isValidString(String str) {
        // The literal "null" in any case counts as invalid, which covers server fields serialised
        // as text; the final equalsIgnoreCase("") check adds nothing beyond the length test.
        return str != null && str.trim().length() > 0 && !str.trim().equalsIgnoreCase("null") && !str.trim().equalsIgnoreCase("");
    }


    /**
     * The context is cast to Activity; any other context throws inside the try and is reported
     * rather than crashing.
     */
    public static void showSnackBar(Context context, String message, boolean isLong) {
        if (message != null) {
            try {
                new SnackBar.Builder((Activity) context)
                        .withMessage(message)
                        .withBackgroundColorId(R.color.primarySkyBlueColor)
                        .withTextColorId(R.color.Black)
                        .withDuration((short) 7000).show(isLong);
            } catch (Exception e) {
                SendException.reportException(e);
            }
        }


    }


    /**
     * Variant for dialogs: the bar attaches to the dialog's window and uses white text instead of
     * black.
     */
    public static void SnackBarForDialog(Window window, String message, boolean isLong) {
        if (message != null) {
            try {
                new SnackBar.Builder(window)
                        .withMessage(message)
                        .withBackgroundColorId(R.color.primarySkyBlueColor)
                        .withTextColorId(R.color.white)
                        .withDuration((short) 7000).show(isLong);
            } catch (Exception e) {
                SendException.reportException(e);
            }
        }


    }


    /**
     * Maps HTTP result codes to app reactions: 503 replaces the current activity with the
     * maintenance screen, 401 is ignored, 403 shows the logged-out dialog, 426 forces an update,
     * and every other code goes to sendErrorReport.
     */
    public static void responseError(Context context, int result, String url, String headers, String errorMsg) {


        switch (result) {
            case 503:
                Intent intent = new Intent(context, AppUnderMaintenanceActivity.class);
                context.startActivity(intent);
                ((Activity) context).finish();
                break;

            case 401:
                break;
            case 403:
                logOutPopUpChanges(context);
                break;

            case 426:
                ForceUpdateDialog forceUpdateDialog = new ForceUpdateDialog(context);
                forceUpdateDialog.forceUpdate();
                break;

            default:
                // for other error codes....
                // API hit error logs
                sendErrorReport(url, headers, errorMsg, result);


        }
    }

    /**
     * Builds a JSON object holding the request URL, error message, headers and result code; JSON
     * errors are reported through SendException.
     */
    private static void sendErrorReport(String url, String headers, String errorMsg, int result) {
        JSONObject apiErrorJson = new JSONObject();
        try {
            apiErrorJson.put("Request", url);
            apiErrorJson.put("ErrorMessage", errorMsg);
            apiErrorJson.put("Headers", headers);
            apiErrorJson.put("resultCode", result);
        } catch (Exception e) {
            SendException.reportException(e);
        }
    }

    /**
     * Shows a non-cancellable single-button dialog telling the user they were signed in elsewhere;
     * its only exit is the Ok button, which leads to logOut.
     */
    private static void logOutPopUpChanges(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.logout_dialog);


        // The dialog takes 85% of screen width, e.g. 918 px on a 1080 px wide display.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        AnyTextView noBtn = dialog.findViewById(R.id.noBtn);
        AnyTextView yesBtn = dialog.findViewById(R.id.yesBtn);
        AnyTextView logoutTitle = dialog.findViewById(R.id.logOffText);
        AnyTextView logoutMsg = dialog.findViewById(R.id.dialogBodyText);
        ImageView logOutImg = dialog.findViewById(R.id.dialogImage);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The shared logout layout has two buttons; hiding "no" and relabelling "yes" turns it
        // into an acknowledgement.
        noBtn.setVisibility(View.GONE);
        yesBtn.setText("Ok");

        logOutImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logout_icon));
        logoutTitle.setText(context.getResources().getString(R.string.logout));
        logoutMsg.setText(context.getResources().getString(R.string.logged_in_with_other_device));

        // if button is clicked, close the custom dialog
        yesBtn.setOnClickListener(view -> {
            dialog.dismiss();
            logOut(context);
        });

        try {
            // The isShowing check and the try stop a repeated 403 or a finishing activity from
            // crashing the show call.
            if (!dialog.isShowing())
                dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void logOut(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every screen of the task, so none of the signed-in ones
        // stays reachable with back. The cast in the next line requires an Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Classifies the device by the WebView user agent: "Mobile" present means phone (false, 1),
     * otherwise tablet (true, 2). WebView has to be created on the UI thread.
     */
    public static void saveIsTablet(Context context) {
        WebView wv = new WebView(context);
        String ua = wv.getSettings().getUserAgentString();
        // The WebView exists only to read its user agent, so it is destroyed straight away.
        wv.destroy();

        if (ua.contains("Mobile")) {
            AndroidDeviceInfo.saveDeviceType(context, false); // false for mobiles
            AndroidDeviceInfo.saveDeviceTypeId(context, 1); // 1 for mobiles
        } else {
            AndroidDeviceInfo.saveDeviceType(context, true);  /// true for tabs
            AndroidDeviceInfo.saveDeviceTypeId(context, 2); // 2 for tabs
        }
    }

    /**
     * Strips a leading "/root" but keeps its slash, so "/root/storage/a.png" parses as
     * "/storage/a.png"; invalid input parses "".
     */
    public static Uri getFilePathUriFromFileProviderUri(String fileProviderUriPath) {
        if (isValidString(fileProviderUriPath)) {
            if (fileProviderUriPath.startsWith("/root/")) {
                return Uri.parse(fileProviderUriPath.substring("/root".length()));
            } else {
                return Uri.parse(fileProviderUriPath);
            }
        } else
            return Uri.parse("");
    }

    /**
     * String form of the method above, with the same "/root" stripping and "" for invalid input.
     */
    public static String getFilePathFromFileProviderUri(String fileProviderUriPath) {
        if (isValidString(fileProviderUriPath)) {
            if (fileProviderUriPath.startsWith("/root/")) {
                return fileProviderUriPath.substring("/root".length());
            } else {
                return fileProviderUriPath;
            }
        } else
            return "";
    }


    /**
     * Builds name_DMYYYY_H_M_S with whitespace removed and fields not zero-padded, e.g. minute 7
     * appears as "7"; the flag picks ".pdf" over ".png". A null name throws.
     */
    public static String getFileName(String name, boolean isGenerateForPdf) {
        name = name.replaceAll("\\s", "");
        String fileName = "";
        Calendar cl = Calendar.getInstance();

        if (!isGenerateForPdf)
            fileName = name + "_" + cl.get(Calendar.DAY_OF_MONTH) + (cl.get(Calendar.MONTH) + 1) + cl.get(Calendar.YEAR) + "_"
                    + cl.get(Calendar.HOUR_OF_DAY) + "_" + cl.get(Calendar.MINUTE)
                    + "_" + cl.get(Calendar.SECOND) + ".png";
        else
            fileName = name + "_" + cl.get(Calendar.DAY_OF_MONTH) + (cl.get(Calendar.MONTH) + 1) + cl.get(Calendar.YEAR) + "_"
                    + cl.get(Calendar.HOUR_OF_DAY) + "_" + cl.get(Calendar.MINUTE)
                    + "_" + cl.get(Calendar.SECOND) + ".pdf";

        return fileName;
    }

    /**
     * Replaces whatever is in the container, tagging the fragment with its simple class name;
     * commitAllowingStateLoss lets this run after state is saved, but the change can be lost on
     * restore.
     */
    public static void beginFragmentTransaction(Fragment fragment, FragmentManager fragmentManager, int fragmentLayout) {
        if (fragment != null && fragmentManager != null) {
            fragmentManager.beginTransaction().replace(fragmentLayout, fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();
        }
    }

    /**
     * Setting all four flags together fully disables a view, so focus or touch-mode focus cannot
     * reach it while it is not clickable.
     */
    public static void setClickable(View view, boolean clickable) {
        view.setEnabled(clickable);
        view.setClickable(clickable);
        view.setFocusable(clickable);
        view.setFocusableInTouchMode(clickable);
    }

    public static String maskPhoneNumber(String phone) {
        try {
            if (isValidString(phone)) {
                // "5551234567" becomes "******4567"; a valid string shorter than four characters
                // makes substring throw, and the original is returned.
                return "******" + phone.substring(phone.length() - 4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return phone;
    }


    /**
     * Returns the part after the last slash, e.g. "a/b/c.txt" gives "c.txt"; a path with no slash
     * is returned whole.
     */
    public static String getKeyName(String keyPath) {
        String[] keyNames = keyPath.split("/");
        return keyNames[keyNames.length - 1];
    }

    /**
     * A cheap constant-state match is tried first; otherwise both drawables are rendered to
     * bitmaps and compared pixel by pixel.
     */
    public static boolean areDrawablesIdentical(Drawable drawableA, Drawable drawableB) {
        Drawable.ConstantState stateA = drawableA.getConstantState();
        Drawable.ConstantState stateB = drawableB.getConstantState();
        // If the constant state is identical, they are using the same drawable resource.
        // However, the opposite is not necessarily true.
        return (stateA != null && stateA.equals(stateB))
                || getBitmap(drawableA).sameAs(getBitmap(drawableB));
    }

    /**
     * BitmapDrawables hand back their own bitmap; any other drawable is drawn into a new ARGB_8888
     * bitmap at its intrinsic size.
     */
    private static Bitmap getBitmap(Drawable drawable) {
        Bitmap result;
        if (drawable instanceof BitmapDrawable) {
            result = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // Some drawables have no intrinsic width - e.g. solid colours.
            if (width <= 0) {
                width = 1;
            }
            if (height <= 0) {
                height = 1;
            }

            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // setBounds changes the passed drawable's bounds, which stay set after the comparison.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return result;
    }

    /**
     * Applies a black foreground colour across the whole text; no bold style is set.
     */
    public static SpannableString getSpannableBoldText(String text) {

        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK),
                0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return SpannableString.valueOf(spannable);
    }

    /**
     * Turns a "lat,lng" string such as "12.97,77.59" into the first geocoder address, with its
     * lines joined without separators. It returns "<Unknown Location>" when there is no comma,
     * parsing fails, no network is connected or nothing is found.
     */
    public static String getCompleteAddressString(Context context, String latlng) {

        String add = "<Unknown Location>";
        try {
            if (latlng != null && latlng.contains(",")) {
                String[] spitLatlng = latlng.split(",");
                if (spitLatlng.length > 1) {
                    double latitude = Double.parseDouble(spitLatlng[0]);
                    double longitude = Double.parseDouble(spitLatlng[1]);
                    if (UtilsClass.isInterNetworkAvailable(context)) {
                        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                        try {
                            // getFromLocation does the lookup synchronously and blocks the calling
                            // thread.
                            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                            if (addresses != null && addresses.size() > 0) {
                                Address returnedAddress = addresses.get(0);
                                StringBuilder strReturnedAddress = new StringBuilder();
                                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                                    strReturnedAddress.append(returnedAddress.getAddressLine(i));
                                }
                                add = strReturnedAddress.toString();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return add;
    }

    /**
     * Writes through a static view held by DashboardActivity; nothing happens while that field is
     * null.
     */
    public static void setToolBarTitle(String str) {
        if (DashboardActivity.toolBarTitle != null) {
            DashboardActivity.toolBarTitle.setText(str);
        }
    }

    public static String findNoOfDocument(String documents_notavailable, int size) {
        String Document_str = (size + " document");
        if (size > 1) {
            Document_str = (size + " documents");
        }
        return documents_notavailable.replace("_@@Count_documents", Document_str);
    }
}
