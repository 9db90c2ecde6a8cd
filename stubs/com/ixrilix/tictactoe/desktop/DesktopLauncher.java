// Stand-in for the phone's launcher: starts the game in a portrait desktop window (LWJGL3) and
// hands it the printing ad service stand-in.
package com.ixrilix.tictactoe.desktop;

import engine.shared.app.state.AppState;
import engine.shared.app.state.Game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {

    public static void main(String[] args) {
        AppState.adsHandler = new PrintingAdsHandler();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Tic-tac-toe");
        config.setWindowedMode(360, 640);
        config.setResizable(false);
        new Lwjgl3Application(new Game(), config);
    }
}
