package com.valretra.brazilchat;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

// Searchlist's grid: the visitors' grid cell (affichageseen: thumbnail, name, flag, ilotr and photo) for each member found.
public class LazyAdapter extends seenAdapter {

	public LazyAdapter(Activity act, ArrayList<HashMap<String, String>> list, String getlangue) {
		super(act, list, getlangue);
	}
}
