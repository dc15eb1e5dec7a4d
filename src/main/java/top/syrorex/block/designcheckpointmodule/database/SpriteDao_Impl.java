/*
 * Implements SpriteDao on a RoomDatabase by pairing each declared call with a prepared SQL
 * statement. Writes go through adapters built once in the constructor and run inside a begin,
 * setSuccessful, end transaction, so a failing statement rolls the whole call back. Reads acquire
 * a pooled RoomSQLiteQuery, bind their arguments, walk the cursor and copy spid, sprite_type, x
 * and y into new SpritePosition objects, closing the cursor and releasing the query in finally.
 * Every call runs synchronously on the caller's thread and first checks that the thread is not
 * inside a suspending transaction.
 */
package top.syrorex.block.designcheckpointmodule.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpriteDao_Impl implements SpriteDao {
  // Every adapter and statement below is bound to this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SpritePosition> __insertionAdapterOfSpritePosition;

  private final EntityDeletionOrUpdateAdapter<SpritePosition> __deletionAdapterOfSpritePosition;

  private final EntityDeletionOrUpdateAdapter<SpritePosition> __updateAdapterOfSpritePosition;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // The adapters and the delete statement are built once here, so each call reuses a compiled
  // statement instead of building its SQL again.
  public SpriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpritePosition = new EntityInsertionAdapter<SpritePosition>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an unset spid of 0 into NULL, so SQLite assigns the next
        // autoincrement id; a row from new SpritePosition(type, 1f, 2f) gets a generated spid,
        // while a nonzero spid that already exists makes OR ABORT fail the insert and throw.
        return "INSERT OR ABORT INTO `ALL_Sprite_Position` (`spid`,`sprite_type`,`x`,`y`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpritePosition value) {
        stmt.bindLong(1, value.spid);
        // A null type is bound as SQL NULL because bindString cannot take null.
        if (value.sprite_type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sprite_type);
        }
        // The float x and y are widened to double for binding and narrowed back with getFloat on
        // read.
        stmt.bindDouble(3, value.x);
        stmt.bindDouble(4, value.y);
      }
    };
    this.__deletionAdapterOfSpritePosition = new EntityDeletionOrUpdateAdapter<SpritePosition>(__db) {
      @Override
      public String createQuery() {
        // Matches only on the primary key, so the other fields of the passed object are ignored
        // and an unknown spid deletes nothing.
        return "DELETE FROM `ALL_Sprite_Position` WHERE `spid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpritePosition value) {
        stmt.bindLong(1, value.spid);
      }
    };
    this.__updateAdapterOfSpritePosition = new EntityDeletionOrUpdateAdapter<SpritePosition>(__db) {
      @Override
      public String createQuery() {
        // spid is bound twice, once as the new value and once in WHERE, so the row is found by its
        // own key; an object whose spid has no row updates nothing.
        return "UPDATE OR ABORT `ALL_Sprite_Position` SET `spid` = ?,`sprite_type` = ?,`x` = ?,`y` = ? WHERE `spid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpritePosition value) {
        stmt.bindLong(1, value.spid);
        if (value.sprite_type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sprite_type);
        }
        stmt.bindDouble(3, value.x);
        stmt.bindDouble(4, value.y);
        stmt.bindLong(5, value.spid);
      }
    };
    // Parameterless statement used by deleteAll; it has to be acquired and released around each
    // use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ALL_Sprite_Position";
      }
    };
  }

  @Override
  public void insertSpritePosition(final SpritePosition spritePosition) {
    __db.assertNotSuspendingTransaction();
    // If setTransactionSuccessful is not reached, endTransaction rolls back, so an aborted insert
    // leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSpritePosition.insert(spritePosition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSpritePosition(final List<SpritePosition> spritePosition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so one failing row also undoes the rows inserted
      // before it.
      __insertionAdapterOfSpritePosition.insert(spritePosition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSpritePosition(final SpritePosition... spritePosition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSpritePosition.insert(spritePosition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SpritePosition spritePosition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSpritePosition.handle(spritePosition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSpritePosition(final SpritePosition... spritePosition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All passed objects are deleted under the same transaction, so the varargs call is
      // all-or-nothing.
      __deletionAdapterOfSpritePosition.handleMultiple(spritePosition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSpritePosition(final SpritePosition spritePosition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSpritePosition.handle(spritePosition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSpritePosition(final SpritePosition... spritePosition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSpritePosition.handleMultiple(spritePosition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back in finally after it ends, so
    // the next deleteAll can reuse it even when this one throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SpritePosition> loadAll() {
    final String _sql = "SELECT * FROM ALL_Sprite_Position";
    // The 0 is the number of bind arguments this query needs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory and null means no cancellation signal; the live
    // cursor must be closed afterwards.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name; a missing column throws before any row is read.
      final int _cursorIndexOfSpid = CursorUtil.getColumnIndexOrThrow(_cursor, "spid");
      final int _cursorIndexOfSpriteType = CursorUtil.getColumnIndexOrThrow(_cursor, "sprite_type");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      // getCount sizes the list up front; an empty table yields an empty list, never null.
      final List<SpritePosition> _result = new ArrayList<SpritePosition>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpritePosition _item;
        _item = new SpritePosition();
        _item.spid = _cursor.getInt(_cursorIndexOfSpid);
        // A NULL sprite_type comes back as a null string.
        _item.sprite_type = _cursor.getString(_cursorIndexOfSpriteType);
        _item.x = _cursor.getFloat(_cursorIndexOfX);
        _item.y = _cursor.getFloat(_cursorIndexOfY);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SpritePosition findSpritePositionById(final int spid) {
    final String _sql = "SELECT * FROM ALL_Sprite_Position WHERE spid=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, spid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSpid = CursorUtil.getColumnIndexOrThrow(_cursor, "spid");
      final int _cursorIndexOfSpriteType = CursorUtil.getColumnIndexOrThrow(_cursor, "sprite_type");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final SpritePosition _result;
      // Only the first row is read; with no match the method returns null instead of throwing, so
      // callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new SpritePosition();
        _result.spid = _cursor.getInt(_cursorIndexOfSpid);
        _result.sprite_type = _cursor.getString(_cursorIndexOfSpriteType);
        _result.x = _cursor.getFloat(_cursorIndexOfX);
        _result.y = _cursor.getFloat(_cursorIndexOfY);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SpritePosition findSpritePositionBySpriteType(final String sprite_type) {
    final String _sql = "SELECT * FROM ALL_Sprite_Position WHERE sprite_type=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type is bound as NULL, and because sprite_type = NULL is never true in SQL, the
    // lookup then returns null.
    if (sprite_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sprite_type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSpid = CursorUtil.getColumnIndexOrThrow(_cursor, "spid");
      final int _cursorIndexOfSpriteType = CursorUtil.getColumnIndexOrThrow(_cursor, "sprite_type");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final SpritePosition _result;
      // Several rows can share a type; without ORDER BY, the one returned is whichever row SQLite
      // yields first.
      if(_cursor.moveToFirst()) {
        _result = new SpritePosition();
        _result.spid = _cursor.getInt(_cursorIndexOfSpid);
        _result.sprite_type = _cursor.getString(_cursorIndexOfSpriteType);
        _result.x = _cursor.getFloat(_cursorIndexOfX);
        _result.y = _cursor.getFloat(_cursorIndexOfY);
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
