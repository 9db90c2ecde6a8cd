/*
 * Holds a 3×3 grid of player ids and answers the end-of-game questions. winner() scans the eight
 * lines in LINES order and records the index of the first complete one in winLine. xWon, oWon and
 * isDraw all go through winner(), and emptyCells() lists the free cells that the players choose
 * from.
 */
package com.ixrilix.tictactoe.model;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3×3 grid. Each cell holds 0 (empty) or the id (1 or 2) of the player who took it; x is the
 * column and y the row.
 */
public class Board {
    /** Each line's three cells as {x, y}, in the order GameScreen.newGame lays out the strike marks. */
    private static final int[][][] LINES = {
            {{0, 0}, {0, 1}, {0, 2}}, {{1, 0}, {1, 1}, {1, 2}}, {{2, 0}, {2, 1}, {2, 2}},
            {{0, 0}, {1, 0}, {2, 0}}, {{0, 1}, {1, 1}, {2, 1}}, {{0, 2}, {1, 2}, {2, 2}},
            {{0, 2}, {1, 1}, {2, 0}}, {{0, 0}, {1, 1}, {2, 2}}};

    private final int[][] cells = new int[3][3];

    /** The index of the won line, set when a win is found. */
    public int winLine = -1;

    /** Puts the id into the cell; id 0 empties it again. */
    public void place(Vector2 cell, int id) {
        // The cast truncates the float coordinates, so (2.9, 0) fills column 2; a value outside
        // 0..2 throws.
        cells[(int) cell.x][(int) cell.y] = id;
    }

    public boolean xWon() {
        return winner() == 1;
    }

    public boolean oWon() {
        return winner() == 2;
    }

    public boolean isDraw() {
        // A full board whose last move completed a line counts as a win, not a draw.
        return winner() == 0 && emptyCells().isEmpty();
    }

    /** The id that has three in a line, or 0. */
    public int winner() {
        for (int i = 0; i < LINES.length; i++) {
            int[][] line = LINES[i];
            int id = cells[line[0][0]][line[0][1]];
            if (id != 0 && id == cells[line[1][0]][line[1][1]] && id == cells[line[2][0]][line[2][1]]) {
                // Every call that finds a win rewrites this, trial placements included, so it
                // holds the line from the latest such call.
                winLine = i;
                return id;
            }
        }
        return 0;
    }

    public List<Vector2> emptyCells() {
        List<Vector2> empty = new ArrayList<>();
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                if (cells[x][y] == 0) {
                    empty.add(new Vector2(x, y));
                }
            }
        }
        return empty;
    }
}
