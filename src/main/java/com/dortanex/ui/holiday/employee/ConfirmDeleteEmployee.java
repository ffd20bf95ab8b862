/*
 * Asks for confirmation before removing an employee together with all of that employee's days. The
 * one-argument constructor stores the id in the fragment arguments, and onCreateDialog reads it
 * back. The positive button gets the activity-scoped ProjectViewModel and issues both deletes
 * while a progress dialog is on screen.
 */
package com.dortanex.ui.holiday.employee;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import c3.a_2;

import com.dortanex.R;
import com.dortanex.roomdatabase.mvvm.ProjectViewModel;

import androidx.appcompat.app.AppCompatDialogFragment;

public class ConfirmDeleteEmployee extends AppCompatDialogFragment {
    private int emp_id;
    private ProgressDialog mLoadingBar;
    public ProjectViewModel viewModel;

    /**
     * The framework uses this constructor when it recreates the fragment, and emp_id then comes
     * from the arguments.
     */
    public ConfirmDeleteEmployee(){
    }

    public ConfirmDeleteEmployee(int emp_id){
        this.emp_id = emp_id;
        // Kept in the arguments too, which the framework hands back when it makes the dialog again.
        Bundle args = new Bundle();
        args.putInt("emp_id", emp_id);
        setArguments(args);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overwrites the field from the arguments, so an instance recreated through the empty
        // constructor still deletes the right employee.
        emp_id = getArguments().getInt("emp_id");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("")
                .setMessage("هل متأكد من حذف الموظف ؟ علمًا بأنه سيتم حذف كل الأجازات الخاصة به")
                .setNegativeButton("لا", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mLoadingBar = new ProgressDialog(getContext());
                        mLoadingBar.setTitle("جارٍ الحذف ..");
                        mLoadingBar.setCanceledOnTouchOutside(false);
                        mLoadingBar.show();
                        // Scoped to the host activity rather than to this dialog, so the instance
                        // outlives the dialog's dismissal.
                        viewModel = new ViewModelProvider(getActivity()).get(ProjectViewModel.class);
                        // The employee's days are removed before the employee row itself.
                        viewModel.deleteAllEmployeesDays(emp_id);
                        viewModel.deleteOneEmployee(emp_id);
                        mLoadingBar.dismiss();
                        a_2.a(getContext()
                                ,"تم الحذف بنجاح",R.style.toastStyleDone).b();

                    }
                });

        return builder.create();
    }
}
