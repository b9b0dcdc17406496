/*
 * Sets up patrol 7: eight merchants with medium escort, placed in a fixed formation around one
 * reference ship and all spawned at briefing with the submarine centred. Each call to a(float)
 * checks collisions, updates visibility and cycles the sea condition on a counter. It then ends
 * the level as a win once the sinking count reaches the list size, or as a loss after any
 * detection. onShipEvent and onEvent only raise the two counters that those checks read.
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

public class Hx106ConvoyPatrol extends Patrol {
	private List<Ship> targets;
	private int timer;
	
	private int detections;
	private int sunkCount;
	
	public Hx106ConvoyPatrol(SeaBattleScene game) {
		super(game);
		
		patrolNumber = 7;
		bonus = 30;
		
		buildTargets();
	}
	
	private void buildTargets() {
		targets = new ArrayList<Ship>();
		// convoy formation offsets relative to the lead position
		int[][] positions = new int[][]{
				new int[]{0,0}, 
				new int[]{0,-30}, 
				new int[]{0,30},
				new int[]{-90,0},
				new int[]{-90,-30},
				new int[]{-90,30},
				new int[]{-180,0},
				new int[]{-180,30}};

		// spawn0 is never added to targets. Its position, target and size are copied to every
		// merchant, each with that merchant's offset added.
		Ship spawn0 = ShipFactory.createSpawnShip(50, 120, 300, 400);
		spawn0.setSize(ShipFactory.getShipLength(ShipType.LIBERTY_MEDIUM) + 20);
		for (int[] p : positions) {
			Ship new1 = createMerchant();
			new1.setX(spawn0.getX() + p[0]);
			new1.setY(spawn0.getY() + p[1]);
			new1.setTargetX(spawn0.getTargetX() + p[0]);
			new1.setTargetY(spawn0.getTargetY() + p[1]);
			// This replaces the size createMerchant set from the ship's own type, so all eight
			// ships share the LIBERTY_MEDIUM-based size.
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

	@Override
	public void a(float deltaTime) {
		game.checkCollisions();
		game.updateShipVisibility();
		
		// change the sea condition every 650 updates
		if(timer > 650) {
			// timer only exceeds 650 after 651 increments from 0, so the sea condition changes on
			// every 652nd call.
			timer = 0;
			game.cycleSeaCondition();
		} else {
			timer++;
		}
		
		if(isAllSunk()) {
			game.showInterstitialOnce();
			game.showLevelEnd(true);
		} else if(isDetected()) {
			// Adds startBonus minus the submarine's current bonus before the loss screen. For
			// example, a startBonus of 30 and a current bonus of 45 adds -15.
			state.addBonus(startBonus - state.getSubmarine().getBonus());
			game.showLevelEnd(false);
		}
	}

	@Override
	public void a() {
	
	}

	@Override
	public void onShipEvent(Ship ship) {
		// Each call counts once, whichever ship it names, so isAllSunk turns true after eight
		// calls.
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
		sb.append(" ").append("08.02.1941").append("    ");
		// Same radiogram number as the other briefings: 1000 plus the clock in milliseconds mod
		// 9000.
		sb.append(" Radiogram: ").append("" + (1000 + (new Date().getTime() % 9000)));
		sb.append("\n------------------------\n");
		sb.append("Patrol objective:\n\n");
		sb.append("Patrol grid: 41,42,43.\n");
		sb.append("Attack HX-106 convoy.");
		return sb.toString();
	}

}
