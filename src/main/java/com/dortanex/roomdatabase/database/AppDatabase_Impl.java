/*
 * Implements AppDatabase in three parts. createOpenHelper defines a version 1 schema of four
 * tables. On each open it records the database and starts the invalidation tracker, which watches
 * the same four tables so that LiveData queries rerun after writes. clearAllTables empties every
 * table in one transaction. Each DAO getter creates its implementation once, on first call, and
 * caches it in a volatile field.
 */
package com.dortanex.roomdatabase.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dortanex.roomdatabase.holiday.dao.DaysDao;
import com.dortanex.roomdatabase.holiday.dao.DaysDao_Impl;
import com.dortanex.roomdatabase.holiday.dao.EmployeesDao;
import com.dortanex.roomdatabase.holiday.dao.EmployeesDao_Impl;
import com.dortanex.roomdatabase.task.dao.DoerDao;
import com.dortanex.roomdatabase.task.dao.DoerDao_Impl;
import com.dortanex.roomdatabase.task.dao.TasksDao;
import com.dortanex.roomdatabase.task.dao.TasksDao_Impl;

/**
 * Written by hand in the form Room generates: the schema of the four tables, the invalidation
 * tracker over them and the DAO getters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile EmployeesDao _employeesDao;

  private volatile DaysDao _daysDao;

  private volatile TasksDao _tasksDao;

  private volatile DoerDao _doerDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The two strings are the identity and legacy hashes that RoomOpenHelper stores in the file
    // and compares on open, so changing them breaks the match with an existing database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Ids use AUTOINCREMENT, so a deleted id is not handed out again. emp_id here and task_id
        // in doer_table are plain integers, with no foreign-key constraint on the parent tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `employees_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `employee_name` TEXT, `emp_max_days` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `days_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `employee_name` TEXT, `day` INTEGER NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, `emp_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tasks_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `doer_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `doer_name` TEXT, `task_name` TEXT, `day` INTEGER NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, `state` INTEGER NOT NULL, `task_id` INTEGER NOT NULL)");
      }

      // Drops exactly the tables created above, so a recreate starts from empty tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `employees_table`");
        _db.execSQL("DROP TABLE IF EXISTS `days_table`");
        _db.execSQL("DROP TABLE IF EXISTS `tasks_table`");
        _db.execSQL("DROP TABLE IF EXISTS `doer_table`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored for RoomDatabase before the tracker starts, because the
        // tracker works on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, "dortanex-schema-1", "dortanex-schema-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables in createAllTables; writes to a table left out here would
    // not refresh any LiveData.
    return new InvalidationTracker(this, "employees_table","days_table","tasks_table","doer_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction means the four deletes commit together or, if one fails, not at all; the
      // finally block ends the transaction either way.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `employees_table`");
      _db.execSQL("DELETE FROM `days_table`");
      _db.execSQL("DELETE FROM `tasks_table`");
      _db.execSQL("DELETE FROM `doer_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  // Uses double-checked locking. Once the field is set, the volatile read skips the lock, and the
  // second check inside the lock stops two threads from making two instances. The other three
  // getters work the same way.
  @Override
  public EmployeesDao employeesDao() {
    if (_employeesDao != null) {
      return _employeesDao;
    } else {
      synchronized(this) {
        if(_employeesDao == null) {
          _employeesDao = new EmployeesDao_Impl(this);
        }
        return _employeesDao;
      }
    }
  }

  @Override
  public DaysDao daysDao() {
    if (_daysDao != null) {
      return _daysDao;
    } else {
      synchronized(this) {
        if(_daysDao == null) {
          _daysDao = new DaysDao_Impl(this);
        }
        return _daysDao;
      }
    }
  }

  @Override
  public TasksDao tasksDao() {
    if (_tasksDao != null) {
      return _tasksDao;
    } else {
      synchronized(this) {
        if(_tasksDao == null) {
          _tasksDao = new TasksDao_Impl(this);
        }
        return _tasksDao;
      }
    }
  }

  @Override
  public DoerDao doerDao() {
    if (_doerDao != null) {
      return _doerDao;
    } else {
      synchronized(this) {
        if(_doerDao == null) {
          _doerDao = new DoerDao_Impl(this);
        }
        return _doerDao;
      }
    }
  }
}
