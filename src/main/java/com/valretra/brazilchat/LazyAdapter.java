package com.valretra.brazilchat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretra.imageloader.core.DisplayImageOptions;
import com.valretra.imageloader.core.ImageLoader;
import com.valretra.imageloader.core.ImageLoaderConfiguration;
import com.valretra.imageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;

// Searchlist's grid: one affichageseen cell per member (thumbnail, name, flag + age, last seen).
public class LazyAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private static LayoutInflater inflater = null;
	public static ImageLoader imageLoader;
	private String downloadUrl="https://www.brazilchat.example/users/thumbs/";
	private String lang;
	public LazyAdapter(Activity act, ArrayList<HashMap<String, String>> list,String getlangue) {
		activity = act;
		data=list;
		lang=getlangue;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		if(convertView==null) vi = inflater.inflate(R.layout.affichageseen, null);

			TextView usernamei = (TextView) vi.findViewById(R.id.usernamei);
			TextView age = (TextView) vi.findViewById(R.id.age);
			TextView lastseen = (TextView) vi.findViewById(R.id.lastseen);
			TextView vied = (TextView) vi.findViewById(R.id.ilotr);
			TextView photo = (TextView) vi.findViewById(R.id.photo);
			TextView lastseent = (TextView) vi.findViewById(R.id.lastseent);
			ImageView thumb_image=(ImageView)vi.findViewById(R.id.profilimg); // thumb image
			lastseen.setVisibility(View.GONE);
			HashMap<String, String> item = data.get(position);
			String name=item.get("usernamei");String id=item.get("id");String seen=item.get("lastseen");String idchat=item.get("idchat");String country=item.get("li");
			// two-letter country code -> regional indicator symbols (flag emoji)
			int first=Character.codePointAt(country, 0);first=first-65+0x1F1E6;int second=Character.codePointAt(country, 1);second=second-65+0x1F1E6;
			String s = new String(Character.toChars(first)).concat(new String(Character.toChars(second)));
			age.setText(s + " " + item.get("age"));
			usernamei.setText(name);vied.setText(idchat);photo.setText(id);
			lastseent.setText(seen);
			DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loadingimage)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error)
				.displayer(new RoundedBitmapDisplayer(50))
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
			// photo codes "2" and "3": member without a photo, bundled girl/boy thumbnail
			if("2".equals(id)){
				imageLoader.displayImage("drawable://" + R.drawable.im_girl_thumb, thumb_image,options);
			}
			else if("3".equals(id)){
				imageLoader.displayImage("drawable://" + R.drawable.im_boy_thumb, thumb_image,options);
			}
			else{
				imageLoader.displayImage(downloadUrl+idchat+".jpg", thumb_image,options);
			}

		return vi;
	}
}
