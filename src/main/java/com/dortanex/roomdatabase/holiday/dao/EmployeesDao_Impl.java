/*
 * Implements EmployeesDao on a RoomDatabase with fixed SQL. The constructor builds an insertion
 * adapter and two reusable write statements. Inserts, deletes and updates each run inside a
 * transaction that commits only if the statement returns without throwing. getAllEmployees maps
 * each employees_table row to an EmployeesTable and re-emits when that table changes. getEmpNum
 * counts rows in days_table, so it is refreshed by changes to day rows, not to employees.
 */
package com.dortanex.roomdatabase.holiday.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.dortanex.roomdatabase.holiday.table.EmployeesTable;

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
final class EmployeesDao_Impl implements EmployeesDao {

    private final RoomDatabase __db;
    private final SharedSQLiteStatement __preparedStmtOfDeleteOneEmployee;
    private final SharedSQLiteStatement __preparedStmtOfUpdateOneEmployee;
    /**
     * Binds an EmployeesTable into the insert SQL; one instance serves every insertEmployee call.
     */
    private final EntityInsertionAdapter<EmployeesTable> __insertionAdapterOfEmployeesTable;

    public
    EmployeesDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEmployeesTable = new EntityInsertionAdapter<EmployeesTable>(__db) {
            @Override
            public
            String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, while any other id is inserted as given.
                // OR ABORT turns a constraint conflict into an exception that rolls back the whole
                // insertEmployee batch.
                return
                        "INSERT OR ABORT INTO `employees_table` (`id`,`employee_name`,`emp_max_days`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public
            void bind(SupportSQLiteStatement stmt, EmployeesTable value) {
                // Positions follow the column list: 1 id, 2 employee_name (bound as NULL when
                // absent), 3 emp_max_days.
                stmt.bindLong(1, value.getId());
                if (value.getEmployee_name() == null) {
                    stmt.bindNull(2);
                }
                else {
                    stmt.bindString(2, value.getEmployee_name());
                }
                stmt.bindLong(3, value.getEmp_max_days());
            }
        };
        this.__preparedStmtOfDeleteOneEmployee = new SharedSQLiteStatement(__db) {
            @Override
            public
            String createQuery() {
                // Only employees_table is touched; rows in days_table carrying this employee's id
                // as emp_id are left in place.
                return "delete from employees_table where id =?";
            }
        };
        this.__preparedStmtOfUpdateOneEmployee = new SharedSQLiteStatement(__db) {
            @Override
            public
            String createQuery() {
                // Changes only emp_max_days; the employee's name and id are kept.
                return "update employees_table set emp_max_days=? where id =?";
            }
        };
    }

    /**
     * No type converters are needed, because only ints and Strings are bound or read.
     */
    public static
    List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public
    void insertEmployee(EmployeesTable... employees) {
        this.__db.assertNotSuspendingTransaction();
        // The whole varargs batch commits together or, if any row fails, not at all.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfEmployeesTable.insert(employees);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public
    void deleteOneEmployee(int id) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction and released in the finally, so it returns
        // to reuse even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOneEmployee.acquire();
        _stmt.bindLong(1, id);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteOneEmployee.release(_stmt);
        }
    }

    @Override
    public
    LiveData<List<EmployeesTable>> getAllEmployees() {
        // There are no placeholders, so nothing is bound. Rows come back in descending order of
        // employee_name under the column's collation, and SQLite places NULL names last in
        // descending order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from employees_table order by employee_name desc",
                                     0);
        // Watches employees_table, so any write to it reruns the query and emits a new list.
        return __db.getInvalidationTracker()
                   .createLiveData(new String[] {"employees_table"}, false, new Callable<List<EmployeesTable>>() {
                       @Override
                       public
                       List<EmployeesTable> call() throws Exception {
                           final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                           try {
                               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                               final int _cursorIndexOfEmployeeName =
                                       CursorUtil.getColumnIndexOrThrow(_cursor, "employee_name");
                               final int _cursorIndexOfEmpMaxDays = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_max_days");
                               final List<EmployeesTable> _result = new ArrayList<EmployeesTable>(
                                       _cursor.getCount());
                               while (_cursor.moveToNext()) {
                                   final EmployeesTable _item;
                                   final String _tmpEmployee_name;
                                   if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
                                       _tmpEmployee_name = null;
                                   }
                                   else {
                                       _tmpEmployee_name =
                                               _cursor.getString(_cursorIndexOfEmployeeName);
                                   }
                                   final int _tmpEmp_max_days;
                                   _tmpEmp_max_days = _cursor.getInt(_cursorIndexOfEmpMaxDays);
                                   // id is not a constructor argument; it is read from the cursor
                                   // and set afterwards.
                                   _item = new EmployeesTable(_tmpEmployee_name, _tmpEmp_max_days);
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

                       // The pooled query is released only when the callable is collected, because
                       // each rerun of call() executes it again.
                       @Override
                       public
                       void finalize() {
                           _statement.release();
                       }
                   });
    }

    @Override
    public
    void updateOneEmployee(int id, int emp_max_days) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateOneEmployee.acquire();
        // Bound in SQL order, emp_max_days first and then id. For example, updateOneEmployee(4,
        // 20) sets emp_max_days to 20 on the row with id 4.
        _stmt.bindLong(1, emp_max_days);
        _stmt.bindLong(2, id);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateOneEmployee.release(_stmt);
        }
    }

    @Override
    public
    LiveData<Integer> getEmpNum(int emp_id, int month) {
        // Counts day rows for one employee and month across all years, and count(day) skips NULL
        // days. For example, emp_id 7 with two month-3 rows in one year and one in another yields
        // 3.
        final RoomSQLiteQuery _statement =
                RoomSQLiteQuery.acquire("SELECT count(day) from days_table where emp_id=? and month=?", 2);
        _statement.bindLong(1, emp_id);
        _statement.bindLong(2, month);
        // Observes days_table, not employees_table, because that is the table the count reads.
        // Adding or removing an employee alone does not produce a new value.
        return __db.getInvalidationTracker()
                   .createLiveData(new String[] {"days_table"}, false, new Callable<Integer>() {
                       @Override
                       public
                       Integer call() throws Exception {
                           final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                           try {
                               final Integer _result;
                               // An aggregate without GROUP BY returns one row even when nothing
                               // matches, giving 0. The null branches cover only an empty cursor
                               // or a NULL first column.
                               if (_cursor.moveToFirst()) {
                                   final Integer _tmp;
                                   if (_cursor.isNull(0)) {
                                       _tmp = null;
                                   }
                                   else {
                                       _tmp = _cursor.getInt(0);
                                   }
                                   _result = _tmp;
                               }
                               else {
                                   _result = null;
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
}
