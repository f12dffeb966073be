/*
 * Declares eight constants with NONE first, so NONE has ordinal 0, and inserting or reordering
 * constants shifts every later ordinal value.
 */
package com.dalsara.dalsara_lib.model;

public enum TypeFragment {
    NONE,
    A003Ready,
    A003Level,
    A004Play,
    A004GetHints,
    A006Settings,
    A006HishScore,
    A008Background
}
