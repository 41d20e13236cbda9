/*
 * Shows one page of user search results in a grid. The first page comes from the list passed in
 * the launching Intent, and later pages are fetched through UserFunctions on background
 * AsyncTasks. Every result list is an ArrayList of string maps whose first map carries an "er"
 * status code: 0 means rows are present, and other values pick an error dialog. The 1-based page
 * and total page count are fields shared by the next/previous buttons and the nextpage task, which
 * calls the plain search or the filtered search depending on the filtered flag read at start.
 * Tapping a cell fetches that profile and opens Profile, while the bottom actions fetch data first
 * and then open MyProfile or Inboxlist, or open Chat directly, forwarding language, username,
 * iduser, uid and the premium flag.
 */
package com.valretra.brazilchat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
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

/**
 * Views are touched on the main thread in onCreate and in the tasks' onPreExecute/onPostExecute,
 * but getSearchPage also looks up views while it runs inside PopulateList's doInBackground.
 */
public class Searchlist extends Activity {
	/**
	 * Keys of each row map that getSearchPage builds; the same map also gets "li", "nbPage" and
	 * "er" entries written as literals.
	 */
	private static final String TAG_ID = "id";
	private static final String TAG_USER = "usernamei";
	private static final String TAG_AGE = "age";
	private static final String TAG_COUNTRY = "country";
	private static final String TAG_IDCHAT = "idchat";
	private static final String TAG_LASTSEEN = "lastseen";
	/**
	 * The "pgnb" key holds the number of rows on the page as text, for example "3" when the server
	 * reports longue 3.
	 */
	private static final String TAG_LONGUEUR = "pgnb";
	private TextView lblName,thetitle;
	/**
	 * countryf, cityf, prof, photof, sexf, ageminf and agemf are read from the Intent only when
	 * filtered is true, and nextpage passes them to GetFilter.
	 */
	private String username,iduser,uid,photof,countryf,cityf,prof,agemf,ageminf,sexf,getlangue;
	/**
	 * page starts at the field default 0 and is set to 1 in onCreate; nbPage is the total page
	 * count from the Intent, and next is allowed only while page is below it.
	 */
	private int page, nbPage;
	
	/**
	 * Localized strings cached in onCreate and read later by the error dialogs.
	 */
	String ok,cancel,no,yes,pleasewaitc,serverpb,exception,internetpb,dataerror,emptyfolder;

	JSONObject contacts = null;
	UserFunctions userFunctions;
	ArrayList<HashMap<String,String>> InfoList;
	LazyAdapter adapter;

	ProgressBar progressBar1;
	GridView gridview;
	ImageView internet;
	ImageButton next, previous;
	/**
	 * True only when the "filtered" extra parses to 1; nextpage uses it to choose GetFilter over
	 * getInfoForSearch.
	 */
	private boolean filtered = false;
	Button filterb;
	RelativeLayout adsrel;
    private AdView mAdView;
	/**
	 * "0" turns the banner on; any other value, including the "1" set when the extra is absent,
	 * hides the ad container. The value is forwarded to the screens opened from here.
	 */
	String mIsPremium;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent iin= getIntent();
		getlangue = iin.getStringExtra("getlangue");
		// The "filtered" extra, like "nbPage" below, must be a numeric string, since
		// Integer.parseInt throws NumberFormatException on null or non-numeric text.
		String fi=iin.getStringExtra("filtered");
		int fo=Integer.parseInt(fi);
		if(fo==1) filtered=true;
		else filtered=false;
		username = iin.getStringExtra("username");
		iduser = iin.getStringExtra("iduser");
		uid = iin.getStringExtra("uid");
		if(iin.hasExtra("mIsPremium")){mIsPremium = iin.getStringExtra("mIsPremium");
		}else{mIsPremium = "1";}
		// Switches resources to the passed language when the current locale's string form differs.
		// For example, a current "pt_BR" does not equal "pt", so "pt" is applied. This runs before
		// setContentView so that the layout and every getString below use that language.
		if (!getResources().getConfiguration().locale.toString().equals(getlangue)) {
	         Locale locale = new Locale(getlangue);
	         Locale.setDefault(locale);
	         Configuration config = new Configuration();
	         config.locale = locale;
	         getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	    }
		setContentView(R.layout.searchlist);
		gridview = (GridView) findViewById(R.id.gridview);
		thetitle=(TextView) findViewById(R.id.thetitle);
	    thetitle.setText(getString(R.string.searchtitle));

		userFunctions = new UserFunctions();
		// A fresh instance has page 0, so it becomes 1 here before the page label is set to match.
		if(page==0)page=1;
		String np=iin.getStringExtra("nbPage");
		nbPage= Integer.parseInt(np);
		lblName = (TextView)findViewById(R.id.pgnb);
		lblName.setText(page+"");

		// The list's first map must hold an "er" code. Both branches hand the same list to
		// fillthepage, and the filtered branch first stores the criteria needed to fetch later
		// filtered pages.
		@SuppressWarnings("unchecked")
		ArrayList<HashMap<String, String>> ii= (ArrayList<HashMap<String, String>>)iin.getSerializableExtra("contactList");
		InfoList=ii;
		if(!filtered){
			fillthepage(ii);
		}
		else{
			countryf = iin.getStringExtra("livinginres");
			cityf = iin.getStringExtra("cityres");
			prof = iin.getStringExtra("prores");
			photof = iin.getStringExtra("photof");
		    sexf = iin.getStringExtra("sexf");
	        ageminf = iin.getStringExtra("ageminf");
			agemf = iin.getStringExtra("agemf");
			fillthepage(InfoList);
		}
		// prof becomes "" when it was not supplied; nextpage also maps "" and the literal "null"
		// to "" before each filtered fetch.
		if(prof==null) prof="";
		filterb= (Button)findViewById(R.id.filterb);
		// Opens Filtering for result with request code 0 and CLEAR_TOP, passing language,
		// username, iduser and uid.
		filterb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(getApplicationContext(), Filtering.class);
				in.putExtra("getlangue",getlangue);
				in.putExtra("username",username);
				in.putExtra("iduser",iduser);
				in.putExtra("uid",uid);
			    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(in, 0);
			}
		});
		filterb.setText(getString(R.string.filterb));
		
		// fillthepage may already have started a task, but the task's onPostExecute runs on the
		// main thread only after onCreate returns, so these strings are set by the time any dialog
		// reads them.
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
		
		progressBar1=(ProgressBar)findViewById(R.id.activityv);
		progressBar1.setVisibility(View.INVISIBLE);
		next= (ImageButton) findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// For example, on page 2 of 5 the field becomes 3 before the fetch starts. If that
				// fetch fails, nextpage restores the value from the label.
				if(page<nbPage){
					page++;
					new nextpage().execute();
				}
			}
		});
		previous= (ImageButton) findViewById(R.id.previous);
		previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The condition equals page >= 2; on page 1 it evaluates to 1-1-1 = -1, so nothing
				// happens.
				if((page-1)-1>=0){
					page--;
					new nextpage().execute();
				}
			}
		});
		

		adsrel=(RelativeLayout) findViewById(R.id.adsrel);
		// Ads run only for "0". The request is loaded into the layout's adView (mAdView), and
		// adsrel, the container, is hidden when the load fails or the ad is closed, which removes
		// the banner area.
		if(mIsPremium.equals("0")){
			// Ads
		    final AdView adView = new AdView(Searchlist.this);
		    adView.setAdSize(AdSize.BANNER);
		    adView.setAdUnitId(Searchlist.this.getString(R.string.adsBannerId));
			mAdView = (AdView) findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			mAdView.setAdListener(new AdListener() {
			    @Override
			    public void onAdFailedToLoad(LoadAdError adError) {
					adsrel.setVisibility(View.GONE);
			        // Code to be executed when an ad request fails.
			    }
			    @Override
			    public void onAdOpened() {
			        // Code to be executed when an ad opens an overlay that
			        // covers the screen.
			    }
			    @Override
			    public void onAdLoaded() {
			    }
			    @Override
			    public void onAdClosed() {
					adsrel.setVisibility(View.GONE);
			    }
			});
		}else{
			adsrel.setVisibility(View.GONE);
		}

        // Starts an ISNSocket tagged with the page name "search" and the user's iduser and uid.
        ISNSocket m=new ISNSocket();
        m.setPage("search");
        m.start(getApplicationContext(),iduser,uid);
	}
	/**
	 * Requires a non-empty list whose first "er" parses as an int, since get(0) and parseInt are
	 * applied directly. A code of 0 shows the rows. Any other code shows the list too when
	 * connesso reports true, and PopulateList2 reloads if that code is 600. Otherwise it falls
	 * back to a fresh search for page 1.
	 */
	private void fillthepage(ArrayList<HashMap<String, String>> i){
		if( Integer.parseInt(i.get(0).get("er"))==0){
			PopulateList2(i);
		}
		else{
			if (userFunctions.connesso(Searchlist.this))
			{
				PopulateList2(i);
			}else{
				new opensearch().execute(uid, username, iduser, "1");
			}
		}
	}
	/**
	 * Code 600 means the list holds no rows, so the current page is reloaded in the background.
	 * Any other code builds the grid. The click handler reads ilotr, usernamei and photo from
	 * TextViews inside the tapped cell, so LazyAdapter's item views must contain those ids.
	 */
	private void PopulateList2(ArrayList<HashMap<String, String>> ii) {
		if(Integer.parseInt(ii.get(0).get("er"))==600){
			PopulateList();
		}else{
			gridview = (GridView) findViewById(R.id.gridview);
			adapter = new LazyAdapter(this, ii,getlangue);
			gridview.setAdapter(adapter);
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {  
					String ilotr = ((TextView) v.findViewById(R.id.ilotr)).getText().toString();
					String usernamei = ((TextView) v.findViewById(R.id.usernamei)).getText().toString();
					String photo=((TextView) v.findViewById(R.id.photo)).getText().toString();
					new openprofile().execute(ilotr,usernamei,photo);
				}
			}); 
		}
	}
	/**
	 * Refetches the current page through getSearchPage off the main thread. Any non-zero code
	 * shows the internet dialog. Unlike nextpage, this does not change the page field or its
	 * label.
	 */
	private void PopulateList() {
		new AsyncTask<Void, Void, ArrayList<HashMap<String, String>>>() {
			@Override
			protected ArrayList<HashMap<String, String>> doInBackground(Void... none) {
				return getSearchPage(uid, username, iduser, ""+page);
			}
			@Override
			protected void onPostExecute(ArrayList<HashMap<String, String>> temp) {
				if(Integer.parseInt(temp.get(0).get("er"))!=0){
					new AlertDialog.Builder(Searchlist.this).setIcon(R.drawable.next).setTitle("INTERNET").setMessage(internetpb).setPositiveButton(ok, null).show();
				}else{
					adapter = new LazyAdapter(Searchlist.this, temp,getlangue);
					gridview.setAdapter(adapter);
					gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
						public void onItemClick(AdapterView<?> parent, View v, int position, long id) {  
							String ilotr = ((TextView) v.findViewById(R.id.ilotr)).getText().toString();
							String usernamei = ((TextView) v.findViewById(R.id.usernamei)).getText().toString();
							String photo=((TextView) v.findViewById(R.id.photo)).getText().toString();
							new openprofile().execute(ilotr,usernamei,photo);
						}
					}); 
				}
			}
		}.execute();
	}
	/**
	 * Maps the outcome to a single "er" code: 600 when isreachible is false and no request is
	 * made; rows tagged "0" when the server's "er" is 0; 50 for server code 1; 100 for code 2 or
	 * any other code; 500 when a JSONException is thrown. Error outcomes return a list of exactly
	 * one map holding only "er".
	 */
	private ArrayList<HashMap<String, String>> getSearchPage(String uid, String username, String iduser, String page) {
		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
		internet=(ImageView)findViewById(R.id.internet);
		lblName = (TextView)findViewById(R.id.pgnb);
        if (userFunctions.isreachible())
        	{
    		JSONObject json = userFunctions.remplisearch(getlangue , uid, username, iduser, page);
    		try {
    			String va =json.getString("er");
    			if(va!=null)
    			{
    				int rtt = Integer.parseInt(json.getString("er"));
    				switch (rtt) {
    		           case 0:
							contacts = json.getJSONObject("results");
        		    		// nbPage and longue arrive as strings and are parsed to ints; nbPage
        		    		// is copied into every row map.
        		    		int nbPg = Integer.parseInt(json.getString("nbPage"));   
				    		int length = Integer.parseInt(json.getString("longue"));  
				    		// With more than one row, "results" holds parallel JSON arrays keyed
				    		// "iv", "a", "se", "p", "ls", "u", "co" and "li", where index i of
				    		// each array belongs to row i.
				    		if(length>1){
				    			JSONArray idc = contacts.getJSONArray("iv"); 
				    			// Each JSON array is copied into a Java array sized by longue, so
				    			// each array must hold at most longue entries. A shorter array
				    			// leaves 0 or null in the remaining slots.
				    			int[] idchat =new int[length];
				        		for (int ii = 0; ii < idc.length(); ii++) {
				        			idchat[ii]=Integer.parseInt(idc.getString(ii));
				        		}
				    			JSONArray age = contacts.getJSONArray("a"); 
				    			int[] ageI =new int[length];
				        		for (int ii = 0; ii < age.length(); ii++) {
				        			ageI[ii]=Integer.parseInt(age.getString(ii));
				        		}
				    			JSONArray sex=contacts.getJSONArray("se");
				    			int[] sexI =new int[length];
				        		for (int ii = 0; ii < sex.length(); ii++) {
				        			sexI[ii]=Integer.parseInt(sex.getString(ii));
				        		}
				    			JSONArray ids=contacts.getJSONArray("p");
				    			int[] idI =new int[length];
				        		for (int ii = 0; ii < ids.length(); ii++) {
				        			idI[ii]=Integer.parseInt(ids.getString(ii));
				        		}
				    			JSONArray lastseenl=contacts.getJSONArray("ls");
				    			String[] lastseen =new String[length];
				        		for (int ii = 0; ii < lastseenl.length(); ii++) {
				        			lastseen[ii]=lastseenl.getString(ii);
				        		}
					    		JSONArray user = contacts.getJSONArray("u"); 
				    			String[] usernamei =new String[length];
					    		for (int ii = 0; ii < user.length(); ii++) {
					    			usernamei[ii]=user.getString(ii);
					    		}
					    		JSONArray country = contacts.getJSONArray("co");
				    			String[] countryS =new String[length];
					    		for (int ii = 0; ii < country.length(); ii++) {
					    			countryS[ii]=country.getString(ii);
					    		}
					    		JSONArray livingin = contacts.getJSONArray("li");
				    			String[] livingi =new String[length];
					    		for (int ii = 0; ii < livingin.length(); ii++) {
					    			livingi[ii]=livingin.getString(ii);
					    		}
					    		// Builds one map per index up to longue. For example, longue 3
					    		// gives three maps, each with pgnb "3", the same nbPage and er
					    		// "0".
					    		for (int ii = 0; ii < length; ii++) {
					    			int idchats=idchat[ii];
					    			int ages=ageI[ii];
					    			int sexs=sexI[ii];
					    			int idi=idI[ii];
					    			String userna=usernamei[ii];
					    			String countr=countryS[ii];
					    			String livi=livingi[ii];
					    			String lastse=lastseen[ii];
									HashMap<String, String> map = new HashMap<String, String>();
									map.put(TAG_LONGUEUR, "" + length);
									map.put(TAG_USER, userna);
									map.put(TAG_AGE, ages+"");
									map.put(TAG_COUNTRY, countr);
									map.put("li", livi);
									map.put(TAG_ID,idi+"");
									map.put(TAG_IDCHAT,idchats+"");
									map.put(TAG_LASTSEEN,lastse);
									map.put("nbPage",""+nbPg);
									map.put("er", "0");
									contactList.add(map);
					    		}
				    		}else if(length==1){
				    			int idchats=Integer.parseInt(contacts.getString("iv"));
				    			int ids=Integer.parseInt(contacts.getString("p"));
					    		int sex=Integer.parseInt(contacts.getString("se"));
				    			int ages=Integer.parseInt(contacts.getString("a"));
				    			String userna=contacts.getString("u");
				    			String countr=contacts.getString("co");
				    			String livi=contacts.getString("li");
				    			String lastse=contacts.getString("ls");
								HashMap<String, String> map = new HashMap<String, String>();
								map.put(TAG_LONGUEUR, "" + length);
								map.put(TAG_USER, userna);
								map.put(TAG_AGE, ages+"");
								map.put(TAG_COUNTRY, countr);
								map.put("li", livi);
								map.put(TAG_ID,ids+"");
								map.put(TAG_IDCHAT,idchats+"");
								map.put(TAG_LASTSEEN,lastse);
								map.put("nbPage",""+nbPg);
								map.put("er", "0");
								contactList.add(map);
				    		}

        	            break;
    		            // Server code 1 becomes 50, which the dialogs in this screen show as
    		            // serverpb. Code 2 and unknown codes become 100, shown as dataerror.
    		            case 1:
    		            	HashMap<String, String> map1 = new HashMap<String, String>();
							map1.put("er", "50");
							contactList.add(map1);
    		            break;
    		            case 2:
    		            	HashMap<String, String> map2 = new HashMap<String, String>();
							map2.put("er", "100");
							contactList.add(map2);
    		            break;
    		            default:
    		            	HashMap<String, String> map3 = new HashMap<String, String>();
							map3.put("er", "100");
							contactList.add(map3);
    		            break;
    				}
    			}
    		} catch (JSONException e) {
    			HashMap<String, String> map = new HashMap<String, String>();
				map.put("er", "500");
				contactList.add(map);
    		}	
		}else{
			// 600 is the "not reachable" code that PopulateList2 answers by reloading the page.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("er", "600");
			contactList.add(map);
		}
		
		return contactList;
	}
    /**
     * Shows the spinner, then fetches the user's own profile; openmyprof takes uid and iduser from
     * the fields, not from these arguments.
     */
    public void profileclicked(View v){
    	progressBar1.setVisibility(View.VISIBLE);
    	new openmyprof().execute(iduser, username);
	} 
    /**
     * Reloads search results from page 1 without showing the spinner; the page field and label are
     * left unchanged.
     */
    public void searchclicked(View v){
    	new opensearch().execute(uid, username, iduser, "1");
	} 
    /**
     * Opens Chat directly without a network request.
     */
    public void chatclicked(View v){
    	progressBar1.setVisibility(View.VISIBLE);
    	openchat();
	} 
    public void inboxclicked(View v){
    	progressBar1.setVisibility(View.VISIBLE);
    	new openinbox().execute(uid, username, iduser, "1");
	} 
	public void goback(View view){
		finish();
	}
	public void gohome(View v){
	    // Only the premium flag is forwarded to the dashboard.
	    Intent main = new Intent(getApplicationContext(), DashboardActivity.class);
	    main.putExtra("mIsPremium",mIsPremium);
	    startActivity(main);
	}
	/**
	 * Starts Chat for result with request code 0 and CLEAR_TOP, forwarding the premium flag as
	 * text along with language and identity.
	 */
	public void openchat(){
	    Intent messages = new Intent(getApplicationContext(), Chat.class);
	    messages.putExtra("mIsPremium",mIsPremium+"");
	    messages.putExtra("getlangue",getlangue);
		messages.putExtra("username",username);
		messages.putExtra("iduser",iduser);
		messages.putExtra("uid",uid);
	    messages.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivityForResult(messages, 0);
	}
	/**
	 * Uses the retry loop shared by the tasks below. It makes up to userFunctions.aessayer calls
	 * and pauses 1 s after each failed one. For example, aessayer 3 with three failures gives
	 * three calls and about 3 s of sleep, and the last result is returned. aessayer must be at
	 * least 1, or ff stays null and onPostExecute fails on json2.get(0).
	 */
	private class openmyprof extends AsyncTask<String, Void, ArrayList<HashMap<String,String>> > {
	     @Override
	     protected  ArrayList<HashMap<String,String>>  doInBackground(String... arg0) {
	    	 ArrayList<HashMap<String,String>> ff=null;
	    	 int ii=0;
	    	 while(ii<userFunctions.aessayer){
	    		 synchronized (this) {
	    			 ff=userFunctions.getInfoMyProfile(getlangue, uid, iduser);
		    		 if(Integer.parseInt(ff.get(0).get("er"))==0) break;
		    		 else SystemClock.sleep(1000);
		    		 ii++;
		         }
	    	 }
	         return ff;
	    }
	    @Override
		protected void onPreExecute() {
	      progressBar1.setVisibility(View.VISIBLE);
	    }
	    @Override
		protected void onPostExecute( ArrayList<HashMap<String,String>> json2) {
	    	HashMap<String, String> files = json2.get(0);
			String rt =files.get("er");
			// On success, each profile field is copied from the first map into extras for
			// MyProfile.
			if(Integer.parseInt(rt) ==0)
			{		
				Intent in = new Intent(getApplicationContext(), MyProfile.class);
				in.putExtra("username", username);
				in.putExtra("iduser", iduser);
				in.putExtra("uid",uid);
				in.putExtra("mIsPremium",mIsPremium);
				in.putExtra("email", files.get("email"));
				in.putExtra("photo", files.get("photo"));
				in.putExtra("livingin", files.get("livingin"));
				in.putExtra("livinginc", files.get("livinginc"));
				in.putExtra("job", files.get("job"));
				in.putExtra("lookingfor", files.get("lookingfor"));
				in.putExtra("actualrel", files.get("actualrel"));
				in.putExtra("annonce", files.get("annonce"));
				in.putExtra("registered", files.get("registered"));
				in.putExtra("yeux", files.get("yeux"));
				in.putExtra("cheuveux", files.get("cheuveux"));
				in.putExtra("physique", files.get("physique"));
				in.putExtra("demenage", files.get("demenage"));
				in.putExtra("fumeur", files.get("fumeur"));
				in.putExtra("aenfants", files.get("aenfants"));
				in.putExtra("veuenfants", files.get("veuenfants"));
				in.putExtra("religion", files.get("religion"));
				in.putExtra("country", files.get("country"));
				in.putExtra("age1", files.get("age1"));
				in.putExtra("rating", files.get("rating"));
				in.putExtra("getlangue",getlangue);
				startActivity(in);
				progressBar1.setVisibility(View.INVISIBLE);
			}
			else{
	    		// Error codes map to dialogs: 100 → dataerror, 500 → exception, 50 → serverpb, and
	    		// anything else → internetpb. These are the same codes getSearchPage produces.
	    		AlertDialog.Builder adb = new AlertDialog.Builder(Searchlist.this);
	    		adb.setIcon(R.drawable.next);	
	            if(Integer.parseInt(rt)==100){
		        	adb.setTitle("Error");
		        	adb.setMessage(dataerror);
	            }else if(Integer.parseInt(rt)  ==  500){
		        	adb.setTitle("INTERNET");
		        	adb.setMessage(exception);
	            }else if(Integer.parseInt(rt)  ==  50){
		        	adb.setTitle("INTERNET");
		        	adb.setMessage(serverpb);
	            }
	            else{
		        	adb.setTitle("INTERNET");
		        	adb.setMessage(internetpb);
	            }
		    	adb.setPositiveButton(ok,new DialogInterface.OnClickListener() {
		    		@Override
			    		public void onClick(DialogInterface arg0, int arg1) {  

			    	   	}
			    });
		        adb.setNegativeButton(cancel,new DialogInterface.OnClickListener() {
		        	@Override
		        		public void onClick(DialogInterface arg0, int arg1) {
		        	   	}
		        });
	    		adb.create();
		    	adb.show();
		    	progressBar1.setVisibility(View.INVISIBLE);
			}
	    }
	}
	/**
	 * Stops retrying on 0 or on 3, so an empty folder is reported at once instead of after every
	 * retry.
	 */
	private class openinbox extends AsyncTask<String, Void, ArrayList<HashMap<String,String>> > {
	     @Override
	     protected  ArrayList<HashMap<String,String>>  doInBackground(String... arg0) {
	    	 ArrayList<HashMap<String,String>> ff=null;
	    	 int ii=0;
	    	 while(ii<userFunctions.aessayer){
	    		 synchronized (this) {
	    			 ff=userFunctions.GetInbox(arg0[0], arg0[1], arg0[2], arg0[3], getlangue);
		    		 if(Integer.parseInt(ff.get(0).get("er"))==0 || Integer.parseInt(ff.get(0).get("er"))==3) break;
		    		 else SystemClock.sleep(1000);
		    		 ii++;
		         }
	    	 }
	         return ff;
	    }
	    @Override
		protected void onPreExecute() {
	      progressBar1.setVisibility(View.VISIBLE);
	    }
	    @Override
		protected void onPostExecute( ArrayList<HashMap<String,String>> json2) {
	    	HashMap<String, String> files = json2.get(0);
			String rt =files.get("er");
			int reto =Integer.parseInt(rt);
			if(reto==0)
			{
		    	// The whole fetched list goes to Inboxlist as contactList, and its page count is
		    	// taken from the first map's "nbPage".
		    	String np=files.get("nbPage");
				Intent in = new Intent(getApplicationContext(), Inboxlist.class);
				in.putExtra("mIsPremium",mIsPremium);
				in.putExtra("getlangue",getlangue);
				in.putExtra("username",username);
				in.putExtra("iduser",iduser);
				in.putExtra("uid",uid);
				in.putExtra("nbPage",np);
				in.putExtra("contactList",json2);
			    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(in, 0);
				progressBar1.setVisibility(View.INVISIBLE);
			}else{
	    		AlertDialog.Builder adb = new AlertDialog.Builder(Searchlist.this);
	    		adb.setIcon(R.drawable.next);	
	            if(reto==100){
		        	adb.setTitle("Error");
		        	adb.setMessage(dataerror);
	            }else if(reto  ==  500){
		        	adb.setTitle("INTERNET");
		        	adb.setMessage(exception);
	            }else if(reto  ==  50){
		        	adb.setTitle("INTERNET");
		        	adb.setMessage(serverpb);
	            }else if(reto  ==  3){
		        	adb.setTitle("EMPTY FOLDER");
		        	adb.setMessage(emptyfolder);
	            }else{
		        	adb.setTitle("INTERNET");
		        	adb.setMessage(internetpb);
	            }
		    	adb.setPositiveButton(ok,new DialogInterface.OnClickListener() {
		    		@Override
			    		public void onClick(DialogInterface arg0, int arg1) {  

			    	   	}
			    });
	    		adb.show();
		    	progressBar1.setVisibility(View.INVISIBLE);
			}
	    }
	}
	/**
	 * Stops retrying on 0 or 100, so a data error is shown after one attempt while other codes are
	 * retried.
	 */
	private class opensearch extends AsyncTask<String, Void, ArrayList<HashMap<String,String>> > {
	     @Override
	     protected  ArrayList<HashMap<String,String>>  doInBackground(String... arg0) {
	    	 ArrayList<HashMap<String,String>> ff=null;
	    	 int ii=0;
	    	 while(ii<userFunctions.aessayer){
	    		 synchronized (this) {
	    			 ff=userFunctions.getInfoForSearch(getlangue,arg0[0], arg0[1], arg0[2], arg0[3]);
		    		 if(Integer.parseInt(ff.get(0).get("er"))==0 || Integer.parseInt(ff.get(0).get("er"))==100) break;
		    		 else SystemClock.sleep(1000);
		    		 ii++;
		         }
	    	 }
	         return ff;

	    }
	    /**
	     * Leaves the progress bar alone, which lets fillthepage start this task from onCreate
	     * before progressBar1 is assigned: execute() runs onPreExecute synchronously.
	     */
	    @Override
		protected void onPreExecute() {
	    }
	    @Override
		protected void onPostExecute( ArrayList<HashMap<String,String>> json2) {
	    	HashMap<String, String> files = json2.get(0);
			String rt =files.get("er");
			int reto =Integer.parseInt(rt);
			if(reto==0)
			{
				// Shows the fetched rows without changing the page field or the page label.
				PopulateList2(json2);
			}else{
	    		AlertDialog.Builder adb = new AlertDialog.Builder(Searchlist.this);
	    		adb.setIcon(R.drawable.next);
				if(reto==100){
		        	adb.setTitle("Error");
		        	adb.setMessage(dataerror);
	            }else if(reto  ==  500){
		        	adb.setTitle("INTERNET");
		        	adb.setMessage(exception);
	            }else if(reto  ==  50){
		        	adb.setTitle("INTERNET");
		        	adb.setMessage(serverpb);
	            }else if(reto  ==  3){
		        	adb.setTitle("EMPTY FOLDER");
		        	adb.setMessage(emptyfolder);
	            }else{
		        	adb.setTitle("INTERNET");
		        	adb.setMessage(internetpb);
	            }
		    	adb.setPositiveButton(ok,new DialogInterface.OnClickListener() {
		    		@Override
			    		public void onClick(DialogInterface arg0, int arg1) {  
		    				// Dismissing the error dialog switches the connection icon to the
		    				// notconnected image.
		    				internet=(ImageView)findViewById(R.id.internet);
		    				internet.setImageResource(R.drawable.notconnected);
			    	   	}
			    });
	    		adb.show();
			}
		}
	}
	/**
	 * Receives ilotr, usernamei and photo from the tapped cell and passes them with the field
	 * values uid and iduser to getInfoProfile.
	 */
	private class openprofile extends AsyncTask<String, Void, ArrayList<HashMap<String,String>> > {
	     @Override
	     protected  ArrayList<HashMap<String,String>>  doInBackground(String... arg0) {
	    	 ArrayList<HashMap<String,String>> ff=null;
	    	 int ii=0;
	    	 while(ii<userFunctions.aessayer){
	    		 synchronized (this) {
	    			 ff=userFunctions.getInfoProfile(getlangue,uid, iduser,arg0[0], arg0[1], arg0[2]);
		    		 if(Integer.parseInt(ff.get(0).get("er"))==0) break;
		    		 else SystemClock.sleep(1000);
		    		 ii++;
		         }
	    	 }
	         return ff;
	    }
	    @Override
		protected void onPreExecute() {
	      progressBar1.setVisibility(View.VISIBLE);
	    }
	    @Override
		protected void onPostExecute( ArrayList<HashMap<String,String>> json2) {
	    	HashMap<String, String> files = json2.get(0);
			String rt =files.get("er");
			// On success, copies the fields from the first map into extras for Profile, including
			// lastseen, indice, indicet and astro.
			if(Integer.parseInt(rt) ==0)
			{		
			      Intent in = new Intent(getApplicationContext(), Profile.class);
				  in.putExtra("getlangue",getlangue);
				  in.putExtra("username",username);
				  in.putExtra("iduser",iduser);
				  in.putExtra("uid",uid);
			      in.putExtra("ilotr", files.get("ilotr"));
			      in.putExtra("ulotr", files.get("ulotr"));
			      in.putExtra("photo", files.get("photo"));
			      in.putExtra("job", files.get("job"));
			      in.putExtra("lookingfor", files.get("lookingfor"));
			      in.putExtra("actualrel", files.get("actualrel"));
			      in.putExtra("annonce", files.get("annonce"));
			      in.putExtra("annonce2", files.get("annonce2"));
			      in.putExtra("registered", files.get("registered"));
			      in.putExtra("yeux", files.get("yeux"));
			      in.putExtra("cheuveux", files.get("cheuveux"));
			      in.putExtra("physique", files.get("physique"));
			      in.putExtra("demenage", files.get("demenage"));
			      in.putExtra("fumeur", files.get("fumeur"));
			      in.putExtra("aenfants", files.get("aenfants"));
			      in.putExtra("veuenfants", files.get("veuenfants"));
			      in.putExtra("religion", files.get("religion"));
			      in.putExtra("country", files.get("country"));
			      in.putExtra("age1", files.get("age1"));
			      in.putExtra("rating", files.get("rating"));
			      in.putExtra("lastseen", files.get("lastseen"));
			      in.putExtra("indice",files.get("indice"));
			      in.putExtra("indicet",files.get("indicet"));
			      in.putExtra("astro",files.get("astro"));
				  startActivity(in);
				progressBar1.setVisibility(View.INVISIBLE);
			}
			else{
	    		AlertDialog.Builder adb = new AlertDialog.Builder(Searchlist.this);
	    		adb.setIcon(R.drawable.next);	
	            // Uses the same code-to-dialog mapping as openmyprof.
	            if(Integer.parseInt(rt) ==100){
		        	adb.setTitle("Error");
		        	adb.setMessage(dataerror);
	            }else if(Integer.parseInt(rt) == 500){
		        	adb.setTitle("INTERNET");
		        	adb.setMessage(exception);
	            }
	            else if(Integer.parseInt(rt) ==50){
		        	adb.setTitle("INTERNET");
		        	adb.setMessage(serverpb);
	            }
	            else{
		        	adb.setTitle("INTERNET");
		        	adb.setMessage(internetpb);
	            }
		    	adb.setPositiveButton(ok,new DialogInterface.OnClickListener() {
		    		@Override
			    		public void onClick(DialogInterface arg0, int arg1) {  

			    	   	}
			    });
	    		adb.show();
		    	progressBar1.setVisibility(View.INVISIBLE);
			}
	    }
	}
	/**
	 * Fetches the page now stored in the field, which the next or previous handler has already
	 * changed.
	 */
	private class nextpage extends AsyncTask<String, Void, ArrayList<HashMap<String,String>> > {
	     @Override
	     protected  ArrayList<HashMap<String,String>>  doInBackground(String... arg0) {
	    	 ArrayList<HashMap<String,String>> ff=null;
		     if (!filtered) {
		    	 int ii=0;
		    	 while(ii<userFunctions.aessayer){
		    		 synchronized (this) {
		    			 ff=userFunctions.getInfoForSearch(getlangue, uid, username, iduser, ""+page); 
			    		 if(Integer.parseInt(ff.get(0).get("er"))==0) break;
			    		 else SystemClock.sleep(1000);
			    		 ii++;
			         }
		    	 }
	         }
	         else{	 
	        	 // Null, empty or the literal text "null" are all sent as "" so GetFilter gets one
	        	 // form for "no value".
	        	 if(prof==null || (prof!=null && (prof.isEmpty() || prof.equals("null")))) prof="";
	        	 int ii=0;
		    	 while(ii<userFunctions.aessayer){
		    		 synchronized (this) {
		    			 // Each filtered fetch resends every stored criterion together with the
		    			 // new page number.
		    			 ff=userFunctions.GetFilter(getlangue, uid, username, iduser, ""+page, sexf, ageminf, agemf, countryf, cityf, photof, prof);
			    		 if(Integer.parseInt(ff.get(0).get("er"))==0) break;
			    		 else SystemClock.sleep(1000);
			    		 ii++;
			         }
		    	 }
	         }
	         return ff;
	    }
	    @Override
		protected void onPreExecute() {
	      progressBar1.setVisibility(View.VISIBLE);
	    }
	    @Override
		protected void onPostExecute( ArrayList<HashMap<String,String>> json2) {
	    	String rt =json2.get(0).get("er");
			// On success, the label is updated to the new page and the grid gets a fresh adapter
			// and the same cell click handling as PopulateList2.
			if(Integer.parseInt(rt)  ==  0){
				
				internet=(ImageView) findViewById(R.id.internet);
				lblName = (TextView)findViewById(R.id.pgnb);
				lblName.setText(page+"");
				gridview.setAdapter(adapter);
				adapter = new LazyAdapter(Searchlist.this, json2,getlangue);
				gridview.setAdapter(adapter);
				gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {  
						String ilotr = ((TextView) v.findViewById(R.id.ilotr)).getText().toString();
						String usernamei = ((TextView) v.findViewById(R.id.usernamei)).getText().toString();
						String photo=((TextView) v.findViewById(R.id.photo)).getText().toString();
						new openprofile().execute(ilotr,usernamei,photo);
					}
				}); 
			}else{
				// The label still shows the last page that loaded, so page is reset from it. For
				// example, the label shows "2", next sets page to 3, the fetch fails, and page
				// returns to 2. Every non-zero code gives the same internet dialog here.
				page = Integer.parseInt(lblName.getText().toString());
				AlertDialog.Builder ad = new AlertDialog.Builder(Searchlist.this);
				ad.setIcon(R.drawable.next);
				ad.setTitle("INTERNET");
				ad.setMessage(internetpb);
				ad.setPositiveButton(ok,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
				ad.show();  
			}
			// Hidden after both outcomes so the spinner shown in onPreExecute never stays visible.
			progressBar1.setVisibility(View.INVISIBLE);
	    }
	}
}
