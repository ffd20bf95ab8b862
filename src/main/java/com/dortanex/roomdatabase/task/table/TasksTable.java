package com.dortanex.roomdatabase.task.table;

/**
 * One task row; the id is set separately from the constructor, so a freshly built object carries
 * id 0 until set.
 */
public class TasksTable
{

    private int id;

    private String task_name;

    public TasksTable(String task_name) {
        this.task_name = task_name;
    }

    public int getId() {
        return id;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setId(int id) {
        this.id = id;
    }
}
