/*
 * Test harness that runs the game with mocked Gdx services and lets tests act on it from the JUnit
 * thread. start and restart first stop any running game and wait for its dispose. They then build
 * a Game whose create installs the mocks before the real setup, and return once GameScreen is
 * current. onApp posts a task to the app thread and blocks for its result, and waitFor polls a
 * condition through it. tapCell hands one tap to the mocked Input through the shared tap field.
 * The static fields track a single game at a time.
 */
package com.ixrilix.tictactoe;

import static org.junit.jupiter.api.Assertions.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import engine.shared.app.state.AppState;
import engine.shared.app.state.Game;
import framework.core.app.ui.stage.scene.Scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.ixrilix.tictactoe.screens2.GameScreen;

import java.io.File;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs the game on libGDX's headless backend in a 360×640 window (a 720×1280 layout), with GL,
 * the window, the input and the net mocked. Everything the tests do to the game runs on its thread.
 */
final class Headless {
    /**
     * Replaced by a fresh mock on every restart, so verifications only see calls from the current
     * game.
     */
    static AppState.AdsHandler ads;
    static Net net;
    private static HeadlessApplication app;
    /**
     * Counted down by the current game's dispose; stop waits on it.
     */
    private static CountDownLatch disposed;
    /** A tap in window pixels, taken by the next frame that reads the input. */
    private static volatile int[] tap;

    private Headless() {
    }

    /** A first start: no saved settings. */
    static Game start() throws Exception {
        stop();
        // Removing the settings file makes this a first start; restart keeps the file, so saved
        // settings are read back.
        new File(Game.SETTINGS_FILE).delete();
        return restart();
    }

    /** Closes the game and starts it anew, as a player would; returns once the main menu shows. */
    static Game restart() throws Exception {
        stop();
        // AppState's static ad count outlives a game, so it is zeroed for each run.
        AppState.adCount = 0;
        AppState.adsHandler = ads = mock(AppState.AdsHandler.class);
        // Each game captures its own latch as done, so a late dispose of an old game cannot
        // release the wait for a newer one.
        CountDownLatch done = disposed = new CountDownLatch(1);
        Game game = new Game() {
            @Override
            public void create() {
                // The Gdx fields are replaced here, on the app thread, after the backend has set
                // its own and before the game's setup reads them.
                mockGdx();
                super.create();
            }

            @Override
            public void dispose() {
                super.dispose();
                done.countDown();
            }
        };
        app = new HeadlessApplication(game);
        waitFor(() -> game.getScreen() instanceof GameScreen);
        return game;
    }

    private static void stop() throws InterruptedException {
        if (app != null) {
            app.exit();
            // If dispose has not counted down within 5 s, stop carries on anyway.
            disposed.await(5, TimeUnit.SECONDS);
            app = null;
        }
    }

    private static void mockGdx() {
        GL20 gl = mock(GL20.class);
        // Shader and program creation get handle 1, and the compile and link queries write 1 into
        // the result buffer, so shader setup sees success.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(call -> call.getArgument(2, IntBuffer.class).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(call -> call.getArgument(2, IntBuffer.class).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;

        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(360);
        when(graphics.getHeight()).thenReturn(640);
        // Each frame advances time by exactly 1/60 s, whatever the real time between frames.
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;

        Input input = mock(Input.class);
        // justTouched stays true while a tap is pending. getX reads it, and getY reads it and then
        // clears it, so each tap is taken once and getX must be called before getY.
        when(input.justTouched()).thenAnswer(call -> tap != null);
        when(input.getX()).thenAnswer(call -> tap[0]);
        when(input.getY()).thenAnswer(call -> {
            int y = tap[1];
            tap = null;
            return y;
        });
        Gdx.input = input;
        Gdx.net = net = mock(Net.class);
    }

    /**
     * Taps the board's cell (x = column, y = row) and waits until a human turn has read it. Cell
     * centres at layout scale 1: the board's left edge 104 and bottom 383 (from the skin's
     * image_background and image_board), 151-wide marks with gaps 16 and 14.
     */
    static void tapCell(int x, int y) throws Exception {
        // 167 and 165 are a mark's width plus the horizontal or vertical gap; 75 reaches about a
        // mark's centre.
        float layoutX = 114 + x * 167 + 75;
        float layoutY = 388 + y * 165 + 75;
        // Halves to window pixels and flips y, since window y grows downward: cell (0,0) at layout
        // (189, 463) becomes tap (94, 408).
        tap = new int[] {(int) (layoutX / 2), (int) ((1280 - layoutY) / 2)};
        // The mocked getY clears tap once the game has read it.
        waitFor(() -> tap == null);
    }

    static <T> T onApp(Callable<T> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                // Any Throwable, including a failed assertion on the app thread, is passed back to
                // the waiting test.
                result.complete(call.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        // Blocks for at most 10 s; a failure in the task surfaces here wrapped in an
        // ExecutionException.
        return result.get(10, TimeUnit.SECONDS);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Each check is its own app-thread task, so it sees the game between frames.
            if (onApp(condition)) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Goes through Game.get(), so this must run on the app thread, inside onApp.
     */
    static <T extends Scene<?, ?>> T scene(Class<T> type) {
        return Game.get().getStage().getScreen(type);
    }

    static boolean shown(Class<? extends Scene<?, ?>> type) {
        // An actor still animating out keeps its parent, so it still counts as shown.
        return scene(type).getActor().hasParent();
    }
}
