/* Stand-in for the game center SDK (the game center app is not here): it only logs what was asked for. */
package com.nearme.game.sdk;

import android.util.Log;

public class GameCenterSDK {
    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void jumpLeisureSubject() {
        Log.i("GameCenterSDK", "jumpLeisureSubject: leisure page asked for");
    }
}
