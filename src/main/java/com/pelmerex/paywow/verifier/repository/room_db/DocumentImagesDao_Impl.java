/*
 * Reads and writes rows of the pw_DocumentImages SQLite table through Room, mapping each row to
 * and from a pw_DocumentImages object. The constructor builds one insert adapter and two reusable
 * delete statements over the shared RoomDatabase. The write methods bind their arguments into
 * those statements and run them inside a transaction that commits only if execution finishes
 * without an exception. Each query method binds its filter values into a pooled RoomSQLiteQuery,
 * copies every cursor row into a new object column by column, and releases cursor and query in a
 * finally block. Two of the queries join pw_DocumentVerificationList so that only images of
 * selected verification entries come back.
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

import com.pelmerex.paywow.verifier.core.pw_DocumentImages;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DocumentImagesDao on one RoomDatabase. Every method blocks the calling thread until
 * its SQL finishes. Apart from the statement holders in the fields, no state is kept between
 * calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentImagesDao_Impl implements DocumentImagesDao {
  // Database that every statement and query runs against. It also supplies the transaction calls
  // that wrap each write.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the binding of one entity into its 14 placeholders.
  // Within this class it is used only by insertOrUpdateDocumentImages.
  private final EntityInsertionAdapter<pw_DocumentImages> __insertionAdapterOfpw_DocumentImages;

  // Reusable compiled delete used by deleteAllSubmittedEntries. Each use must pair acquire with
  // release so that the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSubmittedEntries;

  // Reusable compiled delete used by deleteDataByImageId. It holds the same SQL as the field
  // above, but it is a separate object, so the two methods never contend for one compiled
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDataByImageId;

  // Stores the database and creates the statement holders. Each holder compiles its SQL text only
  // when it is first used, not here.
  public DocumentImagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfpw_DocumentImages = new EntityInsertionAdapter<pw_DocumentImages>(__db) {
      // The column order here fixes the placeholder positions that bind fills: ImageId is 1,
      // LocalPath 2, and so on up to DocumentSubmittedOn at 14. Adding or moving a column means
      // changing both lists together, or values land in the wrong columns.
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an ImageId of 0 into NULL, so an object whose id was never set does
        // not target a row with id 0, and the table's handling of a NULL ImageId decides the
        // stored value. OR REPLACE deletes any row that clashes on a unique or primary-key
        // constraint before inserting, so for an existing key the call acts as an update.
        return "INSERT OR REPLACE INTO `pw_DocumentImages` (`ImageId`,`LocalPath`,`DocumentLocalName`,`s3AmazonImagePath`,`DocumentType`,`DocumentName`,`OtherDocumentName`,`AccessType`,`DocumentRequirement`,`VerificationDocumentId`,`BusinessId`,`Location`,`DocumentCapturedOn`,`DocumentSubmittedOn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 14 placeholders from the entity getters, in the same order as the column list.
      // String getters are checked for null because bindString does not accept null, so null
      // fields are stored as SQL NULL. Numeric getters are bound with bindLong without a null
      // check.
      @Override
      public void bind(SupportSQLiteStatement stmt, pw_DocumentImages value) {
        // ImageId is bound as a number even when it is 0. The nullif in the SQL, not this code,
        // turns 0 into NULL.
        stmt.bindLong(1, value.getImageId());
        if (value.getLocalPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalPath());
        }
        if (value.getDocumentLocalName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDocumentLocalName());
        }
        // The remote image path may be null, for example before an upload has set it. It is then
        // stored as NULL, and the two join queries below can tell such rows apart.
        if (value.getS3AmazonImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getS3AmazonImagePath());
        }
        stmt.bindLong(5, value.getDocumentType());
        if (value.getDocumentName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDocumentName());
        }
        if (value.getOtherDocumentName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOtherDocumentName());
        }
        stmt.bindLong(8, value.getAccessType());
        stmt.bindLong(9, value.getDocumentRequirement());
        stmt.bindLong(10, value.getVerificationDocumentId());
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
        // Both timestamps are bound as plain longs and stored unchanged, in whatever unit the
        // entity holds them.
        stmt.bindLong(13, value.getDocumentCapturedOn());
        stmt.bindLong(14, value.getDocumentSubmittedOn());
      }
    };
    // Statement for deleteAllSubmittedEntries. Its SQL deletes by ImageId, the same text as the
    // next holder, so either method called with the same id removes the same row.
    this.__preparedStmtOfDeleteAllSubmittedEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from pw_DocumentImages where ImageId=?";
        return _query;
      }
    };
    // Statement for deleteDataByImageId. It is compiled lazily and cached like the one above.
    this.__preparedStmtOfDeleteDataByImageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from pw_DocumentImages where ImageId=?";
        return _query;
      }
    };
  }

  // Writes one entity through the insertion adapter inside its own transaction. Example: an object
  // with ImageId 0 is inserted as a new row, while one whose key matches an existing row replaces
  // that row. If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
  // write back. The exception still reaches the caller.
  @Override
  public void insertOrUpdateDocumentImages(final pw_DocumentImages pw_documentImages) {
    // Room's guard that this blocking call is not made inside a suspending transaction. It fails
    // the call instead of letting it run on the wrong connection context.
    __db.assertNotSuspendingTransaction();
    // Transactions nest. If the calling thread already holds one, this call joins it, and the
    // commit happens only when the outermost transaction ends successfully.
    __db.beginTransaction();
    try {
      __insertionAdapterOfpw_DocumentImages.insert(pw_documentImages);
      // Marks the write for commit. It is reached only when insert returned normally.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the success and the exception path, so the connection is not left inside an
      // open transaction.
      __db.endTransaction();
    }
  }

  // Deletes the rows whose ImageId equals imageId, using the shared statement. An id that matches
  // no row deletes nothing and raises no error. The affected-row count returned by
  // executeUpdateDelete is discarded, so callers cannot tell a hit from a miss.
  @Override
  public void deleteAllSubmittedEntries(final int imageId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement when it is free, or builds a new one when
    // another caller holds it. Concurrent calls therefore do not overwrite each other's bound
    // argument.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubmittedEntries.acquire();
    int _argIndex = 1;
    // The int id is widened to long for binding. Negative values are bound as they are and simply
    // match no row unless such an id is stored.
    _stmt.bindLong(_argIndex, imageId);
    // Binding happens before the transaction starts; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and sits in finally, so the statement returns to its
      // holder even when the delete throws. Without it, every later call would have to build a
      // fresh statement.
      __preparedStmtOfDeleteAllSubmittedEntries.release(_stmt);
    }
  }

  // Same steps as deleteAllSubmittedEntries, with its own statement holder. The delete is keyed by
  // ImageId alone, so no business, type or submission column is checked.
  @Override
  public void deleteDataByImageId(final int imageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataByImageId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, imageId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to its holder on every path, as in the method above.
      __preparedStmtOfDeleteDataByImageId.release(_stmt);
    }
  }

  // Returns one business's images of one document type, one row per VerificationDocumentId, sorted
  // newest capture first. The SELECT uses * with GROUP BY and no aggregate, so SQLite fills each
  // group's columns from one arbitrary row of that group, and which image of a document comes back
  // is not fixed. Example: three images for verification document 5 and one for document 9 give a
  // two-element list.
  @Override
  public List<pw_DocumentImages> getTotalDocumentsListByDocumentType(String businessId,
      long documentType) {
    // ORDER BY runs after grouping, so it sorts the chosen row of each group by its
    // DocumentCapturedOn. Rows with equal capture times have no guaranteed relative order.
    final String _sql = "select * from pw_DocumentImages where BusinessId=? and DocumentType=? GROUP by VerificationDocumentId ORDER by DocumentCapturedOn DESC ";
    // Takes a pooled query object sized for two arguments. release() at the end returns it to the
    // pool, and it must not be touched after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null businessId is bound as SQL NULL. BusinessId=NULL is never true in SQL, so the result
    // is then an empty list, not the rows whose business is null.
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, documentType);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as SQLite returns it, without first being copied into memory.
    // null passes no cancellation signal, so the query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of silently reading the wrong field.
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageId");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "LocalPath");
      final int _cursorIndexOfDocumentLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentLocalName");
      final int _cursorIndexOfS3AmazonImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "s3AmazonImagePath");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentType");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentName");
      final int _cursorIndexOfOtherDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "OtherDocumentName");
      final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessType");
      final int _cursorIndexOfDocumentRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentRequirement");
      final int _cursorIndexOfVerificationDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "VerificationDocumentId");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfDocumentCapturedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentCapturedOn");
      final int _cursorIndexOfDocumentSubmittedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentSubmittedOn");
      // getCount sizes the list up front. With no matching rows the loop never runs, and an empty
      // list is returned, not null.
      final List<pw_DocumentImages> _result = new ArrayList<pw_DocumentImages>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final pw_DocumentImages _item;
        _item = new pw_DocumentImages();
        final int _tmpImageId;
        // ImageId is read with getInt to match the entity's int setter, while the other numeric
        // columns are read as long.
        _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
        _item.setImageId(_tmpImageId);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpDocumentLocalName;
        _tmpDocumentLocalName = _cursor.getString(_cursorIndexOfDocumentLocalName);
        _item.setDocumentLocalName(_tmpDocumentLocalName);
        final String _tmpS3AmazonImagePath;
        _tmpS3AmazonImagePath = _cursor.getString(_cursorIndexOfS3AmazonImagePath);
        _item.setS3AmazonImagePath(_tmpS3AmazonImagePath);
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
        final long _tmpDocumentRequirement;
        _tmpDocumentRequirement = _cursor.getLong(_cursorIndexOfDocumentRequirement);
        _item.setDocumentRequirement(_tmpDocumentRequirement);
        final long _tmpVerificationDocumentId;
        _tmpVerificationDocumentId = _cursor.getLong(_cursorIndexOfVerificationDocumentId);
        _item.setVerificationDocumentId(_tmpVerificationDocumentId);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final long _tmpDocumentCapturedOn;
        _tmpDocumentCapturedOn = _cursor.getLong(_cursorIndexOfDocumentCapturedOn);
        _item.setDocumentCapturedOn(_tmpDocumentCapturedOn);
        final long _tmpDocumentSubmittedOn;
        _tmpDocumentSubmittedOn = _cursor.getLong(_cursorIndexOfDocumentSubmittedOn);
        _item.setDocumentSubmittedOn(_tmpDocumentSubmittedOn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released. Both happen even when a lookup
      // or setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every image row whose business, document type and document name all match exactly.
  // There is no grouping and no ORDER BY, so the row order is whatever SQLite yields.
  // OtherDocumentName is not filtered, so rows with any value there, including NULL, are included.
  @Override
  public List<pw_DocumentImages> getLocalPathListWithoutOtherDocumentName(String businessId,
      long documentType, String documentName) {
    // DocumentName=? is an exact comparison and, unless the column declares another collation,
    // case-sensitive under SQLite's default BINARY collation.
    final String _sql = "select * from pw_DocumentImages where BusinessId=? and DocumentType=? and DocumentName=?";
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
    // As with businessId, a null documentName matches no row, so the list comes back empty.
    if (documentName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, documentName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The row-to-object copy below uses the same field-by-field mapping as the other
      // single-table queries. A column added to the entity has to be added to each copy.
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageId");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "LocalPath");
      final int _cursorIndexOfDocumentLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentLocalName");
      final int _cursorIndexOfS3AmazonImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "s3AmazonImagePath");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentType");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentName");
      final int _cursorIndexOfOtherDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "OtherDocumentName");
      final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessType");
      final int _cursorIndexOfDocumentRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentRequirement");
      final int _cursorIndexOfVerificationDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "VerificationDocumentId");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfDocumentCapturedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentCapturedOn");
      final int _cursorIndexOfDocumentSubmittedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentSubmittedOn");
      // One object per matching row; identical rows are not merged, so the list length equals the
      // number of matching rows.
      final List<pw_DocumentImages> _result = new ArrayList<pw_DocumentImages>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final pw_DocumentImages _item;
        _item = new pw_DocumentImages();
        final int _tmpImageId;
        _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
        _item.setImageId(_tmpImageId);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpDocumentLocalName;
        _tmpDocumentLocalName = _cursor.getString(_cursorIndexOfDocumentLocalName);
        _item.setDocumentLocalName(_tmpDocumentLocalName);
        final String _tmpS3AmazonImagePath;
        _tmpS3AmazonImagePath = _cursor.getString(_cursorIndexOfS3AmazonImagePath);
        _item.setS3AmazonImagePath(_tmpS3AmazonImagePath);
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
        final long _tmpDocumentRequirement;
        _tmpDocumentRequirement = _cursor.getLong(_cursorIndexOfDocumentRequirement);
        _item.setDocumentRequirement(_tmpDocumentRequirement);
        final long _tmpVerificationDocumentId;
        _tmpVerificationDocumentId = _cursor.getLong(_cursorIndexOfVerificationDocumentId);
        _item.setVerificationDocumentId(_tmpVerificationDocumentId);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final long _tmpDocumentCapturedOn;
        _tmpDocumentCapturedOn = _cursor.getLong(_cursorIndexOfDocumentCapturedOn);
        _item.setDocumentCapturedOn(_tmpDocumentCapturedOn);
        final long _tmpDocumentSubmittedOn;
        _tmpDocumentSubmittedOn = _cursor.getLong(_cursorIndexOfDocumentSubmittedOn);
        _item.setDocumentSubmittedOn(_tmpDocumentSubmittedOn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool on every path, including a failed
      // column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  // Narrows the previous query by an exact OtherDocumentName match. A null otherDocumentName
  // cannot select rows whose OtherDocumentName is NULL, because = never matches NULL. Such rows
  // are reachable only through queries that do not filter on that column.
  @Override
  public List<pw_DocumentImages> getLocalPathListWithOtherDocumentName(String businessId,
      long documentType, String documentName, String otherDocumentName) {
    final String _sql = "select * from pw_DocumentImages where BusinessId=? and DocumentType=? and DocumentName=? and OtherDocumentName=?";
    // Four arguments, bound in the order of the ? marks: business, type, name, other name.
    // Changing the WHERE order means renumbering the bind indexes below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, documentType);
    _argIndex = 3;
    if (documentName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, documentName);
    }
    _argIndex = 4;
    // A null here makes the whole WHERE clause false for every row, whatever the other three
    // arguments are.
    if (otherDocumentName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, otherDocumentName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageId");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "LocalPath");
      final int _cursorIndexOfDocumentLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentLocalName");
      final int _cursorIndexOfS3AmazonImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "s3AmazonImagePath");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentType");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentName");
      final int _cursorIndexOfOtherDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "OtherDocumentName");
      final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessType");
      final int _cursorIndexOfDocumentRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentRequirement");
      final int _cursorIndexOfVerificationDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "VerificationDocumentId");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfDocumentCapturedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentCapturedOn");
      final int _cursorIndexOfDocumentSubmittedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentSubmittedOn");
      // Rows are collected in the order SQLite returns them, because the query has no ORDER BY.
      final List<pw_DocumentImages> _result = new ArrayList<pw_DocumentImages>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final pw_DocumentImages _item;
        _item = new pw_DocumentImages();
        final int _tmpImageId;
        _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
        _item.setImageId(_tmpImageId);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpDocumentLocalName;
        _tmpDocumentLocalName = _cursor.getString(_cursorIndexOfDocumentLocalName);
        _item.setDocumentLocalName(_tmpDocumentLocalName);
        final String _tmpS3AmazonImagePath;
        _tmpS3AmazonImagePath = _cursor.getString(_cursorIndexOfS3AmazonImagePath);
        _item.setS3AmazonImagePath(_tmpS3AmazonImagePath);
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
        final long _tmpDocumentRequirement;
        _tmpDocumentRequirement = _cursor.getLong(_cursorIndexOfDocumentRequirement);
        _item.setDocumentRequirement(_tmpDocumentRequirement);
        final long _tmpVerificationDocumentId;
        _tmpVerificationDocumentId = _cursor.getLong(_cursorIndexOfVerificationDocumentId);
        _item.setVerificationDocumentId(_tmpVerificationDocumentId);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final long _tmpDocumentCapturedOn;
        _tmpDocumentCapturedOn = _cursor.getLong(_cursorIndexOfDocumentCapturedOn);
        _item.setDocumentCapturedOn(_tmpDocumentCapturedOn);
        final long _tmpDocumentSubmittedOn;
        _tmpDocumentSubmittedOn = _cursor.getLong(_cursorIndexOfDocumentSubmittedOn);
        _item.setDocumentSubmittedOn(_tmpDocumentSubmittedOn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as the other queries: the cursor is closed first, then the pooled
      // statement is released.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up images by business, VerificationDocumentId and OtherDocumentName instead of by type
  // and name. Example: businessId "B1", verificationDocumentId 12 and otherDocumentName "Lease"
  // return every row with exactly those three values. A mismatch in any one of them, or a null
  // argument, excludes the row.
  @Override
  public List<pw_DocumentImages> getImageListByOtherDocName(String businessId,
      long verificationDocumentId, String otherDocumentName) {
    final String _sql = "select * from pw_DocumentImages where BusinessId=? and VerificationDocumentId=? and OtherDocumentName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    _argIndex = 2;
    // bindLong takes the full long, so ids beyond the int range are compared without truncation.
    _statement.bindLong(_argIndex, verificationDocumentId);
    _argIndex = 3;
    if (otherDocumentName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, otherDocumentName);
    }
    __db.assertNotSuspendingTransaction();
    // Plain read on the calling thread. The result reflects committed data and any uncommitted
    // writes of a transaction this thread already holds.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageId");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "LocalPath");
      final int _cursorIndexOfDocumentLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentLocalName");
      final int _cursorIndexOfS3AmazonImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "s3AmazonImagePath");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentType");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentName");
      final int _cursorIndexOfOtherDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "OtherDocumentName");
      final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessType");
      final int _cursorIndexOfDocumentRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentRequirement");
      final int _cursorIndexOfVerificationDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "VerificationDocumentId");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfDocumentCapturedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentCapturedOn");
      final int _cursorIndexOfDocumentSubmittedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentSubmittedOn");
      // The list is pre-sized from the cursor count; each matching row becomes one element.
      final List<pw_DocumentImages> _result = new ArrayList<pw_DocumentImages>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final pw_DocumentImages _item;
        _item = new pw_DocumentImages();
        final int _tmpImageId;
        _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
        _item.setImageId(_tmpImageId);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpDocumentLocalName;
        _tmpDocumentLocalName = _cursor.getString(_cursorIndexOfDocumentLocalName);
        _item.setDocumentLocalName(_tmpDocumentLocalName);
        final String _tmpS3AmazonImagePath;
        _tmpS3AmazonImagePath = _cursor.getString(_cursorIndexOfS3AmazonImagePath);
        _item.setS3AmazonImagePath(_tmpS3AmazonImagePath);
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
        final long _tmpDocumentRequirement;
        _tmpDocumentRequirement = _cursor.getLong(_cursorIndexOfDocumentRequirement);
        _item.setDocumentRequirement(_tmpDocumentRequirement);
        final long _tmpVerificationDocumentId;
        _tmpVerificationDocumentId = _cursor.getLong(_cursorIndexOfVerificationDocumentId);
        _item.setVerificationDocumentId(_tmpVerificationDocumentId);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final long _tmpDocumentCapturedOn;
        _tmpDocumentCapturedOn = _cursor.getLong(_cursorIndexOfDocumentCapturedOn);
        _item.setDocumentCapturedOn(_tmpDocumentCapturedOn);
        final long _tmpDocumentSubmittedOn;
        _tmpDocumentSubmittedOn = _cursor.getLong(_cursorIndexOfDocumentSubmittedOn);
        _item.setDocumentSubmittedOn(_tmpDocumentSubmittedOn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws partway, so the
      // pool does not lose the statement.
      _cursor.close();
      _statement.release();
    }
  }

  // Joins the verification list to the images on VerificationDocumentId. It keeps only images of
  // selected list entries (IsSelected=1) for the given business and type whose s3AmazonImagePath
  // contains the text amazon. Because it is an inner join, images with no matching list entry are
  // dropped, and a list entry with several images yields one element per image.
  @Override
  public List<pw_DocumentImages> getS3AmazonImagePathList(String businessId, long documentType) {
    // Business and type are filtered on the list table (dvl), not on the image columns with the
    // same names. LIKE '%amazon%' matches the text anywhere in the path and, under SQLite's
    // default LIKE, ignores case for ASCII letters, so AMAZON matches too.
    final String _sql = "select * from pw_DocumentVerificationList dvl join pw_DocumentImages di on dvl.VerificationDocumentId=di.VerificationDocumentId where dvl.BusinessId=? and dvl.DocumentType=? and dvl.IsSelected=1 and di.s3AmazonImagePath is not null and di.s3AmazonImagePath LIKE '%amazon%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null businessId compares against dvl.BusinessId and matches nothing, so the list is empty.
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
      // SELECT * over the join returns both tables' columns, so names such as DocumentType,
      // DocumentName and BusinessId occur twice. Each lookup resolves a name to the single column
      // the cursor maps it to, so the unsuffixed and "1" variables for a name hold the same index.
      // Columns that only the list table has, such as IsSelected, are not read into the entity.
      final int _cursorIndexOfVerificationDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "VerificationDocumentId");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentType");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentName");
      final int _cursorIndexOfOtherDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "OtherDocumentName");
      final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessType");
      final int _cursorIndexOfDocumentRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentRequirement");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageId");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "LocalPath");
      final int _cursorIndexOfDocumentLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentLocalName");
      final int _cursorIndexOfS3AmazonImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "s3AmazonImagePath");
      final int _cursorIndexOfDocumentType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentType");
      final int _cursorIndexOfDocumentName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentName");
      final int _cursorIndexOfOtherDocumentName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "OtherDocumentName");
      final int _cursorIndexOfAccessType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessType");
      final int _cursorIndexOfDocumentRequirement1 = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentRequirement");
      final int _cursorIndexOfVerificationDocumentId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "VerificationDocumentId");
      final int _cursorIndexOfBusinessId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfDocumentCapturedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentCapturedOn");
      final int _cursorIndexOfDocumentSubmittedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentSubmittedOn");
      // Each joined row becomes its own object, with no deduplication, so the same image can
      // appear once per list row it joins with.
      final List<pw_DocumentImages> _result = new ArrayList<pw_DocumentImages>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final pw_DocumentImages _item;
        _item = new pw_DocumentImages();
        // Setters run in the order of the lookups above. When a field is set twice, the second
        // call decides the stored value.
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
        final long _tmpDocumentRequirement;
        _tmpDocumentRequirement = _cursor.getLong(_cursorIndexOfDocumentRequirement);
        _item.setDocumentRequirement(_tmpDocumentRequirement);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final int _tmpImageId;
        _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
        _item.setImageId(_tmpImageId);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpDocumentLocalName;
        _tmpDocumentLocalName = _cursor.getString(_cursorIndexOfDocumentLocalName);
        _item.setDocumentLocalName(_tmpDocumentLocalName);
        final String _tmpS3AmazonImagePath;
        _tmpS3AmazonImagePath = _cursor.getString(_cursorIndexOfS3AmazonImagePath);
        _item.setS3AmazonImagePath(_tmpS3AmazonImagePath);
        final long _tmpDocumentType1;
        _tmpDocumentType1 = _cursor.getLong(_cursorIndexOfDocumentType1);
        _item.setDocumentType(_tmpDocumentType1);
        final String _tmpDocumentName1;
        _tmpDocumentName1 = _cursor.getString(_cursorIndexOfDocumentName1);
        _item.setDocumentName(_tmpDocumentName1);
        final String _tmpOtherDocumentName1;
        _tmpOtherDocumentName1 = _cursor.getString(_cursorIndexOfOtherDocumentName1);
        _item.setOtherDocumentName(_tmpOtherDocumentName1);
        final long _tmpAccessType1;
        _tmpAccessType1 = _cursor.getLong(_cursorIndexOfAccessType1);
        _item.setAccessType(_tmpAccessType1);
        final long _tmpDocumentRequirement1;
        _tmpDocumentRequirement1 = _cursor.getLong(_cursorIndexOfDocumentRequirement1);
        _item.setDocumentRequirement(_tmpDocumentRequirement1);
        final long _tmpVerificationDocumentId1;
        _tmpVerificationDocumentId1 = _cursor.getLong(_cursorIndexOfVerificationDocumentId1);
        _item.setVerificationDocumentId(_tmpVerificationDocumentId1);
        final String _tmpBusinessId1;
        _tmpBusinessId1 = _cursor.getString(_cursorIndexOfBusinessId1);
        _item.setBusinessId(_tmpBusinessId1);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final long _tmpDocumentCapturedOn;
        _tmpDocumentCapturedOn = _cursor.getLong(_cursorIndexOfDocumentCapturedOn);
        _item.setDocumentCapturedOn(_tmpDocumentCapturedOn);
        final long _tmpDocumentSubmittedOn;
        _tmpDocumentSubmittedOn = _cursor.getLong(_cursorIndexOfDocumentSubmittedOn);
        _item.setDocumentSubmittedOn(_tmpDocumentSubmittedOn);
        _result.add(_item);
      }
      // Elements follow the join's row order, which the query leaves open because it has no ORDER
      // BY.
      return _result;
    } finally {
      // Closes the cursor before releasing the pooled query, on both normal and exceptional exit.
      _cursor.close();
      _statement.release();
    }
  }

  // Same join and filters as getS3AmazonImagePathList, without the s3AmazonImagePath conditions,
  // so it returns every image of the selected list entries whether or not a remote path is
  // recorded. Example: if a selected entry has three images and two have remote paths, this
  // returns three elements, and getS3AmazonImagePathList at most two.
  @Override
  public List<pw_DocumentImages> getTotalLocalPathList(String businessId, long documentType) {
    // dvl.IsSelected=1 compares with the integer 1, so list rows holding any other value, or NULL,
    // contribute no images.
    final String _sql = "select * from pw_DocumentVerificationList dvl join pw_DocumentImages di on dvl.VerificationDocumentId=di.VerificationDocumentId where dvl.BusinessId=? and dvl.DocumentType=? and dvl.IsSelected=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null businessId matches no list row, so the result is empty.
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
      // The column lookups mirror those in getS3AmazonImagePathList, including the names that
      // occur in both joined tables. A name resolves to one index, so both variables for it point
      // at the same column.
      final int _cursorIndexOfVerificationDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "VerificationDocumentId");
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentType");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentName");
      final int _cursorIndexOfOtherDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "OtherDocumentName");
      final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessType");
      final int _cursorIndexOfDocumentRequirement = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentRequirement");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageId");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "LocalPath");
      final int _cursorIndexOfDocumentLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentLocalName");
      final int _cursorIndexOfS3AmazonImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "s3AmazonImagePath");
      final int _cursorIndexOfDocumentType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentType");
      final int _cursorIndexOfDocumentName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentName");
      final int _cursorIndexOfOtherDocumentName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "OtherDocumentName");
      final int _cursorIndexOfAccessType1 = CursorUtil.getColumnIndexOrThrow(_cursor, "AccessType");
      final int _cursorIndexOfDocumentRequirement1 = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentRequirement");
      final int _cursorIndexOfVerificationDocumentId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "VerificationDocumentId");
      final int _cursorIndexOfBusinessId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "Location");
      final int _cursorIndexOfDocumentCapturedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentCapturedOn");
      final int _cursorIndexOfDocumentSubmittedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentSubmittedOn");
      // Pre-sized from the row count of the join, which can exceed the number of distinct images
      // when one image joins several list rows.
      final List<pw_DocumentImages> _result = new ArrayList<pw_DocumentImages>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final pw_DocumentImages _item;
        _item = new pw_DocumentImages();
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
        final long _tmpDocumentRequirement;
        _tmpDocumentRequirement = _cursor.getLong(_cursorIndexOfDocumentRequirement);
        _item.setDocumentRequirement(_tmpDocumentRequirement);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final int _tmpImageId;
        _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
        _item.setImageId(_tmpImageId);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.setLocalPath(_tmpLocalPath);
        final String _tmpDocumentLocalName;
        _tmpDocumentLocalName = _cursor.getString(_cursorIndexOfDocumentLocalName);
        _item.setDocumentLocalName(_tmpDocumentLocalName);
        final String _tmpS3AmazonImagePath;
        _tmpS3AmazonImagePath = _cursor.getString(_cursorIndexOfS3AmazonImagePath);
        _item.setS3AmazonImagePath(_tmpS3AmazonImagePath);
        final long _tmpDocumentType1;
        _tmpDocumentType1 = _cursor.getLong(_cursorIndexOfDocumentType1);
        _item.setDocumentType(_tmpDocumentType1);
        final String _tmpDocumentName1;
        _tmpDocumentName1 = _cursor.getString(_cursorIndexOfDocumentName1);
        _item.setDocumentName(_tmpDocumentName1);
        final String _tmpOtherDocumentName1;
        _tmpOtherDocumentName1 = _cursor.getString(_cursorIndexOfOtherDocumentName1);
        _item.setOtherDocumentName(_tmpOtherDocumentName1);
        final long _tmpAccessType1;
        _tmpAccessType1 = _cursor.getLong(_cursorIndexOfAccessType1);
        _item.setAccessType(_tmpAccessType1);
        final long _tmpDocumentRequirement1;
        _tmpDocumentRequirement1 = _cursor.getLong(_cursorIndexOfDocumentRequirement1);
        _item.setDocumentRequirement(_tmpDocumentRequirement1);
        final long _tmpVerificationDocumentId1;
        _tmpVerificationDocumentId1 = _cursor.getLong(_cursorIndexOfVerificationDocumentId1);
        _item.setVerificationDocumentId(_tmpVerificationDocumentId1);
        final String _tmpBusinessId1;
        _tmpBusinessId1 = _cursor.getString(_cursorIndexOfBusinessId1);
        _item.setBusinessId(_tmpBusinessId1);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final long _tmpDocumentCapturedOn;
        _tmpDocumentCapturedOn = _cursor.getLong(_cursorIndexOfDocumentCapturedOn);
        _item.setDocumentCapturedOn(_tmpDocumentCapturedOn);
        final long _tmpDocumentSubmittedOn;
        _tmpDocumentSubmittedOn = _cursor.getLong(_cursorIndexOfDocumentSubmittedOn);
        _item.setDocumentSubmittedOn(_tmpDocumentSubmittedOn);
        _result.add(_item);
      }
      // Returns an empty list, not null, when no selected list entry has images.
      return _result;
    } finally {
      // Cleanup runs on every path; the pooled query is released only after the cursor that used
      // it has been closed.
      _cursor.close();
      _statement.release();
    }
  }
}
