/*
 * Stores and reads pw_DocumentVerificationList rows in a Room-managed SQLite database through one
 * insert-or-replace adapter, five reusable write statements and seven read queries. Every write
 * checks the calling context, runs one statement inside its own transaction and commits only if
 * that statement does not throw. Each read binds its arguments, opens a cursor, looks up all
 * eleven column indexes by name and copies each row into a new entity through its setters.
 * Single-row readers return null when nothing matches, and list readers return an empty list.
 * Nearly every statement filters on BusinessId, and IsSelected is the column most writes change.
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

import com.pelmerex.paywow.verifier.core.pw_DocumentVerificationList;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance holds one database handle and compiles each write's SQL once, reusing it across
 * calls. Because statements and cursors are released in finally blocks, a failing call leaves
 * nothing checked out.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentVerificationListDao_Impl implements DocumentVerificationListDao {
  // Every write and read goes through this one database, so the transactions opened here are this
  // database's transactions.
  private final RoomDatabase __db;

  // Turns one entity into an INSERT OR REPLACE row. The field order in bind must follow the column
  // order in createQuery.
  private final EntityInsertionAdapter<pw_DocumentVerificationList> __insertionAdapterOfpw_DocumentVerificationList;

  // Holds the compiled DELETE that deleteBackSide uses. acquire and release in that method share
  // it between calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBackSide;

  // Writes IsSelected and OtherDocumentName for rows matched by business, type and name.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDocumentSelectedOrNot;

  // Writes only IsSelected for rows matched by business, type and name. OtherDocumentName is left
  // as it was.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDocumentSelectedAndUploadedStatus;

  // Same writes as the selected-or-not statement, but the match is also narrowed by
  // VerificationDocumentId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadedStatus;

  // The statement has no WHERE clause and no placeholders, so it binds nothing.
  private final SharedSQLiteStatement __preparedStmtOfSetIsSelectedFalse;

  // Only builds statement holders here. The SQL text is produced later through createQuery, so no
  // database work happens during construction.
  public DocumentVerificationListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfpw_DocumentVerificationList = new EntityInsertionAdapter<pw_DocumentVerificationList>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that when the new row conflicts with a uniqueness constraint,
        // SQLite deletes the old row and inserts this one. nullif(?, 0) stores NULL instead of 0
        // for VerificationDocumentId: an id of 0 goes in as NULL, while an id of 7 goes in as 7.
        return "INSERT OR REPLACE INTO `pw_DocumentVerificationList` (`IsSelected`,`IsUploaded`,`VerificationDocumentId`,`DocumentType`,`DocumentName`,`OtherDocumentName`,`AccessType`,`Instructions`,`DocumentRequirement`,`BusinessId`,`DisplayOrder`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, pw_DocumentVerificationList value) {
        // SQLite has no boolean type, so flags are stored as 1 or 0. The readers below turn any
        // nonzero value back into true.
        stmt.bindLong(1, value.getIsSelected() ? 1L : 0L);
        stmt.bindLong(2, value.getIsUploaded() ? 1L : 0L);
        // Goes to the third placeholder, which is wrapped in nullif. Binding 0 here is what makes
        // the column NULL.
        stmt.bindLong(3, value.getVerificationDocumentId());
        stmt.bindLong(4, value.getDocumentType());
        // Each nullable text field binds SQL NULL rather than the string "null", so a missing name
        // reads back as Java null.
        if (value.getDocumentName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDocumentName());
        }
        if (value.getOtherDocumentName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOtherDocumentName());
        }
        stmt.bindLong(7, value.getAccessType());
        if (value.getInstructions() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInstructions());
        }
        stmt.bindLong(9, value.getDocumentRequirement());
        // A null BusinessId is stored as NULL. Every query below compares with BusinessId=?, and
        // NULL never equals anything in SQL, so such a row can never be found by business id.
        if (value.getBusinessId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBusinessId());
        }
        // Placeholder 11 is the last one in the VALUES list. Adding a column means adding a
        // placeholder and a bind here in matching order.
        stmt.bindLong(11, value.getDisplayOrder());
      }
    };
    // The SQL built below is compiled at most once per acquire cycle and then reused by every
    // deleteBackSide call.
    this.__preparedStmtOfDeleteBackSide = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose business id and verification document id both match. That may be
        // zero rows, and no error is raised when nothing matches.
        final String _query = "delete from pw_DocumentVerificationList  where BusinessId=? and VerificationDocumentId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDocumentSelectedOrNot = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first two placeholders are the new values and the last three are filters. The DAO
        // method binds them in this textual order, not in its own parameter order.
        final String _query = "update pw_DocumentVerificationList set IsSelected=?, OtherDocumentName=? where BusinessId=? and DocumentType=? and DocumentName=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDocumentSelectedAndUploadedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Four placeholders: new IsSelected first, then BusinessId, DocumentType and DocumentName
        // as filters.
        final String _query = "update pw_DocumentVerificationList set IsSelected=? where BusinessId=? and DocumentType=? and DocumentName=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUploadedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Six placeholders. Adding VerificationDocumentId narrows the update to rows with that
        // exact id, so a row whose id is NULL can never match.
        final String _query = "update pw_DocumentVerificationList set IsSelected=? , OtherDocumentName=? where BusinessId=? and DocumentType=? and DocumentName=? and VerificationDocumentId=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetIsSelectedFalse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears IsSelected on every row in the table, across all businesses and document types.
        final String _query = "update pw_DocumentVerificationList set IsSelected=0";
        return _query;
      }
    };
  }

  // Inserts or replaces one entity. Because the adapter uses INSERT OR REPLACE, the same call both
  // creates and overwrites rows.
  @Override
  public void insertOrUpdateRequestedDocument(pw_DocumentVerificationList item) {
    // Room throws here if the call is made while a suspending transaction is active on this
    // thread. That keeps the blocking begin/end pair below from nesting wrongly.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its own compiled statement, binds the entity through bind, and
      // executes it.
      __insertionAdapterOfpw_DocumentVerificationList.insert(item);
      // Only marked successful if insert returned normally. If insert throws, endTransaction in
      // the finally block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes rows for one business and verification document id. It returns nothing, so callers
  // cannot tell whether any row was removed.
  @Override
  public void deleteBackSide(String businessId, long verificationDocumentId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. Its bindings from a previous call are
    // replaced by the binds below before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBackSide.acquire();
    int _argIndex = 1;
    // A null businessId is bound as NULL, and BusinessId=NULL matches no row, so the delete then
    // removes nothing.
    if (businessId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, businessId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, verificationDocumentId);
    // The statement is fully bound before the transaction opens, so binding can never leave a
    // transaction half-open.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release comes after endTransaction and inside finally, so the shared statement is returned
      // even when the delete throws.
      __preparedStmtOfDeleteBackSide.release(_stmt);
    }
  }

  // isSelected goes to IsSelected and otherDocumentName goes to OtherDocumentName; the other three
  // parameters only select rows.
  @Override
  public void updateDocumentSelectedOrNot(String businessId, long documentType,
      String documentName, boolean isSelected, String otherDocumentName) {
    // Follows the same check, acquire, bind, transaction and release sequence as deleteBackSide.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocumentSelectedOrNot.acquire();
    int _argIndex = 1;
    // true becomes 1 and false becomes 0, the same encoding the insert adapter uses.
    _stmt.bindLong(_argIndex, isSelected ? 1L : 0L);
    _argIndex = 2;
    // A null otherDocumentName writes NULL into the column. It clears the stored name rather than
    // leaving the old value.
    if (otherDocumentName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, otherDocumentName);
    }
    _argIndex = 3;
    // A null businessId or documentName turns its filter into a NULL comparison, so the update
    // touches no rows. For example, businessId "B1" with documentName null changes nothing.
    if (businessId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, businessId);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, documentType);
    _argIndex = 5;
    if (documentName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, documentName);
    }
    // One statement inside a transaction: either all matched rows get the new values or, if
    // execution throws, none do.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDocumentSelectedOrNot.release(_stmt);
    }
  }

  // Sets IsSelected for rows matching business, type and name. Unlike updateDocumentSelectedOrNot,
  // OtherDocumentName is not written.
  @Override
  public void updateDocumentSelectedAndUploadedStatus(String businessId, long documentType,
      String documentName, boolean isSelected) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDocumentSelectedAndUploadedStatus.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the new value. Placeholders 2 to 4 are the WHERE filters in the order they
    // appear in the SQL.
    _stmt.bindLong(_argIndex, isSelected ? 1L : 0L);
    _argIndex = 2;
    if (businessId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, businessId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, documentType);
    _argIndex = 4;
    if (documentName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, documentName);
    }
    // The statement's result is not returned, so callers get no row count back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDocumentSelectedAndUploadedStatus.release(_stmt);
    }
  }

  // Placeholders are numbered by their position in the SQL, not by parameter order: isSelected→1,
  // otherDocumentName→2, businessId→3, documentType→4, documentName→5, verificationDocumentId→6. Rewording the
  // query means renumbering every bind below.
  @Override
  public void updateUploadedStatus(String businessId, long documentType, long verificationDocumentId,
      String documentName, boolean isSelected, String otherDocumentName) {
    // Requires all four filters to match, so a row differing only in VerificationDocumentId is
    // left alone.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadedStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isSelected ? 1L : 0L);
    _argIndex = 2;
    if (otherDocumentName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, otherDocumentName);
    }
    _argIndex = 3;
    if (businessId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, businessId);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, documentType);
    _argIndex = 5;
    if (documentName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, documentName);
    }
    // The id is compared with =, so a stored NULL id, which is what the insert writes for 0, never
    // matches. Passing 0 here therefore updates nothing.
    _argIndex = 6;
    _stmt.bindLong(_argIndex, verificationDocumentId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUploadedStatus.release(_stmt);
    }
  }

  // Resets the selection flag on every row of the table in one statement. No argument limits it to
  // one business.
  @Override
  public void setIsSelectedFalse() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetIsSelectedFalse.acquire();
    __db.beginTransaction();
    try {
      // Runs with no bindings because the statement has no placeholders.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetIsSelectedFalse.release(_stmt);
    }
  }

  // Returns the first row matching business and verification document id, or null when none match.
  @Override
  public pw_DocumentVerificationList getDocumentVerificationListByBusinessVerificationDocumentId(
      String businessId, long verificationDocumentId) {
    final String _sql = "select * from pw_DocumentVerificationList where BusinessId=? and VerificationDocumentId=? limit 1";
    // Takes a pooled query object sized for two arguments. The count must equal the number of
    // placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, verificationDocumentId);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The cursor it returns is closed in the finally
    // block below whatever happens.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column by name once, before reading rows. This throws if the result set
      // lacks a column, for example when the table no longer has DisplayOrder.
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSelected");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUploaded");
      final int _cursorIndexOfVerificationDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "VerificationDocumentId");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentType");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentName");
      final int _cursorIndexOfOtherDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "OtherDocumentName");
      final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessType");
      final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "Instructions");
      final int _cursorIndexOfDocumentRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentRequirement");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayOrder");
      final pw_DocumentVerificationList _result;
      // moveToFirst is false for an empty result. That is the only path to the null return.
      if(_cursor.moveToFirst()) {
        _result = new pw_DocumentVerificationList();
        final boolean _tmpIsSelected;
        // A stored 1 reads as true and a stored 0 as false. Any other nonzero value also reads as
        // true.
        _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
        _result.setIsSelected(_tmpIsSelected);
        final boolean _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
        _result.setIsUploaded(_tmpIsUploaded);
        final long _tmpVerificationDocumentId;
        // A VerificationDocumentId stored as NULL, which the insert does for id 0, reads back
        // through getLong as 0 on Android's SQLite cursor. An id of 0 therefore round-trips as 0.
        _tmpVerificationDocumentId = _cursor.getLong(_cursorIndexOfVerificationDocumentId);
        _result.setVerificationDocumentId(_tmpVerificationDocumentId);
        final long _tmpDocumentType;
        _tmpDocumentType = _cursor.getLong(_cursorIndexOfDocumentType);
        _result.setDocumentType(_tmpDocumentType);
        final String _tmpDocumentName;
        // Text columns read back as null when stored as NULL, matching the bindNull calls in the
        // insert adapter.
        _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
        _result.setDocumentName(_tmpDocumentName);
        final String _tmpOtherDocumentName;
        _tmpOtherDocumentName = _cursor.getString(_cursorIndexOfOtherDocumentName);
        _result.setOtherDocumentName(_tmpOtherDocumentName);
        final long _tmpAccessType;
        _tmpAccessType = _cursor.getLong(_cursorIndexOfAccessType);
        _result.setAccessType(_tmpAccessType);
        final String _tmpInstructions;
        _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
        _result.setInstructions(_tmpInstructions);
        final long _tmpDocumentRequirement;
        _tmpDocumentRequirement = _cursor.getLong(_cursorIndexOfDocumentRequirement);
        _result.setDocumentRequirement(_tmpDocumentRequirement);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _result.setBusinessId(_tmpBusinessId);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _result.setDisplayOrder(_tmpDisplayOrder);
      } else {
        // Reached when no row matches. Callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query object is returned in finally, so an exception
      // in the mapping code still frees both.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists rows for one business with one row per distinct DocumentType, and an empty list when
  // there are none.
  @Override
  public List<pw_DocumentVerificationList> getDocumentVerificationList(String businessId) {
    // With SELECT * and GROUP BY, SQLite returns one row per DocumentType. The other columns come
    // from a row of that group that SQLite does not fix. There is no ORDER BY, so the list order
    // is also not fixed.
    final String _sql = "Select * from pw_DocumentVerificationList where BusinessId=? GROUP by DocumentType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSelected");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUploaded");
      final int _cursorIndexOfVerificationDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "VerificationDocumentId");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentType");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentName");
      final int _cursorIndexOfOtherDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "OtherDocumentName");
      final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessType");
      final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "Instructions");
      final int _cursorIndexOfDocumentRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentRequirement");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayOrder");
      // The list is presized to the cursor's row count, so adding each mapped row never has to
      // grow it.
      final List<pw_DocumentVerificationList> _result = new ArrayList<pw_DocumentVerificationList>(_cursor.getCount());
      // moveToNext starts before the first row, so every row is visited once and an empty cursor
      // gives an empty list.
      while(_cursor.moveToNext()) {
        final pw_DocumentVerificationList _item;
        _item = new pw_DocumentVerificationList();
        final boolean _tmpIsSelected;
        _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
        _item.setIsSelected(_tmpIsSelected);
        final boolean _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
        _item.setIsUploaded(_tmpIsUploaded);
        final long _tmpVerificationDocumentId;
        _tmpVerificationDocumentId = _cursor.getLong(_cursorIndexOfVerificationDocumentId);
        _item.setVerificationDocumentId(_tmpVerificationDocumentId);
        final long _tmpDocumentType;
        _tmpDocumentType = _cursor.getLong(_cursorIndexOfDocumentType);
        _item.setDocumentType(_tmpDocumentType);
        final String _tmpDocumentName;
        _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
        _item.setDocumentName(_tmpDocumentName);
        final String _tmpOtherDocumentName;
        _tmpOtherDocumentName = _cursor.getString(_cursorIndexOfOtherDocumentName);
        _item.setOtherDocumentName(_tmpOtherDocumentName);
        final long _tmpAccessType;
        _tmpAccessType = _cursor.getLong(_cursorIndexOfAccessType);
        _item.setAccessType(_tmpAccessType);
        final String _tmpInstructions;
        _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
        _item.setInstructions(_tmpInstructions);
        final long _tmpDocumentRequirement;
        _tmpDocumentRequirement = _cursor.getLong(_cursorIndexOfDocumentRequirement);
        _item.setDocumentRequirement(_tmpDocumentRequirement);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists one business's rows of one document type, collapsed to one row per DocumentName.
  @Override
  public List<pw_DocumentVerificationList> getOnlyRequestedDocumentVerificationList(String businessId,
      long docType) {
    // GROUP BY DocumentName keeps one row per name, and ORDER BY DisplayOrder sorts the groups.
    // For example, names A, A and B with orders 2, 2 and 1 come back as B then A. Rows with a NULL
    // name fall into a single group.
    final String _sql = "Select * from pw_DocumentVerificationList where BusinessId=? and DocumentType=? GROUP by DocumentName ORDER by DisplayOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, docType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSelected");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUploaded");
      final int _cursorIndexOfVerificationDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "VerificationDocumentId");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentType");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentName");
      final int _cursorIndexOfOtherDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "OtherDocumentName");
      final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessType");
      final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "Instructions");
      final int _cursorIndexOfDocumentRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentRequirement");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayOrder");
      final List<pw_DocumentVerificationList> _result = new ArrayList<pw_DocumentVerificationList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final pw_DocumentVerificationList _item;
        _item = new pw_DocumentVerificationList();
        final boolean _tmpIsSelected;
        _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
        _item.setIsSelected(_tmpIsSelected);
        final boolean _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
        _item.setIsUploaded(_tmpIsUploaded);
        final long _tmpVerificationDocumentId;
        _tmpVerificationDocumentId = _cursor.getLong(_cursorIndexOfVerificationDocumentId);
        _item.setVerificationDocumentId(_tmpVerificationDocumentId);
        final long _tmpDocumentType;
        _tmpDocumentType = _cursor.getLong(_cursorIndexOfDocumentType);
        _item.setDocumentType(_tmpDocumentType);
        final String _tmpDocumentName;
        _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
        _item.setDocumentName(_tmpDocumentName);
        final String _tmpOtherDocumentName;
        _tmpOtherDocumentName = _cursor.getString(_cursorIndexOfOtherDocumentName);
        _item.setOtherDocumentName(_tmpOtherDocumentName);
        final long _tmpAccessType;
        _tmpAccessType = _cursor.getLong(_cursorIndexOfAccessType);
        _item.setAccessType(_tmpAccessType);
        final String _tmpInstructions;
        _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
        _item.setInstructions(_tmpInstructions);
        final long _tmpDocumentRequirement;
        _tmpDocumentRequirement = _cursor.getLong(_cursorIndexOfDocumentRequirement);
        _item.setDocumentRequirement(_tmpDocumentRequirement);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every selected row for one business and document type. Callers can test the list for
  // emptiness to see whether any row is selected.
  @Override
  public List<pw_DocumentVerificationList> checkAnyOneSelected(String businessId, long documentType) {
    // Unlike the grouped queries, this keeps duplicate DocumentName rows, so the list can hold
    // several rows with the same name.
    final String _sql = "Select * from pw_DocumentVerificationList where ((BusinessId=? and IsSelected=1 and DocumentType=?))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, documentType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSelected");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUploaded");
      final int _cursorIndexOfVerificationDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "VerificationDocumentId");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentType");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentName");
      final int _cursorIndexOfOtherDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "OtherDocumentName");
      final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessType");
      final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "Instructions");
      final int _cursorIndexOfDocumentRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentRequirement");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayOrder");
      final List<pw_DocumentVerificationList> _result = new ArrayList<pw_DocumentVerificationList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final pw_DocumentVerificationList _item;
        _item = new pw_DocumentVerificationList();
        final boolean _tmpIsSelected;
        _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
        _item.setIsSelected(_tmpIsSelected);
        final boolean _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
        _item.setIsUploaded(_tmpIsUploaded);
        final long _tmpVerificationDocumentId;
        _tmpVerificationDocumentId = _cursor.getLong(_cursorIndexOfVerificationDocumentId);
        _item.setVerificationDocumentId(_tmpVerificationDocumentId);
        final long _tmpDocumentType;
        _tmpDocumentType = _cursor.getLong(_cursorIndexOfDocumentType);
        _item.setDocumentType(_tmpDocumentType);
        final String _tmpDocumentName;
        _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
        _item.setDocumentName(_tmpDocumentName);
        final String _tmpOtherDocumentName;
        _tmpOtherDocumentName = _cursor.getString(_cursorIndexOfOtherDocumentName);
        _item.setOtherDocumentName(_tmpOtherDocumentName);
        final long _tmpAccessType;
        _tmpAccessType = _cursor.getLong(_cursorIndexOfAccessType);
        _item.setAccessType(_tmpAccessType);
        final String _tmpInstructions;
        _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
        _item.setInstructions(_tmpInstructions);
        final long _tmpDocumentRequirement;
        _tmpDocumentRequirement = _cursor.getLong(_cursorIndexOfDocumentRequirement);
        _item.setDocumentRequirement(_tmpDocumentRequirement);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one selected row of the given business and type, or null when none is selected.
  @Override
  public pw_DocumentVerificationList getUserSelectedDocumentByDocumentType(String businessId,
      long documentType) {
    // limit 1 with no ORDER BY means that when several rows are selected, which one comes back is
    // not fixed.
    final String _sql = "Select * from pw_DocumentVerificationList where ((BusinessId=? and DocumentType=? and IsSelected=1)) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, documentType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSelected");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUploaded");
      final int _cursorIndexOfVerificationDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "VerificationDocumentId");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentType");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentName");
      final int _cursorIndexOfOtherDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "OtherDocumentName");
      final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessType");
      final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "Instructions");
      final int _cursorIndexOfDocumentRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentRequirement");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayOrder");
      final pw_DocumentVerificationList _result;
      if(_cursor.moveToFirst()) {
        _result = new pw_DocumentVerificationList();
        final boolean _tmpIsSelected;
        _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
        _result.setIsSelected(_tmpIsSelected);
        final boolean _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
        _result.setIsUploaded(_tmpIsUploaded);
        final long _tmpVerificationDocumentId;
        _tmpVerificationDocumentId = _cursor.getLong(_cursorIndexOfVerificationDocumentId);
        _result.setVerificationDocumentId(_tmpVerificationDocumentId);
        final long _tmpDocumentType;
        _tmpDocumentType = _cursor.getLong(_cursorIndexOfDocumentType);
        _result.setDocumentType(_tmpDocumentType);
        final String _tmpDocumentName;
        _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
        _result.setDocumentName(_tmpDocumentName);
        final String _tmpOtherDocumentName;
        _tmpOtherDocumentName = _cursor.getString(_cursorIndexOfOtherDocumentName);
        _result.setOtherDocumentName(_tmpOtherDocumentName);
        final long _tmpAccessType;
        _tmpAccessType = _cursor.getLong(_cursorIndexOfAccessType);
        _result.setAccessType(_tmpAccessType);
        final String _tmpInstructions;
        _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
        _result.setInstructions(_tmpInstructions);
        final long _tmpDocumentRequirement;
        _tmpDocumentRequirement = _cursor.getLong(_cursorIndexOfDocumentRequirement);
        _result.setDocumentRequirement(_tmpDocumentRequirement);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _result.setBusinessId(_tmpBusinessId);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _result.setDisplayOrder(_tmpDisplayOrder);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the selected rows of one business and type, one per DocumentName, ordered by
  // DisplayOrder.
  @Override
  public List<pw_DocumentVerificationList> getUserSelectedDocumentList(String businessId,
      long documentType) {
    // Combines the IsSelected=1 filter of checkAnyOneSelected with the grouping and ordering of
    // getOnlyRequestedDocumentVerificationList.
    final String _sql = "Select * from pw_DocumentVerificationList where ((BusinessId=? and DocumentType=? and IsSelected=1)) group by DocumentName ORDER by DisplayOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, documentType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSelected");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUploaded");
      final int _cursorIndexOfVerificationDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "VerificationDocumentId");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentType");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentName");
      final int _cursorIndexOfOtherDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "OtherDocumentName");
      final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessType");
      final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "Instructions");
      final int _cursorIndexOfDocumentRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentRequirement");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayOrder");
      final List<pw_DocumentVerificationList> _result = new ArrayList<pw_DocumentVerificationList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final pw_DocumentVerificationList _item;
        _item = new pw_DocumentVerificationList();
        final boolean _tmpIsSelected;
        _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
        _item.setIsSelected(_tmpIsSelected);
        final boolean _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
        _item.setIsUploaded(_tmpIsUploaded);
        final long _tmpVerificationDocumentId;
        _tmpVerificationDocumentId = _cursor.getLong(_cursorIndexOfVerificationDocumentId);
        _item.setVerificationDocumentId(_tmpVerificationDocumentId);
        final long _tmpDocumentType;
        _tmpDocumentType = _cursor.getLong(_cursorIndexOfDocumentType);
        _item.setDocumentType(_tmpDocumentType);
        final String _tmpDocumentName;
        _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
        _item.setDocumentName(_tmpDocumentName);
        final String _tmpOtherDocumentName;
        _tmpOtherDocumentName = _cursor.getString(_cursorIndexOfOtherDocumentName);
        _item.setOtherDocumentName(_tmpOtherDocumentName);
        final long _tmpAccessType;
        _tmpAccessType = _cursor.getLong(_cursorIndexOfAccessType);
        _item.setAccessType(_tmpAccessType);
        final String _tmpInstructions;
        _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
        _item.setInstructions(_tmpInstructions);
        final long _tmpDocumentRequirement;
        _tmpDocumentRequirement = _cursor.getLong(_cursorIndexOfDocumentRequirement);
        _item.setDocumentRequirement(_tmpDocumentRequirement);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row matching business, type and verification document id, or null when none
  // matches.
  @Override
  public pw_DocumentVerificationList getDocumentVerificationListByDocumentVerificationId(
      String businessId, long documentType, long documentVerificationId) {
    // The SQL has no limit, but only the first row is read below. Any further matches are ignored.
    final String _sql = "Select * from pw_DocumentVerificationList where BusinessId=? and DocumentType=? and VerificationDocumentId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, documentType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, documentVerificationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSelected");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "IsUploaded");
      final int _cursorIndexOfVerificationDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "VerificationDocumentId");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentType");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentName");
      final int _cursorIndexOfOtherDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "OtherDocumentName");
      final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessType");
      final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "Instructions");
      final int _cursorIndexOfDocumentRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentRequirement");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayOrder");
      final pw_DocumentVerificationList _result;
      // Only the first matching row is mapped. The cursor may hold more, and they are discarded
      // when it closes.
      if(_cursor.moveToFirst()) {
        _result = new pw_DocumentVerificationList();
        final boolean _tmpIsSelected;
        _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
        _result.setIsSelected(_tmpIsSelected);
        final boolean _tmpIsUploaded;
        _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
        _result.setIsUploaded(_tmpIsUploaded);
        final long _tmpVerificationDocumentId;
        _tmpVerificationDocumentId = _cursor.getLong(_cursorIndexOfVerificationDocumentId);
        _result.setVerificationDocumentId(_tmpVerificationDocumentId);
        final long _tmpDocumentType;
        _tmpDocumentType = _cursor.getLong(_cursorIndexOfDocumentType);
        _result.setDocumentType(_tmpDocumentType);
        final String _tmpDocumentName;
        _tmpDocumentName = _cursor.getString(_cursorIndexOfDocumentName);
        _result.setDocumentName(_tmpDocumentName);
        final String _tmpOtherDocumentName;
        _tmpOtherDocumentName = _cursor.getString(_cursorIndexOfOtherDocumentName);
        _result.setOtherDocumentName(_tmpOtherDocumentName);
        final long _tmpAccessType;
        _tmpAccessType = _cursor.getLong(_cursorIndexOfAccessType);
        _result.setAccessType(_tmpAccessType);
        final String _tmpInstructions;
        _tmpInstructions = _cursor.getString(_cursorIndexOfInstructions);
        _result.setInstructions(_tmpInstructions);
        final long _tmpDocumentRequirement;
        _tmpDocumentRequirement = _cursor.getLong(_cursorIndexOfDocumentRequirement);
        _result.setDocumentRequirement(_tmpDocumentRequirement);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _result.setBusinessId(_tmpBusinessId);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        _result.setDisplayOrder(_tmpDisplayOrder);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
