package textutil;

import androidx.room.util.StringUtil;

/** Stands for androidx.room.util.StringUtil.appendPlaceholders, count first. */
public final class SqlPlaceholders {

    public static void append(int count, StringBuilder builder) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
