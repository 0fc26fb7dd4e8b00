/*
 * Stores and reads business rows in the pw_Business table through Room. The constructor builds one
 * INSERT OR REPLACE adapter and four reusable write statements tied to the same database. Each
 * write method acquires its statement, binds arguments by 1-based position, runs it inside a
 * transaction and releases it in finally. The two reads take a pooled query, map every column of
 * each row onto a new pw_Business, and close the cursor afterwards. The isActive column marks
 * which business is active: one statement clears it for all of a user's rows, another sets it for
 * one business id, and the reads filter or sort on it.
 */
package com.pelmerex.paywow.verifier.repository.room_db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelmerex.paywow.verifier.core.pw_Business;

import java.util.ArrayList;
import java.util.List;

public final class BusinessDao_Impl implements BusinessDao {
  /**
   * Database that every statement and query below runs against; its beginTransaction,
   * setTransactionSuccessful and endTransaction calls wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole pw_Business row with INSERT OR REPLACE, so inserting a business whose key
   * already exists replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter<pw_Business> __insertionAdapterOfpw_Business;

  /**
   * Each SharedSQLiteStatement field is compiled once and reused: acquire hands out the statement
   * and release gives it back, so every acquire below is paired with a release in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBusinessTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsActiveFalseAllBusiness;

  private final SharedSQLiteStatement __preparedStmtOfUpdateActiveBusiness;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStateCode;

  public BusinessDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfpw_Business = new EntityInsertionAdapter<pw_Business>(__db) {
      @Override
      public String createQuery() {
        // The 13 placeholders follow this column list in order, and bind fills them by the same
        // positions (AddressLine1 at 1 through EIN at 13), so adding or moving a column means
        // changing both together.
        return "INSERT OR REPLACE INTO `pw_Business` (`AddressLine1`,`AddressLine2`,`City`,`StateName`,`StateId`,`StateCode`,`ZipCode`,`UserId`,`BusinessId`,`BusinessName`,`isActive`,`IsDeleted`,`EIN`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, pw_Business value) {
        if (value.getAddressLine1() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddressLine1());
        }
        if (value.getAddressLine2() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddressLine2());
        }
        if (value.getCity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCity());
        }
        if (value.getStateName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStateName());
        }
        // StateId has no null branch; it is bound directly as a number.
        stmt.bindLong(5, value.getStateId());
        if (value.getStateCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStateCode());
        }
        if (value.getZipCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getZipCode());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserId());
        }
        if (value.getBusinessId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBusinessId());
        }
        if (value.getBusinessName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBusinessName());
        }
        final int _tmp;
        // Flags are stored as 1 or 0, and the reads turn any nonzero value back into true, so true
        // goes in as 1 and comes out as true.
        _tmp = value.getIsActive() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getIsDeleted() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getEIN() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEIN());
        }
      }
    };
    this.__preparedStmtOfDeleteBusinessTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in the table, whatever its user.
        final String _query = "DELETE FROM pw_Business";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsActiveFalseAllBusiness = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the active flag on all of one user's businesses; a null userId matches no row,
        // because UserId = NULL is never true in SQL.
        final String _query = "update pw_Business set isActive=0 where UserId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateActiveBusiness = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag on one business only and leaves the flags of the user's other businesses
        // as they were.
        final String _query = "update pw_Business set isActive=1  where BusinessId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStateCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SET value is the first placeholder, so updateStateCode binds stateCode at 1,
        // businessId at 2 and stateId at 3, not in its parameter order.
        final String _query = "update pw_Business set StateCode=? where BusinessId=? and StateId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertBusinessTable(final pw_Business business) {
    // Fails fast when called inside a suspending Room transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
      // the insert back.
      __insertionAdapterOfpw_Business.insert(business);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBusinessTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it is handed back whether or not the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBusinessTable.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count returned here is discarded, so callers cannot tell whether any row
      // was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBusinessTable.release(_stmt);
    }
  }

  @Override
  public void updateIsActiveFalseAllBusiness(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsActiveFalseAllBusiness.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // Arguments are bound before beginTransaction; only the execution runs inside the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsActiveFalseAllBusiness.release(_stmt);
    }
  }

  @Override
  public void updateActiveBusiness(final String businessId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateActiveBusiness.acquire();
    int _argIndex = 1;
    if (businessId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, businessId);
    }
    __db.beginTransaction();
    try {
      // A businessId that matches no row changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateActiveBusiness.release(_stmt);
    }
  }

  @Override
  public void updateStateCode(final String businessId, final String stateId,
      final String stateCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStateCode.acquire();
    int _argIndex = 1;
    if (stateCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stateCode);
    }
    // _argIndex moves to each placeholder in turn; these positions must match the order of the ?
    // marks in the statement built in the constructor.
    _argIndex = 2;
    if (businessId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, businessId);
    }
    _argIndex = 3;
    if (stateId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stateId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStateCode.release(_stmt);
    }
  }

  @Override
  public pw_Business getActiveBusinessByUserId(final String userId) {
    // limit 1 stops at the first active row; with no ORDER BY, if several of one user's rows are
    // active, SQL does not fix which one comes back.
    final String _sql = "select * from pw_Business where UserId=? and isActive=1 limit 1";
    // Takes a query object from Room's shared pool, sized for one argument; release in finally
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly, without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read; a missing column throws
      // rather than reading the wrong field.
      final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "AddressLine1");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "AddressLine2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "StateName");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessName");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDeleted");
      final int _cursorIndexOfEIN = CursorUtil.getColumnIndexOrThrow(_cursor, "EIN");
      final pw_Business _result;
      // An empty result leaves _result null, so callers get null when the user has no active
      // business.
      if(_cursor.moveToFirst()) {
        _result = new pw_Business();
        final String _tmpAddressLine1;
        _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
        _result.setAddressLine1(_tmpAddressLine1);
        final String _tmpAddressLine2;
        _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
        _result.setAddressLine2(_tmpAddressLine2);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _result.setCity(_tmpCity);
        final String _tmpStateName;
        _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
        _result.setStateName(_tmpStateName);
        final int _tmpStateId;
        _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        _result.setStateId(_tmpStateId);
        final String _tmpStateCode;
        _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
        _result.setStateCode(_tmpStateCode);
        final String _tmpZipCode;
        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        _result.setZipCode(_tmpZipCode);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _result.setBusinessId(_tmpBusinessId);
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        _result.setBusinessName(_tmpBusinessName);
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        // Any nonzero stored value reads as true, matching the 1 or 0 the insert adapter writes.
        _tmpIsActive = _tmp != 0;
        _result.setIsActive(_tmpIsActive);
        final boolean _tmpIsDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_1 != 0;
        _result.setIsDeleted(_tmpIsDeleted);
        final String _tmpEIN;
        _tmpEIN = _cursor.getString(_cursorIndexOfEIN);
        _result.setEIN(_tmpEIN);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<pw_Business> getBusinessList(final String userId) {
    // Rows with isActive=1 sort before rows with 0; SQL fixes no order among rows that have the
    // same flag.
    final String _sql = "select * from pw_Business where UserId=? ORDER BY isActive DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "AddressLine1");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "AddressLine2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "City");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "StateName");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "StateId");
      final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StateCode");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ZipCode");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfBusinessName = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessName");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDeleted");
      final int _cursorIndexOfEIN = CursorUtil.getColumnIndexOrThrow(_cursor, "EIN");
      // The row count sets the list's starting size; no matching rows gives an empty list, not
      // null.
      final List<pw_Business> _result = new ArrayList<pw_Business>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, and a fresh
      // pw_Business is built for every row.
      while(_cursor.moveToNext()) {
        final pw_Business _item;
        _item = new pw_Business();
        final String _tmpAddressLine1;
        _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
        _item.setAddressLine1(_tmpAddressLine1);
        final String _tmpAddressLine2;
        _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
        _item.setAddressLine2(_tmpAddressLine2);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        _item.setCity(_tmpCity);
        final String _tmpStateName;
        _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
        _item.setStateName(_tmpStateName);
        final int _tmpStateId;
        _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        _item.setStateId(_tmpStateId);
        final String _tmpStateCode;
        _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
        _item.setStateCode(_tmpStateCode);
        final String _tmpZipCode;
        _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        _item.setZipCode(_tmpZipCode);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final String _tmpBusinessName;
        _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
        _item.setBusinessName(_tmpBusinessName);
        final boolean _tmpIsActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        _item.setIsActive(_tmpIsActive);
        final boolean _tmpIsDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_1 != 0;
        _item.setIsDeleted(_tmpIsDeleted);
        final String _tmpEIN;
        _tmpEIN = _cursor.getString(_cursorIndexOfEIN);
        _item.setEIN(_tmpEIN);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
