// Stand-in for the game engine's options (fullscreen, orientation, resolution policy, camera);
// c() and d() are option groups whose a(boolean) switches them on.
package org.andengine.engine.options;

public class EngineOptions {
	private final boolean fullscreen;
	private final ScreenOrientation orientation;
	private final org.andengine.b.c.a.c policy;
	private final org.andengine.b.a.c camera;
	private final Option optionC = new Option();
	private final Option optionD = new Option();

	public EngineOptions(boolean fullscreen, ScreenOrientation orientation, org.andengine.b.c.a.c policy,
			org.andengine.b.a.c camera) {
		this.fullscreen = fullscreen;
		this.orientation = orientation;
		this.policy = policy;
		this.camera = camera;
	}

	public Option c() {
		return optionC;
	}

	public Option d() {
		return optionD;
	}

	public org.andengine.b.a.c getCamera() {
		return camera;
	}

	/** An option group: a(boolean) switches it on or off. */
	public static class Option {
		private boolean enabled;

		public void a(boolean enabled) {
			this.enabled = enabled;
		}
	}
}
