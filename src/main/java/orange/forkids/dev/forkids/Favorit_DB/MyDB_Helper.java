/*
 * Creates and versions the SQLite database that holds the favorites table, and hands out one
 * helper per process through getInstance. onUpgrade drops the table and rebuilds it, so any
 * version increase discards every saved favorite.
 */
package orange.forkids.dev.forkids.Favorit_DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDB_Helper extends SQLiteOpenHelper {
    public static final String DB_Name = "favoriteDB" ;
    /**
     * Raising this number runs onUpgrade on existing installs, which deletes all stored rows.
     */
    public static final int DB_Version = 12;
    private static MyDB_Helper sInstance ;
    private MyDB_Helper(Context context, String name,  int Version) {
        super(context, name, null, Version);

    }
    /**
     * Synchronized so that two first calls at once still create only one helper; the context
     * passed on the first call is kept and later ones are ignored.
     */
    public static synchronized MyDB_Helper getInstance(Context context){
        if(sInstance==null){
            sInstance= new MyDB_Helper(context,DB_Name,DB_Version);
        }
        return sInstance ;

    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // DB_utility.GetallVideos reads these columns by position, so reordering them changes what
        // it reads.
        db.execSQL("create table favorites ( _id integer primary key autoincrement not null" +
                " , main_name text , save_name txt , img text , path text"+
                " , type integer , topic_id integer , cid integer , id_org integer , urlDownload text )" );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                db.execSQL("drop table favorites "); 	  
      onCreate(db);  
    }

}
