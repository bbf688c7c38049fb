/*
 * Stores and reads SellPigeonBean rows in the Sell_Pigeon_List table through a RoomDatabase. The
 * constructor builds three statement adapters that bind a bean's seven columns in a fixed order:
 * INSERT OR REPLACE, DELETE by gid, and UPDATE OR ABORT by gid. Each write method wraps one
 * adapter call in its own transaction. The two query methods map cursor rows back into beans:
 * nullable columns come back as null, and expanded is turned from an int back into a boolean.
 * Every method checks that no suspending transaction is open before it touches the database, and
 * each query releases its cursor and statement in a finally block.
 */
package com.beldanix.cloud.model.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beldanix.cloud.model.bean.SellPigeonBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SellPigeonDao_Impl implements SellPigeonDao {
  // The one database shared by all three adapters and every method; it supplies the transactions
  // and the query execution.
  private final RoomDatabase __db;

  // Bound to INSERT OR REPLACE, so when a new row hits a uniqueness conflict, SQLite deletes the
  // clashing row and the new one takes its place.
  private final EntityInsertionAdapter<SellPigeonBean> __insertionAdapterOfSellPigeonBean;

  private final EntityDeletionOrUpdateAdapter<SellPigeonBean> __deletionAdapterOfSellPigeonBean;

  // Bound to UPDATE OR ABORT, so a constraint conflict aborts the statement instead of overwriting
  // another row.
  private final EntityDeletionOrUpdateAdapter<SellPigeonBean> __updateAdapterOfSellPigeonBean;

  public SellPigeonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSellPigeonBean = new EntityInsertionAdapter<SellPigeonBean>(__db) {
      @Override
      public String createQuery() {
        // The seven placeholders are filled by bind below at indices 1 to 7, in this column order;
        // adding a column means changing both places.
        return "INSERT OR REPLACE INTO `Sell_Pigeon_List` (`gid`,`name`,`shed`,`blood`,`thumbnail`,`deleted`,`expanded`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SellPigeonBean value) {
        // Each nullable String field is bound explicitly as SQL NULL rather than passed to
        // bindString.
        if (value.gid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.gid);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.shed == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.shed);
        }
        if (value.blood == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.blood);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.thumbnail);
        }
        // deleted is a boxed Integer: null is stored as NULL, and any other value is widened to
        // long.
        if (value.deleted == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.deleted);
        }
        // expanded has no null case; the boolean is stored as 1 or 0.
        final int _tmp;
        _tmp = value.isExpanded() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfSellPigeonBean = new EntityDeletionOrUpdateAdapter<SellPigeonBean>(__db) {
      @Override
      public String createQuery() {
        // Only gid is bound, so deletion depends on the bean's gid alone and ignores its other
        // fields.
        return "DELETE FROM `Sell_Pigeon_List` WHERE `gid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SellPigeonBean value) {
        if (value.gid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.gid);
        }
      }
    };
    this.__updateAdapterOfSellPigeonBean = new EntityDeletionOrUpdateAdapter<SellPigeonBean>(__db) {
      @Override
      public String createQuery() {
        // Eight parameters: the seven SET values, then gid again for the WHERE clause. Both come
        // from the same bean, so an update can only rewrite the row that already has that gid,
        // never change it.
        return "UPDATE OR ABORT `Sell_Pigeon_List` SET `gid` = ?,`name` = ?,`shed` = ?,`blood` = ?,`thumbnail` = ?,`deleted` = ?,`expanded` = ? WHERE `gid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SellPigeonBean value) {
        if (value.gid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.gid);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.shed == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.shed);
        }
        if (value.blood == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.blood);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.thumbnail);
        }
        if (value.deleted == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.deleted);
        }
        final int _tmp;
        _tmp = value.isExpanded() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // Index 8 is the WHERE key. If gid is null, `gid = NULL` matches no row and the update
        // does nothing.
        if (value.gid == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.gid);
        }
      }
    };
  }

  @Override
  public void insert(final SellPigeonBean... entity) {
    // Room check that rejects this blocking call while a suspending transaction is open on the
    // database.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if every insert succeeds. endTransaction, in the
    // finally block, then commits or rolls back. For example, if the third of five beans throws,
    // none of the five are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSellPigeonBean.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<SellPigeonBean> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as the varargs insert, but it takes a List.
      __insertionAdapterOfSellPigeonBean.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SellPigeonBean... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once for each bean, binding that bean's gid. A bean with no
      // matching row changes nothing, and the loop goes on.
      __deletionAdapterOfSellPigeonBean.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SellPigeonBean... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each bean is updated in turn inside the one transaction; a conflict that aborts an update
      // throws, and the whole batch rolls back.
      __updateAdapterOfSellPigeonBean.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SellPigeonBean queryPigeonById(final String gid) {
    final String _sql = "select * from Sell_Pigeon_List where gid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null gid binds NULL, and `gid = NULL` is never true in SQL, so the query finds no row and
    // the method returns null.
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name because select * does not fix their order; a missing column
      // throws here, before any row is read.
      final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShed = CursorUtil.getColumnIndexOrThrow(_cursor, "shed");
      final int _cursorIndexOfBlood = CursorUtil.getColumnIndexOrThrow(_cursor, "blood");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "expanded");
      final SellPigeonBean _result;
      // Only the first row is used; if there is no row, the result is null rather than an empty
      // bean.
      if(_cursor.moveToFirst()) {
        _result = new SellPigeonBean();
        if (_cursor.isNull(_cursorIndexOfGid)) {
          _result.gid = null;
        } else {
          _result.gid = _cursor.getString(_cursorIndexOfGid);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfShed)) {
          _result.shed = null;
        } else {
          _result.shed = _cursor.getString(_cursorIndexOfShed);
        }
        if (_cursor.isNull(_cursorIndexOfBlood)) {
          _result.blood = null;
        } else {
          _result.blood = _cursor.getString(_cursorIndexOfBlood);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _result.thumbnail = null;
        } else {
          _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _result.deleted = null;
        } else {
          _result.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final boolean _tmpExpanded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfExpanded);
        // Any nonzero stored value reads back as true, matching the 1/0 written by the adapters.
        _tmpExpanded = _tmp != 0;
        _result.setExpanded(_tmpExpanded);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on success and on exception alike, closing the cursor and returning the statement to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SellPigeonBean> queryAllPigeons() {
    // The explicit, aliased column list fixes the column order, which lets the indices below be
    // constants.
    final String _sql = "select `Sell_Pigeon_List`.`gid` AS `gid`, `Sell_Pigeon_List`.`name` AS `name`, `Sell_Pigeon_List`.`shed` AS `shed`, `Sell_Pigeon_List`.`blood` AS `blood`, `Sell_Pigeon_List`.`thumbnail` AS `thumbnail`, `Sell_Pigeon_List`.`deleted` AS `deleted`, `Sell_Pigeon_List`.`expanded` AS `expanded` from Sell_Pigeon_List";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These indices must follow the SELECT list above: gid is column 0 and expanded is column 6.
      final int _cursorIndexOfGid = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfShed = 2;
      final int _cursorIndexOfBlood = 3;
      final int _cursorIndexOfThumbnail = 4;
      final int _cursorIndexOfDeleted = 5;
      final int _cursorIndexOfExpanded = 6;
      // Presized to the row count. An empty table yields an empty list, never null.
      final List<SellPigeonBean> _result = new ArrayList<SellPigeonBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SellPigeonBean _item;
        _item = new SellPigeonBean();
        if (_cursor.isNull(_cursorIndexOfGid)) {
          _item.gid = null;
        } else {
          _item.gid = _cursor.getString(_cursorIndexOfGid);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfShed)) {
          _item.shed = null;
        } else {
          _item.shed = _cursor.getString(_cursorIndexOfShed);
        }
        if (_cursor.isNull(_cursorIndexOfBlood)) {
          _item.blood = null;
        } else {
          _item.blood = _cursor.getString(_cursorIndexOfBlood);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item.thumbnail = null;
        } else {
          _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _item.deleted = null;
        } else {
          _item.deleted = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final boolean _tmpExpanded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfExpanded);
        _tmpExpanded = _tmp != 0;
        _item.setExpanded(_tmpExpanded);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every column is a String, an Integer or a boolean mapped to an int, so no type converters are
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
