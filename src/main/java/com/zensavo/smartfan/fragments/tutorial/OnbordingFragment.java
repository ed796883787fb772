/*
 * Builds the onboarding screen. It inflates the layout, stores the onboarding-done flag in the
 * activity's private preferences and gives the view pager a RoutinePagerAdapter made with this
 * fragment. The flag is written when the view is created, not when the pages are finished, so
 * leaving the screen early still counts as onboarded.
 */
package com.zensavo.smartfan.fragments.tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.adapters.RoutinePagerAdapter;

import com.zensavo.smartfan.R;

import kotlin.jvm.internal.Intrinsics;

public final class OnbordingFragment extends Fragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        SharedPreferences prefs = null;
        Activity lActivity = getActivity();
        // If getActivity() returns null, nothing is stored.
        if (lActivity != null) {
            prefs = lActivity.getPreferences(Context.MODE_PRIVATE);
        }
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(getString(R.string.didOnboarding), true);
            // commit() is synchronous, so the flag is written before the pager is set up.
            editor.commit();
        }

        Intrinsics.checkNotNullExpressionValue(view, "view");
        ViewPager2 pager = (ViewPager2) view.findViewById(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(pager, "view.viewPager");
        // A new adapter is made on each onCreateView call, so a recreated view starts with a fresh
        // adapter.
        pager.setAdapter(new RoutinePagerAdapter(this));

        return view;
    }
}
