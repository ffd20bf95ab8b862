/*
 * Shows all employees in a two-column grid, or an empty-state animation when there are none, and
 * opens AddEmployeeActivity from the floating button. onCreateView resolves the three child views,
 * builds the adapter and subscribes to the ViewModel's employee list for the life of the view. The
 * options menu adds an entry that opens AllHolidaysActivity.
 */
package com.dortanex.ui.holiday.employee;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dortanex.R;
import com.dortanex.databinding.FragmentEmployeeBinding;
import com.dortanex.roomdatabase.holiday.table.EmployeesTable;
import com.dortanex.roomdatabase.mvvm.ProjectViewModel;
import com.dortanex.ui.holiday.add_edit_employee.AddEmployeeActivity;
import com.dortanex.ui.holiday.allHolidays.AllHolidaysActivity;

import java.util.ArrayList;
import java.util.List;

public class EmployeeFragment extends Fragment {
    public ProjectViewModel viewModel;
    public EmployeeRecyclerAdapter adapter;
    public FragmentEmployeeBinding binding;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee, container, false);
        // Look up each required child; the id of the first missing one is reported
        int missingId = R.id.btn_floating;
        ExtendedFloatingActionButton btnFloating =
                (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, R.id.btn_floating);
        if (btnFloating != null) {
            missingId = R.id.la_empty;
            LottieAnimationView emptyAnimation =
                    (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.la_empty);
            if (emptyAnimation != null) {
                missingId = R.id.recycler_employee;
                RecyclerView recyclerEmployee =
                        (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_employee);
                if (recyclerEmployee != null) {
                    binding = new FragmentEmployeeBinding((RelativeLayout) view, btnFloating, emptyAnimation,
                            recyclerEmployee);
                    // Scoped to this fragment, unlike the activity-scoped one in
                    // ConfirmDeleteEmployee, so the two are separate instances.
                    viewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
                    // The adapter starts with an empty list and gets its data from the observer
                    // below. getActivity() serves as the activity for dialogs and transitions.
                    // requireActivity() is the lifecycle owner for each card's count observer, so
                    // those observers follow the activity and not this fragment's view.
                    adapter = new EmployeeRecyclerAdapter(new ArrayList<>(),viewModel,getActivity(),
                            requireActivity(),getChildFragmentManager());
                    binding.recyclerEmployee.setAdapter(adapter);
                    // Tells RecyclerView that changes in the adapter's contents do not change the
                    // size of the grid itself.
                    binding.recyclerEmployee.setHasFixedSize(true);
                    binding.recyclerEmployee.setLayoutManager(new GridLayoutManager(getContext(),2));
                    // Tied to the view lifecycle, so this observer is dropped when the view is
                    // destroyed, and a new view registers its own.
                    viewModel.getAllEmployee().observe(getViewLifecycleOwner(), new Observer<List<EmployeesTable>>() {
                        @Override
                        public void onChanged(List<EmployeesTable> employeesTables) {
                            // An empty list only toggles visibility. The adapter keeps the last
                            // list it was given, hidden behind the animation.
                            if (employeesTables.size() == 0) {
                                binding.emptyAnimation.setVisibility(View.VISIBLE);
                                binding.recyclerEmployee.setVisibility(View.GONE);
                            } else {
                                adapter.getemployees(employeesTables);
                                binding.emptyAnimation.setVisibility(View.GONE);
                                binding.recyclerEmployee.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // Each tap starts a new AddEmployeeActivity. This fragment stays underneath
                    // it.
                    binding.btnFloating.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), AddEmployeeActivity.class);
                            startActivity(intent);
                        }
                    });

                    return binding.root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.all_holidays_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only mu_all_holidays starts an activity. The transition override below runs for any
        // item.
        switch (item.getItemId()) {
            case R.id.mu_all_holidays:
                startActivity(new Intent(getContext(), AllHolidaysActivity.class));
        }
        requireActivity().overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
    }
}
