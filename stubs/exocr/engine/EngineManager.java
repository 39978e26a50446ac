package exocr.engine;

import android.content.Context;

/**
 * Stand-in for the exocr OCR engine loader. There is no native engine to load: the ID-card and
 * bank-card managers hand over results given to them beforehand, so this only records whether the
 * app has the engine open.
 */
public class EngineManager {
    private static EngineManager instance;

    private boolean inited;

    public static EngineManager getInstance() {
        if (instance == null) {
            instance = new EngineManager();
        }
        return instance;
    }

    public void initEngine(Context context) {
        inited = true;
    }

    public void finishEngine() {
        inited = false;
    }
}
