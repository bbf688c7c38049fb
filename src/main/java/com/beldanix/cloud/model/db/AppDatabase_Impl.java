/*
 * Supplies Room with the open helper, schema check, change tracker and DAO objects of the
 * database. createOpenHelper wraps a RoomOpenHelper whose delegate creates, drops and checks the
 * two tables, which share one column list, and stores the open database for the base class. The
 * change tracker follows the same two tables, clearAllTables empties both, and each DAO getter
 * hands out one lazily made instance bound to this object.
 */
package com.beldanix.cloud.model.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the form Room's compiler gives (Room.databaseBuilder looks up
 * "AppDatabase_Impl" by name). Version 1 with the two tables the DAO implementations use:
 * "Pigeon_list" (CarrierPigeonBean) and "Sell_Pigeon_List" (SellPigeonBean), both keyed by gid.
 * A column change needs a new version number and identity hash.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Given to RoomOpenHelper as both the current and the legacy hash; Room compares it with the
    // hash stored in the database file and refuses to open a file whose stored hash differs.
    private static final String IDENTITY_HASH = "3f1c2a6d8b7e4f50a9c1d2e3f4a5b6c7";

    // Used by both CREATE statements and matched column for column in validateTable; gid is the
    // only primary key column, and expanded is kept as a non-null INTEGER.
    private static final String PIGEON_COLUMNS = "`gid` TEXT NOT NULL, `name` TEXT, `shed` TEXT, `blood` TEXT, "
            + "`thumbnail` TEXT, `deleted` INTEGER, `expanded` INTEGER NOT NULL, PRIMARY KEY(`gid`)";

    // Volatile so the unlocked first check in a DAO getter sees an instance fully built by another
    // thread.
    private volatile PigeonDao _pigeonDao;
    private volatile SellPigeonDao _sellPigeonDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Delegate(1) is the schema version the helper asks SQLite for; a file at another version
        // goes down Room's migration path from the config.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `Pigeon_list` (" + PIGEON_COLUMNS + ")");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Sell_Pigeon_List` (" + PIGEON_COLUMNS + ")");
                // RoomOpenHelper writes IDENTITY_HASH into room_master_table itself.
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `Pigeon_list`");
                db.execSQL("DROP TABLE IF EXISTS `Sell_Pigeon_List`");
                // mCallbacks is the builder's callback list and may be null, so each loop is
                // guarded; here the wipe is reported to them as a destructive migration.
                final List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The open database is stored and the change tracker set up before the callbacks
                // run, so a callback that queries finds both ready.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                RoomOpenHelper.ValidationResult result = validateTable(db, "Pigeon_list");
                if (!result.isValid) {
                    return result;
                }
                return validateTable(db, "Sell_Pigeon_List");
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // config.name is the file name, and Room uses a null name for an in-memory database; the
        // helper itself comes from the factory in the config.
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    /**
     * Both tables have the same columns.
     */
    private static RoomOpenHelper.ValidationResult validateTable(SupportSQLiteDatabase db, String table) {
        final HashMap<String, TableInfo.Column> columns = new HashMap<>(7);
        // The fourth argument is the position in the primary key: 1 for gid, 0 for every column
        // outside the key.
        columns.put("gid", new TableInfo.Column("gid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("shed", new TableInfo.Column("shed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("blood", new TableInfo.Column("blood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("expanded", new TableInfo.Column("expanded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo expected = new TableInfo(table, columns,
                new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo existing = TableInfo.read(db, table);
        // TableInfo.equals compares name, columns, foreign keys and indices, so an extra, missing
        // or retyped column, such as deleted read back as TEXT, fails and the message shows both
        // forms.
        if (!expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(false, table + "\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables and no views, so the tracker
        // follows only the two named tables.
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "Pigeon_list", "Sell_Pigeon_List");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so either both tables are emptied or, if one
            // fails, neither is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `Pigeon_list`");
            db.execSQL("DELETE FROM `Sell_Pigeon_List`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete: the checkpoint writes the WAL log back into the
            // main file so VACUUM can then shrink it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Room checks these lists against the converters given to the builder; each list comes
        // from the matching DAO implementation.
        final HashMap<Class<?>, List<Class<?>>> typeConverters = new HashMap<>();
        typeConverters.put(PigeonDao.class, PigeonDao_Impl.getRequiredConverters());
        typeConverters.put(SellPigeonDao.class, SellPigeonDao_Impl.getRequiredConverters());
        return typeConverters;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public PigeonDao carrierPigeonDao() {
        // Fast path without the lock once the DAO exists; the second null check inside the lock
        // keeps two threads from building two instances.
        if (_pigeonDao != null) {
            return _pigeonDao;
        }
        synchronized (this) {
            if (_pigeonDao == null) {
                _pigeonDao = new PigeonDao_Impl(this);
            }
            return _pigeonDao;
        }
    }

    @Override
    public SellPigeonDao sellPigeonDao() {
        if (_sellPigeonDao != null) {
            return _sellPigeonDao;
        }
        synchronized (this) {
            if (_sellPigeonDao == null) {
                _sellPigeonDao = new SellPigeonDao_Impl(this);
            }
            return _sellPigeonDao;
        }
    }
}
