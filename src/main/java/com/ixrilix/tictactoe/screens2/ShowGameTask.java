/*
 * A one-shot timer task that opens the result screen through openGameMode().
 */
package com.ixrilix.tictactoe.screens2;

import com.badlogic.gdx.utils.Timer;

class ShowGameTask extends Timer.Task {
    final GameScreen owner;

    ShowGameTask(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.openGameMode();
    }
}
