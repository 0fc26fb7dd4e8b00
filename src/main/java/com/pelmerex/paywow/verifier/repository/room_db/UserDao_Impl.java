/*
 * Implements each UserDao query on a RoomDatabase by binding arguments to SQL statements by
 * position and mapping cursor rows back to pw_Users. The constructor builds one insertion adapter
 * and four shared update statements once. Each write method acquires its statement, binds the
 * values, runs it inside a transaction and then releases the statement. The two reads acquire a
 * pooled query, walk a cursor, and close the cursor and release the query in a finally block.
 * Every method first checks that it is not being called inside a suspending transaction.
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

import com.pelmerex.paywow.verifier.core.pw_Users;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the database and one reusable statement object per write, so repeated calls do not rebuild
 * the SQL text. Every field is final and is set only in the constructor.
 */
@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  /**
   * Database that every statement and cursor query here runs against; it also supplies the begin,
   * success and end transaction calls.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole pw_Users row; bind below fixes which getter goes to which placeholder.
   */
  private final EntityInsertionAdapter<pw_Users> __insertionAdapterOfpw_Users;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllUsersIsActiveFalse;

  /**
   * Unlike __preparedStmtOfUpdateAccessTokenByRefreshToken, this statement also sets isActive=1.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAccessToken;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserLocation;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAccessTokenByRefreshToken;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfpw_Users = new EntityInsertionAdapter<pw_Users>(__db) {
      @Override
      public String createQuery() {
        // The column order here sets the placeholder positions used in bind: position n in bind
        // must be the n-th column in this list, so adding or reordering a column means changing
        // both. INSERT OR REPLACE removes any row that conflicts on a unique or primary key and
        // then inserts the new one.
        return "INSERT OR REPLACE INTO `pw_Users` (`UserId`,`EmailAddress`,`ContactName`,`LanguagePreference`,`AccessToken`,`UserInfoKey`,`UserDeviceId`,`LoginResponseType`,`isActive`,`IsDeleted`,`BusinessId`,`Location`,`LocationTimeStamp`,`UpdateTimeStamp`,`RefreshToken`,`AccessTokenExpiryIn`,`AccessTokenExpiryTimeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, pw_Users value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getEmailAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmailAddress());
        }
        if (value.getContactName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContactName());
        }
        if (value.getLanguagePreference() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguagePreference());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccessToken());
        }
        if (value.getUserInfoKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserInfoKey());
        }
        // Position 7 is UserDeviceId. It is bound as a long with no null branch, and
        // getActiveUserDetail reads it back with getInt.
        stmt.bindLong(7, value.getUserDeviceId());
        if (value.getLoginResponseType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLoginResponseType());
        }
        // Booleans are stored as 1 or 0. For example, getIsActive() returning true binds 1 at
        // position 9, which is the column that getActiveUserDetail filters on with isActive=1.
        final int _tmp;
        _tmp = value.getIsActive() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getIsDeleted() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        if (value.getBusinessId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBusinessId());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLocation());
        }
        // Position 13 is LocationTimeStamp, a primitive long with no null case.
        stmt.bindLong(13, value.getLocationTimeStamp());
        if (value.getUpdateTimeStamp() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpdateTimeStamp());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRefreshToken());
        }
        if (value.getAccessTokenExpiryIn() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAccessTokenExpiryIn());
        }
        if (value.getAccessTokenExpiryTimeStamp() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAccessTokenExpiryTimeStamp());
        }
      }
    };
    this.__preparedStmtOfUpdateAllUsersIsActiveFalse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no placeholders and no WHERE clause, so nothing is bound before each run and every
        // row is changed.
        final String _query = "update pw_Users set isActive=0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAccessToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // UserId is the last placeholder, so updateAccessToken binds userId at position 5 even
        // though it is the method's first parameter.
        final String _query = "update pw_Users set AccessToken=? , RefreshToken=?, AccessTokenExpiryIn=?, AccessTokenExpiryTimeStamp=?, isActive=1 where UserId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is Location at 1, LocationTimeStamp at 2 and UserId at 3.
        final String _query = "update pw_Users set Location=?, LocationTimeStamp=? where UserId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAccessTokenByRefreshToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same placeholder layout as __preparedStmtOfUpdateAccessToken, without the isActive
        // assignment.
        final String _query = "update pw_Users set AccessToken=?, RefreshToken=?, AccessTokenExpiryIn=?, AccessTokenExpiryTimeStamp=? where UserId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertLoginDetails(final pw_Users user) {
    // Stops a blocking database call from running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfpw_Users.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllUsersIsActiveFalse() {
    __db.assertNotSuspendingTransaction();
    // The acquire here is paired with the release at the end of the finally block, so the shared
    // statement is handed back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllUsersIsActiveFalse.acquire();
    __db.beginTransaction();
    try {
      // The count of changed rows returned here is not used; zero rows changed is not treated as
      // an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is returned only once the transaction
      // has committed or rolled back.
      __preparedStmtOfUpdateAllUsersIsActiveFalse.release(_stmt);
    }
  }

  @Override
  public void updateAccessToken(final String userId, final String updatedAccessToken,
      final String updatedRefreshToken, final String updatedAccessTokenExpiryIn,
      final String updatedAccessTokenExpiryTimeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAccessToken.acquire();
    // Binds in placeholder order: the four token values at positions 1 to 4, then userId at 5. A
    // null userId binds NULL, and because UserId=NULL is never true in SQL, the update then
    // changes no rows.
    int _argIndex = 1;
    if (updatedAccessToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, updatedAccessToken);
    }
    _argIndex = 2;
    if (updatedRefreshToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, updatedRefreshToken);
    }
    _argIndex = 3;
    if (updatedAccessTokenExpiryIn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, updatedAccessTokenExpiryIn);
    }
    _argIndex = 4;
    if (updatedAccessTokenExpiryTimeStamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, updatedAccessTokenExpiryTimeStamp);
    }
    _argIndex = 5;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // Binding happens before the transaction opens; only the execution runs inside it.
    __db.beginTransaction();
    try {
      // If no row has this UserId, nothing changes and no error is raised, so no row becomes
      // active.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAccessToken.release(_stmt);
    }
  }

  @Override
  public void updateUserLocation(final String userId, final String location,
      final long locationTimeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserLocation.acquire();
    // A null location stores NULL at position 1, while locationTimeStamp is always bound as a
    // number at position 2.
    int _argIndex = 1;
    if (location == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, location);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, locationTimeStamp);
    _argIndex = 3;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // Changes only Location and LocationTimeStamp; tokens and the active flag stay as they were.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserLocation.release(_stmt);
    }
  }

  @Override
  public void updateAccessTokenByRefreshToken(final String userId, final String accessToken,
      final String refreshToken, final String accessTokenExpiryIn,
      final String accessTokenExpiryTimeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAccessTokenByRefreshToken.acquire();
    // Same binding order as updateAccessToken: tokens at 1 to 4 and userId at 5. Only the SQL
    // differs, and it leaves isActive unchanged.
    int _argIndex = 1;
    if (accessToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accessToken);
    }
    _argIndex = 2;
    if (refreshToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, refreshToken);
    }
    _argIndex = 3;
    if (accessTokenExpiryIn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accessTokenExpiryIn);
    }
    _argIndex = 4;
    if (accessTokenExpiryTimeStamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accessTokenExpiryTimeStamp);
    }
    _argIndex = 5;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAccessTokenByRefreshToken.release(_stmt);
    }
  }

  @Override
  public pw_Users getActiveUserDetail() {
    final String _sql = "select * from pw_Users where isActive=1 limit 1";
    // The 0 means there are no arguments to bind. The query object comes from a pool and goes back
    // to it through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the select and returns a cursor over at most one row because of limit 1. With several
    // active rows, which one comes back is not fixed, since there is no ORDER BY.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. A missing column throws
      // here instead of reading the wrong slot.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserId");
      final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "EmailAddress");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "ContactName");
      final int _cursorIndexOfLanguagePreference = CursorUtil.getColumnIndexOrThrow(_cursor, "LanguagePreference");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessToken");
      final int _cursorIndexOfUserInfoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "UserInfoKey");
      final int _cursorIndexOfUserDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "UserDeviceId");
      final int _cursorIndexOfLoginResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "LoginResponseType");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDeleted");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfLocationTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "LocationTimeStamp");
      final int _cursorIndexOfUpdateTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "UpdateTimeStamp");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "RefreshToken");
      final int _cursorIndexOfAccessTokenExpiryIn = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessTokenExpiryIn");
      final int _cursorIndexOfAccessTokenExpiryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessTokenExpiryTimeStamp");
      final pw_Users _result;
      // With no active row, moveToFirst fails and the method returns null, so callers must handle
      // the case of no active user. Otherwise each field is copied from the first row.
      if(_cursor.moveToFirst()) {
        _result = new pw_Users();
        final String _tmpUserId;
        // Each nullable text column is checked with isNull first, so SQL NULL becomes a Java null
        // instead of going through getString.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpEmailAddress;
        if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
          _tmpEmailAddress = null;
        } else {
          _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
        }
        _result.setEmailAddress(_tmpEmailAddress);
        final String _tmpContactName;
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _tmpContactName = null;
        } else {
          _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
        }
        _result.setContactName(_tmpContactName);
        final String _tmpLanguagePreference;
        if (_cursor.isNull(_cursorIndexOfLanguagePreference)) {
          _tmpLanguagePreference = null;
        } else {
          _tmpLanguagePreference = _cursor.getString(_cursorIndexOfLanguagePreference);
        }
        _result.setLanguagePreference(_tmpLanguagePreference);
        final String _tmpAccessToken;
        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
          _tmpAccessToken = null;
        } else {
          _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        }
        _result.setAccessToken(_tmpAccessToken);
        final String _tmpUserInfoKey;
        if (_cursor.isNull(_cursorIndexOfUserInfoKey)) {
          _tmpUserInfoKey = null;
        } else {
          _tmpUserInfoKey = _cursor.getString(_cursorIndexOfUserInfoKey);
        }
        _result.setUserInfoKey(_tmpUserInfoKey);
        final int _tmpUserDeviceId;
        // UserDeviceId is read with getInt with no null check, matching the unconditional bindLong
        // on insert.
        _tmpUserDeviceId = _cursor.getInt(_cursorIndexOfUserDeviceId);
        _result.setUserDeviceId(_tmpUserDeviceId);
        final String _tmpLoginResponseType;
        if (_cursor.isNull(_cursorIndexOfLoginResponseType)) {
          _tmpLoginResponseType = null;
        } else {
          _tmpLoginResponseType = _cursor.getString(_cursorIndexOfLoginResponseType);
        }
        _result.setLoginResponseType(_tmpLoginResponseType);
        final boolean _tmpIsActive;
        final int _tmp;
        // Any non-zero stored value counts as true: 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIsActive = _tmp != 0;
        _result.setIsActive(_tmpIsActive);
        final boolean _tmpIsDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_1 != 0;
        _result.setIsDeleted(_tmpIsDeleted);
        final String _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        }
        _result.setBusinessId(_tmpBusinessId);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _result.setLocation(_tmpLocation);
        final long _tmpLocationTimeStamp;
        // LocationTimeStamp is read with getLong and no null check, matching its primitive long
        // binding.
        _tmpLocationTimeStamp = _cursor.getLong(_cursorIndexOfLocationTimeStamp);
        _result.setLocationTimeStamp(_tmpLocationTimeStamp);
        final String _tmpUpdateTimeStamp;
        if (_cursor.isNull(_cursorIndexOfUpdateTimeStamp)) {
          _tmpUpdateTimeStamp = null;
        } else {
          _tmpUpdateTimeStamp = _cursor.getString(_cursorIndexOfUpdateTimeStamp);
        }
        _result.setUpdateTimeStamp(_tmpUpdateTimeStamp);
        final String _tmpRefreshToken;
        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
          _tmpRefreshToken = null;
        } else {
          _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        }
        _result.setRefreshToken(_tmpRefreshToken);
        final String _tmpAccessTokenExpiryIn;
        if (_cursor.isNull(_cursorIndexOfAccessTokenExpiryIn)) {
          _tmpAccessTokenExpiryIn = null;
        } else {
          _tmpAccessTokenExpiryIn = _cursor.getString(_cursorIndexOfAccessTokenExpiryIn);
        }
        _result.setAccessTokenExpiryIn(_tmpAccessTokenExpiryIn);
        final String _tmpAccessTokenExpiryTimeStamp;
        if (_cursor.isNull(_cursorIndexOfAccessTokenExpiryTimeStamp)) {
          _tmpAccessTokenExpiryTimeStamp = null;
        } else {
          _tmpAccessTokenExpiryTimeStamp = _cursor.getString(_cursorIndexOfAccessTokenExpiryTimeStamp);
        }
        _result.setAccessTokenExpiryTimeStamp(_tmpAccessTokenExpiryTimeStamp);
      } else {
        // Reached when the table has no row with isActive=1, including when the table is empty.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws, and also after the
      // result has been computed for return.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getEmailAddress() {
    final String _sql = "select EmailAddress from pw_Users";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is pre-sized to the cursor's row count. Values are read from column 0 because
      // EmailAddress is the only selected column.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A row whose EmailAddress is NULL adds a null element, so the list length always equals
        // the number of rows. An empty table gives an empty list, never null.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup as in getActiveUserDetail: the cursor is closed and the pooled query released
      // whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
