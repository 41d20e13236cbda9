/*
 * Lists the Gold subscription offers and starts a purchase for the row tapped. onCreate first
 * switches the app language to the getlangue extra, builds one list row per entry in offers, and
 * creates the billing client with this activity as its listener. A row tap shows the spinner and
 * hands offers[position] to the billing flow. The answer arrives in onPurchasesUpdated, which
 * hides the spinner and reports success with a toast or anything else with a dialog.
 */
package com.valretra.brazilchat;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Locale;

/* Gold subscription offers; a tapped offer is bought through the Play store, which alone answers. */
public class Inapp extends ListActivity implements PurchasesUpdatedListener {

	// store product ids of the Gold subscription offers
	private static final String[] offers = {"goldaccount"};
	/**
	 * Spinner shown from a row tap until the purchase answer arrives.
	 */
	private ProgressBar activityv;
	private BillingClient billingClient;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String getlangue = getIntent().getStringExtra("getlangue");
		// Runs before setContentView and every getString, so the layout and texts use the
		// requested language; with getlangue "pt" and a current locale of "pt_BR" the strings
		// differ, so the switch runs.
		if (!getResources().getConfiguration().locale.toString().equals(getlangue)) {
			Locale locale = new Locale(getlangue);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		}
		setContentView(R.layout.inapp_activity);
		((TextView) findViewById(R.id.thetitle)).setText(getString(R.string.goldaccount));
		activityv = (ProgressBar) findViewById(R.id.activityv);
		activityv.setVisibility(View.INVISIBLE);
		findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				finish();
			}
		});

		String[] titles = new String[offers.length];
		// Every row gets the same title, and the rows stay parallel to offers, so a list position
		// is also an index into offers.
		for (int i = 0; i < offers.length; i++) {
			titles[i] = getString(R.string.goldaccount);
		}
		setListAdapter(new ArrayAdapter<String>(this, R.layout.inappadapter, R.id.producttitle, titles));
		billingClient = BillingClient.newBuilder(getApplicationContext()).setListener(this).build();
	}

	@Override
	protected void onListItemClick(final ListView l, final View v, final int position, final long id) {
		activityv.setVisibility(View.VISIBLE);
		billingClient.launchBillingFlow(this, offers[position]);
	}

	/* the store's answer; Gold itself is granted by the server, never here */
	@Override
	public void onPurchasesUpdated(final BillingResult billingResult) {
		// An answer that arrives while the screen is closing raises no toast or dialog.
		if (isFinishing()) return;
		activityv.setVisibility(View.INVISIBLE);
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			Toast.makeText(getApplicationContext(), getString(R.string.reaultat), Toast.LENGTH_LONG).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(Inapp.this);
			builder.setMessage(getString(R.string.nousnepouvonspas));
			builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, final int which) {
				}
			});
			builder.show();
		}
	}
}
