// Stand-in for the game engine's render surface: a plain View (nothing is drawn) whose touches go to
// the engine, scaled from the view's size to the camera's area.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.input.a.a_2;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class RenderSurfaceView extends View {
	private Engine engine;

	public RenderSurfaceView(Context context) {
		super(context);
	}

	public void setRenderer(Engine engine, SimpleBaseGameActivity activity) {
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (engine == null) {
			return super.onTouchEvent(event);
		}
		int action;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				action = a_2.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_MOVE:
				action = a_2.ACTION_MOVE;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				action = a_2.ACTION_UP;
				break;
			default:
				return true;
		}
		org.andengine.b.a.c camera = engine.f();
		float scaleX = getWidth() > 0 ? camera.getWidth() / getWidth() : 1;
		float scaleY = getHeight() > 0 ? camera.h() / getHeight() : 1;
		engine.onTouch(action, camera.getX() + event.getX() * scaleX, camera.getY() + event.getY() * scaleY);
		return true;
	}
}
