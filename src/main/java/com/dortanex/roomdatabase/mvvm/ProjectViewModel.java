/*
 * Gives the UI one object for the holiday data (employees and their days) and the task data (tasks
 * and their doers), and each method passes its arguments straight to the Repository method of the
 * same name. The Repository is built from the Application in the constructor, so it survives
 * configuration changes together with this AndroidViewModel. Write methods return nothing and
 * finish later on the Repository's executor. Read methods return LiveData that the UI observes for
 * the current rows and later changes.
 */
package com.dortanex.roomdatabase.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.dortanex.roomdatabase.holiday.table.DaysTable;
import com.dortanex.roomdatabase.holiday.table.EmployeesTable;
import com.dortanex.roomdatabase.task.table.DoerTable;
import com.dortanex.roomdatabase.task.table.TasksTable;

import java.util.List;

// this class is the middle between the Repository and the UI
public class ProjectViewModel extends AndroidViewModel
{

    /**
     * Built in the constructor and public. The methods below add no logic of their own, so
     * behaviour changes belong in Repository.
     */
    public Repository repository;

    public ProjectViewModel(@NonNull Application application)
    {
        // AndroidViewModel keeps the Application, and Repository needs it to reach the database.
        super(application);
        repository = new Repository(application);
    }


    public void insertEmployee(EmployeesTable... employeesTables) {
        repository.insertEmployee(employeesTables);
    }

    public void insertDay(DaysTable... daysTables){repository.insertDay(daysTables);}

    /**
     * Removing an employee and removing that employee's days are two separate calls here: this one
     * and deleteAllEmployeesDays.
     */
    public void deleteOneEmployee(int emp_id){repository.deleteOneEmployee(emp_id);}

    /**
     * Only the id and the new emp_max_days are passed, so the employee's name is not part of this
     * update.
     */
    public void updateOneEmployee(int id, int emp_max_days)
    {
        repository.updateOneEmployee(id, emp_max_days);
    }

    public LiveData<List<EmployeesTable>> getAllEmployee()
    {
        return repository.getAllEmployee();
    }

    /**
     * Matches holidays on the exact day, month and year triple.
     */
    public LiveData<List<DaysTable>> getAllHolidaysByDate(int day, int month, int year)
    {
        return repository.getAllHolidaysByDate(day, month, year);
    }

    public LiveData<List<DaysTable>> getEmployeeDay(int emp_id)
    {
        return repository.getEmployeeDay(emp_id);
    }

    /**
     * Filters by month with no year argument, as getEmpNum below also does.
     */
    public LiveData<List<DaysTable>> getEmployeeDayByMonth(int emp_id, int month)
    {
        return repository.getEmployeeDayByMonth(emp_id, month);
    }

    public LiveData<Integer> getEmpNum(int emp_id, int month)
    {
        return repository.getEmpNum(emp_id, month);
    }

    public void deleteAllEmployeesDays(int emp_id)
    {
        repository.deleteAllEmployeesDays(emp_id);
    }

    public void deleteOneDay(int day_id)
    {
        repository.deleteOneDay(day_id);
    }

    public void updateOneDay(int day_id, int day, int month, int year)
    {
        repository.updateOneDay(day_id, day, month, year);
    }


    // tasks
    public void insertTask(TasksTable... tasksTables)
    {
        repository.insertTask(tasksTables);
    }

    public void insertDoer(DoerTable... doerTables)
    {
        repository.insertDoer(doerTables);
    }

    public LiveData<List<TasksTable>> getAllTasks(){ return repository.getAllTasks();}

    /**
     * The returned LiveData re-emits after any doer_table change, even one that touches other
     * tasks' rows.
     */
    public LiveData<List<DoerTable>> getTaskDoer(int task_id){return repository.getTaskDoer(task_id);}

    public LiveData<List<DoerTable>> getTaskDoerByMonth(int task_id, int month){return repository.getTaskDoerByMonth(task_id, month);}

    public LiveData<List<DoerTable>> getAllDoerByDate(int day, int month, int year)
    {
        return repository.getAllDoerByDate(day, month, year);
    }

    public LiveData<Integer> getDoerNum(int task_id, int month)
    {
        return repository.getDoerNum(task_id, month);
    }

    public void deleteAllTasksDoer(int task_id){repository.deleteAllTasksDoer(task_id);}

    /**
     * Changes only state, leaving the doer's name and date as stored.
     */
    public void updateOneDoerState(int doer_id, boolean state)
    {
        repository.updateOneDoerState(doer_id, state);
    }

    public void updateOneTask(int id, String task_name)
    {
        repository.updateOneTask(id, task_name);
    }

    /**
     * Rewrites the name, the three date parts and state together, while task_name and task_id keep
     * their stored values.
     */
    public void updateOneDoer(int doer_id, String doer_name, int day, int month, int year, boolean state)
    {
        repository.updateOneDoer(doer_id, doer_name, day, month, year, state);
    }

    /**
     * Removing a task and removing its doers are separate calls: this one and deleteAllTasksDoer.
     */
    public void deleteOneTask(int task_id)
    {
        repository.deleteOneTask(task_id);
    }

    public void deleteOneDoer(int doer_id)
    {
        repository.deleteOneDoer(doer_id);
    }
}
