/*
 * Maps Skin objects to rows of the Skin table and back, exposing each database operation as a
 * deferred RxJava type. Three statement adapters built once in the constructor bind a Skin's
 * fields to positional parameters for insert, delete and update. The write methods wrap an adapter
 * call in a transaction inside a Callable that runs only when subscribed. The read methods bind
 * their query once; each Callable then runs it, walks the cursor and builds Skin objects with the
 * same column-to-field mapping. All operations share the one RoomDatabase passed to the
 * constructor.
 */
package com.ex.zombiesskins.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SkinDao_Impl implements SkinDao {
  // Database shared by every adapter, transaction and query here; each write's begin and end
  // transaction calls go through it.
  private final RoomDatabase __db;

  // Insert adapter reused by every insertAll call; binds all seven columns in the order of the
  // INSERT column list.
  private final EntityInsertionAdapter<Skin> __insertionAdapterOfSkin;

  // Delete adapter; binds only uid, so rows are matched by uid alone whatever the other fields of
  // the passed Skin hold.
  private final EntityDeletionOrUpdateAdapter<Skin> __deletionAdapterOfSkin;

  // Update adapter; rewrites every column of the row whose uid matches the Skin's uid.
  private final EntityDeletionOrUpdateAdapter<Skin> __updateAdapterOfSkin;

  public SkinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSkin = new EntityInsertionAdapter<Skin>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation, such as a uniqueness or key conflict, throws.
        // Because insertAll holds a transaction that is then never marked successful, the whole
        // batch is rolled back.
        return "INSERT OR ABORT INTO `Skin` (`uid`,`image_name`,`imageBase64`,`viewed`,`liked`,`downloaded`,`favorite`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Skin value) {
        // Parameter positions 1 to 7 follow the column list above. A null String or Integer field
        // is stored as SQL NULL rather than skipped, so every inserted row has all seven columns
        // set.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getImageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageName());
        }
        if (value.getImageData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageData());
        }
        if (value.getViewed() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getViewed());
        }
        if (value.getLiked() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLiked());
        }
        if (value.getDownloaded() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDownloaded());
        }
        final int _tmp;
        // favorite is a primitive boolean and can never be null, so it is always bound: 1 for true
        // and 0 for false. loadAllFavorites relies on true being stored as 1.
        _tmp = value.getFavorite() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfSkin = new EntityDeletionOrUpdateAdapter<Skin>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Skin` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Skin value) {
        // uid fills the single WHERE parameter. A null uid binds NULL, which matches no row
        // because NULL = NULL is not true in SQL, so nothing is deleted.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
      }
    };
    this.__updateAdapterOfSkin = new EntityDeletionOrUpdateAdapter<Skin>(__db) {
      @Override
      public String createQuery() {
        // uid appears twice: in SET, where the column is rewritten with its own value, and in
        // WHERE, to pick the row. A Skin whose uid is not in the table changes nothing and raises
        // no error.
        return "UPDATE OR ABORT `Skin` SET `uid` = ?,`image_name` = ?,`imageBase64` = ?,`viewed` = ?,`liked` = ?,`downloaded` = ?,`favorite` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Skin value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getImageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageName());
        }
        if (value.getImageData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageData());
        }
        if (value.getViewed() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getViewed());
        }
        if (value.getLiked() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLiked());
        }
        if (value.getDownloaded() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDownloaded());
        }
        final int _tmp;
        _tmp = value.getFavorite() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // Position 8 is the WHERE uid and receives the same value as position 1, so this update
        // can change every field except uid.
        if (value.getUid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUid());
        }
      }
    };
  }

  @Override
  public Completable insertAll(final Skin... skins) {
    // Nothing touches the database until the Completable is subscribed, and each subscription
    // repeats the insert.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction makes a multi-skin insert all-or-nothing. If any row fails,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls back the rows
        // already inserted. An empty array inserts nothing and completes normally.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSkin.insert(skins);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> delete(final Skin skin) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // handle returns the number of rows the DELETE affected, so the Single emits 0 when no row
        // had the skin's uid and 1 when exactly one did.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfSkin.handle(skin);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final Skin skin) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so callers cannot tell whether a row matched; the
          // Completable completes either way unless the statement throws.
          __updateAdapterOfSkin.handle(skin);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Flowable<List<Skin>> getAll() {
    final String _sql = "SELECT * FROM skin";
    // The zero-argument query is acquired once per getAll call and reused by every re-run of the
    // Callable below, so it is released only in finalize, when the Callable itself is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing table skin makes the Flowable run the Callable again and emit a fresh list each
    // time a write invalidates that table, such as insertAll, update or delete in this class.
    return RxRoom.createFlowable(__db, false, new String[]{"skin"}, new Callable<List<Skin>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Skin> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up once before the loop; a missing column throws
          // IllegalArgumentException instead of letting the loop read a wrong index.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
          final int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageBase64");
          final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          // Capacity is set to the row count so the list does not grow while filling. An empty
          // table yields an empty list, not an error.
          final List<Skin> _result = new ArrayList<Skin>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Skin _item;
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpImageName;
            _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
            final String _tmpImageData;
            _tmpImageData = _cursor.getString(_cursorIndexOfImageData);
            final Integer _tmpViewed;
            // isNull is checked before getInt so that a NULL viewed, liked or downloaded comes
            // back as a null Integer instead of 0, mirroring how bind stores nulls.
            if (_cursor.isNull(_cursorIndexOfViewed)) {
              _tmpViewed = null;
            } else {
              _tmpViewed = _cursor.getInt(_cursorIndexOfViewed);
            }
            final Integer _tmpLiked;
            if (_cursor.isNull(_cursorIndexOfLiked)) {
              _tmpLiked = null;
            } else {
              _tmpLiked = _cursor.getInt(_cursorIndexOfLiked);
            }
            final Integer _tmpDownloaded;
            if (_cursor.isNull(_cursorIndexOfDownloaded)) {
              _tmpDownloaded = null;
            } else {
              _tmpDownloaded = _cursor.getInt(_cursorIndexOfDownloaded);
            }
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            // Any nonzero stored value reads as true, so a row written with favorite true (stored
            // as 1) round-trips as true.
            _tmpFavorite = _tmp != 0;
            _item = new Skin(_tmpUid,_tmpImageName,_tmpImageData,_tmpViewed,_tmpLiked,_tmpDownloaded,_tmpFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even when a column lookup or Skin
          // construction throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<Skin> loadById(final String id) {
    final String _sql = "SELECT * FROM skin WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binding happens once here, before subscription, so the id is fixed for every subscription of
    // the returned Single.
    int _argIndex = 1;
    // A null id binds NULL, and uid = NULL matches nothing in SQL, so for a null id the Single
    // always fails with EmptyResultSetException.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createSingle(new Callable<Skin>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Skin call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
          final int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageBase64");
          final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final Skin _result;
          // Only the first row is read; if several rows shared a uid, the rest are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpImageName;
            _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
            final String _tmpImageData;
            _tmpImageData = _cursor.getString(_cursorIndexOfImageData);
            final Integer _tmpViewed;
            if (_cursor.isNull(_cursorIndexOfViewed)) {
              _tmpViewed = null;
            } else {
              _tmpViewed = _cursor.getInt(_cursorIndexOfViewed);
            }
            final Integer _tmpLiked;
            if (_cursor.isNull(_cursorIndexOfLiked)) {
              _tmpLiked = null;
            } else {
              _tmpLiked = _cursor.getInt(_cursorIndexOfLiked);
            }
            final Integer _tmpDownloaded;
            if (_cursor.isNull(_cursorIndexOfDownloaded)) {
              _tmpDownloaded = null;
            } else {
              _tmpDownloaded = _cursor.getInt(_cursorIndexOfDownloaded);
            }
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _result = new Skin(_tmpUid,_tmpImageName,_tmpImageData,_tmpViewed,_tmpLiked,_tmpDownloaded,_tmpFavorite);
          } else {
            _result = null;
          }
          // An absent row becomes an error instead of a null value, so subscribers receive
          // EmptyResultSetException through onError rather than an empty result.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<Skin>> loadAllFavorites() {
    // Matches only rows storing exactly 1, which is what insert and update write for a true
    // favorite. The list re-emits whenever table skin changes, including when a skin is
    // unfavorited and drops out.
    final String _sql = "SELECT * FROM skin WHERE favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"skin"}, new Callable<List<Skin>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Skin> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
          final int _cursorIndexOfImageData = CursorUtil.getColumnIndexOrThrow(_cursor, "imageBase64");
          final int _cursorIndexOfViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "viewed");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
          final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          // The mapping below repeats getAll and loadById column by column, so a schema change
          // must be applied to all three read methods and to both binding adapters together.
          final List<Skin> _result = new ArrayList<Skin>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Skin _item;
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpImageName;
            _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
            final String _tmpImageData;
            _tmpImageData = _cursor.getString(_cursorIndexOfImageData);
            final Integer _tmpViewed;
            if (_cursor.isNull(_cursorIndexOfViewed)) {
              _tmpViewed = null;
            } else {
              _tmpViewed = _cursor.getInt(_cursorIndexOfViewed);
            }
            final Integer _tmpLiked;
            if (_cursor.isNull(_cursorIndexOfLiked)) {
              _tmpLiked = null;
            } else {
              _tmpLiked = _cursor.getInt(_cursorIndexOfLiked);
            }
            final Integer _tmpDownloaded;
            if (_cursor.isNull(_cursorIndexOfDownloaded)) {
              _tmpDownloaded = null;
            } else {
              _tmpDownloaded = _cursor.getInt(_cursorIndexOfDownloaded);
            }
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            _item = new Skin(_tmpUid,_tmpImageName,_tmpImageData,_tmpViewed,_tmpLiked,_tmpDownloaded,_tmpFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
