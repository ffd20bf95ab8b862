/*
 * Drives the days screens the way a user reaches them: tapping an employee card on the main grid,
 * tapping rows and menu items, and confirming dialogs and date pickers. Data is seeded through
 * ProjectViewModel with dates built from the test run's own day, month and year, because the
 * screens show the current month or date. An activity the grid starts is only recorded, so its
 * intent is read from the shadow and used to build the next activity. tearDown resets the shared
 * database so ids start at 1 in every test.
 */
package com.dortanex.ui;

import static com.dortanex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanex.MainActivity;
import com.dortanex.R;
import com.dortanex.TestSupport;
import com.dortanex.roomdatabase.holiday.table.DaysTable;
import com.dortanex.roomdatabase.holiday.table.EmployeesTable;
import com.dortanex.roomdatabase.mvvm.ProjectViewModel;
import com.dortanex.ui.holiday.allHolidays.AllHolidaysActivity;
import com.dortanex.ui.holiday.days.DaysActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * An employee's days, deleting a day and all holidays on a date, as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DaysScreensTest {
    private ProjectViewModel viewModel;
    /**
     * Today is read once per test instance so all derived fields agree; month is made 1-based to
     * match how days are stored.
     */
    private final Calendar today = Calendar.getInstance();
    private final int day = today.get(Calendar.DAY_OF_MONTH);
    private final int month = today.get(Calendar.MONTH) + 1;
    private final int year = today.get(Calendar.YEAR);
    /**
     * A second day of the same month that is never today: 1, or 2 when today is the 1st; both
     * exist in every month.
     */
    private final int otherDay = day == 1 ? 2 : 1;

    @Before
    public void setUp() {
        viewModel = new ProjectViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.closeDatabase();
    }

    /**
     * Waits on laid-out children rather than adapter items, so count is only reliable while every
     * row fits on screen.
     */
    private static RecyclerView awaitRows(View screen, int id, int count) throws Exception {
        RecyclerView rows = screen.findViewById(id);
        TestSupport.await(() -> rows.getChildCount() == count);
        return rows;
    }

    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, hence month - 1; the positive button then confirms the
        // date as a user would.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private DaysActivity openDaysOfTheFirstCard() throws Exception {
        MainActivity grid = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitRows(grid.getWindow().getDecorView(), R.id.recycler_employee, 1).getChildAt(0).performClick();
        // The days screen is built from the grid's own intent, so it receives exactly the extras
        // the grid put in.
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(DaysActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DaysActivity.class, intent).setup().get();
    }

    @Test
    public void anEmployeesDaysOfThisMonthAreListedRowsPastMaxDaysRedAndADayIsAdded() throws Exception {
        viewModel.insertEmployee(new EmployeesTable("Sara", 1));
        // The third day falls in the next month (month % 12 + 1 turns 12 into 1), so only two rows
        // are listed.
        viewModel.insertDay(new DaysTable("Sara", 3, month, year, 1), new DaysTable("Sara", 5, month, year, 1),
                new DaysTable("Sara", 4, month % 12 + 1, year, 1));
        DaysActivity screen = openDaysOfTheFirstCard();
        assertEquals("Sara", ((TextView) screen.findViewById(R.id.tv_emp_name)).getText().toString());

        RecyclerView rows = awaitRows(screen.getWindow().getDecorView(), R.id.recycler_days, 2);
        View first = rows.getChildAt(0);
        assertEquals("اليوم : 1", text(first, R.id.tv_day_num));
        assertEquals("3-" + month + "-" + year, text(first, R.id.tv_day_date));
        assertEquals(new SimpleDateFormat("EEEE").format(new GregorianCalendar(year, month - 1, 3).getTime()),
                text(first, R.id.tv_day_name));
        // Sara's max days is 1: her first day this month stays in normal colour and the second,
        // past the limit, is drawn red.
        assertNotEquals(Color.RED, ((TextView) first.findViewById(R.id.tv_day_date)).getCurrentTextColor());
        View second = rows.getChildAt(1);
        assertEquals("اليوم : 2", text(second, R.id.tv_day_num));
        assertEquals(Color.RED, ((TextView) second.findViewById(R.id.tv_day_date)).getCurrentTextColor());

        screen.findViewById(R.id.btn_add_day).performClick();
        // The picked day 9 becomes the third row and carries the employee's name.
        pickDate(year, month, 9);
        rows = awaitRows(screen.getWindow().getDecorView(), R.id.recycler_days, 3);
        assertEquals("9-" + month + "-" + year, text(rows.getChildAt(2), R.id.tv_day_date));
        assertEquals("Sara", text(rows.getChildAt(2), R.id.tv_employee_name));

        // scrolled to the end and back, the first row is bound again on a red row's holder
        for (int i = 10; i <= 25; i++) {
            viewModel.insertDay(new DaysTable("Sara", i, month, year, 1));
        }
        RecyclerView list = rows;
        // With 19 rows only some are laid out, so this waits on the adapter's item count instead
        // of awaitRows.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 19);
        // Forty 60 px steps down and back recycle holders, so row 1 is bound again on a holder
        // last used for a red row; the checks show its colour and background are reset.
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, 60);
        }
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, -60);
        }
        first = list.getChildAt(0);
        assertEquals("اليوم : 1", text(first, R.id.tv_day_num));
        assertNotEquals(Color.RED, ((TextView) first.findViewById(R.id.tv_day_date)).getCurrentTextColor());
        assertNull(first.findViewById(R.id.pro_background).getBackground());
    }

    @Test
    public void deletingADayRemovesItsRow() throws Exception {
        viewModel.insertDay(new DaysTable("Sara", 3, month, year, 1), new DaysTable("Sara", 5, month, year, 1));
        // The extras are passed as strings, so the days screen is opened here without going
        // through the grid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DaysActivity.class)
                .putExtra("emp_id", "1").putExtra("emp_name", "Sara").putExtra("emp_max_days", "10");
        ActivityController<DaysActivity> controller = Robolectric.buildActivity(DaysActivity.class, intent).setup();
        DaysActivity screen = controller.get();
        // Tapping a row opens a sheet whose delete item then asks for confirmation in an alert.
        awaitRows(screen.getWindow().getDecorView(), R.id.recycler_days, 2).getChildAt(0).performClick();

        ShadowDialog.getLatestDialog().findViewById(R.id.layoutDelete).performClick();
        TestSupport.awaitAlert();
        // the device is turned while the question is open: it is asked again on the new screen
        screen = controller.recreate().get();
        // The positive button deletes the tapped day, the 3rd, leaving the 5th as the only row.
        TestSupport.awaitAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        RecyclerView rows = awaitRows(screen.getWindow().getDecorView(), R.id.recycler_days, 1);
        assertEquals("5-" + month + "-" + year, text(rows.getChildAt(0), R.id.tv_day_date));
        // The toast's text sits in a custom TextView set as its view, so it is read from that
        // view.
        assertEquals("تم الحذف بنجاح", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void allHolidaysListTheEmployeesOffOnTheChosenDateOnly() throws Exception {
        // Sara and Ali are off today; Omar is off on otherDay and Mona a year earlier, so only two
        // rows match today's date.
        viewModel.insertDay(new DaysTable("Sara", day, month, year, 1), new DaysTable("Ali", day, month, year, 2),
                new DaysTable("Omar", otherDay, month, year, 3), new DaysTable("Mona", day, month, year - 1, 4));
        MainActivity grid = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(grid).clickMenuItem(R.id.mu_all_holidays);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(AllHolidaysActivity.class.getName(), intent.getComponent().getClassName());

        AllHolidaysActivity screen = Robolectric.buildActivity(AllHolidaysActivity.class, intent).setup().get();
        // The date button starts on today, written unpadded as d-m-y.
        assertEquals(day + "-" + month + "-" + year,
                ((TextView) screen.findViewById(R.id.btn_date)).getText().toString());
        RecyclerView rows = awaitRows(screen.getWindow().getDecorView(), R.id.recycler_all_holidays, 2);
        // the employee's name takes the day number's place and its own line is hidden
        assertEquals("Sara", text(rows.getChildAt(0), R.id.tv_day_num));
        assertEquals("Ali", text(rows.getChildAt(1), R.id.tv_day_num));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_employee_name).getVisibility());

        screen.findViewById(R.id.btn_date).performClick();
        pickDate(year, month, otherDay);
        // The wait checks count and name together, so the old two-row list cannot satisfy it.
        TestSupport.await(() -> rows.getChildCount() == 1 && text(rows.getChildAt(0), R.id.tv_day_num).equals("Omar"));
    }
}
