// Stand-in for the game engine's on-screen control base: a child scene with a base sprite and a
// knob sprite. A touch that goes down on the base (shown or not) drags the knob, held within the
// base, until the finger is lifted; the knob then goes back to the centre. While dragged, every
// `interval` seconds the knob's offset from the centre (-1..1 on each axis, as a share of the base's
// half width/height) is reported if it is off centre. d() is the base sprite.
package org.andengine.b.a.a.a;

import org.andengine.c.f.d;
import org.andengine.input.a.a_2;

public abstract class b extends org.andengine.c.d.e {
	private final d base;
	private final d knob;
	private final float interval;
	private boolean dragging;
	private float sinceReport;
	private float valueX;
	private float valueY;

	protected b(float x, float y, org.andengine.b.a.c camera, org.andengine.opengl.c.c.d baseRegion,
			org.andengine.opengl.c.c.d knobRegion, float interval, org.andengine.opengl.d.e vbom) {
		this.interval = interval;
		this.base = new d(x, y, baseRegion, vbom) {
			@Override
			public boolean a(a_2 event, float localX, float localY) {
				if (!event.f()) {
					return false;
				}
				dragging = true;
				sinceReport = 0;
				follow(event);
				return true;
			}
		};
		this.knob = new d(0, 0, knobRegion, vbom);
		c(base);
		c(knob);
		a((org.andengine.c.d.d) base);
		follow(null);
	}

	/** The base sprite. */
	public d d() {
		return base;
	}

	/** Reports the knob's offset. */
	protected abstract void onControlChange(float valueX, float valueY);

	/** The knob was let go. */
	protected abstract void onControlRelease();

	@Override
	public boolean engineTouch(a_2 event) {
		if (!dragging) {
			return super.engineTouch(event);
		}
		if (event.g()) {
			dragging = false;
			follow(null);
			onControlRelease();
		} else {
			follow(event);
		}
		return true;
	}

	@Override
	protected void b(float secondsElapsed) {
		super.b(secondsElapsed);
		if (ignoreUpdate || !dragging) {
			return;
		}
		sinceReport += secondsElapsed;
		if (sinceReport >= interval) {
			sinceReport = interval > 0 ? sinceReport % interval : 0;
			if (valueX != 0 || valueY != 0) {
				onControlChange(valueX, valueY);
			}
		}
	}

	/** Moves the knob towards the touch (null: the centre). */
	private void follow(a_2 event) {
		float halfWidth = base.e() / 2;
		float halfHeight = base.f() / 2;
		float centerX = base.m() + halfWidth;
		float centerY = base.n() + halfHeight;
		valueX = event == null || halfWidth <= 0 ? 0 : clamp((event.b() - centerX) / halfWidth);
		valueY = event == null || halfHeight <= 0 ? 0 : clamp((event.c() - centerY) / halfHeight);
		knob.b(centerX + valueX * halfWidth - knob.e() / 2, centerY + valueY * halfHeight - knob.f() / 2);
	}

	private static float clamp(float value) {
		return Math.max(-1, Math.min(1, value));
	}
}
