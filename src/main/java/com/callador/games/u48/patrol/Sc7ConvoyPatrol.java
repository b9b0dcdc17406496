/*
 * Sets up patrol 5 at night: six unescorted merchants in a formation, spawned with the submarine
 * centred and the sea condition set to Weather.NIGHT. Each call to a(float) checks collisions and
 * visibility. It then ends the level as a win once the sinking count reaches six, or as a loss
 * after any detection. Through firstContact, the first sinking also decides whether the ships are
 * sent toward 360, 0.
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

public class Sc7ConvoyPatrol extends Patrol {
	private List<Ship> targets;
	private boolean firstContact;
	
	private int detections;
	private int sunkCount;
	
	public Sc7ConvoyPatrol(SeaBattleScene game) {
		super(game);
		
		patrolNumber = 5;
		bonus = 50;
		
		buildTargets();
	}
	
	private void buildTargets() {
		targets = new ArrayList<Ship>();
		// convoy formation offsets relative to the lead position
		int[][] positions = new int[][]{
				new int[]{-180,0}, 
				new int[]{-90,0}, 
				new int[]{-45,40},
				new int[]{-45,-60},
				new int[]{-110,40},
				new int[]{-110,-60}};

		// spawn0 is only a reference. Its size, the LIBERTY_MEDIUM length plus 40, replaces the
		// plus-30 size that createMerchant gives each ship.
		Ship spawn0 = ShipFactory.createSpawnShip(120, 360, 300, 400);
		spawn0.setSize(ShipFactory.getShipLength(ShipType.LIBERTY_MEDIUM) + 40);
		// Index 0 in targets is the ship at offset -180, 0, which onShipEvent treats as the lead.
		for (int[] p : positions) {
			Ship new1 = createMerchant();
			new1.setX(spawn0.getX() + p[0]);
			new1.setY(spawn0.getY() + p[1]);
			// The target gets the same offset as the position, so the formation keeps its
			// shape along the whole route.
			new1.setTargetX(spawn0.getTargetX() + p[0]);
			new1.setTargetY(spawn0.getTargetY() + p[1]);
			new1.setSize(spawn0.getSize());
			
			targets.add(new1);
		}
	}
	
	private Ship createMerchant() {
		Ship ship1 = ShipFactory.createSpawnShip(120, 360, 300, 400);
		ship1.setType(ShipFactory.randomLibertyType());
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
		// Counts every call, whichever ship it names, so six calls satisfy isAllSunk.
		sunkCount++;
		
		// the convoy turns away unless the first sinking was the lead ship
		if(!firstContact) {
			firstContact = true;
			// indexOf returns -1 for a ship not in targets, and since -1 is not 0 that case also
			// sends the ships to 360, 0.
			int ndx = targets.indexOf(ship);
			if(ndx != 0) {
				game.moveShipsTo(360, 0);
			}
		}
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

		// The night condition is applied only after every ship has been spawned.
		game.setSeaCondition(Weather.NIGHT);
	}

	public String getBriefing() {	
		StringBuilder sb = new StringBuilder();
		sb.append(" ").append("U-48 Patrol number: " + getPatrolNumber() + "\n");
		sb.append(" ").append("30.10.1940").append("    ");
		sb.append(" Radiogram: ").append("" + (1000 + (new Date().getTime() % 9000)));
		sb.append("\n------------------------\n");
		sb.append("Patrol objective:\n\n");
		sb.append("Patrol grid: 44,47\n");
		sb.append("Attack SC-7 convoy.");
		return sb.toString();
	}

}
