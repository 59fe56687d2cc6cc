package app.layout2;

import div.AlignmentType;

import kotlin.NoWhenBranchMatchedException;

public final class OffsetCalculator {
    // Offset of a child within the free space left by the given alignment.
    public static final int alignmentOffset(int totalSize, int childSize, AlignmentType alignment) {
        // Negative when the child is larger; e.g. 100 total and 30 child give 70, so the middle
        // case returns 35.
        int freeSpace = totalSize - childSize;
        switch (LayoutSwitchMappings.$EnumSwitchMapping$0[alignment.ordinal()]) {
            case 1:
                return 0;
            case 2:
                return freeSpace / 2;
            case 3:
                return freeSpace;
            // Reached for an unmapped ordinal; a null alignment already fails at ordinal().
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
