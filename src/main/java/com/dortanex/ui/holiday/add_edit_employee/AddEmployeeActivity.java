/*
 * Reads two fields and shows a toast if either is blank. Otherwise it hands a new EmployeesTable
 * to the view model and closes the screen.
 */
package com.dortanex.ui.holiday.add_edit_employee;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dortanex.R;
import com.dortanex.roomdatabase.holiday.table.EmployeesTable;
import com.dortanex.roomdatabase.mvvm.ProjectViewModel;

/**
 * Adds an employee with a name and the most holiday days allowed, then goes back to the grid.
 */
public class AddEmployeeActivity extends AppCompatActivity {
    public ProjectViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employee);
        viewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        EditText etName = findViewById(R.id.et_emp_name);
        EditText etMaxDays = findViewById(R.id.et_emp_max_days);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = etName.getText().toString().trim();
                String maxDays = etMaxDays.getText().toString().trim();
                // Both values are trimmed, so spaces alone count as blank; the return keeps the
                // screen open with what was typed.
                if (name.isEmpty() || maxDays.isEmpty()) {
                    Toast.makeText(AddEmployeeActivity.this, "من فضلك أدخل الاسم وعدد الأيام",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // finish() runs straight after the row is handed to the view model, so the
                // previous screen shows next.
                viewModel.insertEmployee(new EmployeesTable(name, Integer.parseInt(maxDays)));
                finish();
            }
        });
    }
}
