package com.callador.games.u48.patrol;

import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.logic.SubmarineController;

import org.andengine.c.f.d;

/**
 * Base for all patrol missions; the constructor takes the player state from the game, so
 * getPlayerState() must already be set.
 */
public abstract class Patrol implements org.andengine.b.b.d {

	protected int patrolNumber;
	
	protected int bonus;
	
	protected SubmarineController state;
	
	protected SeaBattleScene game;
	
	protected int startBonus;
	
	public Patrol(SeaBattleScene game) {
		this.game = game;
		this.state = game.getPlayerState();
		// Bonus captured here is the baseline that abort() and subclasses restore or compare
		// against.
		this.startBonus = state.getSubmarine().getBonus();
	}
	
	public void start() {
		state.repairFully();
		state.reloadTorpedoes();
		showBriefing();
	}
	
	public int getPatrolNumber() {
		return patrolNumber;
	}
	
	public int getBonus() {
		return bonus;
	}

	public abstract void showBriefing();

	public void abort() {
		// Takes back bonus gained during the patrol, e.g. start 3, now 5 gives addBonus(-2).
		state.addBonus((state.getSubmarine().getBonus() - startBonus) * -1);
		game.showLevelEnd(false);
	}
	
	public boolean isWon() {
		return false;
	}

	public abstract void onShipEvent(Ship ship);

	public abstract void onEvent(d event);
	
}
