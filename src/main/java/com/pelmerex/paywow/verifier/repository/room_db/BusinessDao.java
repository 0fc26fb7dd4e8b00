/*
 * Room queries over pw_Business keyed by BusinessId, scoped to a user through UserId; isActive
 * marks the chosen business and IsDeleted hides rows from lists.
 */
package com.pelmerex.paywow.verifier.repository.room_db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelmerex.paywow.verifier.core.pw_Business;

import java.util.List;

@Dao
public interface BusinessDao {

    @Query("DELETE FROM pw_Business")
    void deleteBusinessTable();

    /**
     * REPLACE deletes any row with the same BusinessId before inserting, so repeating an insert
     * overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBusinessTable(pw_Business pwBusiness);


    @Query("SELECT * FROM pw_Business where UserId=:userId and isActive=1")
    pw_Business getActiveBusinessByUserId(String userId);

    @Query("SELECT * FROM pw_Business where UserId=:userId AND IsDeleted=0")
    List<pw_Business> getBusinessList(String userId);

    @Query("UPDATE pw_Business SET StateCode=:stateCode,StateId=:stateId WHERE BusinessId=:businessId")
    void updateStateCode(String businessId,String stateId,String stateCode);

    @Query("UPDATE pw_Business SET isActive=1 WHERE BusinessId=:businessId")
    void updateActiveBusiness(String businessId);

    /**
     * Clears the flag on all of a user's businesses. Calling this before updateActiveBusiness
     * leaves one active row; the reverse order would also clear the new choice.
     */
    @Query("UPDATE pw_Business SET isActive=0 WHERE UserId=:userId")
    void updateIsActiveFalseAllBusiness(String userId);


}
