// Stand-in for the game engine itself: holds the current scene, the camera, the managers, queued
// runnables and update handlers. While started it ticks on the main Looper about every 16 ms (a
// Handler posting itself, so Robolectric runs it as its clock advances): each tick runs the queued
// runnables, then the update handlers, then the current scene's per-frame update.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.andengine.a.c.SoundManager;
import org.andengine.b.b.d;
import org.andengine.engine.options.EngineOptions;
import org.andengine.input.a.a_2;
import org.andengine.opengl.a.FontManager;
import org.andengine.opengl.c.TextureManager;

public class Engine {
	/** Milliseconds between two ticks. */
	public static final long TICK_MILLIS = 16;

	private final EngineOptions options;
	private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final SoundManager soundManager = new SoundManager();
	private final List<Runnable> runnables = new ArrayList<Runnable>();
	private final List<d> handlers = new ArrayList<d>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private org.andengine.c.d.e scene;
	private boolean running;
	private long lastTick;

	private final Runnable tick = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float seconds = (now - lastTick) / 1000f;
			lastTick = now;
			onUpdate(seconds);
			if (running) {
				handler.postDelayed(this, TICK_MILLIS);
			}
		}
	};

	public Engine(EngineOptions options) {
		this.options = options;
	}

	/** Sets the scene shown. */
	public void a(org.andengine.c.d.e scene) {
		this.scene = scene;
	}

	/** The scene shown. */
	public org.andengine.c.d.e getScene() {
		return scene;
	}

	/** Runs the runnable at the start of the next tick. */
	public void a(Runnable runnable) {
		runnables.add(runnable);
	}

	/** Registers an update handler. */
	public void a(d updateHandler) {
		handlers.add(updateHandler);
	}

	/** The camera. */
	public org.andengine.b.a.c f() {
		return options.getCamera();
	}

	/** The sound manager. */
	public SoundManager k() {
		return soundManager;
	}

	// ---- engine plumbing (not called by the game) ----

	public org.andengine.opengl.d.e getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	/** Starts ticking (does nothing while ticking). */
	public void start() {
		if (!running) {
			running = true;
			lastTick = SystemClock.uptimeMillis();
			handler.postDelayed(tick, TICK_MILLIS);
		}
	}

	/** Stops ticking. */
	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	/** One tick: queued runnables, update handlers, then the scene. */
	public void onUpdate(float secondsElapsed) {
		List<Runnable> queued = new ArrayList<Runnable>(runnables);
		runnables.clear();
		for (Runnable runnable : queued) {
			runnable.run();
		}
		for (d updateHandler : new ArrayList<d>(handlers)) {
			updateHandler.a(secondsElapsed);
		}
		if (scene != null) {
			scene.engineUpdate(secondsElapsed);
		}
	}

	/** A touch at a point in scene coordinates; true when something handled it. */
	public boolean onTouch(int action, float sceneX, float sceneY) {
		return scene != null && scene.engineTouch(new a_2(action, sceneX, sceneY));
	}
}
