/*
 * Builds patrol 8's convoy in one list, merchants first and escorts after, because onShipEvent and
 * isAllSunk treat the first shipCount entries as the merchants. The briefing centres the submarine
 * and spawns every ship in that list. Each call to a(float) checks collisions and visibility and
 * cycles the sea condition on a counter. It then ends the level as a win once enough merchants are
 * reported sunk, or as a loss after any detection.
 */
package com.callador.games.u48.patrol;

import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.model.Damage;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.model.Target;
import com.callador.games.u48.logic.ShipFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Patrol 8: six damaged merchants plus six undamaged escorts. Sinking the shipCount merchants
 * wins.
 */
public class Hx108ConvoyPatrol extends Patrol {
	private List<Ship> targets;
	private int timer;
	
	private int detections;
	private int sunkCount;
	
	// number of merchants that have to be sunk; escorts do not count
	private int shipCount = 0;
	
	public Hx108ConvoyPatrol(SeaBattleScene game) {
		super(game);
		
		patrolNumber = 8;
		bonus = 30;
		
		buildTargets();
	}
	
	private void buildTargets() {
		targets = new ArrayList<Ship>();
		// convoy formation offsets relative to the lead position
		int[][] positions = new int[][]{
				new int[]{0,0},
				new int[]{0,30},
				new int[]{-90,0},
				new int[]{-90,30},
				new int[]{-180,0},
				new int[]{-180,30}};
		// This is taken from the merchant array before any escort is added, so it stays 6 while
		// the list grows to 12. Adding or removing merchant offsets changes it with them.
		shipCount = positions.length;
		
		// Every escort offset shares y + 60 and spreads along x from -405 to +280, so the escorts
		// form one line beside the merchants.
		int[][] escort1 = new int[][]{
				new int[]{0,60}, 
				new int[]{140,60}, 
				new int[]{280,60},
				new int[]{-140,60},
				new int[]{-280,60},
				new int[]{-405,60}};
		
		// spawn0 is not added to targets; its position, target and size are copied to each ship
		// along with that ship's offset.
		Ship spawn0 = ShipFactory.createSpawnShip(0, 120, 300, 400);
		spawn0.setSize(ShipFactory.getShipLength(ShipType.LIBERTY_MEDIUM) + 20);
		for (int[] p : positions) {
			Ship new1 = createMerchant();
			new1.setX(spawn0.getX() + p[0]);
			new1.setY(spawn0.getY() + p[1]);
			new1.setTargetX(spawn0.getTargetX() + p[0]);
			new1.setTargetY(spawn0.getTargetY() + p[1]);
			new1.setSize(spawn0.getSize());
			
			targets.add(new1);
		}
		
		// Escorts must be appended after the merchants. Inserting them earlier would push
		// merchants out of subList(0, shipCount), so their sinkings would stop counting.
		for (int[] p : escort1) {
			Ship new1 = createEscort();
			new1.setX(spawn0.getX() + p[0]);
			new1.setY(spawn0.getY() + p[1]);
			new1.setTargetX(spawn0.getTargetX() + p[0]);
			new1.setTargetY(spawn0.getTargetY() + p[1]);
			// This replaces the destroyer length set in createEscort with spawn0's
			// LIBERTY_MEDIUM-based size.
			new1.setSize(spawn0.getSize());
			
			targets.add(new1);
		}
	}
	
	private Ship createMerchant() {
		Ship ship1 = ShipFactory.createSpawnShip(0, 60, 300, 400);
		ship1.setType(ShipFactory.randomLibertyType());
		ship1.setEscort(Damage.MEDIUM);
		ship1.setSize(ShipFactory.getShipLength(ship1.getType()) + 20);
		
		Target target = new Target();
		target.setSunk(false);
		target.setSpotted(false);
		target.setCapacity(ShipFactory.getShipCapacity(ship1.getType()));
		ship1.getTargets().add(target);
		
		return ship1;
	}
	
	private Ship createEscort() {
		Ship ship1 = ShipFactory.createSpawnShip(0, 60, 300, 400);
		ship1.setType(ShipFactory.destroyerType());
		ship1.setEscort(Damage.NONE);
		ship1.setSize(ShipFactory.getShipLength(ship1.getType()) + 20);
		
		Target target = new Target();
		target.setSunk(false);
		target.setSpotted(false);
		target.setCapacity(ShipFactory.getShipCapacity(ship1.getType()));
		ship1.getTargets().add(target);
		
		return ship1;
	}

	@Override
	public void a(float deltaTime) {
		game.checkCollisions();
		game.updateShipVisibility();
		
		// change the sea condition every 650 updates
		if(timer > 650) {
			// timer reaches 651 after 651 increments, so the sea condition changes on every 652nd
			// call.
			timer = 0;
			game.cycleSeaCondition();
		} else {
			timer++;
		}
		
		if(isAllSunk()) {
			game.showInterstitialOnce();
			game.showLevelEnd(true);
		} else if(isDetected()) {
			// Adds startBonus minus the submarine's current bonus before the loss screen is shown.
			state.addBonus(startBonus - state.getSubmarine().getBonus());
			game.showLevelEnd(false);
		}
	}

	@Override
	public void a() {
	
	}

	@Override
	public void onShipEvent(Ship ship) {
		// Only the merchants, the first shipCount entries of targets, count.
		if(targets.subList(0, shipCount).contains(ship)) {
			sunkCount++;
		}
	}

	@Override
	public void onEvent(org.andengine.c.f.d event) {
		// isDetected is true after this first call, so a single event leads to the loss branch in
		// a(float).
		detections++;
		
	}

	public boolean isAllSunk() {
		// The comparison uses shipCount, not targets.size(), so 6 merchants sunk end the patrol
		// even though 12 ships are spawned.
		return sunkCount >= shipCount;
	}
	
	public boolean isDetected() {
		return detections > 0;
	}

	@Override
	public void showBriefing() {
		game.showStartMessage(getBriefing());
		game.centerSubmarine();

		for (Ship ship : targets) {
			game.spawnEnemyShip(ship);
		}

	}

	public String getBriefing() {	
		StringBuilder sb = new StringBuilder();
		sb.append(" ").append("U-48 Patrol number: " + getPatrolNumber() + "\n");
		sb.append(" ").append("20.02.1941").append("    ");
		sb.append(" Radiogram: ").append("" + (1000 + (new Date().getTime() % 9000)));
		sb.append("\n------------------------\n");
		sb.append("Patrol objective:\n\n");
		sb.append("Patrol grid: 41,42,43.\n");
		sb.append("Attack HX-108 convoy.");
		return sb.toString();
	}

}
