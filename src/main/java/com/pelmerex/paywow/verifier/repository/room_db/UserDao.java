/*
 * Declares the queries for the local user table: an insert that replaces a conflicting row, a bulk
 * update of the active flag, per-user updates of tokens and location, and reads of one active row
 * and of every email address.
 */
package com.pelmerex.paywow.verifier.repository.room_db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelmerex.paywow.verifier.core.pw_Users;

import java.util.List;

@Dao
public interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLoginDetails(pw_Users user);

    @Query("update pw_Users set isActive=0")
    void updateAllUsersIsActiveFalse();

    /**
     * Sets isActive=1 only on rows whose UserId matches, and leaves other rows as they are.
     * Calling updateAllUsersIsActiveFalse first is what leaves only this user's rows active.
     */
    @Query("update pw_Users set AccessToken=:updatedAccessToken , RefreshToken=:updatedRefreshToken, AccessTokenExpiryIn=:updatedAccessTokenExpiryIn, AccessTokenExpiryTimeStamp=:updatedAccessTokenExpiryTimeStamp, isActive=1 where UserId=:userId")
    void updateAccessToken(String userId, String updatedAccessToken, String updatedRefreshToken, String updatedAccessTokenExpiryIn, String updatedAccessTokenExpiryTimeStamp);

    @Query("update pw_Users set Location=:location, LocationTimeStamp=:locationTimeStamp where UserId=:userId")
    void updateUserLocation(String userId, String location, long locationTimeStamp);

    /**
     * Writes the same four token columns as updateAccessToken but does not change isActive.
     */
    @Query("update pw_Users set AccessToken=:accessToken, RefreshToken=:refreshToken, AccessTokenExpiryIn=:accessTokenExpiryIn, AccessTokenExpiryTimeStamp=:accessTokenExpiryTimeStamp where UserId=:userId")
    void updateAccessTokenByRefreshToken(String userId, String accessToken, String refreshToken, String accessTokenExpiryIn, String accessTokenExpiryTimeStamp);

    @Query("select * from pw_Users where isActive=1 limit 1")
    pw_Users getActiveUserDetail();

    @Query("select EmailAddress from pw_Users")
    List<String> getEmailAddress();
}
