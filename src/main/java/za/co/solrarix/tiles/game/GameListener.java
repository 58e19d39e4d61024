package za.co.solrarix.tiles.game;

/**
 * Told by a Game when it is over, when a row is recycled and when a tile is tapped.
 */
public interface GameListener {

    void doGameOver(boolean gameCompleted);

    void doNextRow(Row row);

    void doTileClicked(Tile tile);
}
