/*
 * Declares five tab-bar constants; their ordinals follow declaration order.
 */
package com.lorsaria.card.enums;

public enum TabbarEnum {
    CENTER,
    DAKA,
    MUBIAO,
    FAXIAN,
    WODE
}
