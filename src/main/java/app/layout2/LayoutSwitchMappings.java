/*
 * Fills three ordinal-to-case tables once, when the class loads, for switches over AlignmentType,
 * HorizontalAlignment and VerticalAlignment. Each table has one slot per enum constant, and any
 * slot left unset stays 0, which matches no case.
 */
package app.layout2;

import div.AlignmentType;
import div.HorizontalAlignment;
import div.VerticalAlignment;

// Ordinal lookup tables used by the layout switch statements.
public abstract class LayoutSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] alignmentTypes = new int[AlignmentType.values().length];
        try {
            // OffsetCalculator.alignmentOffset reads this table. Ordinal 0 gives case 1 and offset
            // 0, ordinal 1 gives case 2 and half the free space, and ordinal 2 gives case 3 and
            // all of it. For example, a total of 100 and a child of 40 at ordinal 1 give 30.
            alignmentTypes[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            alignmentTypes[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            alignmentTypes[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = alignmentTypes;
        int[] horizontalAlignments = new int[HorizontalAlignment.values().length];
        try {
            // Horizontal ordinals 0 to 4 map straight to cases 1 to 5.
            horizontalAlignments[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            horizontalAlignments[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            horizontalAlignments[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            horizontalAlignments[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            horizontalAlignments[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = horizontalAlignments;
        int[] verticalAlignments = new int[VerticalAlignment.values().length];
        try {
            verticalAlignments[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Vertical cases do not follow ordinal order: ordinal 3 takes case 2, while ordinals 1
            // and 2 take cases 3 and 4.
            verticalAlignments[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            verticalAlignments[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            verticalAlignments[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$2 = verticalAlignments;
    }
}
