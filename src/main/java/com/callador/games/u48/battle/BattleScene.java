package com.callador.games.u48.battle;

import com.callador.games.u48.sprites.AngleSprite;
import com.callador.games.u48.input.ActionInputHandler;
import com.callador.games.u48.input.RestartListener;
import com.callador.games.u48.input.EntityTouchListener;
import com.callador.games.u48.input.ExitListener;
import com.callador.games.u48.input.ForwardListener;
import com.callador.games.u48.input.ToggleListener;
import com.callador.games.u48.model.Counter;
import com.callador.games.u48.model.Equipment;
import com.callador.games.u48.model.GameEvent;
import com.callador.games.u48.model.Maneuver;
import com.callador.games.u48.model.Mission;
import com.callador.games.u48.model.Section;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.Signal;
import com.callador.games.u48.model.Sound;
import com.callador.games.u48.model.Target;
import com.callador.games.u48.model.Weather;
import com.callador.games.u48.ui.Gauge;
import com.callador.games.u48.sprite.SpriteFactory;
import com.callador.games.u48.storage.GameStorage;
import com.callador.games.u48.logic.SubmarineClass;
import com.callador.games.u48.logic.SubmarineController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.c.c_2;
import org.andengine.c.g.b_2;

/**
 * Contins the battle scene with a periscope view.
 */
public class BattleScene extends PauseMenu {

	// Torpedo handler.
	private ForwardListener torpedoMoveHandler = new ForwardListener(this);
	private EntityTouchListener explosionHandler = new EntityTouchListener(this);
	private ToggleListener shipDoneHandler = new ToggleListener(this);
	private ActionInputHandler sceneTouchHandler = new ActionInputHandler(this);
	private ExitListener periscopeTouchHandler = new ExitListener(this);

	// Main layers of the game.
	private org.andengine.c.f.d hud;
	private b_2 messageText;
	private org.andengine.c.f.d seaLayer;
	private c_2 deckLayer;
	private c_2 shipLayer;
	private org.andengine.c.f.d periscopeRod;

	private List<c_2> tubeLights;

	private org.andengine.c.f.d nightIndicator;
	private org.andengine.c.f.d badWeatherIndicator;
	private org.andengine.c.f.a_2 lightningIndicator;
	private org.andengine.c.f.d rainIndicator;

	private org.andengine.c.f.d mapFrame;
	private org.andengine.c.f.d mapIcon;
	
	private List<org.andengine.c.f.d> ships;
	private int periscopeSpeed;
	private float torpedoSpeed;
	private int torpedoCount;

	private Mission mission;
	private Ship targetShip;

	private float hornTimer;
	private float elapsed;

	public BattleScene(SpriteFactory resources, SceneManager callback,
			SubmarineController controller, GameStorage game) {
		super(resources, callback, controller, game);
		// Register touch handler.
		this.scene.a(this.sceneTouchHandler);
		
		// Init HUD.
		this.hud = this.resources.createHudSprite();
		this.messageText = this.resources.createBoundedText(10, 50, "", new org.andengine.c.g.c(), 160);

		this.hud.c(this.messageText);

		// Add layer.
		org.andengine.b.a.a.a.a weatherLayer = this.resources.createJoystick(this);
		weatherLayer.a(101);
		this.scene.a(weatherLayer);

		// Create a sky background.
		org.andengine.c.f.d background = this.resources.createSkySprite();
		this.scene.c(background);

		// add a layer for the water and the ship.
		this.seaLayer = this.resources.createSeaSprite();
		this.seaLayer.a(0x01);
		this.deckLayer = new org.andengine.c.a_2(0, 0);
		this.shipLayer = new org.andengine.c.a_2(0, 218);
		this.shipLayer.a(this.resources.createSwayModifier());
		this.shipLayer.c(this.seaLayer);
		this.deckLayer.c(this.shipLayer);

		// Add periscope rod.
		this.periscopeRod = this.resources.createCompassSprite();
		this.periscopeRod.b(0, 40);

		// Add sea layer and ship layer to scene.
		this.scene.c(this.deckLayer);
		
		// Initialize weather indicators
		this.nightIndicator = this.resources.createNightSprite();
		this.nightIndicator.b(153, 10);
		this.nightIndicator.b(false);

		this.scene.c(this.nightIndicator);

		this.badWeatherIndicator = this.resources.createFogSprite();
		this.badWeatherIndicator.b(153, 10);
		this.badWeatherIndicator.b(false);
		this.scene.c(this.badWeatherIndicator);
		
		this.scene.c(this.periscopeRod);
		
		this.lightningIndicator = this.resources.createRainTiledSprite();
		this.lightningIndicator.b(170, 21);
		this.lightningIndicator.b(false);
		this.scene.c(this.lightningIndicator);
		
		this.rainIndicator = this.resources.createRainBackgroundSprite();
		this.rainIndicator.b(170, 20);
		this.rainIndicator.b(false);
		this.scene.c(this.rainIndicator);
		
		// Add hud to scene.
		this.scene.c(this.hud);

		// Add tube lights and dive button.
		addTubes();
		addFireButton();
		addDiveButton();

		this.scene.s();
	}

	/**
	 * hornTimer > 0 means a horn is pending at that elapsed time; setting it to -1 plays it once
	 * per mission, and 0 (after resetState) means none.
	 */
	@Override
	public void onUpdate(float dt) {
		// Increment elapsed time.
		this.elapsed += dt;

		// Honk the warnings honk.
		if (this.hornTimer > 0 && this.elapsed > this.hornTimer) {
			this.callback.post(Sound.HORN);
			this.hornTimer = -1;
		}

		super.onUpdate(dt);
	}

	/**
	 * Places the dive button centred on x = 360 at y = 440, and registers it as a touch area so
	 * DIVE reaches the scene.
	 */
	private void addDiveButton() {
		// Add diving button.
		org.andengine.c.f.d dive = this.resources.createDiveSprite();
		dive.b(360.0F - dive.e() / 2.0F, 440.0F);
		dive.a(Maneuver.DIVE);

		this.scene.c(dive);
		this.scene.a(dive);
	}

	/**
	 * Anchors the fire button 35 from the 720 edge and 50 from the 480 edge, so it stays in the
	 * corner whatever the sprite size.
	 */
	private void addFireButton() {
		// Add fire button.
		org.andengine.c.f.d fire = this.resources.createFireSprite();
		fire.b(720.0F - fire.e() - 35, 480.0F
				- fire.f() - 50);
		fire.a(Maneuver.FIRE);

		this.scene.c(fire);
		this.scene.a(fire);
	}

	/**
	 * Lays tubes out in pairs: off grows by 40 on each even index, giving rows at y = 50, 90, 130
	 * for tubes 0-5 and y = 170 for tubes 6-7. Even tubes sit at x = 600 with the label 35 to the
	 * left, odd ones at x = 640 with the label 35 to the right.
	 */
	private void addTubes() {
		// Add the tube signals.
		float off = 10;
		for (int i = 0; i < 6; i++) {
			if (i % 2 == 0) {
				off += 40;
			}

			// Set x-offet.
			float xoff = 0, poff = 0;
			if (i % 2 == 0) {
				xoff = 600;
				poff = -35;
			} else {
				xoff = 640;
				poff = 35;
			}

			// Add green light.
			final org.andengine.c.f.d green = this.resources.createLampSprite(false);
			green.b(xoff, off);
			// Signal must have GREEN_0..GREEN_7 and RED_0..RED_7, or valueOf throws
			// IllegalArgumentException here.
			green.a(Signal.valueOf("GREEN_" + i));

			// Add red light.
			final org.andengine.c.f.d red = this.resources.createLampSprite(true);
			red.b(xoff, off);
			red.b(false);
			red.a(Signal.valueOf("RED_" + i));

			// Add label to light.
			String numb = BattleUtils.getTubeLabel(i);
			b_2 label = this.resources.createColoredText(xoff + poff, off + 4, numb,
					new org.andengine.c.g.c());

			// Add text field to scene.
			this.scene.c(label);

			this.scene.c(green);
			this.scene.c(red);
		}
		
		// Builed list of lights.
		this.tubeLights = new ArrayList<c_2>();

		// Add bow tubes.
		for (int i = 6; i < 8; i++) {
			if (i % 2 == 0) {
				off += 40;
			}

			// Set x-offet.
			float xoff = 0, poff = 0;
			if (i % 2 == 0) {
				xoff = 600;
				poff = -35;
			} else {
				xoff = 640;
				poff = 35;
			}

			// Add green light.
			final org.andengine.c.f.d green = this.resources.createLampSprite(false);
			green.b(xoff, off);
			green.a(Signal.valueOf("GREEN_" + i));

			// Add red light.
			final org.andengine.c.f.d red = this.resources.createLampSprite(true);
			red.b(xoff, off);
			red.b(false);
			red.a(Signal.valueOf("RED_" + i));

			// Add label to light.
			String numb = BattleUtils.getTubeLabel(i - 5);
			b_2 label = this.resources.createColoredText(xoff + poff, off + 4, "B" + numb,
					new org.andengine.c.g.c());

			// Add text field to scene.
			this.scene.c(label);
			this.scene.c(green);
			this.scene.c(red);

			// Add to tube lights list.
			this.tubeLights.add(label);
			this.tubeLights.add(green);
			this.tubeLights.add(red);
		}
	}

	/**
	 * Only touches the bow-tube entries collected in addTubes; tubes 0-5 are driven by
	 * BattleUtils.updateTubeLights.
	 */
	private void setTubeLights(boolean visible) {
		for (c_2 s : this.tubeLights) {
			s.b(visible);
		}
	}

	private void resetState() {
		// Reset elapsed times.
		this.elapsed = 0;
		this.hornTimer = 0;

		this.seaLayer.r();
		this.messageText.a("");

		showMessage(GameEvent.SHIP_SPOTTED);

		// Remove the ships of the previous mission.
		for (int k = this.shipLayer.q() - 1; k >= 0; k--) {
			c_2 s = this.shipLayer.b(k);
			if ((s instanceof org.andengine.c.f.d)) {
				Object entity = s.D();
				if (entity instanceof Target) {
					this.shipLayer.d(s);
					this.resources.detachEntityLater(this.scene, s);
				}
			}
		}

		// Reset menu.
		this.shown = false;
		hideTorpedoTimer();
	}

	/**
	 * The value is compared against elapsed in onUpdate, so it is the elapsed time at which the
	 * horn sounds; it must stay above 0 or the horn never plays.
	 */
	private void scheduleHorn() {
		this.hornTimer = org.andengine.d.g.a.a(5, 15);
	}

	/**
	 * Must run resetState first: it clears the message log, the horn and elapsed timers, the
	 * torpedo timer and the previous mission's Target sprites before new ones are added.
	 */
	public void loadMission(Mission mission) {
		// Reset scene state.
		resetState();

		// Update class attributes
		this.mission = mission;

		// Prepare scene entities.
		this.shipLayer.v();
		this.deckLayer.v();
		

		if (Weather.STROM.equals(mission.getWeather())) {
			this.shipLayer.a(this.resources.createMildSwayModifier());
		} else {
			this.shipLayer.a(this.resources.createSwayModifier());
		}

		this.shipLayer.b(0, 218);
		this.deckLayer.b(0, 0);

		// Set periscope speed and tube lights.
		if (game.hasEquipment(Equipment.PERISCOPE)) {
			// With the periscope upgrade the speed is 9, otherwise 6, which rotatePeriscope
			// doubles per step.
			periscopeSpeed = BattleUtils.getPeriscopeSpeed(SubmarineClass.TYPE1);
		} else {
			periscopeSpeed = BattleUtils.getPeriscopeSpeed(SubmarineClass.TYPE3);
		}

		// Toggle night and weather.
		if (Weather.NIGHT.equals(mission.getWeather())) {
			this.nightIndicator.b(true);
			this.badWeatherIndicator.b(false);
			this.lightningIndicator.b(false);
			this.lightningIndicator.b();
			this.rainIndicator.b(false);
		} else if (Weather.BAD.equals(mission.getWeather())) {
			this.nightIndicator.b(false);
			this.badWeatherIndicator.b(true);
			this.lightningIndicator.b(false);
			this.lightningIndicator.b();
			this.rainIndicator.b(false);

			// Schedule warning horn.
			scheduleHorn();
		} else if (Weather.STROM.equals(mission.getWeather())) {
			this.nightIndicator.b(false);
			this.badWeatherIndicator.b(false);
			this.lightningIndicator.b(true);
			this.lightningIndicator.a(200, true);
			this.rainIndicator.b(true);
		} else {
			this.nightIndicator.b(false);
			this.badWeatherIndicator.b(false);
			this.lightningIndicator.b(false);
			this.lightningIndicator.b();
			this.rainIndicator.b(false);
		}

		// Set speed of torpedo.
		this.torpedoSpeed = BattleUtils.getRangeLength(this.mission.getRange());
		if (game.hasEquipment(Equipment.T5_TORPEDO2)) {
			// Speed x2
			this.torpedoSpeed = this.torpedoSpeed / 2f;
		}

		float factor = BattleUtils.getSpeedFactor(this.mission.getRange());

		// Set the number of torpedoes.
		int maxTorp = (game.hasEquipment(Equipment.BOW_TUBES) ? 8 : 6);
		this.torpedoCount = (game.getSubmarine().getTorpedoes() <= maxTorp ? game
				.getSubmarine().getTorpedoes()
				: maxTorp);

		// Add tube lights.
		setTubeLights(game.hasEquipment(Equipment.BOW_TUBES));
		BattleUtils.updateTubeLights(this.scene, this.torpedoCount,
				game.hasEquipment(Equipment.BOW_TUBES));

		// Reset the ship list.
		this.ships = new ArrayList<org.andengine.c.f.d>();

		// Generate ship for mission.
		this.targetShip = mission.getShips().get(0);

		// Send out messages.
		int offset = 0;
		float ran = BattleUtils.randomOffset();
		// ran is -9..9, e.g. factor 1.1 with size 10 and ran 3 gives speed 14.
		float speed = factor * this.targetShip.getSize() + ran;

		// Get number of torpedoes we can fire on.
		int ntarget = 0;
		for (Target t : this.targetShip.getTargets()) {
			if (!t.isSunk()) {
				// Undetected again, so that the result waits for each ship of this mission.
				t.setSpotted(false);
				ntarget++;
			}
		}

		// Add presnet messages.
		if (game.hasEquipment(Equipment.SECOND_OFFICER)) {
			String speedText = BattleUtils.getSpeedDescription(this.targetShip
					.getSize() + (int) ran);
			// Bearing is 10 + ran when reversed, else 330 + ran, and small values get a leading
			// zero: 6 shows as "06", 335 as "335".
			offset = mission.isReversed() ? (int) (10 + ran)
					: (int) (330 + ran);
			showMessage(GameEvent.BEARING, (offset > 100 ? "" + offset
					: "0" + offset));
			showMessage(GameEvent.SPEED, speedText);
		}
		
		// Add ships to scene.
		
		// Generate start + direction for ship.
		float xoff = Math.abs(BattleUtils.randomOffset() * 10);
		float xoff2 = BattleUtils.randomOffset() * 10;

		int next = 0;
		for (int i = 0; i < ntarget; i++) {
			final org.andengine.c.f.d shot = this.resources.createShipSprite(
					targetShip.getType(), mission.getRange(),
					mission.isReversed());
			shot.b(
					360 + i * shot.e()
							+ BattleUtils.randomOffset() * 10, -shot.f());
			// Ships are spaced two sprite widths apart, starting past the 720 edge and leaving
			// past 0, or mirrored when reversed.
			final float mpos = i * 2 * shot.e() + xoff;
			float startx, endx;

			// Swap positions if reversed enabled.
			if (mission.isReversed()) {
				startx = -1 * (mpos + shot.e());
				endx = 720.0F + shot.e();
			} else {
				startx = 720.0F + mpos;
				endx = -shot.e();
			}

			// Calculate duration.
			float tOff = Math.abs(720.0F + xoff - shot.e());
			// Every ship gets the same time, so a ship starting further out moves faster. E.g.
			// xoff 50, width 100, speed 14: tOff 670, time about 47.9, and ship 0 covers 870 px at
			// about 18.2 px per unit. A speed of 0 makes time infinite and pxs 0.
			float time = tOff / speed;
			float pxs = Math.abs(startx - endx) / time;

			// Add motion modifer list.
			Gauge mod = new Gauge(pxs, startx, endx);
			mod.a(this.shipDoneHandler);
			shot.a(mod);

			shot.a(0);

			// Init state tracker.
			// Each sprite takes the next target that is still afloat.
			while (this.targetShip.getTargets().get(next).isSunk()) {
				next++;
			}
			final Target state = this.targetShip.getTargets().get(next++);
			shot.a(state);

			if (Weather.NIGHT.equals(mission.getWeather())) {
				final org.andengine.c.f.d light = this.resources.createLightSprite(this.mission
						.getRange());

				if (light != null) {
					if (mission.isReversed()) {
						final float off = shot.e() - light.m()
								- light.e();
						light.f(180);
						light.d(off);
					}
					// A null result means no offsets are known for this range and type, and the
					// light keeps the position set above.
					float offsets[] = BattleUtils.getShipOffsets(this.mission
							.getRange(), this.targetShip.getType(), mission
							.isReversed());
					if (offsets != null) {
						light.d(offsets[0]);
						light.e(offsets[1]);
					}

					shot.c(light);
				}
			}
			
			// Add to ship.
			this.shipLayer.c(shot);

			// Add to ship sprites.
			this.ships.add(shot);
		}
		
		this.shipLayer.s();
	}

	public void rotatePeriscope(float direction, float scroll) {
		// Rotate scene to the left/right.
		float adjust = -1 * (2 * this.periscopeSpeed * direction);
		float rot = this.deckLayer.m() + adjust;

		// Rotate the view.
		if (rot <= -167) {
			this.deckLayer.d(-167);
			this.periscopeRod.d(-167);
		} else if (rot >= 167) {
			this.deckLayer.d(167);
			this.periscopeRod.d(167);
		} else if (this.deckLayer.u() < 5) {
			this.deckLayer.a(new org.andengine.c.a.i(0.5f, adjust, 0));
			this.periscopeRod.a(new org.andengine.c.a.i(0.5f, adjust, 0));
		}
	}

	public void crashDive() {
		org.andengine.c.a.i listener = new org.andengine.c.a.i(.5f, 0, -180);
		listener.a(new RestartListener(this));

		this.shipLayer.a(listener);

		showMessage(GameEvent.CRASH_DIVE);
	}
	
	public void endMission() {
		Counter counter = new Counter();
		counter.setHit(false);

		// Reset state.
		resetState();

		// Callback.
		callback.showPatrolScreen(counter);
	}

	/**
	 * Both the per-battle count and the submarine's own stock must be at least 1, so a shortage in
	 * either blocks firing.
	 */
	public void fireTorpedo() {
		// Check if save to fire torpedo on battle layer.
		if (this.torpedoCount >= 1
				&& game.getSubmarine().getTorpedoes() >= 1) {
			// Decrement tracker.
			this.torpedoCount--;

			// Update tube lights.
			BattleUtils.updateTubeLights(this.scene, this.torpedoCount,
					game.hasEquipment(Equipment.BOW_TUBES));

			// Send out firing message.
			showMessage(GameEvent.TORPEDO_FIRED);

			// Create torpedo sprite.
			final AngleSprite t = this.resources.createTorpedoHudIcon();

			// Add torepdo.
			float pos = this.seaLayer.e() / 2.0f - t.e() / 2.0f
					- this.deckLayer.m();
			t.b(pos, 20);
			t.a(3);

			// Set angle.
			if (this.deckLayer.m() > 0) {
				t.setAngle(360f - this.deckLayer.m());
			} else {
				t.setAngle(this.deckLayer.m() * -1 + 360f);
			}

			// Add to layer.
			t.a(this.resources.createTorpedoRunModifier(
					this.torpedoSpeed, pos, this.torpedoMoveHandler));

			this.seaLayer.c(t);

			// Fire sound.
			callback.post(Sound.FIRE);

			// Tracker.
			this.game.fireTorpedo();

			// Show the torpedo timer.
			showTorpedoTimer();
		}
	}

	/**
	 * Only the first unsunk ship whose span contains the torpedo angle is hit; the torpedo is
	 * removed either way, and a hit or miss is recorded once.
	 */
	public void onTorpedoHit(c_2 torpedo) {
		// Check if save to fire torpedo on battle layer.
		if ((torpedo instanceof AngleSprite)) {
			// Check hit.
			boolean hit = false;
			for (Iterator<org.andengine.c.f.d> iter = this.ships.iterator(); iter
					.hasNext();) {
				org.andengine.c.f.d shot = iter.next();

				// Skip sunk ships.
				if (shot.D() instanceof Target
						&& ((Target) shot.D()).isSunk()) {
					continue;
				}

				float startp = shot.m();
				float endp = startp + shot.e();
				float hitp = ((AngleSprite) torpedo).getAngle();

				if (shot != null && startp <= hitp && hitp <= endp) {
					// Compute X-Offset.
					float off = hitp - startp;
					boolean criticalHit = BattleUtils.isCriticalHit(shot, off);

					// Create explosion.
					c_2 exp = this.resources.createExplosionSprite(off, shot.f(),
							this.mission.getRange(), this.explosionHandler);
					shot.c(exp);

					// Create spray.
					if (criticalHit) {
						c_2 spray = this.resources.createSprayEmitter(off,
								shot.f(), this.mission.getRange());
						shot.c(spray);
					}

					Object en = shot.D();
					if (en instanceof Target) {
						Section hitLocation = BattleUtils.getHitLocation(shot,
								off);
						((Target) en).setSection(hitLocation);
						((Target) en).setCritical(criticalHit);
					}

					// Play explosion.
					callback.post(Sound.EXPLOSION);

					// Send out hit message.
					showMessage(GameEvent.TORPEDO_HIT);

					hit = true;
					break;
				}
			}
			
			this.resources.detachEntityLater(this.scene, torpedo);

			// Check if hit or miss.
			if (!hit) {
				showMessage(GameEvent.TORPEDO_MISS);
				this.game.recordMiss();
			} else {
				this.game.recordHit();
			}

		}
	}

	/**
	 * Heavy targets lose 2 hit points per hit, others 1. A ship stays afloat while hit points are
	 * 0 or more, e.g. a heavy target at 1 sinks on the next hit (1 - 2 = -1).
	 */
	public void onShipHit(org.andengine.c.f.d spr) {
		if (spr != null && spr.k() != null) {
			org.andengine.c.f.d shot = (org.andengine.c.f.d) spr.k();

			Target state = null;
			if (shot.D() instanceof Target) {
				state = (Target) shot.D();
			}

			// Ignore hits on sunk ships.
			if (state != null && state.isSunk()) {
				this.resources.detachEntityLater(this.scene, spr);
			} else {
				// Update state tracker.
				if (state != null) {
					if (state.isCritical()) {
						state.setHitPoints(state.getHitPoints() - 2);
					} else {
						state.setHitPoints(state.getHitPoints() - 1);
					}
				}

				// Determie if ship is still heavy damaged.
				if (state != null && state.getHitPoints() > -1) {
					c_2 sm = this.resources.createSmokeEmitter(spr.m() -
							spr.e() / 2, shot.f() / 2, this.mission.getRange(),
							this.mission.isReversed());
					shot.c(sm);

					shot.v();
				} else {
					// Add modifer to sprite.
					org.andengine.c.a.g mod = null;

					if (state != null) {
						mod = this.resources.createSinkEffect(shot,
								((Target) shot.D()).getSection(),
								this.shipDoneHandler);

						// Stop motion.
						shot.v();

						state.setSunk(true);
						shot.a(mod);
					} else {
						mod = this.resources.createSinkEffect(shot,
								((Target) shot.D()).getSection(),
								this.shipDoneHandler);

						// Stop motion.
						shot.v();

						shot.a(mod);
					}
					
					showMessage(GameEvent.SHIP_SINKING);

					// Play sinking sound.
					callback.post(Sound.SOS);
				}

				// Delete sprite.
				this.resources.detachEntityLater(this.scene, spr);
			}
		}
	}

	/**
	 * Counts sunk targets; the counter is shown only when all are sunk and posted only when every
	 * target has been detected. A null or untagged sprite posts a visible counter at once with
	 * count 0.
	 */
	public void onShipDestroyed(org.andengine.c.f.d spr) {
		if (spr != null) {
			this.resources.detachEntityLater(this.scene, spr);
		}

		// Create result counter.
		Counter counter = new Counter();

		// Show counter.
		if (spr == null || !(spr.D() instanceof Target)) {
			counter.setHit(true);
			callback.showPatrolScreen(counter);
			return;
		}

		// Mark ship as destroyed.
		((Target) spr.D()).setSpotted(true);

		// Compute number of killed ships.
		boolean nSunkAll = true;
		boolean detectAll = true;

		for (Target trg : this.targetShip.getTargets()) {
			if (!trg.isSpotted()) {
				detectAll = false;
			}

			if (!trg.isSunk()) {
				nSunkAll = false;
			} else {
				counter.increment();
			}
		}

		// Check if all ships are sunk.
		if (nSunkAll) {
			// Show counter.
			counter.setHit(true);

			// Patrols are counted only for cargo ships, and only when the whole group is sunk.
			if (MissionFactory.isCargoShip(this.targetShip.getType())) {
				this.game.incrementBlockadeCount();
			}
		}

		// Callback.
		if (detectAll) {
			callback.showPatrolScreen(counter);
		}
	}

	public void showMessage(GameEvent event) {
		showMessage(event, null);
	}

	/**
	 * Keeps the log under 160 characters, matching the 160 passed to createBoundedText; longer
	 * text is cut to its first 159.
	 */
	public void showMessage(GameEvent event, String replace) {
		// Concat messages.
		String msg = BattleUtils.buildMessage(event, replace,
				String.valueOf(this.messageText.d()));
		if (msg.length() < 160) {
			messageText.a(msg);
		} else {
			messageText.a(msg.substring(0, 159));
		}
	}

	public void showTorpedoTimer() {
		// Removes any previous timer first so repeated shots never stack two frames on the HUD.
		hideTorpedoTimer();

		// Add map to torpedo sprite.
		this.mapFrame = this.resources.createTimerSprite();
		this.mapIcon = this.resources.createArrowSprite(this.torpedoSpeed,
				this.periscopeTouchHandler);

		// Add map mode.
		this.mapFrame.b(25, 150);

		// Add icon to surface.
		float xoff = (this.mapFrame.e() - this.mapIcon.e()) / 2;
		float yoff = (this.mapFrame.f() - this.mapIcon.f()) / 2;
		this.mapIcon.b(xoff, yoff);

		// Add to mapfame.
		this.mapFrame.c(this.mapIcon);

		// Add to hud.
		this.hud.c(this.mapFrame);
	}

	public void hideTorpedoTimer() {
		// Detach from HUD.
		this.resources.detachEntityLater(this.scene, this.mapIcon);
		this.resources.detachEntityLater(this.scene, this.mapFrame);
	}

	public org.andengine.c.d.e getScene() {
		return this.scene;
	}

}
