package com.dortanex.roomdatabase.holiday.table;

/**
 * One holiday day of an employee; the id is set separately from the constructor, so a freshly
 * built object carries id 0 until set.
 */
public class DaysTable
{

    private int id;

    private String employee_name;

    private int day;

    private int month;

    private int year;

    private int emp_id;

    public DaysTable(String employee_name, int day, int month, int year, int emp_id) {
        this.employee_name = employee_name;
        this.day = day;
        this.month = month;
        this.year = year;
        this.emp_id = emp_id;
    }

    public int getId() {
        return id;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int getEmp_id() {
        return emp_id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
