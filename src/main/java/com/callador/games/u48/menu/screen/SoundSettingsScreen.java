package com.callador.games.u48.menu.screen;

import com.callador.games.u48.battle.SceneManager;
import com.callador.games.u48.sprite.SpriteFactory;

import org.andengine.c.d.c;
import org.andengine.c.d.d;
import org.andengine.c.d.e;
import org.andengine.c.g.b_2;
import org.andengine.input.a.a_2;

/**
 * Class SoundSettingsScreen
 */
public class SoundSettingsScreen implements c {

	// ========================================================================
	// FIELDS
	// ========================================================================

	private SpriteFactory resources;
	private e scene;
	/**
	 * Package-private, along with the two sound rows, so that SoundToggleItem can switch the rows
	 * and store the setting.
	 */
	SceneManager sceneManager;

	b_2 soundOnItem;
	b_2 soundOffItem;

	// ========================================================================
	// CONSTRUCTORS
	// ========================================================================

	public SoundSettingsScreen(SpriteFactory pFactory, SceneManager pSceneManager) {

		this.sceneManager = pSceneManager;
		this.resources = pFactory;
		this.scene = new e();
		this.scene.a(true);
		this.buildItems();
	}

	// ========================================================================
	// METHODS
	// ========================================================================

	private void buildItems() {

		float nextY = 30.0f;

		// hack to get screen center coordinate
		b_2 space = this.resources.createLargeTitle("-----------------");
		float centerX = (720.0f - space.e()) / 2.0f;

		// add the title
		b_2 title = this.resources.createLargeTitle("U-48");
		title.b(centerX, nextY);
		this.scene.c(title);

		nextY += this.spacingFor(title.f());
		space.b(centerX, nextY);
		this.scene.c(space);

		// add the option that toggles the sound
		nextY += this.spacingFor(space.f());
		this.soundOnItem = new SoundToggleItem(this, 0.0f, 0.0f, this.resources.getLargeFont(), "Sound on", this.resources.getVertexBufferObjectManager());
		this.soundOnItem.b(centerX, nextY);
		this.scene.c(this.soundOnItem);
		// Only the "Sound on" row is registered as a touch area; "Sound off" shares its
		// coordinates.
		this.scene.a(this.soundOnItem);
		// add the label shown in its place while sound is off
		this.soundOffItem = new b_2(0.0f, 0.0f, this.resources.getLargeFont(), "Sound off", this.resources.getVertexBufferObjectManager());
		this.soundOffItem.b(centerX, nextY);
		this.scene.c(this.soundOffItem);

		// add last option
		nextY += this.spacingFor(title.f());
		// Exit sits one title spacing below the shared sound row.
		b_2 items = new SettingsBackItem(this, 0.0f, 0.0f, this.resources.getLargeFont(), "Exit", this.resources.getVertexBufferObjectManager());
		items.b(centerX, nextY);
		this.scene.c(items);
		this.scene.a(items);

		// now check the sound status and show one of the options
		if(this.sceneManager.isSoundEnabled()) {
			// The two rows always get opposite b() values, here and in SoundToggleItem. The stored
			// setting is read once, at construction.
			this.soundOnItem.b(true);
			this.soundOffItem.b(false);
		} else {
			this.soundOnItem.b(false);
			this.soundOffItem.b(true);
		}
	}

	@Override
	public boolean a(e pScene, a_2 pTouchEvent) {
		// Returns false for every event.
		return false;
	}

	/**
	 * Compute pacing from height
	 * @param pHeight height
	 * @return the value
	 */
	private float spacingFor(float pHeight) {
		return pHeight + (pHeight/4.0f);
	}

	/**
	 * Go back to main menu
	 */
	final void goBackToMain() {
		// Leads to the main menu.
		this.sceneManager.showMainMenu();
	}

	// ========================================================================
	// GETTERS / SETTERS
	// ========================================================================

	public e getScene() {
		return this.scene;
	}
}
