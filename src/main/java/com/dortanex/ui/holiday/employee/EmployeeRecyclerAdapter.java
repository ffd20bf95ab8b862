/*
 * Shows employees as grid cards with a name and an integer from getEmpNum for the current month,
 * loaded per card. A tap opens DaysActivity with the employee's id, name and allowance as string
 * extras. A long press opens a bottom dialog that offers delete, through ConfirmDeleteEmployee,
 * and edit max days, through EditMaxDaysDialog. Each view holder keeps one LiveData subscription
 * under the owner passed in and replaces it on every rebind. getemployees swaps the list and
 * redraws all cards.
 */
package com.dortanex.ui.holiday.employee;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dortanex.R;
import com.dortanex.databinding.EmployeeItemBinding;
import com.dortanex.roomdatabase.holiday.table.EmployeesTable;
import com.dortanex.roomdatabase.mvvm.ProjectViewModel;
import com.dortanex.ui.dialog.EditMaxDaysDialog;
import com.dortanex.ui.holiday.days.DaysActivity;

import java.util.Calendar;
import java.util.List;

public class EmployeeRecyclerAdapter extends RecyclerView.Adapter<EmployeeRecyclerAdapter.EmployeeViewHolder>
    {

     /**
      * Read once at construction, so every card uses the month that was current when the adapter
      * was created, even if the screen stays open into the next month.
      */
     public Calendar calendar;
    public ProjectViewModel viewModel;
    public Activity activity;
    public FragmentManager fragmentManager;
    private List<EmployeesTable> employees;
    /**
     * Lifecycle owner for the per-card count observers. EmployeeFragment passes its activity here.
     */
    private LifecycleOwner owner;


    public EmployeeRecyclerAdapter(List<EmployeesTable> employees, ProjectViewModel viewModel,
                                   Activity activity,LifecycleOwner owner,
                                   FragmentManager fragmentManager){
        this.employees = employees;
        this.viewModel = viewModel;
        this.activity = activity;
        this.owner = owner;
        this.fragmentManager = fragmentManager;
        calendar = Calendar.getInstance();
    }

    /**
     * Hides edit-date and done, which leaves delete and edit-max-days. Each action closes this
     * dialog before it opens its follow-up dialog through fragmentManager. The edit dialog
     * receives the id, the current allowance and the application context.
     */
    private void showDialog(int emp_id, int emp_max_days) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottomsheetlayoutdoer);
        LinearLayout deleteLayout = dialog.findViewById(R.id.layoutDelete);
        LinearLayout doneLayout = dialog.findViewById(R.id.layoutDone);
        LinearLayout editDateLayout = dialog.findViewById(R.id.layoutEditDate);
        LinearLayout editMaxDaysLayout = dialog.findViewById(R.id.layoutEditMaxDays);
        TextView tv_delete = dialog.findViewById(R.id.tv_delete);
        tv_delete.setText("حذف الموظف");
        editDateLayout.setVisibility(View.GONE);
        doneLayout.setVisibility(View.GONE);
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                new ConfirmDeleteEmployee(emp_id).show(fragmentManager,"dialog");
            }
        });
        editMaxDaysLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                 new EditMaxDaysDialog(emp_id, emp_max_days,activity.getApplicationContext())
                        .show(fragmentManager,"edit product dialog");
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    /**
     * Replaces the list and redraws every card. setemployees below stores a list without
     * notifying.
     */
    public void getemployees(List<EmployeesTable> employeesList) {
        employees = employeesList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(EmployeeRecyclerAdapter.EmployeeViewHolder holder, int position) {
        EmployeesTable employee = employees.get(position);
        holder.binding(employee,viewModel);
        // The tap reads holder.table, the row last bound to this holder. Appending "" turns the
        // numbers into strings, so an id of 7 travels as "7".
        holder.binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(),DaysActivity.class);
                intent.putExtra("emp_id",holder.table.getId()+"");
                intent.putExtra("emp_name",holder.table.getEmployee_name());
                intent.putExtra("emp_max_days",holder.table.getEmp_max_days()+"");
                    view.getContext().startActivity(intent);
                    // Replaces the opening animation with a slide. It is called right after
                    // startActivity, which is when it takes effect.
                    activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }

        });
        holder.binding.root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                    // Uses the employee captured at bind time for the id and allowance passed to
                    // the dialog.
                    showDialog(employee.getId(),employee.getEmp_max_days());
                // true consumes the long press, so no tap follows it on release.
                return true;
            }
        });
    }

    @Override
    public EmployeeRecyclerAdapter.EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.employee_item, parent,false);
        return new EmployeeViewHolder(view);
    }


    public void setemployees(List<EmployeesTable> employees) {
        this.employees = employees;
    }

    /**
     * Holds one employee_item card's views, the row bound to the card and the card's current count
     * subscription.
     */
    public class EmployeeViewHolder extends RecyclerView.ViewHolder {
        public EmployeesTable table;
        public EmployeeItemBinding binding;
        /**
         * Kept so the next bind can detach the old observer. Without that step, a recycled card
         * could go on receiving counts for the employee it showed before.
         */
        private LiveData<Integer> empNum;

        public EmployeeViewHolder(View view){
            super(view);
            // Look up each required child; the id of the first missing one is reported
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            int missingId = R.id.linearLayout2;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout2);
            if (linearLayout2 != null) {
                missingId = R.id.tv_EmpDay_total;
                TextView tvEmpDayTotal = (TextView) ViewBindings.findChildViewById(view, R.id.tv_EmpDay_total);
                if (tvEmpDayTotal != null) {
                    missingId = R.id.tv_emp_name;
                    TextView tvEmpName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_emp_name);
                    if (tvEmpName != null) {
                        binding = new EmployeeItemBinding(rootLayout, rootLayout, linearLayout2, tvEmpDayTotal,
                                tvEmpName);
                        return;
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        /**
         * Sets the name, then subscribes the count for this employee again. Every emitted value
         * replaces the text, so the total follows later changes while the owner is active.
         */
        public void binding(EmployeesTable employees, ProjectViewModel viewModel){
            this.table = employees;
            binding.tvEmpName.setText(employees.getEmployee_name());
            // MONTH is 0-based, so +1 gives 1..12: January is 0 and is sent as 1. The observer is
            // registered with owner, the activity passed in, after the earlier employee's is let go.
            if (empNum != null) {
                empNum.removeObservers(owner);
            }
            empNum = viewModel.getEmpNum(employees.getId(),(calendar.get(Calendar.MONTH)+1));
            empNum.observe(owner, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // If the LiveData emits null, String.valueOf writes the text "null" instead of
                    // throwing.
                    binding.tvEmpDayTotal.setText(String.valueOf(integer));
                }
            });
        }
    }
}
