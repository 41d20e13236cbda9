/*
 * Shows a user's photo album: the launching Intent supplies session values and a list of photo
 * maps, a horizontal Gallery shows thumbnails, and an ImageView above it shows one large picture.
 * Building PicAdapter starts one downloadpic task per thumbnail plus one for the first large
 * picture, and each task's onPostExecute writes its bitmap back on the UI thread, into the
 * adapter's array or into picView. Clicking a thumbnail downloads that photo's full-size file. The
 * footer handlers start AsyncTasks that call UserFunctions with timed retries and, when the "er"
 * code is 0, open profile, search, chat or inbox screens with the result as extras; otherwise they
 * show an alert chosen by that code.
 */
package com.valretra.brazilchat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import library.UserFunctions;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class galleryp extends Activity {
	/**
	 * Static, so every instance shares these values; each onCreate overwrites them from the Intent
	 * extras, and the tasks pass them as request parameters and forward them to the next activity.
	 */
	private static String username,getlangue,iduser,uid;
	/**
	 * One map per photo; "photos" holds the file name appended to a base URL, and entry 0 also
	 * carries "l", the photo count.
	 */
	private ArrayList<HashMap<String, String>> contactList;
	UserFunctions userFunctions;
	private PicAdapter imgAdapt;
	private Gallery picGallery;
	private ImageView picView;
	/**
	 * Photo count parsed from entry 0's "l"; it is both the adapter's item count and the bound of
	 * the download loop in PicAdapter's constructor.
	 */
	private int longue;
	ProgressBar progressBar1;
	ImageView internet;
	TextView thetitle;
	/**
	 * A photo's "photos" value is appended to downloadUrl for gallery thumbnails and to
	 * downloadUrl2 for the large picture.
	 */
	private String downloadUrl0="https://www.dating-app.example/users/profiles/",downloadUrl= "https://www.dating-app.example/jqueryupload/server/php/files/thumbnail/",downloadUrl2="https://www.dating-app.example/jqueryupload/server/php/files/";
	/**
	 * Localized strings are read once in onCreate so the tasks' onPostExecute callbacks can put
	 * them into alert dialogs.
	 */
	String cancel,yes,no,pleasewaitc,serverpb,exception,internetpb,ok,dataerror,emptyfolder;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Replaces the main thread's StrictMode policy with one that permits every operation, so
		// no thread-policy violation is flagged on it.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		Intent i=getIntent();
		getlangue=i.getStringExtra("getlangue");
		username=i.getStringExtra("username");
		iduser=i.getStringExtra("iduser");
		uid=i.getStringExtra("uid");
		// The locale is switched before setContentView and the getString calls below, so the
		// layout and these strings resolve in the requested language; for example a device locale
		// "en_US" against a getlangue of "pt" differs and triggers the switch.
		if(!getResources().getConfiguration().locale.toString().equals(getlangue)){
			Locale locale = new Locale(getlangue); 
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config, 
			getBaseContext().getResources().getDisplayMetrics());
			}
		setContentView(R.layout.galleryp);
		internet = (ImageView)findViewById(R.id.internet);
		progressBar1 = (ProgressBar)findViewById(R.id.activityv);
		// Hidden here, but PicAdapter's constructor makes it visible again and the large-picture
		// download hides it when it finishes.
		progressBar1.setVisibility(View.INVISIBLE);
		thetitle = (TextView) findViewById(R.id.thetitle);
		thetitle.setText(getString(R.string.albumtitle));
		userFunctions = new UserFunctions();
		cancel=getString(R.string.cancel);
		yes=getString(R.string.yes);
		no=getString(R.string.no);
		pleasewaitc=getString(R.string.pleasewait_content);
		serverpb=getString(R.string.serverpb);
		exception=getString(R.string.exception);
		internetpb=getString(R.string.internetpb);
		ok=getString(R.string.ok);
		dataerror=getString(R.string.dataerror);
		emptyfolder=getString(R.string.emptyfolder);
		// The extra must be an ArrayList of HashMaps with at least one entry; a missing or
		// non-numeric "l" makes Integer.parseInt throw a NumberFormatException.
		contactList = (ArrayList<HashMap<String, String>>) i.getSerializableExtra("contactList");
		longue=Integer.parseInt(contactList.get(0).get("l"));
		// picView must be found before the adapter is built, because PicAdapter's constructor sets
		// its scale type and background and starts the first large-picture download into it.
		picView = (ImageView) findViewById(R.id.picture);
		picGallery = (Gallery) findViewById(R.id.gallery);
		// Constructing the adapter starts every thumbnail download, so the Gallery fills in as the
		// tasks complete.
		imgAdapt = new PicAdapter(this);
		picGallery.setAdapter(imgAdapt);
		picGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,	long id) {
				picView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				TypedArray attrs = obtainStyledAttributes(R.styleable.PicGallery);
				int mGalleryItemBackground = attrs.getResourceId(0, 0);
				picView.setBackgroundResource(mGalleryItemBackground);
				progressBar1.setVisibility(View.VISIBLE);
				// Position -1 sends the result to picView rather than to a thumbnail slot; the URL
				// uses the full-size folder and the clicked entry's file name, and the spinner
				// shown above is hidden when that task finishes.
				new downloadpic(-1).execute(downloadUrl2+contactList.get(position).get("photos"));
				}
		});
	}
	
	
 /**
  * Runs on downloadpic's background thread with a fresh DefaultHttpClient per call; it returns the
  * decoded bitmap only for a 200 response with an entity and returns null for any other status, a
  * missing entity, or an exception (which aborts the request), while the outer finally shuts the
  * connection manager down on every path.
  */
 private Bitmap downloadBitmap(String url) {
		 DefaultHttpClient client = new DefaultHttpClient();
		    final HttpGet getRequest = new HttpGet(url);

		    try {
		        HttpResponse response = client.execute(getRequest);
		        final int statusCode = response.getStatusLine().getStatusCode();
		        if (statusCode != HttpStatus.SC_OK) {
		            return null;
		        }
		        
		        final HttpEntity entity = response.getEntity();
		        if (entity != null) {
		            InputStream inputStream = null;
		            try {
		                inputStream = entity.getContent(); 
		                Bitmap bitmap=BitmapFactory.decodeStream(inputStream);
		                Bitmap.createScaledBitmap(bitmap,400, 400, true);
		                return bitmap;
		            } finally {
		                if (inputStream != null) {
		                    inputStream.close();  
		                }
		                // The input stream is closed first, then consumeContent releases what
		                // remains of the entity, whether decoding succeeded or threw.
		                entity.consumeContent();
		            }
		        }
		    } catch (Exception e) {
		        getRequest.abort();
		    } finally {
		        client.getConnectionManager().shutdown();
		    }
		    return null;
	 }
	 
	// downloads a picture off the UI thread: position -1 is the big picture, else that thumbnail
	private class downloadpic extends AsyncTask<String, Void, Bitmap> {
		private final int position;
		downloadpic(int position) {
			this.position = position;
		}
		@Override
		protected Bitmap doInBackground(String... url) {
			return downloadBitmap(url[0]);
		}
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// Any negative position takes the large-picture branch; a null bitmap from a failed
			// download clears picView instead of showing an image.
			if(position<0){
				picView.setImageBitmap(bitmap);
				progressBar1.setVisibility(View.INVISIBLE);
			}else{
				imgAdapt.imageBitmaps[position] = bitmap;
				// notifyDataSetChanged makes the Gallery call getView again, which reads the newly
				// stored slot.
				imgAdapt.notifyDataSetChanged();
			}
		}
	}
	 
	 /**
	  * Shows the spinner and loads the user's own profile; openmyprof's onPostExecute either opens
	  * MyProfile or shows an error alert.
	  */
	 public void profileclicked(View V){
		    progressBar1.setVisibility(View.VISIBLE);
			new openmyprof().execute(iduser,username);
		}
	 
	 public void searchclicked(View V){
		    progressBar1.setVisibility(View.VISIBLE);
			// The four values arrive in opensearch.doInBackground as params[0] to params[3] in
			// this order.
			new opensearch().execute(uid,username,iduser,"1");	
		}
	 
	 public void chatclicked(View V){
		    progressBar1.setVisibility(View.VISIBLE);
			new openchat().execute(uid,username);
		}
	 public void inboxclicked(View V){
		 progressBar1.setVisibility(View.VISIBLE);
			new openinbox().execute(uid,username,iduser,"1");
	 }

	    /**
	     * Finishing after starting DashboardActivity removes this screen, so Back does not return
	     * to the album.
	     */
	    public void gohome(View V){
	    	Intent mInt = new Intent(getApplicationContext(), DashboardActivity.class); startActivity(mInt);
	    	finish();
			}
	    public void goback(View V){
	    	finish();
			}
	 
	
	@SuppressWarnings("deprecation")
	public class PicAdapter extends BaseAdapter {
		private Context galleryContext;
		
		int defaultItemBackground;
		private Bitmap[] imageBitmaps;
		public PicAdapter(Context context) {
			progressBar1.setVisibility(View.VISIBLE);
			galleryContext = context;
			// Thumbnail positions index this array directly, and each downloadpic task fills its
			// own slot.
			imageBitmaps= new Bitmap[10];
			
			// Entry 0 also prepares picView and downloads its full-size file, so opening the
			// screen shows the first photo large; with longue 3 this starts four tasks: the large
			// picture for 0 and thumbnails 0, 1 and 2.
			for(int i=0;i<longue;i++){
				if(i==0){
				picView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				TypedArray firstAttrs = obtainStyledAttributes(R.styleable.PicGallery);
				int mGalleryItemBackground = firstAttrs.getResourceId(0, 0);
				picView.setBackgroundResource(mGalleryItemBackground);
				new downloadpic(-1).execute(downloadUrl2+contactList.get(0).get("photos"));
				}
				new downloadpic(i).execute(downloadUrl+contactList.get(i).get("photos"));
			}
			// The default item background is resolved once here and reused by every getView call;
			// recycle returns the TypedArray after the read.
			TypedArray attrs = galleryContext.obtainStyledAttributes(R.styleable.PicGallery);
			defaultItemBackground = attrs.getResourceId(0, 0);
			attrs.recycle();
			}
		
		/**
		 * The count comes from "l" in entry 0, not from contactList.size().
		 */
		public int getCount() {
			return longue;
			}
		
		public Object getItem(int position) {
			return position;
			}

		public long getItemId(int position) {
			return position;
			}
		
		/**
		 * convertView is ignored, so each call builds a new 300 by 200 ImageView from the current
		 * contents of imageBitmaps.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = new ImageView(galleryContext);
			imageView.setImageBitmap(imageBitmaps[position]);
			imageView.setLayoutParams(new Gallery.LayoutParams(300, 200));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setBackgroundResource(defaultItemBackground);
			return imageView;
			}
		
		/**
		 * Returns the stored thumbnail, or null while its download is still pending or after it
		 * failed.
		 */
		public Bitmap getPic(int position)
		{
			return imageBitmaps[position];
		}
		}
	
	/**
	 * Calls getInfoMyProfile up to userFunctions.aessayer times, sleeping one second after each
	 * attempt whose "er" is not 0, and returns the last result; onPostExecute opens MyProfile with
	 * the profile fields on er 0 and shows an alert otherwise.
	 */
	private class openmyprof extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
			ArrayList<HashMap<String, String>> numbers = null;
			int erT=100;int co=0;
			while(erT!=0 && co<userFunctions.aessayer){ 
				synchronized (this) {
					numbers = userFunctions.getInfoMyProfile(getlangue,uid,iduser);
					if(Integer.parseInt(numbers.get(0).get("er"))==0){
						erT=0;
						break;
					}else{erT=100;}
				}
				// Only reached after a failed attempt, because a successful one breaks out of the
				// loop before sleeping.
				SystemClock.sleep(1000); co++;
			}
			return numbers;
		}
		protected void onPreExecute(){
			progressBar1.setVisibility(View.VISIBLE);
		}
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> numbers) {
			// Only entry 0 is read; its "er" decides between opening MyProfile and showing an
			// alert.
			HashMap<String, String> map = numbers.get(0);		
			String er=map.get("er");
			if(Integer.parseInt(er)==0){
				Intent profile= new Intent(getApplicationContext(),MyProfile.class);
	 			profile.putExtra("username",username);
	 			profile.putExtra("iduser",iduser);
	 			profile.putExtra("uid",uid);
				profile.putExtra("email",map.get("email"));
				profile.putExtra("photo",map.get("photo"));
				profile.putExtra("livingin",map.get("livingin"));
				profile.putExtra("livinginc",map.get("livinginc"));
				profile.putExtra("job",map.get("job"));
				profile.putExtra("lookingfor",map.get("lookingfor"));
				profile.putExtra("actualrel",map.get("actualrel"));
				profile.putExtra("annonce",map.get("annonce"));
				profile.putExtra("registered",map.get("registered"));
				profile.putExtra("yeux",map.get("yeux"));
				profile.putExtra("cheuveux",map.get("cheuveux"));
				profile.putExtra("physique",map.get("physique"));
				profile.putExtra("demenage",map.get("demenage"));
				profile.putExtra("fumeur",map.get("fumeur"));
				profile.putExtra("aenfants",map.get("aenfants"));
				profile.putExtra("veuenfants",map.get("veuenfants"));
				profile.putExtra("religion",map.get("religion"));
				profile.putExtra("country",map.get("country"));
				profile.putExtra("age1",map.get("age1"));
				profile.putExtra("rating",map.get("rating"));
				profile.putExtra("getlangue",getlangue);
				startActivity(profile);
				progressBar1.setVisibility(View.INVISIBLE);
			}
			else{
				// Mapping used here: 100 shows dataerror under "Error", 500 shows exception, 50
				// shows serverpb, and any other code shows internetpb; both buttons only close the
				// dialog.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(galleryp.this);
				alertDialog.setIcon(R.drawable.next);
				if(Integer.parseInt(er)==100){alertDialog.setTitle("Error"); alertDialog.setMessage(dataerror);
				}else if(Integer.parseInt(er)==500){alertDialog.setTitle("INTERNET"); alertDialog.setMessage(exception);
				}else if(Integer.parseInt(er)==50){alertDialog.setTitle("INTERNET"); alertDialog.setMessage(serverpb);
				}else{alertDialog.setTitle("INTERNET"); alertDialog.setMessage(internetpb);}
				alertDialog.setPositiveButton(ok, new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int which) {
				    }
				});
				alertDialog.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int which) {}
				    });
					alertDialog.create();
					alertDialog.show();
				progressBar1.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * The retry loop also stops on er 100, so that code is not retried and reaches the dialog at
	 * once, while 3 is retried like other failures before getting its own emptyfolder message.
	 */
	private class opensearch extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
			ArrayList<HashMap<String, String>> numbers = null;
			int erT=1;int co=0;
			while(erT!=0 && co<userFunctions.aessayer){
				synchronized (this) {
					numbers = userFunctions.getInfoForSearch(getlangue,params[0],params[1],params[2],params[3]);
					HashMap<String, String> map = numbers.get(0);
					if(Integer.parseInt(map.get("er"))==0 || Integer.parseInt(map.get("er"))==100){ 
						erT=0;break;
					}else{erT=100;}
				}
				SystemClock.sleep(1000); 
				co++;
			}
			return numbers;
			}
		protected void onPreExecute(){
			progressBar1.setVisibility(View.VISIBLE);
		}
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> numbers) {
			HashMap<String, String> map = numbers.get(0);		
			String er=map.get("er");
			if(Integer.parseInt(er)==0){
				String nbolp=map.get("nbPage");
				Intent dashboard = new Intent(getApplicationContext(), Searchlist.class);
				dashboard.putExtra("filtered", "0");
				dashboard.putExtra("username",username);
				dashboard.putExtra("iduser",iduser);
				dashboard.putExtra("uid",uid);
				dashboard.putExtra("getlangue",getlangue);
				dashboard.putExtra("nbPage",nbolp);
				// The whole result list, including entry 0 with "er" and "nbPage", is passed on as
				// contactList.
				dashboard.putExtra("contactList", numbers);
				dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(dashboard, 0);				
				progressBar1.setVisibility(View.INVISIBLE);
			}
			else{
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(galleryp.this);
				alertDialog.setIcon(R.drawable.next);
				if(Integer.parseInt(er)==100){alertDialog.setTitle("Error"); alertDialog.setMessage(dataerror);
				}else if(Integer.parseInt(er)==500){alertDialog.setTitle("INTERNET"); alertDialog.setMessage(exception);
				}else if(Integer.parseInt(er)==50){alertDialog.setTitle("INTERNET"); alertDialog.setMessage(serverpb);
				}else if(Integer.parseInt(er)==3){alertDialog.setTitle("EMPTY FOLDER"); alertDialog.setMessage(emptyfolder);	
				}else{alertDialog.setTitle("INTERNET"); alertDialog.setMessage(internetpb);}
				alertDialog.setPositiveButton(ok, new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int which) {}
				});
				alertDialog.show();
				progressBar1.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Calls getInfoForChat with retries until "er" is 0; on success opens Chat with the result, on
	 * 600 shows internetpb, and on any other code shows a fixed English message.
	 */
	private class openchat extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... uid) {
			ArrayList<HashMap<String, String>> numbers = null;
			int erT=100;int co=0;
			while(erT!=0 && co<userFunctions.aessayer){
			synchronized (this) {	
				// Here uid is the varargs parameter, which shadows the field; uid[0] is the field
				// value passed in by chatclicked.
				numbers = userFunctions.getInfoForChat(getlangue,uid[0],  iduser);
				HashMap<String, String> map = numbers.get(0);		
				if(Integer.parseInt(map.get("er"))==0){
					erT=0;
					break;
				}else{erT=100;}
			} 
			SystemClock.sleep(1000);
			co++;
			}
			return numbers;
			}
		protected void onPreExecute(){
			progressBar1.setVisibility(View.VISIBLE);
		}
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> numbers) {
			HashMap<String, String> map = numbers.get(0);
			String er=map.get("er");
			if(Integer.parseInt(er)==0){
				Intent dashboard = new Intent(getApplicationContext(), Chat.class);
				dashboard.putExtra("mIsPremium", "0");
				dashboard.putExtra("getlangue",getlangue);
				dashboard.putExtra("username",username);
				dashboard.putExtra("iduser",iduser);
				// Outside doInBackground, uid refers to the static field again.
				dashboard.putExtra("uid",uid);
				dashboard.putExtra("contactList", numbers);
				dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(dashboard, 0); 			
				progressBar1.setVisibility(View.INVISIBLE);
			}else if(Integer.parseInt(er)==600){
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(galleryp.this);
				alertDialog.setIcon(R.drawable.next);
				alertDialog.setTitle("INTERNET"); 
				alertDialog.setMessage(internetpb);
				alertDialog.setPositiveButton(ok, new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int which) {}
				});
				alertDialog.show();
				progressBar1.setVisibility(View.INVISIBLE);
			}
			else{
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(galleryp.this);
				alertDialog.setIcon(R.drawable.next);
				alertDialog.setTitle("PROBLEM"); 
				alertDialog.setMessage("a problem occured, try again!");
				alertDialog.setPositiveButton(ok, new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int which) {
				    }
				});
				alertDialog.show();
				progressBar1.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Retries stop on er 0 or 3, so an empty inbox (3) is not retried and ends in the emptyfolder
	 * alert; every other non-zero code is retried up to userFunctions.aessayer attempts.
	 */
	private class openinbox extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
			ArrayList<HashMap<String, String>> numbers = null;
			int erT=1;int co=0;
			while(erT!=0 && co<userFunctions.aessayer){
				synchronized (this) {
					numbers = userFunctions.GetInbox(params[0],params[1],params[2],params[3],getlangue);
					HashMap<String, String> map = numbers.get(0);		
					if(Integer.parseInt(map.get("er"))==0 || Integer.parseInt(map.get("er"))==3){
						erT=0;break;
					}else{erT=100;}
				}
				SystemClock.sleep(1000);
				co++;
				}
			return numbers;
			}
		protected void onPreExecute(){
			progressBar1.setVisibility(View.VISIBLE);
		}
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> numbers) {
			HashMap<String, String> map = numbers.get(0);		
			// "er" is parsed once here, unlike the other tasks, which parse it again in each
			// comparison.
			int er=Integer.parseInt(map.get("er"));
			if(er==0){
				String nbolp=map.get("nbPage");
				Intent dashboard = new Intent(getApplicationContext(), Inboxlist.class);
				dashboard.putExtra("mIsPremium", "0");
				dashboard.putExtra("getlangue",getlangue);
				dashboard.putExtra("username",username);
				dashboard.putExtra("iduser",iduser);
				dashboard.putExtra("uid",uid);
				dashboard.putExtra("nbPage",nbolp);
				dashboard.putExtra("contactList", numbers);
				dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(dashboard, 0); 
				progressBar1.setVisibility(View.INVISIBLE);
			}else{
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(galleryp.this);
				alertDialog.setIcon(R.drawable.next);
				if(er==100){alertDialog.setTitle("Error"); alertDialog.setMessage(dataerror);
				}else if(er==500){alertDialog.setTitle("INTERNET"); alertDialog.setMessage(exception);
				}else if(er==50){alertDialog.setTitle("INTERNET"); alertDialog.setMessage(serverpb);
				}else if(er==3){alertDialog.setTitle("EMPTY FOLDER"); alertDialog.setMessage(emptyfolder);
				}else{alertDialog.setTitle("INTERNET"); alertDialog.setMessage(internetpb);}
				alertDialog.setPositiveButton(ok, new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int which) {
				    }
				});
				alertDialog.show();
				progressBar1.setVisibility(View.INVISIBLE);
			}
		}
	}
	
}
