/*
 * Sets up patrol 6: two LIBERTY_BIG merchants, 180 apart on x, in STROM weather with four
 * torpedoes loaded. Each call to a(float) checks collisions and visibility. It then ends the level
 * as a win after two sinking events, or as a loss after any detection. onShipEvent and onEvent
 * only raise the counters those checks read. No sea-condition timer runs in this patrol.
 */
package com.callador.games.u48.patrol;

import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.model.Damage;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.model.Target;
import com.callador.games.u48.model.Weather;
import com.callador.games.u48.logic.ShipFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SinkTwoShipsPatrol extends Patrol {
	private List<Ship> targets;
	
	private int detections;
	private int sunkCount;
	
	public SinkTwoShipsPatrol(SeaBattleScene game) {
		super(game);
		
		patrolNumber = 6;
		bonus = 30;
		
		buildTargets();
	}
	
	private void buildTargets() {
		targets = new ArrayList<Ship>();
		// convoy formation offsets relative to the lead position
		int[][] positions = new int[][]{
				new int[]{0,0}, 
				new int[]{180,0}};

		// spawn0 only supplies the base position, target and size; it is never added to targets.
		Ship spawn0 = ShipFactory.createSpawnShip(120, 360, 300, 400);
		spawn0.setSize(ShipFactory.getShipLength(ShipType.LIBERTY_MEDIUM) + 20);
		for (int[] p : positions) {
			Ship new1 = createMerchant();
			new1.setX(spawn0.getX() + p[0]);
			new1.setY(spawn0.getY() + p[1]);
			new1.setTargetX(spawn0.getTargetX() + p[0]);
			new1.setTargetY(spawn0.getTargetY() + p[1]);
			// This replaces the LIBERTY_BIG length plus 30 set in createMerchant with the
			// LIBERTY_MEDIUM length plus 20 taken from spawn0.
			new1.setSize(spawn0.getSize());
			
			targets.add(new1);
		}
	}
	
	private Ship createMerchant() {
		Ship ship1 = ShipFactory.createSpawnShip(120, 360, 300, 400);
		// The type is fixed here rather than taken from ShipFactory.randomLibertyType, so both
		// ships are always LIBERTY_BIG.
		ship1.setType(ShipType.LIBERTY_BIG);
		ship1.setEscort(Damage.NONE);
		ship1.setSize(ShipFactory.getShipLength(ship1.getType()) + 30);
		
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
		
		if(isAllSunk()) {
			game.showInterstitialOnce();
			game.showLevelEnd(true);
		} else if(isDetected()) {
			// The player's bonus is reset to startBonus before the loss screen is
			// shown.
			state.addBonus(startBonus - state.getSubmarine().getBonus());
			game.showLevelEnd(false);
		}
	}

	@Override
	public void a() {
	
	}

	@Override
	public void onShipEvent(Ship ship) {
		// Counts calls rather than distinct ships, so any two calls end the patrol as a win.
		sunkCount++;
	}

	@Override
	public void onEvent(org.andengine.c.f.d event) {
		detections++;
		
	}

	public boolean isAllSunk() {
		return sunkCount >= targets.size();
	}
	
	public boolean isDetected() {
		// A single onEvent call is enough to send a(float) into the loss branch.
		return detections > 0;
	}

	@Override
	public void showBriefing() {
		game.showStartMessage(getBriefing());
		game.centerSubmarine();
		// 4 torpedoes and STROM weather are both set before any ship is spawned.
		state.loadTorpedoes(4);
		game.setSeaCondition(Weather.STROM);
		for (Ship ship : targets) {
			game.spawnEnemyShip(ship);
		}

	}

	public String getBriefing() {	
		StringBuilder sb = new StringBuilder();
		sb.append(" ").append("U-48 Patrol number: " + getPatrolNumber() + "\n");
		sb.append(" ").append("39.10.1940").append("    ");
		// The radiogram number is 1000 plus the clock in milliseconds mod 9000, so it lies between
		// 1000 and 9999.
		sb.append(" Radiogram: ").append("" + (1000 + (new Date().getTime() % 9000)));
		sb.append("\n------------------------\n");
		sb.append("Patrol objective:\n\n");
		sb.append("Patrol grid: 44,47\n");
		sb.append("Sink two ships.");
		return sb.toString();
	}

}
