/*
 * Fragment that shows a list of apps read from a bundled JSON asset. Its first row is the AppModel
 * passed in when it was built. onCreateView reads the asset file named in its arguments, turns
 * each object in the "tools" array into an AppModel and hands the combined list to ToolsAdapter.
 * The two-argument constructor must be used when creating it, because getArguments is null when
 * the system has no saved arguments and onCreateView reads them without a check.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tools extends Fragment {
    View rootView;
    String jsonvalue;
    ToolsAdapter adapter;
    protected ListView apps_list;
    ArrayList<AppModel> formList;
    protected ArrayList<AppModel> formlist1;
    RelativeLayout rel_app1;
    ImageView app1;
    Button btn_dwl;
    String filename;
    AppModel list_item;

    /**
     * Keeps both values in the arguments, which onCreateView reads and from which the system
     * recreates this fragment through the empty constructor after a configuration change or
     * process death.
     */
    public Tools(String filename, AppModel list_item) {
        Bundle args = new Bundle();
        args.putString("filename", filename);
        args.putSerializable("list_item", list_item);
        setArguments(args);
    }

    public Tools() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        filename = getArguments().getString("filename");
        list_item = (AppModel) getArguments().getSerializable("list_item");
        rootView = inflater.inflate(R.layout.fragment_one, container, false);
        apps_list = (ListView) rootView.findViewById(R.id.app_list);
        formlist1 = new ArrayList<>();
        rel_app1 = (RelativeLayout) rootView.findViewById(R.id.rel_app1);
        app1 = (ImageView) rootView.findViewById(R.id.app1);
        btn_dwl = (Button) rootView.findViewById(R.id.btn_download);
        apps_list.setFocusable(false);

        // The asset file name comes from the arguments, so each instance can list a different
        // bundled catalog.
        jsonvalue = LoadAssests.loadJSONFromAsset(getActivity(), filename);
        formList = new ArrayList<>();

        // Every key in each entry is required; a missing key throws JSONException and ends the
        // loop, keeping the entries already added.
        try {
            JSONObject obj = new JSONObject(jsonvalue);
            JSONArray m_jArry = obj.getJSONArray("tools");
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                AppModel app = new AppModel();
                app.setAppName(jo_inside.getString("app_name"));
                app.setCategory(jo_inside.getString("category"));
                app.setAppDownloads(jo_inside.getString("app_downloads"));
                app.setAppPackage(jo_inside.getString("app_package"));
                app.setAppRating(jo_inside.getString("app_rating"));
                app.setAppIcon(jo_inside.getString("app_icon"));
                formList.add(app);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The passed item always takes row 0, ahead of the asset entries, so a list of five tools
        // shows six rows.
        formlist1.add(0, list_item);
        formlist1.addAll(formList);
        adapter = new ToolsAdapter(getActivity(), formlist1);
        apps_list.setAdapter(adapter);
        return rootView;
    }
}
