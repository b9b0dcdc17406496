// Stand-in for the game engine's plain entity: the entity tree's node. Per frame, b(seconds) runs the
// update handlers, then the entity modifiers, then the children (all skipped while updates are
// ignored). Positions are relative to the parent; scale and rotation turn about the entity's centre
// unless a scale centre is set.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

import org.andengine.b.b.d;
import org.andengine.c.a.g;

public class a_2 implements c_2 {
	protected float x;
	protected float y;
	/** Unscaled size; shapes set it. */
	protected float width;
	protected float height;
	protected float rotation;
	protected float scaleX = 1;
	protected float scaleY = 1;
	/** NaN: the centre. */
	protected float scaleCenterX = Float.NaN;
	protected float scaleCenterY = Float.NaN;
	protected float red = 1;
	protected float green = 1;
	protected float blue = 1;
	protected float alpha = 1;
	protected boolean visible = true;
	protected boolean ignoreUpdate;
	protected int zIndex;
	protected Object userData;
	private a_2 parent;
	private final List<a_2> children = new ArrayList<a_2>();
	private final List<g> modifiers = new ArrayList<g>();
	private final List<d> handlers = new ArrayList<d>();

	public a_2() {
	}

	public a_2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float m() {
		return x;
	}

	public float n() {
		return y;
	}

	public void b(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void b(c_2 other) {
		b(other.m(), other.n());
	}

	public void d(float x) {
		this.x = x;
	}

	public void e(float y) {
		this.y = y;
	}

	public void c(c_2 child) {
		a_2 node = (a_2) child;
		if (node.parent != null) {
			throw new IllegalStateException("The entity already has a parent");
		}
		node.parent = this;
		children.add(node);
	}

	public boolean d(c_2 child) {
		if (child == null || !children.remove(child)) {
			return false;
		}
		((a_2) child).parent = null;
		return true;
	}

	public void r() {
		for (a_2 child : children) {
			child.parent = null;
		}
		children.clear();
	}

	public int q() {
		return children.size();
	}

	public c_2 b(int index) {
		return children.get(index);
	}

	public void a(int zIndex) {
		this.zIndex = zIndex;
	}

	public void s() {
		// stable: equal z-indexes keep their attach order
		children.sort((first, second) -> Integer.compare(first.zIndex, second.zIndex));
	}

	public void b(boolean visible) {
		this.visible = visible;
	}

	public boolean i() {
		return visible;
	}

	public void c(boolean ignoreUpdate) {
		this.ignoreUpdate = ignoreUpdate;
	}

	public void a(Object userData) {
		this.userData = userData;
	}

	public Object D() {
		return userData;
	}

	public c_2 k() {
		return parent;
	}

	public void f(float rotation) {
		this.rotation = rotation;
	}

	public void h(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void j(float scaleCenterY) {
		this.scaleCenterY = scaleCenterY;
	}

	public void a(org.andengine.d.d.a colour) {
		a(colour.getRed(), colour.getGreen(), colour.getBlue());
	}

	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void a(g modifier) {
		modifiers.add(modifier);
	}

	public void v() {
		modifiers.clear();
	}

	public int u() {
		return modifiers.size();
	}

	public void a(d handler) {
		handlers.add(handler);
	}

	public void t() {
		handlers.clear();
	}

	/** Per-frame update: update handlers, entity modifiers, then the children. */
	protected void b(float secondsElapsed) {
		if (ignoreUpdate) {
			return;
		}
		for (d handler : new ArrayList<d>(handlers)) {
			if (handlers.contains(handler)) {
				handler.a(secondsElapsed);
			}
		}
		for (g modifier : new ArrayList<g>(modifiers)) {
			if (modifiers.contains(modifier)) {
				modifier.onUpdate(secondsElapsed, this);
				if (modifier.isFinished()) {
					modifiers.remove(modifier);
				}
			}
		}
		for (a_2 child : new ArrayList<a_2>(children)) {
			if (child.parent == this) {
				child.b(secondsElapsed);
			}
		}
	}

	// ---- engine plumbing (not called by the game) ----

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	/** Local point to scene coordinates. */
	public float[] toScene(float localX, float localY) {
		float[] t = sceneTransform();
		return new float[] {t[0] * localX + t[2] * localY + t[4], t[1] * localX + t[3] * localY + t[5]};
	}

	/** Scene point to local coordinates, or null when the entity is scaled to nothing. */
	public float[] toLocal(float sceneX, float sceneY) {
		float[] t = sceneTransform();
		float det = t[0] * t[3] - t[2] * t[1];
		if (det == 0) {
			return null;
		}
		float dx = sceneX - t[4];
		float dy = sceneY - t[5];
		return new float[] {(t[3] * dx - t[2] * dy) / det, (t[0] * dy - t[1] * dx) / det};
	}

	/** Affine transform {a, b, c, d, tx, ty}: x' = a*x + c*y + tx, y' = b*x + d*y + ty. */
	private float[] sceneTransform() {
		float[] local = localTransform();
		if (parent == null) {
			return local;
		}
		float[] p = parent.sceneTransform();
		return new float[] {
				p[0] * local[0] + p[2] * local[1], p[1] * local[0] + p[3] * local[1],
				p[0] * local[2] + p[2] * local[3], p[1] * local[2] + p[3] * local[3],
				p[0] * local[4] + p[2] * local[5] + p[4], p[1] * local[4] + p[3] * local[5] + p[5]};
	}

	/** Scale about the scale centre, rotate (clockwise, degrees) about the centre, then move. */
	private float[] localTransform() {
		float scx = Float.isNaN(scaleCenterX) ? width / 2 : scaleCenterX;
		float scy = Float.isNaN(scaleCenterY) ? height / 2 : scaleCenterY;
		float rcx = width / 2;
		float rcy = height / 2;
		double radians = Math.toRadians(rotation);
		float cos = (float) Math.cos(radians);
		float sin = (float) Math.sin(radians);
		float sx = scx * (1 - scaleX);
		float sy = scy * (1 - scaleY);
		return new float[] {
				cos * scaleX, sin * scaleX, -sin * scaleY, cos * scaleY,
				cos * sx - sin * sy + rcx - cos * rcx + sin * rcy + x,
				sin * sx + cos * sy + rcy - sin * rcx - cos * rcy + y};
	}
}
