package com.lordelor.q.alberteinstein;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Keeps quotes by id with text and a favorite flag, in table quotes of database quotesDB.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "quotesDB";

    // Table Names
    private static final String TABLE_QUOTES = "quotes";

    // Common column names
    private static final String KEY_QUOTE_ID = "quote_id";

    // QUOTES Table - column names
    private static final String KEY_QUOTE_NAME = "name";

    // QUOTES Table - column names
    private static final String KEY_QUOTE_FAVORITE = "favorite";

    // Table Create Statements
    // QUOTES table create statement
    private static final String CREATE_TABLE_QUOTES = "CREATE TABLE "
            + TABLE_QUOTES + "(" + KEY_QUOTE_ID + " INTEGER PRIMARY KEY,"
            + KEY_QUOTE_NAME + " TEXT," + KEY_QUOTE_FAVORITE + " INTEGER" + ")";

    // QUOTES table drop statement
    private static final String DELETE_TABLE_QUOTES = "DROP TABLE IF EXISTS "
            + TABLE_QUOTES;

    private SQLiteDatabase mDBWritable;
    private SQLiteDatabase mDBReadable;

    public DatabaseHelper(Context context) {
        super(context,DATABASE_NAME, null, DATABASE_VERSION);
        // Opening here runs onCreate or onUpgrade when needed, inside the constructor and on the
        // calling thread.
        mDBWritable = this.getWritableDatabase();
        mDBReadable = this.getReadableDatabase();
    }

    //This only runs if the database does not exist yet
    @Override
    public void onCreate(SQLiteDatabase db) {
        // creating required tables
        db.execSQL(CREATE_TABLE_QUOTES);
    }

    /**
     * Runs when DATABASE_VERSION is raised; dropping the table loses every stored favorite.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL(DELETE_TABLE_QUOTES);

        // create new tables
        onCreate(db);
    }

    // ------------------------ "Quotes" table methods ----------------//

    public long insertQuote(int quote_id, String name) {
        ContentValues values = new ContentValues();
        // quote_id is the primary key; inserting an existing id fails and insert() returns -1.
        values.put(KEY_QUOTE_ID, quote_id);
        values.put(KEY_QUOTE_NAME, name);
        // New quotes always start as not favorite.
        values.put(KEY_QUOTE_FAVORITE, 0);

        // insert row
        return mDBWritable.insert(TABLE_QUOTES, null, values);

    }

    /*
     * get single quote
     */
    public Quote loadQuote(int quote_id) {
        // Returns null when no row has this id.
        String selectQuery = "SELECT  * FROM " + TABLE_QUOTES + " WHERE "
                + KEY_QUOTE_ID + "=" + quote_id;

        Cursor c = mDBReadable.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            String quote = c.getString(c.getColumnIndexOrThrow(KEY_QUOTE_NAME));
            int favorite = c.getInt(c.getColumnIndexOrThrow(KEY_QUOTE_FAVORITE));
            c.close();
            return new Quote(quote_id, quote, favorite);
        }
        c.close();
        return null;
    }

    /**
     * getting all quotes
     */
    public void loadQuotes(ArrayList<Quote> quotes) {

        // Rows are appended to the caller's list without clearing it, in no set order since there
        // is no ORDER BY.
        String selectQuery = "SELECT * FROM " + TABLE_QUOTES;

        Cursor c = mDBReadable.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                int id = c.getInt(c.getColumnIndexOrThrow(KEY_QUOTE_ID));
                String quote = c.getString(c.getColumnIndexOrThrow(KEY_QUOTE_NAME));
                int favorite = c.getInt(c.getColumnIndexOrThrow(KEY_QUOTE_FAVORITE));

                Quote t = new Quote(id, quote, favorite);

                // adding to quotes list
                quotes.add(t);

            } while (c.moveToNext());
        }
        c.close();
    }

    /**
     * getting all favorite quotes
     * */
    public void loadFavoriteQuotes(ArrayList<Quote> favoriteQuotes) {

        String selectQuery = "SELECT * FROM " + TABLE_QUOTES;

        Cursor c = mDBReadable.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                int id = c.getInt(c.getColumnIndexOrThrow(KEY_QUOTE_ID));
                String quote = c.getString(c.getColumnIndexOrThrow(KEY_QUOTE_NAME));
                int favorite = c.getInt(c.getColumnIndexOrThrow(KEY_QUOTE_FAVORITE));

                Quote t = new Quote(id, quote, favorite);

                // Any nonzero flag counts as favorite; all rows are read and filtered here rather
                // than in SQL.
                if(favorite != 0) {
                // adding to favorites list
                favoriteQuotes.add(t);
                }

            } while (c.moveToNext());
        }
        c.close();
    }

    /*
     * Updating a quote
     */
    public long updateQuote(int quote_id, int favorite) {
        // Returns the number of rows changed, 0 when no row has this id.
        ContentValues values = new ContentValues();
        values.put(KEY_QUOTE_FAVORITE, favorite);

        // updating row
        return mDBWritable.update(TABLE_QUOTES, values, KEY_QUOTE_ID + "=" + quote_id, null);
    }

    public void closeDB() {
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

}
