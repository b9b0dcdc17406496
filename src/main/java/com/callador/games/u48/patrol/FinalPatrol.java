/*
 * Closes the patrol sequence: the briefing shows a farewell radiogram, and each call to a(float)
 * asks the scene to advance the round, because isFinished always returns true. The ship and event
 * callbacks do nothing.
 */
package com.callador.games.u48.patrol;

import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.model.Ship;

import java.util.Date;

public class FinalPatrol extends Patrol {
	
	public FinalPatrol(SeaBattleScene game) {
		super(game);
	}

	@Override
	public void a(float deltaTime) {

		if(isFinished()) {
			game.advanceRound();
		}
	}

	@Override
	public void a() {
	
	}

	@Override
	public void onShipEvent(Ship ship) {
	
	}

	@Override
	public void onEvent(org.andengine.c.f.d event) {
		
	}

	public boolean isFinished() {
		return true;
	}

	@Override
	public void showBriefing() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(" ");
		// The radiogram number is 1000 plus the clock in milliseconds mod 9000, so it falls in
		// 1000 to 9999; a remainder of 4321 gives 5321.
		sb.append(" Radiogram: ").append("" + (1000 + (new Date().getTime() % 9000)));
		sb.append("\n------------------------\n");
		sb.append("It was the last patrol in this year:\n\n");
		sb.append("Congratulation you back to home.");
		game.showStartMessage(sb.toString());

	}



}
