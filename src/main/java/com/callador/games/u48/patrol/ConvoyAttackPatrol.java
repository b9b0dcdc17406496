/*
 * Builds a fourteen-ship formation in the constructor and spawns it in bad weather during
 * showBriefing. Each a(float) call checks collisions and visibility, then ends the level as won
 * once sinks plus other events reach the list size or torpedoes run out.
 */
package com.callador.games.u48.patrol;

import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.model.Damage;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.model.Target;
import com.callador.games.u48.model.Weather;
import com.callador.games.u48.logic.ShipFactory;

import org.andengine.c.f.d;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fourteen-ship convoy spawned at once; the patrol ends when events account for every ship or the
 * torpedoes are gone.
 */
public class ConvoyAttackPatrol extends Patrol {

	/**
	 * Filled once in createConvoy; its size, 14, is the total that isConvoyDone compares against.
	 */
	private List<Ship> convoyShips;
	private int escapedCount;
	private int sunkCount;
	
	public ConvoyAttackPatrol(SeaBattleScene game) {
		super(game);
		this.patrolNumber = 10;
		this.bonus = 50;
		createConvoy();
	}
	
	private void createConvoy() {
		this.convoyShips = new ArrayList<Ship>();
		// formation offsets relative to the lead ship
		int x[][] = {{90, 0}, {0, 0}, {0, -30}, {0, 30}, {-90, -60}, {-90, -30}, {-90, 30}, {-90, 60}, 
				{-180, -60}, {-180, -30}, {-180, 0}, {-180, 30}, {-180, 60}, {-270, 0}  };
		// Only supplies the start, target and size for every ship; it is never listed or spawned.
		Ship convoy = ShipFactory.createSpawnShip(0, 360, 300, 400);
		convoy.setSize(ShipFactory.getShipLength(ShipType.LIBERTY_MEDIUM) + 10);
		// Offsets move both start and target, so the shape holds along the route: {-90, 30} places
		// a ship at leader x - 90, y + 30.
		for (int[] v: x) {
			 Ship ship = createEscort();
			 ship.setX(convoy.getX() + v[0]);
			 ship.setY(convoy.getY() + v[1]);
			 ship.setTargetX(convoy.getTargetX() + v[0]);
			 ship.setTargetY(convoy.getTargetY() + v[1]);
			 ship.setSize(convoy.getSize());
			 convoyShips.add(ship);
		}
	}
	
	/**
	 * Random liberty type and one unspotted Target sized to that type; the spawn point and size
	 * are replaced in createConvoy.
	 */
	private Ship createEscort() {
		 Ship ship = ShipFactory.createSpawnShip(30, 420, 300, 400);
		 ship.setType(ShipFactory.randomLibertyType());
		 ship.setEscort(Damage.NONE);
		 ship.setSize(ShipFactory.getShipLength(ship.getType()) + 10);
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
		if(isConvoyDone()) {
			game.showInterstitialOnce();
			game.showLevelEnd(true);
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
	
	public boolean isConvoyDone() {
		// Example: 9 sunk plus 5 other events gives 14, ending the patrol with torpedoes left.
		return (escapedCount + sunkCount) >= convoyShips.size() || state.getSubmarine().getTorpedoes() < 1;
	}

	@Override
	public void showBriefing() {
		game.showStartMessage(buildBriefing());
		game.moveSubmarineTo(540, 240);
		for (Ship ship: convoyShips) {
			game.spawnEnemyShip(ship);
		}
		game.setSeaCondition(Weather.BAD);
	}
	
	public String buildBriefing() {
		StringBuilder builder = new StringBuilder();
		builder.append(" ").append("U-48 Patrol number: " + getPatrolNumber() + "\n");
		// getTime() % 9000 is 0 to 8999 for dates after the epoch, so the number runs from 1000 to
		// 9999.
		builder.append(" ").append("21.04.1940").append("    ").append(" Radiogram: ").append("" + (1000 + (new Date().getTime() % 9000)));
		builder.append("\n------------------------\n");
		builder.append("Large convoy has been detected!\n");
		builder.append("Patrol objective:\n\n");
		builder.append("Patrol grid: 41,44,47\n");
		builder.append("Attack HX-120 convoy.");
		return builder.toString();
	}

}
