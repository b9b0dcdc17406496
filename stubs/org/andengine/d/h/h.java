// Stand-in for the game engine's modifier interface: a modifier of items of type T that tells its
// listeners (b) when it starts and when it finishes.
package org.andengine.d.h;

public interface h<T> {

	/** Adds a listener. */
	void a(b<T> listener);

	/** Modifier listener. */
	interface b<T> {
		/** The modifier finished on the item. */
		void a(h<T> modifier, T item);

		/** The modifier started on the item. */
		void b(h<T> modifier, T item);
	}
}
