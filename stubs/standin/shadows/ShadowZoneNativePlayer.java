// Stands in, under Robolectric, for the native recorded-class player (libraries Voe, x264 and
// player) behind the natives of com.obbelix.rtc.zone.player.ZoneNativePlayer.
package standin.shadows;

import android.content.Context;

import com.obbelix.rtc.zone.VideoPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Keeps the player's state: _open checks that the recording file is there (on_open_notify(0),
 * else on_open_notify(103, E_NO_FILE)); play, pause and stop set the state the
 * is_* queries read; a seek is reported through on_play_ts(ts, true). It decodes nothing, so it
 * has no recorded pen events (_getPenEvent gives the 40-byte buffer size, then 0).
 */
@Implements(className = "com.obbelix.rtc.zone.player.ZoneNativePlayer", isInAndroidSdk = false)
public class ShadowZoneNativePlayer {
    private static final int E_PARAM_INVALID = 100;
    private static final int E_NO_FILE = 103;
    private static final int PEN_EVENT_BYTES = 40;

    @RealObject
    private Object player;

    private boolean open;
    private boolean playing;
    private boolean paused;

    @Implementation
    protected int _init(Context context) {
        return 0;
    }

    @Implementation
    protected void _destory() {
        _close();
    }

    /** Starts opening (0; E_PARAM_INVALID without a path); the result comes through on_open_notify. */
    @Implementation
    protected int _open(String path, String usr, int hwOption, int videoFps) {
        if (path == null) {
            return E_PARAM_INVALID;
        }
        open = new File(path).isFile();
        callback("on_open_notify", new Class<?>[]{int.class}, open ? 0 : E_NO_FILE);
        return 0;
    }

    @Implementation
    protected boolean _is_play() {
        return playing;
    }

    @Implementation
    protected boolean _is_pause() {
        return paused;
    }

    @Implementation
    protected boolean _is_stop() {
        return !playing && !paused;
    }

    @Implementation
    protected int _play() {
        if (!open) {
            return -1;
        }
        playing = true;
        paused = false;
        return 0;
    }

    @Implementation
    protected int _pause() {
        if (playing) {
            playing = false;
            paused = true;
        }
        return 0;
    }

    @Implementation
    protected int _stop() {
        playing = false;
        paused = false;
        return 0;
    }

    @Implementation
    protected int _seek(int ts) {
        if (!open) {
            return -1;
        }
        callback("on_play_ts", new Class<?>[]{int.class, boolean.class}, ts, true);
        return 0;
    }

    @Implementation
    protected int _close() {
        _stop();
        open = false;
        return 0;
    }

    @Implementation
    protected int _open_audio_player(int uid) {
        return open ? 0 : -1;
    }

    @Implementation
    protected int _close_audio_player(int uid) {
        return 0;
    }

    @Implementation
    protected int _close_audio_players() {
        return 0;
    }

    @Implementation
    protected int _open_video_player(int uid, VideoPlayer videoPlayer) {
        return open ? 0 : -1;
    }

    @Implementation
    protected int _close_video_player(int uid) {
        return 0;
    }

    @Implementation
    protected int _close_video_players() {
        return 0;
    }

    @Implementation
    protected int _getPenEvent(int index, byte[] buf) {
        return buf == null ? PEN_EVENT_BYTES : 0;
    }

    private void callback(String name, Class<?>[] types, Object... args) {
        try {
            Method method = player.getClass().getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(player, args);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
