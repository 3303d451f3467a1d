package jp.co.welrovan.ad;

/**
 * Result of a reward movie show, handed back to MainActivity, which passes it on to the game.
 */
public interface MovieAdFinishListener {
    /**
     * is_got_videoad is false when the movie was skipped or could not be shown.
     */
    void onAdFinished(boolean is_got_videoad, int req_code);

    void onCloseEndCard();
}
