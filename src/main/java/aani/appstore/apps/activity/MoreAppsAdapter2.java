/*
 * Supplies one Tools1 page per category, in the given order, titled with the category name.
 */
package aani.appstore.apps.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MoreAppsAdapter2 extends FragmentPagerAdapter{
    ArrayList<AppModelRetroFit> list;
    ArrayList<Item> banners;

    public MoreAppsAdapter2(ArrayList<AppModelRetroFit> list, FragmentManager fm,  ArrayList<Item> banners) {
        super(fm);
        this.list=list;
        this.banners=banners;

    }
    @Override
    public Fragment getItem(int position) {
        // Both lists are sorted again each time a page is created. Page i gets the category at i
        // and the banner at i, so banners needs at least as many entries as list.
        new Utils().sort(banners);
        new Utils().sort(list.get(position).getItems());
        return new Tools1(list.get(position).getItems(),banners.get(position),list.get(position).getName());

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }
}
