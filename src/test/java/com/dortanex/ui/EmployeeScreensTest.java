/*
 * Drives the employee grid and its add, edit-max-days and delete flows as a user would. The steps
 * are tapping the floating button, filling the add form, long-pressing a card for its sheet, and
 * confirming dialogs, some of them after the device is turned. Data is seeded through
 * ProjectViewModel, and results are checked both on screen and directly in the database with
 * TestSupport.count. gridController is kept so a test can recreate the grid, and cards always
 * points at the current grid's list. tearDown resets the shared database so ids begin at 1.
 */
package com.dortanex.ui;

import static com.dortanex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanex.MainActivity;
import com.dortanex.R;
import com.dortanex.TestSupport;
import com.dortanex.roomdatabase.holiday.table.DaysTable;
import com.dortanex.roomdatabase.holiday.table.EmployeesTable;
import com.dortanex.roomdatabase.mvvm.ProjectViewModel;
import com.dortanex.ui.holiday.add_edit_employee.AddEmployeeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/**
 * The employee grid, adding an employee, changing max days and deleting, as a user does them.
 */
@RunWith(RobolectricTestRunner.class)
public class EmployeeScreensTest {
    private ProjectViewModel viewModel;
    private ActivityController<MainActivity> gridController;
    private MainActivity grid;
    private RecyclerView cards;
    /**
     * The current month, 1-based, and year are used so seeded days count toward the cards' totals
     * for this month.
     */
    private final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private final int year = Calendar.getInstance().get(Calendar.YEAR);

    @Before
    public void setUp() {
        viewModel = new ProjectViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.closeDatabase();
    }

    /**
     * For count 0 the wait needs the placeholder visible and the list gone; otherwise it needs
     * exactly count cards with the placeholder hidden.
     */
    private void openGrid(int count) throws Exception {
        gridController = Robolectric.buildActivity(MainActivity.class).setup();
        grid = gridController.get();
        cards = grid.findViewById(R.id.recycler_employee);
        View empty = grid.findViewById(R.id.la_empty);
        TestSupport.await(() -> count == 0
                ? empty.getVisibility() == View.VISIBLE && cards.getVisibility() == View.GONE
                : cards.getChildCount() == count && empty.getVisibility() == View.GONE);
    }

    /**
     * Returns the screen so the caller can test isFinishing: a closing screen means the input was
     * accepted, one that stays open means it was refused. Each call builds a fresh activity, so
     * one intent can serve several adds.
     */
    private AddEmployeeActivity add(Intent intent, String name, String maxDays) {
        AddEmployeeActivity screen = Robolectric.buildActivity(AddEmployeeActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_emp_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_emp_max_days)).setText(maxDays);
        screen.findViewById(R.id.btn_save).performClick();
        return screen;
    }

    private Dialog longPressFirstCard() throws Exception {
        openGrid(1);
        View card = cards.getChildAt(0);
        // The down event is at time 0, then the looper clock moves a full second so the long press
        // fires before the up event at 1000 ms.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // the long press is not taken as a tap too: no days screen opens over the sheet
        assertNull(shadowOf(grid).getNextStartedActivity());
        // The sheet that the long press opened is the latest dialog.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The device is turned: the grid is made again, with the dialog that it showed.
     */
    private AlertDialog turnGrid() throws Exception {
        // recreate replaces every view, so cards must be looked up again on the new grid.
        grid = gridController.recreate().get();
        cards = grid.findViewById(R.id.recycler_employee);
        return TestSupport.awaitAlert();
    }

    @Test
    public void theGridOpensWithThePlaceholderWhenThereAreNoEmployees() throws Exception {
        openGrid(0);
        assertEquals("إضافة موظف", text(grid.getWindow().getDecorView(), R.id.btn_floating));
    }

    @Test
    public void addingTwoEmployeesShowsTwoCards() throws Exception {
        openGrid(0);
        grid.findViewById(R.id.btn_floating).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(AddEmployeeActivity.class.getName(), intent.getComponent().getClassName());

        assertTrue(add(intent, "Ali", "5").isFinishing());
        assertTrue(add(intent, "Sara", "10").isFinishing());

        openGrid(2);
        // The grid lists the later-added employee first.
        assertEquals("Sara", text(cards.getChildAt(0), R.id.tv_emp_name));
        assertEquals("Ali", text(cards.getChildAt(1), R.id.tv_emp_name));
    }

    @Test
    public void anEmptyFieldIsRefusedAndNothingSaved() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEmployeeActivity.class);
        // An empty name is refused with a toast, and an empty max days also keeps the screen open.
        assertFalse(add(intent, "", "5").isFinishing());
        assertEquals("من فضلك أدخل الاسم وعدد الأيام", ShadowToast.getTextOfLatestToast());
        assertFalse(add(intent, "Sara", "").isFinishing());

        // Opening the grid runs TestSupport.await, which lets any queued write finish before the
        // table is counted.
        openGrid(0);
        assertEquals(0, TestSupport.count("select count(*) from employees_table"));
    }

    private String card(int position) {
        View card = cards.getChildAt(position);
        // A card reads as its name and total, e.g. "Omar 3".
        return text(card, R.id.tv_emp_name) + " " + text(card, R.id.tv_EmpDay_total);
    }

    @Test
    public void eachCardCountsTheEmployeesDaysOfThisMonth() throws Exception {
        openGrid(0);
        // added one by one, so the cards change places and holders are bound again
        viewModel.insertEmployee(new EmployeesTable("Omar", 2));
        TestSupport.await(() -> cards.getChildCount() == 1);
        viewModel.insertEmployee(new EmployeesTable("Laila", 5));
        TestSupport.await(() -> cards.getChildCount() == 2);
        viewModel.insertEmployee(new EmployeesTable("Zaid", 1));
        TestSupport.await(() -> cards.getChildCount() == 3);
        // Omar has id 1 and gets three days this month plus one next month, so his card shows 3.
        // Zaid, added last, sits first.
        viewModel.insertDay(new DaysTable("Omar", 1, month, year, 1), new DaysTable("Omar", 2, month, year, 1),
                new DaysTable("Omar", 3, month, year, 1), new DaysTable("Omar", 1, month % 12 + 1, year, 1));
        TestSupport.await(() -> card(0).equals("Zaid 0") && card(1).equals("Omar 3") && card(2).equals("Laila 0"));

        // Day 1 is one of Omar's days this month, so his total drops to 2 while the card order
        // stays.
        viewModel.deleteOneDay(1);
        TestSupport.await(() -> card(0).equals("Zaid 0") && card(1).equals("Omar 2") && card(2).equals("Laila 0"));
    }

    @Test
    public void deletingAnEmployeeRemovesTheCardAndAllTheirDays() throws Exception {
        viewModel.insertEmployee(new EmployeesTable("Sara", 10));
        // The second day is in 2020, outside this month; the later count shows it is deleted with
        // the employee too.
        viewModel.insertDay(new DaysTable("Sara", 1, month, year, 1), new DaysTable("Sara", 1, 1, 2020, 1));
        Dialog sheet = longPressFirstCard();
        assertEquals("حذف الموظف", text(sheet.getWindow().getDecorView(), R.id.tv_delete));
        sheet.findViewById(R.id.layoutDelete).performClick();

        TestSupport.awaitAlert();
        // The confirmation is answered on the recreated grid, not the one that first showed it.
        turnGrid().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestSupport.await(() -> cards.getVisibility() == View.GONE
                && grid.findViewById(R.id.la_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, TestSupport.count("select count(*) from employees_table"));
        assertEquals(0, TestSupport.count("select count(*) from days_table where emp_id = ?", 1));
        assertEquals("تم الحذف بنجاح", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void editingMaxDaysShowsTheCurrentValueAndStoresTheNewOne() throws Exception {
        viewModel.insertEmployee(new EmployeesTable("Sara", 10));
        longPressFirstCard().findViewById(R.id.layoutEditMaxDays).performClick();

        AlertDialog dialog = TestSupport.awaitAlert();
        EditText maxDays = dialog.findViewById(R.id.et_max_days);
        // The edit dialog opens on the stored value.
        assertEquals("10", maxDays.getText().toString());
        maxDays.setText("12");
        dialog = turnGrid();
        // The typed value 12 survives the turn.
        assertEquals("12", ((EditText) dialog.findViewById(R.id.et_max_days)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // count returns the first column of the first row, so here it reads emp_max_days; the wait
        // ends once 12 is stored.
        TestSupport.await(() -> TestSupport.count("select emp_max_days from employees_table where id = ?", 1) == 12);
    }
}
