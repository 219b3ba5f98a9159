package com.base.common.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the fragments of the shared ui package (the settings tab).
 */
public class BaseFragment extends Fragment {
}
