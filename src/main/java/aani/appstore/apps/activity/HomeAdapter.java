/*
 * Feeds a ListView from a list of AppModel. Row 0 shows the first app alone, and from row 1 every
 * third position (1, 4, 7, ...) shows a titled group of three consecutive apps, while the two
 * positions between are shrunk to invisible one-pixel rows. Each visible app gets its icon from a
 * drawable name, shows Open on its button when installed, and on tap goes through nextpage to
 * launch the app or open its store page. The view fields are overwritten by each row; the click
 * listeners capture position, not these fields.
 */
package aani.appstore.apps.activity;

import aani.appstore.apps.R;

import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;

/*
 * Adapter to Inflate ListView with 3apps and One Apps depending on the condition
 */
public class HomeAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ImageView app1, app2, app3, app_icon;
    RelativeLayout rel_app1, rel_app2, rel_app3;
    Button btn_dwl, dnld_icon, dnld_icon1, dnld_icon2;
    TextView apps_tittle, app_name1, app_name2, app_name3, app_name, app_downloads;
    ArrayList<AppModel> tools;
    View itemView;
    /**
     * Indexed by (position - 1) / 3, so the six titles cover group rows at positions 1, 4, 7, 10,
     * 13 and 16.
     */
    String[] appsTittles = {"Must have Apps", "Daily 3 Apps", "New Apps", "Top Apps", "Popular Apps", "Apps for Fun",};
    RatingBar ratingBar;

    public HomeAdapter(Context context, ArrayList<AppModel> tools) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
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
     * convertView is ignored and a new row is inflated on each call, so the Open label from
     * checkInstalledApps never carries into a recycled row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (position == 0) {

            final View itemView = inflater.inflate(R.layout.app_list_item2, parent, false);
            rel_app1 = (RelativeLayout) itemView.findViewById(R.id.rel_app1);
            app1 = (ImageView) itemView.findViewById(R.id.app1);
            btn_dwl = (Button) itemView.findViewById(R.id.btn_download);
            checkInstalledApps(tools.get(position).getAppPackage(), btn_dwl);
            app1.setBackgroundResource(coverttoInt(position));
            rel_app1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextpage(tools.get(position).getAppPackage().trim());
                }
            });
            // Keeps the button from taking focus from the list row, while its own click listener
            // still works.
            btn_dwl.setFocusable(false);

            btn_dwl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    nextpage(tools.get(position).getAppPackage().trim());


                }
            });
            return itemView;

        } else {

            View itemView = inflater.inflate(R.layout.homepage_list_item1, parent, false);
            // Example: position 1 shows title 0 with apps 1 to 3, position 4 shows title 1 with
            // apps 4 to 6, and positions 2 and 3 become hidden rows.
            if ((position - 1) % 3 == 0) {

                threeApps(itemView, position);
                apps_tittle.setText(appsTittles[(position - 1) / 3]);


                return itemView;


            } else {
                itemView.setVisibility(View.INVISIBLE);
                // A height of 1 hides the row without removing it, so list positions stay equal to
                // indices in tools.
                itemView.getLayoutParams().height = 1;
                return itemView;
            }
        }
    }
    /*
    Three Apps Inflate Method
    params View itemView , int position.
     */

    private void threeApps(View itemView, final int position) {
        // Binds tools entries position, position + 1 and position + 2 to the three slots, so it
        // needs position + 2 below tools.size() or get throws.
        rel_app1 = (RelativeLayout) itemView.findViewById(R.id.rel_app1);
        rel_app2 = (RelativeLayout) itemView.findViewById(R.id.rel_app2);
        rel_app3 = (RelativeLayout) itemView.findViewById(R.id.rel_app3);

        app_icon = (ImageView) itemView.findViewById(R.id.app_icon);
        app2 = (ImageView) itemView.findViewById(R.id.app2);
        app3 = (ImageView) itemView.findViewById(R.id.app3);


        dnld_icon = (Button) itemView.findViewById(R.id.dnld_icon);
        dnld_icon1 = (Button) itemView.findViewById(R.id.dnld_icon1);
        dnld_icon2 = (Button) itemView.findViewById(R.id.dnld_icon2);

        apps_tittle = (TextView) itemView.findViewById(R.id.apps_tittle);
        app_name1 = (TextView) itemView.findViewById(R.id.app_name);
        app_name2 = (TextView) itemView.findViewById(R.id.app_name2);
        app_name3 = (TextView) itemView.findViewById(R.id.app_name3);

        app_name1.setText(tools.get(position).getAppName());
        app_name2.setText(tools.get(position + 1).getAppName());
        app_name3.setText(tools.get(position + 2).getAppName());
        app_icon.setBackgroundResource(coverttoInt(position));
        checkInstalledApps(tools.get(position).getAppPackage(), dnld_icon);
        checkInstalledApps(tools.get(position + 1).getAppPackage(), dnld_icon1);
        checkInstalledApps(tools.get(position + 2).getAppPackage(), dnld_icon2);

        rel_app1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(position).getAppPackage().trim());
            }
        });

        dnld_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(position).getAppPackage().trim());
            }
        });
        app2.setBackgroundResource(coverttoInt(position + 1));
        rel_app2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(position + 1).getAppPackage().trim());
            }
        });

        dnld_icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(position + 1).getAppPackage().trim());
            }
        });
        app3.setBackgroundResource(coverttoInt(position + 2));
        rel_app3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(position + 2).getAppPackage().trim());
            }
        });

        dnld_icon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextpage(tools.get(position + 2).getAppPackage().trim());
            }
        });

    }

    // coverttoInt method to convert string to id int.
    public int coverttoInt(int position) {

        // getIdentifier returns 0 when no drawable has this name, and setBackgroundResource(0)
        // then clears the background; a null icon name throws here.
        String iconName = tools.get(position).getAppIcon().trim();
        return context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
    }

    //checkInstalledApps method to check Apps installed or Not
    public void checkInstalledApps(String packagename, Button btn_dwl) {

        // Only sets the label when installed; otherwise the layout's own text stays.
        if (Utils.isPackageInstalled(packagename, context)) {
            btn_dwl.setText("Open");

        }
    }

    /*
        Move To Intent Method to load PlayStore URL into App
     */
    public void move_to_int(String packgname) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", packgname)));
        // NEW_TASK is needed when context is not an Activity, since Android refuses to start an
        // activity from such a context without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*
   Lauch App methos to Open to dirctl App from the List App
     */
    public void launchapp(String packagename) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packagename);
        // getLaunchIntentForPackage returns null for a package with no launchable activity; then
        // the tap does nothing.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public void nextpage(String packagename) {
        // Installed apps are launched directly and missing ones go to their store page; callers
        // pass the trimmed package, so stray spaces in the catalog do not change the result.
        if (Utils.isPackageInstalled(packagename, context)) {
            launchapp(packagename);
        } else {
            move_to_int(packagename);
        }
    }
}
