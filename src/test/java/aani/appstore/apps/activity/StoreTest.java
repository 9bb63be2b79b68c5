/*
 * Robolectric tests that drive the store screens against a local CatalogServer whose address
 * reaches the fetch code through a system property. setUp starts a fresh server and sets that
 * property, and tearDown clears it. Each test chooses a mode: offline() marks the network as down,
 * while fetch() runs DownloadJSON synchronously and then drains the main looper. Fetched data
 * lives in static fields of ScrollableTabsActivity and Home, so what a test has fetched or cleared
 * before starting an activity decides what that activity shows. Helper methods read tab titles,
 * pager pages and list rows, and turn each started market intent into its package id.
 */
package aani.appstore.apps.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aani.appstore.apps.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import catalog.CatalogServer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * The key under which the catalog address is passed; tests change it to point the fetch at a
     * bad port or a missing path.
     */
    private static final String URL_KEY = "appstore.catalog.url";
    /**
     * The tab order expected whenever the screen falls back to the bundled assets.
     */
    private static final List<String> BUNDLED_TABS = asList("HOME", "TOP APPS", "NEW RELEASES",
            "TOOLS", "ENTERTAINMENT", "PHOTOGRAPHY", "LIFESTYLE", "LIVEWALLPAPER");

    private Application app;
    private CatalogServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = CatalogServer.start();
        System.setProperty(URL_KEY, server.url());
    }

    @After
    public void tearDown() {
        // Cleared so that an address set by one test can't reach the next.
        System.clearProperty(URL_KEY);
        server.stop();
    }

    /** Offline: MainActivity2 shows the 8 bundled tabs, the HOME group row and a tools row. */
    @Test
    public void offlineTabsComeFromBundledAssets() {
        offline();
        MainActivity2 a = start(MainActivity2.class);
        assertEquals(BUNDLED_TABS, titles(a));

        // Row 1 of page 0 (HOME) is a group row with three app slots.
        View group = row(page(a, 0), 1);
        assertEquals("Must have Apps", text(group, R.id.apps_tittle));
        assertEquals(asList("Quick Notes", "Weather Now", "Simple Calculator"), names(group));

        // Page 3 is TOOLS, and its row 4 shows a single app.
        View single = row(page(a, 3), 4);
        assertEquals("Timer Plus", text(single, R.id.app_name));
        assertEquals("1M+", text(single, R.id.app_downloads));
        assertEquals(4.7f, ((RatingBar) single.findViewById(R.id.app_rating)).getRating(), 0.05f);
    }

    /** Online: MainActivity2 shows the fetched groups in tab-list order, each page led by its banner. */
    @Test
    public void onlineTabsComeFromFetchedCatalog() {
        fetch();
        MainActivity2 a = start(MainActivity2.class);
        // Tabs follow Utils.tablist() order, not the catalog's group order checked in
        // fetchRoutesCatalogGroups.
        assertEquals(new Utils().tablist(), titles(a));

        // Row 0 of page 2 is that page's banner, and tapping its first slot opens banner3's store
        // page.
        row(page(a, 2), 0).findViewById(R.id.rel_app1).performClick();
        assertEquals("com.example.banner3", nextMarketId());

        View group = row(page(a, 0), 1);
        // Upper case here against "Must have Apps" offline shows that the group title comes from
        // the data source.
        assertEquals("MUST HAVE APPS", text(group, R.id.apps_tittle));
        assertEquals(asList("Reader", "Weather View", "Sketch Pad"), names(group));
    }

    /** Rule: online tabs skip tab names the catalog lacks, and before any fetch they come from the bundled assets. */
    @Test
    public void onlineTabsSkipMissingGroupsAndFallBackBeforeFetch() {
        fetch();
        // The first fetched group is TOOLS (see fetchRoutesCatalogGroups), so only that tab
        // disappears and the others keep their order.
        ScrollableTabsActivity.appModel.remove(0);
        List<String> tabs = new Utils().tablist();
        tabs.remove("TOOLS");
        assertEquals(tabs, titles(start(MainActivity2.class)));

        // Null stands for "no fetch yet", and the tabs then fall back to the bundled list.
        ScrollableTabsActivity.appModel = null;
        assertEquals(BUNDLED_TABS, titles(start(MainActivity2.class)));
    }

    /** Rule: a recreated tab screen, fetched or bundled, shows the same rows on its restored pages. */
    @Test
    public void tabPagesSurviveRecreation() {
        fetch();
        // recreate destroys and rebuilds the activity, so the restored pages must find their rows
        // again.
        MainActivity2 a = Robolectric.buildActivity(MainActivity2.class).setup().recreate().get();
        assertEquals(asList("Reader", "Weather View", "Sketch Pad"), names(row(page(a, 0), 1)));

        // Going offline after a fetch brings back the bundled rows, so the choice depends on
        // connectivity when the screen is created, not only on appModel being filled.
        offline();
        a = Robolectric.buildActivity(MainActivity2.class).setup().recreate().get();
        assertEquals(asList("Quick Notes", "Weather Now", "Simple Calculator"), names(row(page(a, 0), 1)));
        assertEquals("Timer Plus", text(row(page(a, 3), 4), R.id.app_name));
    }

    /** Row tap: a tap launches an installed app and opens the store page of one that is not. */
    @Test
    public void rowTapLaunchesInstalledAppOrOpensStorePage() {
        offline();
        Intent launch = install("com.example.timerplus");
        Intent notes = install("com.example.notes");
        MainActivity2 a = start(MainActivity2.class);
        // com.example.notes is installed, so its group slot launches the app instead of opening
        // the store.
        row(page(a, 0), 1).findViewById(R.id.rel_app1).performClick();
        assertEquals(notes.getComponent(), shadowOf(app).getNextStartedActivity().getComponent());
        ListView tools = page(a, 3);

        View installed = row(tools, 4);
        // The button label reflects install state, which the row reads when it is built.
        assertEquals("Open", text(installed, R.id.dnld_icon));
        installed.findViewById(R.id.rel_app1).performClick();
        assertEquals(launch.getComponent(), shadowOf(app).getNextStartedActivity().getComponent());

        View missing = row(tools, 5);
        assertEquals("Install", text(missing, R.id.dnld_icon));
        // For an app that is not installed, the button itself opens the market page.
        missing.findViewById(R.id.dnld_icon).performClick();
        assertEquals("com.example.magnifier", nextMarketId());
    }

    /** Fetch routing: sorts TOP3, picks the first not-installed full-screen ad, and keeps tab groups only. */
    @Test
    public void fetchRoutesCatalogGroups() {
        // promoone is installed, so the full-screen ad pick passes over it and lands on promotwo.
        install("com.example.promoone");
        fetch();
        List<String> top = new ArrayList<>();
        // top3 holds four entries here, which the fetch sorts into this order.
        for (Item i : ScrollableTabsActivity.top3) top.add(i.getPackageName());
        assertEquals(asList("com.example.toppicka", "com.example.toppickb", "com.example.toppickc",
                "com.example.toppickd"), top);
        assertEquals("com.example.promotwo", ScrollableTabsActivity.full_pack);
        assertEquals("promo-two", ScrollableTabsActivity.fullAd1);
        List<String> groups = new ArrayList<>();
        for (AppModelRetroFit m : ScrollableTabsActivity.appModel) groups.add(m.getName());
        // Catalog order, not tab order: nine groups, the same count that unusableFetchFallsBack
        // expects after a good fetch.
        assertEquals(asList("TOOLS", "LIFESTYLE", "HOME", "BANNERS", "NEW APPS", "PHOTOGRAPHY",
                "ENTERTAINMENT", "LIVEWALLPAPER", "TOP APPS"), groups);
    }

    /** Home counts launches, asks for a rating from the 2nd, wires the fetched top 3, and backs to MainActivity2. */
    @Test
    public void homeCountsLaunchesRatesWiresTopThreeAndBacksToTabs() {
        // Runs each AsyncTask inline on the test thread, so Home's background work has finished
        // before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Home first = start(Home.class);
        // The first launch stores a count of 1 and shows no dialog yet.
        assertEquals(1, prefs().getInt("posi", 0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        int[] ids = {R.id.app1, R.id.app2, R.id.app3};
        for (int i = 0; i < 3; i++) {
            first.findViewById(ids[i]).performClick();
            // Slot i opens the store page of top3 entry i.
            assertEquals(Home.top3.get(i).getPackageName(), nextMarketId());
        }
        assertEquals("com.example.toppicka", Home.top3.get(0).getPackageName());

        Home second = start(Home.class);
        // On the second launch the count is 2, inside the 1..25 window, so the dialog appears.
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // YES jumps the count to 30, outside 1..25, so the dialog is not shown again, and it opens
        // this app's own store page.
        assertEquals(30, prefs().getInt("posi", 0));
        assertEquals(app.getPackageName(), nextMarketId());

        second.onBackPressed();
        assertEquals(new ComponentName(app, MainActivity2.class),
                shadowOf(app).getNextStartedActivity().getComponent());
    }

    /** Top 3: a tap opens top3[0] online and a fixed page, outside the catalog, offline. */
    @Test
    public void topThreeTapOpensFetchedOrFallbackPage() throws Exception {
        // The activity is created before the fetch, so the later tap proving top3[0] shows that
        // the list is read at click time.
        ScrollableTabsActivity online = start(ScrollableTabsActivity.class);
        fetch();
        online.findViewById(R.id.app1).performClick();
        assertEquals(ScrollableTabsActivity.top3.get(0).getPackageName(), nextMarketId());

        offline();
        start(ScrollableTabsActivity.class).findViewById(R.id.app1).performClick();
        String fallback = nextMarketId();
        assertNotNull(fallback);
        // The offline target must not be any package listed in the catalog resource.
        assertFalse(catalogPackages().contains(fallback));
    }

    /** Up arrow: the toolbar up arrow finishes MainActivity2. */
    @Test
    public void upArrowFinishesTabs() {
        offline();
        MainActivity2 a = start(MainActivity2.class);
        // android.R.id.home is the menu item id that the toolbar's up arrow sends.
        assertTrue(a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(a.isFinishing());
    }

    /** Rule: list rows (banner, groups of three, collapsed rows, singles) show every app exactly once. */
    @Test
    public void rowLayoutShowsEveryAppOnce() {
        offline();
        MainActivity2 a = start(MainActivity2.class);
        ListView home = page(a, 0);
        assertEquals("Daily 3 Apps", text(row(home, 4), R.id.apps_tittle));
        // Seven ids in the order of rows and then slots, each appearing once across banner, group
        // and single rows.
        assertEquals(asList("com.example.planner", "com.example.notes", "com.example.weather",
                "com.example.calculator", "com.example.alarm", "com.example.scanner",
                "com.example.stepcounter"), opened(home));

        // 12 is a multiple of 3, while 5 and 14 each leave two apps over, so both adapters are
        // tried with full and partial last groups.
        for (int size : new int[] {5, 12, 14}) {
            ArrayList<AppModel> models = new ArrayList<>();
            ArrayList<Item> items = new ArrayList<>();
            List<String> all = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                AppModel m = new AppModel();
                m.setAppName("App " + i);
                m.setAppPackage("com.example.app" + i);
                m.setAppDownloads("1K+");
                m.setAppRating("4.0");
                m.setAppIcon("none");
                models.add(m);
                Item item = new Item();
                item.setPackageName(m.getAppPackage());
                item.setRating("4.0");
                items.add(item);
                all.add(m.getAppPackage());
            }
            ListView list = new ListView(a);
            list.setAdapter(new ToolsAdapter(a, models));
            assertEquals(all, opened(list));
            list.setAdapter(new ToolsAdapter1(a, items));
            assertEquals(all, opened(list));
        }
    }

    /** Rule: an unusable or throwing fetch leaves lists empty, tabs and top-3 fall back, and the full ad keeps its last pick. */
    @Test
    public void unusableFetchFallsBack() throws Exception {
        // Port 99999 lies above the TCP maximum of 65535, so no connection can be made.
        System.setProperty(URL_KEY, "http://localhost:99999/");
        // Cleared so no earlier response can be reused by the failed fetch.
        ScrollableTabsActivity.jsonString = null;
        fetch();
        List<RuntimeException> workerCrashes = new ArrayList<>();
        // Catches runtime exceptions thrown by background work, so the test can assert that none
        // occurred.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                workerCrashes.add(e); // on a device this ends the app from the task's thread
            }
        });
        start(Home.class);
        assertTrue(workerCrashes.isEmpty());
        // A failed fetch leaves an empty list rather than null.
        assertTrue(Home.appModel.isEmpty());

        ScrollableTabsActivity.full_pack = "com.example.previous";
        // A path the server doesn't serve, so the response is unusable while the server itself
        // answers.
        System.setProperty(URL_KEY, server.url() + "/missing");
        fetch();
        assertTrue(ScrollableTabsActivity.appModel.isEmpty());
        assertTrue(ScrollableTabsActivity.top3.isEmpty());
        assertEquals(BUNDLED_TABS, titles(start(MainActivity2.class)));
        start(ScrollableTabsActivity.class).findViewById(R.id.app1).performClick();
        assertFalse(catalogPackages().contains(nextMarketId()));
        // A failed fetch leaves the previous full-ad pick in place.
        assertEquals("com.example.previous", ScrollableTabsActivity.full_pack);

        System.setProperty(URL_KEY, server.url());
        // With every promo installed no ad qualifies, yet the nine groups still load and full_pack
        // stays unchanged.
        for (String p : asList("com.example.promoone", "com.example.promotwo", "com.example.promothree")) {
            install(p);
        }
        fetch();
        assertEquals(9, ScrollableTabsActivity.appModel.size());
        assertEquals("com.example.previous", ScrollableTabsActivity.full_pack);
    }

    /** Rule: the rate dialog shows only while the stored count is 1..25; NO just dismisses it. */
    @Test
    public void rateDialogWindow() {
        offline();
        // 25 is the top of the window: this launch shows the dialog and raises the count to 26, so
        // the next launch shows none.
        prefs().edit().putInt("posi", 25).commit();
        start(Home.class);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(rate.isShowing());
        assertEquals(26, prefs().getInt("posi", 0));
        // NO only closes the dialog and starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Clears the recorded dialog, so the null check below sees only what the next start
        // creates.
        ShadowAlertDialog.reset();
        start(Home.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private void offline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removes the active network and marks Wi-Fi disconnected, so connectivity checks report
        // no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false,
                NetworkInfo.State.DISCONNECTED));
    }

    private void fetch() {
        // The background step runs on the test thread, and idle() then runs the result handling
        // that was posted to the main looper.
        new ScrollableTabsActivity.DownloadJSON(app).executeOnExecutor(Runnable::run);
        idle();
    }

    private Intent install(String pkg) {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The launcher intent filter is needed for getLaunchIntentForPackage to return an intent
        // for this package.
        pm.addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(c, f);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(pkg);
        assertNotNull(launch);
        return launch;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private static void idle() {
        // Runs every task queued on the main looper, which the paused looper does not run by
        // itself.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> c) {
        T a = Robolectric.buildActivity(c).setup().get();
        idle();
        return a;
    }

    private static List<String> titles(Activity a) {
        TabLayout tabs = a.findViewById(R.id.tabs);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(tabs.getTabAt(i).getText().toString());
        return out;
    }

    private static ListView page(MainActivity2 a, int i) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Selecting the page makes the pager create its fragment; false turns off the smooth
        // scroll.
        pager.setCurrentItem(i, false);
        idle();
        // The tag that FragmentPagerAdapter gives its pages: "android:switcher:" followed by the
        // pager id and the position.
        return a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i)
                .getView().findViewById(R.id.app_list);
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row with no recycled view, so the result doesn't depend on scrolling.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static List<String> names(View group) {
        return asList(text(group, R.id.app_name), text(group, R.id.app_name2), text(group, R.id.app_name3));
    }

    private String nextMarketId() {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        Uri u = i.getData();
        assertEquals("market", u.getScheme());
        assertEquals("details", u.getHost());
        return u.getQueryParameter("id");
    }

    /** Taps every slot of every visible row, in order, and returns the store ids opened. */
    private List<String> opened(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            View r = row(list, p);
            // Hidden (collapsed) rows are skipped, so their apps count only where they are shown.
            if (r.getVisibility() != View.VISIBLE) continue;
            for (int slot : new int[] {R.id.rel_app1, R.id.rel_app2, R.id.rel_app3}) {
                View s = r.findViewById(slot);
                // Rows with fewer slots lack these ids and are skipped slot by slot.
                if (s == null) continue;
                s.performClick();
                ids.add(nextMarketId());
            }
        }
        return ids;
    }

    private static Set<String> catalogPackages() throws Exception {
        String json = new Scanner(CatalogServer.class.getResourceAsStream("/catalog/catalog.json"), "UTF-8")
                .useDelimiter("\\A").next();
        Set<String> out = new HashSet<>();
        JSONArray groups = new JSONArray(json);
        for (int g = 0; g < groups.length(); g++) {
            JSONArray items = groups.getJSONObject(g).getJSONArray("items");
            // getString throws when an item has no package_name, which fails the test.
            for (int i = 0; i < items.length(); i++) out.add(items.getJSONObject(i).getString("package_name"));
        }
        return out;
    }
}
