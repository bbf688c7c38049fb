/*
 * Maps CarrierPigeonBean objects to rows of the Pigeon_list table and back, through Room's SQLite
 * wrappers. The constructor builds three statement adapters (insert-or-replace, delete by gid,
 * update by gid), and each binds bean fields to placeholders in column order. Every write method
 * runs its adapter inside a transaction on the shared RoomDatabase. The two queries take a pooled
 * RoomSQLiteQuery, copy each Cursor row into a new bean, and then close the cursor and release the
 * statement. Null String and Integer fields travel as SQL NULL, and the expanded flag is stored as
 * 0 or 1.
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

import com.beldanix.cloud.model.bean.CarrierPigeonBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PigeonDao_Impl implements PigeonDao {

    // Shared by all three adapters and both queries. Every public method checks it with
    // assertNotSuspendingTransaction before touching the database.
    private final RoomDatabase db;
    // Holds the INSERT OR REPLACE SQL and the bind logic used by both insert overloads.
    private final EntityInsertionAdapter<CarrierPigeonBean> insertionAdapter;
    // Deletes by gid only, so no other field of the bean affects which row goes.
    private final EntityDeletionOrUpdateAdapter<CarrierPigeonBean> deletionAdapter;
    // Rewrites all seven columns of the row whose gid matches the bean's gid.
    private final EntityDeletionOrUpdateAdapter<CarrierPigeonBean> updateAdapter;

    // Only stores the database and builds the adapters; no SQL runs here.
    public PigeonDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<CarrierPigeonBean>(db) {

            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite remove any existing row that clashes on a unique or
                // primary key before inserting. Re-inserting a bean with an existing key therefore
                // overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `Pigeon_list` (`gid`,`name`,`shed`,`blood`,`thumbnail`,`deleted`,`expanded`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CarrierPigeonBean value) {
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
                // deleted is a boxed Integer, so null is written as SQL NULL rather than 0. Any
                // other value is widened to long.
                if (value.deleted == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.deleted);
                }
                // The boolean becomes an integer column value; for example, an expanded bean
                // stores 1 and a collapsed one stores 0.
                final int _tmp = value.isExpanded() ? 1 : 0;
                stmt.bindLong(7, _tmp);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CarrierPigeonBean>(db) {

            @Override
            public String createQuery() {
                // A bean whose gid is null binds NULL, and `gid = NULL` is never true in SQL, so
                // such a bean deletes nothing.
                return "DELETE FROM `Pigeon_list` WHERE `gid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CarrierPigeonBean value) {
                if (value.gid == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.gid);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CarrierPigeonBean>(db) {
            @Override
            public String createQuery() {
                // OR ABORT stops the statement on a constraint violation and throws. The
                // surrounding transaction is then never marked successful and rolls back.
                return "UPDATE OR ABORT `Pigeon_list` SET `gid` = ?,`name` = ?,`shed` = ?,`blood` = ?,`thumbnail` = ?,`deleted` = ?,`expanded` = ? WHERE `gid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CarrierPigeonBean value) {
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
                final int _tmp = value.isExpanded() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                // Parameter 8 feeds the WHERE clause from the same gid field as parameter 1. The
                // row is located by its current gid, and update cannot give a pigeon a new gid.
                if (value.gid == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.gid);
                }
            }
        };
    }

    @Override
    public void insert(final CarrierPigeonBean... carrierPigeonBean) {
        // Room check that rejects calls made inside a suspending transaction before the blocking
        // transaction below starts.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        // All beans in the varargs are written atomically. If the second of three inserts throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the first one too.
        try {
            insertionAdapter.insert(carrierPigeonBean);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insert(final List<CarrierPigeonBean> carrierPigeonBeans) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Same all-or-nothing rule for the list form. An empty list just opens and commits an
            // empty transaction.
            insertionAdapter.insert(carrierPigeonBeans);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(final CarrierPigeonBean... carrierPigeonBean) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Runs the delete statement once per bean; the affected-row count it returns is
            // dropped. A bean with no matching row changes nothing.
            deletionAdapter.handleMultiple(carrierPigeonBean);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(final CarrierPigeonBean... carrierPigeonBean) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Runs the update once per bean. A bean whose gid matches no row is not inserted; it
            // is simply skipped.
            updateAdapter.handleMultiple(carrierPigeonBean);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public CarrierPigeonBean queryPigeonById(final String gid) {
        // Uses `*`, so column positions are not fixed. Each column is found by name below, and
        // getColumnIndexOrThrow throws if a column is missing.
        final String _sql = "select * from Pigeon_list where gid =?";
        // Takes a pooled query with one argument slot. The finally block must release it so it can
        // be reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null gid binds NULL, and `gid = NULL` matches no row, so the method then returns null.
        if (gid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, gid);
        }
        db.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfShed = CursorUtil.getColumnIndexOrThrow(_cursor, "shed");
            final int _cursorIndexOfBlood = CursorUtil.getColumnIndexOrThrow(_cursor, "blood");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
            final int _cursorIndexOfExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "expanded");
            final CarrierPigeonBean _result;
            // Only the first row is read. When no row matches, the result is null, so callers must
            // handle null.
            if (_cursor.moveToFirst()) {
                _result = new CarrierPigeonBean();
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
                // A NULL in deleted stays null on the bean instead of becoming 0.
                if (_cursor.isNull(_cursorIndexOfDeleted)) {
                    _result.deleted = null;
                } else {
                    _result.deleted = _cursor.getInt(_cursorIndexOfDeleted);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfExpanded);
                // Any non-zero stored value counts as expanded; for example, 1 gives true and 0
                // gives false.
                _result.setExpanded(_tmp != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on success and on exception, so the cursor is always closed and the statement
            // always goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CarrierPigeonBean> queryAllPigeons() {
        // The explicit aliased column list fixes positions 0 to 6, so the loop below reads by
        // index without name lookups. Index 0 is gid and index 6 is expanded.
        final String _sql = "select `Pigeon_list`.`gid` AS `gid`, `Pigeon_list`.`name` AS `name`, `Pigeon_list`.`shed` AS `shed`, `Pigeon_list`.`blood` AS `blood`, `Pigeon_list`.`thumbnail` AS `thumbnail`, `Pigeon_list`.`deleted` AS `deleted`, `Pigeon_list`.`expanded` AS `expanded` from Pigeon_list";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // The list is sized from the row count. An empty table yields an empty list, never
            // null.
            final List<CarrierPigeonBean> _result = new ArrayList<CarrierPigeonBean>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and stops
            // after the last.
            while (_cursor.moveToNext()) {
                final CarrierPigeonBean _item;
                _item = new CarrierPigeonBean();
                if (_cursor.isNull(0)) {
                    _item.gid = null;
                } else {
                    _item.gid = _cursor.getString(0);
                }
                if (_cursor.isNull(1)) {
                    _item.name = null;
                } else {
                    _item.name = _cursor.getString(1);
                }
                if (_cursor.isNull(2)) {
                    _item.shed = null;
                } else {
                    _item.shed = _cursor.getString(2);
                }
                if (_cursor.isNull(3)) {
                    _item.blood = null;
                } else {
                    _item.blood = _cursor.getString(3);
                }
                if (_cursor.isNull(4)) {
                    _item.thumbnail = null;
                } else {
                    _item.thumbnail = _cursor.getString(4);
                }
                if (_cursor.isNull(5)) {
                    _item.deleted = null;
                } else {
                    _item.deleted = _cursor.getInt(5);
                }
                final int _tmp;
                _tmp = _cursor.getInt(6);
                _item.setExpanded(_tmp != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reports no type converters. Every column is a string, an integer or the 0/1 expanded flag,
    // so plain binds are enough.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
