/*
 * Builds four big liberty ships with Damage.HEAVY escort in a fixed formation and spawns them with
 * the submarine centred; torpedoes stay as start() reloaded them. Each a(float) call checks
 * collisions and visibility, cycles the sea on every 652nd call, and ends the level when isAllSunk
 * or isFailed holds.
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

/**
 * Four heavily damaged big liberty ships; all must be sunk before any onEvent arrives.
 */
public class SC35Patrol extends Patrol {

	private List<Ship> convoyShips;
	/**
	 * Rises to 651, then the next a(float) call resets it and cycles the sea condition.
	 */
	private int tickCount;
	private int lostCount;
	private int sunkCount;
	
	public SC35Patrol(SeaBattleScene game) {
		super(game);
		this.patrolNumber = 12;
		this.bonus = 30;
		createConvoy();
	}
	
	private void createConvoy() {
		this.convoyShips = new ArrayList<Ship>();
		int x[][] = {{0, 0}, {-90, 0}, {-180, 0}, {-180, 40} };
		
		// The leader only lends its position, target and size; it is not listed or spawned.
		Ship convoy = ShipFactory.createSpawnShip(120, 360, 300, 400);
		convoy.setSize(ShipFactory.getShipLength(ShipType.LIBERTY_BIG));
		for (int[] v: x) {
			 Ship ship = createHeavyShip();
			 ship.setX(convoy.getX() + v[0]);
			 ship.setY(convoy.getY() + v[1]);
			 ship.setTargetX(convoy.getTargetX() + v[0]);
			 ship.setTargetY(convoy.getTargetY() + v[1]);
			 // Every ship takes the leader's size, replacing the one set in createHeavyShip.
			 ship.setSize(convoy.getSize());
			 convoyShips .add(ship);
		}
	}
	
	private Ship createHeavyShip() {
		 Ship ship = ShipFactory.createSpawnShip(120, 360, 300, 400);
		 ship.setType(ShipType.LIBERTY_BIG);
		 ship.setEscort(Damage.HEAVY);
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
		
		// A win in this call takes precedence over a loss.
		if(isAllSunk()) {
			game.showInterstitialOnce();
			game.showLevelEnd(true);
		} else if(isFailed()) {
			// Undo bonus changes from this patrol before showing the loss.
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
	}

	@Override
	public void onEvent(d event) {
		lostCount++;
	}
	
	public boolean isAllSunk() {
		// Four ships are listed, and each onShipEvent counts once whatever ship it names.
		return sunkCount >= convoyShips.size();
	}
	
	public boolean isFailed() {
		// One onEvent is enough to fail.
		return lostCount > 0;
	}

	@Override
	public void showBriefing() {
		// Ships spawn here, after start() has repaired the submarine and reloaded torpedoes.
		game.showStartMessage(buildBriefing());
		game.centerSubmarine();
		for (Ship ship: convoyShips) {
			game.spawnEnemyShip(ship);
		}
	}
	
	public String buildBriefing() {
		StringBuilder builder = new StringBuilder();
		builder.append(" ").append("U-48 Patrol number: " + getPatrolNumber() + "\n");
		// The radiogram number is 1000 plus getTime() % 9000, giving 1000 to 9999 after the epoch.
		builder.append(" ").append("12.07.1941").append("    ").append(" Radiogram: ").append("" + (1000 + (new Date().getTime() % 9000)));
		builder.append("\n------------------------\n");
		builder.append("Patrol objective:\n\n");
		builder.append("Patrol grid: 44,47\n");
		builder.append("Attack SC-35 convoy.");
		return builder.toString();
	}

}
