/*
 * Android screen whose only behavior is showing the notification layout.
 */
package com.valretra.brazilchat;

import android.app.Activity;
import android.os.Bundle;

public class notification extends Activity{
	
@Override
protected void onCreate(Bundle savedInstanceState) {
	// The platform requires this superclass call, or the activity fails to start.
	super.onCreate(savedInstanceState);
	setContentView(R.layout.notification);
}}
