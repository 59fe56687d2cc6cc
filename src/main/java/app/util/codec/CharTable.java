/*
 * Holds a fixed one-to-one substitution over 64 characters, plus a view of its output characters.
 * Keys run A–Z, a–z, 0–9, '-' and '_'. Each key maps to the character at the same position in the
 * sequence 0–9, a–z, A–Z, '$', '_'. For example, 'C' at position 2 becomes '2', 'K' at 10 becomes
 * 'a', 'a' at 26 becomes 'q', 'k' at 36 becomes 'A', and '-' at 62 becomes '$'. No two keys share
 * a value, so the mapping can be inverted.
 */
package app.util.codec;

import collections.MapUtils;

import java.util.Collection;
import java.util.Map;

import kotlin.Pair;

public abstract class CharTable {
    // Maps each character to its substitute.
    public static final Object charMap = MapUtils.mapOf(
            new Pair<>('A', '0'),
            new Pair<>('B', '1'),
            new Pair<>('C', '2'),
            new Pair<>('D', '3'),
            new Pair<>('E', '4'),
            new Pair<>('F', '5'),
            new Pair<>('G', '6'),
            new Pair<>('H', '7'),
            new Pair<>('I', '8'),
            new Pair<>('J', '9'),
            new Pair<>('K', 'a'),
            new Pair<>('L', 'b'),
            new Pair<>('M', 'c'),
            new Pair<>('N', 'd'),
            new Pair<>('O', 'e'),
            new Pair<>('P', 'f'),
            new Pair<>('Q', 'g'),
            new Pair<>('R', 'h'),
            new Pair<>('S', 'i'),
            new Pair<>('T', 'j'),
            new Pair<>('U', 'k'),
            new Pair<>('V', 'l'),
            new Pair<>('W', 'm'),
            new Pair<>('X', 'n'),
            new Pair<>('Y', 'o'),
            new Pair<>('Z', 'p'),
            new Pair<>('a', 'q'),
            new Pair<>('b', 'r'),
            new Pair<>('c', 's'),
            new Pair<>('d', 't'),
            new Pair<>('e', 'u'),
            new Pair<>('f', 'v'),
            new Pair<>('g', 'w'),
            new Pair<>('h', 'x'),
            new Pair<>('i', 'y'),
            new Pair<>('j', 'z'),
            new Pair<>('k', 'A'),
            new Pair<>('l', 'B'),
            new Pair<>('m', 'C'),
            new Pair<>('n', 'D'),
            new Pair<>('o', 'E'),
            new Pair<>('p', 'F'),
            new Pair<>('q', 'G'),
            new Pair<>('r', 'H'),
            new Pair<>('s', 'I'),
            new Pair<>('t', 'J'),
            new Pair<>('u', 'K'),
            new Pair<>('v', 'L'),
            new Pair<>('w', 'M'),
            new Pair<>('x', 'N'),
            new Pair<>('y', 'O'),
            new Pair<>('z', 'P'),
            new Pair<>('0', 'Q'),
            new Pair<>('1', 'R'),
            new Pair<>('2', 'S'),
            new Pair<>('3', 'T'),
            new Pair<>('4', 'U'),
            new Pair<>('5', 'V'),
            new Pair<>('6', 'W'),
            new Pair<>('7', 'X'),
            new Pair<>('8', 'Y'),
            new Pair<>('9', 'Z'),
            new Pair<>('-', '$'),
            new Pair<>('_', '_')
    );
    /**
     * The cast is needed because charMap is typed as Object. The collection holds the 64 distinct
     * output characters, each exactly once, so a membership test tells whether a character can
     * come out of the table. Its order is the map's iteration order.
     */
    public static final Collection charValues = ((Map) charMap).values();
}
