/*
 * Shows the signed-in member's own profile and links on to search, inbox, chat and home. Every
 * profile field and the photo code arrive as intent extras and are shown unchanged, and the photo
 * is either a built-in placeholder or a server image. The profile, search and inbox buttons each
 * show the spinner and start an AsyncTask that calls UserFunctions, retrying after a one-second
 * pause until a stopping code or the attempt limit aessayer. Each task then opens the next screen
 * with the result or passes the code to showerror. The session values getlangue, username, iduser,
 * uid and mIsPremium are read once in onCreate and forwarded to every screen opened.
 */
package com.valretra.brazilchat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valretra.imageloader.core.DisplayImageOptions;
import com.valretra.imageloader.core.ImageLoader;
import com.valretra.imageloader.core.ImageLoaderConfiguration;
import com.valretra.imageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import library.UserFunctions;

public class MyProfile extends Activity {

    /**
     * Created in onCreate; each task makes its server calls through it and reads its aessayer as
     * the attempt limit.
     */
    UserFunctions userFunction;
    /**
     * Made visible when an action starts; hidden after the next screen is started or once
     * showerror has shown its dialog.
     */
    ProgressBar progressBar1;
    /**
     * Texts for showerror, read in onCreate after the language switch so the dialogs use the
     * requested language; mIsPremium is carried to every screen opened from here.
     */
    String getlangue, cancel, serverpb, exception, internetpb, ok, dataerror, mIsPremium, emptyfolder;
    private String iduser;
    private String username;
    private String uid;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        getlangue = i.getStringExtra("getlangue");
        username = i.getStringExtra("username");
        iduser = i.getStringExtra("iduser");
        uid = i.getStringExtra("uid");
        // A missing mIsPremium extra is taken as "1".
        if (i.hasExtra("mIsPremium")) {
            mIsPremium = i.getStringExtra("mIsPremium");
        } else {
            mIsPremium = "1";
        }
        String mylangue = getResources().getConfiguration().locale.toString();
        // Must run before setContentView and the getString calls below; when the current locale
        // string differs from getlangue, the default locale and the base resources are switched to
        // it.
        if(!(mylangue.equals(getlangue))){
            Locale locale = new Locale(getlangue);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        setContentView(R.layout.myprofile);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar1.setVisibility(View.INVISIBLE);

        cancel = getString(R.string.cancel);
        serverpb = getString(R.string.serverpb);
        exception = getString(R.string.exception);
        internetpb = getString(R.string.internetpb);
        ok = getString(R.string.ok);
        dataerror = getString(R.string.dataerror);
        emptyfolder = getString(R.string.emptyfolder);
        userFunction = new UserFunctions();

        // values are shown as the server sends them, as Profile does
        ((TextView) findViewById(R.id.usernam)).setText(username);
        ((Button) findViewById(R.id.email)).setText(i.getStringExtra("email"));
        ((Button) findViewById(R.id.livingin)).setText(i.getStringExtra("livingin"));
        ((Button) findViewById(R.id.livinginc)).setText(i.getStringExtra("livinginc"));
        ((Button) findViewById(R.id.job)).setText(i.getStringExtra("job"));
        ((Button) findViewById(R.id.lookingfor)).setText(i.getStringExtra("lookingfor"));
        ((Button) findViewById(R.id.actualrel)).setText(i.getStringExtra("actualrel"));
        ((Button) findViewById(R.id.annonce)).setText(i.getStringExtra("annonce"));
        ((Button) findViewById(R.id.eyes)).setText(i.getStringExtra("yeux"));
        ((Button) findViewById(R.id.hair)).setText(i.getStringExtra("cheuveux"));
        ((Button) findViewById(R.id.body)).setText(i.getStringExtra("physique"));
        ((Button) findViewById(R.id.demenage)).setText(i.getStringExtra("demenage"));
        ((Button) findViewById(R.id.fumeur)).setText(i.getStringExtra("fumeur"));
        ((Button) findViewById(R.id.aenfants)).setText(i.getStringExtra("aenfants"));
        ((Button) findViewById(R.id.veuenfants)).setText(i.getStringExtra("veuenfants"));
        ((Button) findViewById(R.id.Religion)).setText(i.getStringExtra("religion"));
        ((Button) findViewById(R.id.country)).setText(i.getStringExtra("country"));
        ((Button) findViewById(R.id.age)).setText(i.getStringExtra("age1"));

        // Loading, empty-address and failure placeholders, a 300 ms start delay, corner rounding
        // of 220 px, disk caching only, and RGB_565, which uses 2 bytes per pixel against 4 for
        // ARGB_8888.
        ImageView imguser = (ImageView) findViewById(R.id.imguser);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.loadingimage)
            .showImageForEmptyUri(R.drawable.ic_empty)
            .showImageOnFail(R.drawable.ic_error)
            .resetViewBeforeLoading(false)
            .delayBeforeLoading(300)
            .displayer(new RoundedBitmapDisplayer(220))
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Given a default configuration built from the application context before the display call
        // below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        // photo codes "2" (man) and "3" (woman) have no picture yet
        String photo = i.getStringExtra("photo");
        // Comparing from the constant side is null-safe, so a missing photo extra falls through to
        // the server address like any other code; with iduser "42" that address ends in
        // /users/profiles/42.jpg.
        if ("2".equals(photo)) {
            imageLoader.displayImage("drawable://" + R.drawable.boyp, imguser, options);
        } else if ("3".equals(photo)) {
            imageLoader.displayImage("drawable://" + R.drawable.girlp, imguser, options);
        } else {
            imageLoader.displayImage("https://www." + getString(R.string.inURL) + "/users/profiles/" + iduser + ".jpg", imguser, options);
        }
    }

    /**
     * openmyprof reads getlangue, uid and iduser from the fields; the two arguments given here are
     * not read by it.
     */
    public void profileclicked(View view){
        progressBar1.setVisibility(View.VISIBLE);
        new openmyprof().execute(iduser, username);
    }
    /**
     * The four arguments reach getInfoForSearch in this order, after getlangue.
     */
    public void searchclicked(View view){
        progressBar1.setVisibility(View.VISIBLE);
        new opensearch().execute(uid, username, iduser,"1");
    }
    /**
     * No server call: Chat is opened straight away.
     */
    public void chatclicked(View view){
        progressBar1.setVisibility(View.VISIBLE);
        openchat();
    }
    /**
     * The four arguments reach GetInbox in this order, followed by getlangue.
     */
    public void inboxclicked(View view){
        progressBar1.setVisibility(View.VISIBLE);
        new openinbox().execute(uid, username, iduser,"1");
    }
    /**
     * Only mIsPremium is passed to the dashboard.
     */
    public void gohome(View view)  {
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
        // If a Chat is already in the task, the activities above it are closed and the intent goes
        // to that Chat or to a fresh one in its place.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 0);
    }

    /**
     * Maps a server code to the dialog text: 100 gives dataerror, 500 exception, 50 serverpb, 3
     * emptyfolder, and any other code internetpb. Only the message is localised; the titles are
     * fixed. For example, er 7 shows the INTERNET title with internetpb. The spinner is hidden
     * after the dialog is shown.
     */
    private void showerror(int er) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyProfile.this);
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

    private class openmyprof extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
            ArrayList<HashMap<String, String>> Profile = null;
            // Up to aessayer attempts, stopping at the first er of 0. Each failing attempt, the
            // last included, is followed by a one-second pause, so with aessayer 3 and three
            // failures the task makes three calls and sleeps about three seconds. The last answer
            // is returned whatever its code.
            for (int lesessais = 0; lesessais < userFunction.aessayer; lesessais++) {
                synchronized (this) {
                    Profile = userFunction.getInfoMyProfile(getlangue, uid, iduser);
                    // The status code sits in the first map of the answer as a decimal string.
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
            // The same first map carries both the status code and the profile fields.
            HashMap<String, String> pro = Profile.get(0);
            int er = Integer.parseInt(pro.get("er"));
            if(er == 0){
                // A new MyProfile is started with the answer's fields as extras under the names
                // onCreate reads; photo is passed so the image choice is made again.
                Intent intent = new Intent(getApplicationContext(), MyProfile.class);
                intent.putExtra("username", username);
                intent.putExtra("iduser", iduser);
                intent.putExtra("uid", uid);
                intent.putExtra("mIsPremium", mIsPremium);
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
                // the fresh copy replaces this one
                finish();
            }else{
                showerror(er);
            }
        }
    }

    private class opensearch extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
            ArrayList<HashMap<String, String>> Filtre = null;
            for (int lesessais = 0; lesessais < userFunction.aessayer; lesessais++) {
                synchronized (this) {
                    Filtre = userFunction.getInfoForSearch(getlangue, args[0], args[1], args[2], args[3]);
                    int er = Integer.parseInt(Filtre.get(0).get("er"));
                    // 100 ends the retries like a success, so a data error reaches showerror at
                    // once instead of after further attempts.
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
            int er = Integer.parseInt(filtre.get(0).get("er"));
            if(er == 0){
                Intent intent = new Intent(getApplicationContext(), Searchlist.class);
                // The whole answer, status map included, travels as contactList; ArrayList and
                // HashMap are Serializable, so the list fits in an intent extra, and nbPage comes
                // from the first map.
                intent.putExtra("filtered", "0");
                intent.putExtra("mIsPremium", mIsPremium);
                intent.putExtra("username", username);
                intent.putExtra("iduser", iduser);
                intent.putExtra("uid", uid);
                intent.putExtra("getlangue", getlangue);
                intent.putExtra("nbPage", filtre.get(0).get("nbPage"));
                intent.putExtra("contactList", filtre);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 0);
                progressBar1.setVisibility(View.INVISIBLE);
            }else{
                showerror(er);
            }
        }
    }

    private class openinbox extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
            ArrayList<HashMap<String, String>> Inbox = null;
            for (int lesessais = 0; lesessais < userFunction.aessayer; lesessais++) {
                synchronized (this) {
                    Inbox = userFunction.GetInbox(args[0], args[1], args[2], args[3], getlangue);
                    int er = Integer.parseInt(Inbox.get(0).get("er"));
                    // 3 also ends the retries; it reaches showerror as the empty-folder message.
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
            int er = Integer.parseInt(inbox.get(0).get("er"));
            if(er == 0){
                Intent intent = new Intent(getApplicationContext(), Inboxlist.class);
                intent.putExtra("mIsPremium", mIsPremium);
                intent.putExtra("getlangue", getlangue);
                intent.putExtra("username", username);
                intent.putExtra("iduser", iduser);
                intent.putExtra("uid", uid);
                intent.putExtra("nbPage", inbox.get(0).get("nbPage"));
                intent.putExtra("contactList", inbox);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 0);
                progressBar1.setVisibility(View.INVISIBLE);
            }else{
                showerror(er);
            }
        }
    }
}
