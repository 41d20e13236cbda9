/*
 * Binds a list of string maps to ListView rows, one map per row, and inflates the notifadapter
 * layout only when no recycled row is offered. Each bind copies text values from the map into
 * TextViews and picks bold or normal text from the "lu" value. It then has the shared image loader
 * fetch the row photo, either a bundled drawable or a remote thumbnail named by the "il" value.
 * The row's supprimer panel is hidden on every bind, so a recycled row never keeps a panel that a
 * swipe made visible.
 */
package com.valretra.brazilchat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valretra.imageloader.core.DisplayImageOptions;
import com.valretra.imageloader.core.ImageLoader;
import com.valretra.imageloader.core.ImageLoaderConfiguration;
import com.valretra.imageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;

public class NotifAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Kept by reference, not copied, so the caller's later edits show up once the adapter is
     * notified; each map must hold the keys c, q, us, il, i and lu.
     */
    private ArrayList<HashMap<String, String>> data;
    private LayoutInflater inflater=null;
    /**
     * Static, so every adapter instance shares the one loader set by the most recent constructor.
     */
    public static ImageLoader imageLoader;

    public NotifAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The library singleton is fetched and given a default configuration built from the
        // activity each time an adapter is constructed.
        imageLoader=ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(a));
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
        View vi=convertView;
        // A recycled row is reused as is; the lookups and binding below run in both cases.
        if(convertView==null)
            vi = inflater.inflate(R.layout.notifadapter, null);

        TextView content = (TextView)vi.findViewById(R.id.content);
        TextView quand = (TextView)vi.findViewById(R.id.quand);
        TextView username = (TextView)vi.findViewById(R.id.username);
        TextView ph = (TextView)vi.findViewById(R.id.ph);
        TextView ilotr = (TextView)vi.findViewById(R.id.ilotr);
        ImageView image = (ImageView)vi.findViewById(R.id.photo);

        HashMap<String, String> mess = data .get(position);


        // Each get(...).toString() needs its key present; an absent key throws
        // NullPointerException during binding.
        content.setText("" + mess.get("c").toString());
        quand.setText("" + mess.get("q").toString());
        username.setText(mess.get("us").toString());
        ilotr.setText(mess.get("il").toString());
        ph.setText(mess.get("i").toString());
        // "lu" must parse as an integer: 0 gives bold content, any other number normal, and
        // non-numeric text throws NumberFormatException. Both branches set the typeface because a
        // recycled row may still be bold from its last binding.
        if (Integer.parseInt(mess.get("lu").toString())==0) content.setTypeface(null, Typeface.BOLD); else content.setTypeface(null, Typeface.NORMAL);

        DisplayImageOptions options;
        // Rebuilt on every bind: stub, empty and error drawables, rounded corners of radius 150,
        // memory and disk caching, EXIF orientation honoured, and RGB_565 bitmaps to cut memory
        // per pixel.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .displayer(new RoundedBitmapDisplayer(150))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        String phs = mess.get("i").toString();
        // "1" and "2" mean no uploaded photo: show a bundled drawable instead
        if("1".equals(phs) || "2".equals(phs))
        {

            String imd=null;
            if (Integer.parseInt(phs)==1) {

                imd="drawable://" + R.drawable.boyp;
            }
            else imd="drawable://" + R.drawable.girlp;
            imageLoader.displayImage(imd, image, options);
        }
        else
        {
            // Any other "i" value loads a remote thumbnail named after the "il" value, so il "42"
            // gives thumbs/42.jpg.
            String url="https://www.dating-site.example/users/thumbs/"+mess.get("il")+".jpg";
            imageLoader.displayImage(url,image, options);
        }



        RelativeLayout supprimer = (RelativeLayout)vi.findViewById(R.id.supprimer);
        supprimer.setVisibility(View.GONE);
        return vi;
    }


}
