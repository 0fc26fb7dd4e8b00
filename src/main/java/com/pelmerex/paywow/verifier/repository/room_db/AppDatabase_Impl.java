/*
 * Defines the on-device SQLite schema of five tables and connects it to Room's open lifecycle.
 * createOpenHelper hands a RoomOpenHelper callback to the configured helper factory. On first open
 * that callback creates the tables and records the identity hash. On later opens Room compares
 * that hash, and after migrations onValidateSchema checks each table's real columns against the
 * expected ones. createInvalidationTracker registers the same five table names so observers hear
 * about writes, and clearAllTables empties them in one transaction. The DAO getters lazily build
 * one implementation per DAO bound to this database, shared across threads through volatile fields
 * and double-checked locking.
 */
package com.pelmerex.paywow.verifier.repository.room_db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field stays null until its getter first runs; volatile makes a fully built instance
   * visible to threads that read the field outside the lock.
   */
  private volatile UserDao _userDao;

  private volatile BusinessDao _businessDao;

  private volatile DocumentCategoryDao _documentCategoryDao;

  private volatile DocumentVerificationListDao _documentVerificationListDao;

  private volatile DocumentImagesDao _documentImagesDao;

  /**
   * Room calls this while building the database; the returned helper opens the file named in the
   * configuration, and the callback below drives table creation, schema checks and open hooks.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The argument 5 is the schema version; RoomOpenHelper compares it with the version stored in
    // the file to decide between creation, migration or destructive recreation. The two hash
    // strings at the end are what it checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // TEXT columns here are nullable and INTEGER columns are NOT NULL, so an entity field
        // mapped to an INTEGER column can never be stored as null. AUTOINCREMENT on ImageId means
        // SQLite never hands out the id of a deleted row again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pw_DocumentImages` (`ImageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `LocalPath` TEXT, `DocumentLocalName` TEXT, `s3AmazonImagePath` TEXT, `DocumentType` INTEGER NOT NULL, `DocumentName` TEXT, `OtherDocumentName` TEXT, `AccessType` INTEGER NOT NULL, `DocumentRequirement` INTEGER NOT NULL, `VerificationDocumentId` INTEGER NOT NULL, `BusinessId` TEXT, `Location` TEXT, `DocumentCapturedOn` INTEGER NOT NULL, `DocumentSubmittedOn` INTEGER NOT NULL)");
        // DocumentType alone is the primary key, so at most one category row exists per type
        // whatever its BusinessId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pw_DocumentCategory` (`DocumentType` INTEGER NOT NULL, `BusinessId` TEXT, `DocumentCategoryName` TEXT, `Selected` INTEGER NOT NULL, `SubmittedDocumentCount` INTEGER NOT NULL, `VerifierDocuments` INTEGER NOT NULL, PRIMARY KEY(`DocumentType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pw_Business` (`AddressLine1` TEXT, `AddressLine2` TEXT, `City` TEXT, `StateName` TEXT, `StateId` INTEGER NOT NULL, `StateCode` TEXT, `ZipCode` TEXT, `UserId` TEXT, `BusinessId` TEXT NOT NULL, `BusinessName` TEXT, `isActive` INTEGER NOT NULL, `IsDeleted` INTEGER NOT NULL, `EIN` TEXT, PRIMARY KEY(`BusinessId`))");
        // UserId is a NOT NULL text primary key, so each user id appears in at most one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pw_Users` (`UserId` TEXT NOT NULL, `EmailAddress` TEXT, `ContactName` TEXT, `LanguagePreference` TEXT, `AccessToken` TEXT, `UserInfoKey` TEXT, `UserDeviceId` INTEGER NOT NULL, `LoginResponseType` TEXT, `isActive` INTEGER NOT NULL, `IsDeleted` INTEGER NOT NULL, `BusinessId` TEXT, `Location` TEXT, `LocationTimeStamp` INTEGER NOT NULL, `UpdateTimeStamp` TEXT, `RefreshToken` TEXT, `AccessTokenExpiryIn` TEXT, `AccessTokenExpiryTimeStamp` TEXT, PRIMARY KEY(`UserId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pw_DocumentVerificationList` (`IsSelected` INTEGER NOT NULL, `IsUploaded` INTEGER NOT NULL, `VerificationDocumentId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `DocumentType` INTEGER NOT NULL, `DocumentName` TEXT, `OtherDocumentName` TEXT, `AccessType` INTEGER NOT NULL, `Instructions` TEXT, `DocumentRequirement` INTEGER NOT NULL, `BusinessId` TEXT, `DisplayOrder` INTEGER NOT NULL)");
        // room_master_table holds a single row whose identity_hash Room reads on later opens; if
        // it differs from the hash passed to RoomOpenHelper, opening fails rather than running
        // against a mismatched schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row at this fixed id even if creation runs again;
        // the literal must stay equal to the first hash string passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '862b46a4e9dd54eaf82fef9f0bfcb266')");
      }

      // Used when Room falls back to destructive recreation: it drops the five entity tables, then
      // tells each registered callback. room_master_table is kept, and createAllTables rewrites
      // its row afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `pw_DocumentImages`");
        _db.execSQL("DROP TABLE IF EXISTS `pw_DocumentCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `pw_Business`");
        _db.execSQL("DROP TABLE IF EXISTS `pw_Users`");
        _db.execSQL("DROP TABLE IF EXISTS `pw_DocumentVerificationList`");
        // mCallbacks is null when the builder added no callbacks, which is why each loop over it
        // is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables when the file is first created, so callbacks see the new, empty
      // tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker and the callbacks run, so base-class operations and any
        // callback query use this connection.
        mDatabase = _db;
        // Sets up the tracker's bookkeeping on this connection; without it, writes to the five
        // tables would not reach observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run; DBUtil drops any FTS content-sync triggers it finds in the
      // file.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Room calls this after migrations. Tables are checked in a fixed order, and the first
      // mismatch returns a failed result whose message shows the expected and found layouts. Room
      // then turns that result into an exception instead of opening the database. A passing result
      // needs all five tables to match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPwDocumentImages = new HashMap<String, TableInfo.Column>(14);
        // The Column arguments are the name, declared type, NOT NULL flag, position in the primary
        // key (0 means not a key column), default value and origin. ImageId is the only column at
        // position 1, which matches the CREATE TABLE statement.
        _columnsPwDocumentImages.put("ImageId", new TableInfo.Column("ImageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentImages.put("LocalPath", new TableInfo.Column("LocalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentImages.put("DocumentLocalName", new TableInfo.Column("DocumentLocalName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentImages.put("s3AmazonImagePath", new TableInfo.Column("s3AmazonImagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentImages.put("DocumentType", new TableInfo.Column("DocumentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentImages.put("DocumentName", new TableInfo.Column("DocumentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentImages.put("OtherDocumentName", new TableInfo.Column("OtherDocumentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentImages.put("AccessType", new TableInfo.Column("AccessType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentImages.put("DocumentRequirement", new TableInfo.Column("DocumentRequirement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentImages.put("VerificationDocumentId", new TableInfo.Column("VerificationDocumentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentImages.put("BusinessId", new TableInfo.Column("BusinessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentImages.put("Location", new TableInfo.Column("Location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentImages.put("DocumentCapturedOn", new TableInfo.Column("DocumentCapturedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentImages.put("DocumentSubmittedOn", new TableInfo.Column("DocumentSubmittedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPwDocumentImages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPwDocumentImages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPwDocumentImages = new TableInfo("pw_DocumentImages", _columnsPwDocumentImages, _foreignKeysPwDocumentImages, _indicesPwDocumentImages);
        final TableInfo _existingPwDocumentImages = TableInfo.read(_db, "pw_DocumentImages");
        // Columns sit in a map keyed by name, so their order does not matter. A missing or extra
        // column fails the check, and so does a changed type affinity, NOT NULL flag or key
        // position.
        if (! _infoPwDocumentImages.equals(_existingPwDocumentImages)) {
          // The message names both the table and its entity class, then prints the expected and
          // found layouts for comparison.
          return new RoomOpenHelper.ValidationResult(false, "pw_DocumentImages(com.pelmerex.paywow.verifier.core.pw_DocumentImages).\n"
                  + " Expected:\n" + _infoPwDocumentImages + "\n"
                  + " Found:\n" + _existingPwDocumentImages);
        }
        // Six columns with DocumentType as the only key column at position 1; Selected,
        // SubmittedDocumentCount and VerifierDocuments must stay NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsPwDocumentCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsPwDocumentCategory.put("DocumentType", new TableInfo.Column("DocumentType", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentCategory.put("BusinessId", new TableInfo.Column("BusinessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentCategory.put("DocumentCategoryName", new TableInfo.Column("DocumentCategoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentCategory.put("Selected", new TableInfo.Column("Selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentCategory.put("SubmittedDocumentCount", new TableInfo.Column("SubmittedDocumentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentCategory.put("VerifierDocuments", new TableInfo.Column("VerifierDocuments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPwDocumentCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPwDocumentCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPwDocumentCategory = new TableInfo("pw_DocumentCategory", _columnsPwDocumentCategory, _foreignKeysPwDocumentCategory, _indicesPwDocumentCategory);
        final TableInfo _existingPwDocumentCategory = TableInfo.read(_db, "pw_DocumentCategory");
        if (! _infoPwDocumentCategory.equals(_existingPwDocumentCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "pw_DocumentCategory(com.pelmerex.paywow.verifier.core.pw_DocumentCategory).\n"
                  + " Expected:\n" + _infoPwDocumentCategory + "\n"
                  + " Found:\n" + _existingPwDocumentCategory);
        }
        // BusinessId is the key at position 1 and the only TEXT column declared NOT NULL, as in
        // the CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsPwBusiness = new HashMap<String, TableInfo.Column>(13);
        _columnsPwBusiness.put("AddressLine1", new TableInfo.Column("AddressLine1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwBusiness.put("AddressLine2", new TableInfo.Column("AddressLine2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwBusiness.put("City", new TableInfo.Column("City", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwBusiness.put("StateName", new TableInfo.Column("StateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwBusiness.put("StateId", new TableInfo.Column("StateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwBusiness.put("StateCode", new TableInfo.Column("StateCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwBusiness.put("ZipCode", new TableInfo.Column("ZipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwBusiness.put("UserId", new TableInfo.Column("UserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwBusiness.put("BusinessId", new TableInfo.Column("BusinessId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwBusiness.put("BusinessName", new TableInfo.Column("BusinessName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwBusiness.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwBusiness.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwBusiness.put("EIN", new TableInfo.Column("EIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPwBusiness = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPwBusiness = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPwBusiness = new TableInfo("pw_Business", _columnsPwBusiness, _foreignKeysPwBusiness, _indicesPwBusiness);
        final TableInfo _existingPwBusiness = TableInfo.read(_db, "pw_Business");
        if (! _infoPwBusiness.equals(_existingPwBusiness)) {
          return new RoomOpenHelper.ValidationResult(false, "pw_Business(com.pelmerex.paywow.verifier.core.pw_Business).\n"
                  + " Expected:\n" + _infoPwBusiness + "\n"
                  + " Found:\n" + _existingPwBusiness);
        }
        // Seventeen columns keyed by UserId; LocationTimeStamp is expected as INTEGER but
        // UpdateTimeStamp and both expiry columns as TEXT, so changing any of those field types
        // changes the expected affinity.
        final HashMap<String, TableInfo.Column> _columnsPwUsers = new HashMap<String, TableInfo.Column>(17);
        _columnsPwUsers.put("UserId", new TableInfo.Column("UserId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwUsers.put("EmailAddress", new TableInfo.Column("EmailAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwUsers.put("ContactName", new TableInfo.Column("ContactName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwUsers.put("LanguagePreference", new TableInfo.Column("LanguagePreference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwUsers.put("AccessToken", new TableInfo.Column("AccessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwUsers.put("UserInfoKey", new TableInfo.Column("UserInfoKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwUsers.put("UserDeviceId", new TableInfo.Column("UserDeviceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwUsers.put("LoginResponseType", new TableInfo.Column("LoginResponseType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwUsers.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwUsers.put("IsDeleted", new TableInfo.Column("IsDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwUsers.put("BusinessId", new TableInfo.Column("BusinessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwUsers.put("Location", new TableInfo.Column("Location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwUsers.put("LocationTimeStamp", new TableInfo.Column("LocationTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwUsers.put("UpdateTimeStamp", new TableInfo.Column("UpdateTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwUsers.put("RefreshToken", new TableInfo.Column("RefreshToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwUsers.put("AccessTokenExpiryIn", new TableInfo.Column("AccessTokenExpiryIn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwUsers.put("AccessTokenExpiryTimeStamp", new TableInfo.Column("AccessTokenExpiryTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPwUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPwUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPwUsers = new TableInfo("pw_Users", _columnsPwUsers, _foreignKeysPwUsers, _indicesPwUsers);
        final TableInfo _existingPwUsers = TableInfo.read(_db, "pw_Users");
        if (! _infoPwUsers.equals(_existingPwUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "pw_Users(com.pelmerex.paywow.verifier.core.pw_Users).\n"
                  + " Expected:\n" + _infoPwUsers + "\n"
                  + " Found:\n" + _existingPwUsers);
        }
        // VerificationDocumentId is the key here, while pw_DocumentImages stores a column of the
        // same name as a plain NOT NULL integer; with no foreign key declared, SQLite does not
        // check that an image's id exists in this table.
        final HashMap<String, TableInfo.Column> _columnsPwDocumentVerificationList = new HashMap<String, TableInfo.Column>(11);
        _columnsPwDocumentVerificationList.put("IsSelected", new TableInfo.Column("IsSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentVerificationList.put("IsUploaded", new TableInfo.Column("IsUploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentVerificationList.put("VerificationDocumentId", new TableInfo.Column("VerificationDocumentId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentVerificationList.put("DocumentType", new TableInfo.Column("DocumentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentVerificationList.put("DocumentName", new TableInfo.Column("DocumentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentVerificationList.put("OtherDocumentName", new TableInfo.Column("OtherDocumentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentVerificationList.put("AccessType", new TableInfo.Column("AccessType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentVerificationList.put("Instructions", new TableInfo.Column("Instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentVerificationList.put("DocumentRequirement", new TableInfo.Column("DocumentRequirement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentVerificationList.put("BusinessId", new TableInfo.Column("BusinessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPwDocumentVerificationList.put("DisplayOrder", new TableInfo.Column("DisplayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPwDocumentVerificationList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPwDocumentVerificationList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPwDocumentVerificationList = new TableInfo("pw_DocumentVerificationList", _columnsPwDocumentVerificationList, _foreignKeysPwDocumentVerificationList, _indicesPwDocumentVerificationList);
        final TableInfo _existingPwDocumentVerificationList = TableInfo.read(_db, "pw_DocumentVerificationList");
        if (! _infoPwDocumentVerificationList.equals(_existingPwDocumentVerificationList)) {
          return new RoomOpenHelper.ValidationResult(false, "pw_DocumentVerificationList(com.pelmerex.paywow.verifier.core.pw_DocumentVerificationList).\n"
                  + " Expected:\n" + _infoPwDocumentVerificationList + "\n"
                  + " Found:\n" + _existingPwDocumentVerificationList);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs restoring after migrations, so this hook is left empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "862b46a4e9dd54eaf82fef9f0bfcb266", "3fc2fa4706c9503c065b3b475f5d1023");
    // Packs the context, the database name from the Room builder and the callback into the
    // configuration the factory needs; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, so the SQLite backend can be swapped without changing
    // this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Both maps are empty because the schema has no FTS shadow tables and no views, so only the five
   * named tables are watched.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pw_DocumentImages","pw_DocumentCategory","pw_Business","pw_Users","pw_DocumentVerificationList");
  }

  /**
   * Deletes every row of the five tables inside one transaction, so either all of them are emptied
   * or none is. room_master_table is untouched, so the stored schema hash survives.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because this does
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // beginTransaction goes through the base class so the invalidation tracker learns of the
    // changes when the transaction ends.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pw_DocumentImages`");
      _db.execSQL("DELETE FROM `pw_DocumentCategory`");
      _db.execSQL("DELETE FROM `pw_Business`");
      _db.execSQL("DELETE FROM `pw_Users`");
      _db.execSQL("DELETE FROM `pw_DocumentVerificationList`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE throws; since setTransactionSuccessful was not reached in that case,
      // the deletes roll back.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file so the VACUUM that
      // follows can shrink it; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unsynchronized read serves the usual case, and the second null
   * check under the lock stops two threads from each building a UserDao_Impl.
   */
  @Override
  public UserDao getUserDao() {
    // A non-null read here is safe to return without locking because the field is volatile and is
    // only assigned a fully constructed object.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as getUserDao. Every getter locks on this database object, so first
   * calls to different getters also wait for one another.
   */
  @Override
  public BusinessDao getBusinessDao() {
    if (_businessDao != null) {
      return _businessDao;
    } else {
      synchronized(this) {
        if(_businessDao == null) {
          _businessDao = new BusinessDao_Impl(this);
        }
        return _businessDao;
      }
    }
  }

  /**
   * Lazily creates the single DocumentCategoryDao_Impl in the same way, under the same lock.
   */
  @Override
  public DocumentCategoryDao getDocumentCategoryDao() {
    if (_documentCategoryDao != null) {
      return _documentCategoryDao;
    } else {
      synchronized(this) {
        if(_documentCategoryDao == null) {
          _documentCategoryDao = new DocumentCategoryDao_Impl(this);
        }
        return _documentCategoryDao;
      }
    }
  }

  /**
   * Same pattern; the instance is reused for every later call on this database.
   */
  @Override
  public DocumentVerificationListDao getDocumentVerificationListDao() {
    if (_documentVerificationListDao != null) {
      return _documentVerificationListDao;
    } else {
      synchronized(this) {
        if(_documentVerificationListDao == null) {
          _documentVerificationListDao = new DocumentVerificationListDao_Impl(this);
        }
        return _documentVerificationListDao;
      }
    }
  }

  /**
   * Same pattern for the images DAO, completing the five getters.
   */
  @Override
  public DocumentImagesDao getDocumentImagesDao() {
    if (_documentImagesDao != null) {
      return _documentImagesDao;
    } else {
      synchronized(this) {
        if(_documentImagesDao == null) {
          _documentImagesDao = new DocumentImagesDao_Impl(this);
        }
        return _documentImagesDao;
      }
    }
  }
}
