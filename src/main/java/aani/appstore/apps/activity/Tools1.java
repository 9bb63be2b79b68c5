/*
 * Fragment that shows a list of catalog Items with a banner Item as its first row. All three
 * inputs travel in the arguments Bundle: the list, the banner, and a name. The name picks the
 * adapter, HomeAdapter1 for "HOME" and ToolsAdapter1 for any other value. Because onCreateView
 * reads the arguments without a check, the three-argument constructor must be used when creating
 * it.
 */
package aani.appstore.apps.activity;

import aani.appstore.apps.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class Tools1 extends Fragment {
    View rootView;
    ArrayList<Item> formList;
    ArrayList<Item> formlist1;
    ToolsAdapter1 adapter;
    HomeAdapter1 adapter1;
    ListView apps_list;
    RelativeLayout rel_app1;
    ImageView app1;
    Button btn_dwl;
    Item banners;
    String name;

    /**
     * Keeps the list, banner and name in the arguments, which onCreateView reads and from which
     * the system recreates this fragment through the empty constructor. The name argument selects
     * which adapter is used.
     */
    public Tools1(ArrayList<Item> formList, Item banners,String name) {
        Bundle args = new Bundle();
        args.putSerializable("formList", formList);
        args.putSerializable("banners", banners);
        args.putString("name", name);
        setArguments(args);
    }

    public Tools1() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An unchecked cast of what the constructor stored; the list must be a Serializable
        // ArrayList for the Bundle to hold it.
        formList = (ArrayList<Item>) getArguments().getSerializable("formList");
        banners = (Item) getArguments().getSerializable("banners");
        name = getArguments().getString("name");
        rootView = inflater.inflate(R.layout.fragment_one, container, false);
        apps_list = (ListView) rootView.findViewById(R.id.app_list);
        formlist1 = new ArrayList<>();
        rel_app1 = (RelativeLayout) rootView.findViewById(R.id.rel_app1);
        app1 = (ImageView) rootView.findViewById(R.id.app1);
        btn_dwl = (Button) rootView.findViewById(R.id.btn_download);
        apps_list.setFocusable(false);

        formlist1.clear();
        // The banner always takes row 0, so four items in formList give five rows.
        formlist1.add(0, banners);
        formlist1.addAll(formList);
        // The match is exact and case-sensitive, so "home" gets ToolsAdapter1, and a null name
        // throws here.
        if (name.equals("HOME")) {
            adapter1 = new HomeAdapter1(getActivity(), formlist1);
            apps_list.setAdapter(adapter1);
        } else {
            adapter = new ToolsAdapter1(getActivity(), formlist1);
            apps_list.setAdapter(adapter);
        }
        return rootView;
    }
}
