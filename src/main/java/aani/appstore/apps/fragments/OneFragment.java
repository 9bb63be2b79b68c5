package aani.appstore.apps.fragments;

import aani.appstore.apps.activity.AppModel;
import aani.appstore.apps.activity.HomeAdapter;
import aani.appstore.apps.activity.Tools;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The HOME page of the bundled tabs: the same rows as Tools (first, then the file's "tools"
 * entries), shown through HomeAdapter as titled groups of three.
 */
public class OneFragment extends Tools {

    public OneFragment(String filename, AppModel first) {
        super(filename, first);
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public OneFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView so the apps_list and formlist1 set up there can be used;
        // the rows then show as groups of three.
        apps_list.setAdapter(new HomeAdapter(getActivity(), formlist1));
        return view;
    }
}
