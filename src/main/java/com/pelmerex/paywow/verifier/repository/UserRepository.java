/*
 * Reads and writes the local AppDatabase's user and business tables through static helpers, each
 * of which wraps one or more DAO calls in an AsyncTask and blocks on execute().get() until the
 * background work finishes. Because every call waits, multi-step operations run strictly in order:
 * active flags are cleared before the new active row is written, and the business table is emptied
 * before the new list is inserted. Login and both token updates compute the expiry the same way,
 * passing a server-supplied date and the expiry-in value to DateUtilityClass.addTimeToDate.
 * Failures are printed and swallowed; readers then return null, except the email list, which
 * returns an empty list.
 */
package com.pelmerex.paywow.verifier.repository;

import android.content.Context;
import android.os.AsyncTask;

import com.pelmerex.paywow.verifier.core.AccessTokenGetResponse;
import com.pelmerex.paywow.verifier.core.LoginResponse;
import com.pelmerex.paywow.verifier.core.State;
import com.pelmerex.paywow.verifier.core.pw_Business;
import com.pelmerex.paywow.verifier.core.pw_Users;
import com.pelmerex.paywow.verifier.repository.room_db.AppDatabase;
import com.pelmerex.paywow.verifier.utils.DateUtilityClass;
import com.pelmerex.paywow.verifier.webservices.web_services.MD5EncryptionAndDecryption;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class UserRepository {

    /**
     * Runs the user DAO's updateAllUsersIsActiveFalse on a background thread and blocks until it
     * completes; the login path and updateAccessToken call it first so that their later write is
     * the one that leaves a user active. Exceptions are printed, not rethrown.
     */
    public static void updateAllUsersIsActiveFalse(Context mContext) {
        try {
            new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... voids) {
                    AppDatabase db = AppDatabase.getDatabase(mContext.getApplicationContext());
                    db.getUserDao().updateAllUsersIsActiveFalse();
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a successful login as a user row with isActive true. All users are first marked
     * inactive, and that call blocks, so it finishes before the insert. If the deactivation
     * throws, its exception is swallowed inside updateAllUsersIsActiveFalse and the insert still
     * runs.
     */
    public static void updateLoginUserDetail(Context mContext, LoginResponse loginResponse, String serverDate) {
        try {
            updateAllUsersIsActiveFalse(mContext);
            final pw_Users pw_users = new pw_Users();
            pw_users.setUserId(loginResponse.getUserId());
            pw_users.setAccessToken(loginResponse.getAccessToken());
            pw_users.setEmailAddress(loginResponse.getEmailAddress());
            pw_users.setContactName(loginResponse.getContactName());
            pw_users.setLoginResponseType(loginResponse.getLoginResponseType());
            pw_users.setBusinessId(loginResponse.getBusinessId());
            pw_users.setIsActive(true);
            pw_users.setUserDeviceId(loginResponse.getUserDeviceId());
            // The info key is the MD5EncryptionAndDecryption output for the user id and contact
            // name joined by a pipe; for userId "42" and contactName "Ann" the input string is
            // "42|Ann".
            pw_users.setUserInfoKey(new MD5EncryptionAndDecryption().encryption(loginResponse.getUserId() + "|" + loginResponse.getContactName()));
            pw_users.setLanguagePreference(loginResponse.getLanguagePreference());
            // The update time stamp comes from the device clock, unlike the token expiry below.
            pw_users.setUpdateTimeStamp(DateUtilityClass.getCurrentTimeInTFormat());
            pw_users.setRefreshToken(loginResponse.getRefreshToken());
            pw_users.setAccessTokenExpiryIn(loginResponse.getAccessTokenExpiryIn());
            // The expiry timestamp is derived from the server date and the expiry-in value, not
            // from the device clock.
            pw_users.setAccessTokenExpiryTimeStamp(DateUtilityClass.addTimeToDate(serverDate, loginResponse.getAccessTokenExpiryIn()));
            // The row is fully built on the calling thread and captured by the background task as
            // a final local, so the insert sees every field set above.
            new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... voids) {
                    AppDatabase db = AppDatabase.getDatabase(mContext.getApplicationContext());
                    db.getUserDao().insertLoginDetails(pw_users);
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whatever the DAO's getActiveUserDetail yields, or null if the lookup throws, so
     * callers must handle null.
     */
    public static pw_Users getActiveUserDetail(Context mContext) {
        try {
            return new AsyncTask<Void, Void, pw_Users>() {
                protected pw_Users doInBackground(Void... voids) {
                    AppDatabase db = AppDatabase.getDatabase(mContext.getApplicationContext());
                    return db.getUserDao().getActiveUserDetail();
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores a new token set for userId; the expiry timestamp is computed inside the background
     * task from serverDate and accessTokenExpiryIn, the same calculation used at login.
     */
    public static void updateAccessToken(Context mContext, String accessToken, String userId, String refreshToken, String accessTokenExpiryIn, String serverDate) {
        try {
            // All users are marked inactive before the token update, which marks this user active
            // again.
            updateAllUsersIsActiveFalse(mContext);
            new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... voids) {
                    AppDatabase db = AppDatabase.getDatabase(mContext.getApplicationContext());
                    db.getUserDao().updateAccessToken(userId, accessToken, refreshToken, accessTokenExpiryIn, DateUtilityClass.addTimeToDate(serverDate, accessTokenExpiryIn));
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Private helper, called only by updateBusinessList, that empties the business table before
     * the new list is inserted.
     */
    private static void deleteBusinessTable(Context mContext) {
        try {
            new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... voids) {
                    AppDatabase db = AppDatabase.getDatabase(mContext.getApplicationContext());
                    db.getBusinessDao().deleteBusinessTable();
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces stored businesses with businessDetailsLists, each tagged with model's userId. The
     * table clear finishes before any insert because deleteBusinessTable blocks. An empty vector
     * leaves the table empty; a null vector or model throws inside the task, which get() surfaces
     * and the catch prints, after the clear has already happened.
     */
    public static void updateBusinessList(Context mContext, final Vector<pw_Business> businessDetailsLists, final pw_Users model) {
        try {
            deleteBusinessTable(mContext);
            new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... voids) {
                    for (int i = 0; i < businessDetailsLists.size(); i++) {
                        // Each entry is copied into a fresh pw_Business rather than inserted
                        // directly, so only the listed fields plus userId, isActive and isDeleted
                        // are set on the stored row.
                        pw_Business detalModel = new pw_Business();
                        detalModel.setBusinessId(businessDetailsLists.get(i).getBusinessId());
                        detalModel.setEIN(businessDetailsLists.get(i).getEIN());
                        detalModel.setBusinessName(businessDetailsLists.get(i).getBusinessName());
                        detalModel.setAddressLine1(businessDetailsLists.get(i).getAddressLine1());
                        detalModel.setAddressLine2(businessDetailsLists.get(i).getAddressLine2());
                        detalModel.setCity(businessDetailsLists.get(i).getCity());
                        detalModel.setStateId(businessDetailsLists.get(i).getStateId());
                        detalModel.setStateCode(businessDetailsLists.get(i).getStateCode());
                        detalModel.setStateName(businessDetailsLists.get(i).getStateName());
                        detalModel.setZipCode(businessDetailsLists.get(i).getZipCode());
                        detalModel.setUserId(model.getUserId());

                        // Only the first entry is set active, so after a refresh the first
                        // business in the given list becomes the active one; later entries keep
                        // whatever isActive value a new pw_Business has.
                        if (i == 0) {
                            detalModel.setIsActive(true);
                        }
                        detalModel.setIsDeleted(false);
                        // Rows are inserted one at a time within the same background task, so a
                        // failure mid-loop leaves the earlier rows inserted.
                        AppDatabase db = AppDatabase.getDatabase(mContext.getApplicationContext());
                        db.getBusinessDao().insertBusinessTable(detalModel);
                    }
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null userId returns null at once without touching the database; otherwise the DAO result
     * is returned, or null if the lookup throws.
     */
    public static pw_Business getActiveBusinessByUserId(Context mContext, final String userId) {
        if (userId == null)
            return null;

        try {
            return new AsyncTask<Void, Void, pw_Business>() {
                protected pw_Business doInBackground(Void... voids) {
                    AppDatabase db = AppDatabase.getDatabase(mContext.getApplicationContext());
                    return db.getBusinessDao().getActiveBusinessByUserId(userId);
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null, not an empty list, when the query throws.
     */
    public static List<pw_Business> getBusinessList(Context mContext, final String userId) {
        try {
            return new AsyncTask<Void, Void, List<pw_Business>>() {
                protected List<pw_Business> doInBackground(Void... voids) {
                    AppDatabase db = AppDatabase.getDatabase(mContext.getApplicationContext());
                    return db.getBusinessDao().getBusinessList(userId);
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Private helper that updateActiveBusiness runs before it marks the chosen business.
     */
    private static void updateIsActiveFalseAllBusiness(Context mContext, final String userId) {
        try {
            new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... voids) {
                    AppDatabase db = AppDatabase.getDatabase(mContext.getApplicationContext());
                    db.getBusinessDao().updateIsActiveFalseAllBusiness(userId);
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the active business for userId in two blocking steps: the flags on the user's
     * businesses are cleared, then the flag is set on businessId. The clear runs first so it
     * cannot undo the flag set afterwards; the second step is keyed by businessId alone.
     */
    public static void updateActiveBusiness(Context mContext, final String userId, final String businessId) {
        try {
            updateIsActiveFalseAllBusiness(mContext, userId);
            new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... voids) {
                    AppDatabase db = AppDatabase.getDatabase(mContext.getApplicationContext());
                    db.getBusinessDao().updateActiveBusiness(businessId);
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the state's id and code to businessId's row; a null state throws inside the task, and
     * the exception is printed and swallowed.
     */
    public static void updateStateCode(Context mContext, final String businessId, final State state) {
        try {
            new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... voids) {
                    AppDatabase db = AppDatabase.getDatabase(mContext.getApplicationContext());
                    db.getBusinessDao().updateStateCode(businessId, state.getStateId(), state.getStateCode());
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the location string with a device-clock time in milliseconds from
     * System.currentTimeMillis(), not a server date.
     */
    public static void updateUserLocation(Context mContext, final String userId, final String currentLocation) {
        try {
            new AsyncTask<Void, Void, Void>() {
                protected Void doInBackground(Void... voids) {
                    AppDatabase db = AppDatabase.getDatabase(mContext.getApplicationContext());
                    db.getUserDao().updateUserLocation(userId, currentLocation, System.currentTimeMillis());
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other readers, returns an empty list on failure, so callers can iterate without a
     * null check.
     */
    public static List<String> getEmailList(Context mContext) {
        try {
            return new AsyncTask<Void, Void, List<String>>() {
                protected List<String> doInBackground(Void... voids) {
                    AppDatabase db = AppDatabase.getDatabase(mContext.getApplicationContext());
                    return db.getUserDao().getEmailAddress();
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Stores tokens from a refresh response through updateAccessTokenByRefreshToken. Unlike
     * updateAccessToken, it does not mark other users inactive first. The expiry is derived from
     * serverDate and the response's expiry-in value, the same way as at login.
     */
    public static void updateRefreshAccessToken(Context mContext, final String userId, final AccessTokenGetResponse accessTokenGetResponse, final String serverDate) {
        try {
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... params) {
                    AppDatabase db = AppDatabase.getDatabase(mContext.getApplicationContext());
                    db.getUserDao().updateAccessTokenByRefreshToken(userId, accessTokenGetResponse.getAccessToken(), accessTokenGetResponse.getRefreshToken(), accessTokenGetResponse.getAccessTokenExpiryIn(), DateUtilityClass.addTimeToDate(serverDate, accessTokenGetResponse.getAccessTokenExpiryIn()));
                    return null;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
