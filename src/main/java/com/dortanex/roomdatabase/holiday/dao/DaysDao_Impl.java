/*
 * Implements DaysDao on a RoomDatabase by giving each method fixed SQL over days_table. The
 * constructor builds one insertion adapter and three reusable write statements. Each write method
 * binds its arguments, runs inside a transaction, and returns its statement in a finally block.
 * Each of the three read methods binds its arguments once into a pooled query. It wraps that query
 * in LiveData that reruns it whenever days_table changes, and maps each cursor row to a DaysTable
 * whose id is set after construction.
 */
package com.dortanex.roomdatabase.holiday.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.dortanex.roomdatabase.holiday.table.DaysTable;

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

public
final class DaysDao_Impl implements DaysDao {

    /**
     * Database that every statement, transaction and invalidation tracker in this class is bound
     * to.
     */
    private final RoomDatabase __db;
    /**
     * Reusable compiled statements, one per write query. acquire hands one out and release returns
     * it, so later calls reuse it rather than compiling the SQL again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteOneDay;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllEmployeesDays;
    private final SharedSQLiteStatement __preparedStmtOfUpdateOneDay;
    /**
     * Binds a DaysTable into the insert SQL; it is built once and used for every batch passed to
     * insertDay.
     */
    private final EntityInsertionAdapter<DaysTable> __insertionAdapterOfDaysTable;

    public
    DaysDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDaysTable = new EntityInsertionAdapter<DaysTable>(__db) {
            @Override
            public
            String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a DaysTable whose id was never set
                // is not stored with the key 0; any other id is inserted as given. OR ABORT makes
                // a constraint conflict fail the statement, which throws out of insertDay.
                return
                        "INSERT OR ABORT INTO `days_table` (`id`,`employee_name`,`day`,`month`,`year`,`emp_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public
            void bind(SupportSQLiteStatement stmt, DaysTable value) {
                // Placeholder positions follow the column list in the SQL: 1 id, 2 employee_name,
                // 3 day, 4 month, 5 year, 6 emp_id. Reordering either side without the other puts
                // values in the wrong columns.
                stmt.bindLong(1, value.getId());
                // A missing name is stored as SQL NULL; the read methods below turn it back into a
                // null String.
                if (value.getEmployee_name() == null) {
                    stmt.bindNull(2);
                }
                else {
                    stmt.bindString(2, value.getEmployee_name());
                }
                stmt.bindLong(3, value.getDay());
                stmt.bindLong(4, value.getMonth());
                stmt.bindLong(5, value.getYear());
                stmt.bindLong(6, value.getEmp_id());
            }
        };
        // Removes rows whose id equals the bound value; an id with no row deletes nothing and
        // raises no error.
        this.__preparedStmtOfDeleteOneDay = new SharedSQLiteStatement(__db) {
            @Override
            public
            String createQuery() {
                return "delete from days_table where id=?";
            }
        };
        // Removes every day row of one employee at once; matching zero rows is not an error.
        this.__preparedStmtOfDeleteAllEmployeesDays = new SharedSQLiteStatement(__db) {
            @Override
            public
            String createQuery() {
                return "delete from days_table where emp_id=?";
            }
        };
        // Rewrites only the three date columns; employee_name and emp_id of the row stay as they
        // were.
        this.__preparedStmtOfUpdateOneDay = new SharedSQLiteStatement(__db) {
            @Override
            public
            String createQuery() {
                return "update days_table set day=?, month=?, year=? where id=?";
            }
        };
    }

    /**
     * No type converters are needed, since every column bound or read here is an int or a String.
     */
    public static
    List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public
    void insertDay(DaysTable... days) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // All rows of the varargs batch share one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of the call,
        // so the batch is stored whole or not at all. An empty call commits an empty transaction.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDaysTable.insert(days);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public
    void deleteOneDay(int id) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is taken and bound before the transaction starts. Its release sits
        // in the same finally as endTransaction, so it is returned even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOneDay.acquire();
        _stmt.bindLong(1, id);
        this.__db.beginTransaction();
        try {
            // The count of removed rows is discarded, so the caller cannot tell whether the id
            // existed.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteOneDay.release(_stmt);
        }
    }

    @Override
    public
    void deleteAllEmployeesDays(int emp_id) {
        this.__db.assertNotSuspendingTransaction();
        // Follows the same acquire, bind, transaction, release order as deleteOneDay, with emp_id
        // bound to the single placeholder.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllEmployeesDays.acquire();
        _stmt.bindLong(1, emp_id);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllEmployeesDays.release(_stmt);
        }
    }

    @Override
    public
    LiveData<List<DaysTable>> getAllHolidaysByDate(int day, int month, int year) {
        // The 3 is the number of placeholders. The query comes from a shared pool and is bound
        // once here, and the same bound values are reused each time the LiveData reruns it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from days_table where day=? and month=? and year=?",
                                     3);
        // Bind order follows the SQL: day, month, then year. A row is returned only when all three
        // stored numbers equal the arguments.
        _statement.bindLong(1, day);
        _statement.bindLong(2, month);
        _statement.bindLong(3, year);
        // Only days_table is watched: any insert, delete or update there through this database
        // makes the LiveData run call() again and emit a fresh list. false means the read is not
        // wrapped in a transaction.
        return __db.getInvalidationTracker()
                   .createLiveData(new String[] {"days_table"}, false, new Callable<List<DaysTable>>() {
                       @Override
                       public
                       List<DaysTable> call() throws Exception {
                           // The cursor is closed in finally, so a failed column lookup or row
                           // read still frees it.
                           final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                           try {
                               // Column positions are looked up by name once, before the loop.
                               // getColumnIndexOrThrow throws when a column is absent instead of
                               // letting the loop read the wrong one.
                               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                               final int _cursorIndexOfEmployeeName =
                                       CursorUtil.getColumnIndexOrThrow(_cursor, "employee_name");
                               final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
                               final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
                               final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                               final int _cursorIndexOfEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_id");
                               // The list is presized to the row count; a query with no matches
                               // yields an empty list, never null.
                               final List<DaysTable> _result = new ArrayList<DaysTable>(_cursor
                                                                                                .getCount());
                               while (_cursor.moveToNext()) {
                                   final DaysTable _item;
                                   final String _tmpEmployee_name;
                                   // A NULL name stays null rather than being read through
                                   // getString.
                                   if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
                                       _tmpEmployee_name = null;
                                   }
                                   else {
                                       _tmpEmployee_name =
                                               _cursor.getString(_cursorIndexOfEmployeeName);
                                   }
                                   final int _tmpDay;
                                   _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                                   final int _tmpMonth;
                                   _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                                   final int _tmpYear;
                                   _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                                   final int _tmpEmp_id;
                                   _tmpEmp_id = _cursor.getInt(_cursorIndexOfEmpId);
                                   _item = new DaysTable(_tmpEmployee_name, _tmpDay, _tmpMonth,
                                                         _tmpYear, _tmpEmp_id);
                                   // The DaysTable constructor takes no id, so the primary key is
                                   // read separately and applied with setId after the object is
                                   // built.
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

                       // Returns the pooled query when the callable is garbage-collected. The
                       // statement has to outlive this method because every rerun of call()
                       // executes it again with the same bindings.
                       @Override
                       public
                       void finalize() {
                           _statement.release();
                       }
                   });
    }

    @Override
    public
    LiveData<List<DaysTable>> getEmployeeDay(int emp_id) {
        // Uses the same read path as getAllHolidaysByDate with a single emp_id filter. It returns
        // every day row of that employee, across all months and years; the SQL has no ORDER BY, so
        // the row order is not fixed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from days_table where emp_id=?", 1);
        _statement.bindLong(1, emp_id);
        return __db.getInvalidationTracker()
                   .createLiveData(new String[] {"days_table"}, false, new Callable<List<DaysTable>>() {
                       @Override
                       public
                       List<DaysTable> call() throws Exception {
                           final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                           try {
                               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                               final int _cursorIndexOfEmployeeName =
                                       CursorUtil.getColumnIndexOrThrow(_cursor, "employee_name");
                               final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
                               final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
                               final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                               final int _cursorIndexOfEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_id");
                               final List<DaysTable> _result = new ArrayList<DaysTable>(_cursor
                                                                                                .getCount());
                               while (_cursor.moveToNext()) {
                                   final DaysTable _item;
                                   final String _tmpEmployee_name;
                                   if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
                                       _tmpEmployee_name = null;
                                   }
                                   else {
                                       _tmpEmployee_name =
                                               _cursor.getString(_cursorIndexOfEmployeeName);
                                   }
                                   final int _tmpDay;
                                   _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                                   final int _tmpMonth;
                                   _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                                   final int _tmpYear;
                                   _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                                   final int _tmpEmp_id;
                                   _tmpEmp_id = _cursor.getInt(_cursorIndexOfEmpId);
                                   // The mapping is identical in all three readers, so a change to
                                   // DaysTable's columns or constructor has to be made in each
                                   // copy.
                                   _item = new DaysTable(_tmpEmployee_name, _tmpDay, _tmpMonth,
                                                         _tmpYear, _tmpEmp_id);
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
                       public
                       void finalize() {
                           _statement.release();
                       }
                   });
    }

    @Override
    public
    void updateOneDay(int id, int day, int month, int year) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateOneDay.acquire();
        // Parameters arrive as id, day, month, year but are bound in SQL order: day, month and
        // year to placeholders 1 to 3 and id to 4. For example, updateOneDay(9, 1, 2, 3) sets day
        // 1, month 2 and year 3 on the row with id 9.
        _stmt.bindLong(1, day);
        _stmt.bindLong(2, month);
        _stmt.bindLong(3, year);
        _stmt.bindLong(4, id);
        this.__db.beginTransaction();
        try {
            // An id that matches no row updates nothing and raises no error; the affected-row
            // count is dropped.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateOneDay.release(_stmt);
        }
    }

    @Override
    public
    LiveData<List<DaysTable>> getEmployeeDayByMonth(int emp_id, int month) {
        // Filters on employee and month but not on year. For example, emp_id 7 with month 3
        // returns that employee's month-3 rows from every stored year.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from days_table where emp_id=? and month=?", 2);
        _statement.bindLong(1, emp_id);
        _statement.bindLong(2, month);
        return __db.getInvalidationTracker()
                   .createLiveData(new String[] {"days_table"}, false, new Callable<List<DaysTable>>() {
                       @Override
                       public
                       List<DaysTable> call() throws Exception {
                           final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                           try {
                               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                               final int _cursorIndexOfEmployeeName =
                                       CursorUtil.getColumnIndexOrThrow(_cursor, "employee_name");
                               final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
                               final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
                               final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                               final int _cursorIndexOfEmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_id");
                               final List<DaysTable> _result = new ArrayList<DaysTable>(_cursor
                                                                                                .getCount());
                               while (_cursor.moveToNext()) {
                                   final DaysTable _item;
                                   final String _tmpEmployee_name;
                                   if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
                                       _tmpEmployee_name = null;
                                   }
                                   else {
                                       _tmpEmployee_name =
                                               _cursor.getString(_cursorIndexOfEmployeeName);
                                   }
                                   final int _tmpDay;
                                   _tmpDay = _cursor.getInt(_cursorIndexOfDay);
                                   final int _tmpMonth;
                                   _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
                                   final int _tmpYear;
                                   _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                                   final int _tmpEmp_id;
                                   _tmpEmp_id = _cursor.getInt(_cursorIndexOfEmpId);
                                   _item = new DaysTable(_tmpEmployee_name, _tmpDay, _tmpMonth,
                                                         _tmpYear, _tmpEmp_id);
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

                       // Releases the pooled query only once the LiveData's callable is collected,
                       // since each change to days_table reruns it.
                       @Override
                       public
                       void finalize() {
                           _statement.release();
                       }
                   });
    }
}
