package Z6;

import androidx.room.util.StringUtil;

/** Room's StringUtil.appendPlaceholders, with the count first. */
public final class m_2 {
    private m_2() {
    }

    public static void J(int count, StringBuilder builder) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
