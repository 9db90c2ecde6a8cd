/*
 * Checks the board rules and the computer player directly, without starting the game. The tests
 * cover win detection and its strike index for all eight lines, draws, easy choosing only empty
 * cells, medium taking a win before a block, and hard never losing. The board helper builds
 * positions from text rows. neverLoses walks the whole game tree by placing and undoing marks on
 * one shared board.
 */
package com.ixrilix.tictactoe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.ixrilix.tictactoe.model.Board;
import com.ixrilix.tictactoe.players.ComputerPlayer;
import org.junit.jupiter.api.Test;

class RulesTest {

    /** Rows from y = 2 at the top to y = 0; X is id 1, O id 2. */
    private static Board board(String... rows) {
        Board board = new Board();
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                // indexOf maps '-' to 0, 'X' to 1 and 'O' to 2; rows[2 - y] makes the first string
                // the top row, so board("XO-", ...) puts X at (0,2).
                board.place(new Vector2(x, y), "-XO".indexOf(rows[2 - y].charAt(x)));
            }
        }
        return board;
    }

    @Test
    void eachLineWinsUnderItsStrikeIndexAndAFullBoardWithoutOneIsADraw() {
        for (int line = 0; line < 8; line++) {
            Board board = new Board();
            for (int k = 0; k < 3; k++) {
                // 0-2 the columns, 3-5 the rows, 6 the diagonal from (0,2), 7 the one from (0,0)
                int x = line < 3 ? line : k;
                int y = line < 3 ? k : line < 6 ? line - 3 : line == 6 ? 2 - k : k;
                board.place(new Vector2(x, y), 2);
            }
            assertTrue(board.oWon(), "line " + line);
            assertFalse(board.xWon());
            assertFalse(board.isDraw());
            assertEquals(line, board.winLine);
        }
        assertTrue(board("XOX", "XOO", "OXX").isDraw());
        // This board is full, but X holds the diagonal from (0,2), so the win rules out a draw.
        assertFalse(board("XOX", "OXO", "OXX").isDraw());
        assertTrue(board("XOX", "OXO", "OXX").xWon());
        // A board with empty cells and no line is not a draw.
        assertFalse(board("XO-", "---", "---").isDraw());
    }

    @Test
    void easyTakesOnlyEmptyCells() {
        // The only empty cells are (2,2) and (2,1), which is all the x == 2 and y >= 1 checks
        // allow; the 50 rounds cover a choice that may vary between calls.
        Board board = board("XO-", "OX-", "XOX");
        ComputerPlayer easy = new ComputerPlayer(0, 2, null);
        for (int i = 0; i < 50; i++) {
            Vector2 move = easy.computeMove(board);
            assertEquals(2, move.x);
            assertTrue(move.y >= 1);
        }
    }

    @Test
    void mediumWinsFirstThenBlocks() {
        ComputerPlayer medium = new ComputerPlayer(1, 2, null);
        // O wins at (2,1) even though X also threatens (2,0), so winning is tried before blocking.
        assertEquals(new Vector2(2, 1), medium.computeMove(board("X--", "OO-", "XX-")));
        // O has no winning cell, so it blocks X's row at (2,0).
        assertEquals(new Vector2(2, 0), medium.computeMove(board("O--", "---", "XX-")));
    }

    @Test
    void hardNeverLosesAgainstAnyReply() {
        ComputerPlayer hard = new ComputerPlayer(2, 2, null);
        // Starting with 1 and then with 2 covers both the opponent moving first and the computer
        // moving first.
        neverLoses(hard, new Board(), 1);
        neverLoses(hard, new Board(), 2);
    }

    private static void neverLoses(ComputerPlayer hard, Board board, int toMove) {
        // At a finished board, the opponent (id 1) must not be the winner.
        if (board.winner() != 0 || board.isDraw()) {
            assertNotEquals(1, board.winner());
        } else if (toMove == 2) {
            Vector2 move = hard.computeMove(board);
            board.place(move, 2);
            neverLoses(hard, board, 1);
            // Clearing the mark restores the shared board before the caller tries its next cell.
            board.place(move, 0);
        } else {
            // Every reply of the opponent is tried, so the whole tree below each hard move is
            // checked.
            for (Vector2 cell : board.emptyCells()) {
                board.place(cell, 1);
                neverLoses(hard, board, 2);
                board.place(cell, 0);
            }
        }
    }
}
