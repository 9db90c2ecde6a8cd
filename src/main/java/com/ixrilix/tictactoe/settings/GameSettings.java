/*
 * A serializable set of options; the game screen reads the turn-order, mark and difficulty fields.
 */
package com.ixrilix.tictactoe.settings;

import java.io.Serializable;

public class GameSettings implements Serializable {
    public boolean musicOn = true;
    public boolean playerXFirst = true;
    public boolean humanIsX = true;
    public int difficulty = 0;
}
