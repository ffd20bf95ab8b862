/*
 * Declares the operations on DaysTable rows: batch insert, delete by id or by employee, date
 * update by id, and LiveData lists by date, by employee, or by employee and month.
 */
package com.dortanex.roomdatabase.holiday.dao;

import androidx.lifecycle.LiveData;

import com.dortanex.roomdatabase.holiday.table.DaysTable;

import java.util.List;

public
interface DaysDao {

    void insertDay(DaysTable... days);

    //To delete a day
    void deleteOneDay(int id);

    void deleteAllEmployeesDays(int emp_id);

    //emp names and holidays
    LiveData<List<DaysTable>> getAllHolidaysByDate(int day, int month, int year);

    LiveData<List<DaysTable>> getEmployeeDay(int emp_id);



    void updateOneDay(int id, int day, int month, int year);


    LiveData<List<DaysTable>> getEmployeeDayByMonth(int emp_id, int month);
}
