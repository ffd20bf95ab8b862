package com.dortanex.roomdatabase.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dortanex.roomdatabase.holiday.dao.DaysDao;
import com.dortanex.roomdatabase.holiday.dao.EmployeesDao;
import com.dortanex.roomdatabase.task.dao.DoerDao;
import com.dortanex.roomdatabase.task.dao.TasksDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one Room database: employees and their days, tasks and their doers. Room finds the
 * hand-written AppDatabase_Impl beside it by name.
 */
public abstract class AppDatabase extends RoomDatabase
{

    private static volatile AppDatabase INSTANCE;

    /**
     * One thread, so the writes run in the order the repository hands them on.
     */
    public static final ExecutorService databaseWriteExecutor = Executors.newSingleThreadExecutor();

    public abstract EmployeesDao employeesDao();

    public abstract DaysDao daysDao();

    public abstract TasksDao tasksDao();

    public abstract DoerDao doerDao();

    public static AppDatabase getDatabase(final Context context)
    {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class, "project_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
