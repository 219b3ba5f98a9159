package com.base.common.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base of the older pages: inflates getLayoutId, binds the @BindView fields, runs
 * initViews on the new view, then loadInitialData once the activity is created.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    public abstract int getLayoutId();

    protected void initViews(View view) {
    }

    public void loadInitialData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound to the inflated view, because the fragment's views live there and not in the
        // activity.
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView and initViews, once the host activity's onCreate has finished.
        loadInitialData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown. The fragment can outlive its view, and a new view binds
        // again.
        unbinder.unbind();
    }
}
