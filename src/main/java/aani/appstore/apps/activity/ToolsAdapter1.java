/*
 * Turns a list of Item entries into rows by position: a banner at 0, three-app rows that also show
 * the next two entries, invisible one-pixel rows at positions such a row already covers, and
 * single-app rows for the rest. Images are fetched with Picasso from each entry's banner or image
 * value. Every tap on an app area or its button goes through nextpage, which launches an installed
 * package or opens its store listing. The widget fields are shared slots that the row being built
 * overwrites.
 */
package aani.appstore.apps.activity;

import aani.appstore.apps.R;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ToolsAdapter1 extends BaseAdapter
{

    Context context;
    ArrayList<Item> tools;
    LayoutInflater inflater;
    View view;
    RelativeLayout rel_app1,rel_app2,rel_app3;
    ImageView app_icon,app1,app2,app3;
    TextView app_name,app_downloads;
    RatingBar ratingBar;
    Button dnld_icon,dnld_icon1,dnld_icon2,  btn_dwl;

    public ToolsAdapter1(Context context,ArrayList<Item> tools) {
        this.context = context;
        this.tools = tools;
    }


    @Override
    public int getCount() {
        return tools.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Position 0 is the banner. Position 1 draws entries 1 to 3 when there are more than four
     * entries, and then 2 and 3 collapse. From 4 on, a position ending in 0 with i+3 < size draws
     * i to i+2. With 12 entries, 10 + 3 = 13 is not below 12, so 10 and 11 are single rows.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // Each call inflates a new view and replaces the passed-in recycled one, so no collapsed
        // height or "Open" label carries over to another position.
        inflater = LayoutInflater.from(context);

        // First row shows a banner with a download button
        if (i == 0) {
            view = inflater.inflate(
                    R.layout.app_list_item2, viewGroup, false);
            rel_app1 = (RelativeLayout) view.findViewById(R.id.rel_app1);
            app1 = (ImageView) view.findViewById(R.id.app1);
            btn_dwl = (Button) view.findViewById(R.id.btn_download);


            // The label changes only for an installed package; otherwise it keeps the layout's
            // text.
            checkInstalledApps(tools.get(i).getPackageName(), btn_dwl);

            // Picasso loads the banner asynchronously, so the image can appear after getView has
            // returned the row.
            Picasso.with(context).load(tools.get(i).getBanner()).into(app1);

            rel_app1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextpage(tools.get(i).getPackageName().trim());
                }
            });

            // Turning focus off keeps the button from taking over the row's clickability inside
            // the list.
            btn_dwl.setFocusable(false);


            btn_dwl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextpage(tools.get(i).getPackageName().trim());
                }
            });





        } else if (i == 1){
            // i%10==1 is always true here, so the choice rests only on 4 < size.
            if (i % 10 == 1 && (i + 3 < tools.size())) {
                view = inflater.inflate(
                        R.layout.app_list_item1, viewGroup, false);

                threeApps(view, i);

            }
            else
            {

                view = inflater.inflate(
                        R.layout.apps_list_item, viewGroup, false);
                oneApp(view, i);

            }

        }
        else if(i == 2 || i == 3 )
        {
            // Both tests reduce to 4 < size, matching position 1's choice. getLayoutParams is
            // non-null because inflating against viewGroup supplies params, and the height of 1 is
            // in pixels.
            if (i % 10 == 2 && (1 + 3 < tools.size())) {
                view = inflater.inflate(
                        R.layout.app_list_item1, viewGroup, false);
                view.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = 1;


            }

            else
            if (i % 10 == 3 && (1 + 3 < tools.size())) {
                view = inflater.inflate(
                        R.layout.app_list_item1, viewGroup, false);
                view.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = 1;


            }
            else {

                view = inflater.inflate(
                        R.layout.apps_list_item, viewGroup, false);
                oneApp(view, i);
            }

        }
        else {
            // threeApps reads up to index i+2; requiring i+3 < size keeps that in range.
            if (i % 10 == 0 && (i + 3 < tools.size())) {
                view = inflater.inflate(
                        R.layout.app_list_item1, viewGroup, false);
                threeApps(view, i);
            } else {
                // Endings 1 and 2 are the second and third items of the preceding group, collapsed
                // only when that group's row was drawn.
                if ((i % 10 == 1 || i % 10 == 2) && (i - i % 10 + 3 < tools.size())) {
                    view = inflater.inflate(
                            R.layout.app_list_item1, viewGroup, false);
                    view.setVisibility(View.INVISIBLE);
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = 1;
                }
                else {
                    view = inflater.inflate(
                            R.layout.apps_list_item, viewGroup, false);
                    oneApp(view, i);
                }
            }


        }

        return view;
    }

    /**
     * Binds the single-app row widgets into the shared fields; oneApp calls this before writing
     * through them.
     */
    public void  intial(View v){
        rel_app1 = (RelativeLayout) v.findViewById(R.id.rel_app1);
        app_icon = (ImageView) v.findViewById(R.id.app_icon);
        app_downloads = (TextView) v.findViewById(R.id.app_downloads);
        app_name = (TextView) v.findViewById(R.id.app_name);
        ratingBar = (RatingBar) v.findViewById(R.id.app_rating);
        dnld_icon= (Button) v.findViewById(R.id.dnld_icon);


    }


    //move to internet for download
    public void move_to_int(String appPackage)
    {
        //Move to internet
        Intent installIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", appPackage)));
        // The new-task flag allows starting from a non-Activity context. With no handler for the
        // market: scheme, startActivity throws ActivityNotFoundException.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(installIntent);
    }

    /**
     * Sets only images, button labels and listeners for entries i to i+2. Each listener captures
     * i, so rebinding the fields for later rows leaves its target unchanged.
     */
    public void threeApps(View v, final int i){
        rel_app1 = (RelativeLayout) v.findViewById(R.id.rel_app1);
        rel_app2 = (RelativeLayout) v.findViewById(R.id.rel_app2);
        rel_app3 = (RelativeLayout) v.findViewById(R.id.rel_app3);
        app_icon = (ImageView) v.findViewById(R.id.app_icon);
        app2 = (ImageView) v.findViewById(R.id.app2);
        app3 = (ImageView) v.findViewById(R.id.app3);


        dnld_icon= (Button) v.findViewById(R.id.dnld_icon);
        dnld_icon1=(Button) v.findViewById(R.id.dnld_icon1);
        dnld_icon2=(Button) v.findViewById(R.id.dnld_icon2);



        checkInstalledApps(tools.get(i).getPackageName().trim(),dnld_icon);
        // The first slot's image view is app_icon, the same id the single-app row uses.
        Picasso.with(context).load(tools.get(i).getImage()).into(app_icon);

        rel_app1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                nextpage(tools.get(i).getPackageName().trim());
            }
        });

        dnld_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(i).getPackageName().trim());
            }
        });

        Picasso.with(context).load(tools.get(i+1).getImage()).into(app2);
        checkInstalledApps(tools.get(i+1).getPackageName().trim(),dnld_icon1);

        rel_app2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(i+1).getPackageName().trim());
            }
        });

        dnld_icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(i+1).getPackageName().trim());
            }
        });




        Picasso.with(context).load(tools.get(i+2).getImage()).into(app3);
        checkInstalledApps(tools.get(i+2).getPackageName().trim(),dnld_icon2);
        rel_app3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(i+2).getPackageName().trim());
            }
        });

        dnld_icon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(i+2).getPackageName().trim());
            }
        });


    }


    public void oneApp(View v, final int i) {
        intial(v);

        app_name.setText(tools.get(i).getName());
        app_downloads.setText(tools.get(i).getDownloads());
        // Non-numeric rating text throws NumberFormatException and null throws
        // NullPointerException; neither is caught.
        ratingBar.setRating(Float.parseFloat(tools.get(i).getRating()));

        checkInstalledApps(tools.get(i).getPackageName().trim(), dnld_icon);
        Picasso.with(context).load(tools.get(i).getImage()).into(app_icon);


        rel_app1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(i).getPackageName().trim());
            }
        });


        dnld_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(i).getPackageName().trim());

            }
        });

    }


    //To check if the app is installed or not
    public void checkInstalledApps(String packagename, Button txt) {



        // Only the installed case writes text; no branch sets a download label.
        if (Utils.isPackageInstalled(packagename, context)) {
            txt.setText("Open");
        }
    }

    //After installation open the app
    public void launchapp(String app)
    {
        PackageManager pm = context.getPackageManager();
        // A package without a launcher activity yields null here, and the tap then does nothing.
        Intent appInstalled = pm.getLaunchIntentForPackage(app);
        if (appInstalled != null) {
            context.startActivity(appInstalled);
        }
    }

    /**
     * Checking again at tap time means a package installed after its row was drawn is launched,
     * not sent to the store.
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
