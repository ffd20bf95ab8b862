/*
 * Shows a list of DaysTable rows as cards, each with a running day number, a weekday name, a date
 * and an employee name. onCreateViewHolder inflates day_item, and DaysViewHolder resolves the
 * card's child views once. onBindViewHolder hands each row to its holder and sets a tap that opens
 * a bottom dialog whose only action is delete, which passes the row id to ConfirmDeleteDay. The
 * whereFrom string chooses the mode: "all" puts the employee name in the number slot, and "days"
 * turns rows past emp_max_days red. getdays swaps the list and redraws every row.
 */
package com.dortanex.ui.holiday.days;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dortanex.R;
import com.dortanex.databinding.DayItemBinding;
import com.dortanex.roomdatabase.holiday.table.DaysTable;
import com.dortanex.roomdatabase.mvvm.ProjectViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DaysRecyclerAdapter extends RecyclerView.Adapter<DaysRecyclerAdapter.DaysViewHolder> {

    public ProjectViewModel viewModel;
    public Activity activity;
    /**
     * Allowed day count. In "days" mode, a row whose 1-based position is above this value is drawn
     * red.
     */
    public int emp_max_days;
    public FragmentManager fragmentManager;
    private List<DaysTable> days;
    /**
     * Mode string that the view holder compares with "all" and "days". Any other value gets
     * neither change. It must not be null, because binding calls equals on it.
     */
    public String whereFrom;


    public DaysRecyclerAdapter(List<DaysTable> days, ProjectViewModel viewModel, Activity activity,
                               FragmentManager fragmentManager, int emp_max_days, String whereFrom){
        this.days = days;
        this.viewModel = viewModel;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.emp_max_days = emp_max_days;
        this.whereFrom = whereFrom;
    }

    /**
     * Leaves emp_max_days at its default of 0.
     */
    public DaysRecyclerAdapter(List<DaysTable> days, ProjectViewModel viewModel, Activity activity,
                               FragmentManager fragmentManager, String whereFrom){
        this.days = days;
        this.viewModel = viewModel;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.whereFrom = whereFrom;
    }

    /**
     * Builds a bottom-anchored dialog from the shared bottom sheet layout and hides its edit-date,
     * done and edit-max-days rows, so delete is the only action left. Choosing delete closes this
     * dialog first and then shows ConfirmDeleteDay for day_id through the adapter's fragment
     * manager.
     */
    private void showDialog(int day_id) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottomsheetlayoutdoer);
        LinearLayout deleteLayout = dialog.findViewById(R.id.layoutDelete);
        LinearLayout doneLayout = dialog.findViewById(R.id.layoutDone);
        LinearLayout editDateLayout = dialog.findViewById(R.id.layoutEditDate);
        LinearLayout editMaxDaysLayout = dialog.findViewById(R.id.layoutEditMaxDays);
        TextView tv_delete = dialog.findViewById(R.id.tv_delete);
        tv_delete.setText("حذف اليوم");
        editDateLayout.setVisibility(View.GONE);
        doneLayout.setVisibility(View.GONE);
        editMaxDaysLayout.setVisibility(View.GONE);
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                new ConfirmDeleteDay(day_id).show(fragmentManager, "dialog");
            }
        });

        dialog.show();
        // The window settings are applied after show(): full screen width, height fitted to the
        // content, a transparent background, the DialogAnimation style and bottom gravity.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Parses a dash-separated day-month-year string and returns the full weekday name in the
     * device's default locale. Numeric fields parse without leading zeros, so the unpadded strings
     * the holder builds (a day of 5 and a month of 3 give "5-3-" followed by the year) are
     * accepted.
     */
    public String daysNameOfWeek(String strdate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date date = null;
        try {
            date = sdf.parse(strdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("EEEE").format(date);
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the array starts at
     * Sunday, so subtracting 1 gives the index: a result of 1 picks index 0. Only the year and the
     * day of the year are set, so the rest of the current time stays from getInstance.
     */
    public String getDayName(int year, int n) {
        String[] dayNames = {
                "الأحد",
                "الاثنين",
                "الثلاثاء",
                "الأربعاء",
                "الخميس",
                "الجمعة",
                "السبت"
        };
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_YEAR, n);
        return dayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    /**
     * Replaces the list and redraws every row. setdays below stores a list without notifying, so
     * the rows on screen do not change until another redraw happens.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void getdays(List<DaysTable> daysList) {
        days = daysList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DaysRecyclerAdapter.DaysViewHolder holder, int position) {
        DaysTable day = days.get(position);
        // The click listener is set again on every bind, so a recycled holder captures this row's
        // id and not the id of the row it showed before.
        holder.binding(day,viewModel);
        holder.binding.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(day.getId());
            }
        });
    }

    @Override
    public DaysRecyclerAdapter.DaysViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.day_item, parent,false);
        return new DaysViewHolder(view);
    }


    public void setdays(List<DaysTable> days) {
        this.days = days;
    }

    /**
     * Holds the resolved child views of one day_item card, plus the text colour they started with,
     * which is used to restore rows that were red.
     */
    public class DaysViewHolder extends RecyclerView.ViewHolder {
        public DaysTable day;
        public DayItemBinding binding;
        /**
         * Read from tvDayDate at construction and applied to all four text views in the non-red
         * branch.
         */
        private ColorStateList textColors;

        public DaysViewHolder(View view){
            super(view);
            // Look up each required child; the id of the first missing one is reported
            RelativeLayout rootLayout = (RelativeLayout) view;
            int missingId = R.id.pro_background;
            LinearLayout proBackground = (LinearLayout) ViewBindings.findChildViewById(view, R.id.pro_background);
            if (proBackground != null) {
                missingId = R.id.tv_day_date;
                TextView tvDayDate = (TextView) ViewBindings.findChildViewById(view, R.id.tv_day_date);
                if (tvDayDate != null) {
                    missingId = R.id.tv_day_name;
                    TextView tvDayName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_day_name);
                    if (tvDayName != null) {
                        missingId = R.id.tv_day_num;
                        TextView tvDayNum = (TextView) ViewBindings.findChildViewById(view, R.id.tv_day_num);
                        if (tvDayNum != null) {
                            missingId = R.id.tv_employee_name;
                            TextView tvEmployeeName =
                                    (TextView) ViewBindings.findChildViewById(view, R.id.tv_employee_name);
                            if (tvEmployeeName != null) {
                                binding = new DayItemBinding(rootLayout, rootLayout, proBackground, tvDayDate,
                                        tvDayName, tvDayNum, tvEmployeeName);
                                textColors = tvDayDate.getTextColors();
                                return;
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        @SuppressLint("SetTextI18n")
        public void binding(DaysTable days, ProjectViewModel viewModel){
            this.day = days;
            binding.tvDayNum.setText("اليوم : "+(getAdapterPosition()+1));
            binding.tvDayName.setText(daysNameOfWeek(days.getDay()+"-"+ days.getMonth()+"-"+ days.getYear()));
            binding.tvDayDate.setText(days.getDay()+"-"+ days.getMonth()+"-"+ days.getYear());
            binding.tvEmployeeName.setText(days.getEmployee_name());
            // In "all" mode the number slot shows the employee name, and the separate name view is
            // hidden.
            if (whereFrom.equals("all")) {
                binding.tvDayNum.setText(days.getEmployee_name());
                binding.tvEmployeeName.setVisibility(View.GONE);
            }
            // Rows past the allowance turn red only in "days" mode. With emp_max_days 10, the 11th
            // row onward is red; a holder that showed such a row gets its own colours back.
            if ((getAdapterPosition()+1) > emp_max_days && whereFrom.equals("days")) {
                binding.tvDayNum.setTextColor(Color.RED);
                binding.tvDayName.setTextColor(Color.RED);
                binding.tvDayDate.setTextColor(Color.RED);
                binding.tvEmployeeName.setTextColor(Color.RED);
                binding.proBackground.setBackgroundResource(R.drawable.day_red);
            } else {
                binding.tvDayNum.setTextColor(textColors);
                binding.tvDayName.setTextColor(textColors);
                binding.tvDayDate.setTextColor(textColors);
                binding.tvEmployeeName.setTextColor(textColors);
                binding.proBackground.setBackgroundResource(0);
            }
        }
    }
}
