/*
 * Lists the signed-in user's inbox one page at a time and leads from it to chat, search, profile,
 * the dashboard and single conversations. onCreate reads the session extras, applies the language,
 * and wires the paging buttons and, for non-premium users, a banner ad. onResume then runs
 * openinbox, which fetches the page held in the page field and builds the list with an
 * InboxAdapter and a SwipeDetector. A plain tap on a row runs openprivate, while a swipe arms a
 * trash dialog that runs DelConver and then openinbox again. Each task retries its server call on
 * a background thread and checks a status code named er.
 */
package com.valretra.brazilchat;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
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

/**
 * Extends ListActivity, so the inboxlist layout must hold a ListView with the id
 * android.R.id.list; the tasks fetch that view by this id, and setListAdapter(null) clears it when
 * a folder is empty.
 */
public class Inboxlist extends ListActivity {
	
	//START google ads
	private AdView mAdView;
	RelativeLayout adsrel;
	/**
	 * Premium flag kept as a string. Only the exact value "0" turns on the banner ad, and a
	 * missing extra is treated as "1".
	 */
	String mIsPremium;
	//END google ads
	
	
	RelativeLayout layoutload;
	
    /**
     * Created empty in onCreate and compared against each openinbox result to choose which branch
     * of its onPostExecute runs.
     */
    ArrayList<HashMap<String, String>> menuItems;
	InboxAdapter adapter;
	
	private TextView lblName;
	ImageButton next;
	ImageButton previous;
	/**
	 * Rows of the page currently shown. Replaced after each successful openinbox or nextpage load,
	 * and read by DelConver at index actualpos.
	 */
	private ArrayList<HashMap<String, String>> thearray;
	private String username;
	/**
	 * These fields are static, so every Inboxlist instance shares them and the latest onCreate
	 * overwrites them. The tasks read them when they call the server.
	 */
	private static String iduser;
	private static String uid;
	private static String getlangue;
    /**
     * 1-based page number sent to GetInbox. onCreate sets it to 1, the next and previous buttons
     * move it, and nextpage restores it from the page label when a load fails.
     */
    private int page;
    /**
     * Page count taken from the nbPage field of the first row in openinbox. It stays 0 until the
     * first successful load, so until then the next button shows the last-page dialog.
     */
    private int nbPage;
	UserFunctions userFunctions;
    ProgressBar progressBar1;
    ListView list;
    /**
     * Position of the last tapped row. The item click listeners write it, and DelConver uses it to
     * pick a row from thearray.
     */
    static int actualpos;
  //STRINGS
  	String cancel;
  	String yes;
  	String exception;
  	String internetpb;
  	String ok;
  	String dataerror;
  	String firstpage;
  	String lastpage;
  	String serverpb;
  	String pleasewaitc;	
  	String pleasewaitt;	
  	String no;	
  	String emptymess;
  	String deletethisconv;
  	String deleteit;
  	//END STRINGS
  	
 // BOTTOM MENU
  	ImageButton wallicon;
  	/**
  	 * openinbox and openprivate disable these five bottom menu buttons while they run and enable
  	 * them again in their onPostExecute.
  	 */
  	ImageButton imageButton;
  	ImageButton cameraicon;
  	ImageButton imageButton2;
  	ImageButton profileicon;
  	ImageView internet;
	
  	
	@Override
  	public void onBackPressed() {
	    super.onBackPressed();
  	}
  	
	
  	 @Override
    public void onCreate(Bundle icicle) {
         super.onCreate(icicle);
         
         Intent intent = getIntent();     
         username = intent.getStringExtra("username");
 		 iduser = intent.getStringExtra("iduser");
 		 uid = intent.getStringExtra("uid");
 		 getlangue = intent.getStringExtra("getlangue");
 		 
 		 
 		 // Without an mIsPremium extra the user is treated as premium ("1"), which keeps the ad
 		 // block below from running.
 		 if (intent.hasExtra("mIsPremium")) {
 			 mIsPremium = intent.getStringExtra("mIsPremium");
 	         
 	        } else {
 	        	mIsPremium = "1";
 	        	
 	        }

      
     //LANGUAGE

         
         if (!getResources().getConfiguration().locale.toString().equals(getlangue)) {
             // Reached only when the current locale's string, e.g. "en_US", differs from
             // getlangue. The new Locale becomes the process default and is pushed into the base
             // context's resources before setContentView, so the layout and the getString calls
             // below load the matching translations.
             Locale locale = new Locale(getlangue); 
             Locale.setDefault(locale);
             Configuration config = new Configuration();
             config.locale = locale;
             getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
             
         }

         setContentView(R.layout.inboxlist);
         TextView title = (TextView) findViewById(R.id.title);
        
         title.setText(getString(R.string.inboxtitle));
        
         userFunctions =  new UserFunctions();
         
         lblName = (TextView) this.findViewById(R.id.pgnb);
       
         
         progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);
         // Spinner and loading overlay start hidden; the tasks' onPreExecute show them and
         // onPostExecute hides them.
         progressBar1.setVisibility(View.INVISIBLE);
         layoutload = (RelativeLayout)findViewById(R.id.layoutload);
         layoutload.setVisibility(View.INVISIBLE);
         
         // These texts are read after the locale update and setContentView, so every dialog built
         // later uses the language chosen above.
         cancel = getString(R.string.cancel);
       	 yes = getString(R.string.yes);
       	 exception = getString(R.string.exception);
       	 internetpb = getString(R.string.internetpb);
       	 ok = getString(R.string.ok);
       	 dataerror = getString(R.string.dataerror);
       	 firstpage = getString(R.string.firstpage);
       	 lastpage = getString(R.string.lastpage);
       	 serverpb = getString(R.string.serverpb);
       	pleasewaitc = getString(R.string.pleasewait_content);
       	pleasewaitt = getString(R.string.pleasewait_title);
       	no = getString(R.string.no);
       	emptymess = getString(R.string.emptymess);
       	deletethisconv = getString(R.string.deletethisconv);
       	deleteit = getString(R.string.deletemsg);
         
         
         // A new instance starts with page 0 because int fields default to zero, so the first load
         // asks for page 1.
         if (page == 0)
         page = 1;
         next = (ImageButton) this.findViewById(R.id.next);
 		 next.setOnClickListener(new View.OnClickListener() {
 			@Override
			public void onClick(View v) {
 				
 				// Moves forward only while page is below the page count. On page 2 of 5, page
 				// becomes 3 and nextpage fetches it; on page 5 of 5 the last-page dialog shows
 				// instead. page is raised before the task runs because nextpage reads the field,
 				// not an argument.
 				if (page < nbPage) {
 					page++;
 					
 					new nextpage().execute();
 					
 				}
 				else {
 					
 			  		AlertDialog.Builder builder = new AlertDialog.Builder(Inboxlist.this);
 			  		builder.setIcon(R.drawable.next);
 			  		builder.setTitle("Last page");
 			  		builder.setMessage(lastpage);
 			  		builder.setNegativeButton(ok, new DialogInterface.OnClickListener() {
 			  	         public void onClick(DialogInterface dialog, int whichButton) {
 			  	         }
 			  	     });
 			  		builder.create();
 			  		builder.show();
 				}
 				
 			}});
 		
 		 wallicon = (ImageButton) this.findViewById(R.id.wallicon);
 		 imageButton = (ImageButton) this.findViewById(R.id.imageButton);
 		 cameraicon = (ImageButton) this.findViewById(R.id.cameraicon);
 		 imageButton2 = (ImageButton) this.findViewById(R.id.imageButton2);
 		 profileicon = (ImageButton) this.findViewById(R.id.profileicon);
 		 previous = (ImageButton) this.findViewById(R.id.previous);
 		previous.setOnClickListener(new View.OnClickListener() {

 			@Override
			public void onClick(View v) {
 				// page-2 >= 0 holds only when page is at least 2, so a tap on page 1 is ignored
 				// without a dialog. For example, page 3 becomes 2 and nextpage loads it.
 				if (page-2 >=0) {
 				page--;
 				new nextpage().execute();
 			
 				}
 				}
 			});
 		 
         menuItems = new ArrayList<HashMap<String, String>>();
         
       //START GOOGLE AD
         
                    
         adsrel = (RelativeLayout)findViewById(R.id.adsrel);
         // Only the exact string "0" loads the banner. The listener hides the whole adsrel
         // container when the ad fails to load or is closed, so no empty space is left behind.
         if (mIsPremium.equals("0")) {
                  
         AdView adView = new AdView(this);
         adView.setAdSize(AdSize.BANNER);
         adView.setAdUnitId(getString(R.string.adsBannerId));
         
        mAdView = (AdView)findViewById(R.id.adView);
 		AdRequest adRequest = new AdRequest.Builder()
 				.build();

 		mAdView.loadAd(adRequest);
 		
 		mAdView.setAdListener(new AdListener() {
		                 		  
 		  @Override
 		  public void onAdFailedToLoad(LoadAdError loadAdError) {
 		   adsrel.setVisibility(View.GONE);
 		  }
		  		  		  
          @Override
 		  public void onAdOpened() {
 		  }
 		  
         
 		  @Override
 		  public void onAdLoaded() {
 		  }
 		  @Override
 		  public void onAdClosed() {
 		   adsrel.setVisibility(View.GONE);
 		  }

 		 });
         }
         //END GOOGLE AD
        
         ISNSocket nsocket = new ISNSocket();
 		// Opens an ISNSocket for this screen, tagged with the page name "inbox" and bound to the
 		// application context and the user's ids.
 		nsocket.setPage("inbox");
 		nsocket.start(getApplicationContext(), iduser, uid);
     }
     
     /**
      * Starts a thread that only sleeps for MsToSleep milliseconds. The caller returns at once and
      * nothing waits on that thread, so the calling code is not delayed.
      */
     public void sleepnow(final int MsToSleep) {
         Thread decodeImageRunnable = new Thread() {

             @Override
             public void run() {
                 try {
                     sleep(MsToSleep);
                 } catch (Exception ex) {
                 }
             }
         };
         decodeImageRunnable.start();
     }
     
     @Override
     protected void onPause() {
    	 
     super.onPause();
        
     }
	
 	@Override
  	  protected void onResume() {
       // Reloads the current page each time the activity comes to the foreground, including right
       // after onCreate, so the list refreshes after returning from a conversation or another
       // screen.
       super.onResume();
       
       new openinbox().execute();
       			
    }
	
	// ONCLICK FUNCTIONS
	public void profileclicked(View view){
		// The spinner shows at once, before the task starts; openmyprof hides it again whatever
		// the outcome.
		progressBar1.setVisibility(View.VISIBLE);
		new openmyprof().execute(iduser, username);
		
		}
		
	public void searchclicked(View view){
		progressBar1.setVisibility(View.VISIBLE);
		// These arguments become getInfoForSearch's datas[0] to datas[3]: uid, username, iduser
		// and the literal "1".
		new opensearch().execute(uid,username,iduser,"1");
		}
		
	public void chatclicked(View view){
		progressBar1.setVisibility(View.VISIBLE);
		
		openchat();
		}
		
	public void inboxclicked(View view){
		// Reloads the page currently held in page without changing it.
		new openinbox().execute();
		
		}
		
	public void goback(View view){
		
		finish();
		}
		
	public void gohome(View view){
		
		// The dashboard receives only mIsPremium; no session ids are passed.
		Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
		
        intent.putExtra("mIsPremium", mIsPremium);
		startActivity(intent);
		}
		
	public void openchat(){
		final Intent intent = new Intent(getApplicationContext(), Chat.class);
        
		
        intent.putExtra("mIsPremium", mIsPremium);
		intent.putExtra("getlangue", getlangue);
		intent.putExtra("username", username);
		intent.putExtra("iduser", iduser);
		intent.putExtra("uid", uid);
		// FLAG_ACTIVITY_CLEAR_TOP makes the system reuse a Chat activity already in the back stack
		// and finish the activities above it.
		intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 0);
	}
	//END ON CLICK FUNCTIONS
	

	
	
	//ASYNC TASK
	private class openinbox extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
		
	/**
	 * Calls GetInbox for the current page up to userFunctions.aessayer times, sleeping one second
	 * after each other code. It stops early on er 0 (rows returned) or er 3 (empty folder) and
	 * returns the last response. The lock is on this task object, and each execute() uses a new
	 * task, so separate tasks do not wait on one another.
	 */
	@Override
		protected ArrayList<HashMap<String, String>> doInBackground(final String... datas) {
				
			ArrayList<HashMap<String, String>> array = null;
			
			// retry while the server reports anything but success or an empty folder
			for(int i = 0; i < userFunctions.aessayer; i++)
			{
			synchronized (this) {
				
					array = userFunctions.GetInbox(uid, username, iduser, ""+page,getlangue);
				
			// The first element carries the status. Its er value must parse as an integer, or
			// parseInt throws.
			HashMap<String, String> datalist = array.get(0);
			int er = Integer.parseInt(datalist.get("er"));
				
			if ((er ==0) || (er == 3)) {
				break;
			}
				
				
				SystemClock.sleep(1000);
				
			}
			
			}
			
			
			
			return array;
			
		}
		
		
		@Override
	     protected void onPreExecute() {
		
			// Blocks navigation through the bottom buttons and covers the list with the loading
			// overlay until onPostExecute enables them again.
			wallicon.setEnabled(false);
			imageButton.setEnabled(false);
			cameraicon.setEnabled(false);
			imageButton2.setEnabled(false);
			profileicon.setEnabled(false);
			progressBar1.setVisibility(View.VISIBLE);
			layoutload.setVisibility(View.VISIBLE);
		
		}
		
		
	@Override
	protected void onPostExecute(final ArrayList<HashMap<String, String>> result) {

		HashMap<String, String> datalist = result.get(0);
		int er = Integer.parseInt(datalist.get("er"));
		
		
		// menuItems is the empty list from onCreate. The else branch with the error dialogs runs
		// only when the result equals it.
		if (!menuItems.equals(result))
		{
			
		// Only er 0 builds a new list. Any other code leaves the current list in place and goes on
		// to enabling the buttons again.
		if (er == 0) {
			thearray = result;
			
			
			if (er == 600){
				
				AlertDialog.Builder builder = new AlertDialog.Builder(Inboxlist.this);
    	  	  	builder.setIcon(R.drawable.next);
    	  	  	
    	  	        if (er == 100) {
    	  	            builder.setTitle("Error");
    	  	            builder.setMessage(dataerror);
    	  	            
    	  	        	
    	  	        }
    	  	      
    	  	        else if (er == 500) {
    	  	        	builder.setTitle("INTERNET");
    	  	        	builder.setMessage(exception);
    	  	        	
    	  	        }
    	  	        else if (er == 50) {
    	  	        	builder.setTitle("INTERNET");
    	  	        	builder.setMessage(serverpb);
    	  	        }
    	  	        else if (er == 3) {
        	  	        	builder.setTitle("EMPTY FOLDER");
        	  	        	builder.setMessage("EMPTY FOLDER");
        	  	        	
        	  	        	
        	  	        }
    	  	        
    	  	        else {
    	  	        	builder.setTitle("INTERNET");
    	  	        	builder.setMessage(internetpb);
    	  	        	
    	  	        	
    	  	        }
    	  	        
    	  	       builder.setPositiveButton(ok,  new DialogInterface.OnClickListener() {
    	  	              public void onClick(DialogInterface dialog, int whichButton) {
    	  	              }
    	  	          });
    	  	        	
    	  	       builder.show();
				
			}
			else {
			//get the number of pages
			nbPage = Integer.parseInt(datalist.get("nbPage"));
			
			//display it to the page label
			lblName.setText(page+"/"+nbPage);
            
            // The label shows page over count, e.g. page 2 with nbPage "5" gives "2/5", which
            // nextpage later parses back on failure. A fresh InboxAdapter is set over all rows of
            // result, and a SwipeDetector becomes the touch listener; the click listener below
            // consults the detector's swipe ID.
            list= (ListView)findViewById(android.R.id.list);
            adapter = new InboxAdapter(Inboxlist.this, result);
            list.setAdapter(adapter);
            final SwipeDetector swipeDetector = new SwipeDetector(list,adapter);
    		list.setOnTouchListener(swipeDetector);
    		adapter.getCount();
            
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> a,View v,int position,long id) {
                	// Records the position for DelConver, then branches on the detector's state. A
                	// swipe ID of 1 or 2 means the touch was a swipe, so the row is not opened.
                	// Only ID 2 on the swiped row arms the trash layout; any other swipe resets
                	// the ID to 0, so the next tap opens the row.
                	actualpos = position;
                //if action was not swipe can continue
                	if ((swipeDetector.GetswipeID() ==1)||(swipeDetector.GetswipeID() ==2))
                	{
                		
                		//find the trash layout of the swiped row
                		if ((swipeDetector.GetswipeID() ==2)&&(swipeDetector.GetPosition() == position))
						{
                			// The trash layout is looked up inside the tapped row. If the row has
                			// none, nothing is armed and the swipe ID stays as it is.
                			RelativeLayout supprimer = (RelativeLayout)v.findViewById(R.id.supprimer);
        					//create onclick and set visibility hidden
                			if (supprimer != null)
                			supprimer.setOnClickListener(new View.OnClickListener() {

                				@Override
                				public void onClick(final View view) {
                					// Index 0 of the choice list is yes and index 1 is no; the
                					// single-choice handler below depends on this order.
                					final CharSequence[] items = {yes, no};
                					
                					AlertDialog dialog = new AlertDialog.Builder(Inboxlist.this)
                					
                					
                			 	    .setTitle(deletethisconv)
                					
                					    
                					    .setNegativeButton(cancel,new DialogInterface.OnClickListener() {
                                              public void onClick(DialogInterface dialog, int whichButton) {
                                              //when cancel is clicked just slide the view and remove the trash bin
                									View v = swipeDetector.GetView();
            									
            									// Cancel slides the swiped row back with the
            									// rowright animation and hides the trash layout as
            									// the animation starts. Unlike the no choice, it
            									// leaves the swipe ID unchanged.
            									RelativeLayout relative= (RelativeLayout) v.findViewById(R.id.globallaytout);
                            					
                    							Animation anim;
            									anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.rowright);
        										 
        										    
        										relative.startAnimation(anim);
        										
        										anim.setAnimationListener(new Animation.AnimationListener(){

        										    @Override
        										    public void onAnimationStart(Animation animation) {

        										        supprimer.setVisibility(View.GONE);

        										    }

        										    @Override
        										    public void onAnimationEnd(Animation animation) {

        										   
        										    }

        											
        										    public void onAnimationRepeat(Animation arg0) {
        										

        										    }
        										});
                                             }
                                         })
                					        .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                					        
                							@Override
                							public void onClick(DialogInterface arg0, int whichButton) {
                								// Choosing yes deletes the conversation keyed by the
                								// text of the row's hidden ilotr2 view; here v is
                								// the tapped row passed to onItemClick. Any other
                								// choice slides the row back and clears the swipe ID
                								// only when the animation ends. Either way the
                								// dialog is dismissed after the choice.
                								if (whichButton  == 0)
                								{
                										//proceed to delete the conversation
                										TextView ilotr = (TextView)v.findViewById(R.id.ilotr2);
                		            	    			String users = ilotr.getText().toString();
                										new DelConver().execute(users);
                									
                								}
                								else
                								{
                									//slide the view back and reset swipeid
                									View v = swipeDetector.GetView();
                	    							
                	    							// This v is the row view stored in the detector, and
                	    							// it shadows the tapped row v.
                	    							RelativeLayout relative= (RelativeLayout) v.findViewById(R.id.globallaytout);
                	    							
                	    							Animation anim;
                	    							anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.rowright);
                											 
                											    
                											relative.startAnimation(anim);
                											
                											anim.setAnimationListener(new Animation.AnimationListener(){

                											    @Override
                											    public void onAnimationStart(Animation animation) {

                											        supprimer.setVisibility(View.GONE);

                											    }

                											    @Override
                											    public void onAnimationEnd(Animation animation) {

                											   	swipeDetector.SetswipeID(0);
                											    }

																@Override
                											    public void onAnimationRepeat(Animation arg0) {
                											
                												
                											    }
                											});
                									
                								}
                								
                								arg0.dismiss();
                							
                								}
                						
                							
                						    }).create();
                					dialog.show();
                				}
                				
                			});
						}
                		else 
                		{
                			//if not just reset the swipe id to 0
                			swipeDetector.SetswipeID(0);
                		}
        				 						
                	}
                	else {
                	
                	//read the row values and open the conversation
                	View item = v;
    	        	// A plain tap reads the row's hidden text views and passes them to openprivate
    	        	// in the order reponse, photo, username, ilotr, which is the order openprivate
    	        	// indexes datas.
    	        	TextView userfriend = (TextView)item.findViewById(R.id.usernamei);
    	        	String useri = userfriend.getText().toString();
    	        	//get the ilotr value
    	        	TextView ilotr = (TextView)item.findViewById(R.id.ilotr);
    	        	String users = ilotr.getText().toString();
    	        	
    	        	//get photo
    	        	TextView photo = (TextView)item.findViewById(R.id.photo);
	        		String user_photo  = photo.getText().toString();
	    	        	
	    	        //get reponse
	        		TextView reponse = (TextView)item.findViewById(R.id.reponse);
	        		String user_reponse  = reponse.getText().toString();
    	        	
    	        	new openprivate().execute(user_reponse,user_photo,useri,users);
                	
                }

                }
            });
            
		

			}
    		
			
		}
		else {
 	        
         // Maps the status code to a dialog. 100 gives the data error, 500 the exception text, 50
         // the server problem, and 3 the empty-folder text while also clearing the list adapter.
         // Any other code gives the internet text.
         AlertDialog.Builder builder = new AlertDialog.Builder(Inboxlist.this);
         builder.setIcon(R.drawable.next);
         
        	  	  	
    	  	        if (er == 100) {
    	  	            builder.setTitle("Error");
    	  	            builder.setMessage(dataerror);
    	  	            
    	  	        	
    	  	        }
    	  	      
    	  	        else if (er == 500) {
    	  	        	builder.setTitle("INTERNET");
    	  	        	builder.setMessage(exception);
    	  	        	
    	  	        }
    	  	        else if (er == 50) {
    	  	        	builder.setTitle("INTERNET");
    	  	        	builder.setMessage(serverpb);
    	  	        }
    	  	        else if (er == 3) {
        	  	        	builder.setTitle("EMPTY FOLDER");
        	  	        	builder.setMessage(getString(R.string.emptyfolder));
        	  	        	setListAdapter(null);
        	  	        	
        	  	        	
        	  	        }
    	  	        
    	  	        else {
    	  	        	builder.setTitle("INTERNET");
    	  	        	builder.setMessage(internetpb);
    	  	        	
    	  	        	
    	  	        }
       
             builder.setPositiveButton(ok,  new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int whichButton) {
                   }
               });
         
         
         builder.show();
     }
			}
		// Reached on every path through the branches above, so the bottom buttons and loading
		// views are restored after each load, whatever it returned.
		wallicon.setEnabled(true);
		imageButton.setEnabled(true);
		cameraicon.setEnabled(true);
		imageButton2.setEnabled(true);
		profileicon.setEnabled(true);
		
		progressBar1.setVisibility(View.INVISIBLE);
		layoutload.setVisibility(View.INVISIBLE);
		
	  }
	}
	//END ASYNC TASK
    
	//ASYNC TASK
			private class openmyprof extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
				
			/**
			 * Retries getInfoMyProfile up to aessayer times, one second apart, and stops early
			 * only on er 0. Every other code, including a data error, is retried until the
			 * attempts run out.
			 */
			@Override
				protected ArrayList<HashMap<String, String>> doInBackground(final String... datas) {
			
					ArrayList<HashMap<String, String>> array = null;
					
					for(int i = 0; i < userFunctions.aessayer; i++)
					{
						synchronized (this) {
					
							 array = userFunctions.getInfoMyProfile(getlangue,uid,iduser);
	                      
					HashMap<String, String> datalist = array.get(0);
				
				    if (Integer.parseInt(datalist.get("er")) ==0)  
					{
				    	break;  
					}
					
				    SystemClock.sleep(1000);
					
					
					}
					}
			
			
			
					return array;
					
				}
				
				
					@Override
				     protected void onPreExecute() {
						
					progressBar1.setVisibility(View.VISIBLE);
					
						}
					
				@Override
				protected void onPostExecute(final ArrayList<HashMap<String, String>> thearray) {
			
					//pass the profile data to the profile activity
					HashMap<String, String> datalist = thearray.get(0);
					String er = datalist.get("er");
					
				
					// On er 0 each profile field of the first row is copied into a MyProfile
					// intent with the session values. A key missing from the map is passed as a
					// null extra, since HashMap.get returns null.
					if (Integer.parseInt(er) ==0)  
						{
						//PROCEED TO INTENT
						final Intent intent = new Intent(getApplicationContext(), MyProfile.class);
				        
						intent.putExtra("username", username);
						intent.putExtra("iduser", iduser);
						intent.putExtra("uid", uid);
						
						intent.putExtra("mIsPremium", mIsPremium);
						intent.putExtra("email", datalist.get("email"));
						intent.putExtra("photo",datalist.get("photo"));
						intent.putExtra("livingin", datalist.get("livingin"));
						intent.putExtra("livinginc", datalist.get("livinginc"));
						intent.putExtra("job", datalist.get("job"));
						intent.putExtra("lookingfor", datalist.get("lookingfor"));
						intent.putExtra("actualrel",datalist.get("actualrel"));
						//USER DESCRIPTIONS AND ANNONCE
						intent.putExtra("annonce", datalist.get("annonce"));
						intent.putExtra("registered",datalist.get("registered"));
						intent.putExtra("yeux", datalist.get("yeux"));
						intent.putExtra("cheuveux", datalist.get("cheuveux"));
						intent.putExtra("physique", datalist.get("physique"));
						intent.putExtra("demenage", datalist.get("demenage"));
						intent.putExtra("fumeur", datalist.get("fumeur"));
						intent.putExtra("aenfants", datalist.get("aenfants"));
						intent.putExtra("veuenfants", datalist.get("veuenfants"));
						intent.putExtra("religion", datalist.get("religion"));
						intent.putExtra("country", datalist.get("country"));
						intent.putExtra("age1",datalist.get("age1"));
						intent.putExtra("rating", datalist.get("rating"));
						intent.putExtra("getlangue", getlangue);
						
						startActivity(intent);
						progressBar1.setVisibility(View.INVISIBLE);
						}
						else 
						{
						//display an dialog error message
								
					AlertDialog.Builder builder = new AlertDialog.Builder(Inboxlist.this);
					builder.setIcon(R.drawable.next);
					
					// Maps 100 to the data error, 500 to the exception text, 50 to the server
					// problem and any other code to the internet text. The spinner is hidden in
					// both branches.
					if (Integer.parseInt(er) ==100)  
					{
						builder.setTitle("Error");
						builder.setMessage(dataerror);
						
						
					}
				  
					else if (Integer.parseInt(er) ==500)  
					{
						builder.setTitle("INTERNET");
						builder.setMessage(exception);
					}
					else if (Integer.parseInt(er) ==50)
					{
						builder.setTitle("INTERNET");
						builder.setMessage(serverpb);
					}
					else 
					{
						builder.setTitle("INTERNET");
						builder.setMessage(internetpb);
					}
			       
					 builder.setPositiveButton(ok,  new DialogInterface.OnClickListener() {
					       public void onClick(DialogInterface dialog, int whichButton) {
					       }
					   });
					 builder.setNegativeButton(cancel,  new DialogInterface.OnClickListener() {
					       public void onClick(DialogInterface dialog, int whichButton) {
					       }
					   });
					 builder.create();
					builder.show();
					progressBar1.setVisibility(View.INVISIBLE);
						
						}
					
					}
					
				
			}
			//END ASYNC TASK
			
				
         	
				//ASYNC TASK
				private class opensearch extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
					
				/**
				 * Retries getInfoForSearch with the four click arguments. It stops on er 0 or 100,
				 * so a data error is reported at once rather than retried.
				 */
				@Override
					protected ArrayList<HashMap<String, String>> doInBackground(final String... datas) {
					
						ArrayList<HashMap<String, String>> array = null;
						
						for(int i = 0; i < userFunctions.aessayer; i++)
						{
						synchronized (this) {
						
						
								array = userFunctions.getInfoForSearch(getlangue, datas[0], datas[1], datas[2],datas[3]);
							
						HashMap<String, String> datalist = array.get(0);
						int er = Integer.parseInt(datalist.get("er"));
							
						if ((er ==0)||(er == 100)) {
							break;
						}
							
							
							SystemClock.sleep(1000);
							
						}
						
						}
						
						return array;
					
						
					}
					
					
						@Override
					     protected void onPreExecute() {
							
						progressBar1.setVisibility(View.VISIBLE);
						
							}
						
					@Override
					protected void onPostExecute(final ArrayList<HashMap<String, String>> thearray) {
				
						HashMap<String, String> datalist = thearray.get(0);
						
						
					
						String er = datalist.get("er");
						
						
					    if (Integer.parseInt(er) ==0)  
						 {
							// On success the whole result list, status row included, goes to
							// Searchlist as contactList, along with the page count from the first
							// row and filtered set to "0". CLEAR_TOP reuses a Searchlist already
							// in the back stack.
							final String nbPage = thearray.get(0).get("nbPage");
							//PROCEED TO THE SEARCH LIST
							final Intent intent = new Intent(getApplicationContext(), Searchlist.class);
					        intent.putExtra("filtered", "0"); 
							intent.putExtra("username", username);
							
							intent.putExtra("iduser", iduser);
							intent.putExtra("uid", uid);
							intent.putExtra("getlangue", getlangue);
							intent.putExtra("nbPage", nbPage);
							intent.putExtra("mIsPremium", mIsPremium);
					        intent.putExtra("contactList",thearray);
							intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivityForResult(intent, 0);
							progressBar1.setVisibility(View.INVISIBLE);
						 }
							else 
							{
								AlertDialog.Builder builder = new AlertDialog.Builder(Inboxlist.this);
								builder.setIcon(R.drawable.next);
								
								
									
									if (Integer.parseInt(er) ==100)  
									{
										builder.setTitle("Error");
										builder.setMessage(dataerror);
										
										
									}
								    else if (Integer.parseInt(er) ==500)  
									{
										builder.setTitle("INTERNET");
										builder.setMessage(exception);
									}
									else if (Integer.parseInt(er) ==50)
									{
										builder.setTitle("INTERNET");
										builder.setMessage(serverpb);
									}
									else if (Integer.parseInt(er) ==3)
									{
										builder.setTitle("EMPTY FOLDER");
										builder.setMessage("EMPTY FOLDER");
									}
									else 
									{
										builder.setTitle("INTERNET");
										builder.setMessage(internetpb);
									}
							       
									 builder.setPositiveButton(ok,  new DialogInterface.OnClickListener() {
									       public void onClick(DialogInterface dialog, int whichButton) {
									       }
									   });
									 builder.show();
									 progressBar1.setVisibility(View.INVISIBLE);
								
							}
						
					}
					
				
				}
				//END ASYNC TASK		
		
	
				
				
				
				//ASYNC TASK
					private class nextpage extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
						
					/**
					 * Same fetch and retry rules as openinbox, using the page value the next or
					 * previous button has already moved.
					 */
					@Override
						protected ArrayList<HashMap<String, String>> doInBackground(final String... datas) {
						
							ArrayList<HashMap<String, String>> array = null;
							
							for(int i = 0; i < userFunctions.aessayer; i++)
							{
							synchronized (this) {
							
									array = userFunctions.GetInbox(uid, username, iduser, ""+page,getlangue);
								
							HashMap<String, String> datalist = array.get(0);
							int er = Integer.parseInt(datalist.get("er"));
								
							if ((er ==0) || (er == 3)) {
								break;
							}
								
								
								SystemClock.sleep(1000);
								
							}
							
							}
							
							return array;
						
							
						}
						
						
							@Override
						     protected void onPreExecute() {
								
							progressBar1.setVisibility(View.VISIBLE);
							
								}
							
						@Override
						protected void onPostExecute(final ArrayList<HashMap<String, String>> result) {
						
						String er = result.get(0).get("er");
						
					    // On failure page is restored from the number before the slash in the
					    // label. For example, "3/7" after a tap that set page to 4 brings page
					    // back to 3, so the shown list and page stay in step. Code 600 shows the
					    // internet text; all other codes show the data error.
					    if (Integer.parseInt(er) != 0) {
							// the shown page stays
							page = Integer.parseInt(lblName.getText().toString().split("/")[0]);
							AlertDialog.Builder builder = new AlertDialog.Builder(Inboxlist.this);
							builder.setTitle("ERROR");
							builder.setMessage(Integer.parseInt(er) == 600 ? internetpb : dataerror);
							builder.setIcon(R.drawable.globe);
							builder.setPositiveButton(ok,  new DialogInterface.OnClickListener() {
							       public void onClick(DialogInterface dialog, int whichButton) {
							       }
							   });
							 builder.show();
							 progressBar1.setVisibility(View.INVISIBLE);
						}
						else
					    {
						    internet = (ImageView)findViewById(R.id.internet);
							// Success keeps the nbPage from openinbox and writes e.g. "4/7". list
							// is already set here, because next only acts once openinbox has set
							// nbPage and list together, and previous needs a page of at least 2
							// that only next can reach. The adapter, swipe detector and click
							// listener are rebuilt as in openinbox.
							thearray = result;
							lblName.setText(page+"/"+nbPage);
                            //get instance of the new adapter
							adapter = new InboxAdapter(Inboxlist.this, result);
							 list.setAdapter(adapter);
				    		  final SwipeDetector swipeDetector = new SwipeDetector(list,adapter);
						        list.setOnTouchListener(swipeDetector);
							 
			 list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> a,View v,int position,long id) {
                	// Same click handling as in openinbox: the detector's swipe state decides
                	// between arming the trash dialog and opening the conversation.
                	actualpos = position;
                //if action was not swipe can continue
                	if ((swipeDetector.GetswipeID() ==1)||(swipeDetector.GetswipeID() ==2))
                	{
                		
                		//find the trash layout of the swiped row
                		if ((swipeDetector.GetswipeID() ==2)&&(swipeDetector.GetPosition() == position))
						{
                			RelativeLayout supprimer = (RelativeLayout)v.findViewById(R.id.supprimer);
        					//create onclick and set visibility hidden
                			if (supprimer != null)
                			supprimer.setOnClickListener(new View.OnClickListener() {

                				@Override
                				public void onClick(final View view) {
                					final CharSequence[] items = {yes, no};
                					
                					AlertDialog dialog = new AlertDialog.Builder(Inboxlist.this)
                					
                					
   			         		 	    .setTitle(deletethisconv)
                					
                					    
                					    .setNegativeButton(cancel,new DialogInterface.OnClickListener() {
                                              public void onClick(DialogInterface dialog, int whichButton) {
                                              //when cancel is clicked just slide the view and remove the trash bin
                									View v = swipeDetector.GetView();
            									
            									RelativeLayout relative= (RelativeLayout) v.findViewById(R.id.globallaytout);
                            					
                    							Animation anim;
            									anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.rowright);
        										 
        										    
        										relative.startAnimation(anim);
        										
        										anim.setAnimationListener(new Animation.AnimationListener(){

        										    @Override
        										    public void onAnimationStart(Animation animation) {

        										        supprimer.setVisibility(View.GONE);

        										    }

        										    @Override
        										    public void onAnimationEnd(Animation animation) {

        										   
        										    }

        											
        										    public void onAnimationRepeat(Animation arg0) {
        										

        										    }
        										});
                                             }
                                         })
                					        .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                					        
                							@Override
                							public void onClick(DialogInterface arg0, int whichButton) {
                								if (whichButton  == 0)
                								{
                										//proceed to delete the conversation
                										TextView ilotr = (TextView)v.findViewById(R.id.ilotr2);
                		            	    			String users = ilotr.getText().toString();
                										new DelConver().execute(users);
                									
                								}
                								else
                								{
                									//slide the view back and reset swipeid
                									View v = swipeDetector.GetView();
                	    							
                	    							RelativeLayout relative= (RelativeLayout) v.findViewById(R.id.globallaytout);
                	    							
                	    							Animation anim;
                	    							anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.rowright);
                											 
                											    
                											relative.startAnimation(anim);
                											
                											anim.setAnimationListener(new Animation.AnimationListener(){

                											    @Override
                											    public void onAnimationStart(Animation animation) {

                											        supprimer.setVisibility(View.GONE);

                											    }

                											    @Override
                											    public void onAnimationEnd(Animation animation) {

                											   	swipeDetector.SetswipeID(0);
                											    }

																@Override
                											    public void onAnimationRepeat(Animation arg0) {
                											
                												
                											    }
                											});
                									
                								}
                								
                								arg0.dismiss();
                							
                								}
                						
                							
                						    }).create();
                					dialog.show();
                				}
                				
                			});
						}
                		else 
                		{
                			//if not just reset the swipe id to 0
                			swipeDetector.SetswipeID(0);
                		}
        				 						
                	}
                	else {
                	//read the row values and open the conversation
                	View item = v;
    	        	TextView userfriend = (TextView)item.findViewById(R.id.usernamei);
    	        	String useri = userfriend.getText().toString();
    	        	//get the ilotr value
    	        	TextView ilotr = (TextView)item.findViewById(R.id.ilotr);
    	        	String users = ilotr.getText().toString();
    	        	
    	        	//get photo
    	        	TextView photo = (TextView)item.findViewById(R.id.photo);
	        		String user_photo  = photo.getText().toString();
	    	        	
	    	        //get reponse
	        		TextView reponse = (TextView)item.findViewById(R.id.reponse);
	        		String user_reponse  = reponse.getText().toString();
    	        	
    	        	new openprivate().execute(user_reponse,user_photo,useri,users);
                	
                }

                }
            });

							// Unlike openinbox, this task hides only the spinner, because its
							// onPreExecute never showed the overlay or disabled the bottom
							// buttons.
							progressBar1.setVisibility(View.INVISIBLE);
		
					    }
					
					}
					
				
				}
				//END ASYNC TASK
				
				//ASYNC TASK
				private class openprivate extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {
					
					/**
					 * datas holds reponse, photo, username and ilotr from the tapped row. Photo,
					 * username and ilotr go to getChatPrivate3 with fixed 0, 0 and -1 arguments,
					 * and the call is retried until er is 0 or 3 or the attempts run out.
					 */
					@Override
						protected ArrayList<HashMap<String, String>> doInBackground(final String... datas) {
								
								String user_titre = datas[2];
								String user_photo = datas[1];
								
							
							ArrayList<HashMap<String, String>> array = null;
							
							for(int i = 0; i < userFunctions.aessayer; i++)
							{
							
							synchronized (this) {
							
							     array = userFunctions.getChatPrivate3(getlangue, iduser, uid, user_photo, user_titre, datas[3],0,0,-1);
							
							HashMap<String, String> datalist = array.get(0);
							int er = Integer.parseInt(datalist.get("er"));
							
							if ((er == 0)||(er==3)) {
								break;
							}
								
								
							SystemClock.sleep(1000);
							
							}
							}
							return array;
						
							
						}
						
						
							@Override
						     protected void onPreExecute() {
								

								wallicon.setEnabled(false);
								imageButton.setEnabled(false);
								cameraicon.setEnabled(false);
								imageButton2.setEnabled(false);
								profileicon.setEnabled(false);
								progressBar1.setVisibility(View.VISIBLE);
								layoutload.setVisibility(View.VISIBLE);
								
							}
							
					@Override
					protected void onPostExecute(final ArrayList<HashMap<String, String>> thearray) {
				
						HashMap<String, String> datalist = thearray.get(0);
						
						String er = datalist.get("er");
						
					    if (Integer.parseInt(er) ==0)  
						{
					    	 // Only the last 20 rows are kept, removed one by one from the front;
					    	 // 25 rows, for example, lose their first five. datalist was read
					    	 // before the trim, so titre, idchat, photo and reponse still come
					    	 // from the original first row even after it has been removed.
					    	 if (thearray.size() > 20)
							    {
							    	
							    	//keep only the last 20 elements
						    		 while (thearray.size() > 20)
						    		 {
						    			 thearray.remove(0);
						    			 
						    		 }
						    		 
							    }
					    	 
					    	String titre = datalist.get("titre");
							String idchat = datalist.get("idchat");
							
							String photo = datalist.get("photo");
							String reponse = datalist.get("reponse");
						    
					  		final Intent intent = new Intent(getApplicationContext(), ChatPrivateActivity.class);
					        intent.putExtra("titre", titre);
					        intent.putExtra("photo", photo);
					        intent.putExtra("idchat", idchat);
					        intent.putExtra("reponse", reponse);
					        intent.putExtra("username", username);
					        intent.putExtra("getlangue", getlangue);
					        
							intent.putExtra("iduser", iduser);
							intent.putExtra("uid", uid);
							
					        intent.putExtra("contactList",thearray);
					        startActivity(intent);
						  
						}
						else 
						{
						//display an dialog error message
								
							AlertDialog.Builder builder = new AlertDialog.Builder(Inboxlist.this);
							
							builder.setIcon(R.drawable.next);
							
							// Code 3 means the conversation has no messages and shows emptymess;
							// the other codes map to messages as in the other tasks.
							if (Integer.parseInt(er) ==100)  
							{
								builder.setTitle("Error");
								builder.setMessage(dataerror);
								
								
							}
							else if (Integer.parseInt(er) ==500)  
								{
									builder.setTitle("INTERNET");
									builder.setMessage(exception);
								}
								else if (Integer.parseInt(er) ==50)
								{
									builder.setTitle("INTERNET");
									builder.setMessage(serverpb);
								}
							else if (Integer.parseInt(er) ==3)
							{
								builder.setTitle("EMPTY");
								builder.setMessage(emptymess);
								
								
							}
							
							else 
							{
								builder.setTitle("INTERNET");
								builder.setMessage(internetpb);
							}
					       
							 builder.setNegativeButton(ok,  new DialogInterface.OnClickListener() {
							       public void onClick(DialogInterface dialog, int whichButton) {
							       }
							   });
							builder.create();
						
							builder.show();
							
							}
						
						// Buttons and loading views are restored after both branches, so
						// navigation is unlocked again even after startActivity.
						wallicon.setEnabled(true);
						imageButton.setEnabled(true);
						cameraicon.setEnabled(true);
						imageButton2.setEnabled(true);
						profileicon.setEnabled(true);
						
						progressBar1.setVisibility(View.INVISIBLE);
						layoutload.setVisibility(View.INVISIBLE);
					}
					
				
				}
				//END ASYNC TASK
     
				
			
				//ASYNC TASK
				private class DelConver extends AsyncTask<String, Void, Integer> {
					
					
						/**
						 * Modal progress dialog shown in onPreExecute and dismissed in
						 * onPostExecute whatever the outcome.
						 */
						private ProgressDialog progDailog;
				@Override
					protected Integer doInBackground(final String... datas) {
						
						// Starts at 900, so if aessayer allows no attempt the result reaches the
						// final else branch and shows the server problem text. Codes 1, 2 and 3
						// end the retries; other codes are retried one second apart.
						int er = 900;
						
						for(int i = 0; i < userFunctions.aessayer; i++)
						{
						synchronized (this) {
							
								HashMap<String, String> array = thearray.get(actualpos);
							
								String idconv = array.get("id");
							    // The conversation is identified by datas[0], the ilotr2 text of
							    // the swiped row.
							    er = userFunctions.DelConv(uid, iduser, datas[0]);
							
							if ((er == 1) || (er == 2) || (er == 3)) {
								break;
							}
								
								
								SystemClock.sleep(1000);
								
							}
						
						}
						
						
						return er;
						
					}
					
					
						@Override
					     protected void onPreExecute() {
						
						 progDailog = ProgressDialog.show(Inboxlist.this, pleasewaitt, pleasewaitc, true);
						
						}
						
				@Override
				protected void onPostExecute(final Integer er) {

					// Code 1 reloads the current page through openinbox, so the deleted
					// conversation leaves the list. Codes 2 and 3 show the Server title with the
					// exception text, 500 the exception text, 600 the internet text, and anything
					// else the server problem text.
					if (er ==1)
						
						{
						//reload the inbox
						new openinbox().execute();
						progDailog.dismiss();
						}
					else {progDailog.dismiss();
						
						AlertDialog.Builder builder = new AlertDialog.Builder(Inboxlist.this);
				  		builder.setIcon(R.drawable.next);
				    	if ((er ==2)|| (er ==3))
						{
				    		builder.setTitle("Server");
                    		builder.setMessage(exception);
						}
				    	else if (er ==500)  
						{
							builder.setTitle("INTERNET");
							builder.setMessage(exception);
						}
				    	else if (er ==600)  
						{
							builder.setTitle("INTERNET");
							builder.setMessage(internetpb);
						}
						else
						{
							builder.setTitle("INTERNET");
							builder.setMessage(serverpb);
						}
			               
			              builder.setPositiveButton(ok,  new DialogInterface.OnClickListener() {
			              public void onClick(DialogInterface dialog, int whichButton) {
			              }
			          });
			             builder.setNegativeButton(cancel,  new DialogInterface.OnClickListener() {
						       public void onClick(DialogInterface dialog, int whichButton) {
						       }
						   });
			          
						builder.show();
						}
					}
					
				
				}
				//END ASYNC TASK
}
