package aani.appstore.apps.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Utils
{



    public Utils()
    {

    }


    //LOADS IMAGES AND RETURNS DRAWABLE
   public static Drawable LoadImageFromWebOperations(String url)
    {
        // This opens a network connection, so it must not run on the main thread. On the main
        // thread Android throws NetworkOnMainThreadException, which is caught below and yields
        // null. The stream is closed on every path.
        try (InputStream is = (InputStream) new URL(url).getContent()) {
            return Drawable.createFromStream(is, "src name");
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null both for bad URLs and for failed or undecodable downloads.
            return null;
        }
    }

    //CONFIRMS WHETHER A PACKAGE/APPS IS INSTALLED OR NOT
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try  {
            // Flags 0 asks for basic info only. An absent package shows up as the exception, not
            // as a null result.
            pm.getPackageInfo(packagename, 0);
            return true;
        }
         catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    //CONFIRMS WHETHER THERE IS INTERNET CONNECTION
    public static boolean isConnectingToInternet(Context context)
    {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // Returns true if any network reports CONNECTED. This reports a link state, not
            // whether any server can be reached.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (NetworkInfo anInfo : info)
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }

   public ArrayList<Item> sort(ArrayList<Item> list){

       // Sorts the given list in place and returns the same list object.
       Collections.sort(list,new OrderComparator());
       return list;
       }


       class OrderComparator implements Comparator<Item>{
       @Override
       public int compare(Item c1, Item c2) {


       // Ascending by order value.
       return c1.getOrder() - c2.getOrder();
       }



       }

    /**
     * Tab titles in display order. A new list is created on every call.
     */
    public ArrayList<String> tablist()
    {
        ArrayList<String> op=new ArrayList<>();
        op.add("HOME");
        op.add("TOP APPS");
        op.add("NEW APPS");
        op.add("ENTERTAINMENT");
        op.add("TOOLS");
        op.add("PHOTOGRAPHY");
        op.add("LIFESTYLE");
        op.add("LIVEWALLPAPER");
        return op;

    }

}
