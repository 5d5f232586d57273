/*
 * Abstract fragment base that, once its host activity is created, stores the host as a
 * BaseActivity and locks it to portrait orientation; subclasses reach the host through the public
 * activity field.
 */
package com.btr.tyc.Base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public BaseActivity activity;
    private boolean isAllowScreenRoate = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast requires every host activity to extend BaseActivity, otherwise
        // ClassCastException is thrown; the field stays null until this callback runs.
        activity = (BaseActivity) getActivity();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Defers to Fragment's default, which builds no view because no layout id reaches
        // Fragment's constructor; a subclass shows content only by overriding this.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
