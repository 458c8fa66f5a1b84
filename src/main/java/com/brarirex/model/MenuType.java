/*
 * The three kinds of entry a MenuItem2 can be.
 */
package com.brarirex.model;

public enum MenuType {
        MENU,
        LINK,
        DIVIDER;
}
