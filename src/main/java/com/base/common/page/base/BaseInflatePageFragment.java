/*
 * A page base that inflates the subclass's layout without attaching it, binds ButterKnife fields
 * on this fragment, and then hands the view to onViewInflated; onCreate also reads the page_id and
 * page_key that createPage put in the arguments.
 */
package com.base.common.page.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.base.common.page.PageFragment;

public abstract class BaseInflatePageFragment extends PageFragment {
    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getLayoutId();
        View contentView = inflater.inflate(layout, container, false);

        // Binding before onViewInflated lets that hook use the bound views.
        ButterKnife.bind(this, contentView);

        onViewInflated(contentView);
        return contentView;
    }

    protected void onViewInflated(View contentView) {
    }

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageId = getArguments().getInt("page_id");
            pageKey = getArguments().getString("page_key");
        }
    }
}
