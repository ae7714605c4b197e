/*
 * Stand-in for com.multi_image_selector (multi-image-selector library): only the members this app calls;
 * not the original code. Holds the local paths the picker screen selected until the caller takes them.
 */
package com.multi_image_selector;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerSelection {
    private static final ImagePickerSelection INSTANCE = new ImagePickerSelection();
    private final List<String> list = new ArrayList<>();

    public static ImagePickerSelection getInstance() {
        return INSTANCE;
    }

    public List<String> getList() {
        return new ArrayList<>(list);
    }

    /** Adds one selected path (the picker screen calls this). */
    public void add(String path) {
        list.add(path);
    }

    public void discard() {
        list.clear();
    }
}
