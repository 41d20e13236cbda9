/*
 * Builds one list row per map in data, showing the username, a flag made from the two-letter "li"
 * code, the "q" text, the "idchat" and "id" values, and a rounded thumbnail. Thumbnails load
 * through the ImageLoader singleton, which the constructor initialises alongside the static
 * inflater. Ids "2" and "3" take bundled drawables, while every other row loads a JPEG named after
 * idchat from the thumbs URL.
 */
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

public class seenAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so each new adapter replaces the inflater and ImageLoader that every other instance
	 * uses.
	 */
	private static LayoutInflater inflater = null;
	public static ImageLoader imageLoader;
	private String downloadUrl="https://www.dating-app.example/users/thumbs/";
	private String lang;
	public seenAdapter(Activity act, ArrayList<HashMap<String, String>> list,String eng) {
		activity = act;
		data=list;
		lang=eng;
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
		// A recycled row is reused as is; only a null convertView inflates a new layout, and every
		// view is looked up again on each call.
		if(convertView==null) vi = inflater.inflate(R.layout.affichageseen, null);

			TextView usernamei = (TextView) vi.findViewById(R.id.usernamei);
			TextView age = (TextView) vi.findViewById(R.id.age);
			TextView lastseen = (TextView) vi.findViewById(R.id.lastseen);
			TextView vied = (TextView) vi.findViewById(R.id.ilotr);
			TextView photo = (TextView) vi.findViewById(R.id.photo);
			TextView lastseent = (TextView) vi.findViewById(R.id.lastseent);
			ImageView thumb_image=(ImageView)vi.findViewById(R.id.profilimg); // thumb image
			// lastseen is hidden on every row; the "q" value goes to lastseent instead.
			lastseen.setVisibility(View.GONE);
			HashMap<String, String> item = data.get(position);
			// "li" must hold at least two characters, or Character.codePointAt throws.
			String name=item.get("usernamei");String id=item.get("id");String seen=item.get("q");String idchat=item.get("idchat");String country=item.get("li");
			// two-letter country code -> regional indicator symbols (flag emoji)
			int first=Character.codePointAt(country, 0);first=first-65+0x1F1E6;int second=Character.codePointAt(country, 1);second=second-65+0x1F1E6;
			// Worked example for "BR": 'B' (66) gives 66 - 65 + 0x1F1E6 = 0x1F1E7 and 'R' (82)
			// gives 0x1F1F7; both exceed 0xFFFF, so toChars returns a surrogate pair for each.
			char[] chars = Character.toChars(first);
			String s = new String(chars);
			char[] chars1 = Character.toChars(second);
			String s1 = new String(chars1);
			s=s.concat(s1);	
			age.setText(s);
			usernamei.setText(name);vied.setText(idchat);photo.setText(id);
			// A 500 ms delay before loading, corners rounded with radius 50, disk caching without
			// memory caching, and RGB_565 decoding.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loadingimage) 
				.showImageForEmptyUri(R.drawable.ic_empty) 
				.showImageOnFail(R.drawable.ic_error) 
				.delayBeforeLoading(500)
				.displayer(new RoundedBitmapDisplayer(50))
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
			lastseent.setText(seen);
			if("2".equals(id) || "3".equals(id)){
				int placeholder=2;
				if("2".equals(id)){
					placeholder=1;}
				String uri="";
				if(placeholder==1){
					uri="drawable://" + R.drawable.im_girl_thumb;}
				else{uri="drawable://" + R.drawable.im_boy_thumb;}
				imageLoader.displayImage(uri, thumb_image,options);
				}
			else{
				imageLoader.displayImage(downloadUrl+idchat+".jpg", thumb_image,options);	
			}
				
		return vi;
	}
}
