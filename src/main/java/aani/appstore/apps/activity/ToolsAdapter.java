/*
 * Builds the rows of a list of AppModel entries by position: a banner at position 0, three-app
 * rows that also show the next two entries, invisible one-pixel rows at the positions such a row
 * already covers, and single-app rows with name, downloads and rating for the rest. Icons are
 * local drawables looked up by the name each entry gives. Every tap on an app area or its button
 * goes through nextpage, which launches an installed package or opens its store page. The widget
 * fields are shared slots that the row being built overwrites.
 */
package aani.appstore.apps.activity;

import aani.appstore.apps.R;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ToolsAdapter extends BaseAdapter
{

    Context context;
    ArrayList<AppModel> tools;
    LayoutInflater inflater;
    View view;
    /**
     * These fields hold the widgets of whichever row getView is filling; the click listeners
     * capture the final index i rather than reading these fields, so rebinding them for a later
     * row does not change an earlier row's taps.
     */
    RelativeLayout rel_app1,rel_app2,rel_app3;
    ImageView app_icon,app1,app2,app3;
    TextView app_name,app_downloads;
    RatingBar ratingBar;
    Button dnld_icon,dnld_icon1,dnld_icon2,  btn_dwl;

    public ToolsAdapter(Context context,ArrayList<AppModel> tools) {
        this.context = context;
        this.tools = tools;
    }


    @Override
    public int getCount() {
        // Collapsed positions are still counted, so the count is the full list size.
        return tools.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent)

    {

        // Position rules: 0 is the banner. 1 is a three-app row covering 1 to 3 when 4 < size.
        // Positions 2 and 3 are hidden under that same condition. From 4 on, i%10==0 with
        // i+3 < size starts a three-app row, and i%10 of 1 or 2 is hidden when that row was drawn.
        // Example: i=10 shows 10, 11 and 12, and rows 11 and 12 collapse.
        inflater = LayoutInflater.from(context);

        // First row shows a banner with a download button
        if (i == 0) {
            // Like every branch, this inflates a fresh view and ignores convertView, so a recycled
            // row never brings along another position's collapsed height, hidden state or "Open"
            // label.
            convertView = inflater.inflate(
                    R.layout.app_list_item2, parent, false);
            rel_app1 = (RelativeLayout) convertView.findViewById(R.id.rel_app1);

            app1 = (ImageView) convertView.findViewById(R.id.app1);
            btn_dwl = (Button) convertView.findViewById(R.id.btn_download);


            // Only an installed package changes the label; otherwise the button keeps the text the
            // layout gives it.
            checkInstalledApps(tools.get(i).getAppPackage(), btn_dwl);

            app1.setBackgroundResource(coverttoInt(i));

            rel_app1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextpage(tools.get(i).getAppPackage().trim());
                }
            });

            // A focusable button inside a list row can stop the list from treating the row as
            // clickable, so focus is turned off here.
            btn_dwl.setFocusable(false);


           btn_dwl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextpage(tools.get(i).getAppPackage().trim());
                }
           });





        } else if (i == 1){
            // Here i%10==1 is always true, so only 4 < size decides: with five or more entries,
            // position 1 draws entries 1 to 3 together.
            if (i % 10 == 1 && (i + 3 < tools.size())) {
                convertView = inflater.inflate(
                        R.layout.app_list_item1, parent, false);

                threeApps(convertView, i);

            }
            else
            {

                convertView = inflater.inflate(
                        R.layout.apps_list_item, parent, false);
                oneApp(convertView, i);

            }

        }
        else if(i == 2 || i == 3 )
        {
            // 2%10 and 3%10 are 2 and 3, so both tests reduce to the same fixed check 4 < size
            // that made position 1 a three-app row.
            if (i % 10 == 2 && (1 + 3 < tools.size())) {
                convertView = inflater.inflate(
                        R.layout.app_list_item1, parent, false);
                invisible(convertView);


            }

                else
            if (i % 10 == 3 && (1 + 3 < tools.size())) {
                convertView = inflater.inflate(
                        R.layout.app_list_item1, parent, false);
                invisible(convertView);


            }
            else {

                convertView = inflater.inflate(
                        R.layout.apps_list_item, parent, false);
                oneApp(convertView, i);
            }

        }
        else {
            // With 15 entries, 10 + 3 = 13 < 15, so position 10 draws entries 10 to 12; with 13
            // entries the test fails and 10, 11 and 12 each get a single row. Positions 4 to 9,
            // and any ending in 3 to 9, always fall to single rows.
            if (i % 10 == 0 && (i + 3 < tools.size())) {
                convertView = inflater.inflate(
                        R.layout.app_list_item1, parent, false);
                threeApps(convertView, i);
            } else {
                // Positions ending in 1 or 2 are hidden only when the group row at i - i%10 was
                // drawn, since it already shows them.
                if ((i % 10 == 1 || i % 10 == 2) && (i - i % 10 + 3 < tools.size())) {
                    convertView = inflater.inflate(
                            R.layout.app_list_item1, parent, false);
                    invisible(convertView);
                }
                else {
                    convertView = inflater.inflate(
                            R.layout.apps_list_item, parent, false);
                    Log.e("viewndint","Int:"+i+" View:"+convertView);
                    oneApp(convertView, i);
                }
            }


        }

        return convertView;
    }

    /**
     * getLayoutParams is non-null because the view was inflated against parent, which supplies
     * layout params even without attaching. The height is set in pixels.
     */
    void invisible(View convertView) {
        convertView.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        params.height = 1;
    }

    /**
     * intial must bind the shared fields first, since every following line writes through them.
     */
    private void oneApp(View convertView, final int i) {
        intial(convertView);

        app_name.setText(tools.get(i).getAppName());
        app_downloads.setText(tools.get(i).getAppDownloads());
        // The rating string must parse as a float: non-numeric text throws NumberFormatException
        // and null throws NullPointerException, neither caught here.
        ratingBar.setRating(Float.parseFloat(tools.get(i).getAppRating()));

        checkInstalledApps(tools.get(i).getAppPackage().trim(), dnld_icon);
        app_icon.setBackgroundResource(coverttoInt(i));


        rel_app1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(i).getAppPackage().trim());
            }
        });


        dnld_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(i).getAppPackage().trim());
            }
        });

    }

    /**
     * Reads entries i, i+1 and i+2, so i+2 must be a valid index; both callers require i+3 < size,
     * which ensures it. Only images, button labels and listeners are set; no name, download count
     * or rating is written.
     */
    private void threeApps(View convertView, final int i) {
        rel_app1 = (RelativeLayout) convertView.findViewById(R.id.rel_app1);
        rel_app2 = (RelativeLayout) convertView.findViewById(R.id.rel_app2);
        rel_app3 = (RelativeLayout) convertView.findViewById(R.id.rel_app3);
        app_icon = (ImageView) convertView.findViewById(R.id.app_icon);
        app2 = (ImageView) convertView.findViewById(R.id.app2);
        app3 = (ImageView) convertView.findViewById(R.id.app3);


        dnld_icon = (Button) convertView.findViewById(R.id.dnld_icon);
        dnld_icon1 = (Button) convertView.findViewById(R.id.dnld_icon1);
        dnld_icon2 = (Button) convertView.findViewById(R.id.dnld_icon2);



        app_icon.setBackgroundResource(coverttoInt(i));
        checkInstalledApps(tools.get(i).getAppPackage().trim(), dnld_icon);

        rel_app1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(i).getAppPackage().trim());
            }
        });

        dnld_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(i).getAppPackage().trim());
            }
        });

        checkInstalledApps(tools.get(i+1).getAppPackage().trim(), dnld_icon1);
        app2.setBackgroundResource(coverttoInt(i+1));

        rel_app2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(i+1).getAppPackage().trim());
            }
        });

        dnld_icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(i+1).getAppPackage().trim());
            }
        });
        checkInstalledApps(tools.get(i+2).getAppPackage().trim(), dnld_icon2);
        app3.setBackgroundResource(coverttoInt(i+2));

        rel_app3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(i+2).getAppPackage().trim());
            }
        });

        dnld_icon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(i+2).getAppPackage().trim());
            }
        });


    }


    /**
     * Looks up the single-app row views. It must run before oneApp touches any of these fields.
     */
    public void intial(View convertView) {
        rel_app1 = (RelativeLayout) convertView.findViewById(R.id.rel_app1);
        app_icon = (ImageView) convertView.findViewById(R.id.app_icon);
        app_downloads = (TextView) convertView.findViewById(R.id.app_downloads);
        app_name = (TextView) convertView.findViewById(R.id.app_name);
        ratingBar = (RatingBar) convertView.findViewById(R.id.app_rating);
        dnld_icon= (Button) convertView.findViewById(R.id.dnld_icon);
    }


    //Int conversion of image
    public int coverttoInt(int i){
        // Resources.getIdentifier returns 0 when no drawable has that name, and
        // setBackgroundResource(0) clears the background, so an unknown icon name leaves the slot
        // blank.
        String ss = tools.get(i).getAppIcon().trim();
        int id = context.getResources().getIdentifier(ss, "drawable", context.getPackageName());
        return id;
    }

    //move to internet for download
    public void move_to_int(String appPackage)
    {
        //Move to internet
        Intent installIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", appPackage)));
        // The new-task flag lets this start from a context that is not an Activity. If nothing
        // handles the market: scheme, startActivity throws ActivityNotFoundException.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(installIntent);
    }

    //To check if the app is installed or not
    public void checkInstalledApps(String packagename, Button txt) {

        if (Utils.isPackageInstalled(packagename,context)) {
            txt.setText("Open");
        }
    }

    //After installation open the app
    public void launchapp(String app)
    {
        PackageManager pm = context.getPackageManager();
        // getLaunchIntentForPackage returns null for a package without a launcher activity, and
        // then the tap does nothing.
        Intent appInstalled = pm.getLaunchIntentForPackage(app);
        if (appInstalled != null) {
            context.startActivity(appInstalled);
        }
    }

    /**
     * The installed check runs again at tap time, so a package installed after its row was drawn
     * gets launched rather than sent to the store.
     */
    public void nextpage(String app)
    {
        if (Utils.isPackageInstalled(app,context))
        {
            launchapp(app);
        }
        else {
            move_to_int(app);
        }
    }

}
