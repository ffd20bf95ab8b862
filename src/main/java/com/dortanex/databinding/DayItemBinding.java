package com.dortanex.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of day_item, found by DaysViewHolder; the root comes twice, as the layout and as its own
 * view.
 */
public final class DayItemBinding {
    public final RelativeLayout root;
    public final LinearLayout proBackground;
    public final TextView tvDayDate;
    public final TextView tvDayName;
    public final TextView tvDayNum;
    public final TextView tvEmployeeName;

    public DayItemBinding(RelativeLayout root, RelativeLayout rootLayout, LinearLayout proBackground,
                          TextView tvDayDate, TextView tvDayName, TextView tvDayNum,
                          TextView tvEmployeeName) {
        this.root = root;
        this.proBackground = proBackground;
        this.tvDayDate = tvDayDate;
        this.tvDayName = tvDayName;
        this.tvDayNum = tvDayNum;
        this.tvEmployeeName = tvEmployeeName;
    }
}
