/*
 * Creates the screen by placing a new EmployeeFragment in the content area, but only on a fresh
 * start.
 */
package com.dortanex;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dortanex.ui.holiday.employee.EmployeeFragment;

/**
 * The launcher: hosts the employee grid.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restore is skipped because the fragment manager re-adds the saved fragment, and a
        // second replace would stack a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new EmployeeFragment())
                    .commit();
        }
    }
}
