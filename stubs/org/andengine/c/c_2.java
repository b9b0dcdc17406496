// Stand-in for the game engine's entity interface: a node of the entity tree with position,
// children, z-order, visibility, user data, colour, rotation, scale, modifiers and update handlers.
package org.andengine.c;

import org.andengine.b.b.d;
import org.andengine.c.a.g;

public interface c_2 {
	/** x */
	float m();

	/** y */
	float n();

	/** Sets the position. */
	void b(float x, float y);

	/** Takes the position of another entity. */
	void b(c_2 other);

	/** Sets x. */
	void d(float x);

	/** Sets y. */
	void e(float y);

	/** Attaches a child. */
	void c(c_2 child);

	/** Detaches a direct child; false if it is not one. */
	boolean d(c_2 child);

	/** Detaches all children. */
	void r();

	/** Child count. */
	int q();

	/** Child at an index. */
	c_2 b(int index);

	/** Sets the z-index. */
	void a(int zIndex);

	/** Sorts the children by z-index. */
	void s();

	/** Sets visibility. */
	void b(boolean visible);

	/** Visibility. */
	boolean i();

	/** Ignores updates (no per-frame work) while true. */
	void c(boolean ignoreUpdate);

	/** Sets the user data. */
	void a(Object userData);

	/** User data. */
	Object D();

	/** Parent, or null. */
	c_2 k();

	/** Sets the rotation in degrees. */
	void f(float rotation);

	/** Sets the scale on both axes. */
	void h(float scale);

	/** Sets the scale centre's y. */
	void j(float scaleCenterY);

	/** Sets the colour. */
	void a(org.andengine.d.d.a colour);

	/** Sets the colour. */
	void a(float red, float green, float blue);

	/** Registers an entity modifier. */
	void a(g modifier);

	/** Removes all entity modifiers. */
	void v();

	/** Entity modifier count. */
	int u();

	/** Registers an update handler. */
	void a(d handler);

	/** Removes all update handlers. */
	void t();
}
