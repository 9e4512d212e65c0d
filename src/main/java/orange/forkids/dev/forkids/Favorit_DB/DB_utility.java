/*
 * Stores and reads favorite videos in the "favorites" table through the single helper that
 * MyDB_Helper.getInstance hands out. insert_video adds one row, GetallVideos reads every row into
 * videos objects, and delete_video removes one row by its _id. GetallVideos reads columns by
 * position, so its indices must follow the column order that MyDB_Helper.onCreate defines.
 */
package orange.forkids.dev.forkids.Favorit_DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DB_utility {
	MyDB_Helper helper ;
	private static final String Table_Name="favorites";
	public DB_utility(Context context){
		helper = MyDB_Helper.getInstance(context);
	}
    /**
     * Closes the shared singleton, so every other DB_utility loses its open database too; a later
     * getWritableDatabase or getReadableDatabase call on the helper opens it again.
     */
    public void closeHelper(){
        if(helper!=null){
            helper.close();
          }
    }

	public void insert_video(String main_name  ,String save_name , String path, String img , int topic_id ,  int type   , int cid , int id_org , String urlDownload ){
		  SQLiteDatabase db = helper.getWritableDatabase();
		  // _id is left out so SQLite autoincrement assigns it, and the bound values go in the
		  // same order as the listed column names.
		  db.execSQL("INSERT INTO "+Table_Name+" (main_name,save_name,img,path,type,topic_id ,cid , id_org , urlDownload) VALUES(?,?,?,?,?,?,?,?,?);",
				  new Object[]{main_name, save_name, img, path, type, topic_id, cid, id_org, urlDownload});

		  
	  }

    public ArrayList<videos>GetallVideos (){
        ArrayList<videos> videosList  = new ArrayList<videos>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // A null column list selects every column in table order, so index 0 is _id and index 9 is
        // urlDownload.
        Cursor cursor =db.query(Table_Name,null,null,null,null,null,"_id");
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while(!cursor.isAfterLast()){
            videos video = new videos();
            video.setId(cursor.getInt(0));
            video.setMain_name(cursor.getString(1));
            video.setSave_name(cursor.getString(2));
            video.setImg(cursor.getString(3));
            video.setPath(cursor.getString(4));
            video.setType(cursor.getInt(5));
            video.setTopic_id(cursor.getInt(6));
            video.setCid(cursor.getInt(7));
            video.setId_org(cursor.getInt(8));
            video.setUrlDownload(cursor.getString(9));
            videosList.add(video);
            cursor.moveToNext();
        }
        cursor.close();
        return videosList;
    }

    public int delete_video(int id ) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Returns the number of rows removed, which is 0 when no row has that _id.
        return db.delete(Table_Name, " _id = ?", new String[]{String.valueOf(id)});
    }



}
