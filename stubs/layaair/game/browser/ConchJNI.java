/* Stand-in for the game engine's call into the game's script (the engine is not rebuilt here): it logs the script text. */
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String js) {
        Log.i("ConchJNI", js);
    }
}
