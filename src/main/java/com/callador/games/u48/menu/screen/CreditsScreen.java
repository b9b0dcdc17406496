package com.callador.games.u48.menu.screen;

import com.callador.games.u48.logic.SubmarineController;
import com.callador.games.u48.battle.SceneManager;
import com.callador.games.u48.sprite.SpriteFactory;

import org.andengine.c.d.b;
import org.andengine.c.d.c;
import org.andengine.c.d.d;
import org.andengine.c.d.e;
import org.andengine.c.g.b_2;
import org.andengine.input.a.a_2;

/**
 * Class CreditsScreen
 */
public class CreditsScreen implements b, c {

	// ========================================================================
	// FIELDS
	// ========================================================================

	private SpriteFactory resources;
	/**
	 * The single scene every element is attached to, returned by getScene.
	 */
	private e scene;
	private SceneManager sceneManager;
	/**
	 * Package-visible because LinkItem and RateItem read it directly to decide whether to act.
	 */
	int pageIndex = 0;
	private org.andengine.c.f.d helpPage2;
	private org.andengine.c.f.d helpPage1;

	// ========================================================================
	// CONSTRUCTORS
	// ========================================================================

	public CreditsScreen(SpriteFactory pFactory, SceneManager pSceneManager, SubmarineController pPatrolData) {

		this.sceneManager = pSceneManager;
		this.resources = pFactory;
		this.scene = new e();
		this.scene.a(true);
		// Registers this object twice, once under each listener type, so both a overloads below
		// can receive events.
		this.scene.a((c) this);
		this.scene.a((b) this);
		this.buildItems();
	}

	// ========================================================================
	// METHODS
	// ========================================================================

	private void buildItems() {

		float nextY = 30.0f;

		// hack to get screen center coordinate
		b_2 space = this.resources.createLargeTitle("-----------------");
		// centerX = (720 - space.e()) / 2. For example, an e() of 400 gives 160.
		float centerX = (720.0f - space.e()) / 2.0f;

		// add the title
		b_2 title = this.resources.createLargeTitle("U-48 / Credits");
		title.b(centerX, nextY);
		this.scene.c(title);

		// spacingFor(title.f()) moves the next row down by 1.25 times that value.
		nextY += this.spacingFor(title.f());
		space.b(centerX, nextY);
		this.scene.c(space);

		// add copyright
		nextY += this.spacingFor(space.f());
		b_2 copyright = this.resources.createLargeTitle("Copyright Example Studio");
		copyright.h(0.9f);
		// Centered by its own e() rather than centerX, so the row stays centered after the h(0.9f)
		// call before it.
		copyright.b((720.0f - copyright.e()) / 2.0f, nextY);
		this.scene.c(copyright);

		// add andengine info
		nextY += this.spacingFor(space.f());
		b_2 item = this.resources.createHeadline("Powered by Andengine");
		item.b((720.0f - item.e()) / 2.0f, nextY);
		item.h(0.9f);
		this.scene.c(item);

		nextY += this.spacingFor(space.f());
		// Attached with scene.c and also registered with scene.a, so the item gets its own touch
		// calls.
		item = new LinkItem(this, 0.0f, 0.0f, this.resources.getRegularFont(), "http://devblog.example/", this.resources.getVertexBufferObjectManager());
		item.b((720.0f - item.e()) / 2.0f, nextY);
		this.scene.c(item);
		this.scene.a(item);

		// add the rate entry
		nextY += this.spacingFor(space.f());
		item = new RateItem(this, 0.0f, 0.0f, this.resources.getLargeFont(), "RATE!", this.resources.getVertexBufferObjectManager());
		item.b((720.0f - item.e()) / 2.0f, nextY);
		this.scene.c(item);
		this.scene.a(item);
	}

	/**
	 * Compute pacing from height
	 */
	private float spacingFor(float pHeight) {
		// Returns 1.25 times the height. For example, 40 gives 50.
		return pHeight + (pHeight / 4.0f);
	}

	final void openStorePage() {
		this.sceneManager.openStorePage();
	}

	final void openAuthorSite() {
		this.sceneManager.openAuthorSite();
	}

	public void resetPage() {

		// Resets the page count, so touches on the scene again detach helpPage1 first.
		this.pageIndex = 0;

		// New sprites are created and attached on every call. Earlier ones are expected to be gone
		// through detachEntityLater.
		this.helpPage2 = this.resources.createHelpPage2Sprite();
		this.helpPage2.b(120.0f, 120.0f);
		this.helpPage1 = this.resources.createHelpPage1Sprite();
		this.helpPage1.b(120.0f, 120.0f);
		this.scene.c(helpPage2);
		this.scene.c(helpPage1);
	}

	// ========================================================================
	// GETTERS / SETTERS
	// ========================================================================

	public e getScene() {
		return this.scene;
	}

	@Override
	public boolean a(a_2 pTouchEvent, d pTouchArea, float pX, float pY) {
		// Touching either page sprite detaches it and advances pageIndex. Any other touch area
		// returns to the main menu.
		if (pTouchEvent.g()) {
			if (pTouchArea == this.helpPage1) {
				this.resources.detachEntityLater(this.scene, this.helpPage1);
				this.pageIndex++;
			} else if (pTouchArea == this.helpPage2) {
				this.resources.detachEntityLater(this.scene, this.helpPage2);
				this.pageIndex++;
			} else {
				this.sceneManager.showMainMenu();
			}
		}
		return true;
	}

	@Override
	public boolean a(e pScene, a_2 pTouchEvent) {
		if (pTouchEvent.g()) {
			// Scene touches step through the pages in order. At 0 helpPage1 is detached, at
			// 1 helpPage2 is detached, and from 2 on the next touch returns to the main menu.
			if (this.pageIndex == 0) {
				this.resources.detachEntityLater(this.scene, this.helpPage1);
				this.pageIndex++;
			} else if (this.pageIndex == 1) {
				this.resources.detachEntityLater(this.scene, this.helpPage2);
				this.pageIndex++;
			} else {
				this.sceneManager.showMainMenu();
			}
		}
		return true;
	}
}
