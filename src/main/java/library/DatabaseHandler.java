/*
 * Every write goes through update, which changes row id 1 only, and getUserDetails reads that row
 * into a seven-slot array; rows are inserted only in onCreate. Raising DATABASE_VERSION makes
 * onUpgrade drop and recreate the table, discarding the stored user, language and terms.
 */
package library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Local store of the signed-in user: a table holding one row (id 1), created with the database.
public class DatabaseHandler extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "brazilchat";
	private static final String TABLE_LOGIN = "login";

	private static final String KEY_USERNAME = "username";
	private static final String KEY_UID = "uid";
	private static final String KEY_IDUSER = "iduser";
	private static final String KEY_LANG = "lang";
	private static final String KEY_EMAIL = "email";
	private static final String KEY_FINGER = "finger";
	private static final String KEY_TERMS = "terms";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Columns other than lang default to empty strings, and terms holds '0' until SetTerms
		// writes '1'.
		db.execSQL("CREATE TABLE " + TABLE_LOGIN + " (id INTEGER PRIMARY KEY, "
				+ KEY_USERNAME + " TEXT DEFAULT '', " + KEY_UID + " TEXT DEFAULT '', "
				+ KEY_IDUSER + " TEXT DEFAULT '', " + KEY_LANG + " TEXT, "
				+ KEY_EMAIL + " TEXT DEFAULT '', " + KEY_FINGER + " TEXT DEFAULT '', "
				+ KEY_TERMS + " TEXT DEFAULT '0')");
		// the single row; lang stays null until addUserBegin (first run)
		db.execSQL("INSERT INTO " + TABLE_LOGIN + " (id) VALUES (1)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOGIN);
		onCreate(db);
	}

	// {username, uid, iduser, language, email, finger, terms}
	public String[] getUserDetails() {
		// Slots follow the SELECT order; without row 1, all seven stay null.
		String[] user = new String[7];
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT " + KEY_USERNAME + ", " + KEY_UID + ", " + KEY_IDUSER + ", "
				+ KEY_LANG + ", " + KEY_EMAIL + ", " + KEY_FINGER + ", " + KEY_TERMS
				+ " FROM " + TABLE_LOGIN + " WHERE id = 1", null);
		if (cursor.moveToFirst()) {
			for (int i = 0; i < 7; i++) {
				user[i] = cursor.getString(i);
			}
		}
		cursor.close();
		return user;
	}

	/**
	 * Sets the language only and leaves the rest of the row as it is.
	 */
	public void addUserBegin(String lang) {
		ContentValues values = new ContentValues();
		values.put(KEY_LANG, lang);
		update(values);
	}

	public void updateUser(String lang, String username, String email, String uid, String iduser) {
		ContentValues values = new ContentValues();
		// A null lang leaves the stored language unchanged; the other four columns are written on
		// every call.
		if (lang != null) {
			values.put(KEY_LANG, lang);
		}
		values.put(KEY_USERNAME, username);
		values.put(KEY_EMAIL, email);
		values.put(KEY_UID, uid);
		values.put(KEY_IDUSER, iduser);
		update(values);
	}

	public boolean updateFinger(String finger) {
		ContentValues values = new ContentValues();
		values.put(KEY_FINGER, finger);
		return update(values);
	}

	public boolean updateLanguage(String lang) {
		ContentValues values = new ContentValues();
		values.put(KEY_LANG, lang);
		return update(values);
	}

	// clears the user, keeps the language (and the finger flag and terms)
	public void logOut(String lang) {
		updateUser(lang, "", "", "", "");
	}

	public void SetTerms() {
		ContentValues values = new ContentValues();
		values.put(KEY_TERMS, "1");
		update(values);
	}

	private boolean update(ContentValues values) {
		SQLiteDatabase db = this.getWritableDatabase();
		// True when row 1 was changed; false if the row is missing, since update returns the count
		// of affected rows.
		return db.update(TABLE_LOGIN, values, "id = 1", null) > 0;
	}
}
