/*
 * Runs a main-menu action when event.g() holds and a c_2 area whose D() value is a MenuOption is
 * touched. A switch maps five cases to starting or continuing a patrol, showing help or settings,
 * or exiting.
 */
package com.callador.games.u48.input;

import com.callador.games.u48.menu.screen.MainMenuScreen;
import com.callador.games.u48.model.MenuOption;

import org.andengine.c.c_2;
import org.andengine.c.d.b;
import org.andengine.c.d.d;
import org.andengine.input.a.a_2;

public class MenuSelectionHandler implements b {

    private MainMenuScreen mainMenuController;

    public MenuSelectionHandler(MainMenuScreen mainMenuController) {
        this.mainMenuController = mainMenuController;
    }

    @Override
    public boolean a(a_2 event, d area, float x, float y) {
        // When g() is false nothing runs and the method returns true, so false only comes from a
        // g() event on an unsuitable area.
        if (event.g()) {
            if (area instanceof c_2) {
                Object tag = ((c_2) area).D();
                if (tag instanceof MenuOption) {
                    // A MenuOption value with no matching case leaves the switch without action
                    // and still returns true.
                    switch ((MenuOption) tag) {
                        case NEW_PATROL:
                            mainMenuController.startNewPatrol();
                            break;

                        case CONTINUE_PATROL:
                            mainMenuController.continuePatrol();
                            break;

                        case HELP:
                            mainMenuController.showHelp();
                            break;

                        case SETTINGS:
                            mainMenuController.showSettings();
                            break;

                        case EXIT:
                            mainMenuController.exit();
                            break;
                    }
                } else {
                    // A c_2 whose D() value is not a MenuOption returns false, so the touch is not
                    // reported as consumed.
                    return false;
                }
            } else {
                // A touched area that is not a c_2 also returns false.
                return false;
            }
        }
        return true;
    }
}
