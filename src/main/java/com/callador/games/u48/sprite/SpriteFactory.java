/*
 * Loads the game's images and fonts and hands out sprites, text objects, particle emitters,
 * modifiers and on-screen controls built from them, drawing every engine object it needs from the
 * one activity passed in. The constructor fills a fixed set of atlas and region fields once, and
 * most create methods wrap one of those stored regions in a new sprite, so many sprites share one
 * loaded image. Rarer images are loaded into a fresh local atlas on every call, while the timer
 * and arrow images are loaded on the first call and kept in fields afterwards. The modifier
 * templates held in fields are never handed out directly: callers get the result of a() or b() on
 * them, and any listener is attached to that result. Methods that switch on Range pick between a
 * base image and versions 1 and 2, and several of them return null for cases they do not match.
 */
package com.callador.games.u48.sprite;

import android.graphics.Color;
import android.graphics.Typeface;

import com.callador.games.u48.U48Activity;
import com.callador.games.u48.battle.BattleScene;
import com.callador.games.u48.battle.GameScene;
import com.callador.games.u48.model.Range;
import com.callador.games.u48.model.Rank;
import com.callador.games.u48.model.Section;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.particle.ExpiringSprite;
import com.callador.games.u48.particle.SpawnPattern;
import com.callador.games.u48.input.EntityTouchListener;
import com.callador.games.u48.input.ItemListener;
import com.callador.games.u48.input.ScrollHandler;
import com.callador.games.u48.logic.BadgeType;
import com.callador.games.u48.logic.GunType;
import com.callador.games.u48.sprites.AngleSprite;
import com.callador.games.u48.sprites.BasicSprite;
import com.callador.games.u48.sprites.ShipSprite;

import java.util.Date;
import java.util.Random;

import org.andengine.c.a.g;
import org.andengine.c.a.h;
import org.andengine.c.a.i;
import org.andengine.c.a.j;
import org.andengine.c.a.k;
import org.andengine.c.a.l;
import org.andengine.c.a.m;
import org.andengine.c.a.n;
import org.andengine.c.a.p;
import org.andengine.c.a.q;
import org.andengine.c.c_2;
import org.andengine.c.g.b_2;
import org.andengine.opengl.c.f;

/**
 * Nothing here is static, so each instance loads its own copies of every image and font in its
 * constructor; creating a second factory loads them all again into new atlases.
 */
public class SpriteFactory {
	
	/**
	 * Source of every engine object used below: n() goes to each atlas and font, m() to the
	 * sprites, shapes and text built here, o() to the fonts, and l() to joystick placement and the
	 * deferred detach.
	 */
	private U48Activity activity;
	
	private org.andengine.opengl.c.a.a.a_2 hudAtlas;
	private org.andengine.opengl.c.c.b hudRegion;

	private org.andengine.opengl.c.a.a.a_2 hudMapAtlas;
	private org.andengine.opengl.c.c.b hudMapRegion;

	private org.andengine.opengl.c.a.a.a_2 skyAtlas;
	private org.andengine.opengl.c.c.b skyRegion;

	private org.andengine.opengl.c.a.a.a_2 seaAtlas;
	private org.andengine.opengl.c.c.b seaRegion;

	private org.andengine.opengl.c.a.a.a_2 brestAtlas;
	private org.andengine.opengl.c.c.b brestRegion;
	
	private org.andengine.opengl.c.a.a.a_2 torpedoAtlas;
	private org.andengine.opengl.c.c.b torpedoRegion;

	/**
	 * Template for createExplosionSprite, which attaches its listener to yellowFlashModifier.a()
	 * rather than to this field. It has the same layout as redFlashModifier and differs only in
	 * the first argument of the inner p, 0.3 here against 2.0 there.
	 */
	private final q yellowFlashModifier = new q(
			new p(0.3f, 1.0f, 1.0f),
			new m (
					new p(0.3f, 1.0f, 1.0f, 2.5f, 1.0f), 
					new org.andengine.c.a.a(0.3f, 1.0f, 0.0f)));

	private final q redFlashModifier = new q(
			new p(0.3f, 1.0f, 1.0f),
			new m (
					new p(2.0f, 1.0f, 1.0f, 2.5f, 1.0f), 
					new org.andengine.c.a.a(0.3f, 1.0f, 0.0f)));

	/**
	 * Template for createWaterExplosion. Same layout as yellowFlashModifier, except that the inner
	 * p carries 0.7 and 0.5 where the yellow one carries 1.0 twice.
	 */
	private final q waterFlashModifier = new q(
			new p(0.3f, 1.0f, 1.0f),
			new m (
					new p(0.3f, 1.0f, 0.7f, 2.5f, 0.5f), 
					new org.andengine.c.a.a(0.3f, 1.0f, 0.0f)));

	/**
	 * The liberty, cargo, tanker, warship and destroyer groups below all follow one pattern: a
	 * base set plus sets 1 and 2. Each atlas holds a normal region at (0,0) and a reversed one
	 * stacked directly below it, and the matching create...Sprite(Range, boolean) method chooses
	 * among the three pairs.
	 */
	private org.andengine.opengl.c.a.a.a_2 liberty0Atlas;
	private org.andengine.opengl.c.c.b liberty0Region;
	private org.andengine.opengl.c.c.b liberty0ReversedRegion;

	private org.andengine.opengl.c.a.a.a_2 sunkenSymbolAtlas;
	private org.andengine.opengl.c.c.b sunkenSymbolRegion;

	private org.andengine.opengl.c.a.a.a_2 liberty1Atlas;
	private org.andengine.opengl.c.c.b liberty1Region;
	private org.andengine.opengl.c.c.b liberty1ReversedRegion;

	private org.andengine.opengl.c.a.a.a_2 liberty2Atlas;
	private org.andengine.opengl.c.c.b liberty2Region;
	private org.andengine.opengl.c.c.b liberty2ReversedRegion;

	private org.andengine.opengl.c.a.a.a_2 cargo1Atlas;
	private org.andengine.opengl.c.c.b cargo1Region;
	private org.andengine.opengl.c.c.b cargo1ReversedRegion;
	
	private org.andengine.opengl.c.a.a.a_2 cargo11Atlas;
	private org.andengine.opengl.c.c.b cargo11Region;
	private org.andengine.opengl.c.c.b cargo11ReversedRegion;
	
	private org.andengine.opengl.c.a.a.a_2 cargo12Atlas;
	private org.andengine.opengl.c.c.b cargo12Region;
	private org.andengine.opengl.c.c.b cargo12ReversedRegion;
	
	private org.andengine.opengl.c.a.a.a_2 tankerAtlas;
	private org.andengine.opengl.c.c.b tankerRegion;
	private org.andengine.opengl.c.c.b tankerReversedRegion;

	private org.andengine.opengl.c.a.a.a_2 tanker1Atlas;
	private org.andengine.opengl.c.c.b tanker1Region;
	private org.andengine.opengl.c.c.b tanker1ReversedRegion;

	private org.andengine.opengl.c.a.a.a_2 tanker2Atlas;
	private org.andengine.opengl.c.c.b tanker2Region;
	private org.andengine.opengl.c.c.b tanker2ReversedRegion;
	
	private org.andengine.opengl.c.a.a.a_2 warshipAtlas;
	private org.andengine.opengl.c.c.b warshipRegion;
	private org.andengine.opengl.c.c.b warshipReversedRegion;

	private org.andengine.opengl.c.a.a.a_2 warship1Atlas;
	private org.andengine.opengl.c.c.b warship1Region;
	private org.andengine.opengl.c.c.b warship1ReversedRegion;

	private org.andengine.opengl.c.a.a.a_2 warship2Atlas;
	private org.andengine.opengl.c.c.b warship2Region;
	private org.andengine.opengl.c.c.b warship2ReversedRegion;
	
	private org.andengine.opengl.c.a.a.a_2 destroyerAtlas;
	private org.andengine.opengl.c.c.b destroyerRegion;
	private org.andengine.opengl.c.c.b destroyerReversedRegion;

	private org.andengine.opengl.c.a.a.a_2 destroyer1Atlas;
	private org.andengine.opengl.c.c.b destroyer1Region;
	private org.andengine.opengl.c.c.b destroyer1ReversedRegion;

	private org.andengine.opengl.c.a.a.a_2 destroyer2Atlas;
	private org.andengine.opengl.c.c.b destroyer2Region;
	private org.andengine.opengl.c.c.b destroyer2ReversedRegion;
	
	/**
	 * The three smoke/explosion atlases put smoke at x 0 with the explosion beside it. Their sizes
	 * step down by range: SHORT uses the 32-pixel slots of smokeAtlas, MEDIUM the 16-pixel slots
	 * here, and LONG the 8-pixel slots of smokeExplosion2Atlas.
	 */
	private org.andengine.opengl.c.a.a.a_2 smokeExplosion1Atlas;
	private org.andengine.opengl.c.c.b smoke1Region;
	private org.andengine.opengl.c.c.b explosion1Region;

	private org.andengine.opengl.c.a.a.a_2 smokeExplosion2Atlas;
	private org.andengine.opengl.c.c.b smoke2Region;
	private org.andengine.opengl.c.c.b explosion2Region;

	/**
	 * This atlas is the only one of the three that holds a third slot, for the water explosion
	 * used by createWaterExplosion.
	 */
	private org.andengine.opengl.c.a.a.a_2 smokeAtlas;
	private org.andengine.opengl.c.c.b smokeRegion;
	private org.andengine.opengl.c.c.b explosionRegion;
	private org.andengine.opengl.c.c.b waterExplosionRegion;

	private org.andengine.opengl.c.a.a.a_2 controlsAtlas;
	private org.andengine.opengl.c.c.b controlBaseRegion;
	private org.andengine.opengl.c.c.b controlKnobRegion;
	
	private org.andengine.opengl.c.a.a.a_2 lampAtlas;
	private org.andengine.opengl.c.c.b lampGreenRegion;
	private org.andengine.opengl.c.c.b lampRedRegion;

	/**
	 * Five icons are stored side by side in 64-pixel columns across a 320-pixel width.
	 */
	private org.andengine.opengl.c.a.a.a_2 shipIconsAtlas;
	private org.andengine.opengl.c.c.b ubootIconRegion;
	private org.andengine.opengl.c.c.b cargoIconRegion;
	private org.andengine.opengl.c.c.b destroyerIconRegion;
	private org.andengine.opengl.c.c.b warshipIconRegion;
	private org.andengine.opengl.c.c.b workhorseIconRegion;
	
	/**
	 * Three badges are stored in 30-pixel columns across a 90-pixel width, and the escort badge
	 * has an atlas of its own.
	 */
	private org.andengine.opengl.c.a.a.a_2 badgesAtlas;
	private org.andengine.opengl.c.c.b minesweeperBadgeRegion;
	private org.andengine.opengl.c.c.b blockadeRunnerBadgeRegion;
	private org.andengine.opengl.c.c.b navalArtilleryBadgeRegion;
	
	private org.andengine.opengl.c.a.a.a_2 escortBadgeAtlas;
	private org.andengine.opengl.c.c.b escortBadgeRegion;

	private org.andengine.opengl.c.a.a.a_2 stempelAtlas;
	private org.andengine.opengl.c.c.b stempelRegion;

	private org.andengine.opengl.c.a.a.a_2 seamineAtlas;
	private org.andengine.opengl.c.c.b seamineRegion;

	private org.andengine.opengl.c.a.a.a_2 seamineButtonAtlas;
	private org.andengine.opengl.c.c.b seamineButtonRegion;

	private org.andengine.opengl.c.a.a.a_2 shipArrowAtlas;
	private org.andengine.opengl.c.c.b shipArrowRegion;
	
	/**
	 * The constructor leaves these null. createTimerSprite fills both fields on its first call and
	 * reuses them on every later call.
	 */
	private org.andengine.opengl.c.a.a.a_2 timerAtlas;
	private org.andengine.opengl.c.c.b timerRegion;

	/**
	 * Left null by the constructor, like the timer pair; createArrowSprite loads them the first
	 * time it runs.
	 */
	private org.andengine.opengl.c.a.a.a_2 arrowAtlas;
	private org.andengine.opengl.c.c.b arrowRegion;
	
	/**
	 * tealFont serves createText, createColoredText, createBoundedText, createLabel and
	 * createScoreLabel. oliveFont serves only createGreenText, regularFont serves
	 * createWrappedText and createHeadline, boldFont serves createTitle, and largeFont serves
	 * createLargeTitle.
	 */
	private org.andengine.opengl.a.a_2 tealFont;
	private org.andengine.opengl.a.a_2 oliveFont;
	private org.andengine.opengl.a.a_2 regularFont;
	private org.andengine.opengl.a.a_2 boldFont;
	private org.andengine.opengl.a.a_2 largeFont;
	
	/**
	 * Each image goes into its own atlas at a pixel offset, and the atlas gets its f() call only
	 * after all of its regions are placed. A new region must be added before that call for its
	 * atlas. The fonts are created last, each followed by its own d() call.
	 */
	public SpriteFactory(U48Activity activity) {
		this.activity = activity;
		
		// This call runs before every load below. All the file names that follow are given without
		// a "gfx/" prefix, including those in subfolders such as controls/, badges/ and rank/.
		org.andengine.opengl.c.a.a.b.a("gfx/");

		// Submarine interior
		hudAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 1024, 512, f.f);
		// The HUD, map, sky, sea and Brest images each fill a single-region atlas at (0,0), so
		// each atlas size is also the largest image it can hold.
		hudRegion = org.andengine.opengl.c.a.a.b.a(hudAtlas, activity, "hud.png", 0, 0);
		hudAtlas.f();
		
		// Submarine map
		hudMapAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 720, 32, f.f);
		hudMapRegion = org.andengine.opengl.c.a.a.b.a(hudMapAtlas, activity, "hudMap.png", 0, 0);
		hudMapAtlas.f();
		
		// Sky & sea
		skyAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 1024, 256, f.f);
		skyRegion = org.andengine.opengl.c.a.a.b.a(skyAtlas, activity, "sky.png", 0, 0);
		skyAtlas.f();

		seaAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 1024, 256, f.f);
		seaRegion = org.andengine.opengl.c.a.a.b.a(seaAtlas, activity, "sea_part.png", 0, 0);
		seaAtlas.f();
		
		// Brest atlas
		brestAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 720, 480, f.f);
		brestRegion = org.andengine.opengl.c.a.a.b.a(brestAtlas, activity, "brest.png", 0, 0);
		brestAtlas.f();
		
		// Torpedo atlas
		torpedoAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 128, 256, f.f);
		// The torpedo region loaded here is used only for the HUD icon; the torpedoes in flight
		// come from createTorpedoSprite, which loads its own image on every call.
		torpedoRegion = org.andengine.opengl.c.a.a.b.a(torpedoAtlas, activity, "torpedo.png", 0, 0);
		torpedoAtlas.f();

		// Liberty ship 0 atlas
		liberty0Atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 256, 90, f.f);
		liberty0Region = org.andengine.opengl.c.a.a.b.a(liberty0Atlas, activity, "liberty0.png", 0, 0);
		// The reversed image starts at y 45, exactly half of the 90-pixel atlas height, so each
		// image of the pair gets a 256x45 slot. The tanker, warship and destroyer base atlases use
		// the same split.
		liberty0ReversedRegion = org.andengine.opengl.c.a.a.b.a(liberty0Atlas, activity, "liberty0r.png", 0, 45);
		liberty0Atlas.f();
		
		// Sunken symbol
		sunkenSymbolAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 42, 26, f.f);
		sunkenSymbolRegion = org.andengine.opengl.c.a.a.b.a(sunkenSymbolAtlas, activity, "sunkenSymbol.png", 0, 0);
		sunkenSymbolAtlas.f();

		// Liberty ship 1 atlas
		liberty1Atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 128, 64, f.f);
		liberty1Region = org.andengine.opengl.c.a.a.b.a(liberty1Atlas, activity, "liberty1.png", 0, 0);
		// The same split at half size: y 32 of a 64-pixel height. Set 2 halves it again below,
		// with y 16 of 32.
		liberty1ReversedRegion = org.andengine.opengl.c.a.a.b.a(liberty1Atlas, activity, "liberty1r.png", 0, 32);
		liberty1Atlas.f();

		// Liberty ship 2 atlas
		liberty2Atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 64, 32, f.f);
		liberty2Region = org.andengine.opengl.c.a.a.b.a(liberty2Atlas, activity, "liberty2.png", 0, 0);
		liberty2ReversedRegion = org.andengine.opengl.c.a.a.b.a(liberty2Atlas, activity, "liberty2r.png", 0, 16);
		liberty2Atlas.f();
		
		// Cargo ship 1 atlas
		cargo1Atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 219, 88, f.f);
		cargo1Region = org.andengine.opengl.c.a.a.b.a(cargo1Atlas, activity, "c1.png", 0, 0);
		// The cargo atlases are not powers of two. The reversed image starts at half the height in
		// each: 44 of 88, 23 of 46 and 11 of 22, with widths of 219, 110 and 55.
		cargo1ReversedRegion = org.andengine.opengl.c.a.a.b.a(cargo1Atlas, activity, "c1r.png", 0, 44);
		cargo1Atlas.f();

		// Cargo ship 11 atlas
		cargo11Atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 110, 46, f.f);
		cargo11Region = org.andengine.opengl.c.a.a.b.a(cargo11Atlas, activity, "c11.png", 0, 0);
		cargo11ReversedRegion = org.andengine.opengl.c.a.a.b.a(cargo11Atlas, activity, "c11r.png", 0, 23);
		cargo11Atlas.f();
		
		// Cargo ship 12 atlas
		cargo12Atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 55, 22, f.f);
		cargo12Region = org.andengine.opengl.c.a.a.b.a(cargo12Atlas, activity, "c12.png", 0, 0);
		cargo12ReversedRegion = org.andengine.opengl.c.a.a.b.a(cargo12Atlas, activity, "c12r.png", 0, 11);
		cargo12Atlas.f();

		// Tanker ship atlas
		tankerAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 256, 90, f.f);
		tankerRegion = org.andengine.opengl.c.a.a.b.a(tankerAtlas, activity, "t2tanker.png", 0, 0);
		tankerReversedRegion = org.andengine.opengl.c.a.a.b.a(tankerAtlas, activity, "t2tankerr.png", 0, 45);
		tankerAtlas.f();

		// Tanker ship 1 atlas
		tanker1Atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 128, 64, f.f);
		tanker1Region = org.andengine.opengl.c.a.a.b.a(tanker1Atlas, activity, "t2tanker1.png", 0, 0);
		tanker1ReversedRegion = org.andengine.opengl.c.a.a.b.a(tanker1Atlas, activity, "t2tanker1r.png", 0, 32);
		tanker1Atlas.f();

		// Tanker ship 2 atlas
		tanker2Atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 64, 32, f.f);
		tanker2Region = org.andengine.opengl.c.a.a.b.a(tanker2Atlas, activity, "t2tanker2.png", 0, 0);
		tanker2ReversedRegion = org.andengine.opengl.c.a.a.b.a(tanker2Atlas, activity, "t2tanker2r.png", 0, 16);
		tanker2Atlas.f();
		
		// Warship ship atlas
		warshipAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 256, 90, f.f);
		warshipRegion = org.andengine.opengl.c.a.a.b.a(warshipAtlas, activity, "warship.png", 0, 0);
		warshipReversedRegion = org.andengine.opengl.c.a.a.b.a(warshipAtlas, activity, "warshipr.png", 0, 45);
		warshipAtlas.f();

		// Warship ship 1 atlas
		warship1Atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 128, 64, f.f);
		warship1Region = org.andengine.opengl.c.a.a.b.a(warship1Atlas, activity, "warship1.png", 0, 0);
		warship1ReversedRegion = org.andengine.opengl.c.a.a.b.a(warship1Atlas, activity, "warship1r.png", 0, 32);
		warship1Atlas.f();

		// Warship ship 2 atlas
		warship2Atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 64, 32, f.f);
		warship2Region = org.andengine.opengl.c.a.a.b.a(warship2Atlas, activity, "warship2.png", 0, 0);
		warship2ReversedRegion = org.andengine.opengl.c.a.a.b.a(warship2Atlas, activity, "warship2r.png", 0, 16);
		warship2Atlas.f();

		// Destroyer ship atlas
		destroyerAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 256, 90, f.f);
		destroyerRegion = org.andengine.opengl.c.a.a.b.a(destroyerAtlas, activity, "destroyership.png", 0, 0);
		destroyerReversedRegion = org.andengine.opengl.c.a.a.b.a(destroyerAtlas, activity, "destroyershipr.png", 0, 45);
		destroyerAtlas.f();

		// Destroyer ship 1 atlas
		destroyer1Atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 128, 64, f.f);
		destroyer1Region = org.andengine.opengl.c.a.a.b.a(destroyer1Atlas, activity, "destroyership1.png", 0, 0);
		destroyer1ReversedRegion = org.andengine.opengl.c.a.a.b.a(destroyer1Atlas, activity, "destroyership1r.png", 0, 32);
		destroyer1Atlas.f();

		// Destroyer ship 2 atlas
		destroyer2Atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 64, 32, f.f);
		destroyer2Region = org.andengine.opengl.c.a.a.b.a(destroyer2Atlas, activity, "destroyership2.png", 0, 0);
		destroyer2ReversedRegion = org.andengine.opengl.c.a.a.b.a(destroyer2Atlas, activity, "destroyership2r.png", 0, 16);
		destroyer2Atlas.f();
		
		// Medium range explosion atlas
		smokeExplosion1Atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 32, 16, f.f);
		smoke1Region = org.andengine.opengl.c.a.a.b.a(smokeExplosion1Atlas, activity, "smoke1.png", 0, 0);
		// explosion1 starts at x 16 of a 32-wide atlas, which gives smoke1 and explosion1 one
		// 16x16 slot each.
		explosion1Region = org.andengine.opengl.c.a.a.b.a(smokeExplosion1Atlas, activity, "explosion1.png", 16, 0);
		smokeExplosion1Atlas.f();

		// Long range explosion atlas
		smokeExplosion2Atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 16, 8, f.f);
		smoke2Region = org.andengine.opengl.c.a.a.b.a(smokeExplosion2Atlas, activity, "smoke2.png", 0, 0);
		// The same layout at half size: x 8 of a 16-wide atlas gives two 8x8 slots.
		explosion2Region = org.andengine.opengl.c.a.a.b.a(smokeExplosion2Atlas, activity, "explosion2.png", 8, 0);
		smokeExplosion2Atlas.f();
		
		// Short range explosion atlas
		smokeAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 96, 32, f.f);
		smokeRegion = org.andengine.opengl.c.a.a.b.a(smokeAtlas, activity, "smoke.png", 0, 0);
		// The offsets 0, 32 and 64 in a 96-wide atlas give smoke, explosion and water explosion
		// one 32x32 slot each.
		explosionRegion = org.andengine.opengl.c.a.a.b.a(smokeAtlas, activity, "explosion.png", 32, 0);
		waterExplosionRegion = org.andengine.opengl.c.a.a.b.a(smokeAtlas, activity, "waterexplosion.png", 64, 0);
		smokeAtlas.f();

		// Controls atlas
		controlsAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 256, 128, f.b);
		// This is the only atlas in the factory created with f.b; every other one uses f.f. The
		// base at x 0 and the knob at x 128 split the 256 width into two 128-pixel columns.
		controlBaseRegion = org.andengine.opengl.c.a.a.b.a(controlsAtlas, activity, "controls/onscreen_control_base.png", 0, 0);
		controlKnobRegion = org.andengine.opengl.c.a.a.b.a(controlsAtlas, activity, "controls/onscreen_control_knob.png", 128, 0);
		// This call builds the atlas instance
		controlsAtlas.f();
		
		// Lamp atlas
		lampAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 64, 32, f.f);
		// Green at x 0 and red at x 32 share one 64x32 atlas; createLampSprite picks between them
		// with a boolean.
		lampGreenRegion = org.andengine.opengl.c.a.a.b.a(lampAtlas, activity, "lampGreen.png", 0, 0);
		lampRedRegion = org.andengine.opengl.c.a.a.b.a(lampAtlas, activity, "lampRed.png", 32, 0);
		// This call builds the atlas instance
		lampAtlas.f();
		
		// Ship icons atlas
		shipIconsAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 320, 64, f.f);
		ubootIconRegion = org.andengine.opengl.c.a.a.b.a(shipIconsAtlas, activity, "uboot.png", 0, 0);
		cargoIconRegion = org.andengine.opengl.c.a.a.b.a(shipIconsAtlas, activity, "cargo.png", 64, 0);
		destroyerIconRegion = org.andengine.opengl.c.a.a.b.a(shipIconsAtlas, activity, "destroyer.png", 128, 0);
		warshipIconRegion = org.andengine.opengl.c.a.a.b.a(shipIconsAtlas, activity, "warshipPictogram.png", 192, 0);
		workhorseIconRegion = org.andengine.opengl.c.a.a.b.a(shipIconsAtlas, activity, "workhourse.png", 256, 0);
		// This call builds the atlas instance
		shipIconsAtlas.f();

		// Badges atlas
		badgesAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 90, 40, f.f);
		// The regions are placed in the order minesweeper, naval artillery, blockade runner at x
		// 0, 30 and 60. createBadgeSprite selects them by BadgeType, not by their position here.
		minesweeperBadgeRegion = org.andengine.opengl.c.a.a.b.a(badgesAtlas, activity, "badges/Minesweeper.png", 0, 0);
		navalArtilleryBadgeRegion = org.andengine.opengl.c.a.a.b.a(badgesAtlas, activity, "badges/NavalArtillery.png", 30, 0);
		blockadeRunnerBadgeRegion = org.andengine.opengl.c.a.a.b.a(badgesAtlas, activity, "badges/BlockadeRunner.png", 60, 0);
		// This call builds the atlas instance
		badgesAtlas.f();
		
		// Escort badge atlas
		escortBadgeAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 16, 16, f.f);
		escortBadgeRegion = org.andengine.opengl.c.a.a.b.a(escortBadgeAtlas, activity, "escortBadge.png", 0, 0);
		// This call builds the atlas instance
		escortBadgeAtlas.f();
		
		// Stempel atlas
		stempelAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 96, 96, f.f);
		stempelRegion = org.andengine.opengl.c.a.a.b.a(stempelAtlas, activity, "stempel.png", 0, 0);
		// This call builds the atlas instance
		stempelAtlas.f();
		
		// Seamine atlas
		seamineAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 20, 20, f.f);
		seamineRegion = org.andengine.opengl.c.a.a.b.a(seamineAtlas, activity, "seamine.png", 0, 0);
		// This call builds the atlas instance
		seamineAtlas.f();

		// Seamine button atlas
		seamineButtonAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 72, 72, f.f);
		seamineButtonRegion = org.andengine.opengl.c.a.a.b.a(seamineButtonAtlas, activity, "seamineBtn.png", 0, 0);
		// This call builds the atlas instance
		seamineButtonAtlas.f();
		
		// Ship pointer atlas
		shipArrowAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 130, 130, f.f);
		// Unlike the other regions, this one is loaded through the c class with an extra argument
		// of 2, into a 130x130 atlas that holds nothing else.
		shipArrowRegion = org.andengine.opengl.c.a.a.c.a(shipArrowAtlas, activity, "shipArrow.png", 0, 0, 2);
		// This call builds the atlas instance
		shipArrowAtlas.f();

		// Load the fonts
        tealFont = org.andengine.opengl.a.b.a(activity.o(), activity.n(), 256, 256, Typeface.create(Typeface.MONOSPACE, Typeface.BOLD), 16, android.graphics.Color.rgb(63, 111, 121));
        // Every font is created at 256x256 with a monospace typeface and a colour from Color.rgb.
        // Teal and olive are bold at size 16, regular is normal at 22, bold is bold at 26 and
        // large is bold at 42.
        tealFont.d();
        
        oliveFont = org.andengine.opengl.a.b.a(activity.o(), activity.n(), 256, 256, Typeface.create(Typeface.MONOSPACE, Typeface.BOLD), 16, android.graphics.Color.rgb(155, 155, 28));
        oliveFont.d();
        
        regularFont = org.andengine.opengl.a.b.a(activity.o(), activity.n(), 256, 256, Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL), 22, android.graphics.Color.rgb(83, 79, 81));
        regularFont.d();
        
        boldFont = org.andengine.opengl.a.b.a(activity.o(), activity.n(), 256, 256, Typeface.create(Typeface.MONOSPACE, Typeface.BOLD), 26, android.graphics.Color.rgb(83, 79, 81));
        boldFont.d();
        
        largeFont = org.andengine.opengl.a.b.a(activity.o(), activity.n(), 256, 256, Typeface.create(Typeface.MONOSPACE, Typeface.BOLD), 42, android.graphics.Color.rgb(73, 121, 131));
        largeFont.d();

	}
	
	/**
	 * Declares a new 64x32 atlas on every call instead of reading a stored field, so each dive
	 * sprite loads the image again. Every method below that declares a local atlas works the same
	 * way.
	 */
	public org.andengine.c.f.d createDiveSprite() {
    	org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 64, 32, f.f);
    	org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "dive.png", 0, 0);
		atlas.f();

		return new org.andengine.c.f.d(0, 0, region, activity.m());
	}

	/**
	 * Loads a new 128x128 atlas for fire.png on each call.
	 */
	public org.andengine.c.f.d createFireSprite() {
    	org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 128, 128, f.f);
    	org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "fire.png", 0, 0);
		atlas.f();
		
		return new org.andengine.c.f.d(0, 0, region, activity.m());
	}

	/**
	 * Both lamp regions come from the shared lamp atlas, so repeated calls load nothing new.
	 */
	public org.andengine.c.f.d createLampSprite(boolean isRed) {
		return new org.andengine.c.f.d(0, 0, isRed? lampRedRegion.i(): lampGreenRegion.i(), activity.m());
	}

	/**
	 * The only stored-region sprite placed at caller-given coordinates rather than at the origin.
	 */
	public org.andengine.c.f.d createStempelSprite(float x, float y) {
		return new org.andengine.c.f.d(x, y, stempelRegion.i(), activity.m());
	}
	
	/**
	 * The container is outlined as a box 220 wide and 96 tall, with a header divider 24 below the
	 * top edge. The five lines take x and y in their own coordinates, and x and y are also passed
	 * to the container's b call.
	 */
	public c_2 createBorderFrame(float x, float y) {
		// Init base sprite
		c_2 sprite = new org.andengine.c.a_2();
		sprite.b(x, y);
		
		// Create color
		org.andengine.d.d.a color = new org.andengine.d.d.a(0.41568628f, 0.45882353f, 0.46666667f);
		
		// Create borders
		org.andengine.c.c.a_2 topLine = new org.andengine.c.c.a_2(x, y, x + 220, y, activity.m());
		topLine.a(color);
		org.andengine.c.c.a_2 header = new org.andengine.c.c.a_2(x, y + 24, x + 220, y + 24, activity.m());
		header.a(color);
		org.andengine.c.c.a_2 leftLine = new org.andengine.c.c.a_2(x, y, x, y + 96, activity.m());
		leftLine.a(color);
		org.andengine.c.c.a_2 rightLine = new org.andengine.c.c.a_2(x + 220, y, x + 220, y + 96, activity.m());
		rightLine.a(color);
		org.andengine.c.c.a_2 bottomLine = new org.andengine.c.c.a_2(x, y + 96, x + 220, y + 96, activity.m());
		bottomLine.a(color);

		// Add borders
		sprite.c(topLine);
		// The lines are attached in the order top, header, left, right and bottom, all of them
		// after the colour has been set on each.
		sprite.c(header);
		sprite.c(leftLine);
		sprite.c(rightLine);
		sprite.c(bottomLine);

		// Return composed sprite
		return sprite;
	}
	
	/**
	 * The parameters are height then width, but the constructor receives width then height, so
	 * callers pass the height third. The result is set to Color.TRANSPARENT before it is returned.
	 */
	public org.andengine.c.c.b createRectangle(float x, float y, float height, float width) {
		org.andengine.c.c.b rectangle = new org.andengine.c.c.b(x, y, width, height, activity.m());
		rectangle.a(Color.TRANSPARENT);
		return rectangle;
	}
	
	/**
	 * 240*3 gives a 720-wide by 280-tall shape at the origin.
	 */
	public org.andengine.c.c.b createPanelRectangle() {
		return new org.andengine.c.c.b(0, 0, 240*3, 280, activity.m());
	}
	
	public org.andengine.c.f.d createEscortBadgeSprite() {
		return new org.andengine.c.f.d(0, 0, escortBadgeRegion.i(), activity.m());
	}
	
	/**
	 * Loads a new 540x360 atlas for missionstatus.png on each call, the same size that
	 * createAttackSprite uses.
	 */
	public org.andengine.c.f.d createMissionStatusSprite() {
		// Load mission status image
    	org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 540, 360, f.f);
    	org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "missionstatus.png", 0, 0);
		atlas.f();

		return new org.andengine.c.f.d(0, 0, region, activity.m());
	}
	
	/**
	 * t1Short.png is kept for any gun type without a case below, because the switch has no
	 * default. A null gunType throws NullPointerException at the switch, and each call loads a new
	 * 256x64 atlas.
	 */
	public org.andengine.c.f.d createTorpedoSprite(GunType gunType) {
		// Select segment
		String segment = "t1Short.png";
		switch (gunType) {
			case DECK_GUN:
				segment = "tDeckGun.png";
				break;
			case T1_6000:
				segment = "t1Medium.png";
				break;
			case T1_8000:
				segment = "t1Long.png";
				break;
		}
		
		// Create region
		org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 256, 64, f.f);
		org.andengine.opengl.c.c.b region = org.andengine.opengl.c.a.a.b.a(atlas, activity, segment, 0, 0);
		atlas.f();

		return new org.andengine.c.f.d(0, 0, region.i(), activity.m());
	}
	
	/**
	 * Loads a new 128x64 atlas for t1Dive.png on each call.
	 */
	public org.andengine.c.f.d createTorpedoDiveSprite() {
		// Load torpedo dive image
    	org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 128, 64, f.f);
    	org.andengine.opengl.c.c.b region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "t1Dive.png", 0, 0);
		atlas.f();

		return new org.andengine.c.f.d(0, 0, region.i(), activity.m());
	}


	/**
	 * Loads a new 540x360 atlas for attack.png on each call.
	 */
	public org.andengine.c.f.d createAttackSprite() {
		// Load attack image
    	org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 540, 360, f.f);
    	org.andengine.opengl.c.c.b region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "attack.png", 0, 0);
		atlas.f();

		return new org.andengine.c.f.d(0, 0, region.i(), activity.m());
	}
	
	/**
	 * The destroyer, cargo, warship and workhorse icons are wrapped in ShipSprite, while the
	 * U-boot icon further down uses the base sprite type.
	 */
	public ShipSprite createDestroyerIcon() {
		return new ShipSprite(0, 0, destroyerIconRegion.i(), activity.m());
	}
	
	public ShipSprite createCargoIcon() {
		return new ShipSprite(0, 0, cargoIconRegion.i(), activity.m());
	}
	
	public ShipSprite createWarshipIcon() {
		return new ShipSprite(0, 0, warshipIconRegion.i(), activity.m());
	}
	
	public ShipSprite createWorkhorseIcon() {
		return new ShipSprite(0, 0, workhorseIconRegion.i(), activity.m());
	}
	
	/**
	 * The only ship icon returned as the base sprite type instead of ShipSprite.
	 */
	public org.andengine.c.f.d createUbootIcon() {
		return new org.andengine.c.f.d(0, 0, ubootIconRegion.i(), activity.m());
	}
	
	/**
	 * Built on the stored sunken-symbol region, so calling it again loads nothing new.
	 */
	public BasicSprite createSunkenSymbol() {
		return new BasicSprite(0, 0, sunkenSymbolRegion.i(), activity.m());
	}
	
	/**
	 * Returns an AngleSprite built on the stored torpedo region, not the per-call torpedo images.
	 */
	public AngleSprite createTorpedoHudIcon() {
		return new AngleSprite(0, 0, torpedoRegion.i(), activity.m());
	}
	
	public org.andengine.c.f.d createHudMapSprite() {
		return new org.andengine.c.f.d(0, 0, hudMapRegion.i(), activity.m());
	}
	
	public org.andengine.c.f.d createHudSprite() {
		return new org.andengine.c.f.d(0, 0, hudRegion.i(), activity.m());
	}
	
	/**
	 * Loads a new 720x480 atlas on each call, the same size as the Brest atlas that the
	 * constructor loads once.
	 */
	public org.andengine.c.f.d createDeckGunHudSprite() {
		org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 720, 480, f.f);
		org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "deckgunHud.png", 0, 0);
		atlas.f();

		return new org.andengine.c.f.d(0, 0, region, activity.m());
	}
	
	/**
	 * Placed at y 12, unlike the other background sprites, which start at the origin.
	 */
	public org.andengine.c.f.d createSkySprite() {
		return new org.andengine.c.f.d(0, 12, skyRegion.i(), activity.m());
	}
	
	public org.andengine.c.f.d createSeaSprite() {
		return new org.andengine.c.f.d(0, 0, seaRegion.i(), activity.m());
	}
	
	/**
	 * Passes brestRegion itself to the sprite, where the other stored-region methods pass the
	 * result of i().
	 */
	public org.andengine.c.f.d createBrestSprite() {
		return new org.andengine.c.f.d(0, 0, brestRegion, activity.m());
	}
	
	public org.andengine.c.f.d createSeamineSprite() {
		return new org.andengine.c.f.d(0, 0, seamineRegion.i(), activity.m());
	}
	
	public org.andengine.c.f.d createSeamineButtonSprite() {
		return new org.andengine.c.f.d(0, 0, seamineButtonRegion.i(), activity.m());
	}

	public org.andengine.c.f.d createShipArrowSprite() {
		return new org.andengine.c.f.d(0, 0, shipArrowRegion.i(), activity.m());
	}
	
	/**
	 * Returns a new k on every call, so no two sprites share a recoil modifier instance.
	 */
	public g createRecoilModifier() {
		return new k(0.5f, 10.0f, 90.0f);
	}
	
	/**
	 * Three i steps of 5 each, wrapped in q and then h. The last arguments 10, -20 and 10 sum to
	 * zero.
	 */
	public g createSwayModifier() {
		return new h(
				new q(
					new i(5.0f, 0, 10),
					new i(5.0f, 0, -20),
					new i(5.0f, 0, 10)
				));
	}
	
	/**
	 * The same shape as createSwayModifier but with 1-unit steps and values 15, -30 and 15, which
	 * also sum to zero.
	 */
	public g createFineSwayModifier() {
		return new h(
				new q(
					new i(1.0f, 0, 15),
					new i(1.0f, 0, -30),
					new i(1.0f, 0, 15)
				));
	}
	
	/**
	 * The same as createFineSwayModifier except that each step lasts 2 instead of 1.
	 */
	public g createMildSwayModifier() {
		return new h(
				new q(
					new i(2.0f, 0, 15),
					new i(2.0f, 0, -30),
					new i(2.0f, 0, 15)
				));
	}
	
	/**
	 * SHORT and any unmatched range both use the base liberty0 pair, MEDIUM uses liberty1 and LONG
	 * uses liberty2. The boolean picks the reversed region from the chosen pair.
	 */
	public org.andengine.c.f.d createLibertySprite(Range range, boolean reversed) {
		org.andengine.c.f.d sprite = null;
		switch(range) {
			case SHORT:
				sprite = new org.andengine.c.f.d(0, 0, reversed? liberty0ReversedRegion.i(): liberty0Region.i(), activity.m());
				break;
			case MEDIUM:
				sprite = new org.andengine.c.f.d(0, 0, reversed? liberty1ReversedRegion.i(): liberty1Region.i(), activity.m());
				break;
			case LONG:
				sprite = new org.andengine.c.f.d(0, 0, reversed? liberty2ReversedRegion.i(): liberty2Region.i(), activity.m());
				break;
			default:
				sprite = new org.andengine.c.f.d(0, 0, reversed? liberty0ReversedRegion.i(): liberty0Region.i(), activity.m());
				break;
		}
		return sprite;
	}

	/**
	 * There is no SHORT case, so SHORT falls through to the default base destroyer pair, just like
	 * any other unmatched range.
	 */
	public org.andengine.c.f.d createDestroyerSprite(Range range, boolean reversed) {
		org.andengine.c.f.d sprite = null;
		switch(range) {
			case MEDIUM:
				sprite = new org.andengine.c.f.d(0, 0, reversed? destroyer1ReversedRegion.i(): destroyer1Region.i(), activity.m());
				break;
			case LONG:
				sprite = new org.andengine.c.f.d(0, 0, reversed? destroyer2ReversedRegion.i(): destroyer2Region.i(), activity.m());
				break;
			default:
				sprite = new org.andengine.c.f.d(0, 0, reversed? destroyerReversedRegion.i(): destroyerRegion.i(), activity.m());
				break;
		}
		return sprite;
	}

	/**
	 * Like createDestroyerSprite, SHORT is handled by the default branch with the base warship
	 * pair.
	 */
	public org.andengine.c.f.d createWarshipSprite(Range range, boolean reversed) {
		org.andengine.c.f.d sprite = null;
		switch(range) {
			case MEDIUM:
				sprite = new org.andengine.c.f.d(0, 0, reversed? warship1ReversedRegion.i(): warship1Region.i(), activity.m());
				break;
			case LONG:
				sprite = new org.andengine.c.f.d(0, 0, reversed? warship2ReversedRegion.i(): warship2Region.i(), activity.m());
				break;
			default:
				sprite = new org.andengine.c.f.d(0, 0, reversed? warshipReversedRegion.i(): warshipRegion.i(), activity.m());
				break;
		}
		return sprite;
	}

	/**
	 * SHORT and default use cargo1, MEDIUM uses cargo11 and LONG uses cargo12.
	 */
	public org.andengine.c.f.d createCargoSprite(Range range, boolean reversed) {
		org.andengine.c.f.d sprite = null;
		switch(range) {
			case SHORT:
				sprite = new org.andengine.c.f.d(0, 0, reversed? cargo1ReversedRegion.i(): cargo1Region.i(), activity.m());
				break;
			case MEDIUM:
				sprite = new org.andengine.c.f.d(0, 0, reversed? cargo11ReversedRegion.i(): cargo11Region.i(), activity.m());
				break;
			case LONG:
				sprite = new org.andengine.c.f.d(0, 0, reversed? cargo12ReversedRegion.i(): cargo12Region.i(), activity.m());
				break;
			default:
				sprite = new org.andengine.c.f.d(0, 0, reversed? cargo1ReversedRegion.i(): cargo1Region.i(), activity.m());
				break;
		}
		return sprite;
	}

	/**
	 * SHORT and default use the base tanker pair, MEDIUM uses tanker1 and LONG uses tanker2.
	 */
	public org.andengine.c.f.d createTankerSprite(Range range, boolean reversed) {
		org.andengine.c.f.d sprite = null;
		switch(range) {
			case SHORT:
				sprite = new org.andengine.c.f.d(0, 0, reversed? tankerReversedRegion.i(): tankerRegion.i(), activity.m());
				break;
			case MEDIUM:
				sprite = new org.andengine.c.f.d(0, 0, reversed? tanker1ReversedRegion.i(): tanker1Region.i(), activity.m());
				break;
			case LONG:
				sprite = new org.andengine.c.f.d(0, 0, reversed? tanker2ReversedRegion.i(): tanker2Region.i(), activity.m());
				break;
			default:
				sprite = new org.andengine.c.f.d(0, 0, reversed? tankerReversedRegion.i(): tankerRegion.i(), activity.m());
				break;
		}
		return sprite;
	}
	
	/**
	 * The type mapping is not one-to-one by name. LIBERTY_SMALL gets cargo images, LIBERTY_MEDIUM
	 * gets tanker images, and LIBERTY_BIG and any unmatched type get liberty images. DESTORYER and
	 * WARSHIP map to their own images, and a null type throws NullPointerException at the switch.
	 */
	public org.andengine.c.f.d createShipSprite(ShipType type, Range range, boolean reversed) {
		org.andengine.c.f.d sprite = null;
		switch (type) {
			case LIBERTY_SMALL:
				sprite = createCargoSprite(range, reversed);
				break;
			case LIBERTY_MEDIUM:
				sprite = createTankerSprite(range, reversed);
				break;
			case LIBERTY_BIG:
				sprite = createLibertySprite(range, reversed);
				break;
			case DESTORYER:
				sprite = createDestroyerSprite(range, reversed);
				break;
			case WARSHIP:
				sprite =  createWarshipSprite(range, reversed);
				break;
			default:
				sprite = createLibertySprite(range, reversed);
				break;
		}
		
		return sprite;
	}
	
	/**
	 * The starting values copy the SHORT case. Every branch that goes on to build a sprite sets
	 * all four values again.
	 */
	public org.andengine.c.f.d createLightSprite(Range range) {
		// Select segment (size)
		String segment = "light.png";
		int width = 74;
		int height = 24;
		float x = 46;
		float y = 13;

		// Each step from SHORT to LONG roughly halves the image, giving 74x24, then 37x12, then
		// 19x6, while the offset shrinks from (46,13) to (25,6) to (14,3). The atlas is sized to
		// the image exactly.
		switch (range) {
			case LONG:
				segment = "light2.png";
				width = 19;
				height = 6;
				x = 14;
				y = 3;
				break;
			case MEDIUM:
				segment = "light1.png";
				width = 37;
				height = 12;
				x = 25;
				y = 6;
				break;
			case SHORT:
				segment = "light.png";
				width = 74;
				height = 24;
				x = 46;
				y = 13;
				break;
			// Any other range returns null before an atlas is created, so callers must allow for a
			// null light.
			default:
				// No light
				return null;
		}
		
		// Create resource
    	org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), width, height, f.f);
    	org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(atlas, activity, segment, 0, 0);
		atlas.f();
		
		// Return sprite
		return new org.andengine.c.f.d(x, y, region, activity.m());
	}
	
	/**
	 * Loads a new 412x412 atlas on each call, the same size as the one createFogSprite uses.
	 */
	public org.andengine.c.f.d createNightSprite() {
		// Load night sprite
    	org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 412, 412, f.f);
    	org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "night.png", 0, 0);
		atlas.f();
		
		// Create and return sprite
		return new org.andengine.c.f.d(0, 0, region, activity.m());
	}

	/**
	 * Loads a new 412x412 atlas for fog.png on each call.
	 */
	public org.andengine.c.f.d createFogSprite() {
		// Load fog sprite
    	org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 412, 412, f.f);
    	org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "fog.png", 0, 0);
		atlas.f();
		
		// Create and return sprite
		return new org.andengine.c.f.d(0, 0, region, activity.m());
	}
	
	/**
	 * Built once per factory. createSparkModifier returns sparkModifier.b() rather than the field
	 * itself.
	 */
	final g sparkModifier = new m (
			new p(0.2f, 3.0f, 0.0f),
			new org.andengine.c.a.b(0.5f, org.andengine.d.d.a.a, org.andengine.d.d.a.b_3));
	
	/**
	 * No listener is attached here, unlike the flash, torpedo-run, sink and wake modifiers.
	 */
	public g createSparkModifier() {
		return sparkModifier.b();
	}
	
	/**
	 * A 70-by-2 shape at (12,0), coloured with the constant b_3 that sparkModifier also passes.
	 */
	public org.andengine.c.c.b createIndicatorBar() {
		org.andengine.c.c.b bar = new org.andengine.c.c.b(12, 0, 70, 2, activity.m());
		bar.a(org.andengine.d.d.a.b_3);
		return bar;
	}
	
	/**
	 * Loads a new 58x62 atlas for arrowDepth.png on each call.
	 */
	public org.andengine.c.f.d createArrowDepthSprite() {
		// Create region
		org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 58, 62, f.f);
		org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "arrowDepth.png", 0, 0);
		atlas.f();

		return new org.andengine.c.f.d(0, 0, region, activity.m());
	}

	/**
	 * Loads a new 87x270 atlas for pressure.png on each call.
	 */
	public org.andengine.c.f.d createPressureGaugeSprite() {
		// Create region
		org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 87, 270, f.f);
		org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "pressure.png", 0, 0);
		atlas.f();

		return new org.andengine.c.f.d(0, 0, region, activity.m());
	}

	/**
	 * Loads a new 720x18 atlas on each call; its width matches that of the HUD map atlas.
	 */
	public org.andengine.c.f.d createCompassSprite() {
		// Create region
		org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 720, 18, f.f);
		org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "compass.png", 0, 0);
		atlas.f();

		return new org.andengine.c.f.d(0, 0, region, activity.m());
	}


	/**
	 * Loads a new 128x94 atlas for spark.png on each call.
	 */
	public org.andengine.c.f.d createSparkSprite() {
		// Create region
		org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 128, 94, f.f);
		org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "spark.png", 0, 0);
		atlas.f();

		return new org.andengine.c.f.d(0, 0, region, activity.m());
	}
	
	/**
	 * Loads a new 383x383 atlas on each call; rainTiled below uses two tiles of this same size.
	 */
	public org.andengine.c.f.d createRainBackgroundSprite() {
		// Create region
		org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 383, 383, f.f);
		org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "rainBackground.png", 0, 0);
		atlas.f();

		return new org.andengine.c.f.d(0, 0, region, activity.m());		
	}

	/**
	 * The atlas width of 766 is twice 383, matching the 2 and 1 passed with rainTiled.png.
	 */
	public org.andengine.c.f.a_2 createRainTiledSprite() {
		// Create region
		org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 766, 383, f.f);
		org.andengine.opengl.c.c.f region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "rainTiled.png", 0, 0, 2, 1);
		atlas.f();

		return new org.andengine.c.f.a_2(0, 0, region, activity.m());		
	}
	
	/**
	 * The atlas width of 128 is four times its height of 32, matching the 4 and 1 passed with
	 * pictograms.png.
	 */
	public org.andengine.c.f.e createPictogramsSprite() {
		// Create region
		org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 128, 32, f.f);
		org.andengine.opengl.c.c.f region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "pictograms.png", 0, 0, 4, 1);
		atlas.f();

		return new org.andengine.c.f.e(0, 0, region, activity.m());		
	}
	
	/**
	 * There is no default branch, so a badge value without a case here returns null, and a null
	 * badge throws NullPointerException at the switch.
	 */
	public org.andengine.c.f.d createBadgeSprite(BadgeType badge) {
		org.andengine.c.f.d retVal = null;
		switch(badge) {
			case BLOCKADE_RUNNER:
				retVal = new org.andengine.c.f.d(0, 0, blockadeRunnerBadgeRegion.i(), activity.m());
				break;
			case MINESWEEPER:
				retVal = new org.andengine.c.f.d(0, 0, minesweeperBadgeRegion.i(), activity.m());
				break;
			case NAVAL_ARTILERY:
				retVal = new org.andengine.c.f.d(0, 0, navalArtilleryBadgeRegion.i(), activity.m());
				break;
		}
		
		return retVal;
	}

	/**
	 * Builds the path from "rank/" plus a file name. For example, Commander gives
	 * "rank/commander.png", while any rank without a case, including Midshipman if it exists,
	 * gives "rank/midshipman.png". Each call loads a new 60x70 atlas.
	 */
	public org.andengine.c.f.d createRankSprite(Rank rank) {
		// Select graphic file
		String segment = "rank/";
		switch (rank) {
			case Captain:
				segment += "captain.png";
				break;
			case Commander:
				segment += "commander.png";
				break;
			case FrigateCaptain:
				segment += "frigatecaptain.png";
				break;
			case Lieutenant:
				segment += "lieutenant.png";
				break;
			case LieutenantCommander:
				segment += "lieutenantcommander.png";
				break;
			case SubLieutenant:
				segment += "sublieutenant.png";
				break;
			default:
				segment += "midshipman.png";
				break;
		}

		// Load sprite
		org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 60, 70, f.f);
		org.andengine.opengl.c.c.b region = org.andengine.opengl.c.a.a.b.a(atlas, activity, segment, 0, 0);
		atlas.f();

		return new org.andengine.c.f.d(0, 0, region.i(), activity.m());
	}
	
	/**
	 * Only the first call loads timer.png. Later calls reuse timerRegion, so all timer sprites
	 * share one atlas.
	 */
	public org.andengine.c.f.d createTimerSprite() {
		// Load sprite
		if (timerAtlas == null) {
			timerAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 128, 128, f.f);
			timerRegion = org.andengine.opengl.c.a.a.b.a(timerAtlas, activity, "timer.png", 0, 0);
			timerAtlas.f();
		}

		return new org.andengine.c.f.d(0, 0, timerRegion.i(), activity.m());
	}

	/**
	 * The duration is moveTime + moveTime + 0.4*moveTime, which is 2.4 times moveTime: a moveTime
	 * of 1.5 gives 3.6. That equals the combined length of the two phases in
	 * createTorpedoRunModifier for the same time value. The listener is set on the modifier before
	 * the modifier is added to the sprite.
	 */
	public org.andengine.c.f.d createArrowSprite(float moveTime, org.andengine.d.h.h.b<c_2> listener) {
		// Load sprite
		if (arrowAtlas == null) {
			arrowAtlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 9, 92, f.f);
			arrowRegion = org.andengine.opengl.c.a.a.b.a(arrowAtlas, activity, "arrow.png", 0, 0);
			arrowAtlas.f();
		}

		// Create sprite
		org.andengine.c.f.d sprite = new org.andengine.c.f.d(0, 0, arrowRegion.i(), activity.m());
		
		// Add modifier: one full turn from 0 to 360
		org.andengine.c.a.o modifier = new org.andengine.c.a.o(moveTime + moveTime + 0.4f*moveTime, 0f, 360f);
		modifier.a(listener);
        sprite.a(modifier);

		// Return sprite
		return sprite;
	}

	/**
	 * Loads a new 146x67 atlas for gun.png on each call.
	 */
	public org.andengine.c.f.d createGunSprite() {
		// Load sprite
    	org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 146, 67, f.f);
    	org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "gun.png", 0, 0);
		atlas.f();

		// Return sprite
		return new org.andengine.c.f.d(0, 0, region, activity.m());	
	}
	
	/**
	 * Chooses the smoke region by range in the same way createSprayEmitter does, with SHORT and
	 * default sharing smokeRegion. The emitter starts at y and is shifted right from x by half of
	 * region.b(): a b() of 32 with x 100 gives 116.
	 */
	public org.andengine.c.b.c_2 createSmokeEmitter(float x, float y, Range range, boolean leftToRight) {
		// Load smoke drawables
		org.andengine.opengl.c.c.b region = smokeRegion;
		switch (range) {
			case LONG:
				region = smoke2Region;
				break;
			case MEDIUM:
				region = smoke1Region;
				break;
			case SHORT:
			default:
				region = smokeRegion;
				break;
		}
		
		// Init emitter offset and position modifiers
		float startX = x + region.b()/2f;
		float startY = y;
		
		// Create the smoke entity
		org.andengine.c.b.c_2 smokeEntity = new org.andengine.c.b.c_2(
				new org.andengine.c.b.a.c(startX, startY),
				2, 1, 15, region.i(), activity.m());
		smokeEntity.a(new org.andengine.c.b.c.d(7.5f));
		
		// Puff it up and sway it
		int px = 1;
		if (leftToRight) {
			px = -1;
		}
		smokeEntity.a(new org.andengine.c.b.b.f(px, -5));
		smokeEntity.a(new org.andengine.c.b.b.a(px, -5));
		
		// Let it dissolve
		smokeEntity.a(new org.andengine.c.b.c.f(0, 5f, 0.5f, 3f));

		return smokeEntity;
	}

	/**
	 * Unlike createSmokeEmitter, this builds an ExpiringSprite, seeded by a Random created from
	 * the current time in milliseconds on every call. Two sprays created within the same
	 * millisecond therefore get the same random sequence. A null range throws NullPointerException
	 * at the switch.
	 */
	public org.andengine.c.b.c_2 createSprayEmitter(float x, float y, Range range) {
		// Load smoke drawables
		org.andengine.opengl.c.c.b region = smokeRegion;
		switch (range) {
			case LONG:
				region = smoke2Region;
				break;
			case MEDIUM:
				region = smoke1Region;
				break;
			case SHORT:
			default:
				region = smokeRegion;
				break;
		}
		
		// Create the spray entity
		org.andengine.c.b.c_2 sprayEntity = new ExpiringSprite(
				new org.andengine.c.b.a.c(x, y),
				90, 120, 30, region.i(), activity.m());
		
		// Init particle properties
		sprayEntity.a(new SpawnPattern(new Random(new Date().getTime()), range));
		sprayEntity.a(new org.andengine.c.b.b.a(0, 200));
		sprayEntity.a(new org.andengine.c.b.c.f(0, 1f, 1.0f, 0.1f));
		sprayEntity.a(new org.andengine.c.b.b.d());
		sprayEntity.a(new org.andengine.c.b.c.a(0, 1.0f, 1.0f, 0.5f));
		sprayEntity.a(new org.andengine.c.b.c.d(3, 3));
		
		// Return entity
		return sprayEntity;
	}

	/**
	 * Placed at x minus half of e() and y minus f(). With e() and f() both 32 and a point of
	 * (100,200), the sprite lands at (84,168).
	 */
	public org.andengine.c.f.d createWaterExplosion(float x, float y, ItemListener listener) {
		// Create sprite
		org.andengine.c.f.d explosion = new org.andengine.c.f.d(0, 0,
				waterExplosionRegion.i(), activity.m());
		
		// Center the explosion
		explosion.b(x - explosion.e()/2, y - explosion.f());
		
		explosion.j(explosion.f());
		
		// Create flash modifier
		q flashModifier = waterFlashModifier.a();
        // The listener goes on the result of waterFlashModifier.a(), so the shared template never
        // holds a listener and every explosion has its own.
        flashModifier.a(listener);
		explosion.a(flashModifier);
        
        // Return explosion sprite
        return explosion;
	}

	/**
	 * The region follows the same range scheme as the smoke, but the default branch uses
	 * explosion1Region, matching MEDIUM rather than SHORT. Placement and listener handling mirror
	 * createWaterExplosion, using yellowFlashModifier as the template.
	 */
	public org.andengine.c.f.d createExplosionSprite(float x, float y, Range range, EntityTouchListener listener) {
		
		// Load explosion drawables
		org.andengine.opengl.c.c.b region;
		switch (range) {
			case LONG:
				region = explosion2Region;
				break;
			case MEDIUM:
				region = explosion1Region;
				break;
			case SHORT:
				region = explosionRegion;
				break;
			default:
				region = explosion1Region;
				break;
		}
		
		// Create sprite
		org.andengine.c.f.d explosion = new org.andengine.c.f.d(0, 0,
				region.i(), activity.m());
		
		// Center the explosion
		explosion.b(x - explosion.e()/2, y - explosion.f());
		
		explosion.j(explosion.f());
		
		// Create flash modifier
		q flashModifier = yellowFlashModifier.a();
        flashModifier.a(listener);
		explosion.a(flashModifier);
        
        // Return explosion sprite
        return explosion;
	}

	/**
	 * x is passed as both the first and second value of each j, so only the last pair changes from
	 * phase to phase, going 162 to 50 and then 50 to -18. The total time is 2.4 times runTime.
	 */
	public q createTorpedoRunModifier(float runTime, float x, org.andengine.d.h.h.b<c_2> listener) {
		// Two-phase sequence in which the second phase takes 1.4 times the first phase's first
		// argument; runTime 0.5 gives 0.5 then 0.7. Each second-phase start value equals the
		// first phase's end value (50 in the j steps, 0.7 in the p steps), so nothing jumps
		// between phases.
		q runModifier = new q(
				new m(
						new j(runTime, x, x, 162 , 50),
						new p(runTime, 1, 0.7f, 1, 1)),
				new m(
						new j(runTime + runTime*0.4f, x, x, 50 , -18),
						new p(runTime + runTime*0.4f, 0.7f, 0.5f, 1, 0.8f))
				);
		// The listener is attached to the outer q only, not to either phase inside it.
		runModifier.a(listener);
		return runModifier;
	}

	/**
	 * Every branch uses l running from sprite.n() to sprite.n() + sprite.f() over 5; an n() of 100
	 * and an f() of 40 give 100 to 140. BOW adds o(5, 0, -15), and STERN and any other section add
	 * o(5, 0, 15). MIDSHIP uses l alone.
	 */
	public g createSinkEffect(org.andengine.c.f.d sprite, Section section, org.andengine.d.h.h.b<c_2> listener) {
		g retVal;
		switch (section) {
			case BOW:
				retVal = new m (
						new l(5, sprite.n(), sprite.n() + sprite.f()), 
						new org.andengine.c.a.o(5, 0, -15)
						);				
				break;
			case MIDSHIP:
				retVal = new l(5, sprite.n(), sprite.n() + sprite.f());
				break;
			case STERN:
				retVal = new m (
						new l(5, sprite.n(), sprite.n() + sprite.f()), 
						new org.andengine.c.a.o(5, 0, 15)
						);
				break;
			default:
				retVal = new m (
						new l(5, sprite.n(), sprite.n() + sprite.f()), 
						new org.andengine.c.a.o(5, 0, 15)
						);
				break;
		}
		// For MIDSHIP the listener lands on the l itself, and in every other case on the m that
		// wraps it.
		retVal.a(listener);
		return retVal;
	}

	/**
	 * Copies the ship's size, current point, control point and target point into a new n when it
	 * is created, so later changes to the ship do not reach this modifier.
	 */
	public g createWakeModifier(Ship ship, org.andengine.d.h.h.b<c_2> listener) {
		g modifier = new n(ship.getSize(), ship.getX(), ship.getY(), ship.getControlX(), ship.getControlY(), ship.getTargetX(), ship.getTargetY());
		modifier.a(listener);
		return modifier;
	}
	
	/**
	 * Registers a HeadingUpdater on sprite, after which each update repositions sprite from
	 * waypointSprite's values.
	 */
	public void attachHeadingUpdater(org.andengine.c.f.d sprite, org.andengine.c.f.d waypointSprite) {
        sprite.a(new HeadingUpdater(sprite, waypointSprite));
	}
	
	/**
	 * Keeps the previous target values in lastX and lastY, so each update compares the target's
	 * current m() and n() with where it was one update earlier.
	 */
	private class HeadingUpdater implements org.andengine.b.b.d {
    	private org.andengine.c.f.d sprite;
    	private org.andengine.c.f.d target;
    	private float lastX;
    	private float lastY;
    	
    	/**
    	 * lastX and lastY start from the updated sprite, not from the target. The first update
    	 * therefore measures the target against the sprite's own starting values.
    	 */
    	public HeadingUpdater(org.andengine.c.f.d sprite, org.andengine.c.f.d target) {
    		super();
    		this.sprite = sprite;
    		this.target = target;
    		lastX = sprite.m();
    		lastY = sprite.n();
    	}

    	/**
    	 * Each update computes a heading from the target's movement, writes it only if the target
    	 * moved, stores the target values, and then moves the sprite relative to the target.
    	 */
    	@Override
    	public void a(float secondsElapsed) {
    		// Look for changes
            float deltaX = target.m() - lastX;
            float deltaY = target.n() - lastY;
            
    		// Update heading (angle * 180 / PI)
    		float heading = (float) Math.atan2(deltaY, deltaX) * 180 / 3.14f;
    		// The result of atan2 is converted with 3.14 rather than Math.PI, so before this check
    		// it lies within about ±180.09. For example, a deltaX of -10 and a deltaY of -10 give
    		// about -135.07, which is raised to 224.93.
    		if (heading < 0) {
    			heading += 360;
    		}
    		// A target that has not moved keeps its heading.
    		if (deltaX != 0 || deltaY != 0) {
    			// When both deltas are zero, the sprite keeps the heading from the last update in
    			// which the target moved.
    			sprite.f(heading);
    		}

    		// Update last position
    		lastX = target.m();
    		lastY = target.n();
    		
    		// Move sprite back
    		sprite.d(lastX - 32);
    		// Runs on every update, even when the target has not moved, placing the sprite at 32
    		// and 56 below the target's stored values through d and e.
    		sprite.e(lastY - (56));
    		
    		sprite.b(target.i());
    	}

		/**
		 * Left empty, so lastX and lastY keep the last target values.
		 */
		@Override
		public void a() {
		}
	}

	/*
	 * Joysticks
	 */
	public org.andengine.b.a.a.a.a createJoystick(BattleScene battleScene) {
    	// The X position is fixed at 35. The Y position is l().f().h() minus
    	// controlBaseRegion.c(), and then 45 less: an h() of 480 and a c() of 128 give 307.
    	float startX = 35;
    	float startY = activity.l().f().h() - controlBaseRegion.c();
        final org.andengine.b.a.a.a.a sticky = new org.andengine.b.a.a.a.a(
        		startX, startY - 45, activity.l().f(),
				controlBaseRegion.i(), controlKnobRegion.i(), 0.1f, activity.m(),
				new ScrollHandler(battleScene));
        sticky.d().b(false);
        return sticky;
	}
	
	/**
	 * Built exactly like createJoystick, except that the ScrollHandler is given a GameScene
	 * instead of a BattleScene.
	 */
	public org.andengine.b.a.a.a.a createDirectionPad(GameScene gameScene) {
    	float startX = 35;
    	float startY = activity.l().f().h() - controlBaseRegion.c();
        final org.andengine.b.a.a.a.a directionPad = new org.andengine.b.a.a.a.a(
        		startX, startY - 45, activity.l().f(),
				controlBaseRegion.i(), controlKnobRegion.i(), 0.1f, activity.m(),
				new ScrollHandler(gameScene));
        directionPad.d().b(false);
        return directionPad;
	}

	/*
	 * Detaching is deferred to a task handed to the engine
	 */
	public void detachEntityLater(org.andengine.c.d.e scene, final c_2 entity) {
		// A null entity is ignored and no task is queued. Otherwise FinishTask receives this
		// factory, the entity and the scene, and is passed to activity.l().
		if (entity != null) {
			activity.l().a(new FinishTask(this, entity, scene));
		}
	}

	/*
	 * Return the line - caller must attach it themselves.
	 */
	public org.andengine.c.c.a_2 createLine(float x0, float y0, float x1, float y1) {
		// Each call gives a new line object. Nothing attaches it or keeps a reference to it here.
		org.andengine.c.c.a_2 line = new org.andengine.c.c.a_2(x0, y0, x1, y1, activity.m());
		line.a(0.28627452f, 0.4745098f, 0.5137255f); // color: #497983
		return line;
	}
	
	/*
	 * Text sprites - caller must attach them themselves.
	 */
	public b_2 createText(float x, float y, String text) {
    	// Uses tealFont's own colour with no override and no alignment.
    	return new b_2(x, y, tealFont, text, activity.m());
	}
	
	/**
	 * The colour set here overrides tealFont's colour. createWrappedText and createBoundedText set
	 * the same colour.
	 */
	public b_2 createColoredText(float x, float y, String text, org.andengine.c.g.c alignment) {
		b_2 textSprite = new b_2(x, y, tealFont, text, alignment, activity.m());
		textSprite.a(new org.andengine.d.d.a(0.5411765f, 0.56078434f, 0.50980395f));
		return textSprite;
	}
	
	/**
	 * The only text method with a width limit on regularFont; characterWidth goes in the same
	 * position where createBoundedText passes characters.
	 */
	public b_2 createWrappedText(float x, float y, String text, org.andengine.c.g.c alignment, int characterWidth) {
		b_2 textSprite = new b_2(x, y, regularFont, text, characterWidth, alignment, activity.m());
		textSprite.a(new org.andengine.d.d.a(0.5411765f, 0.56078434f, 0.50980395f));
		return textSprite;
	}

	/**
	 * The same as createColoredText, plus a characters argument passed before the alignment.
	 */
	public b_2 createBoundedText(float x, float y, String text, org.andengine.c.g.c alignment, int characters) {
		b_2 textSprite = new b_2(x, y, tealFont, text, characters, alignment, activity.m());
		textSprite.a(new org.andengine.d.d.a(0.5411765f, 0.56078434f, 0.50980395f));
		return textSprite;
	}
	
	/**
	 * Keeps oliveFont's own colour, with no override.
	 */
	public b_2 createGreenText(float x, float y, String text, org.andengine.c.g.c alignment, int characters) {
		return new b_2(x, y, oliveFont, text, characters, alignment, activity.m());
	}

	/**
	 * Identical to createText at (0,0), with no colour override.
	 */
	public b_2 createLabel(String label) {
		return new b_2(0, 0, tealFont, label, activity.m());
	}

	public b_2 createScoreLabel(int maxLength) {
		// The label always starts as "100"; maxLength is passed as the extra constructor argument.
		return new b_2(0, 0, tealFont, "100", maxLength, activity.m());
	}

	/**
	 * Uses regularFont with its own colour, unlike createWrappedText, which overrides the colour.
	 */
	public b_2 createHeadline(String text) {
		return new b_2(0, 0, regularFont, text, activity.m());
	}

	/**
	 * The only method that uses boldFont.
	 */
	public b_2 createTitle(String text) {
		return new b_2(0, 0, boldFont, text, activity.m());
	}

	/**
	 * The only method that uses largeFont; getLargeFont below also hands the font out directly.
	 */
	public b_2 createLargeTitle(String text) {
		return new b_2(0, 0, largeFont, text, activity.m());
	}

	/**
	 * Returns the same activity.m() value that this factory passes to every sprite it builds.
	 */
	public org.andengine.opengl.d.e getVertexBufferObjectManager() {
		return activity.m();
	}

	public org.andengine.opengl.a.a_2 getLargeFont() {
		return largeFont;
	}

	public org.andengine.opengl.a.a_2 getRegularFont() {
		return regularFont;
	}

	/**
	 * Loads a new 480x360 atlas for help1.png on each call.
	 */
	public org.andengine.c.f.d createHelpPage1Sprite() {
		// Load help page image
    	org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 480, 360, f.f);
    	org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "help1.png", 0, 0);
		atlas.f();

		return new org.andengine.c.f.d(0, 0, region, activity.m());
	}

	/**
	 * The same as createHelpPage1Sprite, but for help2.png.
	 */
	public org.andengine.c.f.d createHelpPage2Sprite() {
		// Load help page image
    	org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(activity.n(), 480, 360, f.f);
    	org.andengine.opengl.c.c.d region = org.andengine.opengl.c.a.a.b.a(atlas, activity, "help2.png", 0, 0);
		atlas.f();

		return new org.andengine.c.f.d(0, 0, region, activity.m());
	}
}
