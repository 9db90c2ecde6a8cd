/*
 * A player with a board id and a mark; it adds nothing to Player.
 */
package com.ixrilix.tictactoe.players;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** A player whose moves are taps on the board. */
public class HumanPlayer extends Player {

    public HumanPlayer(int id, TextureRegion image) {
        super(id, image);
    }
}
