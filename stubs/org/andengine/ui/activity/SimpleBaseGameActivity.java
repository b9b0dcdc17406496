// Stand-in for the game engine's activity base class. onCreate asks onCreateEngineOptions, makes
// mEngine, calls onSetContentView (default: a RenderSurfaceView as content), onCreateResources and
// onCreateScene, sets that scene and starts the engine's update loop; the loop stops in onPause and
// starts again in onResume.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.a.FontManager;
import org.andengine.opengl.c.TextureManager;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class SimpleBaseGameActivity extends Activity {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
		onCreateResources();
		mEngine.a((org.andengine.c.d.e) onCreateScene());
		mEngine.start();
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		setContentView(mRenderSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mEngine != null) {
			mEngine.stop();
		}
	}

	/** The engine. */
	public Engine l() {
		return mEngine;
	}

	/** The vertex buffer object manager. */
	public org.andengine.opengl.d.e m() {
		return mEngine.getVertexBufferObjectManager();
	}

	/** The texture manager. */
	public TextureManager n() {
		return mEngine.getTextureManager();
	}

	/** The font manager. */
	public FontManager o() {
		return mEngine.getFontManager();
	}
}
