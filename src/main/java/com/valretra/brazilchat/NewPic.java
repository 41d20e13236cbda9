/*
 * Shows one member's picture and profile summary and lets the viewer accept, reject, ban or mark
 * it fake, or open that member's full profile, search, chat, inbox or the dashboard. onCreate
 * loads the signed-in user's record from the local database, applies its language, reads the
 * target's ids and thumbnail from the launching intent and starts getinfo, which fills the text
 * views. Each button starts an AsyncTask whose background step calls a UserFunctions method,
 * retrying while the reply's "er" code is not a stop code. Its main-thread step then either opens
 * the next activity with the result or shows a dialog chosen by that code. The tasks share the
 * static user fields and the progress bar, and every task except getinfo relies on the
 * userFunctions instance that getinfo's background step assigns.
 */
package com.valretra.brazilchat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valretra.imageloader.core.ImageLoader;
import com.valretra.imageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import library.DatabaseHandler;
import library.UserFunctions;

public class NewPic extends Activity {
	
	/**
	 * Static, so the values are shared by every instance of this activity: the user fields come
	 * from the database in onCreate, ilotr and ulotr from the intent, and getinfo later overwrites
	 * photo and ulotr with the server's values.
	 */
	private static String photo, username, getlangue, iduser, uid , ilotr, ulotr;
	UserFunctions userFunctions;
	ProgressBar progressBar1;
	private ProgressDialog simpleWaitDialog;
	/**
	 * Localized texts read once in onCreate, after the locale switch, so the dialogs the tasks
	 * build later use the user's stored language.
	 */
	String cancel, yes, no , pleasewaitc, serverpb, internetpb, ok, exception,emptyfolder,
	dataerror;
	/**
	 * Public and static; onCreate fetches the shared loader and initializes it before displaying
	 * the thumbnail.
	 */
	public static ImageLoader imageLoader;
	ImageView imguser;
	DatabaseHandler dbHandler;
	private String[] user;
	
	ImageView internet;
	
	/**
	 * Set by the four action handlers right after their task starts; TreatPic keeps its own field
	 * of the same name and never reads this one.
	 */
	int whattodo=0;
	
	@SuppressLint("NewApi")
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below ECLAIR_MR1 the back key is routed to onBackPressed by hand, only on the first
		// press (repeat count 0), and default key handling still runs afterwards; on newer
		// versions the key goes straight to the default handling.
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if(Integer.valueOf(currentapiVersion) < android.os.Build.VERSION_CODES.ECLAIR_MR1)
		{
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
		    	onBackPressed();
		    }

		    return super.onKeyDown(keyCode, event);
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
		// The stored user record supplies the identity every server call sends, so it is read
		// before anything else.
		dbHandler = new DatabaseHandler(getApplicationContext());
		
        //get user data from sqlite database
		user = dbHandler.getUserDetails();
		
		// The first four entries of the returned array fill the static fields in this order; a
		// shorter array would throw here.
		username = user[0];
		uid = user[1];
		iduser = user[2];
		getlangue = user[3];
		
		// When the current locale's string differs from the stored language, the default locale
		// and the resource configuration are switched, which has to happen before setContentView
		// and the getString calls below so they pick up the new language.
		Configuration config = getResources().getConfiguration();
		if(!config.locale.toString().equals(getlangue))
		{
			Locale locale = new Locale(getlangue);
			Locale.setDefault(locale);
			Configuration config2 = new Configuration();
			config2.locale = locale;
			getBaseContext().getResources().updateConfiguration(config2,
					getBaseContext().getResources().getDisplayMetrics());
		}
		
        // The layout is inflated only after the locale update so its texts are resolved in the
        // chosen language.
        setContentView(R.layout.newpic);
        
        TextView lookingfort = (TextView) findViewById(R.id.lookingforTitle);
        TextView livingint = (TextView) findViewById(R.id.livinginTitle);
        TextView subscribedt = (TextView) findViewById(R.id.subscribed);
        TextView annoncet = (TextView) findViewById(R.id.annonceTitle);
        
        internet = (ImageView) findViewById(R.id.internet);
        
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar1.setVisibility(View.INVISIBLE);
        
        imguser = (ImageView) findViewById(R.id.imguser);
        
        Intent i = getIntent();
		// ilotr is the target id sent by getinfo, openprofile and TreatPic; ulotr is shown as the
		// username once getinfo replaces it with the server's value.
		ilotr = i.getStringExtra("ilotr");
		ulotr = i.getStringExtra("ulotr");
		String thumb = i.getStringExtra("thumb");
        
        lookingfort.setText(getString(R.string.lookingforTitle));
		livingint.setText(getString(R.string.livinginTitle));
		subscribedt.setText(getString(R.string.subscribed));
		annoncet.setText(getString(R.string.annonceTitle));
		
		cancel = getString(R.string.cancel);
		yes = getString(R.string.yes);
		no = getString(R.string.no);
		pleasewaitc = getString(R.string.pleasewait_content);
		serverpb = getString(R.string.serverpb);
		exception = getString(R.string.exception);
		internetpb = getString(R.string.internetpb);
		ok = getString(R.string.ok);
		dataerror = getString(R.string.dataerror);
		emptyfolder = getString(R.string.emptyfolder);
        
        // getinfo starts before the image loader is set up; it only touches text views and the
        // progress bar, so the two steps don't depend on each other.
        new getinfo().execute();
        
        imageLoader = ImageLoader.getInstance();
		// The loader is initialized with a default configuration from the application context,
		// then the thumbnail address from the intent is loaded into imguser.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this.getApplicationContext()));
		imageLoader.displayImage(thumb, imguser);
        
        
    }

    public void opentheprof(View view)
    {
    	// photo holds the value stored by the most recent successful getinfo in any instance, or
    	// null if none has finished yet.
    	new openprofile().execute(ilotr,ulotr,photo);
    }
    
    public void refreshinfo(View view)
    {
    	new getinfo().execute();    	
    }
    
    public void acceptthepic(View view)
    {
    	// Action codes sent as strings: 1 accept, 2 reject, 3 ban, 4 fake; the task parses the
    	// same string to pick its success message.
    	new TreatPic().execute("1");
    	whattodo=1;
    }
    
    public void rejectthepic(View view)
    {
    	new TreatPic().execute("2");
    	whattodo=2;
    }
    
    public void banthepic(View view)
    {
    	new TreatPic().execute("3");
    	whattodo=3;
    }
    
    public void fakethepic(View view)
    {
    	new TreatPic().execute("4");
    	whattodo=4;
    }
    
    /**
     * The progress bar is shown at once and again in the task's onPreExecute; the fourth argument
     * "1" is passed through to getInfoForSearch unchanged.
     */
    public void searchclicked(View view) {
    	progressBar1.setVisibility(View.VISIBLE);
		new opensearch().execute(uid,username,iduser,"1");
		
	}

	public void chatclicked(View view) {
		progressBar1.setVisibility(View.VISIBLE);
	    // Both uid and username are passed, but the task's background step uses only the first
	    // argument together with the stored iduser.
	    new openchat().execute(uid,username);
	    
	}
	
    public void inboxclicked(View view) {
    	progressBar1.setVisibility(View.VISIBLE);
		new openinbox().execute(uid,username,iduser,"1");
	}
    
	 public void goback(View view) 
    {
		finish();
    }
    
    public void gohome(View view)
    {
    	// Opens the dashboard and finishes this screen so back doesn't return here.
    	Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
		startActivity(i);
		finish();
    }
 
    /**
     * Loads the target's profile summary via ProfileAd and writes it into the text views; runs
     * from onCreate and again from the refresh button.
     */
    private class getinfo extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		
		@Override
		protected void onPreExecute() {
			progressBar1.setVisibility(View.VISIBLE);
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... args1) {
			// Assigned here on the background thread; openprofile, TreatPic, opensearch, openchat
			// and openinbox call through this field, so they depend on a getinfo having reached
			// this line first.
			userFunctions = new UserFunctions();
			
			ArrayList<HashMap<String, String>> json;
			int i=0;
			// Up to three calls: for example, if every reply has er 600, the loop calls, sleeps
			// one second and increments i to 1, 2 and then 3, and stops with the third reply.
			do
			{
				synchronized(this) {
					json = userFunctions.ProfileAd(getlangue, uid,iduser,ilotr);
			
					// retry up to 3 times until er == 0
					int er = Integer.parseInt(json.get(0).get("er"));
					if(er == 0)
					{
						break;
					}
					else
					{
						SystemClock.sleep(1000);
						i++;
					}
				}
				
			}
			while(i < 3);
			
			// The last reply is returned even when its code is still nonzero, so onPostExecute
			// decides what to show from it.
			return json;
		}
		
		@Override
		protected void onPostExecute(ArrayList<HashMap<String,String>> contactList)
		{

			// Only the first map is read; its "er" value has to be a numeric string, since
			// parseInt throws on a missing or non-numeric code.
			HashMap<String, String> map = contactList.get(0);
			
			int er = Integer.parseInt(map.get("er"));
			
			if(er==0)
			{
				String lastseen2 = map.get("lastseen");
				// photo is kept for opentheprof, and ulotr replaces the value from the intent so
				// the title shows the server's name.
				photo = map.get("photo");
				String lookingfor2 = map.get("lookingfor");
				String annonce22 = map.get("annonce2");
				String annonce2 = map.get("annonce");
				String registered2 = map.get("registered");
				String country2 = map.get("country");
				String realcountry = map.get("realcountry");
				String age2 = map.get("age1");
				ulotr = map.get("ulotr");
				
				TextView age = (TextView) findViewById(R.id.age);
		        TextView lookingfor = (TextView) findViewById(R.id.lookingfor);
		        TextView country = (TextView) findViewById(R.id.country);
		        TextView annonce = (TextView) findViewById(R.id.annonce);
		        TextView annonce1 = (TextView) findViewById(R.id.annonce2);
		        TextView registered = (TextView) findViewById(R.id.registered);
		        TextView realcountry1 = (TextView) findViewById(R.id.realcountry);
		        
		        lookingfor.setText(lookingfor2);
		        annonce.setText(annonce2);
		        annonce1.setText(annonce22);
		        registered.setText(registered2);
		        realcountry1.setText(realcountry);
		        
		        country.setText(country2);
		        age.setText(age2);
		        
		        TextView login = (TextView) findViewById(R.id.locationt);
		        TextView login1 = (TextView) findViewById(R.id.usernamet);
		       
		        // The last-seen value is shown with a fixed "lastseen:" prefix, e.g. "lastseen:"
		        // followed by the raw string from the reply.
		        String lastseen1 = "lastseen:" + lastseen2;
		        login.setText(lastseen1);
		        login1.setText(ulotr);
		        
		        //we hide the progress bar
				progressBar1.setVisibility(View.INVISIBLE);
			}
			else if(er==600)
			{
				// Code 600 shows the internet message; the OK listener is empty, so pressing it
				// only closes the dialog.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NewPic.this);
	 	    	alertDialogBuilder.setIcon(R.drawable.next);
	 	    	alertDialogBuilder.setTitle("INTERNET");
	 	    	alertDialogBuilder
	 	    	.setMessage(internetpb)
	 	    	.setPositiveButton(ok,new DialogInterface.OnClickListener(){
	 	    	public void onClick(DialogInterface dialog,int id) {
	 	    	  }
	 	    	  });

	 	    	AlertDialog alertDialog = alertDialogBuilder.create();
	 	    	alertDialog.show();
				        
		        progressBar1.setVisibility(View.INVISIBLE);
			}
			else
			{
				// Every other nonzero code, including ones the loop retried three times, ends in
				// the generic data-error dialog.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NewPic.this);
	 	    	alertDialogBuilder.setIcon(R.drawable.next);
	 	    	alertDialogBuilder.setTitle("PROBLEM");
	 	    	alertDialogBuilder
	 	    	.setMessage(dataerror)
	 	    	.setPositiveButton(ok,new DialogInterface.OnClickListener(){
	 	    	public void onClick(DialogInterface dialog,int id) {
	 	    	  }
	 	    	  });

	 	    	AlertDialog alertDialog = alertDialogBuilder.create();
	 	    	alertDialog.show();
	 	    	progressBar1.setVisibility(View.INVISIBLE);	
			}
		}

	}
    
    /**
     * Fetches the full profile of the target with getInfoProfile and, on success, opens Profile
     * with each field of the reply copied into the intent.
     */
    private class openprofile extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		
		@Override
		protected void onPreExecute() {
			progressBar1.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... args) {

			ArrayList<HashMap<String,String>> json;
			int i=0;
			do
			{
				synchronized(this) {
					// args are ilotr, ulotr and photo in that order, as passed by opentheprof.
					json = userFunctions.getInfoProfile(getlangue,uid,iduser,args[0],args[1],args[2]);
			
					// er == 0 or er == 100 ends the retries
					HashMap<String,String> jsona = json.get(0);
					int er = Integer.parseInt(jsona.get("er"));
					// Code 100 also ends the retries, but onPostExecute has no branch for it and
					// shows the generic problem dialog.
					if(er == 0 || er == 100)
					{
						break;
					}
					else
					{
						SystemClock.sleep(1000);
						i++;
					}
				}
				
			}
			while(i < userFunctions.aessayer);
			
			return json;
		}
		
		@Override
		protected void onPostExecute(ArrayList<HashMap<String,String>> contactList)
		{

			HashMap<String, String> map = contactList.get(0);
			
			int er = Integer.parseInt(map.get("er"));
			
			if(er==0)
			{
			
				// The signed-in user's identity and language are passed along with the target's
				// fields so Profile can make its own server calls.
				Intent i = new Intent(getApplicationContext(), Profile.class);
				i.putExtra("getlangue", getlangue);
				i.putExtra("username", username);
				i.putExtra("iduser", iduser);
				i.putExtra("uid", uid);
				
				// Each value is taken from the first reply map and put into the intent under the
				// same key; a key the reply lacks is passed as null.
				String ilotr2 = map.get("ilotr");
				String ulotr2 = map.get("ulotr");
				String photo = map.get("photo");
				String job = map.get("job");
				String lookingfor = map.get("lookingfor");
				String actualrel = map.get("actualrel");
				String annonce = map.get("annonce");
				String annonce2 = map.get("annonce2");
				String registered = map.get("registered");
				String yeux = map.get("yeux");
				String cheuveux = map.get("cheuveux");
				String physique = map.get("physique");
				String demenage = map.get("demenage");
				String fumeur = map.get("fumeur");
				String aenfants = map.get("aenfants");
				String veuenfants = map.get("veuenfants");
				String religion = map.get("religion");
				String country = map.get("country");
				String age1 = map.get("age1");
				String rating = map.get("rating");
				String lastseen = map.get("lastseen");
				String indice = map.get("indice");
				String indicet = map.get("indicet");
				String astro = map.get("astro");
				
				i.putExtra("ilotr", ilotr2);
				i.putExtra("ulotr", ulotr2);
				i.putExtra("photo", photo);
				i.putExtra("job", job);
				i.putExtra("lookingfor", lookingfor);
				i.putExtra("actualrel", actualrel);
				i.putExtra("annonce", annonce);
				i.putExtra("annonce2", annonce2);
				i.putExtra("registered", registered);
				i.putExtra("yeux", yeux);
				i.putExtra("cheuveux", cheuveux);
				i.putExtra("physique", physique);
				i.putExtra("demenage", demenage);
				i.putExtra("fumeur", fumeur);
				i.putExtra("aenfants", aenfants);
				i.putExtra("veuenfants", veuenfants);
				i.putExtra("religion", religion);
				i.putExtra("country", country);
				i.putExtra("age1", age1);
				i.putExtra("rating", rating);
				i.putExtra("lastseen", lastseen);
				i.putExtra("indice", indice);
				i.putExtra("indicet", indicet);
				i.putExtra("astro", astro);
				
				startActivity(i);
		        // The progress bar is hidden after startActivity, while this activity stays
		        // underneath Profile in the back stack.
		        progressBar1.setVisibility(View.INVISIBLE);
			}
			else if(er==600)
			{
				
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NewPic.this);
	 	    	alertDialogBuilder.setIcon(R.drawable.next);
	 	    	alertDialogBuilder.setTitle("INTERNET");
	 	    	alertDialogBuilder
	 	    	.setMessage(internetpb)
	 	    	.setPositiveButton(ok,new DialogInterface.OnClickListener(){
	 	    	public void onClick(DialogInterface dialog,int id) {
	 	    	  }
	 	    	  });

	 	    	AlertDialog alertDialog = alertDialogBuilder.create();
	 	    	alertDialog.show();
				        
		        progressBar1.setVisibility(View.INVISIBLE);
			}
			else
			{
				
				// Reached for any code other than 0 and 600, including 100, with a fixed English
				// message instead of a localized string.
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NewPic.this);
	 	    	alertDialogBuilder.setIcon(R.drawable.next);
	 	    	alertDialogBuilder.setTitle("PROBLEM");
	 	    	alertDialogBuilder
	 	    	.setMessage("a problem occured, try again!")
	 	    	.setPositiveButton(ok,new DialogInterface.OnClickListener(){
	 	    	public void onClick(DialogInterface dialog,int id) {
	 	    	  }
	 	    	  });

	 	    	AlertDialog alertDialog = alertDialogBuilder.create();
	 	        alertDialog.show();
	 	    	progressBar1.setVisibility(View.INVISIBLE);	
			}
		}

	}
    
	/**
	 * Sends one of the four actions on the target via TreatPic and reports the outcome in a
	 * dialog; the server result is a plain Integer code where 1 means success.
	 */
	private class TreatPic extends AsyncTask<String, Void, Integer> {
		int whattodo; // the action this task sends: 1 accept, 2 reject, 3 ban, 4 fake
		
		@Override
		protected void onPreExecute() {
			progressBar1.setVisibility(View.VISIBLE);
		}

		@Override
		protected Integer doInBackground(String... args) {
			// The task's own action code is parsed from the argument it was started with, so its
			// message matches the button even if another action starts in the meantime.
			whattodo = Integer.parseInt(args[0]);
			// No retry loop here: one call, with the constant "1" as fourth argument and the
			// action code as the fifth.
			return userFunctions.TreatPic(iduser,uid,ilotr,"1",args[0]);
		}
		
		@Override
		protected void onPostExecute(Integer er)
		{
			if(er == 1)
			{
		    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NewPic.this);
	 	    	alertDialogBuilder.setIcon(R.drawable.next);
	 	    	alertDialogBuilder.setTitle("Success");
	 	    	// The message follows the task's own code, e.g. banthepic sends "3" and a result
	 	    	// of 1 shows "Profile Banned"; a code outside 1 to 4 would show the title with no
	 	    	// message or button.
	 	    	if(whattodo==1)
	 	    	{
	 	    		alertDialogBuilder
		 	    	.setMessage("Picture Accepted")
		 	    	.setPositiveButton(ok,new DialogInterface.OnClickListener(){
		 	    	public void onClick(DialogInterface dialog,int id) {
		 	    	  }
		 	    	  });
	 	    	}
	 	    	else if(whattodo==2)
	 	    	{
	 	    		alertDialogBuilder
		 	    	.setMessage("Picture Rejected")
		 	    	.setPositiveButton(ok,new DialogInterface.OnClickListener(){
		 	    	public void onClick(DialogInterface dialog,int id) {
		 	    	  }
		 	    	  });
	 	    	}
	 	    	else if(whattodo==3)
	 	    	{
	 	    		alertDialogBuilder
		 	    	.setMessage("Profile Banned")
		 	    	.setPositiveButton(ok,new DialogInterface.OnClickListener(){
		 	    	public void onClick(DialogInterface dialog,int id) {
		 	    	  }
		 	    	  });
	 	    	}
	 	    	else if(whattodo==4)
	 	    	{
	 	    		alertDialogBuilder
		 	    	.setMessage("Profile Faked")
		 	    	.setPositiveButton(ok,new DialogInterface.OnClickListener(){
		 	    	public void onClick(DialogInterface dialog,int id) {
		 	    	  }
		 	    	  });
	 	    	}
	 	 		AlertDialog alertDialog = alertDialogBuilder.create();
	 	        alertDialog.show();
			}
			else
			{

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NewPic.this);
	 	    	alertDialogBuilder.setIcon(R.drawable.next);
	 	    	// Codes map to texts differently from the other tasks: 800 shows dataerror, 600
	 	    	// the exception text, 500 the server problem text, and any other code the internet
	 	    	// problem text.
	 	    	if(er == 800)
	 	    	{
	 	    		alertDialogBuilder.setTitle("Error");
		 	    	alertDialogBuilder
		 	    	.setMessage(dataerror);
	 	    	}
	 	    	else if(er == 600)
	 	    	{
	 	    		alertDialogBuilder.setTitle("INTERNET");
		 	    	alertDialogBuilder
		 	    	.setMessage(exception);
	 	    	}
	 	    	else if(er == 500)
	 	    	{
	 	    		alertDialogBuilder.setTitle("INTERNET");
		 	    	alertDialogBuilder
		 	    	.setMessage(serverpb);
	 	    	}
	 	    	else
	 	    	{
	 	    		alertDialogBuilder.setTitle("INTERNET");
		 	    	alertDialogBuilder
		 	    	.setMessage(internetpb);
	 	    	}
	 	    	alertDialogBuilder
	 	    	.setPositiveButton(ok,new DialogInterface.OnClickListener(){
	 	    	public void onClick(DialogInterface dialog,int id) {
	 	    	  }
	 	    	  });

	 	    	AlertDialog alertDialog = alertDialogBuilder.create();
	 	    	alertDialog.show();	
			}
			// Runs after either branch, so the progress bar is hidden whether the call succeeded
			// or not.
			progressBar1.setVisibility(View.INVISIBLE);
		}
	}
    
	/**
	 * Fetches the first page of search results with getInfoForSearch and opens Searchlist with the
	 * whole reply list.
	 */
	private class opensearch extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(String... arg0) {
		
		ArrayList<HashMap<String, String>> json;
		int i=0;
		do
		{
			synchronized(this) {
				json = userFunctions.getInfoForSearch(getlangue,arg0[0],arg0[1],arg0[2],arg0[3]);
		
				HashMap<String,String> jsona = json.get(0);
				int er = Integer.parseInt(jsona.get("er"));
				// 0 and 100 end the retries; code 3 does not, so an empty folder is requested up
				// to aessayer times before its dialog appears.
				if(er == 0 || er == 100)
				{
					break;
				}
				else
				{
					SystemClock.sleep(1000);
					i++;
				}
			}
			
			}
		while(i<userFunctions.aessayer);
		
		return json;
	}

	@Override
	protected void onPreExecute() {
		progressBar1.setVisibility(View.VISIBLE);
		
	}
	
	
	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> contactList) {
		
		HashMap<String, String> map = contactList.get(0);
		
		int er = Integer.parseInt(map.get("er"));
		
		if(er==0)
		{
	
		// Same first map as above; nbPage is read from it while the full list, including this map,
		// is passed on.
		HashMap<String, String> map1 = contactList.get(0);
		
		String nbPage = map1.get("nbPage");
		
		Intent i = new Intent(getApplicationContext(), Searchlist.class);
		i.putExtra("filtered", "0");
		i.putExtra("username", username);
		i.putExtra("iduser", iduser);
		i.putExtra("uid", uid);
		i.putExtra("getlangue", getlangue);
		i.putExtra("nbPage", nbPage);
		// The whole reply list goes into the intent as a Serializable extra, with nbPage and
		// filtered "0" alongside it.
		i.putExtra("contactList", contactList);
		// CLEAR_TOP makes an existing Searchlist further down the task stack come to the top
		// instead of stacking another copy; request code 0 is used for the result.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(i, 0);
		progressBar1.setVisibility(View.INVISIBLE);
		}
		else
		{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NewPic.this);
 	    	alertDialogBuilder.setIcon(R.drawable.next);
 	    	// 100 shows dataerror, 500 the exception text, 50 the server problem text, 3 the
 	    	// empty-folder text, and any other code the internet problem text.
 	    	if(er == 100)
 	    	{
 	    		alertDialogBuilder.setTitle("Error");
	 	    	alertDialogBuilder
	 	    	.setMessage(dataerror);
 	    	}
 	    	else if(er == 500)
 	    	{
 	    		alertDialogBuilder.setTitle("INTERNET");
	 	    	alertDialogBuilder
	 	    	.setMessage(exception);
 	    	}
 	    	else if(er == 50)
 	    	{
 	    		alertDialogBuilder.setTitle("INTERNET");
	 	    	alertDialogBuilder
	 	    	.setMessage(serverpb);
 	    	}
 	    	else if(er == 3)
 	    	{
 	    		alertDialogBuilder.setTitle("EMPTY FOLDER");
	 	    	alertDialogBuilder
	 	    	.setMessage(emptyfolder);
 	    	}
 	    	else
 	    	{
 	    		alertDialogBuilder.setTitle("INTERNET");
	 	    	alertDialogBuilder
	 	    	.setMessage(internetpb);
 	    	}
 	    	alertDialogBuilder
 	    	.setPositiveButton(ok,new DialogInterface.OnClickListener(){
 	    	public void onClick(DialogInterface dialog,int id) {
 	    	  }
 	    	  });

 	    	AlertDialog alertDialog = alertDialogBuilder.create();
 	    	alertDialog.show();
	        
 	    	progressBar1.setVisibility(View.INVISIBLE);
		}
	}
}

/**
 * Fetches the chat list with getInfoForChat and opens Chat with the reply; only code 0 ends the
 * retries.
 */
private class openchat extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

@Override
protected ArrayList<HashMap<String, String>> doInBackground(String... arg0) {
	
	ArrayList<HashMap<String, String>> json;
	int i=0;
	do
	{
		synchronized(this) {
			// Only the first argument (uid) is used, together with the stored language and iduser.
			json = userFunctions.getInfoForChat(getlangue,arg0[0],iduser);
	
			HashMap<String,String> jsona = json.get(0);
			int er = Integer.parseInt(jsona.get("er"));
			
			if(er == 0)
			{
				break;
			}
			else
			{
				SystemClock.sleep(1000);
				i++;
			}
		}
		
		}
	while(i<userFunctions.aessayer);
	
	return json;
}

@Override
protected void onPreExecute() {
	progressBar1.setVisibility(View.VISIBLE);
	
}


@Override
protected void onPostExecute(ArrayList<HashMap<String, String>> contactList) {
	HashMap<String, String> map = contactList.get(0);
	
	int er = Integer.parseInt(map.get("er"));
	
	if(er==0)
	{

	// mIsPremium is always sent as the string "0" from this screen.
	Intent i = new Intent(getApplicationContext(), Chat.class);
	i.putExtra("mIsPremium", "0");
	i.putExtra("getlangue", getlangue);
	i.putExtra("username", username);
	i.putExtra("iduser", iduser);
	i.putExtra("uid", uid);
	i.putExtra("contactList", contactList);
	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivityForResult(i, 0);
	progressBar1.setVisibility(View.INVISIBLE);
	}
	else if(er==600)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NewPic.this);
 	    alertDialogBuilder.setIcon(R.drawable.next);
 	    alertDialogBuilder.setTitle("INTERNET");
 	    alertDialogBuilder
 	    .setMessage(internetpb)
 	    .setPositiveButton(ok,new DialogInterface.OnClickListener(){
 	    public void onClick(DialogInterface dialog,int id) {
 	    	  }
 	    	  });

 	    	AlertDialog alertDialog = alertDialogBuilder.create();
 	    	alertDialog.show();
        
 	        progressBar1.setVisibility(View.INVISIBLE);
	}
	else
	{
		// Any code other than 0 and 600 shows the data-error text, read again from resources here
		// instead of from the dataerror field.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NewPic.this);
 	    alertDialogBuilder.setIcon(R.drawable.next);
 	    alertDialogBuilder.setTitle("PROBLEM");
 	    alertDialogBuilder
 	    .setMessage(getString(R.string.dataerror))
 	    .setPositiveButton(ok,new DialogInterface.OnClickListener(){
 	    public void onClick(DialogInterface dialog,int id) {
 	    	  }
 	    	  });

 	    	AlertDialog alertDialog = alertDialogBuilder.create();
 	    	alertDialog.show();
        
 	        progressBar1.setVisibility(View.INVISIBLE);
	}
}
} 

    
	 /**
	  * Fetches the inbox with GetInbox and opens Inboxlist with the reply list and its page count.
	  */
	 private class openinbox extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

			@Override
			protected ArrayList<HashMap<String, String>> doInBackground(String... arg0) {
				
				ArrayList<HashMap<String, String>> json;
				int i=0;
				do
				{
					synchronized(this) {
						// GetInbox takes the language last, unlike the other UserFunctions calls,
						// after uid, username, iduser and the page argument "1".
						json = userFunctions.GetInbox(arg0[0],arg0[1],arg0[2],arg0[3],getlangue);
				
						HashMap<String,String> jsona = json.get(0);
						int er = Integer.parseInt(jsona.get("er"));
						// Code 3 ends the retries along with 0, so an empty inbox shows its dialog
						// after a single call.
						if(er == 0 || er == 3)
						{
							break;
						}
						else
						{
							SystemClock.sleep(1000);
							i++;
						}
					}
					
					}
				while(i<userFunctions.aessayer);
				
				return json;
			}

			@Override
			protected void onPreExecute() {
				progressBar1.setVisibility(View.VISIBLE);
			}
			
			
			@Override
			protected void onPostExecute(ArrayList<HashMap<String, String>> contactList) {
				
				HashMap<String, String> map = contactList.get(0);
				
				int er = Integer.parseInt(map.get("er"));
				
				if(er==0)
				{
				
	
					// nbPage is read from the first reply map and passed on as a string extra next
					// to the full list.
					String nbPage = map.get("nbPage");
					
					Intent i = new Intent(getApplicationContext(), Inboxlist.class);
					i.putExtra("mIsPremium", "0");
					i.putExtra("getlangue", getlangue);
					i.putExtra("username", username);
					i.putExtra("iduser", iduser);
					i.putExtra("uid", uid);
					i.putExtra("nbPage", nbPage);
					i.putExtra("contactList", contactList);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(i, 0);
					progressBar1.setVisibility(View.INVISIBLE);
				}
				else
				{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(NewPic.this);
					alertDialogBuilder.setIcon(R.drawable.next);
			    	// Same code-to-text mapping as the search task: 100 dataerror, 500 exception,
			    	// 50 server problem, 3 empty folder, anything else the internet problem text.
			    	if(er == 100)
			    	{
			    		alertDialogBuilder.setTitle("Error");
				 	    alertDialogBuilder
				 	    .setMessage(dataerror);
			    	}
			    	else if(er == 500)
			    	{
			    		alertDialogBuilder.setTitle("INTERNET");
				 	    alertDialogBuilder
				 	    .setMessage(exception);
			    	}
			    	else if(er == 50)
			    	{
			    		alertDialogBuilder.setTitle("INTERNET");
				 	    alertDialogBuilder
				 	    .setMessage(serverpb);
			    	}
			    	else if(er == 3)
			    	{
			    		alertDialogBuilder.setTitle("EMPTY FOLDER");
				 	    alertDialogBuilder
				 	    .setMessage(emptyfolder);
			    	}
			    	else
			    	{
			    		alertDialogBuilder.setTitle("INTERNET");
				 	    alertDialogBuilder
				 	    .setMessage(internetpb);
			    	}
				 	alertDialogBuilder
				 	.setPositiveButton(ok,new DialogInterface.OnClickListener(){
				 	public void onClick(DialogInterface dialog,int id) {
				 	    	  }
				 	    	  });

				 	    	AlertDialog alertDialog = alertDialogBuilder.create();
				 	    	alertDialog.show();
				        
				 	        progressBar1.setVisibility(View.INVISIBLE);
				}
			}
	 }
}
