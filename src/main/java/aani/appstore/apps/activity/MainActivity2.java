/*
 * Shows a tabbed pager of app categories and picks its data source at creation. With no
 * connection, or when ScrollableTabsActivity has not yet provided a non-empty category list, it
 * reads banners.json from the assets and shows eight fixed tabs. Otherwise it splits the shared
 * list into a BANNERS category and the rest, orders the rest by Utils.tablist and shows one tab
 * per category. In both paths the adapter is set first, and linking the tabs to the pager is
 * posted afterwards. The nested listeners open store listings, using a package from
 * ScrollableTabsActivity.top3 when it reports a connection and a fixed package otherwise.
 */
package aani.appstore.apps.activity;

import aani.appstore.apps.R;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity2 extends AppCompatActivity {
    ViewPager viewPager;
    TabLayout tabLayout;

    String jsonvalue;
    Button cancel,exit;
    ArrayList<AppModel> formList;
    /**
     * Sleep length for the background task, in milliseconds.
     */
    private static final int SPLASH_SHOW_TIME=2000;
    ImageView App1,App2,App3,App4,App5,App6,App7,App8,App9;
    Toolbar mActionBarToolbar;
    /**
     * Items of the BANNERS category; MoreAppsAdapter2 gives each page the banner at the page's own
     * index.
     */
    ArrayList<Item> banners;
    /**
     * Copy of the shared category list; BANNERS is removed from this copy before the rest is
     * reordered.
     */
    ArrayList<AppModelRetroFit> appModel1;
    /**
     * Categories in tab order, one pager page per entry.
     */
    ArrayList<AppModelRetroFit> appmodel2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrollable_tabs);
        viewPager = findViewById(R.id.viewpager);

        tabLayout = findViewById(R.id.tabs);
        appModel1 = new ArrayList<>();
        appmodel2 = new ArrayList<>();

        // Keeps up to three pages on each side of the current one alive, so nearby tabs are not
        // rebuilt when swiped.
        viewPager.setOffscreenPageLimit(3);
        formList = new ArrayList<>();
        mActionBarToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            // Starts a task that only sleeps two seconds on a worker thread; nothing in onCreate
            // waits for it.
            new BackgroundSplashTask().execute();
        } catch (Exception e) {
        }


        if(!Utils.isConnectingToInternet(getApplicationContext())) {

            loadBanner();

        }else{
            // The size check guards the online path. With no fetch started yet or an empty fetched
            // list, the pager falls back to loadBanner.
            if(ScrollableTabsActivity.appModel != null && ScrollableTabsActivity.appModel.size()>0) {
                // Copying into a new ArrayList means the removal below leaves the list held by
                // ScrollableTabsActivity unchanged.
                appModel1.addAll(ScrollableTabsActivity.appModel);
                for (int i = 0; i < appModel1.size(); i++) {

                    if (appModel1.get(i).getName().equals("BANNERS")) {

                        // Index i matches the shared list because appModel1 was copied from it in
                        // the same order.
                        banners = ScrollableTabsActivity.appModel.get(i).getItems();
                        appModel1.remove(i);
                    }
                }

                // Order the categories as given by the tab list
                ArrayList<String> tabNames = new Utils().tablist();
                // Each pass consumes the first tab name and adds its matching category, if any. A
                // tab name with no matching category gets no tab.
                while (tabNames.size() != 0) {
                    // Example: tab names [TOP APPS, TOOLS] and categories [TOOLS, GAMES, TOP APPS]
                    // give appmodel2 [TOP APPS, TOOLS], and GAMES is left out. The break keeps
                    // only the first category with a matching name.
                    for (int i = 0; i < appModel1.size(); i++) {
                        if(appModel1.get(i).getName().equals(tabNames.get(0))){
                            appmodel2.add(appModel1.get(i));
                            break;
                        }

                    }
                    tabNames.remove(0);
                }



                // Tab titles come from the category names through the adapter's getPageTitle.
                viewPager.setAdapter(new MoreAppsAdapter2(appmodel2, getSupportFragmentManager(), banners));
                // setupWithViewPager builds the tabs from the adapter's titles, so it has to
                // follow setAdapter. Posting it runs it later on the UI thread.
                tabLayout.post(new Runnable()
                {
                    @Override
                    public void run()
    				{
                        tabLayout.setupWithViewPager(viewPager);
                    }
                });

            }else{

                loadBanner();



            }

        }

    }

    private void loadBanner() {
        // Offline data path: banners.json must hold a "tools" array of objects with six string
        // fields, and each object becomes one AppModel in formList.
        jsonvalue = loadJSONFromAsset("banners.json");
        try {
            JSONObject jsonObject = new JSONObject(jsonvalue);
            JSONArray jsonArray = jsonObject.getJSONArray("tools");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                AppModel am = new AppModel();
                am.setAppName(obj.getString("app_name"));
                am.setCategory(obj.getString("category"));
                am.setAppDownloads(obj.getString("app_downloads"));
                am.setAppPackage(obj.getString("app_package"));
                am.setAppRating(obj.getString("app_rating"));
                am.setAppIcon(obj.getString("app_icon"));
                formList.add(am);
            }

        } catch (JSONException e) {
            // A missing key or bad JSON stops the loop. Entries parsed so far stay in formList,
            // and the adapter below is still set.
            e.printStackTrace();
        }
        // Moreappsadapter reads formList entries 0 to 7, one per fixed tab.
        viewPager.setAdapter(new Moreappsadapter(getSupportFragmentManager(), formList));
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    private class BackgroundSplashTask extends AsyncTask< Void,  Void,  Void> {
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground( Void... strings) {
            try {
                // Only delays the worker thread; onPostExecute does nothing beyond the base call.
                Thread.sleep(SPLASH_SHOW_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPostExecute( Void result) {
            super.onPostExecute(result);
        }
    }


    public void move_to_int(String name) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(String.format("market://details?id=%1$s", name)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainActivity2.this.startActivity(intent);
    }

    /**
     * Listeners 0 through 4 each map to one index of ScrollableTabsActivity.top3 when it reports a
     * connection, and to one fixed package name otherwise.
     */
    class Top3Listener0 implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            if(ScrollableTabsActivity.isInternetPresent)
            move_to_int(ScrollableTabsActivity.top3.get(0).getPackageName());
            else
                move_to_int("com.example.callernameannouncer");
        }
    }

    class Top3Listener1 implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            if(ScrollableTabsActivity.isInternetPresent)
                move_to_int(ScrollableTabsActivity.top3.get(1).getPackageName());
            else
                move_to_int("com.example.gpsroutefinder");
        }
    }
    class Top3Listener2 implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            if(ScrollableTabsActivity.isInternetPresent)
                move_to_int(ScrollableTabsActivity.top3.get(2).getPackageName());
            else
                move_to_int("com.example.flowerphotoframes");
        }
    }
    class Top3Listener3 implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            if(ScrollableTabsActivity.isInternetPresent)
                move_to_int(ScrollableTabsActivity.top3.get(3).getPackageName());
            else
                move_to_int("com.example.fingerprintbloodpressureprank");
        }
    }
    class Top3Listener4 implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            if(ScrollableTabsActivity.isInternetPresent)
                move_to_int(ScrollableTabsActivity.top3.get(4).getPackageName());
            else
                move_to_int("com.example.callerlocation");
        }
    }

    class RestartListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {

            // Starts the MAIN action with a custom category and then kills this process.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.ScrollableTabsActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            MainActivity2.this.startActivity(intent);
            try {
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception ignored) {
            }
            MainActivity2.this.finish();
        }
    }
    private String loadJSONFromAsset(String filename) {
        String json = null;
        try {
            InputStream is = getAssets().open(filename);
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // A read failure returns null instead of the file's text.
            return null;
        }
        return json;
    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_activity_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, acts like the back button.
        if(id == android.R.id.home){
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
