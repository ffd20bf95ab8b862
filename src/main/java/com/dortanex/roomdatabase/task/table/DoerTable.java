package com.dortanex.roomdatabase.task.table;

/**
 * One doer of a task on a date, with its done state; the id is set separately from the
 * constructor, so a freshly built object carries id 0 until set.
 */
public class DoerTable
{

    private int id;

    private String doer_name;

    private String task_name;

    private int day;

    private int month;

    private int year;

    private boolean state;

    private int task_id;

    public DoerTable(String doer_name, String task_name, int day, int month, int year,
                     boolean state, int task_id) {
        this.doer_name = doer_name;
        this.task_name = task_name;
        this.day = day;
        this.month = month;
        this.year = year;
        this.state = state;
        this.task_id = task_id;
    }

    public int getId() {
        return id;
    }

    public String getDoer_name() {
        return doer_name;
    }

    public String getTask_name() {
        return task_name;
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

    public boolean isState() {
        return state;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
