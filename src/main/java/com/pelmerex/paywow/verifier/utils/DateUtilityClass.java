/*
 * Formats, parses and compares date-time strings with SimpleDateFormat in an English locale. It
 * mostly uses the yyyy-MM-dd'T'HH:mm:ss pattern and, for access-token expiry, the E, dd MMM yyyy
 * HH:mm:ss z pattern fixed to UTC. Every call builds its own formatter, so none is shared between
 * calls. Most methods catch failures and return null, 0, an empty string or their input unchanged
 * instead of throwing.
 */
package com.pelmerex.paywow.verifier.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtilityClass {

    public static String COMMON_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Formats now as UTC wall-clock text, then parses that text in the device time zone. The
     * result is epoch millis shifted by the zone offset and cut to whole seconds: at UTC+2 with
     * local 12:00:30.5, the text reads 10:00:30 and the result is the instant of local 10:00:30.
     * Returns 0 if the parse fails.
     */
    public static long getUTCDateFromLocalDate(){
        try {

            SimpleDateFormat dateFormat = new SimpleDateFormat(COMMON_DATE_PATTERN, Locale.ENGLISH);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String strDate = dateFormat.format(new Date());

            SimpleDateFormat localDateFormat = new SimpleDateFormat(COMMON_DATE_PATTERN, Locale.ENGLISH);
            Date  date = localDateFormat.parse(strDate);

            return date.getTime();

        } catch (ParseException e) {
            SendException.reportException(e);
        }
        return 0L;
    }

    public static String getCurrentDateTime() {
        DateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH);
        return simpleDateFormat.format(Calendar.getInstance().getTime());
    }

    public static Date parseUTCDateFromString(String dateText) {
        Date newDate = null;
        // No time zone is set, so the text is read in the device default zone. Returns null when
        // the text does not match the pattern.
        DateFormat simpleDateFormat = new SimpleDateFormat(COMMON_DATE_PATTERN, Locale.ENGLISH);
        try {
            newDate = simpleDateFormat.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDate;
    }

    public static String convertFromDateAndTimeToDate(Date date) {
        if (date != null) {
            DateFormat simpleDateFormat = new SimpleDateFormat(COMMON_DATE_PATTERN, Locale.ENGLISH);
            return simpleDateFormat.format(date);
        }
        return null;
    }

    /**
     * Formats the date in the device zone, reads that text back as UTC, then shows it in the
     * device zone again, so the time moves by the zone offset: at UTC+5, a 10:30 AM value yields
     * "03:30 PM". The minute-level pattern drops seconds. Returns null if parsing fails.
     */
    public static String getRealDateToString(Date date) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy hh:mm a", Locale.ENGLISH);
        String localText = simpleDateFormat.format(date);

        //From, eg. Utc To DeviceTime
        simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy hh:mm a", Locale.ENGLISH);
        Date fromDate;
        try {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            fromDate = simpleDateFormat.parse(localText);
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(simpleDateFormat.parse(simpleDateFormat.format(fromDate))).replace("a.m.", "AM").replace("p.m.", "PM");
        } catch (Exception e) {
            SendException.reportException(e);
        }
        return null;
    }

    public static String getLongToString(long millis, SimpleDateFormat simpleDateFormat) {
        String date = "";
        try {
            date = simpleDateFormat.format(new Date(millis));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // Returns an empty string if formatting threw.
        return date.trim();
    }

    public static String convertDateStringToOtherFormat(String inputDate, String inputPattern, String outputPattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
            Date date = sdf.parse(inputDate);
            sdf = new SimpleDateFormat(outputPattern, Locale.ENGLISH);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when inputDate does not match inputPattern.
        return null;
    }

    public static String getCurrentTimeInTFormat(){
        String time = "";
        try {
            // Uses local device time with no zone suffix. Returns an empty string if anything
            // throws.
            DateFormat simpleDateFormat = new SimpleDateFormat(COMMON_DATE_PATTERN, Locale.ENGLISH);
            time = simpleDateFormat.format(Calendar.getInstance().getTime());
            time = UtilsClass.validateString(time);
        }catch (Exception ignored){

        }
        return time;
    }


    public static String addTimeToDate(String date, String expiresIn){
        try {
            DateFormat simpleDateFormat = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // A missing or rejected expiresIn adds nothing. A non-numeric one throws, and the
            // input date comes back unchanged.
            int seconds = 0;
            if(UtilsClass.isValidString(expiresIn))
                seconds = Integer.parseInt(expiresIn);

            Date date_gmt = simpleDateFormat.parse(date);
            if(date_gmt != null) {
                // The 1000L makes the product a long, so large second counts do not overflow int:
                // 3600 becomes 3,600,000 ms, one hour later.
                date_gmt = simpleDateFormat.parse(simpleDateFormat.format(date_gmt.getTime() + (seconds * 1000L)));
                if(date_gmt != null) {
                    date = simpleDateFormat.format(date_gmt);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return date;
    }

    public static boolean isAccessTokenExpiryOrNot(String expiryDate){
        try {
            DateFormat simpleDateFormat = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            // Now is formatted and reparsed so it has the same whole-second precision as the
            // expiry text. Because the check is strictly after, an expiry equal to now still
            // counts as unexpired, and a parse failure also returns false.
            Date date_gmt = simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().getTime()));
            if(date_gmt != null) {
                Date date_remote = simpleDateFormat.parse(expiryDate);
                return date_gmt.after(date_remote);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }




}
