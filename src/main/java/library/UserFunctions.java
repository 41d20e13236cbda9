package library;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

// Client of the app server. Every member POSTs its form parameters to https://www.brazilchat.example/android/<member>
// and the server answers with one JSON object carrying "er" (the status code).
// Replies, by kind of member:
//  - JSONObject members: the object as sent.
//  - int members: {"er":"<code>"}; the code is returned.
//  - list members: {"er":"0", <counters, e.g. "nbPage":"3">, "list":[{<row>}, ...]}; each row becomes a HashMap and
//    the top-level values (er and the counters) are copied into every row; no "list" (or an empty one) gives a
//    single row holding er and the counters.
//  - geo lists: {"er":"2", "list":["name", ...]} -> [er, name, ...].
public class UserFunctions {

	/**
	 * HOST is also what isreachible connects to, so both uses change together.
	 */
	private static final String HOST = "www.brazilchat.example";
	private static final String URL = "https://" + HOST + "/android/";

	public int aessayer = 3;
	/**
	 * Static, so setReload on any instance is seen by every instance.
	 */
	public static boolean shouldreload = false;

	public void setReload(boolean reload) {
		shouldreload = reload;
	}

	// --- login / register / session

	// reply: {"er":"1","user":{"username":..,"uid":..,"iduser":..,"isgold":"0|1"}} or {"er":"100|300|5"}
	public JSONObject loginUser(String versionName, String versionCode, String androidId, String osVersion, String appKey,
			String device, String model, String login, String password, String longitude, String latitude) {
		JSONObject json = post("loginUser", params("versionName", versionName, "versionCode", versionCode,
				"androidId", androidId, "osVersion", osVersion, "appKey", appKey, "device", device, "model", model,
				"login", login, "password", password, "longitude", longitude, "latitude", latitude));
		if ("1000".equals(json.optString("er"))) {
			// transport failure: no "er", the caller reports "no internet" instead of wrong credentials
			return new JSONObject();
		}
		return json;
	}

	// reply: {"er":"0|4|5|8"}
	public JSONObject GetPass(String appKey, String email) {
		return post("GetPass", params("appKey", appKey, "email", email));
	}

	// reply: {"er":"1|8|9|77|5|12|18"}
	public JSONObject sendregister(String androidId, String birthday, String province, String city, String relation,
			String email, String myBio, String partnerBio, String originCountry, String livingCountry, String status,
			String username, String sex, String password) {
		return post("sendregister", params("androidId", androidId, "birthday", birthday, "province", province,
				"city", city, "relation", relation, "email", email, "myBio", myBio, "partnerBio", partnerBio,
				"originCountry", originCountry, "livingCountry", livingCountry, "status", status,
				"username", username, "sex", sex, "password", password));
	}

	// local only: forgets the session, keeps the username (fingerprint login), language, finger flag and terms
	public void logoutUser(Context context, String lang) {
		DatabaseHandler db = new DatabaseHandler(context);
		// Only lang is new data; user[0] is written back unchanged and the three other fields are
		// blanked.
		String[] user = db.getUserDetails();
		db.updateUser(lang, user[0], "", "", "");
	}

	/**
	 * Only proves a TCP connection to port 443 opens within 3 seconds; no request is sent, and the
	 * caller waits up to that long.
	 */
	public boolean isreachible() {
		try {
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(HOST, 443), 3000);
			socket.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Only says a network is up, not that the server answers; see isreachible.
	 */
	public boolean connesso(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}

	// --- gold, dashboard counters, settings

	// reply: {"er":"0|1"} (1 = gold); runs on the UI thread in DashboardActivity, so the request goes on a worker thread
	public int isGold(final String uid, final String iduser) {
		// Stays 900 if the wait is interrupted before the worker writes its answer.
		final int[] res = {900};
		Thread thread = new Thread(new Runnable() {
			public void run() {
				res[0] = postInt("isGold", params("uid", uid, "iduser", iduser));
			}
		});
		thread.start();
		try {
			// The caller still blocks until the reply; the worker only moves the network call off
			// the calling thread.
			thread.join();
		} catch (InterruptedException e) {
		}
		return res[0];
	}

	// token "1" = no new push token
	// reply: {"er":"0","online":..,"messages":..,"notifications":..,"level":..,"assistance":..,"newpics":..,"isgold":"0|1","marquee":""}
	public String[] jsonnow(String uid, String iduser, String token) {
		// The result is positional in this order, e.g. menu[7] is isgold and menu[8] marquee;
		// reordering shifts every index.
		String[] keys = {"er", "online", "messages", "notifications", "level", "assistance", "newpics", "isgold", "marquee"};
		String[] menu = new String[keys.length];
		JSONObject json = post("jsonnow", params("uid", uid, "iduser", iduser, "token", token));
		for (int i = 0; i < keys.length; i++) {
			// A missing field becomes "", never null.
			menu[i] = json.optString(keys[i], "");
		}
		if (menu[0].isEmpty()) {
			// No status at all becomes 900, the code postInt and postList use for failures.
			menu[0] = "900";
		}
		return menu;
	}

	// reply: {"er":"0|1"} (push notifications off/on)
	public int getNotif(String uid, String iduser) {
		return postInt("getNotif", params("uid", uid, "iduser", iduser));
	}

	public int updateNotif(String uid, String iduser, String value) {
		return postInt("updateNotif", params("uid", uid, "iduser", iduser, "value", value));
	}

	// mode "0" disable account, "2" delete account
	public int disableFunc(String uid, String iduser, String mode) {
		return postInt("disableFunc", params("uid", uid, "iduser", iduser, "mode", mode));
	}

	// reply: {"er":"1","e":..,"m":..,"w":..,"s":..,"i":..,"p":..,"amin":..,"amax":..,"sc":"br*pt*"}
	public JSONObject GetCriteria(String uid, String iduser) {
		return post("GetCriteria", params("uid", uid, "iduser", iduser));
	}

	// reply: {"er":"1"}
	public JSONObject updateCriteria(String uid, String iduser, String field, String value) {
		return post("updateCriteria", params("uid", uid, "iduser", iduser, "field", field, "value", value));
	}

	// --- search

	// list: counter nbPage; rows usernamei, age, country, li, id, idchat, lastseen, pgnb
	public ArrayList<HashMap<String, String>> getInfoForSearch(String lang, String uid, String username, String iduser, String page) {
		return postList("getInfoForSearch", params("lang", lang, "uid", uid, "username", username, "iduser", iduser, "page", page));
	}

	// same reply as getInfoForSearch
	public ArrayList<HashMap<String, String>> GetFilter(String lang, String uid, String username, String iduser, String page,
			String sex, String ageMin, String ageMax, String country, String city, String photo, String province) {
		return postList("GetFilter", params("lang", lang, "uid", uid, "username", username, "iduser", iduser, "page", page,
				"sex", sex, "ageMin", ageMin, "ageMax", ageMax, "country", country, "city", city, "photo", photo,
				"province", province));
	}

	// reply: {"er":"0","nbPage":..,"longue":..,"results":{"iv":[..],"a":[..],"se":[..],"p":[..],"ls":[..],"u":[..],"co":[..],"li":[..]}}
	// (scalars instead of arrays when longue is 1)
	public JSONObject remplisearch(String lang, String uid, String username, String iduser, String page) {
		return post("remplisearch", params("lang", lang, "uid", uid, "username", username, "iduser", iduser, "page", page));
	}

	// --- profiles

	// list: one row with email, photo, livingin, livinginc, job, lookingfor, ... (own profile)
	public ArrayList<HashMap<String, String>> getInfoMyProfile(String lang, String uid, String iduser) {
		return postList("getInfoMyProfile", params("lang", lang, "uid", uid, "iduser", iduser));
	}

	// list: one row with ilotr, ulotr, photo, lastseen, astro, indice, indicet, job, ... (other's profile)
	public ArrayList<HashMap<String, String>> getInfoProfile(String lang, String uid, String iduser, String otherId,
			String otherUsername, String photo) {
		return postList("getInfoProfile", params("lang", lang, "uid", uid, "iduser", iduser, "otherId", otherId,
				"otherUsername", otherUsername, "photo", photo));
	}

	// reply: {"er":"1|2|3|4","bg":"<background file>"}
	public JSONObject additionalinfo(String lang, String otherId, String iduser, String uid) {
		return post("additionalinfo", params("lang", lang, "otherId", otherId, "iduser", iduser, "uid", uid));
	}

	// list: one row with lastseen, photo, lookingfor, annonce, annonce2, registered, country, realcountry, age1, ulotr
	public ArrayList<HashMap<String, String>> ProfileAd(String lang, String uid, String iduser, String otherId) {
		return postList("ProfileAd", params("lang", lang, "uid", uid, "iduser", iduser, "otherId", otherId));
	}

	// kind "1" moderation (action 1 accept, 2 reject, 3 ban, 4 fake), "2" rotation (action 5 left, 6 right)
	public int TreatPic(String iduser, String uid, String otherId, String kind, String action) {
		return postInt("TreatPic", params("iduser", iduser, "uid", uid, "otherId", otherId, "kind", kind, "action", action));
	}

	// --- friends / likes

	// list: er "1" = OK; counter l; rows usernamei, id, idchat, f
	public ArrayList<HashMap<String, String>> getFriends(String lang, String uid, String username, String iduser, String page) {
		return postList("getFriends", params("lang", lang, "uid", uid, "username", username, "iduser", iduser, "page", page));
	}

	// reply: {"er":"1","lo":..,"results":{"ids":[..],"s":[..],"p":[..],"us":[..]}} (scalars when lo is 1)
	public JSONObject getfriends(String lang, String uid, String username, String iduser, String page) {
		return post("getfriends", params("lang", lang, "uid", uid, "username", username, "iduser", iduser, "page", page));
	}

	public int checkfriends(String iduser, String uid, String otherId) {
		return postInt("checkfriends", params("iduser", iduser, "uid", uid, "otherId", otherId));
	}

	// action "1" request, "2" accept, "3" reject, "5" remove
	public int addfriend(String iduser, String uid, String otherId, String action) {
		return postInt("addfriend", params("iduser", iduser, "uid", uid, "otherId", otherId, "action", action));
	}

	// like "1" like, "0" unlike
	public int makelike(String iduser, String uid, String otherId, String like) {
		return postInt("makelike", params("iduser", iduser, "uid", uid, "otherId", otherId, "like", like));
	}

	public int doilike(String iduser, String uid, String otherId) {
		return postInt("doilike", params("iduser", iduser, "uid", uid, "otherId", otherId));
	}

	// --- seen

	// list: counter l; rows usernamei, id, idchat, q, li
	public ArrayList<HashMap<String, String>> getInfoForSeen(String lang, String uid, String username, String iduser, String page) {
		return postList("getInfoForSeen", params("lang", lang, "uid", uid, "username", username, "iduser", iduser, "page", page));
	}

	// reply: {"er":"0","longue":..,"page":..,"results":{"iv":[..],"a":[..],"se":[..],"p":[..],"q":[..],"u":[..],"co":[..]}}
	// (scalars, with "ls" instead of "q", when longue is 1)
	public JSONObject rempliseen(String lang, String uid, String username, String iduser, String page) {
		return post("rempliseen", params("lang", lang, "uid", uid, "username", username, "iduser", iduser, "page", page));
	}

	// --- inbox / messages

	// list: counter nbPage; rows usernamei, messagei, isnew, idchat, r, photo, datei, id
	public ArrayList<HashMap<String, String>> GetInbox(String uid, String username, String iduser, String page, String lang) {
		return postList("GetInbox", params("uid", uid, "username", username, "iduser", iduser, "page", page, "lang", lang));
	}

	// list: online members, same rows as GetInbox
	public ArrayList<HashMap<String, String>> getInfoForChat(String lang, String uid, String iduser) {
		return postList("getInfoForChat", params("lang", lang, "uid", uid, "iduser", iduser));
	}

	// list: counters titre, idchat, photo, reponse, age, li, finalid, sl, l; rows msgid, senderid, sender, message, lu, date
	// er 0 messages (only those above finalid when polling), 3 nothing, 789 read flags changed
	public ArrayList<HashMap<String, String>> getChatPrivate3(String lang, String iduser, String uid, String photo,
			String otherUsername, String otherId, int finalid, int limit, int sommelu) {
		return postList("getChatPrivate3", params("lang", lang, "iduser", iduser, "uid", uid, "photo", photo,
				"otherUsername", otherUsername, "otherId", otherId, "finalid", "" + finalid, "limit", "" + limit,
				"sommelu", "" + sommelu));
	}

	// same reply as getChatPrivate3, for the support conversation
	public ArrayList<HashMap<String, String>> getChatAssistance(String lang, String iduser, String uid, String photo,
			String otherUsername, String otherId, int finalid, int limit, int sommelu) {
		return postList("getChatAssistance", params("lang", lang, "iduser", iduser, "uid", uid, "photo", photo,
				"otherUsername", otherUsername, "otherId", otherId, "finalid", "" + finalid, "limit", "" + limit,
				"sommelu", "" + sommelu));
	}

	// reply: {"er":"0|222|777|...","m":"<message shown to the user>"}
	public JSONObject sendmessage(String lang, String iduser, String otherId, String uid, String message,
			String versionName, String versionCode) {
		return post("sendmessage", params("lang", lang, "iduser", iduser, "otherId", otherId, "uid", uid,
				"message", message, "versionName", versionName, "versionCode", versionCode));
	}

	// same reply as sendmessage
	public JSONObject sendassis(String lang, String iduser, String otherId, String uid, String message,
			String versionName, String versionCode) {
		return post("sendassis", params("lang", lang, "iduser", iduser, "otherId", otherId, "uid", uid,
				"message", message, "versionName", versionName, "versionCode", versionCode));
	}

	public int DelMessage(String uid, String iduser, String msgid) {
		return postInt("DelMessage", params("uid", uid, "iduser", iduser, "msgid", msgid));
	}

	public int DelConv(String uid, String iduser, String otherId) {
		return postInt("DelConv", params("uid", uid, "iduser", iduser, "otherId", otherId));
	}

	// --- blocking / reports

	// er 11 blocked by me, 12 not blocked
	public int getblock(String iduser, String otherId, String uid) {
		return postInt("getblock", params("iduser", iduser, "otherId", otherId, "uid", uid));
	}

	// action "1" block, "2" unblock
	public int blocknow(String uid, String iduser, String otherId, String action) {
		return postInt("blocknow", params("uid", uid, "iduser", iduser, "otherId", otherId, "action", action));
	}

	public int reportnow(String uid, String iduser, String otherId) {
		return postInt("reportnow", params("uid", uid, "iduser", iduser, "otherId", otherId));
	}

	// list: counter lo; rows c, us, il, i
	public ArrayList<HashMap<String, String>> listBlocked(String lang, String uid, String iduser, int page) {
		// The int page is sent as its decimal string.
		return postList("listBlocked", params("lang", lang, "uid", uid, "iduser", iduser, "page", "" + page));
	}

	// reply: {"er":"<non 0 = removed>"}
	public JSONObject RemoveBlock(String uid, String iduser, String otherId) {
		return post("RemoveBlock", params("uid", uid, "iduser", iduser, "otherId", otherId));
	}

	// --- notifications / activities

	// list: counter lo; rows c, q, us, il, i, lu, id
	public ArrayList<HashMap<String, String>> listNotifications(String lang, String uid, String iduser, int page) {
		return postList("listNotifications", params("lang", lang, "uid", uid, "iduser", iduser, "page", "" + page));
	}

	// reply: {"er":"<non 0 = deleted>"}
	public JSONObject DeleteNotification(String uid, String iduser, String id) {
		return post("DeleteNotification", params("uid", uid, "iduser", iduser, "id", id));
	}

	// list: counter lo; rows c, q, us, il, i (lang "a*<lang>" = assistance conversations)
	public ArrayList<HashMap<String, String>> listActivities(String lang, String uid, String iduser, int page) {
		return postList("listActivities", params("lang", lang, "uid", uid, "iduser", iduser, "page", "" + page));
	}

	// --- album

	// list: counter l; rows photos
	public ArrayList<HashMap<String, String>> getAlbum(String uid, String iduser, String otherId) {
		return postList("getAlbum", params("uid", uid, "iduser", iduser, "otherId", otherId));
	}

	// --- geo lists (er "2" OK, "1" none)

	public ArrayList<String> getProvince(String country) {
		return postNames("getProvince", params("country", country));
	}

	public ArrayList<String> getCities(String country, String province, String department) {
		return postNames("getCities", params("country", country, "province", province, "department", department));
	}

	public ArrayList<String> getDepartments(String country, String province) {
		return postNames("getDepartments", params("country", country, "province", province));
	}

	// --- helpers

	private List<NameValuePair> params(String... namesAndValues) {
		// Names and values alternate, so the count must be even; an odd count throws
		// ArrayIndexOutOfBoundsException.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			params.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
		}
		return params;
	}

	private JSONObject post(String member, List<NameValuePair> params) {
		// The member name is appended to the base URL, e.g. "isGold" posts to .../android/isGold.
		return new JSONParser().getJSONFromUrl(URL + member, params);
	}

	private int postInt(String member, List<NameValuePair> params) {
		try {
			// A missing "er", a non-numeric one such as "ok", or a failed request all give 900.
			return Integer.parseInt(post(member, params).getString("er"));
		} catch (Exception e) {
			return 900;
		}
	}

	private ArrayList<HashMap<String, String>> postList(String member, List<NameValuePair> params) {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		try {
			JSONObject json = post(member, params);
			// Every top-level value except the list is kept as a string and later copied into each
			// row.
			HashMap<String, String> top = new HashMap<String, String>();
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				if (!key.equals("list")) {
					top.put(key, json.getString(key));
				}
			}
			if (!top.containsKey("er")) {
				// A reply without a status is marked 900, so callers can always test "er".
				top.put("er", "900");
			}
			// A missing "list", or one that is not an array, yields no rows.
			JSONArray rows = json.optJSONArray("list");
			// Example: {"er":"0","nbPage":"3","list":[{"id":"7"},{"id":"9"}]} gives {id=7, er=0,
			// nbPage=3} and {id=9, er=0, nbPage=3}.
			for (int i = 0; rows != null && i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				Iterator<String> rowKeys = row.keys();
				while (rowKeys.hasNext()) {
					String key = rowKeys.next();
					map.put(key, row.getString(key));
				}
				// Added after the row's own fields, so a top-level key overwrites a row field of
				// the same name.
				map.putAll(top);
				list.add(map);
			}
			if (list.isEmpty()) {
				// Never empty: with no rows, one map carries er and the counters.
				list.add(top);
			}
		} catch (Exception e) {
			// A row that fails to parse discards the rows already built; the result is then just
			// {er=900}.
			list.clear();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("er", "900");
			list.add(map);
		}
		return list;
	}

	private ArrayList<String> postNames(String member, List<NameValuePair> params) {
		ArrayList<String> list = new ArrayList<String>();
		try {
			JSONObject json = post(member, params);
			// Status first, then the names: {"er":"2","list":["Lisboa","Porto"]} gives
			// ["2","Lisboa","Porto"]; no "er" throws.
			list.add(json.getString("er"));
			JSONArray names = json.optJSONArray("list");
			for (int i = 0; names != null && i < names.length(); i++) {
				list.add(names.getString(i));
			}
		} catch (Exception e) {
			list.clear();
			// Index 0 always holds a status, even on failure.
			list.add("900");
		}
		return list;
	}
}
