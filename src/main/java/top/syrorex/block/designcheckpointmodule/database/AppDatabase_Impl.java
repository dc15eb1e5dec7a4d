/*
 * Implements AppDatabase on top of Room's open helper for one table of sprite rows: spid,
 * sprite_type, x and y. createOpenHelper wraps a RoomOpenHelper delegate. On a new file the
 * delegate creates the table and Room's bookkeeping row. On a destructive migration it drops the
 * table. On every open it records the database, starts change tracking and compares the live table
 * against the expected column list. All three paths then forward to any callbacks registered on
 * the database. spriteDao builds its DAO on first use and keeps that one object.
 */
package top.syrorex.block.designcheckpointmodule.database;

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
import java.util.List;
import java.util.Set;

/**
 * Room finds this implementation of AppDatabase by its name. It creates and checks the
 * ALL_Sprite_Position table and hands out one SpriteDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Written into room_master_table when the file is created and passed as both identity hashes, so
  // an existing file is checked against it on open.
  private static final String IDENTITY_HASH = "70e2378e3016fe797d21427b7011ed1d";

  // Volatile so that spriteDao's unlocked read sees a fully constructed DAO that another thread
  // published inside the synchronized block.
  private volatile SpriteDao _spriteDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 handed to the delegate matches version = 1 on AppDatabase's @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps SQLite from reusing the spid of a deleted row. x and y are NOT NULL
        // REAL, while sprite_type may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ALL_Sprite_Position` (`spid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sprite_type` TEXT, `x` REAL NOT NULL, `y` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The key is fixed, so INSERT OR REPLACE overwrites the one bookkeeping row rather than
        // adding another on each create.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", new Object[] {42, IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the sprite table is dropped; callbacks hear of it through onDestructiveMigration so
        // they can react to the lost rows.
        _db.execSQL("DROP TABLE IF EXISTS `ALL_Sprite_Position`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialised before any callback's onOpen
        // runs, so callbacks see a fully usable database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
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
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, position in the primary key (1 for
        // spid, 0 for the rest) and default value.
        final HashMap<String, TableInfo.Column> _columnsALLSpritePosition = new HashMap<String, TableInfo.Column>(4);
        _columnsALLSpritePosition.put("spid", new TableInfo.Column("spid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsALLSpritePosition.put("sprite_type", new TableInfo.Column("sprite_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsALLSpritePosition.put("x", new TableInfo.Column("x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsALLSpritePosition.put("y", new TableInfo.Column("y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysALLSpritePosition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesALLSpritePosition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoALLSpritePosition = new TableInfo("ALL_Sprite_Position", _columnsALLSpritePosition, _foreignKeysALLSpritePosition, _indicesALLSpritePosition);
        // TableInfo.read describes the table as it actually exists in the file; any difference in
        // columns, keys or indices yields a failed result carrying both descriptions.
        final TableInfo _existingALLSpritePosition = TableInfo.read(_db, "ALL_Sprite_Position");
        if (!_infoALLSpritePosition.equals(_existingALLSpritePosition)) {
          return new RoomOpenHelper.ValidationResult(false, "ALL_Sprite_Position(top.syrorex.block.designcheckpointmodule.database.SpritePosition).\n"
                  + " Expected:\n" + _infoALLSpritePosition + "\n"
                  + " Found:\n" + _existingALLSpritePosition);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper uses the database name and factory from the builder's configuration, so the file
    // name passed to Room.databaseBuilder ends up here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables or views, the tracker watches only ALL_Sprite_Position, and observers
    // of that table are told when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ALL_Sprite_Position");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ALL_Sprite_Position`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction has ended and copies the deletions from the
      // write-ahead log into the main file. VACUUM runs only when no transaction is still open,
      // because SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SpriteDao spriteDao() {
    // Double-checked locking: the common path returns without taking the lock, and the second null
    // check stops two threads from each building a DAO.
    if (_spriteDao != null) {
      return _spriteDao;
    } else {
      synchronized(this) {
        if(_spriteDao == null) {
          _spriteDao = new SpriteDao_Impl(this);
        }
        return _spriteDao;
      }
    }
  }
}
