/*
 * Builds four big liberty ships in formation, then in showBriefing sets the torpedo load to 12,
 * centres the submarine and spawns them. Each a(float) call checks collisions and visibility,
 * cycles the sea condition on a fixed count, and ends the level as won after four sinks or as lost
 * after the first other event, restoring the starting bonus.
 */
package com.callador.games.u48.patrol;

import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.model.Damage;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.model.Target;
import com.callador.games.u48.logic.ShipFactory;

import org.andengine.c.f.d;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LibertyConvoyPatrol extends Patrol {

	private List<Ship> convoyShips;
	/**
	 * Counts calls to a(float): it climbs to 651 and the next call resets it and cycles the sea,
	 * so the sea changes on every 652nd call.
	 */
	private int tickCount;
	private int lostCount;
	private int depthCharges;
	
    private int sunkCount;
	
	public LibertyConvoyPatrol(SeaBattleScene game) {
		super(game);
		this.patrolNumber = 13;
		this.bonus = 30;
		createConvoy();
	}
	
	private void createConvoy() {
		this.convoyShips = new ArrayList<Ship>();
		int x[][] = {{0, 0}, {-90, 0}, {-180, 0}, {-180, 40} };
		
		// Reference for position, target and size only; it is not added to convoyShips.
		Ship convoy = ShipFactory.createSpawnShip(0, 360, 300, 400);
		convoy.setSize(ShipFactory.getShipLength(ShipType.LIBERTY_BIG));
		for (int[] v: x) {
			 Ship ship = createShip();
			 ship.setX(convoy.getX() + v[0]);
			 ship.setY(convoy.getY() + v[1]);
			 ship.setTargetX(convoy.getTargetX() + v[0]);
			 ship.setTargetY(convoy.getTargetY() + v[1]);
			 ship.setSize(convoy.getSize());
			 convoyShips .add(ship);
		}
	}
	
	private Ship createShip() {
		 // Start point and target from createSpawnShip are overwritten by createConvoy's offsets.
		 Ship ship = ShipFactory.createSpawnShip(120, 360, 300, 400);
		 ship.setType(ShipType.LIBERTY_BIG);
		 ship.setEscort(Damage.MEDIUM);
		 ship.setSize(ShipFactory.getShipLength(ship.getType()));
		 Target target = new Target();
		 target.setSpotted(false);
		 target.setSunk(false);
		 target.setCapacity(ShipFactory.getShipCapacity(ship.getType()));
		 ship.getTargets().add(target);
		 return ship;
	}
	
	@Override
	public void a(float pSecondsElapsed) {
		game.checkCollisions();
		game.updateShipVisibility();
		
		if(tickCount > 650) {
			tickCount = 0;
			game.cycleSeaCondition();
		} else {
			tickCount++;
		}
		
		if(isAllSunk()) {
			game.showInterstitialOnce();
			game.showLevelEnd(true);
		} else if(isFailed()) {
			// Runs only when the win check did not fire in this call.
			state.addBonus(startBonus - state.getSubmarine().getBonus());
			game.showLevelEnd(false);
		}
		
	}

	@Override
	public void a() {
		
	}

	@Override
	public void onShipEvent(Ship ship) {
		sunkCount++;
		depthCharges++;
	}

	@Override
	public void onEvent(d event) {
		lostCount++;
	}
	
	public boolean isAllSunk() {
		// Every onShipEvent counts, whichever ship it names; four are spawned.
		return sunkCount >= convoyShips.size();
	}
	
	public boolean isFailed() {
		return lostCount > 0;
	}

	@Override
	public void showBriefing() {
		// start() calls reloadTorpedoes() before showBriefing, so this call comes after it.
		state.loadTorpedoes(12);
		game.showStartMessage(buildBriefing());
		game.centerSubmarine();
		for (Ship ship: convoyShips) {
			game.spawnEnemyShip(ship);
		}
	}
	
	public String buildBriefing() {
		StringBuilder builder = new StringBuilder();
		builder.append(" ").append("U-48 Patrol number: " + getPatrolNumber() + "\n");
		builder.append(" ").append("20.09.1941").append("    ").append(" Radiogram: ").append("" + (1000 + (new Date().getTime() % 9000)));
		builder.append("\n------------------------\n");
		builder.append("Patrol objective:\n\n");
		builder.append("Patrol grid: 44,47\n");
		builder.append("Attack HX-148 convoy.");
		return builder.toString();
	}

}
