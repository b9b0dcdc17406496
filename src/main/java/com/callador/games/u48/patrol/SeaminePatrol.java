/*
 * Sets up eight ships: three liberty ships that are the targets, then five destroyer-type ships in
 * a column at x + 70. showBriefing hands the submarine SEAMINE gear and two mines and spawns all
 * eight; each a(float) call checks collisions and visibility, cycles the sea, and ends with a win
 * after three target sinks or a loss after two other events. The mine gear is removed at either
 * end.
 */
package com.callador.games.u48.patrol;

import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.model.Damage;
import com.callador.games.u48.model.Equipment;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.model.Target;
import com.callador.games.u48.logic.ShipFactory;

import org.andengine.c.f.d;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SeaminePatrol extends Patrol {

	private List<Ship> convoyShips;
	private int tickCount;
	private int lostCount;
	private int sunkCount;
	private int tickCount2;
	/**
	 * Number of leading entries in convoyShips that count as targets; set to 3 from the offset
	 * table.
	 */
	private int targetCount = 0;
	
	public SeaminePatrol(SeaBattleScene game) {
		super(game);
		this.patrolNumber = 11;
		this.bonus = 50;
		createConvoys();
	}
	
	private void createConvoys() {
		this.convoyShips = new ArrayList<Ship>();
		int x[][] = {{0, 0}, {-90, 0}, {-180, 0} };
		// Taken from the table's length, so adding a target offset raises the win count with it.
		targetCount = x.length; 
		
		// Five ships at leader x + 70, y from -60 to 60 in steps of 30.
		int x2[][] = {{70, -60}, {70, -30}, {70, 0}, {70, 30}, {70, 60} };
		
		Ship convoy = ShipFactory.createSpawnShip(120, 360, 300, 400);
		convoy.setSize(ShipFactory.getShipLength(ShipType.LIBERTY_MEDIUM) + 10);
		for (int[] v: x) {
			 Ship ship = createMine();
			 ship.setX(convoy.getX() + v[0]);
			 ship.setY(convoy.getY() + v[1]);
			 ship.setTargetX(convoy.getTargetX() + v[0]);
			 ship.setTargetY(convoy.getTargetY() + v[1]);
			 ship.setSize(convoy.getSize());
			 // Target ships are added first, so subList(0, targetCount) picks exactly them.
			 convoyShips.add(ship);
		}
		
		for (int[] v: x2) {
			 Ship ship = createCargo();
			 ship.setX(convoy.getX() + v[0]);
			 ship.setY(convoy.getY() + v[1]);
			 ship.setTargetX(convoy.getTargetX() + v[0]);
			 ship.setTargetY(convoy.getTargetY() + v[1]);
			 ship.setSize(convoy.getSize());
			 convoyShips .add(ship);
		}
		
	}
	
	private Ship createMine() {
		 // Random liberty type with size enlarged by 20; position and target are replaced in
		 // createConvoys.
		 Ship ship = ShipFactory.createSpawnShip(0, 40, 300, 400);
		 ship.setType(ShipFactory.randomLibertyType());
		 ship.setEscort(Damage.MEDIUM);
		 ship.setSize(ShipFactory.getShipLength(ship.getType()) + 20);
		 Target target = new Target();
		 target.setSpotted(false);
		 target.setSunk(false);
		 target.setCapacity(ShipFactory.getShipCapacity(ship.getType()));
		 ship.getTargets().add(target);
		 return ship;
	}
	
	private Ship createCargo() {
		 // Destroyer type from ShipFactory, escort Damage.NONE; these five are never counted as
		 // sinks.
		 Ship ship = ShipFactory.createSpawnShip(0, 60, 300, 400);
		 ship.setType(ShipFactory.destroyerType());
		 ship.setEscort(Damage.NONE);
		 ship.setSize(ShipFactory.getShipLength(ship.getType()) + 20);
		 Target target = new Target();
		 target.setSpotted(false);
		 target.setSunk(false);
		 target.setCapacity(ShipFactory.getShipCapacity(ship.getType()));
		 ship.getTargets().add(target);
		 return ship;
	}
	
	@Override
	public void a(float pSecondsElapsed) {
		tickCount2++;
		game.checkCollisions();
		game.updateShipVisibility();
		
		if(tickCount > 650) {
			tickCount = 0;
			game.cycleSeaCondition();
		} else {
			tickCount++;
		}
		
		// Both outcomes take back the SEAMINE gear and zero the mines set in showBriefing.
		if(isAllSunk()) {
			game.showInterstitialOnce();
			game.showLevelEnd(true);
			state.getSubmarine().getEquipment().remove(Equipment.SEAMINE);
			state.getSubmarine().setMines(0);
		} else if(isFailed()) {
			// Bonus is restored, and the mines end at 0 either way.
			state.addBonus(startBonus - state.getSubmarine().getBonus());
			game.showLevelEnd(false);
			state.getSubmarine().getEquipment().remove(Equipment.SEAMINE);
			state.getSubmarine().setMines(0);
		}
		
	}

	@Override
	public void a() {
		
	}

	@Override
	public void onShipEvent(Ship ship) {
		// Sinks of the five later ships are ignored; e.g. sinking two targets and one
		// destroyer-type ship leaves sunkCount at 2. Matching uses Ship.equals.
		if(convoyShips.subList(0, targetCount).contains(ship)) {
			sunkCount++;
		}
	}

	@Override
	public void onEvent(d event) {
		// Counts every onEvent, whichever ship it concerns.
		lostCount++;
	}
	
	public boolean isAllSunk() {
		// Sinking the three lead ships wins.
		return sunkCount >= targetCount;
	}
	
	public boolean isFailed() {
		// The first event is tolerated; the second fails the patrol.
		return lostCount > 1;
	}

	@Override
	public void showBriefing() {
		// Gear and 2 mines must be set before updateMines() and before the ships spawn.
		state.getSubmarine().getEquipment().add(Equipment.SEAMINE);
		state.getSubmarine().setMines(2);
		game.updateMines();
		game.showStartMessage(buildBriefing());
		game.moveSubmarineTo(540, 240);
		for (Ship ship: convoyShips) {
			game.spawnEnemyShip(ship);
		}
		

	}
	
	public String buildBriefing() {
		StringBuilder builder = new StringBuilder();
		builder.append(" ").append("U-48 Patrol number: " + getPatrolNumber() + "\n");
		builder.append(" ").append("22.05.1941").append("    ").append(" Radiogram: ").append("" + (1000 + (new Date().getTime() % 9000)));
		builder.append("\n------------------------\n");
		builder.append("Patrol objective:\n\n");
		builder.append("Patrol grid: 47,71.\n");
		builder.append("Attack SC-32 convoy.");
		return builder.toString();
	}

}
