/*
 * A Yes/No dialog over one day id, stored in its arguments. Yes deletes that row through the
 * activity's view model and then shows a success message; No only closes the dialog.
 */
package com.dortanex.ui.holiday.days;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import c3.a_2;

import com.dortanex.R;
import com.dortanex.roomdatabase.mvvm.ProjectViewModel;

/**
 * Yes/No confirmation that deletes one holiday day.
 */
public class ConfirmDeleteDay extends AppCompatDialogFragment {
    private int day_id;
    public ProjectViewModel viewModel;

    /**
     * The framework needs this constructor to recreate the dialog, which then reads day_id from
     * the arguments.
     */
    public ConfirmDeleteDay(){
    }

    public ConfirmDeleteDay(int day_id){
        // Kept in the arguments, which the framework hands back when it makes the dialog again.
        Bundle args = new Bundle();
        args.putInt("day_id", day_id);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        day_id = getArguments().getInt("day_id");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("")
                .setMessage("هل متأكد من حذف اليوم ؟")
                .setNegativeButton("لا", null)
                .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The view model is looked up at click time from the hosting activity, so
                        // the delete goes through the instance that screen uses.
                        viewModel = new ViewModelProvider(getActivity()).get(ProjectViewModel.class);
                        viewModel.deleteOneDay(day_id);
                        // Shown straight after the delete is requested.
                        a_2.a(getContext(), "تم الحذف بنجاح", R.style.toastStyleDone).b();
                    }
                });
        return builder.create();
    }
}
