package com.lanvotro.cocktailbar.framework;

/**
 * Base of every screen: holds its config and the game's drawing size.
 */
public abstract class AbstractGameScreen implements GameScreen {
    protected final GameScreenConfig gameScreenConfig;
    /**
     * The game's fixed drawing size, which screens lay out in; GameSurfaceRenderer scales the
     * result to the view.
     */
    protected final float width;
    protected final float height;

    public AbstractGameScreen(GameScreenConfig gameScreenConfig, float width, float height) {
        this.gameScreenConfig = gameScreenConfig;
        this.width = width;
        this.height = height;
    }

    @Override
    public GameScreenConfig getGameScreenConfig() {
        return gameScreenConfig;
    }
}
