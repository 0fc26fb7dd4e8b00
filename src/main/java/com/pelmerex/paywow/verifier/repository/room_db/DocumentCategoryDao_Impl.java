/*
 * Implements DocumentCategoryDao against the pw_DocumentCategory table with Room. The constructor
 * prepares an INSERT OR REPLACE adapter and two reusable statements: one deletes all categories of
 * a business, the other sets the Selected flag of one category found by business id and document
 * type. Writes run inside a transaction and hand their statement back in finally. Reads take a
 * pooled query, map each row's six columns onto a new pw_DocumentCategory, and close the cursor
 * afterwards. Selected is stored as 1 or 0 and read back as true for any nonzero value.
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

import com.pelmerex.paywow.verifier.core.pw_DocumentCategory;

import java.util.ArrayList;
import java.util.List;

public final class DocumentCategoryDao_Impl implements DocumentCategoryDao {
  /**
   * Database shared by the adapter, both statements and both queries; its transactions wrap each
   * write.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<pw_DocumentCategory> __insertionAdapterOfpw_DocumentCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDocumentCategory;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectedDocumentCategory;

  public DocumentCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfpw_DocumentCategory = new EntityInsertionAdapter<pw_DocumentCategory>(__db) {
      @Override
      public String createQuery() {
        // The six placeholders match this column list in order, and bind fills them by the same
        // positions, so both change together.
        return "INSERT OR REPLACE INTO `pw_DocumentCategory` (`DocumentType`,`BusinessId`,`DocumentCategoryName`,`Selected`,`SubmittedDocumentCount`,`VerifierDocuments`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, pw_DocumentCategory value) {
        // DocumentType, SubmittedDocumentCount and VerifierDocuments are numbers bound with no
        // null branch; only BusinessId and DocumentCategoryName can be stored as NULL.
        stmt.bindLong(1, value.getDocumentType());
        if (value.getBusinessId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBusinessId());
        }
        if (value.getDocumentCategoryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDocumentCategoryName());
        }
        final int _tmp;
        // Selected is stored as 1 or 0; the reads below turn any nonzero value back into true.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getSubmittedDocumentCount());
        stmt.bindLong(6, value.getVerifierDocuments());
      }
    };
    this.__preparedStmtOfDeleteDocumentCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every category of one business; a null businessId matches nothing, since
        // BusinessId = NULL is never true in SQL.
        final String _query = "delete from pw_DocumentCategory where BusinessId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectedDocumentCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new flag is the first placeholder, before the two key columns, so
        // updateSelectedDocumentCategory binds isSelected at position 1 even though it is the
        // method's last parameter.
        final String _query = "update pw_DocumentCategory set Selected=? where BusinessId=? and DocumentType=?";
        return _query;
      }
    };
  }

  @Override
  public void insertDocumentCategory(final pw_DocumentCategory documentCategoryEntity) {
    // INSERT OR REPLACE means a category whose key already exists overwrites the stored row; the
    // transaction commits only if insert returns without throwing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfpw_DocumentCategory.insert(documentCategoryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDocumentCategory(final String businessId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDocumentCategory.acquire();
    int _argIndex = 1;
    if (businessId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, businessId);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so deleting for a business with no categories does
      // nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDocumentCategory.release(_stmt);
    }
  }

  @Override
  public void updateSelectedDocumentCategory(final String businessId, final long documentType,
      final boolean isSelected) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectedDocumentCategory.acquire();
    int _argIndex = 1;
    final int _tmp;
    // For example, true binds 1 and false binds 0, the same encoding the insert adapter uses.
    _tmp = isSelected ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (businessId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, businessId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, documentType);
    __db.beginTransaction();
    try {
      // If no row matches both the business id and the document type, nothing changes and no error
      // is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSelectedDocumentCategory.release(_stmt);
    }
  }

  @Override
  public List<pw_DocumentCategory> getDocumentCategoryList(final String businessId) {
    // Sorted by DocumentType ascending, so one business's categories come back in document-type
    // order.
    final String _sql = "select * from pw_DocumentCategory where BusinessId=? order by DocumentType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (businessId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal; the cursor and pooled
    // query are released in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentType");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfDocumentCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentCategoryName");
      // The Selected column feeds the isSelected value; a missing column throws here, before any
      // row is read.
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "Selected");
      final int _cursorIndexOfSubmittedDocumentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "SubmittedDocumentCount");
      final int _cursorIndexOfVerifierDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "VerifierDocuments");
      // The row count sets the list's starting size; no matching rows gives an empty list, not
      // null.
      final List<pw_DocumentCategory> _result = new ArrayList<pw_DocumentCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final pw_DocumentCategory _item;
        _item = new pw_DocumentCategory();
        final long _tmpDocumentType;
        _tmpDocumentType = _cursor.getLong(_cursorIndexOfDocumentType);
        _item.setDocumentType(_tmpDocumentType);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _item.setBusinessId(_tmpBusinessId);
        final String _tmpDocumentCategoryName;
        _tmpDocumentCategoryName = _cursor.getString(_cursorIndexOfDocumentCategoryName);
        _item.setDocumentCategoryName(_tmpDocumentCategoryName);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        // Nonzero means selected, so a stored 1 reads as true and 0 as false.
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        final int _tmpSubmittedDocumentCount;
        _tmpSubmittedDocumentCount = _cursor.getInt(_cursorIndexOfSubmittedDocumentCount);
        _item.setSubmittedDocumentCount(_tmpSubmittedDocumentCount);
        final int _tmpVerifierDocuments;
        _tmpVerifierDocuments = _cursor.getInt(_cursorIndexOfVerifierDocuments);
        _item.setVerifierDocuments(_tmpVerifierDocuments);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public pw_DocumentCategory getDocumentCategoryByDocumentType(final String businessId,
      final long documentType) {
    // limit 1 returns at most one row for the business id and document type pair.
    final String _sql = "select * from pw_DocumentCategory where BusinessId=? and DocumentType=? limit 1";
    // Pooled query sized for two arguments: businessId at position 1 and documentType at position
    // 2, in the order of the ? marks.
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
      final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentType");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "BusinessId");
      final int _cursorIndexOfDocumentCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentCategoryName");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "Selected");
      final int _cursorIndexOfSubmittedDocumentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "SubmittedDocumentCount");
      final int _cursorIndexOfVerifierDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "VerifierDocuments");
      final pw_DocumentCategory _result;
      // With no matching row _result stays null, so callers get null rather than an empty object.
      if(_cursor.moveToFirst()) {
        _result = new pw_DocumentCategory();
        final long _tmpDocumentType;
        _tmpDocumentType = _cursor.getLong(_cursorIndexOfDocumentType);
        _result.setDocumentType(_tmpDocumentType);
        final String _tmpBusinessId;
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        _result.setBusinessId(_tmpBusinessId);
        final String _tmpDocumentCategoryName;
        _tmpDocumentCategoryName = _cursor.getString(_cursorIndexOfDocumentCategoryName);
        _result.setDocumentCategoryName(_tmpDocumentCategoryName);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _result.setSelected(_tmpIsSelected);
        final int _tmpSubmittedDocumentCount;
        _tmpSubmittedDocumentCount = _cursor.getInt(_cursorIndexOfSubmittedDocumentCount);
        _result.setSubmittedDocumentCount(_tmpSubmittedDocumentCount);
        final int _tmpVerifierDocuments;
        _tmpVerifierDocuments = _cursor.getInt(_cursorIndexOfVerifierDocuments);
        _result.setVerifierDocuments(_tmpVerifierDocuments);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
