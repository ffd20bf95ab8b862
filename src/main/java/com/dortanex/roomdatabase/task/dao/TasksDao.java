/*
 * Declares the task operations that Repository calls: inserting tasks, reading them all, renaming
 * or deleting one, and a per-month Integer for a task.
 */
package com.dortanex.roomdatabase.task.dao;

import androidx.lifecycle.LiveData;

import com.dortanex.roomdatabase.task.table.TasksTable;

import java.util.List;

public interface TasksDao {
    
    void insertTask(TasksTable... tasksTables);

    LiveData<List<TasksTable>> getAllTasks();

    LiveData<Integer> getDoerNum(int task_id, int month);

    void updateOneTask(int id, String task_name);

    void deleteOneTask(int id);
}
