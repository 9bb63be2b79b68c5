/*
 * Serves the eight fixed offline tabs. Each page is paired with an asset file name and with the
 * AppModel at the same index, so the list must hold at least eight entries.
 */
package aani.appstore.apps.activity;

import aani.appstore.apps.fragments.OneFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class Moreappsadapter extends FragmentPagerAdapter{
    ArrayList<AppModel> list;

    public Moreappsadapter(FragmentManager fm, ArrayList<AppModel> list) {
        super(fm);
        this.list=list;
    }
    @Override
    public Fragment getItem(int position) {
        // Page 0 is a OneFragment that reads home.json; pages 1 to 7 are Tools pages, each given
        // its own JSON asset name.
        switch(position){

            case 0:
                return  new OneFragment("home.json",list.get(0));

            case 1:
                return new Tools("TopApps.json",list.get(1));

            case 2:

                return new Tools("NewReleases.json",list.get(2));
            case 3:
                return new Tools("tools.json",list.get(3));
            case 4:
                return  new Tools("Entertainment.json",list.get(4));
            case 5:

                return new Tools("photography.json",list.get(5));

            case 6:
                return new Tools("Lifestyle.json",list.get(6));
            case 7:
                return new Tools("Livewallpaper.json",list.get(7));

        }
        // Positions outside 0 to 7 get null, but getCount keeps the pager within those eight.
        return null;
    }
    @Override
    public int getCount() {
        // Fixed at eight to match the cases above, whatever the list's size.
        return  8;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same order as the pages in getItem; for example, position 3 is TOOLS,
        // backed by tools.json.
        switch(position){

            case 0:
                return "HOME";
            case 1:

                return "TOP APPS";

            case 2:

                return "NEW RELEASES";

            case 3:

                return "TOOLS";

            case 4:
                return "ENTERTAINMENT";
            case 5:

                return "PHOTOGRAPHY";
            case 6:
                return "LIFESTYLE";
            case 7:

                return "LIVEWALLPAPER";
        }
        return null;
    }
}
