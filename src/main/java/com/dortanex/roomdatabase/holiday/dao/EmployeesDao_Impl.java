package com.dortanex.roomdatabase.holiday.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.dortanex.roomdatabase.holiday.table.EmployeesTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import v0.e_2;
import v0.k_2;
import v0.m_2;
import v0.p_2;

import x0.b_2;
import x0.c_2;

import y0.f_2;

public
final class EmployeesDao_Impl implements EmployeesDao {

    private final k_2 __db;
    private final p_2 __preparedStmtOfDeleteOneEmployee;
    private final p_2 __preparedStmtOfUpdateOneEmployee;
    private final e_2<EmployeesTable> __insertionAdapterOfEmployeesTable;

    public
    EmployeesDao_Impl(final k_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfEmployeesTable = new e_2<EmployeesTable>(__db) {
            @Override
            public
            String createQuery() {
                // An id of 0 becomes NULL through nullif, so a new employee gets a generated id.
                return
                        "INSERT OR ABORT INTO `employees_table` (`id`,`employee_name`,`emp_max_days`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public
            void bind(f_2 stmt, EmployeesTable value) {
                stmt.h(1, value.getId());
                if (value.getEmployee_name() == null) {
                    stmt.q(2);
                }
                else {
                    stmt.g(2, value.getEmployee_name());
                }
                stmt.h(3, value.getEmp_max_days());
            }
        };
        this.__preparedStmtOfDeleteOneEmployee = new p_2(__db) {
            @Override
            public
            String createQuery() {
                // Deleting an employee leaves their rows in days_table; deleteAllEmployeesDays
                // removes those separately.
                return "delete from employees_table where id =?";
            }
        };
        this.__preparedStmtOfUpdateOneEmployee = new p_2(__db) {
            @Override
            public
            String createQuery() {
                return "update employees_table set emp_max_days=? where id =?";
            }
        };
    }

    public static
    List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public
    void insertEmployee(EmployeesTable... employees) {
        this.__db.assertNotSuspendingTransaction();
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
        f_2 _stmt = this.__preparedStmtOfDeleteOneEmployee.acquire();
        _stmt.h(1, id);
        this.__db.beginTransaction();
        try {
            _stmt.l();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteOneEmployee.release(_stmt);
        }
    }

    @Override
    public
    LiveData<List<EmployeesTable>> getAllEmployees() {
        // Names sort in descending order; SQLite puts NULL names last in a descending sort.
        final m_2 _statement = m_2.A("select * from employees_table order by employee_name desc",
                                     0);
        return __db.getInvalidationTracker()
                   .b(new String[] {"employees_table"}, false, new Callable<List<EmployeesTable>>() {
                       @Override
                       public
                       List<EmployeesTable> call() throws Exception {
                           final Cursor _cursor = c_2.a(__db, _statement, false, null);
                           try {
                               final int _cursorIndexOfId = b_2.a(_cursor, "id");
                               final int _cursorIndexOfEmployeeName =
                                       b_2.a(_cursor, "employee_name");
                               final int _cursorIndexOfEmpMaxDays = b_2.a(_cursor, "emp_max_days");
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

                       @Override
                       public
                       void finalize() {
                           _statement.B();
                       }
                   });
    }

    @Override
    public
    void updateOneEmployee(int id, int emp_max_days) {
        this.__db.assertNotSuspendingTransaction();
        f_2 _stmt = this.__preparedStmtOfUpdateOneEmployee.acquire();
        // emp_max_days is bound first for the SET clause and id second for the WHERE clause,
        // matching the order of the placeholders.
        _stmt.h(1, emp_max_days);
        _stmt.h(2, id);
        this.__db.beginTransaction();
        try {
            _stmt.l();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateOneEmployee.release(_stmt);
        }
    }

    @Override
    public
    LiveData<Integer> getEmpNum(int emp_id, int month) {
        // count(day) skips NULL day values, so for example three rows with one NULL day count as
        // 2.
        final m_2 _statement =
                m_2.A("SELECT count(day) from days_table where emp_id=? and month=?", 2);
        _statement.h(1, emp_id);
        _statement.h(2, month);
        return __db.getInvalidationTracker()
                   .b(new String[] {"days_table"}, false, new Callable<Integer>() {
                       @Override
                       public
                       Integer call() throws Exception {
                           final Cursor _cursor = c_2.a(__db, _statement, false, null);
                           try {
                               final Integer _result;
                               // An aggregate always yields one row, so the null branches are
                               // reached only if the count column itself is NULL; with no matching
                               // days the result is 0.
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
                           _statement.B();
                       }
                   });
    }
}
