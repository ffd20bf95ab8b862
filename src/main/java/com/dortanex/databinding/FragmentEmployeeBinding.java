/*
 * Holds the four views of the employee screen: the root, a floating button, an empty-state
 * animation and the employee list. Each is set once through the constructor and never changed.
 */
package com.dortanex.databinding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Views of fragment_employee, found by EmployeeFragment.
 */
public final class FragmentEmployeeBinding {
    public final RelativeLayout root;
    public final ExtendedFloatingActionButton btnFloating;
    public final LottieAnimationView emptyAnimation;
    public final RecyclerView recyclerEmployee;

    /**
     * Takes the views as given and stores them in final fields, with no lookup or null check here.
     */
    public FragmentEmployeeBinding(RelativeLayout root, ExtendedFloatingActionButton btnFloating,
                                   LottieAnimationView emptyAnimation, RecyclerView recyclerEmployee) {
        this.root = root;
        this.btnFloating = btnFloating;
        this.emptyAnimation = emptyAnimation;
        this.recyclerEmployee = recyclerEmployee;
    }
}
