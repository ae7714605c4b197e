/*
 * Stand-in for android.arch.lifecycle (Android Architecture Components), which no registry serves:
 * only the members that the support library 28 bytecode calls. Not the original code.
 */
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {
    private final Map<String, ViewModel> models = new HashMap<>();

    ViewModel get(String key) {
        return models.get(key);
    }

    void put(String key, ViewModel model) {
        ViewModel old = models.put(key, model);
        if (old != null) {
            old.clear();
        }
    }

    public void clear() {
        for (ViewModel model : models.values()) {
            model.clear();
        }
        models.clear();
    }
}
