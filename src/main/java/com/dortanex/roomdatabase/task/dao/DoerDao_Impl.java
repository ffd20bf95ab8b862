/*
 * Implements DoerDao against doer_table on a RoomDatabase. Writes use statements built once in the
 * constructor and run each one inside a transaction, blocking the calling thread, which is why
 * Repository hands them to its executor. Each query binds its arguments into a pooled
 * RoomSQLiteQuery and returns LiveData that re-runs the SELECT whenever doer_table changes. Rows
 * map back to DoerTable by looking up each column by name, turning the stored 0/1 state into a
 * boolean and setting the id after construction.
 */
package com.dortanex.roomdatabase.task.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.dortanex.roomdatabase.task.table.DoerTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DoerDao_Impl implements DoerDao {
  // The database that every statement, transaction and invalidation-tracker call goes through. It
  // is supplied by the caller and never replaced.
  private final RoomDatabase __db;

  // Builds and binds the INSERT for one or more DoerTable rows, and only insertDoer uses it.
  private final EntityInsertionAdapter<DoerTable> __insertionAdapterOfDoerTable;

  // Each SharedSQLiteStatement here holds one UPDATE or DELETE that is compiled lazily and reused.
  // A method acquires it, binds it, runs it and releases it in finally so the next call can take
  // it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOneDoer;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTasksDoer;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOneDoer;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOneDoerState;

  public DoerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDoerTable = new EntityInsertionAdapter<DoerTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new id, and any other id is
        // stored as given. For example, a DoerTable whose id is still 0 gets a fresh id, while one
        // with id 7 is inserted as 7, and INSERT OR ABORT fails the statement if that conflicts
        // with an existing row.
        return "INSERT OR ABORT INTO `doer_table` (`id`,`doer_name`,`task_name`,`day`,`month`,`year`,`state`,`task_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DoerTable value) {
        // Bind positions 1 to 8 follow the column list in createQuery. Reordering either side
        // without the other would store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // A null name is bound as SQL NULL instead of being passed to bindString.
        if (value.getDoer_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDoer_name());
        }
        if (value.getTask_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTask_name());
        }
        stmt.bindLong(4, value.getDay());
        stmt.bindLong(5, value.getMonth());
        stmt.bindLong(6, value.getYear());
        final int _tmp;
        // state is stored as an integer, 1 for true and 0 for false, and the readers below turn
        // any nonzero value back into true.
        _tmp = value.isState() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getTask_id());
      }
    };
    this.__preparedStmtOfDeleteOneDoer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // An id with no matching row deletes nothing and raises no error.
        final String _query = "delete from doer_table where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTasksDoer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for the task, so zero, one or many rows may go.
        final String _query = "delete from doer_table where task_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOneDoer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only doer_name, the three date parts and state change, and task_name and task_id keep
        // their stored values. The placeholder order must match bind indexes 1 to 6 in
        // updateOneDoer, with the id last.
        final String _query = "update doer_table set doer_name=?, day=?, month=?, year=?, state=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOneDoerState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update doer_table set state=? where id=?";
        return _query;
      }
    };
  }

  // No type converters are needed because every DoerTable field is stored as a string or an
  // integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertDoer(final DoerTable... doerTables) {
    // Room check that rejects this blocking call when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The whole varargs batch goes into one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written,
    // so the batch is stored completely or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDoerTable.insert(doerTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOneDoer(final int doer_id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts, and the release in
    // finally hands it back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOneDoer.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, doer_id);
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOneDoer.release(_stmt);
    }
  }

  @Override
  public void deleteAllTasksDoer(final int task_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTasksDoer.acquire();
    int _argIndex = 1;
    // task_id is the only argument, so all of that task's rows go in a single statement within one
    // transaction.
    _stmt.bindLong(_argIndex, task_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTasksDoer.release(_stmt);
    }
  }

  @Override
  public void updateOneDoer(final int doer_id, final String doer_name, final int day,
      final int month, final int year, final boolean state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOneDoer.acquire();
    int _argIndex = 1;
    // doer_name may be null, and it is then written as SQL NULL.
    if (doer_name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, doer_name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, day);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, month);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, year);
    _argIndex = 5;
    final int _tmp;
    _tmp = state ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 6;
    // doer_id binds last because it fills the WHERE placeholder at position 6. For example,
    // updateOneDoer(4, name, 10, 3, 5, true) binds name, 10, 3, 5, 1 and 4 in that order.
    _stmt.bindLong(_argIndex, doer_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOneDoer.release(_stmt);
    }
  }

  @Override
  public void updateOneDoerState(final int doer_id, final boolean state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOneDoerState.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = state ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The new state goes to position 1 and the WHERE id to position 2.
    _stmt.bindLong(_argIndex, doer_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOneDoerState.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DoerTable>> getAllDoerByDate(final int day, final int month,
      final int year) {
    // Matches all three date parts exactly. The values are bound now and stay fixed for the life
    // of the returned LiveData.
    final String _sql = "select * from doer_table where day=? and month=? and year=?";
    // Pooled query sized for three arguments. It is kept while the LiveData can re-run and
    // released only in the Callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, day);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    _argIndex = 3;
    _statement.bindLong(_argIndex, year);
    // The LiveData watches doer_table and re-runs call whenever that table is invalidated, for
    // example after any insert, update or delete above. The false argument means the query does
    // not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"doer_table"}, false, new Callable<List<DoerTable>>() {
      @Override
      public List<DoerTable> call() throws Exception {
        // Runs the bound query on each recomputation, and the cursor is closed in finally even if
        // mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once per run, so a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDoerName = CursorUtil.getColumnIndexOrThrow(_cursor, "doer_name");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
          // The list is pre-sized to the row count, and no matching rows gives an empty list, not
          // null.
          final List<DoerTable> _result = new ArrayList<DoerTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DoerTable _item;
            final String _tmpDoer_name;
            if (_cursor.isNull(_cursorIndexOfDoerName)) {
              _tmpDoer_name = null;
            } else {
              _tmpDoer_name = _cursor.getString(_cursorIndexOfDoerName);
            }
            final String _tmpTask_name;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTask_name = null;
            } else {
              _tmpTask_name = _cursor.getString(_cursorIndexOfTaskName);
            }
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final boolean _tmpState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfState);
            // Any nonzero stored value maps to true.
            _tmpState = _tmp != 0;
            final int _tmpTask_id;
            _tmpTask_id = _cursor.getInt(_cursorIndexOfTaskId);
            // The constructor takes no id, so the stored id is read separately and applied with
            // setId.
            _item = new DoerTable(_tmpDoer_name,_tmpTask_name,_tmpDay,_tmpMonth,_tmpYear,_tmpState,_tmpTask_id);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only when the Callable is garbage collected, because call may
        // run many times and needs the bound arguments each time.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DoerTable>> getTaskDoer(final int task_id) {
    final String _sql = "select * from doer_table where task_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, task_id);
    // Same mapping as getAllDoerByDate, filtered only by task_id. Any doer_table change re-runs
    // it, even one that touches other tasks' rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"doer_table"}, false, new Callable<List<DoerTable>>() {
      @Override
      public List<DoerTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDoerName = CursorUtil.getColumnIndexOrThrow(_cursor, "doer_name");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
          final List<DoerTable> _result = new ArrayList<DoerTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DoerTable _item;
            final String _tmpDoer_name;
            if (_cursor.isNull(_cursorIndexOfDoerName)) {
              _tmpDoer_name = null;
            } else {
              _tmpDoer_name = _cursor.getString(_cursorIndexOfDoerName);
            }
            final String _tmpTask_name;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTask_name = null;
            } else {
              _tmpTask_name = _cursor.getString(_cursorIndexOfTaskName);
            }
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final boolean _tmpState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfState);
            _tmpState = _tmp != 0;
            final int _tmpTask_id;
            _tmpTask_id = _cursor.getInt(_cursorIndexOfTaskId);
            _item = new DoerTable(_tmpDoer_name,_tmpTask_name,_tmpDay,_tmpMonth,_tmpYear,_tmpState,_tmpTask_id);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DoerTable>> getTaskDoerByMonth(final int task_id, final int month) {
    // Filters by task_id and month only, so rows from that month in different years all come back.
    // For example, task 3 and month 5 returns that task's doers dated in month 5 of any year.
    final String _sql = "select * from doer_table where task_id=? and month=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, task_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    return __db.getInvalidationTracker().createLiveData(new String[]{"doer_table"}, false, new Callable<List<DoerTable>>() {
      @Override
      public List<DoerTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDoerName = CursorUtil.getColumnIndexOrThrow(_cursor, "doer_name");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
          final List<DoerTable> _result = new ArrayList<DoerTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DoerTable _item;
            final String _tmpDoer_name;
            if (_cursor.isNull(_cursorIndexOfDoerName)) {
              _tmpDoer_name = null;
            } else {
              _tmpDoer_name = _cursor.getString(_cursorIndexOfDoerName);
            }
            final String _tmpTask_name;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTask_name = null;
            } else {
              _tmpTask_name = _cursor.getString(_cursorIndexOfTaskName);
            }
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final boolean _tmpState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfState);
            _tmpState = _tmp != 0;
            final int _tmpTask_id;
            _tmpTask_id = _cursor.getInt(_cursorIndexOfTaskId);
            _item = new DoerTable(_tmpDoer_name,_tmpTask_name,_tmpDay,_tmpMonth,_tmpYear,_tmpState,_tmpTask_id);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same release rule as the other queries: the two bound arguments must outlive every
        // re-run.
        _statement.release();
      }
    });
  }
}
