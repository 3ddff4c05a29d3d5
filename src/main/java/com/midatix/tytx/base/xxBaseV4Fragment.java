/*
 * Base class for androidx fragments built with xUtils. onCreateView inflates the @ContentView
 * layout and fills the @ViewInject fields. Then onActivityCreated calls InitView, so a subclass
 * can use its views and mContext there.
 */
package com.midatix.tytx.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.xutils.x;

/**
 * xxBaseFragment's view injection and InitView hook, for androidx fragments.
 */
public abstract class xxBaseV4Fragment extends Fragment
{
    public Context mContext;

    protected abstract void InitView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The host activity is stored before injection so that InitView and later code can use it
        // as a Context.
        mContext = getActivity();
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InitView();
    }
}
