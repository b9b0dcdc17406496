package com.callador.games.u48.patrol;

import com.callador.games.u48.battle.SeaBattleScene;
import com.callador.games.u48.model.Damage;
import com.callador.games.u48.model.Ship;
import com.callador.games.u48.model.ShipType;
import com.callador.games.u48.model.Target;
import com.callador.games.u48.logic.ShipFactory;
import com.callador.games.u48.sprites.ShipSprite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Patrol 9: only a lone merchant at first. The convoy of six merchants and nine escorts spawns
 * after 2000 updates, and sinking the lone ship draws the escorts to it.
 */
public class Hx112ConvoyPatrol extends Patrol {
	/**
	 * This is the lone ship. It is never in convoy.
	 */
	private Ship target;
	/**
	 * targetX > 0 marks a pending escort call. A recorded x of 0 or below counts as no call.
	 */
	private int targetX;
	private int targetY;
	
	private List<Ship> convoy;
	private int timer;
	private int elapsed;
	
	private int detections;
	private int sunkCount;
	
	// number of merchants that have to be sunk; escorts do not count
	private int convoySize = 0;
	
	public Hx112ConvoyPatrol(SeaBattleScene game) {
		super(game);
		
		patrolNumber = 9;
		bonus = 50;
		
		buildTargets();
	}
	
	private void buildTargets() {
		convoy = new ArrayList<Ship>();
		// convoy formation offsets relative to the lead position
		int[][] positions = new int[][]{
				new int[]{0,0}, 
				new int[]{0,30}, 
				new int[]{-90,0},
				new int[]{-90,30},
				new int[]{-180,0},
				new int[]{-180,30}};
		convoySize = positions.length;
		
		int[][] escort = new int[][]{
				new int[]{90,30}, 
				new int[]{90,0},
				new int[]{0,-20}, 
				new int[]{0,50},
				new int[]{-90,-20},
				new int[]{-90,-50},
				new int[]{-180,-20},
				new int[]{90,50}, 
				new int[]{-180,60}};

		Ship spawn0 = ShipFactory.createSpawnShip(120, 360, 300, 400);
		spawn0.setSize(ShipFactory.getShipLength(ShipType.LIBERTY_MEDIUM) + 20);
		for (int[] p : positions) {
			Ship new1 = createMerchant();
			new1.setX(spawn0.getX() + p[0]);
			new1.setY(spawn0.getY() + p[1]);
			new1.setTargetX(spawn0.getTargetX() + p[0]);
			new1.setTargetY(spawn0.getTargetY() + p[1]);
			new1.setSize(spawn0.getSize());
			
			convoy.add(new1);
		}
		
		for (int[] p : escort) {
			Ship new1 = createEscort();
			new1.setX(spawn0.getX() + p[0]);
			new1.setY(spawn0.getY() + p[1]);
			new1.setTargetX(spawn0.getTargetX() + p[0]);
			new1.setTargetY(spawn0.getTargetY() + p[1]);
			new1.setSize(spawn0.getSize());
			
			convoy.add(new1);
		}
		
		// target keeps createMerchant's own spawn values and size, since no offset or spawn0 size
		// is applied to it.
		target = createMerchant();
	}
	
	private Ship createMerchant() {
		Ship ship1 = ShipFactory.createSpawnShip(0, 40, 300, 400);
		ship1.setType(ShipFactory.randomLibertyType());
		ship1.setEscort(Damage.MEDIUM);
		ship1.setSize(ShipFactory.getShipLength(ship1.getType()) + 20);
		
		Target target = new Target();
		target.setSunk(false);
		target.setSpotted(false);
		target.setCapacity(ShipFactory.getShipCapacity(ship1.getType()));
		ship1.getTargets().add(target);
		
		return ship1;
	}
	
	private Ship createEscort() {
		Ship ship1 = ShipFactory.createSpawnShip(0, 60, 300, 400);
		ship1.setType(ShipFactory.destroyerType());
		ship1.setEscort(Damage.NONE);
		ship1.setSize(ShipFactory.getShipLength(ship1.getType()) + 20);
		
		Target target = new Target();
		target.setSunk(false);
		target.setSpotted(false);
		target.setCapacity(ShipFactory.getShipCapacity(ship1.getType()));
		ship1.getTargets().add(target);
		
		return ship1;
	}

	@Override
	public void a(float deltaTime) {
		elapsed++;
		game.checkCollisions();
		game.updateShipVisibility();
		
		// the convoy only appears after 2000 updates
		if(elapsed == 2000) {
			for (Ship ship : convoy) {
				game.spawnEnemyShip(ship);
			}
		}
		
		// send the escorts to where the lone ship was sunk
		if(elapsed > 2000 && targetX > 0) {
			int x = targetX;
			// targetX is cleared before repositioning, so each recorded sinking sends the escorts only
			// once.
			targetX = 0;
			List<Ship> escort = new ArrayList<Ship>();
			for (Ship ship : convoy) {
				// Escorts are picked by type DESTORYER, not by their position in the list.
				if(ShipType.DESTORYER.equals(ship.getType())) {
					escort.add(ship);
				}
			}
			game.repositionShips(x, targetY, escort, 30);
		}
		
		// change the sea condition every 650 updates
		if(timer > 650) {
			timer = 0;
			game.cycleSeaCondition();
		} else {
			timer++;
		}
		
		if(isAllSunk()) {
			game.showInterstitialOnce();
			game.showLevelEnd(true);
		} else if(isDetected()) {
			state.addBonus(startBonus - state.getSubmarine().getBonus());
			game.showLevelEnd(false);
		}
	}

	@Override
	public void a() {
	
	}

	@Override
	public void onShipEvent(Ship ship) {
		// Only the convoy's merchants, its first convoySize entries, count.
		if(convoy.subList(0, convoySize).contains(ship)) {
			sunkCount++;
		}
		// Only the lone ship, and only before any detection, triggers the escort call.
		if(ship == target &&  detections < 1) {
			ShipSprite sprite = game.findShipSprite(target);
			if(sprite != null) {
				targetX = (int) sprite.m();
				// The escort point is 30 above the sprite's y.
				targetY = (int) sprite.n() - 30;
			}
		}
	}

	@Override
	public void onEvent(org.andengine.c.f.d event) {
		detections++;
		
	}

	public boolean isAllSunk() {
		// sunkCount counts the convoy's merchants only, not the lone ship or the escorts.
		return sunkCount >= convoySize;
	}
	
	public boolean isDetected() {
		// One detection is tolerated and the second is a loss. The first detection still blocks
		// the escort call in onShipEvent.
		return detections > 1;
	}

	@Override
	public void showBriefing() {
		game.showStartMessage(getBriefing());
		// Only the lone ship spawns at the start. The convoy waits for update 2000.
		game.moveSubmarineTo(540, 240);
		
		game.spawnEnemyShip(target);
	}

	public String getBriefing() {	
		StringBuilder sb = new StringBuilder();
		sb.append(" ").append("U-48 Patrol number: " + getPatrolNumber() + "\n");
		sb.append(" ").append("10.03.1941").append("    ");
		sb.append(" Radiogram: ").append("" + (1000 + (new Date().getTime() % 9000)));
		sb.append("\n------------------------\n");
		sb.append("Patrol objective:\n\n");
		sb.append("Patrol grid: 47,71.\n");
		sb.append("Attack HX-112 convoy.");
		return sb.toString();
	}

}
