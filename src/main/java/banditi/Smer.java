/*
 * Direction of a move: ISPRED toward the front wagon, IZA toward the back.
 */
package banditi;

public enum Smer { ISPRED, IZA }
