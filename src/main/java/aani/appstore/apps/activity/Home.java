/*
 * Drives a home screen with three tappable promo images backed by a downloaded JSON catalog.
 * onCreate builds a full-screen layout, resets the static catalog collections, counts launches in
 * default preferences to decide on a rating prompt, and starts DownloadJSON when a network is up.
 * DownloadJSON parses the catalog off the main thread into top3, full_screen, ads, appModel and
 * allValues. Its onPostExecute then loads the three images and records the first full-screen entry
 * whose package is not installed. The click listeners read top3 and fall back to fixed packages
 * when it is not yet filled.
 */
package aani.appstore.apps.activity;

import aani.appstore.apps.R;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home extends AppCompatActivity {

    /**
     * One entry per catalog group other than TOP3, FULL SCREEN ADS and FULL, in catalog order;
     * each entry holds a reference to its group's item list.
     */
    public static ArrayList<AppModelRetroFit> appModel;
    /**
     * Keyed by group name, and every item of a group is put under that same key, so only the
     * group's last item remains.
     */
    public static HashMap<String, Item> allValues;
    /**
     * TOP3 entries in the order returned by Utils.sort; indices 0, 1 and 2 feed app1, app2 and
     * app3 and their click listeners.
     */
    public static ArrayList<Item> top3;
    /**
     * Set once in onCreate, so the click listeners act on connectivity as it was at creation, not
     * at tap time.
     */
    public static Boolean isInternetPresent = false;
    public static boolean showadcheck = true;
    /**
     * fullAd1 and full_pack hold the category and package of the first FULL SCREEN ADS entry not
     * installed on the device; they keep earlier values when every entry is installed or the list
     * is empty.
     */
    public static String fullAd1;
    public static String full_pack;
    public static boolean checkMoreIntent = true;
    public static boolean checkError;

    static Button app_hub = null;
    static ArrayList<HashMap<String, String>> arraylist = null;
    static RelativeLayout layout_2;
    static Button lockEnable;
    static Button themes;
    static Button setColor;
    static Button preview;
    static Button more;
    /**
     * Given a fresh list for every catalog group in DownloadJSON, so after parsing it refers to
     * the last group's list, which is empty when that group was TOP3 or an ad group.
     */
    static ArrayList<Item> item;
    static ArrayList<Item> full_screen = null;
    static ArrayList<Item> ads = null;
    Intent i3;
    Intent i4;
    Intent i5;
    Intent i6;
    Bitmap bmp;
    KeyguardManager.KeyguardLock kl;
    KeyguardManager km;
    ImageView img;
    Button facebook;
    Button cancel;
    Button moreapps;
    Button exit;
    String jsonString;
    JSONObject jsonobject;
    JSONArray jsonarray;
    JSONArray jsonarray1;
    ImageView app1;
    ImageView app2;
    ImageView app3;
    RelativeLayout rel3;
    SharedPreferences sharedPreference;
    SharedPreferences.Editor editor;
    ImageView App1, App2, App3, App4, App5, App6, App7, App8, App9;
    static Boolean islock = false;
    SharedPreferences app_Preferences1;
    /**
     * Launch count as read from preferences before this launch's increment.
     */
    private int posi;
    private static final int SPLASH_SHOW_TIME = 3000;
    private ShareActionProvider mShareActionProvider;

    private RelativeLayout banFbLay;
    private LinearLayout adView1;

    /**
     * Blocking fetch of url into a Drawable; any failure yields null, including a malformed URL
     * and the exception Android raises by default for network calls on the main thread. The
     * try-with-resources closes the stream whether or not decoding succeeds.
     */
    public static Drawable LoadImageFromWebOperations(String url) {
        try (InputStream is = (InputStream) new URL(url).getContent()) {
            return Drawable.createFromStream(is, "src name");
        } catch (Exception e) {
            return null;
        }
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView or Android throws; the fullscreen
        // flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_scrollable_tabs);
        app1 = (ImageView) findViewById(R.id.app1);
        app2 = (ImageView) findViewById(R.id.app2);
        app3 = (ImageView) findViewById(R.id.app3);
        app1.setOnClickListener(new Top1ClickListener());
        app2.setOnClickListener(new Top2ClickListener());
        app3.setOnClickListener(new Top3ClickListener());
        checkError = false;


        // Prepares the FingerprintLock folder that createImageFromBitmap writes into; failure is
        // ignored here, and createImageFromBitmap tries again itself.
        File file = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/FingerprintLock/");
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {

        }
        // Fresh collections on every onCreate, so a recreated activity does not add a second copy
        // of the catalog to these static lists.
        allValues = new HashMap<String, Item>();
        appModel = new ArrayList<AppModelRetroFit>();
        top3 = new ArrayList<>();
        full_screen = new ArrayList<Item>();
        ads = new ArrayList<Item>();
        isInternetPresent = Utils.isConnectingToInternet(getApplicationContext());
        try {
            sharedPreference = getSharedPreferences("fingerprint", Context.MODE_PRIVATE);
        } catch (Exception e) {

        }


        // Reads the stored counter into posi, then stores posi + 1, so posi is the count before
        // this launch. If preferences throw, posi stays 0 and the dialog is not shown.
        try {
            app_Preferences1 = PreferenceManager
                    .getDefaultSharedPreferences(this);
            posi = app_Preferences1.getInt("posi", 0);
            Editor edit = app_Preferences1.edit();
            edit.putInt("posi", posi + 1);
            edit.commit();
        } catch (Exception e) {

        }


        Utils.isConnectingToInternet(getApplicationContext());


        app_Preferences1 = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // Example: the first launch reads 0 and shows nothing; the second reads 1 and shows the
        // dialog; the 26th reads 25 and is the last to show it. Answering YES stores 30, which
        // keeps every later launch above this range.
        if (posi >= 1 && posi <= 25) {


            showDialog(); // creating dialog
        }


        // Without a network the download never starts, top3 stays empty and every tap goes to a
        // fallback package.
        if (Utils.isConnectingToInternet(getApplicationContext())) {
            try {

                new DownloadJSON().execute();
            } catch (Exception e) {

            }
        }

    }


    /**
     * Text share intent whose body links to this app's store page, built from getPackageName().
     */
    private Intent getDefaultIntent() {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Fingerprint Lock Screen App");
        intent.putExtra(Intent.EXTRA_TEXT,
                "Please Download Fingerprint Lock Screen App from Google Play: https://play.google.com/store/apps/details?id="
                        + getPackageName());
        return intent;
    }

    /**
     * Compresses bmp to JPEG at quality 40 in memory, then writes it to a new file in
     * FingerprintLock named by the current time in milliseconds. Every error, including a null
     * bmp, is swallowed, so the caller gets no sign of failure.
     */
    public void createImageFromBitmap(Bitmap bmp) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
            File imageFile;
            FileOutputStream fos;
            try {
                String fname = Environment.getExternalStorageDirectory()
                        + "/FingerprintLock/";
                File file = new File(fname);

                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {

            }
            imageFile = new File(Environment.getExternalStorageDirectory()
                    + "/FingerprintLock/" + System.currentTimeMillis() + ".jpeg");
            // Two calls in the same millisecond produce the same name; deleting first lets the
            // later image replace the earlier file.
            if (imageFile.exists()) {
                imageFile.delete();
            }
            imageFile.createNewFile();
            fos = new FileOutputStream(imageFile);
            try {
                fos.write(bytes.toByteArray());
            } finally {
                // Closes the stream even when the write throws; that exception still reaches the
                // outer catch.
                fos.close();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so Back does not finish this activity; it opens
        // MainActivity2 instead.
        checkMoreIntent = true;
        Intent in = new Intent(getApplicationContext(), MainActivity2.class);
        startActivity(in);
    }

    boolean isPackageInstalled(String packagename, Context context) {

        // getPackageInfo throws NameNotFoundException for a package not on the device, which maps
        // to false.
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public boolean isConnectingToInternet() {

        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // True as soon as any network reports CONNECTED; false when the service or its network
        // list is null or nothing is connected.
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }

    private void showDialog() {
        // YES stores 30 in posi before opening the store page, which ends the launch-count window
        // in onCreate. NO only closes the dialog, so the prompt returns on the next launch while
        // the count is still in range.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Rate App");
        alertDialog.setMessage("Love this App..?\nPlease rate it 5 stars.");
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Editor edit = app_Preferences1.edit();
                        edit.putInt("posi", 30);
                        edit.commit();

                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", getPackageName())));
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                });
        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
        alertDialog.show();
    }

    public Item assignValues(int i, JSONArray jsonarray1) throws JSONException {
        // getString, getBoolean and getInt throw JSONException on a missing or mistyped key, so
        // one incomplete element ends the whole parse in DownloadJSON. The desc value is later
        // used as the image URL for the top three views.
        JSONObject jsonobject2 = jsonarray1.getJSONObject(i);
        Item item = new Item();
        item.setName(jsonobject2.getString("name"));
        item.setBanner(jsonobject2.getString("banner"));
        item.setCategory((jsonobject2.getString("category")));
        item.setApp(jsonobject2.getString("app"));
        item.setDesc(jsonobject2.getString("desc"));
        item.setDownloads((jsonobject2.getString("downloads")));
        item.setId(jsonobject2.getString("id"));
        item.setImage((jsonobject2.getString("image")));
        item.setIsWeb(jsonobject2.getBoolean("is_web"));
        item.setOrder((jsonobject2.getInt("order")));
        item.setPackageName((jsonobject2.getString("package_name")));
        item.setRating(jsonobject2.getString("rating"));
        item.setTrackingUrl((jsonobject2.getString("tracking_url")));
        item.setUrl(jsonobject2.getString("url"));

        return item;

    }

    public void move_to_int(String str) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", str)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    // Download JSON
    private class DownloadJSON extends AsyncTask<Void, Void, Void> {



        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Runs on a worker thread. Groups parsed before a JSONException stay in the static
         * collections, while later groups are skipped.
         */
        @Override
        protected Void doInBackground(Void... params) {

            try {
                // If the fetch throws, jsonString keeps its old value, which may be null. Null is
                // parsed as empty text, so the JSONArray constructor throws JSONException and the
                // catch below ends the parse.
                jsonString = JSONfunctions
                        .getJSONfromURL(System.getProperty("appstore.catalog.url", "https://catalog.example/raw/appstore"));
            } catch (Exception e) {

            }

            try {
                jsonarray = new JSONArray(jsonString != null ? jsonString : "");

                // Each element is a group with a name and an items array; a missing items key
                // throws before the name is even read.
                for (int i = 0; i < jsonarray.length(); i++) {
                    AppModelRetroFit appsModel = new AppModelRetroFit();

                    item = new ArrayList<>();
                    jsonobject = jsonarray.getJSONObject(i);
                    jsonarray1 = jsonobject.getJSONArray("items");
                    appsModel.setName(jsonobject.getString("name"));

                    // Group names are matched exactly and case-sensitively; any other name is
                    // treated as an ordinary list group.
                    if (jsonobject.getString("name").equals("TOP3")) {
                        for (int k = 0; k < jsonarray1.length(); k++) {
                            top3.add(assignValues(k, jsonarray1));

                        }

                        Utils utils = new Utils();
                        // The sorted list returned by Utils.sort replaces top3.
                        top3 = utils.sort(top3);

                    } else if (jsonobject.getString("name").equals("FULL SCREEN ADS")) {
                        for (int k = 0; k < jsonarray1.length(); k++) {
                            full_screen.add(assignValues(k, jsonarray1));

                        }
                    } else if (jsonobject.getString("name").equals("FULL")) {
                        for (int k = 0; k < jsonarray1.length(); k++) {
                            ads.add(assignValues(k, jsonarray1));

                        }
                    } else {
                        for (int k = 0; k < jsonarray1.length(); k++) {
                            Item item = assignValues(k, jsonarray1);
                            Home.item.add(item);
                            // Overwrites the same key for each item, leaving this group's last
                            // item in allValues.
                            allValues.put(jsonobject.getString("name"), item);
                        }
                        // appsModel keeps a reference to this group's list rather than a copy.
                        appsModel.setItems(Home.item);
                        appModel.add(appsModel);
                    }

                }


            } catch (JSONException e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the main thread once doInBackground returns, so view updates and Picasso calls
         * are allowed here.
         */
        @Override
        protected void onPostExecute(Void result) {
            try {

                // If top3 has fewer than three entries, get throws and the catch skips the
                // remaining slots; the slots before it are already loading.
                Picasso.with(getApplicationContext()).load(top3.get(0).getDesc()).into(app1);
                Picasso.with(getApplicationContext()).load(top3.get(1).getDesc()).into(app2);
                Picasso.with(getApplicationContext()).load(top3.get(2).getDesc()).into(app3);

            } catch (Exception e) {
            }
            Utils utils = new Utils();

            utils.sort(full_screen);


            // Example: with entries A (installed), B (not installed) and C, the loop passes A and
            // stops at B, setting fullAd1 to B's category and full_pack to B's package.
            for (int i = 0; i < full_screen.size(); i++) {
                if (Utils.isPackageInstalled(full_screen.get(i).getPackageName(), getApplicationContext())) {

                } else {
                    fullAd1 = full_screen.get(i).getCategory();
                    full_pack = full_screen.get(i).getPackageName();
                    break;
                }

            }


        }
    }


    /**
     * Opens the store page of top3's second entry when a network was present at creation. With no
     * network, or when top3 has fewer than two entries (for example before DownloadJSON finishes),
     * a fixed fallback package is opened instead.
     */
    class Top2ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            try {

                if (isInternetPresent) {

                    move_to_int(top3.get(1).getPackageName());
                } else {
                    move_to_int("com.onexsoftech.callernameannouncer");
                }
            } catch (Exception e) {
                move_to_int("com.onexsoftech.callernameannouncer");
            }
        }
    }

    /**
     * Same rule as Top2ClickListener for top3's first entry, with its own fallback package.
     */
    class Top1ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            try {
                if (isInternetPresent) {
                    move_to_int(top3.get(0).getPackageName());
                } else {
                    move_to_int("com.onexsoftech.flowerphotoframes");
                }


            } catch (Exception e) {
                move_to_int("com.onexsoftech.flowerphotoframes");
            }


        }
    }

    /**
     * Same rule for top3's third entry, so it needs at least three entries before the fallback is
     * skipped.
     */
    class Top3ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            try {

                if (isInternetPresent) {
                    move_to_int(top3.get(2).getPackageName());
                } else {
                    move_to_int("com.onexsoftech.gpsroutefinder");
                }

            } catch (Exception e) {
                move_to_int("com.onexsoftech.gpsroutefinder");
            }

        }
    }
}
