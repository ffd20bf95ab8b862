/*
 * Holds one employee record as plain mutable data: an id, a name and a maximum day count, read and
 * changed through getters and setters with no checks.
 */
package com.dortanex.roomdatabase.holiday.table;

public class EmployeesTable
{

    private int id;

    private String employee_name;

    private int emp_max_days;

    public int getEmp_max_days() {
        return emp_max_days;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public int getId() {
        return id;
    }

    /**
     * The id is not set here and stays 0 until setId is called.
     */
    public EmployeesTable(String employee_name, int emp_max_days) {
        this.employee_name = employee_name;
        this.emp_max_days = emp_max_days;
    }

    public void setEmp_max_days(int emp_max_days) {
        this.emp_max_days = emp_max_days;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public void setId(int id) {
        this.id = id;
    }
}
