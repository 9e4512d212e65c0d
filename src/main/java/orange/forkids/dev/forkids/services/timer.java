package orange.forkids.dev.forkids.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import orange.forkids.dev.forkids.locked;

/**
 * The time limit: "time" ms after its start it opens the lock screen. A new start replaces the
 * countdown; a time of 0 means no limit and ends the service.
 */
public class timer extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable lock = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(timer.this, locked.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            stopSelf();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(lock);
        int time = intent.getIntExtra("time", 0);
        if (time > 0) {
            handler.postDelayed(lock, time);
        } else {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(lock);
        super.onDestroy();
    }
}
