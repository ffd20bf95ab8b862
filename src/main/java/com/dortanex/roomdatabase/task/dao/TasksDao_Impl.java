/*
 * Implements TasksDao over the given database. Insert, update and delete run synchronously, each
 * inside its own transaction. The two reads return LiveData built by the invalidation tracker,
 * which reruns the query whenever a watched table changes. The update and delete statements are
 * compiled once as shared statements and are acquired and released on each call.
 */
package com.dortanex.roomdatabase.task.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.dortanex.roomdatabase.task.table.TasksTable;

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

/**
 * Binds SQL by hand against tasks_table; the doer count reads doer_table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TasksDao_Impl implements TasksDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TasksTable> __insertionAdapterOfTasksTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOneTask;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOneTask;

  public TasksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTasksTable = new EntityInsertionAdapter<TasksTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL, so SQLite assigns the next id. A new TasksTable("x")
        // has id 0, so it gets a fresh id. A nonzero id is inserted as given, and ABORT makes a
        // clash with an existing id fail.
        return "INSERT OR ABORT INTO `tasks_table` (`id`,`task_name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TasksTable value) {
        // Bind indexes are 1-based and follow the column order of the INSERT; a null name is bound
        // as NULL instead of being passed to bindString.
        stmt.bindLong(1, value.getId());
        if (value.getTask_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTask_name());
        }
      }
    };
    this.__preparedStmtOfUpdateOneTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update tasks_table set task_name=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOneTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tasks_table where id=?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertTask(final TasksTable... tasksTables) {
    // All given rows share one transaction, so if a later row fails, for example on a duplicate
    // id, the earlier rows are rolled back as well.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTasksTable.insert(tasksTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOneTask(final int id, final String task_name) {
    __db.assertNotSuspendingTransaction();
    // Binds the name to the first ? and the id to the second, in the order they appear in the SQL.
    // Releasing in finally hands the statement back for the next call even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOneTask.acquire();
    int _argIndex = 1;
    if (task_name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, task_name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // An id with no row updates nothing and raises no error; the same holds for deleteOneTask.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOneTask.release(_stmt);
    }
  }

  @Override
  public void deleteOneTask(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOneTask.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOneTask.release(_stmt);
    }
  }

  @Override
  public LiveData<List<TasksTable>> getAllTasks() {
    final String _sql = "select * from tasks_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching tasks_table makes every write to it rerun the query and emit a new list; false
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tasks_table"}, false, new Callable<List<TasksTable>>() {
      @Override
      public List<TasksTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
          // Sizing the list to the row count avoids regrowing it while rows are added.
          final List<TasksTable> _result = new ArrayList<TasksTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TasksTable _item;
            final String _tmpTask_name;
            if (_cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTask_name = null;
            } else {
              _tmpTask_name = _cursor.getString(_cursorIndexOfTaskName);
            }
            // The constructor takes only the name, so the id is set afterwards from its own
            // column.
            _item = new TasksTable(_tmpTask_name);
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

      // The query object is released only when this callable is garbage-collected, because the
      // LiveData may rerun it any number of times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getDoerNum(final int task_id, final int month) {
    // Counts the doer rows of the task in that month, across all years.
    final String _sql = "SELECT count(day) from doer_table where task_id=? and month=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, task_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    // Watches doer_table rather than tasks_table, because the count is of doer rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"doer_table"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count() returns one row even when nothing matches, so task 3 with no doer rows in
          // month 5 emits 0, not null.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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
}
