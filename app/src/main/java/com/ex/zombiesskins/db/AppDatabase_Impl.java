/*
 * Room's concrete AppDatabase. It builds the SQLite open helper whose callback creates, drops,
 * opens and validates the single Skin table, tracks changes to that table, and hands out one
 * lazily built SkinDao. On a first open the delegate runs createAllTables and then onCreate, which
 * passes the database to every registered callback. Each open stores the database and starts the
 * invalidation tracker before the callbacks' onOpen runs. Schema version 1 and the identity hash
 * written into room_master_table let Room tell whether an existing file still matches this schema.
 */
package com.ex.zombiesskins.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Built at most once by skinDao; volatile so a thread that reads it as non-null also sees the
  // fully built DAO.
  private volatile SkinDao _skinDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 1 is the schema version; the two hash arguments are compared with the hash
    // stored in room_master_table when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // uid is the primary key and must not be null, and favorite is the only other NOT NULL
        // column; viewed, liked and downloaded are nullable integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Skin` (`uid` TEXT NOT NULL, `image_name` TEXT, `imageBase64` TEXT, `viewed` INTEGER, `liked` INTEGER, `downloaded` INTEGER, `favorite` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row with id 42 keeps the identity hash, so later opens can check the file
        // against this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '934ed6c8b7e972986955a5eb7e6a227c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration; after the drop each registered callback is told through
        // onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `Skin`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // DatabaseModule's callback fills the new database from the assets here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Sets up the tracker on this connection before the callbacks run, so later changes to
        // Skin can reach its observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column gives name, SQL type, NOT NULL, position in the primary key (1 for uid, 0
        // for all others) and no default value.
        final HashMap<String, TableInfo.Column> _columnsSkin = new HashMap<String, TableInfo.Column>(7);
        _columnsSkin.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkin.put("image_name", new TableInfo.Column("image_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkin.put("imageBase64", new TableInfo.Column("imageBase64", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkin.put("viewed", new TableInfo.Column("viewed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkin.put("liked", new TableInfo.Column("liked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkin.put("downloaded", new TableInfo.Column("downloaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkin.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkin = new TableInfo("Skin", _columnsSkin, _foreignKeysSkin, _indicesSkin);
        // TableInfo.read gives the file's actual columns, keys and indices; any difference, for
        // example favorite stored as nullable, fails validation with both descriptions in the
        // message.
        final TableInfo _existingSkin = TableInfo.read(_db, "Skin");
        if (! _infoSkin.equals(_existingSkin)) {
          return new RoomOpenHelper.ValidationResult(false, "Skin(com.ex.zombiesskins.db.Skin).\n"
                  + " Expected:\n" + _infoSkin + "\n"
                  + " Found:\n" + _existingSkin);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "934ed6c8b7e972986955a5eb7e6a227c", "934ed6c8b7e972986955a5eb7e6a227c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in the configuration, with the configured name and the
    // Room callback built above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables and no views, so Skin is the only table whose changes are reported.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Skin");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread, since the delete, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Skin`");
      // If the delete throws, this is skipped and endTransaction rolls the delete back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the delete into the main file, and VACUUM then shrinks it;
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SkinDao skinDao() {
    // Double-checked: the unlocked read serves the usual case, and the second check under the lock
    // keeps two threads from each building a DAO.
    if (_skinDao != null) {
      return _skinDao;
    } else {
      synchronized(this) {
        if(_skinDao == null) {
          _skinDao = new SkinDao_Impl(this);
        }
        return _skinDao;
      }
    }
  }
}
