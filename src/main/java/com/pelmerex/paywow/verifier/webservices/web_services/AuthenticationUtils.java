/*
 * Builds the request timestamp string and an HMAC-SHA256 signature over a verb, that timestamp and
 * a request path. getAuth ties these together: it trims the URL, joins the three parts with
 * newlines and signs the result with the key from APILibrary. Failures are reported through
 * SendException and return null.
 */
package com.pelmerex.paywow.verifier.webservices.web_services;

import android.util.Base64;

import com.pelmerex.paywow.verifier.utils.SendException;
import com.pelmerex.paywow.verifier.webservices.APILibrary;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AuthenticationUtils {

    public String getDateUTCFormat() {
        try {
            Date currentLocalTime = new Date();
            // English names and the UTC zone keep the text independent of device settings. HH
            // gives a 24-hour hour, yet the a pattern still appends AM or PM.
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM dd, yyyy HH: mm: ss: SSS a", Locale.ENGLISH);

            // force UTC time zome for the formatter so it does't use implicitly default time zone
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

            // format the date as UTC (the formatter will always formats the date in the UTC time zone)
            String formattedDate = sdf.format(currentLocalTime);
            return formattedDate;
        } catch (Exception e) {
            SendException.reportException(e);
        }
        return null;
    }

    private String getAuthKey(String str, String apiComId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(apiComId.getBytes(StandardCharsets.US_ASCII), "HmacSHA256"));
            // Characters outside ASCII become '?' in both the key and the message. The 32-byte MAC
            // encodes to 44 Base64 characters, and the DEFAULT flags add a newline after them.
            byte apiAuthKey[] = mac.doFinal(str.getBytes(StandardCharsets.US_ASCII));
            return Base64.encodeToString(apiAuthKey, Base64.DEFAULT);
        } catch (Exception e) {
            SendException.reportException(e);
        }
        return null;
    }

    String getAuth(String strVerb, String strRequestUrl, String strRequestDateTime) {
        String strURLApi = splitURl(strRequestUrl);
        // For example, the resend URL with userId=42 trims to
        // /User/ResendVerificationCode?userId=42. It is then signed as
        // /user/resendverificationcode?userid=42, after the verb and timestamp lines.
        String data = strVerb + "\n" + strRequestDateTime + "\n" + strURLApi.toLowerCase();
        return getAuthKey(data, APILibrary.getAPI_PRIVATE_KEY());
    }

    private String splitURl(String strRequestUrl) {
        // Every literal occurrence of the prefix is replaced. A URL on another host is returned
        // whole and signed as it stands.
        return strRequestUrl.replace("https://api.service.example/Android/1.0.4/","");
    }
}
