/*
 * Declares employee operations: batch insert, delete or update by id, a LiveData list of all
 * employees, and a LiveData count for an employee and month.
 */
package com.dortanex.roomdatabase.holiday.dao;

import androidx.lifecycle.LiveData;

import com.dortanex.roomdatabase.holiday.table.EmployeesTable;

import java.util.List;

public
interface EmployeesDao {

    void insertEmployee(EmployeesTable... employees);

    LiveData<List<EmployeesTable>> getAllEmployees();

    void deleteOneEmployee(int id);

    LiveData<Integer> getEmpNum(int emp_id, int month);

    void updateOneEmployee(int id, int emp_max_days);
}
