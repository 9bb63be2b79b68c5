/*
 * Builds the home list rows from a flat list of items. Position 0 is a single banner row. Every
 * third position from 1 starts a titled row that shows that item and the next two, and the
 * positions in between become collapsed placeholder rows. getView picks the row type and threeApps
 * fills a group row. Every click goes through nextpage, which launches the app if it is installed
 * and opens its store page otherwise. Each getView call overwrites the view fields, but the click
 * listeners capture only the position, so a click resolves against the list as it is when clicked.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeAdapter1 extends BaseAdapter {
    /**
     * Six section titles, indexed by (position-1)/3, so they cover group rows at positions 1, 4,
     * 7, 10, 13 and 16.
     */
    String [] appsTittles={"MUST HAVE APPS","DAILY 3 APPS","NEW APPS","TOP APPS","POPULAR APPS","APPS FOR FUN"};
    Context context;
    LayoutInflater inflater;
    /**
     * Item source for all rows. getCount reports its full size, so each item also owns one list
     * position, even when it is drawn inside another row.
     */
    ArrayList<Item> tools;
    TextView apps_tittle;
    RelativeLayout rel_app1,rel_app2,rel_app3;
    Button btn_dwl,dnld_icon,dnld_icon1,dnld_icon2;
    TextView app_name1,app_name2,app_name3;
    ImageView app_icon,app2,app3,app1;
    public HomeAdapter1(Context context,ArrayList<Item> tools) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.tools = tools;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // convertView is never reused: every call inflates a new row, so the fields set below
        // always point at the row just built.
        if(position==0){
            view=inflater.inflate(R.layout.app_list_item2,parent,false);
            rel_app1 = (RelativeLayout) view.findViewById(R.id.rel_app1);
            app1 = view.findViewById(R.id.app1);
            btn_dwl = view.findViewById(R.id.btn_download);
            // Sets the button text to "Open" only when the package is installed; otherwise the
            // text from the layout stays.
            checkInstalledApps(tools.get(position).getPackageName(),btn_dwl);
            // The top row loads the item's banner image, while group rows load getImage instead.
            Picasso.with(context).load(tools.get(position).getBanner()).into(app1);
            rel_app1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nextpage(tools.get(position).getPackageName().trim());

                }
            });
            // Keeps the button from taking focus from its row; the button still gets its own click
            // listener below.
            btn_dwl.setFocusable(false);
           btn_dwl.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   nextpage(tools.get(position).getPackageName().trim());
               }
           });
        }

        else if((position-1)%3==0){

                // Each group row shows this item and the next two under one title
                view = inflater.inflate(R.layout.homepage_list_item1, parent, false);
                threeApps(view,position);
                // Example: position 7 gives (7-1)/3 = 2, the title "NEW APPS". apps_tittle is
                // assigned inside threeApps, so this line must come after that call.
                apps_tittle.setText(appsTittles[(position-1)/3]);

        }else  {
            // Items already shown by a group row get a collapsed, invisible row
            view=inflater.inflate(R.layout.homepage_list_item1, parent,false);
            // Placeholder rows for positions 2, 3, 5, 6 and so on are hidden and squeezed to one
            // pixel, because their items already appear in the preceding group row.
            view.setVisibility(View.INVISIBLE);
            // getLayoutParams is non-null here because inflate was given the parent, which
            // supplies the parent's layout params even though the view is not attached.
            view.getLayoutParams().height=1;
        }
        return view;
    }
    /**
     * Requires tools to hold position+1 and position+2. For position 4 it fills the three slots
     * from items 4, 5 and 6. Each slot's container and its download button both call nextpage for
     * that slot's item.
     */
    public void threeApps(View view ,final int position){
        rel_app1 = (RelativeLayout) view.findViewById(R.id.rel_app1);
        rel_app2 = (RelativeLayout) view.findViewById(R.id.rel_app2);
        rel_app3 = (RelativeLayout) view.findViewById(R.id.rel_app3);
        app_icon = (ImageView) view.findViewById(R.id.app_icon);
        app2 = (ImageView) view.findViewById(R.id.app2);
        app3 = (ImageView)view.findViewById(R.id.app3);
        dnld_icon = (Button) view.findViewById(R.id.dnld_icon);
        dnld_icon1 = (Button) view.findViewById(R.id.dnld_icon1);
        dnld_icon2= (Button) view.findViewById(R.id.dnld_icon2);
        app_name1 = (TextView) view.findViewById(R.id.app_name);
        app_name2 = (TextView) view.findViewById(R.id.app_name2);
        app_name3= (TextView) view.findViewById(R.id.app_name3);
        apps_tittle= (TextView) view.findViewById(R.id.apps_tittle);
        Picasso.with(context).load(tools.get(position).getImage()).into(app_icon);
        app_name1.setText(tools.get(position).getName());
        app_name2.setText(tools.get(position+1).getName());
        app_name3.setText(tools.get(position+2).getName());

        // Each slot's button shows "Open" only when that slot's app is installed.
        checkInstalledApps(tools.get(position).getPackageName(),dnld_icon);
        checkInstalledApps(tools.get(position+1).getPackageName(),dnld_icon1);
        checkInstalledApps(tools.get(position+2).getPackageName(),dnld_icon2);

        rel_app1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextpage(tools.get(position).getPackageName().trim());
            }
        });
        dnld_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextpage(tools.get(position).getPackageName().trim());
            }
        });
        Picasso.with(context).load(tools.get(position+1).getImage()).into(app2);
        rel_app2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextpage(tools.get(position+1).getPackageName().trim());
            }
        });
        dnld_icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextpage(tools.get(position+1).getPackageName().trim());
            }
        });
        Picasso.with(context).load(tools.get(position+2).getImage()).into(app3);
        rel_app3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextpage(tools.get(position+2).getPackageName().trim());
            }
        });
        dnld_icon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextpage(tools.get(position+2).getPackageName().trim());
            }
        });

    }
    public void move_to_int(String packagenam) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(String.format("market://details?id=%1$s",packagenam)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public void checkInstalledApps( String packagename,Button dwld_icon) {

        boolean check = Utils.isPackageInstalled(packagename,context);
        if (check) {
            dwld_icon.setText("Open");
        }
    }
    public void launchapp(String packagnam){
        // getLaunchIntentForPackage returns null when the package has no launchable activity, and
        // then nothing is started.
        Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(packagnam);
        if (LaunchIntent != null) {
            context.startActivity(LaunchIntent);

        }
    }
    public void nextpage(String package_name){
        // Installed apps are launched directly and others are sent to their store listing, so the
        // same tap means open or get depending on the device.
        boolean installed = Utils.isPackageInstalled(package_name,context);
        if (installed) {
            launchapp(package_name);
        }else{
            move_to_int(package_name);
        }
    }
}
