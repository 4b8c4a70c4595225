package com.calroro.w10launcher.model;

import unnamed.SectionItem;

/**
 * One letter of the start menu's letter grid and the position in the start menu list where the
 * apps under that letter begin.
 */
public class StartMenuGridItem implements SectionItem {
    private final String alphabet;
    private final int position;

    public StartMenuGridItem(String alphabet, int position) {
        this.alphabet = alphabet;
        this.position = position;
    }

    public String getAlphabet() {
        return alphabet;
    }

    public int getPosition() {
        return position;
    }

    /** A letter is also the header row above its apps in the start menu list. */
    @Override
    public boolean isSection() {
        return true;
    }
}
