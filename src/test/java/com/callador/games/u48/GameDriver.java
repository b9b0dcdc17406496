package com.callador.games.u48;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.callador.games.u48.sprites.ShipSprite;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.andengine.c.c_2;
import org.andengine.c.f.d;
import org.andengine.c.f.e;
import org.andengine.c.g.b_2;
import org.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;

/**
 * Drives U48Activity as a player would: starts it the way Android does, lets the engine's loop
 * run, and touches the render surface or presses the back key. Positions are in the 720 x 480
 * camera's coordinates.
 */
public final class GameDriver {
	public final U48Activity activity;
	private final RenderSurfaceView surface;

	public GameDriver() {
		activity = Robolectric.buildActivity(U48Activity.class).setup().get();
		surface = find(activity.getWindow().getDecorView());
		pass(0.1f);
	}

	/** Lets the game run for the given seconds. */
	public void pass(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Lets the game run until the condition holds, at most the given seconds; true if it holds. */
	public boolean passUntil(BooleanSupplier condition, float seconds) {
		for (float waited = 0; !condition.getAsBoolean(); waited += 0.05f) {
			if (waited >= seconds) {
				return false;
			}
			pass(0.05f);
		}
		return true;
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		pass(0.05f);
		touch(MotionEvent.ACTION_UP, x, y);
		pass(0.05f);
	}

	/** Taps the middle of the visible text that reads the given label. */
	public void tap(String label) {
		for (Text text : texts()) {
			if (text.label.equals(label)) {
				tap(text.x + text.width / 2, text.y + text.height / 2);
				return;
			}
		}
		throw new AssertionError("no text '" + label + "' in " + texts());
	}

	/** Taps the middle of the visible shape whose user data is the given tag (a button drawn as an image). */
	public void tapTagged(Object tag) {
		org.andengine.c.e.b shape = tagged(scene(), tag);
		if (shape == null) {
			throw new AssertionError("no visible shape tagged " + tag);
		}
		float[] at = shape.toScene(0, 0);
		tap(at[0] + shape.e() / 2, at[1] + shape.f() / 2);
	}

	/** Presses from (x0, y0), moves to (x1, y1), holds there for the given seconds and lets go. */
	public void drag(float x0, float y0, float x1, float y1, float seconds) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		pass(0.05f);
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		pass(seconds);
		touch(MotionEvent.ACTION_UP, x1, y1);
		pass(0.05f);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		pass(0.05f);
	}

	public org.andengine.c.d.e scene() {
		return activity.l().getScene();
	}

	/** The visible texts of the current scene, in the order they are drawn. */
	public List<Text> texts() {
		List<Text> texts = new ArrayList<Text>();
		collect(scene(), entity -> entity instanceof b_2 ? at(((b_2) entity).d().toString(), (b_2) entity) : null, texts);
		return texts;
	}

	public boolean shows(String label) {
		for (Text text : texts()) {
			if (text.label.equals(label)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The visible images the game tags with a value such as Range.SHORT or Maneuver.FIRE (its
	 * buttons), named by the tag, and the ships on the map, named by their type.
	 */
	public List<Text> buttons() {
		List<Text> buttons = new ArrayList<Text>();
		collect(scene(), entity -> {
			Object tag = buttonTag(entity);
			return tag == null ? null : at("(" + tag + ")", (org.andengine.c.e.b) entity);
		}, buttons);
		return buttons;
	}

	/**
	 * The other visible images, named by the asset file they were loaded from; a tiled image adds
	 * the tile it shows. The attacks' on-screen control, a child scene, comes last.
	 */
	public List<Text> images() {
		List<Text> images = new ArrayList<Text>();
		Function<c_2, Text> image = entity -> !(entity instanceof d) || buttonTag(entity) != null ? null
				: at(((d) entity).getTextureRegion().getFile()
						+ (entity instanceof e ? " tile " + ((e) entity).getCurrentTileIndex() : ""), (d) entity);
		collect(scene(), image, images);
		c_2 control = field(scene(), "childScene");
		if (control != null) {
			collect(control, image, images);
		}
		return images;
	}

	/** The tag a visible image is listed under as a button or a ship, or null. */
	private static Object buttonTag(c_2 entity) {
		Object tag = entity instanceof ShipSprite && ((ShipSprite) entity).getShip() != null
				? "ship " + ((ShipSprite) entity).getShip().getType() : entity.D();
		return entity instanceof org.andengine.c.e.b && !(entity instanceof b_2) && (tag instanceof Enum || tag instanceof String)
				? tag : null;
	}

	/** The first label that contains the given part, or null. */
	public String textWith(String part) {
		for (Text text : texts()) {
			if (text.label.contains(part)) {
				return text.label;
			}
		}
		return null;
	}

	/** Reads a field of a game object by name, to assert on state the game keeps private. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// declared further up
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name + " in " + owner.getClass());
	}

	private static org.andengine.c.e.b tagged(c_2 entity, Object tag) {
		if (!entity.i()) {
			return null;
		}
		if (entity instanceof org.andengine.c.e.b && tag.equals(entity.D())) {
			return (org.andengine.c.e.b) entity;
		}
		for (int index = 0; index < entity.q(); index++) {
			org.andengine.c.e.b found = tagged(entity.b(index), tag);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Lists the visible entities of the tree in the order they are drawn; the lister names each or gives null. */
	private static void collect(c_2 entity, Function<c_2, Text> lister, List<Text> listed) {
		if (!entity.i()) {
			return;
		}
		Text text = lister.apply(entity);
		if (text != null) {
			listed.add(text);
		}
		for (int index = 0; index < entity.q(); index++) {
			collect(entity.b(index), lister, listed);
		}
	}

	/** The shape's box in scene coordinates under the given label. */
	private static Text at(String label, org.andengine.c.e.b shape) {
		float[] at = shape.toScene(0, 0);
		return new Text(label, at[0], at[1], shape.e(), shape.f());
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action,
				x * surface.getWidth() / 720f, y * surface.getHeight() / 480f, 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
	}

	private static RenderSurfaceView find(View view) {
		if (view instanceof RenderSurfaceView) {
			return (RenderSurfaceView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int index = 0; index < group.getChildCount(); index++) {
				RenderSurfaceView found = find(group.getChildAt(index));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A text on screen: its label, top-left corner and size. */
	public static final class Text {
		public final String label;
		public final float x;
		public final float y;
		public final float width;
		public final float height;

		Text(String label, float x, float y, float width, float height) {
			this.label = label;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		@Override
		public String toString() {
			return String.format("[%.0f,%.0f] %s", x + width / 2, y + height / 2, label.replace('\n', '|'));
		}
	}
}
