/*
 * Binds a list of string maps to friend rows, one map per row, and inflates the affichagefriends
 * layout only when no recycled row is offered. Each bind writes the name, the "idchat" value and
 * the "id" value into text views, then colours the name background by the "f" flag. The "id" value
 * chooses where the profile picture comes from: "2" and "3" go to DisplayImage2, "5" to the
 * waiting-thumbnail folder and anything else to the regular thumbnail folder, named by the
 * "idchat" value. A ViewHolder stored in the row's tag carries the image and text views across
 * recycling.
 */
package com.valretra.brazilchat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretra.imageloader.core.DisplayImageOptions;
import com.valretra.imageloader.core.ImageLoader;
import com.valretra.imageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;

public class friendsAdapter extends BaseAdapter {
    /**
     * Base URLs to which the "idchat" value and ".jpg" are appended; the second serves "id" 5.
     */
    private String downloadUrl="https://www.dating-site.example/users/thumbs/";
    private String downloadUrlWaiting="https://www.dating-site.example/users/thumbswaiting/";
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Static, so each new adapter replaces the inflater and loader that all instances use.
     */
    private static LayoutInflater inflater=null;
    public static ImageLoader imageLoader;
    /**
     * Caches a row's four views so a recycled row needs no findViewById for them; it is stored as
     * the row's tag when the row is first inflated.
     */
    static class ViewHolder {
        TextView usernameInListView;
        ImageView imageInListView;
        TextView ilotrInListView;
        TextView photoInListView;
    }

    public friendsAdapter(Activity a, ArrayList<HashMap<String, String>> d,String lang ) {
        activity = a;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=ImageLoader.getInstance();
        // Uses the application context for the loader's default configuration, not the activity
        // itself.
        imageLoader.init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the position itself rather than the row's map.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
         View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.affichagefriends, null);



        TextView username = (TextView) vi.findViewById(R.id.usernamei);
        TextView ilotr = (TextView) vi.findViewById(R.id.ilotr);
        TextView photo = (TextView) vi.findViewById(R.id.photo);

        HashMap<String, String> friends = data.get(position);
        String usernames = friends.get("usernamei");
        String photoid = friends.get("id");
        String idchat = friends.get("idchat");
        String lu = friends.get("f");
        username.setText(usernames);
        ilotr.setText(idchat);
        photo.setText(photoid);
        // "1".equals(...) is null-safe, so a missing or other "f" value gets the backtr drawable;
        // both branches set a background so a recycled row drops its old colour.
        if ("1".equals(lu))
        {
            username.setBackgroundColor(Color.parseColor("#3d9970"));

        }
        else
        {
            username.setBackgroundResource(R.drawable.backtr);
        }


        ViewHolder holder;

            // The holder is made only with a freshly inflated row and later read back from the
            // tag, so every recycled view must have come from this method with its tag intact.
            if (convertView == null) {

                holder = new ViewHolder();
                holder.usernameInListView = (TextView) vi.findViewById(R.id.usernamei);
                holder.imageInListView =(ImageView) vi.findViewById(R.id.profilimg);
                holder.ilotrInListView = (TextView) vi.findViewById(R.id.ilotr);
                holder.photoInListView = (TextView) vi.findViewById(R.id.photo);
            vi.setTag(holder);
                    } else
                    {


                        holder = (ViewHolder) convertView.getTag();
            }

            holder.usernameInListView.setText(usernames);


        DisplayImageOptions options;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // These ids bypass the options above: "2" passes 1 and "3" passes 2 to DisplayImage2 along
        // with the activity and the image view.
        if ("2".equals(photoid) || "3".equals(photoid))
        {

            int ss;
            if ("2".equals(photoid))
            {
                ss=1;
            }
            else
            {
                ss=2;
            }
            imageLoader.DisplayImage2(ss, activity, holder.imageInListView);
        }
        else if ("5".equals(photoid))
        {
            // E.g. idchat "42" with id "5" loads thumbswaiting/42.jpg; any other id, including a
            // missing one, loads thumbs/42.jpg.
            imageLoader.displayImage(downloadUrlWaiting + idchat + ".jpg", holder.imageInListView,options);
        }
        else
        {
            imageLoader.displayImage(downloadUrl + idchat + ".jpg", holder.imageInListView, options);
        }


        return vi;
    }
}
