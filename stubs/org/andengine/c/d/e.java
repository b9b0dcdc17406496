// Stand-in for the game engine's scene: the root entity the engine updates and sends touches to.
// A touch goes to the child scene first; then to each registered touch area that holds the point,
// front to back (last registered first), visible or not: the area's own a(event, localX, localY),
// and if that is false the area touch listener; then to the scene touch listener. The first that
// returns true ends it.
package org.andengine.c.d;

import java.util.ArrayList;
import java.util.List;

import org.andengine.input.a.a_2;

public class e extends org.andengine.entity.scene.Scene {
	private final List<d> areas = new ArrayList<d>();
	private b areaListener;
	private c sceneListener;
	private e childScene;
	private org.andengine.c.d.a.a background;
	private boolean flagA;
	private boolean flagD;

	public e() {
	}

	/** Registers a touch area. */
	public void a(d area) {
		areas.add(area);
	}

	/** Unregisters a touch area. */
	public void b(d area) {
		areas.remove(area);
	}

	/** Sets the area touch listener. */
	public void a(b listener) {
		areaListener = listener;
	}

	/** Sets the scene touch listener. */
	public void a(c listener) {
		sceneListener = listener;
	}

	/** Sets the child scene. */
	public void a(e scene) {
		childScene = scene;
	}

	/** Sets the background. */
	public void a(org.andengine.c.d.a.a background) {
		this.background = background;
	}

	/** A flag the game sets; it changes nothing here. */
	public void a(boolean flag) {
		flagA = flag;
	}

	/** A flag the game sets; it changes nothing here. */
	public void d(boolean flag) {
		flagD = flag;
	}

	/** The entity update, then the child scene's. */
	@Override
	protected void b(float secondsElapsed) {
		super.b(secondsElapsed);
		if (childScene != null) {
			childScene.b(secondsElapsed);
		}
	}

	// ---- engine plumbing (not called by the game) ----

	public void engineUpdate(float secondsElapsed) {
		b(secondsElapsed);
	}

	public boolean engineTouch(a_2 event) {
		if (childScene != null && childScene.engineTouch(event)) {
			return true;
		}
		List<d> snapshot = new ArrayList<d>(areas);
		for (int index = snapshot.size() - 1; index >= 0; index--) {
			d area = snapshot.get(index);
			float[] local = area.hit(event.b(), event.c());
			if (local != null) {
				if (area.a(event, local[0], local[1])) {
					return true;
				}
				if (areaListener != null && areaListener.a(event, area, local[0], local[1])) {
					return true;
				}
			}
		}
		return sceneListener != null && sceneListener.a(this, event);
	}
}
