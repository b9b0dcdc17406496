package com.callador.games.u48.input;

import com.callador.games.u48.battle.NavigationController;
import com.callador.games.u48.model.Item;

import org.andengine.c.c_2;
import org.andengine.c.d.b;
import org.andengine.c.d.d;
import org.andengine.input.a.a_2;

public class MenuTouchHandler implements b {

    private NavigationController navigationController;

    public MenuTouchHandler(NavigationController navigationController) {
        this.navigationController = navigationController;
    }

    @Override
    public boolean a(a_2 event, d area, float x, float y) {
        // Acts only when event.g() holds, so a tap acts once. It always returns false, so the touch
        // is never reported as consumed.
        if (event.g() && area instanceof c_2) {
            Object tag = ((c_2) area).D();

            if ("back".equals(tag)) {
                // The "back" tag first shows the next upgrades once the equipment is complete, and
                // otherwise leaves the screen.
                if (navigationController.isEquipmentCompleted()) {
                    navigationController.showNextUpgrades();
                } else {
                    navigationController.backToPatrol();
                }
            } else if (tag instanceof Item) {
                // The upgrade is bought with the area's m() and n() values.
                navigationController.buyUpgrade(((c_2) area).m(),
                        ((c_2) area).n(),
                        (Item) tag);
            }
        }
        return false;
    }
}
