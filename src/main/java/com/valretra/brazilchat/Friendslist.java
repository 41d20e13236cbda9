/*
 * Shows the signed-in user's friends in a grid and sends taps on cells and buttons to other
 * screens. onCreate reads the session extras (language, user name, ids, premium flag), switches
 * the app locale, and draws the friend list that came in the intent through PopulateList2. If that
 * list's first map carries er 600, it fetches page `page` again in the background through
 * PopulateList and getFriendsPage. Every result list is made of string maps whose first map holds
 * a numeric "er" status, and each post-execute step branches on it. The nested AsyncTasks retry
 * their UserFunctions call on a worker thread, then either start the next activity with the
 * session extras or show an alert.
 */
package com.valretra.brazilchat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import library.ISNSocket;
import library.UserFunctions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Friendslist extends Activity {
	ImageView internet;
	UserFunctions userFunction;
	GridView gridview;
	/**
	 * Holds the "results" object of the most recent response whose er is 1; getFriendsPage writes
	 * it from a worker thread.
	 */
	JSONObject contacts = null;
	ProgressBar progressBar1;
	friendsAdapter adapter;
	private TextView thetitle;
	/**
	 * Keys for each friend map built in getFriendsPage and read by friendsAdapter; the "er" and
	 * "l" keys are put as plain literals beside these.
	 */
	private static final String TAG_ID = "id";
	private static final String TAG_USER = "usernamei";
	private static final String TAG_COUNTRY = "country";
	private static final String TAG_AGE = "age";
	private static final String TAG_IDCHAT="idchat";
	/**
	 * page is the page number sent to the server and starts at 1. longue is the friend count: it
	 * comes first from the "longue" extra and is then overwritten by each response's "lo" value.
	 */
	private int page,longue;
	/**
	 * Localized messages are fetched once in onCreate, after the locale switch, so they are in
	 * getlangue's language. mIsPremium equal to "0" is the only value that turns the banner on.
	 */
	String cancel,internetpb,yes,no,pleasewaitc,ok,dataerror,emptyfolder,serverpb,exception,getlangue,mIsPremium,firstpage,lastpage;
	private String uid,username,iduser;
	/**
	 * Read by nextpage to adjust page after a failed load; onCreate sets it to 0.
	 */
	private int backnext;
	
	private AdView mAdView;
	RelativeLayout adsrel;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// On SDK levels below 7, the back key is routed by hand to onBackPressed.
		if(Integer.valueOf(Build.VERSION.SDK_INT) < 7)
	    {
			
			
			// A repeat count of 0 limits this to the first key-down, so holding the key does not
			// trigger a back press on every auto-repeat.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
			{

				onBackPressed();

			}
	    }
		
		// The event still goes to the default handler on every SDK level.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	  public void onBackPressed() {
			super.onBackPressed();
		}
    
	
	





	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        // The intent must carry the session extras; every later request and every outgoing intent
        // reuses these values.
        Intent ichat = getIntent();
        getlangue = ichat.getStringExtra("getlangue");
        username = ichat.getStringExtra("username");
        iduser = ichat.getStringExtra("iduser");
        uid = ichat.getStringExtra("uid");
        String slongue = ichat.getStringExtra("longue");
        // Integer.parseInt throws NumberFormatException if "longue" is missing or not numeric, so
        // callers must always send it as a digit string.
        longue = Integer.parseInt(slongue);
        // With no premium extra the flag falls back to "1", which keeps the ad container hidden
        // below.
        if(ichat.hasExtra("mIsPremium"))
			mIsPremium = ichat.getStringExtra("mIsPremium");
		else
			mIsPremium = "1";
		
		// Locale.toString gives forms like "en_US", so a getlangue of "en" counts as different and
		// forces the reset.
		Locale curLoc = getResources().getConfiguration().locale;
		String ff = curLoc.toString();
		if(!ff.equals(getlangue))
		{
			Locale locale;

	        locale = new Locale(getlangue);
	        Locale.setDefault(locale);
	        Configuration config = new Configuration();
	        config.locale = locale;
	        // This runs before setContentView and the getString calls, so both the inflated layout
	        // and the cached messages resolve in the chosen language.
	        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

		}
        
        setContentView(R.layout.friends);
        thetitle = (TextView) this.findViewById(R.id.thetitle);
        thetitle.setText(getString(R.string.amis));
        backnext = 0;
        
        progressBar1 = (ProgressBar)findViewById(R.id.activityv);
        progressBar1.setVisibility(View.INVISIBLE);
        gridview = (GridView)findViewById(R.id.gridview);
       
        // Fields start at 0 on a fresh instance, so the first page requested is always 1.
        if(page==0)
        {
        	page=1;
        }
        
        
        // PopulateList2 reads element 0 straight away, so this extra must be a non-empty list
        // whose first map has a numeric "er".
        ArrayList<HashMap<String, String>> contactList = (ArrayList<HashMap<String,String>>) ichat.getSerializableExtra("contactList");
        PopulateList2(contactList);
        
        // These are assigned after PopulateList2 is called. They are still ready in time because
        // PopulateList's onPostExecute runs on this same UI thread, and it only runs after
        // onCreate returns.
        cancel=getString(R.string.cancel);
		yes = getString(R.string.yes);
		no= getString(R.string.no);
		pleasewaitc = getString(R.string.pleasewait_content);
		serverpb = getString(R.string.serverpb);
		exception = getString(R.string.exception);
		internetpb = getString(R.string.internetpb);
		ok = getString(R.string.ok);
		dataerror =  getString(R.string.dataerror);
		emptyfolder = getString(R.string.emptyfolder);
		lastpage = getString(R.string.lastpage);
		firstpage = getString(R.string.firstpage);
		// The nested tasks use this shared instance. getFriendsPage creates its own instance
		// instead, because it can run before this line is reached.
		userFunction = new UserFunctions();
		
		adsrel = (RelativeLayout)findViewById(R.id.adsrel);
		// Only the "0" flag loads a banner into the layout's adView. Both the close and the
		// load-failure callbacks collapse the whole adsrel container.
		if(mIsPremium.equals("0"))
		{
			final AdView adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(getString(R.string.adsBannerId));
			mAdView = (AdView) this.findViewById(R.id.adView);
			
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			mAdView.setAdListener(new AdListener() {
			    @Override
			    public void onAdClosed() {
			    	// When the ad closes, the container is removed from the layout with GONE
			    	// rather than just hidden, so it no longer takes up space.
			    	adsrel.setVisibility(View.GONE);
			    	
			    }

			    @Override
			    public void onAdFailedToLoad(LoadAdError errorCode) {
			    	adsrel.setVisibility(View.GONE);
			    	
			    }

			    @Override
			    public void onAdOpened() {
			    	
			    }

				@Override
				public void onAdLoaded() {
					
				}
			});
		}else {
			// Any flag other than "0" removes the container at once, and no ad request is made.
			adsrel.setVisibility(View.GONE);
		}

	    // The page label has to be set before start, which also takes the application context and
	    // the user's two ids.
	    ISNSocket isnsocket = new ISNSocket();
		isnsocket.setPage("my-friends");
	    isnsocket.start(getApplicationContext(), iduser, uid);
	    
	    
	}
	


	/**
	 * Shows a list that was already fetched. An er of 600 in the first map makes it discard the
	 * list and reload through PopulateList. Any other value, including error codes, hands the list
	 * straight to friendsAdapter.
	 */
	private void PopulateList2(ArrayList<HashMap<String, String>> contactList)
	{
		
		gridview = (GridView)findViewById(R.id.gridview);
		int er = Integer.parseInt(contactList.get(0).get("er"));
		if(er==600)
        {
        	PopulateList();
        }else
        {
		
		// friendsAdapter gets the whole list, so each map becomes one grid cell.
		adapter = new friendsAdapter(this, contactList,getlangue);
		 gridview.setAdapter(adapter);
		 gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			    	
			       
			        
			        // The profile request reads its three arguments from the ilotr, usernamei and
			        // photo TextViews inside the tapped cell, not from the list data. The cell
			        // layout must therefore contain all three ids.
			        TextView ilotr = (TextView) v.findViewById(R.id.ilotr);
			        String ilotrstring = ilotr.getText().toString();
			        
			        TextView usernamei = (TextView) v.findViewById(R.id.usernamei);
			        String usernamei1 = usernamei.getText().toString();
			        
			        
			        TextView photo = (TextView) v.findViewById(R.id.photo);
			        String photo1 = photo.getText().toString();
			        new openprofile().execute(ilotrstring,usernamei1,photo1);
			        
			        
			        
			    }
			});
        }
        
	}
	
	/**
	 * Fetches page `page` of friends off the UI thread, then fills the grid or shows an alert. It
	 * uses the session fields uid, username and iduser.
	 */
	private void PopulateList()
	{
		
		
		gridview = (GridView)findViewById(R.id.gridview);
		new AsyncTask<Void, Void, ArrayList<HashMap<String, String>>>() {
			@Override
			protected ArrayList<HashMap<String, String>> doInBackground(Void... none) {
				// page is sent as a string; for example, page 1 becomes "1".
				return getFriendsPage(uid, username,iduser,""+page);
			}
			@Override
			protected void onPostExecute(ArrayList<HashMap<String, String>> contactList) {
		int er = Integer.parseInt(contactList.get(0).get("er"));
		// Codes 0 and 1 are treated as data. Any code above 1 shows an alert: for example, 4 shows
		// emptyfolder, while 500, 600 or a server code such as 50 all show internetpb.
		if(er>1)
        {
        	new AlertDialog.Builder(Friendslist.this).setIcon(R.drawable.next).setTitle("INTERNET").setMessage(er==4 ? emptyfolder : internetpb).setPositiveButton(ok, null).show();
        }else
        {
		
		// Friendslist.this is used here because a plain `this` would refer to the anonymous
		// AsyncTask.
		adapter = new friendsAdapter(Friendslist.this, contactList,getlangue);
		 gridview.setAdapter(adapter);
		 gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			    	
			       
			        
			        TextView ilotr = (TextView) v.findViewById(R.id.ilotr);
			        String ilotrstring = ilotr.getText().toString();
			        
			        TextView usernamei = (TextView) v.findViewById(R.id.usernamei);
			        String usernamei1 = usernamei.getText().toString();
			        
			        
			        TextView photo = (TextView) v.findViewById(R.id.photo);
			        String photo1 = photo.getText().toString();
			        new openprofile().execute(ilotrstring,usernamei1,photo1);
			        
			        
			        
			    }
			});
        }
			}
		}.execute();
        
	}
	
	/**
	 * Runs on a worker thread. It always returns a non-empty list whose first map's "er" says what
	 * happened: 600 when the network is unreachable, 500 on a JSON error, the server's own code
	 * when that code is not 1, and 4 when "lo" is 0 or below. Friend maps carry er "1" when there
	 * are several friends, and "0" when there is exactly one.
	 */
	private ArrayList<HashMap<String, String>> getFriendsPage(String iuid, String iusername,String iiduser,String pagenumber)
	{
		
		ArrayList<HashMap<String, String>> contactslist = new ArrayList<HashMap<String, String>>();
		// Looking the view up here is allowed off the UI thread. Changing its image is not, so
		// that change is posted through runOnUiThread further down.
		internet = (ImageView)findViewById(R.id.internet);
		UserFunctions userFunction2 = new UserFunctions();
		// When the network is unreachable, the server is never called and the 600 marker is
		// returned.
		if(userFunction2.isreachible())
		{
        JSONObject json = userFunction2.getfriends(getlangue,iuid,iusername,iiduser,pagenumber);
        try {
        	
        	// JSONObject.getString throws JSONException when "er" is absent, so a reply without
        	// "er" ends up in the 500 branch.
        	if(json.getString("er") != null)
			{
				int er = Integer.parseInt(json.getString("er"));
	        	if(er == 1)
	        	{
	        		contacts = json.getJSONObject("results");
	        		
	        			// "lo" replaces longue and decides the response shape: above 1 means
	        			// parallel arrays, exactly 1 means scalar fields, and anything else counts
	        			// as empty.
	        			longue = Integer.parseInt(json.getString("lo"));
	        			if(longue > 1)
	        			{
	        				// The four parallel arrays are sized to lo and filled up to each JSON
	        				// array's length. The ids, s, p and us arrays are therefore expected
	        				// to hold exactly lo entries each.
	        				int[] idsi = new int[longue];
	        				int[] sexes = new int[longue];//s values
	        				int[] hasPhotos = new int[longue];//p values
	        				
	        				
	        				String[] usersi = new String[longue];//us
	        				
	        				
	        				
	        				
	        				
	        				// Ids come back as strings and are parsed into int, so a non-numeric
	        				// id throws NumberFormatException, which the JSONException handler
	        				// does not catch.
	        				JSONArray tablesarray = contacts.getJSONArray("ids");// ids
	        				for(int i = 0; i< tablesarray.length();i++)
	        				{
	        					idsi[i] = Integer.parseInt(tablesarray.getString(i));
	        				}
	        				
	        				tablesarray = contacts.getJSONArray("s");// s
	        				for(int i = 0; i< tablesarray.length();i++)
	        				{
	        					sexes[i] = Integer.parseInt(tablesarray.getString(i));
	        				}
	        				
	        				tablesarray = contacts.getJSONArray("p");// p
	        				for(int i = 0; i< tablesarray.length();i++)
	        				{
	        					hasPhotos[i] = Integer.parseInt(tablesarray.getString(i));
	        				}
	        				
	        				tablesarray = contacts.getJSONArray("us");//us
	        				for(int i = 0; i< tablesarray.length();i++)
	        				{
	        					usersi[i] = tablesarray.getString(i);
	        				}
	        				
	        				
	        				
	        				// Index i of all four arrays describes the same friend, and each index
	        				// produces one map in the same order.
	        				int indice = 0;
	        				
	        				while(indice < longue)
	        				{

	    	        			int idchat =   idsi[indice];
	    	        			int sex =   sexes[indice];//s
	    	        			int hasPhoto =   hasPhotos[indice];//p
	    	        			String usernamei =  usersi[indice];//us

	    	        			
	    	        			
	    	        			
	    	        			HashMap<String, String> map = new HashMap<String, String>();
	    	        			
	    	        			// when p is 0 the id holds a code derived from s instead of the user name
	    	        			String idfr = usernamei;
	    	        			if(hasPhoto==0)
	    	        			{
	    	        				
	    	        				// Worked examples: p 0 and s 1 give id "1"; p 0 and s 2 give
	    	        				// id "2"; p 1 keeps the user name as the id.
	    	        				if(sex == 1)
	    	        				{
	    	        					idfr = "1";
	    	        				}else{
	    	        					idfr = "2";
	    	        				}
	    	        				
	    	        			}
	    	        			
	    	        			
	    	        			
	    	        			
	    	        			
	    	        			// Each map repeats er and the total count l, so any cell's map can
	    	        			// report the list status.
	    	        			map.put("er", "1");
	    	        	        map.put("l", ""+longue);
	    	        			map.put(TAG_USER, usernamei);
	    	                	map.put(TAG_ID, ""+idfr);
	    	                	map.put(TAG_IDCHAT, ""+idchat);
	    	        			
	    	        			
	    	        			contactslist.add(map);
	    	        			
	    	        			indice++;
	        				}
	        			}else if(longue == 1)
	        			{
	        					// With a single friend the server sends ids, p, s and us as plain
	        					// values rather than arrays, so they are read directly.
	        					int idchat =   Integer.parseInt(contacts.getString("ids"));
	    	        			int hasPhoto =   Integer.parseInt(contacts.getString("p"));//p
	    	        			int sex =   Integer.parseInt(contacts.getString("s"));//s
	    	        			
	    	        			String usernamei =  contacts.getString("us");//us
	        					
	        					
	        					HashMap<String, String> map = new HashMap<String, String>();
	    	        			
	        					String idfr = usernamei;
	        					if(hasPhoto==0)
	    	        			{
	        						
	        						if(sex == 1)
		        					{
		        						idfr = "1";
		        					}else{
		        						idfr = "2";
		        					}

	    	        			}
	        					
	        					    
	        					
	            				// A single friend is tagged er "0", not "1". Both pass the er>1
	            				// test in PopulateList.
	            				map.put("er", ""+0);
	    	        	        map.put("l", ""+longue);
	        						map.put(TAG_USER, usernamei);
		                        	map.put(TAG_ID, ""+idfr);
		                        	map.put(TAG_IDCHAT, ""+idchat);
	                        	
		                   	   contactslist.add(map);
	                        	
	        					
	        				
	        			}else
	        			{
	        				// An lo of 0 or below yields a single map with er "4", which
	        				// PopulateList shows as the empty-folder message.
	        				HashMap<String, String> map = new HashMap<String, String>();
	        				map.put("er", "4");
	        				contactslist.add(map);
	        			}
        			
	        		
	        		
	        		
	        	}else
	        	{
	        		// A non-1 server code is passed through as is, so the caller's alert can react
	        		// to it.
	        		HashMap<String, String> map = new HashMap<String, String>();
	        		map.put("er", ""+er);
	        		contactslist.add(map);
	        	}
	        	
	        	
	        	
			}
        
       
} catch (JSONException e) {
	// Maps added before the parse failure are dropped, so the caller sees only the 500 marker.
	contactslist.clear();
	HashMap<String, String> map = new HashMap<String, String>();
	map.put("er", "500");
	contactslist.add(map);
}
        // The connected icon is set once a reply has been received, even if that reply carried an
        // error code or failed to parse.
        runOnUiThread(new Runnable() { public void run() { internet.setImageResource(R.drawable.connected); } });
        return contactslist;
		}else{
			
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("er", "600");
			contactslist.add(map);
			
			return contactslist;
		}
        
	}
	
	
	
	
	
	
	/**
	 * Shows the spinner before the own-profile request starts; openmyprof hides it again in both
	 * of its outcomes.
	 */
	public void profileclicked(View v)
    {
		progressBar1.setVisibility(View.VISIBLE);
		new openmyprof().execute(iduser,username);
	}

	public void searchclicked(View v)
    {
		progressBar1.setVisibility(View.VISIBLE);
		// The search always opens at page "1".
		new opensearch().execute(uid,username,iduser,"1");
	}
	public void chatclicked(View v)
    {
		progressBar1.setVisibility(View.VISIBLE);
		openchat();
	}
	public void inboxclicked(View v)
    {
		progressBar1.setVisibility(View.VISIBLE);
		// The inbox always opens at page "1", using the same session ids as the search.
		new openinbox().execute(uid,username,iduser,"1");
	}
	
/**
 * Routed through onBackPressed so that both the on-screen button and the back key go through the
 * same path.
 */
public void goback(View v)
    {
		onBackPressed();
	}

public void gohome(View v)
{
	Intent inbox1 = new Intent(getApplicationContext(),DashboardActivity.class);
	inbox1.putExtra("mIsPremium", mIsPremium);
	// CLEAR_TOP removes any activities that sit above an existing dashboard in the task. finish()
	// then closes this screen too.
	inbox1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivityForResult(inbox1, 0);
	finish();
	
}//end go home

public void openchat()
{
	
	// Opens the chat screen straight away with the session extras, without a network call first.
	Intent profile = new Intent(getApplicationContext(),Chat.class);
	profile.putExtra("mIsPremium", mIsPremium);
	profile.putExtra("getlangue", getlangue);
	profile.putExtra("username", username);
	profile.putExtra("iduser", iduser);
	profile.putExtra("uid", uid);
	profile.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);   
	startActivityForResult(profile, 0);
	

	
	 
}

	
/**
 * Loads page 1 of the inbox, retrying in the background. On er 0 it opens Inboxlist with the list;
 * any other code shows an alert that matches the code.
 */
private class openinbox extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
	 
    
	@Override
    protected ArrayList<HashMap<String, String>> doInBackground(final String... args) {
		 ArrayList<HashMap<String, String>> contactList = null;
		 HashMap<String, String> oo = null;
		int cinboxp = 0;
    	// Each failed attempt sleeps 1 s before the next. For example, with aessayer at 3 and
    	// every reply failing, there are three calls and about 3 s of sleeping, and the last
    	// failing list is returned.
    	while(cinboxp<userFunction.aessayer)
    	{
    		synchronized (this) {
    			contactList = userFunction.GetInbox(args[0],args[1],args[2],args[3],getlangue);
    			oo = contactList.get(0);
    			int er = Integer.parseInt(oo.get("er"));
    			
    			// 0 and 3 are final answers, anything else is retried after a pause
    			if(er==0||er==3)
    			{
    				break;
    			}else{
    				SystemClock.sleep(1000);
    				cinboxp++;
    			}
    			
				
			}
    	}
		return contactList;
    }
	
	
	@Override
    protected void onPreExecute() {
        
		progressBar1.setVisibility(View.VISIBLE);
    }
 
    @Override
    protected void onPostExecute(final ArrayList<HashMap<String, String>> contactList) {
        
    	HashMap<String, String> contact = contactList.get(0);
    	
    	int er = Integer.parseInt(contact.get("er"));
    	// Only a 0 in the first map counts as success, and that map also supplies the page count.
    	if (er == 0) {
          
          String nbPage = contact.get("nbPage");
        	 
        	Intent inbox = new Intent(getApplicationContext(),Inboxlist.class);
 			inbox.putExtra("mIsPremium", mIsPremium);
 			inbox.putExtra("getlangue", getlangue);
 			inbox.putExtra("username", username);
 			inbox.putExtra("iduser", iduser);
 			inbox.putExtra("uid", uid);
 			inbox.putExtra("nbPage", nbPage);
 			// The entire fetched list is handed to the next screen, so Inboxlist can show it
 			// without requesting it again.
 			inbox.putExtra("contactList", contactList);
 			inbox.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
 			startActivityForResult(inbox, 0);
 			
 			progressBar1.setVisibility(View.INVISIBLE);
           
          
       }else {
           
           AlertDialog.Builder builder = new AlertDialog.Builder(Friendslist.this);
           builder.setIcon(R.drawable.next);
           
           // Code to message mapping: 100 gives dataerror, 500 gives exception, 50 gives serverpb,
           // 3 gives emptyfolder, and any other code gives internetpb.
           if(er ==100)
           {
           	builder.setTitle("Error");
           	builder.setMessage(dataerror);
           } else if(er ==500)
           	
           {
           	builder.setTitle("INTERNET");
           	builder.setMessage(exception);
           	
           }else if(er==50)
           {
           	builder.setTitle("INTERNET");
           	builder.setMessage(serverpb);
           	
           }else if(er==3)
           {
           	builder.setTitle("EMPTY FOLDER");
           	builder.setMessage(emptyfolder);
           	
           }else{
           	builder.setTitle("INTERNET");
           	builder.setMessage(internetpb);
           	
           }
           
          
           // The OK listener does nothing, so tapping it just dismisses the dialog.
           builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
               
               public void onClick(DialogInterface dialog, int which) {
                 
               }
               
           });
           
           
           
           builder.show();
           
           progressBar1.setVisibility(View.INVISIBLE);
       }
        
    }
}
    
    
    
/**
 * Loads page 1 of the search results with retries. On er 0 it opens Searchlist with the list,
 * marked "filtered" "0"; any other code shows an alert.
 */
private class opensearch extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
 
    
	@Override
    protected ArrayList<HashMap<String, String>> doInBackground(final String... args) {
		 ArrayList<HashMap<String, String>> contactList = null;
		 HashMap<String, String> oo = null;
		int cinboxp = 0;
    	while(cinboxp<userFunction.aessayer)
    	{
    		synchronized (this) {
    			// getInfoForSearch takes the language first, followed by the args in the order
    			// they were passed: uid, username, iduser and the page string.
    			contactList = userFunction.getInfoForSearch(getlangue, args[0],args[1], args[2], args[3]);
    			oo = contactList.get(0);
    			int er = Integer.parseInt(oo.get("er"));
    			
    			// 0 and 100 are final answers, anything else is retried after a pause
    			if(er==0||er==100)
    			{
    				break;
    			}else{
    				SystemClock.sleep(1000);
    				cinboxp++;
    			}
    			
				
			}
    	}
		return contactList;
    }
	
	
	
	@Override
    protected void onPreExecute() {
        
		progressBar1.setVisibility(View.VISIBLE);
    }
 
    @Override
    protected void onPostExecute(final ArrayList<HashMap<String, String>> contactList) {
        
    	HashMap<String, String> contact = contactList.get(0);
    	
    	int er = Integer.parseInt(contact.get("er"));
    	if (er == 0) {
          
         
        	
        	
        	 String nbPage = contactList.get(0).get("nbPage");
             
             Intent ichat = new Intent(getApplicationContext(),Searchlist.class);
             ichat.putExtra("filtered", "0");
             ichat.putExtra("username", username);
             ichat.putExtra("iduser", iduser);
             ichat.putExtra("uid", uid);
             ichat.putExtra("getlangue", getlangue);
             ichat.putExtra("mIsPremium", mIsPremium);
             ichat.putExtra("nbPage", nbPage);
             ichat.putExtra("contactList", contactList);
             ichat.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);   
             
             startActivityForResult(ichat, 0);
             
            
            progressBar1.setVisibility(View.INVISIBLE);
            
         
         
       }else {
           
           AlertDialog.Builder builder = new AlertDialog.Builder(Friendslist.this);
           builder.setIcon(R.drawable.next);
           
           if(er ==100)
           {
           	builder.setTitle("Error");
           	builder.setMessage(dataerror);
           } else if(er ==500)
           	
           {
           	builder.setTitle("INTERNET");
           	builder.setMessage(exception);
           	
           }else if(er==50)
           {
           	builder.setTitle("INTERNET");
           	builder.setMessage(serverpb);
           	
           }else if(er==3)
           {
           	builder.setTitle("EMPTY FOLDER");
           	builder.setMessage(emptyfolder);
           	
           }else{
           	builder.setTitle("INTERNET");
           	builder.setMessage(internetpb);
           	
           }
           
          
           builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
               
               public void onClick(DialogInterface dialog, int which) {
                 
               }
               
           });
           
           
           
           builder.show();
           
           progressBar1.setVisibility(View.INVISIBLE);
       }
        
    }
}
    
    
/**
 * Fetches the tapped friend's full profile from the three cell values, together with the session
 * ids. On er 0 it opens Profile with every field copied from the first map.
 */
private class openprofile extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
 
    
	@Override
    protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
		 ArrayList<HashMap<String, String>> contactList = null;
		 HashMap<String, String> oo = null;
		int cinboxp = 0;
    	while(cinboxp<userFunction.aessayer)
    	{
    		synchronized (this) {
    			// args holds the ilotr, usernamei and photo strings, in the order the grid click
    			// handler passes them.
    			contactList = userFunction.getInfoProfile(getlangue, uid,iduser, args[0],args[1],args[2]);
    			oo = contactList.get(0);
    			int er = Integer.parseInt(oo.get("er"));
    			
    			// 0 and 100 are final answers, anything else is retried after a pause
    			if(er==0||er==100)
    			{
    				break;
    			}else{
    				SystemClock.sleep(1000);
    				cinboxp++;
    			}
    			
				
			}
    	}
		return contactList;
    }
	
	
	
	@Override
    protected void onPreExecute() {
        
		progressBar1.setVisibility(View.VISIBLE);
    }
 
    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> contactList) {
        
    	HashMap<String, String> contact = contactList.get(0);
    	
    	int er = Integer.parseInt(contact.get("er"));
    	// A 100 reply ends the retries but falls to the generic problem alert, because only 0 and
    	// 600 have their own branches here.
    	if (er == 0) {
          
         
         
      	  Intent profile = new Intent(getApplicationContext(),Profile.class);
      	  profile.putExtra("getlangue", getlangue);
      	  profile.putExtra("username", username);
      	  profile.putExtra("iduser", iduser);
      	  profile.putExtra("uid", uid);
      	  // Each extra is copied from the reply map under the same key, so a key missing from the
      	  // reply arrives in Profile as null.
      	  profile.putExtra("ilotr", contact.get("ilotr"));
      	  profile.putExtra("ulotr", contact.get("ulotr"));
      	  profile.putExtra("photo", contact.get("photo"));
      	  profile.putExtra("job", contact.get("job"));
      	  profile.putExtra("lookingfor", contact.get("lookingfor"));
      	  profile.putExtra("actualrel", contact.get("actualrel"));
      	  profile.putExtra("annonce", contact.get("annonce"));
      	  profile.putExtra("annonce2", contact.get("annonce2"));
      	  profile.putExtra("registered", contact.get("registered"));
      	  profile.putExtra("yeux", contact.get("yeux"));
      	  profile.putExtra("cheuveux", contact.get("cheuveux"));
      	  profile.putExtra("physique", contact.get("physique"));
      	  profile.putExtra("demenage", contact.get("demenage"));
      	  profile.putExtra("fumeur", contact.get("fumeur"));
      	  profile.putExtra("aenfants", contact.get("aenfants"));
      	  profile.putExtra("veuenfants", contact.get("veuenfants"));
      	  profile.putExtra("religion", contact.get("religion"));
      	  profile.putExtra("country", contact.get("country"));
      	  profile.putExtra("age1", contact.get("age1"));
      	  profile.putExtra("rating", contact.get("rating"));
      	  String lastseen = contact.get("lastseen");
      	  profile.putExtra("lastseen", lastseen);
      	  String indice = contact.get("indice");
      	  profile.putExtra("indice",indice);
      	  String indicet = contact.get("indicet");
      	  profile.putExtra("indicet",indicet);
      	  profile.putExtra("astro",contact.get("astro"));
          
          startActivity(profile);
          
          progressBar1.setVisibility(View.INVISIBLE);
          
         
         
       }else if(er==600)
       {
    	   // A 600 reply shows the connection message. Any other non-zero code shows the fixed
    	   // English text below.
    	   AlertDialog.Builder builder = new AlertDialog.Builder(Friendslist.this);
           builder.setIcon(R.drawable.next);
           
           
           builder.setTitle("INTERNET");
           builder.setMessage(internetpb);
           
           
         
          
           builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
               
               public void onClick(DialogInterface dialog, int which) {
                 
               }
               
           });
           
           
           
           builder.show();
           
           progressBar1.setVisibility(View.INVISIBLE);
       }else
       {
    	   AlertDialog.Builder builder = new AlertDialog.Builder(Friendslist.this);
           builder.setIcon(R.drawable.next);
           
           
           builder.setTitle("PROBLEM");
           builder.setMessage("a problem occured, try again!");
           
           
         
          
           builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
               
               public void onClick(DialogInterface dialog, int which) {
                 
               }
               
           });
           
           
           
           builder.show();
           
           progressBar1.setVisibility(View.INVISIBLE);
       }
        
    }
}
    
/**
 * Fetches the signed-in user's own profile and opens MyProfile. It retries until the reply is 0,
 * or until aessayer attempts have been used up.
 */
private class openmyprof extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
 
    
	@Override
    protected ArrayList<HashMap<String, String>> doInBackground(final String... args) {
		 ArrayList<HashMap<String, String>> contactList = null;
		 HashMap<String, String> oo = null;
		int cinboxp = 0;
    	while(cinboxp<userFunction.aessayer)
    	{
    		synchronized (this) {
    			// The call uses the session fields uid and iduser.
    			contactList = userFunction.getInfoMyProfile(getlangue,uid, iduser);
    			oo = contactList.get(0);
    			int er = Integer.parseInt(oo.get("er"));
    			
    			// only 0 is final, anything else is retried after a pause
    			if(er==0)
    			{
    				break;
    			}else{
    				SystemClock.sleep(1000);
    				cinboxp++;
    			}
    			
				
			}
    	}
		return contactList;
    }
	
	
	
	@Override
    protected void onPreExecute() {
        
		progressBar1.setVisibility(View.VISIBLE);
    }
 
    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> contactList) {
        
    	HashMap<String, String> contact = contactList.get(0);
    	
    	int er = Integer.parseInt(contact.get("er"));
    	// The MyProfile extras include email and the living-in fields, which the friend Profile
    	// screen does not receive.
    	if (er == 0) {
          
         
         
      	  Intent profile = new Intent(getApplicationContext(),MyProfile.class);
			profile.putExtra("username", username);
			profile.putExtra("iduser", iduser);
			profile.putExtra("uid", uid);
          	profile.putExtra("mIsPremium", mIsPremium);
           profile.putExtra("email", contact.get("email"));
           profile.putExtra("photo", contact.get("photo"));
           profile.putExtra("livingin", contact.get("livingin"));
           profile.putExtra("livinginc", contact.get("livinginc"));
           profile.putExtra("job", contact.get("job"));
           profile.putExtra("lookingfor", contact.get("lookingfor"));
           profile.putExtra("actualrel", contact.get("actualrel"));
           profile.putExtra("annonce", contact.get("annonce"));
           profile.putExtra("registered", contact.get("registered"));
           profile.putExtra("yeux", contact.get("yeux"));
           profile.putExtra("cheuveux", contact.get("cheuveux"));
           profile.putExtra("physique", contact.get("physique"));
           profile.putExtra("demenage", contact.get("demenage"));
           profile.putExtra("fumeur", contact.get("fumeur"));
           profile.putExtra("aenfants", contact.get("aenfants"));
           profile.putExtra("veuenfants", contact.get("veuenfants"));
           profile.putExtra("religion", contact.get("religion"));
           profile.putExtra("country", contact.get("country"));
           profile.putExtra("age1", contact.get("age1"));
           profile.putExtra("rating", contact.get("rating"));
           profile.putExtra("getlangue", getlangue);
           
           startActivity(profile);
           
          progressBar1.setVisibility(View.INVISIBLE);
          
         
         
       }else {
           
    	   
           
           AlertDialog.Builder builder = new AlertDialog.Builder(Friendslist.this);
           builder.setIcon(R.drawable.next);
           
           // This mapping has no branch for 3, so a 3 reply falls through to internetpb.
           if(er ==100)
           {
           	builder.setTitle("Error");
           	builder.setMessage(dataerror);
           } else if(er ==500)
           	
           {
           	builder.setTitle("INTERNET");
           	builder.setMessage(exception);
           	
           }else if(er==50)
           {
           	builder.setTitle("INTERNET");
           	builder.setMessage(serverpb);
           	
           }else{
           	builder.setTitle("INTERNET");
           	builder.setMessage(internetpb);
           	
           }
           
          
           builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
               
               public void onClick(DialogInterface dialog, int which) {
                 
               }
               
           });
           
           
           // Both dialog buttons only close the dialog; neither retries the request.
           builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
               
               public void onClick(DialogInterface dialog, int which) {
                 
           }
               
           });
           
           
           
           builder.create();
           
           builder.show();
           progressBar1.setVisibility(View.INVISIBLE);
       }
        
    }
}
    
    	
/**
 * Reloads the grid with page `page` of getInfoForSeen results. It stops retrying on 0 (data) or 3
 * (last page).
 */
private class nextpage extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
 
    
	@Override
    protected ArrayList<HashMap<String, String>> doInBackground(final String... args) {
		 ArrayList<HashMap<String, String>> contactList = null;
		 HashMap<String, String> oo = null;
		int cinboxp = 0;
    	while(cinboxp<userFunction.aessayer)
    	{
    		synchronized (this) {
    			contactList = userFunction.getInfoForSeen(getlangue,uid,username,iduser,""+page);
    			oo = contactList.get(0);
    			int er = Integer.parseInt(oo.get("er"));
    			
    		
    			if(er==0||er==3)
    			{
    				break;
    			}else{
    				SystemClock.sleep(1000);
    				cinboxp++;
    			}
    			
				
			}
    	}
		return contactList;
    }
	
	
	
	
	@Override
    protected void onPreExecute() {
        
		progressBar1.setVisibility(View.VISIBLE);
    }
 
    @Override
    protected void onPostExecute(ArrayList<HashMap<String, String>> contactList) {
        
    	HashMap<String, String> contact = contactList.get(0);
    	
    	int er = Integer.parseInt(contact.get("er"));
    	// On success the adapter is replaced with one built from the new list, and the click
    	// handler is attached again so taps still open profiles.
    	if (er == 0) {
          
         
         
    		internet = (ImageView)findViewById(R.id.internet);
    		 gridview.setAdapter(adapter);
    		adapter = new friendsAdapter(Friendslist.this, contactList,getlangue);
    		 gridview.setAdapter(adapter);
    		 gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    			    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    			    	
    			       
    			        
    			        TextView ilotr = (TextView) v.findViewById(R.id.ilotr);
    			        String ilotrstring = ilotr.getText().toString();
    			        
    			        TextView usernamei = (TextView) v.findViewById(R.id.usernamei);
    			        String usernamei1 = usernamei.getText().toString();
    			        
    			        
    			        TextView photo = (TextView) v.findViewById(R.id.photo);
    			        String photo1 = photo.getText().toString();
    			        new openprofile().execute(ilotrstring,usernamei1,photo1);
    			        
    			        
    			        
    			    }
    			});
    		
         
         
       }else if(er == 3)
       {
    	   
              
           
           // A 3 reply leaves the grid and page as they were and only reports that the last page
           // has been reached.
           AlertDialog.Builder builder = new AlertDialog.Builder(Friendslist.this);
           builder.setIcon(R.drawable.next);
           
           
           builder.setTitle("Last page");
           builder.setMessage(lastpage);
           
           
         
          
           builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
               
               public void onClick(DialogInterface dialog, int which) {
                 
               }
               
           });
           
           
           
           
           
           builder.show();
       
       }else {
           
    	   
           
           // On any other code the connection alert is shown, and page is then adjusted according
           // to backnext.
           AlertDialog.Builder builder = new AlertDialog.Builder(Friendslist.this);
           builder.setIcon(R.drawable.next);
           
           
           builder.setTitle("INTERNET");
           builder.setMessage(internetpb);
           
           
         
          
           builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
               
               public void onClick(DialogInterface dialog, int which) {
                 
               }
               
           });
           
           
           
           
           
           builder.show();
        
           
          
           
           
           
           // For example, backnext 1 with page 3 sets page to 2. backnext 1 with page 1 leaves it
           // at 1, and backnext 2 with page 3 sets it to 4. backnext 0 leaves page unchanged.
           if(backnext == 1&&page>1)
   		{
   			page--;
   		}else if(backnext == 2)
   		{
   			page++;
   		}
           
       
       }
    	
    	// Unlike the other tasks, this one hides the spinner once at the end, after all three
    	// outcomes.
    	progressBar1.setVisibility(View.INVISIBLE);

    }
}
    

}
