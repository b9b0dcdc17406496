/*
 * Sets up the game: it sizes a fixed 720 by 480 camera against the device display, builds the
 * shared game objects and scenes, opens on the main menu and lays an ad banner over the render
 * surface. The engine calls onCreateEngineOptions, then onCreateResources, then onCreateScene, so
 * each step relies on what the one before it built. One SpriteFactory, GameStorage,
 * SubmarineController and SceneManager are shared by every scene, and only the SeaBattleScene also
 * gets the AdManager. On the four game screens the back key calls that screen's show method
 * instead of leaving.
 */
package com.callador.games.u48;

import android.content.Context;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.callador.games.u48.ads.AdManager;
import com.callador.games.u48.battle.BattleScene;
import com.callador.games.u48.battle.GameScene;
import com.callador.games.u48.battle.NavigationController;
import com.callador.games.u48.battle.SceneManager;
import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.menu.screen.CreditsScreen;
import com.callador.games.u48.menu.screen.MainMenuScreen;
import com.callador.games.u48.menu.screen.ModeSelectScreen;
import com.callador.games.u48.menu.screen.SoundSettingsScreen;
import com.callador.games.u48.logic.SubmarineController;
import com.callador.games.u48.sprite.SpriteFactory;
import com.callador.games.u48.storage.GameStorage;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class U48Activity extends SimpleBaseGameActivity {

    // ===========================================================
    // Constants
    // ===========================================================
    private static final float CAMERA_WIDTH = 720f;
    private static final float CAMERA_HEIGHT = 480f;

    // ===========================================================
    // Fields
    // ===========================================================

    public SubmarineController gameState;

    public SceneManager sceneManager;
    private org.andengine.b.a.c camera;
    
    public SpriteFactory assets;
    public GameStorage storage;
    
    public AdManager adManager;

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public EngineOptions onCreateEngineOptions() {
        // Reads the raw display size; the camera's own 720 by 480 view does not depend on it.
        WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        int width = w.getDefaultDisplay().getWidth();
        int height = w.getDefaultDisplay().getHeight();

        // Puts the longer side first, so the size is in landscape order even if the device reports
        // portrait: 480 by 800 becomes 800 by 480, and a square display stays as it is.
        int ratioWidth = width;
        int ratioHeight = height;
        /* detect landscape orientation */
        if(ratioWidth < ratioHeight) { // change orientation
            ratioWidth = height;
            ratioHeight = width;
        }

        /* create camera */
        this.camera = new org.andengine.b.a.c(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

        this.camera.a(0, ratioWidth, 0, ratioHeight);
        this.camera.a(true);

        // The resolution policy gets the same landscape-ordered size as the camera call above.
        final EngineOptions eo = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR,
                new org.andengine.b.c.a.c(ratioWidth, ratioHeight), camera);

        eo.c().a(true);
        eo.d().a(true);
        
        // onSetContentView adds adManager.getBanner() to the layout, so the AdManager must exist
        // by then; the null check stops a repeat call from building a second one.
        if (adManager == null) {
        	adManager = new AdManager(this);
        }

        return eo;
    }

    @Override
    protected void onCreateResources() {
    	// Every scene built below gets these same instances, so they must be created first.
    	assets = new SpriteFactory(this);
    	storage = new GameStorage(this);
        
    	gameState = new SubmarineController();
    	// The submarine is created before any scene receives gameState.
    	gameState.createSubmarine();
    	
    	// onCreateScene and onBackPressed read the scenes back through the getters, so each one
    	// must be registered here.
    	sceneManager = new SceneManager(this);
    	sceneManager.setBattleScene(new BattleScene(assets, sceneManager, gameState, storage));
    	sceneManager.setPatrolScene(new GameScene(assets, sceneManager, gameState, storage));
    	sceneManager.setNavigationController(new NavigationController(assets, sceneManager, gameState, storage));
    	// Only this scene gets adManager, which onCreateEngineOptions has already created.
    	sceneManager.setGameScene(new SeaBattleScene(assets, sceneManager, gameState, storage, adManager));
    	sceneManager.setModeSelectScreen(new ModeSelectScreen(assets, sceneManager, gameState));
    	sceneManager.setMainMenuScreen(new MainMenuScreen(assets, sceneManager, gameState, storage));
    	sceneManager.setCreditsScreen(new CreditsScreen(assets, sceneManager, gameState));
    	sceneManager.setSoundScreen(new SoundSettingsScreen(assets, sceneManager));
    }

    @Override
    protected Scene onCreateScene() {
        mEngine.a(new org.andengine.c.h.c());
        // The game opens on the main menu, which exists because onCreateResources has already
        // filled sceneManager.
        return sceneManager.getMainMenuScreen().getScene();
    }

	@Override
	public void onBackPressed() {
		org.andengine.c.d.e scene = mEngine.getScene();

		
		// Until onCreateResources has run there are no scenes to check, so the key keeps its
		// default behaviour.
		if (sceneManager == null) {
			super.onBackPressed();
			return;
		}
		
		// The active scene is matched against the four game screens in turn, and a match has its
		// show method called, which consumes the key; any other scene, such as a menu, falls
		// through to the default behaviour.
		if(sceneManager.isBattleSceneActive(scene)) {
			sceneManager.getBattleScene().show();
		} else if(sceneManager.isPatrolSceneActive(scene)) {
			sceneManager.getPatrolScene().show();
		} else if(sceneManager.isNavigationControllerActive(scene)) {
			sceneManager.getNavigationController().show();
		} else if(sceneManager.isGameSceneActive(scene)) {
			sceneManager.getGameScene().show();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onSetContentView() {
		RelativeLayout mRelativeLayout = new RelativeLayout(this);

		mRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		surfaceViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		mRelativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		
		
		// The banner is added after the surface, so it draws on top. It stays hidden until
		// AdManager.show is called.
		mRelativeLayout.addView(adManager.getBanner());

		this.setContentView(mRelativeLayout);

	}

}
