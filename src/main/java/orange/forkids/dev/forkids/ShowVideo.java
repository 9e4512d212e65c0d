package orange.forkids.dev.forkids;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import orange.forkids.dev.forkids.Favorit_DB.DB_utility;
import orange.forkids.dev.forkids.Favorit_DB.videos;
import orange.forkids.dev.forkids.fragments.SongsAndSeriseRelatedFragment;

/**
 * Video screen. Plays the topic's video, with the strip of its episodes (type 4) or songs (type 5)
 * under it, next and previous, and a button that saves or removes the current video as a
 * favourite. Back returns to the main screen, which the list finished.
 */
public class ShowVideo extends AppCompatActivity {

    VideoView videoView;
    View controls;
    SongsAndSeriseRelatedFragment related;
    DB_utility db;

    // the video playing now
    String name, path, img, type, urlDownload, main_name, cid;
    int topic_id, position, videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FullScreen.FullScreencall(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);

        db = new DB_utility(this);
        videoView = findViewById(R.id.videoView);
        controls = findViewById(R.id.controls);

        Intent in = getIntent();
        main_name = in.getStringExtra("main_name");
        cid = in.getStringExtra("cid");
        ViewVideo(in.getStringExtra("name"), in.getStringExtra("url"), in.getStringExtra("img"),
                in.getStringExtra("topic_id"), in.getStringExtra("type"), 0, in.getStringExtra("id"),
                in.getStringExtra("urlDownload"));

        // info() comes before the fragment's view is made, where it fetches the strip.
        related = new SongsAndSeriseRelatedFragment();
        related.info(topic_id, position, type);
        getSupportFragmentManager().beginTransaction().replace(R.id.related_frame, related).commit();

        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                related.next(position);
            }
        });

        findViewById(R.id.prev_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                related.prev(position);
            }
        });

        // A video saved already (by its id as id_org) is removed; any other is saved.
        findViewById(R.id.fav_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (videos saved : db.GetallVideos()) {
                    if (saved.getId_org() == videoId) {
                        db.delete_video(saved.getId());
                        Toast.makeText(ShowVideo.this, "تم الحذف من المفضلة", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                db.insert_video(main_name, name, path, img, topic_id, Integer.parseInt(type),
                        Integer.parseInt(cid), videoId, urlDownload);
                Toast.makeText(ShowVideo.this, "تمت الإضافة إلى المفضلة", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Makes the given video the current one and plays its path.
     */
    public void ViewVideo(String name, String path, String img, String id, String type, int position,
                          String videoId, String urlDownload) {
        this.name = name;
        this.path = path;
        this.img = img;
        this.topic_id = Integer.parseInt(id);
        this.type = type;
        this.position = position;
        this.videoId = Integer.parseInt(videoId);
        this.urlDownload = urlDownload;
        videoView.setVideoURI(Uri.parse(path));
        videoView.start();
    }

    /**
     * Hides the strip and the buttons; a touch shows them again.
     */
    public void fullscreen() {
        controls.setVisibility(View.GONE);
        FullScreen.FullScreencall(getWindow());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        controls.setVisibility(View.VISIBLE);
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ShowContent.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FullScreen.FullScreencall(getWindow());
    }
}
