package welsara;

/**
 * Adds nothing; the static helpers come from CharFunctions and are reached through this name.
 */
final class CharUtils extends CharFunctions {
}
