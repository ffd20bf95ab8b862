/*
 * Wraps the four DAOs taken from the shared AppDatabase and is the layer ProjectViewModel
 * delegates every call to. Each write is wrapped in a Runnable and handed to
 * AppDatabase.databaseWriteExecutor, and the caller gets no row count, result or exception back.
 * Each read returns the DAO's LiveData directly without going through the executor. With Room
 * LiveData, as DoerDao_Impl shows for doer_table, observers see finished writes without any extra
 * call. The holiday methods use employeesDao and daysDao, and the task methods use tasksDao and
 * doerDao.
 */
package com.dortanex.roomdatabase.mvvm;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.dortanex.roomdatabase.database.AppDatabase;
import com.dortanex.roomdatabase.holiday.dao.DaysDao;
import com.dortanex.roomdatabase.holiday.dao.EmployeesDao;
import com.dortanex.roomdatabase.holiday.table.DaysTable;
import com.dortanex.roomdatabase.holiday.table.EmployeesTable;
import com.dortanex.roomdatabase.task.dao.DoerDao;
import com.dortanex.roomdatabase.task.dao.TasksDao;
import com.dortanex.roomdatabase.task.table.DoerTable;
import com.dortanex.roomdatabase.task.table.TasksTable;

import java.util.List;

public class Repository
{

    public EmployeesDao employeesDao;
    public DaysDao daysDao;
    public TasksDao tasksDao;
    public DoerDao doerDao;

    public Repository(Application application)
    {
        // All four DAOs come from this one database object, so their writes share its transactions
        // and its invalidation tracking.
        AppDatabase database = AppDatabase.getDatabase(application);

        employeesDao = database.employeesDao();
        daysDao = database.daysDao();

        tasksDao = database.tasksDao();
        doerDao = database.doerDao();
    }


    // holiday tasks
    public void updateOneEmployee(int id, int emp_max_days)
    {
        // runs the write on a background thread
        AppDatabase.databaseWriteExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // This runs later on the executor, so a read made right after updateOneEmployee
                // returns may still show the old value until the LiveData refreshes.
                employeesDao.updateOneEmployee(id, emp_max_days);
            }
        });
    }

    /**
     * The whole varargs batch goes to one DAO call in one queued task, and an empty call still
     * queues that task.
     */
    public void insertEmployee(EmployeesTable... employeesTables) {AppDatabase.databaseWriteExecutor.execute(new Runnable() {
        @Override
        public void run() {
            employeesDao.insertEmployee(employeesTables);
        }
    });
    }

    public void insertDay(DaysTable... daysTables)
    {
        // runs the write on a background thread
        AppDatabase.databaseWriteExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                daysDao.insertDay(daysTables);
            }
        });
    }

    public void deleteOneEmployee(int emp_id)
    {
        AppDatabase.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Only employeesDao is touched here, and nothing from daysDao is deleted.
                employeesDao.deleteOneEmployee(emp_id);
            }
        });
    }

    public void deleteAllEmployeesDays(int emp_id)
    {
        AppDatabase.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                daysDao.deleteAllEmployeesDays(emp_id);
            }
        });
    }

    public void deleteOneDay(int day_id)
    {
        AppDatabase.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                daysDao.deleteOneDay(day_id);
            }
        });
    }

    /**
     * Reads return the DAO's LiveData at once, and the query itself runs when that LiveData is
     * observed.
     */
    public LiveData<List<EmployeesTable>> getAllEmployee() {
        return employeesDao.getAllEmployees();
    }

    public LiveData<List<DaysTable>> getAllHolidaysByDate(int day, int month, int year)
    {
        return daysDao.getAllHolidaysByDate(day, month, year);
    }

    public LiveData<List<DaysTable>> getEmployeeDay(int emp_id)
    {
        return daysDao.getEmployeeDay(emp_id);
    }

    public LiveData<List<DaysTable>> getEmployeeDayByMonth(int emp_id, int month)
    {
        return daysDao.getEmployeeDayByMonth(emp_id, month);
    }

    /**
     * The per-month Integer for an employee is read through employeesDao rather than daysDao.
     */
    public LiveData<Integer> getEmpNum(int emp_id, int month)
    {
        return employeesDao.getEmpNum(emp_id, month);
    }

    public void updateOneDay(int day_id, int day, int month, int year)
    {
        AppDatabase.databaseWriteExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
               daysDao.updateOneDay(day_id, day, month, year);
            }
        });
    }



    // task operations
    public void insertTask(TasksTable... tasksTables)
    {
        // Task writes follow the same pattern as the holiday writes: each is queued on the
        // executor and returns nothing.
        AppDatabase.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                tasksDao.insertTask(tasksTables);
            }
        });
    }

    public void insertDoer(DoerTable... doerTables)
    {
        AppDatabase.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                doerDao.insertDoer(doerTables);
            }
        });
    }

    public LiveData<List<TasksTable>> getAllTasks()
    {
        return tasksDao.getAllTasks();
    }

    public LiveData<List<DoerTable>> getTaskDoer(int task_id){
        return doerDao.getTaskDoer(task_id);
    }

    public LiveData<List<DoerTable>> getTaskDoerByMonth(int task_id, int month){
        return doerDao.getTaskDoerByMonth(task_id, month);
    }

    public LiveData<List<DoerTable>> getAllDoerByDate(int day, int month, int year)
    {
        return doerDao.getAllDoerByDate(day, month, year);
    }

    /**
     * As with getEmpNum, the per-month Integer comes from tasksDao rather than doerDao.
     */
    public LiveData<Integer> getDoerNum(int task_id, int month)
    {
        return tasksDao.getDoerNum(task_id, month);
    }

    public void deleteAllTasksDoer(int task_id)
    {
        AppDatabase.databaseWriteExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Clears every doer_table row with this task_id, which may be none, one or many
                // (see DoerDao_Impl). deleteOneTask is a separate queued write.
                doerDao.deleteAllTasksDoer(task_id);
            }
        });
    }

    /**
     * Binds the boolean straight through, and DoerDao_Impl stores it as 1 or 0.
     */
    public void updateOneDoerState(int doer_id, boolean state)
    {
        AppDatabase.databaseWriteExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                doerDao.updateOneDoerState(doer_id, state);
            }
        });
    }

    public void updateOneTask(int id, String task_name)
    {
        AppDatabase.databaseWriteExecutor.execute(new Runnable()
        {
            @Override
            public void run() {
               tasksDao.updateOneTask(id, task_name);
            }
        });
    }

    public void updateOneDoer(int doer_id, String doer_name, int day, int month, int year, boolean state)
    {
        AppDatabase.databaseWriteExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
               // The doer_id chooses the row, and the other five values replace its stored
               // columns.
               doerDao.updateOneDoer(doer_id, doer_name, day, month, year, state);
            }
        });
    }

    public void deleteOneTask(int task_id)
    {
        AppDatabase.databaseWriteExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
               tasksDao.deleteOneTask(task_id);
            }
        });
    }

    public void deleteOneDoer(int doer_id)
    {
        AppDatabase.databaseWriteExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
               doerDao.deleteOneDoer(doer_id);
            }
        });
    }
}
