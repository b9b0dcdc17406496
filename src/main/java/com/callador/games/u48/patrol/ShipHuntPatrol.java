/*
 * Prepares ten liberty ships up front and releases them one at a time from a(float), with nothing
 * spawned in showBriefing. Each call also checks collisions and visibility and cycles the sea;
 * seven sinks win, while the first other event loses and restores the starting bonus.
 */
package com.callador.games.u48.patrol;

import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.model.Damage;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.Target;
import com.callador.games.u48.logic.ShipFactory;

import org.andengine.c.f.d;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShipHuntPatrol extends Patrol {

	private List<Ship> ships;
	private int tickCount;
	/**
	 * Index of the next unreleased ship; stops at 10 once all are out.
	 */
	private int nextShipIndex;
	private int idleTimer;
	private int escapedCount;
	private int sunkCount;

	public ShipHuntPatrol(SeaBattleScene game) {
		super(game);
		this.patrolNumber = 1;
		this.bonus = 20;
		createShips();
	}
	
	private void createShips() {
		Ship ship = null;
		ships = new ArrayList<Ship>();
		for (int i = 0; i < 10; i++) {
			 ship = ShipFactory.createSpawnShip(120, 360, 300, 400);
			 ship.setType(ShipFactory.randomLibertyType());
			 ship.setEscort(Damage.NONE);
			 ship.setSize(ShipFactory.getShipLength(ship.getType()) + 30);
			 Target target = new Target();
			 target.setSpotted(false);
			 target.setSunk(false);
			 target.setCapacity(ShipFactory.getShipCapacity(ship.getType()));
			 ship.getTargets().add(target);
			 ships .add(ship);
		}
	}
	
	@Override
	public void a(float pSecondsElapsed) {
		tickCount++;
		// release one prepared ship every 450 ticks
		if(tickCount % 450 == 0) {
			// Releases fall on calls 450, 900 and so on up to 4500; later multiples of 450 find no
			// ship left.
			if(nextShipIndex < ships.size()) {
				game.spawnEnemyShip(ships.get(nextShipIndex));
				nextShipIndex++;
			}
		}
		game.checkCollisions();
		game.updateShipVisibility();
		game.onSceneResume();
		
		// Climbs to 651, then the next call resets it and cycles the sea: one change every 652
		// calls.
		if(idleTimer > 650) {
			idleTimer = 0;
			game.cycleSeaCondition();
		} else {
			idleTimer++;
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
		escapedCount++;
	}
	
	public boolean isAllSunk() {
		// Seven of the ten ships are enough; every onShipEvent counts whatever ship it names.
		return sunkCount >= 7;
	}
	
	public boolean isFailed() {
		// Any single event fails, even before seven sinks.
		return escapedCount > 0;
	}

	@Override
	public void showBriefing() {
		game.showStartMessage(buildBriefing());
		game.centerSubmarine();
	}
	
	public String buildBriefing() {
		StringBuilder builder = new StringBuilder();
		builder.append(" ").append("U-48 Patrol number: " + getPatrolNumber() + "\n");
		// 1000 plus getTime() % 9000 gives a number from 1000 to 9999 after the epoch.
		builder.append(" ").append("01.05.1940").append("    ").append(" Radiogram: ").append("" + (1000 + (new Date().getTime() % 9000)));
		builder.append("\n------------------------\n");
		builder.append("Patrol objective:\n\n");
		builder.append("Patrol grid: 44,45,47,48\n");
		builder.append("Sink 7 ships.");
		return builder.toString();
	}

}
