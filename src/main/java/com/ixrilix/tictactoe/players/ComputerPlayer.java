/*
 * Picks the computer's cell by placing trial moves on the Board and undoing them. Difficulty 1
 * checks for a single winning or blocking cell. Any level other than 0 and 1 searches the whole
 * game tree with score(). Every other case falls back to a random empty cell. The other side's id
 * is always 3 - id, so 1 and 2 swap.
 */
package com.ixrilix.tictactoe.players;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.ixrilix.tictactoe.model.Board;

import java.util.List;

/**
 * The computer's side. Difficulty 0 plays at random, 1 takes a winning cell, else blocks the
 * other's, else plays at random, and any other value plays perfectly.
 */
public class ComputerPlayer extends Player {
    private final int difficulty;

    public ComputerPlayer(int difficulty, int id, TextureRegion image) {
        super(id, image);
        this.difficulty = difficulty;
    }

    /** The empty cell the computer takes. */
    public Vector2 computeMove(Board board) {
        // Call only while the board has an empty cell, since both the random pick and the search
        // assume one.
        List<Vector2> empty = board.emptyCells();
        if (difficulty == 1) {
            Vector2 cell = winningCell(board, empty, getId());
            if (cell == null) {
                cell = winningCell(board, empty, 3 - getId());
            }
            if (cell != null) {
                return cell;
            }
        } else if (difficulty != 0) {
            Vector2 best = null;
            // This is below any real score, so the first cell tried is always taken.
            int bestScore = -2;
            for (Vector2 cell : empty) {
                board.place(cell, getId());
                int score = -score(board, 3 - getId());
                board.place(cell, 0);
                // Ties go by coin flip, so later tied cells are favoured: with three tied, the
                // last wins half the time and the other two a quarter each.
                if (score > bestScore || score == bestScore && MathUtils.randomBoolean()) {
                    best = cell;
                    bestScore = score;
                }
            }
            return best;
        }
        return empty.get(MathUtils.random(empty.size() - 1));
    }

    /** An empty cell that gives the id three in a line, or null. */
    private static Vector2 winningCell(Board board, List<Vector2> empty, int id) {
        for (Vector2 cell : empty) {
            board.place(cell, id);
            boolean wins = board.winner() == id;
            board.place(cell, 0);
            if (wins) {
                return cell;
            }
        }
        return null;
    }

    /** 1 when the id to move wins with best play on both sides, 0 for a draw, -1 when it loses. */
    private static int score(Board board, int id) {
        if (board.winner() != 0) {
            // A line already exists, so the side that just moved made it and the side to move has
            // lost.
            return -1;
        }
        int best = 0;
        List<Vector2> empty = board.emptyCells();
        if (!empty.isEmpty()) {
            best = -1;
            for (Vector2 cell : empty) {
                board.place(cell, id);
                best = Math.max(best, -score(board, 3 - id));
                board.place(cell, 0);
                // 1 is the top score, so the remaining cells cannot improve it.
                if (best == 1) {
                    break;
                }
            }
        }
        return best;
    }
}
