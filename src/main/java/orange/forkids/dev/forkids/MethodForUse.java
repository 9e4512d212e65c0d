package orange.forkids.dev.forkids;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The portal settings from the "setting" string array: entry 0 the portal, 1 the download base,
 * 2 and 3 the stream prefix and suffix that wrap a video path.
 */
public class MethodForUse {

    public static ArrayList<String> getSetting(Context context) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.setting)));
    }
}
