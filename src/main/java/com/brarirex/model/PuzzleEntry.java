/*
 * Holds one index line's name, status and info, set only in the constructor; info has no getter,
 * so only name and status can be read.
 */
package com.brarirex.model;

/**
 * One line of a saved puzzle index: the puzzle's name (its asset path) and its status.
 */
public class PuzzleEntry {

    private String name;
    private String status;
    private String info;

    public PuzzleEntry(String name, String status, String info) {
        this.name = name;
        this.status = status;
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
