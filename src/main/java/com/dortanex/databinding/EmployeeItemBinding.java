package com.dortanex.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of employee_item, found by EmployeeViewHolder; the root comes twice, as the layout and
 * as its own view.
 */
public final class EmployeeItemBinding {
    public final ConstraintLayout root;
    public final TextView tvEmpDayTotal;
    public final TextView tvEmpName;

    public EmployeeItemBinding(ConstraintLayout root, ConstraintLayout rootLayout,
                               LinearLayout linearLayout2, TextView tvEmpDayTotal, TextView tvEmpName) {
        this.root = root;
        this.tvEmpDayTotal = tvEmpDayTotal;
        this.tvEmpName = tvEmpName;
    }
}
