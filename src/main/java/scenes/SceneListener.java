package scenes;

import android.os.Bundle;

/**
 * Receives the scenes a SceneScheduler raises: checkScene decides whether a scene may go out on a
 * trigger, onSceneTriggered gets the ones that may.
 */
public interface SceneListener {
    boolean checkScene(String scene, int trigger);

    void onSceneTriggered(String scene, int trigger, Bundle extraParams);
}
