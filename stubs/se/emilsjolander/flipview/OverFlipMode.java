/*
 * Stand-in for FlipView's OverFlipMode (see FlipView): how a flip past either end is shown.
 */
package se.emilsjolander.flipview;

public enum OverFlipMode {
    GLOW
}
