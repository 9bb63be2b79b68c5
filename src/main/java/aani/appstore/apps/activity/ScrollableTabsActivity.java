/*
 * Fetches a remote JSON app catalog and shows three promoted apps as full-screen image buttons
 * that open their Play Store pages. Most state is held in static fields, so the catalog that
 * DownloadJSON loads can be read by the click listeners and by other classes. onCreate and the
 * DownloadJSON constructor both reset those collections. doInBackground then splits the catalog
 * into named groups. onPostExecute loads the top three images into the static app1..app3 views,
 * which onCreate must have assigned first, and picks a full-screen ad entry.
 */
package aani.appstore.apps.activity;

import aani.appstore.apps.R;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScrollableTabsActivity extends AppCompatActivity   {
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Launch counter read from the default preferences; each onCreate and each DownloadJSON
     * construction stores it back incremented by one.
     */
    private static int posi;
    public static boolean checkMoreIntent = true;
    public static boolean checkError = false;
    /**
     * Filled by doInBackground with one entry per catalog group whose name is not one of the three
     * special groups.
     */
    public static ArrayList<AppModelRetroFit> appModel;
    public static ArrayList<Item> top3;
    /**
     * Maps a group name to a single Item: the last item of that group, because each put overwrites
     * the one before.
     */
    public static HashMap<String, Item> allValues;
    public static final String innerstialIDFB = "YOUR_FB_PLACEMENT_ID";
    public static Boolean isInternetPresent = false;
    public static boolean showadcheck = true;
    public static String fullAd1;
    public static String full_pack;
    static ArrayList<Item> ads = null;
    static ArrayList<Item> full_screen = null;
    ImageView img;
    Bitmap bmp;
    static Boolean islock = false;
    /**
     * Reads the whole resource at url on the calling thread and decodes it; any failure, including
     * a bad URL or undecodable data, returns null. The try-with-resources block closes the stream
     * on both paths.
     */
    public static Drawable LoadImageFromWebOperations(String url) {
        try (InputStream is = (InputStream) new URL(url).getContent()) {
            return Drawable.createFromStream(is, "src name");
        } catch (Exception e) {
            return null;
        }
    }

    static SharedPreferences sharedPreference, app_Preferences1;
    static Context mcontext;
    private static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";

    private LinearLayout adView1;
    private RelativeLayout banFbLay;


    static RelativeLayout layout_2;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.scrll);
        app1 = (ImageView) findViewById(R.id.app1);
        app2 = (ImageView) findViewById(R.id.app2);
        app3 = (ImageView) findViewById(R.id.app3);
        app1.setOnClickListener(new FirstAppClickListener());
        app2.setOnClickListener(new SecondAppClickListener());
        app3.setOnClickListener(new ThirdAppClickListener());
        // Resets the shared catalog state so nothing from an earlier run is shown until
        // DownloadJSON fills it again.
        checkError = false;
        allValues = new HashMap<String, Item>();
        appModel = new ArrayList<AppModelRetroFit>();
        top3 = new ArrayList<Item>();
        full_screen = new ArrayList<Item>();
        ads = new ArrayList<Item>();
        // Stored once here; the click listeners read this value later and do not check
        // connectivity again.
        isInternetPresent = Utils.isConnectingToInternet(getApplicationContext());

        try {
            sharedPreference = getSharedPreferences("fingerprint", Context.MODE_PRIVATE);
        } catch (Exception ignored) {
        }

        try {
            app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(ScrollableTabsActivity.this);
            // Reads the stored count, defaulting to 0 on first launch, and writes it back plus
            // one; commit writes synchronously.
            posi = app_Preferences1.getInt("posi", 0);
            SharedPreferences.Editor edit = app_Preferences1.edit();
            edit.putInt("posi", posi + 1);
            edit.commit();
        } catch (Exception ignored) {
        }

        Utils.isConnectingToInternet(getApplicationContext());
        app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Utils.isConnectingToInternet(getApplicationContext());
    }



    /**
     * Builds a plain-text share intent whose body ends with the store link for this app's own
     * package name.
     */
    private Intent getDefaultIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Fingerprint Lock Screen App");
        intent.putExtra(Intent.EXTRA_TEXT, "Please Download Fingerprint Lock Screen App from Google Play: https://play.google.com/store/apps/details?id=" + getPackageName());
        return intent;
    }

    @Override
    public void onBackPressed() {
        // Resets the flag before the activity finishes, so the next reader sees true.
        checkMoreIntent = true;
        super.onBackPressed();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, so the exception
     * itself is the "not installed" answer.
     */
    boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns true as soon as any known network reports CONNECTED; a null service, a null array or
     * no connected network all give false.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static Button app_hub = null;

    public void move_to_int(String link) {
        Intent appstore = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("market://details?id=%1$s", link)));
        appstore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(appstore);
    }

    static ImageView app1,app2,app3;

    /**
     * When online, opens the first top3 entry; if top3 has no entry at that index, the
     * IndexOutOfBoundsException is caught and a fixed package is opened, as it is when offline.
     */
    class FirstAppClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                if (isInternetPresent)
                    move_to_int(top3.get(0).getPackageName());
                else
                    move_to_int("com.onexsoftech.flowerphotoframes");
            } catch (Exception e) {
                move_to_int("com.onexsoftech.flowerphotoframes");
            }
        }
    }

    /**
     * Same pattern as the first listener, using top3 index 1 and its own fallback package.
     */
    class SecondAppClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                if (isInternetPresent)
                    move_to_int(top3.get(1).getPackageName());
                else
                    move_to_int("com.onexsoftech.callernameannouncer");
            } catch (Exception e) {
                move_to_int("com.onexsoftech.callernameannouncer");
            }
        }
    }

    /**
     * Same pattern again, using top3 index 2 and its own fallback package.
     */
    class ThirdAppClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                if (isInternetPresent)
                    move_to_int(top3.get(2).getPackageName());
                else
                    move_to_int("com.onexsoftech.gpsroutefinder");
            } catch (Exception e) {
                move_to_int("com.onexsoftech.gpsroutefinder");
            }
        }
    }

    Intent intent3, intent4, intent5, intent6;
    KeyguardManager km;
    KeyguardManager.KeyguardLock kl;



    Button btn;
    Button cancel;

    ImageView App1, App2, App3, App4, App5, App6, App7, App8, App9;

    SharedPreferences.Editor editor;


    static ArrayList<HashMap<String, String>> arraylist = null;

    static Button more;

    private static final int SPLASH_SHOW_TIME = 3000;
    private ShareActionProvider mShareActionProvider;
    Button exit;
    Button facebook;
    Button moreapps;

    RelativeLayout rel3;

    static Button setColor;
    static Button lockEnable;
    static Button preview;
    static Button themes;

    /**
     * Copies the i-th object of the array into a new Item. Every key is required: a missing key or
     * a wrong type throws JSONException, which reaches the single catch in doInBackground and
     * stops the whole parse.
     */
    public static Item assignValues(int i, JSONArray array) throws JSONException {
        JSONObject jsonobject = array.getJSONObject(i);
        Item values = new Item();
        values.setName(jsonobject.getString("name"));
        values.setBanner(jsonobject.getString("banner"));
        values.setCategory(jsonobject.getString("category"));
        values.setApp(jsonobject.getString("app"));
        values.setDesc(jsonobject.getString("desc"));
        values.setDownloads(jsonobject.getString("downloads"));
        values.setId(jsonobject.getString("id"));
        values.setImage(jsonobject.getString("image"));
        values.setIsWeb(jsonobject.getBoolean("is_web"));
        values.setOrder(jsonobject.getInt("order"));
        values.setPackageName(jsonobject.getString("package_name"));
        values.setRating(jsonobject.getString("rating"));
        values.setTrackingUrl(jsonobject.getString("tracking_url"));
        values.setUrl(jsonobject.getString("url"));
        return values;
    }

    /**
     * Constructed on the caller's thread, it fetches and parses the catalog in the background. On
     * the main thread it then fills the three image views and chooses the full-screen ad.
     */
    public static class DownloadJSON extends AsyncTask<Void, Void, Void> {

        public DownloadJSON(Context ctx) {
            // Held statically so onPostExecute can reach the context for Picasso and for the
            // installed-package checks.
            mcontext = ctx;
            checkError = false;
            // Clears every collection before execute, so a new run never adds to entries from an
            // earlier one.
            allValues = new HashMap<String, Item>();
            appModel = new ArrayList<AppModelRetroFit>();
            top3 = new ArrayList<Item>();
            full_screen = new ArrayList<Item>();
            ads = new ArrayList<Item>();
            isInternetPresent = Utils.isConnectingToInternet(mcontext);

            try {
                sharedPreference = mcontext.getSharedPreferences("fingerprint", Context.MODE_PRIVATE);
            } catch (Exception ignored) {
            }

            try {
                app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(mcontext);
                // Same launch-count increment as in onCreate, so each construction of this task
                // also bumps "posi".
                posi = app_Preferences1.getInt("posi", 0);
                SharedPreferences.Editor edit = app_Preferences1.edit();
                edit.putInt("posi", posi + 1);
                edit.commit();
            } catch (Exception ignored) {
            }

            Utils.isConnectingToInternet(mcontext);
            app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(mcontext);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // A failed fetch leaves jsonString at its previous value or null. Null is parsed as
                // empty text, so the JSONArray constructor throws and the lists stay empty.
                jsonString = JSONfunctions
                        .getJSONfromURL(System.getProperty("appstore.catalog.url", "https://store-data.example/raw/appstore"));
            } catch (Exception ignored) {
            }
            try {
                // The catalog is a top-level array of groups, each with a "name" and an "items"
                // array; only "TOP3", "FULL SCREEN ADS" and "FULL" are handled specially.
                jsonarray = new JSONArray(jsonString != null ? jsonString : "");
                for (int i = 0; i < jsonarray.length(); i++) {
                    AppModelRetroFit appModelRetro = new AppModelRetroFit();
                    // A fresh list for each group; only the default branch attaches it to
                    // appModel.
                    item = new ArrayList<Item>();
                    jsonobject = jsonarray.getJSONObject(i);
                    jsonarray1 = jsonobject.getJSONArray("items");
                    appModelRetro.setName(jsonobject.getString("name"));
                    if (jsonobject.getString("name").equals("TOP3")) {
                        for (int j = 0; j < jsonarray1.length(); j++) {
                            top3.add(assignValues(j, jsonarray1));
                        }
                        // The sorted list returned by Utils replaces top3, so the click listeners
                        // and onPostExecute use that order.
                        top3 = new Utils().sort(top3);
                    } else if (jsonobject.getString("name").equals("FULL SCREEN ADS")) {
                        for (int j = 0; j < jsonarray1.length(); j++) {
                            full_screen.add(assignValues(j, jsonarray1));
                        }
                    } else if (jsonobject.getString("name").equals("FULL")) {
                        for (int j = 0; j < jsonarray1.length(); j++) {
                            ads.add(assignValues(j, jsonarray1));
                        }
                    } else {
                        // Example: a group "GAMES" with three items adds one AppModelRetroFit
                        // holding all three, while allValues.get("GAMES") ends up as the third
                        // item.
                        for (int j = 0; j < jsonarray1.length(); j++) {
                            Item values = assignValues(j, jsonarray1);

                            item.add(values);
                            allValues.put(jsonobject.getString("name"), values);
                        }
                        appModelRetro.setItems(item);
                        appModel.add(appModelRetro);
                    }
                }
            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            try {
                // The image URL comes from the item's desc field. With fewer than three top3
                // entries, the get call throws and the catch skips the remaining loads; loads
                // already started still run.
                Picasso.with(mcontext)
                        .load(top3.get(0).getDesc())
                        .into(app1);

                Picasso.with(mcontext)
                        .load(top3.get(1).getDesc())
                        .into(app2);

                Picasso.with(mcontext)
                        .load(top3.get(2).getDesc())
                        .into(app3);

            } catch (Exception ignored) {
            }

            Utils u = new Utils();
            u.sort(full_screen);
            // Picks the first entry, in sorted order, whose package is not installed: for
            // [installed A, missing B] it stores B's category and package name. If the list is
            // empty or every package is installed, fullAd1 and full_pack keep their earlier
            // values.
            for (int i = 0; i < full_screen.size(); i++) {
                if (!Utils.isPackageInstalled(full_screen.get(i).getPackageName(), mcontext)) {
                    fullAd1 = full_screen.get(i).getCategory();
                    full_pack = full_screen.get(i).getPackageName();
                    break;
                }
            }
        }
    }

    /**
     * Shared scratch state for the parse in doInBackground; the group list and the current JSON
     * objects are reassigned for each group.
     */
    static ArrayList<Item> item;

    static JSONArray jsonarray, jsonarray1;
    static JSONObject jsonobject;
    static String jsonString;
}
