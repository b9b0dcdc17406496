/*
 * Runs an open-ended patrol: each a(float) call advances timers that spawn ships from
 * MissionFactory, then checks collisions and visibility and cycles the sea condition. It never
 * ends the level itself, abort() does nothing and isWon() returns true.
 */
package com.callador.games.u48.patrol;

import com.callador.games.u48.battle.MissionFactory;
import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.model.Equipment;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.logic.RankHelper;

import org.andengine.c.f.d;

import java.util.Date;
import java.util.Random;

public class OpenSeaPatrol extends Patrol {
	
	private int eventTimer = 0;
	private int shipsLeft = 0;
	private int destroyerCount = 0;
	
	/**
	 * Starts at 0, so the first call spawns at once; later gaps are 250 to 349 calls.
	 */
	private int nextSpawnTick;
	
	private int spawnTimer;
	private int milkCowTimer = 0;
	private int supplyTimer = 0;
	
	private Random random;
	private int airTimer;
	
	public OpenSeaPatrol(SeaBattleScene game) {
		super(game);
		random = new Random(new Date().getTime());
		// Starting at 1800 makes the first call exceed it and launch the first wave.
		airTimer = 1800;
		supplyTimer = random.nextInt(2000) + 3000;
	}
	
	@Override
	public void a(float pSecondsElapsed) {
		spawnTimer++;
		airTimer++;
		milkCowTimer++;
		supplyTimer--;
		
		// Without MILKCOW the timer keeps growing, so gaining it later spawns on the next call.
		if(milkCowTimer > 5400 && state.hasEquipment(Equipment.MILKCOW)) {
			game.spawnNextShip();
			milkCowTimer = 0;
		}
		
		if(supplyTimer < 0) {
			supplyTimer = random.nextInt(2000) + 3000;
			game.spawnEnemyShip(MissionFactory.createShip(3));
		}
		
		if(spawnTimer >= nextSpawnTick) {
			nextSpawnTick = random.nextInt(100) + 250;
			spawnTimer= 0;
			game.spawnEnemyShip(MissionFactory.createShip(1));
		}
		
		if(airTimer > 1800) {
			// One ship per rank level; level 0 spawns none and still resets the timer.
			int count = RankHelper.getRankLevel(RankHelper.getRankForScore(state.getSubmarine().getScore()));
			for (int i = 0; i < count; i++) {
				game.spawnEnemyShip(MissionFactory.createShip(2));
			}	
			airTimer = 0;
		}
		
		game.checkCollisions();
		game.updateShipVisibility();
		
		if(eventTimer > 650) {
			eventTimer = 0;
			game.cycleSeaCondition();
		} else {
			eventTimer++;
		}
		
	}
	
	@Override
	public void a() {
		
	}
	
	@Override
	public void onShipEvent(Ship ship) {
		if(ShipType.DESTORYER.equals(ship.getType())) {
			destroyerCount--;
		} else {
			shipsLeft--;
		}
	}
	
	@Override
	public void onEvent(d event) {
		shipsLeft--;
	}


	@Override
	public void abort() {
		
	}
	
	@Override
	public boolean isWon() {
		return true;
	}

	@Override
	public void showBriefing() {
		
	}
	
}
