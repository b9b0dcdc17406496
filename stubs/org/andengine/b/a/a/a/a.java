// Stand-in for the game engine's analog on-screen control (x, y, camera, baseRegion, knobRegion,
// interval, vbom, listener): the control of b, reporting to its listener a_2: a(control, dx, dy)
// every interval while the knob is dragged off centre, a(control) when the knob is let go.
package org.andengine.b.a.a.a;

public class a extends b {
	private final a_2 listener;

	public a(float x, float y, org.andengine.b.a.c camera, org.andengine.opengl.c.c.d baseRegion,
			org.andengine.opengl.c.c.d knobRegion, float interval, org.andengine.opengl.d.e vbom, a_2 listener) {
		super(x, y, camera, baseRegion, knobRegion, interval, vbom);
		this.listener = listener;
	}

	@Override
	protected void onControlChange(float valueX, float valueY) {
		listener.a(this, valueX, valueY);
	}

	@Override
	protected void onControlRelease() {
		listener.a(this);
	}

	/** The control's listener. */
	public interface a_2 {
		/** The knob's offset, -1..1 on each axis. */
		void a(b control, float valueX, float valueY);

		/** The knob was let go. */
		void a(a control);
	}
}
