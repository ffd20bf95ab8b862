/*
 * Parses the intent extras, sets the name header and observes the employee's days for the current
 * month. Each new list goes to the adapter, built in its "days" mode with the max day count. The
 * add button builds a DaysTable from the picked date and the same employee fields and inserts it.
 */
package com.dortanex.ui.holiday.days;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanex.R;
import com.dortanex.roomdatabase.holiday.table.DaysTable;
import com.dortanex.roomdatabase.mvvm.ProjectViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One employee's days of the current month; the extras emp_id, emp_name and emp_max_days come as
 * strings from the employee card. A button adds a day picked with a date picker.
 */
public class DaysActivity extends AppCompatActivity {
    public ProjectViewModel viewModel;
    public DaysRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_days);
        // The extras arrive as strings and are parsed here; a missing extra gives null, and
        // parseInt then throws NumberFormatException.
        int emp_id = Integer.parseInt(getIntent().getStringExtra("emp_id"));
        String emp_name = getIntent().getStringExtra("emp_name");
        int emp_max_days = Integer.parseInt(getIntent().getStringExtra("emp_max_days"));
        ((TextView) findViewById(R.id.tv_emp_name)).setText(emp_name);
        viewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        // The max day count and the "days" mode both go to the adapter, which uses them for this
        // screen.
        adapter = new DaysRecyclerAdapter(new ArrayList<>(), viewModel, this,
                getSupportFragmentManager(), emp_max_days, "days");
        RecyclerView recyclerDays = findViewById(R.id.recycler_days);
        recyclerDays.setLayoutManager(new LinearLayoutManager(this));
        recyclerDays.setAdapter(adapter);
        Calendar calendar = Calendar.getInstance();
        // MONTH is 0-based, so +1 gives the month that the employee card counts.
        viewModel.getEmployeeDayByMonth(emp_id, calendar.get(Calendar.MONTH) + 1)
                .observe(this, new Observer<List<DaysTable>>() {
                    @Override
                    public void onChanged(List<DaysTable> daysTables) {
                        adapter.getdays(daysTables);
                    }
                });
        findViewById(R.id.btn_add_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at today. Its month is 0-based, so month + 1 stores March as 3,
                // in the same scale as the month query above.
                new DatePickerDialog(DaysActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        viewModel.insertDay(new DaysTable(emp_name, day, month + 1, year, emp_id));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }
}
