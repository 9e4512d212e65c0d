package orange.forkids.dev.forkids;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import orange.forkids.dev.forkids.Favorit_DB.DB_utility;
import orange.forkids.dev.forkids.Favorit_DB.videos;

public class VideoTest extends AppTestBase {

    /**
     * Asserts that the video view was started and returns the URI it plays.
     */
    static String playing(ShowVideo video) {
        assertEquals(ShadowVideoView.START, shadowOf(video.videoView).getCurrentVideoState());
        return shadowOf(video.videoView).getVideoURIString();
    }

    /**
     * Episode ids join the topic id and the episode number as text, so episode 2 of topic 101 is
     * 1012.
     */
    static String episode(int n) {
        return "http://media-portal.example/stream/videos/101/101" + n + ".mp4/index.m3u8";
    }

    @Test
    public void playsTheTopicAndItsEpisodesFromTheStrip() {
        ShowVideo video = videoScreen(mainScreen());
        assertEquals("http://media-portal.example/stream/videos/101.mp4/index.m3u8", playing(video));
        assertEquals("الحلقة 2", rowText(list(video, 3), 1));

        // Row 1 is the second episode, and the tap also hides the controls until a touch.
        tap(list(video, 3), 1);
        assertEquals(episode(2), playing(video));
        assertEquals(View.GONE, video.controls.getVisibility());
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, video.controls.getVisibility());

        video.findViewById(R.id.prev_btn).performClick();
        assertEquals(episode(1), playing(video));
        video.findViewById(R.id.next_btn).performClick();
        assertEquals(episode(2), playing(video));

        video.onBackPressed();
        assertEquals(ShowContent.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void nextWrapsAtTheEndAndPreviousStopsAtTheStart() {
        ShowVideo video = videoScreen(mainScreen());
        // Row 2 is the last of three, so next wraps to episode 1, and previous from there stays on
        // episode 1.
        tap(list(video, 3), 2);
        video.findViewById(R.id.next_btn).performClick();
        assertEquals(episode(1), playing(video));
        video.findViewById(R.id.prev_btn).performClick();
        assertEquals(episode(1), playing(video));
    }

    @Test
    public void theFavouriteButtonSavesThenRemovesTheVideo() {
        ShowVideo video = videoScreen(mainScreen());
        DB_utility db = new DB_utility(app());
        video.findViewById(R.id.fav_btn).performClick();
        assertEquals("تمت الإضافة إلى المفضلة", ShadowToast.getTextOfLatestToast());
        // The saved row carries topic 101's ids, type 4 and cid 48, along with its headline.
        videos saved = db.GetallVideos().get(0);
        assertEquals(101, saved.getId_org());
        assertEquals(101, saved.getTopic_id());
        assertEquals(4, saved.getType());
        assertEquals(48, saved.getCid());
        assertEquals("مغامرات القطار الصغير", saved.getSave_name());

        video.findViewById(R.id.fav_btn).performClick();
        assertEquals("تم الحذف من المفضلة", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.GetallVideos().size());
    }
}
