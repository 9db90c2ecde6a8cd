/*
 * Carries how a round ended and whether the computer played, for the result panel; as a
 * StartPanel, it can be handed to a scene's show as its params.
 */
package com.ixrilix.tictactoe.params;

import engine.shared.app.state.Game;
import framework.gdx.kit.ui.panels.params.StartPanel;

import com.ixrilix.tictactoe.screens2.GameScreen;

/** What the result panel is built from: how the round ended and whether it was against the AI. */
public class GameModeRequest extends StartPanel {
    public GameScreen.GameState gameState;
    public boolean againstAi;

    public GameModeRequest(Game game, GameScreen.GameState gameState, boolean againstAi) {
        super(game);
        this.gameState = gameState;
        this.againstAi = againstAi;
    }
}
