/*
 * Keeps four call overlay layers from being visible together when they clash, using one bit per
 * layer and a table of which bits each layer excludes. showLayer hides any shown layer that the
 * new layer excludes and pushes that hidden set, as one mask, onto a stack. hideLayer pops the
 * latest mask and shows those layers again, unless a layer that is still visible excludes them;
 * that part is pushed back. Layers get their bit ids in the constructor, so any layer passed to
 * showLayer or hideLayer must be one of the four given there.
 */
package com.zenrimex.cyvabex.layers;

import com.zenrimex.mtc.MtcLog;

import java.util.ArrayList;

public class CallLayerManager {
    /**
     * Each id is a distinct bit, so sets of layers can be held as OR-ed masks in the stack and in
     * the exclusion table.
     */
    private static final int LAYER_STACK_ID_OPERATION = 1;
    private static final int LAYER_STACK_ID_DOODLE = 1 << 1;
    private static final int LAYER_STACK_ID_GAME = 1 << 2;
    private static final int LAYER_STACK_ID_IMAGE_SHARE = 1 << 3;

    private static final int MAX_STACK_SIZE = 10;

    /**
     * Maps a layer bit to the bits that may not be visible at the same time; for example, showing
     * IMAGE_SHARE hides OPERATION and GAME but leaves DOODLE up.
     */
    private static final Exclusion EXCLUSIONS[] = new Exclusion[] {
            new Exclusion(LAYER_STACK_ID_OPERATION,
                    LAYER_STACK_ID_DOODLE |
                    LAYER_STACK_ID_GAME |
                    LAYER_STACK_ID_IMAGE_SHARE),
            new Exclusion(LAYER_STACK_ID_DOODLE,
                    LAYER_STACK_ID_OPERATION |
                    LAYER_STACK_ID_GAME),
            new Exclusion(LAYER_STACK_ID_GAME,
                    LAYER_STACK_ID_OPERATION |
                    LAYER_STACK_ID_DOODLE |
                    LAYER_STACK_ID_IMAGE_SHARE),
            new Exclusion(LAYER_STACK_ID_IMAGE_SHARE,
                    LAYER_STACK_ID_OPERATION |
                    LAYER_STACK_ID_GAME) };

    private static class Exclusion {
        public int id;
        public int exclusions;

        public Exclusion(int id, int exclusions) {
            this.id = id;
            this.exclusions = exclusions;
        }
    }

    private ArrayList<Layer> layers = new ArrayList<>();
    /**
     * Each entry is the mask of layers hidden together by one showLayer call; stackSize counts the
     * valid entries from index 0.
     */
    private int layerStack[] = new int[MAX_STACK_SIZE];
    private int stackSize = 0;

    public CallLayerManager(OperationLayer ol, ImageShareLayer is, DoodleLayer doodle, GameLayer game) {
        addLayerWithId(ol, LAYER_STACK_ID_OPERATION);
        addLayerWithId(is, LAYER_STACK_ID_IMAGE_SHARE);
        addLayerWithId(doodle, LAYER_STACK_ID_DOODLE);
        addLayerWithId(game, LAYER_STACK_ID_GAME);
    }

    private void addLayerWithId(Layer layer, int id) {
        layer.setId(id);
        layers.add(layer);
    }

    /**
     * Scans from the top down and returns the highest index whose mask contains this layer's bit,
     * or -1 if none does.
     */
    private int findInStack(Layer layer) {
        int result = -1;

        int id = layer.getId();
        for (int i = stackSize - 1; i >= 0; --i) {
            if ((id & layerStack[i]) != 0) {
                result = i;
                break;
            }
        }

        return result;
    }

    public void showLayer(Layer layer) {
        log("showLayer.start: " + layer.getId());
        // If the layer being shown was itself hidden earlier, its stack entry and everything
        // pushed after it are dropped, so a later hide will not bring back layers that were
        // covered before it returned.
        int found = findInStack(layer);
        if (found >= 0) {
            log("showLayer: found in stack: " + layer.getId());
            stackSize = found;
        }

        int shownLayers = getShownLayers();
        int exclusions = getExclusionLayerIds(layer.getId());
        // Only layers that are visible now are hidden and recorded. Example: with OPERATION (1)
        // shown, showing DOODLE gives exclusions 1|4 = 5, so 1 & 5 = 1 is hidden and pushed.
        int layersToBeHidden = shownLayers & exclusions;

        if (layersToBeHidden != 0) {
            for (Layer l : layers) {
                if ((l.getId() & layersToBeHidden) != 0) {
                    l.hide();
                }
            }

            // A mask is pushed only when something was actually hidden, so each entry matches one
            // real cover-up.
            pushToStack(layersToBeHidden);
        }

        layer.show();

        log("showLayer.end: " + layer.getId());
    }

    public void hideLayer(Layer layer) {
        log("hideLayer: " + layer.getId());

        // Hiding a layer that is already invisible leaves the stack untouched.
        if (layer.visible()) {
            log("hideLayer.start: " + layer.getId());
            layer.hide();

            if (stackSize > 0) {
                int restShownLayers = getShownLayers();
                // These are the exclusions of everything still visible after the hide, so a
                // restored layer never clashes with a remaining one.
                int restShownLayerExclusions = getExclusionLayerIds(restShownLayers);
                int top = popFromStack();

                // Example: top = OPERATION|GAME (5) while IMAGE_SHARE is still shown (it excludes
                // 1|4 = 5); all of 5 stays blocked and is pushed back, and nothing is shown. With
                // nothing left visible, the whole mask 5 is shown again.
                int restShownLayerExclusionsOnTop = top & restShownLayerExclusions;
                int topNotInExclusion = top & (~restShownLayerExclusionsOnTop);
                if (restShownLayerExclusionsOnTop != 0) {
                    pushToStack(restShownLayerExclusionsOnTop);
                }

                for (Layer l : layers) {
                    if ((l.getId() & topNotInExclusion) != 0) {
                        l.show();
                    }
                }
            }

            log("hideLayer.end: " + layer.getId());
        }
    }

    private int getShownLayers() {
        int result = 0;

        for (Layer l : layers) {
            if (l.visible()) {
                result |= l.getId();
            }
        }

        return result;
    }

    /**
     * ORs the exclusion masks of every layer whose bit is set in the given mask, so it works for a
     * single id or a set of shown ids; a mask of 0 yields 0.
     */
    private int getExclusionLayerIds(int layerIdMask) {
        int result = 0;

        for (Exclusion e : EXCLUSIONS) {
            if ((e.id & layerIdMask) != 0) {
                result |= e.exclusions;
            }
        }

        return result;
    }

    private void pushToStack(int idMask) {
        layerStack[stackSize] = idMask;
        ++stackSize;

        log("pushToStack: " + stack2string());
    }

    private String stack2string() {
        StringBuilder sb = new StringBuilder();

        sb.append("stack: [").append(stackSize).append("]: {");
        for (int i = 0; i < stackSize; ++i) {
            sb.append(Integer.toHexString(layerStack[i])).append(",");
        }
        sb.append("}");

        return sb.toString();
    }

    /**
     * Returns 0 on an empty stack, which the callers treat as an empty set of layers.
     */
    private int popFromStack() {
        int result = 0;

        if (stackSize > 0) {
            --stackSize;
            log("popFromStack, pop: " + stack2string());

            result = layerStack[stackSize];
        } else {
            log("popFromStack, no data");
        }

        return result;
    }

    private int topOfStack() {
        if (stackSize > 0) {
            log("topOfStack: " + stack2string());
        } else {
            log("topOfStack, no data");
        }

        return stackSize > 0 ? layerStack[stackSize - 1] : 0;
    }

    private static void log(String msg) {
        MtcLog.log("CallLayerManager", msg);
    }
}
