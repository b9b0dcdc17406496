/*
 * Loads four .wav effects through b.a and plays them by Sound value. playEffect checks
 * activity.storage.isSoundEnabled() on every call, so a later change to that setting takes effect
 * at once.
 */
package com.callador.games.u48.sprite;

import com.callador.games.u48.U48Activity;
import com.callador.games.u48.model.Sound;

import java.io.IOException;

import org.andengine.a.c.a_2;
import org.andengine.a.c.b;

public class SoundPlayer {

    private U48Activity activity;
    private a_2 explosionSound;
    private a_2 sosSound;
    private a_2 stampSound;
    private a_2 fireSound;

    public SoundPlayer(U48Activity activity) {
        this.activity = activity;
        // Loading runs only when storage.isSoundEnabled() is true; loadSounds can run later, and the
        // null check on explosionSound keeps a second call from reloading.
        if (activity.storage.isSoundEnabled()) {
            loadSounds();
        }
    }

    public void loadSounds() {
        if (explosionSound == null) {
            // This single-argument call runs before the four loads, which pass only file names.
            b.a("sounds/");
            try {
                explosionSound = b.a(activity.l().k(), activity, "deepshot.wav");
                sosSound = b.a(activity.l().k(), activity, "morse-sos.wav");
                sosSound.a(1);
                stampSound = b.a(activity.l().k(), activity, "stamp.wav");
                fireSound = b.a(activity.l().k(), activity, "fire2.wav");
            } catch (IOException e) {
            }
        }
    }

    public void playEffect(Sound sound) {
        if (activity.storage.isSoundEnabled()) {
            switch (sound) {
                case EXPLOSION:
                    explosionSound.d();
                    break;
                case FIRE:
                    fireSound.d();
                    break;
                case SOS:
                    sosSound.d();
                    break;
                case STAMP:
                    stampSound.d();
                    break;
                // GUN plays the same stamp sound as STAMP, and any Sound value not listed here
                // plays nothing.
                case GUN:
                    stampSound.d();
                    break;
            }
        }
    }
}
