/*
 * Implements ShipmentDao on top of Room for the shipment_records table, mapping rows to
 * ShipmentRecord objects for one insert, one sync-status update and three reads ordered newest
 * first. Write statements are compiled once in the constructor and reused: an insertion adapter
 * that binds all ten columns, and a shared UPDATE that each call acquires and releases. The
 * suspend methods pass a Callable to CoroutinesRoom.execute and deliver its result through the
 * Continuation. getAllLive instead returns LiveData that Room's invalidation tracker re-queries
 * after writes to the table. The two list columns are written as text by Converters.fromUriList
 * and turned back into lists by Converters.toUriList on every read.
 */
package com.example.scanpack.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Generated implementation for ShipmentDao.
 */
public final class ShipmentDao_Impl implements ShipmentDao {

    /**
     * One Converters instance is shared by the insert binding and by the row mapping of all three
     * reads, so list columns are written and read back through the same object.
     */
    private final Converters converters = new Converters();
    /**
     * The database that owns every statement, transaction, query and invalidation tracker used
     * here; it is fixed at construction.
     */
    private final RoomDatabase db;
    /**
     * Holds the INSERT statement compiled once for this database; insert borrows it for each call.
     */
    private final EntityInsertionAdapter<ShipmentRecord> insertionAdapter;
    /**
     * A statement that is compiled once and shared between calls: each use must acquire it, bind
     * all three parameters, and release it, or later callers cannot reuse it.
     */
    private final SharedSQLiteStatement updateSyncStatusStatement;

    /**
     * Builds both write statements up front so no per-call SQL text is needed; the read methods
     * build their queries per call instead.
     */
    public ShipmentDao_Impl(final RoomDatabase database) {
        this.db = database;
        // The anonymous adapter supplies the SQL text and the binding of one entity; the base
        // class handles compiling, executing and returning the row id.
        this.insertionAdapter = new EntityInsertionAdapter<ShipmentRecord>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id; for
                // example id 0 inserts as the next free id, while id 5 inserts as 5. OR ABORT
                // makes a clash on an existing id throw, which then rolls back the caller's
                // transaction.
                return "INSERT OR ABORT INTO `shipment_records` (`id`,`waybill`,`barcode`,`productName`,`note`,`timestamp`,`photoUris`,`photoHashes`,`syncStatus`,`remoteId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final ShipmentRecord entity) {
                // Position numbers must follow the column list in the SQL exactly: 1 is id, 10 is
                // remoteId; shifting one would store values in the wrong columns.
                statement.bindLong(1, entity.getId());
                // bindString does not accept null, so each nullable text column is bound with
                // bindNull instead.
                if (entity.getWaybill() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getWaybill());
                }
                if (entity.getBarcode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getBarcode());
                }
                if (entity.getProductName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getProductName());
                }
                if (entity.getNote() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getNote());
                }
                // timestamp is a primitive long and is always bound as a number, never as NULL.
                statement.bindLong(6, entity.getTimestamp());
                // The photo URI list is turned into a single text value; a null result from the
                // converter is stored as SQL NULL.
                final String urisToJson = converters.fromUriList(entity.getPhotoUris());
                if (urisToJson == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, urisToJson);
                }
                // The hash list goes through the same converter method as the URI list, so both
                // columns hold text in the same form and are read back with toUriList.
                final String hashesToJson = converters.fromUriList(entity.getPhotoHashes());
                if (hashesToJson == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, hashesToJson);
                }
                if (entity.getSyncStatus() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getSyncStatus());
                }
                // remoteId is a boxed Long: null stays NULL in the column, and any other value is
                // unboxed for bindLong.
                if (entity.getRemoteId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getRemoteId());
                }
            }
        };
        // The three placeholders are bound by position in updateSyncStatus: status first, remoteId
        // second, id last.
        this.updateSyncStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE shipment_records SET syncStatus = ?, remoteId = ? WHERE id = ?";
            }
        };
    }

    /**
     * Returns Object because a Kotlin suspend function seen from Java yields either the finished
     * value or the coroutine suspension marker; the Long is the new row id.
     */
    @Override
    public Object insert(final ShipmentRecord record,
            final Continuation<? super Long> $completion) {
        // The true flag marks the block as a transaction, and the caller's coroutine resumes with
        // the Callable's return value or its exception.
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // An explicit transaction wraps the single insert so a failed insert leaves
                // nothing written.
                db.beginTransaction();
                try {
                    // If the insert throws, for example on an id that already exists,
                    // setTransactionSuccessful is skipped and endTransaction rolls back.
                    final Long result = insertionAdapter.insertAndReturnId(record);
                    db.setTransactionSuccessful();
                    return result;
                } finally {
                    // endTransaction must run on every path, or the database would stay in an open
                    // transaction.
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Sets syncStatus and remoteId of the row with the given id; a null status or remoteId clears
     * that column, and an id with no row changes nothing without an error.
     */
    @Override
    public Object updateSyncStatus(final long id, final String status, final Long remoteId,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Parameters are bound before the transaction starts; the acquired statement
                // belongs to this call until the release in the outer finally.
                final SupportSQLiteStatement _stmt = updateSyncStatusStatement.acquire();
                int _argIndex = 1;
                if (status == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, status);
                }
                _argIndex = 2;
                // A null remoteId is bound as NULL rather than 0, so readers can still tell that
                // no remote id is stored.
                if (remoteId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, remoteId);
                }
                _argIndex = 3;
                // id is bound last because it fills the WHERE placeholder, the third in the SQL.
                _stmt.bindLong(_argIndex, id);
                // The outer try ensures the shared statement is released even when the update or
                // the transaction fails.
                try {
                    db.beginTransaction();
                    try {
                        // The count of changed rows is ignored, so zero matches and one match look
                        // the same to the caller.
                        _stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // Releasing hands the compiled statement back so the next updateSyncStatus
                    // call can acquire it.
                    updateSyncStatusStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Loads every record once, newest timestamp first, as a suspend call; an empty table yields an
     * empty list.
     */
    @Override
    public Object getAll(final Continuation<? super List<ShipmentRecord>> $completion) {
        final String _sql = "SELECT * FROM shipment_records ORDER BY timestamp DESC";
        // Acquires a pooled query object with zero bind arguments; it must be released once the
        // query has run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The cancellation signal lets cancelling the calling coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal,
                new Callable<List<ShipmentRecord>>() {
                    @Override
                    public List<ShipmentRecord> call() throws Exception {
                        // The false flag is the query's maybe-copy option and is left off, so the
                        // cursor is read directly.
                        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
                        try {
                            // Column positions are looked up by name once before the loop; a
                            // missing column makes getColumnIndexOrThrow throw instead of reading
                            // a wrong index.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfWaybill = CursorUtil.getColumnIndexOrThrow(_cursor, "waybill");
                            final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                            final int _cursorIndexOfPhotoUris = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUris");
                            final int _cursorIndexOfPhotoHashes = CursorUtil.getColumnIndexOrThrow(_cursor, "photoHashes");
                            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
                            // The list is sized to the row count up front, so adding rows never
                            // needs to grow it.
                            final List<ShipmentRecord> _result = new ArrayList<ShipmentRecord>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final long _item_id;
                                // id and timestamp are read with getLong without a null check, so
                                // a NULL there would come back as 0.
                                _item_id = _cursor.getLong(_cursorIndexOfId);
                                final String _item_waybill;
                                // Each nullable column is checked with isNull first, so NULL maps
                                // to a null field rather than to a default value.
                                if (_cursor.isNull(_cursorIndexOfWaybill)) {
                                    _item_waybill = null;
                                } else {
                                    _item_waybill = _cursor.getString(_cursorIndexOfWaybill);
                                }
                                final String _item_barcode;
                                if (_cursor.isNull(_cursorIndexOfBarcode)) {
                                    _item_barcode = null;
                                } else {
                                    _item_barcode = _cursor.getString(_cursorIndexOfBarcode);
                                }
                                final String _item_productName;
                                if (_cursor.isNull(_cursorIndexOfProductName)) {
                                    _item_productName = null;
                                } else {
                                    _item_productName = _cursor.getString(_cursorIndexOfProductName);
                                }
                                final String _item_note;
                                if (_cursor.isNull(_cursorIndexOfNote)) {
                                    _item_note = null;
                                } else {
                                    _item_note = _cursor.getString(_cursorIndexOfNote);
                                }
                                final long _item_timestamp;
                                _item_timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                                final List<String> _item_photoUris;
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfPhotoUris)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfPhotoUris);
                                }
                                // The stored text, or null for a NULL cell, is handed to
                                // toUriList, which decides what list the record gets.
                                _item_photoUris = converters.toUriList(_tmp);
                                final List<String> _item_photoHashes;
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfPhotoHashes)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfPhotoHashes);
                                }
                                _item_photoHashes = converters.toUriList(_tmp_1);
                                final String _item_syncStatus;
                                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                                    _item_syncStatus = null;
                                } else {
                                    _item_syncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                                }
                                final Long _item_remoteId;
                                // The isNull check matters most for remoteId: getLong on NULL
                                // returns 0, which would be indistinguishable from a real remote
                                // id of 0.
                                if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                                    _item_remoteId = null;
                                } else {
                                    _item_remoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                                }
                                // The constructor arguments follow the same column order as the
                                // insert, from id through remoteId.
                                final ShipmentRecord _item = new ShipmentRecord(_item_id, _item_waybill, _item_barcode, _item_productName, _item_note, _item_timestamp, _item_photoUris, _item_photoHashes, _item_syncStatus, _item_remoteId);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // Closing the cursor and releasing the query happen in finally, so
                            // both are done even if mapping a row throws.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, $completion);
    }

    /**
     * Returns LiveData of all records, newest first, which re-runs the query whenever
     * shipment_records changes while it is observed.
     */
    @Override
    public LiveData<List<ShipmentRecord>> getAllLive() {
        final String _sql = "SELECT * FROM shipment_records ORDER BY timestamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker watches the listed table; after a write to shipment_records it calls the
        // Callable again and posts the new list. The false flag means the query runs outside a
        // transaction.
        return db.getInvalidationTracker().createLiveData(new String[] {"shipment_records"}, false, new Callable<List<ShipmentRecord>>() {
            @Override
            public List<ShipmentRecord> call() throws Exception {
                // No cancellation signal is passed here, since the re-runs are driven by the
                // tracker rather than by one coroutine.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfWaybill = CursorUtil.getColumnIndexOrThrow(_cursor, "waybill");
                    final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfPhotoUris = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUris");
                    final int _cursorIndexOfPhotoHashes = CursorUtil.getColumnIndexOrThrow(_cursor, "photoHashes");
                    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
                    final List<ShipmentRecord> _result = new ArrayList<ShipmentRecord>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _item_id;
                        _item_id = _cursor.getLong(_cursorIndexOfId);
                        final String _item_waybill;
                        if (_cursor.isNull(_cursorIndexOfWaybill)) {
                            _item_waybill = null;
                        } else {
                            _item_waybill = _cursor.getString(_cursorIndexOfWaybill);
                        }
                        final String _item_barcode;
                        if (_cursor.isNull(_cursorIndexOfBarcode)) {
                            _item_barcode = null;
                        } else {
                            _item_barcode = _cursor.getString(_cursorIndexOfBarcode);
                        }
                        final String _item_productName;
                        if (_cursor.isNull(_cursorIndexOfProductName)) {
                            _item_productName = null;
                        } else {
                            _item_productName = _cursor.getString(_cursorIndexOfProductName);
                        }
                        final String _item_note;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _item_note = null;
                        } else {
                            _item_note = _cursor.getString(_cursorIndexOfNote);
                        }
                        final long _item_timestamp;
                        _item_timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final List<String> _item_photoUris;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfPhotoUris)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfPhotoUris);
                        }
                        _item_photoUris = converters.toUriList(_tmp);
                        final List<String> _item_photoHashes;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfPhotoHashes)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfPhotoHashes);
                        }
                        _item_photoHashes = converters.toUriList(_tmp_1);
                        final String _item_syncStatus;
                        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                            _item_syncStatus = null;
                        } else {
                            _item_syncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                        }
                        final Long _item_remoteId;
                        if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                            _item_remoteId = null;
                        } else {
                            _item_remoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                        }
                        final ShipmentRecord _item = new ShipmentRecord(_item_id, _item_waybill, _item_barcode, _item_productName, _item_note, _item_timestamp, _item_photoUris, _item_photoHashes, _item_syncStatus, _item_remoteId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query object is reused by every re-run, so it is released only when this
            // Callable is garbage-collected, not after each run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Loads records whose syncStatus is not SYNCED, newest first, mapping each row the same way as
     * getAll.
     */
    @Override
    public Object getUnsynced(
            final Continuation<? super List<ShipmentRecord>> $completion) {
        // Under SQL comparison rules a NULL syncStatus makes the != test NULL, not true, so rows
        // with a NULL status are left out of this result.
        final String _sql = "SELECT * FROM shipment_records WHERE syncStatus != 'SYNCED' ORDER BY timestamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal,
                new Callable<List<ShipmentRecord>>() {
                    @Override
                    public List<ShipmentRecord> call() throws Exception {
                        // Runs under the coroutine's cancellation signal, so cancelling the caller
                        // stops the query.
                        final Cursor _cursor = DBUtil.query(db, _statement, false, _cancellationSignal);
                        try {
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfWaybill = CursorUtil.getColumnIndexOrThrow(_cursor, "waybill");
                            final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                            final int _cursorIndexOfPhotoUris = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUris");
                            final int _cursorIndexOfPhotoHashes = CursorUtil.getColumnIndexOrThrow(_cursor, "photoHashes");
                            final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
                            // Each row found becomes one ShipmentRecord; a table where every row
                            // is SYNCED gives an empty list.
                            final List<ShipmentRecord> _result = new ArrayList<ShipmentRecord>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final long _item_id;
                                _item_id = _cursor.getLong(_cursorIndexOfId);
                                final String _item_waybill;
                                if (_cursor.isNull(_cursorIndexOfWaybill)) {
                                    _item_waybill = null;
                                } else {
                                    _item_waybill = _cursor.getString(_cursorIndexOfWaybill);
                                }
                                final String _item_barcode;
                                if (_cursor.isNull(_cursorIndexOfBarcode)) {
                                    _item_barcode = null;
                                } else {
                                    _item_barcode = _cursor.getString(_cursorIndexOfBarcode);
                                }
                                final String _item_productName;
                                if (_cursor.isNull(_cursorIndexOfProductName)) {
                                    _item_productName = null;
                                } else {
                                    _item_productName = _cursor.getString(_cursorIndexOfProductName);
                                }
                                final String _item_note;
                                if (_cursor.isNull(_cursorIndexOfNote)) {
                                    _item_note = null;
                                } else {
                                    _item_note = _cursor.getString(_cursorIndexOfNote);
                                }
                                final long _item_timestamp;
                                _item_timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                                final List<String> _item_photoUris;
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfPhotoUris)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfPhotoUris);
                                }
                                _item_photoUris = converters.toUriList(_tmp);
                                final List<String> _item_photoHashes;
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfPhotoHashes)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfPhotoHashes);
                                }
                                // Hashes are parsed with the same toUriList method as the photo
                                // URIs, matching how insert stored them.
                                _item_photoHashes = converters.toUriList(_tmp_1);
                                final String _item_syncStatus;
                                if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                                    _item_syncStatus = null;
                                } else {
                                    _item_syncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
                                }
                                final Long _item_remoteId;
                                if (_cursor.isNull(_cursorIndexOfRemoteId)) {
                                    _item_remoteId = null;
                                } else {
                                    _item_remoteId = _cursor.getLong(_cursorIndexOfRemoteId);
                                }
                                final ShipmentRecord _item = new ShipmentRecord(_item_id, _item_waybill, _item_barcode, _item_productName, _item_note, _item_timestamp, _item_photoUris, _item_photoHashes, _item_syncStatus, _item_remoteId);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // The query is used for one run only, so it is released right after
                            // the cursor closes.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, $completion);
    }

    /**
     * Room calls this to learn which converters must be supplied from outside; this implementation
     * returns an empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
