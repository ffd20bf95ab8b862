/*
 * Declares the doer_table reads and writes that Repository calls and DoerDao_Impl carries out.
 * Reads return LiveData lists filtered by date, by task, or by task and month, and writes return
 * nothing.
 */
package com.dortanex.roomdatabase.task.dao;

import androidx.lifecycle.LiveData;

import com.dortanex.roomdatabase.task.table.DoerTable;

import java.util.List;

public interface DoerDao {

    LiveData<List<DoerTable>> getAllDoerByDate(int day, int month, int year);

    void insertDoer(DoerTable... doerTables);

    LiveData<List<DoerTable>> getTaskDoer(int task_id);

    LiveData<List<DoerTable>> getTaskDoerByMonth(int task_id, int month);

    void deleteAllTasksDoer(int task_id);

    void updateOneDoerState(int doer_id, boolean state);

    void updateOneDoer(int doer_id, String doer_name, int day, int month, int year, boolean state);


    void deleteOneDoer(int doer_id);
}
