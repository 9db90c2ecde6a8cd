/*
 * Runs one tic-tac-toe match on a 3x3 grid of cells drawn with a sprite batch. show() measures
 * skin regions and derives the board and cell geometry. onEnter() sets the viewport and reads the
 * settings, and newGame() must come after both to build the board, cells, strike-line placements
 * and players. render() drives a state machine: LOAD widens the board image, RUN alternates
 * between a touch-driven human and a computer that moves after a short delay, and a win or draw
 * schedules ShowGameTask, which calls openGameMode() to show the game-over screen. On a win the
 * strike line grows across the winning row, column or diagonal.
 */
package com.ixrilix.tictactoe.screens2;

import engine.shared.app.screens.base.BaseScreen;
import engine.shared.app.state.AppState;
import engine.shared.app.state.Game;
import engine.shared.app.state.Phase;
import framework.gdx.kit.ui.panels.params.StartPanel;
import engine.shared.app.ui.stage.Screen;
import engine.shared.app.ui.stage.Stage;
import engine.shared.app.util.Audio;
import engine.shared.app.util.GameContext;
import engine.shared.app.util.Layout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.ixrilix.tictactoe.model.Board;
import com.ixrilix.tictactoe.players.ComputerPlayer;
import com.ixrilix.tictactoe.players.HumanPlayer;
import com.ixrilix.tictactoe.players.Player;
import com.ixrilix.tictactoe.params.GameModeRequest;
import com.ixrilix.tictactoe.settings.GameSettings;
import com.ixrilix.tictactoe.screens.GameOverScreen;
import com.ixrilix.tictactoe.screens.PauseScreen;
import com.ixrilix.tictactoe.screens.SceneManager;
import com.ixrilix.tictactoe.ui.panels.GameMenuPanel;

public class GameScreen extends BaseScreen {
    /**
     * Current phase of the match. It stays null until newGame() runs, and while it is null
     * render() updates and draws nothing but the stage.
     */
    public GameState state;
    private Batch batch;
    private Stage stage;
    private StartPanel startPanel;

    /**
     * Spacing between neighbouring cells. It is added to the cell size to get the step from one
     * cell origin to the next.
     */
    private int gapX;
    private int gapY;

    private Board board;
    /**
     * Slot 0 always moves first, because newGame() sets currentTurn to 0.
     */
    private Player[] players;
    /**
     * Indexed [column][row]. A human mark is only placed into a cell whose isLoaded() is false,
     * and only cells where it is true are drawn.
     */
    private com.ixrilix.tictactoe.ui.Button[][] cells;
    /**
     * Position, rotation and scale of the strike line for each of the eight winning lines, looked
     * up by board.winLine: 0–2 are columns, 3–5 are rows, and 6 and 7 are the diagonals.
     */
    private float[] markX;
    private float[] markY;
    private float[] markRotation;
    private float[] markScale;

    // Expanding line
    private TextureRegion lineRegion;
    private float lineWidth;
    private float lineHeight;
    /**
     * Full scaled width of the strike line, kept so the growing width can be recomputed from
     * winProgress each frame.
     */
    private float lineBaseWidth;

    private TextureRegion boardRegion;
    private float boardWidth;
    private float boardHeight;
    /**
     * Full drawn width of the board, including the extra 1.08 factor. The LOAD animation divides
     * that factor back out.
     */
    private float boardBaseWidth;
    private float boardX;
    private float boardY;

    /**
     * Screen origin of cell [0][0], placed a few units inside the board image's corner.
     */
    private int cellOffsetX;
    private int cellOffsetY;
    private int cellWidth;
    private int cellHeight;

    // Turn
    private int currentTurn;
    /**
     * Completed rounds, where both players have moved; it picks which of the five image frames the
     * players use next. Nine moves complete at most four rounds, so the index stays within 0–4.
     */
    private int moveCount;
    private TextureRegion[] xRegions = new TextureRegion[5];
    private TextureRegion[] oRegions = new TextureRegion[5];
    private GameSettings settings;
    /**
     * Seconds the computer has waited on its turn, reset after each computer move.
     */
    private float moveTimer;

    private boolean againstAi = false;
    /**
     * Reveal fraction of the board during LOAD. newGame() starts it at minus loadSpeed, so nothing
     * is drawn for a moment before the board begins to widen.
     */
    private float loadProgress = 0f;
    private float loadSpeed = 0.6f;
    /**
     * Growth fraction of the strike line in X_WON and O_WON, from 0 to 1.
     */
    private float winProgress = 0f;
    private StretchViewport viewport;

    @Override
    public void show() {
        // Sizes are derived here from the skin each time the screen is shown, and newGame() relies
        // on them to place the cells.
        batch = getBatch();
        Game.get().loadAssets();
        float scl = Layout.scale;
        float bgW = skin.getRegion("image_background").getRegionWidth();
        float bgH = skin.getRegion("image_background").getRegionHeight();

        lineRegion = skin.getRegion("image_line");
        // Line and board sizes are the region sizes multiplied by the layout scale; the board also
        // gets a 1.08 factor.
        lineWidth = lineRegion.getRegionWidth() * scl;
        lineHeight = lineRegion.getRegionHeight() * scl;
        lineBaseWidth = lineWidth;

        // Scale board
        boardRegion = skin.getRegion("image_board");
        boardWidth = boardRegion.getRegionWidth() * scl * 1.08f;
        boardHeight = boardRegion.getRegionHeight() * scl * 1.08f;
        boardBaseWidth = boardWidth;

        // The board's left edge sits just inside one background-region width.
        boardX = bgW - 2;
        // Snaps the board's bottom to a whole number of background heights below its vertically
        // centred position, then adds 7. For example, bgH 64, centerY 400 and boardHeight 300 give
        // floor(250/64) = 3, so the result is 3*64 + 7 = 199.
        boardY = bgH * MathUtils.floor((Layout.centerY-boardHeight/2) / bgH) + 7;

        // cell
        cellOffsetX = MathUtils.floor(boardX) + 10;
        cellOffsetY = MathUtils.floor(boardY) + 5;
        gapX = 16;
        gapY = 14;

        // Fills both five-frame arrays from regions numbered 1 to 5. refreshMarks() later picks
        // among them by moveCount.
        for (int i = 0; i < xRegions.length; i++) {
            xRegions[i] = skin.getRegion("image_X_" + (i + 1));
            oRegions[i] = skin.getRegion("image_0_" + (i + 1));
        }
        // scale cells
        cellWidth = MathUtils.floor(xRegions[0].getRegionWidth() * scl * 1.38f);
        cellHeight = MathUtils.floor(xRegions[0].getRegionHeight() * scl * 1.38f);
    }

    /**
     * Called by ShowGameTask after the result delay. It passes the final state and the againstAi
     * flag to the game-over screen through a GameModeRequest.
     */
    final void openGameMode() {
        GameModeRequest request = new GameModeRequest(GameContext.instance.game, state, againstAi);
        stage.setScreen(GameOverScreen.class, request);
    }
    private void showAdIfDue() {
        // Increments the counter first, then asks for an interstitial on every even count (2, 4,
        // 6...). Nothing is shown when no ads handler is set.
        AppState.adCount++;
        if (AppState.adCount != 0 && AppState.adCount % 2 == 0) {
            if (AppState.adsHandler != null) {
                AppState.adsHandler.showInterstitial();
            }
        }
    }
    @Override
    public void resume() {
        // Reloads the shared assets when the app resumes, as show() does.
        Game.get().loadAssets();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    protected void init() {
        // Game
        stage = new Stage();
        stage.setGame(this);

        // Only the START slot gets a real panel; the other panel slots are set to null.
        startPanel = new StartPanel(GameContext.instance.game);
        stage.setPanel(Screen.START, startPanel);
        stage.setPanel(Screen.SETTINGS, null);
        stage.setPanel(Screen.GAMEMODE, null);
        stage.setPanel(Screen.GAMEPLAY, null);
        stage.setPanel(Screen.GAMEOVER, null);

        // Resets the scene manager's elapsed time before making it the active screen, then hands
        // the stage to the shared game and enters the START phase.
        stage.getScreen(SceneManager.class).elapsed = 0f;
        stage.setScreen(SceneManager.class, null);
        Game.get().setStage(stage);
        Game.get().setPhase(Phase.START);  // Phase = start
    }

    @Override
	protected void onEnter() {
        // Entering the screen counts toward the ad interval, just as restart() does.
        showAdIfDue();

        // StretchViewport scales the fixed layout size to fill the window without keeping the
        // aspect ratio, and apply(true) centres its camera.
        viewport = new StretchViewport(Layout.width, Layout.height);
        viewport.apply(true);
        setViewport(viewport);

        Game.get().setPhase(Phase.PLAY);

        // Enable buttons on pause panel
        GameMenuPanel pausePanel = stage.getScreen(PauseScreen.class).getActor();
        pausePanel.setTouchable(Touchable.enabled);

        // Settings are read here, and newGame() dereferences settings at once, so it throws if
        // called before this screen has been entered.
        settings = Game.get().getSettings();

        // Music
        Audio.playMusic();
	}

    @Override
	protected void onExit() {
	}

    @Override
    public void pause() {

    }

    public void restart() {
        // Shows an ad if due, then starts a fresh match in the same mode as the last one.
        showAdIfDue();
        newGame(againstAi);
    }

    /**
     * Gives both players the image frame for the current round. In every branch, players[0] gets
     * the X frame when playerXFirst is true and the O frame otherwise, and players[1] gets the
     * other. The againstAi and humanIsX branches pick the same images.
     */
    void refreshMarks() {
        if (againstAi) {
            if (settings.humanIsX) {
                if (settings.playerXFirst) {
                    players[0].setImage(xRegions[moveCount]);
                    players[1].setImage(oRegions[moveCount]);
                } else {
                    players[0].setImage(oRegions[moveCount]);
                    players[1].setImage(xRegions[moveCount]);
                }
            } else {
                if (settings.playerXFirst) {
                    players[0].setImage(xRegions[moveCount]);
                    players[1].setImage(oRegions[moveCount]);
                } else {
                    players[0].setImage(oRegions[moveCount]);
                    players[1].setImage(xRegions[moveCount]);
                }
            }
        } else {
            if (settings.playerXFirst) {
                players[0].setImage(xRegions[moveCount]);
                players[1].setImage(oRegions[moveCount]);
            } else {
                players[0].setImage(oRegions[moveCount]);
                players[1].setImage(xRegions[moveCount]);
            }
        }
    }

    @Override
    public void resize (int width, int height) {
        // Updates the inherited viewport with its camera centred, and the field viewport without
        // re-centring.
        getViewport().update(width, height, true);
        viewport.update(width, height, false);
    }
    /**
     * Resets all per-match state and rebuilds the cells, strike-line placements and players. The
     * first frame that uses them is render() in LOAD.
     */
    public void newGame(boolean againstAi) {
        winProgress = 0;

        loadProgress = 0;
        // Starting below zero delays the reveal. At 1/0.8 = 1.25 per second, loadProgress reaches
        // 0 after 0.48 s and 1 after 1.28 s.
        loadProgress -= loadSpeed;

        this.againstAi = againstAi;

        int difficulty = settings.difficulty;
        currentTurn = 0;
        moveCount = 0;
        moveTimer = 0f;
        state = GameState.LOAD;

        // Clear board
        board = new Board();
        cells = new com.ixrilix.tictactoe.ui.Button[3][3];
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                // Each step is cell size plus gap, so cellWidth 100 and gapX 16 put column 2 at
                // cellOffsetX + 232. Row 0 is the bottom row, since y grows upward here.
                cells[x][y] = new com.ixrilix.tictactoe.ui.Button(
                        // pos x/y, width, height
                        cellOffsetX + x * (gapX + cellWidth),
                        cellOffsetY + y * (gapY + cellHeight),
                        cellWidth, cellHeight);
            }
        }

        // mark positions
        markX = new float[8];
        markY = new float[8];
        markRotation = new float[8];
        markScale = new float[8];

        // Distance between neighbouring cell origins (cell size plus gap), used to centre strike
        // lines on a column or row.
        float deltaX = cells[1][1].getPosition().x - cells[0][0].getPosition().x;
        float deltaY = cells[1][1].getPosition().y - cells[0][0].getPosition().y;

        // 0 - 2
        for (int i = 0; i < 3; i++) {
            // Column lines are anchored above the top row, near each column's middle, and rotated
            // -90 so they run downward.
            markX[i] = cells[i][0].getPosition().x + deltaX/2 - 18;
            markY[i] = cells[0][2].getPosition().y + deltaY + 35;
            markRotation[i] = -90;
            markScale[i] = 0.95f;
        }
        // 3 - 5
        for (int i = 0; i < 3; i++) {
            // Row lines start left of column 0, near each row's middle, with no rotation.
            markX[i + 3] = cells[0][0].getPosition().x - 46;
            markY[i + 3] = cells[0][i].getPosition().y + deltaY/2 - 10;
            markRotation[i + 3] = 0;
            markScale[i + 3] = 0.95f;
        }
        //6

        markX[6] = cells[0][0].getPosition().x - 22;
        // Index 6 starts above and left of the top-left cell and runs down-right at -45. Index 7
        // starts below and left of cell [0][0] and runs up-right at +45. Both use scale 1.2 to
        // span the longer diagonal.
        markY[6] = cells[0][2].getPosition().y + deltaY - 15 + 22;
        markRotation[6] = -45;
        markScale[6] = 1.2f;
        //7
        markX[7] = cells[0][0].getPosition().x - 22;
        markY[7] = cells[0][0].getPosition().y - 22;
        markRotation[7] = +45;
        markScale[7] = 1.2f;

        // Against the computer, humanIsX puts the human in slot 0 when true and the computer in
        // slot 0 when false. playerXFirst chooses whether slot 0 starts with X or O. In that mode
        // the human gets id 1 and the computer id 2.
        players = new Player[2];

        if (againstAi) {
            if (settings.humanIsX) {
                if (settings.playerXFirst) {
                    players[0] = new HumanPlayer(1, (xRegions[0]));
                    players[1] = new ComputerPlayer(difficulty, 2, (oRegions[0]));
                }else {
                    players[0] = new HumanPlayer(1, (oRegions[0]));
                    players[1] = new ComputerPlayer(difficulty, 2, (xRegions[0]));
                }
            } else {
                if (settings.playerXFirst) {
                    players[0] = new ComputerPlayer(difficulty, 2, (xRegions[0]));
                    players[1] = new HumanPlayer(1, (oRegions[0]));
                } else {
                    players[0] = new ComputerPlayer(difficulty, 2, (oRegions[0]));
                    players[1] = new HumanPlayer(1, (xRegions[0]));
                }
            }
        }else {

            if (settings.playerXFirst) {
               players[0] = new HumanPlayer(1, (xRegions[0]));
               players[1] = new HumanPlayer(2, (oRegions[0]));
            } else {
               players[0] = new HumanPlayer(1, (oRegions[0]));
               players[1] = new HumanPlayer(2, (xRegions[0]));
            }
        }
    }

	@Override
    public void render(float dt) {
        /// Update
        if (state == GameState.LOAD) {
            // Progress
            if (loadProgress < 1f) {
                // Because boardBaseWidth already includes the scale and 1.08, the division leaves
                // a region width of floor(original width × loadProgress).
                loadProgress += dt / 0.8f;

                if (loadProgress> 0) {
                    boardRegion.setRegionWidth(MathUtils.floor(boardBaseWidth * loadProgress / (1.08f * Layout.scale)));
                    boardWidth = boardRegion.getRegionWidth() * Layout.scale * 1.08f;
                    // Caps the region width at 475 and recomputes the drawn width from the capped
                    // value.
                    if (boardRegion.getRegionWidth() > 475) {
                        boardRegion.setRegionWidth(475);
                        boardWidth = boardRegion.getRegionWidth() * Layout.scale * 1.08f;
                    }
                }
            } else {
                // Hands over to RUN on the frame loadProgress reaches 1. The board keeps the width
                // computed on the previous frame.
                loadProgress = 0;
                state = GameState.RUN;
            }
        } else if (state == GameState.RUN) {
            // This is an exact class comparison. Only an instance of HumanPlayer itself waits for
            // touches, and only an instance of ComputerPlayer moves on the timer.
            if (players[currentTurn].getClass() == HumanPlayer.class) {
                if (Gdx.input.justTouched()) {
                    // Check cells
                    int coordX = (int) (Gdx.input.getX() / (Gdx.graphics.getWidth() / Layout.width));
                    int coordY = (int) (Layout.height - (Gdx.input.getY() / (Gdx.graphics.getHeight() / Layout.height)));
                    for (int x = 0; x < 3; x++) {
                        for (int y = 0; y < 3; y++) {
                            if (cells[x][y].contains(coordX, coordY)) {
                                // A tap on a taken cell does nothing and keeps the turn.
                                if (!cells[x][y].isLoaded()) {
                                    Audio.playSound();
                                    board.place(new Vector2(x, y), players[currentTurn].getId());

                                    cells[x][y].setImage(players[currentTurn].getImage());
                                    // Switch
                                    currentTurn++;
                                    // The turn goes 0, 1, 0. Wrapping back to 0 ends a round,
                                    // which bumps moveCount and switches both players to the next
                                    // image frame.
                                    if (currentTurn > 1) {
                                        moveCount++;
                                        currentTurn = 0;
                                        refreshMarks();
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (players[currentTurn].getClass() == ComputerPlayer.class) {
                moveTimer += dt;
                // The computer moves once more than 0.3 s of frame time has accumulated, so its
                // mark appears after a short pause.
                if (moveTimer > 0.3f) {
                    Audio.playSound();
                    Vector2 move = ((ComputerPlayer) players[currentTurn]).computeMove(board);
                    board.place(move, players[currentTurn].getId());
                    // The move's x and y are used as [column][row] indices into cells, the same
                    // pair passed to board.place.
                    cells[(int) move.x][(int) move.y].setImage(players[currentTurn].getImage());

                    // Switch turn
                    currentTurn++;
                    if (currentTurn > 1) {
                        moveCount++;
                        currentTurn = 0;
                        refreshMarks();
                    }
                    moveTimer = 0;
                }
            }

            // Check board
            if (board.xWon() || board.oWon() || board.isDraw()) {
                // Checked on every RUN frame, including frames with no move. Leaving RUN here
                // means this block and the task scheduling run only once per match. Against the
                // computer, the reported X/O result is flipped when humanIsX is false.
                if (board.xWon()) {
                    if (againstAi) {
                        if (settings.humanIsX)
                            state = GameState.X_WON;
                        else
                            state = GameState.O_WON;
                    } else {
                        state = GameState.X_WON;
                    }
                } else if (board.oWon()) {
                    if (againstAi) {
                        if (settings.humanIsX)
                            state = GameState.O_WON;
                        else
                            state = GameState.X_WON;
                    } else {
                        state = GameState.O_WON;
                    }
                } else if (board.isDraw())
                    state = GameState.DRAW;

                // The pause screen is removed before the 1.6 s delay, after which ShowGameTask
                // calls openGameMode().
                stage.removeScreen(PauseScreen.class);

                Timer.schedule(new ShowGameTask(this), 1.6f);
            }
        } else if (state == GameState.X_WON || state == GameState.O_WON) {
            // winProgress reaches 1 in 0.8 s. lineBaseWidth includes the scale, so the region
            // width becomes floor(original width × winProgress), capped at 646. A DRAW shows no
            // line.
            if (winProgress < 1f) {
                winProgress += dt / 0.8f;

                if (winProgress > 0) {
                    lineRegion.setRegionWidth(MathUtils.floor(lineBaseWidth * winProgress / Layout.scale));
                    lineWidth = lineRegion.getRegionWidth() * Layout.scale;
                    if (lineRegion.getRegionWidth() > 646) {
                        lineRegion.setRegionWidth(646);
                        lineWidth = lineRegion.getRegionWidth() * Layout.scale;
                    }
                }
            }
        }

        /// Draw
        if (state == GameState.LOAD) {
            batch.begin();
            // Nothing is drawn while loadProgress is still negative.
            if (loadProgress > 0) {
                batch.draw(boardRegion, boardX, boardY, boardWidth, boardHeight);
            }
            batch.end();
        } else if (state == GameState.RUN || state == GameState.X_WON || state == GameState.O_WON || state == GameState.DRAW) {
            batch.begin();
            batch.draw(boardRegion, boardX, boardY, boardWidth, boardHeight);
            for (int x = 0; x < 3; x++) {
                for (int y = 0; y < 3; y++) {
                    // Only placed cells are drawn, each stretched to the fixed cell size.
                    if (cells[x][y].isLoaded()) {
                        batch.draw(cells[x][y].getImage(), cells[x][y].getPosition().x, cells[x][y].getPosition().y, cellWidth, cellHeight);
                    }
                }
            }
            if (state == GameState.X_WON) {
                // Blue tint for X_WON and red for O_WON. The line is drawn with origin (1,1),
                // scaled on x by markScale and rotated by markRotation, all chosen by
                // board.winLine.
                batch.setColor(skin.getColor("BLUE"));
                if (winProgress > 0) {
                    batch.draw(lineRegion, markX[board.winLine], markY[board.winLine], 1, 1, lineWidth, lineHeight, markScale[board.winLine], 1, markRotation[board.winLine]);
                }
            } else if (state == GameState.O_WON) {
                batch.setColor(skin.getColor("RED"));
                if (winProgress > 0)
                    batch.draw(lineRegion, markX[board.winLine], markY[board.winLine], 1, 1, lineWidth, lineHeight, markScale[board.winLine], 1, markRotation[board.winLine]);
            }
            // Restores white so later draws with this batch are not tinted.
            batch.setColor(Color.WHITE);
            batch.end();
        }

        // Stage actors advance every frame whatever the state.
        stage.act(dt);
    }

	@Override
	public void hide() {
	}

    /**
     * The phases render() switches on: LOAD reveal, RUN play, and then one of the result states.
     */
    public enum GameState {
        LOAD, RUN, X_WON, O_WON, DRAW, EXIT
    }
}
