/*
 * Lists all employees' holiday rows for one chosen date. showDate sets the button text and swaps
 * the observed query for that date. The adapter runs in its "all" mode and starts empty until the
 * first emission.
 */
package com.dortanex.ui.holiday.allHolidays;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanex.R;
import com.dortanex.roomdatabase.holiday.table.DaysTable;
import com.dortanex.roomdatabase.mvvm.ProjectViewModel;
import com.dortanex.ui.holiday.days.DaysRecyclerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Every employee on holiday on one date: today first, the date button picks another.
 */
public class AllHolidaysActivity extends AppCompatActivity {
    public ProjectViewModel viewModel;
    public DaysRecyclerAdapter adapter;
    private LiveData<List<DaysTable>> holidays;
    private Button btnDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_holidays);
        viewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        // "all" selects the adapter's mode for this screen; the empty list is replaced by each
        // emission of the observer.
        adapter = new DaysRecyclerAdapter(new ArrayList<>(), viewModel, this,
                getSupportFragmentManager(), "all");
        RecyclerView recyclerHolidays = findViewById(R.id.recycler_all_holidays);
        recyclerHolidays.setLayoutManager(new LinearLayoutManager(this));
        recyclerHolidays.setAdapter(adapter);
        btnDate = findViewById(R.id.btn_date);
        // Calendar months are 0-based, so March comes back as 2 and is passed on as 3.
        Calendar calendar = Calendar.getInstance();
        showDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.YEAR));
        btnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens at today, because calendar is never moved to the date
                // last picked.
                new DatePickerDialog(AllHolidaysActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        // The picker's month is 0-based as well, so the +1 keeps the query in the
                        // same scale as the one above.
                        showDate(day, month + 1, year);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    private void showDate(int day, int month, int year) {
        btnDate.setText(day + "-" + month + "-" + year);
        // Removing the previous date's observer first means only the newest query fills the
        // adapter. After picking 5-3 and then 6-3, only the 6-3 rows stay on screen.
        if (holidays != null) {
            holidays.removeObservers(this);
        }
        holidays = viewModel.getAllHolidaysByDate(day, month, year);
        holidays.observe(this, new Observer<List<DaysTable>>() {
            @Override
            public void onChanged(List<DaysTable> daysTables) {
                adapter.getdays(daysTables);
            }
        });
    }
}
