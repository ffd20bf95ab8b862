/*
 * Edits one employee's maximum days. The constructor stores the id and the current value in the
 * arguments. onCreateDialog reads them back, prefills the field, and on save passes a non-empty
 * entry to the activity's ProjectViewModel.
 */
package com.dortanex.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dortanex.R;
import com.dortanex.roomdatabase.mvvm.ProjectViewModel;

/**
 * Shows an employee's max days and saves the value typed in its place.
 */
public class EditMaxDaysDialog extends AppCompatDialogFragment {
    private int emp_id;
    private int emp_max_days;
    private Context context;
    public ProjectViewModel viewModel;

    /**
     * The framework needs this constructor to recreate the dialog; the values then come only from
     * the saved arguments.
     */
    public EditMaxDaysDialog() {
    }

    public EditMaxDaysDialog(int emp_id, int emp_max_days, Context context) {
        this.context = context;
        // Kept in the arguments, which the framework hands back when it makes the dialog again.
        Bundle args = new Bundle();
        args.putInt("emp_id", emp_id);
        args.putInt("emp_max_days", emp_max_days);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read from the arguments instead of fields, so the values survive recreation through the
        // no-argument constructor.
        emp_id = getArguments().getInt("emp_id");
        emp_max_days = getArguments().getInt("emp_max_days");
        if (context == null) {
            // Made again by the framework, without the given context: the activity's serves.
            context = getActivity();
        }
        // Passing a null parent is enough here; AlertDialog lays out the view once setView adds
        // it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_max_days, null);
        EditText etMaxDays = view.findViewById(R.id.et_max_days);
        etMaxDays.setText(String.valueOf(emp_max_days));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("تعديل عدد الأيام")
                .setView(view)
                .setNegativeButton("إلغاء", null)
                .setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String maxDays = etMaxDays.getText().toString().trim();
                        // After trimming, an empty entry closes the dialog without saving
                        // anything.
                        if (!maxDays.isEmpty()) {
                            // Scoped to the activity, so this is the same view model instance that
                            // the activity and its other fragments get.
                            viewModel = new ViewModelProvider(getActivity()).get(ProjectViewModel.class);
                            viewModel.updateOneEmployee(emp_id, Integer.parseInt(maxDays));
                        }
                    }
                });
        return builder.create();
    }
}
