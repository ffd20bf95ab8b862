/*
 * Exercises ProjectViewModel's calls for days, tasks, doers and employees against the app's Room
 * database, without any screen. Each test writes through the view model and then checks a LiveData
 * query. The check renders the latest emitted list to a compact string and waits until that string
 * matches. setUp builds a view model on the Robolectric application, and tearDown closes and
 * clears the shared database instance. Each test therefore starts on empty tables whose generated
 * ids begin at 1, which the expected strings rely on.
 */
package com.dortanex.roomdatabase;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.dortanex.TestSupport;
import com.dortanex.roomdatabase.holiday.table.DaysTable;
import com.dortanex.roomdatabase.holiday.table.EmployeesTable;
import com.dortanex.roomdatabase.mvvm.ProjectViewModel;
import com.dortanex.roomdatabase.task.table.DoerTable;
import com.dortanex.roomdatabase.task.table.TasksTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The calls of ProjectViewModel that no screen makes yet, on a fresh database.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectViewModelTest {
    private ProjectViewModel viewModel;

    @Before
    public void setUp() {
        viewModel = new ProjectViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.closeDatabase();
    }

    /**
     * Observes live until what it holds, turned to text, reads expected.
     */
    private static <T> void assertShows(String expected, LiveData<T> live, Function<T, String> text)
            throws Exception {
        // Every emitted value is kept but only the last is compared, so a value delivered before
        // the writes land is simply superseded.
        List<T> seen = new ArrayList<>();
        Observer<T> observer = seen::add;
        live.observeForever(observer);
        try {
            // TestSupport.await drains the write executor and the main looper in rounds, so the
            // check runs only after queued writes and their LiveData delivery have had a chance to
            // happen.
            TestSupport.await(() -> !seen.isEmpty() && expected.equals(text.apply(seen.get(seen.size() - 1))));
        } catch (AssertionError e) {
            // On timeout the check is repeated as assertEquals, so the failure shows the expected
            // text against the last value seen, or null when nothing was emitted.
            assertEquals(expected, seen.isEmpty() ? null : text.apply(seen.get(seen.size() - 1)));
        } finally {
            // Removing the observer in finally, even on failure, leaves the LiveData unobserved
            // between checks.
            live.removeObserver(observer);
        }
    }

    private static String days(List<DaysTable> days) {
        StringBuilder text = new StringBuilder();
        for (DaysTable day : days) {
            // Each day renders as id:name d-m-y, e.g. "1:Sara 3-5-2026;", and an empty list
            // renders as the empty string.
            text.append(day.getId()).append(':').append(day.getEmployee_name()).append(' ').append(day.getDay())
                    .append('-').append(day.getMonth()).append('-').append(day.getYear()).append(';');
        }
        return text.toString();
    }

    private static String doers(List<DoerTable> doers) {
        StringBuilder text = new StringBuilder();
        for (DoerTable doer : doers) {
            // Each doer renders as id:doer/task d-m-y, then done or open from its state, then its
            // task id, e.g. "2:Ali/clean 1-6-2026 open task 1;".
            text.append(doer.getId()).append(':').append(doer.getDoer_name()).append('/').append(doer.getTask_name())
                    .append(' ').append(doer.getDay()).append('-').append(doer.getMonth()).append('-')
                    .append(doer.getYear()).append(doer.isState() ? " done" : " open").append(" task ")
                    .append(doer.getTask_id()).append(';');
        }
        return text.toString();
    }

    private static String tasks(List<TasksTable> tasks) {
        StringBuilder text = new StringBuilder();
        for (TasksTable task : tasks) {
            text.append(task.getId()).append(':').append(task.getTask_name()).append(';');
        }
        return text.toString();
    }

    @Test
    public void changeADayAndReadAnEmployeesDaysAllAndByMonth() throws Exception {
        // The four days take ids 1 to 4 in this order; Ali's day belongs to employee 2, so it must
        // not show for employee 1.
        viewModel.insertDay(new DaysTable("Sara", 3, 5, 2026, 1), new DaysTable("Sara", 9, 6, 2026, 1),
                new DaysTable("Ali", 3, 5, 2026, 2), new DaysTable("Sara", 20, 5, 2025, 1));
        // Moves day 2 from 9-6-2026 to 10-5-2026, so it now counts as May.
        viewModel.updateOneDay(2, 10, 5, 2026);

        assertShows("1:Sara 3-5-2026;2:Sara 10-5-2026;4:Sara 20-5-2025;", viewModel.getEmployeeDay(1),
                ProjectViewModelTest::days);
        // by month alone: May of 2025 comes with May of 2026, June is left out
        viewModel.insertDay(new DaysTable("Sara", 1, 6, 2026, 1));
        assertShows("1:Sara 3-5-2026;2:Sara 10-5-2026;4:Sara 20-5-2025;", viewModel.getEmployeeDayByMonth(1, 5),
                ProjectViewModelTest::days);
        // The June day gets id 5 and is the only June row, since day 2 was moved out of June.
        assertShows("5:Sara 1-6-2026;", viewModel.getEmployeeDayByMonth(1, 6), ProjectViewModelTest::days);
    }

    @Test
    public void tasksAreAddedListedRenamedDeletedAndTheirDoersCounted() throws Exception {
        viewModel.insertTask(new TasksTable("clean"), new TasksTable("cook"));
        viewModel.insertDoer(new DoerTable("Sara", "clean", 1, 5, 2026, false, 1),
                new DoerTable("Ali", "clean", 2, 5, 2026, false, 1),
                new DoerTable("Omar", "clean", 2, 6, 2026, false, 1),
                new DoerTable("Sara", "cook", 2, 5, 2026, false, 2));
        viewModel.updateOneTask(2, "wash");

        assertShows("1:clean;2:wash;", viewModel.getAllTasks(), ProjectViewModelTest::tasks);
        // For task 1 in May only Sara and Ali match: Omar is in June, and Sara's cook row is task
        // 2. So May gives 2 and June gives 1.
        assertShows("2", viewModel.getDoerNum(1, 5), String::valueOf);
        assertShows("1", viewModel.getDoerNum(1, 6), String::valueOf);

        viewModel.deleteOneTask(1);
        assertShows("2:wash;", viewModel.getAllTasks(), ProjectViewModelTest::tasks);
        // the doers of a deleted task stay
        assertShows("2", viewModel.getDoerNum(1, 5), String::valueOf);
    }

    @Test
    public void doersAreAddedListedChangedAndDeleted() throws Exception {
        viewModel.insertDoer(new DoerTable("Sara", "clean", 1, 5, 2026, false, 1),
                new DoerTable("Ali", "clean", 1, 6, 2026, false, 1),
                new DoerTable("Omar", "cook", 1, 5, 2026, false, 2));

        assertShows("1:Sara/clean 1-5-2026 open task 1;2:Ali/clean 1-6-2026 open task 1;",
                viewModel.getTaskDoer(1), ProjectViewModelTest::doers);
        assertShows("2:Ali/clean 1-6-2026 open task 1;", viewModel.getTaskDoerByMonth(1, 6),
                ProjectViewModelTest::doers);
        // getAllDoerByDate matches the whole date across all tasks: Ali is in June, so Sara of
        // task 1 and Omar of task 2 remain.
        assertShows("1:Sara/clean 1-5-2026 open task 1;3:Omar/cook 1-5-2026 open task 2;",
                viewModel.getAllDoerByDate(1, 5, 2026), ProjectViewModelTest::doers);

        viewModel.updateOneDoerState(1, true);
        // name, date and state change; the task stays
        viewModel.updateOneDoer(2, "Mona", 7, 8, 2027, true);
        assertShows("1:Sara/clean 1-5-2026 done task 1;2:Mona/clean 7-8-2027 done task 1;",
                viewModel.getTaskDoer(1), ProjectViewModelTest::doers);

        viewModel.deleteOneDoer(1);
        assertShows("2:Mona/clean 7-8-2027 done task 1;", viewModel.getTaskDoer(1), ProjectViewModelTest::doers);
        // Only task 1's doers go; the next check shows task 2's row survives.
        viewModel.deleteAllTasksDoer(1);
        assertShows("", viewModel.getTaskDoer(1), ProjectViewModelTest::doers);
        assertShows("3:Omar/cook 1-5-2026 open task 2;", viewModel.getTaskDoer(2), ProjectViewModelTest::doers);
    }

    @Test
    public void anInsertWhoseIdIsTakenAbortsTheWholeBatch() throws Exception {
        viewModel.insertEmployee(new EmployeesTable("Sara", 10));
        EmployeesTable fresh = new EmployeesTable("Ali", 5);
        EmployeesTable clash = new EmployeesTable("Omar", 5);
        // Id 1 is already Sara's, so this row makes the batch insert fail.
        clash.setId(1);
        viewModel.insertEmployee(fresh, clash);
        viewModel.insertEmployee(new EmployeesTable("Mona", 7));

        // Ali is rolled back with the clash, so Mona takes id 2
        assertShows("1:Sara;2:Mona;", viewModel.getAllEmployee(), employees -> {
            StringBuilder text = new StringBuilder();
            for (EmployeesTable employee : employees) {
                text.append(employee.getId()).append(':').append(employee.getEmployee_name()).append(';');
            }
            return text.toString();
        });
    }
}
