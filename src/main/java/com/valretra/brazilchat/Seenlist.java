/*
 * Shows one page at a time of a list of users in a grid, with paging buttons and shortcuts to
 * other screens. The first page arrives from the launching intent as a list of string maps; if its
 * first map's "er" is "600", the page is fetched again in the background through getSeenPage. The
 * fields page, longue and backnext are shared between the paging buttons and the nextpage task,
 * which refetches the current page and rolls page back when the fetch fails. The other buttons
 * start AsyncTasks that retry a UserFunctions call and then open another activity with the results
 * as extras, or show an alert chosen by the "er" code.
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
 * Some fields below are read and written from more than one thread: the button handlers change
 * page on the UI thread, while getSeenPage reassigns page, longue, contacts and the view
 * references on a background thread.
 */
@SuppressWarnings("ConstantConditions")
public class Seenlist extends Activity {

    /**
     * The next button acts only while longue is above zero; the previous button acts only while
     * page is at least 2.
     */
    ImageButton next, previous;
    ImageView internet;
    /**
     * A new adapter is built and set on the grid on every successful page load, replacing the
     * previous one.
     */
    seenAdapter adapter;
    /**
     * Holds the "results" object of the last successful getSeenPage response. Its shape depends on
     * longue: parallel arrays when longue is above 1, single scalar fields when longue is exactly
     * 1.
     */
    JSONObject contacts = null;
    GridView gridview;
    RelativeLayout adsrel;
    UserFunctions userFunction;
    ProgressBar progressBar1;
    /**
     * The localized strings are loaded in onCreate after any locale switch, so alerts use the
     * requested language. mIsPremium is compared as a string: "0" turns the ad banner on, and any
     * other value hides it.
     */
    String getlangue,cancel, yes, no, pleasewaitc, serverpb, exception, internetpb, ok, dataerror,mIsPremium, emptyfolder;
    /**
     * 1-based page number, shown in the pgnb label. Button handlers change it before a fetch
     * starts, and nextpage.onPostExecute restores it when the fetch fails.
     */
    private int page;
    /**
     * Entry count as a number: it starts from the "longue" extra and is then overwritten by each
     * successful getSeenPage response.
     */
    private int longue;
    private String iduser;
    private TextView lblName, thetitle;
    /**
     * Direction of the last paging tap: 0 none yet, 1 next, 2 previous. nextpage.onPostExecute
     * reads it to decide how to undo the page change on failure.
     */
    private int backnext;
    private String username;
    private String uid;
    /**
     * Map keys for the rows built in getSeenPage, which are then handed to seenAdapter.
     */
    private static final String TAG_USER = "usernamei";
    private static final String TAG_ID = "id";
    private static final String TAG_COUNTRY = "country";
    private static final String TAG_AGE= "age";
    private static final String TAG_LASTSEEN= "lastseen";
    private static final String TAG_IDCHAT= "idchat";
    private static final String TAG_LONGUEUR = "pgnb";
    /**
     * Bound and loaded only when mIsPremium is "0".
     */
    private AdView mAdView;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // On platform levels below 7 the back key is not routed to onBackPressed. So the first,
        // non-repeated press is forwarded by hand, and the default key handling still runs
        // afterwards.
        if (Integer.valueOf(Build.VERSION.SDK_INT) < 7)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()== 0) {
                // Take care of calling this method on earlier versions of
                // the platform where it doesn't exist.
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Leaves back handling to the default behaviour, which finishes this activity.
        super.onBackPressed();
    return;
    }

    /**
     * The order matters: extras are read first, then the locale is switched, then the layout is
     * inflated and the first page is shown, and only then are the strings, buttons, ads and socket
     * set up.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        getlangue = i.getStringExtra("getlangue");
        username = i.getStringExtra("username");
        iduser = i.getStringExtra("iduser");
        uid = i.getStringExtra("uid");
        // When the extra is missing, the value defaults to "1", so the ad branch below is skipped
        // unless the caller passes "0" explicitly.
        if (i.hasExtra("mIsPremium")) {
        	mIsPremium = i.getStringExtra("mIsPremium");
        } else {
			mIsPremium = "1";
        }
        // The device locale string is compared with the requested language. For example, "en_US"
        // against "pt" differs, so the default locale and the resource configuration are switched
        // to "pt". When the two strings match, nothing changes.
        String mylangue = getResources().getConfiguration().locale.toString();
        if(!(mylangue.equals(getlangue))){
            Locale locale = new Locale(getlangue);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        // The layout is inflated only after the configuration update, so its texts are resolved in
        // the requested language.
        setContentView(R.layout.seenlist);
				thetitle = (TextView) findViewById(R.id.thetitle);
				thetitle.setText(getString(R.string.visitorstitle));
        backnext = 0;
        gridview = (GridView) findViewById(R.id.gridview);
        progressBar1 = (ProgressBar) findViewById(R.id.activityv);
        progressBar1.setVisibility(View.INVISIBLE);

        // On a new instance page still holds the int default 0, so the first page shown is
        // numbered 1.
        if(page == 0) page = 1;

        // The "longue" extra must be a decimal string; Integer.parseInt throws
        // NumberFormatException on anything else, including null.
        longue = Integer.parseInt(i.getStringExtra("longue"));
        lblName = (TextView)findViewById(R.id.pgnb);
        lblName.setText(""+page);
        // Shows the list handed over by the caller without a network call, unless its "er" is 600.
        // The cast is unchecked, so the extra must really be an ArrayList of
        // HashMap<String,String>.
        PopulateList2((ArrayList<HashMap<String, String>>)i.getSerializableExtra("contactList"));

        // Read here rather than as field initializers because getString needs the activity's
        // resources, which now carry the chosen locale.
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
        next = (ImageButton)findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The page is advanced before the task starts, because nextpage reads the page
                // field when it runs. For example, at page 3 a tap requests page 4, and if page 4
                // comes back empty, page drops back to 3.
                if(longue > 0){
                page = page+1;
                backnext = 1;
                new nextpage().execute();
                }
            }
        });
        previous= (ImageButton)findViewById(R.id.previous);
        previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // backnext is set even when the guard below blocks the move. The test (page-2) >=
                // 0 means page >= 2, so page 2 goes to 1 and a fetch starts, while at page 1
                // nothing happens.
                backnext = 2;
                if((page-2) >= 0) {
                    page = page-1;
                    new nextpage().execute();
                }
            }
        });
        userFunction = new UserFunctions();
        adsrel = findViewById(R.id.adsrel);
	       // Only the exact string "0" shows the banner. The listener hides the whole adsrel
	       // container when the ad fails to load or after it is closed, so no empty slot is left
	       // behind.
	       if (mIsPremium.equals("0")) {
	        	//Show Ad Banner
	        	AdView ad = new AdView(this);
	        	ad.setAdSize(AdSize.BANNER);
	        	ad.setAdUnitId(getString(R.string.adsBannerId));
	        	mAdView = (AdView) findViewById(R.id.adView);
	    		AdRequest adRequest = new AdRequest.Builder()
	    		.build();
	    		mAdView.loadAd(adRequest);
	    		mAdView.setAdListener(new AdListener() {
	    			@Override
	    			public void onAdFailedToLoad(LoadAdError loadAdError) {
	    				// Code to be executed when an ad request fails.
	    				adsrel.setVisibility(View.GONE);
	    			}

	    			@Override
	    			public void onAdLoaded() {
	    				// Code to be executed when an ad finishes loading.
	    			}

	    			@Override
	    			public void onAdClosed() {
	    				// Code to be executed when the user is about to return
					    // to the app after tapping on an ad.
	    				adsrel.setVisibility(View.GONE);
	    			}

	    			@Override
	    			public void onAdOpened() {
	    				// Code to be executed when an ad opens an overlay that
	    				// covers the screen.
	    			}
	    		});
	        } else {
	        	// For any mIsPremium other than "0", the ad area is hidden and no ad request is
	        	// made.
	        	adsrel.setVisibility(View.GONE);
	        }
	        // The client socket is given the "seen" page label before being started with this
	        // user's ids.
	        ISNSocket clientSocket = new ISNSocket();
	        clientSocket.setPage("seen");
			clientSocket.start(getApplicationContext(),iduser,uid);
    }

    /**
     * Requires a non-empty list whose first map has a numeric "er" entry. The value 600 triggers a
     * background refetch through PopulateList, and any other value binds the list to the grid as
     * it is.
     */
    private void PopulateList2(ArrayList<HashMap<String, String>> ContactList) {
        int er = Integer.parseInt(ContactList.get(0).get("er"));
        if(er == 600){
            PopulateList();
        }else {
            gridview = (GridView)findViewById(R.id.gridview);
            adapter = new seenAdapter(this, ContactList, getlangue);
            gridview.setAdapter(adapter);

            // The tapped cell's hidden text views ilotr, usernamei and photo supply the arguments
            // for openprofile, so the item layout must contain views with those ids.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    TextView Tilotr = (TextView) v.findViewById(R.id.ilotr);
                    String ilotr = Tilotr.getText().toString();
                    TextView Tusernamei = (TextView) v.findViewById(R.id.usernamei);
                    String usernamei = Tusernamei.getText().toString();
                    TextView Tphoto = (TextView) v.findViewById(R.id.photo);
                    String photo = Tphoto.getText().toString();
                    new openprofile().execute(ilotr, usernamei, photo);
                }
            });
        }
    }

    /**
     * Fetches the current page off the UI thread with getSeenPage. Its result is checked on the UI
     * thread before anything is bound to the grid.
     */
    private void PopulateList() {

        gridview = (GridView)findViewById(R.id.gridview);
        // The page number is captured as a string when the task is created, so a later change to
        // page does not alter this request.
        final String pagenb = page+"";
        new AsyncTask<Void, Void, ArrayList<HashMap<String, String>>>() {
            @Override
            protected ArrayList<HashMap<String, String>> doInBackground(Void... none) {
                return getSeenPage(uid,username,iduser, pagenb);
            }
            @Override
            protected void onPostExecute(ArrayList<HashMap<String, String>> ContactList) {
                int er = Integer.parseInt(ContactList.get(0).get("er"));

                // Any non-zero code shows an alert and leaves the grid as it was. Code 3 uses the
                // empty-folder message, and every other code, including 500 and 600, uses the
                // internet-problem message.
                if(er != 0){
                    new AlertDialog.Builder(Seenlist.this).setIcon(R.drawable.next).setTitle("INTERNET").setMessage(er == 3 ? emptyfolder : internetpb).setPositiveButton(ok, null).show();
                }else {
                    adapter = new seenAdapter(Seenlist.this, ContactList, getlangue);
                    gridview.setAdapter(adapter);

                    gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                            TextView Tilotr = (TextView) v.findViewById(R.id.ilotr);
                            String ilotr = Tilotr.getText().toString();
                            TextView Tusernamei = (TextView) v.findViewById(R.id.usernamei);
                            String usernamei = Tusernamei.getText().toString();
                            TextView Tphoto = (TextView) v.findViewById(R.id.photo);
                            String photo = Tphoto.getText().toString();
                            new openprofile().execute(ilotr, usernamei, photo);
                        }
                    });
                }
            }
        }.execute();
    }

    /**
     * Runs on a background thread and always returns a list whose maps each carry "er". It returns
     * one map with 600 when isreachible is false, one map with 500 on a JSONException, and one map
     * with the server's code when that code is non-zero. Otherwise it returns one row per entry,
     * each with "er" "0".
     */
    private ArrayList<HashMap<String, String>> getSeenPage(String uid, String username, String iduser, String pagenb) {
        ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();
        // The view references are looked up here so that the runOnUiThread posts below can update
        // the label and the connection icon.
        internet = (ImageView) findViewById(R.id.internet);

        lblName = (TextView)findViewById(R.id.pgnb);

        JSONObject json;
        UserFunctions userFunction = new UserFunctions();

        if(userFunction.isreachible()){
            // The language, user ids and requested page number are passed through to the request.
            json = userFunction.rempliseen(getlangue,uid,username,iduser,pagenb);

            try {
                // With org.json a missing "er" key throws a JSONException rather than returning
                // null, and that exception ends up in the 500 branch below.
                if(json.getString("er") != null){
                    int er = Integer.parseInt(json.getString("er"));

                    if(er == 0){
                            contacts = json.getJSONObject("results");

                        // longue and page are taken from the response and overwrite the shared
                        // fields, so the page shown follows the server's page number, not
                        // necessarily the one requested.
                        longue = Integer.parseInt(json.getString("longue"));
                        final int pagee = Integer.parseInt(json.getString("page"));
                    page = pagee;
                    // pagee is a final copy so the Runnable can capture it; the label is set on
                    // the UI thread.
                    runOnUiThread(new Runnable() { public void run() { lblName.setText(""+pagee); } });
                        // With more than one entry, "results" holds parallel arrays keyed iv, a,
                        // se, p, q, u and co. Each is copied into an array sized longue, and
                        // position i in every array describes the same user.
                        if(longue > 1){
                            int[] iv = new int[longue];
                            int[] a = new int[longue];
                            int[] se = new int[longue];
                            int[] p = new int[longue];
                            String[] u = new String[longue];
                            String[] co = new String[longue];
                            String[] q = new String[longue];

                                JSONArray ivArray = contacts.getJSONArray("iv");
                                for (int i = 0; i < ivArray.length(); i++) {
                                    // Numeric fields arrive as strings inside the JSON arrays and
                                    // are parsed one by one; a non-numeric value throws
                                    // NumberFormatException.
                                    iv[i] = Integer.parseInt(ivArray.getString(i));
                                }
                                JSONArray aArray = contacts.getJSONArray("a");
                                for (int i = 0; i < aArray.length(); i++) {
                                    a[i] = Integer.parseInt(aArray.getString(i));
                                }
                                JSONArray seArray = contacts.getJSONArray("se");
                                for (int i = 0; i < seArray.length(); i++) {
                                    se[i] = Integer.parseInt(seArray.getString(i));
                                }
                                JSONArray pArray = contacts.getJSONArray("p");
                                for (int i = 0; i < pArray.length(); i++) {
                                    p[i] = Integer.parseInt(pArray.getString(i));
                                }
                                    JSONArray qArray = contacts.getJSONArray("q");
                                    for (int i = 0; i < qArray.length(); i++) {
                                        q[i] = qArray.getString(i);
                                    }
                                JSONArray uArray = contacts.getJSONArray("u");
                                for (int i = 0; i < uArray.length(); i++) {
                                    u[i] = uArray.getString(i);
                                }
                                JSONArray coArray = contacts.getJSONArray("co");
                                for (int i = 0; i < coArray.length(); i++) {
                                    co[i] = coArray.getString(i);
                                }

                            // Builds one map per entry. The id value mu is "1" when p is 0 and se
                            // is 1, "2" when p is 0 and se is anything else, and the u value when
                            // p is non-zero. For example, p=0 and se=2 give "2", while p=4 and
                            // u="abc" give "abc".
                            for (int i = 0; i < longue; i++) {
                                int iva = iv[i];
                                int aa = a[i];
                                int sea = se[i];
                                int pa = p[i];
                                String ua = u[i];
                                String coa = co[i];
                                String qa = q[i];

                                HashMap<String, String> contact = new HashMap<String, String>();
                                String mu = "";
                                if(pa == 0){
                                    if(sea == 1){
                                        mu = "1";
                                    }else{
                                        mu = "2";
                                    }
                                }else {
                                    mu = ua;
                                }
                                contact.put("er", "0");
                                // Every row carries the total count under "l" and the code "er"
                                // "0", so the first row also serves as the status entry that
                                // callers read with get(0).
                                contact.put("l", ""+longue);
                                contact.put("q", qa);
                                contact.put(TAG_USER, ua);
                                // The age text gets the suffix " ans", so a=30 is stored as "30
                                // ans".
                                contact.put(TAG_AGE, aa + " ans");
                                contact.put(TAG_COUNTRY, coa);
                                contact.put(TAG_ID, "" + mu);
                                contact.put(TAG_IDCHAT, "" + iva);
                                contactList.add(contact);
                            }
                        } else if(longue == 1){
                                int iva = Integer.parseInt(contacts.getString("iv"));
                                int pa = Integer.parseInt(contacts.getString("p"));
                                int sea = Integer.parseInt(contacts.getString("se"));
                                    int aa = Integer.parseInt(contacts.getString("a"));
                                String ua = contacts.getString("u");
                                String coa = contacts.getString("co");
                                String lasts = contacts.getString("ls");
                                HashMap<String, String> contact = new HashMap<String, String>();
                                String mu = "";
                                // The same id rule as in the loop above applies: p=0 gives "1" or
                                // "2" depending on se, and a non-zero p gives the u value.
                                if(pa == 0){
                                    if(sea == 1){
                                        mu = "1";
                                    }else{
                                        mu = "2";
                                    }
                                }else {
                                    mu = ua;
                                }
                                contact.put("er", "0");
                                contact.put("q", lasts);
                                contact.put("l", ""+longue);
                                contact.put(TAG_USER, ua);
                                contact.put(TAG_AGE, aa + " ans");
                                contact.put(TAG_COUNTRY, coa);
                                contact.put(TAG_ID, "" + mu);
                                contact.put(TAG_IDCHAT, "" + iva);
                                contactList.add(contact);
                            }
                    } else {
                        // A non-zero server code comes back as a single map holding only that
                        // code.
                        HashMap<String, String> contact = new HashMap<String, String>();
                        contact.put("er", ""+er);
                        contactList.add(contact);
                    }

                }
            }catch (JSONException e) {
                // Rows added before the parse failure are discarded, so callers see only the
                // single 500 map.
                contactList.clear();
                HashMap<String, String> contact = new HashMap<String, String>();
                contact.put("er", "500");
                contactList.add(contact);
            }

            // The connected icon is set whenever the reachability check passed, even if the
            // response held an error code or failed to parse.
            runOnUiThread(new Runnable() { public void run() { internet.setImageResource(R.drawable.connected); } });
        } else{

            // When unreachable, no request is sent and the connection icon is left unchanged.
            HashMap<String, String> contact = new HashMap<String, String>();
            contact.put("er", "600");
            contactList.add(contact);
        }
        return contactList;
    }

    public void profileclicked(View view){
        // The spinner is shown before the task starts; openmyprof hides it again in onPostExecute
        // on both success and failure.
        progressBar1.setVisibility(View.VISIBLE);
        new openmyprof().execute(iduser, username);
    }
    public void searchclicked(View view){
        progressBar1.setVisibility(View.VISIBLE);
        // The search request always starts at page "1".
        new opensearch().execute(uid, username, iduser,"1");
    }
    public void chatclicked(View view){
        progressBar1.setVisibility(View.VISIBLE);
        // The spinner is made visible here, but openchat does not hide it.
        openchat();
    }
    public void inboxclicked(View view){
        progressBar1.setVisibility(View.VISIBLE);
        // The inbox request always starts at page "1".
        new openinbox().execute(uid, username, iduser,"1");
    }
    public void goback(View view){
        onBackPressed();
    }
    public void gohome(View view)  {
        // Only the premium flag is forwarded; no user ids or language are passed to
        // DashboardActivity.
        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
				intent.putExtra("mIsPremium", mIsPremium);
        startActivity(intent);
    }
    public void openchat() {
        Intent intent = new Intent(getApplicationContext(), Chat.class);
			  intent.putExtra("mIsPremium", mIsPremium);
        intent.putExtra("getlangue", getlangue);
        intent.putExtra("username", username);
        intent.putExtra("iduser", iduser);
        intent.putExtra("uid", uid);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing Chat instance in this task to the front and
        // clears the activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 0);
    }

    /**
     * Loads the current user's own profile and opens MyProfile. On failure it shows an alert
     * chosen by the error code.
     */
    private class openmyprof extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
            ArrayList<HashMap<String, String>> Profile = null;
            // Makes up to userFunction.aessayer attempts with a one-second pause after each failed
            // one, stopping at the first "er" of 0. If every attempt fails, the last failing
            // result is returned.
            for (int lesessais = 0; lesessais < userFunction.aessayer; lesessais++) {
                synchronized (this) {
                    Profile = userFunction.getInfoMyProfile(getlangue, uid, iduser);
                    int er = Integer.parseInt(Profile.get(0).get("er"));
                    if (er == 0) {
                        break;
                    } else {
                        SystemClock.sleep(1000);
                    }
                }
            }
            return Profile;
        }

        @Override
        protected void onPreExecute() {
            progressBar1.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> Profile) {
            // The first map carries both the status code and every profile field copied into the
            // extras below.
            HashMap<String, String> pro = Profile.get(0);
            String er = pro.get("er");
            if(Integer.parseInt(er) == 0){

                Intent intent = new Intent(getApplicationContext(), MyProfile.class);
                intent.putExtra("username", username);
                intent.putExtra("iduser", iduser);
                intent.putExtra("uid", uid);
                intent.putExtra("email", pro.get("email"));
                intent.putExtra("photo", pro.get("photo"));
                intent.putExtra("livingin", pro.get("livingin"));
                intent.putExtra("livinginc", pro.get("livinginc"));
                intent.putExtra("job", pro.get("job"));
                intent.putExtra("lookingfor", pro.get("lookingfor"));
                intent.putExtra("actualrel", pro.get("actualrel"));
                intent.putExtra("annonce", pro.get("annonce"));
                intent.putExtra("registered", pro.get("registered"));
                intent.putExtra("yeux", pro.get("yeux"));
                intent.putExtra("cheuveux", pro.get("cheuveux"));
                intent.putExtra("physique", pro.get("physique"));
                intent.putExtra("demenage", pro.get("demenage"));
                intent.putExtra("fumeur", pro.get("fumeur"));
                intent.putExtra("aenfants", pro.get("aenfants"));
                intent.putExtra("veuenfants", pro.get("veuenfants"));
                intent.putExtra("religion", pro.get("religion"));
                intent.putExtra("country", pro.get("country"));
                intent.putExtra("age1", pro.get("age1"));
                intent.putExtra("rating", pro.get("rating"));
                intent.putExtra("getlangue", getlangue);
                startActivity(intent);
                progressBar1.setVisibility(View.INVISIBLE);
            }else{
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Seenlist.this);
                alertDialog.setIcon(R.drawable.next);

                // Error codes are mapped to messages: 100 gives the data-error text, 500 the
                // exception text, 50 the server-problem text, and anything else the
                // internet-problem text.
                if(Integer.parseInt(er) == 100) {
                    alertDialog.setTitle("Error");
                    alertDialog.setMessage(dataerror);
                } else if(Integer.parseInt(er) == 500) {
                    alertDialog.setTitle("INTERNET");
                    alertDialog.setMessage(exception);
                }else if(Integer.parseInt(er) == 50) {
                    alertDialog.setTitle("INTERNET");
                    alertDialog.setMessage(serverpb);
                } else {
                    alertDialog.setTitle("INTERNET");
                    alertDialog.setMessage(internetpb);
                }

                alertDialog.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                // Both the OK and Cancel buttons only dismiss the dialog.
                alertDialog.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.create();
                alertDialog.show();
                progressBar1.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Loads the first page of search results and opens Searchlist with them, or shows an alert
     * chosen by the error code.
     */
    private class opensearch extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
            ArrayList<HashMap<String, String>> Filtre = null;

            // Retries with a one-second pause, but stops early on 0 or 100, so a data error of 100
            // is not retried. The arguments are uid, username, iduser and the page number.
            for (int lesessais = 0; lesessais < userFunction.aessayer; lesessais++) {
                synchronized (this) {
                    Filtre = userFunction.getInfoForSearch(getlangue, args[0], args[1], args[2], args[3]);
                    HashMap<String, String> pro = Filtre.get(0);
                    int er = Integer.parseInt(pro.get("er"));
                    if (er == 0 || er == 100) {
                        break;
                    } else {
                        SystemClock.sleep(1000);
                    }
                }
            }
            return Filtre;
        }

        @Override
        protected void onPreExecute() {
            progressBar1.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> filtre) {
            String er = filtre.get(0).get("er");
            if(Integer.parseInt(er) == 0){
                // The page count is read from the first map, and the whole list is passed on as
                // contactList with "filtered" set to "0".
                String nbPage = filtre.get(0).get("nbPage");
                	Intent intent = new Intent(getApplicationContext(), Searchlist.class);
	                intent.putExtra("filtered", "0");
	                intent.putExtra("username", username);
	                intent.putExtra("iduser", iduser);
	                intent.putExtra("uid", uid);
	                intent.putExtra("getlangue", getlangue);
	                intent.putExtra("nbPage", nbPage);
	                intent.putExtra("contactList", filtre);
	                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                startActivityForResult(intent, 0);
                progressBar1.setVisibility(View.INVISIBLE);
            }else{
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Seenlist.this);
                alertDialog.setIcon(R.drawable.next);

                if(Integer.parseInt(er) == 100) {
                    alertDialog.setTitle("Error");
                    alertDialog.setMessage(dataerror);
                } else if(Integer.parseInt(er) == 500) {
                    alertDialog.setTitle("INTERNET");
                    alertDialog.setMessage(exception);
                }else if(Integer.parseInt(er) == 50) {
                    alertDialog.setTitle("INTERNET");
                    alertDialog.setMessage(serverpb);
                }else if(Integer.parseInt(er) == 3) {
                    alertDialog.setTitle("EMPTY FOLDER");
                    alertDialog.setMessage("EMPTY FOLDER");
                } else {
                    alertDialog.setTitle("INTERNET");
                    alertDialog.setMessage(internetpb);
                }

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
     * Loads the first inbox page and opens Inboxlist with it, or shows an alert chosen by the
     * error code.
     */
    private class openinbox extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
            ArrayList<HashMap<String, String>> Inbox = null;
            // Stops retrying on 0 or 3, so an empty inbox is not retried. Note that GetInbox takes
            // the language as its last argument.
            for (int lesessais = 0; lesessais < userFunction.aessayer; lesessais++) {
                synchronized (this) {
                    Inbox = userFunction.GetInbox(args[0], args[1], args[2], args[3], getlangue);
                    HashMap<String, String> pro = Inbox.get(0);
                    int er = Integer.parseInt(pro.get("er"));
                    if (er == 0 || er == 3) {
                        break;
                    } else {
                        SystemClock.sleep(1000);
                    }
                }
            }
            return Inbox;
        }

        @Override
        protected void onPreExecute() {
            progressBar1.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> inbox) {
            HashMap<String, String> pro = inbox.get(0);
            int er = Integer.parseInt(pro.get("er"));
            if(er == 0){
                    // The page count comes from the first map, and the whole list plus the premium
                    // flag are forwarded to Inboxlist.
                    String nbPage = inbox.get(0).get("nbPage");
                    Intent intent = new Intent(getApplicationContext(), Inboxlist.class);
                    intent.putExtra("mIsPremium", mIsPremium);
                    intent.putExtra("getlangue", getlangue);
                    intent.putExtra("username", username);
                    intent.putExtra("iduser", iduser);
                    intent.putExtra("uid", uid);
                    intent.putExtra("nbPage", nbPage);
                    intent.putExtra("contactList", inbox);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 0);
                    progressBar1.setVisibility(View.INVISIBLE);
            }else{
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Seenlist.this);
                alertDialog.setIcon(R.drawable.next);

                if(er == 100) {
                    alertDialog.setTitle("Error");
                    alertDialog.setMessage(dataerror);
                } else if(er == 500) {
                    alertDialog.setTitle("INTERNET");
                    alertDialog.setMessage(exception);
                }else if(er == 50) {
                    alertDialog.setTitle("INTERNET");
                    alertDialog.setMessage(serverpb);
                }else if(er == 3) {
                    alertDialog.setTitle("EMPTY FOLDER");
                    alertDialog.setMessage(emptyfolder);
                } else {
                    alertDialog.setTitle("INTERNET");
                    alertDialog.setMessage(internetpb);
                }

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
     * Refetches the page currently held in the page field after a paging tap, then either redraws
     * the grid or undoes the page change.
     */
    private class nextpage extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
            ArrayList<HashMap<String, String>> next = null;

            // Stops retrying on 0 or on 3 (empty); every other code is retried after a one-second
            // pause, up to userFunction.aessayer attempts.
            for (int lesessais = 0; lesessais < userFunction.aessayer; lesessais++) {
                synchronized (this) {
                    // The page field is read at each attempt, after the button handler has already
                    // moved it.
                    next = userFunction.getInfoForSeen(getlangue,uid,username, iduser, ""+page);
                    HashMap<String, String> pro = next.get(0);
                    int er = Integer.parseInt(pro.get("er"));
                    if (er == 0 || er == 3) {
                        break;
                    } else {
                        SystemClock.sleep(1000);
                    }
                }
            }
            return next;
        }
        @Override
        protected void onPreExecute() {
            progressBar1.setVisibility(View.VISIBLE);
        }
        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> next) {
            int er = Integer.parseInt(next.get(0).get("er"));
            if(er == 0){

                internet = (ImageView) findViewById(R.id.internet);

                lblName = (TextView)findViewById(R.id.pgnb);
                // The label is updated only on success, so after a failure it still shows the last
                // page that was displayed.
                lblName.setText(""+page);
                adapter=new seenAdapter(Seenlist.this, next, getlangue);
                gridview.setAdapter(adapter);

                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        TextView Tilotr = (TextView) v.findViewById(R.id.ilotr);
                        String ilotr = Tilotr.getText().toString();
                        TextView Tusernamei = (TextView) v.findViewById(R.id.usernamei);
                        String usernamei = Tusernamei.getText().toString();
                        TextView Tphoto = (TextView) v.findViewById(R.id.photo);
                        String photo = Tphoto.getText().toString();
                        new openprofile().execute(ilotr, usernamei, photo);
                    }
                });

            }else if(er == 3 && backnext == 1){
                page = page-1;
            }else if(er != 3){
                AlertDialog.Builder alert = new AlertDialog.Builder(Seenlist.this);
                alert.setIcon(R.drawable.next);
                alert.setTitle("INTERNET");
                alert.setMessage(internetpb);
                alert.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alert.show();
                // A failed next tap is undone only while page is above 1, so page never drops
                // below 1.
                if(backnext == 1 && page > 1){
                    page = page-1;
                }else if(backnext == 2){
                    page = page+1;
                }

            }
            // The spinner is hidden on every path, including the silent empty-page case.
            progressBar1.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads another user's profile for a tapped grid cell and opens Profile with the returned
     * fields, or shows an alert.
     */
    private class openprofile extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
            ArrayList<HashMap<String, String>> Profile = null;
            // The arguments are the cell's ilotr, usernamei and photo values. Retrying stops on 0
            // or 100, so a data error is returned after one attempt.
            for (int lesessais = 0; lesessais < userFunction.aessayer; lesessais++) {
                synchronized (this) {
                    Profile = userFunction.getInfoProfile(getlangue, uid, iduser, args[0], args[1], args[2]);
                    HashMap<String, String> pro = Profile.get(0);
                    int er = Integer.parseInt(pro.get("er"));
                    if (er == 0 || er == 100) {
                        break;
                    } else {
                        SystemClock.sleep(1000);
                    }
                }
            }
            return Profile;
        }

        @Override
        protected void onPreExecute() {
            progressBar1.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> profileList) {
            HashMap<String, String> pro = profileList.get(0);
            String er = pro.get("er");
            // On success every profile field from the first map is forwarded together with this
            // user's own ids and language.
            if(Integer.parseInt(er) == 0){
                Intent intent = new Intent(getApplicationContext(), Profile.class);
                intent.putExtra("getlangue", getlangue);
                intent.putExtra("username", username);
                intent.putExtra("iduser", iduser);
                intent.putExtra("uid", uid);
                intent.putExtra("ilotr", pro.get("ilotr"));
                intent.putExtra("ulotr", pro.get("ulotr"));
                intent.putExtra("photo", pro.get("photo"));
                intent.putExtra("job", pro.get("job"));
                intent.putExtra("lookingfor", pro.get("lookingfor"));
                intent.putExtra("actualrel", pro.get("actualrel"));
                intent.putExtra("annonce", pro.get("annonce"));
                intent.putExtra("annonce2", pro.get("annonce2"));
                intent.putExtra("registered", pro.get("registered"));
                intent.putExtra("yeux", pro.get("yeux"));
                intent.putExtra("cheuveux", pro.get("cheuveux"));
                intent.putExtra("physique", pro.get("physique"));
                intent.putExtra("demenage", pro.get("demenage"));
                intent.putExtra("fumeur", pro.get("fumeur"));
                intent.putExtra("aenfants", pro.get("aenfants"));
                intent.putExtra("veuenfants", pro.get("veuenfants"));
                intent.putExtra("religion", pro.get("religion"));
                intent.putExtra("country", pro.get("country"));
                intent.putExtra("age1", pro.get("age1"));
                intent.putExtra("rating", pro.get("rating"));
                intent.putExtra("lastseen", pro.get("lastseen"));
                intent.putExtra("indice", pro.get("indice"));
                intent.putExtra("indicet", pro.get("indicet"));
								intent.putExtra("astro", pro.get("astro"));
                startActivity(intent);
                progressBar1.setVisibility(View.INVISIBLE);
            }else if(Integer.parseInt(er) == 600){
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Seenlist.this);
                alertDialog.setIcon(R.drawable.next);
                alertDialog.setTitle("INTERNET");
                alertDialog.setMessage(internetpb);
                alertDialog.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
                progressBar1.setVisibility(View.INVISIBLE);

            }else{
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Seenlist.this);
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
}
