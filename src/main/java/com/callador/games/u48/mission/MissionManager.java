/*
 * Keeps the one active Patrol for a battle: createPatrol picks its class from an index and stores
 * it, and the other methods pass game events and turn control to it. Sunk ships reach the patrol's
 * onShipEvent either directly or through a destroyed sprite, and removed ships reach onEvent.
 * reset() starts the stored patrol and endTurn() aborts it.
 */
package com.callador.games.u48.mission;

import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.patrol.ConvoyAttackPatrol;
import com.callador.games.u48.patrol.DoubleConvoyPatrol;
import com.callador.games.u48.patrol.FinalPatrol;
import com.callador.games.u48.patrol.HeavyConvoyPatrol;
import com.callador.games.u48.patrol.Hx106ConvoyPatrol;
import com.callador.games.u48.patrol.Hx108ConvoyPatrol;
import com.callador.games.u48.patrol.Hx112ConvoyPatrol;
import com.callador.games.u48.patrol.LargeConvoyPatrol;
import com.callador.games.u48.patrol.LibertyConvoyPatrol;
import com.callador.games.u48.patrol.OpenSeaPatrol;
import com.callador.games.u48.patrol.Patrol;
import com.callador.games.u48.patrol.SC35Patrol;
import com.callador.games.u48.patrol.ScConvoyPatrol;
import com.callador.games.u48.patrol.Sc7ConvoyPatrol;
import com.callador.games.u48.patrol.SeaminePatrol;
import com.callador.games.u48.patrol.SeamineConvoyPatrol;
import com.callador.games.u48.patrol.ShipHuntPatrol;
import com.callador.games.u48.patrol.SinkTwoShipsPatrol;
import com.callador.games.u48.patrol.StormConvoyPatrol;
import com.callador.games.u48.sprites.ShipSprite;

import org.andengine.c.f.d;

public class MissionManager {
	/**
	 * Set only by createPatrol, and every other method calls through it, so createPatrol must run
	 * first.
	 */
	private Patrol patrol;
	public void registerSunkShip(Ship ship) {
		patrol.onShipEvent(ship);
	}
	
	public void registerRemovedShip(d event) {
		patrol.onEvent(event);
	}
	
	/**
	 * Only a ShipSprite whose getShip() is a Ship counts as a sink; any other event, or a sprite
	 * with no ship, is dropped before reaching the patrol.
	 */
	public void registerDestroyedShip(d event) {
		if(event instanceof ShipSprite) {
			ShipSprite sprite = (ShipSprite)event;
			if(sprite.getShip() instanceof Ship) {
				registerSunkShip(sprite.getShip()); 
			} 
		}
	}

	/**
	 * Patrol.start() repairs the submarine and reloads torpedoes before calling showBriefing,
	 * where the convoy patrols spawn their ships.
	 */
	public void reset() {
		patrol.start();
	}
	
	public Patrol getPatrol() {
		return patrol;
	}
	
	/**
	 * The base abort() takes back bonus gained and shows a lost level end, while OpenSeaPatrol
	 * overrides it to do nothing.
	 */
	public void endTurn() {
		patrol.abort();
	}


	/**
	 * Replaces the current patrol on each call; for the shown patrols the case number matches the
	 * patrolNumber their constructors set, e.g. 12 gives SC35Patrol with number 12. Constructors
	 * read the bonus and build ships, but nothing spawns until reset().
	 */
	public org.andengine.b.b.d createPatrol(SeaBattleScene game, int gpsIndex) {
		switch (gpsIndex) {
	    case 0:
	    	patrol = new OpenSeaPatrol(game);
	        break;
	    case 1:
	    	patrol = new ShipHuntPatrol(game);
	        break;
	    case 2:
	    	patrol = new ScConvoyPatrol(game);
	        break;
	    case 3:
	    	patrol = new DoubleConvoyPatrol(game);
	        break;
	    case 4:
	    	patrol = new StormConvoyPatrol(game);
	    	break;
	    case 5:
	    	patrol = new Sc7ConvoyPatrol(game);
	    	break;
	    case 6:
	    	patrol = new SinkTwoShipsPatrol(game);
	    	break;
	    case 7:
	    	patrol = new Hx106ConvoyPatrol(game);
	    	break;
	    case 8:
	    	patrol = new Hx108ConvoyPatrol(game);
	    	break;
	    case 9:
	    	patrol = new Hx112ConvoyPatrol(game);
	    	break;
	    case 10:
	    	patrol = new ConvoyAttackPatrol(game);
	    	break;
	    case 11:
	    	patrol = new SeaminePatrol(game);
	    	break;
	    case 12:
	    	patrol = new SC35Patrol(game);
	    	break;
	    case 13:
	    	patrol = new LibertyConvoyPatrol(game);
	    	break;
	    case 14:
	    	patrol = new SeamineConvoyPatrol(game);
	    	break;
	    case 15:
	    	patrol = new LargeConvoyPatrol(game);
	    	break;
	    case 16:
	    	patrol = new HeavyConvoyPatrol(game);
	    	break;
	    case 17:
	    	patrol = new FinalPatrol(game);
	    	break;
	    // Any index outside 0 to 17, including negatives, gets the same open-sea patrol as case 0.
	    default:
	    	patrol = new OpenSeaPatrol(game);
	    	break;
		}
		return patrol;
	}
}
